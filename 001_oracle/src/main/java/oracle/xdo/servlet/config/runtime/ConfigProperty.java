package oracle.xdo.servlet.config.runtime;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

/**
 * The representation of a configuration property element in the runtime 
 * configuration file (runtimeconfig.xml)
 */
public class ConfigProperty
{
  public static final String TYPE_TEXT = "text";
  public static final String TYPE_CHOICE = "choice";
  public static final String TYPE_TRUEFALSE = "truefalse";
  public static final String TYPE_SECRET = "secret";

  private String m_propertyName;
  private String m_displayText;
  private String m_defaultValue;
  private String m_type;
  private ConfigProperty m_dependProperty;
  private String m_dependValue;
  private Vector m_options;
  private String m_validation;
  private String m_message;

  /**
   * Leaves validation and message null.
   */
  public ConfigProperty(String propertyName, String defaultValue,
                        String type, String displayText) 
  {
    this(propertyName, defaultValue, type, displayText, null, null);
  }

  public ConfigProperty(String propertyName, String defaultValue,
                        String type, String displayText,
                        String validation, String message) 
  {
    m_propertyName = propertyName;
    m_defaultValue = defaultValue;
    m_type = type;
    m_displayText = displayText;

    m_validation = validation;
    m_message = message;
  }

  /**
   * Set the dependent property for this property 
   */
  public void setDependProperty(ConfigProperty dependProperty,
                                String dependValue)
  {
    m_dependProperty = dependProperty;
    m_dependValue = dependValue;
  }
  
  /**
   * Return the name of this property
   */
  public String getPropertyName()
  {
    return m_propertyName;
  }

  /**
   * Return the default value of this property
   */
  public String getDefaultValue()
  {
    return m_defaultValue;
  }

  /**
   * Return the value of this property from the runtime properties
   * as defined by the Map <code>propValues</code>.
   */
  public String getValue(Map propValues)
  {
    String value = null;

    // If this property has a depending property, then the depending 
    // property must have a value equal to the depending value for
    // this property to have a value.
    if (m_dependProperty != null)
    {
      // Dependencies are resolved recursively, so the chain of depend properties must not form a
      // cycle.
      String depValue = m_dependProperty.getValue(propValues);
      // When the parent's resolved value, default included, differs from the depend value, this
      // property has no value and its own default is not applied.
      if (depValue == null || !depValue.equals(m_dependValue))
        return null;
    }

    // Values are a String or a String[]; only the first array element is read. An empty array
    // element counts as absent and falls to the default, while an empty String is kept as is.
    Object propValue = propValues.get(m_propertyName);
    if (propValue != null) 
    {
      if(propValue instanceof String) 
      {
        value = (String)propValue;
      }
      else 
      {
        value = ((String[])propValue)[0];
        if(value.length() == 0) 
        {
          value = null;
        }
      }
    }

    if (null == value && m_defaultValue != null) 
    {
      value = m_defaultValue;
    }

    return value;
  }
 
  /**
   * Return the type of this property
   */
  public String getType()
  {
    return m_type;
  }

  /**
   * Add a possible option for this property
   */
  public void addOption(String key, String text, String value)
  {
    if(null == m_options) 
    {
      m_options = new Vector();
    }
    m_options.addElement(new PropertyOption(key, text, value));
  }

  /**
   * Return an Enumeration object for Option of this property
   */
  public Enumeration getOptions()
  {
    // Returns null rather than an empty enumeration when no option was added.
    if (m_options != null)
      return m_options.elements();
    else
      return null;
  }

  /**
   * Return the display text for this property
   */
  public String getDisplayText()
  {
    return m_displayText;
  }

  /**
   * Return the validation expression of the property
   */
  public String getValidation() 
  {
    return m_validation;
  }

  /**
   * Return the validation message
   */
  public String getMessage()
  {
    return m_message;
  }
}
