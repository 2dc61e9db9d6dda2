package oracle.xdo.template.pdf.object;

/**
 * A node of the page tree of a PDF kept as text.
 */
public class Pages extends PDFDictionary
{
  private Pages(String text)
  {
    super(text);
  }

  public static Object createInstance(String text)
  {
    return new Pages(text);
  }

  /** The kids array, "[N G R ...]". */
  public String getKids()
  {
    return get("Kids");
  }

  public String getParent()
  {
    return get("Parent");
  }

  public void setCount(String count)
  {
    set("Count", count);
  }
}
