package oracle.xdo.template.html.html2fo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import oracle.xdo.template.html.XMLUtil;

/**
 * An HTML element on its way to XSL-FO: its formatting properties (from
 * the style sheet rules of its name, class and id, then its own attributes
 * and style), and its contents, elements and text. toString gives its
 * XSL-FO; this base writes its contents only.
 */
public class FormattingObject
{
  /** the properties that are written as XSL-FO attributes */
  private static final Set<String> FO_PROPERTIES = new HashSet<String>(Arrays.asList(
    "font-family", "font-size", "font-weight", "font-style", "font-variant", "color",
    "background-color", "text-align", "text-align-last", "text-decoration", "text-indent",
    "text-transform", "line-height", "letter-spacing", "word-spacing", "vertical-align",
    "baseline-shift", "margin", "margin-top", "margin-bottom", "margin-left", "margin-right",
    "padding", "padding-top", "padding-bottom", "padding-left", "padding-right",
    "space-before", "space-after", "start-indent", "end-indent", "id",
    "external-destination", "internal-destination", "linefeed-treatment",
    "white-space-collapse", "white-space-treatment", "wrap-option", "keep-with-next",
    "keep-with-previous", "keep-together", "break-before", "break-after",
    "number-columns-spanned", "number-rows-spanned", "display-align", "column-width",
    "content-width", "content-height", "src", "border", "border-top", "border-bottom",
    "border-left", "border-right", "border-width", "border-style", "border-color",
    "border-top-width", "border-top-style", "border-top-color", "border-bottom-width",
    "border-bottom-style", "border-bottom-color", "border-left-width", "border-left-style",
    "border-left-color", "border-right-width", "border-right-style", "border-right-color",
    "border-collapse", "table-layout", "width"));

  protected String mName;
  protected Hashtable mAttrs = new Hashtable();
  protected Vector mContents = new Vector();
  protected String mClass = null;
  protected String mID = null;

  private FormattingObject mParent = null;
  private String mBeforeContent = null;
  private String mAfterContent = null;

  public FormattingObject(String name)
  {
    mName = name;
  }

  public FormattingObject(String name, Hashtable attrs, StyleSheetManager ssm)
  {
    this(name);
    mClass = (String)attrs.get("class");
    mID = (String)attrs.get("id");
    mAttrs.putAll(ssm.getStyle(name));
    if (mClass != null)
    {
      for (String c : mClass.trim().split("\\s+"))
      {
        mAttrs.putAll(ssm.getStyle("." + c));
        mAttrs.putAll(ssm.getStyle(name + "." + c));
      }
    }
    if (mID != null)
    {
      mAttrs.putAll(ssm.getStyle("#" + mID));
      mAttrs.putAll(ssm.getStyle(name + "#" + mID));
      mAttrs.put("id", mID);
    }
    if (attrs.containsKey("align"))
      mAttrs.put("text-align", (String)attrs.get("align"));
    if (attrs.containsKey("style"))
      mAttrs.putAll(ssm.parseStyle((String)attrs.get("style")));
    mBeforeContent = content(ssm.getStyle(name + ":before"));
    mAfterContent = content(ssm.getStyle(name + ":after"));
  }

  private static String content(Hashtable rule)
  {
    String c = (String)rule.get("content");
    if (c == null)
      return null;
    if (c.length() >= 2 && (c.startsWith("\"") || c.startsWith("'")))
      c = c.substring(1, c.length() - 1);
    return c;
  }

  public String getName()
  {
    return mName;
  }

  public void setAttribute(String name, String value)
  {
    setAttribute(name, value, true);
  }

  /**
   * @param override false keeps a value the property already has
   */
  public void setAttribute(String name, String value, boolean override)
  {
    if (value == null)
      mAttrs.remove(name);
    else if (override || !mAttrs.containsKey(name))
      mAttrs.put(name, value);
  }

  /** Sets each string property of the table. */
  public void setAttributes(Hashtable attrs, boolean override)
  {
    for (Iterator it = attrs.keySet().iterator(); it.hasNext(); )
    {
      Object key = it.next();
      Object value = attrs.get(key);
      if (key instanceof String && value instanceof String)
        setAttribute((String)key, (String)value, override);
    }
  }

  /** The value of a property, or null. */
  public String getAttribute(String name)
  {
    Object value = mAttrs.get(name);
    return (value instanceof String) ? (String)value : null;
  }

  public void removeAttribute(String name)
  {
    mAttrs.remove(name);
  }

  /** Adds a child element, or text. */
  public void addContent(Object content)
  {
    if (content instanceof String)
    {
      addContent((String)content);
      return;
    }
    mContents.addElement(content);
    if (content instanceof FormattingObject)
      ((FormattingObject)content).setParent(this);
  }

  /** Adds text; it is escaped for XML. */
  public void addContent(String text)
  {
    mContents.addElement(XMLUtil.escape(text));
  }

  protected void setParent(FormattingObject parent)
  {
    mParent = parent;
  }

  public FormattingObject getParent()
  {
    return mParent;
  }

  protected String getAttributesString()
  {
    return getAttributesString(mAttrs);
  }

  /**
   * The XSL-FO attributes of the properties, in name order, each with a
   * leading space.
   */
  protected String getAttributesString(Hashtable attrs)
  {
    StringBuffer buf = new StringBuffer();
    for (Object key : new TreeSet(attrs.keySet()))
    {
      Object value = attrs.get(key);
      if (!(value instanceof String) || !FO_PROPERTIES.contains(key))
        continue;
      buf.append(' ').append(key).append("=\"").append(XMLUtil.escape((String)value)).append('"');
    }
    return buf.toString();
  }

  /** The text a style sheet puts before the contents (":before"). */
  protected String getBeforeContentString()
  {
    return (mBeforeContent == null) ? "" : XMLUtil.escape(mBeforeContent);
  }

  /** The text a style sheet puts after the contents (":after"). */
  protected String getAfterContentString()
  {
    return (mAfterContent == null) ? "" : XMLUtil.escape(mAfterContent);
  }

  /** Text put before the contents, such as the mark of a list item. */
  protected void setBeforeContent(String text)
  {
    mBeforeContent = text;
  }

  public String toString()
  {
    if ("none".equals(getAttribute("display")))
      return "";
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < mContents.size(); i++)
      buf.append(mContents.elementAt(i).toString());
    return buf.toString();
  }
}
