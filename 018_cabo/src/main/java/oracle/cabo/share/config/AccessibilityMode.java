/*
 * Defines the three accessibility modes as the only instances, found by their exact,
 * case-sensitive names, with null for any other name.
 */
package oracle.cabo.share.config;

/**
 * The accessibility modes a configuration may ask for.
 */
public final class AccessibilityMode
{
  public static final AccessibilityMode DEFAULT_MODE = new AccessibilityMode("default");
  public static final AccessibilityMode INACCESSIBLE_MODE = new AccessibilityMode("inaccessible");
  public static final AccessibilityMode SCREEN_READER_MODE = new AccessibilityMode("screenReader");

  public static AccessibilityMode getAccessibilityMode(String name)
  {
    // A null name matches none of the three and gives null.
    if (INACCESSIBLE_MODE._name.equals(name))
      return INACCESSIBLE_MODE;
    if (SCREEN_READER_MODE._name.equals(name))
      return SCREEN_READER_MODE;
    if (DEFAULT_MODE._name.equals(name))
      return DEFAULT_MODE;
    return null;
  }

  public static boolean isInaccessibleMode(Configuration config)
  {
    // Compared by identity, which works because the private constructor allows only these three
    // instances; a property holding the plain string inaccessible does not match.
    return (config != null) &&
      (INACCESSIBLE_MODE == config.getProperty(Configuration.ACCESSIBILITY_MODE));
  }

  public static boolean isScreenReaderMode(Configuration config)
  {
    return (config != null) &&
      (SCREEN_READER_MODE == config.getProperty(Configuration.ACCESSIBILITY_MODE));
  }

  @Override
  public String toString()
  {
    return _name;
  }

  private AccessibilityMode(String name)
  {
    _name = name;
  }

  private final String _name;
}
