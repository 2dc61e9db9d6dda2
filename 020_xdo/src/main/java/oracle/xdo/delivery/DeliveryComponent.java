/*
 * Keeps a component's delivery settings in one Hashtable and offers typed reads over it. Callers
 * fill the table through the constructor, addProperties or addProperty. They read values back with
 * getters that convert Integer, Boolean or String entries and fall back to a default when the
 * value is absent or of another type.
 */
package oracle.xdo.delivery;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base class for delivery components holding delivery properties
 */
public abstract class DeliveryComponent implements PropertyHandler{
    public static final String RCS_ID = 
"$Header: xdo/src/oracle/xdo/delivery/DeliveryComponent.java /main/6 2010/10/05 14:24:31 devuser Exp $";
  
  protected Hashtable mProps;
  
  public DeliveryComponent(){
    mProps = new Hashtable();
  }
  /**
   * Keeps the caller's table itself, so later changes through either reference show in both.
   */
  public DeliveryComponent(Hashtable pProperties){
    mProps = pProperties;
  }
  
    /**
   * add delivery properties
   * @param pProperties to be added
   */
  public void addProperties(Hashtable pProperties){
    addProperties(pProperties, true);
  }
  
  /**
   * add delivery properties
   * @param pProperties to be added
   * @param pOverride override existing property
   */
  public void addProperties(Hashtable pProperties, boolean pOverride){
    if ( pProperties != null) {
      Enumeration e = pProperties.keys();
      String key = null;
      while( e.hasMoreElements()) {
        key = (String)e.nextElement();
        // A key is copied when it is absent here or when override is on; with override off, an
        // existing "PORT:Integer" value of 80 stays even if the new table holds 8080.
        if( mProps.get(key) == null || pOverride) {
          mProps.put(key, pProperties.get(key));
        }
      }
    }
  }
  
  /**
   * add new delivery property
   *
   * @param pName property name
   * @param pValue property value
   */
  public void addProperty(String pName, Object pValue){
    // Null names or values are skipped because Hashtable rejects null keys and values.
    if( pName != null && pValue != null) {
      mProps.put(pName, pValue);
    }
  }
  
  /**
   * get delivery property
   *
   * @param pName property name
   * @return property value
   */
  
  public Object getProperty(String pName){
    return mProps.get(pName);
  }
  /**
   * gets all properties in hashtable
   * 
   * @return all properties
   */
  public Hashtable getProperties(){
    // Returns the live table, not a copy.
    return mProps;
  }
  protected void setProperties(Hashtable pProperties){
    // A null argument leaves the current table in place.
    if (pProperties != null) {
      mProps = pProperties;
    }
  }
  
  /**
   * validate delivery properties.
   * default do nothing
   * 
   * @throws MissingRequiredPropertyException 
   * @throws InvalidPropertyValueException 
   * @throws UndefinedPropertyException 
   */
  public void validateProperties()
    throws 
      MissingRequiredPropertyException,
      InvalidPropertyValueException,
      UndefinedPropertyException {};
  
  public int getIntegerProperty(String pName){
    return getIntegerProperty(pName, 0);
  }
  public int getIntegerProperty(String pName, int pDefault){
    int i = pDefault;
    // Integer values are used directly and String values are parsed; "42" gives 42, while "4x", a
    // Long or a missing key all give pDefault.
    Object obj = mProps.get(pName);
    if (obj != null) {
      if (obj instanceof Integer) {
        i = ((Integer)obj).intValue();
      }
      else if (obj instanceof String) {
        try {
          i = Integer.parseInt((String)obj);
        }
        catch (Exception ignore) {
        }
      }
    }
    return i;
  }

  public boolean getBooleanProperty(String pName){
    return getBooleanProperty(pName, false);
  }
  
  public boolean getBooleanProperty(String pName, boolean pDefault){
    boolean b = pDefault;
    Object obj = mProps.get(pName);
    // A missing key fails both instanceof tests, so pDefault is returned.
    if (obj instanceof Boolean) {
      b = ((Boolean)obj).booleanValue();
    } else if (obj instanceof String){
      // Only "true" or "false" in any case changes the result; "yes" keeps pDefault.
      if(((String)obj).equalsIgnoreCase("true")){
        b = true;
      } else if(((String)obj).equalsIgnoreCase("false")){   
        b = false;
      }
    }
    return b;
  }

  public String getStringProperty(String pName){
    // Throws ClassCastException when the stored value is not a String; returns null when the key
    // is absent.
    return (String)mProps.get(pName);
  }
  
  String dumpProperties() {
    StringBuffer s = new StringBuffer();
    String name = null;
    s.append("\n----\n");
    String val;
    for (Enumeration e =mProps.keys(); e.hasMoreElements(); ) {
    	name = (String) e.nextElement();
    	if(mProps.get(name) instanceof String) {
    	  val = (String)mProps.get(name);
    	  // Any key containing PASSWORD, such as PROXY_PASSWORD:String, has its value replaced by
    	  // asterisks in the dump.
    	  if(name.indexOf("PASSWORD") != -1){
    	    val = "*****";
    	  }
    		s.append("[").append(name).append("] [").append(val).append("] \n");
    	}
    	else {
    		// Non-String values are listed by class name only.
    		s.append("[").append(name).append("] [(").append(mProps.get(name).getClass().getName()).append("] \n");
      }
    }
    s.append("----\n");
    return s.toString();
  }
  public void removeProperty(String pName){
      mProps.remove(pName);
  }

}
