package oracle.xdo.saw2bip.metadata.layout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A section whose components repeat once for each row of a data group.
 */
public class RepeatSection extends Component
{
  private final String select;

  public RepeatSection(String select)
  {
    this.select = select;
  }

  protected String getTagName()
  {
    return "repeatSection";
  }

  void addContent(Document doc, Element elem)
  {
    elem.setAttribute("select", select);
    Element binding = doc.createElement("binding");
    binding.setAttribute("select", select);
    elem.appendChild(binding);
  }
}
