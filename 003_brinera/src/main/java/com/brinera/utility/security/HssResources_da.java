/*
 * Danish (da) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Danish locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_da extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} har ingen {2}" },
		{ "2003", "(ikke-defineret)" },
		{ "2004", "{0}: Yderste objekt skal v\u00e6re af typen SecurityManager ({1}" },
		{ "2005", "{0}: Indeks er uden for interval" },
		{ "2006", "{0}: F\u00f8jer {1} til {2}" }
	};
}
