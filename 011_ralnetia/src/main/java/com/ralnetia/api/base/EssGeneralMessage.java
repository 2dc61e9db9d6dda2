package com.ralnetia.api.base;

public class EssGeneralMessage
{
}
