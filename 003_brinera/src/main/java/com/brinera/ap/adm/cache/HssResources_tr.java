/*
 * Supplies Turkish texts for the HssResources bundle family as a key-to-text table.
 * ResourceBundle.getBundle picks this class for Turkish locales by its name suffix.
 * ListResourceBundle then loads every row into a map on first lookup, and a key not listed here
 * falls back to the parent bundle.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Adds no fields or methods beyond the table and its accessor.
 */
public class HssResources_tr extends ListResourceBundle {
  @Override
  public Object[][] getContents() {
    return contents;
  }

  private static final Object[][] contents = {
      {"1220", "{0} dizinindeki giri\u015F Veri Kayna\u011F\u0131 de\u011Fil, {1}"},
      {"1221", "{0} dizinindeki giri\u015F Dizin de\u011Fil, {1}"},
      {"1222", "Dizin de\u011Feri {0} aral\u0131k d\u0131\u015F\u0131nda"},
      {"1223", "Veri Kayna\u011F\u0131 Kimli\u011Fi {0} ge\u00E7erli bir Veri Kayna\u011F\u0131 ile ilgili de\u011Fil"},
      {"1225", "{0} havuzunun mevcut olmayan bir PoolConfigId {1} referans\u0131 var"},
      {"1226", "{0} i\u00E7in Kimlik yok"},
      {"1227", "{0} {1} i\u00E7in {2} yok"},
      {"1228", "Havuz {0} yok"},
      {"1229", "Veri Kayna\u011F\u0131 Havuz Y\u00F6neticisi\'nde yaln\u0131zca bir adet \u00FCst d\u00FCzey Dizin olabilir"},

      {"OpenFile", "XML dosyas\u0131 {0} a\u00E7\u0131l\u0131yor"},
      {"SearchDataSource", "Veri Kayna\u011F\u0131 {0} aran\u0131yor... "},
      {"SearchPool", "Havuzu {0} aran\u0131yor ... "},
      {"Found", " bulundu"},
      {"NotFound", " bulunamad\u0131"},
      {"SettingUserPwd", "Kullan\u0131c\u0131 ad\u0131 ve parola ayarlan\u0131yor"},
      {"SaveFile", "XML dosyas\u0131 {0} kaydediliyor"},
      {"Done", "Bitti"},
      {"Usage", "Kullan\u0131m:\n" +
                "   com.brinera.ap.adm.cache.SetPassword\n" +
                "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                "Burada:\n" +
                "   <pool-configuration> - Konfig\u00FCrasyonu olan XML dosyas\u0131\n" +
                "   <data-source> - Havuzu olan veri kayna\u011F\u0131 ad\u0131\n" +
                "   <pool> - Kullan\u0131c\u0131 ve parola belirlenecek havuz ad\u0131\n" +
                "   <user> - Havuz i\u00E7in belirlenecek kullan\u0131c\u0131 ad\u0131\n" +
                "   <password> - Havuz i\u00E7in belirlenecek parola\n"},
      {"4050", "Belirtilen veri kayna\u011F\u0131 {0} zaten var"}
      };
}
