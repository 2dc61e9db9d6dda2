package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The web settings part (word/webSettings.xml).
 */
public class WebSettingsXml extends XmlPart
{
  public WebSettingsXml()
  {
    super("word/webSettings.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.wordprocessingml.webSettings+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<w:webSettings xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"/>");
  }
}
