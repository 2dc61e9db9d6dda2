package oracle.xdo.servlet;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import oracle.xdo.servlet.data.DataException;

/**
 * This abstract class represents the base burstingdefinition that defines where
 * the data for burtsing come from and how to generate burstering control xml file.
 */
public abstract class BurstingDefinition {
  /** XML tag to identify burstering definition */
  public static final String BURSTING_NODE = "BURSTING_NODE";
  /** XML tag to identify key to use based on which bursting is done */
  public static final String DELIVERY_KEY  = "DELIVERY_KEY";
  /** the name of the bursting definition */
  protected String   m_name;
  /** True indicates this bursting is enabled */
  protected boolean  m_burstingEnabled;
  /** Custom properties of this bursting definition */
  protected Properties m_properties;

  /**
   * Controls whether only one xml object is generated for output from each
   * unique value of the split key.
   * The default value is false. If it is set to true, then for each unique
   * split key value only one xml object is generated but all data with that
   * split key is written under this single object.
   */
  protected boolean m_groupDataBySpiltKey = false;
    
  public static final String GROUP_DATABY_SPLITKEY = "GROUP_DATABY_SPLITKEY";

  /**
   * Constructor of BurstingDefinition. This simply creates an empty
   * object of BurstingDefinition.
   */
  public BurstingDefinition() {
    // The no-argument form leaves the name null. Both constructors guarantee that m_properties is
    // non-null.
    m_properties = new Properties();
  }
  
  /**
   * Constructor of BurstingDefinition. This creates an object of BurstingDefinition
   * with specified defintion name.
   * @param  defName      Name of the bursting definition
   */
  public BurstingDefinition(String defName) {
    m_name = defName;
    m_properties = new Properties();
  }
  
  /**
   * Get the name of the bursting.
   * @return name of the bursting
   */
  public String getName() {
    return this.m_name;
  }

  /**
   * Get the control file information of the bursting.
   * @param responseOutput OutputStream to write out the generated contents
   */
  public abstract void getControlXML(OutputStream responseOutput) throws DataException;
  
  /**
   * Get the control file information of the bursting.
   * @param responseOutput OutputStream to write out the generated contents
   */
  public abstract void getControlXML(OutputStream responseOutput, HashMap<String, String[]> xdoParamParsedMap, ReportContext ctx) throws DataException;  

  /**
   * Returns the specified property.
   * @param property String property name
   */
  public String getProperty(String property) {
    // A null name returns null instead of reaching Properties, whose lookup throws on a null key.
    if (property != null) {
      return m_properties.getProperty(property);
    } else {
      return null;
    }
  }
  
  /**
   * Returns ture if this bursting is enabled; false if otherwise.
   */
  public boolean isBurstingEnabled() {
    // Defaults to false. Nothing in this class sets it, so subclasses must.
    return m_burstingEnabled;
  }
    
  /**
   * Tells whether each distinct split-key value produces one xml object holding all of its data.
   * False by default.
   */
  public boolean isGroupDataBySplitkey() {
    return m_groupDataBySpiltKey;
  }

  public void setGroupDataBySplitkey(boolean b) {
    m_groupDataBySpiltKey = b;
  }
  
}
