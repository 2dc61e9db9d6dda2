package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A file stored on the server for an application or cube, such as a calculation script.
 */
public interface IEssOlapFileObject extends IRalneTiaObject
{
	public String getName() throws EssException;

	public int getType() throws EssException;

	public int getFileSize() throws EssException;
}
