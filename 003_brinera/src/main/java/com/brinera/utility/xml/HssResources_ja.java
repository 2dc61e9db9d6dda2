/*
 * Japanese messages for the XML loader, selected by ResourceBundle for Japanese locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_ja
	extends ListResourceBundle
{
	/**
	 * Placeholders are substituted by index, so patterns such as 3001 can put {2} before {1} for
	 * Japanese word order while callers pass arguments unchanged.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML構成ローダー"},
			{"3000", 						"{0}: {1}にフィールド{2}が含まれていません"},
			{"3001", 						"{0}: {2}のメソッド{1}で内部エラーが発生しました"},
			{"3002", 						"{0}: {1}を{2}に追加するときにエラーが発生しました"},
			{"3003", 						"{0}: ドキュメントで指定されたオブジェクト{1}が無効です"},
			{"3004", 						"{0}: クラス{1}にデフォルトのコンストラクタがありません({2})"},
			{"XMLSetProperty", 			"{0}: {1} = {2}に設定しています"},
			{"XMLAddObject", 				"{0}: {1}を{2}に追加します"},
			{"XMLCreateObject", 			"{0}: オブジェクト{1}を作成しています({2})"},
			{"XMLSetUserProperty", 	"{0}: {1}({2}) = {3}に設定しています"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
