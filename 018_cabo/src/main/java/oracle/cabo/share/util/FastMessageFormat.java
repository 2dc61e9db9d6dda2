package oracle.cabo.share.util;

/**
 * A message format that only replaces the placeholders {0} to {9} by the
 * arguments; other text, quotes included, is copied as it is.
 */
public class FastMessageFormat
{
  public FastMessageFormat(String pattern)
  {
    _pattern = (pattern == null) ? "" : pattern;
  }

  public String format(Object[] arguments)
  {
    StringBuilder out = new StringBuilder(_pattern.length() + 16);
    int length = _pattern.length();
    for (int i = 0; i < length; i++)
    {
      char c = _pattern.charAt(i);
      if ((c == '{') && (i + 2 < length) && (_pattern.charAt(i + 2) == '}') &&
          Character.isDigit(_pattern.charAt(i + 1)))
      {
        int index = _pattern.charAt(i + 1) - '0';
        if ((arguments != null) && (index < arguments.length))
          out.append(arguments[index]);
        i += 2;
      }
      else
        out.append(c);
    }
    return out.toString();
  }

  private final String _pattern;
}
