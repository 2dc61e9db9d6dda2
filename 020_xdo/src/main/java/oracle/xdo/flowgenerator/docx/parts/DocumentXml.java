package oracle.xdo.flowgenerator.docx.parts;

import java.io.IOException;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.excel.xlsx.parts.Rels;
import oracle.xdo.excel.xlsx.parts.XmlPart;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The main document part (word/document.xml): the body the renderers write
 * to its output, and its relationships to the styles, settings, fonts and
 * theme parts.
 */
public class DocumentXml extends XmlPart
{
  private static final String OFFICE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

  private TmpOutputStream mOut = new TmpOutputStream();

  public DocumentXml()
  {
    super("word/document.xml");
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";
  }

  /**
   * The body content (paragraphs, tables, section properties).
   */
  public TmpOutputStream getOutput()
  {
    return mOut;
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    super.outputTo(out);
    Rels rels = new Rels("word/_rels/document.xml.rels");
    rels.add(OFFICE + "styles", "styles.xml");
    rels.add(OFFICE + "settings", "settings.xml");
    rels.add(OFFICE + "webSettings", "webSettings.xml");
    rels.add(OFFICE + "fontTable", "fontTable.xml");
    rels.add(OFFICE + "theme", "theme/theme1.xml");
    rels.outputTo(out);
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\""
              + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><w:body>");
    out.flush();
    mOut.outputTo(out);
    out.print("</w:body></w:document>");
  }
}
