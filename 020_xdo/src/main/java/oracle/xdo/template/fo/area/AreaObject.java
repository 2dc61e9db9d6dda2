package oracle.xdo.template.fo.area;

import java.awt.Rectangle;
import java.util.Vector;

import oracle.xdo.common.util.XDOVector;
import oracle.xdo.generator.Generator;
import oracle.xdo.generator.pseudo.FlowLayoutGenerator;
import oracle.xdo.template.fo.IDManager;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.CombinedRectangle;
import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * An area of the area tree: its rectangles and the areas stacked in it,
 * in the block direction (stack direction 1, top to bottom) or the inline
 * direction (0, left to right).
 */
public class AreaObject
{
  public AreaObject mParent;
  public XDOVector mChildren = new XDOVector();
  public CombinedRectangle mCombinedRect;
  public int mPredefinedWidth = -1;
  public int mPredefinedHeight = -1;
  public int mMaxHeight;
  protected String mId;
  protected boolean mResume = true;
  protected byte mKeepWithNext;

  public AreaObject()
  {
  }

  public AreaObject(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    mCombinedRect = new CombinedRectangle(aInfo.mRectangle);
    mPredefinedWidth = aInfo.mPredefinedWidth;
    mPredefinedHeight = aInfo.mPredefinedHeight;
    mMaxHeight = aInfo.getMaxHeight();
    if (prop != null)
    {
      setId(aTree.mIdMgr, prop.getProperty(AttrKey.FO_ID), aTree.getCurPageNumber(), aTree.mFormat);
      setKeepWithNext(prop);
    }
  }

  /**
   * Registers the id of the formatting object this area is made for, on page PAGENUMBER.
   * @param format the output format (FOProcessor.FORMAT_*); an id is kept the same in all
   */
  public void setId(IDManager idMgr, String id, int pageNumber, byte format)
  {
    mId = id;
    idMgr.addId(id, pageNumber);
  }

  /** Takes back the ids of this area and the areas in it. */
  public void clearId(AreaTree aTree)
  {
    aTree.mIdMgr.removeId(mId);
    for (int i = 0; i < mChildren.size(); i++)
      ((AreaObject)mChildren.elementAt(i)).clearId(aTree);
  }

  protected void setKeepWithNext(FOProperties prop)
  {
    String keep = prop.getProperty(AttrKey.FO_KEEP_WITH_NEXT);
    mKeepWithNext = (keep == null || "auto".equals(keep)) ? 0 : (byte)-1;
  }

  /** Whether the area is to stay on the page of the area after it. */
  public byte getKeepWithNext()
  {
    return mKeepWithNext;
  }

  /** Whether the layout of the area stopped before its end, to be continued. */
  public boolean isResumed()
  {
    return mResume;
  }

  /** The area is laid out to its end: it is not to be continued on the next page. */
  public void removeResumeFlag()
  {
    mResume = false;
  }

  /**
   * The area is continued on a new page: the areas laid out in it on the page before stay there.
   */
  public void removeUnnecessaryChild()
  {
    mChildren = new XDOVector();
  }

  /** The room left in the content rectangle after the areas stacked in direction DIR. */
  public AreaInfo getAvailableAreaInfo(int dir)
  {
    Rectangle r = mCombinedRect.getContentRect();
    for (int i = 0; i < mChildren.size(); i++)
    {
      CombinedRectangle c = ((AreaObject)mChildren.elementAt(i)).mCombinedRect;
      if (dir == 1)
      {
        r.y += c.getAreaHeight();
        r.height -= c.getAreaHeight();
      }
      else
      {
        r.x += c.getAreaWidth();
        r.width -= c.getAreaWidth();
      }
    }
    AreaInfo info = new AreaInfo(r);
    info.setMaxHeight(mMaxHeight);
    return info;
  }

  /** Shrinks the content to the areas stacked in it in direction STACKDIR (not below the length asked for). */
  public void updateRectangle(byte stackDir)
  {
    int width = 0;
    int height = 0;
    for (int i = 0; i < mChildren.size(); i++)
    {
      CombinedRectangle c = ((AreaObject)mChildren.elementAt(i)).mCombinedRect;
      if (stackDir == 1)
      {
        height += c.getAreaHeight();
        width = Math.max(width, c.getAreaWidth());
      }
      else
      {
        width += c.getAreaWidth();
        height = Math.max(height, c.getAreaHeight());
      }
    }
    mCombinedRect.setContentHeight(Math.max(height, mPredefinedHeight));
    if (stackDir == 0)
      mCombinedRect.setContentWidth(Math.max(width, mPredefinedWidth));
  }

  public void addChild(IDManager idMgr, AreaObject area)
  {
    area.mParent = this;
    mChildren.addElement(area);
  }

  public void addChild(IDManager idMgr, Vector areas)
  {
    for (int i = 0; i < areas.size(); i++)
      addChild(idMgr, (AreaObject)areas.elementAt(i));
  }

  /** Writes the area's content through the generator. */
  public void doOutput(Generator gen)
  {
    for (int i = 0; i < mChildren.size(); i++)
      ((AreaObject)mChildren.elementAt(i)).doOutput(gen);
  }

  /** Writes the area's content through a flow generator. */
  public void doFlowOutput(FlowLayoutGenerator gen)
  {
    for (int i = 0; i < mChildren.size(); i++)
      ((AreaObject)mChildren.elementAt(i)).doFlowOutput(gen);
  }
}
