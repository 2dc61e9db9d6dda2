package oracle.xdo.dataengine.util.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.DataTemplateParser;
import oracle.xdo.dataengine.XMLPGEN;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.SQLUtil;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Makes a data template from a bare SQL statement: one query "Q1" and one group, named by the
 * row tag directly inside the row set tag, with an element for each column of the query. The
 * columns are read from the statement's metadata on the connection (the data processor's own
 * when none is set). The template is loaded into the data processor the first time it is made.
 */
public class SQLTemplate
{
  private final XMLPGEN m_xmlpgen;
  private String m_query;
  private Connection m_connection;
  private String m_rowsetTag = "ROWSET";
  private String m_rowTag = "ROW";
  private boolean m_loaded = false;

  /**
   * @param templateType the data processor's template type; a SQL template is the same for all
   */
  public SQLTemplate(int templateType, XMLPGEN xmlpgen)
  {
    m_xmlpgen = xmlpgen;
  }

  public void setQuery(String query)
  {
    m_query = query;
  }

  public void setConnection(Connection connection)
  {
    m_connection = connection;
  }

  public void setRowTags(String rowsetTag, String rowTag)
  {
    m_rowsetTag = rowsetTag;
    m_rowTag = rowTag;
  }

  /**
   * The data template of the query.
   * @param isTemplateCall true when the template itself is asked for (a report definition or a
   *        layout), false when it is made to process data
   */
  public XMLDocument getDataTemplate(boolean isTemplateCall) throws XDOException
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<dataTemplate name=\"").append(DEUtil.escapeText(m_rowsetTag)).append("\">\n");
    sb.append("<properties><property name=\"include_rowsettag\" value=\"false\"/></properties>\n");
    sb.append("<dataQuery>\n<sqlStatement name=\"Q1\"><![CDATA[").append(m_query).append("]]></sqlStatement>\n</dataQuery>\n");
    if (!isTemplateCall)
    {
      // To process data the query needs no structure: the engine writes its rows under the row
      // set and row tags.
      sb.append("</dataTemplate>\n");
      return load(sb.toString());
    }
    sb.append("<dataStructure>\n<group name=\"").append(DEUtil.escapeText(m_rowTag)).append("\" source=\"Q1\">\n");
    Connection conn = m_connection != null ? m_connection : (Connection)m_xmlpgen.getDefaultConnection();
    if (conn == null)
      throw new XDOException("No connection to describe the query");
    PreparedStatement st = null;
    try
    {
      st = conn.prepareStatement(SQLUtil.getJavaBinding(m_query));
      ResultSetMetaData md = st.getMetaData();
      for (int i = 1; md != null && i <= md.getColumnCount(); i++)
      {
        String name = DEUtil.getValidXmlTagName(md.getColumnLabel(i).toUpperCase());
        String type = DataMTypes.getXSDType(DataMTypes.convertJDBCType2DE(md.getColumnType(i)));
        sb.append("<element name=\"").append(name).append("\" value=\"").append(name)
          .append("\" dataType=\"").append(type).append("\"/>\n");
      }
    }
    catch (SQLException e)
    {
      throw new XDOException(e);
    }
    finally
    {
      try
      {
        if (st != null)
          st.close();
      }
      catch (SQLException e)
      {
      }
    }
    sb.append("</group>\n</dataStructure>\n</dataTemplate>\n");
    return load(sb.toString());
  }

  private XMLDocument load(String template) throws XDOException
  {
    if (!m_loaded)
    {
      m_loaded = true;
      DataTemplateParser parser = m_xmlpgen.setDataTemplateAsString(template);
      return parser.getDocument();
    }
    DataTemplateParser parser = new DataTemplateParser();
    parser.setDataTemplate(template);
    return parser.getDocument();
  }
}
