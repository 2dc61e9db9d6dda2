package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.BlockContainerArea;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.Status;

/**
 *  The class abstracts <fo:block-container>.
 */ 

public class FOBlockContainer extends FOBlock {

  /**
   * Layout block container over aInfo
   * @param aInfo   location information for the area
   */
    @Override
    public Status doLayout(AreaTree aTree, AreaInfo aInfo) {
        AreaObject curArea = null;
        boolean correctIndentation = aTree.getDocPropCorrectIndent();

        // if already finished, just returns
        if (isFinishedRendering())
            return createResultStatus((byte) 0, curArea);

	// if break-before is specified, just return page break.
	byte breakStatCode = getBreakBeforeStatus(mBeforeBreak);
	// Clearing mBeforeBreak makes the break fire only once, so when layout resumes on the new page
	// the container is laid out instead of breaking again.
	if (breakStatCode != 0) {
	    mBeforeBreak = 0;
	    return createResultStatus(breakStatCode, curArea);	    
	}

        // if there is no enough space, just return a layout error
        if(aInfo.mRectangle.height < 0){
            return createResultStatus((byte) 1,(AreaObject) null);
        }

        curArea = createAreaObject(aTree, aInfo, mProperties);

        updatePredefinedLength(curArea, aInfo);

        // A container whose predefined height exceeds the space left is never split; it returns
        // status 1 with no area.
        if (curArea.mCombinedRect.getAreaHeight() < curArea.mPredefinedHeight) {
          return createResultStatus((byte) 1,(AreaObject) null);
        }

        // unless indentation is corrected, the container becomes the reference area
        if (!correctIndentation) {
          // correctIndentation is read once above, so this push and the pop below always pair up.
          aTree.pushReferenceArea(curArea.mCombinedRect);
        }
        Status stat = doLayout(aTree, curArea);
        if (!correctIndentation) {
          aTree.popReferenceArea();
        }
        return stat;
    }


  @Override
  public AreaObject createAreaObject(AreaTree aTree,
                                     AreaInfo aInfo, FOProperties prop) {
    // If there is a current area object, just reuse it.
    AreaObject ar = mResumeInfo.getCurrentArea();
    // A resumed container reuses its area from the previous page, with leftover children removed,
    // instead of starting a new one.
    if (ar == null) {
      ar = new BlockContainerArea(aTree, aInfo, mProperties);
    }
    else {
      ar.removeUnnecessaryChild();
    }
    setCurArea(ar);
    return ar;
  }


}
