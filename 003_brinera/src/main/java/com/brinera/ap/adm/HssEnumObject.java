package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPEnumObject;
import com.brinera.ap.IAPNamedObject;

import java.io.Serializable;

/**
 * Private implementation class for <code>IAPEnumObject</code> objects.
 */
public class HssEnumObject implements IAPBase, IAPNamedObject, IAPEnumObject, Serializable
{
   /**
    * HssEnumObject constructor comment.
    */
	HssEnumObject(String name, int value)
	{
		// Name and value are fixed here; setName and setDescription ignore their arguments.
		m_name = name;
		m_value = value;
	}

   /**
    * (Implements <code>IAPBase</code> Interface)
    * This method does not do anything because this is an enumeration object.
    */
	public void setDescription(String description)
	{
	}

   /**
    * (Implements <code>IAPBase</code> Interface)
    * This method always returns null because this is an enumeration object.
    */
	public String getDescription()
	{
		return null;
	}

   /**
    * @return Always false.
    */
	public boolean isInstanceOf( String className)
	{
		return false;
	}

   /**
    * (Implements <code>IAPNamedObject</code> Interface)
    * This method does not do anything because this is an enumeration object.
    */
	public void setName(String name)
	{
	}

   /**
    * (Implements <code>IAPNamedObject</code> Interface)
    */
	public String getName()
	{
		return m_name;
	}

   /**
    * @param fullObjectName The full name of the object to find.
    * @param parentNameReturned If true, the parent of the object would be returned.
    * @return Always null.
    */
	public IAPBase getNamedObject( String fullObjectName, boolean parentNameReturned)
	{
		return null;
	}

   /**
    * This method always returns null because this is an enumeration object.
    * (Implements <code>IAPNamedObject</code> Interface).
    */
	public String getObjectName()
	{
		return null;
	}

   /**
    * @param obj The object to compare with.
    * @return True if objects are the same instance.
    */
	public boolean isSame(IAPBase obj)
	{
		// Identity comparison: two instances with equal name and value are not the same.
		return this == obj;
	}

   /**
    * @param otherObject Object to compare to.
    * @return True if objects are the same instance.
    */
	public boolean isSame(Object otherObject)
	{
		return this == otherObject;
	}

   /**
    * (Implements <code>IAPEnumObject</code> Interface).
    * @return The value of this enumeration object.
    */
	public int getValue()
	{
		return m_value;
	}

   /**
    * (Implements <code>IAPBase</code> Interface).
    * @return Always null. 
    */
	public IAPBase copy(int levelOfStructure, boolean copyToSystem)
	{
		// No copy is made, so callers receive null.
		return null;
	}

   /**
    * @return Always null.
    */
	public IAPBase createObject(String className) throws APException, Exception
	{
		return null;
	}

	/**
	 * Identity equality matches the inherited identity hashCode. A deserialized instance is never
	 * equal to the object it was written from.
	 */
	public boolean equals(Object otherObject)
	{
		return this == otherObject;
	}

   /**
    * (Implements <code>IAPBase</code> Interface).
    * @return Always true.
    */
	public boolean validate() throws APException
	{
		return true;
	}



	private String m_name;

	private int m_value;


}
