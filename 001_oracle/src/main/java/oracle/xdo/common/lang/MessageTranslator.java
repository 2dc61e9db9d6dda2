package oracle.xdo.common.lang;

/**
 * Turns a message into the user's language.
 */
public interface MessageTranslator
{
  public String translate(String message);
}
