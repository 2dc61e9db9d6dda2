package oracle.cabo.share.url;

/**
 * Turns the URLs and parameter names that a page writes into the form
 * the application needs, such as URLs carrying the session id.
 */
public interface URLEncoder
{
  public String encodeURL(String url);

  public String encodeParameter(String param);

  public String getDefaultURL();
}
