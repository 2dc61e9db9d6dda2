/*
 * Collects one entry as LDIFReader builds it: the reader passes the decoded dn to the constructor,
 * then calls addValue for every later line, so values under a repeated name gather into one
 * LDIFAttribute.
 */
package oracle.apps.fnd.oid;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One entry of an LDIF file: its distinguished name and attributes. Attribute names are matched
 * without case.
 */
public class LDIFRecord
{
  private String mDN;
  /**
   * Both fields hold the same LDIFAttribute objects: the vector keeps first-seen order for
   * getAttributes and toString, and the table finds them by lower-cased name.
   */
  private Vector mAttributes = new Vector();
  private Hashtable mByName = new Hashtable();

  public LDIFRecord(String pDN)
  {
    mDN = pDN;
  }

  public String getDN()
  {
    return mDN;
  }

  void addValue(String pName, byte[] pValue)
  {
    // For example, "cn: a" then "CN: b" give one attribute, named cn as first seen, holding two
    // values.
    String key = pName.toLowerCase();
    LDIFAttribute a = (LDIFAttribute)mByName.get(key);
    if( a == null )
    {
      a = new LDIFAttribute(pName);
      mByName.put(key, a);
      mAttributes.addElement(a);
    }
    a.addValue(pValue);
  }

  public LDIFAttribute getAttribute(String pName)
  {
    return pName == null ? null : (LDIFAttribute)mByName.get(pName.toLowerCase());
  }

  public Enumeration getAttributes()
  {
    return mAttributes.elements();
  }

  /**
   * The entry in LDIF form.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer("dn: ").append(mDN).append('\n');
    for( int i = 0; i < mAttributes.size(); i++ )
    {
      LDIFAttribute a = (LDIFAttribute)mAttributes.elementAt(i);
      for( Enumeration e = a.getValues(); e.hasMoreElements(); )
      {
        sb.append(a.getName()).append(": ").append(e.nextElement()).append('\n');
      }
    }
    return sb.toString();
  }
}
