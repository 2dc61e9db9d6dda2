package oracle.xdo.common.font;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.fontbox.afm.AFMParser;
import org.apache.fontbox.afm.CharMetric;
import org.apache.fontbox.afm.FontMetrics;

/**
 * The metrics of one of the 14 standard Type 1 fonts by its base font name, read from the AFM
 * files that Apache PDFBox ships; any other name is measured as Courier.
 */
public class Type1Font
{
  private static final String AFM_DIR = "/org/apache/pdfbox/resources/afm/";

  // advance widths (1/1000 em) by code of the font's built-in encoding
  private final Map<Integer, Float> mWidths = new HashMap<Integer, Float>();

  public Type1Font(String baseFontName) throws IOException
  {
    InputStream in = Type1Font.class.getResourceAsStream(AFM_DIR + baseFontName + ".afm");
    if (in == null)
      in = Type1Font.class.getResourceAsStream(AFM_DIR + "Courier.afm");
    try
    {
      FontMetrics metrics = new AFMParser(in).parse(true);
      for (CharMetric metric : metrics.getCharMetrics())
      {
        if (metric.getCharacterCode() >= 0)
          mWidths.put(Integer.valueOf(metric.getCharacterCode()), Float.valueOf(metric.getWx()));
      }
    }
    finally
    {
      in.close();
    }
  }

  /** The advance width of a code at that size; 0 for a code the font does not encode. */
  public float getWidth(int code, float fontSize)
  {
    Float width = mWidths.get(Integer.valueOf(code));
    return (width == null) ? 0 : width.floatValue() * fontSize / 1000;
  }
}
