package oracle.apps.fnd.security;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Intended to be a collection of static utility
 * methods that support the security framework
 *
 *
 **/
public class Utils implements DatabaseClass
{
  public static final String RCS_ID = "$Header: Utils.java 120.3.12010000.7 2010/03/16 19:31:35 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.security");

  /*
   * Custom character encodings
   */
  /** Hexadecimal character encoding */
  public static final int HEX = 0;

  /** B64:: character encoding */
  public static final int BASE64 = 1;

  /** URL safe B64:: character encoding */
  public static final int BASE64_URL = 2;

  /** Oracle URL safe character encoding */
  public static final int ORA_URL = 3;

  // Internal Variables
  private static final String HEX_CHARS = "0123456789ABCDEF";
  private static final String B64_CHARS = 
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
  private static final String B64URL_CHARS = 
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.";

  /**
   * Utility method to encode an byte array into a specified
   * character encoding, writing directly to a given
   * char buffer
   *
   * @param pType  Character encoding (taken as a int)
   * @param pBytes byte array which should be encoded
   * @param pOut   char[] buffer, which should have at least
   *               the corresponding length of the encoded
   *               data (depending on character encoding)
   *
   * @return       length of the character buffer
   **/
  public static int encode( int pType, byte[] pBytes, char[] pOut)
  {
    // Null arrays are rejected before dispatch, and an unknown pType also gives
    // IllegalArgumentException.
    if( null == pBytes || pOut == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // pOut must hold the whole result: 2 chars per byte for HEX, one per byte for ORA_URL, and 4
      // per started 3-byte group for both Base64 forms. A shorter buffer fails with
      // ArrayIndexOutOfBoundsException part way through, after some chars are written.
      switch( pType)
      {
        case HEX:       return hexEncode( pBytes, pOut);
        case BASE64:    return base64Encode( pBytes, pOut);
        case BASE64_URL:return base64URLEncode( pBytes, pOut);
        case ORA_URL:   return oraURLEncode( pBytes, pOut);
        default:        throw new IllegalArgumentException();
      }
    }
  }


 /**
  * Utility method which encodes a given byte array
  * @see encode( int, byte[], char[])
  *
  * @return encoded byte array (as String)
  **/
  public static String encode( int pType, byte[] pBytes)
  {
    if( null == pBytes) throw new IllegalArgumentException();
    else
    {
      switch( pType)
      {
        case HEX:       return hexEncode( pBytes);
        case BASE64:    return base64Encode( pBytes);
        case BASE64_URL:return base64URLEncode( pBytes);
        case ORA_URL:   return oraURLEncode( pBytes);
        default:        throw new IllegalArgumentException();
      }
    }
  }


  /**
   * Encodes byte array in URL safe characters, one per byte
   **/
  private static String oraURLEncode( byte[] pIn)
  {
    char[] res = new char[ pIn.length   ];
    oraURLEncode( pIn, res);
    return new String( res);
  }

  private static int oraURLEncode( byte[] pIn, char[] pOut)
  {
    for( int i=0; i<pIn.length; i++)
    {
      // Only the low six bits of each byte are kept, so different bytes can give the same char.
      // For example 0x41 and 0x01 both map to index 1, which is 'B'.
      pOut[ i] = B64URL_CHARS.charAt( pIn[ i] & 0x3F);
    }
    return pIn.length;
  }

  /**
   * Encodes byte array in hex
   **/
  private static String hexEncode( byte[] pIn)
  {
    char[] res = new char[ pIn.length * 2   ];
    hexEncode( pIn, res);
    return new String( res);
  }

  private static int hexEncode( byte[] pIn, char[] pOut)
  {
    for( int i=0; i< pIn.length; i++)
    {
      // The mask after the shift drops sign extension, so negative bytes still give one hex digit
      // each. For example (byte)0xAB gives "AB".
      pOut[ 2*i  ] = HEX_CHARS.charAt( (pIn[i] >> 4) & 0xF);
      pOut[ 2*i+1] = HEX_CHARS.charAt( (pIn[i]) & 0xF);
    }
    return pIn.length * 2;
  }

  /**
   * Encodes given byte array in Base64
   **/
  private static String base64Encode( byte[] pIn)
  {
    return b64( pIn, B64_CHARS);
  }

  private static int base64Encode( byte[] pIn, char[] pOut)
  {
    return b64( pIn, B64_CHARS, pOut);
  }

  /**
   * Encodes given byte array into URL safe Base64
   **/
  private static String base64URLEncode( byte[] pBytes)
  {
    return b64( pBytes, B64URL_CHARS);
  }

  private static int base64URLEncode( byte[] pBytes, char[] pOut)
  {
    return b64( pBytes, B64URL_CHARS, pOut);
  }

  /**
   * Internal Base64 encoding method
   **/
  private static String b64( byte[] pBytes, String pKey)
  {
    final int in_len = pBytes.length;
    // Each started 3-byte group gives 4 chars including padding. 3 bytes give 4 chars, 4 bytes
    // give (4-1)*4/3+4 = 8, 5 bytes give (5-2)*4/3+4 = 8, and an empty array gives 0.
    final int out_len = ((in_len % 3 == 0) ? ((in_len * 4 / 3)) :
                         ((in_len % 3 == 1) ? ((in_len - 1) * 4 / 3 + 4) :
                                              ((in_len - 2) * 4 / 3 + 4)));
    char[] out = new char[ out_len  ];
    b64( pBytes, pKey, out);
    return new String( out);
  }

  private static int b64( byte[] pBytes, String pKey, char[] pOut)
  {
    int out_pos = 0;
    int i = 0;
    // Full groups only: the loop runs while at least three bytes remain from i.
    while( i < pBytes.length - 2)
    {
      pOut[ out_pos++] = pKey.charAt( H6( pBytes[ i]));
      pOut[ out_pos++] = pKey.charAt( ((L2( pBytes[ i]) << 4) | H4( pBytes[ i+1])));
      pOut[ out_pos++] = pKey.charAt( ((L4( pBytes[ i+1]) << 2) | H2( pBytes[ i+2])));
      pOut[ out_pos++] = pKey.charAt( L6( pBytes[ i+2]));
      i+=3;
    }
    // One or two bytes are left over. Their missing low bits are taken as zero. Index 64 is the
    // pad char, which is '=' in B64_CHARS and '.' in B64URL_CHARS.
    if( i < pBytes.length)
    {
      pOut[ out_pos++] = pKey.charAt( H6( pBytes[ i]));
      if( pBytes.length - 1 == i)
      {
        // A single trailing byte gives two data chars and two pad chars.
        pOut[ out_pos++] = pKey.charAt(L2( pBytes[ i]) << 4 | H4((byte) 0));
        pOut[ out_pos++] = pKey.charAt( 64);
      }
      else
      {
        // Two trailing bytes give three data chars and one pad char.
        pOut[ out_pos++] = pKey.charAt(L2( pBytes[ i]) << 4 | H4(pBytes[ i+1]));
        pOut[ out_pos++] = pKey.charAt(L4( pBytes[ i+1]) << 2 | H2((byte)0));
      }
      pOut[ out_pos++] = pKey.charAt(64);
    }
    return out_pos;
  }

  /** get high bits per character encoding */
  private static int H6( byte pInput)
  {
    // Shifting a negative byte sign-extends it, so the mask is needed. (byte)0xFF >> 2 is -1, and
    // -1 & 0x3F is 63.
    return ((pInput >>2) & 0x3F);
  }
  private static int H4( byte pInput)
  {
    return ((pInput >>4) & 0x0F);
  }
  private static int H2( byte pInput)
  {
    return ((pInput >>6) & 0x03);
  }


  /** get low bits per character encoding */
  private static int L2( byte pInput)
  {
    return (pInput & 0x03);
  }

  private static int L4( byte pInput)
  {
    return (pInput & 0x0F);
  }

  private static int L6( byte pInput)
  {
    return (pInput & 0x3F);
  }

  /**
  * Process a URL and add (or replace) the HMAC to the url
  *
  * @param pUrl URL to process
  * @param pMac HMAC object built for the user session
  *
  * @return url with mac parameter added (or replaced) or url
  *         if passed in pUrl or pMac are bad
  **/
  public static String processOutgoingURL( String pUrl, HMAC pMac)
  {
    // A missing MAC or an empty URL leaves the URL unchanged, and so does a URL without a query
    // string.
    if( pMac == null || pUrl == null || "".equals( pUrl))
    {
      return pUrl;
    }

    int query_string_begin_at = pUrl.indexOf("?");
    if( query_string_begin_at == -1 ) return pUrl;

    // The search starts at '?', so a matching text in the path is not taken for the MAC parameter.
    int has_mac_begin_at = pUrl.indexOf(Const.MAC_PARAMETER+"=", query_string_begin_at);
    int next_mac_param_at = -1;

    if( has_mac_begin_at != -1)
    {
      /**
       * URL already signed, lets find where that parameter is located
       */
      next_mac_param_at = pUrl.indexOf("&", has_mac_begin_at);
    }
    else
    {
      // With no MAC present, has_mac_begin_at-1 becomes pUrl.length(), so the substrings below
      // keep the whole query string.
      has_mac_begin_at = pUrl.length()+1;
    }

    // the page name runs from the last '/' before the query string up to
    // the query string, or up to an earlier ';'
    int jsp_name_start = pUrl.lastIndexOf('/', query_string_begin_at) + 1;
    int semicolon_at = pUrl.indexOf(';', jsp_name_start);
    int jsp_name_end = query_string_begin_at;
    if( semicolon_at != -1 && semicolon_at < query_string_begin_at)
    {
      jsp_name_end = semicolon_at;
    }
    String jsp_name = pUrl.substring( jsp_name_start, jsp_name_end);

    /**
     * check if URL is frameRedirect; if so, update jsp_name to
     * the name of the redirect target
     */
    if ("frameRedirect.jsp".equals(jsp_name))
    {
      int redir_param_begin_at = pUrl.indexOf("redirect=", jsp_name_end);
      int redir_param_end_at = pUrl.indexOf("&", redir_param_begin_at);
      if( redir_param_end_at == -1) redir_param_end_at = pUrl.length();
      // last '/' before the end of the redirect parameter
      int jsp_name_begin_at = pUrl.lastIndexOf('/', redir_param_end_at);

      if( jsp_name_begin_at == -1)
      {
         // no '/': the name starts right after "redirect="
         jsp_name_begin_at = redir_param_begin_at+9;
      }
      else
      {
        jsp_name_begin_at ++; // advance past /
      }

      jsp_name = pUrl.substring( jsp_name_begin_at, redir_param_end_at);
    } // done with checking for frameRedirect

    // The assignment moves query_string_begin_at past '?'. url_base then ends with '?', and the
    // parameter substrings below start at the first parameter.
    String url_base = pUrl.substring(0,query_string_begin_at=query_string_begin_at+1);
    String sign_url = null;
    StringBuffer params_noMac = new StringBuffer( pUrl.length() + 35);

    if( has_mac_begin_at == query_string_begin_at)
    {
      // the mac is the first parameter: keep only the parameters after it
      if( next_mac_param_at != -1)
        params_noMac.append( pUrl.substring( next_mac_param_at+1));
    }
    else if( next_mac_param_at == -1)
    {
      // no parameter follows the mac (or there is none): keep everything
      // up to where the mac starts, without the preceding '&'
      params_noMac.append( pUrl.substring( query_string_begin_at,
                                           has_mac_begin_at-1));
    }
    else
    {
      // The '&' before the old MAC is dropped and the text from the '&' after it is kept, so
      // "a=1&mac=X&b=2" becomes "a=1&b=2".
      params_noMac.append( pUrl.substring( query_string_begin_at,
                                           has_mac_begin_at-1))
          .append(pUrl.substring( next_mac_param_at));
    }

     // The MAC covers the decoded "page?params" without any MAC parameter. For frameRedirect the
     // page is the redirect target.
     sign_url = pMac.getHMAC(
                            decodeUrl( new StringBuffer( jsp_name.length() + 1 + params_noMac.length()).
        append( jsp_name).append('?').append(params_noMac.toString()).
        toString()), 2);

    /** place the MAC parameter */
    StringBuffer params = params_noMac.append("&").append(Const.MAC_PARAMETER).append("=").append(sign_url);
    return params.insert( 0, url_base).toString();
  } // processOutgoingURL

  private static String decodeUrl(String pIn)
  {
    // The platform file.encoding is used, and the method returns null when that property is
    // unset.
    String encoding = System.getProperty("file.encoding");
    if(encoding == null) return null;
    StringBuffer buffer = new StringBuffer(pIn.length());
    int i = 0;
    for(; i < pIn.length(); i++)
    {
      char c = pIn.charAt(i);
      int code;
      switch(c)
      {
        case '+':
          buffer.append(' ');
          break;

        case '%':
          try
          {
            // Anything other than 'u' after '%' must be two hex digits.
            if(pIn.charAt(i + 1) != 'u')
            {
              code = Integer.parseInt(pIn.substring(i + 1, i + 3), 16);
              buffer.append((char)code);
              i += 2;
              break;
            }
            try
            {
              // %uXXXX escape
              String decoded = "" + (char)Integer.parseInt(pIn.substring(i + 2, i + 6), 16);
              byte bytes[] = decoded.getBytes(encoding);
              decoded = new String(bytes, "8859_1");
              buffer.append(decoded);
              i += 5;
              break;
            } catch(Exception e) { return null; }
          } catch(NumberFormatException nfe) { return null; }
          catch(StringIndexOutOfBoundsException sioobe) { return null; }

        default:
          buffer.append(c);
          break;
      }
    }

    String result = null;
    try
    {
      // The Latin-1 round trip turns each char back into one byte and decodes the bytes together.
      // With UTF-8, "%C3%A9" becomes a single 'é'.
      byte rawBytes[] = buffer.toString().getBytes("8859_1");
      result = new String(rawBytes, encoding);
      buffer = null;
    } catch(Exception exception) { return null; }

    return result;
  }

  /**
   * Holds either a Method for Thread.getStackTrace or, once it has been found missing, a plain
   * Object, so the lookup runs only once.
   */
  static Object getStacTraceMethod = null;

  /**
   * Calls the single argument setters of the target whose property
   * <code>&lt;label&gt;_&lt;NAME&gt;</code> is set in the given properties.
   *
   * @param pFile   label used as property name prefix
   * @param pTarget object whose setters are called
   * @param pParms  properties holding the values
   */
  public static void apply( String pFile, Object pTarget, Properties pParms)
  {
    apply( pFile, pTarget, pParms, null);
  }
  /**
   * Each public one-argument setter whose name starts with "set" in any case reads the property
   * label + "_" + rest of name in upper case. With label "DBC", setFndJdbcUrl reads
   * DBC_FNDJDBCURL.
   */
  public static void apply( String pFile, Object pTarget, Properties pParms, PrintWriter pOut)
  {
    /**
     * Set the fields of the target based on the
     * items provided by the properties passed in
     */
    try
    {
      if( pOut != null)pOut.println("Applying label:"+pFile);
      Method[] methods = pTarget.getClass().getMethods();
      String skippedMethod = null;
      for( int i=0; i<methods.length; i++)
      {
        // A setter that was considered is reported as skipped at the start of the next loop step,
        // unless it was invoked.
        if( pOut != null && skippedMethod != null)
        {
          pOut.println("          skipping "+skippedMethod);
          skippedMethod = null;
        }
        String method = methods[ i].getName();
        if( method.length() > 3 && "SET".equalsIgnoreCase( method.substring( 0, 3)))
        {
          Class[] parms = methods[ i].getParameterTypes();
          skippedMethod = methods[ i].toString();
          if( parms != null && parms.length == 1)
          {
            String value = pParms.getProperty( pFile+"_"+method.substring(3).toUpperCase());
            // check if the property is set and the parameter of a supported type
            if( value != null
                && value.length() != 0
                && ( parms[ 0].isPrimitive()
                || parms[ 0] == String.class
                || parms[ 0] == Properties.class)) {
                Object[] parm = new Object[ 1];
                parm[ 0] = null;

                // handle simple case which is string
                if( parms[ 0] == String.class)
                {
                    parm[ 0] = value;
                }
                else if( parms[ 0] == Properties.class)
                {
                // convert string to properties
                    parm[ 0] = stringToProperties(value);
                }

                else
                {
                // primitive type: convert through the wrapper's valueOf
                  value = value.toUpperCase();
                  String className = parms[0].getName();
                  // Builds the wrapper name from the primitive name, so "boolean" gives
                  // java.lang.Boolean. "int" needs the special case below. A primitive with no
                  // wrapper of that name, such as char, skips the setter.
                  className = new StringBuffer().append("java.lang.").append( className.substring(0, 1).toUpperCase()).append(className.substring(1)).toString();
                  if("java.lang.Int".equals(className))
                      className = "java.lang.Integer";
                  Class wrapperClass;
                  try{
                      wrapperClass = Class.forName(className);
                  }catch(ClassNotFoundException e){continue;}
                  try
                  {
                      parm[ 0] = wrapperClass.getMethod("valueOf", new Class[]{String.class}).invoke(null, new Object[]{value});
                  }
                  catch( Exception ex)
                  {
                      parm[ 0] = null;
                  }
                  if( parms[ 0] == Boolean.TYPE)
                  {
                    if( "Y".equals(value) || "YES".equals(value) || "1".equals(value) || "T".equals(value) || "TRUE".equals(value) || "ON".equals(value))
                        parm[ 0] = Boolean.TRUE;
                    if( "N".equals(value) || "NO".equals(value) || "0".equals(value) || "F".equals(value) || "FALSE".equals(value) || "OFF".equals(value))
                        parm[ 0] = Boolean.FALSE;
                  }
                }
                if ( parm[ 0] != null)
                {

                  try
                  {
                    skippedMethod = null;
                    if( pOut != null)pOut.println( "  "+methods[ i].getName());
                    // A failing setter is reported and the loop goes on with the next method.
                    methods[ i].invoke( pTarget, parm);
                  }
                  catch( Exception ex)
                  {
                    if( pOut != null) pOut.println( "      FAILED "+methods[ i].getName());
                    if( pOut != null) ex.printStackTrace( pOut);
                  }
                }

              }
            }
        }
      }
    }
    catch( Exception ex)
    {
      // Any other failure ends the whole pass, and it is printed only when pOut is given.
      if( pOut != null)ex.printStackTrace( pOut);
    }
  }

  /**
   * Converts a comma separated string into java Properties object
   * Expected string is of a form:
   * key1=value1,key2=value2  (order not important)
   *
   * @param pIn String
   * @return Properties
   */
  public static Properties stringToProperties(String pIn){
    if( pIn == null)
      return null;

    // Only entries with exactly one '=' and a non-empty value are kept, so "a=1, b=2,c,d=" gives
    // {a=1, b=2}. The method returns null when no entry is kept.
    String[] parms = pIn.split( ",");
    if(parms == null || parms.length == 0)
      return null;

    Properties properties = null;
    String[] keyval;
    for(int j = 0; parms != null && j < parms.length; j++){
      keyval = parms[ j].trim().split( "=");
      if(keyval != null && keyval.length == 2){
        if( properties == null) properties = new Properties();
        properties.setProperty( keyval[ 0], keyval[ 1]);
      }
    }
    return properties;
  }

  /**
   * Retrieves, if appropriate, a DBC object
   *
   * @return DBC file properties
   */
  public static Properties DBC()
  {
    return load( DBC.getFileName());
  }

  /**
   * Retrieves properties for a file
   *
   * @param pFile fully qualified file name
   *
   * @return properties or null
   */
  public static Properties load( String pFile)
  {
    FileInputStream fis = null;
    // Returns null for an empty name, a missing file or a read error.
    if( pFile == null || pFile.length() == 0) return null;
    try
    {
      fis = new FileInputStream( pFile);
    }
    catch( FileNotFoundException ex)
    {
      return null;
    }
    Properties prop = new Properties();
    try
    {
      prop.load( fis);
    }
    catch( IOException ex)
    {
      return null;
    }
    finally
    {
      try
      {
        fis.close();
      }
      catch( IOException ex)
      {
      }
    }
    return prop;
  }

  /**
   * Merges two Properties objects; values of p1 take precedence
   * over those of p2. Neither argument is changed.
   *
   * A new Properties object is returned
   */
  public static Properties merge( Properties p1, Properties p2)
  {
    Properties p = new Properties();
    if( p2 != null) p.putAll( p2);
    // p1 is put last, so its values overwrite those of p2 for equal keys.
    if( p1 != null) p.putAll( p1);
    return p;
  }

  /**
   * Returns the current stack trace as an array.
   *
   * If Thread.getStackTrace() is available it is used and the
   * frames added by this call are removed, otherwise the stack
   * trace of a new Exception is used.
   *
   * @return StackTraceElement[] stack trace
   **/
  public static StackTraceElement[] getStackTrace()
  {
    if( getStacTraceMethod == null)
    {
      // Double-checked lookup under the Utils class lock, so concurrent first calls resolve the
      // method only once.
      synchronized( Utils.class)
      {
        if( getStacTraceMethod == null)
        {
          try
          {
            getStacTraceMethod = Thread.class.getMethod( "getStackTrace", null);
          }
          catch( java.lang.NoSuchMethodException noms)
          {
            getStacTraceMethod = new Object();
          }
        }
      }
    }
    if( getStacTraceMethod instanceof Method)
    {
       try
       {
         StackTraceElement[] st0 = (StackTraceElement[]) (((Method) getStacTraceMethod)
            .invoke( Thread.currentThread(), null));
         // The count of five assumes a fixed call path from the caller down into
         // Thread.getStackTrace. Adding a frame in between shifts every index callers use, such as
         // the one in getCaller.
         StackTraceElement[] st1 = new StackTraceElement[ st0.length - 5];
         // drop the first five frames
         System.arraycopy( st0, 5, st1, 0, st0.length - 5);
         return st1;
       }
       catch( Exception ex)
       {
         // Returns null when the reflective call fails.
         return null;
       }
    }
    else
    {
      Exception ex = new Exception();
      StackTraceElement[] st0 = ex.getStackTrace();
      StackTraceElement[] st1 = new StackTraceElement[ st0.length + 1];
      System.arraycopy( st0, 0, st1, 1, st0.length);
      st1[ 0] = st0[ 0];
      return st1;
    }

  }

  /** Helper method returning the element at index 3
   * of getStackTrace(), identifying the calling code.
   */
  public static StackTraceElement getCaller()
  {
    return getStackTrace()[ 3];
  }


  /**
   * Customized Properties class which will
   * force all String property keys to be upper case
   */
  public static class UpperKeyProperties extends Properties
  {
    public UpperKeyProperties()
    {
      super();
    }
    /**
     * Only String keys are upper-cased, and other keys are stored as they are.
     */
    public synchronized Object put( Object pKey, Object pVal)
    {
      if( pKey instanceof String)
      {
        return super.put( (( String) pKey).toUpperCase(), pVal);
      }
      else
      {
        return super.put( pKey, pVal);
      }
    }
    public synchronized Object setProperty( String pKey, String pVal)
    {
      // A null key throws NullPointerException from toUpperCase.
      return super.setProperty( pKey.toUpperCase(), pVal);
    }
    public synchronized void load( InputStream pIs) throws IOException
    {
      // Loading into a plain Properties and then calling putAll sends every key through put, so
      // all keys end up upper-cased.
      Properties p = new Properties();
      p.load( pIs);
      this.putAll( p);
    }
    public synchronized void load( Reader pReader) throws IOException
    {
      throw new IOException( "Cannot load from a reader");
    }

    /**
     * Keys that differ only in case end up as one entry, and the value iterated last wins.
     */
    public synchronized void putAll( Map pMap)
    {
      if( pMap == null || pMap.size() == 0)
      {
        return;
      }
      else
      {
        Set keys = pMap.keySet();
        Iterator i = keys.iterator();
        while( i.hasNext())
        {
          Object o = i.next();
          put( o, pMap.get( o));
        }
      }
    }
  }

}
