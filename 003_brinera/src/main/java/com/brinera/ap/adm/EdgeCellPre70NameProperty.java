/*
 * Wraps an edge-cell name given at construction as a property with ID and display name "Name",
 * returned unchanged by getString.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

/** 
* A single placeholder property for pre-70 API EdgeCell Name.
*/

class EdgeCellPre70NameProperty extends EdgeCellPre70Property
{		
	EdgeCellPre70NameProperty( String rstName ) { m_rstName=rstName;
		}

	public String getDisplayName()
	{ return "Name";
		}
		
	@Override
	public String getID()
	{ return "Name";
		}

	@Override
	public String getString() throws APException
	{ return m_rstName;
		}

	public int getType()
	{ return 3; }

	String m_rstName;
	}
