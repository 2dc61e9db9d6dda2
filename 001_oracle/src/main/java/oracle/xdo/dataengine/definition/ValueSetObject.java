/*
 * Declares a list of values as a plug-in describes it: its name, source, data source kind and
 * reference, inputs, caching flag and kind. Its entries are set directly or fetched through a
 * connection.
 */
package oracle.xdo.dataengine.definition;

import java.util.Hashtable;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;

/**
 * A list of values of a data model: its source, inputs and label/value pairs.
 */
public interface ValueSetObject
{
  /**
   * Kinds of list of values that a plug-in builds.
   */
  public enum LovType
  {
    SQL,
    FIXED,
    QAS_PROMPT,
    QAS_TRANSLATABLE
  }

  public String getLovName();

  public void setLovName(String name);

  public boolean isCacheEnabled();

  public void setCacheEnabled(boolean flag);

  public void setLovSource(Object value);

  public Object getLovSource();

  /**
   * The data source is given both as a kind, here, and by name through setDataSourceRef.
   */
  public void setDataSourceName(DataSourceObject.Type name);

  public DataSourceObject.Type getDataSourceName();

  public void setInput(InputObject[] input);

  public InputObject[] getInput();

  public void setLovType(LovType type);

  public LovType getLovType();

  public void setDataSourceRef(String name);

  public String getDataSourceRef();

  public void setValues(Hashtable<String, String> labelValue);

  /**
   * Returns the same Hashtable shape that setValues takes, resolved through the connection context
   * with the given parameters.
   */
  public Hashtable<String, String> getValues(ConnectionContext cctx, ParameterObject[] parms) throws XDOException;

  public ValueSetObject[] getLovObjects(String lovSource, ConnectionContext cctx) throws XDOException;
}
