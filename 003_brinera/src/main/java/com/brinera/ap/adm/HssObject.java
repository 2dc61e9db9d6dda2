package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassInfo;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPProperty;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPPropertyValue;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Generic API class.
 * 
 */
public class HssObject implements IAPClassInfo, IAPBase, Cloneable, Serializable 
{
    /**
     * Default constructor.
     */
    public HssObject() 
	{
		commonInit(null);
    }


	/**
	 * Construct an object belonging to the specified session.
	 * 
	 * @param session
	 *            The session in which the object belongs.
	 */
	protected HssObject(HssConnSessionWrapper session) {
		commonInit(session);
	}


	/**
	 * Return a unique ID for this class.
	 * 
	 * @return String The class ID which is name of class.
	 */
	public String getClassID() {
		// Fully qualified, e.g. com.brinera.ap.adm.HssMdMember, the form
		// buildBasePropertyTypeCollection expects.
		return ((Object) this).getClass().getName();
	}

	/**
	 * Return the name of this class, for example "Dim" for IAPDim.
	 * 
	 * @return String The name of the class
	 */

	public String getClassName() {
		// Simple name after the last dot: com.brinera.ap.adm.HssMdMember gives HssMdMember. A
		// name without a dot is returned whole.
		int pos = ((Object) this).getClass().getName().lastIndexOf(".");
		if (pos < 0)
			pos = 0;
		else
			pos++;
		return ((Object) this).getClass().getName().substring(pos);
	}


	/**
	 * Not implemented; always throws HssNotImplException.
	 *
	 * @param classID The classID to test against.
	 * @return boolean never returns normally.
	 */
	public boolean isInstanceOf(String classID)
	{
		// Always throws HssNotImplException, a RuntimeException.
		throw new HssNotImplException("1032", "HssObject::isInstanceOf()", this.getLocale());
	}


	  /**
	   * Return a IAPProperty on the given type.
	   * 
	   * @return property on the given type 
	   */
	public IAPProperty getProperty(String type) throws APException
	{
		// Linear, case-sensitive search by property name that returns null when nothing matches.
		// The callers below then fail with NullPointerException for an unknown type.
		IAPIterator iterator = getPropertyIterator();
	    int[] ordinal = new int[1];
		iterator.first();
		while (!iterator.done())
		{
			IAPProperty prop = (IAPProperty)iterator.item(ordinal);
			if (type.equals(((IAPPropertyType)prop).getName()))
				return prop;
	        iterator.next();
		}
		return null;
	}
  
  
	/**
	 * Return an iterator over the properties of this object.
	 *
	 * @return IAPIterator An iterator over the properties of this object.
	 * @exception APException The exception is thrown if the iterator cannot be created.
	 */
	public IAPIterator getPropertyIterator() throws APException
	{


		// Built lazily on first use and then reused.
		if (m_propertyCollection == null)
		{
			buildBasePropertyCollection();
		}
		HssPropertyIterator propertyIterator = new HssPropertyIterator(m_propertyCollection);
		return (propertyIterator);
	}


  /**
   * Set the value of the specified property of this object.
   * 
   * also supported for multi-value properties 
   */
	public void setPropertyValue(String type, String value) throws APException
	{
		((IAPPropertyValue)getProperty(type)).setValue(value);
	}


  /**
   * Return the value of the specified property related to this object.
   * 
   * @param type the property for which to return value 
   * @return String the value of the property. 
   */
	public String getPropertyValue(String type) throws APException
	{
		return ((IAPPropertyValue)getProperty(type)).getValue();
	}

	/**
	 * Return the value of the specified property related to this
	 * object. If the property in question does not accept multiple
	 * values, index must be equal to 0
	 * @param type The property type.
	 * @param index The index of the value for a multi-value property.
	 * @return The property value for specified index.
	 * @exception APException 
	 */
	public String getPropertyValue(String type, int index) throws APException
	{
		return ((IAPPropertyValue)getProperty(type)).getValue(index);
	}
 
  /**
   * Return the number of values for a specified property of this object.
   * (1 for single-valued properties) 
   *
   * @param type The property for which to return value count. 
   * @return int count of values for the property. 
   */
  public int getPropertyValueCount(String type) throws APException
  {
    return ((IAPPropertyValue)getProperty(type)).getValueCount();
  }
  
  
	/**
	 * Test if other object represents the same API object as this.
	 *
	 * @param Object object The object to be tested.
	 * @return boolean <B>true</B> if other object represents the same API object as this.
	 */
	public boolean isSame(Object object)
 	{
		// Only leaf objects compare, by key, and object must also be an IAPLeafObject. Non-leaf
		// objects are never the same, not even as themselves.
		if(this instanceof IAPLeafObject && object instanceof IAPLeafObject)
			return((IAPLeafObject)this).getKey().equals(((IAPLeafObject)object).getKey());
		return false;
	}

	/**
   * Return the session associated with this object.
   *  
   * @return HssConnSessionWrapper The session of this IAPObject.
     */
	public HssConnSessionWrapper getSession()
  {
		return m_session;
    }


	/**
	 * Return a shallow clone of this object, or null if cloning fails.
	 *
	 * @return IAPBase the copy
	 */
	public IAPBase copy(int copyType, boolean newId)
	{
		try
		{
			// Shallow: the copy shares the session and property collection. copyType and newId are
			// ignored, and since this class is Cloneable, the catch is never reached.
			return (HssObject)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}


    /**
	 * Create an object of the specified type, which can be used to get or
	 * set properties of this object class.
	 * 
	 * @return IAPBase object for requested class 
	 */
  public IAPBase createObject(String className) throws APException, Exception	
  {
    IAPBase o;
	// Branch order matters: the first matching pair of creator type and class name decides which
	// conversion flags the new object receives. Only "App" is matched ignoring case.
	HssClassFactory factory = getSession().GetClassFactory();

    if((this instanceof HssServer) && (className.equalsIgnoreCase("App")))
    {

    	o = (IAPBase)factory.createObject("AppWrapper", this.getSession());
    }
    /*
     * Pass the legacy query conversion settings of the creating object
     * on to the new object.
     */
    else if((this instanceof HssAdm) &&
    		(className.equals("Cube")))
    {
    	// A cube gets both the member-query and data-query conversion flags. Views get the
    	// data-query flag; dimensions and member selections get the member-query flag.
    	boolean convertMQtoMdx = ((HssAdm)this).getConvertLegacyMQToMDX();
        boolean convertDQtoMdx = ((HssAdm)this).getConvertLegacyDQToMDX();
    	o = (IAPBase)factory.createObject(className,convertMQtoMdx,convertDQtoMdx,this.getSession());

    }
    else if((this instanceof HssMdCube) && (className.equals("CubeView") ))
    {
    	boolean convertToMdx = ((HssMdCube)this).getConvertLegacyDQToMDX();
    	o = (IAPBase)factory.createObject(className,convertToMdx,this.getSession());

    }
    else if((this instanceof HssAdm) && className.equals("CubeView"))
    {
    	boolean convertToMdx = ((HssAdm)this).getConvertLegacyDQToMDX();
    	o = (IAPBase)factory.createObject(className,convertToMdx,this.getSession());
    	
    }
    else if((this instanceof HssMdCube) && className.equals("Dim"))
    {
    	boolean convertToMdx = ((HssMdCube)this).getConvertLegacyMQToMDX();
    	o = (IAPBase)factory.createObject(className,convertToMdx,this.getSession());
    }
    else if((this instanceof HssMdDimension) && className.equals("MemSel"))
    {
    	boolean convertToMdx = ((HssMdDimension)this).getConvertLegacyMQToMDX();
    	o = (IAPBase)factory.createObject(className,convertToMdx,this.getSession());
    }    
    else
    {
    	o = (IAPBase)factory.createObject(className,this.getSession());
    }

    if(o != null)
      return o;
    
    return null;
  }


  /*
   * Support methods.
   */

  
	/**
	 * Delete the value of the specified property of this object.
	 * 
	 * @param type the property for which to delete value(s). 
	 */
	public void deletePropertyValue(String type) throws APException 
	{
		// A null value is passed on to setValue, which decides what deleting means.
		setPropertyValue(type, null);
	}


	/**
	 * Return 'true' if this object is equal in value to the specified object.
	 * 
	 * @param obj
	 *            the object in question to be compared to this.
	 * @return boolean <B>true</B> if specified object is equal in value to this one.
	 */
	public boolean equals(IAPBase obj) 
	{
		// Overloads rather than overrides Object.equals, so callers of equals(Object) and
		// hash-based collections do not use it.
		return isSame(obj);
	}


	/**
	 * Return string describing this class object, to be used for debug purposes.
	 * 
	 * @return String The string describing this class object.
	 */
	public String toString() 
 	{
		// Named objects print their UNC object name, others their simple class name; leaf objects
		// add @key.
		String s ="";
		if (this instanceof IAPNamedObject) 
		{
			s += ((IAPNamedObject) this).getObjectName();
		} 
		else
			s = getClassName();
		if (this instanceof IAPLeafObject)
			s += ("@" +((IAPLeafObject)this).getKey());
		return s;
	}
	
 	/**
 	 * Commit the specified property of this object; does nothing by default.
 	 * 
 	 * @param property IAPProperty identifier 
 	 */
	public void updateProperty(IAPProperty property) throws APException 
	{
	}

	/**
	 * 
	 * Validate this object; the default validation always succeeds.
	 * 
	 * @return boolean indicating if validation successful if failed, APException shall be 
	 * thrown
	 * @exception APException
     */
	public boolean validate() throws APException 
	{
		return true;
	}

  
  /**
   * Return the locale of the session, or the default locale without a session.
   * Needed for server error localization.
   */
	protected Locale getLocale()
	{
		// Objects without a session use the JVM default locale.
		if (m_session == null)
			return Locale.getDefault();
		return m_session.getLocale();
	}
	
  
  /**
   * Set the session of this object.
   * 
   * @param session
   */
	protected void setSession(HssConnSessionWrapper session)
	{
		m_session = session;
	}
	
	  
  /**
   * Create all of the property instances available on this object.
   */
	protected void buildBasePropertyCollection() throws APException
	{
		// Requires a session; the factory returned here is not used.
		getSession().GetClassFactory();

		if(m_propertyCollection == null)
		{
		    m_propertyCollection = new HssPropertyCollection(this);
    
		    HssProperty property = null;

			Class thisClass = ((Object)this).getClass();
		    // Every public field, inherited ones included, becomes a property, e.g. Name and
		    // Description of HssNamedObject.
		    Field[] fields = thisClass.getFields();
		    for (int i = 0; i < fields.length; i++)
		    {
		      	property = new HssProperty(getSession(), fields[i], this);
		      	m_propertyCollection.add(property);
		    }
		}
	}

  
  /**
   * Static method to allow directly accessing base properties for the class.
   *
   * @param session the session to load properties for
   * @param classID name of the class defining the properties
   * @param propColl the property collection to be loaded
   * @exception APException 
   */
	static void buildBasePropertyTypeCollection(HssConnSessionWrapper session, String classID, HssPropertyCollection propColl)
		throws APException
	{
		session.GetClassFactory();

		HssProperty property = null;
		try
		{
			// classID must be a fully qualified class name. Properties are created without an
			// owning object.
			Class thisClass = Class.forName(classID);
			Field[] fields = thisClass.getFields();
			for (int i = 0; i < fields.length; i++)
			{
				property = new HssProperty(session, fields[i], null);
				propColl.add(property);
			}
		}
		catch (ClassNotFoundException e)
		{
			throw new APException("ClassNotFoundException", 1, 4);
		}
	}

	
	private void commonInit(HssConnSessionWrapper session)
	{
		m_session = session;
		m_propertyCollection = null;
	}

	
  /*
   * Static constants.
   */
	protected static final String UNC_SEPARATOR = "\\";


  /*
   * Properties.
   */

	protected HssPropertyCollection m_propertyCollection;
	private HssConnSessionWrapper m_session;
}
