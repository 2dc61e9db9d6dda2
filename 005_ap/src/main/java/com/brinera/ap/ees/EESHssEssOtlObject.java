/*
 * Outline object holding a write-outline flag shared by every instance through a static field,
 * plus a per-instance writable flag that can only be switched on.
 */
package com.brinera.ap.ees;

public class EESHssEssOtlObject extends EESHssObject {
   /**
    * Static, so clearing it affects all instances.
    */
   private static boolean m_bWriteOutline;
   private boolean m_bWritable;

   public EESHssEssOtlObject(EESHssSession rSession, EESHssObject rParent, String rstName, String rstBaseClassType) {
      super(rSession, rParent, rstName, rstBaseClassType);
   }

   protected boolean isWriteOutline() {
      return m_bWriteOutline;
   }

   protected void setWriteOutline() {
      m_bWriteOutline = true;
   }

   protected void clearWriteOutline() {
      m_bWriteOutline = false;
   }

   protected boolean isWritable() {
      return m_bWritable;
   }

   protected void setWritable() {
      m_bWritable = true;
   }
}
