/*
 * Fills the page region named by flow-name with its block-level children, once per page. doLayout
 * finds the region and skips it if it is missing or already holds areas. Otherwise it lays out
 * each child into the region's available area while the region rectangle is pushed as the
 * reference area. Render status is reset after every use so the same content is laid out again on
 * the next page, and hasMoreElements always returns true.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

public class FOStaticContent extends FOObject implements FOPageLevel {

    /**
    * Name of flow.
    */
    public String mFlowName;

    /**
    * Initializes a StaticContent.
    */
    public void init(FOObject parentObj, SimpleProperties prop) {
        super.init(parentObj, prop);

        mFlowName = prop.getProperty(AttrKey.FO_FLOW_NAME);

    }

    /**
    * Only one area can add to Region area.
    */
    public Status doLayout(AreaTree aTree, PageArea pageObj) {
        int len = mChildren.size();
        RegionArea region = pageObj.getRegionArea(mFlowName);

        // No rendering when the number of children of a RegionArea is more than 0.
        if( region==null || region.mChildren.size()>0 ){ return new Status((byte) 0, region); }

        // Pushed before the loop and popped after it, so each child is laid out against the
        // region's rectangle.
        aTree.pushReferenceArea(region.mCombinedRect);
        for (int i=0; i<len; i++) {
            FOBlockLevel fobj = (FOBlockLevel)mChildren.elementAt(i);
            AreaInfo aInfo = region.getAvailableAreaInfo(1);
            Status stat = fobj.doLayout(aTree, aInfo);
            // Resets the child straight away so it starts fresh on the next page.
            fobj.unsetRenderStatus();

            if (stat.mAreaList != null) {
                region.addChild(aTree.mIdMgr, stat.mAreaList);
                // A non-zero status that comes with areas stops the loop, and the remaining
                // children get no areas on this page.
                if (stat.mStatus != 0) {
                   break;
                }
            }
        }
        unsetRenderStatus();
        aTree.popReferenceArea();

        return new Status((byte) 0, region);
    }

    /** Resets the rendering status of children. */
    public void unsetRenderStatus() {
        setRenderingStatus((byte) 0);
        if( mChildren==null ) return;
        int len = mChildren.size();
        for (int i=0; i<len; i++) {
            FOLayoutable fobj = (FOLayoutable)mChildren.elementAt(i);
            fobj.unsetRenderStatus();
        }
    }

    /** Do nothing. */
    public void removeRenderedElement() {}

    public boolean hasMoreElements() {
      return true;
    }

}
