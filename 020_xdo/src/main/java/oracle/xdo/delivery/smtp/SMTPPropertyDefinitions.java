/*
 * Holds the property keys and values for SMTP delivery. SMTPDeliveryRequest lists these keys as
 * its mandatory and optional properties. Each key string ends in a colon plus the type its value
 * is expected to have, as in ":String", ":Integer" or ":Boolean".
 */
package oracle.xdo.delivery.smtp;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * The property definitions required to deliver a
 * <tt>SMTPDeliveryRequest</tt>
 */
public interface SMTPPropertyDefinitions extends CommonPropertyDefinitions
{
  String SMTP_TO_RECIPIENTS = "SMTP_TO_RECIPIENTS:String";
  String SMTP_CC_RECIPIENTS = "SMTP_CC_RECIPIENTS:String";
  String SMTP_BCC_RECIPIENTS = "SMTP_BCC_RECIPIENTS:String";
  String SMTP_FROM = "SMTP_FROM:String";
  String SMTP_REPLY_TO = "SMTP_REPLY_TO:String";
  String SMTP_SUBJECT = "SMTP_SUBJECT:String";
  String SMTP_ATTACHMENT = "SMTP_ATTACHMENT:Attachment";
  String SMTP_CONTENT_FILENAME = "SMTP_CONTENT_FILENAME:String";
  String SMTP_CONTENT_TYPE = "SMTP_CONTENT_TYPE:String";
  String SMTP_CONTENT_DISPOSITION = "SMTP_CONTENT_DISPOSITION:String";
  /**
   * The host, port, username and password keys carry no SMTP_ prefix in their string values.
   */
  String SMTP_HOST = "HOST:String";
  String SMTP_PORT = "PORT:Integer";
  String SMTP_USERNAME = "USERNAME:String";
  String SMTP_PASSWORD = "PASSWORD:String";
  String SMTP_ATTACHMENT_FIRST = "SMTP_ATTACHMENT_FIRST:Boolean";
  String SMTP_CHARACTER_ENCODING = "SMTP_CHARACTER_ENCODING:String";
  String SMTP_CHARSET = "SMTP_CHARSET:String";
  String SMTP_ENCODING = "SMTP_ENCODING:String";
  String SMTP_DIRECTORY_MAPPINGS = "SMTP_DIRECTORY_MAPPINGS:Hashtable";
  String SMTP_CURRENT_DIRECTORY = "SMTP_CURRENT_DIRECTORY:String";
  String SMTP_SECURE_CONNECTION = "SMTP_SECURE_CONNECTION:String";
  /**
   * These four constants have no type suffix because they are values for SMTP_SECURE_CONNECTION,
   * not keys.
   */
  String SMTP_SECURE_CONNECTION_NONE = "none";
  String SMTP_SECURE_CONNECTION_TLS = "tls";
  String SMTP_SECURE_CONNECTION_TLS_REQUIRED = "tls_required";
  String SMTP_SECURE_CONNECTION_SSL = "ssl";
}
