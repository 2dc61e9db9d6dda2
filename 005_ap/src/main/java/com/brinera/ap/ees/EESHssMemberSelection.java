/*
 * Presents a stored file as a member-selection object in the object tree, two levels below a cube.
 * Unlike outline members, edits and deletion are not buffered: setObjectPropertyValue and
 * deleteObject act on the backing EESHssFile during the call. Each call also marks the
 * transaction's directory as modified and records the grandparent cube. This object has no
 * associated or child objects, and position changes are accepted but ignored.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssMemberSelection
extends EESHssObject
implements IEESHssObject, IEESHssPersistObject
{
	/**
	 * Backing file; Name maps to its logical name, Description to its description and Contents to
	 * its content.
	 */
	EESHssFile m_rFile;

	public EESHssMemberSelection(EESHssSession ohSession, EESHssObject rParent, String rstName, EESHssFile rFile)
	throws APException
	{
		super(ohSession, rParent, rstName, "MemSel");
		m_rFile = rFile;
	}

	/**
	 * cannot have associated objects
	 */
	public IEESHssObject getAssociatedObject(String rstType, String rstName)
	throws APException
	{
		return null;
	}

	/**
	 * cannot have associated objects
	 */

	public Vector getAssociatedObjects(String rstType)
	throws APException
	{
		return null;
	}

	/**
	 * set the named property
	 */
	
	public int setObjectPropertyValue(EESHssTransaction ohTransaction, String rstProperty, String rstValue, boolean bRemoveExistingValues)
	throws APException
	{
		ohTransaction.setDirectoryModified(true);
		// The grandparent is cast to EESHssCube, so this object must sit directly under a node
		// whose parent is a cube.
		ohTransaction.setCube((EESHssCube)getParent().getParent());
		
		// Property names are matched case-insensitively; an unknown name changes nothing but still
		// marks the directory as modified.
		if (rstProperty.equalsIgnoreCase("Name")) {
			m_rFile.setLogicalName(rstValue);
		}
		else if (rstProperty.equalsIgnoreCase("Description")) {
			m_rFile.setDescription(rstValue);
		}
		else if (rstProperty.equalsIgnoreCase("Contents")) {
			m_rFile.setContent(rstValue);
		}

		return 0;
	}

	/**
	 * Sets up the properties for this object when created
	 */
	
	protected void initProperties()
	throws APException
	{
		super.initProperties();

		addProperty("ClassType", "MemSel");
		addProperty("Description", m_rFile.getDescription());
		// Description and Contents are read from the file each time the properties are built.
		addProperty("Contents", m_rFile.getContent());
	}

	public String getContent()
	throws APException
	{
		return m_rFile.getContent();
	}

	/**
	 * set this object's position - does nothing for directory objects
	 */
	
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent)
	throws APException
	{
		return 0;
	}

	/**
	 * delete this object
	 */
	
	public int deleteObject(EESHssTransaction ohTransaction)
	throws APException
	{
		ohTransaction.setDirectoryModified(true);
		ohTransaction.setCube((EESHssCube)getParent().getParent());
		// The file is deleted during this call; this class has no separate commit step.
		m_rFile.delete();
		return 0;
	}

	public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName)
	throws APException
	{
		return null;
	}
}
