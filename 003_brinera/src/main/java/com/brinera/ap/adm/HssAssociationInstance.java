package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPIterator;

import java.util.Vector;

/**
 * <code>HssAssociationInstance</code> represents an instance of an
 * association (object collection). It is only accessed by an 
 * HssCache. If the association is to-many, then m_items is used to
 * manage collection information. If the association is to-one,
 * m_item manages the single item.
 * 
 */
public class HssAssociationInstance extends HssComponentItemInstance
{
    // Use the createInstance() method of the association to create new 
    // associations.
    HssAssociationInstance(HssAssociationType inType, IAPBase inOwner)
    {
        super(inType, inOwner);
    }
    
    /**
     * A child association is one whose type code is 0. It decides whether a load creates new
     * children under the owner or resolves existing objects from the root.
     */
    boolean isChild()
    {
       return ((HssAssociationType) getType()).isChild();
    }
    /**
     * Returns a pointer to this object's collection, creating it on first use.
     */    
    IAPCollection getCollection()
    {
        // The cache is created on first request and linked back to this instance. The cast
        // requires createCache to return an HssCache.
        if (m_cache == null)
        {
            m_cache = (HssCache) createCache();
            m_cache.setTarget(this);
        }
        
        return m_cache;
    }
    
    /**
     * Returns the id of the class contained in this association's collection.
     * 
     */
    String getContainedClass()
    {
        return ((HssAssociationType) getType()).getContainedClass();
    }

    /**
     * Returns the number of objects in the collection.
     */
    int getCount()
    {
        // A to-one association always reports 1, even when no item is set, so callers must handle
        // a null from getObject.
        if (isToMany())
        {
            return m_items.size();
        }
        
        return 1;
    }
    
    /**
     * Checks whether objects in this association are loaded on demand.
     */
    boolean isLoadable()
    {
        return ((HssAssociationType) getType()).isLoadable();
    }

    /**
     * Returns the object at the given index in the collection.
     */
    IAPBase getObject(int inIndex)
    {
        // For a to-one association the index is ignored and the single item, possibly null, is
        // returned.
        if (isToMany())
        {
            return (IAPBase) m_items.elementAt(inIndex);
        }
        
        return m_item;
    }
    
    /**
     * Returns objects of a particular path.
     */
    IAPBase getObject(String inPath) throws APException
    {
        return getObject(inPath,null);
    }
    
    /**
     * Returns objects of a particular path.
     */
    IAPBase getObject(String inPath, IAPBase child) throws APException
    {
        // try to find the desired object in memory
        //
        HssLeafObject obj = (HssLeafObject) findObject(inPath);
        
        // If the object isn't in memory, try to load it
        //
        if (obj == null)
        {
            // The driver is consulted only when the path is not already held in memory.
            obj = load(inPath, child);
        }
        
        // If still not found, then error
        //
        if (obj == null)
        {
            // Exception 1113 carries "ownerPath|inPath" as its argument.
            throw HssEnvironment.createException(this, "1113",
                    getOwner().getPath() + "|" + inPath,
                    getOwner().getLocale());
        }
        
        return obj;
    }
    
    /**
     * Checks whether this is a reflexive association.  
     */
    boolean isReflexive()
    {
        return ((HssAssociationType) getType()).isReflexive();
    }
    
    /**
     * Checks whether this is a to-many or a to-one association.  
     */
    boolean isToMany()
    {
        return ((HssAssociationType) getType()).isToMany();
    }
    
    /**
     * Retreieves an iterator on the properties of the class object being traversed. To be 
     * consistent with the use of cursors to retreive properties of contained objects, the
     * class property type iterator is used.
     */
    IAPIterator GetClassPropertyIterator() throws APException
    {
        return ((HssClassType) ((HssAssociationType) getType()).getContainedClassType()).getPropertyTypeIterator();
        
    }
    
    /**
     * Called to add an object to the tail of this association.
     * If this is a to-one association (a pointer), then the new item
     * replaces the old as the current of this association.
     */
    void addObject(IAPBase inObject, boolean inCheckExistence) throws APException
    {
        addObject(inObject, 1, null, inCheckExistence);
    }
    
    /**
     * Called to insert an object into this association at the given location.
     * If this is a to-one association (a pointer), then the new item
     * replaces the old as the current of this association.
     * 
     * @param inObject is the object to be added.
     * @param inPosType is 1 (tail), 0 (head), 2 (after the sibling)
     *        or 3 (before the sibling).
     * @param inSibling is the reference object, used only if inPosType is
     *        2 or 3, null otherwise.
     * @param inCheckExistence if true, then an object with the same path
     *        already in the collection is removed and inObject is added
     *        at the given location.
     */
    void addObject(IAPBase inObject, int inPosType, IAPBase inSibling,
            boolean inCheckExistence) throws APException
    {
        // If check existence is true, then the add deletes the object
        // in the collection (if any), and then does an add. The same
        // logic is used for both to-many and reflexive associations.
        //
        if (inCheckExistence)
        {
            // The match uses findObject, so it follows the same case rules as a lookup.
            IAPBase checkObj = findObject(((HssLeafObject) inObject).getPathValue());
            if (checkObj != null)
            {
                // deleteObject goes through getObject by path and releases the found object's
                // handle before removing it.
                deleteObject(checkObj);
                addObject(inObject, inPosType, inSibling, inCheckExistence);
                return;
            }
        }
        
        // for a to-one association inObject becomes the new item
        // - note: reflexive associations contains objects of a class,
        //   and those are always to-many. Hence the containment test
        //   here simply checks whether this association is to-one.
        //
        if (!isToMany())
        {
            // set the new item in the association and return
            //
            m_item = (HssLeafObject) inObject;
            return;
        }
        
        // Only to-many associations get here. A to-one association has already replaced m_item,
        // with no regard to position or sibling.
        if (inPosType == 1)
        {
            m_items.addElement(inObject);
            return;
        }
        
        if (inPosType == 0)
        {
            m_items.insertElementAt(inObject, 0);
            return;
        }
        
        // Positions 2 and 3 need the sibling to be present. For example, with [A, B, C] and
        // sibling B at index 1, position 2 inserts at 2 giving [A, B, X, C], and position 3
        // inserts at 1 giving [A, X, B, C].
        int index = indexOf(inSibling);
        if (index < 0)
        {
            // A missing sibling raises 1113 with "ownerPath|siblingPath" and leaves the collection
            // unchanged.
            throw HssEnvironment.createException(this, "1113",
                    getOwner().getPath() + "|" + ((HssLeafObject) inSibling).getPath(),
                    getOwner().getLocale());
        }
        
        if (inPosType == 2)
        {
            m_items.insertElementAt(inObject, index+1);
        }
        else if (inPosType == 3)
        {
            m_items.insertElementAt(inObject, index);
        }
    }
    
    /**
     * Creates a new cache if one does not exist.
     */    
    IAPCollection createCache()
    {
        return new HssCache();
    }
    
    /**
     * Deletes an object from the collection after locating it.
     */
    void deleteObject(String inPath) throws APException
    {
        // getObject may load the object from the driver first, and throws 1113 for a path that
        // cannot be found.
        HssLeafObject obj = (HssLeafObject) getObject(inPath);
        
        if (obj != null)
        {
            obj.releaseHandle();
        }
        
        deleteObject0(obj);
    }
    
    /**
     * Deletes an object from the collection.
     */
    void deleteObject(IAPBase inObject)  throws APException
    {
        String pathValue = ((HssLeafObject) inObject).getPathValue();
        deleteObject(pathValue);
    }
    
    /**
     * Looks for an object by Path. If not found, returns null. The lookup
     * is case-sensitive for Ralnetia members if the "Case Sensitive" property
     * of the cube is set to true.
     */
    IAPBase findObject(String inPath)
    {
        // Lookups are case-insensitive unless the owner's session uses the Ralnetia driver and the
        // nearest enclosing cube has "Case Sensitive" set to "true" in any letter case.
        boolean bCaseSensitive = false;
        HssLeafObject thisObject = getOwner();
        
        if ((null != thisObject) && (thisObject.getSession().isRalnetiaDriver()))
        {
            HssMdCube cube = findParentCube(thisObject);
            
            if (cube != null)
            {
                try
                {
                    String pValue = cube.getPropertyValue("Case Sensitive");
                    
                    if ((pValue != null) && (pValue.equalsIgnoreCase("true")))
                    {
                        bCaseSensitive = true;
                    }
                }
                catch (Exception e)
                {
                    // A failure reading the cube property is printed and the lookup continues
                    // case-insensitively.
                    e.printStackTrace();
                }
            }
        }
        
        for (int i = 0; i < getCount(); i++)
        {
            HssLeafObject obj = (HssLeafObject) getObject(i);
            // The loop stops at the first null. This covers a to-one association with no item set,
            // since getCount still reports 1 there.
            if (obj == null)
            {
                break;
            }
            
            if (bCaseSensitive)
            {
                if (obj.getPathValue().equals(inPath))
                {
                    return obj;
                }
            }
            else
            {
                if (obj.getPathValue().equalsIgnoreCase(inPath))
                {
                    return obj;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Returns the index of inObject in the collection. If not a to-many
     * association, then return 1 (ie assume it is returning the
     * index in the collection). Returns -1 if not found.
     */
    int indexOf(IAPBase inObject)
    {
        // Vector.indexOf compares elements with equals.
        if (isToMany())
        {
            return m_items.indexOf(inObject);
        }
            
        return 1;
    }

    /**
     * Loads all objects in this association.
     */
    void loadAll() throws APException
    {
        // The association must be loadable
        //
        if (!isLoadable())
        {
            // A non-loadable association is never filled from the driver here, so the collection
            // keeps whatever is already in memory.
            return;
        }
        
        // Get the hss composite object
        //
        HssCompositeObject comp = (HssCompositeObject) getOwner();
        
        // Get a cursor on all objects related by this association
        //
        String searchPath = comp.getPath();
        // The cursor path is the owner path plus the escaped association name, joined with a
        // backslash.
        searchPath += "\\" + HssLeafObject.escapeName(getName());
        Object cursor = comp.getSession().OpenObjectQueryCursor(searchPath, "");
        
        try 
        {
		    HssLeafObject returnedObject = null;
		    	   
		    // Load each of those objects
		    do
		    {
		        // Each pass loads one record. The loop ends when a loader returns null, which
		        // happens at the end of the cursor or when a child cannot be created.
		        if(isChild())
		        {
		            returnedObject = loadNextChild(cursor);
		        }
		        else
		        {
		            returnedObject = loadNextAssociatedObject(cursor, null);
		        }
		    }
		    while (returnedObject != null);
		} 
		catch (APException ae1) 
		{
		    // The cursor is closed before the APException is rethrown so the failure does not
		    // leave it open.
		    comp.getSession().CloseObjectQueryCursor(cursor);
		    
		    // rethrow the exception
            //
            throw ae1;
		}
		
        comp.getSession().CloseObjectQueryCursor(cursor);
    }
    
    /**
     * Searches for and creates a new child object of this association's
     * related class using the last found cursor.
     * 
     * @param   cursor is the cursor on an association's related object.
     *          That cursor must have been positioned to a next record
     *          before this method is called.
     * @return  A new child object. If the load was unsuccessful, then
     *          null is returned.
     */
    HssLeafObject loadChild(Object cursor)
            throws APException
    {
        return loadChild(cursor, null);
    }
    
    /**
     * Loads a child with the given inObjectPath.
     * 
     * @param   inObjectPath is the path of the item to load.
     * @return  A new child object. If the load was unsuccessful, then
     *          null is returned.
     */
    HssLeafObject loadChild(IAPBase inObjectPath)
            throws APException
    {
        return loadChild(null, inObjectPath);
    }
    
    /**
     * Searches for and creates a new cached child object of this 
     * association's related class.
     * 
     * @param   cursor is the cursor on an association's related object.
     *          That cursor must have been positioned to a next record
     *          before this method is called.
     * @return  A new child object. If the load was unsuccessful, then
     *          null is returned.
     */
    HssLeafObject loadNextChild(Object cursor)
            throws APException
    {
        // Get the hss composite object
        //
        HssCompositeObject comp = (HssCompositeObject) getOwner();
        
        // Advance the cursor
        //
        int got_something = comp.getSession().NextObject(cursor);
        // NextObject returns 0 when a record was fetched; any other value ends loading.
        if (got_something != 0)
        {
            return null;
        }
        
        // load the object
        //
        return loadChild(cursor);
    }
    
    /**
     * Removes all items from this association collection.
     */
    void removeAll()
    {
        m_items.removeAllElements();
    }
    
    private void deleteObject0(IAPBase inObject)
    {
        if (!isToMany())
        {
            m_item = null;
        }
        else
        {
            m_items.removeElement(inObject);
        }
    }
    
    /**
     * Returns the nearest cube among the given object and its ancestors,
     * or null if there is none.
     */
    private HssMdCube findParentCube(HssLeafObject thisObject)
    {
        // Walks up the parent chain until a cube or the top is reached.
        if (null == thisObject)
        {
            return (HssMdCube) null; 
        }
        else if (thisObject instanceof HssMdCube)
        {
            return (HssMdCube) thisObject;
        }
        
        return findParentCube((HssLeafObject) thisObject.getParent());
    }
    
    private HssLeafObject load(String inPath, IAPBase inObjectPath)
            throws APException
    {
        // Get the hss composite object
        //
        HssCompositeObject comp = (HssCompositeObject) getOwner();
        
        // if this is a direct tree traversal, then the child does not
        // need to be in the same tree as the parent.
        //
        String navigate = comp.getPath() + "\\" + HssLeafObject.escapeName(getName()) + "\\" +
            HssLeafObject.escapeName(inPath);
        
        // if the client passes an object for a child association,
        // then the child is loaded from that object directly
        //
        if (inObjectPath != null)
        {
            // A supplied object is used directly only for child associations. Other associations
            // still open a cursor and pass the object on to getDescendant.
            if(isChild())
            {
                return loadChild(inObjectPath);
            }
        }
            
        // Get a find cursor
        //
        Object cursor = comp.getSession().OpenObjectQueryCursor(navigate, "");
        
        // return the object
        //
        HssLeafObject result = null;
        // Only the first record of the cursor is used.
        try
        {
            if(isChild())
        	{
                result = loadNextChild(cursor);
            }
            else
            {
                result = loadNextAssociatedObject(cursor, inObjectPath);
            }
        }
        catch (APException ae1)
        {
            comp.getSession().CloseObjectQueryCursor(cursor);
            
            // rethrow the exception
            //
            throw ae1;
        }
        
        comp.getSession().CloseObjectQueryCursor(cursor);
        return result;
    }
    
    private HssLeafObject loadChild(Object cursor, IAPBase inObjectPath)
            throws APException
    {
        HssLeafObject obj;
        
        // Get the hss composite object
        //
        HssCompositeObject comp = (HssCompositeObject) getOwner();
        
        // Create a new child object
        //
        try
        {
            // Any failure creating the child becomes a null result rather than an exception.
            obj = (HssLeafObject) comp.createChild(getName());
        }
        catch (Exception e)
        {
            return null;
        }
        
        // Load the child with data
        //
        if (cursor != null)
        {
            // Data comes from the cursor when one is given, otherwise from the supplied object.
            obj.reload(cursor);
        }
        else
        {
            obj.reload(inObjectPath);
        }
        
        // Add this child to the parent without regard to the existence of it
        //
        comp.addChild0(obj, true);
        
        // Return the new object
        //
        return obj;
    }
    
    private HssLeafObject loadNextAssociatedObject(Object cursor, IAPBase
            inObjectPath) throws APException
    {
        // Get the hss composite object
        //
        HssCompositeObject comp = (HssCompositeObject) getOwner();
        
        // Advance the cursor
        //
        int got_something = comp.getSession().NextObject(cursor);
        if (got_something != 0)
        {
            return null;
        }
        
        // Get the properties of this object
        String sProps[][] = new String[5][1];
        // Five single-element arrays act as output parameters for up to five property name and
        // value pairs.
        String sValues[][] = new String[5][1];
        
        comp.getSession().GetObjectPropertyValues(cursor, 
                sProps[0], sValues[0], 
                sProps[1], sValues[1], 
                sProps[2], sValues[2], 
                sProps[3], sValues[3], 
                sProps[4], sValues[4]);
        
        // Determing the path and create the object
        //
        String objectPath = "";
        for (int i = 0; i < 5; i++)
        {
            // The scan stops at the first empty property name. If no "Path" property comes before
            // it, objectPath stays empty.
            if (sProps[i][0].length() <= 0)
            {
                break;
            }
            if (sProps[i][0].equals("Path"))
            {
                // we have the path - break
                //
                objectPath = sValues[i][0];
                break;
            }
        }
        
        // get the path in the tree
        //
        HssLeafObject objectAdded = (HssLeafObject)
        ((HssCompositeObject) comp.getRoot()).getDescendant(objectPath, cursor, 
                inObjectPath);
        
        // Add the association with that object
        //
        comp.addAssociation0(this.getName(), objectAdded, false);
        
        // exit and return the association reloaded
        return objectAdded;
    }
    
    /**
     * Created lazily by getCollection.
     */
    private HssCache m_cache = null;
    /**
     * Used only by to-one associations.
     */
    private HssLeafObject m_item = null;
    /**
     * Used only by to-many associations. removeAll clears only this vector, not m_item.
     */
    private Vector m_items = new Vector();
}
