package com.ralnetia.api.dataquery;

public abstract class EssDataCell implements IEssDataCell
{
}
