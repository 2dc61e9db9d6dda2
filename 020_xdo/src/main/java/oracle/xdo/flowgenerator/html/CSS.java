package oracle.xdo.flowgenerator.html;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;

/** 
* This class hold the CSS information. 
* It holds a style string and returns a class/id .
* <HR>
* 
*/

public class CSS {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/html/CSS.java /bipub_11.1.1.7.0/1 2013/09/16 10:35:55 auser Exp $";
  
  private static final String ZeroPadding = "th, td { padding: 0; }";
  
  /**
   * Each distinct style string maps to exactly one id, so equal styles share a class.
   */
  private Hashtable mStyles; // origStyle -> id
  /**
   * The position of a style here equals the number in its id. Both output methods rebuild the ids
   * from this order.
   */
  private Vector mStylesSorted; // id -> origStyle 
  private String mCSSURI; // uri to the css file
  private File mCSSFile; // the css file
  private boolean mExternalize; // true if externalized
  private static String EOL = "\r\n";
  private HTMLGenProps mProps;
  
  /**
   * constructor - initialize fields.
   */
  public CSS(HTMLGenProps props, boolean externalize) {
    mProps = props;
    mExternalize = externalize;
    mStyles = new Hashtable();
    mStylesSorted = new Vector();
    if (externalize) {
      setupTmpFile(props);
    }
  }
  
  private void setupTmpFile(HTMLGenProps props) {
    if (props.mCSSDir == null) {
      mCSSFile = null;
      mCSSURI = null;
      Logger.log("Could not create a css file. Set html-css-dir and html-css-base-uri correctly.", Logger.ERROR);
      return;
    }
    try {
      mCSSFile = TmpFile.createTmpFile("xdo", ".css", props.mCSSDir);
      String baseURI = props.mCSSBaseUri;
      // A separator is added only to a non-empty base, so "css" becomes "css/" before the file
      // name. An empty base leaves the bare file name as the URI.
      if (!baseURI.equals("")) {
        if (!baseURI.endsWith("/") && !baseURI.endsWith("\\")) {
          baseURI = baseURI + "/";
        }
      }      
      mCSSURI = baseURI + mCSSFile.getName();
    } catch (IOException e) {
      Logger.log(e);
    }
  }
  
  /**
   * get the uri to the css file.
   * @return the uri to the css file.
   */
  public String getCSSURI() {
    return mCSSURI;
  }
  
  /**
   * Returns a class/id that corresponds the style.
   * If the style is not registered with the CSS object, 
   * Then it creates a new class/id and returns it.
   * @param style original css style string
   * @return class/id that corresponds the style.
   */
  public String getClassId(String style) {
    String id = (String)mStyles.get(style);
    if (id == null) {
      // The id is taken from the count before the put, so the nth new style gets "c" + n (the
      // first gets "c0", the third "c2"). This keeps ids in step with positions in mStylesSorted.
      id = "c" + mStyles.size();
      mStyles.put(style, id);
      mStylesSorted.addElement(style);
    } 
    return id;
  }
  
  /**
   * Outputs the css to the tmp file.
   */
  public void outputToTmpFile() {
    // Nothing is written when no css dir was set or the temp file could not be created. In that
    // case getCSSURI also returns null.
    if (mCSSFile == null || mCSSURI == null) {
      return;
    } 
    PrintWriter out = null;
    try {
      out = 
             new PrintWriter(
                             new OutputStreamWriter(
                                                    new FileOutputStream(mCSSFile),
                                                    mProps.mOutputJavaCharset));
      if (mProps.mReducePadding) {
          out.println(ZeroPadding);
      }
      for (int i = 0; i < mStylesSorted.size(); i++) {
        String style = (String)mStylesSorted.elementAt(i);
        // The id must be built the same way as in getClassId, or the class names in the file would
        // not match those given to elements.
        String id = "c" + i;
        out.println("." + id + " {" + style + "}");
      }
    } catch (IOException e) {
      Logger.log(e);
    } finally {
      if (out != null) out.close();
    }
  }
  
  /**
   * outputs the css to the output stream.
   */
  public void outputTo(OutputStream out) {
    try {
      if (mProps.mReducePadding) {
        // Uses an explicit CRLF, whereas outputToTmpFile uses println and so the platform line
        // separator.
        String x = ZeroPadding + EOL;
        out.write(x.getBytes(mProps.mOutputJavaCharset));
      }
      for (int i = 0; i < mStylesSorted.size(); i++) {
        String style = (String)mStylesSorted.elementAt(i);
        String id = "c" + i;
        String c = "." + id + " {" + style + "}" + EOL;
        out.write(c.getBytes(mProps.mOutputJavaCharset));
      }
    } catch (IOException e) {
      Logger.log(e);
    }      
  }
  
}
