package com.ralnetia.api.base;

public abstract class EssValueAny implements IEssValueAny
{
}
