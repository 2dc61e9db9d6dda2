/*
 * Describes a request to schedule a report as a serializable bean. It holds the ReportRequest to
 * run, job name, description, locale and time zone, output and bursting options, start and end
 * dates with repeat settings or a recurrence expression, delivery channels, and e-mail and HTTP
 * notification settings. Every property is a private field reached through a plain setter and
 * getter with no checks and no links between fields, so repeatCount and recurrenceExpression can
 * both be set and the bean does not decide which applies. Each notification flag has both an
 * is-getter and a get-getter that read one field.
 */
package oracle.xdo.webservice.v2.scheduler;

/**
 * A bean of the messages of the report web services.
 */
public class ScheduleRequest implements java.io.Serializable
{
  /**
   * Written out in full as oracle.xdo.webservice.v2.ReportRequest, a type from the parent package;
   * it stays null until setReportRequest is called.
   */
  private oracle.xdo.webservice.v2.ReportRequest reportRequest;
  private String userJobName;
  private String userJobDesc;
  private String jobLocale;
  /**
   * Locale and time zone are plain Strings; no Locale or TimeZone object is built from them here.
   */
  private String jobTZ;
  /**
   * All boolean options start false, so a new request has every option and every notification flag
   * off until its setter is called.
   */
  private boolean schedulePublicOption;
  private boolean saveOutputOption;
  private boolean mergeOutputOption;
  private boolean bookBindingOutputOption;
  private boolean useUTF8Option;
  private boolean saveDataOption;
  private String dataModelUrl;
  private boolean scheduleBurstringOption;
  private boolean scheduleBurstingOption;
  /**
   * Start and end dates are Strings, unlike the Date and Timestamp fields of JobDetail and
   * JobInfo, so their format is not checked here.
   */
  private String startDate;
  /**
   * repeatCount and repeatInterval are primitive ints that default to 0, so an unset value cannot
   * be told apart from an explicit 0, and this bean fixes no unit for the interval.
   */
  private int repeatCount;
  private int repeatInterval;
  private String recurrenceExpression;
  private String endDate;
  /**
   * DeliveryChannels is used without an import, so it resolves within this package; like every
   * reference field here, it is null until set.
   */
  private DeliveryChannels deliveryChannels;
  private String notificationTo;
  /**
   * notificationTo and the four notifyWhen flags form one group, and notificationServer with the
   * four notifyHttpWhen flags forms another; each field is stored on its own, with no check that
   * an address or server is set when a flag is on.
   */
  private boolean notifyWhenSuccess;
  private boolean notifyWhenFailed;
  private boolean notifyWhenWarning;
  private boolean notifyWhenSkipped;
  private String notificationServer;
  private boolean notifyHttpWhenSuccess;
  private boolean notifyHttpWhenFailed;
  private boolean notifyHttpWhenWarning;
  private boolean notifyHttpWhenSkipped;
  /**
   * User name and password are held as plain Strings and returned by their getters exactly as they
   * were set.
   */
  private String notificationUserName;
  private String notificationPassword;

  public ScheduleRequest()
  {
  }

  public oracle.xdo.webservice.v2.ReportRequest getReportRequest()
  {
    return reportRequest;
  }

  public void setReportRequest(oracle.xdo.webservice.v2.ReportRequest reportRequest)
  {
    this.reportRequest = reportRequest;
  }

  public String getUserJobName()
  {
    return userJobName;
  }

  public void setUserJobName(String userJobName)
  {
    this.userJobName = userJobName;
  }

  public String getUserJobDesc()
  {
    return userJobDesc;
  }

  public void setUserJobDesc(String userJobDesc)
  {
    this.userJobDesc = userJobDesc;
  }

  public String getJobLocale()
  {
    return jobLocale;
  }

  public void setJobLocale(String jobLocale)
  {
    this.jobLocale = jobLocale;
  }

  public String getJobTZ()
  {
    return jobTZ;
  }

  public void setJobTZ(String jobTZ)
  {
    this.jobTZ = jobTZ;
  }

  public boolean isSchedulePublicOption()
  {
    return schedulePublicOption;
  }

  public void setSchedulePublicOption(boolean schedulePublicOption)
  {
    this.schedulePublicOption = schedulePublicOption;
  }

  public boolean isSaveOutputOption()
  {
    return saveOutputOption;
  }

  public void setSaveOutputOption(boolean saveOutputOption)
  {
    this.saveOutputOption = saveOutputOption;
  }

  public boolean isMergeOutputOption()
  {
    return mergeOutputOption;
  }

  public void setMergeOutputOption(boolean mergeOutputOption)
  {
    this.mergeOutputOption = mergeOutputOption;
  }

  public boolean isBookBindingOutputOption()
  {
    return bookBindingOutputOption;
  }

  public void setBookBindingOutputOption(boolean bookBindingOutputOption)
  {
    this.bookBindingOutputOption = bookBindingOutputOption;
  }

  public boolean isUseUTF8Option()
  {
    return useUTF8Option;
  }

  public void setUseUTF8Option(boolean useUTF8Option)
  {
    this.useUTF8Option = useUTF8Option;
  }

  public boolean isSaveDataOption()
  {
    return saveDataOption;
  }

  public void setSaveDataOption(boolean saveDataOption)
  {
    this.saveDataOption = saveDataOption;
  }

  public String getDataModelUrl()
  {
    return dataModelUrl;
  }

  public void setDataModelUrl(String dataModelUrl)
  {
    this.dataModelUrl = dataModelUrl;
  }

  public boolean isScheduleBurstringOption()
  {
    return scheduleBurstringOption;
  }

  public void setScheduleBurstringOption(boolean scheduleBurstringOption)
  {
    this.scheduleBurstringOption = scheduleBurstringOption;
  }

  public boolean isScheduleBurstingOption()
  {
    return scheduleBurstingOption;
  }

  public void setScheduleBurstingOption(boolean scheduleBurstingOption)
  {
    this.scheduleBurstingOption = scheduleBurstingOption;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public int getRepeatCount()
  {
    return repeatCount;
  }

  public void setRepeatCount(int repeatCount)
  {
    this.repeatCount = repeatCount;
  }

  public int getRepeatInterval()
  {
    return repeatInterval;
  }

  public void setRepeatInterval(int repeatInterval)
  {
    this.repeatInterval = repeatInterval;
  }

  /**
   * A String kept as given; nothing here checks it against startDate, endDate or the repeat
   * fields.
   */
  public String getRecurrenceExpression()
  {
    return recurrenceExpression;
  }

  public void setRecurrenceExpression(String recurrenceExpression)
  {
    this.recurrenceExpression = recurrenceExpression;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public DeliveryChannels getDeliveryChannels()
  {
    return deliveryChannels;
  }

  public void setDeliveryChannels(DeliveryChannels deliveryChannels)
  {
    this.deliveryChannels = deliveryChannels;
  }

  public String getNotificationTo()
  {
    return notificationTo;
  }

  public void setNotificationTo(String notificationTo)
  {
    this.notificationTo = notificationTo;
  }

  public boolean isNotifyWhenSuccess()
  {
    return notifyWhenSuccess;
  }

  /**
   * Reads the same field as isNotifyWhenSuccess, so callers using either the is or the get prefix
   * see one value: after setNotifyWhenSuccess(true), both return true.
   */
  public boolean getNotifyWhenSuccess()
  {
    return notifyWhenSuccess;
  }

  public void setNotifyWhenSuccess(boolean notifyWhenSuccess)
  {
    this.notifyWhenSuccess = notifyWhenSuccess;
  }

  public boolean isNotifyWhenFailed()
  {
    return notifyWhenFailed;
  }

  public boolean getNotifyWhenFailed()
  {
    return notifyWhenFailed;
  }

  public void setNotifyWhenFailed(boolean notifyWhenFailed)
  {
    this.notifyWhenFailed = notifyWhenFailed;
  }

  public boolean isNotifyWhenWarning()
  {
    return notifyWhenWarning;
  }

  public boolean getNotifyWhenWarning()
  {
    return notifyWhenWarning;
  }

  public void setNotifyWhenWarning(boolean notifyWhenWarning)
  {
    this.notifyWhenWarning = notifyWhenWarning;
  }

  public boolean isNotifyWhenSkipped()
  {
    return notifyWhenSkipped;
  }

  public boolean getNotifyWhenSkipped()
  {
    return notifyWhenSkipped;
  }

  public void setNotifyWhenSkipped(boolean notifyWhenSkipped)
  {
    this.notifyWhenSkipped = notifyWhenSkipped;
  }

  public String getNotificationServer()
  {
    return notificationServer;
  }

  public void setNotificationServer(String notificationServer)
  {
    this.notificationServer = notificationServer;
  }

  public boolean isNotifyHttpWhenSuccess()
  {
    return notifyHttpWhenSuccess;
  }

  /**
   * Follows the same pairing as the e-mail flags: this method and isNotifyHttpWhenSuccess return
   * one field, and the other three HTTP flags follow the same pattern.
   */
  public boolean getNotifyHttpWhenSuccess()
  {
    return notifyHttpWhenSuccess;
  }

  public void setNotifyHttpWhenSuccess(boolean notifyHttpWhenSuccess)
  {
    this.notifyHttpWhenSuccess = notifyHttpWhenSuccess;
  }

  public boolean isNotifyHttpWhenFailed()
  {
    return notifyHttpWhenFailed;
  }

  public boolean getNotifyHttpWhenFailed()
  {
    return notifyHttpWhenFailed;
  }

  public void setNotifyHttpWhenFailed(boolean notifyHttpWhenFailed)
  {
    this.notifyHttpWhenFailed = notifyHttpWhenFailed;
  }

  public boolean isNotifyHttpWhenWarning()
  {
    return notifyHttpWhenWarning;
  }

  public boolean getNotifyHttpWhenWarning()
  {
    return notifyHttpWhenWarning;
  }

  public void setNotifyHttpWhenWarning(boolean notifyHttpWhenWarning)
  {
    this.notifyHttpWhenWarning = notifyHttpWhenWarning;
  }

  public boolean isNotifyHttpWhenSkipped()
  {
    return notifyHttpWhenSkipped;
  }

  public boolean getNotifyHttpWhenSkipped()
  {
    return notifyHttpWhenSkipped;
  }

  public void setNotifyHttpWhenSkipped(boolean notifyHttpWhenSkipped)
  {
    this.notifyHttpWhenSkipped = notifyHttpWhenSkipped;
  }

  public String getNotificationUserName()
  {
    return notificationUserName;
  }

  public void setNotificationUserName(String notificationUserName)
  {
    this.notificationUserName = notificationUserName;
  }

  public String getNotificationPassword()
  {
    return notificationPassword;
  }

  public void setNotificationPassword(String notificationPassword)
  {
    this.notificationPassword = notificationPassword;
  }
}
