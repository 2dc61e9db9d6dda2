/*
 * Dutch patterns for the XML loader's messages, loaded by ResourceBundle when the locale's
 * language is Dutch.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_nl
	extends ListResourceBundle
{
	/**
	 * Keys such as "3000" are Strings, not numbers; XMLSetUserProperty needs four arguments, {0}
	 * to {3}, while the others need at most three.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML-configuratielaadprogramma"},			
			{"3000", 						"{0}: {1} bevat veld {2} niet"},			
			{"3001", 						"{0}: interne fout in methode {1} voor {2}"},			
			{"3002", 						"{0}: fout bij het toevoegen van {1} aan {2}"},			
			{"3003", 						"{0}: ongeldig object {1} in document opgegeven"},			
			{"3004", 						"{0}: klasse {1} heeft geen standaardconstructor ({2})"},			
			{"XMLSetProperty", 			"{0}: instelling {1} = {2}"},			
			{"XMLAddObject", 				"{0}: {1} wordt aan {2} toegevoegd"},			
			{"XMLCreateObject", 			"{0}: object {1} ({2}) wordt gemaakt"},			
			{"XMLSetUserProperty", 	"{0}: instelling {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
