package com.brinera.ap.ees.util;

/**
 * EESHssQuickSort uses only whether the result is below zero.
 */
public interface IEESHssComparator
{
	/**
		Compares rFirst and rSecond and
		returns either <0, 0 or >0 if rFirst is smaller, the same, or greater
		than rSecond.
		
	*/
	public int compare(Object rFirst, Object rSecond);
}
