/*
 * Detects file-upload posts with a case-insensitive prefix test of the content type, so
 * "Multipart/Form-Data; boundary=x" matches and a request with no content type does not.
 */
package oracle.cabo.share.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Recognizes form posts that carry files.
 */
public final class MultipartFormHandler
{
  public static boolean isMultipartRequest(HttpServletRequest request)
  {
    String type = request.getContentType();
    return (type != null) &&
           type.toLowerCase().startsWith("multipart/form-data");
  }

  private MultipartFormHandler()
  {
  }
}
