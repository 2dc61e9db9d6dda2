package oracle.xdo.servlet.scheduler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Locale;

import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Helpers of the scheduler's delivery steps.
 */
public class Util
{
  private Util() { }

  /**
   * The locale a job's locale string ("en-US", "en_US" or "en") names.
   */
  public static Locale getLocale(String locale)
  {
    if (locale == null || locale.length() == 0) return Locale.getDefault();
    return LocaleUtil.getLocale(locale);
  }

  /**
   * Encodes each segment of a directory path and keeps the "/" between them, so that
   * subdirectories stay subdirectories.
   */
  public static String encodeDirectoryName(String directory, String encoding)
    throws UnsupportedEncodingException
  {
    if (directory == null) return null;
    StringBuffer sb = new StringBuffer();
    int start = 0;
    int slash;
    while ((slash = directory.indexOf('/', start)) >= 0)
    {
      sb.append(URLEncoder.encode(directory.substring(start, slash), encoding)).append('/');
      start = slash + 1;
    }
    sb.append(URLEncoder.encode(directory.substring(start), encoding));
    return sb.toString();
  }

  /**
   * The user name and password that the delivery configuration holds for an FTP or SFTP server,
   * as { username, password }; either may be null. The configuration is read (passwords
   * decrypted) if nothing has loaded it yet.
   */
  public static String[] getFTPAdminUserAndPwd(String serverName)
  {
    if (!DeliveryConfigReader.isLoaded()) ScheduleServlet.getDeliveryService();
    Hashtable props = DeliveryConfigReader.getServerProperties(serverName, "ftp");
    if (props != null)
      return new String[] { (String) props.get("USERNAME:String"), (String) props.get("PASSWORD:String") };
    props = DeliveryConfigReader.getServerProperties(serverName, "sftp");
    if (props == null) return new String[] { null, null };
    return new String[] { (String) props.get("SSH_USERNAME:String"), (String) props.get("SFTP_PASSWORD:String") };
  }

  /**
   * Whether the delivery configuration sends a printer's documents through the PDF to
   * PostScript filter.
   */
  public static boolean isPDF2PSFilter(String printerName)
  {
    Hashtable props = DeliveryConfigReader.getServerProperties(printerName, "printer");
    return props != null &&
           "oracle.xdo.delivery.filter.PDF2PSFilterImpl".equals(props.get("FILTER:String"));
  }
}
