package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;
import java.util.Hashtable;

////////////////////////////////////////////////////////////////////////////////
// HelpDescriptionCache class
////////////////////////////////////////////////////////////////////////////////

/**
 * HelpDescription caching mechanism
 */
	public class HelpDescriptionCache
		implements Access, Serializable
{
	/**
	 * The Hashtable is created on the first set. A second entry with the same key replaces the
	 * first. Hashtable rejects null, so a null key from getKey throws NullPointerException.
	 */
	private final static String classname	= HelpDescriptionCache.class.getName();

	// cache - the hash mapping the keys to the help descriptions
	private Hashtable	cache	= null;

	/**
	 * getHelpDescription - return the HelpDescription by a given key.
	 * @param pKey	The key to lookup the helpdescription with.
	 * @return		The helpdescription or null value.
	 */
	public HelpDescription getHelpDescription(String pKey)
	{
		// Returns null before any entry is set and for unknown keys.
		return cache == null ? null : (HelpDescription)cache.get(pKey);
	}

	/**
	 * setHelpDescription - set the HelpDescription
	 * @param pHelp The help to set the help description as.
	 */
	public void setHelpDescription(HelpDescription pHelp)
	{
		// if the hash is null, then we need to create it
		if (cache == null) cache = new Hashtable();

		// add/update the key.  if necessary
		cache.put(pHelp.getKey(), pHelp);
	}

	/**
	 * toString - return the structure as a string
	 * @return The data of the help description cache as a string.
	 */
	public String toString()
	{
		Debug	debug	= new Debug(this, classname);

		// A cache that was never used prints as an empty string.
		debug.append("cache=" + (cache == null ? "" : cache.toString()));

		return debug.toString();
	}

}
