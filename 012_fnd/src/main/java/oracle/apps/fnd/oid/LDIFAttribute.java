package oracle.apps.fnd.oid;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An attribute of an LDIF record: its name and its values, kept as bytes.
 */
public class LDIFAttribute
{
  private String mName;
  private Vector mValues = new Vector();

  public LDIFAttribute(String pName)
  {
    mName = pName;
  }

  public String getName()
  {
    return mName;
  }

  void addValue(byte[] pValue)
  {
    mValues.addElement(pValue);
  }

  /**
   * The first value as text, or null when there is none.
   */
  public String getValue()
  {
    return mValues.isEmpty() ? null : new String((byte[])mValues.elementAt(0), StandardCharsets.UTF_8);
  }

  /**
   * The values as texts.
   */
  public Enumeration getValues()
  {
    return new AttributeValueEnumerator(mValues);
  }

  public int size()
  {
    return mValues.size();
  }
}
