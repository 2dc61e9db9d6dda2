package oracle.xdo.servlet.data.server;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.util.UniqueID;

/**
 * AbstractDataCall abstract class provides default data set write lock finding
 * mechanism and data set putting routine. It also allows data cache retrieving.
 *
 */
public abstract class AbstractDataCall implements DataCall
{

    /**
     * Flag for enabling/disabling cache. If this flag is set to true, the
     * fetched data set is saved to the data repository.
     */
    public static final String ENABLE_CACHE="cache";

    /**
     * Name of the millisecond of max time to wait for another thread that is
     * getting the same data set.
     */
    public static final String TIMEOUT="timeout";

    /**
     * Put the data set to global data repository.
     */
    private void putDataSet(DataSetKey key, DataSet dataSet)
    {
        DataRepository.getRepository().putDataSet(key, dataSet);
    }

    /**
     * Acquire a data set write lock.
     * @param key unique data set identifier
     * @param msecs interrupt waitting time.
     * @return true if the write lock is acquired successfully.
     */
    private boolean acquireLock(DataSetKey key, long msecs) throws InterruptedException
    {
        // A null lock means no write lock can be taken for this key, and the caller gets false.
        ReadWriteLock lock = DataRepository.getRepository().getDataSetLock(key);
        if(lock != null)
        {
            Sync sync = lock.writeLock();
            // A positive value limits the wait to msecs milliseconds; zero or a negative value
            // waits without limit.
            if(msecs > 0)
            {
                return sync.attempt(msecs);
            }

            return sync.acquire();
        }

        return false;
    }

    /** 
     * Release the data set write lock.
     * @param key unique data set identifier
     */
    private void releaseLock(DataSetKey key)
    {
        if(key != null)
        {
            ReadWriteLock lock = DataRepository.getRepository().getDataSetLock(key);
            lock.writeLock().release();
        }
    }

    /**
     * Get global unique identifier
     * @return global unique ID in String
     */
    protected String getGlobalUniqueID()
    {
        return UniqueID.get()+"";
    }

    /**
     * Take a command and execute a data fetch and answer a data set.
     * This is the main method for data call for client code.
     */
    public DataSet execute(Command command,
                           long msecs) throws DataException
    {
        DataSetKey dataSetId = createKey(command);
        // A null key means caching is off: the data is fetched directly, with no lock and no
        // repository lookup or store.
        if(dataSetId == null)
        {
            return doFetch(command);
        }
        DataSet set = null;
        boolean locked = false;
        try
        {
            // Holding the write lock across lookup, fetch and put makes concurrent calls with the
            // same key wait, then find the stored set instead of fetching again. If the lock is
            // not obtained, null is returned.
            locked = acquireLock(dataSetId, msecs);
            if(locked)
            {
                set = DataRepository.getRepository().getDataSet(dataSetId);

                if(set == null)
                {
                    set = doFetch(command);
                    putDataSet(dataSetId, set);
                }
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt while waiting for the lock reaches the caller as a DataException.
            throw new DataException(e);
        }
        finally
        {
            if(locked)
            {
                releaseLock(dataSetId);
            }
        }

        return set;
    }

}
