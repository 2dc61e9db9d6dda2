package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

import java.io.Serializable;
import java.util.Properties;

/**
 * One row of a bursting control file: the document to make (template, format, locale and the
 * other output settings) and one delivery of it (the channel and its parameters). Rows that make
 * the same document share an output key, so the document is made once for all their deliveries.
 *
 * <p>The delivery parameters are PARAMETER1 to PARAMETER10; their meaning depends on the channel:
 * EMAIL to, cc, from, subject, body, attachment, reply-to, bcc; PRINT printer group, printer,
 * copies, sides, tray, page range; FAX server, number; WEBDAV server, user, password, remote
 * folder, remote file, authentication; FILE folder, file name; FTP and SFTP server, user,
 * password, remote folder, remote file, secure (true for SFTP).
 */
public class DeliveryChannel implements Serializable
{
  private static final String[] OUTPUT_ELEMENTS = { "TEMPLATE", "TEMPLATE_FORMAT", "LOCALE",
    "TIMEZONE", "CALENDAR", "DATE", "TIME", "NUMBER", "CURRENCY", "NFSEPERATORS", "OUTPUT_FORMAT",
    "OUTPUT_NAME", "SAVE_OUTPUT" };
  private static final int PARAMETERS = 10;

  private String key;
  private String template;
  private String template_format;
  private String locale;
  private String timezone;
  private String calendar;
  private String date;
  private String time;
  private String number;
  private String currency;
  private String nfseperators;
  private String output_format;
  private String output_name;
  private String save_output;
  private String del_channel;
  private String[] parameters = new String[PARAMETERS];

  public DeliveryChannel()
  {
  }

  /** A copy of the channel's output settings and delivery. */
  public DeliveryChannel(DeliveryChannel c)
  {
    String[] values = c.getOutputValues();
    setOutputValues(values);
    key = c.key;
    del_channel = c.del_channel;
    parameters = c.parameters == null ? new String[PARAMETERS] : c.parameters.clone();
  }

  /** The channel of one control file row, element names to values. */
  public DeliveryChannel(Properties row)
  {
    String[] values = new String[OUTPUT_ELEMENTS.length];
    for(int i = 0; i < values.length; i++)
      values[i] = empty(row.getProperty(OUTPUT_ELEMENTS[i]));
    setOutputValues(values);
    key = row.getProperty("KEY");
    del_channel = empty(row.getProperty("DEL_CHANNEL"));
    for(int i = 0; i < PARAMETERS; i++)
      parameters[i] = empty(row.getProperty("PARAMETER" + (i + 1)));
  }

  private static String empty(String s)
  {
    return (s == null || s.length() == 0) ? null : s;
  }

  private String[] getOutputValues()
  {
    return new String[] { template, template_format, locale, timezone, calendar, date, time,
      number, currency, nfseperators, output_format, output_name, save_output };
  }

  private void setOutputValues(String[] v)
  {
    template = v[0]; template_format = v[1]; locale = v[2]; timezone = v[3]; calendar = v[4];
    date = v[5]; time = v[6]; number = v[7]; currency = v[8]; nfseperators = v[9];
    output_format = v[10]; output_name = v[11]; save_output = v[12];
  }

  public String getOutput_name()
  {
    return output_name;
  }

  public String getTemplate()
  {
    return template;
  }

  public String getDeliveryChannel()
  {
    return del_channel;
  }

  public void setDeliveryChannel(String channel)
  {
    del_channel = channel;
  }

  protected String getParameter(int i)
  {
    return parameters[i - 1];
  }

  protected void setParameter(int i, String value)
  {
    parameters[i - 1] = empty(value);
  }

  /** Equal for channels that make the same document. */
  public String getOutputKey()
  {
    StringBuffer sb = new StringBuffer();
    String[] values = getOutputValues();
    for(int i = 0; i < values.length; i++)
      sb.append(values[i]).append('|');
    return sb.toString();
  }

  /** Sets the output settings of the job properties to this channel's. */
  public void addOutputInfoToProperties(Properties props)
  {
    String[] values = getOutputValues();
    for(int i = 0; i < values.length; i++)
    {
      if(values[i] == null)
        props.remove(OUTPUT_ELEMENTS[i]);
      else
        props.setProperty(OUTPUT_ELEMENTS[i], values[i]);
    }
  }

  /**
   * Sets the delivery of the job properties to this channel's: DEL_CHANNEL, d_method and the
   * channel's d_ properties that the delivery processors read.
   */
  public void addDeliveryInfoToProperties(Properties props)
  {
    String channel = del_channel == null ? null : del_channel.toUpperCase();
    if(channel == null)
    {
      props.remove("DEL_CHANNEL");
      props.remove("d_method");
      return;
    }
    props.setProperty("DEL_CHANNEL", channel);
    props.setProperty("d_method", channel.equals("SFTP") ? "FTP" : channel);
    String[] names = null;
    if(channel.equals("EMAIL"))
      names = new String[] { "d_emaild_to", "d_emaild_cc", "d_emaild_from", "d_emaild_subject",
        "d_emaild_body", "use_attachment", "d_emaild_replyto", "d_emaild_bcc" };
    else if(channel.equals("PRINT"))
      names = new String[] { "d_printerd_p_gname", "d_printerd_p_name", "d_printerd_copy",
        "d_printerd_side", "d_printerd_tray", "d_printerd_pranges" };
    else if(channel.equals("FAX"))
      names = new String[] { "d_faxd_server", "d_faxd_number" };
    else if(channel.equals("WEBDAV"))
      names = new String[] { "d_webdavd_server", "d_webdavd_username", "d_webdavd_password",
        "d_webdavd_remote_dir", "d_webdavd_remote_file", "d_webdavd_auth" };
    else if(channel.equals("FILE"))
      names = new String[] { "d_filedirectory", "d_filefile_name" };
    else if(channel.equals("FTP") || channel.equals("SFTP"))
      names = new String[] { "d_ftpd_server", "d_ftpd_username", "d_ftpd_password",
        "d_ftpd_remote_dir", "d_ftpd_remote_file", "d_ftpsftp" };
    for(int i = 0; names != null && i < names.length; i++)
    {
      String value = parameters[i];
      if(channel.equals("SFTP") && names[i].equals("d_ftpsftp"))
        value = "true";
      if(value == null)
        props.remove(names[i]);
      else
        props.setProperty(names[i], value);
    }
  }

  /** The channel as one ROW element of a control file. */
  public String toXMLString()
  {
    StringBuffer sb = new StringBuffer("<ROW>");
    element(sb, "KEY", key == null ? "" : key);
    String[] values = getOutputValues();
    for(int i = 0; i < values.length; i++)
      element(sb, OUTPUT_ELEMENTS[i], values[i]);
    element(sb, "DEL_CHANNEL", del_channel);
    for(int i = 0; i < PARAMETERS; i++)
      element(sb, "PARAMETER" + (i + 1), parameters[i]);
    sb.append("</ROW>");
    return sb.toString();
  }

  private static void element(StringBuffer sb, String name, String value)
  {
    if(value == null)
      return;
    sb.append('<').append(name).append('>');
    for(int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if(c == '<') sb.append("&lt;");
      else if(c == '>') sb.append("&gt;");
      else if(c == '&') sb.append("&amp;");
      else sb.append(c);
    }
    sb.append("</").append(name).append('>');
  }
}
