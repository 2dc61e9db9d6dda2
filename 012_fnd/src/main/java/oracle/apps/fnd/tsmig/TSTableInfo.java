/*
 * Reads one table's column names, type names, JDBC type codes, display sizes and precisions from
 * the metadata of "Select * from schema.table". The values are kept in parallel arrays indexed by
 * column position minus one. It also records whether any column is LONG or LONG RAW (JDBC
 * LONGVARCHAR or LONGVARBINARY). Each lookup by column name is a case-insensitive linear scan that
 * returns the first match.
 */
package oracle.apps.fnd.tsmig;

import java.sql.Types;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSetMetaData;
import oracle.jdbc.OracleTypes;

/**
* This class contains information about a table
*/

public class TSTableInfo
{
        public static final String RCS_ID="$Header: TSTableInfo.java 120.1 2007/12/26 13:55:28 devuser ship $";

        private String tablename = null;
        private String schema = null;
        /**
         * The arrays all have colCount entries and share the same index for a column.
         */
        private String[] columns = null;
        private String[] columnTypes = null;
        /**
         * Length and precision are stored as decimal strings. LOB, BFILE, BINARY and LONG columns
         * store "0".
         */
        private String[] columnLength = null;
        private String[] columnPrecision = null;
        private int[] colTypeNums = null;
        private int colCount = 0;

        private boolean hasLongColumn;

        /**
         * Any failure of the query or of the metadata calls is rethrown, so no instance exists
         * without filled arrays.
         */
        public TSTableInfo(String m_tablename,String m_schema,OracleConnection conn)
                throws Exception,Error
        {
                OraclePreparedStatement stmt = null;
                OracleResultSetMetaData rsMetadata = null;

                tablename = m_tablename;
                schema = m_schema;

                hasLongColumn = false;

                try
                {
                        StringBuffer qry = new StringBuffer("Select * from ");
                        qry.append(schema).append('.').append(tablename);
                        stmt = (OraclePreparedStatement)conn.prepareStatement(qry.toString());
                        // The full select is executed before its metadata is read, so the table
                        // must exist and be readable.
                        stmt.execute();

                        rsMetadata = (OracleResultSetMetaData)stmt.getMetaData();
                        colCount = rsMetadata.getColumnCount();

                        columns = new String[colCount];
                        columnTypes = new String[colCount];
                        columnLength = new String[colCount];
                        columnPrecision = new String[colCount];
                        colTypeNums = new int[colCount];

                        for(int i=0;i < colCount;i++)
                        {
                                columns[i] = rsMetadata.getColumnName(i+1);
                                columnTypes[i] = rsMetadata.getColumnTypeName(i+1);
                                colTypeNums[i] = rsMetadata.getColumnType(i+1);
                                // These types get "0" for length and precision instead of the
                                // driver's reported sizes.
                                if (colTypeNums[i] == Types.CLOB ||
                                    colTypeNums[i] == Types.BLOB ||
                                    colTypeNums[i] == Types.BINARY ||
                                    colTypeNums[i] == OracleTypes.BFILE ||
                                    colTypeNums[i] == Types.LONGVARCHAR ||
                                    colTypeNums[i] == Types.LONGVARBINARY )
                                {
                                    columnLength[i] = "0";
                                    columnPrecision[i] = "0";
                                }
                                else
                                {
                                  // Other columns keep the driver's display size and precision.
                                  // For example, a VARCHAR2(30) column typically reports display
                                  // size 30.
                                  columnLength[i] = Integer.toString(rsMetadata.getColumnDisplaySize(i+1));
                                  columnPrecision[i] = Integer.toString(rsMetadata.getPrecision(i+1));
                                }

                                // The flag is set once and never cleared, so one LONG or LONG RAW
                                // column is enough for hasLong() to return true.
                                if (colTypeNums[i] == Types.LONGVARCHAR || colTypeNums[i] == Types.LONGVARBINARY)
                                        hasLongColumn = true;
                        }
                }
                catch(Exception e)
                {
                        throw e;
                }
                finally
                {
                        rsMetadata = null;
                        // The statement is closed on every path, including the rethrow.
                        if (stmt != null) stmt.close();
                }
        }

        public String getTablename() { return tablename; }

        public String getSchema() { return schema; }

        // Returns the array of the column names of the table
        public String[] getColumns() { return columns; }

        /**
         * Returns the database type name, such as "LONG RAW", or null when no column matches.
         */
        public String getColumnType(String columnName)
        {
                for(int i=0;i < colCount && columns[i] != null;i++)
                {
                        if (columns[i].equalsIgnoreCase( columnName ))
                                return columnTypes[i];
                }
                return null;
        }

        public int getColumnTypeNum(String columnName)
        {
                for(int i=0;i < colCount && columns[i] != null;i++)
                {
                        if (columns[i].equalsIgnoreCase( columnName ))
                                return colTypeNums[i];
                }
                // Returns 0 when no column matches. That equals Types.NULL, so it never equals
                // LONGVARCHAR or LONGVARBINARY.
                return 0;
        }

        // Returns the length of the given column
        public String getColumnLength(String columnName)
        {
                for(int i=0;i < colCount && columns[i] != null;i++)
                {
                        if (columns[i].equalsIgnoreCase( columnName ))
                                return columnLength[i];
                }
                return null;
        }

        // Returns the precision of the given column
        public String getColumnPrecision(String columnName)
        {
                for(int i=0;i < colCount && columns[i] != null;i++)
                {
                        if (columns[i].equalsIgnoreCase( columnName ))
                                return columnPrecision[i];
                }
                return null;
        }

        // Returns true if the table has Long or LongRaw Column, returns false if it does not have one.
        public boolean hasLong() { return hasLongColumn; }

        // Returns the array of column names of the given type, followed by a null entry
        public String[] getColumnsOfType(int[] columnTypes)
        {
                // Results come ordered by the requested types first, then by column position. For
                // example, types {LONGVARCHAR, LONGVARBINARY} with one LONG column NOTES give
                // {"NOTES", null}. With no match, the result is {null}.
                String[] cols = new String[colCount];
                int cnt =0;

                for(int i=0;i < columnTypes.length;i++)
                {
                        for (int j=0;j < colCount;j++)
                                if (colTypeNums[j] == columnTypes[i])
                                        cols[cnt++] = columns[j];
                }

                // The array is one slot longer than the number of matches, so its last element is
                // always null.
                String[] retCols = new String[cnt + 1];
                System.arraycopy(cols,0,retCols,0,cnt);
                return retCols;
        }
}
