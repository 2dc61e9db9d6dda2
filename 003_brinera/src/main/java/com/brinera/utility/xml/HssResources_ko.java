/*
 * Korean messages for the XML loader, selected by ResourceBundle for Korean locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_ko
	extends ListResourceBundle
{
	/**
	 * Several patterns, such as 3001 and 3002, reorder {1} and {2}; MessageFormat fills by index,
	 * so callers keep one argument order across languages.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"XML 구성 로더"},
			{"3000", 						"{0}: {1}에 {2} 필드가 없습니다."},			
			{"3001", 						"{0}: {2}에 대해 {1} 메소드에서 내부 오류 발생"},			
			{"3002", 						"{0}: {2}에 {1}을(를) 추가하는 중 오류"},			
			{"3003", 						"{0}: 문서에 지정된 {1} 객체가 부적합합니다."},			
			{"3004", 						"{0}: {1} 클래스에 기본 작성자({2})가 없습니다."},			
			{"XMLSetProperty", 			"{0}: {1} = {2} 설정"},			
			{"XMLAddObject", 				"{0}: {1}을(를) {2}에 추가"},			
			{"XMLCreateObject", 			"{0}: {1}({2}) 객체 생성"},			
			{"XMLSetUserProperty", 	"{0}: {1}({2}) = {3} 설정"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
