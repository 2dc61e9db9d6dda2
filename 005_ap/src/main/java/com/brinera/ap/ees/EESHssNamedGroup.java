/*
 * Represents a named level or generation of a hierarchy, keyed by a type and a number. Edits to
 * name, number and type are buffered in NewProperties and applied on the final commit call by
 * asking the parent EESHssHierarchy to set the name for the current type and number. A group with
 * no type or with number -1 has no entry yet, and gets one on the first commit that supplies both.
 * Deletion and release of writable references are delegated to the parent hierarchy.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssNamedGroup
extends EESHssObject
implements IEESHssObject, IEESHssPersistObject
{
	/**
	 * Values are kept as strings; Number is parsed with Integer.parseInt at commit.
	 */
	private class NewProperties
	{
		int		m_iChanges;
		String	m_rstName;
		String	m_rstNumber;
		String	m_rstType;
	}
	
	public static final String TYPE_LEVEL = "Level";
	public static final String TYPE_GENERATION = "Generation";
	
	private String	m_rstType;
	/**
	 * A value of -1 means no number has been assigned, and the checks use > -1.
	 */
	private	int		m_iNumber;
	private boolean	m_bNameUnique;

	protected NewProperties m_rNewProperties;

	public EESHssNamedGroup(EESHssSession rSession, EESHssObject rParent, String rstName, String rstType, int iNumber, boolean bNameUnique)
	throws APException
	{
		super(rSession, rParent, rstName, "NG");
		m_rstType = rstType;
		m_iNumber = iNumber;
		m_bNameUnique = bNameUnique;
		m_rNewProperties = null;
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
		if (m_rNewProperties == null) {
			m_rNewProperties = new NewProperties();
		}
		
		// A removal request stores an empty string in place of the value.
		if (bRemoveExistingValues) {
			value = "";
		}
		
		if (property.equals("Name"))
		{
			m_rNewProperties.m_rstName = value;
		}
		else if (property.equals("Number"))
		{
			m_rNewProperties.m_rstNumber = value;
		}
		else if (property.equals("Type"))
		{
			m_rNewProperties.m_rstType = value;
		}

		// Unrecognised property names change nothing but are still counted and registered.
		m_rNewProperties.m_iChanges += 1;
		
		rTransaction.addModifiedObject(this, 2);
		return 0;
	}

	/**
	 * setting this object's position is not supported
	 */
	
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent)
	throws APException
	{
		throw m_rSession.createEESHssException("5108", null, "EESHssNamedGroup.setObjectPosition()");
	}

	/**
	 * delete this object
	 */
	
	public int deleteObject(EESHssTransaction rTransaction)
	throws APException
	{
		// The parent hierarchy removes the entry later, through commitDeleteObject.
		rTransaction.addModifiedObject(this, 3);
		setDeleted();
		
		return 0;
	}

	/**
	 * cannot create any sub objects under a named group - this should never get called
	 */
	
	public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName)
	throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	/**
	 * Performs the actual permanent creation of a new named group
	 */
	
	public void commitNewPropertyValues()
	throws APException
	{
		if (m_rNewProperties == null) {
			return;
		}

		// As with members, only the call that brings the counter to zero applies the buffer.
		if (--m_rNewProperties.m_iChanges > 0) {
			return;
		}
			
		// Level name properties are not given a name until they are intially committed (when this method is called with an uninitialized type and num)
		// They cannot be renamed until they have a name

		boolean bExists = false;

		if (m_rstType != null && m_iNumber > -1) {
			bExists = true;
		}

		try {

			if (m_rstType != null &&
				m_iNumber > -1) {

				// Because entries are keyed by type and number, a changed name (ignoring case),
				// number or type first removes the old entry; for example, renaming Level 2 "Q" to
				// "Quarter" calls commitDeleteNamedGroup("Level", 2), then
				// setNamedGroupName("Quarter", "Level", 2).
				if ((m_rNewProperties.m_rstName != null && getName().equalsIgnoreCase(m_rNewProperties.m_rstName) == false) ||
					(m_rNewProperties.m_rstNumber != null && m_iNumber != Integer.parseInt(m_rNewProperties.m_rstNumber)) ||
					(m_rNewProperties.m_rstType != null && m_rstType.equals(m_rNewProperties.m_rstType) == false)) {
					commitDeleteObject();
				}
			}

			if (m_rNewProperties.m_rstName != null) {
				setName(m_rNewProperties.m_rstName);
			}

			if (m_rNewProperties.m_rstNumber != null) {
				m_iNumber = Integer.parseInt(m_rNewProperties.m_rstNumber);
			}

			if (m_rNewProperties.m_rstType != null) {
				m_rstType = m_rNewProperties.m_rstType;
			}

			// The name is written only once both type and number are known, which is how a new
			// group gets its entry.
			if (m_rstType != null && m_iNumber > -1) {
				((EESHssHierarchy)getParent()).setNamedGroupName(getName(), m_rstType, m_iNumber);
			}
		}
		finally {
			// The buffer is discarded even when the parent call fails.
			m_rNewProperties = null;
		}
	}

	/**
	 * Performs the actual permanent deletion of this named group
	 */
	
	public void commitDeleteObject()
	throws APException
	{
		((EESHssHierarchy)getParent()).commitDeleteNamedGroup(m_rstType, m_iNumber);
	}

	/**
	 * free up writable references held by the parent hierarchy
	 */
	
	protected void clearWritableRefs()
	throws APException
	{
		((EESHssHierarchy)getParent()).clearWritableRefs();
	}

	public boolean isGenerationType() {

		return m_rstType.equals(TYPE_GENERATION);
	}

	/**
	 * Sets up the properties for this object when created
	 */
	
	protected void initProperties()
	throws APException
	{
		super.initProperties();
		addProperty("ClassType", "NG");

		// Groups without an assigned number expose only ClassType and the base properties; boolean
		// flags are published as "1" or "0".
		if (m_iNumber > -1) {

			addProperty("Number", new Integer(m_iNumber).toString());
			addProperty("Type", m_rstType);
			addProperty("IsAutoGenerated", isAutoGenerated() ? "1" : "0");
			addProperty("NameUnique", m_bNameUnique ? "1" : "0");
		}
	}

	/**
	 * True for names of the form "Lev" or "Gen", then an integer, a comma and exactly the parent's
	 * name; with parent "Year", "Gen2,Year" passes, while "Lev,Year" fails because its comma sits
	 * at position 0.
	 */
	private boolean isAutoGenerated() {

		String rstName = getName();
		if (rstName.length() < 3) {
			return false;
		}
		String rstFirst3Chars = rstName.substring(0, 3);
		
		if (rstFirst3Chars.equals("Lev") == false && rstFirst3Chars.equals("Gen") == false) {
			return false;
		}

		String rstDimName = getParent().getName();
		int iDimNameLength = rstDimName.length();
		
		// The shortest match is the parent name plus five characters: the three-letter prefix, one
		// digit and the comma.
		if (rstName.length() < iDimNameLength + 5) {
			return false;
		}

		String rstLastPart = rstName.substring(3);
		int iCommaPos = rstLastPart.indexOf(',');
		
		if (iCommaPos < 1) {
			return false;
		}

		try {
			Integer.parseInt(rstLastPart.substring(0, iCommaPos));
		}
		catch (NumberFormatException nfx) {
		
			return false;
		}

		if (rstLastPart.length() - iCommaPos - 1 == iDimNameLength) {
			if (rstLastPart.substring(iCommaPos + 1).equals(rstDimName)) {
				return true;
			}
		}
		
		return false;
	}
}
