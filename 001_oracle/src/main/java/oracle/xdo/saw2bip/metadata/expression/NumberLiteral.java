package oracle.xdo.saw2bip.metadata.expression;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import oracle.xdo.saw2bip.util.DataType;

/*
 * This file contains the following classes:
 * NumberLiteral
 */

/**
 * Defines number constant.
 * This class is immutable.
 */
public final class NumberLiteral implements Literal
{
    /*
     * TODO: Make this state object graph immutable.
     * setValue(Number) should put clone of Number object passed to it.
     * getValue() should return clone of Number object it holds.
     */
    private Number value = null;

    /**
     * Creates a number constant.
     * @param value number value.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    public NumberLiteral(Number value)
    {
        this.setValue(value);
    }

    /**
     * Accesses value of this constant.
     * @return value of this constant.
     */
    public Number getValue()
    {
        return this.value;
    }

    /**
     * Sets value of this constant.
     * @param value value of this constant.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    private void setValue(Number value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }

        this.value = value;
    }

    /**
     * Returns textual representation of value.
     * @return textual representation of value.
     */
    public String getTextValue()
    {
        // Dispatches on the concrete type so each value prints in its XML Schema form. Float and
        // Double infinities and NaN print as INF, -INF and NaN.
        String text = null;

        if (this.value instanceof Byte)
        {
            text = DatatypeConverter.printByte((Byte) this.value);
        }
        else if (this.value instanceof Short)
        {
            text = DatatypeConverter.printShort((Short) this.value);
        }
        else if (this.value instanceof Integer)
        {
            text = DatatypeConverter.printInt((Integer) this.value);
        }
        else if (this.value instanceof Long)
        {
            text = DatatypeConverter.printLong((Long) this.value);
        }
        else if (this.value instanceof Float)
        {
            text = DatatypeConverter.printFloat((Float) this.value);
        }
        else if (this.value instanceof Double)
        {
            text = DatatypeConverter.printDouble((Double) this.value);
        }
        else if (this.value instanceof BigInteger)
        {
            text = DatatypeConverter.printInteger((BigInteger) this.value);
        }
        else if (this.value instanceof BigDecimal)
        {
            text = DatatypeConverter.printDecimal((BigDecimal) this.value);
        }
        else
        {
            // Covers any other Number subclass, using its own toString.
            text = this.value.toString();
        }

        return text;
    }

    /**
     * Accesses the data type of evaluated result of this expression.
     * @return data type of evaluated result of this expression.
     */
    public DataType getReturnValueDataType()
    {
        return DataType.NUMBER;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#isNodeSet()
     */
    public boolean isNodeSet()
    {
        return false;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        // The class must match exactly; NumberLiteral is final.
        if (obj.getClass().equals(NumberLiteral.class))
        {
            NumberLiteral that = (NumberLiteral) obj;

            Number thisNum = this.getValue();
            Number thatNum = that.getValue();

            if (thisNum != null && thatNum != null)
            {
                // Number.equals depends on type and scale. Integer 1 does not equal Long 1, and
                // BigDecimal 1.0 does not equal 1.00.
                return thisNum.equals(thatNum);
            }
        }

        return false;
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        return this.value.hashCode();
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#validate()
     */
    public void validate() throws InvalidExpressionException
    {
        // A constant has nothing to validate.
    }

    /**
     * Returns an <code>NumberLiteral</code> object that holds the value
     * represented by the specified <code>String</code>.
     * @param textValue a <code>String</code> to be parsed.
     * @return an <code>NumberLiteral</code> object that holds the value
     * represented by the specified <code>String</code>.
     */
    public static NumberLiteral valueOf(String textValue)
    {
        // Always yields a BigDecimal. So valueOf("1") does not equal new NumberLiteral(1), which
        // holds an Integer.
        Number value = DatatypeConverter.parseDecimal(textValue);

        return new NumberLiteral(value);
    }
}
