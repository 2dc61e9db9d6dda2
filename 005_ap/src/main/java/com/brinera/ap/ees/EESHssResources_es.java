/*
 * Supplies Spanish text for numeric error codes, operator tokens, and the descriptions and display
 * patterns of functions, actions and parameters, all keyed by strings such as "1000" or
 * "F_ChildrenFormat". The class is a ListResourceBundle. getContents hands back the static
 * contents table, and the library builds a key-to-value map from that table the first time any key
 * is looked up. The constructor links a new EESHssBaseResources instance as parent, so a key that
 * is missing here is searched in that bundle next. Many values are MessageFormat patterns, and
 * callers fill in their numbered placeholders.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond what ResourceBundle keeps: the parent link and the lookup map built lazily
 * from contents. Every instance reads the same static table. Keys are plain strings and must match
 * exactly, including case and spaces. For example, "AP_Alias table file nameDesc" is a valid key
 * only when spelled with those spaces. Keys mix numeric error codes with prefixed names such as
 * F_, A_, AP_ and P_. Nothing in this class checks whether a code or name is used anywhere.
 */
public class EESHssResources_es extends ListResourceBundle {
   /**
    * Each construction creates its own parent bundle rather than sharing one. Two instances of
    * this class therefore fall back to two separate EESHssBaseResources objects.
    */
   public EESHssResources_es(){
      // ResourceBundle starts with no parent. Until the next line runs, any key not found in
      // contents would go straight to MissingResourceException.
      super();
      // Makes lookups fall through to the base bundle. For example, getString("1002") finds no
      // "1002" row in contents, so ResourceBundle.getObject asks the parent next. If the parent
      // has no such key either, MissingResourceException is thrown. Keys that do appear here take
      // precedence over the parent's value for the same key.
      setParent(new EESHssBaseResources());
   }
   /**
    * ListResourceBundle calls this while building its lookup map. Each row must be a two-element
    * array of a String key and its value. If a key or value is null, that build fails with a
    * NullPointerException on the first lookup, not when the class loads.
    */
   public Object[][] getContents() {
      // Returns the static array itself rather than a copy. Every instance therefore builds its
      // map from the same rows, and a change made to the array reaches any instance whose map has
      // not yet been built.
      return contents;
   }

   /**
    * Row order only matters for repeated keys. The library puts rows into a map one by one, so the
    * last row with a given key wins. For example, "AP_AbortOnErrorDesc" appears twice, and lookups
    * return the later, data-load text. "AP_MemberNameDesc" resolves to "nombre de hijo", the last
    * of its four rows. Numeric codes are not sorted ("1120" follows "1237"), but this has no
    * effect. In patterns like "{3, choice, 0#|1# (Inclusive)}", argument 3 set to 0 adds nothing,
    * while 1 appends " (Inclusive)". So "F_ChildrenFormat" with {1}="East" and {3}=1 gives "Hijos
    * de East (Inclusive)".
    */
   private static final Object[][] contents = {
      {"420", "N\u00famero m\u00e1ximo de filas superado {0}"},
      {"1000", "Error: No se pudo crear la sesi\u00f3n"},
      {"1001", "Error: La sesi\u00f3n ya existe"},
      {"1003", "Error: No se pudo crear la conexi\u00f3n"},
      {"1004", "Error: El identificador de sesi\u00f3n no es v\u00e1lido"},
      {"1005", "Error: No se pudo cerrar la conexi\u00f3n"},
      {"1006", "Error: No se pudo eliminar la sesi\u00f3n"},
      {"1007", "Error: No se pudo cerrar la operaci\u00f3n."},
      {"1008", "Error: No se pudo seleccionar los miembros"},
      {"1009", "Error: No se pudo abrir el esquema"},
      {"1010", "Error: No se pudo cerrar la selecci\u00f3n de miembros"},
      {"1011", "Error: HssAdm::openConnection: La conexi\u00f3n no est\u00e1 abierta"},
      {"1012", "Error: getDimensions() no implementada en HssAdm"},
      {"1013", "Grave: El objeto no tiene hijos de este tipo"},
      {"1014", "Error: MemberSelection requiere una dimensi\u00f3n asociada"},
      {"1015", "Error: No se ha especificado ninguna consulta"},
      {"1016", "Error: No se puede modificar una consulta que se ha ejecutado"},
      {"1017", "Error: Debe agregar un cubo a CubeView antes de realizar esta operaci\u00f3n"},
      {"1018", "Error: Error de PerformOperation"},
      {"1019", "Grave: createChild no puede crear una instancia del objeto solicitado"},
      {"1020", "Error: No se pueden agregar dos bordes con el mismo tipo de borde"},
      {"1021", "Error: Se han agregado demasiados bordes a la vista de cubos"},
      {"1022", "Error: M\u00e9todo no admitido"},
      {"1023", "Error: Los criterios del cubo s\u00f3lo admiten un criterio cada vez"},
      {"1025", "Error: Funci\u00f3n desconocida no admitida por MemberSelection."},
      {"1026", "Error: getDataCellsViaCoordinates(): La matriz de coordenadas no es suficientemente grande"},
      {"1027", "Error: getDataCellsViaCoordinates(): Error al obtener datos"},
      {"1028", "Error: El miembro no pertenece a la dimensi\u00f3n definida para MemberSelection."},
      {"1029", "Error: Las selecciones de todas las dimensiones se deben incluir en la consulta"},
      {"1030", "Error: Las selecciones de miembros para capas de dimensi\u00f3n de divisores no pueden seleccionar m\u00e1s de un miembro."},
      {"1031", "Error: El objeto no es un hijo de este objeto compuesto"},
      {"1032", "Grave: isInstanceOf no est\u00e1 implementado, utilice el operador de Java instanceOf en su lugar"},
      {"1033", "Error: Error al cargar las variables de sustituci\u00f3n"},
      {"1034", "Error: Error al cargar los cubos"},
      {"1035", "Error: Error al cargar las dimensiones"},
      {"1036", "Error: Error al cargar las jerarqu\u00edas"},
      {"1037", "Error: Error al cargar los grupos con nombre"},
      {"1038", "Error: Error al cargar las funciones y los par\u00e1metros"},
      {"1039", "Error: Error al ejecutar el informe"},
      {"1040", "Error: Estableciendo nivel de mensajes"},
      {"1041", "Error: Excepci\u00f3n al conectar con el servidor remoto: "},
      {"1042", "Grave: Excepci\u00f3n al realizar la llamada al m\u00e9todo remoto: "},
      {"1043", "Error: Se ha establecido un documento XML no v\u00e1lido en este objeto."},
      {"1044", "Error: El documento XML no sigue la estructura de expresiones de ADM"},
      {"1045", "Error: El documento XML no contiene ninguna operaci\u00f3n de MemberQuery"},
      {"1046", "Error: Error de sintaxis XML: Tipo de par\u00e1metro de funci\u00f3n incorrecto"},
      {"1047", "Error: Error de sintaxis ALE"},
      {"1048", "Error: Errores al validar el documento XML"},
      {"1049", "Error: Error de sintaxis XML: Nodo no esperado o vac\u00edo"},
      {"1050", "Error: Error de sintaxis XML: Operador binario no admitido"},
      {"1051", "Error: Vista de cubo: El borde no contiene ning\u00fan segmento"},
      {"1052", "Error: Vista de cubo: Borde: Los segmentos no contienen el mismo n\u00famero de capas"},
      {"1053", "Error: Vista de cubo: Borde: Las capas de segmentos deben referirse a la misma dimensi\u00f3n"},
      {"1054", "Error: Expresi\u00f3n no v\u00e1lida: La funci\u00f3n contiene un par\u00e1metro con un tipo de datos no admitido"},
      {"1055", "Error: Expresi\u00f3n no v\u00e1lida: Tipo de operador no admitido"},
      {"1056", "Error: Expresi\u00f3n no v\u00e1lida: El operador binario requiere dos nodos hijo"},
      {"1057", "Error: Expresi\u00f3n no v\u00e1lida: El operador de lista requiere al menos un nodo hijo"},
      {"1058", "Error: Expresi\u00f3n no v\u00e1lida: Los nodos necesitan tener establecidos una instancia de funci\u00f3n o un operador"},
      {"1059", "Error: Error al cargar las selecciones de miembros"},
      {"1060", "Error: Error al acceder al contenido de la selecci\u00f3n de miembros"},
      {"1061", "Error: Error al guardar la selecci\u00f3n de miembros"},
      {"1062", "Error: Error al suprimir la selecci\u00f3n de miembros"},
      {"1063", "Error: Error al bloquear o desbloquear la selecci\u00f3n de miembros"},
      {"1064", "Error: Error al intentar guardar sin cambiar la consulta"},
      {"1065", "Error: La consulta ya existe"},
      {"1066", "Error: La selecci\u00f3n de miembros ya est\u00e1 bloqueada"},
      {"1067", "Error: Error al cargar la regi\u00f3n del cubo"},
      {"1068", "Error: Error al acceder al contenido de la regi\u00f3n del cubo"},
      {"1069", "Error: Error al guardar la regi\u00f3n del cubo"},
      {"1070", "Error: Error al suprimir la regi\u00f3n del cubo"},
      {"1071", "Error: Error al bloquear o desbloquear la regi\u00f3n del cubo"},
      {"1072", "Error: Error al cargar las propiedades de dimensi\u00f3n"},
      {"1073", "Error: \u00cdndice de valor de propiedad fuera de l\u00edmites"},
      {"1074", "Error: Ya existe una selecci\u00f3n de miembros con el nombre especificado"},
      {"1075", "Error: Ya existe una regi\u00f3n del cubo con el nombre especificado"},
      {"1076", "Error: Los objetos comparados no son iguales"},
      {"1077", "Error: IAPIterator.getCount() no tiene el mismo n\u00famero de elementos que la recopilaci\u00f3n"},
      {"1078", "Error: MemberRefence requiere una dimensi\u00f3n para buscar el miembro al que se hace referencia"},
      {"1079", "Error: No se pudo encontrar el miembro especificado por MemberRefence"},
      {"1080", "Error: El nombre de archivo no debe estar en blanco para la selecci\u00f3n del miembro persistente"},
      {"1081", "Error: El nombre de archivo no debe estar en blanco para la regi\u00f3n del cubo persistente"},
      {"1082", "Error: Error al cargar los metadatos de clase"},
      {"1083", "Error: Error al insertar, actualizar o suprimir un objeto"},
      {"1084", "Error: Cerrando vista de cubo"},
      {"1085", "Error: Error al crear el objeto"},
      {"1086", "Error: Error al obtener f\u00e1brica de clase"},
      {"1087", "Error: La consulta supera el tama\u00f1o m\u00e1ximo de 64 kB"},
      {"1090", "Error: HssQryCubeView::getDataCell(): Tama\u00f1o incorrecto de matriz de coordenadas"},
      {"1092", "Error: HssQryCubeView::getDataCell(): No se ha definido el cubo para la vista de cubo"},
      {"1093", "Error: Debe llamar a transaction.begin() antes de commit() o abort()"},
      {"1094", "Error: Debe llamar a transaction.begin() antes de realizar cualquier persistencia"},
      {"1095", "Error: Error al abrir la transacci\u00f3n"},
      {"1096", "Error: Error en GetObject()"},
      {"1097", "Error: Error en SetObjectPropertyValue()"},
      {"1098", "Error: Error al cerrar la transacci\u00f3n"},
      {"1100", "Error: La transacci\u00f3n ha comenzado"},
      {"1101", "Error: Primero debe abrir la transacci\u00f3n"},
      {"1102", "Error: El padre debe tener un nombre para crear el hijo"},
      {"1103", "Error: Primero debe tener un nombre"},
      {"1104", "Error: Tipo de clase no v\u00e1lido"},
      {"1105", "Error: Nombre de asociaci\u00f3n de componente de clase no v\u00e1lido"},
      {"1106", "Error: Nombre de propiedad de componente de clase no v\u00e1lido"},
      {"1107", "Error: Nombre de acci\u00f3n de componente de clase no v\u00e1lido"},
      {"1108", "Error: Nombre de funci\u00f3n de componente de clase no v\u00e1lido"},
      {"1109", "Error: Valor de propiedad no v\u00e1lido"},
      {"1110", "Error: No se puede leer el valor de propiedad."},
      {"1111", "Error: No se puede escribir el valor de propiedad"},
      {"1112", "Error: Tipo de par\u00e1metro no v\u00e1lido"},
      {"1113", "Error: El objeto no est\u00e1 asociado a este objeto compuesto"},
      {"1114", "Error: El objeto ya existe"},
      {"1115", "Error: No se puede actualizar los hijos mientras hay una transacci\u00f3n en curso"},
      {"1201", "Error: No se puede volver a conectar la conexi\u00f3n agrupada"},
      {"1203", "Error: Desbordamiento de la agrupaci\u00f3n de conexiones"},
      {"1210", "Error: Gracias por evaluar Hyperion Application Builder. La copia de evaluaci\u00f3n ha caducado. P\u00f3ngase en contacto con el representante de ventas de Hyperion para aprovechar las ventajas en cuanto a potencia y productividad de Application Builder para su aplicaci\u00f3n de an\u00e1lisis empresarial personalizada."},
      {"1211", "Error: Ha superado el m\u00e1ximo de conexiones simult\u00e1neas con licencia. P\u00f3ngase en contacto con Oracle o sus subsidiarias para adquirir m\u00e1s conexiones."},
      {"1212", "Error: Error de licencia. Aseg\u00farese de que HABADM.lic contenga una clave de licencia v\u00e1lida."},
      {"1213", "Error: Error al cargar el archivo de licencia"},
      {"1230", "Error: URL no v\u00e1lida especificada; parte {0} no v\u00e1lida: {1}. Sintaxis: adm:[thin|native]:<driver>:<server>:<application>"},
      {"1231", "protocolo (adm)"},
      {"1232", "subprotocolo (ligero o nativo)"},
      {"1233", "controlador"},
      {"1234", "servidor"},
      {"1235", "aplicaci\u00f3n"},
      {"1236", "(sin definir)"},
      {"1237", "Servidor RMI"},
      {"1120", "Error: Error en GetObjectPropertyValues()"},
      {"1121", "Error: Error en CloseObjectQueryCursor()"},
      {"1139", "Error: Error al abrir la transacci\u00f3n"},
      {"1140", "Error: Error al crear el objeto nuevo {0}"},
      {"1141", "Error: Error al suprimir el objeto"},
      {"1142", "Error: Error de acci\u00f3n SetObjectPropertyValue"},
      {"1143", "Error: Error al ejecutar acci\u00f3n"},
      {"1144", "Error: Error al obtener objeto"},
      {"1145", "Error: Error al cambiar la posici\u00f3n del objeto"},
      {"1146", "Error: Error al establecer el valor de asociaci\u00f3n del objeto"},
      {"1147", "Error: Error al liberar el objeto"},
      {"1150", "Error: Error al cargar usuarios"},
      {"1151", "Error: Error al cargar los contenedores de aplicaci\u00f3n"},
      {"1152", "Error: Error al cargar grupos"},
      {"1180", "Error: La expresi\u00f3n de selecci\u00f3n de miembros es nula"},
      {"1099", "Error: N\u00famero de versi\u00f3n no v\u00e1lido "},
      {"OperatorAnd", " AND "},
      {"OperatorOr", " OR "},
      {"OperatorNot", "NOT "},
      {"OperatorList", ", "},
      {"Inclusive", "Inclusive"},

      {"4000", "Error: Faltan par\u00e1metros de conexi\u00f3n EES"},
      {"4001", "Error: Par\u00e1metro de conexi\u00f3n EES repetido"},
      {"4002", "Error: Par\u00e1metro de conexi\u00f3n EES no v\u00e1lido"},
      {"4003", "Error: Nombre de aplicaci\u00f3n no v\u00e1lido:"},
      {"4004", "Error: Sesi\u00f3n no conectada"},
      {"4005", "Error: Ruta de objeto no v\u00e1lida"},
      {"4006", "Error: Error interno de JAPI de Ralnetia: "},
      {"4007", "Error: Apertura de cubo: "},
      {"4008", "Error: Apertura de vista de cubo"},

      {"5000", "Error: La consulta de datos XML no contiene el borde"},
      {"5001", "Error: Consulta de datos XML; segmentos no admitidos en el borde del divisor"},
      {"5002", "Error: Consulta de datos XML; tipo de borde no v\u00e1lido"},
      {"5003", "Error: Consulta de miembros XML; operador no admitido en consulta de miembros"},
      {"5005", "Error: Consulta de miembros XML; miembro no encontrado"},
      {"5006", "Error: Consulta de miembros XML; tipo de dimensi\u00f3n de atributo no admitido en funci\u00f3n Property"},
      {"5007", "Error: Consulta XML; el miembro no tiene antecesores ni descendientes que pertenezcan al grupo con nombre especificado "},
      {"5008", "Desplazamiento fuera de rango en la funci\u00f3n RelativeMember"},
      {"5009", "La funci\u00f3n especificada no se puede utilizar como funci\u00f3n anidada"},
      {"5010", "La UserMemberList especificada no existe"},
      {"5011", "El grupo con nombre especificado no existe"},
      {"5012", "S\u00f3lo se puede seleccionar una propiedad de alias en una consulta de miembros"},
      {"5013", "{0} y {1} no se encuentran en la misma generaci\u00f3n"},

      {"5100", "Error: Error de actualizaci\u00f3n de datos"},
      {"5102", "Error: No se puede deshacer la transacci\u00f3n: "},
      {"5103", "Error: No se puede actualizar el esquema del cubo: "},
      {"5104", "Error: No se puede establecer el valor de propiedad: "},
      {"5105", "Error: No se pueden confirmar todos los valores de propiedad: "},
      {"5106", "Error: No se puede suprimir el objeto: "},
      {"5107", "Error: No se puede obtener el valor de propiedad: "},
      {"5108", "Error: Solicitud no v\u00e1lida para este objeto: "},
      {"5109", "Error: No se puede establecer el nombre para el grupo con nombre: Tipo no v\u00e1lido"},
      {"5110", "Error: No se puede establecer el nombre para el nivel: "},
      {"5111", "Error: No se puede definir el nombre para la generaci\u00f3n: "},
      {"5112", "Error: No se puede mover el miembro: "},
      {"5113", "Error: No se puede mover el miembro. Tipo de posici\u00f3n no v\u00e1lido: "},
      {"5114", "Error: No se puede establecer el valor de propiedad: Tipo no v\u00e1lido"},

      {"5300", "Error: Opci\u00f3n de acercar no v\u00e1lida"},
      {"5301", "Error: El conjunto de resultados de consultas de datos est\u00e1 vac\u00edo"},

      {"5500", "Error: La acci\u00f3n ImportData necesita 4 par\u00e1metros, pero se pasaron "},
      {"5501", "Error: La acci\u00f3n NeedToChangePassword necesita 2 par\u00e1metros, pero se pasaron "},
      {"5502", "Error: La acci\u00f3n ChangePassword necesita 3 par\u00e1metros, pero se pasaron "},
      {"5503", "Error: La acci\u00f3n SetPassword necesita 2 par\u00e1metros, pero se pasaron "},
      {"5504", "Error: La acci\u00f3n ValidateUser necesita 2 par\u00e1metros, pero se pasaron "},
      {"5505", "Error: La acci\u00f3n Export necesita 1 par\u00e1metro como m\u00ednimo y 3 como m\u00e1ximo, pero se pasaron "},
      {"5506", "Error: La acci\u00f3n Report necesita 1 par\u00e1metro como m\u00ednimo y 2 como m\u00e1ximo, pero se pasaron "},
      {"5507", "Error: La acci\u00f3n BeginReport necesita 1 par\u00e1metro como m\u00e1ximo, pero se pasaron "},
      {"5508", "Error: La acci\u00f3n SendString necesita 1 par\u00e1metro, pero se pasaron "},
      {"5509", "Error: La acci\u00f3n BeginDataLoad necesita 3 par\u00e1metros como m\u00e1ximo, pero se pasaron "},
      {"5510", "Error: La acci\u00f3n LoadData necesita 1 par\u00e1metro, pero se pasaron "},
      {"5511", "Error: La acci\u00f3n UpdateDataFromLocalFile necesita 1 par\u00e1metro, pero se pasaron "},
      {"5512", "Error: La acci\u00f3n Calc necesita 1 par\u00e1metro como m\u00ednimo y 2 como m\u00e1ximo, pero se pasaron "},
      {"5513", "Error: La acci\u00f3n QueryMembers necesita 1 par\u00e1metro, pero se pasaron "},
      {"5514", "Error: ID de propiedad desconocido "},
      {"5515", "Error: La acci\u00f3n KillRequest necesita 1 par\u00e1metro, pero se pasaron "},

      { "7101", "Error: No se pudo obtener la propiedad del miembro" },
      { "7102", "Error: La acci\u00f3n ImportAliasTable necesita 3 par\u00e1metros, pero se pasaron " },
      { "7103", "Error: La acci\u00f3n ExportAliasTable necesita 2 par\u00e1metros, pero se pasaron " },
      { "7104", "Error: No se puede escribir el archivo en la acci\u00f3n ExportAliasTable" },
      { "7105", "Error: La acci\u00f3n CopyAliasTable necesita 3 par\u00e1metros, pero se pasaron " },

      {  "F_DTSDesc", "Funci\u00f3n de serie de tiempo din\u00e1mica" },
      {  "F_DTSFormat", "{0} desde {1}" },
      {  "AP_CSSTokenDesc", "S\u00edmbolo CSS" },
      {  "A_RestoreCSSTokenDesc", "Restaurar s\u00edmbolo CSS" },
      {  "F_TopDesc", "Mostrar los n valores superiores de una columna de datos" },
      {  "F_TopFormat", "Los {1} valores superiores de la columna de datos {3}" },
      {  "F_BottomDesc", "Mostrar los n valores inferiores de una columna de datos" },
      {  "F_BottomFormat", "Los {1} valores inferiores de la columna de datos {3}" },
      {  "F_SuppressMissingDesc", "Suprimir todas las filas en las que no se encuentre ninguna celda de datos" },
      {  "F_SuppressMissingFormat", "Suprimir filas vac\u00edas" },
      {  "F_SuppressZeroDesc", "Suprimir todas las filas en las que todas las celdas de datos sean cero" },
      {  "F_SuppressZeroFormat", "Suprimir filas con valores cero" },
      {  "F_SuppressEmptyDesc", "" },
      {  "F_SuppressEmptyFormat", "" },
      {  "F_SparseDesc", "Activar el m\u00e9todo de extracci\u00f3n de datos dispersos, el cual aumenta el rendimiento cuando un gran n\u00famero de las filas de datos del informe tienen el valor #MISSING" },
      {  "F_SparseFormat", "Informe disperso" },

      {  "F_AsymDesc", "Activar asimetr\u00eda de columnas" },
      {  "F_AsymFormat", "Informe asim\u00e9trico" },
      {  "F_DataPropertyDesc", "Especificar las condiciones que debe cumplir la fila antes de convertirse en parte de un conjunto de resultados. " },
      {  "F_DataPropertyFormat", "datos donde {2} de {1} {5} {4} de {3}" },
      {  "F_SuppressSharedMembersDesc", "Suprimir la visualizaci\u00f3n de miembros compartidos duplicados cuando se utilizan nombres de generaci\u00f3n o de nivel para extraer los datos del informe" },
      {  "F_SuppressSharedMembersFormat", "Suprimir miembros compartidos" },

      {  "F_TopMostDesc", "Mostrar los n valores superiores de una columna de datos, agrupados seg\u00fan la dimensi\u00f3n especificada (opcional) " },
      {  "F_TopMostFormat", "Los {1} valores superiores de la columna de datos {2}, agrupados por {3} " },
      {  "F_BottomMostDesc", "Mostrar los n valores inferiores de una columna de datos, agrupados seg\u00fan la dimensi\u00f3n especificada (opcional)" },
      {  "F_BottomMostFormat", "Los {1} valores inferiores de la columna de datos {2}, agrupados por {3}" },

      {  "F_HybridAnalysisOnDesc", "Activar an\u00e1lisis h\u00edbrido" },
      {  "F_HybridAnalysisOnFormat", "HybridAnalysisOn()" },
      {  "F_HybridAnalysisOffDesc", "Desactivar an\u00e1lisis h\u00edbrido" },
      {  "F_HybridAnalysisOffFormat", "HybridAnalysisOff()" },

      {  "A_LoadDataDesc", "Cargar datos desde archivo" },
      {  "AP_LoadDataFileNameDesc", "Nombre de archivo de datos" },

      {  "A_ClearDataDesc", "Borrar todos los datos del cubo actual" },

      {  "A_SetCurrentAliasTableDesc", "Establecer tabla de alias actual" },
      {  "AP_AliasTableNameDesc", "Nombre de tabla de alias" },

      {  "A_GetCurrentAliasTableDesc", "Obtener tabla de alias actual" },

      {  "A_GetProcessStateDesc", "Obtener el estado de la operaci\u00f3n" },

      {  "A_GetCurrentDTSDesc", "Obtener serie de tiempo din\u00e1mica actual" },

      {  "A_ImportDataWithRulesDesc", "Importar datos de un archivo con reglas" },
      {  "AP_DataFileNameDesc", "Nombre de archivo de datos" },
      {  "AP_RulesFileNameDesc", "Nombre de archivo de reglas" },
      {  "AP_IsLocalDataFileDesc", "Es un archivo local o no" },
      {  "AP_IsLocalRulesFileDesc", "Es un archivo local o no" },
      {  "AP_AbortOnErrorDesc", "Anular si se produce un error o no" },

      {  "A_UpdateDataFromLocalFileDesc", "Actualizar datos desde archivo local" },
      {  "AP_LocalFileNameDesc", "Nombre de archivo local" },

      {  "A_ExportDesc", "Exportar una base de datos a un archivo ASCII" },
      {  "AP_PathNameDesc", "Ruta completa del archivo" },
      {  "AP_OptionsDesc", "Seleccionar entre Todos los datos (1) / Nivel 0 (2) / Datos de entrada (3)" },
      {  "AP_ColumnFormatDesc", "Si se desea exportar en formato de columna. El valor predeterminado es false. " },

      {  "A_ReportDesc", "Enviar una especificaci\u00f3n de informe a la base de datos activa como una sola cadena" },
      {  "AP_ReportSpecDesc", "La especificaci\u00f3n del informe, como una sola cadena (debe ser inferior a 64 kB)" },
      {  "AP_OutputDataDesc", "Controlar la salida de datos. Si es TRUE, los datos salen del servidor. Si es False, no sale ning\u00fan dato. El valor predeterminado es true.  " },

      {  "A_BeginReportDesc", "\u00c9sta es la llamada antes de ejecutar SendReport" },
      {  "AP_OutputDataDesc", "Controlar la salida de datos. Si es TRUE, los datos salen del servidor. Si es False, no sale ning\u00fan dato. El valor predeterminado es true.  " },
      {  "A_EndReportDesc", "Marcar el final de la especificaci\u00f3n de un informe que se env\u00eda a la base de datos activa" },
      {  "A_SendStringDesc", "Enviar una cadena (como una especificaci\u00f3n de informe o datos) al cubo activo. Se debe llamar a BeginReport o BeginDataload correctamente antes." },

      {  "AP_StringDesc", "Una cadena inferior a 64 kB" },

      {  "A_BeginDataloadDesc", "Comenzar carga de datos" },
      {  "AP_StoreDataDesc", "Controlar el almacenamiento de datos. Si es TRUE, los datos se almacenan en el servidor; si es FALSE, no se almacena ning\u00fan dato. El valor predeterminado es true." },
      {  "AP_UnlockDesc", "Controlar el desbloqueo de bloques de datos. Si es TRUE, se desbloquear\u00e1n todos los bloques correspondientes que est\u00e9n bloqueados (despu\u00e9s del almacenamiento de datos, si es necesario). Si es FALSE, no se desbloquear\u00e1 ning\u00fan bloque." },

      {  "AP_AbortOnErrorDesc", "Si es TRUE, la carga de datos se detiene en el primer error. En caso contrario, la carga de datos continuar\u00e1." },

      {  "A_EndDataloadDesc", "Marcar el final de una especificaci\u00f3n de actualizaci\u00f3n enviada a la base de datos activa" },

      {  "A_CalcDesc", "Enviar el script de c\u00e1lculo al cubo activo y, de forma opcional, ejecutarlo." },
      {  "AP_CalcScriptDesc", "Script de c\u00e1lculo" },
      {  "AP_CalculateDesc", "Controlar el c\u00e1lculo del script de c\u00e1lculo. Si es TRUE, se ejecutar\u00e1 el script de c\u00e1lculo. El valor predeterminado es true." },

      {  "A_ReportExDesc", "Enviar una especificaci\u00f3n de informe a la base de datos activa como una sola cadena; se debe llamar a GetReportResult para obtener el resultado." },
      {  "AP_ReportSpecDesc", "La especificaci\u00f3n del informe, como una sola cadena (debe ser inferior a 64 kB)" },
      {  "AP_OutputDataDesc", "Controlar la salida de datos. Si es TRUE, los datos salen del servidor. Si es False, no sale ning\u00fan dato. El valor predeterminado es true.  " },

      {  "A_GetReportResultDesc", "Obtener el resultado del informe. El resultado de la cadena devuelta ser\u00e1 inferior a 64 kB. Deber\u00e1 realizar la llamada hasta que devuelva un valor nulo." },

      {  "A_GetDimensionNameDesc", "Obtener el nombre de dimensi\u00f3n de un miembro. Devuelve el nombre de la dimensi\u00f3n correspondiente al miembro si se encuentra; de lo contrario, es nulo." },

      {  "A_FindMemberDesc", "EssOtlFindMember()" },
      {  "AP_MemberNameDesc", "nombre de miembro" },

      {  "A_AddMemberDesc", "EssOtlAddMember()" },
      {  "AP_MemberInfoDesc", "Estructura de MEMBERINFO" },
      {  "AP_ParentHandleDesc", "identificador de padre" },
      {  "AP_SiblingHandleDesc", "identificador de hermano anterior" },

      {  "A_AddMemberAsLastChildDesc", "Agregar miembro como \u00faltimo hijo" },
      {  "AP_MemberInfoDesc", "Estructura de MEMBERINFO" },
      {  "AP_ParentHandleDesc", "identificador de padre" },

      {  "A_DeleteMemberDesc", "EssOtlDeleteMember()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_MoveMemberDesc", "EssOtlMoveMember()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_ParentHandleDesc", "identificador de padre" },
      {  "AP_SiblingHandleDesc", "identificador de hermano anterior" },

      {  "A_RenameMemberDesc", "EssOtlRenameMember()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_MemberNameDesc", "Nombre de miembro nuevo" },

      {  "A_SetMemberInfoDesc", "EssOtlSetMemberInfo()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_MemberInfoDesc", "Estructura de MEMBERINFO" },

      {  "A_AddDimensionDesc", "EssAddDimension()" },
      {  "AP_MemberInfoDesc", "Estructura de MEMBERINFO" },
      {  "AP_SiblingHandleDesc", "identificador de hermano anterior" },

      {  "A_AddLastDimensionDesc", "Agregar como \u00faltima dimensi\u00f3n" },
      {  "AP_MemberInfoDesc", "Estructura de MEMBERINFO" },

      {  "A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AttMbrHandleDesc", "identificador de miembro de atributo" },

      {  "A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AttMbrHandleDesc", "identificador de miembro de atributo" },

      {  "A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AttMbrHandleDesc", "identificador de miembro de atributo" },

      {  "A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AttMbrHandleDesc", "identificador de miembro de atributo" },

      {  "A_SetFormulaDesc", "EssOtlSetMemberFormula()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_FormulaDesc", "F\u00f3rmula de miembro" },

      {  "A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_DeleteUDADesc", "EssOtlDeleteUserAttribute()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_SetUDADesc", "EssOtlSetUserAttribute()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_UDADesc", "Atributos definidos por el usuario" },

      {  "A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AliasTableDesc", "tabla de alias" },

      {  "A_SetAliasDesc", "EssOtlSetMemberAlias()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },
      {  "AP_AliasDesc", "alias" },
      {  "AP_AliasTableDesc", "tabla de alias" },

      {  "A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
      {  "AP_MemberHandleDesc", "identificador de dimensi\u00f3n" },

      {  "A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
      {  "AP_MemberHandleDesc", "identificador de dimensi\u00f3n" },
      {  "AP_UniqueDesc", "\u00fanico o no" },

      {  "A_SetOriMbrDesc", "OtlSetOriginalMember()" },
      {  "AP_MemberHandleDesc", "identificador de dimensi\u00f3n" },
      {  "AP_MemberNameDesc", "nombre de miembro original" },

      {  "A_GetOriMbrDesc", "OtlGetOriginalMember()" },
      {  "AP_MemberHandleDesc", "identificador de dimensi\u00f3n" },

      {  "A_GetUniqueNameDesc", "OtlGetMemberUniqueName()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_FindChildDesc", "Buscar el identificador de hijo por su nombre bajo el padre" },
      {  "AP_ParentHandleDesc", "identificador de padre" },
      {  "AP_MemberNameDesc", "nombre de hijo" },

      {  "A_GetNameDesc", "Obtener nombre de miembro" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_GetMemberInfoDesc", "EssOtlGetMemberInfo()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_FindAliasDesc", "EssOtlFindAlias()" },
      {  "AP_AliasDesc", "alias" },
      {  "AP_AliasTableDesc", "tabla de alias" },

      {  "A_GetParentDesc", "EssOtlGetParent()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()" },
      {  "AP_MemberHandleDesc", "identificador de miembro" },

      {  "P_AliasOrIDDesc", "ALT | MBR | BOTH" },

      {  "A_QueryMembersDesc", "Ejecutar EssQueryDatabaseMembers" },
      {  "AP_QueryScriptDesc", "Script de consulta" },

      {  "F_ChildrenDesc", "Los miembros situados un nivel por debajo del padre especificado" },
      {  "F_ChildrenFormat", "Hijos de {1}{3, choice, 0#|1# (Inclusive)}" },

      {  "F_DescendantsDesc", "Los miembros de todos los niveles por debajo del padre especificado" },
      {  "F_DescendantsFormat", "Descendientes de {1}{3, choice, 0#|1# (Inclusive)}" },

      {  "F_BottomOfHierarchyDesc", "Los miembros del nivel m\u00e1s bajo del \u00e1rbol" },
      {  "F_BottomOfHierarchyFormat", "Parte inferior de la jerarqu\u00eda {1}" },

      {  "F_SiblingsDesc", "Los miembros del mismo nivel que el miembro especificado con el mismo padre" },
      {  "F_SiblingsFormat", "Hermanos de {1}{3, choice, 0#|1# (Inclusive)}" },

      {  "F_OnSameLevelAsDesc", "Miembros de la misma dimensi\u00f3n y en el mismo nivel que el miembro especificado" },
      {  "F_OnSameLevelAsFormat", "Mismo nivel que {1}" },

      {  "F_OfSameGenerationDesc", "Miembros de la misma dimensi\u00f3n y generaci\u00f3n que el miembro especificado" },
      {  "F_OfSameGenerationFormat", "Misma generaci\u00f3n que {1}" },

      {  "F_ParentDesc", "Miembro de un nivel superior que el miembro especificado de la misma rama" },
      {  "F_ParentFormat", "Padre de {1}{3, choice, 0#|1# (Inclusive)}" },

      {  "F_TopOfHierarchyDesc", "Miembros del nivel superior del \u00e1rbol" },
      {  "F_TopOfHierarchyFormat", "Parte superior de la jerarqu\u00eda {1}" },

      {  "F_SystemMemberListDesc", "Miembros de la lista de miembros especificada definida por el sistema" },
      {  "F_SystemMemberListFormat", "Lista de miembros definida por el sistema {1}" },

      {  "F_MatchDesc", "Miembros que coinciden con un patr\u00f3n especificado" },
      {  "F_MatchFormat", "Miembros que coinciden con {1}" },

      {  "F_MatchExDesc", "Miembros que coinciden con un patr\u00f3n especificado" },
      {  "F_MatchExFormat", "Miembros que coinciden con {1}" },

      {  "F_AncestorsDesc", "Miembros de todos los niveles por encima del miembro especificado de la misma rama" },
      {  "F_AncestorsFormat", "Antecesores de {1}{3, choice, 0#|1# (Inclusive)}" },

      {  "F_AllMembersDesc", "Miembros de la dimensi\u00f3n especificada" },
      {  "F_AllMembersFormat", "Todos los miembros de la jerarqu\u00eda {1}" },

      {  "F_MemberDesc", "El miembro especificado" },
      {  "F_MemberFormat", "{1}" },

      {  "F_MemberPropertyDesc", "Miembros con el valor de propiedad especificado" },
      {  "F_MemberPropertyFormat", "Miembros en los que {1} {3} {2}" },

      {  "F_UserMemberListDesc", "Miembros de la lista de miembros especificada definida por el usuario" },
      {  "F_UserMemberListFormat", "Lista de miembros definida por el usuario {1}" },

      {  "F_RelativeMemberDesc", "Seleccionar miembro relativo" },
      {  "F_RelativeMemberFormat", "Relativo a {1}, desplazamiento {2}" },

      {  "F_SuppressSharedMembersDesc", "Suprimir la visualizaci\u00f3n de miembros compartidos duplicados cuando se utilizan nombres de generaci\u00f3n o de nivel para extraer los datos del informe" },
      {  "F_SuppressSharedMembersFormat", "Suprimir miembros compartidos" },

      {  "F_RangeDesc", "Seleccionar un rango de miembros" },
      {  "F_RangeFormat", "Rango desde {1} hasta {2}" },

      {  "F_SortHierarchyDesc", "Ordenar miembros en el orden del esquema" },
      {  "F_SortHierarchyFormat", "Ordenar miembros en el orden del esquema" },

      {  "A_ExecuteDesc", "Ejecutar el script de c\u00e1lculo" },
      {  "AP_CalculateDesc", "Controlar el c\u00e1lculo del script de c\u00e1lculo. Si es TRUE, se ejecutar\u00e1 el script de c\u00e1lculo. El valor predeterminado es true." },

      {  "A_NeedToChangePasswordDesc", "Es necesario cambiar la contrase\u00f1a" },
      {  "AP_UserNameDesc", "Nombre de usuario" },
      {  "AP_PasswordDesc", "Contrase\u00f1a" },

      {  "A_ChangePasswordDesc", "Cambiar contrase\u00f1a" },
      {  "AP_UserNameDesc", "Nombre de usuario" },
      {  "AP_OldPasswordDesc", "Contrase\u00f1a anterior" },
      {  "AP_NewPasswordDesc", "Nueva contrase\u00f1a" },

      {  "A_SetPasswordDesc", "Cambiar contrase\u00f1a sin la contrase\u00f1a anterior" },
      {  "AP_UserNameDesc", "Nombre de usuario" },
      {  "AP_NewPasswordDesc", "Nueva contrase\u00f1a" },

      {  "A_ValidateUserDesc", "Validar usuario" },
      {  "AP_UserNameDesc", "Nombre de usuario" },
      {  "AP_PasswordDesc", "Contrase\u00f1a" },

      {  "A_GetLroContentsDesc", "Obtener contenido de objeto de informe vinculado" },

      {  "A_GetLroContentsToFileDesc", "Obtener contenido de objeto de informe vinculado en un archivo" },
      {  "AP_GetLroContentsFileNameDesc", "Nombre de archivo objetivo" },

      {  "P_MemberDesc", "Seleccionar un nombre de miembro para identificar el contexto de la relaci\u00f3n" },
      {  "P_HierarchyDesc", "Seleccionar una jerarqu\u00eda" },
      {  "P_DimensionDesc", "Seleccionar una dimensi\u00f3n" },
      {  "P_SystemMemberListDesc", "Seleccionar una lista de miembros definida por el sistema" },
      {  "P_InclusiveDesc", "Seleccionar para incluir el miembro especificado" },
      {  "P_PropertyTypeDesc", "Especificar un tipo de propiedad, por ejemplo, \"color\"" },
      {  "P_PropertyValueDesc", "Especificar un valor de propiedad, por ejemplo, \"Rojo\"" },
      {  "P_PatternDesc", "Especificar una cadena de caracteres comod\u00edn mediante la que recuperar miembros" },
      {  "P_UserMemberListDesc", "Seleccionar una lista de miembros definida por un usuario" },
      {  "P_ColumnDesc", "Seleccionar una columna de datos seg\u00fan la que ordenar los resultados" },
      {  "P_DescendingDesc", "Seleccionar true para el orden ascendente o false para el descendente" },
      {  "P_GroupingDimensionDesc", "Seleccionar la dimensi\u00f3n seg\u00fan la que agrupar los datos" },
      {  "P_RowDesc", "N\u00famero de filas que se van a devolver" },
      {  "P_FilterDesc", "Cadena de filtro: <column|value> <operator> <column|value> [<AND|OR> <column|value> <operator> <column|value>]..." },
      {  "P_PropertyOperatorDesc", "Especificar el operador, por ejemplo, \"!=\"" },
      {  "P_OffsetDesc", "Especificar el desplazamiento, por ejemplo, \"-1\"" },
      {  "P_RelativeMemberListDesc", "Seleccionar una lista de miembros definida por el sistema" },
      {  "P_UseFirstDescendantDesc", "Especificar el descendiente del nivel o generaci\u00f3n indicados utilizado para realizar el c\u00e1lculo en la funci\u00f3n RelativeMember; el primero con valor true, el \u00faltimo, con false." },
      {  "P_TupleOrValueDesc", "Especificar el n\u00famero o valor de columna, por ejemplo, \"tupla 3\" o \"8.4\"" },
      {  "P_DataPropertyTypeDesc", "Especificar un tipo de propiedad; en la mayor\u00eda de los casos es \"value\"" },
      {  "P_GroupingDimensionDesc", "Seleccionar la dimensi\u00f3n seg\u00fan la que agrupar los datos" },
      {  "P_StartMemberDesc", "Seleccionar el miembro inicial para la funci\u00f3n de rango" },
      {  "P_EndMemberDesc", "Seleccionar el miembro final para la funci\u00f3n de rango" },

      {  "A_GetLoginIDDesc", "Obtener ID de inicio de sesi\u00f3n" },

      {  "A_CreateAliasTableDesc", "Crear tabla de alias" },
      {  "AP_AliasTableNameDesc", "Nombre de tabla de alias" },

      {  "A_DeleteAliasTableDesc", "Suprimir tabla de alias" },
      {  "AP_AliasTableNameDesc", "Nombre de tabla de alias" },

      {  "A_GetAliasTablesDesc", "Obtener tablas de alias" },

      {  "A_ImportAliasTableDesc", "Importar tabla de alias de un archivo" },
      {  "AP_AliasTableNameDesc", "Nombre de tabla de alias" },
      {  "AP_Alias table file nameDesc", "Nombre de archivo de tabla de alias" },
      {  "AP_Is local alias table fileDesc", "Es un archivo local o no" },

      {  "A_CopyAliasTableDesc", "Copiar tabla de alias" },
      {  "AP_SourceAliasTableNameDesc", "Nombre de tabla de alias de origen" },
      {  "AP_DestAliasTableNameDesc", "Nombre de tabla de alias de destino" },
      {  "AP_MergeOrClearDesc", "Fusionar con tabla de destino o borrarla" },

      {  "A_ExportAliasTableDesc", "Exportar una tabla de alias a un archivo" },
      {  "AP_PathNameDesc", "Ruta completa del archivo" },
      {  "AP_AliasTableNameDesc", "Nombre de tabla de alias" },

      {  "A_SetEISServerNameDesc", "Establecer nombre del servidor EIS" },
      {  "AP_EIS server nameDesc", "Nombre del servidor EIS" },

      {  "A_SetDTUserNamePasswordDesc", "Establecer nombre de usuario/contrase\u00f1a de DT" },
      {  "AP_DTUsernameDesc", "Nombre de usuario de DT" },
      {  "AP_DTPasswordDesc", "Contrase\u00f1a de DT" },

      {  "A_KillRequestDesc", "Eliminar solicitud" },
      {  "AP_LoginIDDesc", "ID de inicio de sesi\u00f3n" },

   };
}
