package com.garsaza.comutil;

import java.util.Vector;

/**
 * Parses the stored form of a table property back into rows. Each row is
 * held within curly brackets and its columns are separated by semicolons,
 * ex "{a; b}{c}"; a column may itself be a table, ex "{a; {p; q}}".
 */
public class TableProperty {

    private final String value;
    private int pos;

    public TableProperty(String pValue) {
        value = pValue;
    }

    /**
     * Parse the stored string into an array of rows
     * @return rows, each an Object[] of columns; text outside brackets is a row of its own
     * @throws PropertyException on unbalanced brackets
     */
    public Object[] parse() throws PropertyException {
        pos = 0;
        Vector rows = new Vector();
        StringBuffer bare = new StringBuffer();
        while (pos < value.length()) {
            char c = value.charAt(pos);
            if (c == '{') {
                pos++;
                rows.addElement(parseRow());
            } else {
                bare.append(c);
                pos++;
            }
        }
        if (bare.toString().trim().length() > 0) {
            rows.addElement(bare.toString().trim());
        }
        return rows.toArray();
    }

    // reads the columns of a row up to its closing bracket
    private Object[] parseRow() throws PropertyException {
        Vector cols = new Vector();
        StringBuffer col = new StringBuffer();
        Object nested = null;
        while (pos < value.length()) {
            char c = value.charAt(pos++);
            if (c == '{') {
                Vector inner = new Vector();
                inner.addElement(parseRow());
                while (pos < value.length() && value.charAt(pos) == '{') {
                    pos++;
                    inner.addElement(parseRow());
                }
                nested = inner.toArray();
            } else if (c == ';' || c == '}') {
                cols.addElement(nested != null ? nested : (Object)col.toString().trim());
                nested = null;
                col.setLength(0);
                if (c == '}') {
                    return cols.toArray();
                }
            } else {
                col.append(c);
            }
        }
        throw new PropertyException(TableProperty.class.getName(), "TablePropertyIsInValid",
                                    new Object[]{TableProperty.class.getName(), "parse", value});
    }
}
