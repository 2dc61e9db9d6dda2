/*
 * Renders DVT charts: create picks a graph or gauge renderer from a tag name, and draw feeds chart
 * XML, locale and sizes into the renderer stored by setDVTChartInstance, then exports one format
 * as a string. draw chooses SWF, SVG or PNG from contentType and outputType. The instance field
 * must be set before draw runs, since every configuration and export call goes through it. The
 * static tag helpers delegate to DVTSVGReFormatter.
 */
package oracle.xdo.template.rtf.img.dvt;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * DVTAbstract is the abstract class that can be implemented to
 * call DVT library.
 *
 */
public abstract class DVTAbstract implements DVTChartAPI
{
  protected void setDVTChartInstance(DVTChartAPI instance)
  {
    m_dvtChartAPIInstance = instance;
  }

  public abstract String exportToPNG(ByteArrayOutputStream baos, String encstr) throws Exception; 
  public abstract String exportToSVG(ByteArrayOutputStream baos, String encstr) throws Exception; 
  public abstract String exportToSWF(ByteArrayOutputStream baos, String encstr) throws Exception; 
  public abstract byte[] exportToPNGByteArray(ByteArrayOutputStream baos, String encstr) throws Exception; 
  public abstract byte[] exportToSWFByteArray(ByteArrayOutputStream baos, String encstr) throws Exception; 
  public abstract void setCompactSVG(boolean b);
  public abstract void setDefaultImageSize(Dimension dim); 
  public abstract void setImageSize(Dimension dim); 
  public abstract void setLocale(Locale locale); 
  public abstract void setScaleImage(boolean b);
  public abstract void setVisualEffects(int dataview_value); 
  public abstract void setSeriesEffect(int dataview_value); 
  public abstract void setXML(String xml, int dataview_value) throws Exception; 
  public abstract void setXdoProperties(Properties props);

  /**
   * Target of every call in draw; it stays null until a subclass calls setDVTChartInstance, and
   * draw then fails with a NullPointerException.
   */
  protected DVTChartAPI m_dvtChartAPIInstance = null;

  /**
   * The tag is matched ignoring case, so "Graph" yields a DVTGraph; any other name, null included,
   * returns null.
   */
  public static DVTAbstract create(String tagname)
  {
    if("graph".equalsIgnoreCase(tagname)) {
      return new DVTGraph();
    } else if("gauge".equalsIgnoreCase(tagname)) {
      return new DVTGauge();
    }
    return null;
  }


  public String draw
  (
    String xml, int width, int height,
    boolean inShape, String contentType,
    String outputType, Properties props,
    Locale locale
  ) throws Exception
  {
    // contentType must be non-null and is matched case-sensitively; a "dvt" type returns the XML
    // unrendered.
    if(contentType.indexOf("dvt")>=0) {
      return xml;
    }

    float ratio = DVTUtil.getActualChartingRatio(width, height);

    m_dvtChartAPIInstance.setXML(xml, 1);
    m_dvtChartAPIInstance.setLocale(locale);
    m_dvtChartAPIInstance.setDefaultImageSize(new Dimension(width, height));
    // The default size keeps the requested width and height, while the image size is scaled by
    // ratio.
    m_dvtChartAPIInstance.setImageSize(new Dimension((int)(width*ratio), (int)(height*ratio)));

    m_dvtChartAPIInstance.setVisualEffects(0);
    if(
      props!=null &&
      "true".equalsIgnoreCase(props.getProperty("pdf-dvt-no-opacity-no-gradient-shading"))
    ) {
      m_dvtChartAPIInstance.setSeriesEffect(0);
    }
  
    ByteArrayOutputStream baos = new ByteArrayOutputStream(10240);

    // Flash takes precedence over svg only for HTML or PDF output; flash with another output falls
    // through to the SVG check or PNG.
    if
    (
      contentType.indexOf("flash")>=0 &&
      (
        outputType.toLowerCase().indexOf("html")>=0 || 
        outputType.toLowerCase().indexOf("pdf")>=0
      )
    ) {
      return m_dvtChartAPIInstance.exportToSWF(baos, "ISO-8859-1");

    } else if(contentType.indexOf("svg")>=0) {
      m_dvtChartAPIInstance.setXdoProperties(props);
      return m_dvtChartAPIInstance.exportToSVG(baos,"utf-8");
    }

    // PNG only: a multiplier from the XML compounds the ratio, e.g. ratio 1.5 and multiplier 2 on
    // 400x300 give a 1200x900 image.
    Float rm = 
      DVTUtil.getXdoResMult(xml);
    if(rm!=null) {
      float rr = rm.floatValue();
      ratio *= rr;
      m_dvtChartAPIInstance.setImageSize(
        new Dimension((int)(width*ratio), (int)(height*ratio))
      );
    }

    if(outputType.toLowerCase().indexOf("html")>=0)
    {
      m_dvtChartAPIInstance.setScaleImage(true);
    }

    return m_dvtChartAPIInstance.exportToPNG(
      baos, "NOT_USED"
    );

  }

  protected static String removeTag_DOCTYPE(String s) 
  {
    return DVTSVGReFormatter.removeTag_DOCTYPE(s);
  }

  protected static String removeTag_SVG(String s) 
  {
    return DVTSVGReFormatter.removeTag_SVG(s);
  }

  protected static String removeTag_SCRIPT(String s) 
  {
    return DVTSVGReFormatter.removeTag_SCRIPT(s);
  }
}
