package com.ralnetia.api.datasource;

public abstract class EssOlapServer implements IEssOlapServer
{
	public long getLoginId() { return 0; }
}
