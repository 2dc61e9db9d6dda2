/*
 * Interns XSL-FO property names: getAttrKey hands out one AttrKey per distinct name, kept in a
 * static map. AttrKey inherits identity equals and hashCode from Object, so maps keyed by AttrKey
 * find a property whichever code asked for its key. The FO_ constants are created once at class
 * load; built names such as "border-top-width" get their key on first request and keep it.
 * toString gives the name back, which is how property code tests a key's name.
 */
package oracle.xdo.template.fo.datatype;

import java.util.HashMap;
import java.util.Map;

/**
 * The name of an XSL-FO property, one shared instance a name, so that keys
 * compare by identity and hash fast.
 */
public final class AttrKey
{
  /**
   * Must stay declared above the FO_ constants: static fields initialize in text order, and each
   * constant's getAttrKey call would otherwise find this map still null. Entries are never
   * removed, so it grows by one for each distinct name ever requested.
   */
  private static final Map<String, AttrKey> sKeys = new HashMap<String, AttrKey>();

  public static final AttrKey FO_BLANK_OR_NOT_BLANK = getAttrKey("blank-or-not-blank");
  public static final AttrKey FO_BREAK_AFTER = getAttrKey("break-after");
  public static final AttrKey FO_BREAK_BEFORE = getAttrKey("break-before");
  public static final AttrKey FO_FLOW_NAME = getAttrKey("flow-name");
  public static final AttrKey FO_FONT_FAMILY = getAttrKey("font-family");
  public static final AttrKey FO_FONT_SIZE = getAttrKey("font-size");
  public static final AttrKey FO_FORCE_PAGE_COUNT = getAttrKey("force-page-count");
  public static final AttrKey FO_HEIGHT = getAttrKey("height");
  public static final AttrKey FO_ID = getAttrKey("id");
  public static final AttrKey FO_INITIAL_PAGE_NUMBER = getAttrKey("initial-page-number");
  public static final AttrKey FO_KEEP_TOGETHER = getAttrKey("keep-together");
  public static final AttrKey FO_KEEP_TOGETHER_WITHIN_COLUMN = getAttrKey("keep-together.within-column");
  public static final AttrKey FO_KEEP_TOGETHER_WITHIN_LINE = getAttrKey("keep-together.within-line");
  public static final AttrKey FO_KEEP_TOGETHER_WITHIN_PAGE = getAttrKey("keep-together.within-page");
  public static final AttrKey FO_KEEP_WITH_NEXT = getAttrKey("keep-with-next");
  public static final AttrKey FO_KEEP_WITH_NEXT_WITHIN_COLUMN = getAttrKey("keep-with-next.within-column");
  public static final AttrKey FO_KEEP_WITH_NEXT_WITHIN_LINE = getAttrKey("keep-with-next.within-line");
  public static final AttrKey FO_KEEP_WITH_NEXT_WITHIN_PAGE = getAttrKey("keep-with-next.within-page");
  public static final AttrKey FO_LEADER_CONTENT = getAttrKey("leader-content");
  public static final AttrKey FO_MARKER_CLASS_NAME = getAttrKey("marker-class-name");
  public static final AttrKey FO_MASTER_NAME = getAttrKey("master-name");
  public static final AttrKey FO_MASTER_REFERENCE = getAttrKey("master-reference");
  public static final AttrKey FO_MAXIMUM_REPEATS = getAttrKey("maximum-repeats");
  public static final AttrKey FO_ODD_OR_EVEN = getAttrKey("odd-or-even");
  public static final AttrKey FO_PAGE_BREAK_AFTER = getAttrKey("page-break-after");
  public static final AttrKey FO_PAGE_BREAK_BEFORE = getAttrKey("page-break-before");
  public static final AttrKey FO_PAGE_POSITION = getAttrKey("page-position");
  public static final AttrKey FO_RETRIEVE_BOUNDARY = getAttrKey("retrieve-boundary");
  public static final AttrKey FO_RETRIEVE_CLASS_NAME = getAttrKey("retrieve-class-name");
  public static final AttrKey FO_RETRIEVE_POSITION = getAttrKey("retrieve-position");
  public static final AttrKey FO_SPAN = getAttrKey("span");
  public static final AttrKey FO_SRC = getAttrKey("src");
  public static final AttrKey FO_TABLE_LAYOUT = getAttrKey("table-layout");
  public static final AttrKey FO_WIDTH = getAttrKey("width");
  public static final AttrKey FO_WRITING_MODE = getAttrKey("writing-mode");
  public static final AttrKey FO_XDOFO_ACC_ROW_HEADER = getAttrKey("xdofo:acc-row-header");
  public static final AttrKey FO_XDOFO_ALIGN = getAttrKey("xdofo:align");
  public static final AttrKey FO_XDOFO_FIXED_HEIGHT = getAttrKey("xdofo:fixed-height");
  public static final AttrKey FO_XDOFO_ROW_HEADER_COUNT = getAttrKey("xdofo:row-header-count");
  public static final AttrKey FO_XDOFO_TABLE_SUMMARY = getAttrKey("xdofo:table-summary");

  /**
   * Kept exactly as passed, with no trimming or case change, so "Width" and "width" give two
   * different keys.
   */
  private final String mName;

  private AttrKey(String name)
  {
    mName = name;
  }

  /** The key of the property NAME (as it is written in the XSL-FO). */
  public static synchronized AttrKey getAttrKey(String name)
  {
    // A repeated name returns the instance stored first; for example, a later "font-size" gets the
    // very object FO_FONT_SIZE holds.
    AttrKey key = sKeys.get(name);
    if (key == null)
    {
      key = new AttrKey(name);
      sKeys.put(name, key);
    }
    return key;
  }

  public String toString()
  {
    return mName;
  }
}
