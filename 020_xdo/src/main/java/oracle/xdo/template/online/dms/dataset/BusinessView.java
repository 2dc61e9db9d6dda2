package oracle.xdo.template.online.dms.dataset;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;

/**
 * The structure of a report's data: each field by its full path ("/DATA/ROW/AMOUNT") with its
 * type name ("text", "number", "date" or an xsd: name). It is read from a template's
 * businessView.xml (or the data engine's, which adds node elements for the group lists), whose
 * nodeList, node and group elements nest the element entries:
 * &lt;output&gt;&lt;nodeList name="DATA"&gt;&lt;group name="ROW"&gt;&lt;element name="AMOUNT"
 * dataType="number"/&gt;...
 */
public class BusinessView
{
  private Map<String, String> mFieldTypes = new LinkedHashMap<String, String>();

  public BusinessView()
  {
  }

  public void read(InputStream in) throws IOException, XMLStreamException
  {
    if (in == null)
    {
      throw new IOException("No business view to read");
    }
    XMLInputFactory factory = XMLInputFactory.newInstance();
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    XMLStreamReader reader = factory.createXMLStreamReader(in);
    List<String> groups = new ArrayList<String>();
    try
    {
      while (reader.hasNext())
      {
        int event = reader.next();
        if (event == XMLStreamReader.START_ELEMENT)
        {
          String tag = reader.getLocalName();
          String name = reader.getAttributeValue(null, "name");
          if ("nodeList".equals(tag) || "group".equals(tag) || "node".equals(tag))
          {
            groups.add(name);
          }
          else if ("element".equals(tag) && name != null)
          {
            String type = reader.getAttributeValue(null, "dataType");
            mFieldTypes.put(toPath(groups) + "/" + name, type == null ? "text" : type);
          }
        }
        else if (event == XMLStreamReader.END_ELEMENT)
        {
          String tag = reader.getLocalName();
          if (("nodeList".equals(tag) || "group".equals(tag) || "node".equals(tag)) && !groups.isEmpty())
          {
            groups.remove(groups.size() - 1);
          }
        }
      }
    }
    finally
    {
      reader.close();
    }
  }

  private static String toPath(List<String> groups)
  {
    StringBuilder sb = new StringBuilder();
    for (String g : groups)
    {
      sb.append('/').append(g);
    }
    return sb.toString();
  }

  /**
   * Takes the fields of a business context, with its types.
   */
  public void readBusinessContext(BusinessContext context)
  {
    mFieldTypes.clear();
    for (Map.Entry<String, IData.TYPE> ent : context.getFieldTypes().entrySet())
    {
      IData.TYPE type = ent.getValue();
      String name = type == null ? null : IData.TYPE2XSD.get(type);
      mFieldTypes.put(ent.getKey(), name == null ? "text" : name);
    }
  }

  /**
   * Field paths to type names, in reading order.
   */
  public Map<String, String> getFieldTypes()
  {
    return mFieldTypes;
  }
}
