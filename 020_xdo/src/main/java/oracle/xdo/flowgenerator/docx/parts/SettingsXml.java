package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The document settings part (word/settings.xml).
 */
public class SettingsXml extends XmlPart
{
  public SettingsXml()
  {
    super("word/settings.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<w:settings xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:defaultTabStop w:val=\"720\"/>"
              + "<w:compat/></w:settings>");
  }
}
