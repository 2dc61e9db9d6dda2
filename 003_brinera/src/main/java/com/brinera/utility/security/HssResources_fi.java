/*
 * Finnish (fi) bundle with the same five keys as HssResources, picked for Finnish locales, with
 * its accented letters written as Unicode escapes.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_fi extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: kohteella {1} ei ole kohdetta {2}" },
		{ "2003", "(m\u00e4\u00e4ritt\u00e4m\u00e4t\u00f6n)" },
		{ "2004", "{0}: Uloimman objektin on oltava tyyppi\u00e4 SecurityManager ({1}" },
		{ "2005", "{0}: Indeksi sallitun alueen ulkopuolella" },
		{ "2006", "{0}: Lis\u00e4t\u00e4\u00e4n {1} kohteeseen {2}" }
	};
}
