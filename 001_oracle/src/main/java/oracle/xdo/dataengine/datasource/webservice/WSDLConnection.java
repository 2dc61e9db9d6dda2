package oracle.xdo.dataengine.datasource.webservice;

/**
 * Defines the URL for a connection to the web service.
 */
public class WSDLConnection {

	protected String m_protocol;
	protected String m_server;
	protected String m_port;
	protected String m_endPointUrl;
	protected String m_username;
	protected String m_password;
	protected String m_complexType;
	protected String m_WSSecurity;
	protected String m_timeOut;
  protected String m_wsdl_protected;
  protected String m_authType;

	/**
	 * Constructor
	 * 
	 * @param protocol  communication protocol http or https
	 * @param server	the URL of the web service site
	 * @param port      the port number of the web site(optional IP<=0)
	 * @param endPointUrl	the directory containing the getService
  * @param wsdl_protected - Data source for protected wsdl
  * @param authType security type like owsm or http
	 */
	public WSDLConnection(String protocol, String server, String port, String endPointUrl, String username, String password, String complexType, String WSSecurity, String timeOut, String wsdl_protected, String authType) 
  {
        m_protocol = protocol;
		m_server = server;
		m_port = port;
		m_endPointUrl = endPointUrl;
        m_username = username;
        m_password = password;
		m_complexType = complexType;
		m_WSSecurity = WSSecurity;
		m_timeOut = timeOut;
    m_wsdl_protected = wsdl_protected; 
    m_authType = authType;
    
	}


	/**
	 * @return	the URL for the connection
	 */
	public String getWSDLUrl() {
		String host = "";
		
		if(Integer.parseInt(m_port)>0)
			host = m_protocol+"://" +m_server+":"+m_port+"/"+m_endPointUrl;
		else
			host = m_protocol+"://"+ m_server+"/"+m_endPointUrl;
		
		return host;
    }

	/** 
	 * @return	the user's password for the web service connection
	 */
	public String getPassword() {
		return m_password;
	}


	public String getUsername() {
		return m_username;
	}


	public String getComplexType() {
		return m_complexType;
	}


	public String getWSSecurity() {
		return m_WSSecurity;
	}


	public String getTimeOut() {
		return m_timeOut;
	}

  public boolean isWsdlProtected() {    
    return Boolean.valueOf(m_wsdl_protected);
  }

  public String getM_authType() {
    return m_authType;
  }

  public void setM_authType(String m_authType) {
    this.m_authType = m_authType;
  }
}
