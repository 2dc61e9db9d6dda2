/*
 * Japanese (ja) bundle with the same five keys as HssResources, picked by ResourceBundle lookup
 * for Japanese locales.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_ja extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Every character outside ASCII is a Unicode escape, and each placeholder sits where the
	 * translated sentence needs it.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: {1}\u306b{2}\u304c\u3042\u308a\u307e\u305b\u3093" },
		{ "2003", "(\u672a\u5b9a\u7fa9)" },
		{ "2004", "{0}: \u6700\u3082\u5916\u5074\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30bf\u30a4\u30d7\u306fSecurityManager\u306b\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059({1}" },
		{ "2005", "{0}: \u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u304c\u7bc4\u56f2\u5916\u3067\u3059" },
		{ "2006", "{0}: {1}\u3092{2}\u306b\u8ffd\u52a0\u3057\u307e\u3059" }
	};
}
