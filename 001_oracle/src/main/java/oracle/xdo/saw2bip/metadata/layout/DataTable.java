package oracle.xdo.saw2bip.metadata.layout;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A table of data: a column for each data element added, bound by its select path and headed by
 * its label in bold, and a row for each row of the element's group.
 */
public class DataTable extends Component
{
  private final String id;
  private final List<String[]> columns = new ArrayList<String[]>();

  public DataTable(String id)
  {
    this.id = id;
  }

  public void addColumn(String select, String label)
  {
    columns.add(new String[] { select, label });
  }

  protected String getTagName()
  {
    return "DataTable";
  }

  void addContent(Document doc, Element elem)
  {
    elem.setAttribute("id", id);
    for (int i = 0; i < columns.size(); i++)
    {
      Element column = doc.createElement("DataTableColumn");
      column.setAttribute("id", id + "c" + (i + 1));
      column.appendChild(property(doc, "font-size", "10pt"));
      Element binding = doc.createElement("binding");
      binding.setAttribute("select", columns.get(i)[0]);
      column.appendChild(binding);
      Element header = doc.createElement("DataTableHeader");
      header.appendChild(property(doc, "font-weight", "bold"));
      header.appendChild(property(doc, "label", columns.get(i)[1]));
      column.appendChild(header);
      elem.appendChild(column);
    }
  }

  private static Element property(Document doc, String key, String value)
  {
    Element p = doc.createElement("Property");
    p.setAttribute("key", key);
    p.setAttribute("value", value);
    return p;
  }
}
