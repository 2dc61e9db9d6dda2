package oracle.xdo.webservice.jrf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.security.auth.Subject;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.BindingType;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import oracle.webservices.annotations.PortableWebService;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.util.WSUtil;

import weblogic.security.principal.WLSUserImpl;

/**
 * The Wrapper Class for Public Report Service.
 *
 * This class is used for PublicReportService JRF Webservice Wrapper
 *
 */
@PortableWebService(targetNamespace="http://xmlns.oracle.com/oxp/service/PublicReportService", serviceName="PublicReportWSSServiceService", portName="PublicReportWSSService", name="PublicReportWSSService")
@BindingType(value="http://www.w3.org/2003/05/soap/bindings/HTTP/")
@XmlSeeAlso({ObjectFactory.class})
public class PublicReportWSSService {
	// Delegate that does the real work for most operations; it is created once in the constructor
	// and reused by every call made on this instance, receiving the per-call ServerSession, or for
	// the scheduling lookups only job IDs and user names, as method arguments.
	private PublicReportServiceImpl impl = null;
	// Helper shared by both authenticateUser overloads, which take the admin username and password
	// from it when impersonating, and by uploadReportDataChunk, which passes each incoming chunk
	// to its scan method before anything is written to disk.
	private WSUtil util = new WSUtil();
    
    /**
     * Default Constructor.
     */
    public PublicReportWSSService() 
	{
	    // Only the delegate is built here; no authentication or repository access happens at
	    // construction, so a repository that cannot be reached shows up per call inside
	    // authenticateUser rather than when the endpoint object is created.
	    impl = new PublicReportServiceImpl();			
	}
    
    /**
     * Get SecurityModel Method 
     * @return String the security model
     */
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getSecurityModelRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getSecurityModelResponse")
    @RequestWrapper(localName = "getSecurityModel", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetSecurityModel")
    @ResponseWrapper(localName = "getSecurityModelResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetSecurityModelResponse")
    @WebResult(name = "getSecurityModelReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    public String getSecurityModel()
    {
		// Reads the configured value straight from GlobalContext; unlike most operations in this
		// class, this one opens no session and does not identify the caller.
		String m_securityModel = GlobalContext.getProperty("SECURITY_MODEL");
        // Only a null or zero-length value falls back to the default; a value made of spaces is
        // not equal to "" and is returned unchanged to the client.
        if(m_securityModel == null || m_securityModel.equals(""))
        {
            // "XDO" is the value reported whenever no SECURITY_MODEL property is configured.
            m_securityModel = "XDO"; // default;
        }
		return m_securityModel;
    }
    
    /**
     * Get BIP HTTP Session Method
     * @return int, the BIP HTTP session interval timeout 
     */
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getBIPHTTPSessionIntervalRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getBIPHTTPSessionIntervalResponse")
    @RequestWrapper(localName = "getBIPHTTPSessionInterval", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetBIPHTTPSessionInterval")
    @ResponseWrapper(localName = "getBIPHTTPSessionIntervalResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetBIPHTTPSessionIntervalResponse")
    @WebResult(name = "getBIPHTTPSessionIntervalReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    public int getBIPHTTPSessionInterval()
    {
		// No session is opened and the caller is not identified; the interval comes entirely from
		// the SecurityHandler that getHandler returns.
		Logger.log("PublicReportWSSService::getBIPHTTPSessionInterval Service BEGIN", Logger.STATEMENT);
        SecurityHandler handler = SecurityHandler.getHandler();
        // The int is passed through as the handler returns it, with no range check or unit
        // conversion in this method.
        return handler.getHTTPSessionInterval();
    }    

    /**
     * The method is used for generating ReportResponse based on ReportRequest defined.
     * The parameter appParams is used to support application scenario.
     * @param reportRequest - ReportRequest
     * @param appParams - Application Parameters
     * @return ReportResponse
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/runReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/runReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/runReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/runReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/runReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "runReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.RunReport")
    @ResponseWrapper(localName = "runReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.RunReportResponse")
    @WebResult(name = "runReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public ReportResponse runReport(@WebParam(name = "reportRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") ReportRequest reportRequest,@WebParam(name = "appParams", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String appParams)
		throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		Logger.log("PublicReportWSSService::runReport Service BEGIN", Logger.STATEMENT);
        // The null check comes before authentication so that an empty request fails fast with
        // InvalidParametersException_Exception, and no session has yet been opened that would need
        // closing.
        if(reportRequest == null)
        {
			Logger.log("PublicReportWSSService::runReport failed: due to EMPTY ReportRequest", Logger.ERROR);
			throw new InvalidParametersException_Exception("PublicReportWSSService::runReport failed: due to EMPTY ReportRequest");
        }
        ServerSession sess = null;
        // The choice of overload decides how the user is impersonated: a non-empty appParams takes
        // the overload that may impersonate with the parsed properties, while null or "" uses the
        // admin-credential route. Either overload may return null when no principal name or
        // repository is found, and that null session is passed on to generateReport unchanged.
        if(appParams!=null&&!appParams.equals("")){
            sess = authenticateUser(appParams);
        }else{
            sess = authenticateUser();
        }
        
        // Writes the report path here and the raw appParams on the next line to standard output on
        // every call, separately from the Logger levels used by the rest of the class.
        System.out.println(("ReportAbsolutePath = "+reportRequest.getReportAbsolutePath()));
        System.out.println("appParams = "+appParams);

        // The string is parsed again here for the report itself, even though
        // authenticateUser(String) already parsed it. For null or "" the result is a non-null but
        // empty Properties, because "".split yields one empty element that the loop turns into an
        // empty map, so generateReport receives an empty map rather than null.
        Properties props = translateAppParams(appParams);

        ReportResponse resp = null;
        try
        {
            // The delegate gets the session, the request unchanged and the parsed properties; any
            // fault it throws leaves this method after the finally block below has run.
            resp = impl.generateReport(sess, reportRequest, props);
        }
        finally
        {
            // Because the logout sits in a finally block, the session is closed whether
            // generateReport returns or throws; the null check covers the case where
            // authentication found no principal and returned no session.
            if(sess != null)
            {
			    sess.logout();
            }
        }
        return resp;
    }
    
    /**
     * The method is used for generating ReportDefinition based on reportAbsolutePath defined.
     * 
     * @param reportAbsolutePath
     * @return ReportDefinition
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportDefinitionRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportDefinitionResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportDefinition/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportDefinition/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportDefinition/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getReportDefinition", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportDefinition")
    @ResponseWrapper(localName = "getReportDefinitionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportDefinitionResponse")
    @WebResult(name = "getReportDefinitionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public ReportDefinition getReportDefinition(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String reportAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		Logger.log("PublicReportWSSService::getReportDefinition Service BEGIN", Logger.STATEMENT);
		// The session may be null when the caller has no principal name or the repository is
		// unavailable; it is passed to the delegate as it is, and the delegate alone decides
		// whether a null session is an error.
		ServerSession sess = authenticateUser();
        // The path is not checked here, so a null or empty reportAbsolutePath reaches
        // generateReportDefinition unchanged.
        ReportDefinition reportDefn = impl.generateReportDefinition(sess, reportAbsolutePath);
        // This logout is reached only when the delegate returns normally; if
        // generateReportDefinition throws, the exception leaves the method before this point is
        // reached.
        if(sess != null)
        {
			sess.logout();
        }
        return reportDefn;
    }	

    /**
     * The method is used for generating byte[] template data based on reportAbsolutePath defined.
     * 
     * @param reportAbsolutePath - String 
     * @param templateID
     * @param locale
     * @return byte[]
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplate/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplate/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplate/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getTemplate", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetTemplate")
    @ResponseWrapper(localName = "getTemplateResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetTemplateResponse")
    @WebResult(name = "getTemplateReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public byte[] getTemplate(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String reportAbsolutePath,
							  @WebParam(name = "templateID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String templateID,
							  @WebParam(name = "locale" , targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String locale)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Same authenticate, delegate and logout sequence as getReportDefinition, with three
		// request values instead of one.
		Logger.log("PublicReportWSSService::getTemplate Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // All three strings go to the delegate unchecked; how the template ID and locale select a
        // template is decided inside generateTemplateData, not here.
        byte[] retBytes = impl.generateTemplateData(sess, reportAbsolutePath, templateID, locale);
        // The null check only guards the logout; a null session has already been passed to the
        // delegate on the line above.
        if(sess != null)
        {
			sess.logout();
        }
        return retBytes;
    }		

    /**
     * The method is used for  generating byte[] sample data based on reportAbsolutePath defined.
     * @param reportAbsolutePath
     * @return byte[]
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportSampleDataRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportSampleDataResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportSampleData/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportSampleData/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportSampleData/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getReportSampleData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportSampleData")
    @ResponseWrapper(localName = "getReportSampleDataResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportSampleDataResponse")
    @WebResult(name = "getReportSampleDataReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public byte[] getReportSampleData(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Returns the sample data as raw bytes; no session is reused across calls, so each request
		// authenticates from scratch.
		Logger.log("PublicReportWSSService::getReportSampleData Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // The returned array is handed back to the client as the SOAP byte[] result without being
        // inspected or altered here.
        byte[] retBytes = impl.generateReportSampleData(sess, reportAbsolutePath);
        if(sess != null)
        {
			sess.logout();
        }
        return retBytes;
    }
	
    /**
     * The method is used  for generating byte[] XDO Schema data based on reportAbsolutePath defined.
     * 
     * @param reportAbsolutePath
     * @param locale
     * @return byte[]
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getXDOSchemaRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getXDOSchemaResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getXDOSchema/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getXDOSchema/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getXDOSchema/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getXDOSchema", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetXDOSchema")
    @ResponseWrapper(localName = "getXDOSchemaResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetXDOSchemaResponse")
    @WebResult(name = "getXDOSchemaReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public byte[] getXDOSchema(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath, @WebParam(name = "locale", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String locale)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Follows the same per-call session pattern as the other catalog read operations above.
		Logger.log("PublicReportWSSService::getXDOSchema Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // The locale is passed through as given; a null locale reaches generateXDOSchema unchanged
        // and its handling is decided there.
        byte[] retBytes = impl.generateXDOSchema(sess, reportAbsolutePath, locale);
        if(sess != null)
        {
			sess.logout();
        }
        return retBytes;
    }
	
    /**
	 * Method to retrieve ReportParamters for defined Report.
     * 
     * @param reportRequest
     * @return ParamNameValues
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportParametersRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportParametersResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportParameters/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportParameters/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getReportParameters/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getReportParameters", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportParameters")
    @ResponseWrapper(localName = "getReportParametersResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetReportParametersResponse")
    @WebResult(name = "getReportParametersReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public ParamNameValues getReportParameters(@WebParam(name = "reportRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")ReportRequest reportRequest)
					throws  InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		Logger.log("PublicReportWSSService::getReportParameters Service BEGIN", Logger.STATEMENT);
        // As in runReport, a null request is refused before authentication, so no session exists
        // yet and none needs to be closed on this path.
        if(reportRequest == null)
        {
			Logger.log("PublicReportWSSService::getReportParameters failed: due to EMPTY ReportRequest", Logger.ERROR);
			throw new InvalidParametersException_Exception("PublicReportWSSService::getReportParameters failed: due to EMPTY ReportRequest");
        }
		ServerSession sess = authenticateUser();
		// The whole request object is forwarded; which of its fields matter for looking up
		// parameters is decided by generateReportParametersDefinition.
		ParamNameValues paramNmVals = impl.generateReportParametersDefinition(sess, reportRequest);
        if(sess != null)
        {
			sess.logout();
        }
        return paramNmVals;
    }
    
    /**
	 * Method to retrieve TemplateParameters for defined TemplateID.
     * 
     * @param reportAbsolutePath
     * @param templateID
     * @return List<ParamNameValue>
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     */

    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateParametersRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateParametersResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateParameters/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateParameters/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getTemplateParameters/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getTemplateParameters", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetTemplateParameters")
    @ResponseWrapper(localName = "getTemplateParametersResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetTemplateParametersResponse")
    @WebResult(name = "getTemplateParametersReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")    public List<ParamNameValue> getTemplateParameters(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath, @WebParam(name = "templateID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateID)
                    throws  InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
        // Identifies the caller and opens a session before any template lookup, so an
        // impersonation failure surfaces as AccessDeniedException_Exception.
        Logger.log("PublicReportWSSService::getTemplateParameters Service BEGIN", Logger.STATEMENT);
        ServerSession sess = authenticateUser();
        // Report path and template ID go to the delegate in that order after the session; the list
        // it returns becomes the SOAP result as it stands.
        List<ParamNameValue> paramNmVals = impl.generateTemplateParametersDefinition(sess, reportAbsolutePath,templateID);
        if(sess != null)
        {
            sess.logout();
        }
        return paramNmVals;
    }
    
    /**
	 * Method to retrieve CatalogContents for defined folderAbsolutePath.
     * 
     * @param folderAbsolutePath
     * @return CatalogContents
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     */

    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getFolderContentsRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getFolderContentsResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getFolderContents/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getFolderContents/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getFolderContents/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getFolderContents", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetFolderContents")
    @ResponseWrapper(localName = "getFolderContentsResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetFolderContentsResponse")
    @WebResult(name = "getFolderContentsReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public CatalogContents getFolderContents(@WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String folderAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Lists catalog contents under the given folder for the impersonated user.
		Logger.log("PublicReportWSSService::getFolderContents Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // The folder path is forwarded unchecked, and deciding which items appear is left to
        // generateListOfItems with this session.
        CatalogContents cats = impl.generateListOfItems(sess, folderAbsolutePath);
        if(sess != null)
        {
			sess.logout();
        }
        return cats;
    }
		
    /**
     * Method to retrieve DeliveryServiceDefinition.
     * 
     * @return DeliveryServiceDefinition
     * @throws AccessDeniedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getDeliveryServiceDefinitionRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getDeliveryServiceDefinitionResponse", fault = @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getDeliveryServiceDefinition/Fault/AccessDeniedException"))
    @RequestWrapper(localName = "getDeliveryServiceDefinition", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetDeliveryServiceDefinition")
    @ResponseWrapper(localName = "getDeliveryServiceDefinitionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetDeliveryServiceDefinitionResponse")
    @WebResult(name = "getDeliveryServiceDefinitionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public DeliveryServiceDefinition getDeliveryServiceDefinition() throws AccessDeniedException_Exception
    {
		// This operation declares only AccessDeniedException_Exception, so a failed impersonation
		// is its only declared fault, and generateDeliveryServiceDefinition cannot throw the other
		// checked fault types here or the method would not compile.
		Logger.log("PublicReportWSSService::getDeliveryServiceDefinition Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // Only the session is passed; no request argument exists, so the definition returned
        // depends on nothing the client sends.
        DeliveryServiceDefinition deliveryDefn = impl.generateDeliveryServiceDefinition(sess);
        if(sess != null)
        {
			sess.logout();
        }
        return deliveryDefn;
    }
    
    /**
     * Method for delivering report for schedule
     * 
     * @param deliveryRequest
     * @return String
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deliveryServiceRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deliveryServiceResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deliveryService/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deliveryService/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deliveryService/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "deliveryService", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeliveryService")
    @ResponseWrapper(localName = "deliveryServiceResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeliveryServiceResponse")
    @WebResult(name = "deliveryServiceReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String deliveryService(@WebParam(name = "deliveryRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")DeliveryRequest deliveryRequest)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Opens a session for the caller before any delivery work is started.
		Logger.log("PublicReportWSSService::deliveryService BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// The delivery request object is passed whole to deliveryDocument, and the string it
		// returns goes back to the client unchanged.
		String retStr = impl.deliveryDocument(sess, deliveryRequest);
        if(sess != null)
        {
			sess.logout();
        }
		return retStr;
    }
    
    /**
     * Deprecated method for scheduling reports; always fails, use ScheduleReportWSSService instead
     * 
     * @param scheduleRequest
     * @return String
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/scheduleReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/scheduleReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/scheduleReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/scheduleReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/scheduleReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "scheduleReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ScheduleReport")
    @ResponseWrapper(localName = "scheduleReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ScheduleReportResponse")
    @WebResult(name = "scheduleReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String scheduleReport(@WebParam(name = "scheduleRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")ScheduleRequest scheduleRequest)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Rejects every call without authenticating or reading the request, so clients get an
		// OperationFailedException_Exception pointing them to ScheduleReportWSSService instead of
		// a result.
		throw new OperationFailedException_Exception("PublicReportWSSService::scheduleReport has been deprecated, please check ScheduleReportWSSService");
    }
    
    /**
     * Method to validate the current principal identity User Name from request is authenticated or not
     * 
     * @return boolean
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/validateLoginRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/validateLoginResponse")
    @RequestWrapper(localName = "validateLogin", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ValidateLogin")
    @ResponseWrapper(localName = "validateLoginResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ValidateLoginResponse")
    @WebResult(name = "validateLoginReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    public boolean validateLogin()
    {
		Logger.log("PublicReportWSSService::validateLogin Service BEGIN", Logger.STATEMENT);
		// Read first only so that the log line in the catch block can name the user;
		// authenticateUser extracts the principal again on its own.
		String username = extractPrincipal();
		
		ServerSession sess = null;
        // Starts as true and is cleared by either failure route below, so true survives only when
        // a session was actually created.
        boolean bRet = true;
		try
		{
            // An AccessDeniedException_Exception here comes from a SecurityException raised during
            // impersonation inside authenticateUser.
            sess = authenticateUser();
        }
		catch(AccessDeniedException_Exception ae)
		{
			// The refusal is logged at STATEMENT level and reported to the client as false rather
			// than as a fault.
			Logger.log("PublicReportWSSService::validateLogin Returns: user["+username+"] has no access due to "+ae.getStackTrace(), Logger.STATEMENT);
			bRet = false;
        }
        // A null session means no principal name or no repository was found, and that too counts
        // as not logged in; a real session is closed at once because only the fact that it could
        // be created is reported.
        if(sess != null)
        {
			sess.logout();
        }
        else
        {
			bRet = false;
        }
		return bRet; 		
    }

    /**
     * Method to validate whether has access to report
     * 
     * @param reportAbsolutePath
     * @return boolean
     * @throws InvalidParametersException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/hasReportAccessRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/hasReportAccessResponse", fault = @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/hasReportAccess/Fault/InvalidParametersException"))
    @RequestWrapper(localName = "hasReportAccess", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.HasReportAccess")
    @ResponseWrapper(localName = "hasReportAccessResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.HasReportAccessResponse")
    @WebResult(name = "hasReportAccessReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean hasReportAccess(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath)
					throws InvalidParametersException_Exception
    {
		// Read only so the failure log below can name the user; authentication extracts the
		// principal separately.
		Logger.log("PublicReportWSSService::hasReportAccess Service BEGIN", Logger.STATEMENT);
		String username = extractPrincipal();
		
		ServerSession sess = null;
        try
		{
            // Impersonation failures are caught locally instead of being declared, which is why
            // this method lists only InvalidParametersException_Exception.
            sess = authenticateUser();
        }
		catch(AccessDeniedException_Exception ae)
		{
			// A refused authentication returns false to the client rather than raising a fault.
			Logger.log("PublicReportWSSService::hasReportAccess Failure: User ["+username+"] has no access due to "+ae.getStackTrace(), Logger.STATEMENT);
			return false; 
        }
        // The try/finally closes the session opened above whether hasReportAccess returns a result
        // or throws.
        try
        {
            // A null session, from a caller without a principal name, is not caught here; it is
            // passed to the delegate, which decides the answer.
            return impl.hasReportAccess(sess, reportAbsolutePath);
        }
        finally
        {
            if(sess != null)
            {
                sess.logout();
            }
        }
    }

    /**
     * Method to validate whether report is exists
     * 
     * @param reportAbsolutePath
     * @return boolean
     * @throws AccessDeniedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isReportExistRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isReportExistResponse", fault = @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isReportExist/Fault/AccessDeniedException"))
    @RequestWrapper(localName = "isReportExist", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.IsReportExist")
    @ResponseWrapper(localName = "isReportExistResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.IsReportExistResponse")
    @WebResult(name = "isReportExistReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean isReportExist(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath)
					throws AccessDeniedException_Exception
    {
		// Checks existence through the caller's own session rather than through the delegate.
		Logger.log("PublicReportWSSService::isReportExist Service BEGIN", Logger.STATEMENT);
		ServerSession sess = null;
		// Unlike most operations, a null session is turned into an access-denied fault here, so
		// the existence check below always has a session to query.
		sess = authenticateUser();
		if(sess == null)
			throw new AccessDeniedException_Exception("PublicReportWSSService::isReportExist failed: user is not authenticated");
		// Existence is asked of the ServerSession directly with the path as given; the delegate is
		// not involved in this operation.
		boolean bReturn = sess.exists(reportAbsolutePath);
		if(sess != null)
			sess.logout();
		return bReturn;
	}
    
    /**
     * Method to validate whether folder is exists
     * 
     * @param folderAbsolutePath
     * @return boolean
     * @throws AccessDeniedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isFolderExistRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isFolderExistResponse", fault = @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/isFolderExist/Fault/AccessDeniedException"))
    @RequestWrapper(localName = "isFolderExist", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.IsFolderExist")
    @ResponseWrapper(localName = "isFolderExistResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.IsFolderExistResponse")
    @WebResult(name = "isFolderExistReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean isFolderExist(@WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String folderAbsolutePath)
					throws AccessDeniedException_Exception
    {
		// Mirrors isReportExist: the same null-session rule and the same direct call on the
		// session.
		Logger.log("PublicReportWSSService::isFolderExist Service BEGIN", Logger.STATEMENT);
		ServerSession sess = null;
		sess = authenticateUser();
		if(sess == null)
			throw new AccessDeniedException_Exception("PublicReportWSSService::isFolderExist failed: user is not authenticated");
		// This method differs from isReportExist only in its parameter name and messages; both
		// call ServerSession.exists with the path the client supplied.
		boolean bReturn = sess.exists(folderAbsolutePath);
		if(sess != null)
			sess.logout();
		return bReturn;
    }

    /**
     * Method to get JobStatus for defined jobID
     * 
     * @param scheduledJobID
     * @return JobStatus
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
       
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportStatusRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportStatusResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportStatus/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportStatus/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportStatus/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getScheduledReportStatus", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportStatus")
    @ResponseWrapper(localName = "getScheduledReportStatusResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportStatusResponse")
    @WebResult(name = "getScheduledReportStatusReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public JobStatus getScheduledReportStatus(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Reports the status of one scheduled job after the caller has been authenticated.
		Logger.log("PublicReportWSSService::getScheduledReportStatus BEGIN", Logger.STATEMENT);
		ServerSession sess = null;
		// The session here serves only to authenticate the caller and is closed afterwards; an
		// impersonation failure raises AccessDeniedException_Exception before the status lookup
		// runs.
		sess = authenticateUser();
		
		// The lookup receives only the job ID, not the session or the user name.
		JobStatus jobStat = impl.generateScheduledReportStatus(scheduledJobID);
		
		if(sess != null)
			sess.logout();
		
		return jobStat;
    }
    
    /**
     * Method to get JobStatusInfos for defined jobID List
     * 
     * @param scheduledJobIDs
     * @return JobStatusInfos
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
       
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getListOfScheduledReportsStatusRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getListOfScheduledReportsStatusResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getListOfScheduledReportsStatus/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getListOfScheduledReportsStatus/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getListOfScheduledReportsStatus/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getListOfScheduledReportsStatus", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetListOfScheduledReportsStatus")
    @ResponseWrapper(localName = "getListOfScheduledReportsStatusResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetListOfScheduledReportsStatusResponse")
    @WebResult(name = "getListOfScheduledReportsStatusReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public JobStatusInfos getListOfScheduledReportsStatus(@WebParam(name = "scheduledJobIDs", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")List<String> scheduledJobIDs)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Same authenticate-then-lookup sequence as getScheduledReportStatus, applied to a list of
		// job IDs.
		Logger.log("PublicReportWSSService::getListOfScheduledReportsStatus BEGIN", Logger.STATEMENT);
		ServerSession sess = null;
		sess = authenticateUser();
		
		// The list goes to the delegate unchanged; null or empty lists are handled there, and the
		// session is not passed along.
		JobStatusInfos jobStats = impl.generateListOfScheduledReportsStatus(scheduledJobIDs);
		if(sess != null)
			sess.logout();
		
		return jobStats;
    }

    /**
     * Method to get JobInfos for defined JobID and viewByFilter
     * 
     * @param scheduledJobID
     * @param viewByFilter
     * @return JobInfos
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportInfoRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportInfoResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportInfo/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportInfo/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportInfo/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getScheduledReportInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportInfo")
    @ResponseWrapper(localName = "getScheduledReportInfoResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportInfoResponse")
    @WebResult(name = "getScheduledReportInfoReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public JobInfos getScheduledReportInfo(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID,
                                           @WebParam(name = "viewByFilter", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String viewByFilter)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Returns job information for the caller, who is identified twice: once here for the name
		// passed on and once inside authenticateUser.
		Logger.log("PublicReportWSSService::getScheduledReportInfo BEGIN", Logger.STATEMENT);
		// The caller's name read from the JAAS Subject is what the delegate receives, in place of
		// the session.
		String username = extractPrincipal();
		ServerSession sess = null;
		sess = authenticateUser();
		
		// Argument order here is job ID, filter, user name, whereas the history call below passes
		// the user name before the filter.
		JobInfos jobs = impl.generateScheduledReportInfo(scheduledJobID, viewByFilter, username);
		if(sess != null)
			sess.logout();
		
		return jobs;
    }
    
    /**
     * Method to get JobHistoryInfos for defined JobID and viewByFilter
     * 
     * @param scheduledJobID
     * @param viewByFilter
     * @param bDownloadReport
     * @return JobHistoryInfos
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportHistoryInfoRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportHistoryInfoResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportHistoryInfo/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportHistoryInfo/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/getScheduledReportHistoryInfo/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "getScheduledReportHistoryInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportHistoryInfo")
    @ResponseWrapper(localName = "getScheduledReportHistoryInfoResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.GetScheduledReportHistoryInfoResponse")
    @WebResult(name = "getScheduledReportHistoryInfoReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public JobHistoryInfos getScheduledReportHistoryInfo(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID,
                                                         @WebParam(name = "viewByFilter", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String viewByFilter,
                                                         @WebParam(name = "bDownloadReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")boolean bDownloadReport)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Like getScheduledReportInfo, but also passes the flag that requests report output with
		// the history.
		Logger.log("PublicReportWSSService::getScheduledReportHistoryInfo BEGIN", Logger.STATEMENT);
		String username = extractPrincipal();
		ServerSession sess = null;
		sess = authenticateUser();
		
		// bDownloadReport is passed straight through; the user name comes second here, ahead of
		// viewByFilter, matching the delegate's parameter order.
		JobHistoryInfos jobHistoryInfos = impl.generateScheduledReportHistoryInfo(scheduledJobID, username, viewByFilter, bDownloadReport);
		if(sess != null)
			sess.logout();
		
		return jobHistoryInfos;
    }

    /**
     * Method to suspend a scheduled report
     * 
     * @param scheduledJobID
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/suspendScheduledReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/suspendScheduledReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/suspendScheduledReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/suspendScheduledReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/suspendScheduledReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "suspendScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.SuspendScheduledReport")
    @ResponseWrapper(localName = "suspendScheduledReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.SuspendScheduledReportResponse")
    @WebResult(name = "suspendScheduledReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean suspendScheduledReport(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Suspends a job on behalf of the user recorded in GlobalUser once impersonation has
		// succeeded.
		Logger.log("PublicReportWSSService::suspendScheduledReport BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// Both conditions must hold: a session from impersonation and a principal in GlobalUser;
		// when either is absent the method answers false instead of raising a fault.
		if( sess!=null && GlobalUser.get() != null )
		{
			
			// The owner name comes from GlobalUser rather than extractPrincipal, and the cast
			// requires GlobalUser.get() to return an XDOPrincipal, otherwise a ClassCastException
			// is thrown.
			boolean bRet = impl.executeSuspendScheduledReport(scheduledJobID, ((XDOPrincipal)GlobalUser.get()).getName());
			
			sess.logout();
			// The delegate's boolean is returned after the session has been logged out.
			return bRet;
        }else{
			// Reached when either impersonation returned no session or GlobalUser holds no
			// principal.
			return false;
        }
    }
      
    /**
     * Method to resume a scheduled report
     * 
     * @param scheduledJobID
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/resumeScheduledReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/resumeScheduledReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/resumeScheduledReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/resumeScheduledReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/resumeScheduledReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "resumeScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ResumeScheduledReport")
    @ResponseWrapper(localName = "resumeScheduledReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.ResumeScheduledReportResponse")
    @WebResult(name = "resumeScheduledReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean resumeScheduledReport(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Same guard and flow as suspendScheduledReport, calling the resume action instead.
		Logger.log("PublicReportWSSService::resumeScheduledReport BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// A session alone is not enough; GlobalUser must also hold a principal for the resume to
		// be attempted.
		if( sess!=null && GlobalUser.get() != null )
		{
			
			// As in suspend, the name used for the job action is taken from GlobalUser cast to
			// XDOPrincipal.
			boolean bRet = impl.executeResumeScheduledReport(scheduledJobID, ((XDOPrincipal)GlobalUser.get()).getName());
			
			sess.logout();
			return bRet;
        }else{
			// A false result does not tell the client whether authentication or the principal
			// lookup was the reason.
			return false;
        }
    }

    /**
     * Method to delete a scheduled report
     * 
     * @param scheduledJobID
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "deleteScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteScheduledReport")
    @ResponseWrapper(localName = "deleteScheduledReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteScheduledReportResponse")
    @WebResult(name = "deleteScheduledReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean deleteScheduledReport(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Deletes a scheduled job using the same guard as suspend and resume.
		Logger.log("PublicReportWSSService::deleteScheduledReport BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// Requires both a session and a GlobalUser principal; otherwise the method returns false
		// without contacting the delegate.
		if( sess!=null && GlobalUser.get() != null )
		{
			
			// The job ID and the GlobalUser principal's name are the only inputs the delete
			// receives; the session is logged out right after it returns.
			boolean bRet = impl.executeDeleteScheduledReport(scheduledJobID, ((XDOPrincipal)GlobalUser.get()).getName());
			sess.logout();
			return bRet;
			}	else	{
			// Returned when impersonation produced no session or no principal is recorded in
			// GlobalUser.
			return false;
        }
    }
   	  
       /**
        * Method to deleteScheduledReportHistory
        * 
        * @param scheduledJobID
        * @return boolean
        * @throws InvalidParametersException_Exception
        * @throws AccessDeniedException_Exception
        * @throws OperationFailedException_Exception
        */
       
       @WebMethod
       @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportHistoryRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportHistoryResponse", fault = { 
           @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportHistory/Fault/InvalidParametersException"), 
           @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportHistory/Fault/AccessDeniedException"), 
           @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteScheduledReportHistory/Fault/OperationFailedException") 
       })
       @RequestWrapper(localName = "deleteScheduledReportHistory", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteScheduledReportHistory")
       @ResponseWrapper(localName = "deleteScheduledReportHistoryResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteScheduledReportHistoryResponse")
       @WebResult(name = "deleteScheduledReportHistoryReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
       public boolean deleteScheduledReportHistory(@WebParam(name = "scheduledJobID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String scheduledJobID)
                       throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
       {
           // Removes a job's history under the same two preconditions as the other job actions,
           // written as an early return.
           Logger.log("PublicReportWSSService::deleteScheduledReportHistory BEGIN", Logger.STATEMENT);
           ServerSession sess = authenticateUser();
           // Either missing piece ends the call with false before the delegate is reached.
           if(sess == null || GlobalUser.get() == null)
               return false;
           // The cast to XDOPrincipal has the same requirement as in suspendScheduledReport.
           boolean bRet = impl.executeDeleteScheduledReportHistory(scheduledJobID, ((XDOPrincipal)GlobalUser.get()).getName());
           if(sess != null)
   			sess.logout();
   		return bRet;
       }
       
    /**
     * Method to create a report in the catalog from template and XLIFF data
     * 
     * @param reportName
     * @param folderAbsolutePathURL
     * @param templateFileName
     * @param templateData
     * @param xliffFileName
     * @param xliffData
     * @param updateFlag
     * @return String
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "createReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.CreateReport")
    @ResponseWrapper(localName = "createReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.CreateReportResponse")
    @WebResult(name = "createReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    public String createReport(@WebParam(name = "reportName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportName, 
                               @WebParam(name = "folderAbsolutePathURL", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String folderAbsolutePathURL, 
                               @WebParam(name = "templateFileName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateFileName, 
                               @WebParam(name = "templateData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] templateData,
							   @WebParam(name = "XLIFFFileName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String xliffFileName,
	                           @WebParam(name = "XLIFFData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] xliffData,			   
							   @WebParam(name = "updateFlag", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")boolean updateFlag)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Creates a report from uploaded template and XLIFF content under the caller's session.
		Logger.log("PublicReportWSSService::createReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// Here the session is the last argument, after the seven request values, whereas the read
		// operations above pass it first; the template and XLIFF arrays go through unchecked and
		// may be null.
		String bRetStr = impl.executeCreateReport(reportName, folderAbsolutePathURL, templateFileName, templateData, xliffFileName, xliffData, updateFlag, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRetStr;
    }    
       
    /**
     * Method to update the definition of an existing report
     * 
     * @param reportAbsPath
     * @param newReportDefn
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
       
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateReportDefinitionRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateReportDefinitionResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateReportDefinition/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateReportDefinition/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateReportDefinition/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "updateReportDefinition", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UpdateReportDefinition")
    @ResponseWrapper(localName = "updateReportDefinitionResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UpdateReportDefinitionResponse")
    @WebResult(name = "updateReportDefinitionReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
    public boolean updateReportDefinition(@WebParam(name = "reportAbsPath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsPath, 
                               @WebParam(name = "newReportDefn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")ReportDefinition newReportDefn)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Authenticates, forwards the new definition and returns the delegate's verdict.
		Logger.log("PublicReportWSSService::updateReportDefinition Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// Path, definition and session go to executeUpdateReportDefinition, and its boolean result
		// is returned unchanged.
		boolean bRet = impl.executeUpdateReportDefinition(reportAbsPath, newReportDefn, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRet;
    }  
    
    /**
	 * Method to create report folder
     * 
     * @param folderAbsolutePath
     * @return String
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
	 * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportFolderRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportFolderResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportFolder/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportFolder/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/createReportFolder/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "createReportFolder", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.CreateReportFolder")
    @ResponseWrapper(localName = "createReportFolderResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.CreateReportFolderResponse")
    @WebResult(name = "createReportFolderReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String createReportFolder(@WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String folderAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Creates a catalog folder for the impersonated user.
		Logger.log("PublicReportWSSService::createReportFolder Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// The folder path is forwarded unchecked with the session last; the returned string is
		// whatever the delegate reports.
		String bRetStr = impl.executeCreateReportFolder(folderAbsolutePath, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRetStr;
    }    
       
    /**
	 * Method to upload template byte[] data for defined reportAbsolutePath 
     * 
     * @param reportAbsolutePath
     * @param templateName
     * @param templateType
	 * @param locale
     * @param templateData
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
	 * @throws OperationFailedException_Exception
     */
   
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadTemplateForReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadTemplateForReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadTemplateForReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadTemplateForReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadTemplateForReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "uploadTemplateForReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadTemplateForReport")
    @ResponseWrapper(localName = "uploadTemplateForReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadTemplateForReportResponse")
    @WebResult(name = "uploadTemplateForReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean uploadTemplateForReport(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath, 
										   @WebParam(name = "templateName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateName,
										   @WebParam(name = "templateType", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateType,
										   @WebParam(name = "locale", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String locale, 
										   @WebParam(name = "templateData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] templateData)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception

    {
		// Uploads a template into an existing report under the caller's session.
		Logger.log("PublicReportWSSService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// Name, type, locale and bytes are forwarded in that order with the session last, and no
		// value is validated here.
		boolean bRet = impl.executeUploadTemplateForReport(reportAbsolutePath, templateName, templateType, locale, templateData, sess);
        if(sess != null)
        {
			sess.logout();
        }
		return bRet;	         
    }

    /**
	 * Method to update template byte[] data for defined reportAbsolutePath and templateName
     * 
     * @param reportAbsolutePath
     * @param templateName
     * @param locale
     * @param templateData
     * @throws InvalidParametersException_Exception,AccessDeniedException_Exception,OperationFailedException_Exception
	 * @return true if success
     */
   
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateTemplateForReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateTemplateForReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateTemplateForReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateTemplateForReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/updateTemplateForReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "updateTemplateForReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UpdateTemplateForReport")
    @ResponseWrapper(localName = "updateTemplateForReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UpdateTemplateForReportResponse")
    @WebResult(name = "updateTemplateForReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean updateTemplateForReport(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath, 
										   @WebParam(name = "templateName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateName,
										   @WebParam(name = "locale", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String locale, 
										   @WebParam(name = "templateData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] templateData)
				throws AccessDeniedException_Exception, InvalidParametersException_Exception, OperationFailedException_Exception

    {
		// Replaces template content for a report; authentication happens before the update is
		// attempted.
		Logger.log("PublicReportWSSService::updateTemplateForReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // Unlike uploadTemplateForReport no template type is passed; the delegate receives path,
        // name, locale, bytes and session.
        boolean bRet = impl.executeUpdateTemplateForReport(reportAbsolutePath, templateName, locale, templateData, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRet;
	         
    }
   
   /**
	* Method to remove template byte[] data for defined reportAbsolutePath and templateFileName
    * 
    * @param reportAbsolutePath
    * @param templateFileName
    * @throws InvalidParametersException_Exception
    * @throws AccessDeniedException_Exception
	* @throws OperationFailedException_Exception
    */
   
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/removeTemplateForReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/removeTemplateForReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/removeTemplateForReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/removeTemplateForReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/removeTemplateForReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "removeTemplateForReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.RemoveTemplateForReport")
    @ResponseWrapper(localName = "removeTemplateForReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.RemoveTemplateForReportResponse")
    @WebResult(name = "removeTemplateForReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean removeTemplateForReport(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath, 
										   @WebParam(name = "templateFileName", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String templateFileName)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception

    {
		// Removes a template file from a report under the caller's session.
		Logger.log("PublicReportWSSService::removeTemplateForReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
	    // The template file name is forwarded as given, and the delegate decides how a name that
	    // matches nothing is reported.
	    boolean bRet = impl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRet;
	}
   
   /**
    * Method to upload chunk XML report data into a temporary file
    * 
    * @param fileID
    * @param reportDataChunk
	* @param reportRawDataChunk
    * @return String
	* @throws OperationFailedException_Exception
    */
   
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportDataChunkRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportDataChunkResponse", fault = @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportDataChunk/Fault/OperationFailedException"))
    @RequestWrapper(localName = "uploadReportDataChunk", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadReportDataChunk")
    @ResponseWrapper(localName = "uploadReportDataChunkResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadReportDataChunkResponse")
    @WebResult(name = "uploadReportDataChunkReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String uploadReportDataChunk(@WebParam(name = "fileID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String fileID, 
							            @WebParam(name = "reportDataChunk", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] reportDataChunk,
										@WebParam(name = "reportRawDataChunk", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportRawDataChunk)
						throws OperationFailedException_Exception
    {
		// Appends one chunk of report data to a temporary file and returns the file's name so
		// later chunks and downloads can refer to it; the delegate is not used.
		Logger.log("PublicReportWSSService::uploadReportDataChunk Service BEGIN", Logger.STATEMENT);
		try
		{
			// The session only confirms the caller can be impersonated and is closed immediately;
			// nothing in the upload below uses it.
			ServerSession sess = authenticateUser();
			if(sess != null)
				sess.logout();
		}catch(AccessDeniedException_Exception ade)
		{
			// Authentication problems are rethrown as OperationFailedException_Exception because
			// that is the only fault this operation declares.
			Logger.log("PublicReportWSSService::uploadReportDataChunk Failed: "+ade, Logger.EXCEPTION);
			throw new OperationFailedException_Exception(ade);
		}
		// file is set only on the first-chunk path; afterwards only fileName matters, since the
		// write below rebuilds the path from the temp directory and the name.
		File file = null;
		String fileName = null;
		// A non-empty fileID continues an upload started by an earlier call; null or "" starts a
		// new temporary file.
		if(fileID!=null&&!fileID.equals("")){
			// the file ID must name a file directly inside the temp directory
			if(fileID.contains("/") || fileID.contains("\\") || fileID.contains("..")){
				throw new OperationFailedException_Exception("PublicReportWSSService::uploadReportDataChunk Failed: invalid fileID ["+fileID+"]");
			}
			// A continuation uses the client's ID verbatim as the file name, so it must be a value
			// an earlier call returned; an ID that passes the checks but names no existing file
			// starts a new file in append mode below.
			fileName = fileID;
			Logger.log("PublicReportWSSService::uploadReportDataChunk countinuing uploading XML Report Data Chunk", Logger.STATEMENT);
        }else{
			try
			{
				// Creates the file that will collect the chunks; an IOException here is wrapped as
				// OperationFailedException_Exception before anything is scanned or written.
				file = TemporaryStorage.getFile();
                // Only the bare name is kept and later returned to the client as the file ID.
                fileName = file.getName();
				Logger.log("PublicReportWSSService::uploadReportDataChunk the first chunk of XML Report Data", Logger.STATEMENT);
			}catch(IOException ioe)
			{
				Logger.log("PublicReportWSSService::uploadReportDataChunk Failed: "+ioe, Logger.ERROR);
				throw new OperationFailedException_Exception(ioe);
			}
        }
		
		
		// The label identifies the temporary file in the scan call and in the exception logs
		// below.
		String path = "object abs path: "+fileName;
		try {
			// get message from scan
			byte[] scanData = (reportRawDataChunk!=null&&!reportRawDataChunk.equals("")) ? reportRawDataChunk.getBytes(StandardCharsets.UTF_8) : reportDataChunk;
			// The scan runs before the file is opened, so content it rejects never reaches the
			// temporary file.
			Message message = util.scan(scanData, path);
			// A null message lets the chunk through, as does code type 1; any other code type
			// rejects the chunk with a fault before anything is written.
			if (message != null && message.getCodeType() != 1){
				Logger.log((Object) this, message.getCode() + ": " +
						message.getLogMessage(), Logger.EXCEPTION);
				Logger.log((Object) this, path, Logger.EXCEPTION);
				// The fault text carries the message code and its getMessage text, while the log
				// lines above record its log message and the path label.
				throw new OperationFailedException_Exception(message.getCode() + ": " + message.getMessage());
			}
		} catch (oracle.xdo.webservice.exception.OperationFailedException e) {
			// The scan's own checked OperationFailedException is rethrown as the declared fault
			// type with the same message text.
			Logger.log((Object) this, e.getMessage(), Logger.EXCEPTION);
			throw new OperationFailedException_Exception(e.getMessage());
		}

		// The message mentions zipping, but this method writes the chunk bytes as they arrive
		// without compressing them.
		if (Logger.isEnabled(Logger.STATEMENT))
			Logger.log("Passed-in to zip reportDataChunk", Logger.STATEMENT); 
		
        // The path is formed by plain concatenation, so the file lands inside the directory only
        // if the value from getTempDirectory ends with a separator.
        String s_tempDir = TemporaryStorage.getTempDirectory();

		FileOutputStream fout = null;
		try
		{	
			// Append mode adds each chunk to the end of the file, so chunks must be sent one at a
			// time in order; a name that does not yet exist is created empty before writing.
			fout = new FileOutputStream(s_tempDir + fileName, true);
			if(fout != null)
			{
				// When both inputs are provided only the raw string is written; when neither has
				// content nothing is written, but the file has still been opened and created, and
				// its name is returned.
				if(reportRawDataChunk!=null&&!reportRawDataChunk.equals("")){
					fout.write(reportRawDataChunk.getBytes("UTF-8"));
				}else if(reportDataChunk != null && reportDataChunk.length>0)
				{
					fout.write(reportDataChunk);
				}
				// The explicit flush and close run on the normal path; the finally block closes
				// the stream again through IOUtil.
				fout.flush();
				fout.close();
			}
		}catch(IOException ioe)
		{
			Logger.log("PublicReportWSSService::uploadReportDataChunk Failed: "+ioe, Logger.ERROR);
			throw new OperationFailedException_Exception(ioe);
		} finally
		{
			// Runs on every exit from the try, so the stream is closed even when a write throws.
			IOUtil.closeOutputStream(fout);
		}
		// For a first chunk this is the newly created name, which the client passes as fileID to
		// later uploads and to downloadReportDataChunk.
		return fileName;
    }    
    
    /**
     * Method to download chunk report byte[] data
     * 
     * @param fileID
     * @param beginIdx
     * @param size
     * @throws OperationFailedException_Exception
     */

    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportDataChunkRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportDataChunkResponse", fault = @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportDataChunk/Fault/OperationFailedException"))
    @RequestWrapper(localName = "downloadReportDataChunk", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DownloadReportDataChunk")
    @ResponseWrapper(localName = "downloadReportDataChunkResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DownloadReportDataChunkResponse")
    @WebResult(name = "downloadReportDataChunkReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public ReportDataChunk downloadReportDataChunk(@WebParam(name = "fileID", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String fileID,
										 @WebParam(name = "beginIdx", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")int beginIdx,
										 @WebParam(name = "size", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")int size)
						throws OperationFailedException_Exception
    {
		// Returns one slice of a temporary file, starting at beginIdx and at most size bytes long,
		// together with the offset for the next call or -1 at the end.
		Logger.log("PublicReportWSSService::downloadReportDataChunk Service BEGIN", Logger.STATEMENT);
		try
		{
			// A null session is turned into AccessDeniedException_Exception inside the try so the
			// catch below reports it the same way as a failed impersonation; a real session is
			// closed immediately because nothing below uses it.
			ServerSession sess = authenticateUser();
			if(sess == null)
				throw new AccessDeniedException_Exception("PublicReportWSSService::downloadReportDataChunk failed: user is not authenticated");
			sess.logout();
		}catch(AccessDeniedException_Exception ade)
		{
			// Access problems become OperationFailedException_Exception, the only fault this
			// operation declares.
			Logger.log("PublicReportWSSService::downloadReportDataChunk Failed: "+ade, Logger.EXCEPTION);
			throw new OperationFailedException_Exception(ade);
		}	
		// the file ID must name a file directly inside the temp directory
		if(fileID!=null && (fileID.contains("/") || fileID.contains("\\") || fileID.contains(".."))){
			// A null fileID passes this check; the concatenation below then turns it into a file
			// literally named "null" in the temp directory.
			throw new OperationFailedException_Exception("PublicReportWSSService::downloadReportDataChunk Failed: invalid fileID ["+fileID+"]");
		}
		// Declared outside the try so the finally block can close the stream on every exit path.
		FileInputStream fin = null;
		String s_tempDir = TemporaryStorage.getTempDirectory();
		// Every response echoes the fileID, so the client can keep passing the same value back for
		// later chunks.
		ReportDataChunk dataChunk = new ReportDataChunk();
		dataChunk.setReportDataFileID(fileID);
		try
		{
			// The file is reopened from its start on each call; the position comes only from
			// beginIdx, so no read state is kept between calls.
			fin = new FileInputStream(s_tempDir + fileID);
			// On a freshly opened FileInputStream, available() gives the remaining byte count, so
			// 0 means an empty file; the response then carries no data and offset -1, the same end
			// marker used below.
			if(fin.available() == 0)
			{
				dataChunk.setReportDataChunk(null);
			    dataChunk.setReportDataOffset(-1);
				return dataChunk;
            }
			// The skip result is not checked; skipping past the end leaves available() at 0, which
			// makes the buffer below zero-length.
			fin.skip(beginIdx);
			// Buffer length is the smaller of the remaining bytes and size. Example: a 1000-byte
			// file read with size 400 yields 400, 400 and then 200 bytes for beginIdx 0, 400 and
			// 800. A negative size makes the comparison false, so new byte[size] throws
			// NegativeArraySizeException.
			byte[] fbuffer = new byte[(fin.available()<size? fin.available():size)];
			// count is the number of bytes read into the buffer, and 0 when the buffer has zero
			// length.
			int count = fin.read(fbuffer);
			dataChunk.setReportDataChunk(fbuffer);
			fin.close();
			// A -1 from read marks end of stream; it is reported like a short read, but without
			// closing the temporary file.
			if(count == -1)
			{
				dataChunk.setReportDataOffset(-1);
            }else if(count < size)
			{
				// A short read means the data ran out before size bytes: in the example, beginIdx
				// 800 gives count 200, which is below 400, so offset -1 is returned and the file
				// is handed to TemporaryStorage.close. A zero-length buffer from reading past the
				// end also lands here when size is positive.
				dataChunk.setReportDataOffset(-1);
				if(fileID!=null&&!fileID.equals("")){
	                // Closing happens only on this short-read path; when the file length is an
	                // exact multiple of size, say 800 bytes with size 400, the second chunk is
	                // full and gets offset 800, and the following call ends through the empty-file
	                // branch above, which does not call close.
	                TemporaryStorage.close(fileID);
                }
            }else{
				// A full chunk: the next beginIdx is the current one plus size, for example 0 +
				// 400 = 400. With size 0, count 0 is not less than size, so the offset repeats
				// beginIdx and the download does not advance.
				dataChunk.setReportDataOffset(beginIdx+size);
			}
			return dataChunk;
		}catch(FileNotFoundException fne)
		{
			// The file-not-found case is reported with the fileID in the fault message, and its
			// stack trace also goes to standard error.
			fne.printStackTrace();
			throw new OperationFailedException_Exception("PublicReportWSSService::downloadReportDataChunk Failed: due to File ["+fileID+"] Not Found - ",fne);
        }catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw new OperationFailedException_Exception("PublicReportWSSService::downloadReportDataChunk Failed: due to ",ioe);
		}
        finally
		{
			// Closes the stream on every exit, including the early return for an empty file, which
			// skips the explicit close above.
			IOUtil.closeInputStream(fin);
        }	
    }
       
    /**
     * Method to upload  object to catalog (used in upload single common template)
     * 
     * @param objectPathURL
     * @param objectType
     * @param objectZippedData
     * @return String
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportObjectRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportObjectResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportObject/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportObject/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/uploadReportObject/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "uploadReportObject", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadReportObject")
    @ResponseWrapper(localName = "uploadReportObjectResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.UploadReportObjectResponse")
    @WebResult(name = "uploadReportObjectReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String uploadReportObject(@WebParam(name = "reportObjectAbsolutePathURL", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String objectPathURL, 
                                     @WebParam(name = "objectType", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String objectType, 
                                     @WebParam(name = "objectZippedData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] objectZippedData)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Uploads an object to the catalog under the caller's session.
		Logger.log("PublicReportWSSService::uploadReportObject Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// The path, type and zipped bytes are forwarded unchecked with the session last; the
		// returned string is passed back as the result.
		String bRetStr = impl.uploadReportObject(objectPathURL, objectType, objectZippedData, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRetStr;
    }
    
	/**
	 * Method to delete object from report catalog
     * 
     * @param reportAbsolutePath
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
	 * @throws OperationFailedException_Exception
     */
    
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteReportResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteReport/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteReport/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteReport/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "deleteReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteReport")
    @ResponseWrapper(localName = "deleteReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteReportResponse")
    @WebResult(name = "deleteReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean deleteReport(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Deletes a report for the impersonated user.
		Logger.log("PublicReportWSSService::deleteReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // Only the path and session are forwarded, and the delegate's boolean is returned
        // unchanged after logout.
        boolean bRet = impl.executeDeleteReport(reportAbsolutePath, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRet;
    }

    /**
     * Method to delete folder from report catalog
     * 
     * @param folderAbsolutePath
     * @return boolean
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */

    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteFolderRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteFolderResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteFolder/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteFolder/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/deleteFolder/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "deleteFolder", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteFolder")
    @ResponseWrapper(localName = "deleteFolderResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DeleteFolderResponse")
    @WebResult(name = "deleteFolderReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public boolean deleteFolder(@WebParam(name = "folderAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String folderAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Deletes a folder for the impersonated user, in the same way as deleteReport.
		Logger.log("PublicReportWSSService::deleteFolder Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
        // Whether a non-empty folder can be removed is decided by executeDeleteFolder; this method
        // only forwards path and session.
        boolean bRet = impl.executeDeleteFolder(folderAbsolutePath, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRet;
    }

    /**
     * Method to download report object byte[] data for defined reportAbsolutePath
     * @param reportAbsolutePath
     * @return byte[]
     * @throws InvalidParametersException_Exception
     * @throws AccessDeniedException_Exception
     * @throws OperationFailedException_Exception
     */
       
    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportObjectRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportObjectResponse", fault = { 
        @FaultAction(className = InvalidParametersException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportObject/Fault/InvalidParametersException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportObject/Fault/AccessDeniedException"), 
        @FaultAction(className = OperationFailedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/downloadReportObject/Fault/OperationFailedException") 
    })
    @RequestWrapper(localName = "downloadReportObject", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DownloadReportObject")
    @ResponseWrapper(localName = "downloadReportObjectResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.DownloadReportObjectResponse")
    @WebResult(name = "downloadReportObjectReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public byte[] downloadReportObject(@WebParam(name = "reportAbsolutePath", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")String reportAbsolutePath)
					throws InvalidParametersException_Exception, AccessDeniedException_Exception, OperationFailedException_Exception
    {
		// Returns the stored bytes of a catalog object for the caller.
		Logger.log("PublicReportWSSService::downloadReportObject Service BEGIN", Logger.STATEMENT);
		ServerSession sess = authenticateUser();
		// The byte array from executeDownloadReport becomes the SOAP result without changes.
		byte[] bRetBytes = impl.executeDownloadReport(reportAbsolutePath, sess);
        if(sess != null)
        {
			sess.logout();
        }
        return bRetBytes;
    }
   
     /**
     * Method for submitting report to run
     * @param submitReportData
     * @param appParams
     * @return String requestID
     * @throws SchedulingException_Exception
     * @throws AccessDeniedException_Exception
     */

    @WebMethod
    @Action(input = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/submitReportRequest", output = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/submitReportResponse", fault = { 
        @FaultAction(className = SchedulingException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/submitReport/Fault/SchedulingException"), 
        @FaultAction(className = AccessDeniedException_Exception.class, value = "http://xmlns.oracle.com/oxp/service/PublicReportService/PublicReportWSSService/submitReport/Fault/AccessDeniedException") 
    })
    @RequestWrapper(localName = "submitReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.SubmitReport")
    @ResponseWrapper(localName = "submitReportResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", className = "oracle.xdo.webservice.jrf.SubmitReportResponse")
    @WebResult(name = "submitReportReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
	public String submitReport(@WebParam(name = "submitReportData", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")byte[] submitReportData,@WebParam(name = "appParams", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService") String appParams)
					throws SchedulingException_Exception, AccessDeniedException_Exception
    {
		// Submits a report for running; it declares SchedulingException_Exception rather than the
		// fault types used by the catalog operations.
		Logger.log("PublicReportWSSService::submitReport Service BEGIN", Logger.STATEMENT);
		ServerSession sess = null;
        // Chooses the authentication overload by the same rule as runReport: non-empty appParams
        // selects the overload that may impersonate with parsed properties.
        if(appParams!=null&&!appParams.equals("")){
            sess = authenticateUser(appParams);
        }else{
            sess = authenticateUser();
        }
        
        // An empty or null appParams yields an empty, non-null Properties here, as explained in
        // runReport.
        Properties props = translateAppParams(appParams);
        // The session is not passed, so it serves only to authenticate the caller; the raw
        // submitReportData bytes and the parsed properties are all the delegate receives.
        String bRetStr = impl.executiveSubmitReport(submitReportData, props);
        if(sess != null)
        {
			sess.logout();
        }
        return bRetStr;
    }

    
    /**
     * Method to authenticate user based on the principal
     * @return ServerSession
     * @throws AccessDeniedException_Exception
     */ 
    
    private ServerSession authenticateUser() throws AccessDeniedException_Exception
    {
		// Impersonates the current JAAS principal through admin credentials and returns the
		// resulting session, or null when no principal or repository is found.
		Logger.log("PublicReportWSSService::authenticateUser Service BEGIN", Logger.STATEMENT);
		// The start time is used only for the elapsed-time log line below.
		Long startTm = System.currentTimeMillis();
       
			// Checked on every call; when GlobalContext reports it is not initialized, the
			// registered ReInitializeService re-runs initialization before the repository is
			// looked up.
			if(!GlobalContext.isInitilized())
			{		
				// These progress messages are written only when Logger.isEnabled(2) returns true.
				if(Logger.isEnabled(2))
				{
					Logger.log((Object)this, "Application not yet initialize", 2);
					Logger.log((Object)this, "Re-initialization start", 2);
				}
				// The service comes from the factory singleton, and reinit runs synchronously
				// before authentication continues.
				ReInitializeService service = ReInitializeServiceFactory.getInstance().getService();
				service.reinit();
				if(Logger.isEnabled(2))
				{
					Logger.log((Object)this, "Re-initialization completed", 2);
				}	
			}
			
		ServerSession sess = null;
	
		// A null repository is not an error here; it simply leaves the session null.
		Repository repository = RepositoryFactory.getInstance().getRepository();
		// The name comes from the JAAS Subject; the SOAP request itself carries no credentials
		// that this method reads.
		String username = extractPrincipal();
		try
        {
			// All three conditions must hold before impersonation is attempted: a repository, a
			// non-null name, and a name that is not empty.
			if(repository != null && username != null && !username.equals("") )
			{
				Logger.log("PublicReportWSSService::authenticateUser - principal ---", Logger.STATEMENT);
				// The session is opened with the admin username and password from util while
				// acting as the caller's name; the caller's own password is never handled in this
				// method.
				sess = repository.impersonate(util.getAdminUsername(), util.getAdminPassword(), username);
            }
			// Elapsed milliseconds, narrowed to int for the log line and not used for any
			// decision.
			Long endTm = System.currentTimeMillis();
			Long elapseTm = endTm - startTm;
			Logger.log("PublicReportWSSService::authenticateUser successfully for user ["+username+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
			Logger.log("ServerSession = "+sess, Logger.STATEMENT);
        }catch(SecurityException se)
		{
			se.printStackTrace();
			// Only SecurityException is converted into the declared fault, using its localized
			// message; its stack trace is also printed to standard error, and other runtime
			// exceptions from impersonate propagate unchanged.
			throw new AccessDeniedException_Exception(se.getLocalizedMessage());
        }
		// Null when the repository is absent or the principal name is null or empty; no exception
		// marks that case, so each caller either checks for null itself or passes the null on.
		return sess;
    }
    
    /**
     * Method to authenticate user based on the principal
     * @param appParams
     * @return ServerSession
     * @throws AccessDeniedException_Exception
     */ 
    
    private ServerSession authenticateUser(String appParams) throws AccessDeniedException_Exception
    {
		// Like the no-argument overload, but when appParams parses into a non-null Properties it
		// impersonates with those properties instead of admin credentials.
		Logger.log("PublicReportWSSService::authenticateUser Service BEGIN with App Params", Logger.STATEMENT);
		Long startTm = System.currentTimeMillis();
       
			// Same lazy re-initialization check as in the no-argument overload, performed before
			// the repository is looked up.
			if(!GlobalContext.isInitilized())
			{		
				if(Logger.isEnabled(2))
				{
					Logger.log((Object)this, "Application not yet initialize", 2);
					Logger.log((Object)this, "Re-initialization start", 2);
				}
				ReInitializeService service = ReInitializeServiceFactory.getInstance().getService();
				service.reinit();
				if(Logger.isEnabled(2))
				{
					Logger.log((Object)this, "Re-initialization completed", 2);
				}	
			}
			
		ServerSession sess = null;
	
		Repository repository = RepositoryFactory.getInstance().getRepository();
		String username = extractPrincipal();
		// Callers pass only non-empty strings here, yet the result can still be null: "^" or "^^"
		// split into no parts, so no map is created. Any other non-empty string gives a map,
		// possibly empty, as for "abc", which has no "=".
		Properties props = translateAppParams(appParams);
		try
        {
			// A non-null map, even an empty one, selects the properties route, so impersonate
			// receives the user name and properties without the admin credentials.
			if(repository != null && username != null && !username.equals("") && props!=null)
			{
				Logger.log("PublicReportWSSService::authenticateUser - principal with appParams ["+props+"] ---", Logger.STATEMENT);
				sess = repository.impersonate(username, props);
            }else if(repository != null && username != null && !username.equals("") )
            {
                // Reached only when the parsed map is null, for example appParams "^", which makes
                // this call behave like the no-argument overload.
                Logger.log("PublicReportWSSService::authenticateUser - principal without appParams ["+props+"] ---", Logger.STATEMENT);
                sess = repository.impersonate(util.getAdminUsername(), util.getAdminPassword(), username);
            }
			Long endTm = System.currentTimeMillis();
			Long elapseTm = endTm - startTm;
			Logger.log("PublicReportWSSService::authenticateUser successfully for user ["+username+"] END --- Elapse Time = " + elapseTm.intValue(), Logger.STATEMENT);
			Logger.log("ServerSession = "+sess, Logger.STATEMENT);
        }catch(SecurityException se)
		{
			se.printStackTrace();
			throw new AccessDeniedException_Exception(se.getLocalizedMessage());
        }
		return sess;
    }
    
    /**
     * Method to extract the current principal via JAAS from WebLogic Server
     * @return String
     */
    
    private String extractPrincipal() 
    {
		// Returns the name of the current Subject's principal, preferring a WLSUserImpl, or null
		// when there is none.
		String principal_name = null;
		// Reads the Subject bound to the current access control context; it is null when the call
		// runs without one, and the method then returns null.
		Subject subject = Subject.getSubject(AccessController.getContext());                
		Logger.log("######SUBJECTINFO DISPLAY*****-----> subject:  " + subject, Logger.STATEMENT);
		if(subject!=null)
		{
			Set<Principal> pris = subject.getPrincipals();
			Principal principal = null;
			// An empty principal set also leaves the name null.
			if(!pris.isEmpty())
			{
				for(Iterator<Principal> iter = pris.iterator(); iter.hasNext(); )
				{
					// The name is overwritten on each pass, so when no WLSUserImpl is present the
					// result is the name of whichever principal the iterator yields last, an order
					// the Set interface does not fix.
					principal = iter.next();
					principal_name = principal.getName();
					Logger.log("Principal Class = " + principal.getClass(), Logger.STATEMENT);
					// The first WLSUserImpl ends the loop, so its name is returned even if other
					// principals follow it in iteration order.
					if(principal instanceof WLSUserImpl)
					{
						break;
					}
				}
			}
		}
		// The chosen name, or null, is logged at STATEMENT level before being returned.
		Logger.log("Principal = [" + principal_name + "]", Logger.STATEMENT);
		return principal_name;
    }
	
    /**
     * Method to translate the AppParams as following logic:
     * -- Normal App Param is List<ParamNameValue> paramNameValues defined in ReportRequest
     * --- AppParams Rules:
     * ---- AppParams should be packed into single String
     * ---- AppParams packed as 'Name1=Value1^Name2=Value2^...' format
     *
     * @param appParams
     * @return Properties translated from String appParams
     *
     */

    private Properties translateAppParams(String appParams)
    {
		// Turns "Name1=Value1^Name2=Value2" into a Properties with keys Name1 and Name2, returning
		// null only when the split yields no parts.
		Properties props = null;
		String[] params = null;
        // null is replaced by "", so null and "" give the same result, an empty non-null map.
        if(appParams==null){
            appParams = "";
        }
        // The caret is escaped because split takes a regular expression and a bare ^ is an anchor;
        // split also drops trailing empty parts, so "a=1^" gives one part and "^" gives none.
        params = appParams.split("\\^");
        for(int i=0; i<params.length; i++){
            // The map is created on the first part only, so it stays null exactly when split
            // returned no parts; any input that yields a part, "" included, produces a non-null
            // map.
            if(props==null){
                props = new Properties();
            }
            // Only parts with exactly one "=" are kept: "a=b=c" splits into three pieces and is
            // dropped, "a=" shrinks to one piece and is dropped, while "=b" gives two pieces and
            // is stored under the empty key.
            String[] temp = params[i].split("=");
            if(temp!=null&&temp.length==2){
                // put replaces an existing key, so "A=1^A=2" keeps the value 2; keys and values
                // keep any surrounding spaces because nothing is trimmed.
                props.put(temp[0], temp[1]);
            }
        }
        // The parsed map is printed to standard output on every call, outside the Logger.
        System.out.println("Translate from AppParams to Properties = "+props);

        // authenticateUser(String) relies on the null result to fall back to its admin-credential
        // route, while runReport and submitReport pass the map on as it is.
        return props;
    }
}
