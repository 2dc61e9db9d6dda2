package oracle.xdo.template.fo.datatype;

/**
 * The properties in force on a formatting object: its own, and for an
 * inherited property it does not set (or sets to "inherit"), its parent's.
 */
public class FOProperties extends SimpleProperties
{
  private final FOProperties mParent;

  public FOProperties(FOProperties parent, SimpleProperties own)
  {
    mParent = parent;
    if (own != null)
      putAll(own);
  }

  public String getProperty(AttrKey key)
  {
    String value = get(key);
    if ((value == null && isInherited(key)) || "inherit".equals(value))
      return (mParent == null) ? null : mParent.getProperty(key);
    return value;
  }

  // the inherited properties of XSL-FO that the engine reads
  private static boolean isInherited(AttrKey key)
  {
    String name = key.toString();
    return name.startsWith("font-") || name.startsWith("keep-together") || name.equals("color")
      || name.equals("writing-mode") || name.equals("text-align") || name.equals("line-height");
  }

  public String getProperty(AttrKey key, String defaultValue)
  {
    String value = getProperty(key);
    return (value == null) ? defaultValue : value;
  }
}
