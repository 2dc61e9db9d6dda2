/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import java.util.HashMap;
import java.util.Map;

/** The context of metadata access: the manager, its properties and the customization in force. */
public class MDSContext
{
  private final MetadataManager manager;
  private final Map<String, Object> properties = new HashMap<String, Object>();
  private CustomizationContext customizationContext;

  public MDSContext()
  {
    this(new MetadataManager("default"));
  }

  public MDSContext(MetadataManager manager)
  {
    this.manager = manager;
  }

  public MetadataManager getMetadataManager()
  {
    return manager;
  }

  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  public void setProperty(String name, Object value)
  {
    properties.put(name, value);
  }

  public CustomizationContext getCustomizationContext()
  {
    return customizationContext;
  }

  public void setCustomizationContext(CustomizationContext customizationContext)
  {
    this.customizationContext = customizationContext;
  }
}
