/*
 * Traditional Chinese (zh_TW) bundle with the same five keys; lookup uses it for language zh with
 * country TW.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_zh_TW extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Every character outside ASCII is a Unicode escape, and the numbered placeholders are kept
	 * unchanged.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} \u6c92\u6709 {2}" },
		{ "2003", "(\u672a\u5b9a\u7fa9)" },
		{ "2004", "{0}: \u6700\u5916\u908a\u7684\u7269\u4ef6\u7684\u985e\u578b\u5fc5\u9808\u662f SecurityManager ({1}" },
		{ "2005", "{0}: \u7d22\u5f15\u8d85\u51fa\u7bc4\u570d" },
		{ "2006", "{0}: \u5c07 {1} \u52a0\u5165\u5230 {2}" }
	};
}
