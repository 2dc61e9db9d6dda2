package oracle.cabo.share.url;

import javax.servlet.http.HttpServletResponse;

/**
 * A URLEncoder that lets the servlet response add the session id, with
 * the requested URI as the default URL.
 */
public class ServletURLEncoder implements URLEncoder
{
  public ServletURLEncoder(HttpServletResponse response, String defaultURL)
  {
    _response = response;
    _defaultURL = defaultURL;
  }

  public String encodeURL(String url)
  {
    if ((url == null) || url.startsWith("javascript:") ||
        url.startsWith("#"))
      return url;
    return _response.encodeURL(url);
  }

  public String encodeParameter(String param)
  {
    return param;
  }

  public String getDefaultURL()
  {
    return _defaultURL;
  }

  private final HttpServletResponse _response;
  private final String _defaultURL;
}
