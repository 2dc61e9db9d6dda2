package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Splits a label that marks its access key with '&amp;', such as "&amp;Go":
 * either the text without the mark ("Go") or the access key ('G').  A
 * doubled "&amp;&amp;" stands for one '&amp;'.
 */
public class AccessKeyBoundValue implements BoundValue
{
  public AccessKeyBoundValue(BoundValue label, boolean accessKey)
  {
    _label = label;
    _accessKey = accessKey;
  }

  public Object getValue(RenderingContext context)
  {
    Object value = _label.getValue(context);
    if (value == null)
      return null;

    String label = value.toString();
    StringBuilder text = new StringBuilder(label.length());
    Character key = null;
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      if ((c == '&') && (i + 1 < label.length()))
      {
        char next = label.charAt(++i);
        if ((next != '&') && (key == null))
          key = Character.valueOf(next);
        text.append(next);
      }
      else
      {
        text.append(c);
      }
    }
    return _accessKey ? key : text.toString();
  }

  private final BoundValue _label;
  private final boolean _accessKey;
}
