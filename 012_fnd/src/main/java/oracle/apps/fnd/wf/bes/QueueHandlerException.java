package oracle.apps.fnd.wf.bes;

/**
 * An agent queue could not be read or written.
 */
public class QueueHandlerException extends Exception
{
  public QueueHandlerException(String pMessage)
  {
    super(pMessage);
  }
}
