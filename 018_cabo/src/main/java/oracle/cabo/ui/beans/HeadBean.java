package oracle.cabo.ui.beans;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.data.bind.BundleBoundValue;

/**
 * A bean representing a &lt;head&gt; element.
 */
public class HeadBean
    extends MarlinBean
{
  public HeadBean ()
  {
    super("head");
  }

  /**
   * @todo Translatable
   */
  public final String getTitle()
  {
    // Both setTitle and setTranslatableTitle store into TITLE_ATTR, so the last call wins. A plain
    // string replaces a bundle binding and the reverse.
    return BaseWebBean.resolveString(getAttributeValue(TITLE_ATTR));
  }


  /**
   * @todo Translatable
   */
  public final void setTitle (String value)
  {
    setAttributeValue(TITLE_ATTR, value);
  }

  /**
   * @param bundleId Resource bundle session request member name.
   * @param key Key name in the resource bundle specified by the id.
   * @todo Translatable
   */
  public final void setTranslatableTitle (String bundleId, String key)
  {
    setAttributeValue(TITLE_ATTR, new BundleBoundValue(bundleId, key));
  }

  /**
   * @todo Translatable
   */
  static public String getTitle(MutableUINode base)
  {
    // Static forms work on any MutableUINode, not just a HeadBean, and read the attribute with a
    // null context.
    return BaseWebBean.resolveString(base.getAttributeValue(null, TITLE_ATTR));
  }

  /**
   * @todo Translatable
   */
  static public void setTitle
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(TITLE_ATTR, value);
  }

   /**
   * Sets a translatable title on the given node.
   *
   * @param base the node to set
   */
  static public void setTranslatableTitle
    (MutableUINode base,
     String        bundleId,
     String        key)
  {
    base.setAttributeValue(TITLE_ATTR, new BundleBoundValue(bundleId, key));
  }


  /////////////////////////////////////////////////////////////////////////////

  protected HeadBean
    (boolean unused,
     String  jswiftName)
  {
    // The boolean is never read. Only the given element name reaches the superclass, unlike the
    // public constructor's fixed "head".
    super(jswiftName);
  }
}
