/*
 * Writes small Windows Metafiles byte by byte into a little-endian buffer, runs
 * WMF2SVGTranscoder.main on temp files and parses the SVG it writes, so badly formed output fails
 * at parse time. Each case checks coordinates, style, raster operation, bitmap pixels, or text and
 * underline against the numbers put into the records. Without a placeable header each logical unit
 * comes out as 0.36 in the asserts. With one, 1440 units per inch make the 1000-unit width 50
 * points.
 */
package oracle.xdo.template.rtf.img;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The command line transcoder: a WMF with a rectangle and a line becomes well-formed SVG. */
public class WMF2SVGTranscoderTest
{
  /** Window 1000 x 1000, rectangle (50,100)-(300,400), line (100,600)-(700,900), optionally an XOR pen first. */
  private static byte[] wmf(boolean placeable, boolean xorPen)
  {
    // 200 bytes is room enough for these records; only the bytes actually written are returned.
    ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
    // The optional placeable header declares a box of 1000 x 1000 units at 1440 units per inch.
    if (placeable)
      b.putInt(0x9AC6CDD7).putShort((short)0).putShort((short)0).putShort((short)0)
       .putShort((short)1000).putShort((short)1000).putShort((short)1440).putInt(0).putShort((short)0);
    b.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(0).putShort((short)0).putInt(7).putShort((short)0);
    record(b, 0x020B, 0, 0);                  // SETWINDOWORG
    record(b, 0x020C, 1000, 1000);            // SETWINDOWEXT
    if (xorPen) record(b, 0x0104, 7);         // SETROP2 R2_XORPEN
    record(b, 0x041B, 400, 300, 100, 50);     // RECTANGLE bottom, right, top, left
    record(b, 0x0214, 600, 100);              // MOVETO y, x
    record(b, 0x0213, 900, 700);              // LINETO y, x
    record(b, 0);                             // end of file
    // position() taken before flip is the count of bytes written, so the array has no trailing
    // zeros.
    byte[] out = new byte[b.position()];
    b.flip();
    b.get(out);
    return out;
  }

  /**
   * Writes one record: first its size in 16-bit words, which is 3 for the 4-byte size and the
   * 2-byte function plus one per parameter, then the function and each parameter as a short.
   * SETWINDOWEXT with two parameters has size 5.
   */
  private static void record(ByteBuffer b, int function, int... params)
  {
    b.putInt(3 + params.length).putShort((short)function);
    for (int p : params) b.putShort((short)p);
  }

  private static Document transcode(byte[] wmf) throws Exception
  {
    // The SVG is parsed with a DOM parser, so output that is not well-formed throws here.
    File in = File.createTempFile("wmf", ".wmf"), out = File.createTempFile("wmf", ".svg");
    Files.write(in.toPath(), wmf);
    WMF2SVGTranscoder.main(new String[] { in.getPath(), out.getPath() });
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
  }

  @Test
  public void rectangleAndLineParseAsSvgWithTheirCoordinates() throws Exception
  {
    Document svg = transcode(wmf(false, false));
    Element rect = (Element)svg.getElementsByTagName("rect").item(0);
    // At 0.36 per unit, the rectangle's left 50 and top 100 give x 18.0 and y 36.0, its width 300
    // - 50 = 250 gives 90.0, and its height 400 - 100 = 300 gives 108.
    assertEquals("18.0 36.0 90.0", rect.getAttribute("x") + " " + rect.getAttribute("y") + " " + rect.getAttribute("w"));
    assertEquals(108f, Float.parseFloat(rect.getAttribute("h")), 0.01f);
    Element group = (Element)rect.getParentNode();
    // The style sits on the enclosing group; its stroke width of 0.36 is one logical unit.
    assertEquals("stroke: #000000; stroke-width: 0.36; fill: #FFFFFF; stroke-linecap: round", group.getAttribute("style"));
    String line = ((Element)svg.getElementsByTagName("path").item(1)).getAttribute("d");
    // Removing every coordinate pair leaves M L, so the line is exactly one move and one draw.
    assertEquals("M L ", line.replaceAll("[0-9.]+,[0-9.]+", ""));
    String[] n = line.replaceAll("[ML]", "").trim().split("[ ,]+");
    // These are MOVETO (100, 600) and LINETO (700, 900), each times 0.36.
    float[] expected = { 36f, 216f, 252f, 324f };
    for (int i = 0; i < 4; i++) assertEquals(expected[i], Float.parseFloat(n[i]), 0.01f);
  }

  @Test
  public void placeableHeaderAndRasterOperationKeepTheGroupWellFormed() throws Exception
  {
    Document svg = transcode(wmf(true, true));
    // 1000 units at 1440 per inch give 1000 / 1440 * 72 = 50 points.
    assertEquals("50.0pt", svg.getDocumentElement().getAttribute("width"));
    Element rect = (Element)svg.getElementsByTagName("rect").item(0);
    // The raster operation 7, set before the rectangle, appears as op2 on the rectangle's group.
    assertEquals("7", ((Element)rect.getParentNode()).getAttribute("op2"));
    // Left 50 and top 100 at 72 / 1440 = 0.05 points per unit.
    assertEquals("2.5 5.0", rect.getAttribute("x") + " " + rect.getAttribute("y"));
  }

  /** A 32-bit bitmap with its colour masks after the 40-byte header keeps its pixels: blue, then red. */
  @Test
  public void bitfieldBitmapKeepsItsPixels() throws Exception
  {
    ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
    b.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(0).putShort((short)0).putInt(50).putShort((short)0);
    record(b, 0x020C, 1000, 1000);            // SETWINDOWEXT
    record(b, 0x0F43, 0x0020, 0x00CC, 0, 1, 2, 0, 0, 1000, 1000, 0, 0,  // STRETCHDIB SRCCOPY of 2 x 1
           40, 0, 2, 0, 1, 0, 1, 32, 3, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // BI_BITFIELDS header
           0, 0x00FF, 0xFF00, 0, 0x00FF, 0,                              // red, green, blue masks
           0x00FF, 0, 0, 0x00FF);                                       // a blue and a red pixel
    record(b, 0);
    byte[] wmf = new byte[b.position()];
    b.flip();
    b.get(wmf);
    // The image is a data URL; the base64 after the first comma is decoded and read as an image.
    String href = ((Element)transcode(wmf).getElementsByTagName("image").item(0)).getAttribute("xlink:href");
    BufferedImage png = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(href.substring(href.indexOf(',') + 1))));
    // Masking drops alpha so that only RGB is compared: the first pixel is blue, the second red.
    assertEquals(0x0000ff, png.getRGB(0, 0) & 0xffffff);
    assertEquals(0xff0000, png.getRGB(1, 0) & 0xffffff);
  }

  @Test
  public void underlinedTextWithALessThanSignStaysWellFormedAndUnderTheText() throws Exception
  {
    ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
    b.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(0).putShort((short)1).putInt(13).putShort((short)0);
    record(b, 0x020C, 1000, 1000);                                // SETWINDOWEXT
    record(b, 0x02FB, 100, 0, 0, 0, 400, 0x100, 0, 0, 0, 0x41);   // CREATEFONTINDIRECT height 100, underlined, "A"
    record(b, 0x012D, 0);                                         // SELECTOBJECT the font
    record(b, 0x0521, 3, 0x3C61, 0x62, 500, 50);                  // TEXTOUT "a<b" at y 500, x 50
    record(b, 0);
    byte[] wmf = new byte[b.position()];
    b.flip();
    b.get(wmf);
    Document svg = transcode(wmf);
    Element text = (Element)svg.getElementsByTagName("text").item(0);
    // The less-than sign comes back as text, so it was written escaped.
    assertEquals("a<b", text.getTextContent());
    Element underline = (Element)svg.getElementsByTagName("rect").item(0);
    float y = Float.parseFloat(text.getAttribute("y"));
    // The underline rectangle lies 3.6 below the text's y.
    assertEquals(y + 3.6f, Float.parseFloat(underline.getAttribute("y")), 0.01f);
  }
}
