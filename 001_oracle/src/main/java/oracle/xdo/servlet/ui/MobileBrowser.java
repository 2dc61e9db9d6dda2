package oracle.xdo.servlet.ui;

/**
 * Tells mobile browsers (Android, iPhone, iPod, iPad, and others announcing "mobile") by their
 * user agent; their HTML output gets images inline as data URIs.
 */
public class MobileBrowser
{
  private static final String[] MARKS = { "android", "iphone", "ipod", "ipad", "mobile" };

  public static boolean detect(String userAgent)
  {
    if (userAgent == null)
      return false;
    String agent = userAgent.toLowerCase();
    for (String mark : MARKS)
      if (agent.indexOf(mark) != -1)
        return true;
    return false;
  }
}
