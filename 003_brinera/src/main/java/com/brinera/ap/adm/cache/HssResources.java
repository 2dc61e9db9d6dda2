package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * This is the base bundle for this package's messages. ResourceBundle.getBundle makes it the
 * parent of each HssResources_* bundle, so a key that a translation lacks falls back to the text
 * here. HssResources_en adds nothing and so uses these texts directly.
 */
public class HssResources extends ListResourceBundle {

      /**
       * Returns the static table itself, so callers must not alter it.
       */
      public Object[][] getContents() {
          return contents;
      }

      /**
       * Keys must stay identical in every translation. Placeholder numbers are argument positions,
       * so a translation may move them within a sentence but must keep each one. "Found" and
       * "NotFound" begin with a space and the two search texts end with one, since they are joined
       * with no separator. The SetPassword class name in Usage is what users type, so it stays
       * untranslated in every bundle.
       */
      private static final Object[][] contents = {
        // The value for '{0}' is the index (ie. 1st line, 2nd line, etc) of
        // the entry that went wrong.  For example, if the 3rd DataSource in
        // a list is a directory, '{0}' will be set to 3.  
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Directory'.
        {"1220", "Entry at index {0} is not Data Source, it''s {1}"},

        // The value for '{0}' is the index or position of the entry that 
        // went wrong.
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'DataSource'.
        {"1221", "Entry at index {0} is not a Directory, it''s {1}"},

        // The value for '{0}' is the index or position of the entry that
        // could not be found.
        {"1222", "Index value {0} out of range"},

        // The value for '{0}' is the Id passed to IAPDataSourceManager or
        // IAPDataSourceMangaer.AccessConsultant methods.  This Id is presumed
        // to belong to a data source but does not refer to one.
        {"1223", "Data Source Id {0} does not refer to a valid Data Source"},

        // The value for '{0}' is the PoolName for a Pool.  The value for '{1}'
        // is a PoolConfigId that does not have a corresponding
        // PoolConfiguration.
        {"1225", "Pool {0} has a reference to non-existent PoolConfigId {1}"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'PoolConfiguration'.
        {"1226", "{0} has no Id"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        // The value for '{1}' is the abbreviated name of another data source
        // class.  For example, 'DataSource' or 'PoolConfiguration'.
        // The value for '{2}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        {"1227", "{0} {1} has no {2}"},

        // The value for '{0}' is the name of a specific pool, presumed to
        // exist, that doesn't.
        {"1228", "Pool {0} does not exist"},

        // This relates to the structure of the Data Source XML file.
        {"1229", "Data Source Pool Manager can only contain one top-level Directory"},

        // The value for '{0}' is the pathname of the XML file.
        {"OpenFile", "Opening XML file {0}"},

        // The value for '{0}' is the name of the data source.
        {"SearchDataSource", "Searching for DataSource {0}... "},

        // The value for '{0}' is the name of the pool.
        {"SearchPool", "Searching for Pool {0}... "},

        // The following two resources are appended to existing resources
        // {"SearchDataSource"and "SearchPool"} to indicate success or failure.
        {"Found", " found"},
        {"NotFound", " not found"},

        // The user name and password will be set for later use in
        // establishing a connection.
        {"SettingUserPwd", "Setting username & password"},
        
        // The value for '{0}' is the pathname of the XML file.
        {"SaveFile", "Saving XML file {0}"},
        
        {"Done", "Done"},
        
        // The value present for '{}' should not be translated.  The rest of
        // the string is intended to be translated.
        {"Usage", "Usage:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                  "Where:\n" +
                  "   <pool-configuration> - XML file containing configuration\n" +
                  "   <data-source> - Name of data source containing pool\n" +
                  "   <pool> - Name of pool to set user and password on\n" +
                  "   <user> - User name to set on pool\n" +
                  "   <password> - Password to set on pool\n"},

        // The value for '{0}' is the specified DataSource name in the API call.
        {"4050", "Specified datasource {0} already exists"}
      };

}
