/*
 * A checked exception that requires a message. Processor raises and builds it for failures, which
 * its error handler then counts toward the maximum error limit.
 */
package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

public class ProcessorException extends Exception
{
    // Static Variables ---------------------------------------------------------
    public static final String RCS_ID="$Header: ProcessorException.java 120.0 2005/05/07 06:52:38 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");


    // Constructors -------------------------------------------------------------
    public ProcessorException( String msg )
    {
        // The message is the only detail kept; there is no cause argument.
        super( msg );
    }

}
