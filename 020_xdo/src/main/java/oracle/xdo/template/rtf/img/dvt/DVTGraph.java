package oracle.xdo.template.rtf.img.dvt;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.Locale;
import java.util.Properties;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.TickLabelCallback;
import oracle.dss.graph.TickLabelInfo;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.image.ImageScaler;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.template.rtf.img.dvt.format.XDOFilters;

/**
 * DVTGraph draws graphs with the DVT graph engine
 * and exports them as PNG, SVG or SWF.
 *
 */
public class DVTGraph extends DVTAbstract
{
  private CommonGraph mCG;
  private String mXmlInput = null;
  private Properties mXdoProps = null;
  /**
   * Kept for the SVG viewBox and for PNG rescaling. Both paths dereference it, so
   * setDefaultImageSize must run before those exports.
   */
  private Dimension mDefaultDim = null;
  private boolean mBoolCompactSVG;
  private boolean mIsScaleImage;

  public void setScaleImage(boolean b)
  {
    mIsScaleImage = b;
  }

  /**
   * Constructor of the DVTGraph class
   */
  public DVTGraph()
  {
    // Registering itself makes the inherited draw call this class's overrides.
    setDVTChartInstance(this);
    mCG =  new CommonGraph(); 
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "DVT Graph library version: "+mCG.getVersion(), Logger.STATEMENT
      );
    }

    mCG.addErrorHandler(new DVTErrorHandler());
  }
 
  /**
   * @param xml data XML
   * @param dataview_value specifies the way how to load 
   *  data to the graph engine.
   */
  public void setXML(String xml, int dataview_value)
    throws Exception
  {
    // Filters run before the XML is stored, so debug logs show the filtered input rather than the
    // caller's.
    xml = new XDOFilters().processFilter(xml,mCG);

    mXmlInput = xml; 

    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setXML("+xml.length()+")", Logger.STATEMENT
      );
    }
    
    mCG.setXML(xml, dataview_value);
  }

  /**
   * Set the locale to the graph engine.
   * @param locale an instance of Locale
   */
  public void setLocale(Locale locale)
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setLocale("+locale+")", Logger.STATEMENT
      );
    }
    // A null locale falls back to the default locale from LocaleUtil instead of reaching the
    // engine.
    mCG.setLocale
    (
      locale != null ? locale : 
      LocaleUtil.getLocale(LocaleUtil.getDefaultLocaleString())
    );
  }
 
  /**
   * @param dim width and height in pixel
   */
  public void setDefaultImageSize(Dimension dim)
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setDefaultImageSize("+dim+")", Logger.STATEMENT
      );
    }
    mDefaultDim = dim;
    mCG.setDefaultImageSize(dim);
  }
  
  /**
   * @param dim width and height in pixel
   */
  public void setImageSize(Dimension dim)
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setImageSize("+dim+")", Logger.STATEMENT
      );
    }
    mCG.setImageSize(dim);
  }
  
  /**
   * Set the visual effects to the graph engine.
   * @param dataview_value Bit Flag
   */
  public void setVisualEffects(int dataview_value)
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setVisualEffects("+dataview_value+")", Logger.STATEMENT
      );
    }
    mCG.setVisualEffects(dataview_value);
  }

  /**
   * @param dataview_value Bit Flag
   */
  public void setSeriesEffect(int dataview_value)
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "setSeriesEffect("+dataview_value+")", Logger.STATEMENT
      );
    }
    mCG.setSeriesEffect(dataview_value);
  }

  /**
   * @param props XDO properties used when the SVG
   *  image is exported.
   */
  public void setXdoProperties(Properties props)
  {
    // May be null. It is kept until exportToSVG hands it to the glyph step.
    mXdoProps = props;
  }

  /**
   * @param b true if the image of SVG should contain the minimum 
   *        number of XML tag initially.
   */
  public void setCompactSVG(boolean b)
  {
    mBoolCompactSVG = b;
  }

  /**
   * draws a SWF image and returns base64 encoded SWF image
   * as a String instance.
   *
   * @param baos
   * @param encstr
   */
  public String exportToSWF
  (
    ByteArrayOutputStream baos, String encstr
  ) throws Exception
  {
    byte[] img = exportToSWFByteArray(baos, encstr);
    return Base64Util.encode(img);
  }

  /**
   * draws a SWF image and returns it as an array of bytes.
   */
  public byte[] exportToSWFByteArray
  (
    ByteArrayOutputStream baos, String encstr
  ) throws Exception
  {
    // In debug mode this reads mXmlInput, so setXML must have run first.
    if(Logger.isDebugMode()) {
      Logger.logFile(
        new StringReader(mXmlInput), "DVTGraph_SWF.input.", ".xml"
      ).close();
    }

    if(Logger.isDebugMode()) {
      Logger.log(this,
        "exportToSWFByteArray(baos,"+encstr+")", Logger.STATEMENT
      );
    }
    mCG.exportToSWFWithException(baos, 0, encstr);

    // Returns everything in baos, so callers pass a fresh stream; nothing here resets it.
    byte[] img = baos.toByteArray();
    if(Logger.isDebugMode()) {
      Logger.logFile(
        new ByteArrayInputStream(img), "DVTGraph_SWF.output.", ".swf"
      ).close();
    }
    return img;
  }

  /**
   * draws a SVG image and returns the SVG markup
   * as a String instance.
   * 
   * @param baos
   * @param encstr
   */
  public String exportToSVG
  (
    ByteArrayOutputStream baos, String encstr
  ) throws Exception
  {
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "exportToSWFByteArray(baos,1,"+encstr+")",
        Logger.STATEMENT
      );
    }

    mCG.exportToSVG(baos, 1, encstr);

    // Decoded with the same charset the engine was told to write, so encstr must name a charset
    // Java supports.
    String s = new String(baos.toByteArray(), encstr);
    if(Logger.isDebugMode()) {
      DVTUtil.generateDebugLog
      (
        mXmlInput, 
        s.getBytes(encstr), 
        "DVTGraph_RAW_SVG", "svg"
      );
    }

    // The DOCTYPE is dropped before glyphs are attached, and the glyph step works on that stripped
    // text.
    String s_NoDocType = removeTag_DOCTYPE(s);
    s = DVTUtil.attachGlyph(s_NoDocType, mXdoProps);
    if(Logger.isDebugMode()) {
      DVTUtil.generateDebugLog
      (
        mXmlInput, 
        s.getBytes(encstr), 
        "DVTGraph_GlyphAttached_SVG", "svg"
      );
    }

    // Compact output strips the outer svg element and the DOCTYPE. Full output gets a viewBox from
    // the unscaled default size, not the enlarged image size.
    if(mBoolCompactSVG) {
      s = removeTag_SVG(s);
      s = removeTag_DOCTYPE(s);
    } else {
      s = DVTUtil.addViewBox
      (
        s, 
        (int)mDefaultDim.getWidth(), 
        (int)mDefaultDim.getHeight()
      );
    }

    // Applied in both modes, after all other rewriting.
    s = DVTUtil.changeBIGraphGradientID(s);
    
    if(Logger.isDebugMode()) {
      DVTUtil.generateDebugLog
      (
        mXmlInput, 
        s.getBytes(encstr), 
        "DVTGraph_BIP_SVG", "svg"
      );
    }

    return s;
  }

  /**
   * draws a PNG image and returns base64 encoded PNG image
   * as a String instance.
   *
   * @param baos
   * @param encstr
   */
  public String exportToPNG
  (
    ByteArrayOutputStream baos, String encstr
  ) throws Exception
  {
    byte[] img = exportToPNGByteArray(baos, encstr);
    return Base64Util.encode(img);
  }

  /**
   * draws a PNG image and returns it as an array of bytes.
   */
  public byte[] exportToPNGByteArray
  (
    ByteArrayOutputStream baos, String encstr
  ) throws Exception
  {
    // encstr is not used for PNG, which is why draw passes a placeholder.
    if(Logger.isDebugMode()) {
      Logger.log(this,
        "exportToSWFByteArray(baos)", Logger.STATEMENT
      );
    }

    mCG.exportToPNGWithException(baos);
    byte[] img = baos.toByteArray();

    // Scales to the default size times 4/3, truncated, so 300x200 becomes 400x266.
    if(mIsScaleImage) {
      img = ImageScaler.scalePNGImage(img, 
        (int)(mDefaultDim.getWidth() * 1.3333334F),
        (int)(mDefaultDim.getHeight()* 1.3333334F)
      );
    }

    if(Logger.isDebugMode()) {
      DVTUtil.generateDebugLog
      (
        mXmlInput, img, "DVTGraph_PNG", "png"
      );
    }

    return img;
  }

  public static void main(String[] arg)
  {
    String xml = "";
  }

  private static String drawSVG
  (
    String xml, int width, int height, Locale locale
  ) throws Exception
  {
    float ratio = 1.3333334F;

    CommonGraph cg = new CommonGraph();
    System.out.println("DVT Graph library version: "+cg.getVersion());

    cg.setTickLabelCallback
    (
      new TickLabelCallback() 
      {
        public String getTickLabel(TickLabelInfo info, int axisID) 
        {
          System.out.println(
            "TickLabelInfo = "+info+" axisID="+axisID
          );          
          return null;
        }
      }, 
      1<<5 | 1<<4
    );

    cg.setXML(xml, 1);

    cg.setLocale(locale);
    cg.setDefaultImageSize(new Dimension(width, height));
    cg.setImageSize(new Dimension((int)(width*ratio), (int)(height*ratio)));

    cg.setVisualEffects(0);

    ByteArrayOutputStream baos = new ByteArrayOutputStream(10240); 
    cg.exportToSVG(baos, 1, "utf-8");

    String s = new String(
      baos.toByteArray(),
      "ISO-8859-1"
    );

    return s;
  }

  private static String drawSWF
  (
    String xml, int width, int height, Locale locale
  ) throws Exception
  {
    float ratio = 1.3333334F;

    FileOutputStream fos=null;
    File f=null;
    try {
      CommonGraph cg = new CommonGraph();
      System.out.println("DVT Graph library version: "+cg.getVersion());

      cg.setXML(xml, 1);

      cg.setLocale(locale);
      cg.setDefaultImageSize(new Dimension(width, height));
      cg.setImageSize(new Dimension((int)(width*ratio), (int)(height*ratio)));

      cg.setVisualEffects(0);

      f=new File("dvt.swf");
      fos = new FileOutputStream(f);
      cg.exportToSWFWithException(fos, 0, "ISO-8859-1");
      fos.close();
      f.getAbsolutePath();

    } catch(Exception e) {

      throw new Exception(e);

    } finally {
      try {
        if(fos!=null) { 
          fos.close();
        }
        fos=null;
      } catch(Exception e) {
        fos=null;
      }
      // returning here also ends any pending exception
      return f!=null ? f.getAbsolutePath() : null;
    }
  }
}
