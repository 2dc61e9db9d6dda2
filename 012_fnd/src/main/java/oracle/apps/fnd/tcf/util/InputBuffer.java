package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The InputBuffer class implements methods for manipulating a
  * stream of incoming data.
 */
public class InputBuffer
{
    /**
     * Reads forward from mIndex; appends add unread data without moving the index.
     */
    public static final String RCS_ID = "$Header: InputBuffer.java 120.0 2005/05/07 11:12:48 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

    /**
     * The InputBuffer constructor
     */
    public InputBuffer()
    {
        mString = new String("");
        mIndex = 0;
    }

    /**
     * The InputBuffer constructor
     */
    public InputBuffer(String pStr)
    {
        mString = pStr;
        mIndex = 0;
    }

    /**
     * Append the provided string to end of the stream
     * @param pStr The string to append
     */
    public void append(String pStr)
    {
        mString = mString + pStr;
    }

    /**
     * Return the index currently being read from in the stream
     * @return the index being read from
     */
    public int getIndex()
    {
        return mIndex;
    }

    /**
     * Start reading from a new index in the string.
     * @param pIdx the new index to read from
     * @return the index being read from or -1 if out of bounds
     */
    public int setIndex(int pIdx)
    {
        // An index equal to the length is accepted and means fully read. On -1 the index is left
        // unchanged.
        if (pIdx > mString.length())
            return -1;

        mIndex = pIdx;
        return mIndex;
    }

    /**
     * Returns the total length of the string
     * @return the length if available otherwise, 0
     */
    public int length()
    {
        if (mString != null)
            return mString.length();

        return 0;
    }

    /**
     * Move the current index forward by pIdx
     * @param pIdx the number of characters to advance
     * @return the new index position, or -1 if out of bounds
     */
    public int advanceIndex(int pIdx)
    {
        // Example: length 5, index 3. Advancing by 2 gives 5; advancing by 3 returns -1 and keeps
        // 3.
        if ((pIdx+mIndex) > mString.length())
            return -1;

        mIndex = pIdx+mIndex;
        return mIndex;
    }

    /**
     * Is there more to read in the string?
     * @return true if this stream has not yet been fully read
     */
    public boolean moreItems()
    {
        boolean bRet;
        
        bRet = (mIndex < length()) ? true : false;
        
        return bRet;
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
     * Returns offset to first instance of pattern
     * @return offset from index to pattern match, or -1.
     */
    public int indexOf(String pPattern)
    {
        // The offset is relative to mIndex. In "abcabc" at index 2, "a" is found at 3 and gives 1.
        // A miss gives -1 minus mIndex, which is negative, so it returns -1.
        int Offset = mString.indexOf(pPattern, mIndex) - mIndex;
        if (Offset < 0)
            return -1;

        return Offset;
    }

    /**
     * Deliver the next pNumChars numbers of characters to the caller
     * @param pNumChars number of characters to deliver
     * @return the next pNumChars in a string.
     */
    public String readTo(int pNumChars)
    {
        String RetVal;
        
        // substring throws if fewer than pNumChars remain, so the index only advances after a
        // successful read.
        RetVal = mString.substring(mIndex, mIndex + pNumChars);
        advanceIndex(pNumChars);
        
        return RetVal;
    }

    /**
     * Reset and prepare for new data
     */
    public void reset()
    {
        mString = new String("");
        mIndex = 0;
    }

    /**
     * Main data store for the InputBuffer
     */
    protected String mString;
    
    /**
     * Current index for readTo(int)
     */
    protected int mIndex;
};
