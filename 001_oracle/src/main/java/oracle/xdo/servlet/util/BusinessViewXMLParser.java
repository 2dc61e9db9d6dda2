package oracle.xdo.servlet.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.dataset.BusinessView;

/**
 * Reads a template's businessView.xml (output, nodeList, group and element entries) into a map of
 * field paths ("/DATA/ROW/AMOUNT") to their data types.
 */
public class BusinessViewXMLParser
{
  public static Map<String, String> parse(InputStream in) throws IOException
  {
    BusinessView view = new BusinessView();
    try
    {
      view.read(in);
    }
    catch (XMLStreamException e)
    {
      throw new IOException("Invalid business view XML: " + e.getMessage(), e);
    }
    return view.getFieldTypes();
  }
}
