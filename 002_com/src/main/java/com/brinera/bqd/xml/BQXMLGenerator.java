package com.brinera.bqd.xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Title: BQXMLGenerator
 * Description: Asbtracted for XML conversion.
 */

public final class BQXMLGenerator {

    /**** Data section ****/

    private final PrintWriter output;
    private ColumnHeader[] columns = null;
    private final Map typeMap;
    private final EscapeEngine esc;
    private boolean[] columnType = null;

    /**
     * Map between data types.
     */
    private static final String[][] TYPE_MAP_DATA = {
        { "Double", "real" },
        { "String", "string" },
    };

    /**
     * Default rules for escaping the following for XML.
     */
    private static final String[] RULES = {
        "&&amp;",
        "<&lt;",
        ">&gt;",
    };

    /**
     * Serialization methods (disable).
     */
    private static final void readObject(ObjectInputStream pIn) throws IOException {
        pIn.close();
        throw new IOException("Object cannot be deserialized");
    }
    private static final void writeObject(ObjectOutputStream pOut) throws IOException {
        pOut.close();
        throw new IOException("Object cannot be serialized");
    }

    /**** Constructor ****/
    /**
     * Class constructor
     */

    public BQXMLGenerator(String pOutputName) throws IOException {
        // Autoflush is on, so each println reaches the file. The stream is UTF-8 to match the
        // encoding named in the XML declaration.
        output = new PrintWriter(
            new OutputStreamWriter(
                new FileOutputStream(pOutputName),
              "UTF-8"
              ),
            true
        );
        // Only "Double" and "String" have mapped names ("real", "string"). Any other type name is
        // escaped and written as it is.
        typeMap = new HashMap(10);
        for (int idx = 0; idx < TYPE_MAP_DATA.length; idx++) {
            typeMap.put(TYPE_MAP_DATA[idx][0], TYPE_MAP_DATA[idx][1]);
        }
        esc = new EscapeEngine(RULES);
    }


    /**** Method section ****/
    /**
     * Configure the columns.
     */
    public final void configureColumns(ColumnHeader[] pColumns) {

        final boolean[] isnumber = new boolean[pColumns.length];

        /* Write the schema header and open table. */
        output.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // configureColumns must run once before addRow. It opens the table element that closeFile
        // ends, and it sets columnType.
        output.println("<table>");
        output.println("<hrow>");

        /* Write each column header. */
        for (int idx = 0; idx < pColumns.length; idx++) {
            output.print("<cell coltype=\"");
            output.print(translateType(pColumns[idx].getType()));
            output.print("\" idx=\"" + idx);
            output.print("\">");
            /* The cell content is not used, we include the name for the humans. */
            output.print(esc.escape(pColumns[idx].getName()));
            output.println("</cell>");
            // The match is exact and case-sensitive, so only "Double" columns get the missing-data
            // marker.
            isnumber[idx] = "Double".equals(pColumns[idx].getType());
        }
        /* Close header row. */
        output.println("</hrow>");
        columnType = isnumber;
        columns = pColumns;
    }

    /**
     * Add a row.
     */
    public final void addRow(String[] pRow) {
        /* Open the row. */
        output.println("<row>");
        int idx = 0;
        /* Write cell data. */
        for (idx = 0; idx < pRow.length; idx++) {
            // A null value is written as an empty cell flagged isNull="true", so it stays distinct
            // from an empty string.
            if (pRow[idx] == null) {
                /* Null cell. */
                output.print("<cell idx=\"" + idx);
                output.println("\" isNull=\"true\"></cell>");
            } else {
                /* Cell with value. */
                output.print("<cell idx=\"" + idx);
                // Cell positions follow the header order. A row longer than the configured columns
                // fails in fixData on the column lookup.
                output.println("\">" + fixData(pRow[idx], idx) + "</cell>");
            }
        }
        /* Close row. */
        output.println("</row>");
    }

    /**
     * Finalise.
     */
    public final void closeFile() {
        /* Close the table. */
        output.println("</table>");
        // Nothing may be written after this, because the writer is closed.
        output.close();
    }

    /**
     * Handle translation and escape of datatype.
     */
    private String translateType(String pType) {
        /* Use typemap if in map, else user escape engine. */
        if (typeMap.containsKey(pType)) {
            return (String)typeMap.get(pType);
        } else {
            return esc.escape(pType);
        }
    }

    /**
     * Performs suitable data manipulation based on type of column.
     * Currently just escape.
     */
    private String fixData(String pStr, int pColIdx) {
        String str = pStr;

        /*  Convert missing data marker to suit data type. */
        if ((columnType[pColIdx]) && (pStr.length() == 0) ) {
            // An empty value in a Double column becomes "#MISSING". In any other column it stays
            // an empty cell.
            str = "#MISSING";
        }
        return esc.escape(str);
    }
}
