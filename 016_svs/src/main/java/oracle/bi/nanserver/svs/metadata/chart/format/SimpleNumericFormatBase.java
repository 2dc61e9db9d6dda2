package oracle.bi.nanserver.svs.metadata.chart.format;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.format.NumberFormat.NegativeType;

/**
 * A number format of a chart given as a pattern such as "#,##0.00;(#,##0.00)": a grouping
 * comma turns thousands separators on, the digits after the point set the decimal digits, and
 * a negative section in parentheses shows negative numbers in parentheses.
 */
@ClientModel
public abstract class SimpleNumericFormatBase implements Serializable
{
    /** The kinds of number format, by the key a format specification names them with. */
    @ClientModel
    public enum DefType
    {
        NUMBER, PERCENT, CURRENCY, CUSTOM;

        public static DefType find(String key)
        {
            for (DefType t : values())
                if (t.name().equalsIgnoreCase(key))
                    return t;
            throw new IllegalArgumentException("Invalid format type: " + key);
        }
    }

    protected final String format;
    public boolean bUseThousandSeparator;
    public int nMaxDecimalDigits;
    public NegativeType negativeType = NegativeType.MINUS;

    protected SimpleNumericFormatBase(String format)
    {
        this.format = format == null ? "" : format;
    }

    /** The positive section of the pattern, without what parse takes as symbols. */
    protected String numberPart(String section)
    {
        return section;
    }

    public void parse()
    {
        String[] sections = format.split(";", -1);
        String positive = numberPart(sections[0]);
        bUseThousandSeparator = positive.indexOf(',') >= 0;
        int point = positive.indexOf('.');
        nMaxDecimalDigits = 0;
        if (point >= 0)
            for (int i = point + 1; i < positive.length() && (positive.charAt(i) == '0' || positive.charAt(i) == '#'); i++)
                nMaxDecimalDigits++;
        negativeType = sections.length > 1 && sections[1].trim().startsWith("(") ? NegativeType.PARENTHESIS
                                                                                : NegativeType.MINUS;
    }

    /** The patterns write the decimal point as '.'. */
    public char getDecimalSeparator()
    {
        return '.';
    }

    /** The patterns write the thousands separator as ','. */
    public char getThousandSeparator()
    {
        return ',';
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "(" + format + ")";
    }
}
