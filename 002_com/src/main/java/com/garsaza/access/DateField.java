package com.garsaza.access;

import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertySheet;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* DateField is a value class representing an Date value of a database column.
*/
public class DateField extends Field implements Serializable {

    private static final String classname = DateField.class.getName();

    /**
     * Shared by all instances and tried in order: custom Date.Formats patterns first, then the
     * locale's default date styles.
     */
    private static final Vector formats = new Vector();

/**
* Date value of database column.
*/
    private Date m_value;

    private static final int[] datefmt = {
                                         DateFormat.DEFAULT,
                                         DateFormat.SHORT,
                                         DateFormat.MEDIUM,
                                         DateFormat.LONG,
                                         DateFormat.FULL,
                                         };

    static {
        PropertySheet sheet = new DefaultPropertySheet(classname);
        String fmts = sheet.getProperty("Date.Formats");
        if (fmts != null) {
            // custom formats are separated by double quotes
            StringTokenizer parser = new StringTokenizer(fmts, "\"");
            try {
                while (parser.hasMoreTokens()) {
                    // With "yyyy-MM-dd" "dd.MM.yyyy" the tokens include the blank between the
                    // quoted patterns; trimming makes it empty and the check drops it. A pattern
                    // SimpleDateFormat rejects throws out of class initialisation.
                    String temp = parser.nextToken().trim();
                    if (temp.length() != 0)
                        formats.addElement(new SimpleDateFormat(temp));
                }
            } catch (NoSuchElementException e) {
            }
        }
        for (int idx = 0; idx < datefmt.length; idx++)
            formats.addElement(DateFormat.getDateInstance(datefmt[idx]));
    }

/**
* Create a DateField object using the given name, maximum length and nullable status.
* @param name Name of the DateField Object.
* @param maxlen Maximum length of the value of the DateField Object.
* @param isNullable Nullable status of the DateField object; 1 is nullable, 0 is not.
*/
    public DateField(String name, int maxlen, int isNullable) {
        super(name, 2, maxlen, isNullable);
    }

/**
* Create a DateField object using the given name, maximum length
* @param name Name of the DateField Object.
* @param maxlen Maximum length of the value of the DateField Object.
*/
    public DateField(String name, int maxlen) {
        super(name, 2, maxlen, 1);
    }

/**
* Create a DateField object using the value given.
* @param value Date value of the DateField Object.
*/
    public DateField(Date value) {
        super("", 2, 0, 1);
        setValue(value);
    }

/**
* Create a DateField object using the value given.
* @param value Date string of the DataField Object.
*/
    public DateField(String value) {
        super("", 2, 0, 1);
        setValue(value);
    }

/**
* Set the value of the field to a string.
* @param pValue The new value.
*/
    public void setValue(String pValue) {
        int idx = 0;
        // The first format that parses wins. A null string leaves both the value and the null
        // status unchanged.
        while (pValue != null && idx < formats.size()) {
            try {
                // parse need not consume the whole string, so trailing text after a recognised
                // date does not cause rejection.
                m_value = ((DateFormat)((DateFormat)(formats.elementAt(idx))).clone()).parse(pValue);
                super.setNull(false);
                return;         // break
            } catch (ParseException e) {
                // When every format fails, the field is null but m_value keeps its previous date.
                super.setNull(true);
                idx++;
            }
        }
    }

/**
* Set the value of the field to an object.
* @param pValue The new value.
*/
    public void setValue(Object pValue) {
        // Anything that is not a Date, including null, is ignored and the field keeps its state.
        if (pValue instanceof Date) {
            super.setNull(false);
            m_value = (Date)pValue;
        }
    }

/**
* Return the value of the field as an object.
* @return The value of the field.
*/
    public Object getValue() {
        return m_value;
    }


/**
* Set the value of the DateField object.
* @param value New value of DateField object.
*/
    public void setValue(Date value) {
        super.setNull(value == null);
        m_value = value;
    }

/**
* Return the value of the DateField object.
* @return The value of the DateField object.
*/
    public String toString() {
        // Checks isNull rather than m_value, which can hold a stale date after a failed parse.
        if (isNull()) return ""; else return m_value.toString();
    }

/**
* Return the date value of the DateField object.
* @return The date value of the DateField object; returns null if isNull is true.
*/
    public Date dateValue() {
        if (isNull()) return null; else return m_value;
    }
}
