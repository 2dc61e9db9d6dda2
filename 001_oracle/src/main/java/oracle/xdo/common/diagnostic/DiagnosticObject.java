package oracle.xdo.common.diagnostic;

/**
 * Collects the diagnostic messages of a job.
 */
public interface DiagnosticObject
{
  public DiagnosticMessage createMessage(String code, String defaultMessage,
                                         String componentName, String[] callerInfo);

  public void addMessage(DiagnosticMessage message);

  public boolean isEnabled();
}
