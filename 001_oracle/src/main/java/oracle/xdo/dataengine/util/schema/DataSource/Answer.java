/*
 * Builds the dataSet element of an analysis data set. The report path becomes the text of a
 * reportPath child of answer, and the inherited data source reference is added only when it is
 * non-empty; m_name also comes from DataSet.
 */
package oracle.xdo.dataengine.util.schema.DataSource;

import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.schema.DataSet;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * An analysis (answer) data set: &lt;dataSet name=".."&gt;&lt;answer reportPath=".."/&gt;&lt;/dataSet&gt;.
 */
public class Answer extends DataSet {

  private String m_reportPath = "";

  public Answer() {
    super(DataSourceObject.Type.answer);
  }

  public void setReportPath(String reportPath) {
    m_reportPath = reportPath;
  }

  public Element getDataSetElement(XMLDocument xmldoc) {
    Element ds = xmldoc.createElement("dataSet");
    ds.setAttribute("name", m_name);
    Element answer = xmldoc.createElement("answer");
    Element reportPath = xmldoc.createElement("reportPath");
    // A null path is written as empty text, so the reportPath element is always present.
    reportPath.appendChild(xmldoc.createTextNode(m_reportPath == null ? "" : m_reportPath));
    answer.appendChild(reportPath);
    if (m_datasourceRef != null && m_datasourceRef.length() > 0)
      answer.setAttribute("dataSourceRef", m_datasourceRef);
    ds.appendChild(answer);
    return ds;
  }

}
