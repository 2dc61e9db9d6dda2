/*
 * Checked exception with a message and optional cause, which also keeps the message text in its
 * own field.
 */
package oracle.as.management.rds.remotequery;

class EqaInternalException extends Exception
{
  private static final long serialVersionUID = -32462090538043758L;
  
  /**
   * Both constructors set this to the message argument as given, null included.
   */
  String plainMessage;

  public EqaInternalException(String msg , Throwable cause)
  {
    super(msg, cause);
    this.plainMessage = msg;
  }

  public EqaInternalException(String msg )
  {
    super(msg);
    this.plainMessage = msg;
  }

}
