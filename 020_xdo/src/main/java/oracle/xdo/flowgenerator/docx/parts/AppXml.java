package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The extended-properties part (docProps/app.xml): the application.
 */
public class AppXml extends XmlPart
{
  public AppXml()
  {
    super("docProps/app.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.extended-properties+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\">"
              + "<Application>Microsoft Office Word</Application><DocSecurity>0</DocSecurity></Properties>");
  }
}
