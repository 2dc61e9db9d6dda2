package com.ralnetia.api.dataquery;

public abstract class EssMdMember implements IEssMdMember
{
}
