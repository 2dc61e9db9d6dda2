package com.garsaza.comutil;

/**
 *
 * UtilException is the base class for all exceptions thrown
 * by the utility classes.
 *
 */
public class UtilException extends Exception {

	/**
	 *
	 * The name of the class that threw the exception
 	 */
	private String classname = null;

	/**
	 *
	 * The message ID of the error message
 	 */
	private String msgid = null;

	/**
	 *
	 * The logged message text
 	 */
	private String logmsg = null;

	/**
	 *
	 * The application log message object for this UtilException
 	 */
	private Msg applog = null;

	/**
	 *
	 * Default constructor
	 *
	 */
	public UtilException()
	{
		super();
		applog = ApplicationLog.getMsg();
	}

	/**
	 *
	 * Constructor
	 *
		@param pMsg The error message
	 */
	public UtilException( String pMsg )
	{
		super( pMsg);
		applog = ApplicationLog.getMsg();
	}

	/**
	 *
	 * Constructor
	 *
		@param pClassName The name of the class that threw the exception
		@param pMsgID The message id
		@param pArgs The error message arguments
	 */
	public UtilException(
		String pClassName,
		String pMsgID,
		Object[] pArgs )
	{
		// The message is looked up here because super must be the first statement, before the
		// fields below are set.
		super ( ApplicationLog.getMsg().getMsg(pClassName, pMsgID, pArgs) );
		classname = pClassName;
		msgid = pMsgID;
		// Each construction writes a log entry, so building the exception logs it even if it is
		// never thrown.
		logmsg = ApplicationLog.logMsg( classname, msgid, pArgs );
		applog = ApplicationLog.getMsg();
	}

	/**
	 *
	 * Constructor
	 *
	 * @param pClassName The name of the class that threw the exception
	 * @param pMsgID The message id
	 * @param pArgs The error message arguments
	 * @param e The original exception
	 */
	public UtilException(
		String pClassName,
		String pMsgID,
		Object[] pArgs,
		Throwable e )
	{
		super( ApplicationLog.getMsg().getMsg(pClassName, pMsgID, pArgs) );
		classname = pClassName;
		msgid = pMsgID;
		// The original exception is logged along with the message; it is not passed to super.
		logmsg = ApplicationLog.logException( classname, msgid, pArgs, e );
		applog = ApplicationLog.getMsg();
	}

	/**
	 *
	 * Rethrow method for raising a new exception from inside another class.
	 * The class name is taken from pArgs[0].
	 *
	 * @param pMsgId The message id
	 * @param pArgs The error message arguments
	 */
	static public void rethrow(
		String      pMsgId,
		Object[]    pArgs )
		throws UtilException
	{
		// pArgs must be non-null and hold a String at index 0. Otherwise a NullPointerException,
		// ClassCastException or ArrayIndexOutOfBoundsException is thrown instead.
		throw new UtilException( (String )pArgs[0], pMsgId, pArgs );
	}

	/**
	  *
	  * Rethrow method for raising a new exception from inside another class.
	  * A new UtilException is thrown with the classname field set to
	  * pArgs[0]; the original exception is logged only if it is not
	  * already a UtilException.
	  *
	 * @param pMsgId The message id
	 * @param pArgs The error message arguments
	 * @param pExc The original exception
	  */
	static public void rethrow(
		String      pMsgId,
		Object[]    pArgs,
		Throwable   pExc )
		throws UtilException
	{
		// A UtilException cause was already logged when it was built, so only the new message is
		// logged.
		if ( pExc instanceof UtilException ) {
			throw new UtilException( (String )pArgs[0], pMsgId, pArgs );
		} else {
			throw new UtilException( (String )pArgs[0], pMsgId, pArgs, pExc );
		}
	}

	/**
	  *
	  * Returns the name of the class that threw the exception
	  *
	  * @return name of the class that threw the exception
	 */
	public String getClassName()
	{
		return classname;
	}

	/**
	  *
	  * Returns the message ID
	  *
	  * @return message ID
	 */
	public String getMsgID()
	{
		return msgid;
	}

	/**
	  *
	  * Returns the logged message text
	  *
	  * @return logged message text
	 */
	public String getLogMsg()
	{
		return logmsg;
	}

	/**
	  *
	  * Returns the application log object
	  *
	  * @return the application log object
	 */

	public Msg getAppLogId()
	{
		return applog;
	}

	/**
	  *
	  * Returns the Exception as a String
	  *
	  * @return Exception as a String
	 */
	public String toString()
	{
		String text = new String();
		// The result is "classname.msgid: message", and the log text follows on its own lines.
		// Each null field is left out.
		text += ( classname == null ? "" : classname + "." );
		text += ( msgid == null    ? "" : msgid + ": " );
		text += ( getMessage() );
		text += ( logmsg == null   ? "" : "\n" + logmsg + "\n" );
		return text;
	}
}
