package oracle.xdo.delivery;

import java.util.Hashtable;

/**
 * Holds the delivery properties of a component. Each property name carries
 * its value type after a colon, such as "HOST:String".
 */
public interface PropertyHandler
{
  void addProperties(Hashtable pProperties);

  void addProperties(Hashtable pProperties, boolean pOverride);

  void addProperty(String pName, Object pValue);

  Object getProperty(String pName);

  Hashtable getProperties();

  void removeProperty(String pName);

  String getStringProperty(String pName);

  int getIntegerProperty(String pName);

  int getIntegerProperty(String pName, int pDefault);

  boolean getBooleanProperty(String pName);

  boolean getBooleanProperty(String pName, boolean pDefault);

  void validateProperties()
    throws MissingRequiredPropertyException,
           InvalidPropertyValueException,
           UndefinedPropertyException;
}
