/*
 * Wraps an icon element whose name attribute holds a NamespaceURI, with instance accessors and
 * static ones that work on any MutableUINode.
 */
package oracle.cabo.ui.beans;

import oracle.cabo.share.xml.NamespaceURI;
import oracle.cabo.ui.MutableUINode;

/**
 * A bean representing an &lt;icon&gt; element.
 */
public class IconBean
    extends MarlinBean
{
  public IconBean ()
  {
    super("icon");
  }

  public IconBean (NamespaceURI name)
  {
    // Runs the no-argument constructor first so the element exists before its name attribute is
    // set.
    this();
    
    setName(name);
  }

  public final NamespaceURI getName()
  {
    // The stored value is cast, not converted, so a name attribute holding another type throws
    // ClassCastException here.
    return (NamespaceURI)getAttributeValue(NAME_ATTR);
  }


  public final void setName(NamespaceURI value)
  {
    setAttributeValue(NAME_ATTR, value);
  }
  
  static public NamespaceURI getName(MutableUINode base)
  {
    // Like the instance getter, this casts the raw attribute value to NamespaceURI.
    return (NamespaceURI)base.getAttributeValue(null, NAME_ATTR);
  }
  
  static public void setName(MutableUINode base, NamespaceURI value)
  {
    base.setAttributeValue(NAME_ATTR, value);
  }

  /////////////////////////////////////////////////////////////////////////////

  protected IconBean (boolean unused,
                     String jswiftName)
  {
    super(jswiftName);
  }
}
