package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area where the content of a marker is retrieved: the marker class
 * and where on the page, page sequence or document it is looked for.
 */
public class RetrieveMarkerArea extends InlineArea
{
  private String mClassName;
  private int mPosition;
  private int mBoundary;

  public RetrieveMarkerArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
  }

  /**
   * @param position 0 first starting within page, 1 first including carryover, 2 last starting
   *        within page, 3 last ending within page
   * @param boundary 0 page, 1 page sequence, 2 document
   */
  public void setMarkerInfo(String className, int position, int boundary)
  {
    mClassName = className;
    mPosition = position;
    mBoundary = boundary;
  }
}
