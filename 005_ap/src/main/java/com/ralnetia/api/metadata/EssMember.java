package com.ralnetia.api.metadata;

public abstract class EssMember implements IEssMember
{
}
