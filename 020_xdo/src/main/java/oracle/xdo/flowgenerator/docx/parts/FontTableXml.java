package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The font table part (word/fontTable.xml): the fonts of the default styles.
 */
public class FontTableXml extends XmlPart
{
  public FontTableXml()
  {
    super("word/fontTable.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<w:fonts xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">");
    String[] fonts = { "Times New Roman", "Arial", "Courier New" };
    for (int i = 0; i < fonts.length; i++)
      out.print("<w:font w:name=\"" + fonts[i] + "\"/>");
    out.print("</w:fonts>");
  }
}
