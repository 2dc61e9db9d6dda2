/*
 * Supplies simplified Chinese texts for the HssResources bundle family, each reachable by a
 * message ID or a short name. ResourceBundle.getBundle picks this class for locale zh_CN from its
 * name suffix. ListResourceBundle then calls getContents and builds its lookup map from the rows.
 * Any key not listed falls back to a parent bundle such as the zh or base one.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * This is a ListResourceBundle containing the Chinese (simplified) resource
 * strings, keyed by message ID.
 */
public class HssResources_zh_CN extends ListResourceBundle {
  /**
   * Called by ListResourceBundle when it first loads its lookup map; callers read texts through
   * the bundle's getString or getObject.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  private static final Object[][] contents = {
      {"1220", "\u7D22\u5F15 {0} \u5904\u7684\u6761\u76EE\u4E0D\u662F\u6570\u636E\u6E90\uFF0C\u662F {1}"},
      {"1221", "\u7D22\u5F15 {0} \u5904\u7684\u6761\u76EE\u4E0D\u662F\u76EE\u5F55\uFF0C\u662F {1}"},
      {"1222", "\u7D22\u5F15\u503C {0} \u8D85\u51FA\u8303\u56F4"},
      {"1223", "\u6570\u636E\u6E90 Id {0} \u672A\u5F15\u7528\u6709\u6548\u7684\u6570\u636E\u6E90"},
      {"1225", "\u96C6\u533A {0} \u5F15\u7528\u4E86\u4E0D\u5B58\u5728\u7684 PoolConfigId {1}"},
      {"1226", "{0} \u65E0 ID"},
      {"1227", "{0} {1} \u6CA1\u6709 {2}"},
      {"1228", "\u96C6\u533A {0} \u4E0D\u5B58\u5728"},
      {"1229", "\u6570\u636E\u6E90\u96C6\u533A\u7BA1\u7406\u5668\u53EA\u80FD\u5305\u542B\u4E00\u4E2A\u9876\u7EA7\u76EE\u5F55"},

      {"OpenFile", "\u6B63\u5728\u6253\u5F00 XML \u6587\u4EF6 {0}"},
      {"SearchDataSource", "\u6B63\u5728\u641C\u7D22\u6570\u636E\u6E90 {0}... "},
      {"SearchPool", "\u6B63\u5728\u641C\u7D22\u96C6\u533A {0}..."},
      {"Found", " \u627E\u5230"},
      {"NotFound", " \u672A\u627E\u5230"},
      {"SettingUserPwd", "\u6B63\u5728\u8BBE\u7F6E\u7528\u6237\u540D\u4E0E\u5BC6\u7801"},
      {"SaveFile", "\u6B63\u5728\u4FDD\u5B58 XML \u6587\u4EF6 {0}"},
      {"Done", "\u5DF2\u5B8C\u6210"},
      {"Usage", "\u7528\u6CD5: \n" +
                "   com.brinera.ap.adm.cache.SetPassword\n" +
                "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                "\u5176\u4E2D: \n" +
                "   <pool-configuration> - \u5305\u542B\u914D\u7F6E\u7684 XML \u6587\u4EF6\n" +
                "   <data-source> - \u5305\u542B\u96C6\u533A\u7684\u6570\u636E\u6E90\u540D\u79F0\n" +
                "   <pool> - \u6B32\u8BBE\u7F6E\u7528\u6237\u540D\u548C\u5BC6\u7801\u7684\u96C6\u533A\u7684\u540D\u79F0\n" +
                "   <user> - \u5728\u96C6\u533A\u4E0A\u8BBE\u7F6E\u7684\u7528\u6237\u540D\n" +
                "   <password> - \u5728\u96C6\u533A\u4E0A\u8BBE\u7F6E\u7684\u5BC6\u7801\n"},
      {"4050", "\u6307\u5B9A\u7684\u6570\u636E\u6E90 {0} \u5DF2\u5B58\u5728"}
      };
}
