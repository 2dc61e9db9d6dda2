/*
 * Builds the dataSet element of a SQL data set. The query goes in a CDATA section inside sql, and
 * the inherited dataSourceRef is added only when it is non-empty.
 */
package oracle.xdo.dataengine.util.schema.DataSource;

import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.schema.DataSet;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * A SQL data set: &lt;dataSet name=".."&gt;&lt;sql dataSourceRef=".."&gt;query&lt;/sql&gt;&lt;/dataSet&gt;.
 */
public class Sql extends DataSet {

  private String m_sqlString = "";

  public Sql() {
    super(DataSourceObject.Type.sqlQuery);
  }

  public void setSqlString(String sqlString) {
    m_sqlString = sqlString;
  }

  public Element getDataSetElement(XMLDocument xmldoc) {
    Element ds = xmldoc.createElement("dataSet");
    ds.setAttribute("name", m_name);
    Element sql = xmldoc.createElement("sql");
    if (m_datasourceRef != null && m_datasourceRef.length() > 0)
      sql.setAttribute("dataSourceRef", m_datasourceRef);
    // CDATA keeps characters such as < and & in the query unescaped; a null query gives an empty
    // section.
    sql.appendChild(xmldoc.createCDATASection(m_sqlString == null ? "" : m_sqlString));
    ds.appendChild(sql);
    return ds;
  }

}
