/*
 * Status record for a service: a numeric code, optional detail text, an optional cause and the
 * time the record was created. Codes are grouped by range: 0s for init, 10s for start, 20s for
 * stop, and 100 or more for errors. The predicates depend on those ranges, so a new code must go
 * in the right range. getStatusMessage builds display text from the name, the detail and, for
 * error codes only, the cause.
 */
package oracle.xdo.enterpriseScheduler.admin.service;

import java.util.Date;

public class ServiceStatus
{
    public static final int STATUS_INITING = 0;
    public static final int STATUS_INITED = 1;
    public static final int STATUS_INITED_WARNING = 2;

    public static final int STATUS_STARTING = 10;
    public static final int STATUS_STARTED = 11;
    public static final int STATUS_STARTED_WARNING = 12;

    public static final int STATUS_STOPPING = 20;
    public static final int STATUS_STOPPED = 21;
    public static final int STATUS_STOPPED_WARNING = 22;

    public static final int STATUS_ERROR            = 100;
    public static final int STATUS_ERROR_INIT       = 101;
    public static final int STATUS_ERROR_START      = 111;
    public static final int STATUS_ERROR_RUNTIME    = 112;
    public static final int STATUS_ERROR_STOP       = 121;


    /**
     * Separator placed between the name, the detail and the cause in getStatusMessage.
     */
    public static final String MESSAGE_SAP = "; ";

    private int mStatus;
    private String mStatusDetail;
    private Exception mCause;
    private java.util.Date mTime;


    public ServiceStatus( int status )
    {
        init(status, null, null);
    }

    public ServiceStatus( int status, String statusDetail )
    {
        init(status, statusDetail, null);
    }

    public ServiceStatus( int status, Exception cause )
    {
        init(status, null, cause);
    }


    private void init( int status, String statusDetail, Exception cause )
    {
        // The timestamp is taken at construction, so it marks when this state was entered.
        mTime = new java.util.Date();
        mStatus = status;
        mStatusDetail = statusDetail;
        mCause = cause;
    }

    public boolean isWarning()
    {
        // Only the three warning codes count here; no error code does.
        return (mStatus == STATUS_INITED_WARNING)
            || (mStatus == STATUS_STARTED_WARNING)
            || (mStatus == STATUS_STOPPED_WARNING);
    }

    public boolean isError()
    {
        // Any code of 100 or more is an error, including codes with no constant, such as 150.
        return (mStatus >= STATUS_ERROR);
    }

    /**
     * The half-open range from 11 up to 20 covers STARTED (11) and STARTED_WARNING (12) but not
     * STARTING (10). A service still starting therefore counts as stopped.
     */
    public boolean isStarted()
    {
        /** <br>Should check both @see #STATUS_STARTED and @see #STATUS_STARTED_WARNING **/
        return mStatus >= STATUS_STARTED && mStatus < STATUS_STOPPING ;
    }

    public boolean isStopped()
    {
        // Everything not started counts as stopped, including INITED, STARTING, STOPPING and every
        // error code.
        return !isStarted();
    }

    public String getStatusMessage()
    {
        StringBuffer msg = new StringBuffer(getStatusName());

        if(mStatusDetail != null)
        {
            msg.append(MESSAGE_SAP).append(mStatusDetail);
        }

        // The cause is appended only for error codes. For example, ERROR_START built with an
        // exception yields "Start Error; " followed by the exception's text.
        if(isError() && mCause != null)
        {
            msg.append(MESSAGE_SAP).append(mCause);
        }

        return msg.toString();
    }

    public String getStatusName()
    {
        switch(mStatus)
        {
        case STATUS_INITING:
            return "Initializing";

        case STATUS_INITED:
            return "Initialized";

        case STATUS_INITED_WARNING:
            return "Initialize Warning";

        case STATUS_STARTING:
            return "Starting";

        case STATUS_STARTED:
            return "Started";

        case STATUS_STARTED_WARNING:
            return "Start Warning";

        case STATUS_STOPPING:
            return "Stopping";

        case STATUS_STOPPED:
            return "Stopped";

        case STATUS_STOPPED_WARNING:
            return "Stop Warning";

        case STATUS_ERROR:
            return "Unknown Error";

        case STATUS_ERROR_INIT:
            return "Initialize Error";

        case STATUS_ERROR_START:
            return "Start Error";

        case STATUS_ERROR_RUNTIME:
            return "Runtime Error";

        case STATUS_ERROR_STOP:
            return "Stop Error";

        // Codes without a case, such as 150, get "Unknown Status", even though isError treats them
        // as errors.
        default:
            return "Unknown Status";
        }
    }

    public int getStatus()
    {
        return mStatus;
    }

    public Exception getCause()
    {
        return mCause;
    }

    public java.util.Date getTime()
    {
        return mTime;
    }
}

// end of class

/*
 * Local Variables:
 *   c-indentation-style: java
 *   c-basic-offset: 4
 *   tab-width: 4
 *   indent-tabs-mode: nil
 * End:
 */
