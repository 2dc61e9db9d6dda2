/*
 * Russian patterns for the XML loader's messages, chosen by ResourceBundle for Russian locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_ru
	extends ListResourceBundle
{
	/**
	 * This table has the same ten keys as every other language table here, so a lookup of any of
	 * them resolves without falling back to the base bundle.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"Загрузчик конфигурации XML"},
			{"3000", 						"{0}: {1} не содержит поле {2}"},
			{"3001", 						"{0}: Внутренняя ошибка в методе {1} на {2}"},
			{"3002", 						"{0}: Ошибка при добавлении {1} к {2}"},
			{"3003", 						"{0}: В документе указан недопустимый объект {1}"},
			{"3004", 						"{0}: У класса {1} нет конструктора по умолчанию ({2})"},
			{"XMLSetProperty", 			"{0}: Установка {1} = {2}"},
			{"XMLAddObject", 				"{0}: Добавление {1} к {2}"},
			{"XMLCreateObject", 			"{0}: Создание объекта {1} ({2})"},
			{"XMLSetUserProperty", 	"{0}: Установка {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
