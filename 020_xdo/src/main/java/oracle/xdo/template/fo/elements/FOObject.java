package oracle.xdo.template.fo.elements;

import java.util.Vector;

import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;
import oracle.xdo.template.fo.elements.xdofo.XDOFOTab;
import oracle.xdo.template.fo.util.Convert;

/**
 * A formatting object of the FO tree: its parent, children and properties,
 * and the state of its layout.
 */
public abstract class FOObject
{
  /** The area a formatting object's layout stopped in, to be continued on the next page. */
  public static class ResumeInfo
  {
    private AreaObject mArea;

    /** The area to continue; null when the last one was finished. */
    public AreaObject getCurrentArea()
    {
      return (mArea != null && mArea.isResumed()) ? mArea : null;
    }

    public void setCurrentArea(AreaObject area)
    {
      mArea = area;
    }
  }

  public FOObject mParent;
  public XDOVector mChildren = new XDOVector();
  public FOProperties mProperties;
  public AreaTree mATree;
  protected boolean mCanHaveText;
  protected byte mStackDir = 1;
  protected int mLayoutCount;
  protected byte mPageLastStatus;
  protected ResumeInfo mResumeInfo = new ResumeInfo();
  /** The area last made for this object. */
  protected AreaObject mCurArea;
  private byte mRenderingStatus;
  private Vector mMarkers;

  /** Joins the object to PARENTOBJ with the properties PROP written on it. */
  public void init(FOObject parentObj, SimpleProperties prop)
  {
    mATree = parentObj.mATree;
    setParent(parentObj);
    expandAttributeSet(prop, true);
    parentObj.addChild(this);
  }

  /** Called at the end of the element, when all its children are read. */
  public void end()
  {
  }

  /**
   * Makes the properties in force from PROP, the ones written on the object, and, when INHERIT,
   * the inherited ones of its parent.
   */
  public void expandAttributeSet(SimpleProperties prop, boolean inherit)
  {
    mProperties = new FOProperties((inherit && mParent != null) ? mParent.mProperties : null, prop);
  }

  public void setParent(FOObject parent)
  {
    mParent = parent;
  }

  public FOObject getParent()
  {
    return mParent;
  }

  public void addChild(FOObject child)
  {
    mChildren.addElement(child);
  }

  /** 1 when laid out to its end, 0 when not. */
  public byte getRenderingStatus()
  {
    return mRenderingStatus;
  }

  public void setRenderingStatus(byte status)
  {
    mRenderingStatus = status;
  }

  public boolean isFinishedRendering()
  {
    return mRenderingStatus == 1;
  }

  public byte getStackDir()
  {
    return mStackDir;
  }

  /** A marker child laid out. */
  public void addMarker(FOMarker marker)
  {
    if (mMarkers == null)
      mMarkers = new Vector();
    mMarkers.addElement(marker);
  }

  public void delMarker(FOMarker marker)
  {
    if (mMarkers != null)
      mMarkers.removeElement(marker);
  }

  /** Makes AREA the one this object is laid out in, continued there if the layout stops. */
  protected void setCurArea(AreaObject area)
  {
    mCurArea = area;
    mResumeInfo.setCurrentArea(area);
  }

  /** Gives AREA the width and height set on the object, as far as the room AINFO holds them. */
  protected void updatePredefinedLength(AreaObject area, AreaInfo aInfo)
  {
    String width = mProperties.getProperty(AttrKey.FO_WIDTH);
    if (width != null && !width.equals("auto") && !width.endsWith("%"))
      area.mPredefinedWidth = Math.min(Convert.convertLength(width), aInfo.mRectangle.width);
    String height = mProperties.getProperty(AttrKey.FO_HEIGHT);
    if (height != null && !height.equals("auto") && !height.endsWith("%"))
      area.mPredefinedHeight = Convert.convertLength(height);
  }

  /** Whether the child FOBJ ended a chunk of the data with a break: the layout stops there. */
  protected boolean chunkEndCheck(Status status, FOLayoutable fobj, AreaObject curArea)
  {
    return (fobj instanceof FOChunkEnd) && status.mStatus != 0;
  }

  /**
   * Moves the areas laid out after the tab TAB (lists of areas in TABBEDAREA) to start at its
   * position; the list is then emptied.
   */
  protected void performTabShift2(XDOFOTab tab, Vector tabbedArea, AreaInfo aInfo)
  {
    if (tab != null && !tabbedArea.isEmpty())
    {
      Vector first = (Vector)tabbedArea.elementAt(0);
      if (!first.isEmpty())
      {
        int shift = tab.getTabX() - ((AreaObject)first.elementAt(0)).mCombinedRect.getAreaX();
        if (shift > 0)
          for (int i = 0; i < tabbedArea.size(); i++)
          {
            Vector areas = (Vector)tabbedArea.elementAt(i);
            for (int j = 0; j < areas.size(); j++)
              ((AreaObject)areas.elementAt(j)).mCombinedRect.moveLocation(shift, 0);
          }
      }
    }
    tabbedArea.removeAllElements();
  }
}
