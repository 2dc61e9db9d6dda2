package oracle.xdo.saw2bip.metadata.businessview;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

/**
 * Reads the descriptive XML schema of a data model (output, nodeList, group and element entries)
 * into a business view: each group that holds elements, and its elements, labelled by their names.
 */
public class BusinessViewXML
{
  public static BusinessView read(InputStream is) throws IOException
  {
    oracle.xdo.template.online.dms.dataset.BusinessView schema =
      new oracle.xdo.template.online.dms.dataset.BusinessView();
    try
    {
      schema.read(is);
    }
    catch (XMLStreamException ex)
    {
      throw new IOException("Invalid business view XML: " + ex.getMessage(), ex);
    }
    BusinessView view = new BusinessView();
    Set<String> groups = new LinkedHashSet<String>();
    for (Map.Entry<String, String> field : schema.getFieldTypes().entrySet())
    {
      String path = field.getKey();
      String group = path.substring(0, path.lastIndexOf('/'));
      if (groups.add(group))
        view.addDataGroup(new BusinessView.DataGroup(group, group.substring(group.lastIndexOf('/') + 1)));
      view.addDataElement(new BusinessView.DataElement(path, path.substring(path.lastIndexOf('/') + 1), field.getValue()));
    }
    return view;
  }
}
