package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this bundle for the "ar" language. It extends ListResourceBundle
 * rather than HssResources, so it reaches the base texts only through the parent chain that
 * getBundle builds. An instance created directly has no fallback, and a missing key there fails
 * the lookup.
 */
public class HssResources_ar extends ListResourceBundle {

      /**
       * Returns the static table itself, so callers must not alter it.
       */
      public Object[][] getContents() {
          return contents;
      }

      /**
       * The translated texts are written as Unicode escapes so that the file stays ASCII and
       * compiles the same under any source encoding. javac turns each escape into its character
       * before parsing, so new text should use the same form. The keys, the placeholders {0}, {1}
       * and {2}, the token PoolConfigId, the XML in the file messages, and the class name and
       * bracketed argument names in Usage stay plain ASCII to match the base bundle. They are
       * identifiers or literals, not words to translate. Every key of the base bundle is present,
       * so no lookup here falls back to the English text. Found and NotFound still begin with a
       * space, and the two search texts end with one, because they are joined without a separator.
       * The line-break escapes in Usage split it into the same nine lines as the base text.
       */
      private static final Object[][] contents = {
        // The value for '{0}' is the index (ie. 1st line, 2nd line, etc) of
        // the entry that went wrong.  For example, if the 3rd DataSource in
        // a list is a directory, '{0}' will be set to 3.  
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Directory'.
        {"1220", "\u0627\u0644\u0625\u062F\u062E\u0627\u0644 \u0641\u064A \u0627\u0644\u0641\u0647\u0631\u0633 {0} \u0644\u064A\u0633 \u0645\u0635\u062F\u0631 \u0628\u064A\u0627\u0646\u0627\u062A\u060C \u0628\u0644 \u0647\u0648 {1}"},

        // The value for '{0}' is the index or position of the entry that 
        // went wrong.
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'DataSource'.
        {"1221", "\u0627\u0644\u0625\u062F\u062E\u0627\u0644 \u0641\u064A \u0627\u0644\u0641\u0647\u0631\u0633 {0} \u0644\u064A\u0633 \u062F\u0644\u064A\u0644\u0627\u064B\u060C \u0628\u0644 \u0647\u0648 {1}"},

        // The value for '{0}' is the index or position of the entry that
        // could not be found.
        {"1222", "\u0642\u064A\u0645\u0629 \u0627\u0644\u0641\u0647\u0631\u0633 {0} \u062E\u0627\u0631\u062C \u0627\u0644\u0646\u0637\u0627\u0642"},

        // The value for '{0}' is the Id passed to IAPDataSourceManager or
        // IAPDataSourceMangaer.AccessConsultant methods.  This Id is presumed
        // to belong to a data source but does not refer to one.
        {"1223", "\u0645\u0639\u0631\u0641 \u0645\u0635\u062F\u0631 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A {0} \u0644\u0627 \u064A\u0634\u064A\u0631 \u0625\u0644\u0649 \u0645\u0635\u062F\u0631 \u0628\u064A\u0627\u0646\u0627\u062A \u0635\u0627\u0644\u062D"},

        // The value for '{0}' is the PoolName for a Pool.  The value for '{1}'
        // is a PoolConfigId that does not have a corresponding
        // PoolConfiguration.
        {"1225", "\u064A\u0634\u062A\u0645\u0644 \u0627\u0644\u0645\u062C\u0645\u0639 {0} \u0639\u0644\u0649  \u0645\u0631\u062C\u0639 \u0625\u0644\u0649 PoolConfigId {1}"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'PoolConfiguration'.
        {"1226", "\u0644\u0627 \u064A\u0634\u062A\u0645\u0644 {0} \u0639\u0644\u0649 \u0645\u0639\u0631\u0641"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        // The value for '{1}' is the abbreviated name of another data source
        // class.  For example, 'DataSource' or 'PoolConfiguration'.
        // The value for '{2}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        {"1227", "{0} {1} \u0644\u0627 \u064A\u0634\u062A\u0645\u0644 \u0639\u0644\u0649 {2}"},

        // The value for '{0}' is the name of a specific pool, presumed to
        // exist, that doesn't.
        {"1228", "\u0627\u0644\u0645\u062C\u0645\u0639 {0} \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F"},

        // This relates to the structure of the Data Source XML file.
        {"1229", "\u064A\u0645\u0643\u0646 \u0623\u0646 \u064A\u062D\u062A\u0648\u064A \u0645\u062F\u064A\u0631 \u0645\u062C\u0645\u0639 \u0645\u0635\u062F\u0631 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0639\u0644\u0649 \u062F\u0644\u064A\u0644 \u0645\u0633\u062A\u0648\u0649 \u0623\u0639\u0644\u0649 \u0648\u0627\u062D\u062F \u0641\u0642\u0637"},

        // The value for '{0}' is the pathname of the XML file.
        {"OpenFile", "\u0641\u062A\u062D \u0645\u0644\u0641 XML {0}"},

        // The value for '{0}' is the name of the data source.
        {"SearchDataSource", "\u062C\u0627\u0631\u064D \u0627\u0644\u0628\u062D\u062B \u0639\u0646 \u0645\u0635\u062F\u0631 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A {0}... "},

        // The value for '{0}' is the name of the pool.
        {"SearchPool", "\u062C\u0627\u0631\u064D \u0627\u0644\u0628\u062D\u062B \u0639\u0646 \u0627\u0644\u0645\u062C\u0645\u0639 {0}... "},

        // The following two resources are appended to existing resources
        // {"SearchDataSource"and "SearchPool"} to indicate success or failure.
        {"Found", " \u062A\u0645 \u0627\u0644\u0639\u062B\u0648\u0631 \u0639\u0644\u064A\u0647"},
        {"NotFound", " \u0644\u0645 \u064A\u062A\u0645 \u0627\u0644\u0639\u062B\u0648\u0631 \u0639\u0644\u064A\u0647"},

        // The user name and password will be set for later use in
        // establishing a connection.
        {"SettingUserPwd", "\u062A\u0639\u064A\u064A\u0646 \u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0648\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631"},
        
        // The value for '{0}' is the pathname of the XML file.
        {"SaveFile", "\u062D\u0641\u0638 \u0645\u0644\u0641 XML {0}"},
        
        {"Done", "\u062A\u0645"},

        // The value present for '{}' should not be translated.  The rest of
        // the string is intended to be translated.
        {"Usage", "\u0627\u0644\u0627\u0633\u062A\u062E\u062F\u0627\u0645:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                  "\u062D\u064A\u062B:\n" +
                  "   <pool-configuration> - \u0645\u0644\u0641 XML \u0627\u0644\u0630\u064A \u064A\u0636\u0645 \u062A\u0643\u0648\u064A\u0646\u064B\u0627\n" +
                  "   <data-source> - \u0627\u0633\u0645 \u0645\u0635\u062F\u0631 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0630\u064A \u064A\u0636\u0645 \u0645\u062C\u0645\u0639\u064B\u0627\n" +
                  "   <pool> - \u0627\u0633\u0645 \u0627\u0644\u0645\u062C\u0645\u0639 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u062A\u0639\u064A\u064A\u0646 \u0645\u0633\u062A\u062E\u062F\u0645 \u0648\u0643\u0644\u0645\u0629 \u0633\u0631 \u0644\u0647\n" +
                  "   <user> - \u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u062A\u0639\u064A\u064A\u0646\u0647 \u0641\u064A \u0627\u0644\u0645\u062C\u0645\u0639\n" +
                  "   <password> - \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u062A\u0639\u064A\u064A\u0646\u0647\u0627 \u0641\u064A \u0627\u0644\u0645\u062C\u0645\u0639\n"},

        // The value for '{0}' is the specified DataSource name in the API call.
        {"4050", "\u0645\u0635\u062F\u0631 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0645\u062D\u062F\u062F {0} \u0645\u0648\u062C\u0648\u062F \u0628\u0627\u0644\u0641\u0639\u0644"}
      };

}
