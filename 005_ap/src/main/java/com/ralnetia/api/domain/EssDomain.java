package com.ralnetia.api.domain;

public abstract class EssDomain implements IEssDomain
{
	public void setGridMaxRowsAndColsForSession(int r, int c) {}
}
