package oracle.xdo.excel.xlsx;

import java.util.Enumeration;
import java.util.Properties;

import oracle.xdo.generator.pdf.PropsUtil;

/**
 * Class for XLSX-specific properties. This class contains options and
 * their property names:
 * scalableMode : "xlsx-scalable" (boolean)
 * Controls whether or not enable scalable mode. Default is true.
 * hideVersionNumber : "hide-bip-version-number" (boolean)
 * Controls whether or not put BIP version number as a custom property.
 * Default is false.
 * systemTempDir: "system-temp-dir" (String)
 * Set the directory that should be used as temporary file root directory.
 * Default is the java.io.tmpdir system property.
 */
public class XLSXWriterProps
{
  /**
   * Whether scalable mode is on.
   */
  public boolean mScalableMode;
  /**
   * Hide BIP version number.
   */
  public boolean mHideVersionNumber;

  /**
   * The system temp dir such as /tmp. Defaults to java.io.tmpdir.
   */
  public String mSystemTempDir;

  public XLSXWriterProps()
  {
    init();
  }
  
  /**
   * Calling init again resets all three options to their defaults.
   */
  public void init()
  {
    mScalableMode = true;
    mHideVersionNumber = false;
    mSystemTempDir = System.getProperty("java.io.tmpdir");
  }

  /**
   * Sets properties to XLSXWriterProps.
   */
  public void setProperties(Properties props)
  {
    // Only keys stored directly in props are read; defaults of a Properties object are not
    // enumerated. Keys and values must be Strings, and unknown keys are ignored.
    Enumeration e = props.keys();
    while(e.hasMoreElements()){
      String key = (String)e.nextElement();
      String val = (String)props.get(key);
      setProperty(key, val);
    }
  }

  private boolean stringToBoolean(String b)
  {
    // Only "true" in any case gives true; any other text gives false. b must not be null.
    if(b.equalsIgnoreCase("true")){
      return true;
    }

    return false;
  }

  /**
   * Sets a property with key-val pair.
   */
  public void setProperty(String key, String val)
  {
    if(key.equals("xlsx-scalable")){
      mScalableMode = stringToBoolean(val);
    } else if(key.equals("hide-bip-version-number")){
      mHideVersionNumber = stringToBoolean(val);
    } else if(key.equals("system-temp-dir")){
      mSystemTempDir = val;
    }
  }

  /**
   * Gets properties for XLSXWriterProps.
   */
  public Properties getProperties()
  {
    Properties props = new Properties();
    PropsUtil.putBoolean(props, "xlsx-scalable", mScalableMode);
    PropsUtil.putBoolean(props, "hide-bip-version-number", mHideVersionNumber);
    PropsUtil.putString(props, "system-temp-dir", mSystemTempDir);
    return props;
  }

}
