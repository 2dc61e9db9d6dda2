package oracle.xdo.generator.pseudo;

import java.util.Properties;

import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.html.HTMLGenerator;

/**
 * Writes the FO document as HTML in which each page is a
 * &lt;div class="page"&gt;, for a viewer that shows one page at a time
 * (PagedHTMLReader).
 */
public class FlowPagedHTMLGenerator extends FlowLayoutGenerator
{
  private boolean mInPage = false;

  public FlowPagedHTMLGenerator()
  {
    super(new HTMLGenerator());
  }

  public void newPage(PageInfo info)
  {
    endPage();
    super.newPage(info);
    startPage();
  }

  public void newPage()
  {
    endPage();
    super.newPage();
    startPage();
  }

  private void endPage()
  {
    if (mInPage)
      mFlow.endHtmlDiv();
    mInPage = false;
  }

  private void startPage()
  {
    Properties attrs = new Properties();
    attrs.setProperty("class", "page");
    mFlow.startHtmlDiv(null, attrs);
    mInPage = true;
  }

  public void close()
  {
    endPage();
    super.close();
  }
}
