/*
 * Builds the web service model by downloading the WSDL over HTTP with Basic authorization, then
 * hands the listing, request generation and execution calls to WSService. Each public entry point
 * calls createModel first while m_model is null, so the download happens once per instance.
 * createModel and createHttpConnection share m_hconn and m_response. m_cc holds the proxy,
 * non-proxy list, prompter and timeout passed to the model factory. The HTTP connection and
 * streams are closed in createModel's finally block whether or not the model was built.
 */
package oracle.xdo.dataengine.datasource.webservice;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ProtocolNotSuppException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.webservices.ConnectionConfig;
import oracle.webservices.ConnectionConfigBean;
import oracle.webservices.mdds.MddsModelFactory;
import oracle.webservices.model.Model;
import oracle.webservices.model.Service;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.log.Logger;

/**
 * WSHttpRequest allows access to web services across the internet
 * via HTTP. It uses the classes available in WSService and extends
 * its functionality by connecting via an HTTP connection.  
 *
 */
public class WSHttpRequest extends WSService {

  protected HTTPResponse m_response = null;
  protected HTTPConnection m_hconn = null;
  protected NVPair[] m_usrpwd;
  protected ConnectionConfig m_cc = null;
  
  public WSHttpRequest() {
    // HTTP_SECURITY tells WSService that credentials travel as HTTP username and password.
    super(WSRequest.HTTP_SECURITY);  // use HTTP username/password
  }
  
  /**
   * 
   * Gets the available web service names given a connection
   * 
   * @return	array of service names
   */
  public String[] getServiceNames() throws WSClientException {
    // The lazy model build here and in the other delegates means setWsdl and the credentials must
    // be set before the first of these calls.
    if ( m_model == null) 
      createModel();
    return super.getServiceNames();
  }

  /**
   * 
   * Gets the service methods for a web service.
   * 
   * @param serviceName	The name of the service
   * @return	array of methods
   */
  public String[] getServiceMethods(String serviceName) throws WSClientException {
    if ( m_model == null) 
      createModel();
    return super.getServiceMethods(serviceName);
  }

  /**
   * 
   * Gets the soap request for a method in a web service.
   * 
   * @param serviceName
   *            the name of the web service
   * @param methodName
   *            the name of the method to execute
   * @return the XML soap socket to post to the server
   */
  public String getSOAPRequest(String serviceName, String methodName)  throws WSClientException  {
    if ( m_model == null) 
      createModel();
    return super.getSOAPRequest(serviceName, methodName);
  }

  /**
   * Executes the chosen web service
   * 
   * @param serviceName
   *            the name of the web service to call
   * @param methodName
   *            the method in the service to call
   * @param message
   *            the XML message (soap)
   * @return the results from the web service
   */
  public String execute(String serviceName, String methodName, String message) throws WSClientException  {
    if ( m_model == null) 
      createModel();
    return super.execute(serviceName, methodName, message);
  }

  
  public void createModel() throws WSClientException {
    

        // Resets the inherited m_index_num and m_attr_num to zero before a new model is built, as
        // WSSoapRequest.createModel also does.
        m_index_num = 0;
        m_attr_num = 0;
        Model wsmodel = null;
        MddsModelFactory modelFactory = null;
        Service services[] = null;
    String wsdlstr = m_wsdlURL;
        URLConnection uc = null; 
        InputStream responseInputStream = null;
    boolean modelCreated = false;
    try {
      modelFactory = MddsModelFactory.newInstance();
      Logger.log("WSHttpRequest:http.proxyHost:"+System.getProperty("http.proxyHost")+":http.proxyPort:"
      +System.getProperty("http.proxyPort")+":https.proxyHost:"+System.getProperty("https.proxyHost")+
      ":https.proxyPort:"+System.getProperty("https.proxyPort")+":https.nonProxyHosts:"+System.getProperty("https.nonProxyHosts"),3);
    
      Logger.log("WSHttpRequest:creating URL with basic authorization..",Logger.STATEMENT);
      // Basic credentials are Base64 of "user:password" in UTF-8. For user u and password p, "u:p"
      // encodes to "dTpw".
      String encodedUsrPwd = Base64Util.encode(m_wssuser + ":" + m_wsspwd,"UTF-8"); 
      try{
        // first try the secured wsdl url, then fall back to the plain one
        try{      
          encodedUsrPwd = Base64Util.encode(m_wssuser + ":" + m_wsspwd,"UTF-8"); 
          // The secured form of the WSDL URL is tried first; any exception, from building it or
          // from the request, falls back to the plain m_wsdlURL with the same credentials.
          wsdlstr = WSUtil.createSecuredWsdl(m_wsdlURL, encodedUsrPwd); 
          Logger.log("WSHttpRequest:encodedwsdlstr:"+wsdlstr,3);
          m_response = createHttpConnection(wsdlstr, encodedUsrPwd);
        }catch(Exception e){
          Logger.log(e,Logger.ERROR);
          wsdlstr = m_wsdlURL;
          Logger.log("WSHttpRequest:wsdlstr:"+wsdlstr,3);
          // The connection from the failed attempt is stopped before createHttpConnection replaces
          // m_hconn with a new one.
          if (m_hconn != null)
            m_hconn.stop();
          m_response = createHttpConnection(m_wsdlURL, encodedUsrPwd);
        }
      
      if (m_response == null) {
              Logger.log("WSHttpRequest.createModel().response is null....",Logger.ERROR);
              throw new Exception("WSHttpRequest.createModel():wsdl" + wsdlstr +": null response !!!!!!");
      } 
      Logger.log("WSHttpRequest.createModel().response.getStatusCode():" + m_response.getStatusCode(),3);
      // Any status of 300 or more is rejected, so a 302 redirect or a 401 both end here with the
      // reason line in the message.
      if (m_response.getStatusCode() >= 300) {
              Logger.log("WS HTTP response status code: "+m_response.getStatusCode(),Logger.STATEMENT);
        throw new Exception("WSHttpRequest.createModel():wsdl" + wsdlstr + "response.getStatusCode():" + m_response.getStatusCode() +
                          ":HTTP Process Error: " + m_response.getReasonLine());
      }
      
      // The body is decoded as UTF-8 and re-encoded into a byte stream, because readWSDL takes a
      // stream together with the URL used.
      String data = new String(m_response.getData(),"UTF-8");
      responseInputStream = new ByteArrayInputStream(data.getBytes("UTF-8"));
      AuthorizationPrompter ap = new SimpleAuthPrompt();
      m_cc = new ConnectionConfigBean();
      // A proxy already set on the HTTP connection takes priority; otherwise https.proxyHost is
      // used with https.proxyPort parsed as an int. The http.proxy properties are only logged.
      if (m_hconn.getProxyHost() != null && !m_hconn.getProxyHost().equals("")) {
              InetSocketAddress isa = new InetSocketAddress(m_hconn.getProxyHost(), m_hconn.getProxyPort());
              m_cc.setProxyAddress(isa);
      } else if (System.getProperty("https.proxyHost")!=null && !System.getProperty("https.proxyHost").isEmpty()) {
              InetSocketAddress isa = new InetSocketAddress(System.getProperty("https.proxyHost"),Integer.parseInt(System.getProperty("https.proxyPort")));
              m_cc.setProxyAddress(isa);
      }
      if (System.getProperty("https.nonProxyHosts") != null && !System.getProperty("https.nonProxyHosts").isEmpty()) {
          m_cc.setDontProxyForList(getHostNames(System.getProperty("https.nonProxyHosts")));
      }
      m_cc.setAuthorizationPrompter(ap); 
      // createHttpConnection always sets a positive timeout (m_timeout, or 18000 when m_timeout is
      // not positive), and that value is copied into the model's config.
      if (m_hconn.getTimeout() > 0)
              m_cc.setTimeout(m_hconn.getTimeout());
      
      Logger.log("extracting wsdl definition...",Logger.STATEMENT);
            Definition def = WSUtil.readWSDL(responseInputStream, wsdlstr);
              
      Logger.log("creating model from wsdl definition with http connection.connConfig Details:"+getConnectionConfigDetails(),Logger.STATEMENT);
      // The XXE option must be set on the factory before createModelFromWSDL, so it applies to
      // this parse.
      modelFactory.setOption("oracle.j2ee.ws.mdds.preventXXE", Boolean.TRUE);
      m_model = modelFactory.createModelFromWSDL(def, m_cc);
      Logger.log("created model:"+m_model,Logger.STATEMENT);
      services = m_model.getServices();
      if ( services != null && services.length > 0 ) 
              modelCreated = true;
      }catch(Exception e){
        // Any failure in fetching, parsing or building is wrapped first as a WSDLException, then
        // as a WSClientException by the outer catch.
        Logger.log("Could not able to create wsdl definition.." + e, Logger.EXCEPTION);
        modelCreated = false;
        throw new WSDLException("OTHER_ERROR","MalformedURLException",e);
      }
      
      Logger.log("Num of Services:" + services.length,Logger.STATEMENT);
      

    }catch(Exception e){
      Logger.log(e,Logger.ERROR);
      throw new WSClientException("MddsException", e);
    }
    finally {
      
      // Each close runs in its own try, so a failure closing one resource still lets the next be
      // released; this runs on success as well.
      if (m_response != null)
        try {
          m_response.getInputStream().close();
        }catch(Exception e){
          Logger.log(e,Logger.EXCEPTION);
        }
      
      if (responseInputStream != null)
        try {
          responseInputStream.close();
        }catch(Exception e){
          Logger.log(e,Logger.EXCEPTION);
        }
      
      if (m_hconn != null)
        try {
          m_hconn.stop();
        } catch(Exception e) {
          Logger.log(e,Logger.EXCEPTION);
        }
      
    }

  }

  /**
   * Opens a new HTTPConnection on every call and stores both it and the response in fields, which
   * createModel reads afterwards.
   */
  private HTTPResponse createHttpConnection(String wsdlstr, String encodedUsrPwd) throws WSClientException, MalformedURLException, ProtocolNotSuppException, IOException, ModuleException {
      URL url = new URL(wsdlstr);
      url = new URL(wsdlstr);
      m_hconn = new HTTPConnection(url); 
          m_hconn.setAllowUserInteraction(false);
          // setDefaultAllowUserInteraction is static, so it turns prompting off for HTTPConnection
          // objects created later in the JVM too.
          HTTPConnection.setDefaultAllowUserInteraction(false); 

          m_usrpwd = new NVPair[4];
          // These headers go on every request from this connection: the Basic Authorization
          // header, plus the same user and password under proxy property names.
          m_usrpwd[0] = new NVPair("Authorization", "Basic " +  encodedUsrPwd );
          m_usrpwd[1] = new NVPair("oracle.webservices.proxyUsername", m_wssuser);
          m_usrpwd[2] = new NVPair("oracle.webservices.proxyPassword", m_wsspwd);
          m_usrpwd[3] = new NVPair("oracle.webservices.proxyAuthType", "basic");

          m_hconn.setDefaultHeaders(m_usrpwd);

          //set timeout value
          if (m_timeout > 0)
              m_hconn.setTimeout(m_timeout);
          else
              m_hconn.setTimeout(18000);
      
      // getFile keeps the path and the query, so for a URL ending in /svc?wsdl the GET target is
      // "/svc?wsdl".
      m_response = m_hconn.Get(url.getFile()); 

      return m_response;
  }
    public static List <String> getHostNames(String s) {
        // Splits on "|" and drops empty tokens, so "a|b||c" gives [a, b, c].
        StringTokenizer st = new StringTokenizer(s, "|", false);
        List <String> hosts = new ArrayList <String> ();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            hosts.add(token);
        }
        return hosts;
    }  
    /**
     * Reads m_cc, so it may only be called once createModel has created the ConnectionConfigBean.
     */
    protected String getConnectionConfigDetails() {
      StringBuffer sb = new StringBuffer();
      sb.append("proxyAddr:"+m_cc.getProxyAddress()+":noProxyList:"+m_cc.getDontProxyForList()+":wstimeout:"+m_cc.getTimeout()+
      ":ap:"+m_cc.getAuthorizationPrompter());
      return sb.toString();
      
    }
    protected class SimpleAuthPrompt implements AuthorizationPrompter {
            /**
             * Returns the stored credentials for every challenge, whether or not forProxy is set.
             */
            public NVPair getUsernamePassword(AuthorizationInfo challenge, boolean forProxy) {
                    return new NVPair(m_wssuser, m_wsspwd);   
            }
    }
}
