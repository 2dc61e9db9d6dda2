/*
 * Holds one linked object's id, type, description and text, plus a last-update time. EssDataCell
 * assigns the ids from its own counter starting at 1. getObject writes the text to a file, and
 * updatePropertyValues refreshes the time stamp.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * An object linked to a data cell: a note, a file, a URL or a drill-through, with its text.
 */
public class EssLinkedObject implements IEssLinkedObject
{
	private final long m_id;
	private final EEssLinkedObjectType m_type;
	private String m_description;
	private String m_objectName;
	/**
	 * Set at construction; the setters leave it alone, and only updatePropertyValues moves it
	 * forward.
	 */
	private Date m_updated = new Date();

	EssLinkedObject(long id, EEssLinkedObjectType type, String description, String objectName)
	{
		m_id = id;
		m_type = type;
		m_description = description;
		m_objectName = objectName;
	}

	public EEssLinkedObjectType getType()
	{
		return m_type;
	}

	public long getId()
	{
		return m_id;
	}

	/**
	 * Same value as getId.
	 */
	public long getNativeId()
	{
		return m_id;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getObjectName()
	{
		return m_objectName;
	}

	public void setObjectName(String name)
	{
		m_objectName = name;
	}

	public String getCreatedBy()
	{
		// Read from the JVM's user.name property on every call rather than stored, so it reports
		// the current process user.
		return System.getProperty("user.name");
	}

	public Date getLastUpdateTime()
	{
		return m_updated;
	}

	/**
	 * Writes the object's text into the file.
	 */
	public void getObject(String fileName) throws EssException
	{
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(fileName);
			// A null text writes an empty file; FileOutputStream truncates any existing file
			// first.
			out.write((m_objectName == null ? "" : m_objectName).getBytes("UTF-8"));
		}
		catch (IOException e)
		{
			throw new EssException("Cannot write " + fileName + ": " + e.getMessage(), e);
		}
		finally
		{
			// A failure to close is swallowed, so it cannot replace the EssException raised for a
			// failed write.
			try
			{
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public void updatePropertyValues()
	{
		m_updated = new Date();
	}
}
