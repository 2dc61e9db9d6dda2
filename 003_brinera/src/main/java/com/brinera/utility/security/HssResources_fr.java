/*
 * French (fr) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * French locales.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_fr extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0} : {1} ne comporte aucun {2}." },
		{ "2003", "(ind\u00e9fini)" },
		{ "2004", "{0} : L''objet le plus \u00e0 l''ext\u00e9rieur doit \u00eatre de type SecurityManager ({1})." },
		{ "2005", "{0} : Index hors plage" },
		{ "2006", "{0} : Ajout de {1} \u00e0 {2}" }
	};
}
