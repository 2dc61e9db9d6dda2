/*
 * Parses the colon-separated NAME=value text in one pass into NameValueType entries, and getString
 * writes them back, escaping ':' '=' and '\'. hasMoreElements, nextElement and nextParameter share
 * the cursor mNext, which walks the entries once and is never reset. Entries added with
 * addParameter after reading has begun are still reached by the cursor.
 */
package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Parameters in the text form NAME1=value1:NAME2=value2. Within names and values a backslash
 * escapes the next character, so ':' '=' and '\' can be part of them. The list is read in order
 * with nextParameter (or as an Enumeration of NameValueType).
 */
public class ParameterList implements Enumeration
{
  private Vector mParams = new Vector();
  private int mNext = 0;

  public ParameterList()
  {
  }

  public ParameterList(String pString)
  {
    if( pString == null )
    {
      return;
    }
    StringBuffer name = new StringBuffer();
    StringBuffer value = null;
    for( int i = 0; i < pString.length(); i++ )
    {
      char c = pString.charAt(i);
      // A trailing backslash with nothing after it falls through to the last branch and is kept as
      // a literal character.
      if( c == '\\' && i + 1 < pString.length() )
      {
        (value == null ? name : value).append(pString.charAt(++i));
      }
      else if( c == '=' && value == null )
      {
        // Only the first unescaped '=' starts the value; later ones stay in it, so "A=b=c" gives
        // name A and value "b=c".
        value = new StringBuffer();
      }
      else if( c == ':' )
      {
        add(name, value);
        name = new StringBuffer();
        value = null;
      }
      else
      {
        (value == null ? name : value).append(c);
      }
    }
    add(name, value);
  }

  private void add(StringBuffer pName, StringBuffer pValue)
  {
    // Empty segments, as from "::" or an empty string, add nothing. "A" gives a null value and
    // "A=" an empty one, and getString writes them back as "A" and "A=".
    if( pName.length() > 0 || pValue != null )
    {
      // Only the name is trimmed, so " A = x" yields name "A" and value " x".
      addParameter(pName.toString().trim(), pValue == null ? null : pValue.toString());
    }
  }

  public void addParameter(String pName, String pValue)
  {
    mParams.addElement(new NameValueType(pName, pValue));
  }

  public boolean hasMoreElements()
  {
    return mNext < mParams.size();
  }

  public Object nextElement()
  {
    return nextParameter();
  }

  public NameValueType nextParameter()
  {
    if( !hasMoreElements() )
    {
      throw new java.util.NoSuchElementException();
    }
    return (NameValueType)mParams.elementAt(mNext++);
  }

  /**
   * The list in its text form.
   */
  public String getString()
  {
    StringBuffer sb = new StringBuffer();
    for( int i = 0; i < mParams.size(); i++ )
    {
      NameValueType p = (NameValueType)mParams.elementAt(i);
      if( i > 0 )
      {
        sb.append(':');
      }
      escape(sb, p.getName());
      if( p.getValue() != null )
      {
        sb.append('=');
        escape(sb, p.getValue());
      }
    }
    return sb.toString();
  }

  private static void escape(StringBuffer sb, String s)
  {
    for( int i = 0; s != null && i < s.length(); i++ )
    {
      char c = s.charAt(i);
      if( c == ':' || c == '=' || c == '\\' )
      {
        sb.append('\\');
      }
      sb.append(c);
    }
  }

  public String toString()
  {
    return getString();
  }
}
