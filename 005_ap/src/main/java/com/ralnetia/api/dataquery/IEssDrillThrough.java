/*
 * Adds to a linked object the integration server name and the list of its reports.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;

/**
 * A drill-through linked object: its reports.
 */
public interface IEssDrillThrough extends IEssLinkedObject
{
	public String getIntegrationServerName() throws EssException;

	public IEssIterator getReports() throws EssException;
}
