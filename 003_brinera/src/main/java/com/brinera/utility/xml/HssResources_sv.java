/*
 * Swedish patterns for the XML loader's messages; ResourceBundle picks this class for Swedish
 * locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_sv
	extends ListResourceBundle
{
	/**
	 * The XMLTitle row keeps the English title text, while the remaining nine rows are Swedish
	 * MessageFormat patterns that each use {0} as the leading argument.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML Configuration Loader"},			
			{"3000", 						"{0}: {1} innehåller inte fält {2}"},			
			{"3001", 						"{0}: Internt fel i metoden {1} på {2}"},			
			{"3002", 						"{0}: Kunde inte lägga till {1} till {2}"},			
			{"3003", 						"{0}: Ogiltigt objekt {1} har angetts i dokumentet"},			
			{"3004", 						"{0}: Klass {1} har ingen standardkonstruktor ({2})"},			
			{"XMLSetProperty", 			"{0}: Inställning {1} = {2}"},			
			{"XMLAddObject", 				"{0}: Lägger till {1} till {2}"},			
			{"XMLCreateObject", 			"{0}: Skapar objekt {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: Inställning {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
