package oracle.cabo.servlet.util;

import oracle.cabo.servlet.Page;

/**
 * The pages that tell the page broker not to render a page: one whose
 * response is already complete, and one that redirects the browser.
 */
public final class RedirectUtils
{
  public static final String RESPONSE_COMPLETE_PAGE = "responseComplete";
  public static final String REDIRECT_PAGE = "redirectURL";
  public static final String URL_PROPERTY = "url";

  public static Page getResponseCompletePage()
  {
    return new Page(RESPONSE_COMPLETE_PAGE);
  }

  public static Page getRedirectPage(String url)
  {
    Page page = new Page(REDIRECT_PAGE);
    page.setProperty(URL_PROPERTY, url);
    return page;
  }

  public static boolean isResponseComplete(Page page)
  {
    return RESPONSE_COMPLETE_PAGE.equals(page.getName());
  }

  /**
   * Returns the URL a redirect page sends the browser to, or null.
   */
  public static String getRedirectURL(Page page)
  {
    return REDIRECT_PAGE.equals(page.getName()) ? page.getProperty(URL_PROPERTY)
                                                : null;
  }

  private RedirectUtils()
  {
  }
}
