package oracle.xdo.template.pdf.object;

import java.util.Hashtable;

/**
 * A page of a PDF kept as text.
 */
public class Page extends PDFDictionary
{
  private Page(String text)
  {
    super(text);
  }

  /**
   * @param objectStorage the document's objects by number; the page's own text is all that is
   *        read
   */
  public static Object createInstance(String text, Hashtable objectStorage)
  {
    return new Page(text);
  }

  /** The reference to the parent pages node. */
  public String getParents()
  {
    return get("Parent");
  }

  /** The annotations: an array "[...]" or a reference "N G R" to one. */
  public String getAnnots()
  {
    return get("Annots");
  }

  public void setAnnots(String annots)
  {
    set("Annots", annots);
  }
}
