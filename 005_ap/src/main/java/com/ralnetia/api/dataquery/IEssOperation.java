package com.ralnetia.api.dataquery;

/**
 * An operation performed on a cube view's grid.
 */
public interface IEssOperation
{
}
