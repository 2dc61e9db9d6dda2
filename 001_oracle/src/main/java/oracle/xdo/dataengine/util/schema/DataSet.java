/*
 * Abstract base for a schema data set: it holds a name, a data source reference and a data source
 * type, and leaves building the schema element to subclasses. The constructor records the type it
 * is given, replacing the sqlQuery default. createDataSet picks a concrete class from the
 * DataSource nested types according to the type passed in.
 */
package oracle.xdo.dataengine.util.schema;

import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Description:
 *  abstract class representing a data set. createDataSet returns the
 *  concrete class for a data source type.
 */

public abstract class DataSet implements DataSourceObject {
  protected String m_name;
  protected String m_datasourceRef;
  /**
   * Default only; the constructor always overwrites it through setDataSourceType.
   */
  protected Type m_dsType = DataSourceObject.Type.sqlQuery;

  public DataSet( DataSourceObject.Type type )
  {
    setDataSourceType( type );
  }

  public String getName()
  {
    return m_name;
  }

  public DataSourceObject.Type getDataSourceType()
  {
    return m_dsType;
  }

  public String getm_datasourceRef()
  {
    return m_datasourceRef;
  }

  public void setm_datasourceRef( String datasourceRef )
  {
    this.m_datasourceRef = datasourceRef;
  }

  public void setDataSourceType( DataSourceObject.Type type )
  {
    this.m_dsType = type;
  }

  public void setName( String name )
  {
    this.m_name = name;
  }

  /**
   * Types are compared in order by identity; any type not matched, including null, falls through
   * to Xml.
   */
  public static DataSet createDataSet(DataSourceObject.Type type)
  {
    if( type == DataSourceObject.Type.custom)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Olap();
    }
    else if( type == DataSourceObject.Type.ldap)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Ldap();
    }
    else if( type == DataSourceObject.Type.olap)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Olap();
    }
    else if( type == DataSourceObject.Type.answer)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Answer();
    }
    else if( type == DataSourceObject.Type.disco)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Disco();
    }
    else if( type == DataSourceObject.Type.viewObject)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.ViewObject();
    }
    else if( type == DataSourceObject.Type.voCursor)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.VoCursor();
    }
    else if( type == DataSourceObject.Type.QasQuery)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Qas();
    }
    else if( type == DataSourceObject.Type.excel)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Excel();
    }
    else if( type == DataSourceObject.Type.sqlQuery)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Sql();
    }
    else if( type == DataSourceObject.Type.semantic)
    {
      return new oracle.xdo.dataengine.util.schema.DataSource.Semantic();
    }
    return new oracle.xdo.dataengine.util.schema.DataSource.Xml();
  }

  /**
   * A base data set supplies no connection object.
   */
  public Object getConnection()
  {
    return null;
  }

 /**
  * generates an element under parent node
  * represents this datasource object.
  * This Element is used for
  * the xml schema generation, the following is a typical
  * <xsd:element name=.....
         ...........
   </xsd:element>
  * @return Element, the element in the xml schema for this data source.
  */
  public abstract Element getDataSetElement( XMLDocument doc );

  /**
   * Both setters are empty here, so setting an SQL string or a report path has no effect on this
   * class.
   */
  public void setSqlString( String m_sqlString )
  {
  }
  public void setReportPath( String m_reportPath )
  {
  }
}
