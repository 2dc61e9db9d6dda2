/*
 * Contract for objects assembled from parsed XML: content is fed in through the add methods, the
 * parent link lets a builder walk back up, and getXMLType returns one of the constants below so
 * that implementations can be told apart.
 */
package com.brinera.ap.ees.query;

/**
    An object that is built up from XML nodes.
*/

public interface IEESHssXMLObject 
{
   public final static int TYPE_SORT = 1;
   public final static int TYPE_SELECT = 2;
   public final static int TYPE_OPERATION = 3;
   public final static int TYPE_GROUPBY = 4;
 
   public final static int TYPE_EDGE = 5;
   public final static int TYPE_MEMBERQUERY = 6;
 

   public void addXMLChild(IEESHssXMLObject rObject);
   public void addXMLText(String rstNodeName, String rstValue);
   public void addXMLParameter(String rstNodeName, String rstValue);
   public void addXMLAttribute(String rstName, String rstValue);
   
   
   public IEESHssXMLObject getXMLParent();
   public void setXMLParent(IEESHssXMLObject rObject);
   
   public int getXMLType();
}
