package oracle.xdo.template.rtf.img;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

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
    ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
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
    byte[] out = new byte[b.position()];
    b.flip();
    b.get(out);
    return out;
  }

  private static void record(ByteBuffer b, int function, int... params)
  {
    b.putInt(3 + params.length).putShort((short)function);
    for (int p : params) b.putShort((short)p);
  }

  private static Document transcode(byte[] wmf) throws Exception
  {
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
    assertEquals("18.0 36.0 90.0", rect.getAttribute("x") + " " + rect.getAttribute("y") + " " + rect.getAttribute("w"));
    assertEquals(108f, Float.parseFloat(rect.getAttribute("h")), 0.01f);
    Element group = (Element)rect.getParentNode();
    assertEquals("stroke: #000000; stroke-width: 0.36; fill: #FFFFFF; stroke-linecap: round", group.getAttribute("style"));
    String line = ((Element)svg.getElementsByTagName("path").item(1)).getAttribute("d");
    assertEquals("M L ", line.replaceAll("[0-9.]+,[0-9.]+", ""));
    String[] n = line.replaceAll("[ML]", "").trim().split("[ ,]+");
    float[] expected = { 36f, 216f, 252f, 324f };
    for (int i = 0; i < 4; i++) assertEquals(expected[i], Float.parseFloat(n[i]), 0.01f);
  }

  @Test
  public void placeableHeaderAndRasterOperationKeepTheGroupWellFormed() throws Exception
  {
    Document svg = transcode(wmf(true, true));
    assertEquals("50.0pt", svg.getDocumentElement().getAttribute("width"));
    Element rect = (Element)svg.getElementsByTagName("rect").item(0);
    assertEquals("7", ((Element)rect.getParentNode()).getAttribute("op2"));
    assertEquals("2.5 5.0", rect.getAttribute("x") + " " + rect.getAttribute("y"));
  }
}
