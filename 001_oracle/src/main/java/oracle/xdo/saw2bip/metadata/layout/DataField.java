package oracle.xdo.saw2bip.metadata.layout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A field showing the value of one data element, bound by its select path.
 */
public class DataField extends Component
{
  private final String select;

  public DataField(String select)
  {
    this.select = select;
  }

  protected String getTagName()
  {
    return "DataField";
  }

  void addContent(Document doc, Element elem)
  {
    Element binding = doc.createElement("binding");
    binding.setAttribute("select", select);
    elem.appendChild(binding);
  }
}
