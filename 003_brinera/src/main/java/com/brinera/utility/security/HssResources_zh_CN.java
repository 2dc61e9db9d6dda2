/*
 * Simplified Chinese (zh_CN) bundle with the same five keys; lookup uses it for language zh with
 * country CN.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_zh_CN extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Every character outside ASCII is a Unicode escape, and the numbered placeholders are kept
	 * unchanged.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} \u6ca1\u6709 {2}" },
		{ "2003", "(\u672a\u5b9a\u4e49)" },
		{ "2004", "{0}: \u6700\u5916\u9762\u7684\u5bf9\u8c61\u7684\u7c7b\u578b\u5fc5\u987b\u662f SecurityManager ({1}" },
		{ "2005", "{0}: \u7d22\u5f15\u8d85\u51fa\u8303\u56f4" },
		{ "2006", "{0}: \u5c06 {1} \u6dfb\u52a0\u81f3 {2}" }
	};
}
