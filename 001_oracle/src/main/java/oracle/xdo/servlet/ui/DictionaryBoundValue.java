package oracle.xdo.servlet.ui;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * A text that is looked up by its message key in the language the page is rendered in; the
 * default text stands where the key has no translation.
 */
public class DictionaryBoundValue implements BoundValue
{
  private final String m_key;
  private final String m_defaultValue;

  public DictionaryBoundValue(String key, String defaultValue)
  {
    m_key = key;
    m_defaultValue = defaultValue;
  }

  public Object getValue(RenderingContext context)
  {
    return NLSUtils.getString(context.getLocaleContext().getLocale(), m_key, m_defaultValue);
  }
}
