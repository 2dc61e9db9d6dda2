/*
 * Shared HTTP method names, authentication codes and header names; HTTPClient implements the
 * interface to use them unqualified.
 */
package oracle.xdo.delivery.http;

public interface HTTPConstants
{
  String
     HTTP_REQUEST_OPTIONS = "OPTIONS",
     HTTP_REQUEST_GET     = "GET",
     HTTP_REQUEST_HEAD    = "HEAD",
     HTTP_REQUEST_POST    = "POST",
     HTTP_REQUEST_PUT     = "PUT",
     HTTP_REQUEST_DELETE  = "DELETE",
     HTTP_REQUEST_TRACE   = "TRACE",
     HTTP_REQUEST_CONNECT = "CONNECT";

  /**
   * Codes compared against a request's auth and proxy-auth method.
   */
  int HTTP_AUTH_NONE = 0;
  int HTTP_AUTH_BASIC = 1;
  int HTTP_AUTH_DIGEST = 2;
  
  String HTTP_HEADER_CONTENT_LENGTH = "Content-Length";
  String HTTP_HEADER_CONNECTION = "Connection";
  String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
  /**
   * Lowercase, unlike the other names, and used to look up the challenge in responses.
   */
  String HTTP_HEADER_AUTHENTICATE = "www-authenticate";
  String HTTP_HEADER_AUTHORIZATION = "Authorization";
}
