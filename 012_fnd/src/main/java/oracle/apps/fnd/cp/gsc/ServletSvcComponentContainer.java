package oracle.apps.fnd.cp.gsc;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The container for generic service components when running in a servlet environment.
 * See SvcComponentContainer documentation for more info.
 */
public class ServletSvcComponentContainer extends GenericServlet
{
    /**
     * The standard RCS Identifier variable.
     */
    public static final String RCS_ID =
        "$Header: ServletSvcComponentContainer.java 120.0 2005/05/07 06:52:41 appldev ship $";

    /**
     * Populate the VersionInfo repository with our version information.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
        "oracle.apps.fnd.cp.gsc");


    /**
     * The container for the generic service components.
     */
    private SvcComponentContainer mContainer;

    /**
     * Initialized indicator: set to true if the container was successfully initialized, false otherwise
     */
    private boolean mContainerInitialized = false;


    /**
     * Initialize the container and all contained software modules.
     * @param config The configuration for this Servlet. This configuration 
     * is provided to the super class for initialization and initialization parameters are taken 
     * from this configuration.
     * @throws ServletException This exception is thrown if super.init throws 
     * ServletException. Failures while starting the container are printed and leave
     * the container uninitialized.
     */
    public void init(ServletConfig config)
      throws ServletException
    {
        super.init(config);
        final String METHOD_NAME = "init(ServletConfig)";

        mContainer = new SvcComponentContainer();
        // The type is fixed for servlet hosting. The name comes from the CONTAINER_NAME init
        // parameter and is null when that parameter is not configured.
        mContainer.setType("SERV");
        // We would not be able to access init params if 'this' is not initialized.
        mContainer.setName(getInitParameter("CONTAINER_NAME"));
        // Any start failure, including a Throwable, is printed and swallowed so the servlet still
        // loads. mContainerInitialized then stays false.
        try
        {
          mContainer.start();
        }
        catch (SvcComponentContainerException e)
        {
          e.printStackTrace();
          return;
        }
        catch ( Throwable t)
        {
          t.printStackTrace();
          return;
        }
        // Set only when start() returned normally. destroy() depends on this flag.
        mContainerInitialized = true;
    }


    /**
     * This servlet doesn't service any requests, so this method does nothing.
     */
    public void service(ServletRequest req, ServletResponse res)
      throws ServletException, IOException
    {
    }


    /**
     * Called by the servlet container to indicate to a servlet that the servlet is being taken out of service
     */
    public void destroy()
    {
        // A container that never started is not sent a stop event.
        if (!mContainerInitialized) {
            return;
        }
        try {
            // Stopping goes through the state machine so the validateEvent, processEvent and stop
            // hooks run. destroy() cannot throw checked exceptions, so failures are only printed.
            mContainer.getStateMachine().handleEvent(StateMachine.EVENT_NAME_STOP, null);
        }
        catch (StateMachineException e) {
            e.printStackTrace();
        }
    }

}
