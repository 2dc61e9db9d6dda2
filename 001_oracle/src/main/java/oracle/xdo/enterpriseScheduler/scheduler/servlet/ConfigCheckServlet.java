/*
 * Ties the scheduler's lifecycle to this servlet's. init registers the servlet with the
 * re-initialization service and starts the scheduler; destroy stops and releases it, and each acts
 * only when GlobalContext reports it is initialized. Start and stop failures are logged and kept
 * in static strings rather than thrown, so init itself always completes normally. Requests of
 * either method get a fixed text reply.
 */
package oracle.xdo.enterpriseScheduler.scheduler.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.enterpriseScheduler.admin.SchedulerAdminWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;

public class ConfigCheckServlet extends HttpServlet implements JMSConstants
{
    private static final long serialVersionUID = 100L;

    /**
     * Hold the formatted message of the last failed start or stop; both start empty and are
     * written only by init and destroy.
     */
    private static String s_SchedulerStartError = "";
    private static String s_SchedulerStopError = "";

    private static final String TRACE_CALLER = "ConfigCheckServlet";

    public ConfigCheckServlet()
    {
    }
    
    public void init() throws ServletException
    {
      ReInitializeService reinitService =
            ReInitializeServiceFactory.getInstance().getService();
      // The factory may hand back no service, in which case registration is skipped and the
      // scheduler start below still runs.
      if (reinitService != null) 
      {
          reinitService.add(this);
      }
        // Without an initialized GlobalContext the scheduler is neither started here nor stopped
        // in destroy.
        if (GlobalContext.isInitilized() ) 
        {
            try
            {

                ProcessorUtil.logEvent(TRACE_CALLER, "Start Scheduler...");
                SchedulerAdminWrapper.get().start();
                ProcessorUtil.logEvent(TRACE_CALLER, "Scheduler started successfully.");
            }
            catch (Exception e)
            {
                // The message goes to standard output and to the log, and the exception is not
                // rethrown.
                s_SchedulerStartError = ProcessorUtil.errorMessageForLog(TRACE_CALLER + ".init failed to start Scheduler.", e);
                System.out.println(s_SchedulerStartError);
                ProcessorUtil.logException(TRACE_CALLER, s_SchedulerStartError);
            }
        }
       
    }

    public void destroy()
    {
        if (GlobalContext.isInitilized() ) 
        {
            try
            {
                ProcessorUtil.logEvent(TRACE_CALLER, "Stop Scheduler...");
                SchedulerAdminWrapper.get().stopAndRelease();
                ProcessorUtil.logEvent(TRACE_CALLER, "Scheduler stopped successfully.");
            }
            catch (Exception e)
            {
                s_SchedulerStopError = ProcessorUtil.errorMessageForLog(TRACE_CALLER + ".destroy failed to stop Scheduler.", e);
                System.out.println(s_SchedulerStopError);
                ProcessorUtil.logException(TRACE_CALLER, s_SchedulerStopError);
            }
        }
    } 

    public void doGet(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
        // GET is answered exactly like POST.
        doPost(request, response);
    }
    
    public void doPost(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
        response.getWriter().print("DeliveryStarter.doPost() is invoked");
    }
}
