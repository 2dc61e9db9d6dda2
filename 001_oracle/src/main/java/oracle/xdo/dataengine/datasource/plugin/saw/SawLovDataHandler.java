package oracle.xdo.dataengine.datasource.plugin.saw;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fills the lists of values of an analysis from its result: each value set registered in
 * getLovData, keyed by the column formula it lists, gets the distinct values of that column as
 * label/value pairs.
 */
public class SawLovDataHandler
{
  private final Hashtable<String, SawValueSet> m_lovData = new Hashtable<String, SawValueSet>();
  private Vector m_parameters;

  public Hashtable getLovData()
  {
    return m_lovData;
  }

  /**
   * The parameters the analysis ran with.
   */
  public void setParameters(Vector parameters)
  {
    m_parameters = parameters;
  }

  public void parseData(ByteArrayInputStream data) throws XDOException
  {
    SawDataSAXParser parser = new SawDataSAXParser();
    parser.parseData(data);
    // column element name by its formula
    Map<String, String> columns = new LinkedHashMap<String, String>();
    NodeList els = SawDEUtil.createXMLDocument(parser.getMetaData()).getElementsByTagName("xsd:element");
    for (int i = 0; i < els.getLength(); i++)
    {
      Element e = (Element)els.item(i);
      columns.put(e.getAttribute("saw-sql:displayFormula"), e.getAttribute("name"));
    }
    Map<String, Hashtable> values = new LinkedHashMap<String, Hashtable>();
    for (String formula : m_lovData.keySet())
      values.put(formula, new Hashtable());
    try
    {
      XMLDataSource rows = new XMLDataSource();
      rows.setXmlData(new ByteArrayInputStream(parser.getDataInfo().getBytes("UTF-8")));
      rows.execute();
      while (rows.next())
      {
        for (Iterator<String> it = values.keySet().iterator(); it.hasNext(); )
        {
          String formula = it.next();
          String col = columns.get(formula);
          String v = col == null ? null : rows.getString(col);
          if (v != null)
            values.get(formula).put(v, v);
        }
      }
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    for (Map.Entry<String, Hashtable> e : values.entrySet())
      m_lovData.get(e.getKey()).setM_lovData(e.getValue());
  }
}
