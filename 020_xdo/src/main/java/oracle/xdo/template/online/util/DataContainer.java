package oracle.xdo.template.online.util;

/**
 * The data of a report for the online viewer and designer: the loaded data services of the
 * binary data model (IDataServices), or the data as an XML document.
 */
public class DataContainer
{
  private Object mData = null;

  public void setData(Object data)
  {
    mData = data;
  }

  public Object getData()
  {
    return mData;
  }
}
