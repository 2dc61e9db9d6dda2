package oracle.xdo.servlet.data.server;

import java.util.Hashtable;
import java.util.Vector;

/**
 * BaseCommand provides basic inplementation of Commnad.
 *
 */
public class BaseCommand implements Command
{

    /**
     * Holds output data meta information.
     */
    private Vector m_outMetaData = new Vector(5);
    
    /**
     * Hold parameters.
     */
    private Hashtable m_parameters = new Hashtable(5);

    /**
     * Registers output meta data
     * @param pos output data position (index)
     * @param dataType output data type
     * @param key output data unique key, it can be null.
     */
    public void registerOutData(int pos, int dataType, String key)
    {
        // Entries are appended, so the index used by the getters is the registration order, not
        // pos. Example: registering positions 3 then 1 gives index 0 -> 3 and index 1 -> 1.
        m_outMetaData.add(new MetaData(pos, dataType, key));
    }

    /**
     * Gets output data position by given index.
     * @param index output data index
     * @return output data position
     */
    public int getOutDataPosition(int index)
    {

        // Integer.MIN_VALUE past the last registered entry is how PLSQLCall finds the end of the
        // output list.
        if(index >= m_outMetaData.size() || index < 0)
        {
            return Integer.MIN_VALUE;
        }

        MetaData m = ((MetaData)m_outMetaData.get(index));
        if(m != null)
        {
            return m.m_position;
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Gets output data type by give index.
     * @param index output data index
     * @return data type, Integer.MIN_VALUE if unspecified
     */
    public int getOutDataType(int index)
    {
        // Same bounds rule as getOutDataPosition; a negative index also gives Integer.MIN_VALUE.
        if(index >= m_outMetaData.size() || index < 0)
        {
            return Integer.MIN_VALUE;
        }

        MetaData m = ((MetaData)m_outMetaData.get(index));
        if(m != null)
        {
            return m.m_type;
        }
        
        return Integer.MIN_VALUE;
    }

    /**
     * Gets output data unique key by given index
     * @param index output data index
     * @return output data unique key, it maybe null, it depends on implementation.
     */
    public String getOutDataKey(int index)
    {
        if(index >= m_outMetaData.size() || index < 0)
        {
            return null;
        }

        MetaData m = ((MetaData)m_outMetaData.get(index));
        if(m != null)
        {
            return m.m_key;
        }
        
        return null;
    }

    /**
     * Get output data or parameter by given key
     * @param name output data or parameter key
     * @return output data or parameter pointer
     */
    public Object getParameter(String name)
    {
        if(name == null)
        {
            return null;
        }

        return m_parameters.get(name);
    }

    /**
     * Register parameter for command execution
     * @param parameter created object
     * @param name output data or parameter key
     */
    public void setParameter(String name, Object parameter)
    {
        // Null values are ignored because Hashtable rejects them, so an earlier value under the
        // same name stays. A null name with a non-null value makes Hashtable throw
        // NullPointerException.
        if(parameter != null)
        {
            m_parameters.put(name, parameter);
        }
    }

    /**
     * Output meta data
     */
    protected class MetaData
    {
        int m_position;
        int m_type;
        String m_key;

        /**
         * Constructor
         * @param position output data position
         * @param type data type
         * @param key data unique key
         */
        MetaData(int position, int type, String key)
        {
            m_position = position;
            m_type = type;
            m_key = key;
        }
    }

}
