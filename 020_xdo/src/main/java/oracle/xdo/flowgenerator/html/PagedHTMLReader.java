package oracle.xdo.flowgenerator.html;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;

import oracle.xdo.XDOException;

/**
 * Reads the pages of a paged HTML document while it is being written: each
 * page is a &lt;div class="page"&gt; element of the file, and the document
 * is complete once its &lt;/html&gt; end tag is there. Until then the page
 * count is -1 and a page not written yet is null. Each page is handed out as
 * a document of its own with the head of the file.
 */
public class PagedHTMLReader
{
  private static final String PAGE_START = "<div class=\"page\"";

  private File mFile;
  private String mHead = "";
  private ArrayList<String> mPages = new ArrayList<String>();
  private boolean mComplete;

  /**
   * Opens the file; returns false while it doesn't exist yet.
   */
  public boolean open(String fileName) throws IOException
  {
    File f = new File(fileName);
    if (!f.isFile())
      return false;
    mFile = f;
    return true;
  }

  /**
   * Returns the page (1-based) as an HTML document, or null when it isn't
   * written yet.
   */
  public byte[] getHTML(int pageNo) throws IOException, ParseException, XDOException
  {
    read();
    if (pageNo < 1 || (mComplete && pageNo > mPages.size()))
      throw new XDOException("No page " + pageNo + " in " + mFile);
    if (pageNo > mPages.size())
      return null;
    return ("<html>" + mHead + "<body>" + mPages.get(pageNo - 1) + "</body></html>").getBytes("UTF-8");
  }

  /**
   * Returns the number of pages, or -1 while the document is being written.
   */
  public int getPageCount() throws IOException, ParseException
  {
    read();
    return mComplete ? mPages.size() : -1;
  }

  /**
   * Returns the root bookmark, or null while the document is being written.
   * The pages carry no bookmarks of their own, so the root has no children.
   */
  public PagedHTMLBookmark getBookmark() throws IOException, ParseException
  {
    read();
    return mComplete ? new PagedHTMLBookmark() : null;
  }

  private void read() throws IOException, ParseException
  {
    if (mComplete)
      return;
    if (mFile == null)
      throw new IOException("The paged HTML reader is not open");
    String html = readFile();
    mComplete = html.indexOf("</html>") >= 0;
    int head = html.indexOf("<head>");
    int headEnd = html.indexOf("</head>");
    if (head >= 0 && headEnd > head)
      mHead = html.substring(head, headEnd + 7);
    mPages.clear();
    int pos = html.indexOf(PAGE_START);
    while (pos >= 0)
    {
      int end = endOfDiv(html, pos);
      if (end < 0)
      {
        if (mComplete)
        {
          mComplete = false;
          throw new ParseException("Page " + (mPages.size() + 1) + " has no end", pos);
        }
        break;
      }
      mPages.add(html.substring(pos, end));
      pos = html.indexOf(PAGE_START, end);
    }
  }

  // Returns the index after the </div> that ends the div starting at pos, or -1.
  private static int endOfDiv(String html, int pos)
  {
    int depth = 0;
    int i = pos;
    while (true)
    {
      int open = html.indexOf("<div", i);
      int close = html.indexOf("</div>", i);
      if (close < 0)
        return -1;
      if (open >= 0 && open < close)
      {
        depth++;
        i = open + 4;
      }
      else
      {
        depth--;
        i = close + 6;
        if (depth == 0)
          return i;
      }
    }
  }

  private String readFile() throws IOException
  {
    InputStream in = new FileInputStream(mFile);
    try
    {
      byte[] buf = new byte[(int)mFile.length()];
      int n = 0;
      while (n < buf.length)
      {
        int r = in.read(buf, n, buf.length - n);
        if (r < 0)
          break;
        n += r;
      }
      return new String(buf, 0, n, "UTF-8");
    }
    finally
    {
      in.close();
    }
  }
}
