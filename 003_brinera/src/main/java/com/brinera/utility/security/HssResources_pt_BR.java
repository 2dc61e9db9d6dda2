/*
 * Brazilian Portuguese (pt_BR) bundle with the same five keys; ResourceBundle lookup tries pt_BR,
 * then pt, then the base HssResources.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_pt_BR extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} n\u00e3o tem {2}" },
		{ "2003", "(n\u00e3o definido)" },
		{ "2004", "{0}: O objeto mais externo deve ser do tipo SecurityManager ({1}" },
		{ "2005", "{0}: \u00cdndice fora do intervalo" },
		{ "2006", "{0}: Adicionando {1} a {2}" }
	};
}
