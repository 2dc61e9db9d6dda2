package oracle.xdo.template.rtf.img.dvt;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The calls DVTAbstract.draw makes on a chart: its data, locale, size and effects, and the
 * export to PNG, SVG or SWF.
 */
public interface DVTChartAPI
{
  public void setXML(String xml, int dataview_value) throws Exception;
  public void setLocale(Locale locale);
  public void setDefaultImageSize(Dimension dim);
  public void setImageSize(Dimension dim);
  public void setVisualEffects(int dataview_value);
  public void setSeriesEffect(int dataview_value);
  public void setXdoProperties(Properties props);
  public void setScaleImage(boolean b);
  public String exportToPNG(ByteArrayOutputStream baos, String encstr) throws Exception;
  public String exportToSVG(ByteArrayOutputStream baos, String encstr) throws Exception;
  public String exportToSWF(ByteArrayOutputStream baos, String encstr) throws Exception;
}
