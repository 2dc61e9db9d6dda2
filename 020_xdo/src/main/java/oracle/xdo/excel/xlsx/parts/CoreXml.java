package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Date;

import oracle.xdo.excel.xlsx.XLSXWriterProps;
import oracle.xdo.generator.util.W3CDTF;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The core-properties part (docProps/core.xml): the creation and change
 * times of the workbook.
 */
public class CoreXml extends XmlPart
{
  private XLSXWriterProps mProps;

  public CoreXml(XLSXWriterProps props)
  {
    super("docProps/core.xml");
    mProps = props;
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-package.core-properties+xml";
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    String now = W3CDTF.format(new Date());
    out.print("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
              + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:dcterms=\"http://purl.org/dc/terms/\""
              + " xmlns:dcmitype=\"http://purl.org/dc/dcmitype/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
    out.print("<dcterms:created xsi:type=\"dcterms:W3CDTF\">" + now + "</dcterms:created>");
    out.print("<dcterms:modified xsi:type=\"dcterms:W3CDTF\">" + now + "</dcterms:modified>");
    out.println("</cp:coreProperties>");
  }
}
