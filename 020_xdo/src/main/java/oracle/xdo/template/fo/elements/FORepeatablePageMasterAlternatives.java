/*
 * Picks a page master from a list of alternative child references and counts how many pages it has
 * supplied against an optional maximum. getPageReference asks each child in order. On the first
 * match it records that child as the current choice, raises the count and returns itself, so later
 * getMasterReference and cancelPageReference calls go through here to the chosen child. reset sets
 * the count back to zero so the element can be reused, and cancelPageReference undoes the last
 * grant.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.util.Convert;

public final
class FORepeatablePageMasterAlternatives extends FOObject implements FoPageReference
{
    /**
     * A negative value means no limit; "-1" is the default when maximum-repeats is absent.
     */
    private int mMaxRepeats;
    private int mCount;
    private FoPageReference mConditional;
    /**
     * Caches the answer of hasLastPageMaster: null until first asked, then kept even if mCount
     * changes later.
     */
    private Boolean mHasLastPageMaster = null;

    public
    void init(FOObject parentObj, SimpleProperties prop)
    {
        mATree = parentObj.mATree;
        expandAttributeSet(prop, false);
        // Only maximum-repeats is read from prop; this element keeps no properties of its own.
        mProperties = null;
        mChildren = new XDOVector(4);
        setParent(parentObj);
        parentObj.addChild(this);

        mConditional = null;
        mMaxRepeats = Convert.convertInt(prop.getProperty(AttrKey.FO_MAXIMUM_REPEATS, "-1"));
        resetCount();
    } // void init

    // ----------------------------------------------------------------------------------------
    public
    FoPageReference getPageReference (int pageNumber, byte status)
    {
       int size = mChildren.size();
       FoPageReference fobj, result = null;

       // if unbounded or not maxed out, try to expand.
       if (mMaxRepeats < 0 || mCount < mMaxRepeats) {
          // Children are tried in document order and the first non-null answer wins. For example,
          // with a maximum of 2 and a count of 2 the loop is skipped and null is returned.
          for (int i=0; i<size; i++) {
             fobj = (FoPageReference)mChildren.elementAt(i);
             result = fobj.getPageReference(pageNumber, status);
             if (result != null) {
                addCount();
                mConditional = result;
                // Returning this instead of the child sends later getMasterReference and
                // cancelPageReference calls through here, which keeps mCount in step with the
                // child's own count.
                result = this;
                break;
             }
          }
       }

       return result;
    } // getPageReference

    // ----------------------------------------------------------------------------------------
    public
    boolean hasLastPageMaster()
    {
      if (mHasLastPageMaster == null) {
        int size = mChildren.size();
        FoPageReference fobj, result = null;

        // Set before the loop so the result stays false when the count is capped or no child has a
        // last-page master.
        mHasLastPageMaster = Boolean.FALSE;
        // if unbounded or not maxed out, try to expand.
        if (mMaxRepeats < 0 || mCount < mMaxRepeats) {
          for (int i=0; i<size; i++) {
            fobj = (FoPageReference)mChildren.elementAt(i);
            if (fobj.hasLastPageMaster()) {
              mHasLastPageMaster = Boolean.TRUE;
              break;
            }
          }
        }
      } // if

      return mHasLastPageMaster;
    } // hasLastPageMaster

    // ----------------------------------------------------------------------------------------
    public
    String getMasterReference()
    {
       if (mConditional != null) {
          return mConditional.getMasterReference();
       } else {
          return null;
       }
    } // getMasterReference()

    // ----------------------------------------------------------------------------------------
    public
    void cancelPageReference()
    {
       decreaseCount();
       // Needs a prior successful getPageReference, which is what sets mConditional.
       mConditional.cancelPageReference();
    } // cancelPageReference

    // ----------------------------------------------------------------------------------------
    public
    void reset()
    {
       resetCount();
    } // reset()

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
} // class
