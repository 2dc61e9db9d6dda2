/*
 * Supplies traditional Chinese texts for the HssResources bundle family, keyed by message ID or
 * short name. ResourceBundle.getBundle chooses this class for locale zh_TW from the suffix of its
 * name. Through ListResourceBundle, it reads the rows returned by getContents into a map on first
 * use. A key not in this table is looked up in the parent bundle of the locale fallback chain.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * This is a ListResourceBundle containing the Chinese (traditional) resource
 * strings, keyed by message ID.
 */
public class HssResources_zh_TW extends ListResourceBundle {
  /**
   * The table is built once when the class is initialized, and the same array is returned on every
   * call.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its text; a null entry or a row shorter than two elements would fail
   * when ListResourceBundle loads the table.
   */
  private static final Object[][] contents = {
      {"1220", "\u7D22\u5F15 {0} \u8655\u7684\u9805\u76EE\u4E0D\u662F\u8CC7\u6599\u4F86\u6E90\uFF0C\u662F {1}"},
      {"1221", "\u7D22\u5F15 {0} \u8655\u7684\u9805\u76EE\u4E0D\u662F\u76EE\u9304\uFF0C\u662F {1}"},
      {"1222", "\u7D22\u5F15\u503C {0} \u8D85\u51FA\u7BC4\u570D"},
      {"1223", "\u8CC7\u6599\u4F86\u6E90\u8B58\u5225\u78BC {0} \u4E26\u672A\u53C3\u7167\u5230\u6709\u6548\u7684\u8CC7\u6599\u4F86\u6E90"},
      {"1225", "\u96C6\u5340 {0} \u53C3\u7167\u5230\u4E0D\u5B58\u5728\u7684 PoolConfigId {1}"},
      {"1226", "{0} \u7121\u8B58\u5225\u78BC"},
      {"1227", "{0} {1} \u6C92\u6709 {2}"},
      {"1228", "\u96C6\u5340 {0} \u4E0D\u5B58\u5728"},
      {"1229", "\u8CC7\u6599\u4F86\u6E90\u96C6\u5340\u7BA1\u7406\u54E1\u53EA\u80FD\u5305\u542B\u4E00\u500B\u9802\u5C64\u76EE\u9304"},

      {"OpenFile", "\u958B\u555F XML \u6A94\u6848 {0}"},
      {"SearchDataSource", "\u641C\u5C0B\u8CC7\u6599\u4F86\u6E90 {0}... "},
      {"SearchPool", "\u641C\u5C0B\u96C6\u5340 {0}... "},
      {"Found", "\u5DF2\u627E\u5230"},
      {"NotFound", "\u627E\u4E0D\u5230"},
      {"SettingUserPwd", "\u8A2D\u5B9A\u4F7F\u7528\u8005\u540D\u7A31\u548C\u5BC6\u78BC"},
      {"SaveFile", "\u5132\u5B58 XML \u6A94\u6848 {0}"},
      {"Done", "\u5B8C\u6210"},
      {"Usage", "\u4F7F\u7528\u65B9\u5F0F: \n" +
                "   com.brinera.ap.adm.cache.SetPassword\n" +
                "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                "\u8AAA\u660E: \n" +
                "   <pool-configuration> - \u5305\u542B\u7D44\u614B\u7684 XML \u6A94\u6848\n" +
                "   <data-source> - \u5305\u542B\u96C6\u5340\u7684\u8CC7\u6599\u4F86\u6E90\u7684\u540D\u7A31\n" +
                "   <pool> - \u5728\u5176\u4E0A\u8A2D\u5B9A\u4F7F\u7528\u8005\u548C\u5BC6\u78BC\u7684\u96C6\u5340\u7684\u540D\u7A31\n" +
                "   <user> - \u5728\u96C6\u5340\u4E0A\u8A2D\u5B9A\u7684\u4F7F\u7528\u8005\u540D\u7A31\n" +
                "   <password> - \u5728\u96C6\u5340\u4E0A\u8A2D\u5B9A\u7684\u5BC6\u78BC\n"},
      {"4050", "\u6307\u5B9A\u7684\u8CC7\u6599\u4F86\u6E90 {0} \u5DF2\u7D93\u5B58\u5728"}
      };
}
