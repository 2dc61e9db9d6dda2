package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A request running on a server.
 */
public interface IEssOlapRequest extends IRalneTiaObject
{
	public long getLoginId() throws EssException;

	public void kill() throws EssException;
}
