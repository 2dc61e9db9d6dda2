package com.ralnetia.api.dataquery;

public abstract class EssLinkedObject implements IEssLinkedObject
{
}
