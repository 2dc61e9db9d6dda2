/*
 * Builds the PDF/A-1b variant of the PDF generator. newFopFactory creates FOP with a font
 * configuration that embedded FontConfig generates, and configure switches the renderer to
 * PDF/A-1b mode. The configuration scans this machine's font files and uses findFont to choose one
 * upright file per family and weight. Each file is then mapped to the family names for both normal
 * and italic styles.
 */
package oracle.xdo.generator.pdf.pdfa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import oracle.xdo.generator.pdf.PDFGenerator;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.fonts.autodetect.FontFileFinder;

/**
 * Writes PDF/A-1b: every font embedded, the standard PDF fonts and the
 * generic families mapped to TrueType fonts found on this machine.
 */
public class PDFAGenerator extends PDFGenerator
{
  protected FopFactory newFopFactory() throws IOException
  {
    try
    {
      return FopFactory.newInstance(new File(".").toURI(), embeddedFontConfig());
    }
    catch (org.xml.sax.SAXException e)
    {
      // The SAXException is wrapped so this override keeps the IOException signature of the base
      // method.
      throw new IOException(e);
    }
  }

  protected void configure(FOUserAgent agent)
  {
    agent.getRendererOptions().put("pdf-a-mode", "PDF/A-1b");
  }

  /**
   * A FOP configuration that embeds a TrueType font of this machine for
   * each generic family and standard font, upright and bold.
   */
  public static InputStream embeddedFontConfig() throws IOException
  {
    List<URL> files = new FontFileFinder(null).find();
    StringBuilder sb = new StringBuilder(
      "<fop version=\"1.0\"><renderers><renderer mime=\"application/pdf\"><fonts>");
    String[][] families = {
      { "sans", "sans-serif,Helvetica,Arial" },
      { "serif", "serif,Times,Times-Roman,Times New Roman" },
      { "mono", "monospace,Courier,Courier New" } };
    for (String[] family : families)
    {
      for (String weight : new String[] { "normal", "bold" })
      {
        URL font = findFont(files, family[0], "bold".equals(weight));
        // When no file matches the kind and weight, no font element is written for it, and those
        // family names are left to FOP's own fonts.
        if (font == null)
          continue;
        sb.append("<font embed-url=\"").append(xmlEscape(font.toString())).append("\">");
        // Every name gets a normal and an italic triplet on the same upright file. Bold sans, for
        // example, gives 3 names times 2 styles, or 6 triplets.
        for (String name : family[1].split(","))
          for (String style : new String[] { "normal", "italic" })
            sb.append("<font-triplet name=\"").append(name).append("\" style=\"").append(style)
              .append("\" weight=\"").append(weight).append("\"/>");
        sb.append("</font>");
      }
    }
    sb.append("</fonts></renderer></renderers></fop>");
    return new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
  }

  /**
   * The TrueType file with the shortest name of a kind ("sans", "serif",
   * "mono"), upright, bold or not.
   */
  private static URL findFont(List<URL> files, String kind, boolean bold)
  {
    URL best = null;
    String bestName = null;
    for (URL u : files)
    {
      String name = u.getPath().substring(u.getPath().lastIndexOf('/') + 1).toLowerCase(Locale.ENGLISH);
      // Only .ttf names without an italic, oblique or width or weight marker are kept.
      if (!name.endsWith(".ttf") || name.matches(".*(italic|oblique|condensed|light|narrow).*"))
        continue;
      // Mono is checked first, so a name containing both "sans" and "mono" counts as mono. A name
      // with both "sans" and "serif" counts as sans.
      boolean mono = name.contains("mono") || name.contains("cour");
      boolean sans = !mono && name.contains("sans");
      boolean serif = !mono && !sans && (name.contains("serif") || name.contains("times"));
      boolean kindOk = "mono".equals(kind) ? mono : "sans".equals(kind) ? sans : serif;
      if (!kindOk || name.contains("bold") != bold)
        continue;
      // The shortest name wins. Ties keep the file found first.
      if (bestName == null || name.length() < bestName.length())
      {
        best = u;
        bestName = name;
      }
    }
    return best;
  }

  private static String xmlEscape(String s)
  {
    // Escapes the characters that would end or break the double-quoted attribute value.
    return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
  }
}
