package oracle.xdo.saw2bip.metadata.expression;

import javax.xml.bind.DatatypeConverter;

import oracle.xdo.saw2bip.util.DataType;

/*
 * This file contains the following classes:
 * BooleanLiteral
 */

/**
 * Defines boolean constant.
 * This class is immutable.
 */
public final class BooleanLiteral implements Literal
{
    /**
     * Useful when it is desired to represent 'true' boolean value.
     */
    public static final BooleanLiteral TRUE =
        new BooleanLiteral(Boolean.TRUE);

    /**
     * Useful when it is desired to represent 'false' boolean value.
     */
    public static final BooleanLiteral FALSE =
        new BooleanLiteral(Boolean.FALSE);

    /**
     * Never null after construction, because setValue rejects null.
     */
    private Boolean value = null;

    /**
     * Creates a boolean constant.
     * @param value boolean value.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    private BooleanLiteral(Boolean value)
    {
        // The constructor is private, so instances come only from TRUE, FALSE and valueOf.
        this.setValue(value);
    }

    /**
     * Accesses value of this constant.
     * @return value of this constant.
     */
    public Boolean getValue()
    {
        return this.value;
    }

    /**
     * Sets value of this constant.
     * @param value value of this constant.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    private void setValue(Boolean value)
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
        // Gives the xsd:boolean form "true" or "false".
        return DatatypeConverter.printBoolean(this.value);
    }

    /**
     * Accesses the data type of evaluated result of this expression.
     * @return data type of evaluated result of this expression.
     */
    public DataType getReturnValueDataType()
    {
        return DataType.BOOLEAN;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#isNodeSet()
     */
    public boolean isNodeSet()
    {
        return false;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#validate()
     */
    public void validate() throws InvalidExpressionException
    {
        // A constant has nothing to validate.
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

        // The match is exact on the class. Equality is by value, so a literal from valueOf("true")
        // equals TRUE even though it is a separate instance.
        if (obj.getClass().equals(BooleanLiteral.class))
        {
            BooleanLiteral that = (BooleanLiteral) obj;

            Boolean thisBool = this.getValue();
            Boolean thatBool = that.getValue();

            if (thisBool != null && thatBool != null)
            {
                return thisBool.equals(thatBool);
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

    /**
     * Returns a <code>BooleanLiteral</code> object that holds the value
     * represented by the specified
     * <code>String</code>.
     * @param textValue a <code>String</code> to be parsed.
     * @return a <code>BooleanLiteral</code> object that holds the value
     * represented by the specified
     * <code>String</code>.
     */
    public static BooleanLiteral valueOf(String textValue)
    {
        Boolean value = DatatypeConverter.parseBoolean(textValue);

        // If parsing yields null, this constructor throws NullPointerException instead of
        // returning a literal.
        return new BooleanLiteral(value);
    }
}
