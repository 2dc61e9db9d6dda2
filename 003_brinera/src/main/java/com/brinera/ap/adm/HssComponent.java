package com.brinera.ap.adm;

import java.io.Serializable;
import java.util.Vector;

/**
	A HssComponent is a class for holding the different types of
	component items.  This class handles the different types and
    routes any request through to the specific component collections.
    The different types of component items are handled by the
    HssComponentItems, specifically the HssComponentItemCollection and
    HssComponentItemType classes.

@see HssComponentItemCollection
@see HssComponentItemType
*/


public class HssComponent implements Serializable
{
	HssComponent()
	{
	}

	/**
		Gets the component item object referenced by the provided name.

		@param kind The type of component item this name is looked up in
		@param name The name of object that you are retrieving.
		@return	The object that corresponds to the provided name.
	*/

	public Object getComponentItem( int kind, String name )
	{
		return  getComponent(kind).get(name);
	}

	/**
		Gets the object referenced by the index provided.
		@param kind The type of component item this index is into
		@param index The index into the collection of object that you are retrieving.
		@return	The object that corresponds to the provided index.
	*/

	public Object getComponentItem(int kind, int index)
	{
		// index follows the order names were stored in, not the hash table's order.
		return  getComponent(kind).get(index);
	}

	HssComponentItemCollection getComponent( int kind )
	{
		// kind must be 0 to 3. The array slot is read before the range test, so any other kind
		// throws ArrayIndexOutOfBoundsException. Each kind's collection is created on first use.
		if ( getItems()[kind] == null && kind < 4 && kind >= 0 )
	    	m_items[kind] = new HssComponentItemCollection();

		return m_items[kind];
	}

	/**
		Gets the number of objects of the given kind contained in the component.

		@param kind The type of component item.
		@return	int number of items in the component.
	*/

	int getComponentCount( int kind )
	{
		return getComponent(kind).getCount();
	}

	/**
		Add or replace one object for retain in the component.

		@param kind The type of component item.
		@param name The name of the object being stored
		@param object The object being stored.
	*/

	void setComponentItem(int kind, String name, Object object)
	{
		getComponent(kind).set(name, object);
	}

	/**
		Gets a list of the names of the different objects stored.

		@param kind The type of component item.
		@return Vector of names for the objects contained in the component.
	*/

	Vector getComponentNames( int kind)
	{
		return getComponent(kind).getNames();
	}

	/**
		Remove an object from the component using the name of the object.

		@param kind The type of component item.
		@param name The name of the object to be removed.
	*/

	void removeComponentItem( int kind, String name )
	{
		getComponent(kind).remove(name);
	}

	/**
		Removes all the objects from the component.
	*/

	void reset()
	{
		// Does nothing while no collections exist. Otherwise every slot is reset, which also
		// creates empty collections for kinds never used.
		for ( int i = 0; m_items != null && i < m_items.length; i++ )
	    	reset(i);
	}

	void reset(int type)
	{
		getComponent(type).reset();
	}

	// One collection per component item kind (four kinds).
	private HssComponentItemCollection[] getItems()
	{
		if ( m_items == null )
	    	m_items = new HssComponentItemCollection[4];
		return m_items;
	}

	private HssComponentItemCollection[] m_items = null;
}
