package com.garsaza.access;

import com.garsaza.comutil.UtilException;

/**
 * Exception thrown by the data access classes. Messages are looked up by
 * class name and message id, as for the other utility exceptions.
 */
public class DataAccessException extends UtilException {

    /**
     *  Default constructor
     */
    public DataAccessException() {
    }

    /**
     *  Constructor with description string
     */
    public DataAccessException(String msg) {
        super(msg);
    }

    /**
     *  Constructor wrapping another exception; its text becomes the message
     */
    public DataAccessException(Throwable e) {
        super(String.valueOf(e));
        initCause(e);
    }

    /**
     *  Constructor sets classname, message id, and arguments
     */
    public DataAccessException(String pClassName, String pMsgID, Object[] pArgs) {
        super(pClassName, pMsgID, pArgs);
    }

    /**
     *  Constructor sets classname, message id, arguments and the original exception
     */
    public DataAccessException(String pClassName, String pMsgID, Object[] pArgs, Throwable pExc) {
        super(pClassName, pMsgID, pArgs, pExc);
    }

    /**
     *  Throws a DataAccessException with the message; the class name is pArgs[0]
     */
    static public void rethrow(String pMsgId, Object[] pArgs) throws DataAccessException {
        throw new DataAccessException((String)pArgs[0], pMsgId, pArgs);
    }

    /**
     *  Throws a DataAccessException with the message; the original exception
     *  is logged only if it is not already a UtilException
     */
    static public void rethrow(String pMsgId, Object[] pArgs, Throwable pExc) throws DataAccessException {
        if (pExc instanceof UtilException) {
            throw new DataAccessException((String)pArgs[0], pMsgId, pArgs);
        }
        DataAccessException de = new DataAccessException((String)pArgs[0], pMsgId, pArgs, pExc);
        de.initCause(pExc);
        throw de;
    }
}
