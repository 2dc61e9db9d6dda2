package oracle.xdo.template.fo.area;

import oracle.xdo.generator.Generator;
import oracle.xdo.generator.pseudo.FlowLayoutGenerator;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.BorderContainer;
import oracle.xdo.template.fo.datatype.Color;
import oracle.xdo.template.fo.datatype.CombinedRectangle;
import oracle.xdo.template.fo.datatype.Direction;
import oracle.xdo.template.fo.datatype.Edge;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.Spacing;

/**
 * The area of a block-level formatting object: its content stacked in the
 * block direction inside its padding, borders and margins, on its
 * background.
 */
public class BlockArea extends AreaObject
{
  /** The background of an area. */
  public static class Background
  {
    public Color mCol;
  }

  public AreaInfo mAvailableInfo;
  public Direction mDir;
  public Edge mEdge;
  public BorderContainer mBorder;
  public Spacing mPadding;
  public Spacing mMargin;
  public Background mBg;
  /** 1 separate borders, else collapsed. */
  public byte mBorderCollapse = 1;
  public int mReferenceOrientation;
  /** Flags of the flow output: 1 its start is to be written, 2 it continues after, 4 its end is to be written. */
  public int mOutputStatus = 5;

  public BlockArea()
  {
  }

  public BlockArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
    mDir = aTree.mDirPool.getDirection(prop.getProperty(AttrKey.FO_WRITING_MODE));
    mEdge = aTree.mEdgePool.getEdge(mDir);
    mBorder = BorderContainer.getBorderContainer(prop, mEdge, aTree.mColorPool);
    mPadding = Spacing.getPadding(prop);
    mMargin = Spacing.getMargin(prop);
    Color bg = aTree.mColorPool.getColor(prop.getProperty(AttrKey.getAttrKey("background-color")));
    if (bg != null)
    {
      mBg = new Background();
      mBg.mCol = bg;
    }
    mCombinedRect = new CombinedRectangle(aInfo.mRectangle, mPadding, mBorder, mMargin, mReferenceOrientation);
  }

  public Direction getOrientationDir()
  {
    return mDir;
  }

  /**
   * Places the area in its parent; the layout gives areas their place on the page already, so
   * it stays where it is.
   */
  protected void calculateAbsolutePosition()
  {
  }

  /** Places the area for the flow output: flow generators place the content themselves. */
  protected void calculateFlowAbsolutePosition()
  {
  }

  /** The id of the area: its page is registered at layout, so nothing is written for it. */
  protected void outID(Generator gen)
  {
  }

  /** Gives a flow generator the background color for what it writes next. */
  protected void outBackground(Generator gen)
  {
    if (mBg != null && mBg.mCol != null && gen instanceof FlowLayoutGenerator)
      ((FlowLayoutGenerator)gen).setBackgroundColor(mBg.mCol.mR, mBg.mCol.mG, mBg.mCol.mB);
  }
}
