/*
 * Keeps each attribute in one full map and in exactly one of two split maps, chosen by
 * isCSSProperty. getCSSAttributes and getNonCSSAttributes together therefore hold the same entries
 * as getAttributes. setAttribute and removeAttribute update all three maps to keep that split. The
 * getters return the maps themselves, so any change made through them skips the split and must be
 * avoided.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the attributes of a template item, as read from its Property children, split into
 * style (CSS) attributes and the others.
 */
public abstract class BaseItem
{
  // Style property names, and the prefixes of style property families.
  private static final String[] CSS_PREFIXES =
    { "font", "color", "background", "border", "padding", "margin", "text-", "width", "height",
      "vertical-align", "white-space", "line-height", "letter-spacing", "word-spacing",
      "min-", "max-", "float", "overflow", "wrap-option", "display-align" };

  /**
   * TreeMap keeps keys sorted, so each map iterates in alphabetical key order.
   */
  protected Map<String, String> mAttributes = new TreeMap<String, String>();
  protected Map<String, String> mCSSAttributes = new TreeMap<String, String>();
  protected Map<String, String> mNonCSSAttributes = new TreeMap<String, String>();

  /**
   * Matches by prefix: "font-size" and "border-left" count as style, as does any key that merely
   * starts with a listed name, such as "widthRatio". "id" matches none. The key must not be null.
   */
  public static boolean isCSSProperty(String key)
  {
    for (String p : CSS_PREFIXES)
    {
      if (key.startsWith(p))
      {
        return true;
      }
    }
    return false;
  }

  public void setAttribute(String key, String value)
  {
    // Null keys and values are ignored, so a null value never clears an existing entry;
    // removeAttribute is the way to drop one.
    if (key == null || value == null)
    {
      return;
    }
    mAttributes.put(key, value);
    if (isCSSProperty(key))
    {
      mCSSAttributes.put(key, value);
    }
    else
    {
      mNonCSSAttributes.put(key, value);
    }
  }

  public void removeAttribute(String key)
  {
    mAttributes.remove(key);
    mCSSAttributes.remove(key);
    mNonCSSAttributes.remove(key);
  }

  public String getAttribute(String key)
  {
    return mAttributes.get(key);
  }

  public Map<String, String> getAttributes()
  {
    return mAttributes;
  }

  public Map<String, String> getCSSAttributes()
  {
    return mCSSAttributes;
  }

  public Map<String, String> getNonCSSAttributes()
  {
    return mNonCSSAttributes;
  }
}
