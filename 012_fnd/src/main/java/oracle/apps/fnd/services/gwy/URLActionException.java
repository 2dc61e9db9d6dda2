package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Exception wrapping failures raised while performing a URL action.
 */
public class URLActionException extends Exception {

    public static final String RCS_ID="$Header: URLActionException.java 120.0.12010000.1 2010/04/11 07:26:47 raghosh noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    /**
     * Cosntructor.
     *
     * @param msg msg for th exception
     */
    public URLActionException(String msg)
    {
        super(msg);
    }

    /**
     * Construct with a nested exception.
     *
     * @param e exception to be wrapped.
     */
    public URLActionException(Exception e)
    {
        super(e);
    }

    /**
     * Construct with a message and a nested exception.
     *
     * @param msg msg for the exception
     * @param e exception to be wrapped.
     */
    public URLActionException(String msg, Exception e)
    {
        super(msg, e);
    }
}
