/*
 * Polish (pl) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Polish locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_pl extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} nie ma {2}" },
		{ "2003", "(niezdefiniowane)" },
		{ "2004", "{0}: Skrajnie zewn\u0119trzny obiekt musi by\u0107 typu SecurityManager ({1}" },
		{ "2005", "{0}: Indeks poza zakresem" },
		{ "2006", "{0}: Dodawanie {1} do {2}" }
	};
}
