package oracle.cabo.servlet.url;

import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;

/**
 * Reads the Page and event a request asks for.
 */
public interface PageDecoder
{
  public Page decodeRequestedPage();

  public PageEvent decodeRequestedPageEvent();

  public Page decodePage(String encodedPage);
}
