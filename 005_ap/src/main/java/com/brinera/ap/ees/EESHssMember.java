/*
 * Represents one outline member and turns requested edits into outline updates in two phases.
 * setObjectPropertyValue and deleteObject only record work: property edits go into a NewProperties
 * buffer, and each call registers the member with the transaction as kind 2 (edit) or 3 (delete).
 * commitNewPropertyValues and commitDeleteObject later do the outline work through a write outline
 * and write member, which makeWritable fetches and caches until clearWritableRefs drops them. The
 * m_iChanges counter makes commitNewPropertyValues act only on the call that brings the count down
 * to zero. getDimension climbs the parent chain to the enclosing dimension, which supplies
 * attribute-dimension checks, class type and path.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssMember;
import com.brinera.ap.APException;

import java.util.Hashtable;
import java.util.Vector;

public class EESHssMember
extends EESHssObject
implements IEESHssObject, IEESHssPersistObject
{
	/**
	 * Filled by getCurrentCube().getMemberProperties in initProperties; m_arstAttribDims and
	 * m_arstAttributes are read as parallel arrays with the same index, so the attributes array
	 * must be at least as long as the dimensions array.
	 */
	protected class MemberProperties
	{
		String[]	m_arstUDAs;
		String		m_rstFormula;
		String[]	m_arstAttribDims;
		String[]	m_arstAttributes;
	}
	
	/**
	 * Pending edits collected between commits; its own m_rstFormula hides the inherited field, and
	 * every access through m_rNewProperties reaches this one.
	 */
	private class NewProperties extends MemberProperties
	{
		/**
		 * Incremented by each setObjectPropertyValue call and decremented by each
		 * commitNewPropertyValues call; only the call that reaches zero applies the buffer.
		 */
		int		m_iChanges;
		String	m_rstName;
		/**
		 * UDA names that must exist on the member after commit.
		 */
		Vector	m_rsvUDA;
		String	m_rstFormula;
		/**
		 * Attribute member names to associate at commit, looked up by name in the write outline.
		 */
		Vector	m_rsvAttributes;
		/**
		 * Set by a UDA removal request; makes updateUDAs delete existing UDAs that are not in
		 * m_rsvUDA.
		 */
		boolean	m_bRemoveExistingUDAs;
		/**
		 * Attribute dimension names (the property names) whose current association should be
		 * dropped.
		 */
		Vector	m_rvAttributesToRemove;
	}

	private NewProperties	m_rNewProperties;
	/**
	 * Null when findMember failed in makeWritable; commitDeleteObject then deletes nothing.
	 */
	private	IEssMember		m_rEssWriteMember;
	private IEssCubeOutline	m_rEssWriteOtl;

	public EESHssMember(EESHssSession rSession, EESHssObject rParent, String rstName)
	{
		super(rSession, rParent, rstName, "Mem");
		
	}

	/**
	 * cannot have associated objects
	 */

	public IEESHssObject getAssociatedObject(String rstType, String rstName)
	throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
	 * cannot have associated objects
	 */

	public Vector getAssociatedObjects(String rstType)
	throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
	 * set the named property
	 */
	
	public int setObjectPropertyValue(EESHssTransaction rTransaction, String property, String value, boolean bRemoveExistingValues)
	throws APException
	{
		// Created lazily, so several edits made before one commit accumulate in the same buffer.
		if (m_rNewProperties == null) {
			m_rNewProperties = new NewProperties();
		}
		
		// An empty value marks a removal: an empty formula later deletes the formula, and an empty
		// attribute value queues a disassociation.
		if (bRemoveExistingValues) {
			value = "";
		}
		
		if (property.equals("Name"))
		{
			m_rNewProperties.m_rstName = value;
		}
		else if (property.equals("UDA"))
		{
			if (m_rNewProperties.m_rsvUDA == null) {
				m_rNewProperties.m_rsvUDA = new Vector(5, 5);
			}
			// A removal empties the pending list, so only UDAs added after the last removal
			// survive; for example, add A, remove, add B leaves [B], and updateUDAs deletes every
			// old UDA except B.
			if (bRemoveExistingValues) {
				m_rNewProperties.m_bRemoveExistingUDAs = true;
				m_rNewProperties.m_rsvUDA.removeAllElements();
			}
			else {
				m_rNewProperties.m_rsvUDA.addElement(value);
			}
		}
		else if (property.equals("Formula"))
		{
			m_rNewProperties.m_rstFormula = value;
		}
		else {
			// Any other property name is taken as an attribute dimension name, and the value as
			// the attribute member name.
			try {
				// Members of attribute dimensions take no attribute associations; such edits are
				// dropped here but still counted and registered below.
				if (!getDimension().isAttribDim()) {
					if (m_rNewProperties.m_rsvAttributes == null) {
						m_rNewProperties.m_rsvAttributes = new Vector(5, 5);
					}
					
					// The "" assigned by a removal request satisfies this check.
					if (value == "") {
						if (m_rNewProperties.m_rvAttributesToRemove == null) {
							m_rNewProperties.m_rvAttributesToRemove = new Vector(5, 5);
						}
						
						m_rNewProperties.m_rvAttributesToRemove.addElement(property);
						if ( m_rNewProperties.m_rsvAttributes.contains(property) ) {
							m_rNewProperties.m_rsvAttributes.removeElement(property);
						}
					}
					else {
						m_rNewProperties.m_rsvAttributes.addElement(value);
					}
				}
			}
			catch (EssException x) {
				// The message names the property and value that failed, separated by " \ " and
				// followed by the outline error text.
				throw m_rSession.createEESHssException("5104", x, property + " \\ " + value + " - " + x.getMessage());
			}
		}
		
		// Every call registers the member again and increments the counter, so matching commit
		// calls count it back down.
		rTransaction.addModifiedObject(this, 2);
		m_rNewProperties.m_iChanges += 1;
		return 0;
	}

	/**
	 * setting this object's position is not supported
	 */
	
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent)
	throws APException
	{
		throw m_rSession.createEESHssException("5108", null, "EESHssMember.setObjectPosition()");
	}

	/**
	 * delete this object
	 */
	
	public int deleteObject(EESHssTransaction rTransaction)
	throws APException
	{
		// When reached through a hierarchy relation, deleting the relation takes the place of
		// deleting the member.
		EESHssObject rParent = (EESHssObject)getParent();
		if (rParent instanceof EESHssHierarchyRelation) {
			((EESHssHierarchyRelation)rParent).deleteObject(rTransaction);
		}
		else
		{
			EESHssObject rNewMember;
			// A member that is still only a pending new child of the dimension is simply dropped
			// from that list; otherwise the deletion is recorded for commitDeleteObject.
			if ((rNewMember = (EESHssObject)getDimension().getNewChild(getName(), "Mem")) != null) {
				getDimension().deleteNewChild(rNewMember);
			}
			else
			{
				rTransaction.addModifiedObject(this, 3);
				setDeleted();
			}
		}

		return 0;
	}

	/**
	 * cannot create any sub objects under a member - this should never get called
	 */
	
	public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName)
	throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
	 * Performs the actual permanent update of this member's properties
	 */
	
	public void commitNewPropertyValues()
	throws APException
	{
		if (m_rNewProperties == null) {
			return;
		}
		
		// Earlier registrations return here; with two edits, the first call brings 2 down to 1 and
		// returns, and the second brings it to 0 and applies.
		if (--m_rNewProperties.m_iChanges > 0) {
			return;
		}
		
		try {
			
			makeWritable();

			// No write member means the lookup under the current name failed, so the member is
			// looked up under the new name and adopted without a rename call.
			if (m_rEssWriteMember == null)
			{
				if (m_rNewProperties.m_rstName != null)
				{
					if (m_rEssWriteOtl == null) {
						m_rEssWriteOtl = ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().getEssCubeWriteOutline();
					}
					m_rEssWriteMember = m_rEssWriteOtl.findMember(m_rNewProperties.m_rstName);
					setName(m_rNewProperties.m_rstName);
				}
			}
			else if (m_rNewProperties.m_rstName != null)
			{
				setName(m_rNewProperties.m_rstName);
				m_rEssWriteMember.rename(m_rNewProperties.m_rstName);
				m_rEssWriteMember.updatePropertyValues();
			}

			if (m_rNewProperties.m_rsvUDA != null) {
				updateUDAs();
			}

			if (m_rNewProperties.m_rstFormula != null) {
				// The empty string stored by a removal request deletes the formula; any other text
				// replaces it.
				if (m_rNewProperties.m_rstFormula == "") {
					m_rEssWriteMember.deleteFormula();
				}
				else {
					m_rEssWriteMember.setFormula(m_rNewProperties.m_rstFormula);
				}
			}

			if (m_rNewProperties.m_rsvAttributes != null || m_rNewProperties.m_rvAttributesToRemove != null)
			{
				updateAttributes();
			}
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
		finally {
			// The buffer is discarded even after a failure, so a failed commit's edits are not
			// reapplied by the next one.
			m_rNewProperties = null;
		}
	
	}

	/**
	 * Performs the actual permanent deletion of this member
	 */
	
	public void commitDeleteObject()
	throws APException
	{
		try {
			makeWritable();
	
			if (m_rEssWriteMember != null) {
				m_rEssWriteMember.delete();
			}
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("5106", x, x.getMessage());
		}
		finally {
			// Only the member reference is dropped; the cached write outline stays for later
			// commits.
			m_rEssWriteMember = null;
		}
	}
	
	protected EESHssDimension getDimension()
	{
		IEESHssObject rParent;
		// Assumes some ancestor is a dimension; the loop walks upward until it finds one.
		for (rParent = getParent(); !(rParent instanceof EESHssDimension); rParent = rParent.getParent());
	
		return (EESHssDimension)rParent;
	}

	public String getPath()
	{
		// For parent path P, dimension D and member M (names escapeName leaves unchanged), the
		// result is P\Dim\D\Mem\M.
		return getDimension().getParent().getPath() + '\\' + "Dim" + '\\' +
			getDimension().escapeName() + '\\' + "Mem" + '\\' + escapeName();
	}

	/**
	 * Sets up the properties for this object when created
	 *
	 */
	
	protected void initProperties()
	throws APException
	{
		m_rvProperties = new Vector(10, 5);
		String rstHierarchyBaseClass = ((EESHssObject)getParent()).getBaseClassType();
		// The Path property is added only when the parent's base class type is "HR".
		if (rstHierarchyBaseClass == "HR") {
			addProperty("Path", getPath());
		}
		
		try {
			setClassType(getDimension().getMemberClassType());
			addProperty("ClassType", getClassType());
			addProperty("Name", getName());
			// Only members of non-attribute dimensions read UDAs, formula and attribute
			// associations from the cube; each UDA becomes a separate "UDA" entry, and each
			// attribute an entry keyed by its dimension name, the same names
			// setObjectPropertyValue accepts.
			if (!getDimension().isAttribDim())
			{
				MemberProperties rProps = new MemberProperties();
				((EESHssApplication)m_rSession.getApplication()).getCurrentCube().getMemberProperties(getName(), rProps);
				
				if (rProps.m_arstUDAs != null) {
					for (int i=0; i < rProps.m_arstUDAs.length; i++) {
						addProperty("UDA", rProps.m_arstUDAs[i]);
					}
				}
				addProperty("Formula", rProps.m_rstFormula);
				if (rProps.m_arstAttribDims != null) {
					for (int i=0; i < rProps.m_arstAttribDims.length; i++) {
						addProperty(rProps.m_arstAttribDims[i], rProps.m_arstAttributes[i]);
					}
				}
			}
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("4006", x, x.getMessage());
		}
	}

	/**
	 * get a writable reference to the outline
	 */
	
	protected void makeWritable()
	throws EssException, APException
	{	
		// Fetched only once; while an outline is cached, the member is not looked up again.
		if (m_rEssWriteOtl == null)
		{
			m_rEssWriteOtl = ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().getEssCubeWriteOutline();
			try {
				m_rEssWriteMember = m_rEssWriteOtl.findMember(getName());
			}
			catch (EssException x) {
				m_rEssWriteOtl = null;
				m_rEssWriteMember = null;
			}
		}
	}
	
	/**
	 * free up writable references to the esbase member and member outline
	 */
	
	protected void clearWritableRefs() {

		m_rEssWriteOtl = null;
		m_rEssWriteMember = null;
	}
	
	/**
	 * update udas for this member with any changes made
	 */
	
	protected void updateUDAs()
	throws APException
	{
		// Names are compared case-insensitively; for example, with old [North, Big], new [north,
		// Small] and the removal flag set, Big is deleted, Small is created and North is kept.
		try {
			String rstOldName;
		    String rstNewName;
			String[] rsaOldNames;
			
			int iOldCount = 0;
			
			rsaOldNames = m_rEssWriteMember.getUDAs();
			// A member with no UDAs gives a count of 0, so the deletion loop does nothing and
			// every new name is created.
			if (rsaOldNames != null) iOldCount = rsaOldNames.length;
			
			int iNewCount = m_rNewProperties.m_rsvUDA.size();
			
			if (m_rNewProperties.m_bRemoveExistingUDAs)
			{
				for (int j=0; j < iOldCount; j++)
				{
					rstOldName = rsaOldNames[j];
			
					int i;
					for (i = 0; i < iNewCount; i++)
					{
						if (rstOldName.equalsIgnoreCase((String)m_rNewProperties.m_rsvUDA.elementAt(i))) break;	
					}
					if (i >= iNewCount)
					{
						m_rEssWriteMember.deleteUDA(rstOldName);
					}	
				}
			}
			
			// Without the removal flag only additions happen; names already present are skipped.
			for (int i = 0; i < iNewCount; i++)
			{
				rstNewName = (String)m_rNewProperties.m_rsvUDA.elementAt(i);
				
				int j;
				for (j=0; j < iOldCount; j++)
				{
					if (rstNewName.equalsIgnoreCase(rsaOldNames[j])) break;	
				}
				if (j >= iOldCount)
				{
					m_rEssWriteMember.createUDA(rstNewName);
				}
			}
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
	}
	
	/**
	 * update attributes for this member with any changes
	 */
	
	protected void updateAttributes()
	throws APException
	{
		try {
			// The standard member is looked up again by its current name, which may already have
			// been renamed in this commit.
			IEssMember rStdMbr = m_rEssWriteOtl.findMember(getName());
			String rstEssAttrName;
			IEssMember rEssAttrMbr = null;
	
			// Removals run before additions, so a new attribute in the same dimension can replace
			// the old one.
			if (m_rNewProperties.m_rvAttributesToRemove != null)
			{
				IEssIterator rAttrMbrs = rStdMbr.getAssociatedAttributes();
				int iCount = rAttrMbrs.getCount();
				// Maps each upper-cased attribute dimension name to its associated attribute
				// member, so removal requests match case-insensitively; dimensions with no current
				// association are skipped.
				Hashtable rhtExistAttribs = new Hashtable((int)(iCount * 1.5) + 1);
										
				int iExist = 0;
				while (iExist < iCount)
				{
					rEssAttrMbr = (IEssMember)rAttrMbrs.getAt(iExist);
					String rstAttrDimName = rEssAttrMbr.getDimensionName();
					rhtExistAttribs.put(rstAttrDimName.toUpperCase(), rEssAttrMbr);
					iExist++;
				}
						
				for (int i = 0; i < m_rNewProperties.m_rvAttributesToRemove.size(); i++)
				{
					String rstAttrDimName = (String)m_rNewProperties.m_rvAttributesToRemove.elementAt(i);
					IEssMember rEssAttrMbr2Remove = (IEssMember)rhtExistAttribs.get(rstAttrDimName.toUpperCase());
					
					if (rEssAttrMbr2Remove != null)
					{
						m_rEssWriteOtl.disassociateAttributeMember(rStdMbr, rEssAttrMbr2Remove);
					}
				}
			}
	
			// m_rsvAttributes is never null here, because setObjectPropertyValue creates it before
			// it can create the removal list.
			for (int i = 0; i < m_rNewProperties.m_rsvAttributes.size(); i++)
			{
				rstEssAttrName = (String)m_rNewProperties.m_rsvAttributes.elementAt(i);
				rEssAttrMbr = m_rEssWriteOtl.findMember(rstEssAttrName);
				m_rEssWriteOtl.associateAttributeMember(rStdMbr,rEssAttrMbr);
			}
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
	}
}
