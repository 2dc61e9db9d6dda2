/*
 * Provides the Italian patterns for the XML loader's messages, found by ResourceBundle through the
 * _it suffix of the class name.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_it
	extends ListResourceBundle
{
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"Loader configurazione XML"},			
			{"3000", 						"{0}: {1} non contiene il campo {2}"},			
			{"3001", 						"{0}: errore interno del metodo {1} su {2}"},			
			{"3002", 						"{0}: errore di aggiunta di {1} a {2}"},			
			{"3003", 						"{0}: oggetto {1} specificato nel documento non valido"},			
			{"3004", 						"{0}: la classe {1} non ha un costruttore predefinito ({2})"},			
			{"XMLSetProperty", 			"{0}: impostazione {1} = {2}"},			
			{"XMLAddObject", 				"{0}: aggiunta di {1} a {2}"},			
			{"XMLCreateObject", 			"{0}: creazione oggetto {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: impostazione {1}({2}) = {3}"},
		};

	/**
	 * ListResourceBundle reads this array to build its lookup table; a null key or value in any
	 * row raises NullPointerException there.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
