package oracle.xdo.flowgenerator.docx;

/**
 * The package relationships (_rels/.rels) of a word processing document:
 * the main document and the document properties.
 */
public class Rels extends oracle.xdo.excel.xlsx.parts.Rels
{
  private static final String OFFICE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

  public Rels()
  {
    super("_rels/.rels");
    add(OFFICE + "officeDocument", "word/document.xml");
    add("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties",
        "docProps/core.xml");
    add(OFFICE + "extended-properties", "docProps/app.xml");
  }
}
