/*
 * Supplies Finnish message text for the XML configuration loader: ResourceBundle.getBundle picks
 * this class for Finnish locales and reads the key/pattern pairs below.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_fi
	extends ListResourceBundle
{
	/**
	 * Each row pairs a key with a MessageFormat pattern whose {n} placeholders are filled by index
	 * from the caller's arguments.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML Configuration Loader -latausohjelma"},			
			{"3000", 						"{0}: {1} ei sisällä kenttää {2}"},			
			{"3001", 						"{0}: sisäinen virhe menetelmässä {1} kohteessa {2}"},			
			{"3002", 						"{0}: virhe lisättäessä kohdetta {1} kohteeseen {2}"},			
			{"3003", 						"{0}: virheellinen objekti {1} määritetty asiakirjassa"},			
			{"3004", 						"{0}: luokalla {1} ei ole oletusmuodostinta ({2})"},			
			{"XMLSetProperty", 			"{0}: määritetään {1} = {2}"},			
			{"XMLAddObject", 				"{0}: lisätään kohde {1} kohteeseen {2}"},			
			{"XMLCreateObject", 			"{0}: luodaan objekti {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: määritetään {1} ({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
