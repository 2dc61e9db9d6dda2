/*
 * Collects the fixed strings used as segment and element names in message body segments, plus
 * integer error codes. Writers and readers of a message must use the same constant for a field,
 * since lookups match on the exact string. Several constants share one value (name, ackId,
 * properties), and the error codes fall into a 900 to 903 group and a series counting up from
 * 1000.
 */
package oracle.as.management.rds.message;

public class RDSMessageConstants
{
    /* BodySegment name */
    public static final String BS = "BodySegment";

    /* Segment names */

    public static final String ENDPOINT_SEGNAME = "Endpoint";
    
    /**
     * SEGNAME_ constants name nested segments and ATTR_ constants name elements; each value is the
     * exact tag written into the message, so changing one changes what the other side must look
     * up.
     */
    public static final String SEGNAME_PORTS = "Ports";
 
 
    /* Attribute names */

    // The notification id attribute tag
    public static final String ATTR_NOTIFY_ID = "notify-id";
    
    /**
     * Short generic tag; ATTR_ENDPOINT_ID, ATTR_INSTANCE_ID and the other id tags are separate
     * strings, so they do not collide with it.
     */
    public static final String ATTR_ID = "id";
         
    public static final String ATTR_ENDPOINT_ID = "endpointId";
    
    public static final String ATTR_VERSION = "version";
    
    /**
     * Shared by VirtualServerImpl for its port element, whose value is the port written as decimal
     * text.
     */
    public static final String ATTR_PORT = "port";

    public static final String ATTR_OWNER_ID = "ownerId";
    
    public static final String ATTR_PROCESS_INDEX = "processIndex";
    
    public static final String ATTR_PORTRANGE_ID = "portRangeId";
    
    public static final String ATTR_COMPONENT_UID = "componentUID";

    public static final String ATTR_PROCESS_UID = "processUID";
    
    public static final String ATTR_IPADDR = "ipAddr";
    
    public static final String ATTR_COMPONENT_TYPE = "componentType";
    
    public static final String ATTR_INSTANCE_NAME = "instanceName";
    
    public static final String ATTR_AGENT_GENERATION = "agentGeneration";
    
    /**
     * Holds the same text as ATTR_ACK_ID, so elements written under either constant are found by
     * the other.
     */
    public static final String ATTR_ACKID = "ackId";

    public static final String ATTR_INSTANCE_ID = "instanceId";
    
    public static final String ATTR_SYNC = "sync";
    
    public static final String ATTR_FORCE_SYNC = "force-sync";

    public static final String SEGNAME_SSL = "ssl";
    
    public static final String ATTR_SSL_ON = "isSSLOn";
    
    public static final String ATTR_SSL_AUTHTYPE = "authtype";
    
    public static final String ATTR_SSL_WALLET = "wallet";

    public static final String ATTR_SSL_TRUSTSTORE = "trustStore";

    public static final String SEGNAME_SSL_CIPHERS = "ciphers";
    
    public static final String SEGNAME_SSL_DIRECTIVES = "directives";
    
    public static final String SEGNAME_SSL_VERSIONS = "versions";
    
    public static final String SEGNAME_UNMANAGED_ENDPOINTS = "unmanagedEndpoints";
    
    /**
     * Equal to ATTR_NAME, so the two constants name the same element tag and cannot be told apart
     * in a message.
     */
    public static final String ATTR_SERVICE_NAME = "name";
    
    public static final String ATTR_SERVICE_TYPE = "type";

    public static final String SEGNAME_TOPOLOGY_IDS = "topologyIds";

    public static final String SEGNAME_PROTOCOLS = "protocols";

    /**
     * Same text as SEGNAME_PORT_PROPERTIES, so a lookup by either returns the same segment within
     * one parent.
     */
    public static final String SEGNAME_PROPERTIES = "properties";

    public static final String SEGNAME_ACCESS_POINTS = "accessPoints";

    public static final String SEGNAME_APPLICATIONS = "applications";

    public static final String SEGNAME_SERVICES = "services";

    public static final String SEGNAME_OPTIONS = "options";

    public static final String ATTR_CONFIG_PATH = "configPath";

    public static final String ATTR_IS_AGENT_RESTARTED = "isAgentRestarted";

    public static final String ATTR_STATE = "state";

    public static final String ATTR_WAIT_TIME = "waitTime";

    public static final String ATTR_ACK_ID = "ackId";

	/**
	 * Plural of the id tag and a separate element name from ATTR_ID.
	 */
	public static final String ATTR_IDS = "ids";

	public static final String ATTR_IS_FIRST_ALLOCATION = "isFirstAllocation";

	public static final String ATTR_NEED_NEW_PORT_RANGE = "needNewPortRange";

    public static final String ATTR_IS_STANDALONE = "isStandAlone";

    public static final String SEGNAME_RANGE = "range";

    public static final String SEGNAME_PORT_RANGES = "ranges";

    public static final String SEGNAME_PORT_TYPE = "range-type";

    /**
     * Hyphenated tag, distinct from the camel-case text of ATTR_LOGICAL_HOSTNAME, so the two read
     * and write different elements.
     */
    public static final String ATTR_DISCOVERY_HOSTNAME = "discovery-hostname";

    public static final String ATTR_DISCOVERY_PROTOCOL = "discovery-protocol";

    public static final String ATTR_DISCOVERY_PORT = "discovery-port";

    public static final String ATTR_CLB_WEIGHT = "clb-weight";

    public static final String SEGNAME_CONFLICT_DETAIL = "conflict-detail";

    public static final String SEGNAME_CONFLICT_ENDPOINT = "conflict-endpoint";

    public static final String ATTR_CONFLICT_PORT_COUNT = "conflict-port-count";

    /**
     * Used by VirtualServerImpl together with ATTR_NAME, ATTR_PROTOCOL and ATTR_PORT for its four
     * elements.
     */
    public static final String ATTR_HOSTNAME = "hostname";

    public static final String ATTR_PROTOCOL = "protocol";

    public static final String ATTR_TRANSPORT_PROTOCOL = "transport-protocol";

    public static final String ATTR_PURPOSE = "purpose";

    public static final String ATTR_GROUPS = "groups";

    /**
     * Its text matches neither its own constant name nor ATTR_DISCOVERY_HOSTNAME; the element is
     * looked up by this value, not by the constant name.
     */
    public static final String ATTR_LOGICAL_HOSTNAME = "discoveryHostname";

    public static final String ATTR_NAME = "name";

    public static final String ATTR_INTERNAL_HOST = "internalHost";

    public static final String ATTR_INTERNAL_PORT = "internalPort";

    public static final String ATTR_FAMILY = "family";

    public static final String ATTR_ALGORITHM = "clb-algorithm";

    public static final String ATTR_LOCAL_AFFINITY = "clb-local-affinity";

    public static final String ATTR_PROPOSED_PORT = "proposedPort";

    public static final String ATTR_FAILED_PORT = "failedPort";

    public static final String ATTR_ALREADY_TRIED_PORTS = "alreadyTriedPorts";
    
    public static final String ATTR_IS_FIXED_PORT = "isFixedPort";
    
    /**
     * Same string as SEGNAME_PROPERTIES, so port property segments and general property segments
     * use one tag.
     */
    public static final String SEGNAME_PORT_PROPERTIES = "properties";

    public static final String SEGNAME_PORT_DISCOVERY_PROPERTIES = "discovery-properties";

    public static final String SEGNAME_PORT_NOT_DISCOVERY_PROPERTIES = "not-discovery-properties";

    public static final String SEGNAME_PORT_ALIASES = "aliases";

    public static final String SEGNAME_PORT_ATTRIBUTES = "ncs-port-attributes";

    public static final String SEGNAME_VIRTUAL_SERVERS = "virtual-servers";

    public static final String SEGNAME_CLB = "clb";

    public static final String SEGNAME_ROUTING_RELATIONSHIPS = "routing-relationships";
    
    /**
     * Singular form of SEGNAME_VIRTUAL_SERVERS; the two strings differ only by the trailing s.
     */
    public static final String SEGNAME_VIRTUAL_SERVER = "virtual-server";

    public static final String ATTR_USER_ID = "userId";

    public static final String ATTR_PROVIDER_ID = "providerId";

    public static final String ATTR_USER_TYPE = "userType";

    public static final String ATTR_PROVIDER_TYPE = "providerType";

    public static final String ATTR_DELETE_REASON = "deleteReason";

    public static final String ATTR_REPORT = "report";
    
    // Endpoint Sync segments
    public static final String SEGNAME_ENDPOINT_LIST = "EndpointList";

    public static final String SEGNAME_COMPONENTUID_LIST = "ComponentUIDList";
    
    public static final String SEGNAME_COMPONENTUID_MAP = "ComponentUIDMap";
    
    public static final String ATTR_SYNC_TYPE = "sync-type";

    public static final String ATTR_ACTION_TYPE = "action-type";


    /* Error codes */
    public static final int ERROR_RDS_NON_FATAL = 1000;
    /**
     * Codes 900 to 903 lie below the 1000 of ERROR_RDS_NON_FATAL, while the rest count up from
     * 1001, so these four sort before every other code.
     */
    public static final int ERROR_PORT_ALREADY_TAKEN = 900;
    public static final int ERROR_RPC_NEED_RETRY = 901;
    public static final int ERROR_RELEASE_WARNING = 902;
    public static final int ERROR_RPC_GETRESPONSE_NULL = 903;
    /**
     * Values run 1001 through 1015 with no gaps and each is used once; a new code added here needs
     * a value not already present.
     */
    public static final int ERROR_RDS_AGENT_INTERNAL = 1001;
    public static final int ERROR_RDS_INVALID_CONFIGURATION = 1002;
    
    public static final int ERROR_TOPOLOGY_INVALID_CONFIGURATION = 1003;
    public static final int ERROR_PORT_STANDALONE_NO_PORT_RANGE = 1004;
    public static final int ERROR_PORT_PROCESS_INDEXED = 1005;

    public static final int ERROR_PORT_FROM_SINGLE = 1006;
    public static final int ERROR_PORT_FROM_MULTI = 1007;

    public static final int ERROR_RDS_NODE_NOT_DEFINED   = 1008;
    public static final int ERROR_RDS_INVALID_NODE   = 1009;
    
    public static final int ERROR_RDS_INVALID_SECTION = 1010;
    public static final int ERROR_RDS_NO_LOCAL_IP = 1011;
    public static final int ERROR_RDS_UNKNOWN_HOST = 1012;

    /**
     * CDS-prefixed codes continue the same numbering as the RDS codes rather than starting a
     * separate range.
     */
    public static final int ERROR_CDS_UNKNOWN_TOPOLOGY_ID = 1013;
    public static final int ERROR_CDS_UNSUPPORT_TOPOLOGY_TYPE = 1014;

    public static final int ERROR_INVALID_ENDPOINT_ID = 1015;

    
    // Unknown Errorcodes
    public static final int ERROR_UNKNOWN_ERROR = 1080;
    
}
