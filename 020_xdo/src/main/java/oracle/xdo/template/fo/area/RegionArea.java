package oracle.xdo.template.fo.area;

import java.awt.Rectangle;

import oracle.xdo.template.fo.datatype.CombinedRectangle;

/**
 * A region of a page (body, before, after, start, end) by its name.
 */
public class RegionArea extends AreaObject
{
  private final String mName;

  public RegionArea(String name, Rectangle rect)
  {
    mName = name;
    mCombinedRect = new CombinedRectangle(rect);
  }

  public String getName()
  {
    return mName;
  }

  /** The area the flow's blocks are stacked in: made on first use. */
  public NormalFlowReferenceArea getNormalFlow()
  {
    if (mChildren.isEmpty())
      addChild(null, new NormalFlowReferenceArea(this));
    return (NormalFlowReferenceArea)mChildren.elementAt(0);
  }
}
