/*
 * Declares an object tied to a data cell. It carries a kind, two ids, an editable description and
 * object name, the creator and the last update time. getObject takes a file name, and
 * updatePropertyValues refreshes the properties.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;
import java.util.Date;

/**
 * An object linked to a data cell: a note, a file, a URL or a drill-through.
 */
public interface IEssLinkedObject extends IRalneTiaObject
{
	/**
	 * intValue returns the ordinal, so the order of the constants fixes the numbers: CELL_NOTE is
	 * 0, FILE 1, URL 2, HIS_DRILL_THROUGH 3 and BPM_DRILL_THROUGH 4. Inserting or reordering a
	 * constant renumbers every constant after it.
	 */
	public static enum EEssLinkedObjectType
	{
		CELL_NOTE, FILE, URL, HIS_DRILL_THROUGH, BPM_DRILL_THROUGH;

		public int intValue()
		{
			return ordinal();
		}
	}

	public EEssLinkedObjectType getType() throws EssException;

	public long getId() throws EssException;

	public long getNativeId() throws EssException;

	public String getDescription() throws EssException;

	public void setDescription(String description) throws EssException;

	public String getObjectName() throws EssException;

	public void setObjectName(String name) throws EssException;

	public String getCreatedBy() throws EssException;

	public Date getLastUpdateTime() throws EssException;

	public void getObject(String fileName) throws EssException;

	public void updatePropertyValues() throws EssException;
}
