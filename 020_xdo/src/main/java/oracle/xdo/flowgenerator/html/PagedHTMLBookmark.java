package oracle.xdo.flowgenerator.html;

import java.util.ArrayList;

/**
 * A bookmark of a paged HTML document, with the bookmarks under it.
 */
public class PagedHTMLBookmark
{
  private ArrayList<PagedHTMLBookmark> mChildren = new ArrayList<PagedHTMLBookmark>();

  public ArrayList<PagedHTMLBookmark> getChildren()
  {
    return mChildren;
  }
}
