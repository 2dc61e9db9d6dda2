package oracle.xdo.dataengine.datasource.plugin.csv;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;

/**
 * Class to handle the CSV data.
 */

public class CSVDataSet implements DataSet {

    /**
     * CSV file.
     */
    private InputStream mCSVFile;

    /**
     * column header.
     */
    private boolean mFirstLinehasNames = false;

    /**
     * delimeter value.
     */
    private String mCSVDelimiter;

    /**
     * Accepted values for setCSVDelimiter. execute matches them case-sensitively and maps them to
     * ",", "\t", "|" and ";".
     */
    public static final String DATA_CSV_DELIMITER_TAB ="TAB";
    public static final String DATA_CSV_DELIMITER_COMMA ="COMMA";
    public static final String DATA_CSV_DELIMITER_SEMICOLON ="SEMICOLON";
    public static final String DATA_CSV_DELIMITER_PIPE ="PIPE";

    /**
     * -1 means no row limit. setNumSampleDataRows stores only positive values.
     */
    protected int m_numSampleDataRows = -1;

    public CSVDataSet()
    {
    }

    public void setSortOrder(int colIdxs, int sortType)
    {
    }

    public void setSortOrder(String columnName, int sortType)
    {
    }

    /*
     * Set the number of sample data rows.
     *
     * @param num the number of sample data rows; ignored unless positive.
     */
    public void setNumSampleDataRows(int num)
    {
        if(num > 0)
            m_numSampleDataRows = num;
    }


    /*
     * Execute the command.
     *
     * @return RowSet executed report rowset.
     */
    public RowSet execute() {
        RowSet ret = null;
        CSVMetaData rsMd;
        String csvDelimiter = null;
        String[] values;
        String csvEnc = null;
        try {
            // csvEnc starts as null, so the stream is always decoded as UTF-8.
            if (csvEnc == null || csvEnc.length() == 0) {
                csvEnc = "UTF-8";
            }

            /* check for delimiter for CSV file */
            if (DEUtil.isNull(mCSVDelimiter)) {
                csvDelimiter = ",";
            } else if (mCSVDelimiter.equals(DATA_CSV_DELIMITER_COMMA)) {
                csvDelimiter = ",";
            } else if (mCSVDelimiter.equals(DATA_CSV_DELIMITER_TAB)) {
                csvDelimiter = "\t";
            } else if (mCSVDelimiter.equals(DATA_CSV_DELIMITER_PIPE)) {
                csvDelimiter = "|";
            } else if (mCSVDelimiter.equals(DATA_CSV_DELIMITER_SEMICOLON)) {
                csvDelimiter = ";";
            } else {
                Logger.log("unknown delimiter in CSV file..." + mCSVDelimiter,
                           Logger.STATEMENT);
            }

            CSVParser csvparser =
                new CSVParser(mCSVFile, csvEnc, csvDelimiter);

            //pass on the number of sample data rows.
            csvparser.setNumSampleDataRows(m_numSampleDataRows);
            csvparser.setFirstLinehasNames(mFirstLinehasNames);

            // The first line is read before the rows are built. With a header it supplies the
            // column names and is not returned as a row. Without one it sets the column count and
            // is returned as the first row.
            values = csvparser.getLineValues();

            if (mFirstLinehasNames && values != null &&
                values.length > 0) {
                rsMd = new CSVMetaData(values);
                ret = new CSVRowSet(rsMd, csvparser, null);
            } else {
                // Columns are named from the first line's value count, so later rows with more
                // values can't be reached by name.
                rsMd = new CSVMetaData(values.length);
                ret = new CSVRowSet(rsMd, csvparser, values);
            }
        } catch (Exception e) {
            // Any failure here, including an empty input, is logged and execute returns null.
            Logger.log(e, Logger.EXCEPTION);
        }
        return ret;
    }

    public void execute(java.io.OutputStream os) {
        //Not used for CSV datasource
    }


    /*
     * Close the CSV input stream.
     */
    public void close() {
        try {
            if (mCSVFile != null) {
                IOUtil.closeInputStream(mCSVFile);
            }
        } catch (Exception e) {
            // The reference is dropped only when closing fails.
            mCSVFile = null;
            Logger.log(e, Logger.EXCEPTION);
        }

    }

    public void open() {
        // nothing to handle
    }

    /*
     * Set the connection.
     *
     * @param connection a File or an InputStream with the CSV data.
     */
    public void setConnection(Object connection) {
        try {
            if (connection instanceof File) {
                // A File is opened here and the stream is owned by this data set, which closes it
                // in close().
                mCSVFile = new FileInputStream((File)connection);
            } else {
                mCSVFile = (InputStream)connection;
            }
        } catch (Exception e) {
            Logger.log("Error while setting CSV connection...",
                       Logger.ERROR);
            close();
        }
    }

    /**
     * Set the fetch size for the rowset
     */
    public void setFetchSize(int rows) {
    }

    public void setParameter(int parameterIndex, Object x) {
    }

    public void setParameter(String name, Object x) {
    }

    /*
     * Set the CSV Delimiter.
     *
     * @param pDelimiter Delimiter value.
     */
    public void setCSVDelimiter(String pDelimiter) {
        mCSVDelimiter = pDelimiter;
    }

    public void setColumnHeader(String header) {
        // Only "true", in any case, turns the header on. Nothing here turns it back off.
        if (header.equalsIgnoreCase("true")) {
            mFirstLinehasNames = true;
        }
    }


}
