/*
 * Lays out a piece of character data as one glyph area in its parent's font. The constructor links
 * the node under its parent and shares the parent's area tree and property set. doLayout places
 * the whole text at once or refuses it. unsetRenderStatus and removeRenderedText let a caller
 * retry the text or drop text already placed.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.GlyphArea;
import oracle.xdo.template.fo.datatype.Status;

/**
 * The text of a formatting object, laid out whole on one line in its
 * parent's font.
 */
public class FOPCData extends FOObject implements FOLayoutable
{
  public String mCDATA;

  public FOPCData(FOObject parentObj, String text)
  {
    mCDATA = text;
    // Character data holds no child objects, and it takes the parent's properties by reference, so
    // it picks up the parent's font without a property set of its own.
    mChildren = null;
    mStackDir = 0;
    mATree = parentObj.mATree;
    mProperties = parentObj.mProperties;
    setParent(parentObj);
    parentObj.addChild(this);
  }

  public Status doLayout(AreaTree aTree, AreaInfo aInfo)
  {
    // Text that was already placed yields status 0 with no area, so a repeated call does not place
    // it twice.
    if (isFinishedRendering())
      return new Status((byte)0, (AreaObject)null);
    GlyphArea glyph = new GlyphArea(aTree, aInfo, mProperties);
    glyph.setData(mCDATA);
    glyph.updateRectangle();
    // The text is never split: if its height exceeds the room left, the result is status 1 with no
    // area. The rendering status stays unset, so a later call can place it in a taller rectangle.
    if (glyph.mCombinedRect.getAreaHeight() > aInfo.mRectangle.height)
      return new Status((byte)1, (AreaObject)null);
    setRenderingStatus((byte)1);
    mCurArea = glyph;
    return new Status((byte)0, glyph);
  }

  /** Drops the text laid out already; the text is laid out whole, so unfinished text keeps all. */
  public void removeRenderedText()
  {
    if (isFinishedRendering())
      mCDATA = "";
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
