package oracle.xdo.dataengine.datasource.webservice;

import java.io.IOException;

import javax.wsdl.WSDLException;

import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MddsModelFactory;
import oracle.webservices.model.Service;
import oracle.xdo.common.log.Logger;

/**
 * WSSoapRequest allows access to web services via a SOAP connection. 
 * 
 *
 */
public class WSSoapRequest extends WSService {

	public WSSoapRequest() {
                super(WSRequest.OWSM_SECURITY);
	}
	
      /**
     * Gets the available web service names given a connection
     *
     * @return	array of service names
     */
    public String[] getServiceNames() throws WSClientException {
      if ( m_model == null) 
        createModel();
      return super.getServiceNames();
    }

    /**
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

    private void createModel() throws WSClientException {
                
      MddsModelFactory modelFactory = null;
      Service services[] = null;

      m_index_num = 0;
      m_attr_num = 0;
      
      try {
        if (m_wsdlURL != null) {
          Logger.log("creating creating model from file url..",Logger.STATEMENT);
          modelFactory = MddsModelFactory.newInstance();
          modelFactory.setOption("oracle.j2ee.ws.mdds.preventXXE", Boolean.TRUE);
          m_model = modelFactory.createModelFromWSDL(m_wsdlURL);
          services = m_model.getServices();
        }
      }catch(WSDLException e){
        Logger.log(e,Logger.STATEMENT);
        throw new WSClientException("MalformedURLException", e);
      }catch(IOException e){
        Logger.log(e,Logger.STATEMENT);
        throw new WSClientException("IOException", e);
      }catch(MddsException e){
        Logger.log(e,Logger.STATEMENT);
        throw new WSClientException("MddsException", e);
      }
    }
}
