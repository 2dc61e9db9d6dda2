/*
 * German (de) bundle with the same five keys as HssResources, picked for German locales, with its
 * accented letters written as Unicode escapes.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_de extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} verf\u00fcgt nicht \u00fcber {2}" },
		{ "2003", "(nicht definiert)" },
		{ "2004", "{0}: \u00c4u\u00dferstes Objekt muss folgenden Typ aufweisen: SecurityManager ({1}" },
		{ "2005", "{0}: Index au\u00dferhalb des Bereichs" },
		{ "2006", "{0}: {1} wird zu {2} hinzugef\u00fcgt" }
	};
}
