package oracle.xdo.common.formula2;

import oracle.xdo.common.lang.MessageTranslator;

/**
 * The messages of formula parse and type errors, translated when a translator is set.
 */
public class FPErrorMsgToken
{
  private static MessageTranslator s_translator;

  public static void setTranslatedMessage(MessageTranslator translator)
  {
    s_translator = translator;
  }

  static String message(String text)
  {
    MessageTranslator t = s_translator;
    String translated = t == null ? null : t.translate(text);
    return translated == null ? text : translated;
  }
}
