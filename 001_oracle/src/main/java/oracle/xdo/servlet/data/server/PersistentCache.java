/*
 * Keeps a bounded, synchronized table of Entry objects, each backed by a file holding a cached
 * data set. The size limit comes from CACHE_SIZE_LIMIT (default 10000) and the expiry from
 * CACHE_EXPIRATION in minutes (default 30). get drops entries whose file is gone, unreadable or
 * older than their timeout, deleting expired files. put replaces an existing entry, deleting its
 * old file, and when the table is full evicts up to five random entries first. createNewEntry only
 * makes a file-backed Entry; the caller must pass it to put for it to be tracked.
 */
package oracle.xdo.servlet.data.server;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;

/**
 * PersistentCache provides a data buffering implementation. It allows
 * registered data set to be saved to secondary storage.
 *
 */
public class PersistentCache implements Cache
{
    /**
     * Default expiry in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private long m_cacheTimeout = 30 * 60 * 1000; //30 minutes
    private int m_cacheLimit = 10000;
    private Random m_random = new Random(System.currentTimeMillis());

    /**
     * Key-Object Hashtable
     */
    private Hashtable m_dataSets;

    /**
     * Constructor
     */
    public PersistentCache()
    {
        /* Load Cache size limit */
        String size = GlobalContext.getProperty("CACHE_SIZE_LIMIT");
        try
        {
            if(size != null)
            {
                m_cacheLimit = Integer.parseInt(size);
                // Zero or negative limits fall back to the default, so capacity is always
                // positive.
                if(m_cacheLimit <= 0)
                {
                    m_cacheLimit = 10000;
                }
            }
        }
        catch(NumberFormatException nfe)
        {
            Logger.log(nfe, Logger.EXCEPTION);
            m_cacheLimit = 10000;
        }

        /* Load cache hashtable */
        m_dataSets = new Hashtable(m_cacheLimit);


        /* Load cache expiration time */
        String timeout = GlobalContext.getProperty("CACHE_EXPIRATION");
        try
        {
            if(timeout != null)
            {
                // Minutes are converted with a long factor, so "45" gives 2,700,000 ms without int
                // overflow. The value is not range-checked: with 0, every get finds its entry
                // expired.
                m_cacheTimeout = Integer.parseInt(timeout) * 60L * 1000;
            }
        }
        catch(NumberFormatException nfe)
        {
            Logger.log(nfe, Logger.EXCEPTION);
            m_cacheTimeout = 30 * 60 * 1000; //30 minutes
        }
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#clean()
     */
    public synchronized void clean()
    {
        if(m_dataSets != null)
        {
            Enumeration e = m_dataSets.keys();
            while(e.hasMoreElements())
            {
                Object key = e.nextElement();
                Entry ent = (Entry)m_dataSets.get(key);
                if(ent != null && ent.m_data != null)
                {
                    // Only files that exist and are writable are deleted, but every entry is
                    // dropped from the table regardless.
                    if(ent.m_data.exists() && ent.m_data.canWrite())
                    {
                        ent.m_data.delete();
                    }
                }
            }
            m_dataSets.clear();
        }
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#get(java.lang.Object)
     */
    public synchronized Entry get(Object key)
    {
        Entry e = ((Entry)m_dataSets.get(key));
        /* Return null if no such entry found */
        if(e == null || e.m_data == null)
        {
            return null;
        }

        /* Check if the associated file exists */
        if(!e.m_data.exists() || !e.m_data.canRead()) 
        {
            // The entry is dropped from the table without a delete attempt, since its file is
            // missing or unreadable.
            m_dataSets.remove(key);
            return null;
        }


        /* Loading time out value */
        String timeOutStr = e.getProperty("TIME_OUT");
        long timeOut;

        /* Check if the data expired */
        if(timeOutStr == null || timeOutStr.length() <= 0)
        {
            timeOut = m_cacheTimeout;
        }
        else
        {
            try
            {
                // A per-entry TIME_OUT property is read directly as milliseconds, unlike
                // CACHE_EXPIRATION, which is in minutes; an unparsable value falls back to the
                // cache default.
                timeOut = Long.parseLong(timeOutStr);
            }
            catch(NumberFormatException nfe)
            {
                Logger.log(nfe, Logger.EXCEPTION);
                timeOut = m_cacheTimeout;
            }
        }

        /* Delet the data file if it is expired */
        if((System.currentTimeMillis() - e.m_data.lastModified())
            >= timeOut)
        {
            // Age is measured from the file's last modification. For example, with 1,800,000 ms a
            // file touched 31 minutes ago is 1,860,000 ms old, so it is deleted if writable and
            // the entry removed.
            if(e.m_data.canWrite())
            {
                e.m_data.delete();
            }
            m_dataSets.remove(key);

            return null;
        }

        return e;
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#put(java.lang.Object, oracle.xdo.servlet.data.server.Entry)
     */
    public synchronized void put(Object key, Entry data)
    {
        if(key != null && data != null)
        {
            // Replacing a key deletes the old entry's file first; eviction is only considered when
            // the key is new.
            if(m_dataSets.containsKey(key))
            {
                Entry e = (Entry)m_dataSets.get(key);
                if(e != null && e.m_data != null)
                {
                    if(e.m_data.exists() && e.m_data.canWrite())
                    {
                        e.m_data.delete();
                    }
                }
                m_dataSets.remove(key);
            }
            else if(m_dataSets.size() >= m_cacheLimit)
            {
                /* Try to do clean job */
                for(int i=0; i<5; i++)
                {
                    // Each call evicts at most one entry, so a full table shrinks by up to five
                    // before the new entry is added.
                    remove();
                }
            }

            m_dataSets.put(key, data);
        }
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#remove(java.lang.Object)
     */
    public synchronized void remove(Object key)
    {
        Entry ent = (Entry)m_dataSets.remove(key);
        if(ent != null && ent.m_data != null)
        {
            if(ent.m_data.exists() && ent.m_data.canWrite())
            {
                ent.m_data.delete();
            }
        }
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#size()
     */
    public int size()
    {
        // Not synchronized, so the value may be stale under concurrent puts.
        return m_dataSets == null? 0: m_dataSets.size();
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#capacity()
     */
    public int capacity()
    {
        return m_cacheLimit;
    }

    /**
     * Randomly remove a data set from the Hashtable. Also delete
     * the associated file.
     */
    private void remove()
    {
        int count = 0;
        // nextFloat is below 1, so the index falls in [0, size-1]; with 10000 entries and 0.25 it
        // is 2500. An empty table finds no key and removes nothing.
        int removeIndex = (int)(size() * m_random.nextFloat());

        Object removeKey = null;
        Enumeration e = m_dataSets.keys();
        while(e.hasMoreElements())
        {
            // Walks the keys in enumeration order until the chosen index is reached.
            if(count == removeIndex)
            {
                removeKey = e.nextElement();
                break;
            }
            e.nextElement();
            count++;
        }

        if(removeKey != null)
        {
            Entry entry = (Entry)m_dataSets.get(removeKey);
            if(entry != null && entry.m_data != null)
            {
                // This deletes without the canWrite check the public methods use; the caller put
                // already holds the cache lock.
                if(entry.m_data.exists())
                {
                    Logger.log("Removing data set cache " + entry.m_data.getAbsolutePath(), Logger.STATEMENT);
                    entry.m_data.delete();
                }
            }
            m_dataSets.remove(removeKey);
        }
    }

    /**
     * 
     * @see oracle.xdo.servlet.data.server.Cache#createNewEntry(java.lang.Object)
     */
    public Entry createNewEntry(Object key)
    {
        // A null file from TemporaryStorage or an IOException yields null instead of an Entry.
        try
        {
            File f = TemporaryStorage.getCacheFile(key);
            return f == null? null: new Entry(f);
        }
        catch (IOException e)
        {
            Logger.log(e, Logger.EXCEPTION);
            return null;
        }
    }
}
