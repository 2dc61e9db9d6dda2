package oracle.xdo.flowgenerator.html;

import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.xdo.common.log.Logger;
import oracle.xdo.generator.pdf.PropsUtil;

/** 
 * HTML generator properties.
 * @html.tag-group html generator properties
 * @html.tag-sort text-index
 */
public class HTMLGenProps {
  /**   
   * System temp directory to be used by HTML flow generator.
   * e.g. /user/tmp/
   * @html.tag system-temp-dir, String
   */
  public String mSystemTempDir;

  /** 
  * Path to image
  * @html.tag html-image-base-uri, String
  */
  public String mImageBaseUri;
  
  /** 
  * Directory for image
  * @html.tag html-image-dir, String
  */
  public String mImageDir;
  
  /** 
  * Path to CSS
  * @html.tag html-css-base-uri , String
  */
  public String mCSSBaseUri;
  
  /** 
  * Directory for CSS
  * @html.tag html-css-dir, String
  */
  public String mCSSDir;
  
  /** 
  * Show header? true or false. default is true
  * @html.tag html-show-header, true/false
  */
  public boolean mShowHeader;
  
  /** 
  * Show footer? true or false. default is true
  * @html.tag html-show-footer, true/false
  */
  public boolean mShowFooter;
  
  /** 
  * Whether attributes for the accessibility added. true or false. default is false
  * @html.tag make-accessible, true/false
  */  
  public boolean mAccessible;
  
  /** 
  * FO image handling version.
  * @html.tag fo-image-handling-ver, String
  */  
  public String mFoImageHandlingVer;
  
  /** 
  * Replace smart quotes to normal quotes? true or false. default is true
  * @html.tag html-replace-smartquotes, true/false
  */  
  public boolean mReplaceSmartQuotes;  
  
  /** 
  * Output type. xhtml or pseudo-excel
  * @html.tag html-outputtype, xhtml/pseudo-excel
  */  
  public String mOutputType;

  /**
  * xhtml output type. 
  */
  public static final String TYPE_XHTML = "xhtml";
  
  /**
  * pseudo-excel output type. 
  */
  public static final String TYPE_PSEUDO_EXCEL = "pseudo-excel";
  
  /** 
  * Output IANA charset string. Java charset will be decided based on this
  * @html.tag html-output-charset,ex. UTF-8, ISO-8859-1, Windows-31J
  */  
  public String mOutputIANACharset = "UTF-8";
  
  /** 
  * Java charset string
  */  
  public String mOutputJavaCharset = "UTF-8";
  

  /** 
  * Embed CSS to element
  */  
  public static final String CSS_EMBED_TO_ELEMENT = "embed-to-element";

  
  /** 
  * Embed CSS to header
  */  
  public static final String CSS_EMBED_TO_HEADER = "embed-to-header";
  
  /** 
  * Externalize CSS to a file
  */  
  public static final String CSS_EXTERNALIZE = "externalize";
        
  /** 
  * @html.tag html-css-embedding,CSS_EMBED_TO_ELEMENT/CSS_EMBED_TO_HEADER/CSS_EXTERNALIZE
  */  
  public String mCSSEmbedding;
  
  /**
  * @html.tag html-output-body-only, true/false
  */
  public boolean mOutputBodyOnly;  
  
  /**
  * @html.tag html-output-width-in-percentage, true/false
  */
  public boolean mColumnWidthInPercent;
  
  /**
  * @html.tag html-suppressed-line-height, true/false
  */
  public boolean mSuppressedLineHeight;
  
  /**
  * @html.tag html-image-acl-id, String
  */
  public String mACLId;
  
   /**
  * @html.tag hide-bip-version-number, true/false
  */
  public boolean mHideVersionNumber;
  
     /**
  * @html.tag html-use-data-uri, true/false
  */
  public boolean mUseDataURI;

    /**
   * @html.tag html-reduce-padding, true/false
   */
  public boolean mReducePadding;
  
  /**
   * constructor
   */
  public HTMLGenProps() {
    init();
  }
  
  /**
   * Initialize property values with the default values
   */
  public void init() {
    // Resets every field, so calling init again discards all earlier setProperty values.
    mSystemTempDir      = null;
    mImageBaseUri       = "";
    mImageDir           = null;
    // Kept as "" rather than null because CSS.setupTmpFile calls equals and endsWith on it.
    mCSSBaseUri         = "";
    mCSSDir             = null;
    mShowHeader         = true;
    mShowFooter         = true;
    mAccessible         = false;
    mFoImageHandlingVer = "5.5";
    mReplaceSmartQuotes = true;
    mOutputType         = HTMLGenProps.TYPE_XHTML;
    mCSSEmbedding       = CSS_EMBED_TO_HEADER;
    mOutputBodyOnly     = false;
    mColumnWidthInPercent = true;
    mSuppressedLineHeight = false;
    mACLId = null;
    mHideVersionNumber = false;
    mUseDataURI = false;
    mReducePadding = false;
  }
  
  /**
   * This method sets properties to this HTMLGenProps object.
   * Input properties are as follow.
   * <pre>
   *   html-image-base-uri
   *   html-image-dir
   *   html-css-base-uri
   *   html-css-dir
   *   html-show-header,           e.g true
   *   html-show-footer,           e.g false
   * </pre>
   * @param props java.util.Properties
   */
  public void setProperties(Properties props) {
    // Only keys held directly in props are visited, not its defaults. Each value is cast to
    // String, so a value of any other type throws ClassCastException.
    Enumeration e = props.keys();
    while (e.hasMoreElements()) {
      String key = (String)e.nextElement();
      String val = (String)props.get(key);
      setProperty(key, val);
    }    
  }
  
  private boolean stringToBoolean(String s) {
    // Case-sensitive: only exactly "true" gives true, so "TRUE", "yes" or "1" all give false.
    if (s.equals("true")) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Sets properties to this HTMLGenProps object.
   * @param key   Key string
   * @param val   Value string
   */
  public void setProperty(String key, String val) {
    // Unknown keys are ignored without any message.
    if (key.equals("html-image-base-uri")) {
      mImageBaseUri = val;
    } else if (key.equals("html-image-dir")) {
      mImageDir = val;
    } else if (key.equals("html-css-base-uri")) {
      mCSSBaseUri = val;
    } else if (key.equals("html-css-dir")) {
      mCSSDir = val;
    } else if (key.equals("make-accessible")) {
      mAccessible = stringToBoolean(val);
    } else if (key.equals("html-show-header")) {
      mShowHeader = stringToBoolean(val);
    } else if (key.equals("html-show-footer")) {
      mShowFooter = stringToBoolean(val);
    } else if (key.equals("system-temp-dir")) {
      mSystemTempDir = val;
    } else if (key.equals("fo-image-handling-ver")) {
      mFoImageHandlingVer = val;
    } else if (key.equals("html-replace-smartquotes")) {
      mReplaceSmartQuotes = this.stringToBoolean(val);
    } else if (key.equals("html-outputtype")) {
       mOutputType = val;
    } else if (key.equals("html-output-charset")) {
      // The IANA name is stored first and replaced below if no Java charset is found for it.
      mOutputIANACharset = val;
      mOutputJavaCharset = NLSMapper.getCharset(12, 11, val);
      // On an unknown charset both names fall back to UTF-8 together, so the two fields never
      // disagree.
      if (mOutputJavaCharset == null) {
        oracle.xdo.common.log.Logger.log("Invalid output charset is specified(" + val + "). UTF-8 will be used instead.", 
          oracle.xdo.common.log.Logger.ERROR);
        mOutputIANACharset = "UTF-8";
        mOutputJavaCharset = "UTF-8";
      }
      oracle.xdo.common.log.Logger.log("OutputIANACharset=" + mOutputIANACharset + " OutputJavaCharset=" + mOutputJavaCharset,
       oracle.xdo.common.log.Logger.STATEMENT);
    } else if (key.equals("html-css-embedding")) {
      // Not checked against the CSS_* constants here; any string is stored as given.
      mCSSEmbedding = val;
    } else if (key.equals("html-output-body-only")) {
      mOutputBodyOnly = stringToBoolean(val);
    } else if (key.equals("html-output-width-in-percentage")) {
      mColumnWidthInPercent = stringToBoolean(val);
    } else if (key.equals("html-suppressed-line-height")) {
      mSuppressedLineHeight = stringToBoolean(val);
    } else if (key.equals("html-image-acl-id")) {
      mACLId  = val;
    } else if (key.equals("hide-bip-version-number")) {
      mHideVersionNumber = stringToBoolean(val);
    } else if (key.equals("html-use-data-uri")) {
      mUseDataURI = stringToBoolean(val);
    } else if (key.equals("html-reduce-padding")) {
      mReducePadding = stringToBoolean(val);
    }
  }
  
  /**
   * Returns current properties as a properties object.
   * @return current properties. 
   */
  public Properties getProperties() {
    // Produces the same keys that setProperty reads, so the result can be passed back to
    // setProperties. mOutputJavaCharset is not included, because setProperty derives it again from
    // html-output-charset.
    Properties props = new Properties();
    PropsUtil.putString(props, "html-image-base-uri",       mImageBaseUri);
    PropsUtil.putString(props, "html-image-dir",            mImageDir);
    PropsUtil.putString(props, "html-css-base-uri",         mCSSBaseUri);
    PropsUtil.putString(props, "html-css-dir",              mCSSDir);
    PropsUtil.putBoolean(props, "make-accessible",          mAccessible);
    PropsUtil.putBoolean(props, "html-show-header",         mShowHeader);
    PropsUtil.putBoolean(props, "html-show-footer",         mShowFooter);
    PropsUtil.putString(props,  "system-temp-dir",          mSystemTempDir);
    PropsUtil.putString(props,  "fo-image-handling-ver",    mFoImageHandlingVer);
    PropsUtil.putBoolean(props, "html-replace-smartquotes", mReplaceSmartQuotes);
    PropsUtil.putString(props, "html-outputtype",           mOutputType);
    PropsUtil.putString(props, "html-output-charset",       mOutputIANACharset);
    PropsUtil.putString(props, "html-css-embedding",        mCSSEmbedding);
    PropsUtil.putBoolean(props, "html-output-body-only", mOutputBodyOnly);    
    PropsUtil.putBoolean(props, "html-output-width-in-percentage", mColumnWidthInPercent);
    PropsUtil.putBoolean(props, "html-suppressed-line-height", mSuppressedLineHeight);
    PropsUtil.putString(props, "html-image-acl-id", mACLId );
    PropsUtil.putBoolean(props, "hide-bip-version-number", mHideVersionNumber);
    PropsUtil.putBoolean(props,"html-use-data-uri", mUseDataURI);
    PropsUtil.putBoolean(props,"html-reduce-padding", mReducePadding);
    return props;
  }
}
