package oracle.apps.fnd.wf.bes;

/**
 * A property was set on an event that may no longer be changed.
 */
public class BusinessEventNotWritableException extends BusinessEventException
{
  public BusinessEventNotWritableException(String pMessage)
  {
    super(pMessage);
  }
}
