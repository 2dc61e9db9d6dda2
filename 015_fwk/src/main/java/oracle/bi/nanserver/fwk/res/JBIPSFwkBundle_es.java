/*
 * Supplies Spanish message text for a ListResourceBundle family, keyed by the same message
 * identifiers as JBIPSFwkBundle_el. ResourceBundle.getBundle picks this class for a Spanish locale
 * by its _es suffix. On the first lookup, ListResourceBundle calls getContents and loads the pairs
 * into its own map, and keys missing here fall through to a parent bundle when one is linked. The
 * String constants below restate each key so calling code can refer to a message by a compile-time
 * name.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

public class JBIPSFwkBundle_es extends ListResourceBundle
{
	/**
	 * Hands back the same static array on every call. ListResourceBundle only reads it to fill its
	 * lookup map, so null keys or values would make that fill fail with a NullPointerException,
	 * and a repeated key would leave the text of its last row.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Rows are key and Spanish text, and any {n} markers are left for the caller to substitute.
	 * For example, formatting INVALID_SVS_IMPL_ANNOT with MessageFormat and the arguments "P" and
	 * "S" yields "El proveedor de servicios: P no se ha anotado para implantar el servicio: S",
	 * with {0} taking the first argument and {1} the second.
	 */
	static final Object[][] contents = {
		{"OBI_CLIENTMODEL_SVS_ERROR", "Error"},
        {"CONNECTION_FAILED","Fallo de Conexión"},
        {"OBI_ERROR","Error"},
		{"INVALID_VALUE","Valor No Válido: {0}"},
		{"OBI_MISSING_FILE","Falta el archivo"},
		{"OBI_CONNECTION_FAILED","Fallo al conectar con el servidor"},
		{"ERROR", "Se ha producido un error del sistema. Póngase en contacto con el administrador del sistema."},
		// "Invalid service provider definition"
		{"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN","Definición de proveedor de servicios no válida"},
		// "Service provider: {0} is not annotated to implement service: {1}"
		{"INVALID_SVS_IMPL_ANNOT","El proveedor de servicios: {0} no se ha anotado para implantar el servicio: {1}"},
		{"OBI_CONTEXT_SVS_ERROR","Error"},
		// "Unavailable service provider for service: {0} version: {1} "
		{"UNAVAILABLE_SVS_PROVIDER","Proveedor de servicios no disponible para el servicio: {0} versión: {1} "},
		// "The parent of the service provider is not available for service: {0}  "
		{"UNAVAILABLE_PARENT_SVS_PROVIDER","Principal de proveedor de servicios no disponible para el servicio: {0}  "},
		{"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA","Datos de mensaje no válidos"},
		{"INVALID_CONNECTION_CONFIG","Configuración de conexión no válida: {0}"},
		{"OBI_CLASSPROXY_SVS_ERROR","Error"},
		{"SESSION_EXPIRED","Sesión Vencida"},
		{"CONNECTION_FAILED_TO","Fallo de conexión a {0}"},
		{"OBI_REMOTING_SVS_ERROR","Error"},
		{"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION","La versión del cliente no está soportada."},
		// "The service provider does not implement the BISvs: {0}"
		{"INVALID_SVS_IMPL","El proveedor de servicios no implanta BISvs: {0}"},
		{"INVALID_CONNECTION_ID","Identificador de conexión no válido: {0}"},
		{"OBI_REMOTING_SVS_CLASS_NOT_FOUND","No se ha encontrado la clase de destino remota para: {0}"},
		{"OBI_CONNECTION_TIMEDOUT","Timeout de Conexión"},
		{"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE","Flujo de entrada no disponible"},
		{"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE","Proveedor de servicios no disponible"},
		// "Missing File: {0}"
		{"MISSING_FILE","Falta Archivo: {0}"},
		{"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE","Flujo de salida no disponible"},
		// "The parent of the service provider is not available in the session"
		{"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT","Principal de proveedor de servicios no disponible en la sesión"},
		{"OBI_CONNECTION_AUTO_RECONNECT_FAILED","Fallo al volver a realizar la conexión"}
	};
	
	/**
	 * Every constant holds the literal key of one row in contents, so a key and its constant must
	 * be changed together. Otherwise getString with the constant finds nothing in this bundle and
	 * throws MissingResourceException unless a parent supplies the key.
	 */
	public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";
	public static final String CONNECTION_FAILED = "CONNECTION_FAILED";
	public static final String OBI_ERROR = "OBI_ERROR";
	public static final String INVALID_VALUE = "INVALID_VALUE";
	public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";
	public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";
	public static final String ERROR = "ERROR";
	public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
	public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";
	public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";
	/**
	 * The Spanish text for this key keeps a trailing space, and the text for
	 * UNAVAILABLE_PARENT_SVS_PROVIDER keeps two. Callers receive these spaces as part of the
	 * message.
	 */
	public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";
	public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";
	public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA";
	public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";
	public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";
	public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
	public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";
	public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";
	public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";
	public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";
	public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";
	public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";
	public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";
	public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE";
	public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";
	public static final String MISSING_FILE = "MISSING_FILE";
	public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE";
	public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT";
	/**
	 * The key set matches JBIPSFwkBundle_el row for row, so adding a message means adding it to
	 * contents and, where a constant is wanted, here in both locale classes.
	 */
	public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";	
}
