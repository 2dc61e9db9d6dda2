package com.brinera.ap.ees.util;

/**
    Helper class to sort an EESHssCollection with quicksort.
	
    @hsscomment 
  */

public class EESHssQuickSort
{
	/**
	 * This sorts the inclusive range iIndexFrom..iIndexTo in place. A range of one or zero
	 * elements is left as is.
	 */
	public static final void sort(EESHssCollection rvSort, int iIndexFrom, int iIndexTo, IEESHssComparator rComp)     
	{
		if(iIndexFrom<iIndexTo)
		{
			Object rLowObject = null;
			Object rHighObject = null;
			// The pivot is the middle element's value, taken before any swap can move it.
			Object rMidObject = rvSort.elementAt( (iIndexFrom+iIndexTo)/2 );
	
			int iLowIndex = iIndexFrom;
			int iHighIndex = iIndexTo;
			
			// find two elements that are in on both sides of rMidObject and 
			// exchange them.
			while(iLowIndex<=iHighIndex)
			{
				// scan from left side until reaching an object that is behind rMidObject
				while( iLowIndex < iIndexTo && rComp.compare( (rLowObject=rvSort.elementAt(iLowIndex)), rMidObject)<0)
				{
					iLowIndex++;
				}
	
				// scan from right side until reaching an object that is before rMidObject
				while( iIndexFrom < iHighIndex && rComp.compare( rMidObject, (rHighObject=rvSort.elementAt(iHighIndex)) )<0)
				{
					iHighIndex--;
				}
				
				if(iLowIndex<= iHighIndex )
				{
					// No exchange happens when both indices meet or both hold the same object.
					if(iLowIndex!=iHighIndex && rLowObject!=rHighObject)
					{
						rvSort.setElementAt(rLowObject, iHighIndex); 
						rvSort.setElementAt(rHighObject, iLowIndex); 
					}
					iLowIndex++;
					iHighIndex--;
				}
	
			}
	
			
			// After partitioning, every element up to iHighIndex is not above the pivot and every
			// element from iLowIndex on is not below it.
			if(iIndexFrom<iHighIndex)
			{
				sort(rvSort,iIndexFrom, iHighIndex, rComp);
			}
			if(iLowIndex<iIndexTo)
			{
				sort(rvSort,iLowIndex, iIndexTo, rComp);
			}
		}
	}
}
