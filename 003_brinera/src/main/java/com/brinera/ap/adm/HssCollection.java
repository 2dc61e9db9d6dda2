/*
 * Keeps an ordered list of IAPBase objects in a Vector, along with the class id its members share
 * and the composite object that owns it. Count, position-based reads and the iterator all come
 * from that Vector: add appends, insertAt and removeAt work by index, and remove matches by
 * equals. A loaded flag starts false and is set only through setIsLoaded. HssCompositeObject
 * builds one of these to gather its child collections and hands out its iterator.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPIterator;

import java.util.Vector;

/**
 * Collection of base objects.
 */
public class HssCollection extends HssObject implements IAPCollection
{
	protected Vector	m_vectorCollection = new Vector();
	protected IAPBase   m_compositeObject;
	protected boolean   m_isLoaded;
	protected String    m_childClassID;
	protected HssPropertyCollection m_classPropertyCollection;
	/**
     * HssCollection constructor.
	 *
	 *  @param child class id of the contained objects.
	 *  @param compositeObject the owning composite object.
	 *  @param connSession the connection session wrapper.
     */
	protected  HssCollection ( String child , IAPBase compositeObject ,
							   HssConnSessionWrapper connSession )
	{
		super ( connSession  );
		m_childClassID = child;
		m_compositeObject = compositeObject;
		m_isLoaded = false;
		m_classPropertyCollection = null;
	}
	public IAPBase getAt(int index)
	{
		// An index at or past the end yields null; a negative index reaches elementAt, which
		// throws ArrayIndexOutOfBoundsException.
		if (index < getCount())
		{
			return (IAPBase) m_vectorCollection.elementAt(index);
		}
		return null;
	}
	public String getChildClassID ()
	{
		return m_childClassID;
	}
	public IAPBase getComposite()
	{
		return m_compositeObject;
	}
	public int getCount()
	{
		return m_vectorCollection.size();
	}
	public IAPIterator getIterator() throws APException
	{
		return new HssIterator(this);
	}
	public void add(IAPBase object) throws APException
	{
		m_vectorCollection.addElement(object);
	}
	public int indexOf(IAPBase object)
	{
		return (m_vectorCollection.indexOf(object));
	}
	public void remove(IAPBase object) throws APException
	{
		try
		{
			// Removing an object that is not in the Vector changes nothing; any exception is
			// rethrown as the APException that HssEnvironment.createException builds for code
			// 1031.
			m_vectorCollection.removeElement(object);
		}
		catch (Exception e)
		{
			throw HssEnvironment.createException(this,"1031", getLocale());
		}
	}
	public void removeAll ()
	{
		m_vectorCollection.removeAllElements();
	}
	public void update(IAPBase object) throws APException
	{
		// Every call throws HssNotImplException, so HssCompositeObject.updateInternalChild fails
		// for any collection that uses this method.
		throw new	HssNotImplException(null,
									  "HssCollection::update()", getLocale());
	}
	protected IAPIterator getClassPropertyIterator() throws APException
	{
    	// GetInternalChildClassPropertyIterator in HssCompositeObject passes this value straight
    	// back to its callers.
    	return null;
    }
	protected void setIsLoaded()
	{
		m_isLoaded = true;
	}
	protected boolean isLoaded()
	{
		return m_isLoaded;
	}
	protected void insertAt(int index, IAPBase objectToInsert)
	{
		m_vectorCollection.insertElementAt(objectToInsert,index);
	}
	protected void removeAt(int index)
	{
		m_vectorCollection.removeElementAt(index);
	}
}
