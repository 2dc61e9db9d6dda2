/*
 * Italian (it) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Italian locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_it extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} non ha {2}" },
		{ "2003", "(indefinito)" },
		{ "2004", "{0}: l''oggetto pi\u00f9 esterno deve essere di tipo SecurityManager ({1}" },
		{ "2005", "{0}: indice fuori intervallo" },
		{ "2006", "{0}: aggiunta di {1} a {2}" }
	};
}
