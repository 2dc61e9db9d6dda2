/*
 * Dutch (nl) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Dutch locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_nl extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} heeft geen {2}" },
		{ "2003", "(niet gedefinieerd)" },
		{ "2004", "{0}: buitenste object moet van soort SecurityManager zijn ({1})" },
		{ "2005", "{0}: index buiten bereik" },
		{ "2006", "{0}: {1} wordt aan {2} toegevoegd" }
	};
}
