package oracle.cabo.servlet.ui.partial;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;

/**
 * Partial page rendering on the servlet side.
 */
public final class PartialPageEventUtils
{
  /**
   * Returns the partial context of the request, or null when the request
   * is not a partial page request.
   */
  public static PartialPageContext createPartialPageContext(
    HttpServletRequest request)
  {
    return PartialPageUtils.createPartialPageContext(
      new ServletRequestParameters(request));
  }

  private PartialPageEventUtils()
  {
  }
}
