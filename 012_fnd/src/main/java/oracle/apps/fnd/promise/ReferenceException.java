/*
 * Checked exception that carries the PrimaryKey whose use failed and, optionally, a separate
 * cause. The three-argument constructor keeps the cause in its own field instead of handing it to
 * Exception, so getThrowable returns it and toString prints it.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class ReferenceException extends Exception {
    public final static String RCS_ID = "$Header: ReferenceException.java 120.0 2005/05/07 10:46:58 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    private PrimaryKey      source;
    private Throwable    throwable;

    public ReferenceException(PrimaryKey source) {
        super();
        this.source = source;
    }


    public ReferenceException
        (PrimaryKey source,
         String         message)
    {
        super(message);
        this.source = source;
    }

    public ReferenceException
        (Throwable    cause,
         PrimaryKey source,
         String       message)
    {
        this(source, message);
        throwable = cause;
    }

    public PrimaryKey getSource() {
        return source;
    }

    public Throwable getThrowable() {
        return throwable;
    }
    /**
     * Example: a key printing as K with message m and no cause gives "<class name>: source K : m";
     * a null message prints as "null".
     */
    public String toString() {
        return
            getClass().getName() + ": "
                + "source " + getSource() + (throwable == null
                                             ? ""
                                             : ", throwable: "+throwable)
                + " : " + getMessage();
    }
}
