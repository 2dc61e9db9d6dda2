/*
 * Gives a named object two kinds of children: internal children held in collections registered by
 * child class id in m_childClasses, and children reached through the association instances of the
 * object's meta class type. Each child operation asks isInternalChild to route either to the
 * internal collection helpers or to the association helpers of the superclass. Public methods that
 * take a class id, apart from refreshChildren, first map dotted ids through a static table. For
 * non-internal children, add, update and delete are recorded with logTransaction, and
 * getDescendant walks backslash-separated paths down the tree.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPNamedObject;
import com.brinera.utility.Level;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Composite class of object.
 */
public class HssCompositeObject extends HssNamedObject implements IAPComposite
{
	/**
	 * Internal child collections keyed by the id each reports from getChildClassID; null until
	 * registerChildClass fills it, and the lazy checks below call createChildCollections whenever
	 * it is still null.
	 */
	protected Hashtable m_childClasses;
	
   	/**
     * HssCompositeObject constructor.
     * @param connSession
     */
	protected HssCompositeObject(HssConnSessionWrapper connSession)
	{
		super( connSession );
		// Both constructors end in commonInit, so m_childClasses starts null.
		commonInit( connSession );
	}

	/**
	 * HssCompositeObject constructor.
	 * @param connectionWrapper
	 * @param parent
	 * @param name
	 * @param key
	 */
	protected HssCompositeObject(HssConnSessionWrapper connectionWrapper, 
	                                          IAPBase parent, String name, String key)
	{
	    super(connectionWrapper, parent, name, key);
		commonInit(connectionWrapper);
	}

	public IAPBase getChild(String key, String name, String classID) throws APException
	{
    	classID = convertPR10ClassIdsToCurrent(classID);
        // Internal children are found by scanning their collection; for any other id a null key
        // falls back to the name, so getChild(null, "Sales", "Cube") asks
        // getAssociatedObject("Cube", "Sales").
        if ( isInternalChild(classID) )
            return getInternalChild(key, name, classID);
        if (key == null)
        {
            key = name;
        }
        return getAssociatedObject(classID, key);
	}

	public IAPIterator getChildCollectionIterator() throws APException
	{
    	// Builds a throwaway "Col" collection: first one collection per association role marked as
    	// a child, in meta class order, then every registered internal collection in Hashtable
    	// order.
    	IAPCollection collCollection = new HssCollection("Col", this, getSession());

    	for (int i = 0; i < getMetaClassType().getAssociationTypeCount(); i++)
    	{
        	String roleId = getMetaClassType().getAssociationType(i).getName();
        	HssAssociationInstance	target = getAssociationInstance(roleId);
			if (target.isChild())
			{
     	   		collCollection.add((IAPBase)getCollectionOfType(roleId));
			}
		}
        if ( m_childClasses != null )
        {
            Enumeration admEnum = m_childClasses.elements();
            while ( admEnum.hasMoreElements() )
            {
                collCollection.add((IAPBase)admEnum.nextElement());
            }
        }
        return collCollection.getIterator();
	}

	public int getChildCount(String classID)
	{
    	classID = convertPR10ClassIdsToCurrent(classID);
		// An id that is neither internal nor a child association yields 0 instead of an error,
		// because isChild swallows the lookup's APException.
		if (!isChild(classID))
		{
			return 0;   		
		}	
    	IAPCollection coll = getCollectionOfType(classID);
    	return coll.getCount();
	}

	public IAPIterator getChildIterator(String classID) throws APException
	{
    	classID = convertPR10ClassIdsToCurrent(classID);
		// Unlike getChildCount, an unknown or non-child id throws with code 1105.
		if (!isChild(classID))
		{
			throw HssEnvironment.createException( this, "1105", classID, getLocale() );
		}	
    	return super.getIteratorOfType(classID);
	}

	public IAPIterator GetChildClassPropertyIterator (String classID) throws APException
	{
    	classID = convertPR10ClassIdsToCurrent(classID);
		// Internal ids go to their collection's getClassPropertyIterator, which in HssCollection
		// itself returns null; other ids ask the association instance.
		if (isInternalChild(classID))
		{
			return GetInternalChildClassPropertyIterator(classID);
		}
    	HssAssociationInstance	association = getAssociationInstance(classID);
    	return association.GetClassPropertyIterator();
	}

	public void addChild(IAPBase object) throws APException
    {
        // Delegates with position 1 and a null reference object, the same defaults
        // updateChild(IAPBase) uses.
        addChild ( object , 1 , null );
	}


	public void addChild(IAPBase object, int position, IAPBase posObject) throws APException
    {
        // The object must be an HssLeafObject; internal children go straight into their collection
        // without logging, while others are added through the association with an existence check
        // and then logged with action code 0.
        if ( isInternalChild ( ( ( HssLeafObject )object ).getPathType() ) )
        {
            addInternalChild(object);
            return;
        }
        addChild0 (object, position, posObject,true);
        logTransaction ( object, 0,
                posObject, new Integer (position) );
    }

	public IAPBase createChild(String classID) throws Exception, APException
	{
    	classID = convertPR10ClassIdsToCurrent(classID);

		if (isInternalChild(classID))
		{
			return createInternalChild(classID);
		}
		// Before any association lookup, this object must have a path value, or code 1102 is
		// thrown.
		if (!hasPathValue())
		{
			throw HssEnvironment.createException( this, "1102", classID, getLocale() );
		}
    	HssAssociationType association = (HssAssociationType)getAssociationInstance(classID).getType();
		if (!association.isChild())
		{
			// can not create association child object
			throw HssEnvironment.createException( this, "1105", classID, getLocale() );
		}
		// When the contained class type gives no implementation class, null or empty, the object
		// is created from the converted class id itself.
		String realId = association.getContainedClassType().getImplClass();
		if (realId == null || realId.length() == 0)
		{
		    realId = classID;
		}
		// createObject uses realId, but the path type set next is classID, so later routing by
		// path type follows the association id. Nothing here adds the new object to a collection.
		IAPBase newObject = createObject(realId);

		((HssLeafObject)newObject).setPathType( classID );
		((HssLeafObject)newObject).setParent(this);
       	((HssLeafObject)newObject).setMetaClassType(association.getContainedClass());
    	return newObject;
	}

	public void deleteAllChildren(String classID)
	{
        classID = convertPR10ClassIdsToCurrent(classID);
		// Only ids of internal children are cleared; any other id returns with nothing changed.
		if (isInternalChild(classID))
		{
			deleteInternalAllChildren(classID);
			return;
		}
    	return;
	}

	public void deleteChild(IAPBase object) throws APException
	{
		String pathType = ((HssLeafObject)object).getPathType();
		if (isInternalChild(pathType))
		{
    		deleteInternalChild(object);
    		return;
		}
        // True when a transaction had already begun before this call, in which case this method
        // leaves the commit to whoever began it.
        boolean bTransactionHasBegun = false;
        // Start a transaction, if in V1 mode
        if (getSession().isV1Mode()) {
            // In V1 mode the session's current transaction is reused, or a new one is created and
            // stored as current before begin is called.
            HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
            if (transaction == null) {
                transaction = new HssTransaction(getSession());
                getSession().setCurrentTransaction(transaction);
            }
            if (transaction.hasBegun() == true) {
                bTransactionHasBegun = true;
            } else {
                transaction.begin();
            }
        }
        logTransaction ( object, 1, null, null );
        deleteChild0(object);
        // Commit the transaction, if in V1 mode
        if (bTransactionHasBegun == false && getSession().isV1Mode()) {
            HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
            transaction.commit();
        }
	}

	public void refreshChildren(String type) throws APException
    {
        HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        // Refresh is refused with code 1115 while the current transaction reports hasBegin.
        if (transaction != null && transaction.hasBegin() == true)
        {
            throw HssEnvironment.createException (this, "1115", getLocale());
        }
        
		// The collection for the type must be an HssCache, or the cast below throws
		// ClassCastException.
		IAPCollection coll = getCollectionOfType(type);
        ((HssCache)coll).refreshAll();
	}

	public void updateChild(IAPBase object) throws APException
	{
		updateChild (object, 1, null);
		return;
	}

	public void updateChild(IAPBase object, int position, IAPBase posObject) throws APException
    {
		String pathType = ((HssLeafObject)object).getPathType();
		// Internal children are updated in place by their collection; others are logged with
		// action code 7 and then moved by updateChild0.
		if (isInternalChild(pathType))
		{
    		updateInternalChild(object);
    		return;
		}
        logTransaction ( object, 7, 
            posObject, new Integer (position) );
   		updateChild0 (object, position, posObject);
	}
	protected IAPCollection getCollectionOfType(String type)
	{
    	if (isInternalChild(type))
    	{
        	return getInternalCollectionOfType(type);
		}
		return super.getCollectionOfType(type);
	}
	protected IAPBase getInternalChild(String key, String name, String classID) throws APException
{
        // Linear scan: a non-null key is matched against each object's getKey and takes priority
        // over the name; with a null key, getName is compared. Returns null when both are null or
        // nothing matches.
        IAPIterator iterator = getChildIterator(classID);
        // A one-element array passed to item; its contents are not read afterward.
        int[] ordinal = new int[1];
		IAPBase obj;
        if ( key != null || name != null )
        {
        	iterator.first();
        	while ( !iterator.done() )
        	{
            	obj =  iterator.item(ordinal);
				if(key != null){
				    if(((IAPLeafObject)obj).getKey().equals(key))
						return obj;
				}else{
				   if ( ((IAPNamedObject)obj).getName().equals( name ) )
						return obj;
				}
            	iterator.next();
        	}
    	}
    		return null;
}
	protected IAPCollection getInternalCollectionOfType(String type)
    {
        if ( m_childClasses == null )
        {
            createChildCollections();
        }
        // An unregistered type throws HssInvalidChildClassException with code 1013, so this method
        // never returns null.
        IAPCollection coll = (IAPCollection) m_childClasses.get(type);
        if ( coll == null )
        {
            throw new HssInvalidChildClassException("1013",type,getLocale());
        }
        return coll;
 	}
	protected void addInternalChild(IAPBase object) throws APException
    {
        IAPCollection coll = getInternalCollectionOfType(((HssLeafObject) object).getPathType());
        ((HssLeafObject)object).setParent(this);
        coll.add(object);
    }
	/**
	 * Does nothing here, so m_childClasses stays null unless registerChildClass is called.
	 */
	protected void createChildCollections()
	{
	}
	protected IAPBase createInternalChild(String classID) throws Exception
	{
    	IAPBase newObject = null;
    	IAPCollection coll = getInternalCollectionOfType(classID);
		if (coll != null)
		{
			newObject = createObject(classID);
			((HssLeafObject)newObject).setParent( this );
		}
		return newObject;
	}
	protected void deleteInternalAllChildren(String classID)
    {
        IAPCollection coll = getInternalCollectionOfType(classID);
        coll.removeAll();
    }
	protected void deleteInternalChild(IAPBase object) throws APException
{
		IAPCollection coll =  getInternalCollectionOfType(((HssLeafObject)object).getPathType());
		coll.remove(object);
	}
	protected void registerChildClass(IAPCollection collection)
	{
        if ( m_childClasses == null )
        {
            m_childClasses = new Hashtable(4);
        }
        // A second collection registered under the same child class id replaces the first.
        m_childClasses.put(collection.getChildClassID(),collection);
	}

	protected void updateInternalChild(IAPBase object) throws APException
	{
		// getCollectionOfType routes back to the internal collection, because this path type is
		// internal.
		IAPCollection coll =  getCollectionOfType(((HssLeafObject)object).getPathType());
		coll.update(object);
	}
	IAPBase getDescendant(String path, Object cursor) throws APException
	{
    	return getDescendant(path, cursor, null);
	}
	IAPBase getDescendant(String path, IAPBase obj) throws APException
	{
    	return getDescendant(path, null, obj);
	}
	IAPBase getDescendant(String path, Object cursor, IAPBase object) throws APException
	{	
		// At the root, the path must begin with this object's path, which is stripped along with
		// one separator; an exact match leaves an empty path and returns this.
		if (getParent() == null)
		{
	    	if (!path.startsWith(getPath()))
	    	{
		    	throw HssEnvironment.createException( this, "1113", new String(getPath() + "|" + path), getLocale() );
			}
	    	path = (path.length() > getPath().length()) ? path.substring(getPath().length() + 1) : "";
		}
		if (path.length() > 0)
		{	
	    	// p2 is the last backslash and p1 the one before it; p1 > 0 means more than one class
	    	// and name pair remains.
	    	int p2 = path.lastIndexOf("\\");
	    	int p1 = path.lastIndexOf("\\", p2 - 1);
	    	if (p2 < 0)
	    	{
		    	throw HssEnvironment.createException( this, "1113", new String(getPath() + "|" + path), getLocale() );
			}	
	    	// Example: "Cube\Sales\Mem\Jan" splits into class "Cube" and name "Sales", getChild
	    	// resolves that child, and the call recurses with "Mem\Jan".
	    	if (p1 > 0)
	    	{	
		    	p2 = path.indexOf("\\");
		    	p1 = path.indexOf("\\", p2 + 1);	
		    	String childClass = path.substring(0, p2);
		    	String childName  = path.substring(p2 + 1, p1);
		    	IAPBase child = getChild(null, childName, childClass);
		    	return ((HssCompositeObject)child).getDescendant(path.substring(p1 + 1), cursor, object);
			}	
			else
	    	{
		    	// For the final pair "Mem\Jan", p1 is -1, so the class is "Mem" and the name
		    	// "Jan"; an existing child is returned, otherwise it is loaded through the
		    	// association using the cursor first, then the object.
		    	p1 = path.length();
		    	String childClass = path.substring(0, p2);
		    	String childName  = path.substring(p2 + 1, p1);
		    	IAPBase child = findChild(childClass, childName);
		    	if (child != null)
		    	{
			    	return child;
				}
				else
				{
					if (cursor != null)
					{
				    	return getAssociationInstance(childClass).loadChild(cursor);
					}
					if (object != null)
					{
				    	return getAssociationInstance(childClass).loadChild(object);
					}
				}
    			return null;
			}
    	}
    	return this;	
	}
	boolean isInternalChild(String type)
        {
                // Gives createChildCollections one chance to build the table; if it is still null,
                // no id is internal.
                if ( m_childClasses == null )
        {
            createChildCollections();
        }
        if ( m_childClasses == null )
        {
            return false;
        }
                IAPCollection coll = (IAPCollection)m_childClasses.get(type);
                return ( coll != null );
        }
	void addChild0(IAPBase object, boolean checkExistence)throws APException
    {
        addChild0 ( object , 1 , null , checkExistence );
    }
	void addChild0(IAPBase object, int position, IAPBase postObject, boolean checkExistence) throws APException
    {
        String pathType = ((HssLeafObject)object).getPathType();
        // Internal children ignore the position and reference object; others go to addAssociation0
        // with all four values.
        if (isInternalChild(pathType))
        {
            addInternalChild(object);
            return;
        }
        addAssociation0 (pathType, object, position, postObject, checkExistence);
    }
	void deleteChild0(IAPBase object) throws APException
    {
        String pathType = ((HssLeafObject)object).getPathType();
        if (isInternalChild(pathType))
        {
            deleteInternalChild(object);
            return;
        }
        // Non-internal children are removed through the association for their path type.
        deleteAssociation0 (pathType, object);
    }
	String convertPR10ClassIdsToCurrent(String classID)
    {
    	String newClassId = classID;
        // Only IDs containing a dot are looked up, and an unmapped dotted ID passes through
        // unchanged. Example: "com.brinera.ap.adm.HssMdCube" becomes "Cube". classID must not be
        // null.
        if (classID.indexOf('.') != -1)
        {
        	// Dotted ids are looked up in the static table, and a successful mapping is logged at
        	// DEBUG.
        	newClassId = (String)m_pr10ClassIdMap.get(classID);
        	if (newClassId == null)
        	{
	        	newClassId = classID;
			}   
			else
			{
				getSession().logMessage(5, Level.DEBUG, "Version 1.0 Compatibility: Mapping Class Id " + classID + " to " + newClassId);
			}  	         		
		}
        return newClassId;
    }
	IAPBase findChild(String classID, String name) throws APException
	{
		// Unlike getChild, this lookup does no class id mapping and no internal child check.
		return findAssociatedObject(classID, name);
	}
	void updateChild0(IAPBase object, int position, IAPBase posObject) throws APException
{
        // Moving an object relative to itself does nothing.
        if (object == posObject)
        {
            return;
        }
        // src is always this, so the object is removed from this object's children whatever its
        // recorded parent is.
        HssCompositeObject src = this;
        HssCompositeObject dst = this;
        if (posObject != null)
        {
            // Positions 2 and 3 place the object beside posObject, so it moves to posObject's parent
            if (position == 2 || position == 3)
            {
                dst = (HssCompositeObject)((HssLeafObject)posObject).getParent();
            }
            else
            {
                // For any other position, posObject itself becomes the new parent; with a null
                // posObject, the object is removed and re-added here.
                dst = (HssCompositeObject)posObject;
            }
        }
        // The delete comes before the add, and the add checks existence; the parent is updated
        // only after the add succeeds.
        src.deleteChild0(object);
        dst.addChild0(object, position, posObject, true);
        ((HssLeafObject)object).setParent(dst);
	}
	private boolean isChild(String classID)
{
		// Internal ids count as children; for other ids the association must be marked as a child,
		// and a failed lookup reads as false.
		if (isInternalChild(classID))
    	{
        	return true;   	
		}
		
        try
        {
    		HssAssociationInstance  target = getAssociationInstance(classID);
			if (!target.isChild())
			{
				return false;   		
			}
    		return true;
		}	
		catch (APException e)
		{
    	}	
    	return false;
	}
	private IAPIterator GetInternalChildClassPropertyIterator (String classID) throws APException
{
    	IAPCollection coll = getInternalCollectionOfType(classID);
    	// The internal collection must be an HssCollection, or this cast throws
    	// ClassCastException.
    	return ((HssCollection)coll).getClassPropertyIterator();
	}

	private void commonInit(HssConnSessionWrapper connectionWrapper)
{
        m_childClasses = null;
	}
    /**
     * Map of PR10 classIds to current classIds.
     */
    static private Hashtable m_pr10ClassIdMap = new Hashtable(17);
    /** 
     * static initialization
     */
    static
    {
    	// Seventeen dotted class names map to short ids, and this private table is only read after
    	// this block.
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdCube","Cube");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdDimension","Dim");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdMember","Mem"); 
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdHierarchy","Hi");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdHierarchyRelation","HR");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryMemberSelection","MemSel");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssFunction","Func");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssFunctionParameter","FuncPara");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssCollection","Col");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryCubeView","CubeView");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryCubeRegion","CubeRegion");	
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryCubeViewEdge","CubeViewEdge");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdCubeCriteria","CubeCriteria");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryMemberReference","MemRef"); 	
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssMdNamedGroup","NG");
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQrySegment","Segment");	
    	m_pr10ClassIdMap.put("com.brinera.ap.adm.HssQryOperator","Operator");
    }
}
