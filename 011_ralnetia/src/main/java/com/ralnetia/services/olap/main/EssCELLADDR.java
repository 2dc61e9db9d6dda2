package com.ralnetia.services.olap.main;

import java.io.Serializable;

/**
 * The address of a data cell: its block and its offset in the block.
 */
public class EssCELLADDR implements Serializable
{
	public long blockNumber;
	public int cellOffset;

	public EssCELLADDR()
	{
	}

	public EssCELLADDR(long blockNumber, int cellOffset)
	{
		this.blockNumber = blockNumber;
		this.cellOffset = cellOffset;
	}
}
