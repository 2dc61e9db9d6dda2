package oracle.xdo.saw2bip.metadata.expression;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import oracle.xdo.saw2bip.util.DataType;

/*
 * This file contains the following classes:
 * DateLiteral
 */

/**
 * Defines date constant.
 * This class is immutable.
 */
public final class DateLiteral implements Literal
{
    /*
     * TODO: Make this state object graph immutable.
     * setValue(Calendar) should put clone of Calendar object passed to it.
     * getValue() should return clone of Calendar object it holds.
     */
    private Calendar value = null;

    /**
     * Creates a date constant.
     * @param value date value.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    public DateLiteral(Calendar value)
    {
        // The Calendar is stored as given.
        this.setValue(value);
    }

    /**
     * Accesses value of this constant.
     * @return value of this constant.
     */
    public Calendar getValue()
    {
        return this.value;
    }

    /**
     * Sets value of this constant.
     * @param value value of this constant.
     * @throws NullPointerException if <code>value</code> is <code>null</code>.
     */
    private void setValue(Calendar value)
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
        // Gives the xsd:dateTime lexical form, including the Calendar's time zone.
        return DatatypeConverter.printDateTime(this.value);
    }

    /**
     * Accesses the data type of evaluated result of this expression.
     * @return data type of evaluated result of this expression.
     */
    public DataType getReturnValueDataType()
    {
        return DataType.DATE;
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

        // The class must match exactly; DateLiteral is final.
        if (obj.getClass().equals(DateLiteral.class))
        {
            DateLiteral that = (DateLiteral) obj;

            Calendar thisCal = this.getValue();
            Calendar thatCal = that.getValue();

            if (thisCal != null && thatCal != null)
            {
                // Compares instants only. Calendars for the same moment in different zones are
                // equal here, even though getTextValue prints them differently.
                return thisCal.getTimeInMillis() == thatCal.getTimeInMillis();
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
        // Based on the instant only, consistent with equals.
        long millis = this.value.getTimeInMillis();
        return (int) (millis ^ (millis >>> 32));
    }

    /**
     * Returns an <code>DateLiteral</code> object that holds the value
     * represented by the specified <code>String</code>.
     * @param textValue a <code>String</code> to be parsed.
     * @return an <code>DateLiteral</code> object that holds the value
     * represented by the specified <code>String</code>.
     */
    public static DateLiteral valueOf(String textValue)
    {
        Calendar value = DatatypeConverter.parseDateTime(textValue);

        // Any time zone present in the text is kept in the parsed Calendar.
        return new DateLiteral(value);
    }
}
