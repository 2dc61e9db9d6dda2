/*
 * Wraps an Object array so it can serve as a key by content: hashCode and equals compare element
 * by element, not by array identity. The array is held by reference, not copied, so changing it
 * afterwards changes the hash.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

public class Array
{
  public static final String RCS_ID=
    "$Header: Array.java 120.0 2005/05/07 08:13:33 euser noship $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  private Object[] m_elements;

  public Array(Object[] elements)
  {
    m_elements= elements;
  }

  public Object[] elements()
  {
    return m_elements;
  }

  /**
   * Sums the hashes of non-null elements, so order is ignored: {a,b} and {b,a} hash alike but are
   * not equal.
   */
  public int hashCode()
  {
    if(null == m_elements)
      return 0;

    int hashSum= 0;
    for(int i= 0; i < m_elements.length; ++i)
    {
      if(null != m_elements[i])
        hashSum+= m_elements[i].hashCode();
    }
    return hashSum;
  }

  public boolean equals(Object object)
  {
    Array array;
    try
    {
      // An argument that is not an Array fails the cast and gives false.
      array= (Array)object;
    }
    catch(Exception e)
    {
      return false;
    }

    if(null == array)
      return false;

    Object[] elements= array.elements();
    if(elements == m_elements)
      return true;

    if(elements == null || m_elements == null)
      return false;

    if(elements.length != m_elements.length)
      return false;

    for(int i= 0; i < elements.length; ++i)
    {
      Object element1= elements[i];
      Object element2= m_elements[i];

      // Two null elements count as equal; a null and a non-null element do not.
      if(element1 != element2 && (element1 == null || element2 == null || !element1.equals(element2)))
        return false;
    }

    return true;
  }

}
