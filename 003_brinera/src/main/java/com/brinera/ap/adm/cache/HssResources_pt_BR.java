/*
 * Supplies Brazilian Portuguese texts for the HssResources bundle family as one fixed table of key
 * and text pairs. ResourceBundle.getBundle selects this class for locale pt_BR by its name suffix
 * and reads the table through getContents. Keys absent here resolve through the parent bundle in
 * the locale fallback chain.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * This is a ListResourceBundle containing the Portuguese (Brazil) resource
 * strings, keyed by message ID.
 */
public class HssResources_pt_BR extends ListResourceBundle {
  /**
   * ListResourceBundle reads this table once to build its lookup map; a null key or value fails
   * that load, and a repeated key keeps the later row.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Numeric keys are message IDs whose texts carry positional slots such as {0} and {1}; Found and
   * NotFound begin with a space, and the two search lines end with one.
   */
  private static final Object[][] contents = {
       {"1220", "Entrada no \u00edndice {0} n\u00e3o \u00e9 uma Origem de Dados, \u00e9 {1}"},
       {"1221", "Entrada no \u00edndice {0} n\u00e3o \u00e9 um Diret\u00f3rio, \u00e9 {1}"},
       {"1222", "Valor de \u00edndice {0} fora do intervalo"},
       {"1223", "ID de Origem de Dados {0} n\u00e3o se refere a uma Origem de Dados v\u00e1lida"},
       {"1225", "Pool {0} tem uma refer\u00eancia a um PoolConfigId {1} n\u00e3o existente"},
       {"1226", "{0} n\u00e3o tem ID"},
       {"1227", "{0} {1} n\u00e3o t\u00eam um(a) {2}"},
       {"1228", "Pool {0} n\u00e3o existe"},
       {"1229", "O Gerenciador de Pool de Origem de Dados s\u00f3 pode conter um Diret\u00f3rio de n\u00edvel superior"},
       {"OpenFile", "Abrindo arquivo XML {0}"},
       {"SearchDataSource", "Pesquisando Origem de Dados {0}... "},
       {"SearchPool", "Pesquisando Pool {0}... "},
       {"Found", " localizado"},
       {"NotFound", " n\u00e3o localizado"},
       {"SettingUserPwd", "Configurando nome de usu\u00e1rio e senha"},
       {"SaveFile", "Salvando arquivo XML {0}"},
       {"Done", "Conclu\u00eddo"},
       {"Usage", "Uso:\n" +
                 "   com.brinera.ap.adm.cache.SetPassword\n" +
                 "      <config-pool>.xml <origem-dados> <pool> <usu\u00e1rio> <senha>\n" +
                 "Onde:\n" +
                 "   <config-pool> - arquivo XML que cont\u00e9m configura\u00e7\u00f5es\n" +
                 "   <origem-dados> - Nome da origem de dados que cont\u00e9m o pool\n" +
                 "   <pool> - Nome do pool para configurar usu\u00e1rio e senha no\n" +
                 "   <usu\u00e1rio> - Nome de usu\u00e1rio para configurar no pool\n" +
                 "   <senha> - Senha  para configurar no pool\n"},
       {"4050", "A origem de dados especificada {0} j\u00e1 existe"}
      };
}
