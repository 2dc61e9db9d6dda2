package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPMdNamedGroup;

/**
 * IAPMdNamedGroup implementation.
 */
public class HssMdNamedGroup extends HssNamedObject implements IAPMdNamedGroup
{
	/*
	 * Constructor.
	 */

  public HssMdNamedGroup(HssConnSessionWrapper session) 
  {
    super(session);
  }

	public HssMdNamedGroup(HssConnSessionWrapper session, IAPBase parent, String key, String name) 
	{
		// Argument order differs: this constructor takes key before name, while the superclass
		// takes name before key.
		super(session, parent, name, key);
	}

	
	/*
	 *  API Implementation 
	 */
 
 	/**
	 * Return the type of the NamedGroup
	 *
	 * @return String value of type
	 */
	public String getType()
	{
		// Type is a public field so the reflection-built property collection exposes it; it starts
		// empty, not null.
		return Type;
	}



	/*
	 * Properties (for performance)
	 */
 	public String Type = "";
}
