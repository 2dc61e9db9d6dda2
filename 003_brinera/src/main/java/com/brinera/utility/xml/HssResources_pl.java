/*
 * Polish patterns for the XML loader's messages, chosen by ResourceBundle for Polish locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_pl
	extends ListResourceBundle
{
	/**
	 * The trailing comma after the last row is legal in a Java array initializer and adds no empty
	 * row, so the table still holds exactly ten pairs.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"Program wczytywania konfiguracji XML"},			
			{"3000", 						"{0}: {1} nie zawiera pola {2}"},			
			{"3001", 						"{0}: Wewnętrzny błąd w metodzie {1} na {2}"},			
			{"3002", 						"{0}: Błąd dodawania {1} do {2}"},			
			{"3003", 						"{0}: Niepoprawny obiekt {1} określony w dokumencie"},			
			{"3004", 						"{0}: Klasa {1} nie ma domyślnego konstruktora ({2})"},			
			{"XMLSetProperty", 			"{0}: Ustawienie {1} = {2}"},			
			{"XMLAddObject", 				"{0}: Dodawanie {1} do {2}"},			
			{"XMLCreateObject", 			"{0}: Tworzenie obiektu {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: Ustawienie {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
