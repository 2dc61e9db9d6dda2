package oracle.xdo.template.fo.area;

/**
 * The area of a region that the blocks of the flow are stacked in.
 */
public class NormalFlowReferenceArea extends AreaObject
{
  public NormalFlowReferenceArea(RegionArea region)
  {
    mCombinedRect = new oracle.xdo.template.fo.datatype.CombinedRectangle(region.mCombinedRect.getContentRect());
  }
}
