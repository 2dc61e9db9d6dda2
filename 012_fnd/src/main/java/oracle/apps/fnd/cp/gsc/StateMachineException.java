package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception thrown when an unexpected or erroneous error occurs in
 * the state machine framework.
 */
public class StateMachineException extends Exception
{
    /**
     * The standard RCS Identifier variable.
     */
    public static final String RCS_ID =
        "$Header: StateMachineException.java 120.0 2005/05/07 06:52:43 appldev ship $";

    /**
     * Populate the VersionInfo repository with our version information.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
        "oracle.apps.fnd.cp.gsc");

    /**
     * Constructor that takes a simple string message.
     */
    public StateMachineException(final String msg)
    {
        // Only a message is kept and no cause can be attached, so callers wrapping another
        // exception must put its text into msg.
        super(msg);
    }

}
