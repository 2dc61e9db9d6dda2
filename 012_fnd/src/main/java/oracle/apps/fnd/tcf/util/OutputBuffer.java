package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The OutputBuffer class implements methods for manipulating a
 * stream of outgoing data.
 */
public class OutputBuffer
{
    public static final String RCS_ID = "$Header: OutputBuffer.java 120.1 2005/10/18 12:35:50 editor ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

    /**
     * The OutputBuffer constructor
     */
    public OutputBuffer()
    {
        // Starts empty rather than null so append can call length() on it.
        mString = new String("");
    }

    /**
     * The OutputBuffer constructor
     */
    public OutputBuffer(String pStr)
    {
        mString = pStr;
    }

    /**
     * Append the provided string to end of the stream
     * @param pStr The string to append
     */
    public void append(String pStr)
    {
	// reduced strcpy
	int length =
	    mString.length()+pStr.length();
	// Capacity is the exact combined length, so the two appends never regrow the buffer; e.g. 3 +
	// 4 chars gives capacity 7.
	StringBuffer strbuf =
	    new StringBuffer(length);

	strbuf.append(mString).append(pStr);

        mString = strbuf.toString();
    }

    /**
     * Returns the contents of the string stream
     * @return the string contained by this stream
     */
    public String toString()
    {
        return mString;
    }

    /**
     * Main data store for the OutputBuffer
     */
    protected String mString;
};
