/*
 * Builds and caches an AWT font and a width table for each PDF font object, keyed by object
 * number. convertFont picks a converter from /Subtype and, for Type0, uses the first
 * /DescendantFonts entry. On failure it falls back to a plain Serif font. It stores the Font and a
 * WidthArray under the same key. getWidthArray reads only that cache, so convertFont must run
 * first for the same object number. All converters share one temp file list, which close deletes.
 */
package oracle.xdo.pdf2x.pdf2image.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFArray;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;

public class FontHandler {
  /**
   * Only mSystemTempDir is read in this class, as the temp directory passed to converters.
   */
  private PDF2ImageFontProps mProps = new PDF2ImageFontProps();
  /**
   * A stored entry, even the Serif fallback, is returned on later calls without converting again.
   */
  private Hashtable mFontsDefined = new Hashtable();
  private Hashtable mWidthArrays = new Hashtable();
  private ArrayList<File> mTmpFileList = new ArrayList<File>();
  
  public FontHandler(Properties props) {
    setProperties(props);
  }
  
  public Font convertFont(PDFObject font) throws IOException {
    Font fontObj = null;
    // The cache key is the object number alone; the generation number is not part of it.
    Integer objNo = new Integer(font.getObjectNo());

    fontObj = (Font)mFontsDefined.get(objNo);
    if (fontObj != null) {
      return fontObj;
    }
                
    //Read "/Subtype" to which subFont or Font is used.
    PDFObject subFont = font;
    // The name keeps its leading slash, matching the "/Type1", "/Type0" and "/TrueType" checks in
    // getFontConverter.
    String fontType = font.get("/Subtype", true).toString();
    FontConverter converter = getFontConverter(fontType);
    if (converter != null) {
      if (fontType.equals("/Type0")) {
        PDFArray subFonts = (PDFArray)font.get("/DescendantFonts", true);
        subFont = subFonts.elemetAt(0, true);
      }
      try{
      	fontObj = converter.convert(subFont, mProps.mSystemTempDir);
      } catch (FontFormatException ffe) {
      	Logger.log(ffe);
      }
    }
    if (fontObj == null) {
      Logger.log("Font not converted correctly.  Using default font.  Fontobj=" + objNo, Logger.ERROR);
      fontObj = new Font("Serif", Font.PLAIN, 0);
    }    
    mFontsDefined.put(objNo, fontObj);
    //Create WidthArray object.
    WidthArray warray = new WidthArray(font, fontType);
    mWidthArrays.put(objNo, warray);

    return fontObj;
  }
  
  public float[] getWidthArray(String str, int fontObjNo) {
    WidthArray warray = (WidthArray)mWidthArrays.get(new Integer(fontObjNo));
    // If convertFont never ran for fontObjNo, the lookup yields null and this call throws
    // NullPointerException.
    return warray.getWidthArrayFor(str);
  }
  
  public float[] getWidthArray(int[] glyphCodes, int fontObjNo) {
    WidthArray warray = (WidthArray)mWidthArrays.get(new Integer(fontObjNo));
    return warray.getWidthArrayFor(glyphCodes);
  }
  
  
  private void setProperties(Properties props) {
    if (props == null) {
      return;
    }
    String key;
    String val;
    Enumeration e = props.keys();
    while (e.hasMoreElements()) {
      key = (String)e.nextElement();
      // Values are cast to String, so a non-String value stored in the Properties throws
      // ClassCastException.
      val = (String)props.get(key);
      mProps.setProperty(key, val);
    }
    return;
  }


  private FontConverter getFontConverter(String fontType) {
    if (fontType.equals("/Type1")) {
      // Each call returns a new converter that shares the single temp file list.
      return new Type1FontConverter(mTmpFileList);
    } else if (fontType.equals("/Type0")) {
      return new CIDFontConverter(mTmpFileList);
    } else if (fontType.equals("/TrueType")) {
      return new TrueTypeFontConverter(mTmpFileList);
    } else {
      Logger.log("Unknown font type:"+fontType, Logger.ERROR);
      return null;
    }
  }

  /**
   * Delete failures are ignored. Entries are set to null rather than removed, so a second call
   * hits null, and the catch swallows the resulting exception.
   */
  public void close() {
    for (int i = 0; i < mTmpFileList.size(); i++) {
      File f = mTmpFileList.get(i);
      try{
        f.delete();
      } catch (Exception e) {}
      mTmpFileList.set(i, null);
    }
  }

}
