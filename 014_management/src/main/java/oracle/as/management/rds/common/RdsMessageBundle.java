/*
 * Maps message ids of the form MAS-6xxx to English message texts and to matching action texts,
 * packaged as a ListResourceBundle so the standard ResourceBundle lookup serves them. Each id is a
 * public String constant that callers pass as the key. The contents table pairs every id with its
 * text and, for many ids, pairs the id plus the ACTION suffix with an action text. getContents
 * hands that one static table to ListResourceBundle, which builds its key lookup from it. The
 * two-argument getString overload fetches a text through that lookup, then fills its numbered {n}
 * placeholders from a String array by plain text replacement.
 */
package oracle.as.management.rds.common;

import java.util.ListResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Every instance serves the same static table and holds no state of its own, so all instances
 * answer alike. The keys it answers are exactly the strings in contents, so a caller that spells
 * an id by hand instead of using a constant gets MissingResourceException on a typo.
 */
public class RdsMessageBundle extends ListResourceBundle
	implements MessageIdKeyResourceBundle, RdsConstants {

	/**
	 * Shared action sentence that is the value of most -ACTION rows in contents. Editing this one
	 * string changes the advice shown for all of those ids at once. It is text to display, not a
	 * key to look up.
	 */
	public static final String CONTACT_SUPPORT_ACTION = "Contact Oracle Support Services.";
	/**
	 * Another finished action sentence kept as a constant; like CONTACT_SUPPORT_ACTION it is
	 * display text, not a lookup key.
	 */
	public static final String CHECK_HELP_ACTION = "See help file for command usage.";
	/**
	 * Suffix that turns a message id into the key of its action text: NO_AVAILABLE_PORTS + ACTION
	 * is "MAS-6000-ACTION", whose row holds the advice to free ports. Ids without such a row have
	 * no action, and getString on their suffixed key throws MissingResourceException, so callers
	 * must know which ids carry one.
	 */
	public static final String ACTION = "-ACTION";
	
	/**
	 * Finished message text with no MAS id and no row in contents, so it is read straight from
	 * this constant rather than fetched by getString.
	 */
	public static final String OPERATION_NOT_COMPLETED = "The operation could not be completed due to invalid parameter(s).";

	/*
	 * **.Rds**
	 */

	public static final String NO_AVAILABLE_PORTS = "MAS-6000";
	/**
	 * The first block, MAS-6000 through MAS-6045, is numbered without gaps, and each id in it has
	 * a message row in contents. The rows refer to these constants rather than repeating the
	 * strings, so changing an id's value here moves its row with it.
	 */
	public static final String CONFIG_SERVICE_START_FAILURE = "MAS-6001";
	public static final String DISCOVERY_SERVICE_START_FAILURE = "MAS-6002";
	public static final String INVALID_NODE_FOR_OPERATION = "MAS-6003";
	public static final String XML_GENERATION_FAILURE = "MAS-6004";
	/**
	 * Reports a success, and it is the one id between MAS-6000 and MAS-6023 without an -ACTION
	 * row. Its {0} takes a single argument, e.g. p = {"inst1"} gives "Generated rds xml for
	 * inst1."
	 */
	public static final String GENERATED_XML = "MAS-6005";
	public static final String GET_CONFIG_FAILURE = "MAS-6006";
	public static final String GET_REPORT_FAILURE = "MAS-6007";
	public static final String SAVE_CONFIG_FAILURE = "MAS-6008";
	/**
	 * The text has one slot: getString(EXCEPTION_IN_METHOD, new String[] {"listPorts"}) returns
	 * "Exception in method listPorts.", and its action row gives the shared support sentence.
	 */
	public static final String EXCEPTION_IN_METHOD = "MAS-6009";
	public static final String XML_NODE_CREATE_FAILURE = "MAS-6010";
	/**
	 * Its text has no placeholder, so any parameter array leaves it unchanged.
	 */
	public static final String NULL_PORT_RANGE_NAME = "MAS-6011";
	public static final String LIST_PORT_RANGE_FAILURE = "MAS-6012";
	public static final String LIST_PORTS_FAILURE= "MAS-6013";
	public static final String NO_PORTS_AVAILABLE_FAILURE = "MAS-6014";
	public static final String ASSIGN_PORT_FAILURE = "MAS-6015";
	public static final String IS_PORT_AVAILABLE_FAILURE = "MAS-6016";
	public static final String IS_PORT_RANGE_AVAILABLE_FAILURE = "MAS-6017";
	/**
	 * Like NULL_PORT_RANGE_NAME, its text has no {n} slot, so getString returns it as stored
	 * whatever array is passed.
	 */
	public static final String NULL_ARGUEMENT = "MAS-6018";
	public static final String ADD_PORT_RANGE_FAILURE = "MAS-6019";
	public static final String REMOVE_PORT_RANGE_FAILURE = "MAS-6020";
	public static final String GET_DISCOVERY_FAILURE = "MAS-6021";
	public static final String SET_DISCOVERY_FAILURE = "MAS-6022";
	public static final String ASCTL_COMMAND_FAILURE = "MAS-6023";
	/**
	 * This id and RDS_SERVICE_FAILURE below have no -ACTION row, unlike their neighbours; asking
	 * for either suffixed key throws MissingResourceException.
	 */
	public static final String ALL_ENDPOINTS_USING_DEFAULT_RANGES = "MAS-6024";
	public static final String RDS_SERVICE_FAILURE = "MAS-6025";
	/**
	 * Its text states the rule 0 < low <= high. Low 0 breaks it, and so does low 9000 with high
	 * 8000, while low 8000 with high 8000 meets it. This class only words the rule; it checks no
	 * values.
	 */
	public static final String INVALID_LOW_RANGE = "MAS-6026";
	public static final String INVALID_MBEAN_NAME = "MAS-6027";
	/**
	 * {0} and {1} are filled from p[0] and p[1] in that order, e.g. p = {"a", "b"} gives "The
	 * parameter a is mutually exclusive with the b parameter."
	 */
	public static final String ASCTL_MUTUALLY_EXCLUSIVE_ARGS = "MAS-6028";
	/**
	 * Here {0} is the parameter the text says must be included and {1} the one present: p =
	 * {"high", "low"} gives "The parameter high must be included when the parameter low is
	 * present."
	 */
	public static final String ASCTL_MUTUALLY_INCLUSIVE_ARGS = "MAS-6029";
	public static final String INVALID_PROTOCOL_PARAMETER = "MAS-6030";
	/**
	 * This id and REMOVE_PROTOCOL_RANGE_NOT_EXIST share the same message text, so only the id and
	 * their different action rows tell the endpoint case from the protocol case.
	 */
	public static final String REMOVE_ENDPOINT_RANGE_NOT_EXIST = "MAS-6031";
	public static final String REMOVE_PROTOCOL_RANGE_NOT_EXIST = "MAS-6032";
	public static final String PROTOCOL_DOES_NOT_EXIST = "MAS-6033";
	public static final String CAN_NOT_REMOVE_LAST_DEFAULT_RANGE = "MAS-6034";
	/**
	 * Same pairing as the remove ids: this and ADD_PROTOCOL_RANGE_ALREADY_EXISTS share one message
	 * text and differ only in id and action text.
	 */
	public static final String ADD_ENDPOINT_RANGE_ALREADY_EXISTS = "MAS-6035";
	public static final String ADD_PROTOCOL_RANGE_ALREADY_EXISTS = "MAS-6036";
	/**
	 * {0} is placed into a path sentence, e.g. p = {"/tmp/rds.xsd"} gives "The rds.xsd at
	 * /tmp/rds.xsd could not be found."
	 */
	public static final String XSD_NOT_FOUND = "MAS-6037";
	public static final String INVALID_XML = "MAS-6038";
	/**
	 * The high-range check is worded separately from INVALID_LOW_RANGE and numbered apart from it;
	 * its text carries no slot for the offending value.
	 */
	public static final String INVALID_HIGH_RANGE = "MAS-6039";
	public static final String FAILED_CONFIG_COMPOSITE_DATA_CONVERSION = "MAS-6040";
	public static final String FAILED_TO_ADD_XML_DOCUMENT = "MAS-6041";
	public static final String FAILED_GET_PERSISTENCE = "MAS-6042";
	/**
	 * {0} names the missing parameter; this id's action row has no slot, so the action text does
	 * not repeat the name.
	 */
	public static final String REQUIRED_DISCONNECTED_PARAMETER = "MAS-6043";
	public static final String INVALID_PORT_RANGES_PARAMETER = "MAS-6044";
	/**
	 * Its action row asks for equal low and high values, such as low 7000 and high 7000; the
	 * message itself carries no values.
	 */
	public static final String INVALID_UNMANAGED_RANGE = "MAS-6045";
	
	/**
	 * The agent block starts here. This class defines no MAS-6101 id, so the next constant is
	 * MAS-6102 and a lookup of "MAS-6101" finds no row in this table.
	 */
	public final static String AGENT_RPC_CALL = "MAS-6100";
	/**
	 * This id, AGENT_ALREADY_SHUTDOWN and AGENT_CREATE_TEMP_FILE have message rows but no -ACTION
	 * rows.
	 */
	public final static String AGENT_ALREADY_START = "MAS-6102";
	public final static String AGENT_ALREADY_SHUTDOWN = "MAS-6103";
	/**
	 * {0} takes the property name, e.g. p = {"x.y"} gives "System property x.y is required."
	 */
	public final static String AGENT_MISS_PROPERTY = "MAS-6104";
	public final static String AGENT_CREATE_TEMP_FILE = "MAS-6105";
	/**
	 * AGENT_START_STANDALONE and AGENT_START have no slots, and both action rows are the shared
	 * support sentence.
	 */
	public final static String AGENT_START_STANDALONE = "MAS-6106";
	public final static String AGENT_START = "MAS-6107";
	/**
	 * {0} is the process UID, as the text labels it.
	 */
	public final static String AGENT_RELEASE_PORTS_BY_UID = "MAS-6108";
	/**
	 * Its stored text ends with a space after the period, which getString returns as is.
	 */
	public final static String AGENT_FAILED_NOTIFICATION = "MAS-6109";
	/**
	 * {0} is the unknown party; AGENT_UNKNOWN_NOTIFICATION below takes the unknown notification in
	 * {0}.
	 */
	public final static String AGENT_UNKNOWN_PARTY = "MAS-6110";
	public final static String AGENT_UNKNOWN_NOTIFICATION = "MAS-6111";
	/**
	 * These three share a pattern: {0} is the endpoint named in a wrong ADD, DELETE or CHANGE
	 * notification, and each action row is the shared support sentence.
	 */
	public final static String AGENT_WRONG_ADD = "MAS-6112";
	public final static String AGENT_WRONG_DELETE = "MAS-6113";
	public final static String AGENT_WRONG_CHANGE = "MAS-6114";
	public final static String AGENT_SEND_NOTIFY = "MAS-6115";
	/**
	 * {0} is the RPC method name that has no worker; AGENT_RPC_INVALID_REQUEST's {0} is the
	 * request itself.
	 */
	public final static String AGENT_NO_RPC_WORKER = "MAS-6116";
	public final static String AGENT_RPC_INVALID_REQUEST = "MAS-6117";
	public final static String AGENT_RPC_INVALID_RESPONSE = "MAS-6118";
	/**
	 * This id and AGENT_RPC_NOT_SYNC_YET have no -ACTION rows; {0} is the RDS client in both
	 * texts.
	 */
	public final static String AGENT_RPC_FORCE_SYNC = "MAS-6119";
	public final static String AGENT_RPC_NOT_SYNC_YET = "MAS-6120";
	/**
	 * Two slots: {0} the endpoint, {1} the component it does not belong to.
	 */
	public final static String AGENT_RPC_INVALID_ENDPOINT_ID = "MAS-6121";
	/**
	 * Three slots in the order port, ProcessUID, ComponentUID: p = {"7001", "12", "4"} gives
	 * "Unknown RDS port 7001. (ProcessUID = 12, ComponentUID = 4)". AGENT_RPC_UNKNOWN_PORT2 takes
	 * the same three values and its text ends with a period.
	 */
	public final static String AGENT_RPC_UNKNOWN_PORT = "MAS-6122";
	public final static String AGENT_RPC_UNKNOWN_PORT2 = "MAS-6123";
	public final static String AGENT_RPC_ACK_ID = "MAS-6124";
	// RDSPort {} is already in {} state. RDS client info: {}.
	public final static String AGENT_RPC_STATE_NOT_CHANGE = "MAS-6125";
	/**
	 * Like MAS-6125 above, this id has no -ACTION row. MAS-6125's table text numbers its slots {1}
	 * to {3}, so with getString(id, p) the port goes in p[1], the state in p[2] and the client
	 * info in p[3], while p[0] appears nowhere in the result.
	 */
	public final static String AGENT_RPC_SETSTATE_INTERRUPTED = "MAS-6126";
	public final static String AGENT_RPC_LOOKUP_NOT_SUPPORT = "MAS-6127";
	/**
	 * Slot order differs between the two subscription ids: here {0} is the topology id and {1} the
	 * component, while AGENT_INVALID_SUBSCRIPTION2 puts the node type in {0} and the topology id
	 * in {1}. A caller switching between them must reorder its array.
	 */
	public final static String AGENT_INVALID_SUBSCRIPTION1 = "MAS-6128";
	public final static String AGENT_INVALID_SUBSCRIPTION2 = "MAS-6129";
	public final static String AGENT_UNKNOWN_HOST = "MAS-6130";
	public final static String AGENT_OPEN_XML_FILE = "MAS-6131";
	/**
	 * The open, parse and close file ids each take the file name in {0}, e.g. p = {"topology.xml"}
	 * gives "Failed to parse topology.xml."
	 */
	public final static String AGENT_PARSE_XML_FILE = "MAS-6132";
	public final static String AGENT_CLOSE_XML_FILE = "MAS-6133";
	public final static String AGENT_EXPRESSION = "MAS-6134";
	/**
	 * {0} is what could not be obtained and {1} the topology node.
	 */
	public final static String AGENT_INVALID_SECTION = "MAS-6135";
	/**
	 * The three port-allocation failures from here to MAS-6138 are the only agent ids whose action
	 * rows give specific advice instead of the support sentence. Here {0} is the endpoint wanting
	 * the port, {1} the port and {2} the endpoint holding it: p = {"epA", "7001", "epB"} gives
	 * "Failed to allocate port for endpoint epA because port 7001 has been allocated for endpoint
	 * epB."
	 */
	public final static String AGENT_GET_PORT_FROM_SINGLE = "MAS-6136";
	/**
	 * {0} is the endpoint and {1} the configured port range as text.
	 */
	public final static String AGENT_GET_PORT_FROM_MULTI = "MAS-6137";
	/**
	 * {0} is the endpoint, {1} the range and {2} the process index; the action row asks for a
	 * bigger range.
	 */
	public final static String AGENT_GET_PORT_PROCESS_INDEXED = "MAS-6138";
	/**
	 * Unlike the three ids above, its action row is the shared support sentence.
	 */
	public final static String AGENT_STANDALONE_NO_PORT_RANGE = "MAS-6139";
	/**
	 * {0} is where the RDS config file lives, as the text asks the reader to check there.
	 */
	public final static String AGENT_RDS_PARSE = "MAS-6140";
	/**
	 * Same text as AGENT_REQUIRED_NODE at MAS-6154; only the id separates them.
	 */
	public final static String AGENT_RDS_REQUIRED_NODE = "MAS-6141";
	/**
	 * Two slots: {0} the attribute and {1} the node. AGENT_REQUIRED_ATTRIBUTE at MAS-6155 takes
	 * the same arguments in the same order.
	 */
	public final static String AGENT_RDS_REQUIRED_ATTRIBUTE = "MAS-6142";
	/**
	 * {0} and {1} are the two alternatives, either of which the text says is required.
	 */
	public final static String AGENT_RDS_INVALID_IP_RESOLUTION = "MAS-6143";
	/**
	 * {0} is the field that must be an integer; this class does no parsing itself.
	 */
	public final static String AGENT_RDS_REQUIRED_INT = "MAS-6144";
	public final static String AGENT_RDS_REQUIRED_SECTION = "MAS-6145";
	public final static String AGENT_RDS_INVALID_SECTION = "MAS-6146";
	/**
	 * AGENT_RDS_INVALID_SECTION puts an endpoint in {1}; this one puts a component there, with {0}
	 * the part that failed to parse in both.
	 */
	public final static String AGENT_RDS_INVALID_SECTION2 = "MAS-6147";
	public final static String AGENT_RDS_VS_NOT_EXIST = "MAS-6148";
	/**
	 * Three slots: {0} the protocol given, {1} the endpoint, {2} the allowed protocols as one
	 * string, e.g. p = {"sctp", "ep1", "tcp, udp"} ends with "Only tcp, udp are supported."
	 */
	public final static String AGENT_RDS_ILLEGAL_TRANS_PROTOCOL = "MAS-6149";
	public final static String AGENT_RDS_NO_LOCAL_IP = "MAS-6150";
	public final static String AGENT_RDS_UNKNOWN_HOST = "MAS-6151";
	/**
	 * {0} is the endpoint name looked up; AGENT_RDS_ENDPOINT_NONAME has no slot, since there is no
	 * name to show.
	 */
	public final static String AGENT_RDS_UNKNOWN_ENDPOINT = "MAS-6152";
	public final static String AGENT_RDS_ENDPOINT_NONAME = "MAS-6153";
	public final static String AGENT_REQUIRED_NODE = "MAS-6154";
	public final static String AGENT_REQUIRED_ATTRIBUTE = "MAS-6155";
	public final static String AGENT_UNKNOWN_TOPOLOGY_ID = "MAS-6156";
	public final static String AGENT_UNKNOWN_TOPOLOGY_TYPE = "MAS-6157";
	/**
	 * {0} is the missing field and {1} the unmanaged endpoint, in that order.
	 */
	public final static String AGENT_REQUIRED_UMEP_FIELD = "MAS-6158";
	public final static String AGENT_INVALID_SSL_CLIENT_PARAMETER = "MAS-6159";
	/**
	 * AGENT_INVALID_RR, AGENT_UNKNOWN_RR_USER and AGENT_UNKNOWN_RR_PROVIDER take the routing
	 * relationship in {0}; AGENT_INVALID_RR_PROVIDER puts the provider type in {0} and the
	 * relationship in {1}, and AGENT_INVALID_RR_VS_SERVICE takes a service in {0}.
	 */
	public final static String AGENT_INVALID_RR = "MAS-6160";
	public final static String AGENT_INVALID_CLB = "MAS-6161";
	public final static String AGENT_INVALID_RR_VS_SERVICE = "MAS-6162";
	public final static String AGENT_INVALID_RR_PROVIDER = "MAS-6163";
	public final static String AGENT_UNKNOWN_RR_USER = "MAS-6164";
	public final static String AGENT_UNKNOWN_RR_PROVIDER = "MAS-6165";
	/**
	 * Its text reports an unsupported topology node type: {0} is the node type and {1} the
	 * topology id, the same order as AGENT_INVALID_SUBSCRIPTION2.
	 */
	public final static String AGENT_SUPPORTED_TOPOLOGY_TYPE = "MAS-6166";
	public final static String AGENT_PARSE_TOPOLOGY = "MAS-6167";
	/**
	 * {0} names the field whose value must not be null; AGENT_ILLEGAL_FIELD below likewise takes
	 * the field name in {0}.
	 */
	public final static String AGENT_REQUIRED_FIELD = "MAS-6168";
	public final static String AGENT_ILLEGAL_FIELD = "MAS-6169";
	
	/**
	 * The block from MAS-6200 skips MAS-6202 to MAS-6204. {0} is the failing call and {1} the
	 * endpoint; RDS_INTERNAL_ERROR2 drops the endpoint and keeps only {0}.
	 */
	public final static String RDS_INTERNAL_ERROR = "MAS-6200";
	public final static String RDS_INTERNAL_ERROR2 = "MAS-6201";
	public final static String RDS_ACK = "MAS-6205";
	/**
	 * Shares its message text with RDS_PORT_EXIST; this id has no -ACTION row while RDS_PORT_EXIST
	 * has one, which is the only difference the table shows.
	 */
	public final static String RDS_PORT_EXIST_WARN = "MAS-6206";
	public final static String RDS_RELEASE_PORTS = "MAS-6207";
	public final static String RDS_PORT_EXIST = "MAS-6208";
	/**
	 * These four ids share a shape: {0} is the operation attempted and {1} the service or property
	 * name, e.g. p = {"add", "svc1"} gives "Failed to add, service svc1 exists."
	 */
	public final static String RDS_SERVICE_EXIST = "MAS-6209";
	public final static String RDS_SERVICE_NOT_EXIST = "MAS-6210";
	public final static String RDS_PROPERTY_EXIST = "MAS-6211";
	public final static String RDS_PROPERTY_NOT_EXIST = "MAS-6212";
	/**
	 * This id and RDS_STATE_NOT_CHANGE have no -ACTION rows.
	 */
	public final static String RDS_SET_STATE_TIMEDOUT = "MAS-6213";
	/**
	 * Unlike MAS-6125, this text uses {0}, for the ignored call, so the port and state sit in p[1]
	 * and p[2]: p = {"setState", "p1", "UP"} gives "setState ignored. RDSPort p1 is already in UP
	 * state."
	 */
	public final static String RDS_STATE_NOT_CHANGE = "MAS-6214";
	/**
	 * {0} names the RDSServiceProvider; in the next id {0} is the client info, which the text
	 * wraps in parentheses.
	 */
	public final static String RDS_CREATE_SERVICE_PROVIDER = "MAS-6215";
	public final static String RDS_CREATE_SERVICE_PROVIDER_INTERRUPTED = "MAS-6216";
	/**
	 * {0} takes the whole notification as text.
	 */
	public final static String RDS_CDS_NOTIFICATION = "MAS-6217";
	public final static String RDS_UNEXPECTED_CDS_NOTIFICATION = "MAS-6218";
	public final static String RDS_NOTIFICATION_UNKNOWN_PURPOSE = "MAS-6219";
	/**
	 * The four wrong-event texts each take the endpoint in {0}; they tell the reader how the event
	 * was handled, but no handling is done by this class.
	 */
	public final static String RDS_WRONG_ADD = "MAS-6220";
	public final static String RDS_WRONG_CHANGE = "MAS-6221";
	public final static String RDS_WRONG_STATE_CHANGE = "MAS-6222";
	public final static String RDS_WRONG_DELETE = "MAS-6223";
	// RDS client NCS
	public final static String RDS_UNEXPECTED_NCS_NOTIFICATION = "MAS-6224";
	/**
	 * {0} is the membership notification; in RDS_UNKNOWN_AGENT {0} is the agent it came from.
	 */
	public final static String RDS_MEMBERSHIP_NOTIFICATION = "MAS-6225";
	public final static String RDS_UNKNOWN_AGENT = "MAS-6226";
	// RDS client RPC caller
	public final static String RDS_RPC_INVALID_MESSAGE = "MAS-6228";
	/**
	 * Ids MAS-6227, MAS-6229 and MAS-6230 have no constants here. This text and RDS_NEED_RETRY
	 * speak of a retry after one second and neither has an -ACTION row; this class performs no
	 * retry.
	 */
	public final static String RDS_RPC_DOWN = "MAS-6231";
	public final static String RDS_RPC_DOWN_INTERRUPTED = "MAS-6232";
	public final static String RDS_NEED_RETRY = "MAS-6233";
	/**
	 * Has no slot and no -ACTION row.
	 */
	public final static String RDS_FORCE_REGISTER = "MAS-6234";
	public final static String RDS_NEED_RETRY_INTERRUPTED = "MAS-6235";
	/**
	 * {0} is the RPC function name in this id and in RDS_RPC_RESPONSE_NULL.
	 */
	public final static String RDS_NO_RPC_CALL = "MAS-6236";
	public final static String RDS_RPC_RESPONSE_NULL  = "MAS-6237";
	/**
	 * This and the next id both take in {0} what the client tried to locate a server for: one
	 * reports more than one server, the other none.
	 */
	public final static String RDS_RPC_MULTIPLE_SERVER = "MAS-6238";
	public final static String RDS_RPC_NO_SERVER = "MAS-6239";
	public final static String RDS_FAILED_SYNC = "MAS-6240";
	/**
	 * This id and RDS_CLIENT_AGENT_RESTART have no -ACTION rows; the second takes the agent in
	 * {0}.
	 */
	public final static String RDS_CLIENT_ALREADY_SHUTDOWN = "MAS-6241";
	public final static String RDS_CLIENT_AGENT_RESTART = "MAS-6242";
	public final static String RDS_UNKNOWN_HOST = "MAS-6243";
	/**
	 * {0} is placed before the word socket, e.g. p = {"UDP"} gives "Failed to create UDP socket."
	 */
	public final static String RDS_CREATE_SOCKET = "MAS-6244";
	public final static String RDS_CLOSE_SOCKET = "MAS-6245";
	public final static String RDS_INVALID_MESSAGE = "MAS-6246";
	public final static String RDS_RPC_INVALID_REQUEST = "MAS-6247";
	/**
	 * Its action row has its own {0} slot, so getString(RDS_AGENT_ERROR + ACTION, p) fills that
	 * slot the same way as the message; RDS_TOPOLOGY_ERROR's action row also has {0} while its
	 * message has no slot.
	 */
	public final static String RDS_AGENT_ERROR = "MAS-6248";
	public final static String RDS_TOPOLOGY_ERROR = "MAS-6249";
	/**
	 * Its text speaks of the endpoint in {0}, and its action row asks for a corrected
	 * configuration.
	 */
	public final static String RDS_REQUIRED_NODE = "MAS-6250";	
	/**
	 * Three slots in the order endpoint, port, address; its action row names a process using the
	 * conflicting ports as one cause.
	 */
	public final static String RDS_GET_PORT_FROM_CAPTIVE = "MAS-6251";
	/**
	 * Numbering jumps from MAS-6251 to MAS-6262. This id and RDS_UNKNOWN_ERROR share the same text
	 * and differ only by id.
	 */
	public final static String RDS_AGENT_UNKNOWN_ERROR = "MAS-6262";
	public final static String RDS_UNKNOWN_ERROR = "MAS-6263";
	/**
	 * Slot order here is port, endpoint, address, unlike RDS_GET_PORT_FROM_CAPTIVE which puts the
	 * endpoint first; this id has no -ACTION row.
	 */
	public final static String RDS_CLIENT_BIND = "MAS-6264";
	
	/*
	 * **.Eqa**
	 */

	public final static String EQA_CONNECTION_OPEN = "MAS-6300";    // EQA connection open
	/**
	 * Ids MAS-6300 through MAS-6311 have message rows only, none with an -ACTION row; the two
	 * connection ids take a connection type in {0} and a target in {1}.
	 */
	public final static String EQA_CONNECTION_CLOSE ="MAS-6301";    // EQA connection release
	public final static String EQA_CDSPROXY_STARTED ="MAS-6302";    // Proxy Service initialization
	public final static String EQA_CDSPROXY_STOPPED ="MAS-6303";    // Proxy Service shutdown
	/**
	 * Two slots: {0} is configDir and {1} compDir, as the text labels them.
	 */
	public final static String SA_CONFIG_DIRS_OK ="MAS-6304";
	public final static String SA_ALREADY_EXISTS ="MAS-6305";
	public final static String SA_SUCCESSFULLY_LOADED ="MAS-6306";
	public final static String SA_TOPO_FILE_FOUND ="MAS-6307";
	public final static String SA_CONFIG_PARSING_OK ="MAS-6308";
	/**
	 * Its text holds an apostrophe before dpsId; getString below still fills {0} because it
	 * replaces text directly, whereas java.text.MessageFormat would treat that quote as the start
	 * of quoted text and leave {0} unfilled.
	 */
	public final static String SA_ROUTING_CONFIGURED ="MAS-6309";
	public final static String SA_PROVIDER_NOT_A_GROUP ="MAS-6310";
	/**
	 * {0} is lbAlgorithm and {1} localAffinity, in the order the text labels them.
	 */
	public final static String SA_CONFIG_SUMMARY ="MAS-6311";
	
	/**
	 * From MAS-6312 on, each EQA id has an -ACTION row.
	 */
	public final static String EQA_INTERNAL_ERROR ="MAS-6312";
	/**
	 * {0} is the URL string with the illegal syntax.
	 */
	public final static String EQA_MALFORMED_URL_ERROR ="MAS-6313";
	/**
	 * The message has no slot but its action row has two, {0} and {1}, for the two library names,
	 * so a caller fetching the action must pass those names in its own array.
	 */
	public final static String EQA_NON_INTERNAL_LIB_ERROR ="MAS-6314";
	/**
	 * Its action row takes the URL in {0}; the message itself has none.
	 */
	public final static String EQA_INITIAL_COMM_FAILURE ="MAS-6315";
	public final static String EQA_ESTABLISHED_COMM_FAILURE ="MAS-6316";
	public final static String EQA_PROXY_INTERNAL_ERROR ="MAS-6317";
	public final static String EQA_PROXY_VERSION_ERROR ="MAS-6318";
	public final static String EQA_CDSPROXY_INITIALIZE_FAILURE ="MAS-6319";

	/**
	 * Two-element rows of key then text, read by ListResourceBundle to build its lookup. Each key
	 * must be a non-null String and each value non-null, since ListResourceBundle throws
	 * NullPointerException on a null in either slot, and getString casts each value to String.
	 * Keys must be distinct, because lookup is by key and one of two rows sharing a key would hide
	 * the other. An id gets an action by adding a row keyed id + ACTION.
	 */
	static final Object[][] contents = {
            // Rds Messages:
			{NO_AVAILABLE_PORTS, "No available ports in default range." },
			{CONFIG_SERVICE_START_FAILURE, "Unable to start Rds Confifguration Service." },
			{DISCOVERY_SERVICE_START_FAILURE, "Unable to start Rds Discovery Service." },
			{INVALID_NODE_FOR_OPERATION, "The node named {0} is invalid for this operation." },
			{XML_GENERATION_FAILURE, "Failed to generate rds xml file for {0}." },
			{GENERATED_XML, "Generated rds xml for {0}." },
			{GET_CONFIG_FAILURE, "Failed to get configuration for {0}." },
			{GET_REPORT_FAILURE, "Failed to get context report." },
			{SAVE_CONFIG_FAILURE, "Failed to save configuration for {0}." },
			{EXCEPTION_IN_METHOD, "Exception in method {0}." },
			{XML_NODE_CREATE_FAILURE, "Failed to create xml node for {0}." },
			{NULL_PORT_RANGE_NAME, "Port range name is null." },
			{LIST_PORT_RANGE_FAILURE, "Failed to list port ranges." },
			{LIST_PORTS_FAILURE, "Failed list ports call." },
			{NO_PORTS_AVAILABLE_FAILURE, "No ports can be assigned because none are avaialble." },
			{ASSIGN_PORT_FAILURE, "Failed to assign port to endpoint {0}." },
			{IS_PORT_AVAILABLE_FAILURE, "Failed on port available call." },
			{IS_PORT_RANGE_AVAILABLE_FAILURE, "Failed on port range available call." },
			{NULL_ARGUEMENT, "One or more parameters are null." },
			{ADD_PORT_RANGE_FAILURE, "Failed to add the port range." },
			{REMOVE_PORT_RANGE_FAILURE, "Failed to remove the port range." },
			{GET_DISCOVERY_FAILURE, "Failed to retrieve discovery data." },
			{SET_DISCOVERY_FAILURE, "Failed to update discovery data." },
			{ASCTL_COMMAND_FAILURE, "The Rds Asctl command failed." },
			{ALL_ENDPOINTS_USING_DEFAULT_RANGES, "All endpoints are using default ranges. Only specifically configured endpoints are displayed with this command." },
			{RDS_SERVICE_FAILURE, "RDS service failed." },
			{INVALID_LOW_RANGE, "The low range must be greater than zero and less than or equal to the high range." },
			{INVALID_MBEAN_NAME, "The ObjectName for the mbean is invalid." },
			{ASCTL_MUTUALLY_EXCLUSIVE_ARGS, "The parameter {0} is mutually exclusive with the {1} parameter." },
			{ASCTL_MUTUALLY_INCLUSIVE_ARGS, "The parameter {0} must be included when the parameter {1} is present." },
			{INVALID_PROTOCOL_PARAMETER, "The protocol parameter is only valid for an instance node." },
			{REMOVE_ENDPOINT_RANGE_NOT_EXIST, "The range {0} could not be removed." },
			{REMOVE_PROTOCOL_RANGE_NOT_EXIST, "The range {0} could not be removed." },
			{PROTOCOL_DOES_NOT_EXIST, "The protocol {0} does not exist." },
			{CAN_NOT_REMOVE_LAST_DEFAULT_RANGE, "Can not remove last default range." },
			{ADD_ENDPOINT_RANGE_ALREADY_EXISTS, "The range {0} could not be added." },
			{ADD_PROTOCOL_RANGE_ALREADY_EXISTS, "The range {0} could not be added." },
			{XSD_NOT_FOUND, "The rds.xsd at {0} could not be found." },
			{INVALID_XML, "The generated xml for either the instance or a component was invalid." },
			{INVALID_HIGH_RANGE, "The value for the high parameter is invalid." },
			{FAILED_CONFIG_COMPOSITE_DATA_CONVERSION, "Failed to convert the configuration to composite data." },
			{FAILED_TO_ADD_XML_DOCUMENT, "Failed to add the xml document." },
			{FAILED_GET_PERSISTENCE, "Failed to get the persistence reference for the document." },
			{REQUIRED_DISCONNECTED_PARAMETER, "The {0} parameter is required for disconnected mode." },
			{INVALID_PORT_RANGES_PARAMETER, "The portRanges parameter is not valid for disconnected mode." },
			{INVALID_UNMANAGED_RANGE, "The unmanaged range is invalid."},
            // AGENT
            {AGENT_RPC_CALL, "Failed to process rds client RPC call {0}." },
            {AGENT_ALREADY_START, "RDS agent has already been started." },
            {AGENT_ALREADY_SHUTDOWN, "RDS agent has already been shut down." },
            {AGENT_MISS_PROPERTY, "System property {0} is required." },
            {AGENT_CREATE_TEMP_FILE, "Failed to create temp file {0}." },
            {AGENT_START_STANDALONE, "Failed to start standalone RDS agent." },
            {AGENT_START, "Failed to start RDS agent." },
            {AGENT_RELEASE_PORTS_BY_UID, "Failed to release all the ports associated with process UID {0}." },
            {AGENT_FAILED_NOTIFICATION, "Failed to process notification {0}. " },
            {AGENT_UNKNOWN_PARTY, "Unknown RDS party: {0}." },
            {AGENT_UNKNOWN_NOTIFICATION, "Unknown ONS notification: {0}." },
            {AGENT_WRONG_ADD, "Wrong ADD notification: endpoint {0} exists." },
            {AGENT_WRONG_DELETE, "Wrong DELETE notification: endpint {0} does not exist." },
            {AGENT_WRONG_CHANGE, "Wrong CHANGE notification: endpint {0} does not exist." },
            {AGENT_SEND_NOTIFY, "Failed to send RDS notification." },
            {AGENT_NO_RPC_WORKER, "No such RPC method: {0}." },
            {AGENT_RPC_INVALID_REQUEST, "Invalid RPC request. Request = {0}." },
            {AGENT_RPC_INVALID_RESPONSE, "Invalid RPC response." },
            {AGENT_RPC_FORCE_SYNC, "RDS client {0} has been forced to sync with agent." },
            {AGENT_RPC_NOT_SYNC_YET, "RDS client {0} has not been synced with agent yet." },
            {AGENT_RPC_INVALID_ENDPOINT_ID, "Endpoint {0} does not belong to component {1}." },
            {AGENT_RPC_UNKNOWN_PORT, "Unknown RDS port {0}. (ProcessUID = {1}, ComponentUID = {2})" },
            {AGENT_RPC_UNKNOWN_PORT2, "Unknown RDS port(s) {0}. (ProcessUID = {1}, ComponentUID = {2})." },
            {AGENT_RPC_ACK_ID, "Ack id is required in asynchronized state change request." },
            {AGENT_RPC_STATE_NOT_CHANGE, "RPC call setState ignored. RDSPort {1} is already in {2} state. RDS client info: {3}." },
            {AGENT_RPC_SETSTATE_INTERRUPTED, "RPC call asyncSetState wait has been interrupted." },
            {AGENT_RPC_LOOKUP_NOT_SUPPORT, "Topology look up is not supported." },
            {AGENT_INVALID_SUBSCRIPTION1, "RDS subscription based on topology id {0} is unknown to component {1}." },
            {AGENT_INVALID_SUBSCRIPTION2, "RDS subscription does not support topology node type {0} of topology id {1}." },
            {AGENT_UNKNOWN_HOST, "Failed to resolve host/ipaddress for {0}." },
            {AGENT_OPEN_XML_FILE, "Failed to open {0}." },
            {AGENT_PARSE_XML_FILE, "Failed to parse {0}." },
            {AGENT_CLOSE_XML_FILE, "Failed to close {0}." },
            {AGENT_EXPRESSION, "Failed to evaluate {0}." },
            {AGENT_INVALID_SECTION, "Failed to obtain {0} for topology node {1}." },
            {AGENT_GET_PORT_FROM_SINGLE, "Failed to allocate port for endpoint {0} because port {1} has been allocated for endpoint {2}." },
            {AGENT_GET_PORT_FROM_MULTI, "Failed to allocate port for endpoint {0} because there is no port available in the configured port range {1}." },
            {AGENT_GET_PORT_PROCESS_INDEXED, "Failed to allocate port for endpoint {0} because port range {1} is not big enough for process index {2}." },
            {AGENT_STANDALONE_NO_PORT_RANGE, "Failed to allocated port for endpoint {0} because it does not have port range configured." },
            
            {AGENT_RDS_PARSE, "Invalid RDS configuration. Check RDS config file in {0}." },
            {AGENT_RDS_REQUIRED_NODE, "Node {0} is required." },
            {AGENT_RDS_REQUIRED_ATTRIBUTE, "Arribute {0} for node {1} is required." },
            {AGENT_RDS_INVALID_IP_RESOLUTION, "Invalid ip resolution. {0} or {1} is required." },
            {AGENT_RDS_REQUIRED_INT, "{0} can only be integer." },
            {AGENT_RDS_REQUIRED_SECTION, "{0} for endpoint {1} is required." },
            {AGENT_RDS_INVALID_SECTION, "Failed to parse {0} for endpoint {1}." },
            {AGENT_RDS_INVALID_SECTION2, "Failed to parse {0} for component {1}." },
            {AGENT_RDS_VS_NOT_EXIST, "Can not find access point {0}." },
            {AGENT_RDS_ILLEGAL_TRANS_PROTOCOL, "Illegal transport protocol {0} for endpoint {1}. Only {2} are supported." },
            {AGENT_RDS_NO_LOCAL_IP, "No ip address can be found for localhost." },
            {AGENT_RDS_UNKNOWN_HOST, "Unknown host/ipaddress {0}." },
            {AGENT_RDS_UNKNOWN_ENDPOINT, "Endpoint {0} is not defined." },
            {AGENT_RDS_ENDPOINT_NONAME, "Endpoint has no name attribute defined." },
            {AGENT_REQUIRED_NODE, "Node {0} is required." },
            {AGENT_REQUIRED_ATTRIBUTE, "Attribute {0} for node {1} is required." },
            {AGENT_UNKNOWN_TOPOLOGY_ID, "Unknown topology id {0}." },
            {AGENT_UNKNOWN_TOPOLOGY_TYPE, "Unknown topology type for {0}." },
            {AGENT_REQUIRED_UMEP_FIELD, "{0} is required for unmanaged endpoint {1}." },
            {AGENT_INVALID_SSL_CLIENT_PARAMETER, "Invalid SSL client parameters {0}." },
            {AGENT_INVALID_RR, "Can not find the provider listening endpoint for routing relationship {0}." },
            {AGENT_INVALID_CLB, "Failed to create CLB for {0}." },
            {AGENT_INVALID_RR_VS_SERVICE, "Failed to resolve routing relationship and access points for service {0}." },
            {AGENT_INVALID_RR_PROVIDER, "Unsupported provider type {0} for routing relationship {1}." },
            {AGENT_UNKNOWN_RR_USER, "Can not find the user for routing relationship {0}." },
            {AGENT_UNKNOWN_RR_PROVIDER, "Can not find the provider for routing relationship {0}." },
            {AGENT_SUPPORTED_TOPOLOGY_TYPE, "Unsupported topology node type {0} for topology id {1}." },
            {AGENT_PARSE_TOPOLOGY, "Invalid topology configuration. Check topology configuration in {0}." },
            {AGENT_REQUIRED_FIELD, "The value of {0} can not be null." },
            {AGENT_ILLEGAL_FIELD, "Illegal {0} value." },
            
            {RDS_INTERNAL_ERROR, "{0} call failed for endpoint {1}." },
            {RDS_INTERNAL_ERROR2, "{0} call failed." },
            
            // CDS client
            {RDS_ACK, "Failed to acknowledge the state change of {0}." },
            {RDS_PORT_EXIST_WARN, "Port {0} does not exist." },
            {RDS_RELEASE_PORTS, "Failed to release ports for {0}." },
            {RDS_PORT_EXIST, "Port {0} does not exist." },
            {RDS_SERVICE_EXIST, "Failed to {0}, service {1} exists." },
            {RDS_SERVICE_NOT_EXIST, "Failed to {0}, service {1} does not exist." },
            {RDS_PROPERTY_EXIST, "Failed to {0}, property {1} exists." },
            {RDS_PROPERTY_NOT_EXIST, "Failed to {0}, property {1} does not exist." },
            {RDS_SET_STATE_TIMEDOUT, "RPC call setState timed out." },
            {RDS_STATE_NOT_CHANGE, "{0} ignored. RDSPort {1} is already in {2} state." },
            {RDS_CREATE_SERVICE_PROVIDER, "Failed to create RDSServiceProvider {0}." },
            {RDS_CREATE_SERVICE_PROVIDER_INTERRUPTED, "RDS service is interrupted when creating service provider. RDS client info: ({0})" },
            {RDS_CDS_NOTIFICATION, "Failed to process notification: {0}" },
            {RDS_UNEXPECTED_CDS_NOTIFICATION, "RDS (CDS) received an unexpected notification: {0}." },
            {RDS_NOTIFICATION_UNKNOWN_PURPOSE, "RDS received a notification with an invalid purpose. purpose = {0}." },
            {RDS_WRONG_ADD, "RDS received a wrong ADD event because endpoint {0} exists. RDS treated it as a CHANGE event instead." },
            {RDS_WRONG_CHANGE, "RDS received a wrong CHANGE event because endpoint {0} does not exist. RDS treated it as an ADD event instead." },
            {RDS_WRONG_STATE_CHANGE, "RDS received a wrong STATECHANGE event because endpoint {0} does not exist. This event was ignored." },
            {RDS_WRONG_DELETE, "RDS received a wrong DELETE event because endpoint {0} does not exist. This event was ignored." },
            {RDS_UNEXPECTED_NCS_NOTIFICATION, "RDS (NCS) received an expected notification: {0}." },
            {RDS_MEMBERSHIP_NOTIFICATION, "Failed to process membership notification: {0}." },
            {RDS_UNKNOWN_AGENT, "RDS received membership notification from an unknown agent: {0}." },
            {RDS_RPC_INVALID_MESSAGE, "Invalid RPC response. Response = {0}." },
            {RDS_RPC_DOWN, "RPC call returned RpcDownException, RDS will try again after one second." },
            {RDS_RPC_DOWN_INTERRUPTED, "RDS service is interrupted when processing RpcDownException." },
            {RDS_NEED_RETRY, "RDS service is not ready, RDS will try again after one second." },
            {RDS_FORCE_REGISTER, "Force RDS service to sync with RDS agent." },
            {RDS_NEED_RETRY_INTERRUPTED, "RDS service is interrupted while waiting for agent to send ready." },
            {RDS_NO_RPC_CALL, "RPC function {0} does not exist." },
            {RDS_RPC_RESPONSE_NULL, "RPC call {0} returns null response." },
            {RDS_RPC_MULTIPLE_SERVER, "RDS client locates more than one RPC server for {0}." },
            {RDS_RPC_NO_SERVER, "Failed to locate any RPC server for {0}." },
            {RDS_FAILED_SYNC, "Failed to synchronize with the RDS agent." },
            {RDS_CLIENT_ALREADY_SHUTDOWN, "RDS client has already been shut down." },
            {RDS_CLIENT_AGENT_RESTART, "RDS Agent {0} restart detected." },
            {RDS_UNKNOWN_HOST, "Failed to resovle host/ipaddress for {0}." },
            {RDS_CREATE_SOCKET, "Failed to create {0} socket." },
            {RDS_CLOSE_SOCKET, "Failed to close socket for endpoint {0}." },
            {RDS_INVALID_MESSAGE, "Invalid RPC message." },
            {RDS_RPC_INVALID_REQUEST, "Failed to generate RPC request." },
            {RDS_AGENT_ERROR, "RDS internal RPC call {0} failed." },
            {RDS_TOPOLOGY_ERROR, "Invalid topology configuration." },
            {RDS_REQUIRED_NODE, "Invalid RDS configuration for endpoint {0}." },
            {RDS_GET_PORT_FROM_CAPTIVE, "Failed to allocate port for endpoint {0} because RDS cannot bind to port {1} for address {2}." },
            {RDS_AGENT_UNKNOWN_ERROR, "Unknown error." },
            {RDS_UNKNOWN_ERROR, "Unknown error." },
            {RDS_CLIENT_BIND, "Failed to bind port {0} for endpoint {1}. Address = {2}." },
            
            // EQA Messages:
            {EQA_CONNECTION_OPEN, "EQA connection established: type {0}, target {1}." },
            {EQA_CONNECTION_CLOSE, "EQA connection released: type {0}, target {1}." },
            {EQA_CDSPROXY_STARTED, "Proxy Service is initialized." },
            {EQA_CDSPROXY_STOPPED, "Proxy Service is shut down." },
            {SA_CONFIG_DIRS_OK, "SA Lookup Config directories are set, configDir: {0}, compDir: {1}." },
            {SA_ALREADY_EXISTS,"ServiceAddress is already in SA table: {0}." },
            {SA_SUCCESSFULLY_LOADED,"ServiceAddress was successfully stored in table: {0}." },
            {SA_TOPO_FILE_FOUND,"ServiceAddress Topology file to load: {0}." },
            {SA_CONFIG_PARSING_OK,"ServiceAddress Topology file parsed successfully." },
            {SA_ROUTING_CONFIGURED,"SARoutingRelationship is configured for this SA, RR's dpsId: {0}." },
            {SA_PROVIDER_NOT_A_GROUP,"ServiceAddress provider is not a Group: {0}." },
            {SA_CONFIG_SUMMARY, "SAConfiguration: lbAlgorithm: {0}, localAffinity: {1}." },
            {EQA_INTERNAL_ERROR, "Internal system error." },
            {EQA_MALFORMED_URL_ERROR, "Illegal syntax in URL connection string: url {0}." },
            {EQA_NON_INTERNAL_LIB_ERROR, "Internal-EQA routing is not supported in the current EQA library." },
            {EQA_INITIAL_COMM_FAILURE, "Initial attempt to communicate with CDSProxy failed." },
            {EQA_ESTABLISHED_COMM_FAILURE, "Attempt to communicate with CDSProxy failed." },
            {EQA_PROXY_INTERNAL_ERROR, "Internal error reported by CDSProxy." },
            {EQA_PROXY_VERSION_ERROR, "A version incompatability was reported by the CDSProxy servlet." },
            {EQA_CDSPROXY_INITIALIZE_FAILURE,"This Proxy Service cannot initialize." },
              
			// ** Actions **
			{NO_AVAILABLE_PORTS + ACTION, "Free ports in this range from use." },
			{CONFIG_SERVICE_START_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{DISCOVERY_SERVICE_START_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{INVALID_NODE_FOR_OPERATION + ACTION, "Verify the type of node for this operation." },
			{XML_GENERATION_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{GET_CONFIG_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{GET_REPORT_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{SAVE_CONFIG_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{EXCEPTION_IN_METHOD + ACTION, CONTACT_SUPPORT_ACTION },
			{XML_NODE_CREATE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{NULL_PORT_RANGE_NAME + ACTION, CONTACT_SUPPORT_ACTION },
			{LIST_PORT_RANGE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{LIST_PORTS_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{NO_PORTS_AVAILABLE_FAILURE + ACTION, "Free some ports, or add additional port ranges and try again." },
			{ASSIGN_PORT_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{IS_PORT_AVAILABLE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{IS_PORT_RANGE_AVAILABLE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{NULL_ARGUEMENT + ACTION, CONTACT_SUPPORT_ACTION },
			{ADD_PORT_RANGE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{REMOVE_PORT_RANGE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{GET_DISCOVERY_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{SET_DISCOVERY_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
			{ASCTL_COMMAND_FAILURE + ACTION, "See base exception" },
			{INVALID_LOW_RANGE + ACTION, "Change the low range parameter to value greater than zero and less than or equal to the high range." },
			{INVALID_MBEAN_NAME + ACTION, "Validate node mbean name." },
			{ASCTL_MUTUALLY_EXCLUSIVE_ARGS + ACTION, "Remove one or the conflicting parameters." },
			{ASCTL_MUTUALLY_INCLUSIVE_ARGS + ACTION, "Add the missing parameters." },
			{INVALID_PROTOCOL_PARAMETER + ACTION, "Remove protocol parameter from keyword list." },
			{REMOVE_ENDPOINT_RANGE_NOT_EXIST + ACTION, "Specify an existing range for this endpoint." },
			{REMOVE_PROTOCOL_RANGE_NOT_EXIST + ACTION, "Specify an existing range for the specified protocol." },
			{PROTOCOL_DOES_NOT_EXIST + ACTION, "Specify a valid range protocol for this instance." },
			{CAN_NOT_REMOVE_LAST_DEFAULT_RANGE + ACTION, "First add another range and then remove the range you need to delete." },
			{ADD_ENDPOINT_RANGE_ALREADY_EXISTS + ACTION, "Specify a range that does not already exist for this endpoint." },
			{ADD_PROTOCOL_RANGE_ALREADY_EXISTS + ACTION, "Specify a range that does not already exist for this protocol." },
			{XSD_NOT_FOUND + ACTION, "Specify a valid path to the schema." },
			{INVALID_XML + ACTION, "Check the xml file generated for the component or instance for validity." },
			{INVALID_HIGH_RANGE + ACTION, "Change the high parameter and rerun the command." },
			{FAILED_CONFIG_COMPOSITE_DATA_CONVERSION + ACTION, CONTACT_SUPPORT_ACTION },
			{FAILED_TO_ADD_XML_DOCUMENT + ACTION, CONTACT_SUPPORT_ACTION },
			{FAILED_GET_PERSISTENCE + ACTION, CONTACT_SUPPORT_ACTION },
			{REQUIRED_DISCONNECTED_PARAMETER + ACTION, "Specifiy the missing parameter." },
			{INVALID_PORT_RANGES_PARAMETER + ACTION, "Remove the parameter." },
			{INVALID_UNMANAGED_RANGE + ACTION, "Change the low and high range parameters to equal values and rerun the command."},
            
            { AGENT_RPC_CALL + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_MISS_PROPERTY + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_START_STANDALONE + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_START + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RELEASE_PORTS_BY_UID + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_FAILED_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_PARTY + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_WRONG_ADD + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_WRONG_DELETE + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_WRONG_CHANGE + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_SEND_NOTIFY + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_NO_RPC_WORKER + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_INVALID_REQUEST + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_INVALID_RESPONSE + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_INVALID_ENDPOINT_ID+ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_UNKNOWN_PORT+ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_UNKNOWN_PORT2 +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_ACK_ID + ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RPC_LOOKUP_NOT_SUPPORT +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_SUBSCRIPTION1 +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_SUBSCRIPTION2 +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_HOST +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_OPEN_XML_FILE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_PARSE_XML_FILE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_CLOSE_XML_FILE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_EXPRESSION +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_SECTION +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_GET_PORT_FROM_SINGLE +ACTION, "Update port configuration to prevent port conflicts." },
            { AGENT_GET_PORT_FROM_MULTI +ACTION, "Increase the number of ports configured as available to this endpoint or shut down unneeded components competing for these ports." },
            { AGENT_GET_PORT_PROCESS_INDEXED +ACTION, "Increase port range." },
            { AGENT_STANDALONE_NO_PORT_RANGE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_PARSE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_REQUIRED_NODE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_REQUIRED_ATTRIBUTE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_INVALID_IP_RESOLUTION +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_REQUIRED_INT +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_REQUIRED_SECTION +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_INVALID_SECTION +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_INVALID_SECTION2 +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_VS_NOT_EXIST +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_ILLEGAL_TRANS_PROTOCOL +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_NO_LOCAL_IP +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_UNKNOWN_HOST +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_UNKNOWN_ENDPOINT +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_RDS_ENDPOINT_NONAME +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_REQUIRED_NODE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_REQUIRED_ATTRIBUTE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_TOPOLOGY_ID +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_TOPOLOGY_TYPE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_REQUIRED_UMEP_FIELD +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_SSL_CLIENT_PARAMETER +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_RR +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_CLB +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_RR_VS_SERVICE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_INVALID_RR_PROVIDER +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_RR_USER +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_UNKNOWN_RR_PROVIDER +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_SUPPORTED_TOPOLOGY_TYPE +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_PARSE_TOPOLOGY +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_REQUIRED_FIELD +ACTION, CONTACT_SUPPORT_ACTION },
            { AGENT_ILLEGAL_FIELD +ACTION, CONTACT_SUPPORT_ACTION },
            
            { RDS_INTERNAL_ERROR +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_INTERNAL_ERROR2 +ACTION, CONTACT_SUPPORT_ACTION },
            
            // CDS client
            { RDS_ACK +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RELEASE_PORTS +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_PORT_EXIST +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_SERVICE_EXIST +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_SERVICE_NOT_EXIST +ACTION,  CONTACT_SUPPORT_ACTION },
            { RDS_PROPERTY_EXIST +ACTION,  CONTACT_SUPPORT_ACTION },
            { RDS_PROPERTY_NOT_EXIST +ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_CREATE_SERVICE_PROVIDER + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_CREATE_SERVICE_PROVIDER_INTERRUPTED + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_CDS_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_UNEXPECTED_CDS_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_NOTIFICATION_UNKNOWN_PURPOSE + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_WRONG_ADD + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_WRONG_CHANGE + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_WRONG_STATE_CHANGE + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_WRONG_DELETE + ACTION, CONTACT_SUPPORT_ACTION },
            // RDS client NCS
            { RDS_UNEXPECTED_NCS_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_MEMBERSHIP_NOTIFICATION + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_UNKNOWN_AGENT + ACTION, CONTACT_SUPPORT_ACTION },
            // RDS client RPC caller
            { RDS_RPC_INVALID_MESSAGE + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RPC_DOWN_INTERRUPTED + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_NEED_RETRY_INTERRUPTED + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_NO_RPC_CALL + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RPC_RESPONSE_NULL + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RPC_MULTIPLE_SERVER + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RPC_NO_SERVER + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_FAILED_SYNC + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_UNKNOWN_HOST + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_CREATE_SOCKET + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_CLOSE_SOCKET + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_INVALID_MESSAGE + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_RPC_INVALID_REQUEST + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_AGENT_ERROR + ACTION, "Check corresponding error {0} in the AdminAgent log." },
            { RDS_TOPOLOGY_ERROR + ACTION, "Check RDS agent error message {0} in the AdminAgent log." },
            { RDS_REQUIRED_NODE + ACTION, "Correct RDS configuration." },
            { RDS_GET_PORT_FROM_CAPTIVE + ACTION, "Check RDS configurations or stop the process using the conflicting ports." },
            { RDS_AGENT_UNKNOWN_ERROR + ACTION, CONTACT_SUPPORT_ACTION },
            { RDS_UNKNOWN_ERROR + ACTION, CONTACT_SUPPORT_ACTION },
            
            // ** EQA Actions **
            {EQA_INTERNAL_ERROR + ACTION, CONTACT_SUPPORT_ACTION },
            {EQA_MALFORMED_URL_ERROR + ACTION, "Problem in connection string must be corrected." },
            {EQA_NON_INTERNAL_LIB_ERROR + ACTION, "Verify that External-only EQA library {0} is not loaded " +
                "before complete EQA library {1}; or switch to External-EQA routing." },
            {EQA_INITIAL_COMM_FAILURE + ACTION, "Verify that the CDSProxy servlet is deployed on an accessible OC4J " +
                "and that URL {0} is accessible by this process." },
            {EQA_ESTABLISHED_COMM_FAILURE + ACTION, CONTACT_SUPPORT_ACTION },
            {EQA_PROXY_INTERNAL_ERROR + ACTION, CONTACT_SUPPORT_ACTION },
            {EQA_PROXY_VERSION_ERROR + ACTION, CONTACT_SUPPORT_ACTION },
            {EQA_CDSPROXY_INITIALIZE_FAILURE + ACTION, CONTACT_SUPPORT_ACTION }
        };

	/**
	 * Supplies the table that ListResourceBundle turns into its key lookup; this override is all
	 * the class needs for the inherited single-argument getString and getObject to work.
	 */
	@Override
	public Object[][] getContents() {

		// Returns the shared static array itself, not a copy, so every instance and every caller
		// see one table; it must not be written to.
		return contents;

	}

	/**
	 * Fetches the text for messageId and fills its numbered slots from p, replacing each "{i}"
	 * with p[i] for i from 0 to p.length - 1. For example, AGENT_RPC_INVALID_ENDPOINT_ID with p =
	 * {"ep1", "compA"} turns "Endpoint {0} does not belong to component {1}." into "Endpoint ep1
	 * does not belong to component compA."
	 */
	public String getString(String messageId, String[] p) {
		// The inherited single-argument getString searches this bundle and any parent bundle; an
		// unknown id throws MissingResourceException rather than returning null, so such a call
		// leaves this method through that exception.
		String theMessage = getString(messageId);
		
		// A null or empty p returns the text with its placeholders still in it, e.g. "Port {0}
		// does not exist." unchanged.
		if (theMessage != null && p != null && p.length > 0) {
			// Slots are filled one index at a time, in order, and each pass replaces every
			// occurrence of its placeholder. A slot with no entry in p stays as written, and extra
			// entries of p find no placeholder and change nothing. Because later passes see
			// earlier output, a parameter that itself contains "{1}" is replaced again on pass 1:
			// p = {"{1}", "x"} turns "{0}" into "x".
			for (int i = 0; i < p.length; i++) {
				// A null entry in p makes String.replace throw NullPointerException, since its
				// replacement must be non-null. Forms such as {0,number} are not matched, and
				// MessageFormat quoting rules do not apply.
				String param = p[i];
				
				// literal replacement of the {i} placeholder
				theMessage = theMessage.replace("{" + i + "}",param);
			}
		}
		
		// Returns the filled text; the action text for the same id is a separate lookup under
		// messageId + ACTION with its own parameter array.
		return theMessage;
	}

}
