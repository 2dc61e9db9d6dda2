package oracle.bi.nanserver.svs.metadata.rpd;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** Data types of the repository's columns, with their SQL type names. */
@ClientModel
public enum DataType
{
    ANY("ANY"), UNKNOWN("UNKNOWN"),
    CHAR("CHAR"), VARCHAR("VARCHAR"), LONGVARCHAR("LONGVARCHAR"), STRING("STRING"),
    BOOLEAN("BOOLEAN"),
    INTEGER("INTEGER"), BIGINTEGER("BIGINTEGER"), LONG("LONG"),
    NUMERIC("NUMERIC"), DECIMAL("DECIMAL"), NUMBER("NUMBER"), FLOAT("FLOAT"), DOUBLE("DOUBLE"),
    DATE("DATE"), TIME("TIME"), TIMESTAMP("TIMESTAMP");

    private final String dataType;

    private DataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDataType()
    {
        return dataType;
    }

    /**
     * The value of the server's text form as a Java object of this type: numbers as Integer,
     * BigInteger, Long, BigDecimal or Double, BOOLEAN as Boolean, dates (ISO form, read in the
     * source time zone) as java.util.Date, text unchanged. An unreadable value stays a String.
     * The target time zone and format are kept for callers that show the value.
     */
    public Object getConvertedValue(String value, Locale locale, TimeZone sourceTz, TimeZone targetTz, String format)
    {
        if (value == null)
            return null;
        String v = value.trim();
        try
        {
            switch (this)
            {
            case BOOLEAN:
                return Boolean.valueOf(v.equals("1") || v.equalsIgnoreCase("true"));
            case INTEGER:
                return Integer.valueOf(v);
            case BIGINTEGER:
                return new BigInteger(v);
            case LONG:
                return Long.valueOf(v);
            case NUMERIC:
            case DECIMAL:
            case NUMBER:
                return new BigDecimal(v);
            case FLOAT:
            case DOUBLE:
                return Double.valueOf(v);
            case DATE:
            case TIME:
            case TIMESTAMP:
                String pattern = this == DATE ? "yyyy-MM-dd" : this == TIME ? "HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss";
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                if (sourceTz != null)
                    f.setTimeZone(sourceTz);
                return f.parse(v.length() > pattern.length() + 2 && this == TIMESTAMP ? v.substring(0, 19) : v);
            default:
                return value;
            }
        }
        catch (NumberFormatException e)
        {
            return value;
        }
        catch (ParseException e)
        {
            return value;
        }
    }
}
