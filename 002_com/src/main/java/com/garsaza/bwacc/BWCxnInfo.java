package com.garsaza.bwacc;

/**
 * 
 * Container class for the connection info common to the BW connections:
 * host and logon
 *
 */
public class BWCxnInfo {

	private String hostname;
	String username;
	String password;

	BWCxnInfo(String host, String username, String password){
		this.hostname = host;
		this.username = username;
		this.password = password;
	}

	/**
	 * Mandatory attributes validation
	 * @return true if host and user are set
	 */
	public boolean isValid(){
		return ( (hostname != null) && (!"".equals(hostname)))
			&& ( (username != null) && (!"".equals(username)))
			;
	}

	public String getHostname() {
		return hostname;
	}

}//end class
