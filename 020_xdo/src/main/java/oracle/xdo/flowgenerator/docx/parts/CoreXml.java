package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.W3CDTF;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The core properties part (docProps/core.xml): the creation time.
 */
public class CoreXml extends XmlPart
{
  public CoreXml()
  {
    super("docProps/core.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-package.core-properties+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    String now = W3CDTF.format(new java.util.Date());
    out.print("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
              + " xmlns:dcterms=\"http://purl.org/dc/terms/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
              + "<dcterms:created xsi:type=\"dcterms:W3CDTF\">" + now + "</dcterms:created>"
              + "<dcterms:modified xsi:type=\"dcterms:W3CDTF\">" + now + "</dcterms:modified>"
              + "</cp:coreProperties>");
  }
}
