package oracle.apps.fnd.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This is an utility class to help adjust the file name to be used in the
 * response header for file downloading.
 *
 * If the file name contains any non-ASCII characters, the file name can't
 * simply be put in the response header.  The problem is that different browsers
 * respect and implement the specifications for file downloading indifferently.
 *
 * This class tries to properly deliver downloadable files to different browser
 * types.
 *
 * Reference: RFC 2231
 */

public class FileNameUtil
{
  public final static String RCS_ID =
    "$Header: FileNameUtil.java 120.1 2005/11/29 05:56:03 devuser ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Default JVM server encoding
   */
  private static final String JAVA_DEFAULT_ENCODING = "UTF-8";
  private static final String DEFAULT_LANGUAGE = "en";

  /**
   * Encoding to be used when performing the encoding in the LANG'en'String
   * format in the response header.
   * Default is UTF-8.
   */
  private static String javaEncoding = null;

  /**
   * Returns downloadable file name.
   * @param req HttpServletRequest
   * @param fileName Original file name
   * @param defaultASCIIName File name to be used if original file name contains
   *                         non-ASCII characters and the browser does not
   *                         support retrieval of Unicode file names in the
   *                         response header.
   * @return String downloadableFileName
   */
  public static String getDownloadableFileName(HttpServletRequest req,
                                               String fileName,
                                               String defaultASCIIName)
  {
    // javaEncoding determines how to encode file name.
    if (javaEncoding == null)
    {
      // The following profile option determines how to encode file name.
      AppsContext ctx = new AppsContext(DBC.getFileName());
      // The profile is read only on the first call and then kept in a static for the life of the
      // class. A missing value falls back to UTF-8.
      ProfileStore pStore = ctx.getProfileStore();
      javaEncoding = pStore.getProfile("FND_DOWNLOAD_FILENAME_ENCODING");
      // The context is needed only for this lookup and is released straight away.
      ctx.free();

      if (javaEncoding == null)
        javaEncoding = JAVA_DEFAULT_ENCODING;
    }

    return getDownloadableFileName(req, fileName, defaultASCIIName, javaEncoding);
  }

  /**
   * Returns downloadable file name.
   * @param req HttpServletRequest
   * @param fileName Original file name
   * @param defaultASCIIName File name to be used if original file name contains
   *                         non-ASCII characters and the browser does not
   *                         support retrieval of Unicode file names in the
   *                         response header.
   * @param javaEncoding Java encoding
   * @return String downloadableFileName
   */
  private static String getDownloadableFileName(HttpServletRequest req,
                                                String fileName,
                                                String defaultASCIIName,
                                                String javaEncoding)
  {
    // Other browsers get the name unchanged when it is plain printable ASCII. Otherwise they get
    // the default name plus the original extension, e.g. "rapport é.pdf" with default "file" gives
    // "file.pdf".
    String downloadableFileName = fileName;

    BrowserDetector detector = new BrowserDetector(req);

    // Default language is English.
    String language = detector.getLanguage();

    if (language == null)
      language = DEFAULT_LANGUAGE;

    // IE gets only the percent-encoded name. Firefox and Mozilla get charset and language as
    // prefixes, e.g. "UTF-8'en'%C3%A9.txt" for "é.txt" under UTF-8.
    if (detector.isIE())
    {
      // Just encode the file name.
      downloadableFileName = encode(fileName, javaEncoding);
    }
    else if (detector.isFirefox() || detector.isMozzila())
    {
      // Format is LANG'en'String (ex. RFC 2231)
       downloadableFileName = javaEncoding + "'" + language + "'" +
                              encode(fileName, javaEncoding);
    }
    else
    {
      // Other browser types - names with non-ASCII characters are replaced
      // by the default ASCII name.
      if (checkNonASCII(fileName))
        downloadableFileName = defaultASCIIName + parseFileExtension(fileName);
    }

    return downloadableFileName;
  }

  /**
   * Check for non-ASCII characters.
   * @param fileName
   * @return boolean True if the string contains non-ASCII characters.
   */
  private static boolean checkNonASCII(String fileName)
  {
    boolean isNonASCII = false;
    for (int i = 0; i < fileName.length(); i++)
    {
      char c = fileName.charAt(i);

      // Control characters below 0x20 and DEL (0x7f) also count as non-ASCII here, so they also
      // trigger the default name.
      if (c < 0x20 || c > 0x7e)
      {
        // Not ASCII character
        isNonASCII = true;
        break;
      }
    }

    return isNonASCII;
  }

  /**
   * Helper method to parse file extension.
   * @param fileName String
   * @return String file ext
   */
  private static String parseFileExtension(String fileName)
  {
    String extension = "";
    // The extension includes the dot and comes from the last dot only. "a.tar.gz" gives ".gz", and
    // a name without a dot gives "".
    int idx = fileName.lastIndexOf(".");

    if (idx != -1)
    {
      try
      {
        extension = fileName.substring(idx, fileName.length());
      }
      catch (StringIndexOutOfBoundsException e)
      {
        extension = "";
      }
    }

    return extension;
  }

  /**
   * Helper method to encode file name.
   * @param s String
   * @param enc String
   *
   * @return String encoded string
   */
  private static String encode(String s, String enc)
  {
    // These characters pass through unescaped, including the space. Every other character is
    // converted to bytes in the given encoding and emitted as %XX per byte.
    String unreserved = new String("-_.!~*'()ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 0123456789");
    int caseUpper = 32;
    StringBuffer out = new StringBuffer(s.length());
    ByteArrayOutputStream buf = new ByteArrayOutputStream();

    OutputStreamWriter writer;
    try
    {
      // An unsupported encoding name falls back to the platform default encoding rather than
      // failing.
      writer = new OutputStreamWriter(buf, enc);
    }
    catch (UnsupportedEncodingException e)
    {
      writer = new OutputStreamWriter(buf);
    }

    for (int i=0; i < s.length(); i++)
    {
      int c = (int)s.charAt(i);
      if (unreserved.indexOf(c) != -1)
        out.append((char)c);
      else
      {
        try
        {
          // Each character is written and flushed on its own, and the buffer is reset afterwards,
          // so the bytes read back belong to that character only.
          writer.write(c);
          writer.flush();
        }
        catch(IOException e)
        {
          // A character the writer cannot write is dropped from the output.
          buf.reset();
          continue;
        }
        byte[] ba = buf.toByteArray();
        for (int j=0; j < ba.length; j++)
        {
          // The mask after the shift drops the sign bits of negative bytes. For example, UTF-8 é
          // is bytes C3 A9, giving "%C3%A9".
          out.append('%');
          // Converting each byte in the buffer
          char ch = Character.forDigit((ba[j]>>4) & 0xF, 16);
          // Upper-case hex letters
          if (Character.isLetter(ch))
          {
            // forDigit returns lowercase 'a'-'f', and subtracting 32 turns them into 'A'-'F'.
            ch -= caseUpper;
          }
          out.append(ch);
          ch = Character.forDigit(ba[j] & 0xF, 16);
          if (Character.isLetter(ch))
          {
            ch -= caseUpper;
          }
          out.append(ch);
        }
        buf.reset();
      }
    }

    return out.toString();
  }

  /**
   * Helper method to get cookie value.
   */
  private static String getCookieValue(HttpServletRequest req, String cookiename)
  {
    String cookievalue = null;
    Cookie[] cookies = req.getCookies();
    boolean findcookie = false;
    Cookie cookie;
    for (int i = 0; i < cookies.length; i++)
    {
      if (findcookie)
      {
        break;
      }
      cookie = cookies[i];
      if (cookie.getName().equals(cookiename))
      {
        cookievalue = cookie.getValue();
        findcookie = true;
      }
    }
    return cookievalue;
  }

  /**
   * Helper method to parse the DBC file name.
   */
  private static String parseDBC(String dbc)
  {
    if (dbc == null)
      return null;

    int index1 = dbc.lastIndexOf(File.separator);
    if (index1 == -1)
    {
      index1 = 0;
    }
    else
    {
      index1++;
    }
    int index2 = dbc.length();

    if (dbc.endsWith(".dbc"))
    {
      index2 = index2 - 4;
    }
    return dbc.substring(index1, index2);
  }
}
