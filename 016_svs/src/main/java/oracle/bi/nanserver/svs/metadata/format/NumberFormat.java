package oracle.bi.nanserver.svs.metadata.format;

/** A data format of numbers: how many decimal digits they show at most ("maxDigits"). */
public class NumberFormat extends DataFormat
{
    /** How negative numbers are shown. */
    public enum NegativeType
    {
        MINUS, PARENTHESIS
    }

    /** The "maxDigits" attribute, or 0 when it is not given. */
    public int getMaxDigits()
    {
        String digits = attributes.get("maxDigits");
        return digits == null ? 0 : Integer.parseInt(digits.trim());
    }
}
