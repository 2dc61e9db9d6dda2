/*
 * Builds ConfigCategory objects holding ConfigProperty entries from SAX events, and appends each
 * finished category to the Vector passed to the constructor. All data comes from attributes, and
 * text content is ignored. Two stacks track nesting: one holds the innermost open property, the
 * other the value of the innermost open dependvalue element. A property started inside a
 * dependvalue depends on the property that encloses that dependvalue, and an option attaches to
 * the innermost open property. Elements are matched by localName, which SAX fills in only when the
 * parser is namespace-aware.
 */
package oracle.xdo.servlet.config.runtime;

import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX Parser handler for runtime configuration file (runtimeconfig.xml)
 */
public class RuntimePropertiesHandler extends DefaultHandler
{
  public static final String ELEM_CATEGORY = "category";
  public static final String ELEM_PROPERTY = "property";
  public static final String ELEM_DEPENDVALUE = "dependvalue";
  public static final String ELEM_OPTION = "option";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_KEY = "key";
  public static final String ATTR_DEFAULT = "default";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_VALUE = "value";
  public static final String ATTR_TEXT = "text";
  public static final String ATTR_VALIDATION = "validation";
  public static final String ATTR_MESSAGE = "message";

  /**
   * Current category; every property is added to it, so a property must come after a category
   * start tag. It is not cleared when the category ends.
   */
  private ConfigCategory m_category;
  private Stack m_dependValueStack;
  private Stack m_propertyStack;
  private Stack           m_localNameStack =  new Stack();
  private Stack           m_namespaceURIStack =  new Stack();
  private Stack           m_qNameStack =  new Stack();
  private Vector m_properties;

  /**
   * Create a new RuntimePropertiesHandler
   */
  public RuntimePropertiesHandler(Vector properties)
  {
    m_propertyStack = new Stack();
    m_dependValueStack = new Stack();

    m_properties = properties;
  }

  /**
   * Characters handler method
   */
  public void characters(char [] ch, int start, int length)
    throws SAXException
  {
  }

  /**
   * Start element handler method
   */
  public void startElement(String uri, String localName,
                           String qName, Attributes attributes)
    throws SAXException
  {
    if(ELEM_CATEGORY.equals(localName))
    {
      String key = attributes.getValue(ATTR_KEY);
      String text = attributes.getValue(ATTR_TEXT);

      m_category = new ConfigCategory(key, text);
    }
    else if(ELEM_PROPERTY.equals(localName))
    {
      String name = attributes.getValue(ATTR_NAME);
      String defValue = attributes.getValue(ATTR_DEFAULT);
      String type = attributes.getValue(ATTR_TYPE);
      String text = attributes.getValue(ATTR_TEXT);
      String validation = attributes.getValue(ATTR_VALIDATION);
      String message = attributes.getValue(ATTR_MESSAGE);

      ConfigProperty property =
        new ConfigProperty(name, defValue, type, text, validation, message);
      
      // For a property B inside a dependvalue with value x, which is itself inside property A, B
      // gets A and x as its dependency; A is still the top of the property stack here because B is
      // pushed only after this check.
      if (m_dependValueStack.size() > 0) 
      {
        String dependValue = (String)m_dependValueStack.peek();
        ConfigProperty dependProperty = 
          (ConfigProperty)m_propertyStack.peek();
        property.setDependProperty(dependProperty, dependValue);
      }

      // Nested properties are still added directly to the current category, so a category's
      // property list is flat.
      m_category.addProperty(property);
      m_propertyStack.push(property);
    }
    else if(ELEM_DEPENDVALUE.equals(localName)) 
    {
      m_dependValueStack.push(attributes.getValue(ATTR_VALUE));
    }
    else if(ELEM_OPTION.equals(localName)) 
    {
      String key = attributes.getValue(ATTR_KEY);
      String text = attributes.getValue(ATTR_TEXT);
      String value = attributes.getValue(ATTR_VALUE);

      // An option must sit inside an open property; otherwise the stack is empty and peek throws.
      ConfigProperty property = (ConfigProperty)m_propertyStack.peek();
      property.addOption(key, text, value);
    }
    
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  }

  /**
   * End element handler method
   */
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();

    // If end of category, then add to the properties vector
    if(ELEM_CATEGORY.equals(localName))
    {
      // A category is handed over only at its end tag, after all its properties and options are
      // attached; the Vector keeps categories in end-tag order.
      m_properties.addElement(m_category);
    }
    else if(ELEM_PROPERTY.equals(localName)) 
    {
      m_propertyStack.pop();
    }
    else if(ELEM_DEPENDVALUE.equals(localName)) 
    {
      m_dependValueStack.pop();
    }
  }

}
