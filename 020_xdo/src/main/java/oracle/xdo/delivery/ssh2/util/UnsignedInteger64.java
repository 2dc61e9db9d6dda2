/*
 * Wraps a BigInteger that is checked to lie in 0..2^64-1. Every way of making one, add included,
 * goes through the BigInteger constructor's range check, so a result out of range throws
 * NumberFormatException.
 */
package oracle.xdo.delivery.ssh2.util;

import java.math.BigInteger;

/**
 * An SSH uint64: a value from 0 to 2^64 - 1.
 */
public class UnsignedInteger64
{
    private static final BigInteger MAX = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
    private final BigInteger mValue;

    public UnsignedInteger64(String pValue)
    {
        this(new BigInteger(pValue));
    }

    public UnsignedInteger64(BigInteger pValue)
    {
        if (pValue.signum() < 0 || pValue.compareTo(MAX) > 0)
            throw new NumberFormatException(pValue + " is not an unsigned 64-bit value");
        mValue = pValue;
    }

    public static UnsignedInteger64 add(UnsignedInteger64 pValue, int pAdd)
    {
        return new UnsignedInteger64(pValue.mValue.add(BigInteger.valueOf(pAdd)));
    }

    public long longValue()
    {
        // Only the low 64 bits are kept, so values above 2^63 - 1 come back negative; for example,
        // 2^64 - 1 gives -1.
        return mValue.longValue();
    }

    public double doubleValue()
    {
        return mValue.doubleValue();
    }

    public BigInteger bigIntValue()
    {
        return mValue;
    }

    public String toString()
    {
        return mValue.toString();
    }
}
