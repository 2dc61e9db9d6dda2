/*
 * Holds the shared settings of a value formatter (data type, mask, style and locale) and leaves
 * the formatting itself to subclasses such as DMSNumberFormatter. Setup detects a dynamic mask
 * written in braces, strips the braces and records a combined style type. A masking view can be
 * attached later, so that subclasses can look up a per-row mask through getDynamicMaskingValue.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.Locale;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;

public abstract class DataFormatter implements IData {
  static Logger sLog = DMSLoggerManager.getLogger("DataFormatter");
  public static final String DEFAULT_DATE_FORMAT_MASK = "YYYY-MM-DD";
  
  /**
   * This default locale stays unless the constructor receives a non-null one.
   */
  protected Locale mLocale = new Locale("en", "US");

  protected DataFormatter mFormatter = null;
  IData.TYPE  mFormatType = null;
  String mFormatMask = null;
  String mFormatStyleType = "";
  String mFormatStyle = "";

  IDataFieldView mDynamicMaskingView = null;
  protected boolean bIsDynamic = false;

  
  protected DataFormatter(TYPE formatType, String formatMask, String formatStyle) {
    initialize(formatType, formatMask, formatStyle, null);
  }
  
  public DataFormatter(TYPE formatType, String formatMask, String formatStyle, Locale locale) {
    initialize(formatType, formatMask, formatStyle, locale);    
  }
  
  private void initialize(TYPE formatType, String formatMask, String formatStyle, Locale locale) {
    bIsDynamic = false;
    // A mask beginning with "{/" is dynamic and loses its first and last characters, so "{/a/b}"
    // becomes "/a/b".
    if(formatMask!= null && formatMask.startsWith("{/")) {
      this.bIsDynamic = true;
    }
    this.mFormatType = formatType;
    this.mFormatMask = formatMask;
    if(this.bIsDynamic) {
      this.mFormatMask =  this.mFormatMask.substring(1, this.mFormatMask.length() - 1).trim();
    }
    this.mFormatStyle = formatStyle;
    // For example, style "ms" on a DOUBLE field gives "ms_number", and a null style gives
    // "null_number".
    this.mFormatStyleType = formatStyle + (formatType == IData.TYPE.DATE ? "_date" : "_number");
    if(locale != null) {
      this.mLocale = locale;
    }
    
  }
  
  public abstract String apply(String dataValue);
  public abstract String apply(String dataValue, Locale locale);
  public abstract String applyDynamicMask(String dataValue, int viewIndex);
  public abstract String applyDynamicMask(String dataValue, Locale locale, int viewIndex);

  public abstract void updateLocale(Locale loc);

  public boolean isDynamicFormatMask() {
    return this.bIsDynamic;
  }
  
  public String getFormatStyleType() {
    return this.mFormatStyleType;
  }

  public String getFormatMask() {
    return this.mFormatMask;
  }

  public String getFormatStyle() {
    return this.mFormatStyle;
  }

  
  public void setDynamicMaskingView(IDataFieldView idfv) {
    this.mDynamicMaskingView = idfv;
  }

  /**
   * Returns null when no masking view is attached, and otherwise that view's text at the given
   * index.
   */
  protected String getDynamicMaskingValue(int viewIndex) {
    String mask =  null;
    if(this.mDynamicMaskingView != null) {
      mask =  this.mDynamicMaskingView.getString(viewIndex);
    }
    return mask;    
  }
  
  /**
   * Joins style type, style and mask with underscores, so "ms" on a number with mask "#,##0" gives
   * "ms_number_ms_#,##0".
   */
  public String toString() {
    return getFormatStyleType() + "_" + getFormatStyle() + "_" + getFormatMask();
  }
}
