// Stand-in for the Hawks SDK's order (not served by any registry): what the pay view is given.
package com.hawks.paysdk.model;

public class HawksPayInfo {

	private String serverid;
	private String servername;
	private String rolename;
	private int rolelevel;
	private int price;
	private boolean priceFixed;
	private String ext;
	private String cporderid;

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceFixed(boolean priceFixed) {
		this.priceFixed = priceFixed;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getCporderid() {
		return cporderid;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	@Override
	public String toString() {
		return "server=" + serverid + " " + servername + " role=" + rolename + " lv" + rolelevel + " price=" + price
				+ (priceFixed ? " fixed" : " not fixed") + " ext=" + ext + " cporderid=" + cporderid;
	}
}
