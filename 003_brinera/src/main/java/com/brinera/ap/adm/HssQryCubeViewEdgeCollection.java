/*
 * Holds the edges of a query cube view, at most four, sorted by ascending edge type with no two
 * edges of the same type. Getting an iterator only marks the collection as loaded and does not
 * fetch anything.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPQryCubeViewEdge;

public class HssQryCubeViewEdgeCollection extends HssCollection
{
	public HssQryCubeViewEdgeCollection(IAPBase CVComposite, HssConnSessionWrapper connSession ) {
		super("CubeViewEdge", CVComposite, connSession );
	}

	public IAPIterator getIterator() throws APException 
	{
		if ( !isLoaded() )
			setIsLoaded();
		return new HssIterator(this);
	}

	public void add(IAPBase object) throws APException 
	{
		if ( (getCount() + 1) > 4 )
			throw HssEnvironment.createException(this, "1021", getLocale() );	//too many Edges in this composite

		int i;
		int cnt = getCount();
		
		int type = ((IAPQryCubeViewEdge) object).getEdgeType();
		// keep the edges ordered by type
		for ( i=0; i<cnt; i++ )
		{
			IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) getAt(i);
			if ( edge.getEdgeType() == type )
				throw HssEnvironment.createException(this, "1020", getLocale() ); // an edge of this type already exists
			// Inserts before the first edge of a higher type. For example, with types 0 and 2
			// present, adding type 1 puts it at index 1.
			if ( type < edge.getEdgeType() ) 
			{
				super.insertAt(i, object);
				return;
			}
		}
		
		// Reached when the collection is empty or the new type is higher than every existing type,
		// so it goes at the end.
		super.add(object);
	}
}
