/*
 * Supplies Spanish texts for error codes and query keywords by handing a fixed table of key and
 * text pairs to ListResourceBundle, which turns it into a lookup map the first time any key is
 * asked for. The constructor links a HssBaseResources instance as the parent, so any key missing
 * here is looked up there next. Keys are either numeric codes kept as strings, such as "1000", or
 * symbolic words, such as "FROM" or "OperatorAnd". Callers fetch entries with getString or
 * getObject; the table itself is never changed after class loading.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

//***************************************************************************
//
//		NAME:		HssResources_es.java
//
//		DESCRIPTION: This is a list resource bundle for ADM text
//				that is Spanish specific.
//
//***************************************************************************
public class HssResources_es extends ListResourceBundle 
{	
	/**
	 * Each new instance builds its own HssBaseResources and links it as parent, so resolution
	 * falls through this table first and then the base bundle. For example, getString("1001")
	 * finds no "1001" key in the table below, so the lookup goes on to HssBaseResources. If that
	 * bundle also lacks the key, the standard ResourceBundle lookup throws
	 * MissingResourceException. No other setup is needed before lookups, because the contents
	 * array is static and already filled when the class loads.
	 */
	public HssResources_es()
	{
		//...The parent class looks for a parent RB using the
		//   next to the last element of your locale name.
		//	(i.e. for a asdf_en_US, parent names asdf_en, ROOT)
		//   so parent needs to be explicitly set.
		setParent(new HssBaseResources());
	}
	

	// This method returns the Object[][] contents. This is dependent
	//	on the language.
	@Override
	public Object[][] getContents()
	{
		// Hands back the same static array on every call, with no copy made. ListResourceBundle
		// reads it when it builds its key map, so every pair must keep a String key and a non-null
		// value, or that load fails. Every value in the table is a String, which is why callers
		// can use getString as well as getObject on any key.
		return contents;
	}

	/**
	 * Rows can sit in any order, since lookup is by key, not position. Entries with {0} or {1}
	 * hold MessageFormat-style placeholders that this bundle returns unfilled; the caller must
	 * substitute them. For example, "1230" shows the URL syntax with five parts, and keys "1231"
	 * to "1235" hold names for those same five parts, while "1236" holds a label for an unset
	 * value. Several texts end in a space or ": ", as "1041" does, so the caller can append
	 * detail. The operator entries carry their own spacing, so joining "x" and "y" with
	 * OperatorAnd yields "x AND y", and OperatorNot prefixed to "x" yields "NOT x".
	 */
	private static final Object[][] contents = {

		{"1000", "Error: No se pudo crear la sesión"},
		{"1003", "Error: No se pudo crear la conexión"},
		{"1004", "Error: El identificador de sesión no es válido"},
		{"1005", "Error: No se pudo cerrar la conexión"},
		{"1006", "Error: No se pudo eliminar la sesión"},
		{"1007", "Error: No se pudo cerrar la operación"},
		{"1008", "Error: No se pudo seleccionar los miembros"},
		{"1009", "Error: No se pudo abrir el esquema"},
		{"1010", "Error: No se pudo cerrar la selección de miembros"},
		{"1011", "Error: HssAdm::openConnection: La conexión no está abierta"},
		{"1012", "Error: getDimensions() no implementada en HssAdm"},
		{"1013", "Grave: El objeto no tiene hijos de este tipo"},
		{"1014", "Error: MemberSelection requiere una dimensión asociada"},
		{"1015", "Error: No se ha especificado ninguna consulta"},
		{"1016", "Error: No se puede modificar una consulta que se ha ejecutado"},
		{"1017", "Error: Debe agregar un cubo a CubeView antes de realizar esta operación"},
		{"1018", "Error: Error de PerformOperation"},
		{"1019", "Grave: createChild no puede crear una instancia del objeto solicitado"},
		{"1020", "Error: No se pueden agregar dos bordes con el mismo tipo de borde"},
		{"1021", "Error: Se han agregado demasiados bordes a la vista de cubos."},
		{"1022", "Error: Método no admitido"},
		{"1023", "Error: Los criterios del cubo sólo admiten un criterio cada vez"},
		{"1025", "Error: Función desconocida no admitida por MemberSelection."},
		{"1026", "Error: getDataCellsViaCoordinates(): La matriz de coordenadas no es suficientemente grande"},
		{"1027", "Error: getDataCellsViaCoordinates(): Error al obtener datos"},
		{"1028", "Error: El miembro no pertenece a la dimensión definida para MemberSelection."},
		{"1029", "Error: Las selecciones de todas las dimensiones se deben incluir en la consulta"},
		{"1030", "Error: Las selecciones de miembros para capas de dimensión de divisores no pueden seleccionar más de un miembro"},
		{"1031", "Error: El objeto no es un hijo de este objeto compuesto"},
		{"1032", "Grave: isInstanceOf no está implementado, utilice el operador de Java instanceOf en su lugar"},
		{"1034", "Error: Error al cargar los cubos"},
		{"1035", "Error: Error al cargar las dimensiones"},
		{"1036", "Error: Error al cargar las jerarquías"},
		{"1037", "Error: Error al cargar los grupos con nombre"},
		{"1038", "Error: Error al cargar las funciones y los parámetros"},
		{"1039", "Error: Error al ejecutar el informe"},
		{"1040", "Error: Estableciendo nivel de mensajes"},
		{"1041", "Error: Excepción al conectar con el servidor remoto: "},
		{"1042", "Grave: Excepción al realizar la llamada al método remoto: "},
		{"1043", "Error: Se ha establecido un documento XML no válido en este objeto"},
		{"1044", "Error: El documento XML no sigue la estructura de expresiones de ADM"},
		{"1045", "Error: El documento XML no contiene ninguna operación de MemberQuery"},
		{"1046", "Error: Error de sintaxis XML: Tipo de parámetro de función incorrecto"},
		{"1047", "Error: Error de sintaxis ALE"},
		{"1048", "Error: Errores al validar el documento XML"},
		{"1049", "Error: Error de sintaxis XML: Nodo no esperado o vacío"},
		{"1050", "Error: Error de sintaxis XML: Operador binario no admitido"},
		{"1051", "Error: Vista de cubo: El borde no contiene ningún segmento"},
		{"1052", "Error: Vista de cubo: Borde: Los segmentos no contienen el mismo número de capas"},
		{"1053", "Error: Vista de cubo: Borde: Las capas de segmentos deben referirse a la misma dimensión"},
		{"1054", "Error: Expresión no válida: La función contiene un parámetro con un tipo de datos no admitido"},
		{"1055", "Error: Expresión no válida: Tipo de operador no admitido"},
		{"1056", "Error: Expresión no válida: El operador binario requiere dos nodos hijo"},
		{"1057", "Error: Expresión no válida: El operador de lista requiere al menos un nodo hijo"},
		{"1058", "Error: Expresión no válida: Los nodos necesitan tener establecidos una instancia de función o un operador"},
		{"1059", "Error: Error al cargar las selecciones de miembros"},
		{"1060", "Error: Error al acceder al contenido de la selección de miembros"},
		{"1061", "Error: Error al guardar la selección de miembros"},
		{"1062", "Error: Error al suprimir la selección de miembros"},
		{"1063", "Error: Error al bloquear o desbloquear la selección de miembros"},
		{"1064", "Error: Error al intentar guardar sin cambiar la consulta"},
		{"1065", "Error: La consulta ya existe"},
		{"1066", "Error: La selección de miembros ya está bloqueada"},
		{"1067", "Error: Error al cargar la región del cubo"},
		{"1068", "Error: Error al acceder al contenido de la región del cubo"},
		{"1069", "Error: Error al guardar la región del cubo"},
		{"1070", "Error: Error al suprimir la región del cubo"},
		{"1071", "Error: Error al bloquear o desbloquear la región del cubo"},
		{"1072", "Error: Error al cargar las propiedades de dimensión"},
		{"1073", "Error: Índice de valor de propiedad fuera de límites"},
		{"1074", "Error: Ya existe una selección de miembros con el nombre especificado"},
		{"1075", "Error: Ya existe una región del cubo con el nombre especificado"},
		{"1076", "Error: Los objetos comparados no son iguales"},
		{"1077", "Error: IAPIterator.getCount() no tiene el mismo número de elementos que la recopilación"},
		{"1078", "Error: MemberRefence requiere una dimensión para buscar el miembro al que se hace referencia"},
		{"1079", "Error: No se pudo encontrar el miembro especificado por MemberRefence"},
		{"1080", "Error: El nombre de archivo no debe estar en blanco para la selección del miembro persistente"},
		{"1081", "Error: El nombre de archivo no debe estar en blanco para la región del cubo persistente"},
		{"1082", "Error: Error al cargar los metadatos de clase"},
		{"1083", "Error: Error al insertar, actualizar o suprimir un objeto"},
		{"1084", "Error: Error al cerrar la vista de cubo"},
		{"1085", "Error: Error al crear el objeto"},
		{"1086", "Error: Error al obtener fábrica de clase"},
		{"1087", "Error: La consulta supera el tamaño máximo de 64 kB"},
		{"1090", "Error: HssQryCubeView::getDataCell(): Tamaño incorrecto de matriz de coordenadas"},
		{"1091", "Error: HssQryCubeView::getDataQureyResult(): Tipo erróneo de cadena"},
		{"1092", "Error: HssQryCubeView::getDataCell(): No se ha definido el cubo para la vista de cubo"},
		{"1093", "Error: Debe llamar a transaction.begin() antes de commit() o abort()"},
		{"1094", "Error: Debe llamar a transaction.begin() antes de realizar cualquier persistencia"},
		{"1095", "Error: Error al abrir la transacción"},
		{"1096", "Error: Error en GetObject()"},
		{"1097", "Error: Error en SetObjectPropertyValue()"},
		{"1098", "Error: Error al cerrar la transacción"},
		{"1100", "Error: La transacción ha comenzado"},
		{"1101", "Error: Primero debe abrir la transacción"},
		{"1102", "Error: El padre debe tener un nombre para crear el hijo"},
		{"1103", "Error: Primero debe tener un nombre"},
		{"1104", "Error: Tipo de clase no válido"},
		{"1105", "Error: Nombre de asociación de componente de clase no válido"},
		{"1106", "Error: Nombre de propiedad de componente de clase no válido"},
		{"1107", "Error: Nombre de acción de componente de clase no válido"},
		{"1108", "Error: Nombre de función de componente de clase no válido"},
		{"1109", "Error: Valor de propiedad no válido"},
		{"1110", "Error: No se puede leer el valor de propiedad"},
		{"1111", "Error: No se puede escribir el valor de propiedad"},
		{"1112", "Error: Tipo de parámetro no válido"},
		{"1113", "Error: El objeto no está asociado a este objeto compuesto"},
		{"1114", "Error: El objeto ya existe"},
		{"1115", "Error: No se puede actualizar los hijos mientras hay una transacción en curso"},
		{"1201", "Error: No se puede volver a conectar la conexión agrupada"},  
		{"1203", "Error: Desbordamiento de la agrupación de conexiones"},
		{"1210", "Error: Gracias por evaluar Hyperion Application Builder. La copia de evaluación ha caducado. Póngase en contacto con el representante de ventas de Hyperion para aprovechar las ventajas en cuanto a potencia y productividad de Application Builder para su aplicación de análisis empresarial personalizada."},
		{"1211", "Error: Ha superado el máximo de conexiones simultáneas con licencia. Póngase en contacto con Oracle o sus subsidiarias para adquirir más conexiones."},
		{"1212", "Error: Error de licencia. Asegúrese de que HABADM.lic contenga una clave de licencia válida."},
		{"1213", "Error: Error al cargar el archivo de licencia"},
		{"1230", "Error: URL no válida especificada; parte {0} no válida: {1}. Sintaxis: adm:[thin|native|corba]:<driver>:<server>:<application>"},
		{"1231", "protocolo (adm)"},
		{"1232", "subprotocolo (ligero o nativo)"},
		{"1233", "controlador"},
		{"1234", "servidor"},
		{"1235", "aplicación"},
		{"1236", "(sin definir)"},
		
		{"1237", "Servidor RMI"},

	
		{"1120", "Error: Error en GetObjectPropertyValues()"},
		{"1121", "Error: Error en CloseObjectQueryCursor()"},
				
		{"1139", "Error: Error al abrir la transacción"},
		{"1140", "Error: Error al crear el objeto nuevo {0}"},
		{"1141", "Error: Error al suprimir el objeto"},
		{"1142", "Error: Error en SetObjectPropertyValue"},
		{"1143", "Error: Error al ejecutar acción"},
		{"1144", "Error: Error al obtener objeto"},
		{"1145", "Error: Error al cambiar la posición del objeto"},
		{"1146", "Error: Error al establecer el valor de asociación del objeto"},
		{"1147", "Error: Error al liberar el objeto"},
		{"1148", "Error: No se puede pasivar ADM con una transacción activa"},
		{"1149", "Error: No se puede pasivar ADM si hay abiertas {0} vistas de cubos"},
		{"1170", "Error: La clave de licencia ya existe"},
		{"1180", "Error: La expresión de selección de miembros es nula"}, 
		
		{"1099", "Error: Número de versión no válido "},
		{"OperatorAnd", " AND "},
		{"OperatorOr", " OR "},
		{"OperatorNot", "NOT "},
		{"OperatorList", ", "},
		{"Inclusive", "Inclusive"},
		
		
		{"2000", "Error: getDataCellAttributesViaCoordinates(): Error al obtener atributos de celdas de datos"},
		{"2001", "Error: Tipo de borde fuera de rango"},
		{"2002", "Error: Número de tupla fuera de rango"},
		{"2003", "Error: Índice de celda fuera de rango"},
		{"2004", "Error: Número de capa fuera de rango"},

		{"2100", "Error: Índice {0} fuera de rango "},
		{"2101", "Error: No existe el nombre de columna {0} "},
		{"2102", "Error: Tipo de clase no válido "},
	 	{"2103", "Error: No se ha llamado a next() "},
	 	{"2104", "Error: Se ha alcanzado la última fila "},
	 	{"2105", "Error: No se ha llamado a executeQuery() "},
	 	{"2106", "Error: Sólo se puede usar el zoom en filas y columnas"},
	 	{"2107", "Error: Error al ejecutar el zoom"},
	 	{"2108", "Error: Error al ejecutar pivote"},
	 	{"2109", "Error: La dimensión de la consulta debe coincidir con la selección de miembros"},
	 	{"2110", "Error: keepram sólo admite filas y columnas"},
	 	{"2111", "Error: Error al ejecutar keepram"}, 
		{"3000", "Error: El cursor es nulo"},
		{"3100", "Error: Tipo de gramática no admitido en este objeto"},
		{"3101", "Error: Se especificó un tipo de petición de datos no válido {0}"},
		{"3102", "Error: Petición de datos sin resolver en la consulta"},
		{"3103", "Error: Las peticiones de datos pasadas son incoherentes con el estado de la consulta"},
		{"3104", "Error: Número no válido de parámetros {0} especificado en la petición de datos"},
		{"3105", "Error: Tipo no válido de valores permisibles {0} especificados en la petición de datos"},
		{"3106", "Error: Valor no válido {0} especificado para la petición de datos"},
		{"3108", "Error: No se definió ninguna sentencia"},
		{"3109", "Error: Filtro no válido especificado en la consulta de miembros"},
		{"3110", "Error de sintaxis ALE cerca de: "},
		{"ALL", "todo"},
		{"FROM", "desde"},
		{"WHERE", "donde"},
		{"SORTBY", "ordenar por"},
		{"ASCENDING", "ascendente"},
		{"DESCENDING", "descendente"},
		{"SELECT", "seleccionar"},
		{"WITH", "con"},
		{"DIMENSION", "dimensión"},
		{"ON_EDGE_ROW", "en fila de borde"},
		{"ON_EDGE_COLUMN", "en columna de borde"},
		{"ON_EDGE_PAGE", "en página de borde"},
		{"ON_EDGE_SLICER", "en divisor de borde"},
		{"DIM_MEMS_DETERMINED_BY", "miembros de dimensión determinados por"},
		{"AND", "y"},
		{"1240", "Error: URL especificada no válida; parte {0} no válida: {1}. Sintaxis: adm:[thin|native|corba]:<driver>"},
		{"1160", "ID de borde no válido"},
		{"3520", "Error: El borde con el tipo especificado no existe"},
		{"3521", "Error: El segmento especificado no existe"},
		{"3522", "Error: Pivote no válido para el divisor"},

		{"4000", "Error: No se puede cargar el archivo de configuración del registrador: {0}"},
		{"LINE_NUMBER", "número de línea"},
		{"POSITION", "posición"},
		{"TOKEN", "símbolo"},
		{"4010", "Error: Error al obtener la información de compatibilidad CSS para el controlador "},
		{"4012", "Error: Se necesita la URL del archivo de configuración CSS"},
		{"4020", "Error: Identificador de conexión no válido "},
		{"4021", "Error: Reautentificación no admitida "},
    
    {"7001","Error: Error en GetDriverPropertiesCount()"},
    {"7002","Error: Error en GetDriverProperties()"},
    {"7003","Error: Error en SetDriverServices()"},
                																									   
		{"7004", "Error: Error en HssQrySaveDriverCubeViewInfo()"},
		{"7005", "Error: Error en HssQryRestoreDriverCubeViewInfo()"},
		{"7006", "Error: Error en HssQryGetDataPropertyTypes()"},
		{"7007", "Error: Error en HssQryGetDataPropertyEnumCount()"},
		{"7008", "Error: Error en HssQryGetDataPropertyEnum()"},
		{"7009", "Error: Error en HssQryGetDataProperty()"},
		{"7010", "Error: Error en HssQryGetEdgeCellPropertyCount()"},
		{"7011", "Error: Error en HssQryGetEdgeCellPropertyTypes()"},
		{"7012", "Error: Error en HssQryGetEdgeCellPropertyEnumCount()"},
		{"7013", "Error: Error en HssQryGetEdgeCellPropertyEnum()"},
		{"7014", "Error: Error en HssQryGetEdgeCellProperty()"},
		{"7030", "Error: La enumeración {0} no se encuentra"},
		{"7031", "Error: La propiedad no se puede convertir en {0}"},
		{"7032", "Error: La propiedad {0} no existe"},
		{"7033", "Error: Tipo de datos no válido {0}"},
		{"7034", "Error: La propiedad es nula {0}"},
		{"7040", "Error: Función no admitida en MDX: {0}"},
		{"7041", "Error: Función MDX no admitida: {0}"},
		{"7042", "Error: Error MDX: {0}"},		
		{"7043", "Error: No se admiten varios ejes en la consulta de miembros"},
		{"7044", "Error: Eje no válido especificado en la consulta de miembros"},
		{"7045", "Error: Error gramatical MDX: {0}"},
		{"7050", "Error: La celda del borde solicitado {0} no está en caché"},
		{"7051", "Error: La propiedad de celda del borde solicitado {0} no está en caché"},
		{"7052", "Error: El recuento de la propiedad de celda del borde solicitado {0} no está en caché"},
		{"7053", "Error: El tamaño de datos solicitado {0} no está en caché"},
		{"7054", "Error: Los valores de celda solicitados {0} no están en caché"},
		{"7055", "Error: Los atributos de celda solicitados {0} no están en caché"},
		{"7056", "Error: El tipo de propiedad de celda del borde solicitado {0} no está en caché"},
		{"7056", "Error: La propiedad de datos solicitada {0} no está en caché"},
		{"7057", "Error: El tipo de propiedad de datos solicitado no está en caché"},
		
		{"7101", "Error: Error en HssQryEstimateMemberQueryResultCount()"},
		{"7102", "Error: Error en HssQryMemberPerformOp()"},
		{"7103", "Error: Error en HssQryGetMemberQueryResultCount()"},
		{"7104", "Error: Error en HssQryGetMemberPropertyCount()"},
		{"7105", "Error: Error en HssQryGetMemberPropertyTypes()"},
		{"7106", "Error: Error en HssQryGetMemberPropertyEnumCount()"},
		{"7107", "Error: Error en HssQryGetMemberPropertyEnum()"},
		{"7108", "Error: Error en HssQryGetMemberProperty()"},
		{"7109", "Error: Error en HssQryGetLayerPropertyCount()"},
		{"7110", "Error: Error en HssQryGetLayerPropertyTypes()"},
		{"7111", "Error: Error en HssQryGetLayerProperty()"},
		
		{"2120","Error: performOp no se ha realizado para CubeView o CubeView está cerrada"},
		{"2121","Error: Número de filas no válido: {0}"},
		{"2122","Error: Número de columnas no válido: {0}"},
		{"2123","Error: El cursor de la consulta de miembros está cerrado" },
		{"7120","Error: Dimensión {0} especificada en varios bordes"},
		{"7301","Error: La fila especificada no está en el rango obtenido {0}"	}
		};
	
	
		
};
