package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this bundle for the "es" language. It extends ListResourceBundle
 * rather than HssResources, so it reaches the base texts only through the parent chain that
 * getBundle builds.
 */
public class HssResources_es extends ListResourceBundle {

      /**
       * Returns the static table itself, so callers must not alter it.
       */
      public Object[][] getContents() {
          return contents;
      }

      /**
       * Unlike the other bundles, this file holds accented letters directly rather than as Unicode
       * escapes. javac must therefore read it in the encoding it was saved in, or those letters
       * compile into different characters. Placeholder numbers are argument positions: in 1227,
       * {1} comes before {0} and still takes the second argument. Every base key is present. Found
       * and NotFound keep their leading space and the search texts keep their trailing one, since
       * they are joined directly. The class name in Usage stays as written.
       */
      private static final Object[][] contents = {
        // The value for '{0}' is the index (ie. 1st line, 2nd line, etc) of
        // the entry that went wrong.  For example, if the 3rd DataSource in
        // a list is a directory, '{0}' will be set to 3.  
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Directory'.
        {"1220", "La entrada del índice {0} no es un origen de datos, es un {1}"},

        // The value for '{0}' is the index or position of the entry that 
        // went wrong.
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'DataSource'.
        {"1221", "La entrada del índice {0} no es un directorio, es un {1}"},

        // The value for '{0}' is the index or position of the entry that
        // could not be found.
        {"1222", "El valor de índice {0} está fuera de rango"},

        // The value for '{0}' is the Id passed to IAPDataSourceManager or
        // IAPDataSourceMangaer.AccessConsultant methods.  This Id is presumed
        // to belong to a data source but does not refer to one.
        {"1223", "El ID de origen de datos {0} no hace referencia a un origen de datos válido"},

        // The value for '{0}' is the PoolName for a Pool.  The value for '{1}'
        // is a PoolConfigId that does not have a corresponding
        // PoolConfiguration.
        {"1225", "La agrupación {0} tiene una referencia a un PoolConfigId que no existe {1}"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'PoolConfiguration'.
        {"1226", "La {0} carece de ID"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        // The value for '{1}' is the abbreviated name of another data source
        // class.  For example, 'DataSource' or 'PoolConfiguration'.
        // The value for '{2}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        {"1227", "El {1} de {0} carece de {2}"},

        // The value for '{0}' is the name of a specific pool, presumed to
        // exist, that doesn't.
        {"1228", "La agrupación {0} no existe"},

        // This relates to the structure of the Data Source XML file.
        {"1229", "El administrador de agrupaciones de orígenes de datos sólo puede contener un directorio de nivel superior"},

        // The value for '{0}' is the pathname of the XML file.
        {"OpenFile", "Abriendo archivo XML {0}"},

        // The value for '{0}' is the name of the data source.
        {"SearchDataSource", "Buscando origen de datos {0}... "},

        // The value for '{0}' is the name of the pool.
        {"SearchPool", "Buscando agrupación {0}... "},

        // The following two resources are appended to existing resources
        // {"SearchDataSource"and "SearchPool"} to indicate success or failure.
        {"Found", " encontrado"},
        {"NotFound", " no encontrado"},

        // The user name and password will be set for later use in
        // establishing a connection.
        {"SettingUserPwd", "Estableciendo nombre de usuario y contraseña"},
        
        // The value for '{0}' is the pathname of the XML file.
        {"SaveFile", "Guardando archivo XML {0}"},
        
        {"Done", "Listo"},
        
        // The value present for '{}' should not be translated.  The rest of
        // the string is intended to be translated.
        {"Usage", "Uso:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                  "Donde:\n" +
                  "   <pool-configuration>: archivo XML que contiene la configuración\n" +
                  "   <data-source>: nombre del origen de datos que contiene la agrupación\n" +
                  "   <pool>: nombre de la agrupación en la que establecer el nombre de usuario y la contraseña\n" +
                  "   <user>: nombre de usuario que establecer en la agrupación\n" +
                  "   <password>: contraseña que establecer en la agrupación\n"},

        // The value for '{0}' is the specified DataSource name in the API call.
        {"4050", "El origen de datos especificado {0} ya existe."}
      };

}
