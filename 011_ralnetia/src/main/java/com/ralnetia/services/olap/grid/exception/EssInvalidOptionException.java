package com.ralnetia.services.olap.grid.exception;

/**
 * A grid option with a value it does not take.
 */
public class EssInvalidOptionException extends Exception
{
	public EssInvalidOptionException(String message)
	{
		super(message);
	}
}
