package oracle.cabo.ui.beans;

import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.bind.BundleBoundValue;

/**
 * A bean representing an &lt;image&gt; element.
 */
public class ImageBean
    extends MarlinBean
{
  public ImageBean ()
  {
    super("image");
  }

  public ImageBean(String source)
  {
    this ();
    setSource(source);
  }

  /**
   * Each longer constructor repeats the shorter chain of setters, so setting order is source, then
   * short description, then destination.
   */
  public ImageBean(String source, String shortDesc)
  {
    this();
    setSource(source);
    setShortDesc(shortDesc);
  }

  public ImageBean(String source, String shortDesc, String destination)
  {
    this();
    setSource(source);
    setShortDesc(shortDesc);
    setDestination(destination);
  }


  /**
   * Returns the primary ClientAction for this imageBean
   */
  public final ClientAction getPrimaryClientAction()
  {
    // The cast throws if PRIMARY_CLIENT_ACTION_ATTR holds something other than a ClientAction.
    return (ClientAction) getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
  }

  /**
   * Sets the primary ClientAction for this imageBean
   */
  public final void setPrimaryClientAction(ClientAction action)
  {
    setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
  }

  /**
   * Returns the URL of the image.
   */
  public final String getSource()
  {
    return BaseWebBean.resolveString(getAttributeValue(SOURCE_ATTR));
  }

  /**
   * Sets the URL of the image.
   */
  public final void setSource(String value)
  {
    setAttributeValue(SOURCE_ATTR, value);
  }
  /**
   * Sets the binding to this source
   */
  public final void setSourceBinding(BoundValue boundValue)
  {
    // setSource and all three setSourceBinding forms write SOURCE_ATTR, so whichever runs last
    // decides the source.
    setAttributeValue(SOURCE_ATTR, boundValue);
  }


  /**
   * Sets a binding to the specified object instance.
   */
  public final void setSourceBinding(Object source)
  {
    // The object is wrapped in a DataBoundValue rather than stored directly, so it is not used as
    // the source string itself.
    setAttributeValue(SOURCE_ATTR, new DataBoundValue(source));
  }

  /**
   * Sets a bound source using with a context-aware data peer
   */
  public final void setSourceBinding(String context,
                                     String property,
                                     Object source)
  {
    setAttributeValue(SOURCE_ATTR,
		      new DataBoundValue(context, property, source));
  }

  /**
   * Returns the height of the image
   */
  public final String getHeight()
  {
    // getHeight returns a String whether the attribute was set from a String or from an int.
    return BaseWebBean.resolveString(getAttributeValue(HEIGHT_ATTR));
  }


  /**
   * Specifies the height of the image
   */
  public final void setHeight(String value)
  {
    setAttributeValue(HEIGHT_ATTR, value);
  }

  /**
   * Specifies the height of the image
   */
  public final void setHeight(int value)
  {
    // The int form stores an Integer in the same attribute the String form uses.
    setAttributeValue(HEIGHT_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * Returns the width of the image
   */
  public final String getWidth()
  {
    return BaseWebBean.resolveString(getAttributeValue(WIDTH_ATTR));
  }


  /**
   * Specifies the width of the image
   */
  public final void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }

  /**
   * Specifies the width of the image
   */
  public final void setWidth(int value)
  {
    setAttributeValue(WIDTH_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * Returns the horizontal alignment for the image
   */
  public final String getHAlign()
  {
    return BaseWebBean.resolveString(getAttributeValue(H_ALIGN_ATTR));
  }


  /**
   * Specifies the horizontal alignment
   */
  public final void setHAlign(String value)
  {
    setAttributeValue(H_ALIGN_ATTR, value);
  }


  /**
   * Returns a description of this image for non-visual user agents.
   */
  public final String getLongDescURL()
  {
    return BaseWebBean.resolveString(getAttributeValue(LONG_DESC_URL_ATTR));
  }


  /**
   * Sets a description of the image for non-visual user agents.
   */
  public final void setLongDescURL(String value)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  /**
   * Returns the URL of the link destination of the image.
   */
  public final String getDestination()
  {
    return BaseWebBean.resolveString(getAttributeValue(DESTINATION_ATTR));
  }

  /**
   * Sets the URL of the link destination of the image.
   */
  public final void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }


  /**
   * Returns the width of the border
   */
  public final int getBorderWidth()
  {
    // Only an int setter exists for the border width, which is stored as an Integer.
    return BaseWebBean.resolveInteger(getAttributeValue(BORDER_WIDTH_ATTR));
  }

  /**
   * Specifies the width of the border
   */
  public final void setBorderWidth(int value)
  {
    setAttributeValue(BORDER_WIDTH_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * @todo Translatable
   */
  public final String getText()
  {
    return BaseWebBean.resolveString(getAttributeValue(TEXT_ATTR));
  }

  /**
   * @todo Translatable
   */
  public final void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * @param bundleId Resource bundle session request member name.
   * @param key Key name in the resource bundle specified by the id.
   */
  public final void setTranslatableText(String bundleId, String key)
  {
    setAttributeValue(TEXT_ATTR, new BundleBoundValue(bundleId, key));
  }

  /**
   * Returns the Image Map Type of the Image.
   * Unless otherwise specified, the default value is none
   */
  public final String getImageMapType()
  {
    // Returns "none" when the attribute has no value.
    return BaseWebBean.resolveString(getAttributeValue(IMAGE_MAP_TYPE_ATTR), "none");
  }

  /**
   * Specifies the Image Map Type of the Image.
   */
  public final void setImageMapType(String value)
  {
    setAttributeValue(IMAGE_MAP_TYPE_ATTR, value);
  }


  /**
   * Returns access key for this image.
   */
  public final char getAccessKey()
  {
    // setAccessKey always stores a Character, which this cast relies on.
    return BaseWebBean.resolveCharacter((Character)getAttributeValue(ACCESS_KEY_ATTR));
  }

  /**
   * Specifies the access key
   */
  public final void setAccessKey(char value)
  {
    setAttributeValue(ACCESS_KEY_ATTR, new Character(value));
  }

  /**
   * Returns Auto Flip Mode state for this image.
   */
  public final boolean isAutoflip()
  {
    // Returns false when the attribute has no value.
    return BaseWebBean.resolveBoolean(getAttributeValue(AUTOFLIP_ATTR), false);
  }

  /**
   * Specifies the Auto Flip Mode state, by default it's off.
   */
  public final void setAutoflip(boolean value)
  {
    // Stored as a Boolean object, which resolveBoolean reads back.
    setAttributeValue(AUTOFLIP_ATTR, (BooleanUtils.getBoolean(value)));
  }

  /**
   * Returns the primary ClientAction for this imageBean
   */
  static public ClientAction getPrimaryClientAction(MutableUINode base)
  {
    // Static forms mirror the instance methods for any MutableUINode. They read with a null
    // context and write the same attribute keys, so both styles see each other's values.
    return (ClientAction) base.getAttributeValue(null, PRIMARY_CLIENT_ACTION_ATTR);
  }

  /**
   * Sets the primary ClientAction for this imageBean
   */
  static public void setPrimaryClientAction
    (MutableUINode base,
     ClientAction action)
  {
    base.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
  }

  /**
   * Returns the URL of the image.
   */
  static public String getSource(MutableUINode base)
  {
    // Same resolution as the instance getSource; the last of setSource or setSourceBinding wins.
    return BaseWebBean.resolveString(base.getAttributeValue(null, SOURCE_ATTR));
  }

  /**
   * Sets the URL of the image.
   */
  static public void setSource
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(SOURCE_ATTR, value);
  }
  /**
   * Sets the binding to this source
   */
  static public void setSourceBinding
    (MutableUINode base,
     BoundValue    boundValue)
  {
    base.setAttributeValue(SOURCE_ATTR, boundValue);
  }

  /**
   * Sets a binding to the specified object instance.
   */
  static public void setSourceBinding
    (MutableUINode base,
     Object        source)
  {
    base.setAttributeValue(SOURCE_ATTR, new DataBoundValue(source));
  }

  /**
   * Sets a bound source using with a context-aware data peer
   */
  static public void setSourceBinding
    (MutableUINode base,
     String        context,
     String        property,
     Object        source)
  {
    base.setAttributeValue(SOURCE_ATTR,
		      new DataBoundValue(context, property, source));
  }

  /**
   * Returns the height of the image
   */
  static public String getHeight(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, HEIGHT_ATTR));
  }


  /**
   * Specifies the height of the image
   */
  static public void setHeight
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(HEIGHT_ATTR, value);
  }

  /**
   * Specifies the height of the image
   */
  static public void setHeight
    (MutableUINode base,
     int           value)
  {
    // The int form stores an Integer, like the instance setter.
    base.setAttributeValue(HEIGHT_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * Returns the width of the image
   */
  static public String getWidth(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, WIDTH_ATTR));
  }


  /**
   * Specifies the width of the image
   */
  static public void setWidth
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(WIDTH_ATTR, value);
  }

  /**
   * Specifies the width of the image
   */
  static public void setWidth
    (MutableUINode base,
     int           value)
  {
    base.setAttributeValue(WIDTH_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * Returns the horizontal alignment for the image
   */
  static public String getHAlign(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, H_ALIGN_ATTR));
  }


  /**
   * Specifies the horizontal alignment
   */
  static public void setHAlign
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(H_ALIGN_ATTR, value);
  }


  /**
   * Returns a description of the image for non-visual user agents.
   */
  static public String getLongDescURL(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, LONG_DESC_URL_ATTR));
  }

  /**
   * Provides a description of the image for non-visual user agents.
   */
  static public void setLongDescURL
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  /**
   * Returns the URL of the link destination of the image.
   */
  static public String getDestination(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, DESTINATION_ATTR));
  }

  /**
   * Sets the URL of the link destination of the image.
   */
  static public void setDestination
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(DESTINATION_ATTR, value);
  }


  /**
   * Returns the width of the border
   */
  static public int getBorderWidth(MutableUINode base)
  {
    // Reads the Integer written by either setBorderWidth form.
    return BaseWebBean.resolveInteger(base.getAttributeValue(null, BORDER_WIDTH_ATTR));
  }

  /**
   * Specifies the width of the border
   */
  static public void setBorderWidth
    (MutableUINode base,
     int           value)
  {
    base.setAttributeValue(BORDER_WIDTH_ATTR, IntegerUtils.getInteger(value));
  }

  /**
   * @todo Translatable
   */
  static public String getText(MutableUINode base)
  {
    return BaseWebBean.resolveString(base.getAttributeValue(null, TEXT_ATTR));
  }

  /**
   * @todo Translatable
   */
  static public void setText
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * @param bundleId Resource bundle session request member name.
   * @param key Key name in the resource bundle specified by the id.
   * @todo Translatable
   */
  static public void setTranslatableText
    (MutableUINode base,
     String        bundleId,
     String        key)
  {
    base.setAttributeValue(TEXT_ATTR, new BundleBoundValue(bundleId, key));
  }

  /**
   * Returns the Image Map Type of the Image.
   * Unless otherwise specified, the default value is none
   */
  static public String getImageMapType(MutableUINode base)
  {
    // The default of "none" matches the instance getter.
    return BaseWebBean.resolveString(base.getAttributeValue(null, IMAGE_MAP_TYPE_ATTR),
                         "none");
  }

  /**
   * Specifies the Image Map Type of the Image.
   */
  static public void setImageMapType
    (MutableUINode base,
     String        value)
  {
    base.setAttributeValue(IMAGE_MAP_TYPE_ATTR, value);
  }


  /**
   * Returns access key for this image.
   */
  static public char getAccessKey(MutableUINode base)
  {
    // The cast relies on setAccessKey having stored a Character.
    return BaseWebBean.resolveCharacter((Character)base.getAttributeValue(null, ACCESS_KEY_ATTR));
  }

  /**
   * Specifies the access key
   */
  static public void setAccessKey
    (MutableUINode base,
     char          value)
  {
    base.setAttributeValue(ACCESS_KEY_ATTR, new Character(value));
  }

  /**
   * Returns the Auto Flip Mode state for this Image.
   */
  static public boolean isAutoflip(MutableUINode base)
  {
    // The default of false matches the instance getter.
    return BaseWebBean.resolveBoolean(base.getAttributeValue(null, AUTOFLIP_ATTR), false);
  }

  /**
   * Specifies the Auto Flip Mode state, by default it's off.
   */
  static public void setAutoflip
    (MutableUINode base,
     boolean       value)
  {
    base.setAttributeValue(AUTOFLIP_ATTR, (BooleanUtils.getBoolean(value)));
  }


  /////////////////////////////////////////////////////////////////////////////

  protected ImageBean (boolean unused,
                       String  jswiftName)
  {
    // The boolean is never read; only the element name reaches the superclass.
    super(jswiftName);
  }
}
