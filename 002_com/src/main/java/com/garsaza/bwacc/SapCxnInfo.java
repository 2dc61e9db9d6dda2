package com.garsaza.bwacc;

/**
 * 
 * Container class for SAP connection info
 *
 */
public class SapCxnInfo extends BWCxnInfo  {
	
	private String client;
	private String sysnum;
	private String language;
	private String trace;

	SapCxnInfo(String host, String username, String password, String client, String sysnum, String language, String trace){
		super(host, username, password);
		this.client = client;
		this.sysnum = sysnum;
		this.language = language;
		this.trace = trace;
	}
	
	/**
	 * Mandatory attributes validation
	 * @return true if all mandatory attributes are set
	 */
	@Override
	public boolean isValid(){
		boolean ok = super.isValid();
		ok = ok 
			&& ( (client !=null) && (!"".equals(client)))
			&& ( (sysnum != null) && (!"".equals(sysnum)))
			;
		return ok;
	}
	
	/**
	 * Getters
	 */
	public String getClient() {
		return client;
	}
	public String getSysnum() {
		return sysnum;
	}
	
	public String getLanguage() {
		return language;
	}
	public String getTrace() {
		return trace;
	}
	
	
}//end class
