/*
 * A servlet filter that logs the connection-leak settings once at init. In its response hook it
 * checks whether database connections are still open. If they are, it gathers a leak report and
 * throws it, but only when developer mode is on.
 */
package oracle.apps.fnd.security;

import java.io.IOException;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

public class LeakDetectionFilter
    extends
        AppsServletFilter
{

    //-------------------------------------------------------------------------
    //  Static Constants
    //-------------------------------------------------------------------------

    public static final String _Copyright_2005_Oracle_All_Rights_Reserved_ = null;
    private static final Class SELF = LeakDetectionFilter.class;

    //-------------------------------------------------------------------------
    //  Header Static Data Members
    //-------------------------------------------------------------------------

    public static final String RCS_ID = "$Header: LeakDetectionFilter.java 120.5.12010000.3 2010/04/23 23:06:56 dmartin ship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,SELF);


    //-------------------------------------------------------------------------
    //  Lifecycle Methods
    //-------------------------------------------------------------------------

    @Override
    public void init(FilterConfig p_fc)
        throws
            ServletException
    {
        super.init(p_fc);
        // Runs after super.init so the parent's setup is complete before logging.
        this.log(Pool.LeakSettings.settings());
    }

    @Override
    public void doResponse(ServletRequest p_request, ServletResponse p_response)
        throws
            ServletException,
            IOException
    {

        // The report is built only when connections remain open; otherwise the response finishes
        // with no extra work.
        if (ConnectionLocalStore.hasOpenConnections())
        {

            /* reportLeaks gathers LeakedConnectionExceptions from known
               open connections. We hold onto the returned exception, then
               throw it later if we need to.
             */
            LeakedConnectionException l_leakException = ConnectionLocalStore.reportLeaks();

            /* Throw LeakedConnectionException if developer mode is on and there
               were any leaks.
             */

            if (super.isDeveloperModeEnabled() && null != l_leakException)
            {
                // Leaks are gathered in every mode, but they are thrown only in developer mode, so
                // outside it the response completes normally.
                throw (l_leakException);
            }

        } // hasOpenConnections

    }

}
