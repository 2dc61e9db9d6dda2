package oracle.xdo.template.fo.datatype;

import java.util.Vector;

import oracle.xdo.template.fo.area.AreaObject;

/**
 * The result of laying out a formatting object: a status code (0 finished,
 * 1 no room, other codes breaks) and the areas made.
 */
public class Status
{
  public byte mStatus;
  public Vector mAreaList;

  public Status()
  {
    mAreaList = new Vector();
  }

  public Status(byte status, Vector areas)
  {
    mStatus = status;
    mAreaList = (areas == null) ? new Vector() : areas;
  }

  public Status(byte status, AreaObject area)
  {
    this();
    mStatus = status;
    setArea(area);
  }

  public byte getStatus()
  {
    return mStatus;
  }

  public void setStatus(byte status)
  {
    mStatus = status;
  }

  /** Makes AREA the only area of the result (none when null). */
  public void setArea(AreaObject area)
  {
    mAreaList = new Vector();
    if (area != null)
      mAreaList.addElement(area);
  }
}
