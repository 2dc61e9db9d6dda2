package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPNamedObject;

/**
 * Named object extends Leaf object by adding name and description.
 *
 */
public class HssNamedObject extends HssLeafObject implements IAPNamedObject
{
	/**
	 * Default constructor.
	 */
	public HssNamedObject()
	{
		// Name and Description start empty rather than null. Constructors taking a name store it
		// as given.
		Name = "";
		Description = "";
	}
	

	/**
	 * Constructor.
	 */
	protected HssNamedObject(HssConnSessionWrapper session)
	{
		super(session);
		Name = "";
		Description = "";
	}
	

	/**
	 * Constructor.
	 *
	 * @param session Session wrapper.
	 * @param parent Parent object.
	 */
	protected HssNamedObject(HssConnSessionWrapper session, IAPBase parent)
	{
		super(session, parent);
		Name = "";
		Description = "";
	}

	/**
	 * Constructor.
	 *
	 * @param session Session wrapper.
	 * @param parent Parent object.
	 * @param name Name of the object.
	 * @param key Key.
	 */
	protected HssNamedObject(HssConnSessionWrapper session, IAPBase parent, String name, String key)
	{
		// Description starts empty; the name is stored as given, null included.
		super(session, parent, key);
		commonInit(name, "");
	}

	/**
	 * Constructor.
	 *
	 * @param session Session wrapper.
	 * @param parent Parent object.
	 * @param name Name of the object.
	 * @param key Key.
	 * @param description Description.
	 */
	protected HssNamedObject(HssConnSessionWrapper session, IAPBase parent, String name, String key, String description)
	{
		super(session, parent, key);
		commonInit(name, description);
	}

	/*
	 * API Implementation.
	 */

	/**
	 *  Sets the value of the <b>Description</b> property of this named object to the
	 *  passed in description.
	 @param description Description of type String.
	 */
    public void setDescription(String description)
    {
       Description = description;
    }



  /**
   * Return the description of the object.
   *
   * @return String The description
   */
  public String getDescription()
  {
    return Description;
  }

  
  /**
   * Return the hierarchy that owns this IAPMdNamedObject.
   * 
   * @return The IAPMdHierarchy hierarchy
   */
  public IAPMdHierarchy getHierarchy() throws APException
  {
    return (IAPMdHierarchy)getParent();
  }

  
  /**
   * Return the logical name or key of the object. The key is the property
   * that uniquely identifies the object within its parent object.
   *
   * @return String The key of the object
   */
	public String getKey()
	{
    // A null or whitespace-only key falls back to the name, so objects without a key are
    // identified by name.
    if (m_key == null || m_key.trim().length() == 0)
      return getName();
		return m_key;
	}


	/**
	 * Sets the name of the object.
	 *
	 * @param name Name of the object.
	 */
	public void setName(String name)
	{
		Name = name;
	}

	
	/**
	 * Return the name of the object.
	 *
	 * @return String The name of the object.
	 */
	public String getName()
	{
		return Name;
	}


	/**
	 * Not implemented; always throws HssNotImplException.
	 *
	 * @param objectName The name of the object to return formatted according to UNCNotation.
	 * @param tokenStrippedPath Whether the object name tokens were stripped off.
	 * @return IAPBase never returns normally.
	 */
	public IAPBase getNamedObject(String objectName, boolean tokenStrippedPath)
	{
		// Always throws, and callers get a RuntimeException, not an APException.
		throw new HssNotImplException(null, "HssNamedObject::getNamedObject()", this.getLocale());
	}


	/**
	 * This function returns string in UNC format <AccuAPIClassName>\<ObjectName>\..\<AccuAPIClassName>\<ObjectName>.
	 *
	 * @return String Name of the object entity that you want.
	 */
	public String getObjectName()
	{
		String objName;

		// Built recursively, giving ParentClass\P\ChildClass\C for a child C under a root P. The
		// parent must implement IAPNamedObject.
		if(getParent() == null)
			objName = getClassName() + HssObject.UNC_SEPARATOR+ Name;
		else
		{
			objName = ((IAPNamedObject)getParent()).getObjectName()+HssObject.UNC_SEPARATOR + getClassName() + HssObject.UNC_SEPARATOR + Name;
		}

		return objName;
	}



	/*
	 * Support methods.
	 */


	/**
	 * Return the key used in server queries, falling back to the name.
	 * @return String the query key
	 */
	protected String getQueryKey()
	{
		// Only null or empty falls back to the name; unlike getKey, a whitespace-only key is kept.
		if (m_queryKey == null || m_queryKey.length() == 0)
			return getName();
		return m_queryKey;
	}
	
	
	/**
	 * Return the name of the item used in an object path.
	 *
	 * @return String name
	 */
	String getPathValue()
	{
		String value = "";
		// Any failure yields an empty path value rather than an exception.
		try
		{
			// Unless state is 3, the previous name saved by syncName is preferred.
			if (getState() != 3)
				value = m_oldName;
			if (value == null || value.length() == 0)
				value = getPropertyValue("Name");
			if (value == null)
				value = "";
		}
		catch (Exception e0)
		{
		}
		return escapeName(value);
	}


	/*
	 * Internal methods. 
	 */
	void commonInit(String name, String description)
	{
		Name = name;
		Description = description;
	}	
	
	
	/**
	 * Remember the current name as the previous name.
	 */
	void syncName()
	{
		// getPathValue reads this value while the state is not 3.
		m_oldName = Name;
	}



	/*
	 * Properties (public for performance)
	 */
	 	public String Name;
	 	
	 	/**
	 	 * Public fields become properties through reflection in buildBasePropertyCollection, so
	 	 * renaming them renames the property.
	 	 */
	 	public String Description;
	 	 
}
