package com.torvafen.contrary.rr;

/**
 * The player's account and role as last reported by the SDK. MainActivity fills it on login and
 * role sync and reads the role back when it opens the pay view.
 */
public class RoleInfo {

	private String uid;
	private String serverid;
	private String servername;
	private String rolename;
	private int rolelevel;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public int getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}
}
