package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown by BindVariable.create when a bind string has no leading colon. The message is the whole
 * string, including any :NULL suffix.
 */
public class BindVariableFormatException extends Exception {

    public static final String RCS_ID="$Header: BindVariableFormatException.java 120.0.12010000.1 2008/07/25 08:07:02 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
       Constructs a BindVariableFormatException exception with the specified detail message.
       @param s The detail message.
    */
    public BindVariableFormatException (String s) {
        super(s);
    }

}
