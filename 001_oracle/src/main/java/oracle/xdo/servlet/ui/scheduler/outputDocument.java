package oracle.xdo.servlet.ui.scheduler;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.util.HTMLUtil;

/**
 * Text put out on the scheduler's pages: messages and the details of a status.
 */
public class outputDocument
{
  private outputDocument()
  {
  }

  /**
   * The text ready to be put into a page: its HTML special characters as entities, and "" for
   * null.
   */
  public static String getString2(String s)
  {
    return s == null ? "" : HTMLUtil.escape(s);
  }

  /**
   * A status with its details on the next line, the lines parted by newline. Details that are
   * empty or the same as the status add nothing.
   */
  public static String statusDetails(HttpServletRequest request, String status, String details,
                                     String newline)
  {
    if (details == null || details.length() == 0 || details.equals(status))
      return status;
    if (status == null || status.length() == 0)
      return details;
    return status + newline + details;
  }
}
