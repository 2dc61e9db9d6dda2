package com.garsaza.comutil;

/**
 * Class to encapsulate exceptions processing properties
*/

public class PropertyException extends com.garsaza.comutil.UtilException {
    /**
     *  Default constructor
     */
    public PropertyException() {
    }

    /**
     *  Constructor with description string
     */
    public PropertyException(String msg) {
        super(msg);
    }
    /**
     *  Constructor sets classname, message id, and arguments
     */
    public PropertyException(String pClassName, String pMsgID, Object[] pArgs) {
        super(pClassName, pMsgID, pArgs);
    }

    /**
     *  Constructor sets classname, message id, and arguments
     * @param pClassName Name of the Class used in message file
     * @param pMsgID Id of the message in the message file
     * @param pArgs Array of String possibly referenced in the message
     * @param pExc Exception referenced by calling application
     */
    public PropertyException(String pClassName, String pMsgID, Object[] pArgs, Throwable pExc) {
        super(pClassName, pMsgID, pArgs, pExc);
    }

     /**
     *  Static method rethrow takes the arguments forming a new message and
     *  throws a PropertyException with the message
     * @param pMsgId String id of the message in the message file
     * @param pArgs Array of Object possibly referenced in the message
     * @exception PropertyException
     */
    static public void rethrow(String pMsgId, Object[] pArgs) throws PropertyException{
        // The first argument must be the class name String; it is also passed on as a message
        // argument. This method always throws, but it is declared void, so callers keep an if/else
        // after the call.
        throw new PropertyException((String)pArgs[0], pMsgId, pArgs);
    }

    /**
     *  Static method rethrow takes the arguments forming a new message and
     *  throws a PropertyException with the message
     * @param pMsgId String id of the message in the message file
     * @param pArgs Array of Object possibly referenced in the message
     * @param pExc Exception referenced by calling application
     * @exception PropertyException
     */
    static public void rethrow(String pMsgId, Object[] pArgs, Throwable pExc) throws PropertyException{
        // Same as above, with pExc kept as the cause.
        throw new PropertyException((String)pArgs[0], pMsgId, pArgs, pExc);
    }

}
