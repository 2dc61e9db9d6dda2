package oracle.xdo.flowgenerator.docx.parts;

/**
 * The theme part of a word processing document (word/theme/theme1.xml).
 */
public class Theme1Xml extends oracle.xdo.excel.xlsx.parts.Theme1Xml
{
  public Theme1Xml()
  {
    super("word/theme/theme1.xml");
  }
}
