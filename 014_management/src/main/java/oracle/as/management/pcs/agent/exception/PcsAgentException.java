package oracle.as.management.pcs.agent.exception;

/**
 * Failure reported to the process control (PCS) agent by a module it runs, such as the RDS
 * agent; the message is a message id of the module's bundle.
 */
public class PcsAgentException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PcsAgentException(String messageId, Throwable cause)
  {
    super(messageId, cause);
  }
}
