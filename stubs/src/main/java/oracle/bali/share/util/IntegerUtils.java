/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.util;

/**
 * Integer helpers that reuse the objects and strings of small numbers.
 */
public final class IntegerUtils
{
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }

  public static String getString(int value)
  {
    if ((value >= 0) && (value < _STRINGS.length))
      return _STRINGS[value];
    return Integer.toString(value);
  }

  public static String getString(long value)
  {
    if ((value >= 0) && (value < _STRINGS.length))
      return _STRINGS[(int)value];
    return Long.toString(value);
  }

  public static String getString(Integer value)
  {
    return getString(value.intValue());
  }

  private IntegerUtils()
  {
  }

  private static final String[] _STRINGS = new String[256];
  static
  {
    for (int i = 0; i < _STRINGS.length; i++)
      _STRINGS[i] = Integer.toString(i);
  }
}
