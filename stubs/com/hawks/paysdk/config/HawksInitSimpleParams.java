// Stand-in for the Hawks SDK's init options (not served by any registry): chained setters.
package com.hawks.paysdk.config;

public class HawksInitSimpleParams {

	private int screenOrientation;
	private boolean withUI;
	private String facebookAppid;

	public HawksInitSimpleParams setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
		return this;
	}

	public HawksInitSimpleParams setWithUI(boolean withUI) {
		this.withUI = withUI;
		return this;
	}

	public HawksInitSimpleParams setFacebookAppid(String facebookAppid) {
		this.facebookAppid = facebookAppid;
		return this;
	}

	@Override
	public String toString() {
		return "orientation=" + screenOrientation + " withUI=" + withUI + " facebookAppid=" + facebookAppid;
	}
}
