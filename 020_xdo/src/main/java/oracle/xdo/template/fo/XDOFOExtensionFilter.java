package oracle.xdo.template.fo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Resolves the xdofo extensions of an XSL-FO stream before a renderer
 * that knows only XSL-FO gets it.
 * <ul>
 * <li>Attribute sets: an &lt;xsl:attribute-set name="..."&gt; holding
 * &lt;xsl:attribute name="..."&gt;value&lt;/xsl:attribute&gt; children
 * (and itself maybe a use-attribute-sets attribute) defines a set; it may
 * stand in the FO before its use, or be collected from the stylesheet that
 * makes the FO (an instance passed through the stylesheet's parse). An
 * element's xdofo:use-attribute-sets puts the attributes of the named sets
 * on it, in the order named; the element's own attributes win.</li>
 * <li>&lt;xdofo:horizontal-break-table&gt; is left out and its content
 * kept: the table is laid out at its own width.</li>
 * <li>Any other xdofo attribute (table-summary, row-header-count,
 * rowspancell-repeat-nextpage, ...) only guides the layout engine of the
 * product and is left out.</li>
 * </ul>
 */
public class XDOFOExtensionFilter extends XMLFilterImpl
{
  public static final String XDOFO_NS = "http://xmlns.oracle.com/oxp/fo/extensions";
  public static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

  private static final String XDOFO_PREFIX = "xdofo:";

  /** set name to its attributes (name, value), and "use-attribute-sets" of the set itself */
  private final Map<String, Map<String, String>> mSets = new HashMap<String, Map<String, String>>();
  private final Map<String, String> mSetUses = new HashMap<String, String>();

  private boolean mPassThrough;
  private int mSkipDepth;
  private String mSetName;
  private Map<String, String> mSetAttrs;
  private String mAttrName;
  private StringBuilder mAttrValue;
  /** for each open element, whether it was unwrapped */
  private final List<Boolean> mUnwrapped = new ArrayList<Boolean>();

  public XDOFOExtensionFilter()
  {
  }

  /**
   * An instance that only collects the attribute sets of the document it
   * reads and passes all events on unchanged (for the stylesheet).
   */
  public static XDOFOExtensionFilter newCollector()
  {
    XDOFOExtensionFilter f = new XDOFOExtensionFilter();
    f.mPassThrough = true;
    return f;
  }

  /**
   * Takes the attribute sets another filter collected.
   */
  public void addAttributeSets(XDOFOExtensionFilter from)
  {
    mSets.putAll(from.mSets);
    mSetUses.putAll(from.mSetUses);
  }

  private static String localName(String localName, String qName)
  {
    return (localName == null || localName.length() == 0)
      ? qName.substring(qName.indexOf(':') + 1) : localName;
  }

  private static boolean isXdofoAttr(Attributes atts, int i)
  {
    String uri = atts.getURI(i);
    if (uri == null || uri.length() == 0)
      return atts.getQName(i).startsWith(XDOFO_PREFIX);
    return XDOFO_NS.equals(uri);
  }

  public void startElement(String uri, String localName, String qName, Attributes atts)
    throws SAXException
  {
    String name = localName(localName, qName);
    if (mSkipDepth > 0)
    {
      mSkipDepth++;
      if (mSetAttrs != null && mSkipDepth == 2 && XSL_NS.equals(uri) && "attribute".equals(name))
      {
        mAttrName = atts.getValue("name");
        mAttrValue = new StringBuilder();
      }
      if (mPassThrough)
        super.startElement(uri, localName, qName, atts);
      return;
    }
    if (XSL_NS.equals(uri) && "attribute-set".equals(name))
    {
      mSkipDepth = 1;
      mSetName = atts.getValue("name");
      mSetAttrs = new LinkedHashMap<String, String>();
      String uses = atts.getValue("use-attribute-sets");
      if (mSetName != null && uses != null)
        mSetUses.put(mSetName, uses);
      if (mPassThrough)
        super.startElement(uri, localName, qName, atts);
      return;
    }
    if (mPassThrough)
    {
      super.startElement(uri, localName, qName, atts);
      return;
    }
    if (XDOFO_NS.equals(uri) && "horizontal-break-table".equals(name))
    {
      mUnwrapped.add(Boolean.TRUE);
      return;
    }
    mUnwrapped.add(Boolean.FALSE);

    AttributesImpl out = new AttributesImpl();
    String uses = null;
    for (int i = 0; i < atts.getLength(); i++)
    {
      if (isXdofoAttr(atts, i)
          && "use-attribute-sets".equals(localName(atts.getLocalName(i), atts.getQName(i))))
        uses = atts.getValue(i);
    }
    if (uses != null)
    {
      Map<String, String> merged = new LinkedHashMap<String, String>();
      expand(uses, merged, new ArrayList<String>());
      for (Map.Entry<String, String> e : merged.entrySet())
      {
        if (atts.getIndex(e.getKey()) < 0)
          out.addAttribute("", e.getKey(), e.getKey(), "CDATA", e.getValue());
      }
    }
    for (int i = 0; i < atts.getLength(); i++)
    {
      if (!isXdofoAttr(atts, i))
        out.addAttribute(atts.getURI(i), atts.getLocalName(i), atts.getQName(i), atts.getType(i),
                         atts.getValue(i));
    }
    super.startElement(uri, localName, qName, out);
  }

  /**
   * Puts the attributes of the named sets into the map; a set's own
   * use-attribute-sets come before its attributes. A set named again
   * within its own chain is passed over.
   */
  private void expand(String names, Map<String, String> into, List<String> chain)
  {
    for (StringTokenizer st = new StringTokenizer(names); st.hasMoreTokens(); )
    {
      String name = st.nextToken();
      if (chain.contains(name))
        continue;
      chain.add(name);
      String uses = mSetUses.get(name);
      if (uses != null)
        expand(uses, into, chain);
      Map<String, String> set = mSets.get(name);
      if (set != null)
      {
        for (Map.Entry<String, String> e : set.entrySet())
        {
          into.remove(e.getKey());
          into.put(e.getKey(), e.getValue());
        }
      }
      chain.remove(chain.size() - 1);
    }
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if (mSkipDepth > 0)
    {
      if (mSkipDepth == 2 && mAttrName != null)
      {
        mSetAttrs.put(mAttrName, mAttrValue.toString().trim());
        mAttrName = null;
        mAttrValue = null;
      }
      else if (mSkipDepth == 1)
      {
        if (mSetName != null)
        {
          Map<String, String> set = mSets.get(mSetName);
          // a set defined more than once gets the attributes of each definition
          if (set == null)
            mSets.put(mSetName, mSetAttrs);
          else
            set.putAll(mSetAttrs);
        }
        mSetName = null;
        mSetAttrs = null;
      }
      mSkipDepth--;
      if (mPassThrough)
        super.endElement(uri, localName, qName);
      return;
    }
    if (mPassThrough)
    {
      super.endElement(uri, localName, qName);
      return;
    }
    if (!mUnwrapped.remove(mUnwrapped.size() - 1).booleanValue())
      super.endElement(uri, localName, qName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (mSkipDepth > 0)
    {
      if (mAttrValue != null)
        mAttrValue.append(ch, start, length);
      if (!mPassThrough)
        return;
    }
    super.characters(ch, start, length);
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  {
    if (mSkipDepth == 0 || mPassThrough)
      super.ignorableWhitespace(ch, start, length);
  }
}
