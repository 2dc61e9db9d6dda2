/*
 * Client for a remote VO data-source web service. The public methods share one setup sequence:
 * build a JAX-WS port for VODataSourceService at a fixed endpoint, then configure its request
 * context with a client security configuration, the endpoint address and a fixed user name.
 * getVONames, getVOMetaData, getViewCriteriaNames and getVOParameters then forward their arguments
 * to the same-named port operation and return its result. Nothing is cached, so every call creates
 * a new delegate and port. The private helpers turn an in-memory policy-reference XML document
 * into the XMLElement stored as the port configuration.
 */
package oracle.xdo.vo.client.proxy;

import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;
import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;
import oracle.webservices.OracleService;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;

public class VoDSClient {

  /**
   * Asks the service for the VO names of the given application module and passes the property list
   * through unchanged; main calls it with a null vop.
   */
  public List<String> getVONames(String applicationModuleName,
                                 VoPropertiesList vop) throws OperationException,
                                                              ConnectException
  {

      List<String> response = null;
        URL wsdlURL = null;

    URL endpointURL = null;
    try
    {
      // The endpoint is a fixed localhost address, and both the WSDL URL and the endpoint-address
      // setting derive from it, so moving the service means changing this string in every method.
      String endpoint =
        "http://localhost:8888/Application1-APPS-Project1-context-root/services/voService";

      if (endpoint == null)
      {
          throw new ConnectException("getVONames : Null in Endpoint address",
                                     null);
      }

      // The WSDL location is the endpoint with ?WSDL appended, e.g. .../services/voService?WSDL.
      // The delegate is built from it with the service QName and OracleService as the service
      // class.
      wsdlURL = new URL(endpoint + "?WSDL");
      endpointURL = new URL(endpoint);

      QName sname =
        new QName("http://xmlns.oracle.com/oxp/service/voService",
                  "VODataSourceService");
      ServiceDelegateImpl serviceDelegate =
        new ServiceDelegateImpl(wsdlURL,
                                new QName("http://xmlns.oracle.com/oxp/service/voService",
                                          "VODataSourceService"),
                                OracleService.class);

      // The port QName reuses the service's namespace and local name. The returned proxy is cast
      // to VoService here and later to BindingProvider to reach its request context.
      VoService port =
          (VoService)serviceDelegate.getPort(new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                    "VODataSourceService"),
                                           VoService.class);
      // Names the client security policy. getPolicyFile wraps it in a policy-reference document
      // built in memory, not read from a file.
      String policyFile = "oracle/wss10_saml_token_client_policy";
      InputStream isClientPolicy = getPolicyFile(policyFile);

      // The parsed root element goes under the client-config key. fileToElement is declared to
      // throw Throwable, so this block catches Throwable and replaces any failure with an
      // OperationException carrying a fixed text. If the XML fails to parse, fileToElement returns
      // null, and that null is what gets put.
      try
      {
        ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config",
                                                    fileToElement(isClientPolicy));
      }
      catch (Throwable ex)
      {
          ex.printStackTrace();
          throw new OperationException("getVONames : Error in getVONames().put ",
                                       null);
      }
      ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence",
                                                  "false");
      ((BindingProvider)port).getRequestContext().put("javax.xml.ws.service.endpoint.address",
                                                  endpoint);
      // The two puts above turn off subject precedence, so the user name set below is used instead
      // of a security subject, and point the proxy at endpoint whatever address the WSDL lists.
      // This fixed name is then stored under the JAX-WS username key.
      String subjectName = "Administrator";
      if (subjectName == null || subjectName == "")
      {
          throw new OperationException("Subject cannot be null", null);
      }
      ((BindingProvider)port).getRequestContext().put("javax.xml.ws.security.auth.username",
                                                  subjectName);

      // The remote call happens only here, and its result is echoed to standard output before
      // being returned.
      response = port.getVONames(applicationModuleName, vop);
      System.out.println("No exception str = " + response);
      return response;
    }
    catch (Exception e)
    {
      // Catches every Exception from the steps above, prints its message and throws a new
      // OperationException with only that message, so the original type and stack trace do not
      // reach the caller.
      System.out.println("Error :" + e.getMessage());
      throw new OperationException(e.getMessage(), null);
    }
  }

    /**
     * Fetches the metadata for one VO of the application module as a single String, using the same
     * per-call port setup as getVONames.
     */
    public String getVOMetaData(String applicationModuleName,
                                String voName,
                                VoPropertiesList vop) throws OperationException,
                                                             ConnectException
    {

        String response = null;
        URL wsdlURL = null;

        URL endpointURL = null;
        try
        {
            String endpoint =
            "http://localhost:8888/Application1-APPS-Project1-context-root/services/voService";

            if (endpoint == null)
            {
                throw new ConnectException("getVONames : Null in Endpoint address",
                                           null);
            }

            // As in getVONames, the WSDL URL, delegate and VoService port are rebuilt on every
            // call, so no connection state carries over between calls.
            wsdlURL = new URL(endpoint + "?WSDL");
            endpointURL = new URL(endpoint);

            QName sname =
                new QName("http://xmlns.oracle.com/oxp/service/voService",
                          "VODataSourceService");
            ServiceDelegateImpl serviceDelegate =
                new ServiceDelegateImpl(wsdlURL,
                                        new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                  "VODataSourceService"),
                                        OracleService.class);

            VoService port =
            (VoService)serviceDelegate.getPort(new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                         "VODataSourceService"),
                                               VoService.class);
            String policyFile = "oracle/wss10_saml_token_client_policy";
            InputStream isClientPolicy = getPolicyFile(policyFile);

            try
            {
                ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config",
                                                                fileToElement(isClientPolicy));
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                throw new OperationException("getVONames : Error in getVONames().put ",
                                             null);
            }
            ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence",
                                                            "false");
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.service.endpoint.address",
                                                            endpoint);
            String subjectName = "Administrator";
            if (subjectName == null || subjectName == "")
            {
                throw new OperationException("Subject cannot be null", null);
            }
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.security.auth.username",
                                                            subjectName);

            // voName selects which VO's metadata is returned; the String is printed and returned
            // as is.
            response = port.getVOMetaData(applicationModuleName,voName, vop);
            System.out.println("No exception str = " + response);
            return response;
        }
        catch (Exception e)
        {
            // Errors are converted exactly as in getVONames.
            System.out.println("Error :" + e.getMessage());
            throw new OperationException(e.getMessage(), null);
        }
    }

    /**
     * Lists the view-criteria names defined on voName within the application module and returns
     * the service's List unchanged.
     */
    public List<String> getViewCriteriaNames(String applicationModuleName,
                                             String voName,
                                             VoPropertiesList vop) throws OperationException,
                                                                          ConnectException
    {

        List<String> response = null;
        URL wsdlURL = null;

        URL endpointURL = null;
        try
        {
            String endpoint =
            "http://localhost:8888/Application1-APPS-Project1-context-root/services/voService";

            if (endpoint == null)
            {
                throw new ConnectException("getVONames : Null in Endpoint address",
                                           null);
            }

            wsdlURL = new URL(endpoint + "?WSDL");
            endpointURL = new URL(endpoint);

            QName sname =
                new QName("http://xmlns.oracle.com/oxp/service/voService",
                          "VODataSourceService");
            ServiceDelegateImpl serviceDelegate =
                new ServiceDelegateImpl(wsdlURL,
                                        new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                  "VODataSourceService"),
                                        OracleService.class);

            VoService port =
            (VoService)serviceDelegate.getPort(new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                         "VODataSourceService"),
                                               VoService.class);
            // The policy document and the port's request context are rebuilt for this call, so
            // settings put on one call's port do not affect another's.
            String policyFile = "oracle/wss10_saml_token_client_policy";
            InputStream isClientPolicy = getPolicyFile(policyFile);

            try
            {
                ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config",
                                                                fileToElement(isClientPolicy));
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                throw new OperationException("getVONames : Error in getVONames().put ",
                                             null);
            }
            ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence",
                                                            "false");
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.service.endpoint.address",
                                                            endpoint);
            String subjectName = "Administrator";
            if (subjectName == null || subjectName == "")
            {
                throw new OperationException("Subject cannot be null", null);
            }
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.security.auth.username",
                                                            subjectName);

            // Passes the module name, the VO name and the properties in that order, matching the
            // port operation's parameters.
            response = port.getViewCriteriaNames(applicationModuleName,voName, vop);
            System.out.println("No exception str = " + response);
            return response;
        }
        catch (Exception e)
        {
            System.out.println("Error :" + e.getMessage());
            throw new OperationException(e.getMessage(), null);
        }
    }
    
    /**
     * Returns the parameters of voName as a VoParametersList, the same type getVOResultXML accepts
     * as input.
     */
    public VoParametersList getVOParameters(String applicationModuleName,
                                            String voName,
                                            VoPropertiesList vop) throws OperationException,
                                                                       ConnectException
    {

        VoParametersList response = null;
        URL wsdlURL = null;

        URL endpointURL = null;
        try
        {
            String endpoint =
            "http://localhost:8888/Application1-APPS-Project1-context-root/services/voService";

            if (endpoint == null)
            {
                throw new ConnectException("getVONames : Null in Endpoint address",
                                           null);
            }

            wsdlURL = new URL(endpoint + "?WSDL");
            endpointURL = new URL(endpoint);

            QName sname =
                new QName("http://xmlns.oracle.com/oxp/service/voService",
                          "VODataSourceService");
            ServiceDelegateImpl serviceDelegate =
                new ServiceDelegateImpl(wsdlURL,
                                        new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                  "VODataSourceService"),
                                        OracleService.class);

            VoService port =
            (VoService)serviceDelegate.getPort(new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                         "VODataSourceService"),
                                               VoService.class);
            String policyFile = "oracle/wss10_saml_token_client_policy";
            InputStream isClientPolicy = getPolicyFile(policyFile);

            try
            {
                ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config",
                                                                fileToElement(isClientPolicy));
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                throw new OperationException("getVONames : Error in getVONames().put ",
                                             null);
            }
            ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence",
                                                            "false");
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.service.endpoint.address",
                                                            endpoint);
            // The same fixed user name as in the other methods; no shared constant exists, so
            // changing the identity means editing each copy of this line.
            String subjectName = "Administrator";
            if (subjectName == null || subjectName == "")
            {
                throw new OperationException("Subject cannot be null", null);
            }
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.security.auth.username",
                                                            subjectName);

            // The result is printed through its toString before being returned.
            response = port.getVOParameters(applicationModuleName,voName, vop);
            System.out.println("No exception str = " + response);
            return response;
        }
        catch (Exception e)
        {
            System.out.println("Error :" + e.getMessage());
            throw new OperationException(e.getMessage(), null);
        }
    }
    
    
    /**
     * Takes a parameter list, such as one obtained from getVOParameters, along with the property
     * list, and builds and configures the port in the same way as the methods above.
     */
    public String getVOResultXML(String applicationModuleName,String voName,
                                 VoParametersList parametersList,
                                 VoPropertiesList propertiesList) throws OperationException,
                                                                         ConnectException
    {

        String response = null;
        URL wsdlURL = null;

        URL endpointURL = null;
        try
        {
            String endpoint =
            "http://localhost:8888/Application1-APPS-Project1-context-root/services/voService";

            if (endpoint == null)
            {
                throw new ConnectException("getVONames : Null in Endpoint address",
                                           null);
            }

            wsdlURL = new URL(endpoint + "?WSDL");
            endpointURL = new URL(endpoint);

            QName sname =
                new QName("http://xmlns.oracle.com/oxp/service/voService",
                          "VODataSourceService");
            ServiceDelegateImpl serviceDelegate =
                new ServiceDelegateImpl(wsdlURL,
                                        new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                  "VODataSourceService"),
                                        OracleService.class);

            VoService port =
            (VoService)serviceDelegate.getPort(new QName("http://xmlns.oracle.com/oxp/service/voService",
                                                         "VODataSourceService"),
                                               VoService.class);
            String policyFile = "oracle/wss10_saml_token_client_policy";
            InputStream isClientPolicy = getPolicyFile(policyFile);

            try
            {
                ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config",
                                                                fileToElement(isClientPolicy));
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                throw new OperationException("getVONames : Error in getVONames().put ",
                                             null);
            }
            ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence",
                                                            "false");
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.service.endpoint.address",
                                                            endpoint);
            String subjectName = "Administrator";
            if (subjectName == null || subjectName == "")
            {
                throw new OperationException("Subject cannot be null", null);
            }
            ((BindingProvider)port).getRequestContext().put("javax.xml.ws.security.auth.username",
                                                            subjectName);

            System.out.println("No exception str = " + response);
            return response;
        }
        catch (Exception e)
        {
            System.out.println("Error :" + e.getMessage());
            throw new OperationException(e.getMessage(), null);
        }
    }
    
    //Tools
    private static InputStream getPolicyFile(String policyName)
    {
        // Builds an oracle-webservice-clients document with one security policy-reference whose
        // uri is policyName, e.g. uri='oracle/wss10_saml_token_client_policy'. The name goes into
        // the single-quoted attribute as is, so it must contain no quote, ampersand or angle
        // bracket for the result to parse.
        StringBuffer buffer = new StringBuffer();
        buffer
            .append("<?xml version='1.0' encoding='UTF-8'?>");
        buffer.append("<oracle-webservice-clients>");
        buffer.append("<webservice-client>");
        buffer.append("<port-info>");
        buffer.append("<policy-references>");
        buffer.append("<policy-reference uri='").append(policyName).append("' category='security'/>");
        buffer.append("</policy-references>");
        buffer.append("</port-info>");
        buffer.append("</webservice-client>");
        buffer.append("</oracle-webservice-clients>");
        // The text is wrapped in an in-memory stream, which holds nothing that needs releasing.
        ByteArrayInputStream inStream =
            new ByteArrayInputStream(buffer.toString().getBytes());

        return inStream;
    }

    /**
     * Parses the stream and returns the document's root element. It returns null when parsing
     * fails, because loadSchema swallows the error and parseSchema is then skipped.
     */
    private static XMLElement fileToElement(InputStream xmlContents) throws Throwable
    {
        Document _xmlSchemaDoc = null;
        XMLElement _elementList = null;
        _xmlSchemaDoc = loadSchema(xmlContents);

        if (_xmlSchemaDoc != null)
            _elementList = parseSchema(_xmlSchemaDoc);

        return _elementList;
    }

    /**
     * Parses with the Oracle DOM parser and returns the resulting Document. Any parse or I/O
     * exception is swallowed and shows up only as a null return.
     */
    protected final static Document loadSchema(InputStream is)
    {
        try
        {

            DOMParser parser = new DOMParser();
            parser.parse(is);
            return parser.getDocument();
        }
        catch (Exception e)
        {
            return null;
        }

    }

    /**
     * Casts to XMLDocument, so the document must come from the Oracle parser, as loadSchema's
     * does; the root element is returned as the configuration element.
     */
    protected final static XMLElement parseSchema(Document xmldoc)
    {
        XMLElement root = (XMLElement)((XMLDocument)xmldoc).getDocumentElement();
        return root;
    }

    /**
     * Runs the five operations in turn against a sample application module and VO, with null
     * property and parameter lists. main declares Throwable and catches nothing, so the first
     * exception stops the run.
     */
    public static void main(String[] args) throws Throwable{
        VoDSClient client = new VoDSClient();
        client.getVONames("oracle.apps.pa.entity.AppModuleAM",null);
        client.getViewCriteriaNames("oracle.apps.pa.entity.AppModuleAM","PjfProjectsAllB1",null);
        client.getVOMetaData("oracle.apps.pa.entity.AppModuleAM","PjfProjectsAllB1",null);
        client.getVOParameters("oracle.apps.pa.entity.AppModuleAM","PjfProjectsAllB1",null);
        client.getVOResultXML("oracle.apps.pa.entity.AppModuleAM","PjfProjectsAllB1",null,null);
    }
    
    
}
