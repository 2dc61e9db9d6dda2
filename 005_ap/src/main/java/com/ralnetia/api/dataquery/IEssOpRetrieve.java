package com.ralnetia.api.dataquery;

/**
 * Retrieves the data of the grid's members.
 */
public interface IEssOpRetrieve extends IEssOperation
{
}
