/*
 * Spanish (es) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Spanish locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_es extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} no tiene {2}" },
		{ "2003", "(sin definir)" },
		{ "2004", "{0}: El objeto m\u00e1s externo debe ser del tipo SecurityManager ({1}" },
		{ "2005", "{0}: \u00cdndice fuera de rango" },
		{ "2006", "{0}: Agregando {1} a {2}" }
	};
}
