package oracle.xdo.servlet.data.server;

/**
 * A call to a data server: its parameters and the out values it registers.
 */
public interface Command
{
  public void registerOutData(int pos, int dataType, String key);

  public int getOutDataPosition(int index);

  public int getOutDataType(int index);

  public String getOutDataKey(int index);

  public Object getParameter(String name);

  public void setParameter(String name, Object parameter);
}
