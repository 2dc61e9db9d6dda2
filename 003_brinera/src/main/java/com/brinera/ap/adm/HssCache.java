package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPIterator;

/**
 * <code>HssCache</code> manages an internal cache of an association's 
 * collection. It is accessed by HssCompositeObject proxies to access
 * objects in the collection.
 */
public class HssCache extends HssObject implements IAPCollection
{    
    
    /**
     * Returns a particular object in the collection.
     * 
     *  @param  index is the location in the collection of the object.
     *  @return Null if the index is out of range, oyherwise the object
     *  in the collection.
     */
    public IAPBase getAt(int index)
    {
        // if the index is out of range, then return null
        //
        if (index < getCount())
        {
            // getCount above has already triggered any pending load.
            return m_target.getObject(index);   
        }
        
        return null;
    }

    /**
     * Returns the id of the class of objects in this collection.
     *
     *  @return The class id.
     */
    public String getChildClassID()
    {
        return m_target.getContainedClass();
    }
	
	/**
	 * Returns the composite object that has this collection.
     */
    public IAPBase getComposite()
    {
        return m_target.getOwner();   
    }

    /**
     * Returns the number of items in the collection.
     */
    public int getCount()
    {
        // try to load the collection if needed
        //
        try
        {
            // Load failures are swallowed here, so the count may reflect an unloaded or partly
            // loaded collection. getIterator reports such failures instead.
            checkLoad();
        }
        catch (APException exc)
        {
            // intentionally do nothing. If there is an error, then
            // do not report it but just return current count
        }
        
        // return count
        //
        return m_target.getCount();
    }

    /**
     * Returns an iterator over the collection.
     */
    public IAPIterator getIterator() throws APException
    {
        // Unlike getCount, a load failure propagates to the caller.
        checkLoad();
        return new HssIterator(this);
    }

    /**
     * Returns the root session node.
     */
    public HssConnSessionWrapper getSession()
    {
        return m_target.getOwner().getSession();
    }

    // Not used.
    //
    public void add(IAPBase object) throws APException
    {}

    /**
     * Returns the index of the given object in the collection.
     * 
     * @param   object is the object to locate in the collection.
     * @return  -1 if not found, otherwise a 0-based index.
     */
    public int indexOf(IAPBase object)
    {
        // For a to-one association this returns 1, not 0.
        return m_target.indexOf(object);    
    }

    // Not used.
    //
    public void remove(IAPBase object) throws APException
    {}

    /**
     * Removes all items from this association collection.
     */
    public void removeAll()
    {
        // The loaded flag is left set, so the collection is not reloaded automatically afterwards.
        m_target.removeAll();
    }

    // Not used.
    //
    public void update(IAPBase object) throws APException
    {}

	/**
	 * Retreives an enumerator on the properties of the target of the collection.
	 */
	protected IAPIterator getClassPropertyIterator()
		throws APException
	{
		return m_target.GetClassPropertyIterator();
	}

    // Not used.
    //
    protected void insertAt(int index, IAPBase objectToInsert)
    {}
    
    // Not used.
    //
    protected void removeAt(int index)
    {}
    
    /**
     * Sets that the collection has been loaded from DSS.
     */
    void setIsLoaded()
    {
        m_isLoaded = true;
    }
    
    /**
     * Sets whether the collection has been loaded from DSS.
     */
    void setIsLoaded(boolean inIsLoaded)
    {
        m_isLoaded = inIsLoaded;
    }

    /**
     * Checks if this cache has been loaded.
     * 
     * @return true->loaded, false->not loaded
     */
    boolean isLoaded()
    {
        return m_isLoaded;
    }

    /**
     * Sets pointer to the association that this cache belongs to.
     */
    void setTarget(HssAssociationInstance target)
    {
        m_target = target;
    }
    
    /**
     * Refreshes all the objects in the cache from DSS. This is a private
     * method and other "caches" should not call it.
     */
    void refreshAll() throws APException
    {
        // The flag is cleared before loading, so if loadAll throws, the cache stays marked
        // unloaded and the next access retries.
        m_target.removeAll();
        m_isLoaded = false;
        m_target.loadAll();
        m_isLoaded = true;
    }
    
    /**
     * Checks and loads the data from the driver if it needs to be loaded. 
     */
    private void checkLoad() throws APException
    {
        // the cache is loaded only when the owner is not in state 3,
        // or when the owner is a data cell.
        //
        if ((m_target != null && m_target.getOwner().getState() != 3)
            || (m_target != null && m_target.getOwner() instanceof HssMdDataCell))
            {
	        // load the collection from the driver if not already
	        // loaded.
	        //
	        if (isLoaded())
	        {
	            // Already loaded. Reloading needs refreshAll or setIsLoaded(false).
	            return;
	        }
	        
	        // setIsLoaded follows the load, so a failing load leaves the flag false and is retried
	        // on the next access.
	        m_target.loadAll();
	        setIsLoaded();
        }
    }

    // this identifies a specific collection in the target.
    //
    protected HssAssociationInstance m_target = null;

    // this tells whether the contents of this cache have been loaded yet.
    //
    protected boolean m_isLoaded = false;
}
