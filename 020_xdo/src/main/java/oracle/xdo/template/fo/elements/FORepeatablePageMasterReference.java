/*
 * Holds a page-master reference that can be used again and again, up to an optional maximum. Each
 * successful getPageReference raises a usage count and returns itself; cancelPageReference gives
 * one use back, and reset starts again from zero. The master name is read once from the
 * master-reference property in init.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.util.Convert;

public final
class FORepeatablePageMasterReference extends FOObject implements FoPageReference
{
    private String mMasterReference;
    /**
     * A negative value, including the default "-1", means unbounded.
     */
    private int mMaxRepeats;
    private int mCount;

    public
    void init(FOObject parentObj, SimpleProperties prop)
    {
       mATree = parentObj.mATree;
       expandAttributeSet(prop, false);
       mProperties = null;
       mChildren = null;
       setParent(parentObj);
       parentObj.addChild(this);

       mMasterReference = prop.getProperty(AttrKey.FO_MASTER_REFERENCE);
       mMaxRepeats = Convert.convertInt(prop.getProperty(AttrKey.FO_MAXIMUM_REPEATS, "-1"));
       resetCount();
    } // init

    // ----------------------------------------------------------------------------------------
    public
    FoPageReference getPageReference (int pageNumber, byte status)
    {
       // no upper-bound, then always matches..
       if (mMaxRepeats < 0 || mCount < mMaxRepeats) {
          // For example, with a maximum of 3, calls one to three return this and the fourth
          // returns null until cancel or reset lowers the count.
          addCount();
          return this;
       }
       return null;
    } // getPageReference

    // ----------------------------------------------------------------------------------------
    public
    void cancelPageReference()
    {
       decreaseCount();
    } // cancelPageReference

    // ----------------------------------------------------------------------------------------
    public
    boolean hasLastPageMaster()
    {
      // Always reports false, so it never makes an enclosing alternatives element report a
      // last-page master.
      return false;
    } // hasLastPageMaster

    // ----------------------------------------------------------------------------------------
    public
    String getMasterReference()
    {
      return mMasterReference;
    } // getMasterReference

    // ----------------------------------------------------------------------------------------
    private
    void resetCount()
    {
       mCount = 0;
    } // resetCount

    // ----------------------------------------------------------------------------------------
    private
    void addCount()
    {
       mCount++;
    } // addCount

    // ----------------------------------------------------------------------------------------
    private
    void decreaseCount()
    {
       mCount--;
    } // decreaseCount

    // ----------------------------------------------------------------------------------------
    public
    void reset()
    {
       resetCount();
    } // reset
} // class
