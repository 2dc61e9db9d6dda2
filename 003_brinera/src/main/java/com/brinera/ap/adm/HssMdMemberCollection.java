package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPQryMemberSelection;

/**
 * Class that provides an interface through which to manage member.
 */
public class HssMdMemberCollection extends HssCollection
{
	private IAPBase		m_dimension;
	
	
	/**
	 * Members use the "Mem" class name. The dimension may be null, and then it is taken from the
	 * composite where possible.
	 */
	public HssMdMemberCollection(IAPBase compositeObject, HssConnSessionWrapper localSession, IAPBase dimension) 
	{
		super("Mem", compositeObject, localSession);
		setDimension(dimension);
	}

	
	
	/**
	 * Return an iterator for this collection.
	 *
	 * @return IAPIterator an iterator object
	 * @exception APException a generic Java exception can be thrown if there's a problem creating the iterator
	 */
	public IAPIterator getIterator() throws APException
	{
		return new HssMdMemberIterator(this);
	}



	/**
	 * Return an iterator over the available property types for a member of this dimension.
	 *
	 * @return IAPIterator An iterator over the available properties of an object.
	 * @exception APException The exception is thrown if the exception is not defined.
	 */
	protected IAPIterator getClassPropertyIterator() throws APException
	{
		// Prefer the dimension's own member property types; without a dimension, fall back to the
		// session-wide "Mem" class type.
		if (getDimension() != null)
			return ((IAPComposite)getDimension()).GetChildClassPropertyIterator("Mem");
		HssClassType aType = (HssClassType)getSession().getClassType("Mem");
		return aType.getPropertyTypeIterator();
	}



	/**
	 * @param dimension
	 */
	void setDimension(IAPBase dimension)
	{
		m_dimension = dimension;
	}

	
	/**
	 * An explicitly set dimension wins. Otherwise a member selection composite supplies it, else
	 * null is returned.
	 */
	private IAPBase getDimension() throws APException
	{
		if (m_dimension != null)
			return m_dimension;
		if (getComposite() instanceof IAPQryMemberSelection)
			return (IAPBase)((IAPQryMemberSelection)getComposite()).getDimension();
		return null;
	}
}
