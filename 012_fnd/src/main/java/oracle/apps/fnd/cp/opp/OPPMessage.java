package oracle.apps.fnd.cp.opp;

/**
 * A message on the output post-processor's queue: its type (0 command, 1 request, 2 return
 * message), text, parameters, sender, and for return messages the recipient and correlation.
 */
public abstract class OPPMessage
{
  /** An answer (2) unless the message is made as a command or a request. */
  public int type = 2;
  public String message;
  public String params;
  public String sender;
  public String recipient;
  public String correlation;

  public String toString()
  {
    return "[type=" + type + ", message=" + message + ", params=" + params + ", sender=" + sender
           + (recipient == null ? "" : ", recipient=" + recipient)
           + (correlation == null ? "" : ", correlation=" + correlation) + "]";
  }
}
