package com.ralnetia.services.olap.main;

import java.io.Serializable;

/**
 * The handle of a linked object: the cell it is linked to and its number there.
 */
public class EssLROHANDLE implements Serializable
{
	public EssCELLADDR cellKey;
	public int objectId;

	public EssLROHANDLE(EssCELLADDR cellKey, int objectId)
	{
		this.cellKey = cellKey;
		this.objectId = objectId;
	}
}
