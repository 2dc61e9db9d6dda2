/*
 * Bridges an enterprise scheduler request to the BIP scheduler. execute copies the request's
 * String-valued parameters into a Properties object, adds the request id and request context, and
 * hands the result to SchedulerJob.execute. A SchedulerNotReadyException becomes an
 * ExecutionErrorException, and any other exception becomes an ExecutionBizErrorException; both are
 * logged with their stack trace first.
 */
package oracle.xdo.service.scheduling.impl.ess;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import oracle.as.scheduler.AsyncExecutable;
import oracle.as.scheduler.ExecutionBizErrorException;
import oracle.as.scheduler.ExecutionCancelledException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.ExecutionPausedException;
import oracle.as.scheduler.ExecutionWarningException;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.as.scheduler.RequestParameters;
import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.SchedulerJob;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.SchedulerNotReadyException;
import oracle.xdo.servlet.scheduler.ExceptionUtil;

/**
 * Implements AsyncExecutable. The request parameters are collected and the
 * job is run in the same way as a regular BIP schedule job.
 */
public class EssJob implements AsyncExecutable {

	public static String USERNAME_TOKEN = "oracle/wss_username_token_client_policy";
	public static String USERNAME_TOKEN_ENC = "oracle/wss11_username_token_with_message_protection_client_policy";
	public static String SAML_TOKEN = "oracle/wss10_saml_token_client_policy";
	public static String SAML_TOKEN_ENC = "oracle/wss11_saml_token_with_message_protection_client_policy";
	public static String SAML_TOKEN_ENC_TEST = "wss11_saml_or_username_token_with_message_protection_service_policy";

	public void execute(RequestExecutionContext ctx, RequestParameters params)
			throws ExecutionErrorException, ExecutionPausedException,
			ExecutionWarningException, ExecutionCancelledException {

		Logger.log(this, "Scheduler is starting the job.", Logger.STATEMENT);

		ProcessorUtil.logStatement("EssJob.execute", "request cntext : " + ctx.toString());

		try {
			ProcessorUtil.logStatement("EssJob.execute",
					"**************BIP-ESS Job Running , Request ID : " + ctx.getRequestId());
			
			ProcessorUtil.logStatement("EssJob.execute", "Request Context cannot be null");

			Properties prop = new Properties();
			Collection<String> coll = params.getNames();
			Iterator<String> iterator = coll.iterator();

			
			// The iterator advances once per element of the same collection, so the size bound and
			// iterator.next stay in step.
			for (int i = 0; i <coll.size(); i++)
			{
				
				String keyName =  iterator.next();
				Object keyValue = params.getValue(keyName);
		
				ProcessorUtil.logStatement("EssJob.execute", "Got key: " + keyName);
				
				if (keyValue != null)
				{
					// Only values whose runtime class is exactly String are copied; values of
					// other types are dropped without a log line, and null values are logged and
					// skipped.
					if (keyValue.getClass().equals(String.class))
					{
						String valueStr = keyValue.toString();
						if (valueStr != null)
						{
							prop.setProperty(keyName, valueStr);
							ProcessorUtil.logStatement("EssJob.execute", "Got key: " + keyName + " Value: " + valueStr);
						}
					}
				}
				else {
					ProcessorUtil.logStatement("EssJob.execute", "Null value found in key " + keyName);
				}
			}
			
			String reqid = Long.toString(ctx.getRequestId());
			if (reqid != null)
			{
				// The request id is stored under ess_job_id after the loop, so it overwrites any
				// request parameter with that name.
				prop.setProperty("ess_job_id", reqid);
			}
		
			// These two entries are also set after the parameter loop, so they override any
			// request parameter with the same name.
			prop.setProperty("is-fusion-application-request", "BIPUBLISHER");
			// Save the request context
			prop.setProperty("fusion-ess-request-context", ctx.toString());
			
			
			SchedulerJob.execute("EssJob", prop,
					false, null);

			return;
		} catch (SchedulerNotReadyException e) {
			// Scheduler-not-ready is reported as an execution error, while every other failure
			// below is reported as a business error.
			String errmsg = ExceptionUtil.getStackTrace(e);
			ProcessorUtil.logException("EssJob.execute", "exception  "+ e.getMessage() + "stacktrace : " + errmsg);
			throw new ExecutionErrorException(e);
		} catch (Exception e) {
			String errmsg = ExceptionUtil.getStackTrace(e);
			ProcessorUtil.logException("EssJob.execute", "exception  "+ e.getMessage() + "stacktrace : " + errmsg);
			throw new ExecutionBizErrorException(e);
		}
	}

}
