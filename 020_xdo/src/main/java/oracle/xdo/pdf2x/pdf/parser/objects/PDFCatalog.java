package oracle.xdo.pdf2x.pdf.parser.objects;

import java.io.IOException;

/**
 * The document catalog of a PDF file, with its pages found through the
 * page tree.
 */
public class PDFCatalog
{
  private final PDFDictionary mRoot;

  public PDFCatalog(PDFDictionary root)
  {
    mRoot = root;
  }

  public PDFDictionary getDictionary()
  {
    return mRoot;
  }

  public int getNumberOfPages() throws IOException
  {
    PDFObject pages = mRoot.get("/Pages", true);
    if (pages == null)
      return 0;
    PDFObject count = pages.get("/Count", true);
    return (count != null && count.isNumber()) ? (int)((PDFNumber)count).getValue() : 0;
  }

  /**
   * The page object of a page.
   *
   * @param pageNumber the page, starting with 1
   * @return the page, or null if there is no such page
   */
  public PDFObject getPage(int pageNumber) throws IOException
  {
    PDFObject node = mRoot.get("/Pages", true);
    int skip = pageNumber - 1;
    for (int depth = 0; node != null && skip >= 0 && depth < 64; depth++)
    {
      PDFObject kids = node.get("/Kids", true);
      if (kids == null || !kids.isArray())
        return (skip == 0) ? node : null;
      PDFArray array = (PDFArray)kids;
      PDFObject next = null;
      for (int i = 0; i < array.size(); i++)
      {
        PDFObject kid = array.elemetAt(i, true);
        if (kid == null)
          continue;
        PDFObject count = kid.get("/Count", true);
        int n = (count != null && count.isNumber()) ? (int)((PDFNumber)count).getValue() : 1;
        if (skip < n)
        {
          next = kid;
          break;
        }
        skip -= n;
      }
      node = next;
    }
    return null;
  }
}
