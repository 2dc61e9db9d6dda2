package oracle.xdo.template.pdf.object;

/**
 * The document catalog of a PDF kept as text.
 */
public class Catalog extends PDFDictionary
{
  private Catalog(String text)
  {
    super(text);
  }

  public static Object createInstance(String text)
  {
    return new Catalog(text);
  }

  /** The reference to the root pages node, "N G R". */
  public String getPages()
  {
    return get("Pages");
  }

  public String getAcroForm()
  {
    return get("AcroForm");
  }
}
