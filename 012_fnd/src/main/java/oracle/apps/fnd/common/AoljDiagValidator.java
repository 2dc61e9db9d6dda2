package oracle.apps.fnd.common;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helper class for Aolj diagnostics servlet resources. Provides
 * authentication and authorization support shared by all servlet
 * resources in oracle.apps.fnd.common.
 */
public class AoljDiagValidator
{
  //
  // Identifier
  public static final String RCS_ID =
    "$Header: AoljDiagValidator.java 120.0.12010000.3 2010/01/15 19:13:51 bjones ship $";

  /**
   * Return codes of validateSession.
   */
  public static final int VALID_USER_SESSION = 0;
  public static final int INVALID_SESSION = 1;
  public static final int ACCESS_NOT_GRANTED = 2;

  /**
   *  Method that validates if the session is valid and the user has
   *  access to the servlet called.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   * @return  0 if access is granted,
   *          1 if session is invalid
   *          2 if access not granted
   */
  public static int validateSession(
    HttpServletRequest request,
    HttpServletResponse response)
  {
    //
    // Assume access granted if no exceptions are thrown

    int returnCode = VALID_USER_SESSION;
    WebAppsContext currentWAC = null;

    try
    {
      currentWAC = WebRequestUtil.createWebAppsContext(request, response);
      if (currentWAC != null)
      {
        String cookieValue =
          WebRequestUtil.getSessionCookie(request, response, currentWAC);
        // A missing cookie or one that fails validation frees the request context. The login page
        // is then shown using a context built from the JTFDBCFILE system property.
        if (cookieValue == null ||
          !currentWAC.validateSession(cookieValue, true))
        {
          // no go
          currentWAC.freeWebAppsContext();
          currentWAC =  new WebAppsContext
            (System.getProperty("JTFDBCFILE"));
          WebRequestUtil.displayLogin
            (request, response, currentWAC, null, false);
          returnCode = INVALID_SESSION ;

        }
        // diagnostics profile must be enabled
        else if (!"Y".equals(currentWAC.getProfileStore().
          getProfile("FND_DIAGNOSTICS")))
        {
          // Reached only for a valid session whose FND_DIAGNOSTICS profile is not exactly "Y". A
          // null profile value counts as disabled.
          returnCode =  ACCESS_NOT_GRANTED;
        }

        currentWAC.freeWebAppsContext();
      }
    }
    catch (IOException ioe)
    {
      // An IOException from building the context or showing the login page is reported as an
      // invalid session.
      returnCode = INVALID_SESSION;
    }
    finally
    {
      // Releases the database connection on every path, including for the context built for the
      // login page.
      if (currentWAC != null)
      {
        currentWAC.freeWebAppsContext();//release DB connection
      }
    }
    return returnCode;
  } //end validateSession

/**
 * Helper method for diagnostics: verify if the ip address
 * is 127.0.0.1 or the local host's address.
 * @param request servlet request
 * @return true if request originated from localhost, false if not
 */

  public static boolean localRequest(HttpServletRequest request)
  {
    try
    {
      // Any resolution failure or other exception makes the request count as not local.
      InetAddress[] addresses =
       InetAddress.getAllByName(request.getRemoteAddr());
      if (addresses == null) {
        return false;
      }

      String local = InetAddress.getLocalHost().
        getHostAddress().toString();

      for (int i = 0; i < addresses.length; i++)
      {
        //compare with 127.0.0.1 & with local machine's host-ip
        String ip = addresses[i].getHostAddress().toString();
        if ("127.0.0.1".equals(ip) || local.equals(ip))
        {
          return true;
        }
      }
      return false; //not local request: reject;
    }
    catch (Exception e)
    {
      return false;
    }
  }

/**
 * Helper method for diagnostics: display profile option can't be accessed
 * @return String of html segment for showing 'access not granted' - msg
 */
  public static String showNotEnabledMessage()
  {
    // The fragment does not close the page. linkToReferer emits the closing body and html tags.
    return
      "<p><b>\"FND: Diagnostics\"</b> profile option is disabled. "+
      "Contents of this page will not be shown\r\n" ;


  }


  /**
   *  Chained return if originating page includes referer.
   *
   * @param  referer the referring page, or null
   * @return html closing the page, with a back link when referer is given
   */
  public static String linkToReferer (String referer)
  {
    // The referer is escaped because it is written into an href attribute. Closing tags are
    // emitted whether or not a referer is given.
    return (referer != null ?
            ("<br /><a href=\"" + escapeHtml(referer) + "\">Back</a><br />\r\n" +
            "</body>\r\n" +
            "</html>\r\n")
            : "</body>\r\n" +
            "</html>\r\n");
  }

  // escapes characters that would break out of an html attribute
  private static String escapeHtml (String value)
  {
    // Called only with a non-null referer. Each of the five characters that can end an attribute
    // or start markup is replaced, so a"b becomes a&quot;b.
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char ch = value.charAt(i);
      switch (ch)
      {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(ch);
      }
    }
    return escaped.toString();
  }
} // AoljDiagValidator
