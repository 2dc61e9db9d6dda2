/*
 * Holds the DOCX generator's options as public fields, filled from string key/value pairs and
 * turned back into a Properties set. The constructor calls init to set defaults. setProperties
 * feeds each entry to setProperty, which matches exact key names and ignores any other key.
 * getProperties writes the same six keys back through PropsUtil.
 */
package oracle.xdo.flowgenerator.docx;

import java.util.Enumeration;
import java.util.Properties;

import oracle.xdo.generator.pdf.PropsUtil;

public class DOCXGenProps {
  // -- Start of properties
  public String mSystemTempDir;
  public boolean mTrackChanges;
  public boolean mProtectTrackedChanges;
  public String mFoImageHandlingVer;
  /**
   * init never sets this, so it stays null until the rtf-output-default-font key is given.
   */
  public String mDocDefaultFont;
  public boolean mProtectForms;
  
  // -- End of properties
  
  public DOCXGenProps() {
    init();
  }
  
  public void init() {
    mSystemTempDir = null;
    mTrackChanges = false;
    mProtectTrackedChanges = false;
    mFoImageHandlingVer = "5.5";
    mProtectForms = false;
  }
  
  
  public void setProperties(Properties props) {
    for (Enumeration e = props.keys(); e.hasMoreElements();) {
      // Each key and value is cast to String, so a non-String entry throws ClassCastException.
      String key = (String)e.nextElement();
      String val = (String)props.get(key);
      setProperty(key, val);
    }
  }
  
  /**
   * Only the exact lowercase "true" gives true; "TRUE", "yes" or "1" all give false, and a null
   * argument throws NullPointerException.
   */
  private boolean stringToBoolean(String b) {
    if (b.equals("true")) {
      return true;
    }
    return false;
  }
  
  public void setProperty(String key, String val) {
    if (key.equals("system-temp-dir")) {
      mSystemTempDir = val;
    } else if (key.equals("rtf-track-changes")) {
      mTrackChanges = stringToBoolean(val);
    } else if (key.equals("rtf-protect-document-for-tracked-changes")) {
      mProtectTrackedChanges = stringToBoolean(val);
    } else if (key.equals("fo-image-handling-ver")) {
      mFoImageHandlingVer = val;
    } else if (key.equals("rtf-output-default-font")) {
      mDocDefaultFont = val;
    } else if (key.equals("rtf-protect-forms")) {
      mProtectForms = stringToBoolean(val);
    }
  }
  
  
  public Properties getProperties() {
    Properties props = new Properties();
    PropsUtil.putString(props, "system-temp-dir",  mSystemTempDir);
    PropsUtil.putBoolean(props, "rtf-track-changes", mTrackChanges);
    PropsUtil.putBoolean(props, "rtf-protect-document-for-tracked-changes", mProtectTrackedChanges);
    PropsUtil.putString(props, "fo-image-handling-ver", mFoImageHandlingVer);
    PropsUtil.putString(props, "rtf-output-default-font", mDocDefaultFont);
    PropsUtil.putBoolean(props, "rtf-protect-forms", mProtectForms);

    return props;
  }
  
}
