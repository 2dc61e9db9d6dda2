/*
 * Reads delimited text from a stream and splits each line into string values. getLineValues takes
 * the next non-blank line from getLine, which strips a leading UTF-8 byte order mark on the first
 * read and enforces the optional sample-row limit, then hands it to parseLine. A null result marks
 * the end of data. setNumSampleDataRows and setFirstLinehasNames must be called before the first
 * read so the row count starts right.
 */
package oracle.xdo.dataengine.datasource.plugin.csv;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;

public class CSVParser {
    protected static final String s_tablDelimiter = "\t";
    /**
     * Cleared after the first read so the byte order mark check runs only once.
     */
    protected boolean m_firstLine = true;

    /**
     * Limit on data rows returned; stays -1, meaning no limit, unless a positive value is set.
     */
    protected int m_numSampleDataRows = -1;
    /**
     * Data rows returned so far, counted only while a limit is set; the header line is not
     * counted.
     */
    protected int m_rowCount = 0;
    /**
     * Every line returned by getLine, header included; used to tell the header apart from data
     * rows.
     */
    protected int m_currentRowNum = 0;


    /**
     * has first row as header.
     */
    private boolean mFirstLinehasNames = false;

    /**
     * Delimeter.
     */
    private String mDelimiter;

    private String mQualifier = "\"";

    /**
     * BufferedReader to the CSV File.
     */
    protected BufferedReader mReader;

    /**
     * ArrayList to holds the data
     */
    protected List mValueArrayList = new ArrayList();

    /*
     * Line read from CSV File.
     */
    protected String mLine = null;

    public CSVParser() {

    }

    /*
     * Constructor.
     */
    public CSVParser(InputStream in, String enc,
                     String csvDelimiter) throws Exception {
        mReader = new BufferedReader(new InputStreamReader(in, enc));
        mDelimiter = csvDelimiter;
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

    public void setFirstLinehasNames(boolean flag) {
        mFirstLinehasNames = flag;
    }

    /*
     * Parse the line.
     *
     * @param line String
     */
    public String[] parseLine(String line) throws Exception {
        // The list is shared across calls, so it is cleared before each line.
        mValueArrayList.clear();
        String[] values = null;
        String value = null;
        boolean wasDelimiter = false;
        String prevToken = null;
        String tok = null;

        if (line != null) {
            // Delimiters come back as tokens of their own so an empty field shows up as two
            // delimiters in a row.
            StringTokenizer st = new StringTokenizer(line, mDelimiter, true);
            try {
                while (st.hasMoreTokens()) {
                    // Tab tokens are not trimmed because trimming would turn a tab delimiter token
                    // into an empty string.
                    if (this.mDelimiter.equals(s_tablDelimiter)) {
                       tok = st.nextToken();
                   } else {
                       tok = st.nextToken().trim();
                   }
                    boolean quoteClosed;

                    // A value that opens with a quote but does not close it was split at a
                    // delimiter inside the quotes, so following tokens, delimiters included, are
                    // appended until one ends with a quote; for the line "a,b" the tokens "a then
                    // , then b" are joined and the outer quotes removed, giving a,b.
                    if ((tok.startsWith(mQualifier)) &&
                                !tok.trim().endsWith(mQualifier)) {
                        quoteClosed = false;
                        while (!quoteClosed) {
                                      tok = tok + st.nextToken();

                                      if (tok.trim().endsWith(mQualifier)) {
                                        quoteClosed = true;
                                      }

                                      continue;
                                    }

                        tok = tok.substring(1, tok.length() -
                                      1);
                    }

                    // A value wrapped in quotes within one token loses its outer quotes here.
                    if ((tok.startsWith(mQualifier)) &&
                                (tok.trim().endsWith(mQualifier))) {
                       tok = tok.substring(1, tok.length() -
                                      1);
                    }

                    // A delimiter token adds nothing by itself; it yields an empty value only when
                    // it follows another delimiter or starts the line, so "x,,y" gives x, empty, y
                    // and ",x" gives empty, x, while "x," adds no trailing empty value.
                    if (tok.equals(mDelimiter)) {
                        wasDelimiter = true;
                        value = null;
                    } else {

                        value = tok;
                        wasDelimiter = false;
                    }
                    if (tok.equals(mDelimiter) && prevToken != null &&
                        prevToken.equals(mDelimiter)) {
                        value = "";
                        wasDelimiter = false;
                    } else if (tok.equals(mDelimiter) && prevToken == null) {
                        value = "";
                        wasDelimiter = false;
                    }
                    if (value != null && !wasDelimiter) {
                           mValueArrayList.add(value);
                           wasDelimiter = false;
                       }
                    prevToken = tok;
                }
            } catch (Exception e) {
                Logger.log("Error while parsing CSV file ..." +
                               "\n CSV File is either corrupted or having invalid data." +
                           "\n" + line +
                           "\n Fix: open csv file with  notepad and make sure that each line is properly terminated with line terminator enter(\\n )" +
                           "\n and column values are separated with delimiter(" +
                           this.mDelimiter + ")" + "\n Exception:" + e,
                           Logger.ERROR);
                // Any parse failure, including a quote that never closes, reaches the caller as a
                // DataAccessException after the line is logged.
                throw new DataAccessException(e);
            }

            // Leaves null for a null or empty line, which callers treat as end of data.
            if (mValueArrayList.size() > 0) {
                String[] ret = new String[mValueArrayList.size()];
                values = (String[])mValueArrayList.toArray(ret);
            }
        }
        return values;
    }

    /*
     * Check for the empty of line.
     *
     * @param lineStr String
     */
    public boolean emptyOfLine(String lineStr) {
        if ("".equals(lineStr)) {
            return true;
        }
        return false;
    }

    /**
     * generic getLine method
     */
    protected String getLine() throws Exception {
        // Once the limit is reached an empty string is returned, which parseLine turns into null
        // so the row set stops.
        if(m_numSampleDataRows > 0 && m_rowCount == m_numSampleDataRows)
            return "";

        String line = mReader.readLine();
        if (m_firstLine) {

            // The decoded line is encoded back to UTF-8 so a leading byte order mark appears as
            // its three bytes and can be cut off.
            byte[] buf = line.getBytes("UTF-8");
            int offset = getBOMIndex(line.getBytes("UTF-8"));
            if (offset != 0) {

                line = new String(buf, offset, buf.length - offset, "UTF-8");
            }

            m_firstLine = false;
        }

        // Blank lines are skipped; null at end of stream ends the loop and is passed on.
        while (emptyOfLine(line)) { // If the line is empty
            line = mReader.readLine();
        }

        // count data rows, skipping the header line if there is one
        m_currentRowNum++;
        // With a header and a limit of 2, the header leaves the count at 0 and the next two lines
        // raise it to 2, so the header plus two data rows are returned.
        if(m_numSampleDataRows > 0 &&
           ((mFirstLinehasNames && m_currentRowNum > 1) ||
            !mFirstLinehasNames) )
            m_rowCount++;

        return line;
    }

    /*
     * Reads the lines
     */
    public String[] getLineValues() throws Exception {
        try {
            String line = getLine();
            String[] lineValues = parseLine(line);
            return lineValues;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    void dispose() {
        try {
            if (mReader != null) {
                mReader.close();
            }
        } catch (Exception e) {
            mReader = null;
            Logger.log(e);
        }
    }

    public static void main(String[] args) {
        CSVParser csv = new CSVParser();
        csv.mDelimiter = "\t";
        try {
            String[] val =
                csv.parseLine("OFFICE_KEY\tOFFICE_DSC\tCOMPANY\tORGANIZATION\tDEPARTMENT\tSEQUENCE\tADDRESS_KEY\tCOMPANY_KEY\tORG_KEY\tDEPT_KEY\n");
            for (String s : val) {
                System.out.println("Column:" + s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 3 when the bytes start with the UTF-8 byte order mark EF BB BF, otherwise 0.
     */
    public static int getBOMIndex(byte b[]) {
        int n = 0;
        if (b.length >= 3 && (b[0] == (byte)0XEF) && (b[1] == (byte)0XBB) &&
            (b[2] == (byte)0XBF)) {
            n = 3;
        }
        return n;
    }
}
