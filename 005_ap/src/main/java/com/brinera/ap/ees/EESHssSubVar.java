package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.datasource.IEssSubstitutionVariables;
import com.brinera.ap.APException;

import java.util.Vector;

/**
 * A substitution variable. Edits are staged in NewProperties and applied to the owner only on
 * commit.
 */
public class EESHssSubVar extends EESHssObject implements IEESHssObject, IEESHssPersistObject
{
	// private data
	private String m_rstValue;
	private String m_rstOwnerType;

	//  placeholder for new properties
	protected NewProperties m_rNewProperties = null;
	private class NewProperties
	{
		/**
		 * Counts staged setObjectPropertyValue calls. Commit applies the changes only when this
		 * count drops to zero.
		 */
		int m_iChanges;

		String m_rstName;
		String m_rstValue;
	}

    public EESHssSubVar
	(	EESHssSession rSession, 
		EESHssObject rParent, 
		String rstName, 
		String rstValue,
		String rstOwnerType
	)
    {
        super
		(	rSession, 
			rParent, 
			rstName,
			"SV"
		);

        m_rstValue = rstValue;
		m_rstOwnerType = rstOwnerType;
    }


	/**
		associated objects are not supported
		
		@param rstType name of object type
		@param rstName name of the object
		@throws APException always
	*/
	@Override
	public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
		associated objects are not supported
		
		@param rstType name of object type
		@throws APException always
	*/
	@Override
	public Vector getAssociatedObjects(String rstType) throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
		sets new property value of the specified object
		new value is not commited until commitNewPropertyValues is called
		must have commit or cancel
		
		@param property name of property to be changed
		@param value name of new property value
		@param bRemoveExistingValues if true, the new value is set to empty
		@return	0
	*/
	@Override
	public int setObjectPropertyValue
		(EESHssTransaction rTransaction,
		 String property, 
		 String value, 
		 boolean bRemoveExistingValues) 
	throws APException
	{
		// Staging is created on the first edit. A null name or value in it means that field is
		// unchanged.
		if(m_rNewProperties == null)
			m_rNewProperties = new NewProperties();

		if (bRemoveExistingValues)
			value = "";

		// The property name match is case-sensitive. Any other property name changes nothing, but
		// it is still counted and handed to the transaction.
		if (property.equals("Name"))
		{
			m_rNewProperties.m_rstName = value;
		}
		else if (property.equals("Value"))
		{
			m_rNewProperties.m_rstValue = value;
		}

		m_rNewProperties.m_iChanges++;
		rTransaction.addModifiedObject(this, 2);

		return 0;
	}

	/**
		sets new position of the specified object in relation to
		the specified sibling or parent (not supported)
		
		@param oSiblingOrParent reference of interface type
		@throws APException always
	*/
	@Override
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent) throws APException
	{
		throw m_rSession.createEESHssException( "5108", null, "EESHssSubVar.setObjectPosition()");
	}

	/** 

		delete object

		@param rTransaction object handle of transaction
		@return 0

	*/
	@Override
	public int deleteObject(EESHssTransaction rTransaction) throws APException
	{
		rTransaction.addModifiedObject(this, 3);
		setDeleted();
		return 0;
	}

    /** 
		create child object (not supported)
		
		@param ohTransaction object handle of transaction
		@param rstType object type as defined by Hss
		@param rstName name of the object
		@throws APException always
	*/
	@Override
	public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName) throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

    /**
		commit changes to properties of object
    */
    @Override
    public void commitNewPropertyValues() throws APException
	{
		if(m_rNewProperties == null)
			return;

		// Each commit call consumes one staged change. After two setObjectPropertyValue calls, the
		// first commit does nothing and the second one writes.
		if(--m_rNewProperties.m_iChanges > 0)
			return;

		try
		{
			// save old name for quick look-ups
			String rstOldName = getName();
			IEssSubstitutionVariables rSVOwner = getEssOwner();
			if (m_rNewProperties.m_rstName != null)
			{
				// renaming var
				String rstValue = null;

				// A rename with no staged value keeps the value currently held by the owner.
				String rstOldValue = rSVOwner.getSubstitutionVariableValue(rstOldName);
				if (m_rNewProperties.m_rstValue != null)
					rstValue = m_rNewProperties.m_rstValue;
				else
					rstValue = rstOldValue;

				// A rename deletes the old variable, then creates one under the new name. The
				// local name changes only when both calls succeed. If the create fails, the old
				// variable is restored.
				rSVOwner.deleteSubstitutionVariable(rstOldName);
				try
				{
					rSVOwner.createSubstitutionVariable(m_rNewProperties.m_rstName, rstValue);
				}
				catch(EssException xCreate)
				{
					rSVOwner.createSubstitutionVariable(rstOldName, rstOldValue);
					throw xCreate;
				}

				setName(m_rNewProperties.m_rstName);
			}
			else if(m_rNewProperties.m_rstValue != null)
			{
				// just change value
				rSVOwner.createSubstitutionVariable(rstOldName, m_rNewProperties.m_rstValue);
			}
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
		finally
		{
			// Staging is discarded on both success and failure, so a failed commit cannot be
			// retried from the staged values.
			m_rNewProperties = null;
		}
	}

	/**
		commit deletion of object
    */
	@Override
	public void commitDeleteObject() throws APException
	{
		// first remove from navigator
		((EESHssObject)getParent()).deleteNewChild(this);

		// now delete for real
		try
		{
			// A staged rename is not yet applied, so the variable is deleted under its current
			// name. The navigator entry has already been removed, even if this deletion
			// fails.
			IEssSubstitutionVariables rSVOwner = getEssOwner();
			rSVOwner.deleteSubstitutionVariable(getName());
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("5106", x, x.getMessage());
		}

		// Reached only when deletion succeeded. After a failure, staged changes are kept.
		m_rNewProperties = null;
	}

	/** 
		initialize properties
	*/
	@Override
	protected void initProperties() throws APException
	{
		super.initProperties();
		addProperty("ClassType", getClassType());
		addProperty("Value", m_rstValue);
		addProperty("Type", m_rstOwnerType);
	}

	protected String getOwnerType() { return m_rstOwnerType; }
	/**
	 * The owner is chosen by the first letter of the owner type, case-sensitively. "C" means the
	 * parent cube, "A" means the parent application, and anything else, including an empty string,
	 * means the server. The owner type must not be null, and the parent must be of the matching
	 * class.
	 */
	private IEssSubstitutionVariables getEssOwner()
	{
		// cube and application owners are checked first, anything else is the server
		if(m_rstOwnerType.startsWith("C"))
			return ((EESHssCube) getParent()).getRalnetiaCube();
		else if(m_rstOwnerType.startsWith("A"))
			return ((EESHssApplication) getParent()).getEssOlapApplication();
		else
			return m_rSession.getOlapServer();
	}

}
