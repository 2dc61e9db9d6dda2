/*
 * Supplies Russian texts for the HssResources bundle family, looked up by message ID or by a short
 * name. The class suffix names only the language, so ResourceBundle.getBundle uses this class for
 * any Russian locale that has no country-specific bundle.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own; all text lives in the static table below.
 */
public class HssResources_ru extends ListResourceBundle {
  /**
   * Static fields are initialized before any instance exists, so the table is ready even though it
   * is declared after this method.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are grouped as error messages, progress lines and the usage text; the argument names in
   * the usage text stay in English.
   */
  private static final Object[][] contents = {

      {"1220", "Запись в индексе {0} не источник данных, а {1}"},
      {"1221", "Запись в индексе {0} не каталог, а {1}"},
      {"1222", "Значение индекса {0} находится вне диапазона"},
      {"1223", "Идентификатор источника данных {0} не относится к допустимому источнику данных"},
      {"1225", "Пул {0} содержит ссылку на несуществующий PoolConfigId {1}"},
      {"1226", "У {0} нет идентификатора"},
      {"1227", "{0} у {1} нет {2}"},
      {"1228", "Пул {0} не существует"},
      {"1229", "Менеджер пула источников данных может содержать только один каталог верхнего уровня"},

      {"OpenFile", "Открытие XML-файла {0}"},
      {"SearchDataSource", "Поиск источника данных {0}... "},
      {"SearchPool", "Поиск пула {0}... "},
      {"Found", "найден"},
      {"NotFound", "не найден"},
      {"SettingUserPwd", "Установка имени пользователя и пароля"},
      {"SaveFile", "Сохранение XML-файла {0}"},
      {"Done", "Готово"},
      {"Usage", "Использование:\n" +
                "   com.brinera.ap.adm.cache.SetPassword\n" +
                "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                "Где:\n" +
                "   <pool-configuration> - XML-файл с настройками\n" +
                "   <data-source> - Имя пула, содержащего источник данных\n" +
                "   <pool> - Имя пула, для которого необходимо установить имя пользователя и пароль\n" +
                "   <user> - Имя пользователя, которое необходимо установить для пула\n" +
                "   <password> - Пароль, который необходимо установить для пула\n"},

      {"4050", "Указанный источник данных {0} уже существует"}
      };
}
