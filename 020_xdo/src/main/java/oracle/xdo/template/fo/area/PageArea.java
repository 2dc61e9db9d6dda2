package oracle.xdo.template.fo.area;

import java.awt.Rectangle;

import oracle.xdo.template.fo.datatype.CombinedRectangle;

/**
 * A page: its size, its id and its regions.
 */
public class PageArea extends AreaObject
{
  private final String mPageId;

  public PageArea(String pageId, Rectangle rect)
  {
    mPageId = pageId;
    mCombinedRect = new CombinedRectangle(rect);
  }

  /** The region named NAME; null when the page has none. */
  public RegionArea getRegionArea(String name)
  {
    for (int i = 0; i < mChildren.size(); i++)
    {
      RegionArea r = (RegionArea)mChildren.elementAt(i);
      if (r.getName().equals(name))
        return r;
    }
    return null;
  }
}
