package oracle.xdo.dataengine.datasource.plugin.csv;

import oracle.xdo.dataengine.datasource.plugin.MetaData;

/**
 * MetaData class for CSV data.
 */
public class CSVMetaData implements MetaData

{
    protected int mNumOfCols = 0;

    /**
     * Column names.
     */
    protected String[] mNames = null;

    /**
     * Column labels.
     */
    protected String[] mLabels = null;

    /**
     * Column types.
     */
    protected int[] mTypes = null;

    /**
     * Constructor which constructs nothing.
     */
    public CSVMetaData() {}

    /**
     * Set the names and labels of the columns.
     *
     * @param values The names.
     */
    public void setNames(String[] values)
    {
        // Names and labels share the same array. A null array leaves the column count unchanged.
        mNames = values;
        mLabels = values;
        if(null != mNames)
            mNumOfCols = mNames.length;
    }

    /**
     * Constructor which construct MetaData.
     */
    public CSVMetaData(int pNumOfCols) {
       // At least one column is always defined, so a line with no values still gets "column1".
       if (pNumOfCols <= 0) {
            pNumOfCols = 1;
        }
        mNumOfCols= pNumOfCols;
        mNames= new String[mNumOfCols];
        mLabels= new String[mNumOfCols];
        for( int i=0; i < mNumOfCols; i++)
        {
            // Default names are 1-based, e.g. three columns give column1, column2, column3.
            mNames[i] = "column" + (i+1);
            mLabels[i] = "column" + (i+1);
        }
    }

    /**
     * Constructor which construct MetaData with the label names of CSV column.
     */
    public CSVMetaData(String[] columnNames)
        throws java.lang.Exception
    {
        setNames(columnNames);
    }

    /**
     * Returns the number of columns.
     *
     * @return the number of columns
     */
    public int getColumnCount()
    {
        return mNumOfCols;
    }

    /**
     * Returns the designated column's SQL type.
     *
     * @param column column number - number of first column is 1
     * @return SQL type from java.sql.Types, or 0 if unknown
     */
    public int getColumnType(int column)
    {
        // mTypes is never assigned in this class, so this returns 0.
        if (mTypes != null && 1 <= column && column <= mNumOfCols)
        {
            return mTypes[(column - 1)];
        }
        return 0;
    }

    /**
     * Returns the designated column's SQL type.
     *
     * @param column column name
     * @return SQL type from java.sql.Types
     */
    public int getColumnType(String column)
    {
        // Integer.MAX_VALUE when no column matches. If several columns share the name, the last
        // match wins.
        int type = Integer.MAX_VALUE;
       for(int i=1;i<=getColumnCount();i++)
        {
            if(getColumnName(i).equals(column))
            {
                type = getColumnType(i);
            }
        }
        return type;
    }

    /**
     * Return the name of the specified column.
     *
     * @param column column number, starting at 1.
     * @return String column name
     */
    public String getColumnName(int column)
    {
        if (mNames != null && 1 <= column && column <= mNumOfCols)
        {
            return mNames[column - 1];
        }

        return null;
    }
}
