package oracle.xdo.server;

/**
 * Property names used for SchedulerManager.
 */
public interface ScheduleProperties {

  /**
   * Schedule option.
   * Use this property and assign "true" or "false" in String.
   * If true, the report output will be visible to all users.  If false
   * (default), the output will be private to the user account running
   * the schedule.
   */
  String PUBLIC_OPTION           = "is_public";

  /**
   * Data bursting option.
   * <p>
   * Use this property and assign either "true" or "false" in String.
   * If true, the report engine will apply the data bursting option
   * specified in the report definition.  If false, the report engine
   * will not burst, even if the data bursting tag is defined in the
   * report definition.
   */
  String BURSTING_OPTION         = "is_bursting";

  /**
   * Use UTF8 as output encoding when applicable.
   *
   * This option is only applicable to HTML, CSV, or other text-based
   * outputs.  If true (default for schedule APIs), UTF8 will be used
   * for non-Latin1 characters, and the output encoding is by default
   * UTF8.  If false, the scheduler will convert non-Latin1 characters
   * into character reference; for example, Japanese character will be
   * output as &amp;12345;
   */
  String USE_UTF8_OPTION         = "use_utf8";

  /**
   * Save the source XML data.
   *
   * If true, the schedule will save the XML data as well as the
   * report output.  This value only applies to the scheduler service
   * and not the one-time report service.  By default this is false.
   */
  String SAVE_DATA_OPTION        = "save_data";

  /**
   * Save the report output.
   *
   * If true (default), the schedule will save the report output.  If
   * false, the output will not be saved in the schedule folder.
   * <p>
   * NOTE: In case of e-mail notification, if SAVE_OUTPUT option is false,
   * we still use temporary storage to temporarily keep the output, which
   * will be deleted once the notification is complete.
   */
  String SAVE_OUTPUT_OPTION      = "save_output";

  /**
   * User-defined job name in schedule request.
   * Regulate job name with size up to 80 chars, letter/digit/_/ only;
   */
  String USER_JOB_NAME           = "ujobname";

  /**
   * ID of job locale.
   * Default job locale is used if this option is not set.
   */
  String JOB_LOCALE              = "job_locale";

  /**
   * ID of job time zone.
   * Default job time zone is used if this option is not set.
   */
  String JOB_TZ                  = "job_tz";

  /**
   * ID of calendar: (GREGORIAN, ISO, JAPANESE), default is "GREGORIAN".
   */
  String JOB_CALENDAR            = "job_cal";

  /**
   * Notification when job is successfully completed.
   * No success notification is sent if this option is not specified.
   */
  String NOTIFICATION_WHEN_SUCCESS = "notify_when_success";

  /**
   * Notification when job is finished with warnings.
   * No warning notification is sent if this option is not specified.
   */
  String NOTIFICATION_WHEN_WARNING = "notify_when_warning";

  /**
   * Notification when job failed.
   * No error notification is sent if this option is not specified.
   */
  String NOTIFICATION_WHEN_FAILED  = "notify_when_failed";

  /**
   * Notification when a job is skipped.
   */
  String NOTIFICATION_WHEN_SKIPPED = "notify_when_skipped";

  /**
   * Recipients for all notifications.
   * Multiple users are comma separated.
   * No notification will be sent if this option is not specified.
   */
  String NOTIFICATION_TO           = "notify_to";

  /**
   * Notification when job is successfully completed.
   * No success notification is sent if this option is not specified.
   */
  String NOTIFICATION_HTTP_WHEN_SUCCESS = "notify_http_when_success";

  /**
   * Notification when job is finished with warnings.
   * No warning notification is sent if this option is not specified.
   */
  String NOTIFICATION_HTTP_WHEN_WARNING = "notify_http_when_warning";

  /**
   * Notification when job failed.
   * No error notification is sent if this option is not specified.
   */
  String NOTIFICATION_HTTP_WHEN_FAILED  = "notify_http_when_failed";

  /**
   * Notification when a job is skipped.
   */
  String NOTIFICATION_HTTP_WHEN_SKIPPED = "notify_http_when_skipped";

  /**
   * HTTP Notification server URL for all notifications.
   * No notification will be sent if this option is not specified.
   */
  String HTTP_NOTIFICATION_SERVER           = "http_notification_server";


  /**
   * UserName to be used for authentication with notification server.
   */
  String NOTIFICATION_USERNAME    = "notification_username";


  /**
   * Password to be used for the specified notification server.
   */
  String NOTIFICATION_PASSWORD    = "notification_password";
}
