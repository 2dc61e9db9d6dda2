package oracle.apps.fnd.wf.common;

/**
 * A workflow context could not be made (no DBC file, no database connection).
 */
public class ContextFactoryException extends Exception
{
  public ContextFactoryException(String pMessage)
  {
    super(pMessage);
  }

  public ContextFactoryException(String pMessage, Throwable pCause)
  {
    super(pMessage, pCause);
  }
}
