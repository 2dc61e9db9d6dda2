/*
 * Provides a shared constant property, reached through SingleInstance, whose ID and display name
 * are "Relative Generation" and whose value reads as 1 both as int and as text.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

/** 
* A single placeholder property for pre-70 API Relative Generation.
*/

class EdgeCellConst70RelativeGenProperty extends EdgeCellPre70Property
{	
	private EdgeCellConst70RelativeGenProperty() {
		}

	public String getDisplayName()
	{ return "Relative Generation";
		}

	@Override
	public String getID()
	{ return "Relative Generation";
		}

	@Override
	public int getInt() throws APException
	{
		return 1;
		}

	@Override
	public String getString() throws APException
	{
		return "1";
		}

	public int getType()
	{ return 8; }
	
  public static final EdgeCellConst70RelativeGenProperty SingleInstance = new EdgeCellConst70RelativeGenProperty();
	}
