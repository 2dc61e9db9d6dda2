package oracle.apps.fnd.cp.request;

import java.util.Enumeration;
import java.util.Vector;

/**
* this class can be used to specify a list of parameters. The list simply contains the
* specified values as a single element.
*<br>PUBLIC METHOD(S) AT A GLANCE:
* <ul>
*   <li>constructor ReqParameterInfo()
*   <li>void addToList(String pPValue)
*   <li>void removeFromList(String pPValue)
*   <li>java.util.Vector getList()
*   <li>java.util.Enumeration elements()
*   <li>boolean isEmpty()
* </ul>
*/
public class ReqParameterInfo
{
   public final static String RCS_ID="$Header: ReqParameterInfo.java 120.0 2005/05/07 06:53:46 builduser ship $";


  /**
   * Package-private, so classes in this package can reach the Vector directly as well as through
   * the methods below.
   */
  Vector mList;

  /**
   * The constructor for ReqParameterInfo.
   */

  public ReqParameterInfo()
  {
     mList=new Vector();
  }

  /**
  * Adds the specified string to the end of the list object.
  * @param pPValue String value to add to the list.
  */
  public void addToList(String pPValue)
  {
     // Duplicates are kept. Order of insertion is the order seen by getList and elements.
     mList.addElement(pPValue);
  } 

  /**
  * Removes specified string from a list object.
  * @param pPValue String value to remove.
  */
  public void removeFromList(String pPValue)
  {
     // Only the first element equal to the argument is removed. If none matches, the list is left
     // unchanged.
     mList.removeElement(pPValue);
  }   


  /**
  * Returns the list object which contains separate string values.
  * @return list object
  */
  public Vector getList() 
  {
     // Returns the backing Vector itself, not a copy. Changes made through it show up in this
     // object.
     return mList;
  }  

  /**
  *  Returns <code>java.util.Enumeration</code> objects of this vector.
  *  The enumeration is based on the list object values.
  * @return an <code>Enumeration</code> of the values of this vector.
  */
  public Enumeration elements() {
     return mList.elements();
  }


  /**
  * Indicates whether list object does not have any elements.
  * @return true if there are no elements in this vector or
  *         false if vector has elements.
  */
  public boolean isEmpty() {
       return mList.isEmpty();
  }

}
