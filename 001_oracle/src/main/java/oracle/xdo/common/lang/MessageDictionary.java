package oracle.xdo.common.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * Translated messages by id. Where dictionaries come from is set once for
 * all with setDictionarySource.
 */
public class MessageDictionary
{
  private static DictionarySource s_source;

  protected Map<String, String> mMessages = new HashMap<String, String>();

  public static synchronized void setDictionarySource(DictionarySource source)
  {
    s_source = source;
  }
}
