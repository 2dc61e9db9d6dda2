/*
 * Marks a tab stop inside a line. doLayout gives an inline area with zero content width and
 * height, so the tab itself takes no room. It records in mTabX the x at which the following
 * content begins, and getTabX hands that value to the caller.
 */
package oracle.xdo.template.fo.elements.xdofo;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.InlineArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.Status;
import oracle.xdo.template.fo.elements.FOLayoutable;
import oracle.xdo.template.fo.elements.FOObject;
import oracle.xdo.template.fo.util.Convert;

/**
 * &lt;xdofo:tab&gt;: a tab stop; the content after it on the line starts at
 * its position, measured from where the tab is.
 */
public class XDOFOTab extends FOObject implements FOLayoutable
{
  private int mTabX;

  /** Where the content after the tab starts. */
  public int getTabX()
  {
    return mTabX;
  }

  public Status doLayout(AreaTree aTree, AreaInfo aInfo)
  {
    InlineArea area = new InlineArea(aTree, aInfo, mProperties);
    area.mCombinedRect.setContentWidth(0);
    area.mCombinedRect.setContentHeight(0);
    // The position is measured from the rectangle's left edge and negative values clamp to 0. For
    // example, x 72000 with position "1in" gives 72000 + 72000 = 144000; "-5pt" or a missing
    // position gives 72000.
    mTabX = aInfo.mRectangle.x + Math.max(0, Convert.convertLength(mProperties.getProperty(AttrKey.getAttrKey("position"))));
    // The tab is marked done after one call; unsetRenderStatus resets it so a relaid line computes
    // mTabX again.
    setRenderingStatus((byte)1);
    return new Status((byte)0, area);
  }

  public void unsetRenderStatus()
  {
    setRenderingStatus((byte)0);
  }

  public byte getKeepWithLine() { return 0; }
  public byte getKeepWithColumn() { return 0; }
  public byte getKeepWithPage() { return 0; }
  public void setKeepWithLine(byte id) {}
  public void setKeepWithColumn(byte id) {}
  public void setKeepWithPage(byte id) {}
  public byte getKeepWithNextLine() { return 0; }
  public byte getKeepWithNextColumn() { return 0; }
  public byte getKeepWithNextPage() { return 0; }
  public void setKeepWithNextLine(byte id) {}
  public void setKeepWithNextColumn(byte id) {}
  public void setKeepWithNextPage(byte id) {}
}
