/*
 * Ties the JMX setup to the web application's lifecycle. On init it adds itself to the
 * reinitialization service when one exists, and calls ServerEventMonitor.getServerEventMonitor
 * only when GlobalContext reports it is initialized. On destroy it has XDOMBeanManager stop remote
 * access and unregister every MBean it tracks.
 */
package oracle.xdo.jmx;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.monitor.ServerEventMonitor;

/**
 * This servlet registers/unregisters local MBeans it wraps.
 */
public class XDOMBeanManagerServlet extends HttpServlet {
    
    /**
    * Register BI Publisher local MBeans
    * @throws ServletException
    */
    public void init() throws ServletException {
        
        // The factory may return no service, in which case the servlet is simply not added.
        ReInitializeService reinitService =
            ReInitializeServiceFactory.getInstance().getService();
        if (reinitService != null)
          reinitService.add(this);
        
        // The returned monitor is not kept; the call is made only for its effect, and is skipped
        // until the global context is initialized.
        if (GlobalContext.isInitilized()) {
            ServerEventMonitor.getServerEventMonitor();
        }
    }
    
    /**
     * Unregister BI Publisher local MBeans
     */
    public void destroy() {
        super.destroy();
        // This runs after the parent's destroy and also shuts down the JMX connector and RMI
        // registry, if they were started.
        XDOMBeanManager.unregisterMBeans();
    }
}
