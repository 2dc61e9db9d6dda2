/*
 * Stores each added entry in mData as an array of string parts and interns every part in a string
 * pool shared by all StringPoolList instances of the same session, so equal parts point to one
 * instance. A reference count per pooled string tracks how many stored parts use it, and remove()
 * drops the string from the pool once no part uses it. The pool and count tables live in the
 * StringList session state, and each add reports the entry's byte length to the session's size
 * tracker.
 */
package oracle.xdo.dataengine.perf;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;

/**
 * String pool list implementation
 */
public class StringPoolList extends StringList {
    public static final String RCS_ID = 
        "$Header: xdo/src/oracle/xdo/dataengine/perf/StringPoolList.java /bipub_11.1.1.7.0/1 2013/09/17 10:56:40 jdoe Exp $";

    private static final String STRING_POOL_KEY = "STRING_POOL";

    private static final String REFERENCE_COUNT_KEY = "REFERENCE_COUNT";

    protected Vector mData;

    protected Hashtable mStringPool;

    protected Hashtable mReferenceCount;

    public StringPoolList() {
        mData = new Vector();
        mStringPool = (Hashtable)getSessionValue(STRING_POOL_KEY);
        mReferenceCount = (Hashtable)getSessionValue(REFERENCE_COUNT_KEY);
        m_xmlSizeTracker = (XmlSizeTracker)getSessionValue(XML_DATA_SIZE_TACKER);
    }

    /**
     * Runs during the superclass constructor; only the call that creates the session also creates
     * the empty tables, so later instances share them.
     */
    protected boolean initSessionIfNecessary() {
        if (super.initSessionIfNecessary()) {
            // Add new, empty state for this sessionID if one doesn't already
            // exist.
            putSessionValue(STRING_POOL_KEY, new Hashtable());
            putSessionValue(REFERENCE_COUNT_KEY, new Hashtable());
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * The tables belong to the session, so clearing them affects every StringPoolList in it.
     */
    public void cleanup() {
		// clear() then removeSession()
		mStringPool.clear();
		mReferenceCount.clear();
		removeSession();
    }
    
    public void add(String str) throws XMLSizeLimitException {
        String []strs = new String[1];
        strs[0] = str;

        add(strs);
        // Tracked after the string is stored, so a size limit exception leaves the entry in the
        // list; "abc" counts 3 bytes in the platform default charset.
        trackXmlSize((long)str.getBytes().length);
    }

    public void add(String elm1, String elm2, String elm3) 
               throws XMLSizeLimitException {
        String []strs = new String[3];
        strs[0] = elm1;
        strs[1] = elm2;
        strs[2] = elm3;

        add(strs);
        trackXmlSize((long)(elm1+elm2+elm3).getBytes().length);

    }

    /**
     * Rewrites the caller's array in place with pooled instances: the first "ROW" is pooled with
     * count 1, and a later equal "ROW" raises the count to 2 and is replaced by the first
     * instance. Parts must be non-null, as Hashtable rejects null keys.
     */
    public void add(String [] strs) throws XMLSizeLimitException {
        // put strs into string pool
        for (int i=0; i<strs.length; i++) {
            String pooledString = (String)mStringPool.get(strs[i]);

            if (pooledString == null) {
                pooledString = strs[i];
                mStringPool.put(pooledString, pooledString);
                mReferenceCount.put(pooledString, new Integer(1));
            }
            else {
                int count = ((Integer)mReferenceCount.get(pooledString)).intValue();
                mReferenceCount.put(pooledString, new Integer(count+1));
            }

            // replace strs[i] with the pooled string
            strs[i] = pooledString;
        }

        mData.addElement(strs);
    }

    public Vector toVector() {
        return mData;
    }

    /**
     * Requires another StringPoolList; only the array references are appended and no reference
     * counts change.
     */
    public void addAll(StringList anotherList) {
        Vector anotherVector = ((StringPoolList)anotherList).toVector();
        int anotherVectorSize = anotherVector.size();
        for (int i=0; i<anotherVectorSize; i++) {
            mData.addElement(anotherVector.elementAt(i));
        }
    }

    /**
     * Size is read once and index 0 removed each time, so every entry passes through remove() and
     * its counts.
     */
    public void removeAllElements() {
        int size = size();
        for (int i=0; i<size; i++) {
            remove(0);
        }
    }
    
    public void remove(int indexToRemove) {
        String [] dataToRemove = (String [])mData.elementAt(indexToRemove);
        mData.removeElementAt(indexToRemove);

        // remove data from string pool
        for (int i=0; i<dataToRemove.length; i++) {
            // A count of 2 becomes 1 and the string stays pooled; a count of 1 removes it from
            // both tables.
            int count = ((Integer)mReferenceCount.get(dataToRemove[i])).intValue();
            if (count == 1) {
                // last reference
                mReferenceCount.remove(dataToRemove[i]);
                mStringPool.remove(dataToRemove[i]);
            }
            else {
                mReferenceCount.put(dataToRemove[i], new Integer(count-1));
            }
        }
    }

    public int size() {
        return mData.size();
    }

    /**
     * reassmble [strPart1, strPart2, strPart3...] to string
     */
    public String reassembleStr(int index) {
        // Parts are joined in order, e.g. ["<A>", "x", "</A>"] gives "<A>x</A>".
        String [] strs = (String [])mData.elementAt(index);
        StringBuffer sb = new StringBuffer();

        for (int i=0; i<strs.length; i++) {
            sb.append(strs[i]);
        }

        return sb.toString();
    }

    public String get(int index) {
        return reassembleStr(index);
    }
}
