/*
 * Simplified Chinese patterns for the XML loader, selected by ResourceBundle for the zh_CN locale.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_zh_CN
	extends ListResourceBundle
{
	/**
	 * Pattern 3001 places {2} before {1}; since substitution is by index, callers pass the same
	 * arguments as for every other language.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML 配置加载器"},
			{"3000", 						"{0}: {1} 未包含字段 {2}"},
			{"3001", 						"{0}: {2} 上的方法 {1} 中存在内部错误"},
			{"3002", 						"{0}: 将 {1} 添加至 {2} 时发生错误"},
			{"3003", 						"{0}: 文档中指定了无效的对象 {1}"},
			{"3004", 						"{0}: 类 {1} 没有默认的构造器 ({2})"},
			{"XMLSetProperty", 			"{0}: 设置 {1} = {2}"},
			{"XMLAddObject", 				"{0}: 将 {1} 添加至 {2}"},
			{"XMLCreateObject", 			"{0}: 创建对象 {1} ({2})"},
			{"XMLSetUserProperty", 	"{0}: 设置 {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
