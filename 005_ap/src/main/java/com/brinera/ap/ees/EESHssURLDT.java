/*
 * Represents a URL data item under a data cell, whose text is exposed as the "Contents" property;
 * it offers no associated objects, so both lookups return null.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssURLDT extends EESHssObject implements IEESHssObject
{
   int m_iPersistAction;
   String m_rstContents = "";

   public EESHssURLDT(EESHssSession rSession, EESHssDataCell rParent, String rstName, String rstContents)
   {
      super(rSession, rParent, rstName, "URLDT");
      // The argument replaces the empty default, so a null argument leaves Contents null.
      m_rstContents = rstContents;
   }

   protected void initProperties() throws APException
   {
      super.initProperties();
      addProperty("ClassType", "URLDT");
      addProperty("Contents", m_rstContents);
   }

   public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException
   {
      return null;
   }

   public Vector getAssociatedObjects(String rstType) throws APException
   {
      return null;
   }
}
