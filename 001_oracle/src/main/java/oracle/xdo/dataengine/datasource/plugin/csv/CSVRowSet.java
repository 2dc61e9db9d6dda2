/*
 * Forward-only cursor over the rows a CSVParser yields, with column names taken from CSVMetaData.
 * When the data set has already read a first line that was not a header, that line is handed in
 * and returned by the first next() before the parser is read again. Values come back as strings,
 * with empty ones turned into null.
 */
package oracle.xdo.dataengine.datasource.plugin.csv;

import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

/**
 * Row Set class for CSV data.
 */
public class CSVRowSet implements RowSet

{
    /**
     * CSV Parser.
     */
    protected CSVParser mParser = null;

    /**
     * Line read ahead by the caller; null after the first next() or when the first line was a
     * header.
     */
    protected String[] mFirstLineValues = null;

    /**
     * Line Values.
     */
    protected String[] mLineValues = null;

    /**
     * Whether the last column read was out of range.
     */
    protected boolean mWasNull = true;

    /**
     * Row Set MetaData.
     */
    protected CSVMetaData mMetaData = null;

   public CSVRowSet(CSVMetaData md, CSVParser parser, String[] firstLineValues)
        throws java.lang.Exception
    {
        mMetaData = md;
        mParser = parser;
        mFirstLineValues = firstLineValues;
    }

    /**
     * Check the next record in CSV data.
     */
    public boolean next() throws DataAccessException {
        try {
            if (mParser == null) {
                return false;
            }
            if (mFirstLineValues != null) {
                mLineValues = mFirstLineValues;
                mFirstLineValues = null;

                return true;
            } else {
                mLineValues = mParser.getLineValues();

                // A null from the parser means the stream ended or the sample limit was reached.
                if (mLineValues == null) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            throw new DataAccessException(e.toString());
        }
    }


    /**
     * Return the string for the specified column index.
     *
     * @param columnIndex column number, starting at 1
     * @return the value, or null if it is empty or the index is out of range
     */
    public String getString(int columnIndex) {
        String ret = null;

            // Column indexes start at 1; the -1 that getColumnIndex returns for an unknown name
            // falls outside the range and gives null with mWasNull set.
            if (mLineValues != null && 1 <= columnIndex && columnIndex <= mLineValues.length) {
                ret = mLineValues[(columnIndex -1)];

                // An empty field reads as null but leaves mWasNull false, since the column exists.
                if (ret != null && ret.equals("")){
                    ret = null;
                }

               mWasNull = false;
    } else {
            mWasNull = true;
        }
        return ret;
    }


    public Object getObject(int columnIndex) {
        return getString(columnIndex);
    }

    public Object getObject(String columnName) {
        return getString(getColumnIndex(columnName));
    }


    public int getColumnCount()
    {
        return mMetaData.getColumnCount();
    }

    public int getColumnIndex(String columnName) {
        int idx = -1;
        // Returns the first column whose name matches, or -1 when none does.
        for (int j = 1; j <= getColumnCount(); j ++) {
            if (columnName.equals(getColumnName(j))) {
                idx = j;
                break;
            }
        }
        return idx;
    }

    public String getColumnName(int column)
    {
        return mMetaData.getColumnName(column);
    }

    public String getData()
    {
        return null;
    }

    public MetaData getMetaData()
    {
        return mMetaData;
    }

    public void close()
    {
        mParser.dispose();
    }

    public String getString(String columnName)
    {
        return getString(getColumnIndex(columnName));
    }
}
