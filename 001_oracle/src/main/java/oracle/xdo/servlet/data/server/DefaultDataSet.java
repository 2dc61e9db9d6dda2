package oracle.xdo.servlet.data.server;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.servlet.data.DataException;

/**
 * DefaultDataSet is a straight forward implementation of a data set.
 *
 */
public class DefaultDataSet implements DataSet
{

    /**
     * Key-Object hashtable
     */
    protected Hashtable m_keyToObjects;

    /**
     * Array-like index data storage.
     */
    protected Vector m_indexedList;

    /**
     * Time stamp of the fetch in millisecond
     */
    protected long m_timestampInMillis;

    /**
     * Fetch time cost in millisecond
     */
    protected long m_timeCostInMillis;

    /**
     * Constructor
     */
    public DefaultDataSet()
    {
        // Both views start empty; set() decides which of them receives each value.
        m_keyToObjects = new Hashtable();
        m_indexedList = new Vector();
    }

    /**
     * Constructor
     * @param intialSize the initial size of data storage
     */
    public DefaultDataSet(int intialSize)
    {
        // intialSize is only a starting capacity; both stores still grow on demand.
        m_keyToObjects = new Hashtable(intialSize);
        m_indexedList = new Vector(intialSize);
    }

    /**
     * Get boolean value from the data set at certain offset.
     * @param offset data offset
     * @throws DataException if the data offset is out of data set bound.
     */
    public boolean getBoolean(int offset)
        throws DataException
    {
        Object o = get(offset);
        // A null slot also fails the instanceof test, so an unset offset inside the list reports a
        // type mismatch rather than a missing value.
        if(o instanceof Boolean)
        {
            return ((Boolean)o).booleanValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get boolean value in data set by giving key
     * @param key data key
     * @throws DataException if the requested data does not matched with existing data type
     */
    public boolean getBoolean(String key)
        throws DataException
    {
        // A missing key also fails the instanceof test and is reported as a type mismatch.
        Object o = m_keyToObjects.get(key);
        if(o instanceof Boolean)
        {
            return ((Boolean)o).booleanValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get date value from the data set at certain offset.
     * @param offset data offset
     * @throws DataException if the data offset is out of data set bound.
     */
    public Date getDate(int offset)
        throws DataException
    {
        Object o = get(offset);
        if(o instanceof Date)
        {
            return (Date)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get date value in data set by giving key
     * @param key data key
     * @throws DataException if the requested data does not matched with existing data type
     */
    public Date getDate(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);
        if(o instanceof Date)
        {
            return (Date)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get float value from the data set at certain offset.
     * @param offset data offset
     * @throws DataException if the data offset is out of data set bound.
     */
    public float getFloat(int offset)
        throws DataException
    {
        Object o = get(offset);
        if(o instanceof Float)
        {
            return ((Float)o).floatValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get float value in data set by giving key
     * @param key data key
     * @throws DataException if the requested data does not matched with existing data type
     */
    public float getFloat(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);
        if(o instanceof Float)
        {
            return ((Float)o).floatValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get integer value from the data set at certain offset.
     * @param offset data offset
     * @throws DataException if the data offset is out of data set bound.
     */
    public int getInt(int offset)
        throws DataException
    {
        Object o = get(offset);
        if(o instanceof Integer)
        {
            return ((Integer)o).intValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get integer value in data set by giving key
     * @param key data key
     * @throws DataException if the requested data does not matched with existing data type
     */
    public int getInt(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);
        if(o instanceof Integer)
        {
            return ((Integer)o).intValue();
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get other data set from this data set at certain offset.
     * @param offset data offset
     * @throws DataException if the sub data set is used for other things.
     */
    public DataSet getDataSet(int offset)
        throws DataException
    {
        Object o = get(offset);
        // Any DataSet implementation passes, so a nested set need not be a DefaultDataSet.
        if(o instanceof DataSet)
        {
            return (DataSet)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get other data set from this data set by given key
     * @param key data key
     * @throws DataException if the sub data set is used for other things.
     */
    public DataSet getDataSet(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);
        if(o instanceof DataSet)
        {
            return (DataSet)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get String from this data set at certain offset.
     * @param offset data offset
     * @throws DataException if data offset is out of data set bound. 
     * @throws DataException if the data type does not matched with the what is wanted.
     */
    public String getString(int offset)
        throws DataException
    {
        Object o = get(offset);
        if(o instanceof String)
        {
            return (String)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get String from this data set by given key
     * @param key data key
     * @throws DataException if no data is associated with the key or
     *         the data type does not matched with the what is wanted.
     */
    public String getString(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);

        // Checked before the type test so that a missing key gets its own message; the other keyed
        // getters report it as a type mismatch.
        if(o == null)
        {
            throw new DataException("Object key not found: " + key);
        }

        if(o instanceof String)
        {
            return (String)o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get String array from this data set at certain offset.
     * @param offset data offset
     * @throws DataException if data offset is out of data set bound.
     * @throws DataException if the data type does not matched with the what is wanted.
     */
    public String[] getStringArray(int offset)
        throws DataException
    {
        Object o = get(offset);

        if(o instanceof String[])
        {
            return (String[])o;
        }

        throw new DataException("Requested data type does not match with existing data type");
    }

    /**
     * Get String array from this data set by given key.
     * @param key data key
     * @throws DataException if the data type does not matched with the what is wanted.
     */
    public String[] getStringArray(String key)
        throws DataException
    {
        Object o = m_keyToObjects.get(key);

        if(o instanceof String[])
        {
            return (String[])o;
        }

        throw new DataException("Requested data type does not match with existing data type: " + key);
    }

    /**
     * Get time stamp of the fetch in millisecond
     */
    public long getTimestampInMillis()
    {
        return m_timestampInMillis;
    }

    /**
     * Get fetch time cost in millisecond
     */
    public long getTimeCostInMillis()
    {
        return m_timeCostInMillis;
    }

    /**
     * Set data value by given offset and key
     * @param index data offset, if less than zero, the key will be used instead.
     * @param key data key, if it is null, the offset will be used instead. If both offset and key are valid values, they both used for saving data.
     * @param o data object
     */
    public void set(int index, String key, Object o)
    {
        // A negative index skips indexed storage. An output registered at position
        // Integer.MIN_VALUE is therefore stored by key only.
        if(index >= 0)
        {
            if(index >= m_indexedList.size())
            {
                // Grows the list with null padding so the slot exists. Example: set(3, ...) on an
                // empty list makes size 4 with slots 0 to 2 null.
                m_indexedList.setSize(index+1);
            }
            // A null object still overwrites whatever the slot held.
            m_indexedList.set(index, o);
        }

        // Hashtable rejects null values, so a null object is never stored by key; an earlier value
        // under that key stays in place.
        if(key != null && o != null)
        {
            m_keyToObjects.put(key, o);
        }
    }

    /**
     * Set fetch time stamp in millisecond
     * @param timestamp time stamp in UTC time format in millisecond.
     */
    public void setTimestampInMillis(long timestamp)
    {
        m_timestampInMillis = timestamp;
    }

    /**
     * Set time cost in millisecond
     * @param timeCost fetch time cost in millisecond
     */
    public void setTimeCostInMillis(long timeCost)
    {
        m_timeCostInMillis = timeCost;
    }

    /**
     * Retrive data by given offset
     * @param offset data offset
     * @throws DataException if the offset is out of bound
     */
    private Object get(int offset)
        throws DataException
    {
        // An offset at or past the list size raises DataException; a slot inside the list may
        // still hold null.
        if(offset < m_indexedList.size())
        {
            return m_indexedList.get(offset);
        }

        throw new DataException("Data set index out of bound");
    }

}
