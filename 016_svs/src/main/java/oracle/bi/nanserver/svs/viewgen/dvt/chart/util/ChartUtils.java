package oracle.bi.nanserver.svs.viewgen.dvt.chart.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class ChartUtils
{
    /** Whether the value is missing: null, or a string that is empty once trimmed. */
    public static boolean isNull(Object value)
    {
        return value == null || value instanceof String && ((String)value).trim().length() == 0;
    }

    /**
     * A number as an analysis writes it, ready to parse: blanks and thousands separators
     * (commas) taken out, and a trailing "px" or "%" dropped. null stays null.
     */
    public static String sanitizeString(String s)
    {
        if (s == null)
            return null;
        String t = s.trim().replace(",", "").replace(" ", "");
        if (t.endsWith("px"))
            t = t.substring(0, t.length() - 2);
        else if (t.endsWith("%"))
            t = t.substring(0, t.length() - 1);
        return t;
    }

    /** The bytes compressed with deflate (zlib format). */
    public static byte[] deflateCompress(byte[] data)
    {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buf = new byte[4096];
        while (!deflater.finished())
            out.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        return out.toByteArray();
    }

    /** The bytes as Base64 text. */
    public static String encodeBase64(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
