package com.ralnetia.api.base;

/**
 * Base of the objects of the multidimensional API.
 */
public interface IRalneTiaObject
{
}
