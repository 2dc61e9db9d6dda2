package oracle.as.management.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the management exceptions. It carries a message id of a resource bundle and the
 * tokens that fill the placeholders "{0}", "{1}", ... of that message, of its action
 * (id + "-ACTION") and of its cause (id + "-CAUSE").
 */
public class ASException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final String messageId;
  private final String bundleLocation;
  private final List<String> tokens = new ArrayList<String>();
  private final List<String> actionTokens = new ArrayList<String>();
  private final List<String> causeTokens = new ArrayList<String>();

  public ASException(String messageId, Throwable cause, String bundleLocation)
  {
    super(messageId, cause);
    this.messageId = messageId;
    this.bundleLocation = bundleLocation;
  }

  public String getMessageID()
  {
    return messageId;
  }

  public void addToken(String token)
  {
    tokens.add(token);
  }

  public void addActionToken(String token)
  {
    actionTokens.add(token);
  }

  public void addCauseToken(String token)
  {
    causeTokens.add(token);
  }

  /**
   * @return the message of the id with its tokens filled in, or the id itself when the
   *         bundle has no such message
   */
  @Override
  public String getMessage()
  {
    String text = lookup(messageId, tokens);
    return (text == null) ? messageId : messageId + ": " + text;
  }

  public String getAction()
  {
    return lookup(messageId + "-ACTION", actionTokens);
  }

  public String getCauseMessage()
  {
    return lookup(messageId + "-CAUSE", causeTokens);
  }

  private String lookup(String key, List<String> values)
  {
    if (key == null || bundleLocation == null)
      return null;
    try
    {
      String text = ResourceBundle.getBundle(bundleLocation).getString(key);
      for (int i = 0; i < values.size(); i++)
        text = text.replace("{" + i + "}", String.valueOf(values.get(i)));
      return text;
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }
}
