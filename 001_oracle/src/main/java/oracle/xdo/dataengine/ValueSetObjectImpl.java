package oracle.xdo.dataengine;

import java.util.Hashtable;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.qas.QasValueSet;
import oracle.xdo.dataengine.datasource.plugin.saw.SawValueSet;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.InputObject;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;

/**
 * Base for list-of-values definitions. It only holds the shared settings; subclasses supply
 * getValues and getLovObjects.
 */
public abstract class ValueSetObjectImpl implements ValueSetObject
{
  protected String                          m_lovName;
  protected Object                    m_lovSource;
  protected DataSourceObject.Type           m_dsname;
  protected InputObject[]                   m_inputs;
  protected LovType                         m_lovType;
  protected String                          m_dsRef;
  protected Hashtable<String,String>        m_labelValues;
  /**
   * Caching stays off unless setCacheEnabled(true) is called.
   */
  protected boolean                         m_cached = false;

  /**
   * Returns name of this list
   */
  public String getLovName()
  {
    return m_lovName;
  }

  /**
   * Sets name of this list
   */
  public void setLovName(String name)
  {
    this.m_lovName = name;
  }

  /**
   * Returns true if data can be cached for later use
   */
  public boolean isCacheEnabled()
  {
    return this.m_cached;
  }

  /**
   * Sets this list flag to caching
   */
  public void setCacheEnabled(boolean flag)
  {
    this.m_cached = flag;
  }


  /**
   * sets object containing other LOV or query information
   */
  public void  setLovSource(Object value)
  {
    this.m_lovSource = value;
  }

  /**
   * gets object containing other LOV or query information
   */
  public Object getLovSource()
  {
    return this.m_lovSource;
  }

  /**
   * Sets lov data source type.
   */
  public void setDataSourceName(DataSourceObject.Type name)
  {
    this.m_dsname = name;
  }

  /**
   * Gets lov data source type.
   */
  public DataSourceObject.Type getDataSourceName()
  {
    return this.m_dsname;
  }

  /**
   * Sets input criteria for query
   */
  public void setInput(InputObject[] input)
  {
    this.m_inputs = input;
  }

  /**
   * Returns input criteria for query
   */
  public InputObject[] getInput()
  {
    // Never returns null. An unset input list comes back as an empty array, so callers can loop
    // without a check.
    if( m_inputs != null )
      return m_inputs;
    else
      return new InputObject[0];
  }

  /**
   * Sets type of dynamic list - SQL, explicit, ...
   */
  public void setLovType(LovType type)
  {
    this.m_lovType = type;
  }

  /**
   * Returns type of dynamic list - SQL, explicit, ...
   */
  public LovType getLovType()
  {
    return m_lovType;
  }

  /**
   * Sets reference to individual data source
   */
  public void setDataSourceRef(String name)
  {
    this.m_dsRef = name;
  }

  /**
   * Returns data source name
   */
  public String getDataSourceRef()
  {
    return m_dsRef;
  }

  /**
   * Sets label values
   */
  public void setValues(Hashtable<String,String> labelValue)
  {
    // Keeps the table reference passed in, so later changes the caller makes to it show through
    // here.
    m_labelValues = labelValue;
  }

  /**
   * Returns label values
   */
  public abstract Hashtable<String,String> getValues(ConnectionContext cctx, ParameterObject[] parms) throws XDOException;

  /**
   * Returns LOV objects
   */
  public abstract ValueSetObject[] getLovObjects(String lovSource, ConnectionContext cctx) throws XDOException;

/**
 * Picks the implementation from the data source type: QasQuery goes to QasValueSet and answer goes
 * to SawValueSet.
 */
static public ValueSetObject[] createLovObjects(DataSourceObject.Type dsType,String sql,ConnectionContext cctx) throws XDOException
{
  if( dsType == DataSourceObject.Type.QasQuery )
  {
    return new QasValueSet().getLovObjects(sql,cctx);
  }

  else if( dsType == DataSourceObject.Type.answer )
  {
    return new SawValueSet().getLovObjects(sql,cctx);
  }

  // Any other type, including null, yields an empty array rather than null.
  return new ValueSetObject[0];
}

}
