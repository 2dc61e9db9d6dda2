/*
 * Formats numeric text through a locale-bound NumberFormatter, using either a fixed mask or a
 * per-row mask read from the dynamic masking view. The constructors run the base DataFormatter
 * setup first, then choose the locale, the formatter, the style and the currency flag. Both apply
 * and applyDynamicMask may switch the locale before they delegate to applyMask. applyMask parses
 * the value to BigDecimal and records the parsed number and the mask it used, so getAppliedNumber
 * and getNFMask report on the most recent call.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.apps.fnd.i18n.common.text.NumberFormatter;
import oracle.xdo.template.online.dms.common.IData;

public class DMSNumberFormatter extends DataFormatter {
  public static final int NF_ORACLE = 10;
  public static final int NF_MS = 12;
  
  NumberFormatter mNumberFormatter = null;
  private int mNF_Style = NF_ORACLE;
  private String mNF_Mask = null;
  BigDecimal mAppliedNumber = null;
  boolean bCurrencyFormat = false;
  
  public DMSNumberFormatter(String formatMask, String formatStyle, Locale locale) {
    super(IData.TYPE.DOUBLE, formatMask, formatStyle, locale);
    initialize(formatStyle);
  }
  public DMSNumberFormatter(String formatMask, String formatStyle) {
    super(IData.TYPE.DOUBLE, formatMask, formatStyle, null);
    initialize(formatStyle);
  }
  
  private void initialize(String formatStyle) {
    if(mLocale == null)
      mLocale = new Locale("en","US");
    mNumberFormatter = NumberFormatter.getInstance(mLocale);
    // The mask must be non-null here; any "$" in it, for example "$9,999.99", marks the format as
    // currency.
    if(mFormatMask.indexOf("$") >= 0) {
      bCurrencyFormat = true;
    }
    // Only the exact lowercase "ms" selects NF_MS; null or any other style keeps NF_ORACLE.
    if("ms".equals(formatStyle)) {
      mNF_Style = NF_MS;
    }
  }
  
  public boolean isCurrencyFormat() {
    return bCurrencyFormat;
  }
  
  public int getNFStyle() {
    return mNF_Style;
  }
  
  /**
   * Only a change of language replaces the formatter, so moving from fr_FR to fr_CA keeps the old
   * formatter and locale.
   */
  public void updateLocale(Locale loc) {
    if (loc != null) {
      String lng1 = loc.getLanguage();
      String lng2 = mLocale.getLanguage();
      if(loc != null && !lng1.equals(lng2)) {
        mNumberFormatter = NumberFormatter.getInstance(loc);
        mLocale = loc;
      }        
    }
  }
  
  private String applyMask(String dataValue, String mask, boolean maskVar) {
    if(dataValue == null || dataValue.isEmpty()) {
      return "";
    }
    // An empty or null mask returns the text unchanged and leaves mAppliedNumber at its earlier
    // value.
    String formattedValue = dataValue;
    mNF_Mask = mask;
    if(mask != null && !mask.isEmpty()) {
      // Parsing happens outside the try, so non-numeric text such as "abc" throws
      // NumberFormatException; apply lets it reach the caller, while applyDynamicMask catches it
      // and returns the raw text.
      mAppliedNumber = new BigDecimal(dataValue);
      try {
        // When called from apply, an attached masking view replaces the static mask with its row 0
        // entry; any formatting error falls back to the unformatted text.
        if(mDynamicMaskingView != null && maskVar) {
          mNF_Mask =  mDynamicMaskingView.getString(0);
          formattedValue = mNumberFormatter.format(mAppliedNumber, mNF_Style, mNF_Mask);
        }else {
          formattedValue = mNumberFormatter.format(mAppliedNumber, mNF_Style, mNF_Mask);
        }
      }
      catch(Exception ex) {
        formattedValue = dataValue;
      }
    }
    return formattedValue; 
  }
    
  public BigDecimal getAppliedNumber() {
    return mAppliedNumber; 
  }
  
  public String getNFMask() {
    return mNF_Mask;
  }
  
  public String apply(String dataValue) {
    return apply(dataValue, null);
  }
  
  public String apply(String dataValue, Locale locale) {
    if(dataValue == null || dataValue.length() == 0) {
      return "";
    }
    if(locale != null) {
      updateLocale(locale);
    }
    return applyMask(dataValue, mFormatMask, true); 
  }
  
  public String applyDynamicMask(String dataValue, Locale locale, int viewIndex) {
    if(dataValue == null || dataValue.length() == 0) {
      return "";
    }
    if(locale != null) {
      updateLocale(locale);
    }
    try {
      // With no masking view attached the mask is null, so applyMask returns the value
      // unformatted.
      String mask = getDynamicMaskingValue(viewIndex);
      return applyMask(dataValue, mask, false);
    }
    catch(Exception ex) {}
    return dataValue;
  }

  public String applyDynamicMask(String dataValue, int viewIndex) {
    return applyDynamicMask(dataValue, null, viewIndex);
  }
}
