package oracle.xdo.delivery.ssh2.util;

/**
 * An SSH uint32: a value from 0 to 4294967295 held in a long.
 */
public class UnsignedInteger32
{
    private final long mValue;

    public UnsignedInteger32(long pValue)
    {
        if (pValue < 0 || pValue > 0xFFFFFFFFL)
            throw new NumberFormatException(pValue + " is not an unsigned 32-bit value");
        mValue = pValue;
    }

    public int intValue()
    {
        return (int) mValue;
    }

    public long longValue()
    {
        return mValue;
    }

    public String toString()
    {
        return String.valueOf(mValue);
    }
}
