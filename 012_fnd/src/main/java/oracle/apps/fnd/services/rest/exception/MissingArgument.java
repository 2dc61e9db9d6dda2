/*
 * Signals that a required argument was not given to the RestProvider, as a RestException whose
 * constructors build a fixed message, append an argument name to it, or pass a message and cause
 * straight through.
 */
package oracle.apps.fnd.services.rest.exception;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <code>MissingArgument</code> - Exception which is thrown when required argument is not 
 * provided to the RestProvider
 */
public class MissingArgument extends RestException {
    public static final String RCS_ID  =
        "$Header: MissingArgument.java 120.0.12010000.1 2009/08/16 20:25:33 jdoe noship $";

    public static final boolean RCS_ID_RECORDED  =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.exception");

    public MissingArgument()  {
        super("Required Argument not provided to RestProvider");
    }

    public MissingArgument(String argName) {
        // With argName "id" the message ends in ": id"; a null name appends the text "null".
        super("Required Argument not provided to RestProvider: " + argName);
    }

    public MissingArgument(Throwable cause) {
        super(cause);
    }
    
    public MissingArgument(String message, Throwable cause) {
        super(message, cause);
    }

      
}
