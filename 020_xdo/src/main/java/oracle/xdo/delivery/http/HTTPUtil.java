package oracle.xdo.delivery.http;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.net.URLEncoder;

/**
 * Basic Static Utility for HTTP Client.
 */
public class HTTPUtil {
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/delivery/http/HTTPUtil.java /main/6 2010/09/28 15:16:43 jdoe Exp $";

    /**
     * Protected so the class is not instantiated directly but can still be subclassed; every
     * member is static.
     */
    protected HTTPUtil()
    {
    }

    /**
     * Write the byte array in Hex dump format.
     *
     * @param in   byte array to write.
     * @param out  OutputStream to write
     */
    public static void writeHexDump(byte[] in, OutputStream out) {
        try {
            // Hex digits are plain ASCII, so ISO-8859-1 writes exactly one byte per character.
            BufferedWriter bout = new BufferedWriter(new OutputStreamWriter(out, "ISO-8859-1"));

            for (int i = 0; i < in.length; i++) {
                // Masking with 0xff turns a signed byte such as -1 into 255, so it prints "ff" and
                // never "ffffffff".
                String s = Integer.toHexString(in[i] & 0xff);

                if (s.length() == 1) {
                    bout.write('0');
                }

                bout.write(s);
                bout.write(' ');

                // A newline follows bytes 0, 60, 120 and so on, so the first line holds only one
                // byte.
                if ((i % 60) == 0) {
                    bout.write('\n');
                }
            }

            bout.flush();
        } catch (IOException e) {
            Logger.log("Error in writeHexDump()", Logger.EXCEPTION);
            Logger.log(e);
        }
    }

    /**
     * Write the ByteArray into ISO-8859-1 ASCII format if ASCII String is
     * found (for 0x21-0x7f hex).
     * <br>Other codes will be displayed as 0xNN.
     *
     * @param in  byte array to write.
     * @param out OutputStream to write.
     */
    public static void writeAsciiDump(byte[] in, OutputStream out) {
        try {
            BufferedOutputStream bout = new BufferedOutputStream(out);

            for (int i = 0; i < in.length; i++) {
                // Java bytes are signed, so 0x80-0xff are negative here and also print as 0xNN,
                // along with all control characters and space.
                if (in[i] < 33) {
                    bout.write(' ');
                    bout.write('0');
                    bout.write('x');

                    String s = Integer.toHexString(in[i] & 0xff);

                    if (s.length() == 1) {
                        bout.write('0');
                        bout.write((byte)s.charAt(0));
                    } else {
                        bout.write((byte)s.charAt(0));
                        bout.write((byte)s.charAt(1));
                    }

                    bout.write(' ');
                } else {
                    // Bytes 0x21-0x7f are copied unchanged, so the output is readable as
                    // ISO-8859-1 text.
                    bout.write(in[i]);
                }

                if ((i % 60) == 0) {
                    bout.write('\n');
                }
            }

            bout.flush();
        } catch (IOException e) {
            Logger.log("Error in writeAsciiDump()", Logger.EXCEPTION);
            Logger.log(e);
        }
    }

    /**
     * Convert Byte Array into Ascii String dump (ISO-8859-1).
     *
     * @param in byte[] array that to dump
     * @return String Generated Ascii String
     * @throws IOException if the conversion error occurs.
     */
    public static String getAsciiDump(byte[] in)
            throws IOException {
        if (in == null) {
            return null;
        }

        ByteArrayOutputStream o = new ByteArrayOutputStream();
        HTTPUtil.writeAsciiDump(in, o);

        // Decoding with ISO-8859-1 maps each byte to exactly one character, so the string matches
        // the dump.
        return new String(o.toByteArray(), "ISO-8859-1");
    }

    public static String getHost(String pUrl) {
        String s = pUrl.substring(pUrl.indexOf("://") + 3);

        if (s.indexOf('/') != -1) {
            s = s.substring(0, s.indexOf('/'));
        }

        // The port is cut only after the path, so a ':' inside the path is not mistaken for one.
        if (s.indexOf(':') != -1) {
            s = s.substring(0, s.indexOf(':'));
        }

        return s;
    }

    public static int getPort(String pUrl) {
        // Defaults to 80, or 443 for https, unless the URL gives an explicit port.
        int port = 80;

        if (pUrl.toLowerCase().startsWith("https")) {
            port = 443;
        }

        String s = pUrl.substring(pUrl.indexOf("://") + 3);

        if (s.indexOf('/') != -1) {
            s = s.substring(0, s.indexOf('/'));
        }

        if (s.indexOf(':') != -1) {
            port = Integer.parseInt(s.substring(s.indexOf(':') + 1));
        }

        return port;
    }

    public static String getPath(String pUrl) {
        String s = pUrl.substring(pUrl.indexOf("://") + 3);

        if (s.indexOf('/') != -1) {
            s = s.substring(s.indexOf('/'));

            if (s.indexOf('?') != -1) {
                s = s.substring(0, s.indexOf('?'));
            }

            return s;
        } else {
            return "/";
        }
    }

    /**
     * Generate URL-encoded String Query Parameter Pairs like
     * 'first=hoge&second=hage'.
     * @param params Parameters to encode - should be String[2] (name-value).
     * @param enc Encoding applied to all names and values; UTF-8 if null.
     * @return String query parameter set
     */
    public static String generateQueryString(Vector params, String enc) {
        StringBuffer stbuf      = new StringBuffer();
        String[]     param      = null;
        Object       o          = null;

        if (enc == null) {
            enc = "UTF-8";
        }

        for (int i = 0; i < params.size(); i++) {
            o = params.elementAt(i);

            // Elements that are not String[] or have fewer than two entries are skipped; extra
            // entries are ignored.
            if (o instanceof String[]) {
                param = (String[])o;

                if (param.length > 1) {
                    // Each pair ends with '&', e.g. {"a","1"},{"b","2"} builds "a=1&b=2&".
                    stbuf.append(URLEncoder.encode(param[0], enc)).append("=").append(URLEncoder.encode(param[1], enc)).append("&");
                }
            }
        }

        if (stbuf.length() > 0) {
            // Drops the trailing '&', so the example above returns "a=1&b=2".
            return stbuf.toString().substring(0, stbuf.length() - 1);
        } else {
            return "";
        }
    }

    public static String generateGetParameter(Vector params, String enc) {
        // "?" is always prepended, so an empty parameter list yields just "?".
        return ("?" + HTTPUtil.generateQueryString(params, enc));
    }

    public static InputStream generatePostParameter(Vector params, String enc) {
        try {
            return new ByteArrayInputStream(HTTPUtil.generateQueryString(params, enc).getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // This fallback encodes with the platform default charset.
            return new ByteArrayInputStream(HTTPUtil.generateQueryString(params,
                                                                         enc).getBytes());
        }
    }
}
