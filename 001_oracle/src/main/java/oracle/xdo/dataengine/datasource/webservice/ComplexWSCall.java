/*
 * Runs one configured web service call for the data engine. execute reads its settings and inputs
 * from the ParameterHandler into fields and gets an HTTP-authenticated or OWSM request from
 * WSFactory. It fills named placeholders in the stored SOAP request text with input values and
 * adds WS-Security credentials when a security spec is set. It returns the response string from
 * WSRequest.execute. Settings live in instance fields, so a later call that omits authType,
 * wsdl_inputs or timeout keeps the earlier value.
 */
package oracle.xdo.dataengine.datasource.webservice;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataRequest;
import oracle.xdo.dataengine.datasource.InParam;
import oracle.xdo.dataengine.datasource.ParameterHandler;
import oracle.xdo.dataengine.util.DEUtil;

/* 
 ** 
 ** This class implements the DataRequest interface.
 */
//implements DataRequest interface

public class ComplexWSCall implements DataRequest 
{
    private int m_timeout = 1800000; //default timeout 30 minutes
    private String m_username;
    private String m_password;
    private String m_wsdl;
    private String m_operation;
    private String m_service;
    private String m_security;
    private String m_soapRequst;
    private Vector m_input_params = new Vector(); 
    private boolean m_option;
    private String m_xpath;
    /**
     * Marker username: when the username parameter equals it exactly, the XDO_USER_NAME input
     * value is sent instead.
     */
    private static String m_usernameContext = "${usercontext}";
    /**
     * Set only by the XDO_USER_NAME input in the substitution loop, which must run before the
     * username check that reads it.
     */
    private String m_xdoUsername = null;
    private boolean m_wsdlprotected = false;
    private String m_authType = null;
    
    /**
     * Replaced on every execute by a fresh request from WSFactory.
     */
    WSRequest m_wsRequest = null;
 
    public ComplexWSCall() 
    {
    }

    /**
     ** Calls the web service with the given parameters
     ** and returns its SOAP response.
     ** Talks with web service client
     */
    public String execute(ParameterHandler ph) throws Exception 
    {
        String soapResp = null;
        
        try 
        {     
          if(ph.getParameter("wsdl_protected")!=null){
            // The cast needs a Boolean object here; a String such as "true" makes it throw
            // ClassCastException.
            m_wsdlprotected = (Boolean)ph.getParameter("wsdl_protected"); 
          }else{
            m_wsdlprotected = false;
          }
          
          if(ph.getParameter("authType")!= null){
            m_authType = (String)ph.getParameter("authType");
          }
          // The text "null" is treated like a missing value, so "", null and "null" all fall back
          // to OWSM_SECURITY.
          if(m_authType== null || m_authType.equals("") || m_authType.equals("null")){
            m_authType = "OWSM_SECURITY";  
          }
                    
          m_username = (String)ph.getParameter("username");
          m_password = (String)ph.getParameter("password");
          m_wsdl = (String)ph.getParameter("wsdl");
          m_operation = (String)ph.getParameter("operation");
          m_service = (String)ph.getParameter("service");
          m_security = (String)ph.getParameter("security");
          m_soapRequst = (String)ph.getParameter("soapRequest");
          
          if((ph.getParameter("wsdl_inputs") != null)) {
              m_input_params = (Vector) ph.getParameter("wsdl_inputs");
          }
          m_xpath = (String)ph.getParameter("xpath");
          
          if (ph.getParameter("option") != null) {
              // Boolean.valueOf gives true only for "true" in any letter case; "yes" or "1" give
              // false.
              m_option = Boolean.valueOf((String)ph.getParameter("option"));
          }
          else {
              m_option = false;
          }
        
          // HTTP security needs both a trigger and credentials. For example, authType
          // HTTP_SECURITY with an empty password still yields an OWSM request.
          if ((m_wsdlprotected || m_authType.equals("HTTP_SECURITY")) && (m_username!=null && !m_username.equals("")) 
            && (m_password!=null && !m_password.equals("")) )
          {
            m_wsRequest = WSFactory.createRequest(WSRequest.HTTP_SECURITY);
          }
          else
          {
            m_wsRequest = WSFactory.createRequest(WSRequest.OWSM_SECURITY);
          }
          //Set some properties
          m_wsRequest.setXPath(m_xpath);            
          m_wsRequest.setWsdl(m_wsdl);
          m_wsRequest.createOptionalParams(m_option);
          String paramValue;
          
          // Placeholders are filled only when there is request text and at least one input;
          // otherwise the stored request is sent unchanged.
          if ((m_soapRequst != null) && !(m_soapRequst.equals("")) && (m_input_params != null) && (m_input_params.size() > 0)) {
            for ( int i = 0; i < m_input_params.size(); i++ ) 
            {
                InParam xp = (InParam) m_input_params.get(i); 
                Logger.log("inputIds[" + i + "] = " + xp.getName() + ", parameters[" + i + "] = " + (xp.getValue()));
                // replace the placeholder with a value for each input parameter provided.
                if(xp.getName().equals("XDO_USER_NAME")){
                  m_xdoUsername = String.valueOf(xp.getValue());
                } else if ( xp.getValue() != null ) {
                  paramValue = convertMultiValue(xp.getValue());
                  // Only the first literal occurrence of the input name is replaced. Pattern.quote
                  // stops regex metacharacters in the name from matching, and quoteReplacement
                  // keeps "$" or "\" in the value literal, so name P1 with value a$b puts a$b in
                  // place of the first P1.
                  m_soapRequst = m_soapRequst.replaceFirst(Pattern.quote(xp.getName()), Matcher.quoteReplacement(paramValue));
                } else {
                  m_soapRequst = m_soapRequst.replaceFirst(Pattern.quote(xp.getName()), ""); // replace with empty value.
                }
            }
          }
        
          // The timeout text is parsed with Integer.valueOf, so a non-numeric value throws
          // NumberFormatException before the call is made.
          if ( ph.getParameter("timeout")!= null && (!ph.getParameter("timeout").equals("")))
            m_timeout = Integer.valueOf((String)ph.getParameter("timeout"));

          m_wsRequest.setTimeOut(m_timeout);          
        
          // Any non-empty security value enables WS-Security; only the exact value "2002" later
          // selects the 2002 spec, and anything else uses 2004.
          boolean isWSSEnabled = !(m_security.equals("")); //if it does not equal to none then it is enabled
          boolean bWSS2004 = true; //default value is 2004 unless the Soap 2002 spec is selected

          Logger.log("ComplexWSCall::wsdl:"+ m_wsdl, 3);
          Logger.log("ComplexWSCall::operation:"+ m_operation, 3);
          Logger.log("ComplexWSCall::soap request:"+ m_soapRequst, 3);
                  
          //check is WSS security is enabled, and if so set the flags
          if (isWSSEnabled) 
          {
              // With WS-Security enabled but no username, no security headers are added and the
              // call goes out without them.
              if(m_username != null && !m_username.equals("")) 
              {
                if(m_username.equals(m_usernameContext)){
                   m_username = m_xdoUsername;
                 }
                  Logger.log("ComplexWSCall::WS-Security Enabled - uid ["+ m_username +"], pwd [" 
                      + "******" +"], spec-2004 ["+ bWSS2004+"]", 3);
                  bWSS2004 = !(m_security.equals("2002"));
                  Logger.log("ComplexWSCall:: Setting UseWSS2002Flag:"+!bWSS2004, 3);
                  m_wsRequest.useWSS2002Security(! bWSS2004); // is UseWSS2002 flag is needed when insertSecurityHeaders is used.
                  m_wsRequest.setUserName(m_username);
                  m_wsRequest.setPassword(m_password);
                  m_wsRequest.insertSecurityHeaders(true);
              }
            }
            Logger.log("ComplexWSCall::wsreq.execute:"+m_soapRequst, 3);            
            // The request is sent with the substituted SOAP text; any failure from model creation
            // or the call propagates to the caller.
            soapResp = m_wsRequest.execute(m_service, m_operation, m_soapRequst);            
         } 
        catch (Throwable e) 
        {
          throw e;
        }  
        Logger.log("ComplexWSCall::Return response from webservice call:"+soapResp, Logger.STATEMENT);
        return soapResp;
  }

    /**
     * Convert the multiple values to 
     * a xml string, in which each elements are separated 
     * by comma in the square brakets. e.g. [a1,a2] 
     * @return	String which instore multiple value
     */
    public String convertMultiValue(Object obj) {
        // Gives "" for a null value; execute itself routes null inputs to a plain empty
        // replacement.
        if ( obj == null ) {
          return "";
        }
        // convert multiple value into xml
        StringBuffer paraXML = new StringBuffer(4096);
        // A String[] is also an Object[], so the second test alone would cover both; an empty
        // array produces "".
        if ( obj instanceof String[] || obj instanceof Object[] ) {
          Object[] list = (Object[])obj;
          if (list.length > 0)
          {
            paraXML.append("[");
            String val =  DEUtil.arrayToCommaseparatedString(list);
            // Text after the last comma is dropped and a bracket closes the list; if the helper
            // returns "a1,a2," the result is "[a1,a2]". The whole bracketed text is then escaped
            // together.
            val = val.substring(0,val.lastIndexOf(',')) + "]";
            paraXML.append(DEUtil.escapeText(val));
          }
        } else {
          // Scalars use String.valueOf and are escaped without brackets, so Integer 5 becomes "5".
          paraXML.append(DEUtil.escapeText(String.valueOf(obj)));
        }
        return paraXML.toString();
    }

}
