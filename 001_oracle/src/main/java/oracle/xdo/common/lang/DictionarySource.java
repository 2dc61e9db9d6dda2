package oracle.xdo.common.lang;

import java.util.Locale;

/**
 * Loads the message dictionary of a name and locale.
 */
public interface DictionarySource
{
  public MessageDictionary getNewDictionary(String name, Locale locale, ClassLoader loader);
}
