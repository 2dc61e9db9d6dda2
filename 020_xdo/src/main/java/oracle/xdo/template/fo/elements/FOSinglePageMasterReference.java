/*
 * Holds a page-master reference that can be used for one page only. The first getPageReference
 * sets mDone and returns itself; every later call returns null until cancelPageReference or reset
 * clears the flag. The master name comes from the master-reference property.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;

public final
class FOSinglePageMasterReference extends FOObject implements FoPageReference
{
   String mMasterReference;
   boolean mDone;

   public
   void init(FOObject parentObj, SimpleProperties prop)
   {
      mDone = false;
      super.init(parentObj, prop);

      mMasterReference = prop.getProperty(AttrKey.FO_MASTER_REFERENCE);
   } // init

   // -----------------------------------------------------------------------------------
   public
   FoPageReference getPageReference (int pageNumber, byte status)
   {
      FoPageReference result = null;

      if (!mDone) {
         mDone = true;
         result = this;
      }

      return result;
   } // getPageReference

   // -----------------------------------------------------------------------------------
   public
   void cancelPageReference()
   {
      // Gives the single use back, so the next getPageReference succeeds again.
      mDone = false;
   } // cancelPageReference

   // -----------------------------------------------------------------------------------
   public
   boolean hasLastPageMaster()
   {
      return false;
   } // hasLastPageMaster

   // -----------------------------------------------------------------------------------
   public
   String getMasterReference()
   {
      return mMasterReference;
   } // getMasterReference


   // -----------------------------------------------------------------------------------
   public
   void reset()
   {
      mDone = false;
   } // reset
} // class
