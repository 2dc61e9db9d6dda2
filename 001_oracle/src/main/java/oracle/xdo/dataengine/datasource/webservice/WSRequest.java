package oracle.xdo.dataengine.datasource.webservice;

import java.util.HashMap;

/**
 * WSRequest defines the interface for interacting with a web service connection.
 * It creates a model of the connection, allows methods within the connection
 * to be queried, a soap request to be generated, and the web service to
 * be executed.
 * 
 * 
 *
 */
public interface WSRequest {

  public final static String STRING_LABEL = "LABEL";
  public final static String ATTRIBUTE_LABEL = "ATTRIBUTE";
  
  //Datatypes supported
  public final static String stringType = "string";
  public final static String intType = "int";
  public final static String booleanType = "boolean";
  public final static String decimalType = "decimal";
  public final static String datetimeType = "dateTime";
  public final static String longType = "long";
  
  public final static int NO_SECURITY = 0;
  public final static int OWSM_SECURITY = 1;
  public final static int HTTP_SECURITY = 2;
  
         //default values for boolean, decimal and datetime.
  public final static String booleanVal =  "true";
  public final static String decimalVal =  "1.0";
  public final static String datetimeVal =  "2000-12-30T00:00:00";
  public final static String dateVal =  "2000-12-30";
  public final static String longVal = "0";
  public final static String intVal = "1";
  
  //Single value
  public final static String tokenType = "token";
  public final static String dateType = "date";
  
  public final static String SOAP_REQUEST = "soapRequest";
  public final static String SOAP_PARAMETERS = "soapParameters";
  
  //Utility methods
  
  
  /**
   * Create optimal setting; need to pass info from sdd to this method.
   * 
   * This is is done by setting a global "OPTION" variable.
   */
  public void createOptionalParams(boolean option);
  
  /**
   * Set xpath expression.
   * 
   * This is done by setting a global "xpath" variable.
   */
  public void setXPath(String xpath);
  
  /**
   * To set WSS spec 2002 flag. Will use 2004 flag if this is not set.
   */
  public void useWSS2002Security(boolean use);
  
  /**
   * Sets the user name for web service access.
   * 
   * @param userName
   */
  public void setUserName(String userName);

  /**
   * Sets the password for web service access
   * 
   * @param password
   */
  public void setPassword(String password);

  /**
   * Sets the wsdl for the web service connection.
   * 
   * @param wsdlURL
   */
  public void setWsdl(String wsdlURL);

  /**
   * Get the input parameters (inputs) from the web service.
   * 
   * You use this to visually inspect parameter names and types
   * for a chosen web service method.
   * 
   * @param serviceName
   * @param methodName
   * @return the input parameters of the method
   */
  public HashMap getParameters(String serviceName, String methodName) throws WSClientException;

  //Adaptor methods
  
  
  /**
   * Return an array of web service names.
   * 
   * This is a convenience method. It is recommended to
   * use the DataEngine's ServiceDescriptor to get this information.
   * 
   * @return list of web service names.
   * @throws WSClientException
   */
  public String[] getServiceNames() throws WSClientException;

  /**
   * Return an array of web service methods, given a service name. 
   * 
   * This is a convenience method. It is recommended to
   * use the DataEngine's ServiceDescriptor to get this information.
   * 
   * @param serviceName
   * @return list of web service methods.
   * @throws WSClientException
   */
  public String[] getServiceMethods(String serviceName) throws WSClientException;

  /**
   * Return the SOAP request, given a service name and a method name.
   * 
   * This is a convenience method. It is recommended to
   * use the DataEngine's ServiceDescriptor to get this information.
   * 
   * @param serviceName
   * @param methodName
   * @return SOAP request as a String object.
   * @throws WSClientException
   */
  public String getSOAPRequest(String serviceName, String methodName) throws WSClientException;

  /**
   * Invoke a web service.
   * 
   * This is a convenience method. Use DataEngine's GetData
   * to call a web service with specific parameters.
   * 
   * @param serviceName
   * @param methodName (this can be set to "" such that it 
   * is derived from the SOAP Request.
   * @param message (complete SOAP request)
   * @return XML data
   * @throws WSClientException
   */
  public String execute(String serviceName, String methodName, String message) throws WSClientException ;

  /**
   * Create a complete SOAP call from a SOAP request. 
   * 
   * The request string should conform to the getSOAPRequest method output.
   * This is done by providing the fully qualified name of the service and the method, all the parameters
   * associated with the service; if a parameter value is undefined, then it should be left blank (""), otherwise, the input (can be coming from parameters in SDD)
   * should interspersed, e.g: <p>
   * 
   * 	service.method(value1, value2, ...)
   * 
   * This is a convenience method. It is recommended to
   * use the DataEngine's ServiceDescriptor to get this information and formulate a request.
   * 
   * @param request
   * @return equivalent of the SOAP request (i.e. expanded)
   * @throws WSClientException
   */
  public String createSoapMessage(String request) throws WSClientException;

  /**
   * Inserts WS Security headers.
   * 
   * @param insert_security_header
   */
  public void insertSecurityHeaders(boolean insert_security_header) throws WSClientException;
  
  public void setTimeOut(int timeOut);
  
}
