package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.BlockArea;
import oracle.xdo.template.fo.area.NoAvailableAreaException;
import oracle.xdo.template.fo.area.NormalFlowReferenceArea;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

/**
 * &lt;fo:block&gt;: its children stacked top to bottom in one block area.
 * <p>
 * Status codes of a layout: 0 finished, 1 no room (nothing laid out),
 * 2 the area is full and continues on the next page, 4 to 7 a break
 * before (page, column, even page, odd page).
 */
public class FOBlock extends FOBlockLevel
{
  public void init(FOObject parentObj, SimpleProperties prop)
  {
    super.init(parentObj, prop);
    mStackDir = 1;
    mCanHaveText = true;
    setBreakBeforeInfo(prop);
    setBreakAfterInfo(prop);
    setKeepTogether(prop);
    setKeepWithNext(prop);
  }

  /** Lays the block out in the flow area of the region; the result holds that flow area. */
  public Status doLayout(AreaTree aTree, RegionArea aArea)
  {
    NormalFlowReferenceArea flow = aArea.getNormalFlow();
    Status stat = doLayout(aTree, flow.getAvailableAreaInfo(1));
    byte code = stat.mStatus;
    if (statusCheck(stat, this))
      flow.addChild(aTree.mIdMgr, stat.mAreaList);
    return new Status(code, flow);
  }

  public Status doLayout(AreaTree aTree, AreaInfo aInfo)
  {
    if (isFinishedRendering())
      return createResultStatus((byte)0, (AreaObject)null);
    byte breakStatCode = getBreakBeforeStatus(mBeforeBreak);
    if (breakStatCode != 0)
    {
      mBeforeBreak = 0;
      return createResultStatus(breakStatCode, (AreaObject)null);
    }
    if (aInfo.mRectangle.height <= 0)
      return noRoom();
    AreaObject curArea = createAreaObject(aTree, aInfo, mProperties);
    updatePredefinedLength(curArea, aInfo);
    return doLayout(aTree, curArea);
  }

  /** Lays the children out, top to bottom, in CURAREA. */
  protected Status doLayout(AreaTree aTree, AreaObject curArea)
  {
    for (int i = 0; i < mChildren.size(); i++)
    {
      FOLayoutable fobj = (FOLayoutable)mChildren.elementAt(i);
      Status stat = fobj.doLayout(aTree, curArea.getAvailableAreaInfo(1));
      byte code = stat.mStatus;
      if (statusCheck(stat, fobj))
        curArea.addChild(aTree.mIdMgr, stat.mAreaList);
      else
        fobj.unsetRenderStatus();
      if (code != 0)
      {
        curArea.updateRectangle((byte)1);
        if (code == 1 && curArea.mChildren.isEmpty())
          return noRoom();
        return createResultStatus((code == 1) ? (byte)2 : code, curArea);
      }
    }
    setRenderingStatus((byte)1);
    curArea.updateRectangle((byte)1);
    transferKeepWithNextFromChildArea(this, curArea);
    if (mAfterBreak != BREAK_AUTO)
    {
      // the break after is taken as a break before the next object
      byte code = getBreakBeforeStatus(mAfterBreak);
      mAfterBreak = BREAK_AUTO;
      return createResultStatus(code, curArea);
    }
    return createResultStatus((byte)0, curArea);
  }

  // a block that finds no room on a fresh page either will never fit
  private Status noRoom()
  {
    if (mLayoutCount > 1)
      throw new NoAvailableAreaException("The block does not fit on a page.");
    return createResultStatus((byte)1, (AreaObject)null);
  }

  public AreaObject createAreaObject(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    AreaObject ar = mResumeInfo.getCurrentArea();
    if (ar == null)
      ar = new BlockArea(aTree, aInfo, prop);
    else
      ar.removeUnnecessaryChild();
    setCurArea(ar);
    return ar;
  }

  /** The status code of the break BREAKCODE (BREAK_*): 0 none, else 4 + the kind of break less one. */
  protected byte getBreakBeforeStatus(byte breakCode)
  {
    return (breakCode == BREAK_AUTO) ? 0 : (byte)(3 + breakCode);
  }

  /** Whether the areas of a result are kept: all but those of a layout that found no room. */
  static boolean statusCheck(Status status, FOLayoutable fobj)
  {
    return status.mStatus != 1;
  }

  /**
   * When the child at INDEX of PARENT breaks and the child before it keeps with next, that child
   * is taken off the page to be laid out with it on the next.
   */
  static void processKeepWithNext(Status stat, int index, FOObject parent, AreaTree aTree)
  {
    if (stat.mStatus == 0 || index == 0)
      return;
    Object prev = parent.mChildren.elementAt(index - 1);
    if (!(prev instanceof FOLayoutable) || ((FOLayoutable)prev).getKeepWithNextPage() == 0)
      return;
    AreaObject area = ((FOObject)prev).mCurArea;
    if (area != null && area.mParent != null)
    {
      area.mParent.mChildren.removeElement(area);
      area.clearId(aTree);
    }
    ((FOLayoutable)prev).unsetRenderStatus();
  }

  /** The last area in AREA keeping with next makes FOBJ keep with next. */
  static void transferKeepWithNextFromChildArea(FOLayoutable fobj, AreaObject area)
  {
    if (!area.mChildren.isEmpty() && ((AreaObject)area.mChildren.lastElement()).getKeepWithNext() != 0
        && fobj.getKeepWithNextPage() == 0)
      fobj.setKeepWithNextPage((byte)-1);
  }
}
