/*
 * Holds the parameters of a data sort: slot 0 is a tuple number kept as an int, and the property
 * name and direction at slots 1 and 2 go through the base class. A group-by child is passed on to
 * the XML parent, which is the data query.
 */
package com.brinera.ap.ees.query;

public final class EESHssDataSortInfo extends EESHssSortInfo
{
   private int m_iTuple;

   int getTuplePosition()
   {
      return 0;
   }

   int getPropertyNamePosition()
   {
      return 1;
   }

   int getDirectionPosition()
   {
      return 2;
   }

   public boolean addParameter(String rstParam,
                               String rstNodeName)
   {
      if (m_iParameterIndex == getTuplePosition())
      {
         // Integer.parseInt throws NumberFormatException on non-numeric text, and the index is
         // then not advanced.
         m_iTuple = Integer.parseInt(rstParam);
         m_iParameterIndex++;
         return true;
      }
      else
         return super.addParameter(rstParam, rstNodeName);
   }

   public int getTuple()
   {
      return m_iTuple;
   }

   public void addXMLChild(IEESHssXMLObject rObject)
   {
      // Only XML type 4 children, which are group-bys, are passed on; the parent is cast to the
      // data query. Other children are dropped.
      if (rObject.getXMLType() == 4)
         ((EESHssDataQueryOperation) getXMLParent()).addGroupBy(
            (EESHssGroupBy) rObject);
   }
}
