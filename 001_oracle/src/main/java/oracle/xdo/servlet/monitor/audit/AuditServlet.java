/*
 * Starts the audit subsystem when the servlet container initializes this servlet, and stops it
 * when the servlet is destroyed. init first registers the servlet with the reinitialization
 * service if one is available. Only when the global context is initialized and AUDIT_ENABLED is
 * "true" does it copy four configuration properties into AuditUtil, fetch the audit event
 * configuration stream and initialize the auditor. destroy hands off to AuditUtil.shutdown.
 */
package oracle.xdo.servlet.monitor.audit;

import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;

/**
 * Servlet implementation class AuditServlet
 * 
 */
public class AuditServlet extends HttpServlet
{
	@Override
	public void destroy()
	{
		super.destroy();
		// Runs after the base class cleanup, so no auditor stays active once the servlet is gone.
		AuditUtil.shutdown();
	}

	@Override
	public void init() throws ServletException
	{
		ReInitializeService reinitService = ReInitializeServiceFactory.getInstance().getService();

		if( reinitService != null )
			reinitService.add( this );

		// Comparing from the literal side means a missing property simply leaves auditing off.
		if( GlobalContext.isInitilized() && "true".equals( GlobalContext.getProperty("AUDIT_ENABLED") ) )
		{
			// These statics are set before AuditUtil.init below, so they already hold their values
			// when the auditor is chosen and created.
			AuditUtil.setBusstopDir( GlobalContext.getProperty("AUDIT_LOG_DIRECTORY") );
			AuditUtil.setCustomEvents( GlobalContext.getProperty("AUDIT_CUSTOM_EVENTS") );
			AuditUtil.setFilterPreset( GlobalContext.getProperty("AUDIT_FILTER_PRESET") );
			AuditUtil.setSpecialUsers( GlobalContext.getProperty("AUDIT_SPECIAL_USERS") );
	
			InputStream compEvents = null;
			try
			{
				compEvents = GlobalContext.getConfigProvider().getAuditEventConfig();
			}
			catch (Exception e)
			{
				// Failing to get the event configuration fails servlet initialization.
				throw new ServletException(e);
			}
	
			try
			{
				AuditUtil.init( compEvents );
			}
			catch (Exception e)
			{
				// Auditor initialization errors are only logged, so the servlet still starts.
				Logger.log("Failed to initialize auditor.", e, Logger.EXCEPTION);
			}
		}
	}
}
