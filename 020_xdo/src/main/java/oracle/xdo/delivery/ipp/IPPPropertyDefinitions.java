/*
 * Defines the property keys and fixed values that configure an IPP print delivery request. Each
 * key is a string of the form NAME:Type, where the text after the colon names the value's type:
 * String, Integer or IPPMessage. Some keys carry an IPP_ prefix in their text, while others use
 * shared names such as COPIES, HOST, PORT or USERNAME. The constants without a colon are allowed
 * values for a key defined just above them.
 */
package oracle.xdo.delivery.ipp;

import oracle.xdo.delivery.CommonPropertyDefinitions;

public interface IPPPropertyDefinitions extends CommonPropertyDefinitions {
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/delivery/ipp/IPPPropertyDefinitions.java /main/9 2010/09/29 11:22:47 devuser Exp $";
  /**
   * The charset and natural language keys set the character set and language of the request's
   * attributes.
   */
  public static final String IPP_ATTRIBUTE_CHARSET = "IPP_ATTRIBUTE_CHARSET:String";
  public static final String IPP_NATURAL_LANGUAGE = "IPP_NATURAL_LANGUAGE:String";
  public static final String IPP_JOB_NAME = "IPP_JOB_NAME:String";
  /**
   * The key text reads ORIGINATING although the constant name says REQUESTING; the key text is
   * what is stored.
   */
  public static final String IPP_JOB_REQUESTING_USERNAME = "IPP_JOB_ORIGINATING_USERNAME:String";
  public static final String IPP_COPIES = "COPIES:Integer";
  public static final String IPP_PHONE_NUMBER = "IPP_PHONE_NUMBER:String";
  /**
   * The value is one of the IPP_SIDES_* strings below.
   */
  public static final String IPP_SIDES = "SIDES:String";
  public static final String IPP_SIDES_ONE_SIDED = "one-sided";
  public static final String IPP_SIDES_TWO_SIDED_LONG_EDGE = "two-sided-long-edge";
  /**
   * Alias with the same text as IPP_SIDES_TWO_SIDED_LONG_EDGE, so both constants select the same
   * setting.
   */
  public static final String IPP_SIDES_DUPLEX = "two-sided-long-edge";
  public static final String IPP_SIDES_TWO_SIDED_SHORT_EDGE = "two-sided-short-edge";
  /**
   * Alias with the same text as IPP_SIDES_TWO_SIDED_SHORT_EDGE.
   */
  public static final String IPP_SIDES_TUMBLE = "two-sided-short-edge";
  /**
   * The key is typed Integer, but its two values below are given as the numeric strings "3" and
   * "4".
   */
  public static final String IPP_ORIENTATIONS = "ORIENTATIONS:Integer";
  public static final String IPP_ORIENTATIONS_PORTRAIT = "3";
  public static final String IPP_ORIENTATIONS_LANDSCAPE = "4";
  /**
   * The value can be a tray name or a paper size from the lists below.
   */
  public static final String IPP_MEDIA = "MEDIA:String";
  // Default Paper Sources
  public static final String IPP_MEDIA_TRAY1 = "Tray1";
  public static final String IPP_MEDIA_TRAY2 = "Tray2";
  public static final String IPP_MEDIA_TRAY3 = "Tray3";
  // Default Paper Size and Types
  public static final String IPP_MEDIA_LETTER = "Letter";
  public static final String IPP_MEDIA_LEGAL = "Legal";
  public static final String IPP_MEDIA_A3 = "A3";
  public static final String IPP_MEDIA_A4 = "A4";
  public static final String IPP_MEDIA_A5 = "A5";
  public static final String IPP_MEDIA_B4 = "B4";
  public static final String IPP_MEDIA_B5 = "B5";

  public static final String IPP_PAGE_RANGES = "PAGE_RANGES:String";
  /**
   * The document format is stored under the key text CONTENT_TYPE, and its values are MIME type
   * strings.
   */
  public static final String IPP_DOCUMENT_FORMAT = "CONTENT_TYPE:String";
  public static final String IPP_DOCUMENT_FORMAT_POSTSCRIPT = "application/postscript";
  public static final String IPP_DOCUMENT_FORMAT_PLAINTEXT = "text/plain";
  public static final String IPP_DOCUMENT_FORMAT_PDF = "application/pdf";
  public static final String IPP_DOCUMENT_FORMAT_OCTETSTREAM =
    "application/octet-stream";
  public static final String IPP_HOST = "HOST:String";
  public static final String IPP_PORT = "PORT:Integer";
  public static final String IPP_PRINTER_NAME = "IPP_PRINTER_NAME:String";

  /**
   * The value is one of none, basic or digest.
   */
  public static final String IPP_AUTHTYPE = "AUTHTYPE:String";
  public static final String IPP_AUTHTYPE_NONE = "none";
  public static final String IPP_AUTHTYPE_BASIC = "basic";
  public static final String IPP_AUTHTYPE_DIGEST = "digest";
  public static final String IPP_USERNAME = "USERNAME:String";
  public static final String IPP_PASSWORD = "PASSWORD:String";
  /**
   * The proxy keys mirror the host, port and authentication keys above, but apply to the proxy
   * connection.
   */
  public static final String IPP_PROXY_HOST = "PROXY_HOST:String";
  public static final String IPP_PROXY_PORT = "PROXY_PORT:Integer";
  public static final String IPP_PROXY_AUTHTYPE = "PROXY_AUTHTYPE:String";
  public static final String IPP_PROXY_USERNAME = "PROXY_USERNAME:String";
  public static final String IPP_PROXY_PASSWORD = "PROXY_PASSWORD:String";
  /**
   * The value is none or ssl.
   */
  public static final String IPP_ENCTYPE = "ENCTYPE:String";
  public static final String IPP_ENCTYPE_NONE = "none";
  public static final String IPP_ENCTYPE_SSL = "ssl";
  /**
   * These hold message objects, not strings, so they are read with a cast to IPPMessage.
   */
  public static final String IPP_REQUEST = "IPP_REQUEST:IPPMessage";
  public static final String IPP_RESPONSE = "IPP_RESPONSE:IPPMessage";

  /**
   * The URI in "http" protocol, not "ipp" protocol, but provides the same URI 
   * as the printer-uri-supported defined in IPPPrinter.java
   **/
  public static final String IPP_PRINTER_HTTP_URI = "IPP_PRINTER_HTTP_URI:String";
  public static final String IPP_PRINTER_URI = "URI:String";
  /**
   * These flags are typed String, not Boolean.
   */
  public static final String IPP_USE_FULL_URL = "IPP_USE_FULL_URL:String";
  public static final String IPP_USE_CHUNKED_BODY = "IPP_USE_CHUNKED_BODY:String";
  public static final String IPP_TIMEOUT = "TIMEOUT:Integer";
  public static final String IPP_URL_CHARACTER_ENCODING =
    "URL_CHARACTER_ENCODING:String";
  /**
   * The key text says IPP_HTTP_RESPONSE_CHECK_INTERVAL, which differs from the constant name.
   */
  public static final String IPP_RESPONSE_CHECK_INTERVAL =
    "IPP_HTTP_RESPONSE_CHECK_INTERVAL:Integer";
}
