/*
 * Korean (ko) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Korean locales.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_ko extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Every character outside ASCII is a Unicode escape, and each placeholder sits where the
	 * translated sentence needs it.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: {1}\uc5d0 {2}\uc774(\uac00) \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ "2003", "(\uc815\uc758\ub418\uc9c0 \uc54a\uc74c)" },
		{ "2004", "{0}: \uac00\uc7a5 \ubc14\uae65\ucabd \uac1d\uccb4\ub294 SecurityManager \uc720\ud615({1})\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4." },
		{ "2005", "{0}: \uc778\ub371\uc2a4\uac00 \ubc94\uc704\ub97c \ubc97\uc5b4\ub0ac\uc2b5\ub2c8\ub2e4." },
		{ "2006", "{0}: {1}\uc744(\ub97c) {2}\uc5d0 \ucd94\uac00" }
	};
}
