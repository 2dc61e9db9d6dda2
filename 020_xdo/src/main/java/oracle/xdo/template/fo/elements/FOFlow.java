package oracle.xdo.template.fo.elements;

import java.util.Vector;

import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.BlockArea;
import oracle.xdo.template.fo.area.NormalFlowReferenceArea;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

/**
 * This class abstracts <fo:flow> template element.
 */

public class FOFlow extends FOObject implements FOPageLevel {

  public String mFlowName;

  @Override
  public void init(FOObject parentObj, SimpleProperties prop) {

    super.init(parentObj, prop);

    mFlowName = prop.getProperty(AttrKey.FO_FLOW_NAME);

  }


  /**
   * Layout flow over page area. The status (the return value of this method)
   * will be converted into either the end flow(normal) or page break.
   * @param   pa   specifies a page area.
   */

  public Status doLayout(AreaTree aTree, PageArea pa) {

    int limit = mChildren.size();
    int renderCount = 0;
    // if already finished, just return
    if (isFinishedRendering()) return new Status((byte) 0,(Vector)null);

    RegionArea region = pa.getRegionArea(mFlowName);
    // An unknown flow-name stops rendering with an exception rather than dropping the content.
    if (region == null) {
      throw new ReferenceNotFoundException(
          "'" + mFlowName + "' is not defined in the XSL-FO document.");
    }

    // Every return after this push pops the reference area first; keep that pairing when adding
    // exits.
    aTree.pushReferenceArea(region.mCombinedRect);
    for (int i = 0; i < limit; i++) {
      FOBlockLevel fobj = (FOBlockLevel) mChildren.elementAt(i);

      // Count the number of FOs which were not rendered yet.
      if (!fobj.isFinishedRendering()) {
        // renderCount includes the current child when it is still unfinished, so a value of 1
        // means no earlier child was pending in this call.
        renderCount++;
      }
      Status stat = fobj.doLayout(aTree, region);
      byte statusID = stat.mStatus;

      if (statusID != 0) {
        if(stat.getStatus() == 12){ // set for keep-with-next
          // On status 12 an FOChunkEnd is dropped from the children and the region is stored so
          // the next page resumes from it.
          if (fobj instanceof FOChunkEnd) {
            mChildren.removeElement(fobj);
          }
          mResumeInfo.setCurrentArea(region);
          aTree.popReferenceArea();
          return new Status(statusID,(Vector)null);
        }
        // if there is only one block in the page,
        // check if it contains an area object or not.
        // if it doesn't, it means that the base block were rendered in the
        // previous page.
        // then forces layout again. 
        if ((statusID == 4) 
                && (renderCount <= 1)
                && isEmptyData(stat.mAreaList)) {
          // the area should contain only one ReferenceArea
          AreaObject a = (AreaObject)region.mChildren.elementAt(0);
          // The ids registered by the stale content are cleared before its first child is removed;
          // the same child is then laid out again, and a 0 result moves on to the next child.
          clearUnusedId(aTree, a);
          a.mChildren.removeElementAt(0);
          stat = fobj.doLayout(aTree, region);
          if (stat.mStatus == 0) {
            continue;
          }
        }
        // need to process keep-with-next.
        FOBlock.processKeepWithNext(stat,i,this,aTree);

        aTree.popReferenceArea();
        return new Status(stat.mStatus,(region));
      }
      // for PC Data, it returns normal always without the content.
      if (stat.mAreaList == null) {
      }

    }
    // Reached only when every child returned 0.
    setRenderingStatus((byte) 1);
    aTree.popReferenceArea();
    return new Status((byte) 0,(region));

  }

  /**
   * Check if there is any data in the page or not.
   * This is only necessary if the main flow contains just one 
   * block element.
   */
  private boolean isEmptyData(Vector areaList) {
    // Assumes the first area is a NormalFlowReferenceArea whose children are all BlockAreas; one
    // non-empty block makes the page non-empty.
    if (areaList.isEmpty()) {
      return true;
    }
    NormalFlowReferenceArea ar = 
      (NormalFlowReferenceArea) areaList.elementAt(0);
    if (ar.mChildren.isEmpty()) {
      return true;
    }
    boolean result = true;
    int len = ar.mChildren.size();
    for (int i = 0; i < len; i++) {
      BlockArea br = (BlockArea)ar.mChildren.elementAt(i);
      result = isEmptyBlock(br);
      if (result == false) return result;
    }

    return true;
  }

  private boolean isEmptyBlock(BlockArea ba) {
    if (ba.mChildren.isEmpty()) {
      return true;
    }
    // A child that is not a BlockArea counts as content: the cast failure is caught and reported
    // as non-empty.
    try {
      int len = ba.mChildren.size();
      boolean result = true;
      for (int i = 0; i < len; i++) {
        BlockArea childBlock = (BlockArea)ba.mChildren.elementAt(i);
        result = isEmptyBlock(childBlock);
        if (result == false) break;
      }
      return result;
    }
    catch (ClassCastException e) {
      // if there is not block, always returns false
      return false;
    }

  }


  /**
   * Clear the ids registered by the given area.
   */
  public void clearUnusedId(AreaTree aTree, AreaObject a){
    a.clearId(aTree);
  }

  /**
   * Check if any child has not been rendered yet.
   */
  public boolean hasMoreElements(){
    int len = mChildren.size();
    for (int i = 0; i < len; i++) {
        FOBlockLevel fobj = (FOBlockLevel)mChildren.elementAt(i);
        // Rendering status 0 marks a child that has not finished.
        if(fobj.getRenderingStatus() == 0){ 
          return true; 
        }
    }
    return false;
  }

  /**
   * Reset rendering status so that the children can be re-rendered.
   */
  public void unsetRenderStatus() {
    setRenderingStatus((byte) 0);

    if (mChildren == null) return;  // if there are no children, just return

    int len = mChildren.size();
    for (int i = 0; i < len; i++) {
      FOLayoutable fobj = (FOLayoutable) mChildren.elementAt(i);
      fobj.unsetRenderStatus();
    }

  }

  /**
  * Remove elements which were already rendered. 
  */
  public void removeRenderedElement() {
    removeRenderedElement(this);
  }

  /**
  * Remove rendered status element from the fobj children.
  */
  private void removeRenderedElement(FOObject fobj) {
    XDOVector children = fobj.mChildren;
    if (children == null) {
      return;
    }
    else {
      boolean yesDeleted = false;
      // check if the child was rendered
      int len = children.size();
      for (int i = 0; i < len; i++) {
        FOObject child = (FOObject) children.elementAt(i);
        if (child.isFinishedRendering()) {
          // Slots are nulled rather than removed so the indices stay valid during the loop;
          // compactAllNulls then closes the gaps once.
          children.setElementAt(null, i);
          yesDeleted = true;
        }
        else { // check if the child has children or not.
          if (child.mChildren != null) {
            removeRenderedElement(child);
          }
          else { // if there is no children, check string content
            // Text-only leaves drop the part already rendered.
            if (child instanceof FOPCData) {
              ((FOPCData)child).removeRenderedText();
            }
          }
        }
      }
      if (yesDeleted == true) {
        children.compactAllNulls();
      }
    }
  }
}
