package oracle.as.management.rds.common;

/**
 * Contains internal constants used by the Resource Discovery Services (RDS)
 */
public interface RdsConstants {

    /**
     * Name of the ResourceDiscoveryService singleton.
     */
    public static final String RESOURCE_DISCOVERY_SERVICE_NAME 
                                = "ResourceDiscoveryService";

    /**
     * Name of the ResourceDiscoveryConfigurationService singleton.
     */
    public static final String RESOURCE_DISCOVERY_CONFIGURATION_SERVICE_NAME 
                                = "ResourceDiscoveryConfigurationService";
    
    /**
     * The singleton logger name for the ResourceDiscoveryConfigurationService
     * in the Admin Server.
     */
    public static final String RDS_CONFIG_LOGGER
                                = "oracle.adminserver.ResourceDiscoveryConfigurationService";

    /**
     * Prefix for all RDS RPC server names.
     */
    public static final String RDS_RPC_SERVERNAME_PREFIX = "/AS/RDS/RPCServer/";

    /**
     * Prefix for all RDS RPC client names.
     */
    public static final String RDS_RPC_CLIENTNAME_PREFIX = "/AS/RDS/RPCClient/";

    /**
     * Prefix for all RDS asynchronous RPC server names.
     */
    public static final String ASYNC_RPC_SERVERNAME_PREFIX = "/AS/RDS/RPCAsyncServer/";

    /*
     ** RDS CDS Stuff
     */
    public static final String RDS_CDS_SERVERNAME_PREFIX = "/AS/RDS/Agent/";
    /**
     * Each prefix ends with a slash, so an identifier appended to it forms its own path segment
     * under "/AS/RDS/".
     */
    public static final String RDS_NCS_CLIENTNAME_PREFIX = "/AS/RDS/NCSClient/";
    public static final String RDS_CDS_CLIENTNAME_PREFIX = "/AS/RDS/CDSClient/";
    /**
     * Unlike the prefixes above, the interest names have no trailing slash. Appending an
     * identifier to one would extend the last segment rather than start a new one.
     */
    public static final String RDS_CDS_CLIENT_INTEREST_NAME = "/AS/RDS/CDSClientInterest";
    public static final String RDS_NCS_CLIENT_INTEREST_NAME = "/AS/RDS/NCSClientInterest";
    public static final String RDS_CDS_REMOTE_AGENT_INTEREST_NAME = "/AS/RDS/CDSAgentRemoteInterest";
    /**
     * This is a value, not a name. It pairs with the remote and local agent interest names on
     * either side of it.
     */
    public static final String RDS_CDS_AGENT_INTEREST_VALUE = "/AS/RDS/CDSAgent";
    public static final String RDS_CDS_LOCAL_AGENT_INTEREST_NAME = "/AS/RDS/CDSAgentLocalInterest";
    /**
     * These two names key the process UID and the component UID of an NCS client. They sit under
     * the same "/AS/RDS/" root as the client prefixes.
     */
    public static final String RDS_NCS_CLIENT_UID = "/AS/RDS/NCSClientProcessUID";
    public static final String RDS_NCS_COMPONENT_UID = "/AS/RDS/NCSClientComponentUID";
    public static final String CDS_CLIENT_SUBSCRIPTION = "/AS/RDS/Subscription";
    public static final String CDS_CLIENT_KIND = "/AS/RDS/ClientKind";
    public static final String CDS_CLIENT_OWNER_ID = "/AS/RDS/OwnerId";
    public static final String CDS_CLIENT_CONFIG_PATH = "/AS/RDS/ConfigPath";
    /**
     * The snapshot client kinds are bare words without the "/AS/RDS/" path. "SnapshotCallbackAck"
     * and "SnapshotCallback" both begin with "Snapshot", so a startsWith test against
     * CDS_SNAPSHOT_CLIENT matches all three.
     */
    public static final String CDS_SNAPSHOT_CALLBACK_ACK_CLIENT = "SnapshotCallbackAck";
    public static final String CDS_SNAPSHOT_CALLBACK_CLIENT = "SnapshotCallback";
    public static final String CDS_SNAPSHOT_CLIENT = "Snapshot";
    public static final String CDS_EXPLICIT_NODE_TYPE = "ExplicitNodeType";
    
    /** The system property key whose value is the full path to the 
     * service home directory for the service. */
    public static final String SP_ORACLE_INSTANCE_HOME = "oracle.instance";
    
    /** The system property key whose value is the canonical installation path of the component. */
    public static final String SP_ORACLE_CANONICAL_PATH = "oracle.canonical.path";
    
    /** The system property key whose value is the process index for the process. */
    public static final String SP_ORACLE_PROCESS_INDEX = "oracle.process.index";
    
    /** The system property key whose value is the system component path of the process. */
    public static final String SP_ORACLE_COMPONENT_SYSTEMPATH = "oracle.component.systempath";

    /** The system property key whose value is the process UID. */
    public static final String SP_ORACLE_PROCESS_UID = "oracle.process.uid";

    /** The system property key whose value is the component type. */
    public static final String SP_ORACLE_COMPONENT_TYPE = "oracle.component.type";
    
    /*
     ** Process uid value used for a process that is not a managed system component.
     */
    public static final String NON_SYSTEM_COMPONENT_PROCESS_UID = "NON_SYSTEM_PROCESS_UID";
    
    /*
     ** Process index value used for a process that is not a managed system component.
     */
    public static final String NON_SYSTEM_COMPONENT_PROCESS_INDEX = "NON_SYSTEM_PROCESS_INDEX";  
    

    /** The system property key whose value is the component name of the process. */
    public static final String SP_ORACLE_COMPONENT_NAME = "oracle.component.name";

    /**
     * RDS configuration file name.
     */
    public static final String RDS_CONFIG_FILE = "rds.xml";

    /**
     * Topology configuraiton file name.  Stored in <instance>/config dir
     */
    public static final String TOPOLOGY_CONFIG_FILE = "topology.xml";

    /**
     * Instance configuration directory name.
     */
    public static final String CONFIG_DIR_NAME = "config"; 

    /**
     * RDS instance configuration file name.
     */
    public static final String RDS_INSTANCE_CONFIG_FILE = "instance-rds.xml";

    /** 
     * The start of the default port range.  This is also the minimum acceptable
     * machine port.
     */
    public static final int MACHINE_PORT_LOW = 3500;

    /** 
     * The end of the default port range.  This is also the maximum acceptable
     * machine port.
     */
    public static final int MACHINE_PORT_HIGH = 30999;

    /** The default instance port range size. */
    public static final int DEFAULT_INSTANCE_PORT_RANGE_SIZE = 1000;

    /** 
     * Special component name for retrieving contig for the rds proxy instead of
     * a particular component.
     */
    public static final String RDS_PROXY_COMPONENT_NAME = "/AS/RDS/PROXY";

    /** Prefix appended to all non-static RDS <id, port> properties. */
    public static final String RDS_GET_PORTS_ID_PROP_NAME_PREFIX = "Id.";

    /** Designator for a non-defined value. */
    public static final String RDS_NONVALUE = "eqaNonvalue";

    /**
     * This is the default for ports defined without a specified TYPE.
     */
    public static final String RDS_DEFAULT_PROTOCOL = "*";
    
    /**
     * This is the default protocol xml attribute.
     */
    public static final String RDS_DEFAULT_PROTOCOL_ATTRIBUTE = "protocol";

    /** The name of the message bundle file. */
    public static final String RDS_RESOURCE_BUNDLE_LOCATION = 
        RdsMessageBundle.class.getName();

    /**
     *  Port range and protocol tags.
     */
    public static final String RDS_LOW_RANGE = "low";
    /**
     * RDS_PROTOCOL has the same value, "protocol", as RDS_DEFAULT_PROTOCOL_ATTRIBUTE. Changing one
     * without the other makes them name different attributes.
     */
    public static final String RDS_HIGH_RANGE = "high";
    public static final String RDS_PROTOCOL = "protocol";

    /**
     *  Tags for sync notifications back to NCSClient s.
     */
    public static final String RDS_ADD_ENDPOINT_NOTIFY = "AddEndpointNotify";
    /**
     * Every notification value ends in "Notify", like the acker and IPMON tags below. This keeps
     * them distinct from the JMX operation names further down.
     */
    public static final String RDS_CHANGE_ENDPOINT_BY_PROPERTY_NOTIFY = "ChangeEndpointByPropertyNotify";
    public static final String RDS_CHANGE_ENDPOINT_BY_SERVICE_NOTIFY = "ChangeEndpointByServiceNotify";
    public static final String RDS_CHANGE_ENDPOINT_NOTIFY = "ChangeEndpointNotify";
    public static final String RDS_DELETE_ENDPOINT_NOTIFY = "DeleteEndpointNotify";
    public static final String RDS_STATE_CHANGE_ENDPOINT_NOTIFY = "StateChangeEndpointNotify";
    /**
     * Sync has four variants: instance, component, partial and complete. Cleanup has two: instance
     * and component.
     */
    public static final String RDS_INSTANCE_SYNC_NOTIFY = "InstanceSyncNotify";
    public static final String RDS_COMPONENT_SYNC_NOTIFY = "ComponentSyncNotify";
    public static final String RDS_INSTANCE_CLEANUP_NOTIFY = "InstanceCleanupNotify";
    public static final String RDS_COMPONENT_CLEANUP_NOTIFY = "ComponentCleanupNotify";
    public static final String RDS_AGENT_STARTUP_ACTION_NOTIFY = "AgentStartupActionNotify";
    public static final String RDS_AGENT_DELETED_ACTION_NOTIFY = "AgentDeletedActionNotify";
    public static final String RDS_PROCESS_EXITED_ACTION_NOTIFY = "ProcessExitedActionNotify";
    public static final String RDS_PARTIAL_SYNC_NOTIFY = "PartialSyncNotify";
    public static final String RDS_COMPLETE_SYNC_NOTIFY = "CompleteSyncNotify";

    /*
     * Acker notifications.
     */
    public static final String RDS_ACK_ACKER_NOTIFY = "AckAckerNotify";
    /**
     * The acker tags follow the same "Notify" suffix rule as the endpoint notifications above.
     */
    public static final String RDS_ADD_ACKER_NOTIFY = "AddAckerNotify";

    /*
     * The Ipmon state change NOTIFY event.
     */
    public static final String RDS_IPMON_STATE_CHANGE_NOTIFY = "IPMONStateChangeNotify";

    /**
     * Tag constants
     */
    public static final String WAIT_FOREVER = "WAIT_FOREVER";

    /**
     * Names for the getPortAvailability JMX parameters.
     */
    public static final String RDS_GET_PORT_AVAILABILITY_PROP_TOLERANCE =
        "Tolerance";

    /**
     * These three parameter names correspond to the port, ipAddress and tolerance fields carried
     * by RdsPortAvailableInfo.
     */
    public static final String RDS_GET_PORT_AVAILABILITY_PROP_PORT = "Port";

    public static final String  RDS_GET_PORT_AVAILABILITY_PROP_IPADDRESS =
        "IpAddress";

    /**
     * Constants for an IP that binds to any address/network interface.
     */
    public static final String INADDR_ANY = "0.0.0.0";

    /**
     * INADDR_ANY and INADDR_ANY_IPV4 hold the same IPv4 wildcard, so either can be used for an
     * IPv4 bind to all interfaces.
     */
    public static final String INADDR_ANY_IPV4 = "0.0.0.0";
        
    public static final String INADDR_ANY_IPV6 = "::";


    /* Prefix for RDS message ids. */
    public static final String RDS_MESSAGE_PREFIX = "MAS-";

    /* JMX Names */
    public static final String RDS_GET_COMPONENT_PROCESSES = "GetComponentProcesses";
    /**
     * The JMX operation names carry no "Notify" suffix. Among them, only RDS_MAINTENANCE has "RDS"
     * in its value.
     */
    public static final String RDS_GET_PORT_RANGE = "GetPortRange";
    public static final String RDS_ALLOCATE_PORT = "AllocatePort";
    public static final String RDS_SET_PORT_STATE = "SetPortState";
    public static final String RDS_RELEASE_PORT = "ReleasePort";
    public static final String RDS_GET_PORT_REQUEST = "GetPortRequest";
    public static final String RDS_GET_PORT_AVAILABILITY_REQUEST = "GetPortAvailabilityRequest";
    public static final String RDS_VERIFY_SERVICE_DESCRIPTION = "VerifyServiceDescription";
    /**
     * "AckSetState" is an operation name. It is separate from the "AckAckerNotify" notification
     * tag.
     */
    public static final String RDS_ACK_SET_STATE = "AckSetState";
    public static final String RDS_CHANGE_PORT_PROPERTY = "ChangePortProperty";
    public static final String RDS_CHANGE_PORT_SERVICE = "ChangePortService";
    public static final String RDS_UPDATE_IPMON_STATE = "UpdateIPMONState";
    public static final String RDS_NCS_CLIENT_SYNC = "NCSClientSync";
    public static final String RDS_GET_ROUTING_RELATIONSHIP = "GetRoutingRelationship";
    public static final String RDS_GET_PORT_IDS = "GetPortIds";
    public static final String RDS_MAINTENANCE = "RDSMaintenance";
    
    /**
     * These two names cover certificate revocation list data: one for the type directory and one
     * for the name directory.
     */
    public static final String CRL_TYPE_DIR = "CRLNode";
    public static final String CRL_NAME_DIR = "crl";
}
