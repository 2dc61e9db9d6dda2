package oracle.xdo.dataengine.perf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.util.DEUtil;

/**
 * This class represents an object of ScalableStringList, that is used to process and manage the xml data with scalablity dynamically.
 * ScalableStringList Class Fields:
 * private static final String TMP_FILE_NAME_KEY
 * private static final String TMP_FILE_KEY
 * 
 * protected Vector mIndex
 * protected String mTmpFileName
 * protected RandomAccessFile mTmpFile = (RandomAccessFile) getSessionValue(TMP_FILE_KEY);
 * */
public class ScalableStringList extends StringList
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/perf/ScalableStringList.java /bipub_11.1.1.7.0/1 2013/09/17 10:56:40 rroe Exp $";
    
    private static final String TMP_FILE_NAME_KEY = "TMP_FILE_NAME";
    private static final String TMP_FILE_KEY = "TMP_FILE";
    
    /**
     * Long offsets of records in the temp file, in list order; the list's size and positions are
     * those of this Vector.
     */
    protected Vector mIndex = new Vector();
    protected String mTmpFileName;
    /**
     * Read from the session at construction; it is null unless initSessionIfNecessary ran earlier
     * in the session.
     */
    protected RandomAccessFile mTmpFile = (RandomAccessFile) getSessionValue(TMP_FILE_KEY);
    
    /**
     * ScalableStringList Constructor method. Initialize mTmpFileName and m_xmlSizeTracker with values from session.
     * */
    public ScalableStringList()
    {
        mTmpFileName = (String) getSessionValue(TMP_FILE_NAME_KEY);
        m_xmlSizeTracker = (XmlSizeTracker) getSessionValue("XML_DATA_SIZE_TACKER");
    }

    /**
     * Initialize the Session.
     * @return boolean - returns the session initializing status
     */
    public boolean initSessionIfNecessary()
    {
        if (super.initSessionIfNecessary())
        {
            try
            {
                // Opens a temp file only when the superclass reports a new session. Returns false
                // in any other case, or if the file cannot be opened.
                String tmpFileName = DEUtil.getXDOTempFile();
                RandomAccessFile tmpFile = new RandomAccessFile(tmpFileName, "rw");
                
                putSessionValue(TMP_FILE_NAME_KEY, tmpFileName);
                putSessionValue(TMP_FILE_KEY, tmpFile);
                return true;
            }
            catch (Exception e)
            {
                Logger.log(e);
            }
        }
        return false;
    }

    /**
     * Clean up the data held in temporary file.
     */
    public void cleanup()
    {
        try
        {
            mTmpFile.close();
            boolean s = (new File(mTmpFileName)).delete();
            if (!s)
            {
                // A failed delete is only logged, and the session is still removed.
                Logger.log("Warring!!!! Got Error deleting tmp file: ", 3);
            }
            removeSession();
        }
        catch (IOException ex)
        {
			Logger.log(ex, Logger.EXCEPTION);
        }
    }
    
    /**
     * This method is to get the indexed list of Data.
     * @return Vector - returns an index vector
     * */
    public Vector getIndex()
    {
        return mIndex;
    }
    
    /**
     * This method adds the input string data into the temporary file and adds reference of the data to periodic index vector.
     * @param str - String value that to be added to temporary file.
     * @throws XMLSizeLimitException - if the string length exceeds the limit, fatal exception is thrown.
     * */
    public void add(String str) throws XMLSizeLimitException
    {
        try
        {
            // Size tracking comes first, so a string over the limit throws before anything is
            // written or indexed. It counts bytes in the platform default charset, which can
            // differ from the UTF-8 count stored.
            trackXmlSize(str.getBytes().length);            
            // Append at end of file, because get seeks the shared file pointer elsewhere.
            mTmpFile.seek(mTmpFile.length());
            long filePtr = mTmpFile.getFilePointer();
            
            // add to tmp file
            byte[] charBytes = str.getBytes("UTF-8");
            int length = charBytes.length;
            // Record layout: writeUTF of the UTF-8 byte count as decimal text, then the bytes.
            // "abc" gives 00 01 '3' followed by 3 bytes.
            mTmpFile.writeUTF(String.valueOf(charBytes.length));  // Write out the length
            mTmpFile.write(charBytes, 0, length);            
            
            mIndex.addElement(new Long(filePtr));
        }
        catch (IOException ex)
        {
        	Logger.log(ex);
        	throw new RuntimeException(ex);
        }
    }
    
    /**
     * This method merges all parameters and call add function to insert into temporary file.
     * @param prefix - String value that to be added to temporary file.
     * @param body - String value that to be added to temporary file.
     * @param suffix - String value that to be added to temporary file.
     * @throws XMLSizeLimitException - if the string length exceeds the limit, fatal exception is thrown.
     * */
    public void add(String prefix, String body, String suffix) throws XMLSizeLimitException
    {
        trackXmlSize((prefix + body + suffix).getBytes().length); 
        add(prefix + body + suffix);
    }

    /**
     * This method adds all elements from another instance of ScalableStringList to the current listed.
     * @param anotherList - An instance of ScalableStringList whose values are to be added to current list.
     * @throws XMLSizeLimitException - if the string length exceeds the limit, fatal exception is thrown.
     * */
    public void addAll(StringList anotherList) throws XMLSizeLimitException
    {
        // The other list must be a ScalableStringList or the cast throws ClassCastException. Only
        // offsets are copied, so its records must live in this list's temp file, which both lists
        // read from the same session key.
        Vector otherIndices = ((ScalableStringList)anotherList).getIndex();
        int size = otherIndices.size();
        for (int i = 0; i < size; i++)
        {
            mIndex.addElement(otherIndices.elementAt(i));
        }
        otherIndices = new Vector();
    }

    /**
     * This method removes all elementes of current list object.
     * */
    public void removeAllElements()
    {
        // Only offsets are dropped; the bytes stay in the temp file until cleanup deletes it.
        int size = size();
        for (int i = 0; i < size; i++)
        {
            remove(0);
        }
    }
    
    /**
     * This method removes element specified by index from current list object.
     * @param indexToRemove - Index of the element to be removed.
     * */
    public void remove(int indexToRemove)
    {
        // Throws ArrayIndexOutOfBoundsException outside 0..size()-1.
        mIndex.removeElementAt(indexToRemove);
    }
    
    /**
     * This method delivers Size of element of the current list.
     * @return the Size.
     */
    public int size()
    {
        return mIndex.size();
    }    
    
    /**
     * This method delivers the string data of specified location(index) in the current list.
     * @param index - Index of the element whose string value to retrieve.
     * @return the String of given index in current list.
     * */
    public String get(int index)
    {       
        try
        {
            // Reads back the layout written by add: a decimal length via readUTF, then that many
            // UTF-8 bytes. An IOException is logged and null returned.
            long filePtr = ((Long)mIndex.elementAt(index)).longValue();
            mTmpFile.seek(filePtr);
            
            String byteLenStr = mTmpFile.readUTF();
            int byteLength = Integer.parseInt(byteLenStr);
            byte[] byteArray = new byte[byteLength];
            mTmpFile.readFully(byteArray);
            return new String(byteArray  , "UTF-8");                        
        }
        catch (IOException ex)
        {
        	Logger.log(ex);
        }
        return null;
    }
}
