/*
 * Holds the definition and per-run execution state of one data set: its query text, the column,
 * summary, LOB and bind elements collected for it, parameters, links, ordering, and its place
 * among nested parent and child data sources. The package code sets the runtime fields (statement,
 * result set, row count, parse flags, temp file, LOB list) while the data set runs. cleanup()
 * closes the statements, deletes the temp file and restores those fields to their starting values
 * so the same object can run again. Only the named constructor allocates the element lists; the
 * no-arg constructor leaves them null.
 */
package oracle.xdo.dataengine;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.DataSetStatement;
import oracle.xdo.dataengine.datasource.InParam;
import oracle.xdo.dataengine.datasource.ParameterHandler;
import oracle.xdo.dataengine.datasource.ParameterHandlerImpl;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.DEUtil;

public class DataSource implements DataSourceObject
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataSource.java /bipub_11.1.1.7.0/6 2014/10/17 17:28:04 jsmith Exp $";

    private String m_dsName;
    private String m_sqlQuery;
    /**
     * Copy of the query that can diverge from m_sqlQuery; setSQLQuery resets it to the raw query
     * and setSubsSQLQuery replaces only this copy.
     */
    private String m_subsSqlQuery;
    protected List<DataElement> m_columnElements;
    /**
     * Stays null until the first addLob call, which also sets m_hasLobColumns.
     */
    private List<DataElement> m_lobElements;
    private List<DataElement> m_summaryElements;
    private List<BindAttribute> m_bindVariables;
    private List<?> m_substitueVariables;
    private List<DataColumn> m_dataColumns;
    private Type m_dsType = Type.sqlQuery;
    private List<QueryLink> m_dsLinks = new Vector<QueryLink>();

    private List m_dsOrderBy = new Vector();
    private ParameterHandler m_dsParameters = new ParameterHandlerImpl();
    /**
     * InParam objects appended by setBindParameter; cleanup() does not clear this list, unlike
     * m_bindVariables.
     */
    private List m_bindParameters = new Vector(10);
    protected PreparedStatement m_statement;
    private DataSetStatement m_dsStatement;
    protected int m_rowCount = 0;
    /**
     * Starts true, is cleared by setMetaDataFlag and is set back to true only by cleanup().
     */
    private boolean m_updateMetaData = true;
    protected boolean m_parsed = false;
    protected boolean m_first = true;
    protected boolean m_multiParse = true;
    protected String m_dataSourceRef = null;
    private Object m_connection;
    protected ResultSet m_resultSet = null;
    private String m_tempFile;
    protected LOBList m_loblist;
    protected boolean m_hasLobColumns = false;
    private boolean m_orderByFlag = false;
    /**
     * Defaults to "complex"; setType falls back to the same value for null or empty input.
     */
    private String m_type = "complex";

    //Nest Sub Query Data source types
    protected Type m_dsSubType = Type.None;
    protected DataSource m_parentDs = null;
    /**
     * Depth of this data source in the nesting, starting at 1.
     */
    protected int m_nestedLevel = 1;
    protected List<DataSource> m_childDs = new ArrayList<DataSource>() ;
    protected boolean m_retainDataTemplateXMLTags = true;
    protected Type m_dsSubChildType = Type.None;
    protected String m_xmlTagName = null;
    protected int mDBFetchSize = 1;
    
    protected boolean m_bindMultiValueAsCommaSepStr = false;
    /**
     * Zero until setSQLQueryTimeout receives a positive value.
     */
    protected int mSQLQueryTimeout = 0;

    /**
     * Leaves every element list and the substitution list null, so the add and iterate methods
     * need the named constructor or the setters first.
     */
    public DataSource()
    {

    }

    // constructor
    protected DataSource(String name)
    {
      m_dsName = name;
      m_columnElements = new ArrayList<DataElement>();
      m_summaryElements = new ArrayList<DataElement>();
      m_bindVariables = new ArrayList<BindAttribute>();
      m_dataColumns = new ArrayList<DataColumn>();
      // The substitution list starts empty with BindAttribute elements, but setSubstitueVariables
      // accepts any List.
      setSubstitueVariables(new ArrayList<BindAttribute>());
    }


    public String getSQLQuery()
    {
      return m_sqlQuery;
    }


    public String getSubsSQLQuery()
    {
      return m_subsSqlQuery;
    }

    public String getName()
    {
      return m_dsName;
    }

    /**
     * Sets both the raw and the substituted query, so a later setSubsSQLQuery must follow this
     * call or it is overwritten.
     */
    public void setSQLQuery(String query)
    {
         m_sqlQuery = query;
         m_subsSqlQuery = query;
    }

    public void setSubsSQLQuery(String query)
    {
         m_subsSqlQuery = query;
    }

    protected void  addColumnElement(DataElement element)
    {
      m_columnElements.add(element);
    }


  public Iterator<DataElement> getColumnElementList()
  {
    return m_columnElements.iterator();
  }


  protected void  addSummaryElement(DataElement element)
  {
    m_summaryElements.add(element);
  }


  protected void  addBindVariable(BindAttribute attribute)
  {
      m_bindVariables.add(attribute);
  }


    public Iterator<BindAttribute> getBindVariableList()
    {
      return m_bindVariables.iterator();
    }

    public boolean getMetaDataFlag()
    {
      return m_updateMetaData;
    }

    /**
     * Sets m_updateMetaData to false; within this class only cleanup() makes it true again.
     */
    protected void setMetaDataFlag()
    {
      m_updateMetaData = false;
    }

    protected void setDataColumn(DataColumn dataColumn)
    {
      m_dataColumns.add(dataColumn);
    }

    protected Iterator<DataColumn> getDataColumnList()
    {
      return m_dataColumns.iterator();
    }

    protected Iterator getSubstituteVariableList()
    {
      return getSubstitueVariables().iterator();
    }

    /**
     * Copies value into oldvalue for every data column, so the previous value survives when value
     * is next assigned.
     */
    protected void updateDataColumnOldValues()
    {
      Iterator<DataColumn> it = getDataColumnList();
      while(it.hasNext())
      {
        DataColumn dc = it.next();
        dc.oldvalue = dc.value;
      }
    }


    protected void setDataSourceType(Type dsType)
    {
      m_dsType = dsType;
    }


    public Type getDataSourceType()
    {
      return m_dsType;
    }

    protected void setParameter(String name, String value)
    {
      m_dsParameters.setParameter(name, value);
    }
    
    /**
     * Logs any XDOException from the handler and returns null, so a null result can mean either no
     * value or a failed lookup.
     */
    public Object getParameter(String name)
    {
      try
      {
        return m_dsParameters.getParameter(name);
      }
      catch(XDOException e)
      {
        Logger.log(e);
	return null;
      }
    }

    public Iterator<ParameterHandler> getParameterNames()
    {
      return m_dsParameters.getParameterNames();
    }
    public void setBindParameter(InParam parameter)
    {
      m_bindParameters.add(parameter);
    }

    public List getBindParameters()
    {
      return m_bindParameters;
    }

    public String getTempFile()
    {
      return m_tempFile;
    }

    public void setTempFile(String xmlFile)
    {
      m_tempFile=xmlFile;
    }

    protected void setLobList(LOBList lobList)
    {
      m_loblist=lobList;
    }

    /**
     * Requires at least one prior addLob call, because m_lobElements is null until then.
     */
    protected Iterator<DataElement> getLobElementList()
    {
      return m_lobElements.iterator();
    }

    /**
     * Marks the data source as having LOB columns and creates the list on first use.
     */
    public void addLob(DataElement de)
    {
     m_hasLobColumns = true;
      if(m_lobElements == null)
       m_lobElements = new ArrayList<DataElement>();
      m_lobElements.add(de);
    }

    /**
     * Stores the callable statement in m_statement, so cleanup() closes it the same way as a
     * prepared statement.
     */
    void setcallForProcedure(CallableStatement cs)
    {
      m_statement=cs;
    }

    void setDataSourceLink(QueryLink link)
    {
      m_dsLinks.add(link);
    }

    public List getDataSourceLink()
    {
      return m_dsLinks;
    }

    /**
     * Closes the JDBC statement, then the data set statement, then deletes the temp file, and only
     * then resets state; if a close throws, the later steps and the reset do not run. The result
     * of File.delete is ignored. Column elements, links, order-by entries and bind parameters are
     * kept, while bind variables are replaced with a new empty list.
     */
    void cleanup() throws SQLException, DataAccessException
    {
      if(m_statement != null)
      {
        m_statement.close();
        m_statement = null;
      }
      if(m_dsStatement != null)
      {
        m_dsStatement.close();
        m_dsStatement = null;
      }
      if(getTempFile() != null)
      {
        new File(getTempFile()).delete();
      }
      m_rowCount = 0;
      m_updateMetaData = true;
      m_parsed = false;
      m_first = true;
      m_multiParse = true;
      m_resultSet = null;
      m_tempFile = null;
      m_loblist = null;
      m_hasLobColumns = false;
      m_bindVariables = new ArrayList<BindAttribute>();
    }


    public List getBindVariables()
    {
      return m_bindVariables;
    }

    public int getRowCount()
    {
      return m_rowCount;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are seen here.
     */
    protected void setBindVariables(ArrayList bindVariables)
    {
      m_bindVariables = bindVariables;
    }


	public Object getConnection()
    {
      return m_connection;
    }

    public void setConnection(Object connection)
    {
      m_connection =connection;
    }
public boolean isOrderByFlag() {
	return m_orderByFlag;
}
public void setOrderByFlag(boolean orderByFlag) {
	this.m_orderByFlag = orderByFlag;
}
public List getDsOrderBy() {
	return m_dsOrderBy;
}
/**
 * Appends to the existing order-by list rather than replacing it, so two calls with one entry each
 * leave two entries.
 */
protected void setDsOrderBy(Vector dsOrderBy) {
	this.m_dsOrderBy.addAll(dsOrderBy);
}
public DataSetStatement getDataSetStatement()
{
  return m_dsStatement;
}

public void setDataSetStatement(DataSetStatement dsStatement)
{
  m_dsStatement = dsStatement;
}

 public String getDataSourceRef()
  {
    return m_dataSourceRef;
  }
 public void setParameter(String name, Object value) {
	  m_dsParameters.setParameter(name, value);
	}
 
 /**
  * For example, setType("") and setType(null) both store "complex", while setType("simple") stores
  * "simple".
  */
 public void setType(String type)
  {
    if (type != null && !type.equals(""))
    {
      this.m_type = type;
    }
    else
    {
      this.m_type = "complex";
    }
  }

public String getType()
{
  return m_type;
}

public List getSubstitueVariables()
{
  return m_substitueVariables;
}

public void setSubstitueVariables(List substitueVariables)
{
  this.m_substitueVariables = substitueVariables;
}

protected void setDataSourceSubType(Type dsSubType)
{
  this.m_dsSubType = dsSubType;
}
public Type getDataSourceSubType()
{
  return this.m_dsSubType;
}

public DataSource getParentDs()
{
  return m_parentDs;
}
/**
 * Casts the argument to DataSource; null is accepted, and any other type raises
 * ClassCastException.
 */
public void setParentDs(Object parentDs)
{
  this.m_parentDs = (DataSource)parentDs;
}

public int getNestedLevel()
{
  return m_nestedLevel;
}
public void setNestedLevel(int level)
{
  this.m_nestedLevel = level;
}
public void setChildDataSource(DataSource ds)
{
  this.m_childDs.add(ds);
}
public List getChildDataSource()
{
  return this.m_childDs;
}

public boolean isRetainDataTemplateXMLTags()
{
  return this.m_retainDataTemplateXMLTags;
}
public void setRetainDataTemplateXMLTags(boolean flag)
{
  this.m_retainDataTemplateXMLTags = flag;
}

protected void setDataSourceSubChildType(Type dsSubType)
{
  this.m_dsSubChildType = dsSubType;
}
public Type getDataSourceSubChildType()
{
  return this.m_dsSubChildType;
}

/**
 * Stores the result of DEUtil.getValidXmlTagName(name), so getXmlTagName may differ from the name
 * passed in.
 */
public void setXmlTagName(String name)
{
  this.m_xmlTagName = DEUtil.getValidXmlTagName(name);
}

public String getXmlTagName()
{
  return m_xmlTagName;
}

public int getMDBFetchSize() {
	return mDBFetchSize;
}

public void setMDBFetchSize(int mDBFetchSize) {
	this.mDBFetchSize = mDBFetchSize;
}

  /**
   * Get the List of column element object in data source.
   *
   * @return List of column element object.
   */
  public List<DataElement> getColumnElements()
  {
    return m_columnElements;
  }

    /**
     * @return the bindMultiValueAsCommaSepStr
     */
    public boolean isBindMultiValueAsCommaSepStr()
    {
        return m_bindMultiValueAsCommaSepStr;
    }


    /**
     * @param bindMultiValueAsCommaSepStr the bindMultiValueAsCommaSepStr to set
     */
    public void setBindMultiValueAsCommaSepStr( boolean bindMultiValueAsCommaSepStr )
    {
        this.m_bindMultiValueAsCommaSepStr = bindMultiValueAsCommaSepStr;
    }


    /**
     * @return the mSQLQueryTimeout
     */
    public int getSQLQueryTimeout()
    {
        return mSQLQueryTimeout;
    }


    /**
     * @param squeryTimeout the mSQLQueryTimeout to set
     */
    public void setSQLQueryTimeout( int squeryTimeout )
    {
        // Values of zero or below are ignored and the previous timeout is kept; for example,
        // setting 30 and then -5 leaves 30.
        if (squeryTimeout > 0)
        	mSQLQueryTimeout = squeryTimeout;
    }
}
