package oracle.xdo.dataengine.bursting;

import java.util.Vector;

import oracle.xdo.XDOException;

/**
 * A source of bursting elements: it reads data and returns the element values found in it.
 */
public interface BurstElement
{
  public Vector getBurstElements() throws XDOException;

  public void setRootTagName(String tag);

  public void setUniqueRow(boolean flag);

  public void setDataSetName(String tag);

  public void setNumNodeList(int numNodeList);
}
