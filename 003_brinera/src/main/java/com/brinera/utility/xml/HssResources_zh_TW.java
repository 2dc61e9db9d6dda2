/*
 * Traditional Chinese patterns for the XML loader, selected by ResourceBundle for the zh_TW
 * locale.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_zh_TW
	extends ListResourceBundle
{
	/**
	 * As in 3001, placeholders may appear out of numeric order; MessageFormat fills each {n} from
	 * argument n, so call sites stay language-independent.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML 組態載入器"},			
			{"3000", 						"{0}: {1} 未包含欄位 {2}"},			
			{"3001", 						"{0}: {2} 上方法 {1} 中的內部錯誤 "},			
			{"3002", 						"{0}: 將 {1} 加入到 {2} 時發生錯誤"},			
			{"3003", 						"{0}: 文件中指定的物件 {1} 無效"},			
			{"3004", 						"{0}: 類別 {1} 沒有預設的建構函式 ({2})"},			
			{"XMLSetProperty", 			"{0}: 設定 {1} = {2}"},			
			{"XMLAddObject", 				"{0}: 將 {1} 加入到 {2}"},			
			{"XMLCreateObject", 			"{0}: 建立物件 {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0}: 設定 {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
