package oracle.xdo.delivery.as2;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * This interface contains AS2 configuration parameter names.
 */
public interface AS2PropertyDefinitions extends CommonPropertyDefinitions {

  /**
   * AS2 version. String (MIME type is <em>String</em>).
   */
  public static final String AS2_VERSION = "AS2_VERSION:String";

  /**
   * Logical AS2 name of message originator. String.
   */
  public static final String AS2_FROM = "AS2_FROM:String";

  /**
   * Logical AS2 name of message recipient. String.
   */
  public static final String AS2_TO = "AS2_TO:String";

  /**
   * Message Subject. String.
   */
  public static final String AS2_SUBJECT = "AS2_SUBJECT:String";

  /**
   * Message Id. String.
   */
  public static final String AS2_MESSAGE_ID = "AS2_MESSAGE_ID:String";

  /**
   * Disposition Notification To. String.
   */
  public static final String AS2_DISPOSITION_NOTIFICATION_TO = "AS2_DISPOSITION_NOTIFICATION_TO:String";

  /**
   * Disposition Notification Options. String.
   */
  public static final String AS2_DISPOSITION_NOTIFICATION_OPTIONS = "AS2_DISPOSITION_NOTIFICATION_OPTIONS:String";

  /**
   * Content-Disposition. String.
   */
  public static final String AS2_CONTENT_DISPOSITION = "AS2_CONTENT_DISPOSITION:String";

  /**
   * Recipient Address. String.
   */
  public static final String AS2_RECIPIENT_ADDRESS = "AS2_RECIPIENT_ADDRESS:String";

  /**
   * Delivery Option. String.
   */
  public static final String AS2_DELIVERY_OPTION = "AS2_DELIVERY_OPTION:String";

  /**
   * Receipt type. Integer.
   */
  public static final String AS2_RECEIPT_TYPE = "AS2_RECEIPT_TYPE:Integer";

  /**
   * Authentication Type. Integer.
   */
  public static final String AS2_AUTH_TYPE = "AS2_AUTH_TYPE:Integer";

  /**
   * Compressed. Boolean
   */
  public static final String AS2_COMPRESSED = "AS2_COMPRESSED:Boolean";

  /**
   * Asynchronous address. String.
   */
  public static final String AS2_ASYNC_ADDRESS = "AS2_ASYNC_ADDRESS:String";

  /**
   * File name of the uploading data. String.
   */
  public static final String AS2_CONTENT_FILE = "AS2_CONTENT_FILE:String";

  /**
   * Data to send. Object.
   */
  public static final String AS2_CONTENT_DATA = "AS2_CONTENT_DATA:Object";

  /**
   * AS2 host address.
   * <br>HTTP parameter name, no prefix allowed.
   */
  public static final String AS2_HTTP_HOST = "HOST:String";

  /**
   * AS2 host port.
   * <br>HTTP parameter name, no prefix allowed.
   */
  public static final String AS2_HTTP_PORT = "PORT:Integer";
    
  /**
   * Remote directory. String.
   */
  public static final String AS2_HTTP_REMOTE_DIRECTORY = "AS2_HTTP_REMOTE_DIRECTORY:String";

  /**
   * Remote file name. String.
   */
  public static final String AS2_HTTP_REMOTE_FILENAME = "AS2_HTTP_REMOTE_FILENAME:String";

  /**
   * AS2 HTTP method. String.
   */
  public static final String AS2_HTTP_METHOD = "AS2_HTTP_METHOD:String";

  /**
   * Send message with POST HTTP method.
   */
  public static final String AS2_HTTP_METHOD_POST = "POST";

  /**
   * HTTP Proxy host. String.
   */
  public static final String AS2_HTTP_PROXY_HOST = "PROXY_HOST:String";

  /**
   * HTTP Proxy port. Integer.
   */
  public static final String AS2_HTTP_PROXY_PORT = "PROXY_PORT:Integer";

  /**
   * Message Compression. Boolean
   */
  public static final String AS2_MESSAGE_COMPRESSION = "AS2_MESSAGE_COMPRESSION:Boolean";

  /**
   * Message Signature. Boolean
   */
  public static final String AS2_MESSAGE_SIGNATURE = "AS2_MESSAGE_SIGNATURE:Boolean";

  /**
   * Message Encryption. Boolean
   */
  public static final String AS2_MESSAGE_ENCRYPTION = "AS2_MESSAGE_ENCRYPTION:Boolean";

  /**
   * Main message type e.g. application/EDI-X12, application/XML. String.
   */
  public static final String AS2_CONTENT_TYPE = "AS2_CONTENT_TYPE:String";    

  /**
   * Encryption Algorithm. Integer.
   */
  public static final String AS2_ENC_ALGO = "AS2_ENC_ALGO:Integer";     

  /**
   * Digest Algorithm. String.
   */
  public static final String AS2_DIGEST_ALGO = "AS2_DIGEST_ALGO:String";  

  /**
   * Asynchronous Email Server host address. String.
   */
  public static final String AS2_ASYNC_EMAIL_SERVER_HOST = "AS2_ASYNC_EMAIL_SERVER_HOST:String";

  /**
   * Asynchronous Email Server port. Integer.
   */
  public static final String AS2_ASYNC_EMAIL_SERVER_PORT = "AS2_ASYNC_EMAIL_SERVER_PORT:Integer";

  /**
   * Asynchronous Email Server user. String.
   */
  public static final String AS2_ASYNC_EMAIL_SERVER_USERNAME = "AS2_ASYNC_EMAIL_SERVER_USERNAME:String";

  /**
   * Asynchronous Email Server password. String.
   */
  public static final String AS2_ASYNC_EMAIL_SERVER_PASSWORD = "AS2_ASYNC_EMAIL_SERVER_PASSWORD:String";

  /**
   * Asynchronous Email Server folder name. String.
   */
  public static final String AS2_ASYNC_EMAIL_SERVER_FOLDER_NAME = "AS2_ASYNC_EMAIL_SERVER_FOLDER_NAME:String";
    
  /**
   * AS2 HTTP authentication type. Integer.
   */
  public static final String AS2_HTTP_AUTHTYPE = "AS2_HTTP_AUTHTYPE:Integer";
    
  /**
   * AS2 HTTP user name. String.
   */
  public static final String AS2_HTTP_USERNAME = "AS2_HTTP_USERNAME:String";
    
  /**
   * AS2 HTTP password. String.
   */
  public static final String AS2_HTTP_PASSWORD = "AS2_HTTP_PASSWORD:String";

  /**
   * AS2 HTTP encryption type. Integer.
   */
  public static final String AS2_HTTP_ENCTYPE = "AS2_HTTP_ENCTYPE:Integer";

  /**
   * Assign HTTP timeout. Integer.
   */
  public static final String AS2_HTTP_TIMEOUT = "AS2_HTTP_TIMEOUT:Integer";    
    
  /**
   * Proxy Authentication type. Integer.
   */
  public static final String AS2_HTTP_PROXY_AUTHTYPE = "AS2_HTTP_PROXY_AUTHTYPE:Integer";

  /**
   * Assign HTTP proxy user name. String.
   */
  public static final String AS2_HTTP_PROXY_USERNAME = "AS2_HTTP_PROXY_USERNAME:String";

  /**
   * Assign HTTP proxy password. String.
   */
  public static final String AS2_HTTP_PROXY_PASSWORD = "AS2_HTTP_PROXY_PASSWORD:String";

  /**
   * PKCS12 File of the Sender. String.
   */
  public static final String AS2_SENDER_PKCS12_FILE = "AS2_SENDER_PKCS12_FILE:String";    
    
  /**
   * PKCS12 File Password of the Sender. String.
   */
  public static final String AS2_SENDER_PKCS12_PASSWORD = "AS2_SENDER_PKCS12_PASSWORD:String";    
    
  /**
   * File with public key certificates of the Receivers. String.
   */
  public static final String AS2_RECEIVER_CERTIFICATES_FILE = "AS2_RECEIVER_CERTIFICATES_FILE:String";

  /**
   * Upload file content in chunked mode. Boolean.
   */
  public static final String AS2_HTTP_USE_CHUNKED_BODY = "AS2_HTTP_USE_CHUNKED_BODY:Boolean";

  /**
   * Use full URL instead of file name in HTTP Request / Response. Boolean.
   */
  public static final String AS2_HTTP_USE_FULL_URL = "AS2_HTTP_USE_FULL_URL:Boolean";  

  /**
   * Require receipt. Boolean.
   */
  public static final String AS2_REQUIRE_RECEIPT = "AS2_REQUIRE_RECEIPT:Boolean";  
}
