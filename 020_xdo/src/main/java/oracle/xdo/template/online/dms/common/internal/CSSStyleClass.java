package oracle.xdo.template.online.dms.common.internal;

import java.util.Map;
import java.util.TreeMap;

/**
 * A CSS rule for one kind of cell of a component, such as ".T1 .RL { font-weight: bold; }":
 * the component's class, the cell class and the style properties.
 */
public class CSSStyleClass
{
  private String mComponentClass;
  private String mClassName;
  private Map<String, String> mProperties = new TreeMap<String, String>();

  public CSSStyleClass(Map<String, String> properties, String componentClass, String className)
  {
    if (properties != null)
    {
      mProperties.putAll(properties);
    }
    mComponentClass = componentClass;
    mClassName = className;
  }

  public String getSelector()
  {
    return mComponentClass + " " + mClassName;
  }

  public Map<String, String> getProperties()
  {
    return mProperties;
  }

  public String removeProperty(String key)
  {
    return mProperties.remove(key);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(getSelector()).append(" {");
    for (Map.Entry<String, String> ent : mProperties.entrySet())
    {
      sb.append(' ').append(ent.getKey()).append(": ").append(ent.getValue()).append(';');
    }
    return sb.append(" }").toString();
  }
}
