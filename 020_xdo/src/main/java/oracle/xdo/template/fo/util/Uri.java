package oracle.xdo.template.fo.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public final class Uri {

  public static String getURIString(String foUriFormat, Properties prop) {
    return getURIString(foUriFormat, prop, (URL) null);
  }
  
  /**
   * Resolves a uri-specification, which may be given in the url(...) form,
   * into a URL string. Returns null if it cannot be resolved.
   */
  public static String getURIString(String foUriFormat, Properties prop, URL baseUrl) {
    String result = foUriFormat;
    if ( foUriFormat == null ) return null;
    char[] data = foUriFormat.toCharArray();
    // Only the lowercase prefix "url(" is recognised. Any other string is passed on whole.
    if ( data.length >= 4 
      && data[0] == 'u') {
      if ( data[1] == 'r'
        && data[2] == 'l'
        && data[3] == '(' ) {
        int i = 4;
        int start = 4;
        char quote = 0;
        boolean found = false;
        // The first ')' ends the scan. The first non-space character decides the quoting and where
        // the value starts.
        for (; i < data.length; i ++) {
          if ( quote == 0
            && data[i] != ' ') {
            if ( data[i] == '\'' ) {
              quote = '\'';
              start = i + 1;
            } else if ( data[i] == '"' ) {
              quote = '"';
              start = i + 1;
            } else {
              quote = ' ';
              start = i;
            }
          }
          if ( data[i] == ')' ) {
            found = true;
            break;
          }
        }
        // A value with no closing ')' cannot be resolved.
        if ( !found ) return null;
        // now trim the ending space and quote
        for (; i > start; i--) {
          if ( quote == ' ' ) {
            if ( data[i - 1] == ' ' ) continue;
            else break;
          } else {
            if ( data[i] != quote ) continue;
            else break;
          }
        }
        // An empty value, such as url(''), gives null.
        if ( i <= start) return null;
        result = new String(data, start, i-start);
      }
    }
    try {
      URL url = createURL(result, prop, baseUrl);
      return url.toString();
    } 
    catch (java.io.IOException e) {
      return null;
    }
  }

  /**
   * Create an URL based on given file name/path
   * 
   * @param fileName source file name (or Input URL)
   * @return URL
   */
  public static URL createURL(String fileName) throws IOException {
    return createURL(fileName, (URL) null);
  }

  /**
   * Create an URL based on given file name/path with given base URL
   * 
   * @param fileName source file name (or Input URL)
   * @return URL
   */
  public static URL createURL(String fileName,
                              URL baseUrl) throws IOException {
    // The name is tried as a URL first, relative to baseUrl when one is given. If that fails it is
    // treated as a local file path, and the base is not used.
    URL url = null;
    try {
      if (null == baseUrl)
        url = new URL(fileName);
      else {
        url = new URL(baseUrl, fileName);
      }
    } catch (MalformedURLException ex) {
      File f = new File(fileName);
      try {
        String path = f.getAbsolutePath();
        String fs = System.getProperty("file.separator");
        if (fs.length() == 1) {
          char sep = fs.charAt(0);
          if (sep != '/') {
            path = path.replace(sep, '/');
          }
          if (path.charAt(0) != '/') {
            path = '/' + path;
          }
        }
        path = "file://" + path;
        url = new URL(path);
      } catch (MalformedURLException e) {
        throw new IOException("Cannot create url for: " + fileName);
      }
    }
    return url;
  }

  /**
   * Replaces $[...] or ${...} patterns in the file name with values from the
   * given properties (looked up by upper-cased name), then creates the URL.
   */
  public static URL createURL(String fileName,
                              Properties prop) throws IOException {
    fileName = resolveVariable(fileName, prop);
    return createURL(fileName);
  }

  /**
   * Replaces $[...] or ${...} patterns in the file name with values from the
   * given properties (looked up by upper-cased name), then creates the URL
   * with the given base URL.
   */
  public static URL createURL(String fileName, Properties prop, URL baseUrl) throws IOException {
    fileName = resolveVariable(fileName, prop);
    return createURL(fileName, baseUrl);
  }

  /**
   * Only one bracket style is handled per call. If "$[" occurs anywhere, "${" patterns are left as
   * they are. Names are looked up upper-cased, and a missing property becomes "". Example:
   * /data/$[dir]/a.xml with DIR=x gives /data/x/a.xml.
   */
  private static String resolveVariable(String path, Properties prop) {
    char startChar = '[';
    char endChar = ']';
    if (path == null || prop == null)
      return path;
    int index = -1;
    if ((index = path.indexOf("$[")) == -1) {
      if ((index = path.indexOf("${")) == -1) {
        return path;
      } else {
        startChar = '{';
        endChar = '}';
      }
    }
    StringBuffer result = new StringBuffer(path.substring(0, index));
    int start = index;
    int end = index;
    boolean buffering = true;
    for (int i = index, length = path.length(); i < length; i++) {
      char ch = path.charAt(i);
      if (ch == '$') {
        if (i + 1 < length) {
          char nch = path.charAt(i + 1);
          if (nch == startChar) {
            i++;
            start = i + 1;
            buffering = true;
          }
        }
      } else if (ch == endChar) {
        end = i;
        buffering = false;
        String var = path.substring(start, end);
        result.append(prop.getProperty(var.toUpperCase(), ""));
        continue;
      }
      // Characters inside a variable name are not copied. Only text after its closing bracket is.
      if (!buffering)
        result.append(ch);
    }
    return result.toString();
  }

}
