/*
 * Exposes scheduled-report job operations as a SOAP web service. Every operation except
 * scheduleReport first calls authenticateUser, which takes the caller's principal from the current
 * access-control context and opens a repository session by impersonating that principal with admin
 * credentials from WSUtil. Only after that call succeeds does the operation delegate to the shared
 * ScheduleServiceImpl. The history, output and delivery lookups then copy the implementation's
 * array-backed results into this package's list types. The WSUtil and ScheduleServiceImpl
 * instances are created once in the constructor and reused by every call on the instance.
 */
package oracle.xdo.webservice.jrf.scheduler;

import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.security.auth.Subject;
import javax.xml.ws.BindingType;

import oracle.webservices.annotations.PortableWebService;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Repository;
import oracle.xdo.server.RepositoryFactory;
import oracle.xdo.server.ServerSession;
import oracle.xdo.webservice.ScheduleRequest;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.scheduler.JobFilterProperties;
import oracle.xdo.webservice.scheduler.JobInfo;
import oracle.xdo.webservice.scheduler.ScheduleServiceImpl;
import oracle.xdo.webservice.util.WSUtil;

import weblogic.security.principal.WLSUserImpl;

@PortableWebService(serviceName = "ScheduleReportWSSService", portName = "ScheduleReportWSSService", name = "ScheduleReportWSSService", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
@BindingType("http://www.w3.org/2003/05/soap/bindings/HTTP/")
public class ScheduleReportWSSService {
	
  /**
   * Holds the source of the admin username and password that authenticateUser passes to
   * repository.impersonate.
   */
  private WSUtil util = null;
  /**
   * Receives every job operation once the caller has a session; the web-facing methods only log,
   * authenticate and, where needed, convert its result.
   */
  private ScheduleServiceImpl impl = null;
  
  /**
   * Both collaborators are built eagerly, so the fields are non-null before any web method can
   * run.
   */
  public ScheduleReportWSSService() {
    util = new WSUtil();
    impl = new ScheduleServiceImpl();
  }
  
  /**
   * getReportHistoryInfo
   * @param jobInstanceID
   * @return JobInfo
   */
  @WebResult(name = "getReportHistoryInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getReportHistoryInfo")
	public JobInfo getReportHistoryInfo(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			int jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getReportHistoryInfo Service BEGIN",
	           Logger.STATEMENT);
		// Authentication must come before delegation: if it throws AccessDeniedException, impl is
		// never reached. The returned session is not used here; the call works only as a gate.
		authenticateUser();
		// The int parameter is passed straight to the implementation, unlike most other operations
		// here, which take the job id as a String.
		return impl.getReportHistoryInfo(jobInstanceID);
	}
	
	/**
	 * getAllScheduledReportHistoryInfo
	 * @param jobInstanceID
	 * @param filter
	 * @param beginIdx
	 * @return JobInfosList
	 */
	@WebResult(name = "getAllScheduledReportHistoryInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getAllScheduledReportHistoryInfo")
	public JobInfosList getAllScheduledReportHistoryInfo(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			Integer jobInstanceID, 
			@WebParam(name = "filter", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			JobFilterProperties filter, 
			@WebParam(name = "beginIdx", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			int beginIdx) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getAllScheduledReportHistoryInfo Service BEGIN",
	           Logger.STATEMENT);
		// Same gate as the other operations; no job data is read until a session exists for the
		// caller.
		authenticateUser();
		// Only filter and beginIdx reach the implementation. The fully qualified type is the
		// implementation's list, which shares its simple name with the list type this method
		// returns.
		oracle.xdo.webservice.scheduler.JobInfosList jobInfos_lst = 
			impl.getAllScheduledReportHistoryInfo(filter, beginIdx);
		// Yields null, not an empty list, when the implementation found no jobs.
		return convertJobInfosList(jobInfos_lst);
	}
	
	/**
	 * getScheduledReportOutputInfo
	 * @param jobInstanceID
	 * @return JobOutputsList
	 */
	@WebResult(name = "getScheduledReportOutputInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getScheduledReportOutputInfo")
	public JobOutputsList getScheduledReportOutputInfo(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getScheduledReportOutputInfo Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		oracle.xdo.webservice.scheduler.JobOutputsList jobOutputs_lst = 
			impl.getScheduledReportOutputInfo(jobInstanceID);
		// A null or empty output array from the implementation becomes a null response.
		return convertJobOutputsList(jobOutputs_lst);
	}
	
	/**
	 * getDocumentData
	 * @param jobOutputID
	 * @return document bytes
	 */
	@WebResult(name = "getDocumentData", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getDocumentData")
	public byte[] getDocumentData(
			@WebParam(name = "jobOutputID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobOutputID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getDocumentData Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		// The document bytes come back from the implementation unchanged.
		return impl.getDocumentData(jobOutputID);
	}
	
	/**
	 * getXMLData
	 * @param jobInstanceID
	 * @return XML data bytes
	 */
	@WebResult(name = "getXMLData", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getXMLData")
	public byte[] getXMLData(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getXMLData Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		return impl.getXMLData(jobInstanceID);
	}
	
	/**
	 * resendScheduledReport
	 * @param jobOutputID
	 * @return boolean
	 */
	@WebResult(name = "resendScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "resendScheduledReport")
	public boolean resendScheduledReport(
			@WebParam(name = "jobOutputID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobOutputID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::resendScheduledReport Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		// The boolean result of the resend is passed through from the implementation as is.
		return impl.resendScheduledReport(jobOutputID);
	}
	
	/**
	 * deleteJobHistory
	 * @param jobInstanceID
	 * @return boolean
	 */
	@WebResult(name = "deleteJobHistory", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "deleteJobHistory")
	public boolean deleteJobHistory(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::deleteJobHistory Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		return impl.deleteJobHistory(jobInstanceID);
	}
	
	/**
	 * purgeJobHistory
	 * @param jobInstanceID
	 * @return boolean
	 */
	@WebResult(name = "purgeJobHistory", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "purgeJobHistory")
	public boolean purgeJobHistory(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::purgeJobHistory Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		// Delegates to a separate implementation method from deleteJobHistory, so the two
		// operations can behave differently downstream.
		return impl.purgeJobHistory(jobInstanceID);
	}
	
	/**
	 * getScheduledReportDeliveryInfo
	 * @param jobOutputID
	 * @return JobOutputDelivery Info
	 */
	@WebResult(name = "getScheduledReportDeliveryInfo", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "getScheduledReportDeliveryInfo")
	public JobOutputDeliverysList getScheduledReportDeliveryInfo(
			@WebParam(name = "jobOutputID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobOutputID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::getScheduledReportDeliveryInfo Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		oracle.xdo.webservice.scheduler.JobOutputDeliverysList jobOutputDeliverys_lst = 
			impl.getScheduledReportDeliveryInfo(jobOutputID);
		// As with the other list results, an empty delivery array is returned as null.
		return convertJobOutputDeliverysList(jobOutputDeliverys_lst);
	}
	
	/**
	 * scheduleReport - not implemented, always fails
	 * @param scheduleRequest
	 * @param deliveryChannels
	 * @throws OperationFailedException always
	 */
	@WebResult(name = "scheduleReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "scheduleReport")
	public String scheduleReport(
			@WebParam(name = "scheduleRequest", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			ScheduleRequest scheduleRequest,
			@WebParam(name = "deliveryChannels", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			DeliveryChannels deliveryChannels) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::scheduleReport Service BEGIN",
	           Logger.STATEMENT);
		// Throws before authenticateUser runs, so every caller gets OperationFailedException
		// whatever its identity, and neither argument is read.
		throw new OperationFailedException("ScheduleReportWSSService::scheduleReport " +
        							"Service is not implemented"); 
	}
	
	/**
	 * deleteScheduledReport
	 * @param jobInstanceID
	 * @return boolean
	 */
	@WebResult(name = "deleteScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "deleteScheduledReport")
	public boolean deleteScheduledReport(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::deleteScheduledReport Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		// The operation name and the implementation method name differ: deleteScheduledReport maps
		// to deleteSchedule. resume, suspend and cancel follow the same pattern.
		return impl.deleteSchedule(jobInstanceID);
	}
	
	/**
	 * resumeScheduledReport
	 * @param jobInstanceID
	 * @return boolean
	 */
	@WebResult(name = "resumeScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "resumeScheduledReport")
	public boolean resumeScheduledReport(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::resumeScheduledReport Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		return impl.resumeSchedule(jobInstanceID);
	}
	
	/**
	 * suspendScheduledReport
	 * @param jobInstanceID
	 * @return boolean
	 */
	@WebResult(name = "suspendScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "suspendScheduledReport")
	public boolean suspendScheduledReport(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::suspendScheduledReport Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		return impl.suspendSchedule(jobInstanceID);
	}
	
	/**
	 * cancelScheduledReport
	 * @param jobInstanceID
	 * @return result of the cancellation
	 */
	@WebResult(name = "cancelScheduledReport", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
	@WebMethod(operationName = "cancelScheduledReport")
	public String cancelScheduledReport(
			@WebParam(name = "jobInstanceID", targetNamespace = "http://xmlns.oracle.com/oxp/service/ScheduleReportService")
			String jobInstanceID) throws
			AccessDeniedException, InvalidParametersException,
			OperationFailedException {
		Logger.log("ScheduleReportWSSService::cancelScheduledReport Service BEGIN",
	           Logger.STATEMENT);
		authenticateUser();
		// Returns the implementation's String result untouched instead of a boolean like the other
		// schedule-state operations.
		return impl.cancelSchedule(jobInstanceID);
	}
	
	/**
	 * Authenticate user by principal, impersonating it through the admin account
	 * @return session
	 * @throws AccessDeniedException 
	 */
	private ServerSession authenticateUser() throws
		AccessDeniedException {
		
		Logger.log("ScheduleReportWSSService::authenticateUser Service BEGIN",
	           Logger.STATEMENT);
		// Marks the start of the elapsed-time measurement logged on success. For example, start
		// 1000 and end 1250 log an elapse time of 250 ms.
		Long startTm = System.currentTimeMillis();
		ServerSession sess = null;
		Repository repository =
			RepositoryFactory.getInstance().getRepository();

		// The principal is resolved before the try block; a null or empty name is not rejected
		// here but falls through to the sess == null check.
		String username = extractPrincipal();
			        
		try {
			        
			// Impersonation is attempted only when a repository exists and the username is
			// non-null and non-empty. Otherwise sess stays null. For example, a call with no
			// authenticated Subject gives username null and ends in an AccessDeniedException
			// naming user [null].
			if (repository != null && username != null &&
			    !username.equals("")) {
				Logger.log("PublicReportWSSService::authenticateUser - principal ---",
				           Logger.STATEMENT);
				// The admin account logs in and the resulting session acts on behalf of the
				// caller's name. A null return is left for the check below.
				sess =
						repository.impersonate(util.getAdminUsername(),
						                       util.getAdminPassword(),
						                       username);
				        
			}
			
			// This single check covers every non-exception failure: a missing repository, a
			// missing principal, or impersonate returning null. A method that returns normally
			// therefore always returns a non-null session.
			if (sess == null) {
				throw new AccessDeniedException("ScheduleReportWSSService::authenticateUser failure: " +
						"no session could be established for user [" + username + "]");
			}
				
			Long endTm = System.currentTimeMillis();
			// The difference is boxed as a Long and logged through intValue, which keeps only the
			// low 32 bits of the millisecond count.
			Long elapseTm = endTm-startTm;
			Logger.log("PublicReportWSSService::authenticateUser successfully" +
	    	           " for user [" + username + "] END --- Elapse Time = " + elapseTm.intValue(),
	    	           Logger.STATEMENT);
	    	Logger.log("ServerSession = " + sess,
	    			   Logger.STATEMENT);     
			        
		} catch (SecurityException se) {
			// A SecurityException raised inside the try is rethrown as the declared
			// AccessDeniedException carrying its localized message, so web clients see a fault
			// type in the service contract.
			se.printStackTrace();
			throw new AccessDeniedException("ScheduleReportWSSService::authenticateUser failure due to: " +
	    			se.getLocalizedMessage());
	    }
	    
	    return sess;
	}
	
	/**
	 * Reads the Subject bound to the current AccessControlContext and returns a principal name. It
	 * prefers the first WLSUserImpl found; failing that it returns the name of the last principal
	 * iterated; with no Subject or no principals it returns null.
	 */
	private String extractPrincipal() {    
	    String principal_name = null;
	    Subject subject = Subject.getSubject(AccessController.getContext()); 
	    
	    Logger.log("######SUBJECTINFO DISPLAY*****-----> subject:  "  + subject,
		           Logger.STATEMENT);

	    
	    // No Subject is attached when the call runs outside an authenticated context;
	    // principal_name then stays null.
	    if (subject != null) {
	       Set<Principal> pris = subject.getPrincipals();
	       Principal principal = null;
	       
	       // The iteration order is whatever the Subject's principal set provides, so "first" and
	       // "last" refer to that order. For example, with a group principal followed by a
	       // WLSUserImpl the user's name wins. With only group principals, the last group's name
	       // is returned.
	       if (!pris.isEmpty()) {
	           Iterator<Principal> iter = pris.iterator();
	           
	           // stop at the first WebLogic user principal, otherwise keep the last one
	           while (iter.hasNext()) {
	               principal = iter.next();
	               // The name is taken before the type test, so the break leaves principal_name
	               // holding the WLSUserImpl's name rather than the previous principal's.
	               principal_name = principal.getName();
	               Logger.log("Principal Class = " + principal.getClass(),
	           		           Logger.STATEMENT);
	               if (principal instanceof WLSUserImpl) {
	            	  break;
	               }
	           }
	       }
	    }
	    Logger.log("Principal = [" + principal_name + "]",
	    		   Logger.STATEMENT);
	    return principal_name;
	}
	
	/**
	 * A null list, a null array and a zero-length array all produce null instead of an empty
	 * JobInfosList. Otherwise every element is added in array order; getJobInfoList is called
	 * again on each pass rather than cached.
	 */
	private JobInfosList convertJobInfosList(oracle.xdo.webservice.scheduler.JobInfosList jobInfos_lst) {
		if (jobInfos_lst == null || 
			jobInfos_lst.getJobInfoList() == null ||
			jobInfos_lst.getJobInfoList().length <= 0) {
			return null;
		}
		JobInfosList ret_lst = new JobInfosList();
		for (int i=0; i<jobInfos_lst.getJobInfoList().length; i++) {
			ret_lst.add(jobInfos_lst.getJobInfoList()[i]);
		}
		return ret_lst;
	}
	
	/**
	 * Applies the same rule to job outputs: null, a missing array or zero elements return null,
	 * and any other input copies each output in index order.
	 */
	private JobOutputsList convertJobOutputsList(oracle.xdo.webservice.scheduler.JobOutputsList jobOutputs_lst) {
		if (jobOutputs_lst == null || 
			jobOutputs_lst.getJobOutputList() == null ||
			jobOutputs_lst.getJobOutputList().length <= 0) {
			return null;
		}
		JobOutputsList ret_lst = new JobOutputsList();
		for (int i=0; i<jobOutputs_lst.getJobOutputList().length; i++) {
			ret_lst.add(jobOutputs_lst.getJobOutputList()[i]);
		}
		return ret_lst;
	}
	
	/**
	 * Applies the same rule to deliveries: no deliveries yields null, never an empty list. For
	 * example, a three-element array produces a three-entry list in the same order.
	 */
	private JobOutputDeliverysList convertJobOutputDeliverysList(oracle.xdo.webservice.scheduler.JobOutputDeliverysList jobOutputDeliverys_lst) {
		if (jobOutputDeliverys_lst == null || 
			jobOutputDeliverys_lst.getJobOutputDeliveryList() == null ||
			jobOutputDeliverys_lst.getJobOutputDeliveryList().length <= 0) {
			return null;
		}
		JobOutputDeliverysList ret_lst = new JobOutputDeliverysList();
		for (int i=0; i<jobOutputDeliverys_lst.getJobOutputDeliveryList().length; i++) {
			ret_lst.add(jobOutputDeliverys_lst.getJobOutputDeliveryList()[i]);
		}
		return ret_lst;
	}
}
