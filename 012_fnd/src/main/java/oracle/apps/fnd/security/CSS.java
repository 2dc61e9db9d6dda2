package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.security.util.HTMLLatin1CharEncoder;

/**
 * This class provides the common security services against attacks like
 * Cross-site scripting and Cross-frame scripting
 * The methods in this class are invoked through their static references
 * as CSS.methodName(), which also allows their use within a jsp
 * expression <%=CSS.methodName()%>
 *
 */
public class CSS {

  public static final String RCS_ID = "$Header: CSS.java 120.1 2006/03/14 14:27:01 bjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private static HTMLLatin1CharEncoder encoder = new HTMLLatin1CharEncoder();

  public static String process(String sIP)
  {
    // Null in gives null out.
    if(sIP==null)return null;
    return encoder.process(sIP);
  }//end of process

  /**
   * Escapes characters that would end or alter a JavaScript string literal. '/' is escaped as
   * well, so "</" becomes "<\/".
   */
  public static String preformatJavaScriptStr(String sIP)
  {
    if (sIP == null)return sIP;
    StringBuffer strBuf = null;
    char ch;
    String tmp = null;
    for (int i = 0; i < sIP.length(); i++)
    {
      ch = sIP.charAt(i);
      tmp = null;
      switch (ch)
      {
        case '\\':
            tmp = "\\\\";
            break;
        case '\"':
            tmp = "\\\"";
            break;
        case '\'':
            tmp = "\\\'";
            break;
        case '\b':
            tmp = "\\b";
            break;
        case '\n':
            tmp = "\\n";
            break;
        case '\f':
            tmp = "\\f";
            break;
        case '\r':
            tmp = "\\r";
            break;
        case '\t':
            tmp = "\\t";
            break;
        case '/':
            tmp = "\\/";
            break;
      }

      // The buffer is created only at the first character needing an escape. Without one, the same
      // string instance is returned.
      if (strBuf != null)
      {
        if (tmp == null)
        {
          strBuf.append(ch);
        }
        else
        {
          strBuf.append(tmp);
        }
      }
      else
      {
        if (tmp != null)
        {
          // Capacity leaves 10% room for escapes, e.g. 50 chars gives 55; the buffer grows if more
          // are needed.
          strBuf = new StringBuffer(sIP.length() + (int) (sIP.length() * 0.1));
          strBuf.append(sIP.substring(0, i));
          strBuf.append(tmp);
        }
      }

    }
    if(strBuf == null) return sIP;
    return strBuf.toString();
  }

  /**
   * JS(String)->HTML attribute
   * Convert javascript data into html attribute specific value.
   * This conversion is useful when we insert javascript data into HTML code.
  */
  public static String JavascriptAsAttrVal(String value) {
    // escape JS means use pre format and encode the output again.
    return process(preformatJavaScriptStr(value));
  }

}//end of class
