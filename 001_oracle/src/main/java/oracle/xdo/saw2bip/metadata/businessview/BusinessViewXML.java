/*
 * Streams the XML once with StAX while keeping parallel stacks of the names and labels of the open
 * nodeList and group elements. Each named element entry becomes a data element under the path
 * built from the name stack. The first such entry under a path also adds that path as a group, so
 * a group with no elements is never added.
 */
package oracle.xdo.saw2bip.metadata.businessview;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads the descriptive XML schema of a data model (output, nodeList, group and element entries)
 * into a business view: each group that holds elements, and its elements, with their labels and
 * data types. A path is the names of the enclosing nodeLists and groups, each after a '/', then
 * the element's name.
 */
public class BusinessViewXML
{
  public static BusinessView read(InputStream is) throws IOException
  {
    BusinessView view = new BusinessView();
    List<String> path = new ArrayList<String>();
    List<String> labels = new ArrayList<String>();
    String lastGroup = null;
    // Group paths already added, so a group with several elements is added only once.
    Set<String> addedGroups = new HashSet<String>();
    try
    {
      XMLInputFactory factory = XMLInputFactory.newInstance();
      factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      XMLStreamReader r = factory.createXMLStreamReader(is);
      while (r.hasNext())
      {
        int event = r.next();
        // Only start and end events carry a local name; for text and all other events tag is null,
        // so none of the branches below match.
        String tag = event == XMLStreamReader.START_ELEMENT || event == XMLStreamReader.END_ELEMENT ? r.getLocalName() : null;
        boolean group = "nodeList".equals(tag) || "group".equals(tag);
        if (event == XMLStreamReader.START_ELEMENT && group)
        {
          path.add(r.getAttributeValue(null, "name"));
          labels.add(r.getAttributeValue(null, "label"));
        }
        else if (event == XMLStreamReader.END_ELEMENT && group)
        {
          // Pops in step with the push above, so the two stacks always mirror the nodeList and
          // group elements currently open.
          path.remove(path.size() - 1);
          labels.remove(labels.size() - 1);
        }
        else if (event == XMLStreamReader.START_ELEMENT && "element".equals(tag) && r.getAttributeValue(null, "name") != null)
        {
          StringBuilder groupPath = new StringBuilder();
          for (String p : path)
            groupPath.append('/').append(p);
          lastGroup = groupPath.toString();
          if (addedGroups.add(lastGroup))
          {
            // The label of the innermost open group is used; when that group has no label its name
            // is used instead, so a group G_1 without a label gets the label "G_1".
            String label = labels.isEmpty() ? null : labels.get(labels.size() - 1);
            view.addDataGroup(new BusinessView.DataGroup(lastGroup, label != null ? label : path.get(path.size() - 1)));
          }
          String name = r.getAttributeValue(null, "name");
          String label = r.getAttributeValue(null, "label");
          String type = r.getAttributeValue(null, "dataType");
          // The element path is the group path plus the element name, e.g. /DATA_DS/G_1/NAME
          // inside nodeList DATA_DS and group G_1. The label falls back to the name and the type
          // to "text".
          view.addDataElement(new BusinessView.DataElement(lastGroup + "/" + name, label != null ? label : name,
                                                           type == null ? "text" : type));
        }
      }
      r.close();
    }
    catch (XMLStreamException ex)
    {
      throw new IOException("Invalid business view XML: " + ex.getMessage(), ex);
    }
    return view;
  }
}
