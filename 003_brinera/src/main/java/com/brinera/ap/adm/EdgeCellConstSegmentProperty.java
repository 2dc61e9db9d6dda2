/*
 * Provides a shared constant Segment property, reached through SingleInstance, that reads 0 as int
 * and "0" as text; the private constructor keeps SingleInstance the only instance.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

/** 
* A single placeholder property for pre-70 API EdgeCell segment number.
*/

class EdgeCellConstSegmentProperty extends EdgeCellPre70Property
{		
	private EdgeCellConstSegmentProperty() {
	}

	public String getDisplayName()
	{ return "Segment";
		}

	@Override
	public String getID()
	{ return "Segment";
		}

	@Override
	public int getInt() throws APException
	{
		return 0;
		}

	@Override
	public String getString() throws APException
	{ return "0";
		}

	public int getType()
	{ return 8; }
		
  public static final EdgeCellConstSegmentProperty SingleInstance = new EdgeCellConstSegmentProperty();
	}
