package com.ralnetia.api.session;

public class RalnetiaProperties
{
}
