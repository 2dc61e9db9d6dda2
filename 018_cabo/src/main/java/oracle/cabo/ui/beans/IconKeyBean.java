/*
 * Wraps an iconKey element whose name attribute holds a String, with instance accessors and static
 * ones that work on any MutableUINode.
 */
package oracle.cabo.ui.beans;

import oracle.cabo.ui.MutableUINode;

/**
 * A bean representing an &lt;iconKey&gt; element.
 */
public class IconKeyBean
    extends MarlinBean
{
  public IconKeyBean ()
  {
    super("iconKey");
  }

  public IconKeyBean (String name)
  {
    // Runs the no-argument constructor first so the element exists before its name attribute is
    // set.
    this();
    
    setName(name);
  }
  
  public final String getName()
  {
    // Unlike the icon bean's cast, the stored value goes through BaseWebBean.resolveString, so
    // what is stored need not itself be a String.
    return BaseWebBean.resolveString(getAttributeValue(NAME_ATTR));
  }


  public final void setName(String value)
  {
    setAttributeValue(NAME_ATTR, value);
  }
  
  
  static public String getName(MutableUINode base)
  {
    // Uses the same resolveString step as the instance getter, but on the given node's name
    // attribute.
    return BaseWebBean.resolveString(base.getAttributeValue(null, NAME_ATTR));
  }
  
  static public void setName(MutableUINode base, String value)
  {
    base.setAttributeValue(NAME_ATTR, value);
  }

  /////////////////////////////////////////////////////////////////////////////

  protected IconKeyBean (boolean unused,
                         String  jswiftName)
  {
    super(jswiftName);
  }
}
