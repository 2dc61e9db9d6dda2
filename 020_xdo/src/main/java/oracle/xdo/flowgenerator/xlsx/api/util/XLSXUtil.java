package oracle.xdo.flowgenerator.xlsx.api.util;

import oracle.xdo.template.pdf.util.XDOTable;

/**
 * Helpers of the xlsx writer: tables of parts keyed by their 1-based number, and Excel column
 * names (A, B, ..., Z, AA, ...).
 */
public class XLSXUtil {

    /**
     * Returns the object stored under the number, or null.
     */
    public static Object get(XDOTable table, int number) {
        return table.get(new Integer(number));
    }

    /**
     * Stores the object under the number.
     */
    public static void add(XDOTable table, int number, Object obj) {
        table.put(new Integer(number), obj);
    }

    /**
     * Returns the 1-based number of a column name in any case, e.g. "A" gives 1 and "AA" 27.
     */
    public static int getColumnNumber(String column) {
        int number = 0;
        String name = column.toUpperCase();
        for (int i = 0; i < name.length(); i++) {
            number = number * 26 + (name.charAt(i) - 'A' + 1);
        }
        return number;
    }

    /**
     * Returns the column name of a 1-based column number, e.g. 1 gives "A" and 27 "AA".
     */
    public static String getColumnName(int number) {
        StringBuffer name = new StringBuffer();
        for (int n = number; n > 0; n = (n - 1) / 26) {
            name.insert(0, (char)('A' + (n - 1) % 26));
        }
        return name.toString();
    }
}
