/*
 * Maps the SchedulingService calls onto the scheduler RuntimeService from oracle.as.scheduler. The
 * schedule methods turn job Properties into RequestParameters and pack them, with start, end and
 * recurrence, into a HashMap that MyExceptionAction reads back. That action is submitted through
 * an ActionExecutor, which SubjectExceptionAction looks up for the GlobalUser name. The returned
 * request id is then written as the job row's schedule context through DataHandler. suspend,
 * resume and deleteJob run JobsAction through the same executor, while unschedule, getStatus and
 * updateJobData open a RuntimeServiceHandle themselves and close it in finally. getStatuses
 * matches held or waiting requests back to job rows by comparing that schedule context with the
 * request id.
 */
package oracle.xdo.service.scheduling.impl.ess;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import oracle.as.scheduler.Filter;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.State;
import oracle.as.scheduler.Trigger;
import oracle.security.jps.internal.api.runtime.ActionExecutor;
import oracle.security.jps.internal.api.runtime.SubjectSecurity;
import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.service.scheduling.FilterInfo;
import oracle.xdo.service.scheduling.Recurrence;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.service.scheduling.impl.quartz.StatusImpl;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.OutputRowFilter;
import oracle.xdo.servlet.scheduler.toplink.ToplinkExpressionUtil;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;

public class EssSchedulingServiceImpl implements SchedulingService {
    static private Class jobClass = EssJob.class; 	
    private static final String PATH_SUBMIT = "/submitRequest";
    private static final String PATH_ALTER = "/alterRequest";
    static private final String mPackageName = "oracle.xdo.service.scheduling.impl.ess";
    static private final String mJobClass = "EssJob";
    private static final String MDO_SEP = ";";
    /**
     * These keys name the entries of the HashMap that both schedule overloads fill and the
     * MyExceptionAction constructor reads, so both sides must use the same constants.
     * IS_RECUR_SCHEDULE holds the String "true" or "false", not a Boolean.
     */
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String JOB_NAME = "jobname";
    private static final String REQUEST_PARAMETERS = "request_parameters";
    private static final String RECUR_SCHEDULE = "recur_schedule";
    private static final String IS_RECUR_SCHEDULE = "is_recur_schedule";
	
	/**
	 * Looks up the ActionExecutor bound to one user name. Callers run it through
	 * AccessController.doPrivileged, cast the result to ActionExecutor, and hand that executor a
	 * MyExceptionAction, JobsAction or GetJobsExceptionAction to run.
	 */
	class SubjectExceptionAction implements PrivilegedExceptionAction<Object> {
		
		private String mUN = null;		

		SubjectExceptionAction(String username)	{
			this.mUN = username;			
		}
		
		
		public Object run() throws Exception	{
			ActionExecutor executor = null;	
			try	{
				//get the action executor for the user
				SubjectSecurity subjectSecurity = SubjectSecurity.getInstance();
				// When SubjectSecurity.getInstance returns null, executor stays null and run
				// returns null instead of throwing.
				if (subjectSecurity!= null) {
					executor = subjectSecurity.getActionExecutor(mUN);		
				}
			}
			catch (Exception se) {
				Logger.log(se.getMessage(), Logger.EXCEPTION);
				throw se;	
			}
			return executor;			
		}
	}
	
	/**
	 * Runs one request operation chosen by a word: "pause" calls holdRequest, "resume" calls
	 * releaseRequest and "delete" calls cancelRequest, each on the request id parsed from mJobId.
	 * Any other word matches no branch and touches no request. The boolean status is returned
	 * boxed, and callers cast it to Boolean.
	 */
	class JobsAction implements PrivilegedExceptionAction<Object> {
		private String actionrequest = null;
		private String mJobId = null;
		
		JobsAction(String action, String jobId) {
			this.actionrequest = action;
			this.mJobId = jobId;
		}
		public Object run() throws Exception	{
			ActionExecutor executor = null;	
			boolean status = false;
			try	{								
				// Each branch opens its own handle and closes it in finally, so the handle is
				// released even when the operation fails. A non-numeric mJobId makes
				// Long.parseLong throw NumberFormatException inside the inner try, where pause and
				// resume wrap it in SchedulingException.
				if (actionrequest.equals("pause")) {	
					RuntimeService runtime = EssFactory.getRuntimeService();
					
				    RuntimeServiceHandle h = runtime.open();					
					try {
						runtime.holdRequest(h, Long.parseLong(mJobId));
						ProcessorUtil.logStatement("EssSchedulingServiceImpl:suspend ", "Trying to pause : "+mJobId);						
						
					} catch (Exception e) {
						throw new SchedulingException(e);
					} finally {
						//Close the handle
						runtime.close(h);
					}					
				}
				else if (actionrequest.equals("resume")) {
					RuntimeService runtime = EssFactory.getRuntimeService();
					
				    RuntimeServiceHandle h = runtime.open();	
				    try {
						runtime.releaseRequest(h, Long.parseLong(mJobId));						
					} catch (Exception e) {
						throw new SchedulingException(e);
					} finally {
						//Close the handle
						runtime.close(h);
					}
				}
				else if (actionrequest.equals("delete")) {	
					RuntimeService runtime = EssFactory.getRuntimeService();
					
					RuntimeServiceHandle rsh = runtime.open();
					// Unlike pause and resume, a failed cancel is only logged here, so run returns
					// normally and the caller sees no exception.
					try {
						long req_id = Long.parseLong(mJobId);
						ProcessorUtil.logStatement("EssSchedulingServiceImpl:deleteJob ", "now trying to delete");
						runtime.cancelRequest(rsh, req_id);
					} catch (Exception e) {
						ProcessorUtil.logException("EssSchedulingServiceImpl:deleteJob ", "Error while deleting request : "+e.getMessage());	
					}
					finally {
				    	//To close run time handle
				    	runtime.close(rsh);
					}				    
				}
			}
			catch (Exception se) {
				Logger.log(se.getMessage(), Logger.EXCEPTION);
				throw se;	
			}
			return status;
		}
	}
	
	/**
	 * Submits one request to the scheduler from the values packed into the schedule map, and
	 * returns the new request id as a boxed long that callers unbox.
	 */
	class MyExceptionAction implements PrivilegedExceptionAction<Object> {
		private HashMap mRequestParameters = null;
		private Calendar mStart;
		private Calendar mEnd = null;
		private Schedule mSchedule= null;
		private RequestParameters params = null;
		private boolean isRecurring = false;
		private String mJobname = null;
		/**
		 * Every read is a cast, so an entry of the wrong type throws ClassCastException while the
		 * action is being built. END_TIME and RECUR_SCHEDULE are read only when IS_RECUR_SCHEDULE
		 * is "true"; a missing or other value leaves mEnd and mSchedule null and makes the request
		 * one-time.
		 */
		MyExceptionAction(HashMap scheduleProperties)	{
			try {
				this.mRequestParameters = scheduleProperties; 
				this.mStart= (Calendar) mRequestParameters.get(START_TIME);
				this.params = (RequestParameters) this.mRequestParameters.get(REQUEST_PARAMETERS);
				String is_recur = (String) this.mRequestParameters.get(IS_RECUR_SCHEDULE);
				if (is_recur != null) {
					isRecurring = is_recur.equals("true");
					if (isRecurring) {
						this.mEnd = (Calendar) mRequestParameters.get(END_TIME);
						this.mSchedule =(Schedule) this.mRequestParameters.get(RECUR_SCHEDULE);
					}					
				}
				else {
					isRecurring = false;
				} 
				this.mJobname= (String) this.mRequestParameters.get(JOB_NAME);
			}
			finally {
				ProcessorUtil.logException("MyExceptionAction :: new ", "create OK ");	
			}		
		}

		/**
		 * Opens a handle, submits against a fixed job-definition MetadataObjectId, and closes the
		 * handle. When mStart is null nothing is submitted and the result is 0.
		 */
		public Object run() throws Exception	{
			String requestDesc = "BIP request for Ess";
			long requestID = 0;
			MetadataObjectId objectId = MetadataObjectId.createMetadataObjectId(MetadataObjectId.MetadataObjectType.JOB_DEFINITION,"/oracle/bip/ess/", "EssBipJob");
			ProcessorUtil.logException("MyExceptionAction::run ",  "Subject is not available, trying to submit now");
			RuntimeService runtime = EssFactory.getRuntimeService();
			RuntimeServiceHandle rsh = null;
			try {
			    ProcessorUtil.logStatement("MyExceptionAction::run ",  "Before run time open");
			    rsh = runtime.open();
			
				// Submit it now
				if (mStart != null) {
					if (!isRecurring) {
					  System.out.println("submit one time request");
					  ProcessorUtil.logStatement("MyExceptionAction::run ",  "Subject is not available, submit one time request ");					
					  // The null is typed as MetadataObjectId because the recurring call below
					  // passes a Schedule in the same position, so submitRequest has both
					  // overloads and a bare null would be ambiguous at compile time.
					  MetadataObjectId scheduleDefId = null;
					  // A one-time request gets a fixed description text, no schedule, no end
					  // time, and starts at mStart.
					  requestID = runtime.submitRequest(rsh,
													requestDesc,
													objectId,
													scheduleDefId,
													null /* preferences*/,
													mStart,
													null,
													params);
					}
					else {
					  System.out.println("submit recurring request");
					  ProcessorUtil.logStatement("MyExceptionAction::run ",  "Subject is not available, trying a recurring request ");
					  // A recurring request uses the job name as its description and passes the
					  // Schedule and the end time taken from the map; a null mEnd is passed
					  // through unchanged.
					  requestID = runtime.submitRequest(rsh,
												  mJobname,
												  objectId,
												  mSchedule,
												  null /* preferences*/, 
												  mStart,
												  mEnd,
												  params);
                      
					}	
				}
				
			}catch (Exception e) {
				throw new Exception("Error submitting request using "+e.getMessage());	
			} finally {
				if (rsh != null) {
					try {
						runtime.close(rsh);
					} catch (RuntimeServiceException e) {
						ProcessorUtil.logException("EssSchedulingServiceImpl:closeRuntime ", "Error closing runtime handle"+e.getMessage());
						throw new Exception("Error closing runtime handle", e);
					}
				}
			}
			return requestID;
		}
	}
	
	/**
	 * Lists the status of every request that is in the HOLD or WAIT state; of its fields, run
	 * reads only mJobGroup, which it passes to getStatus for each request.
	 */
	class GetJobsExceptionAction implements PrivilegedExceptionAction<Object> {
		private HashMap mRequestParameters = null;
		private Calendar mStart;
		private Calendar mEnd = null;
		private Schedule mSchedule= null;
		private RequestParameters params = null;
		private boolean isRecurring = false;
		private String mJobname = null;
		private String mJobGroup = null;
		
		GetJobsExceptionAction(String pJobGroup)	{
			this.mJobGroup = pJobGroup;
		}

		/**
		 * Query failures are logged, not thrown, so the caller may get a partial or empty list;
		 * the handle is closed in either case.
		 */
		public Object run() throws Exception	{
			List l = new ArrayList();
			RuntimeService runtime = EssFactory.getRuntimeService();
			System.out.println("Test 1 ..");
		    RuntimeServiceHandle h = runtime.open();
			try {
																		
			//query the held and waiting requests
			Filter filter = new Filter(RuntimeService.QueryField.STATE.fieldName(), Filter.Comparator.EQUALS, State.HOLD.value()).or(new Filter(RuntimeService.QueryField.STATE.fieldName(), Filter.Comparator.EQUALS, State.WAIT.value()));
			
				System.out.println("Test 2 ..");
				Enumeration e = (Enumeration) runtime.queryRequests(h, filter, RuntimeService.QueryField.REQUESTID, true);
				
				while (e.hasMoreElements()) {
					// Each element is cast to Long and unboxed, then turned back into a String
					// because getStatus parses the id again and opens a second handle of its own
					// for each request.
					long reqid = (Long)e.nextElement();
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatuses ", "Got back "+Long.toString(reqid));
					System.out.println("Got back "+Long.toString(reqid));
					 l.add(getStatus(reqid+"", mJobGroup));
				}
			}catch (Exception e) {
				Logger.log(e);			
			} finally 
			{
				//close the handle
		    	runtime.close(h);
			}
			
			
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatuses ", "List length : "+l.size());
			System.out.println("List length : "+l.size());
			
			return l;
		}
	}
	
	/**
	 * Orders jobs whose status char equals the given one ahead of the rest. Two jobs with equal
	 * status, or with two other statuses, compare as 0.
	 */
	private class StatusComparator implements Comparator<Object> {
        private char status = 'H';

        /**
         * Example with status 'H': ('H','P') gives -1 and ('P','H') gives 1, while ('P','C') gives
         * 0. Collections.sort is stable, so jobs in the other statuses keep their query order.
         */
        public StatusComparator(char s) {
            this.status = s;
        }

        public int compare(Object o1, Object o2) {
            JobInfo j1 = (JobInfo) o1;
            JobInfo j2 = (JobInfo) o2;
            char s1 = j1.getStatus();
            char s2 = j2.getStatus();
            int result = 0;

            if (s1 == s2) {
                result = 0;
            } else if (s1 == status) {
                result = -1;
            } else if (s2 == status) {
                result = 1;
            }

            return result;
        }

    }
	
	 /**
	  * Compares JobInfo rows on one of five columns picked by name, with nulls first when
	  * ascending and the sign flipped when descending.
	  */
	 private class JobComparator implements Comparator<Object> {
	        private boolean isDes = false;
	        private int index = 0;

	        private final String[] names = {
	            "USER_JOB_NAME", "SCHEDULE_DESCRIPTION", "SHARED_OPTION",
	            "OWNER", "START_DATE"
	        };

	        /**
	         * index is the position of the first name in names equal to column. "OWNER" gives 3
	         * and so compares owners; an unknown or null column matches nothing and leaves 0, the
	         * user job name.
	         */
	        public JobComparator(String column, boolean asc) {
	            isDes = !asc;

	            for (int i = 0; i < names.length; i++) {
	                if (names[i].equals(column)) {
	                    index = i;
	                    break;
	                }
	            }
	        }

	        public int compare(Object o1, Object o2) {
	            JobInfo j1 = (JobInfo) o1;
	            JobInfo j2 = (JobInfo) o2;

	            switch (index) {
	            case 1:
	                o1 = j1.getScheduleDescription();
	                o2 = j2.getScheduleDescription();

	                break;

	            case 2:
	                o1 = new Boolean(j1.isShared());
	                o2 = new Boolean(j2.isShared());

	                break;

	            case 3:
	                o1 = j1.getOwner();
	                o2 = j2.getOwner();

	                break;

	            case 4:
	                o1 = j1.getStartDate();
	                o2 = j2.getStartDate();

	                break;

	            case 0:
	            default:
	                o1 = j1.getUserJobName();
	                o2 = j2.getUserJobName();

	                break;
	            }

	            // The column values replace o1 and o2, and their runtime type then picks which
	            // compareTo runs below.
	            int result = 1;

	            // Example: a null owner against "a" gives -1 ascending, so nulls come first; the
	            // sign flip for descending gives 1, so nulls go last.
	            if (o1 == null) {
	                if (o2 == null) {
	                    result = 0;
	                } else {
	                    result = -1;
	                }
	            } else {
	                if (o2 == null) {
	                    result = 1;
	                } else {
	                    if (o1 instanceof String) {
	                        // Case is ignored, so "Report" and "report" compare as 0.
	                        result = ((String) o1).compareToIgnoreCase((String) o2);
	                    } else if (o1 instanceof Boolean) {
	                        result = ((Boolean) o1).compareTo((Boolean) o2);
	                    } else if (o1 instanceof Date) {
	                        result = ((Date) o1).compareTo((Date) o2);
	                    }
	                }
	            }

	            if (isDes) {
	                result *= -1;
	            }

	            return result;
	        }
	    }
	 
	
	/**
	 * Schedules a one-time run. It stamps fixed SYS_ entries into the caller's Properties,
	 * defaults a null run time to now and copies the Properties into RequestParameters. It then
	 * submits MyExceptionAction under the current user's executor and records the request id on
	 * the job row. pProps must hold a numeric "jobid"; otherwise Integer.parseInt throws after the
	 * request has already been submitted, and the caller gets a SchedulingException.
	 */
	@Override
	public long schedule(String pJobName, String pJobGroup, Class pJobClass,
			Properties pProps, Date pRunAt) throws SchedulingException {
		long requestID = 0;
		try {
			// These entries go into the caller's own Properties object before getRequestParameters
			// copies it, so they reach the request and stay visible to the caller afterwards.
			pProps.setProperty("SYS_className",
					"oracle.xdo.service.scheduling.impl.ess.EssJob");
			pProps.setProperty("SYS_application", "BI Publisher");
			pProps.setProperty("SYS_product", "BI Publisher");
			
			if (pRunAt == null)	{
				pRunAt = new Date();
			}
			// Calendar.getInstance uses the default time zone and locale, and setTime fixes only
			// the instant taken from pRunAt.
			Calendar start=Calendar.getInstance();
			start.setTime(pRunAt);
			
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:submitRequest ", "Start Date: " + pRunAt);
			
			RequestParameters mParams = new RequestParameters();
			
			mParams = getRequestParameters(pProps);		
			
			HashMap map = new HashMap();
			map.put(START_TIME, start);
			map.put(JOB_NAME, pJobName);
			map.put(REQUEST_PARAMETERS, mParams);
			AccessControlContext acc =	    AccessController.getContext();
			Subject s = Subject.getSubject(acc);
			boolean useSubject = false;
			map.put(IS_RECUR_SCHEDULE, "false");
			if (useSubject) {
									
				RuntimeService runtime = null;
				RuntimeServiceHandle rsh = null;
				
				try {
					runtime = EssFactory.getRuntimeService();
				    rsh = runtime.open();
					String is_recur = (String) map.get(IS_RECUR_SCHEDULE);
					boolean isRecurring = is_recur.equals("true");
					if (start != null) {
						if (!isRecurring) {
							requestID = runtime.submitRequest(rsh,
									pJobName,
									JobType.ExecutionType.JAVA_TYPE,
									null,/*schedule*/
									(Trigger)null,/*trigger*/
									start,/*start date*/
									null,/*end date*/
									mParams/*request params*/);
						}
						else {
							requestID = runtime.submitRequest(rsh,
									pJobName,
									JobType.ExecutionType.JAVA_TYPE,
									null,/*schedule*/
									(Trigger)null,/*trigger*/
									start,/*start date*/
									null,/*end date*/
									mParams/*request params*/);                      
						}	
					}
				}catch (Exception e) {
					ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", " no subject, exception :  "+e.getMessage());												
				}
				finally {
					//To close run time handle
					runtime.close(rsh);
				}				
			}
			else {
				ActionExecutor executor = null;	
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Subject is not available ");
				//get the user name
				try	{
					// The current principal comes from GlobalUser and is cast to XDOPrincipal. Any
					// failure here, including the lookup, is logged and leaves executor null.
					XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
					String username = user.getName();
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Username :: "+username);
					SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
					executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
				}
				catch (Exception se) {
					Logger.log(se.getMessage(), Logger.ERROR);						
				}	
				MyExceptionAction action = new MyExceptionAction(map);
				if (action != null) {
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ",  "Action OK, now scheduling ");					
				}
				else {
					ProcessorUtil.logException("EssSchedulingServiceImpl:schedule one time ",  "action is null ");	
				}				
				try {
					if (executor != null) {
						ProcessorUtil.logStatement("EssSchedulingServiceImpl:executor check ",  "executor ok ");
						}
					else {
							ProcessorUtil.logException("EssSchedulingServiceImpl:executor check ",  "executor not ok ");
						}
						// The executor runs MyExceptionAction.run; its boxed long result is cast
						// to Long and unboxed into requestID.
						requestID = (Long) executor.execute(action);							
				}
				catch (PrivilegedActionException pe) {
					Logger.log(pe.getMessage(), Logger.ERROR);					
					ProcessorUtil.logException("EssSchedulingServiceImpl:after executor check ",  "something went wrong "+pe.getMessage());
					pe.printStackTrace();
					throw new SchedulingException(pe);					
				}				
				
			} 
			
			// Links the job row to the scheduler request: only the job id and a schedule context
			// equal to the request id as a String are set, and getStatuses later matches on that
			// exact string.
			DataHandler dh = DataHandlerFactory.getDataHandler();
	    	JobInfo info=new JobInfo();
	    	
	    	String pJobId = pProps.getProperty("jobid");    	
	    	info.setJobId(Integer.parseInt(pJobId));
	    	info.setScheduleContext(Long.toString(requestID));
	    	dh.updateJob(info);
			
		} catch (Exception e) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:submitRequest ", "Error : "+e.getMessage());
			throw new SchedulingException(e);
		}
		return requestID;
	}

	@Override
	public long schedule(String pJobName, String pJobGroup, Class pJobClass,
			Properties pProps, Date pStartDate, Date pEndDate,
			String recurrence_expression) throws SchedulingException {
		return 0;
	}

	/**
	 * Returns the rows that DataHandler.getJob gives for the id. The id is parsed before the try,
	 * so a non-numeric id throws NumberFormatException to the caller, while a failure inside the
	 * lookup is logged and an empty DataList is returned.
	 */
	@Override
	public List getJob(String pJobId) {
		DataList list = new DataList();
		JobInfo info=null;
		Long reqid=Long.parseLong(pJobId);
		try
		{
			DataHandler dh = DataHandlerFactory.getDataHandler();
			list = dh.getJob(pJobId);

		
		}catch (Exception e) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:getJob ", "Exception Processing : "+e.getMessage());		
		}
		
		return list;
	}

	@Override
	public JobInfo getJobInfo(String pJobId, String pReportUrl,
			String pUsername, String pJobGroup, String pOrderByColumn,
			boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
			List<FilterInfo> filters) throws ProcessingException {
		return null;
	}

	@Override
	public long schedule(String pJobName, String pJobGroup, Class pJobClass,
			Properties pProps, Date pStartDate, Date pEndDate,
			int pRepeatCount, long pRepeatInterval) throws SchedulingException {
		return new Long(0);
	}

	/**
	 * Schedules a recurring run from an RFC 2445 expression. It checks the Properties, the
	 * recurrence and its expression, builds and validates a scheduler Recurrence and a Schedule,
	 * and defaults the start to now. A null end date leaves the end open. The request is submitted
	 * through the same executor path as the one-time overload, with IS_RECUR_SCHEDULE "true", and
	 * the job row is updated with the request id.
	 */
	@Override
	public long schedule(String pJobName, String pJobGroup, Class pJobClass,
			Properties pProps, Date pStartDate, Date pEndDate,
			Recurrence recurrence) throws SchedulingException {
		try {
			long requestID = 0;
			if(pProps == null )
			{
				ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", "pProps is null");
				// These SchedulingExceptions are thrown inside the outer try, so the final catch
				// wraps them again with the configuration message.
				throw new SchedulingException();
			}
			pProps.setProperty("SYS_className",
				"oracle.xdo.service.scheduling.impl.ess.EssJob");
			pProps.setProperty("SYS_application", "BI Publisher");
			pProps.setProperty("SYS_product", "BI Publisher");
			if( recurrence==null )
			{
				ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", "Null value seen for recurrence");
				throw new SchedulingException();
			}
			String expr=recurrence.getRFC2445Expression();
				if( expr == null )
				{
					ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", "Null value seen for recurrence expr");
					throw new SchedulingException();
				}
			String rfc = "";
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "RFC2445Expression:"+recurrence.getRFC2445Expression());
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Start Date: " + pStartDate);
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "End Date: " + pEndDate);
			// validate throws for an expression the scheduler cannot parse, and the outer catch
			// turns that into a SchedulingException before anything is submitted.
			oracle.as.scheduler.Recurrence recur = new oracle.as.scheduler.Recurrence(recurrence.getRFC2445Expression());
			recur.validate();
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "After recurrenc evalidation");
			// The job name is passed as both of the first two Schedule arguments, and the same
			// Recurrence object then receives the start date.
			Schedule schedule = new Schedule(pJobName, pJobName, recur);
			Calendar start=Calendar.getInstance();
			if(pStartDate == null)
				pStartDate = new Date();
			start.setTime(pStartDate);
			recur.setStartDate(start);
			Calendar end = null;
			if (pEndDate != null)	{
				end = Calendar.getInstance();
				end.setTime(pEndDate);
			}
			Iterator it=schedule.list(start, end).iterator();
			Calendar cal=null;
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ",
			"Scheduler recurrence....");
			while(it.hasNext())
			{
				cal=(Calendar)it.next();
			}
			RequestParameters mParams = new RequestParameters();
			
			mParams = getRequestParameters(pProps);		
		
			// Unlike the one-time overload, this map also carries END_TIME and RECUR_SCHEDULE,
			// which MyExceptionAction reads only because IS_RECUR_SCHEDULE is "true".
			HashMap map = new HashMap();
			map.put(START_TIME, start);
			map.put(END_TIME, end);
			map.put(JOB_NAME, pJobName);
			map.put(REQUEST_PARAMETERS, mParams);
			map.put(RECUR_SCHEDULE, schedule);
			map.put(IS_RECUR_SCHEDULE, "true");
			
			
			AccessControlContext acc = AccessController.getContext();
			Subject s = Subject.getSubject(acc);
			boolean useSubject = false;
			if (useSubject) {
				RuntimeService runtime = null;
				RuntimeServiceHandle rsh = null;
			
				try {
					runtime = EssFactory.getRuntimeService();
					rsh = runtime.open();
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Subject is available ");
					String is_recur = (String)map.get(IS_RECUR_SCHEDULE);
					boolean isRecurring = is_recur.equals("true");
					if (start != null) {
						if (!isRecurring) {
							requestID = runtime.submitRequest(rsh,
															pJobName,
															JobType.ExecutionType.JAVA_TYPE,
															null,/*schedule*/
															(Trigger)null,/*trigger*/
															start,/*start date*/
															null,/*end date*/
															mParams/*request params*/);
						}
						else {
							ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ",  "Subject is available, trying a recurring request ");
							requestID = runtime.submitRequest(rsh,
															pJobName,
															JobType.ExecutionType.JAVA_TYPE,
															schedule,/*schedule*/
															(Trigger)null,/*trigger*/
															start,/*start date*/
															end,/*end date*/
															mParams/*request params*/);
						}	
					}
					
				} catch (Exception e) {
					ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", "exception when subject not set: "+e.getMessage());	
				} finally {
					//To close run time handle
					runtime.close(rsh);
				}				
			}
			else {
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Subject is not available ");
				ActionExecutor executor = null;	
				//get the user name
				try	{
					// A failed user or executor lookup is logged and leaves executor null, the
					// same as in the one-time overload.
					XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
					String username = user.getName();
					SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
					executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
				}
				catch (Exception se) {
					Logger.log(se.getMessage(), Logger.ERROR);					
				}		
				MyExceptionAction action = new MyExceptionAction(map);
				try {
					requestID = (Long) executor.execute(action);					
				}
				catch (PrivilegedActionException pe) {
					Logger.log(pe.getMessage(), Logger.ERROR);
				}				
				
			}
			// The job row is updated with the request id exactly as in the one-time overload; a
			// missing or non-numeric "jobid" throws into the catch below.
			DataHandler dh = DataHandlerFactory.getDataHandler();
	    	JobInfo info=new JobInfo();
	    	
	    	String pJobId = pProps.getProperty("jobid");    	
	    	info.setJobId(Integer.parseInt(pJobId));	 
	    	info.setScheduleContext(Long.toString(requestID));
	    	dh.updateJob(info);	    	
	    	return requestID;
		} 
		catch (Exception e) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:schedule ", "Error Submitting Request. Please check is ESS is configured correctly and is up and running "+e.getMessage());
			throw new SchedulingException("Error Submitting Request. Please check is ESS is configured correctly and is up and running", e);			
		}		
	}
	private void scheduleJob()
			throws SchedulingException {			
				
	}

	/**
	 * Cancels the request directly under the caller's own context, with no ActionExecutor. pJobId
	 * must be the numeric request id. Cancel failures are wrapped in SchedulingException, while
	 * close failures are only logged.
	 */
	@Override
	public void unschedule(String pJobId, String pJobGroup)
			throws SchedulingException {
		RuntimeService runtime = null;	
		RuntimeServiceHandle h = null;
		try
		{
			runtime = EssFactory.getRuntimeService();
		    h = runtime.open();
			runtime.cancelRequest(h, Long.parseLong(pJobId));
		}catch (Exception e) {
			throw new SchedulingException(e);
		}
		finally {
			try {
				runtime.close(h);
			} catch (Exception e) {
				ProcessorUtil.logException("EssSchedulingServiceImpl:unschedule ", "Error during unschedule : "+e.getMessage());	
			}			
	    }
	}

	/**
	 * Reads one request's detail and maps its State to a numeric status code on a new StatusImpl
	 * carrying the given id and group. Any failure, including a non-numeric id, ends with status 0
	 * instead of an exception, and the handle is closed in finally.
	 */
	@Override
	public Status getStatus(String pJobId, String pJobGroup) {
		RuntimeServiceHandle h = null;
		RuntimeService runtime = null;
		StatusImpl s = new StatusImpl();
		RequestDetail req = null;
		try {
			s.setJobId(pJobId);
			s.setJobGroup(pJobGroup);
			
			runtime = EssFactory.getRuntimeService();
		    h = runtime.open();		
		    long rid = Long.parseLong(pJobId);
		    req = (RequestDetail) runtime.getRequestDetail(h, rid);
		    // A null detail is only logged; the getState call that follows then throws, and the
		    // catch below sets status 0.
		    if (req == null) {
		    	ProcessorUtil.logException("EssSchedulingServiceImpl:getStatus ", "Null RequestDetail");
		    }
		    
		    State st = req.getState();
			// The first matching test wins: COMPLETED or SUCCEEDED give 3, ERROR gives 5, HOLD or
			// BLOCKED give 4, READY or RUNNING give 1, and every other state gives 0. For example
			// READY gives 1.
			if ((st == State.COMPLETED) || (st == State.SUCCEEDED)) {
				s.setStatus(3);
			}			
			else
			if (st == State.ERROR)	{
				s.setStatus(5);
			}
			else
			if ((st == State.HOLD) || (st == State.BLOCKED)) {
				s.setStatus(4);
			}
			else			
			if ((st == State.READY) || (st == State.RUNNING) || (st == State.HOLD)) {
				s.setStatus(1);
			}
			else
			if (st == State.RUNNING) {
				s.setStatus(2);
			}
			else
			{
				s.setStatus(0);
			}
			
			s.setRecurringJob(false);
			
		}
		catch (Exception e) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:getStatus ", "Error during getstatus : "+e.getMessage());
			s.setStatus(0);
		}
		finally {			
			try {
				runtime.close(h);				
			}
			catch (Exception re) {
				ProcessorUtil.logException("EssSchedulingServiceImpl:getStatus ", "Error during close request : "+re.getMessage());	
			}			
		}				
					
	    return s;		
	}
	
	/**
	 * With a job id, returns a one-element list from getStatus; with a null id, falls through to
	 * the group-wide query.
	 */
	@Override
	public List getStatuses(String pJobId, String pJobGroup) {
		// if job id is passed, use get status
		if (pJobId != null) {
			List l = new ArrayList();
			l.add(getStatus(pJobId, pJobGroup));
			return l;
		}
		return getStatuses(pJobGroup);		
	}
	
	/**
	 * Finds the scheduler requests that are held or waiting and turns them into statuses keyed by
	 * job id. GetJobsExceptionAction runs under the user's executor and returns the request
	 * statuses. History rows are fetched, and each request is paired with every row whose schedule
	 * context equals its id. Example: request 1201 waiting and row 42 with context "1201" give a
	 * StatusImpl for "42" with status 1. Failures are logged and whatever matched so far is
	 * returned.
	 */
	public List getStatuses(String pJobGroup) {
		List list = new ArrayList();	
		DataList jobs = null;
		DataList statusList = new DataList();
		try {	
				AccessControlContext acc =	    AccessController.getContext();
				Subject s = Subject.getSubject(acc);			

				ActionExecutor executor = null;	
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatus ", "Subject is not available ");
				//get the user name
				try	{
					// As in the schedule methods, a failed lookup of the user or the executor is
					// logged and leaves executor null.
					XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
					String username = user.getName();
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:schedule ", "Username :: "+username);
					SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
					executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
				}
				catch (Exception se) {
					Logger.log(se.getMessage(), Logger.ERROR);					
				}		
				//Query the requests
				GetJobsExceptionAction action = new GetJobsExceptionAction(pJobGroup);
				if (action != null) {
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatus ",  "Action OK, now trying to get jobs ");					
				}
				else {
					ProcessorUtil.logException("EssSchedulingServiceImpl:getStatus ",  "action is null ");	
				}				
				try {
					if (executor != null) {
						ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatus executor check ",  "executor ok ");
						}
					else {
							ProcessorUtil.logException("EssSchedulingServiceImpl:getStatus executor check ",  "executor not ok ");
						}
					// The executor returns the List from GetJobsExceptionAction.run, which is cast
					// to ArrayList.
					list = (ArrayList)executor.execute(action);							
				}
				catch (PrivilegedActionException pe) {
					Logger.log(pe.getMessage(), Logger.ERROR);					
					ProcessorUtil.logException("EssSchedulingServiceImpl:after executor check ",  "something went wrong "+pe.getMessage());
					pe.printStackTrace();
					throw new SchedulingException(pe);					
				}			
				
				
			
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:getStatuses ", "List length : "+list.size());
				System.out.println("List length : "+list.size());
				
				// Match the returned requests to the scheduled BIP jobs
				DataHandler dataHandler = DataHandlerFactory.getDataHandler();
				Vector uiFilters = new Vector();
				int j = list.size();
				// Adds one "_scheduleContext Contains" relation per returned element, passing the
				// element itself as the value.
				for (int i = 0; i< j ; i++) {
					//trying to match the request through this filter
					ToplinkExpressionUtil.addRelationExpr(uiFilters,
							new Object[] {
								"_scheduleContext", "Contains",
								list.get(i)
							});					
				}
				
				
				
				Object[] toplinkFilters = null;
				HttpServletRequest request = null;				
				// With no returned requests the filter array stays null; otherwise relationExpr
				// combines the relations, and it is given a null request.
				toplinkFilters = (uiFilters.size() == 0) ? null
						: ToplinkExpressionUtil.relationExpr(request,
								uiFilters.toArray());
				
				jobs = dataHandler.getHistoryJobs(true, 'S', toplinkFilters, null, true, 1, 0,
						new OutputRowFilter());
				
				StatusImpl si = null;
				String ESSJobId = null;
				boolean found = false;
				Long BIPJobId = null;
				
				// Every request is checked against every row, so the work grows with requests
				// times rows. A row whose context equals the request id yields a new StatusImpl
				// with status 1, whatever the request's own state was.
				for (int k=0; k<list.size(); k++) {					
					si = (StatusImpl)list.get(k);
					ESSJobId = si.getJobId();
					found = true;
					for (int j1=0; j1< jobs.size(); j1++) {
						XmlpSchedJobInfo job = (XmlpSchedJobInfo) jobs.get(j1);						
						String BIPESSJobId = job.getScheduleContext();
						BIPJobId = job.getJobId();
						ProcessorUtil.logStatement("EssSchedulingImpl","BIPJobId : "+BIPJobId+" ESSJobId : "+ESSJobId);
						// The match needs exact string equality, so a row whose schedule context
						// is null is skipped.
						if((BIPESSJobId != null) && (BIPESSJobId.equals(ESSJobId))) {
							ProcessorUtil.logStatement("Match Found ","BIPJobId : "+BIPJobId+" ESSJobId : "+ESSJobId);
							si = new StatusImpl();
							si.setJobId(Long.toString(BIPJobId));
							si.setJobGroup(pJobGroup);
							si.setStatus(1);							
							statusList.add(si);
						}
					}
				}
		}
		catch (Exception e) {
			System.out.println("hmm error .."+e.getMessage());
			e.printStackTrace();
			ProcessorUtil.logException("EssSchedulingServiceImpl:getJobs ", "something went wrong "+e.getMessage());				
		}	
		System.out.println("Jobs length : "+statusList.size());
		return statusList;
	}
	
	
	List searchStatuses(String pJobGroup) {
		return null;
	}
	

	/**
	 * Returns history jobs from DataHandler, filtered by the toplinkFilters the caller passes, and
	 * can reorder them by status. Any failure is logged and the current value of jobs is returned,
	 * which is null when the fetch itself failed.
	 */
	@Override
	public List getJobs(String pJobId, String pReportUrl, String pUsername,
			String pJobGroup, String pOrderByColumn, boolean pIsAscending,
			int pStartIndex, int pMaxReturnDataSize, List<FilterInfo> filters, String userTimeZone, Object[] toplinkFilters)
			throws ProcessingException {


	DataList jobs = null;
	
		// get the filters ready...
		try {
		    boolean searchPublic = true;
		    boolean searchPrivate = true;
		    boolean searchActive = false;
		    boolean searchSuspended = false;
		    boolean hasStartTimeFilter = false;

		    boolean hasEndTimeFilter = false;
		    boolean startTimeEqualsLater = false;
		    boolean startTimeEquals = false;
		    boolean startTimeLater = false;
		    boolean endTimeEqualsEarlier = false;
		    boolean endTimeEquals = false;
		    boolean endTimeEarlier = false;
		    String startTimeCompStr = null;
		    String endTimeCompStr = null;
		    boolean startTimeMatch = false;
		    boolean endTimeMatch = false;

		    boolean searchAll = true;

		    Iterator iter = filters.iterator();
		    FilterInfo filter;
		    String col;
		    String op;
		    List values;
		    String compStr;

		    // filters must be non-null, and each FilterInfo must have at least one value, since
		    // get(0) is read before the column is tested; an empty value list throws into the
		    // catch.
		    while (iter.hasNext()) {
		        filter = (FilterInfo) iter.next();
		        col = filter.getColumnName();
		        op = filter.getOp();
		        values = filter.getValues();
		        compStr = (String) filter.getValues().get(0);

		        // A scope of "private" clears searchPublic, a scope of "public" clears
		        // searchPrivate, and any other value leaves both true.
		        if (col.equalsIgnoreCase("scope")) {
		            searchPublic = !((String) values.get(0)).equalsIgnoreCase("private");
		            searchPrivate = !((String) values.get(0)).equalsIgnoreCase("public");
		        }
		    }

		    boolean isAdmin = SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get());
		    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
		    String uid = user.getName();
		    XmlpSchedJobInfo jobinfo = null;
		    
		    String orderby = pOrderByColumn;
		    // STATUS and SCHEDULE_DESCRIPTION are not passed to the query as the order column.
		    // STATUS is sorted in memory below, and SCHEDULE_DESCRIPTION gets no sorting at all.
		    if (pOrderByColumn != null
		            && (pOrderByColumn.equals("STATUS") || pOrderByColumn.equals(
		                "SCHEDULE_DESCRIPTION"))) {
		        orderby = null;
		    }
		    DataHandler dh = DataHandlerFactory.getDataHandler();
			jobs = dh.getHistoryJobs(true, 'S', toplinkFilters, orderby, pIsAscending, 1, 0,
		            new OutputRowFilter());
		    
			
			
		    if (pOrderByColumn != null
		            && pOrderByColumn.equals("STATUS")) {        
		        // Ascending puts 'H' jobs first and descending puts 'P' jobs first; the comparator
		        // returns 0 for all other pairs, so the remaining jobs keep their query order.
		        Collections.sort(jobs, new StatusComparator(pIsAscending ? 'H'
		                    : 'P'));
		    }		    

		} catch (Exception e) {
			e.printStackTrace();
		    ProcessorUtil.logException("EssSchedulingServiceImpl::", "getJobs : Error occurred while getting jobs."+e.getMessage());
		}
		return jobs;
	}

	@Override
	public List getHistories(String pJobId, String pJobGroup) {
		// Uses the default window of offset 0 and length 100.
		return this.getHistories(pJobId, pJobGroup, 0, 100);
	}

	@Override
	public List getHistories(String pJobId, String pJobGroup, int pOffset,
			int pLength) {
		return null;
	}

	/**
	 * Places the request on hold by running JobsAction "pause" under the current user's executor,
	 * where pJobId is the request id. The SchedulingException thrown by the inner catch is caught
	 * again by the outer catch, so a failure is logged and does not reach the caller.
	 */
	@Override
	public void suspend(String pJobId, String pJobGroup)
			throws SchedulingException {		
		try {
			AccessControlContext acc =	    AccessController.getContext();
			Subject s = Subject.getSubject(acc);			

			ActionExecutor executor = null;	
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:suspend ", "Subject is not available ");
			//get the user name
			try	{
				// A failed lookup leaves executor null; the execute call below then throws, and
				// the outer catch logs it.
				XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
				String username = user.getName();
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:suspend ", "Username :: "+username);
				SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
				executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
			}
			catch (Exception se) {
				Logger.log(se.getMessage(), Logger.ERROR);					
			}		
			//Hold the request
			JobsAction action = new JobsAction("pause", pJobId);
			if (action != null) {
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:suspend ",  "Action OK, now trying to suspend ");					
			}
			else {
				ProcessorUtil.logException("EssSchedulingServiceImpl:suspend ",  "action is null ");	
			}				
			try {
				if (executor != null) {
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:suspend executor check ",  "executor ok ");
					}
				else {
						ProcessorUtil.logException("EssSchedulingServiceImpl:suspend executor check ",  "executor not ok ");
					}
				Boolean status = (Boolean) executor.execute(action);							
			}
			catch (PrivilegedActionException pe) {
				Logger.log(pe.getMessage(), Logger.ERROR);					
				ProcessorUtil.logException("EssSchedulingServiceImpl:after executor check ",  "something went wrong "+pe.getMessage());
				pe.printStackTrace();
				throw new SchedulingException(pe);					
			}				
			
		}
		catch (Exception e) {
			e.printStackTrace();
			ProcessorUtil.logException("EssSchedulingServiceImpl:suspend main try block ",  "error ");
		}
	}

	/**
	 * Releases a held request through JobsAction "resume" in the same way as suspend. Failures are
	 * likewise logged by the outer catch instead of being thrown.
	 */
	@Override
	public void resume(String pJobId, String pJobGroup)
			throws SchedulingException {		
		try {
			AccessControlContext acc =	    AccessController.getContext();
			Subject s = Subject.getSubject(acc);			

			ActionExecutor executor = null;	
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:resume ", "Subject is not available ");
			//get the user name
			try	{
				XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
				String username = user.getName();
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:resume ", "Username :: "+username);
				SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
				executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
			}
			catch (Exception se) {
				Logger.log(se.getMessage(), Logger.ERROR);					
			}		
			//Release the request
			JobsAction action = new JobsAction("resume", pJobId);
			if (action != null) {
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:resume ",  "Action OK, now trying to resume ");					
			}
			else {
				ProcessorUtil.logException("EssSchedulingServiceImpl:resume ",  "action is null ");	
			}				
			try {
				if (executor != null) {
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:resume executor check ",  "executor ok ");
					}
				else {
						ProcessorUtil.logException("EssSchedulingServiceImpl:resume executor check ",  "executor not ok ");
					}
				java.lang.Boolean status = (java.lang.Boolean) executor.execute(action);							
			}
			catch (PrivilegedActionException pe) {
				Logger.log(pe.getMessage(), Logger.ERROR);					
				ProcessorUtil.logException("EssSchedulingServiceImpl:after executor check ",  "something went wrong "+pe.getMessage());
				pe.printStackTrace();
				throw new SchedulingException(pe);					
			}				
			
		}
		catch (Exception e) {
			e.printStackTrace();
			ProcessorUtil.logException("EssSchedulingServiceImpl:resume main try block ",  "error ");
		}
	}

	/**
	 * Copies every entry of pProps into a new RequestParameters. keys() is the Hashtable method,
	 * so defaults chained into the Properties are not copied, and values are added as stored, not
	 * converted to String.
	 */
	private RequestParameters getRequestParameters(Properties pProps)	{
		String method = null;
		Enumeration keys = pProps.keys();
		RequestParameters mParams = new RequestParameters();/*  For the key value pairs*/
		while(keys.hasMoreElements()) {
			String keyName = (String)keys.nextElement();
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:getRequestParameters ", "Now adding Key : "+keyName+" Key Value : "+pProps.get(keyName));
			mParams.add(keyName, pProps.get(keyName));
		 }
		
		//Let ESS retry a failed request up to three times
		mParams.add("SYS_retries", new Integer(3));
		return mParams;	
	}
	
	/**
     * Returns JobInfo
     * @param reqid
     * @param details
     * @return JobInfo
     */
    private JobInfo getJobInfo(Long reqid, RequestDetail details) {
        RequestParameters params = details.getParameters();
        if (params == null) {
        	ProcessorUtil.logException("EssSchedulingServiceImpl:getJobInfo ", "Null value in params");
        }
        JobInfo info = new JobInfo();
        
        Calendar startTime = details.getScheduledTime();
        Calendar endTime = details.getEndTime();
        if (startTime == null) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:getJobInfo ", "Null value in startTime");
			return null;
		}
        
        // The request id serves as both the job id and the schedule context at first; a "jobid"
        // parameter found below replaces the job id. For example, request 1201 with jobid "42"
        // gives job id 42 and schedule context "1201".
        info.setJobId(reqid);
        info.setScheduleContext(String.valueOf(reqid));
        info.setStartDate(startTime.getTime());
        if (endTime != null) {
        	ProcessorUtil.logStatement("EssSchedulingServiceImpl:getJobInfo ", "Setting end time to : "+endTime.getTime());
            info.setEndDate(endTime.getTime());
        }

        // Missing username and isShared values fall back to a fixed user name and to not shared;
        // only the exact string "true" sets shared.
        String Username = (String) params.getValue("username");
        if (Username != null) {
            info.setUsername(Username);
        } else {
            info.setUsername("Test User");
        }

        String is_shared = (String) params.getValue("isShared");

        if ("true".equals(is_shared)) {
            info.setShared(true);
        } else {
            info.setShared(false);
        }

        try {
            if (details != null) {
                Schedule sched = details.getSchedule();

                if (sched != null) {
                    oracle.as.scheduler.Recurrence recur = sched.getRecurrence();
                    String freq = recur.getRecurExpression();
                    ProcessorUtil.logStatement("EssSchedulingServiceImpl:getJobInfo ", "Frequency from ESS: "+freq);
                    if (freq != null) {
                        // The tokens include the trailing semicolon and are tested in order, so
                        // "FREQ=DAILY;INTERVAL=1" maps to the daily key, while a bare "FREQ=DAILY"
                        // with nothing after it maps to "Unknown Frequency".
                        if (freq.contains("FREQ=WEEKLY;")) {
                            info.setScheduleDescription("sched_repeating_weekly");
                        } else if (freq.contains("FREQ=MONTHLY;")) {
                            info.setScheduleDescription("sched_repeating_monthly");
                        } else if (freq.contains("FREQ=YEARLY;")) {
                            info.setScheduleDescription("sched_repeating_annually");
                        } else if (freq.contains("FREQ=HOURLY;")) {
                           info.setScheduleDescription("sched_repeating_hourly");
                        } else if (freq.contains("FREQ=MINUTELY;")) {
                         info.setScheduleDescription("sched_repeating_minute");
                        } else if (freq.contains("FREQ=DAILY;")) {
                        	info.setScheduleDescription("sched_repeating_daily");
                        } else {
                        	info.setScheduleDescription("Unknown Frequency");
                        }
                    }
                   
                   
                }
                
            }
        } catch (Exception e) {
            ProcessorUtil.logException("EssSchedulingServiceImpl:getJobInfo ", "Caught exception : "+e.getMessage());
        }

        ProcessorUtil.logStatement("EssSchedulingServiceImpl:getJobInfo " , " After setReprtParams");
        Properties props = new Properties();
        Collection<String> coll = params.getNames();
        Iterator<String> iterator = coll.iterator();

        // The loop runs coll.size() times on the iterator. Only values whose class is exactly
        // String are copied, so the Integer SYS_retries added by getRequestParameters is not
        // copied.
        for (int i = 0; i < coll.size(); i++) {
            String keyName = iterator.next();
            Object keyValue = params.getValue(keyName);

            // only string values are copied into the report parameters
            if (keyValue != null) {
                if (keyValue.getClass().equals(String.class)) {
                    String valueStr = keyValue.toString();

                    if (valueStr != null) {
                        props.setProperty(keyName, valueStr);
                    }
                }
            }
        }
        // report_url also becomes both the detail URL and the report URL of the JobInfo.
        String test = (String)params.getValue("report_url");
        if (test != null) {
        	props.put("report_url",params.getValue("report_url") );       
        }
        info.setDetailUrl(test);info.setReportURL(test);
        
        String reportName = test.substring(test.lastIndexOf("/")+1, test.lastIndexOf("."));
        String jobName= (String) params.getValue("ujobname");
        if (jobName != null) {
        	props.put("ujobname",params.getValue("ujobname") );       
        }
        info.setUserJobName(jobName);
        
        
        // From here each known key keeps its request value or gets a fixed default: no
        // output_formats gives "html", no job_locale gives "en_US", and no save_data gives "true".
        test = (String)params.getValue("output_formats");
        if (test != null) {
        	props.put("output_formats",params.getValue("output_formats") );       
        }
        else {
        	props.put("output_formats","html" );  
        }
                
        test = (String)params.getValue("ujobname");
        if (test != null) {
        	props.put("ujobname",params.getValue("ujobname") );       
        }
        else
        {
        	props.put("ujobname","test");
        }
        
        test = (String)params.getValue("ujobdesc");
        if (test != null) {
        	props.put("ujobdesc",params.getValue("ujobdesc") );      
        }
        else {
        	props.put("ujobdesc","Bip test ESS job" );
        }
        
        // This entry is set every time, replacing any value copied from the request.
        props.put("_xschurl", "?_xt=Default%20Layout&_xf=html");
        
        test = (String)params.getValue("job_locale");
        if (test != null) {
        	props.put("job_locale",params.getValue("job_locale") );       
        }
        else {
        	props.put("job_locale","en_US" );
        }
        
        test = (String)params.getValue("job_tz");
        if (test != null) {
        	props.put("job_tz",params.getValue("job_tz") );       
        }
        else {
        	props.put("job_tz","America/Los_Angeles" );
        }
        
        test = (String)params.getValue("job_cal");
        if (test != null) {
        	props.put("job_cal",params.getValue("job_cal") );       
        }
        else {
        	props.put("job_cal","GREGORIAN" );
        }
        test = (String)params.getValue("isShared");
        if (test != null) {
        	props.put("isShared",params.getValue("isShared") );       
        }
        else {
        	props.put("isShared","false" );
        }
        
        test = (String)params.getValue("is_bursting");
        if (test != null) {
        	props.put("is_bursting",params.getValue("is_bursting") );       
        }
        else {
        	props.put("is_bursting","false" );
        }
        
        test = (String)params.getValue("is_mergeoutput");
        if (test != null) {
        	props.put("is_mergeoutput",params.getValue("is_mergeoutput") );       
        }
        else {
        	props.put("is_mergeoutput","false" );
        }
        
        test = (String)params.getValue("is_bookBinder");
        if (test != null) {
        	props.put("is_bookBinder",params.getValue("is_bookBinder") );       
        }
        else {
        	props.put("is_bookBinder","false" );
        }
        
        test = (String)params.getValue("use_utf8");
        if (test != null) {
        	props.put("use_utf8",params.getValue("use_utf8") );       
        }
        else {
        	props.put("use_utf8","true" );
        }
        
        test = (String)params.getValue("save_data");
        if (test != null) {
        	props.put("save_data",params.getValue("save_data") );       
        }
        else {
        	props.put("save_data","true" );
        }
        
        test = (String)params.getValue("save_output");
        if (test != null) {
        	props.put("save_output",params.getValue("save_output") );       
        }
        else {
        	props.put("save_output","true" );
        }
        test = (String)params.getValue("jobgroup");
        if (test != null) {
        	props.put("jobgroup",params.getValue("jobgroup") );       
        }
        else {
        	props.put("jobgroup","Administrator" );
        }
        
        test = (String)params.getValue("username");
        if (test != null) {
        	props.put("username",params.getValue("username") );       
        }
        else {
        	props.put("username","Administrator" );
        }
        
        ProcessorUtil.logStatement("EssSchedulingServiceImpl:getJobInfo " , " Before setReprtParams");
        info.setReportParameters(props);
        Properties pDeliveryParameters = new Properties();
        // Delivery parameters are set only when the request carried CONTROL_XML, and then hold
        // just that one entry.
        String deliveryXML = props.getProperty("CONTROL_XML");
        if (deliveryXML != null) {
        	pDeliveryParameters.setProperty("CONTROL_XML", props.getProperty("CONTROL_XML"));
            info.setDeliveryParameters(pDeliveryParameters);
        }
        
        // A non-numeric jobid makes Integer.parseInt throw out of this method, because the parse
        // is not inside a try.
        test = (String)params.getValue("jobid");
        ProcessorUtil.logStatement("EssSchedulingServiceImpl:getJobInfo " , " setting job id : "+ test);
        if (test != null) {
        	info.setJobId(Integer.parseInt(test));
        }
        
        return info;
    }


	/**
	 * Pushes each property of pProps onto an existing request whose numeric id is passed as
	 * pJobName. Each key opens, updates and closes its own handle, and a failed update is
	 * swallowed so the remaining keys are still tried. A non-numeric id or any other Throwable is
	 * only logged.
	 */
	@Override
	public void updateJobData(String pJobName, String pJobGroup,
			Class pJobClass, Properties pProps) throws SchedulingException {
		try {
			long requestId =Long.parseLong(pJobName);
				Enumeration keys = pProps.keys();
				while(keys.hasMoreElements()) {
					String keyName = (String)keys.nextElement();															
					
					RuntimeService runtimeSvc = null;
					RuntimeServiceHandle rsh = null;
					try{
						//Getting RuntimeServiceHandle object  
						runtimeSvc=EssFactory.getRuntimeService();
						rsh = runtimeSvc.open();
						
						runtimeSvc.updateRequestParameter(rsh,requestId,keyName, pProps.get(keyName));
					}catch(Exception e){
						//swallow the exception...
						 
					}
					finally{
						//close the handle
						runtimeSvc.close(rsh);						
					}
				
			}
		}
		catch (Throwable t) {
			ProcessorUtil.logException("EssSchedulingServiceImpl:updateJobData ", " exception : "+t.getMessage());
		}
	}

	@Override
	public void updateSchedule(String pJobName, String pJobGroup,
			Date pStartDate, Date pEndDate, Recurrence recurrence)
			throws SchedulingException {		
	}

	
	/**
	 * Cancels the request named by pJobName through JobsAction "delete" under the current user's
	 * executor. It returns the Boolean the action gives back, or false if that call fails, and
	 * logs failures instead of throwing them.
	 */
	@Override
	public boolean deleteJob(String pJobName, String pJobGroup) throws SchedulingException	{
		Boolean status = false;
		try {
			AccessControlContext acc =	    AccessController.getContext();
			Subject s = Subject.getSubject(acc);			

			ActionExecutor executor = null;	
			ProcessorUtil.logStatement("EssSchedulingServiceImpl:deleteJob ", "Subject is not available ");
			//get the user name
			try	{
				XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
				String username = user.getName();
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:deleteJob ", "Username :: "+username);
				SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);			
				executor = (ActionExecutor)AccessController.doPrivileged(subjectEA);
			}
			catch (Exception se) {
				Logger.log(se.getMessage(), Logger.ERROR);					
			}		
			//Cancel the request
			JobsAction action = new JobsAction("delete", pJobName);
			if (action != null) {
				ProcessorUtil.logStatement("EssSchedulingServiceImpl:deleteJob ",  "Action OK, now trying to deleteJob ");					
			}
			else {
				ProcessorUtil.logException("EssSchedulingServiceImpl:deleteJob ",  "action is null ");	
			}				
			try {
				if (executor != null) {
					ProcessorUtil.logStatement("EssSchedulingServiceImpl:deleteJob executor check ",  "executor ok ");
					}
				else {
						ProcessorUtil.logException("EssSchedulingServiceImpl:deleteJob executor check ",  "executor not ok ");
					}
				status = (Boolean) executor.execute(action);							
			}
			catch (PrivilegedActionException pe) {
				Logger.log(pe.getMessage(), Logger.ERROR);					
				ProcessorUtil.logException("EssSchedulingServiceImpl:after executor check ",  "something went wrong "+pe.getMessage());
				pe.printStackTrace();
				throw new SchedulingException(pe);					
			}				
			
		}
		catch (Exception e) {
			e.printStackTrace();
			ProcessorUtil.logException("EssSchedulingServiceImpl:deleteJob main try block ",  "error ");
		}		
		
		return status;
	}
	
	
	/**
	 * Reports whether any job row has this report URL. getJobs reads the filter list only for
	 * scope, and toplinkFilters is passed as null here, so the query is not narrowed by URL and
	 * the loop below does the match. A null result from getJobs ends in the catch as a
	 * ProcessingException.
	 */
	@Override
    public boolean reportHasActiveJobs(String reportUrl)
        throws ProcessingException {
        boolean hasActiveJobs = false;

        // first find jobs with this report url
        List<FilterInfo> filters = new ArrayList<FilterInfo>();
        List<String> values = new ArrayList<String>();
        values.add(reportUrl);

        FilterInfo filter = new FilterInfo("REPORT_URL", "Equals", values);

        filters.add(filter);

        try {
            DataList jobList = (DataList) getJobs(null, null, null, null,
                    null, false, 0, 50, filters, null, null);

            // Stops at the first match; the comparison ignores case, so "/a/B.xdo" matches
            // "/A/b.xdo".
            for (int i = 0; i < jobList.size() && !hasActiveJobs; i++) {
                hasActiveJobs = reportUrl.equalsIgnoreCase(((XmlpSchedJobInfo) jobList.get(i)).getReportUrl());
            }

            return hasActiveJobs;
        } catch (Exception e) {
        	ProcessorUtil.logException("QuartzSchedulingServiceImpl: reportHasActiveJobs: ", "Error while getting joblist");
            throw new ProcessingException(e.getMessage());
        }
    }

}
