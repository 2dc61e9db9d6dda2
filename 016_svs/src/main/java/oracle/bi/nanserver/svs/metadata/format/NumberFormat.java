package oracle.bi.nanserver.svs.metadata.format;

public class NumberFormat
{
    /** How negative numbers are shown. */
    public enum NegativeType
    {
        MINUS, PARENTHESIS
    }
}
