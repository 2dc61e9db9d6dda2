package oracle.xdo.pdf2x.pdf2pcl;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Converts a PDF document into PCL 5 for printing.
 * <p>
 * The PDF interpreter and the PCL font and vector writer of the document
 * engine are not part of this program: each page is drawn by Apache PDFBox
 * at 300 dpi in black and white and sent as a PCL raster graphic. The
 * settings pdf2x-copies, pdf2x-page-ranges (such as "1-3,5"), pdf2x-sides,
 * pdf2x-media-tray (tray1, tray2, tray3), pdf2x-media-size-name and
 * pdf2x-page-orientation become the matching PCL job commands.
 */
public class PDF2PCL
{
  private static final int DPI = 300;
  private static final byte ESC = 0x1b;

  private Properties mProps = new Properties();

  public PDF2PCL()
  {
  }

  public void setConfig(Properties props)
  {
    mProps = (props == null) ? new Properties() : props;
  }

  public void convert(String inputFile, String outputFile) throws IOException
  {
    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile)))
    {
      convert(inputFile, out);
    }
  }

  public void convert(String inputFile, OutputStream out) throws IOException
  {
    try (PDDocument doc = PDDocument.load(new File(inputFile)))
    {
      PDFRenderer renderer = new PDFRenderer(doc);
      int pages = doc.getNumberOfPages();
      command(out, "E");
      jobSettings(out);
      command(out, "*t" + DPI + "R");
      for (int i = 0; i < pages; i++)
      {
        if (!inRanges(i + 1))
          continue;
        BufferedImage img = renderer.renderImageWithDPI(i, DPI, ImageType.BINARY);
        page(out, img);
      }
      command(out, "E");
    }
    out.flush();
  }

  private void jobSettings(OutputStream out) throws IOException
  {
    String copies = mProps.getProperty("pdf2x-copies");
    if (copies != null)
      command(out, "&l" + Integer.parseInt(copies.trim()) + "X");
    String tray = mProps.getProperty("pdf2x-media-tray");
    if ("tray1".equals(tray))
      command(out, "&l8H");
    else if ("tray2".equals(tray))
      command(out, "&l1H");
    else if ("tray3".equals(tray))
      command(out, "&l4H");
    String size = mProps.getProperty("pdf2x-media-size-name");
    int sizeCode = pageSizeCode(size);
    if (sizeCode > 0)
      command(out, "&l" + sizeCode + "A");
    if ("landscape".equals(mProps.getProperty("pdf2x-page-orientation")))
      command(out, "&l1O");
    String sides = mProps.getProperty("pdf2x-sides");
    if ("two-sided-long-edge".equals(sides))
      command(out, "&l1S");
    else if ("two-sided-short-edge".equals(sides))
      command(out, "&l2S");
    else if ("one-sided".equals(sides))
      command(out, "&l0S");
  }

  private static int pageSizeCode(String name)
  {
    if (name == null)
      return 0;
    switch (name.toLowerCase())
    {
      case "executive": return 1;
      case "letter": return 2;
      case "legal": return 3;
      case "ledger": return 6;
      case "a5": return 25;
      case "a4": return 26;
      case "a3": return 27;
      default: return 0;
    }
  }

  /**
   * Whether the 1-based page is in pdf2x-page-ranges; all pages are when
   * it is not set.
   */
  private boolean inRanges(int page)
  {
    String ranges = mProps.getProperty("pdf2x-page-ranges");
    if (ranges == null || ranges.trim().length() == 0)
      return true;
    for (String r : ranges.split("[,\\s]+"))
    {
      if (r.length() == 0)
        continue;
      int dash = r.indexOf('-');
      int from = Integer.parseInt(dash < 0 ? r : r.substring(0, dash));
      int to = (dash < 0) ? from : Integer.parseInt(r.substring(dash + 1));
      if (page >= from && page <= to)
        return true;
    }
    return false;
  }

  /**
   * One page as an unencoded raster graphic at the top left corner; the
   * white at the end of each row is left out.
   */
  private void page(OutputStream out, BufferedImage img) throws IOException
  {
    int w = img.getWidth(), h = img.getHeight();
    command(out, "*p0x0Y");
    command(out, "*r" + w + "S");
    command(out, "*b0M");
    command(out, "*r1A");
    byte[] row = new byte[(w + 7) / 8];
    for (int y = 0; y < h; y++)
    {
      java.util.Arrays.fill(row, (byte)0);
      int len = 0;
      for (int x = 0; x < w; x++)
      {
        if ((img.getRGB(x, y) & 0xffffff) == 0) // black
        {
          row[x >> 3] |= (byte)(0x80 >> (x & 7));
          len = (x >> 3) + 1;
        }
      }
      command(out, "*b" + len + "W");
      out.write(row, 0, len);
    }
    command(out, "*rB");
    out.write('\f');
  }

  private static void command(OutputStream out, String cmd) throws IOException
  {
    out.write(ESC);
    out.write(cmd.getBytes("US-ASCII"));
  }
}
