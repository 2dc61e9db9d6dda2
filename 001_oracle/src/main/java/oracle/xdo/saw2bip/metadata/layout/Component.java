package oracle.xdo.saw2bip.metadata.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.saw2bip.util.Length;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A component of a layout: an element of the layout XML with its properties (written as
 * Property children, each value by its toString) and its child components.
 */
public abstract class Component
{
  /**
   * A margin property value of one to four lengths, e.g. "0.5in 0.5in 0.5in 0.5in".
   */
  public static class Margin
  {
    private final String margin;

    private Margin(String margin)
    {
      this.margin = margin;
    }

    public static Margin valueOf(String str)
    {
      String[] parts = str.trim().split("\\s+");
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < parts.length; i++)
      {
        sb.append(i == 0 ? "" : " ").append(Length.valueOf(parts[i]));
      }
      return new Margin(sb.toString());
    }

    public String toString()
    {
      return margin;
    }
  }

  private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
  private final List<Component> components = new ArrayList<Component>();

  /**
   * The tag name of this component in the layout XML.
   */
  protected abstract String getTagName();

  public void setProperty(String name, Object value)
  {
    properties.put(name, value);
  }

  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  public void addComponent(Component component)
  {
    components.add(component);
  }

  public Component getComponent(int index)
  {
    return components.get(index);
  }

  public int getComponentCount()
  {
    return components.size();
  }

  /**
   * Builds the element of this component: its properties, then what the subclass adds, then its
   * child components.
   */
  Element toElement(Document doc)
  {
    Element elem = doc.createElement(getTagName());
    for (Map.Entry<String, Object> prop : properties.entrySet())
    {
      Element p = doc.createElement("Property");
      p.setAttribute("key", prop.getKey());
      p.setAttribute("value", String.valueOf(prop.getValue()));
      elem.appendChild(p);
    }
    addContent(doc, elem);
    for (Component c : components)
    {
      elem.appendChild(c.toElement(doc));
    }
    return elem;
  }

  /**
   * Adds the content of a component beside its properties; none by default.
   */
  void addContent(Document doc, Element elem)
  {
  }
}
