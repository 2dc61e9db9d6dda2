package oracle.apps.fnd.wf.bes;

/**
 * A business event could not be raised, delivered or read; the cause, if any, is linked.
 */
public class BusinessEventException extends Exception
{
  private Exception mLinked;

  public BusinessEventException(String pMessage)
  {
    super(pMessage);
  }

  public BusinessEventException(String pMessage, Exception pLinked)
  {
    super(pMessage, pLinked);
    mLinked = pLinked;
  }

  public Exception getLinkedException()
  {
    return mLinked;
  }
}
