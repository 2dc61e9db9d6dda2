package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPIterator;

import java.util.Vector;

/**
 * Supports the abstraction of a collection of HssEdgeCellProperty objects.
 */
public class HssEdgeCellPropertyCollection extends HssObject implements IAPCollection
{
   /**
    * Adds the object as the last element of the collection.
    *
    * @param objectToAdd The object to add to the current collection
    */
    public void add(IAPBase objectToAdd) throws APException
	{
		m_vectorCollection.addElement(objectToAdd);
	}

   /**
    * @param index Index of the object.
    * @return The object found at the index location, or null if the index is out of range.
    */
	public IAPBase getAt(int index)
	{
		// Only an index at or past the count gives null; a negative index reaches elementAt and
		// throws.
		if(index < getCount())
			return (IAPBase)m_vectorCollection.elementAt(index);
		else
			return null;
	}

   /**
    * @return Always null.
    */
	public String getChildClassID()
	{
		return null;
	}

   /**
    * @return Always null.
    */
	public IAPBase getComposite()
	{
		return null;
	}

   /**
    * @return The number of objects in the current collection.
    */
	public int getCount()
	{
		return m_vectorCollection.size();
	}

   /**
    * @return Iterator object relative to the objects contained
    * in the current collection.
    */
	public IAPIterator getIterator() throws APException
	{
		return new HssIterator(this);
	}

   /**
    * @param type The property type to look for, compared ignoring case.
    * @return The first property of the given type, or null if there is none.
    */
	public HssEdgeCellProperty getPropertyOfType( String type)
	{
		for( int i = 0; i < this.getCount( ); i++)
		{
			// add accepts any IAPBase, but this cast expects every element to be an
			// HssEdgeCellProperty; any other type throws ClassCastException here.
			HssEdgeCellProperty cellProperty = (HssEdgeCellProperty ) this.getAt( i);
			// A null type argument never matches, because equalsIgnoreCase(null) is false; a
			// stored property with a null type throws NullPointerException.
			if( cellProperty.getType( ).equalsIgnoreCase( type) )
				return cellProperty;
		}
		return null;
	}

   /**
    * @param objectToFind The object to find the location of the collection
    * @return the index of the object to find
    */
	public int indexOf(IAPBase objectToFind)
	{
		return m_vectorCollection.indexOf(objectToFind);
	}

   /**
    * Removes the object from the collection.
    * @param objectToRemove The object to remove
    */
	public void remove( IAPBase objectToRemove) throws APException
	{
		try
		{
			// removeElement drops only the first equal element and returns false, without
			// throwing, when nothing matches, so removing an absent object does nothing.
			m_vectorCollection.removeElement(objectToRemove);
		}
		catch(Exception e)
		{
			// Any failure surfaces as the localized error with key 1031, and the cause is not
			// kept.
			throw HssEnvironment.createException(this, "1031", getLocale());
		}
	}

   /**
    * Removes all objects from the collection.
    */
	public void removeAll()
	{
		m_vectorCollection.removeAllElements();
	}

   /**
    * Not implemented.
    * @param objectToUpdate The object to update.
    */
	public void update(IAPBase objectToUpdate) throws APException
	{
		throw new HssNotImplException(null,"HssCollection::update()", getLocale());
	}

   /**
    * Does nothing.
    */
	protected void setIsLoaded()
	{
	}

   /**
    * @return Always true.
    */
	protected boolean isLoaded()
	{
		return true;
	}

   /**
    * @param index Index of the object to insert
    * @param objectToInsert Object to insert
    */
	protected void insertAt(int index, IAPBase objectToInsert)
	{
		// Vector takes the object first and the index second, the reverse of this method's
		// parameters; an index above the count throws.
		m_vectorCollection.insertElementAt(objectToInsert,index);
	}

   /**
    * @param index Index of the object to remove
    */
	protected void removeAt(int index)
	{
		m_vectorCollection.removeElementAt(index);
	}

	//ATTRIBUTES
	protected Vector m_vectorCollection = new Vector();

	/**
	 * Class constructor
	 */
	public HssEdgeCellPropertyCollection(HssConnSessionWrapper connSession)
	{
		super(connSession);
	}
}
