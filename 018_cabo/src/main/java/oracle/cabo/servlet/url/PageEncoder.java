package oracle.cabo.servlet.url;

import oracle.cabo.servlet.Page;

/**
 * Writes a Page as the URL that requests it.
 */
public interface PageEncoder
{
  public String encodePage(Page page);
}
