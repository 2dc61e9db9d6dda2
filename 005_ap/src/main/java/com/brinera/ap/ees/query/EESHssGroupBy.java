/*
 * Holds one group-by value, taken from XML text, as XML type 4; later text replaces earlier text,
 * and children, attributes and parameters are ignored. The data sort info hands it to its data
 * query's addGroupBy.
 */
package com.brinera.ap.ees.query;

public final class EESHssGroupBy implements IEESHssXMLObject
{
   String m_rstGroupBy;
   IEESHssXMLObject m_rParent;

   public String getGroupBy()
   {
      return m_rstGroupBy;
   }

   public void addXMLChild(IEESHssXMLObject rObject)
   {
   }

   public void addXMLText(String rstNodeName,String rstValue)
   {
      m_rstGroupBy = rstValue;
   }

   public void addXMLAttribute(String rstName, String rstValue)
   {
   }

   public IEESHssXMLObject getXMLParent()
   {
      return m_rParent;
   }

   public void setXMLParent(IEESHssXMLObject rObject)
   {
      m_rParent = rObject;
   }

   public int getXMLType()
   {
      return 4;
   }

   public void addXMLParameter(String rstNodeName,String rstValue)
   {
   }
}
