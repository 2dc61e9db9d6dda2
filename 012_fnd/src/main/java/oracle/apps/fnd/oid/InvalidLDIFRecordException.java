/*
 * An unchecked exception for a bad LDIF record that keeps the record's line number. Each
 * printStackTrace override puts a "Line #n :message" header before the normal trace.
 */
package oracle.apps.fnd.oid;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.Log;

/**
 * Thrown for an invalid LDIF record; carries the line number
 * of the record, which is printed with the stack trace.
 */
public class InvalidLDIFRecordException extends RuntimeException
{
    public static final String RCS_ID = "$Header: InvalidLDIFRecordException.java 120.3 2006/04/19 19:28:40 sfazil noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int m_lineNo;

    public InvalidLDIFRecordException()
    {
    }

    public InvalidLDIFRecordException(int lineNo, String s)
    {
        super(s);
        m_lineNo = lineNo;
    }

    /**
     * The header goes to the anonymous AppsLog only when exception-level logging is enabled. The
     * superclass still prints the stack trace to standard error.
     */
    public void printStackTrace()
    {
        final AppsLog appsLog = AppsLog.getAnonymousLog();
        if (appsLog.isEnabled(Log.EXCEPTION))
        {
            appsLog.write("oracle.apps.fnd.oid.InvalidLDIFRecordException", "Line #" + m_lineNo + " :" + getMessage(),
                    Log.EXCEPTION);
        }
        super.printStackTrace();
    }

    /**
     * Prints the header line to the given stream before the trace.
     */
    public void printStackTrace(PrintStream pout)
    {
        pout.println("Line #" + m_lineNo + " :" + getMessage());
        super.printStackTrace(pout);
    }

    public void printStackTrace(PrintWriter wout)
    {
        wout.println("Line #" + m_lineNo + " :" + getMessage());
        super.printStackTrace(wout);
    }

}
