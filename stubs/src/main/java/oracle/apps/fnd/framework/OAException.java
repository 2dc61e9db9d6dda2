/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.jbo.JboException;

/**
 * An error, warning or message of a page, named by the product short name and message name of the
 * message dictionary, with its tokens; or carrying a plain text.
 */
public class OAException extends JboException
{
  public static final byte ERROR = 0;
  public static final byte WARNING = 1;
  public static final byte INFORMATION = 2;
  public static final byte CONFIRMATION = 3;
  public static final byte SEVERE = 4;

  private String productCode;
  private String messageName;
  private MessageToken[] tokens;
  private byte messageType = ERROR;
  private Exception[] details;
  private Object applicationModule;
  private byte action;

  public OAException(String message)
  {
    super(message);
  }

  public OAException(String message, byte messageType)
  {
    super(message);
    this.messageType = messageType;
  }

  public OAException(String appShortName, String messageName)
  {
    this(appShortName, messageName, null, ERROR, null);
  }

  public OAException(String appShortName, String messageName, MessageToken[] tokens)
  {
    this(appShortName, messageName, tokens, ERROR, null);
  }

  public OAException(String appShortName, String messageName, Exception cause)
  {
    this(appShortName, messageName, null, ERROR, cause == null ? null : new Exception[] { cause });
  }

  public OAException(String appShortName, String messageName, MessageToken[] tokens, Exception cause)
  {
    this(appShortName, messageName, tokens, ERROR, cause == null ? null : new Exception[] { cause });
  }

  public OAException(String appShortName, String messageName, MessageToken[] tokens, byte messageType,
                     Exception[] details)
  {
    super(text(messageName, tokens));
    this.productCode = appShortName;
    this.messageName = messageName;
    this.tokens = tokens;
    this.messageType = messageType;
    this.details = details;
    if (details != null && details.length > 0 && details[0] != null)
      initCause(details[0]);
  }

  public OAException(Exception[] details, byte messageType)
  {
    super(details.length > 0 && details[0] != null ? details[0].getMessage() : null);
    this.details = details;
    this.messageType = messageType;
  }

  private static String text(String messageName, MessageToken[] tokens)
  {
    StringBuilder sb = new StringBuilder(String.valueOf(messageName));
    if (tokens != null)
      for (int i = 0; i < tokens.length; i++)
        sb.append(i == 0 ? " (" : ", ").append(tokens[i].getTokenName()).append('=').append(tokens[i].getTokenValue())
          .append(i == tokens.length - 1 ? ")" : "");
    return sb.toString();
  }

  /** An exception as an OAException: itself if it is one, else one that carries it. */
  public static OAException wrapperException(Exception e)
  {
    if (e instanceof OAException)
      return (OAException)e;
    OAException r = new OAException(e.getMessage());
    r.initCause(e);
    r.details = new Exception[] { e };
    return r;
  }

  /** One exception that bundles several. */
  public static OAException getBundledOAException(Throwable[] exceptions)
  {
    Exception[] d = new Exception[exceptions.length];
    for (int i = 0; i < d.length; i++)
      d[i] = exceptions[i] instanceof Exception ? (Exception)exceptions[i] : new Exception(exceptions[i]);
    return new OAException(d, ERROR);
  }

  public String getProductCode()
  {
    return productCode;
  }

  public String getMessageName()
  {
    return messageName;
  }

  public MessageToken[] getTokens()
  {
    return tokens;
  }

  public byte getMessageType()
  {
    return messageType;
  }

  public Exception[] getExceptions()
  {
    return details;
  }

  public String getDetailMessage()
  {
    return details != null && details.length > 0 && details[0] != null ? details[0].getMessage() : getMessage();
  }

  public void setApplicationModule(Object am)
  {
    applicationModule = am;
  }

  /** A named message's text in the session's language once its application module is set. */
  public String getMessage()
  {
    if (messageName != null && applicationModule instanceof OAApplicationModule)
      return ((OAApplicationModule)applicationModule).getOADBTransaction().getMessage(productCode, messageName, tokens);
    return super.getMessage();
  }

  public void setAction(byte action)
  {
    this.action = action;
  }

  /** Throws the exceptions of the list as one; returns when it is empty. */
  public static void raiseBundledOAException(java.util.List exceptions)
  {
    if (exceptions != null && !exceptions.isEmpty())
      throw getBundledOAException((Throwable[])exceptions.toArray(new Throwable[exceptions.size()]));
  }
}
