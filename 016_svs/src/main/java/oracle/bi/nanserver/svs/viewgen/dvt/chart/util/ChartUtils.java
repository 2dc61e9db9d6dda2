package oracle.bi.nanserver.svs.viewgen.dvt.chart.util;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.format.Font;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphFont;

public class ChartUtils
{
    /** A colour nothing shows through: no colour at all. */
    public static final Color COLOR_TRANSPARENT = new Color(0, 0, 0, 0);

    /** A data item of a chart, as x and y indexes. */
    public static class Point
    {
        public int x;
        public int y;
    }

    /** The bars are filled as the series are: see setFillStyleProperties. */
    public static void setBarStyleProperties(CommonGraph graph, BaseGraphViewDefn viewDefn)
    {
        setFillStyleProperties(graph, viewDefn);
    }

    /** The series are filled with a gradient when the canvas shows gradients, else solid. */
    public static void setFillStyleProperties(CommonGraph graph, BaseGraphViewDefn viewDefn)
    {
        boolean gradient = !isNull(viewDefn.getFormat()) && !isNull(viewDefn.getFormat().getCanvasFormat())
            && viewDefn.getFormat().getCanvasFormat().showGradient;
        graph.setSeriesEffect(gradient ? 1 : 0);
    }

    /**
     * Gives a graph font the family, size (in points) and color attributes of a font and its
     * style; what the font does not say is left as it is.
     */
    public static void setGraphFontAttributes(GraphFont graphFont, Font font)
    {
        String family = font.getAttributes().get("family");
        if (!isNull(family))
            graphFont.setName(family);
        String size = sanitizeString(font.getAttributes().get("size"));
        if (!isNull(size))
            graphFont.setSize((int)Double.parseDouble(size));
        String color = font.getAttributes().get("color");
        if (!isNull(color))
            graphFont.setGraphFontColor(Color.decode(color));
        if (font.style != null)
        {
            graphFont.setBold(font.style == Font.FontStyle.BOLD || font.style == Font.FontStyle.BOLD_ITALIC);
            graphFont.setItalic(font.style == Font.FontStyle.ITALIC || font.style == Font.FontStyle.BOLD_ITALIC);
        }
    }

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
