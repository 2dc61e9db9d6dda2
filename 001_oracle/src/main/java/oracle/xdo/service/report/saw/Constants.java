package oracle.xdo.service.report.saw;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder of constants only; the private constructor keeps it from being instantiated.
 */
public class Constants {
    private Constants() {}

    /**
     * Mode of SOAP 
     */
    public static enum Soap {Mode};
    
    /**
     * Constants for getting configuration parameters from the BI EE configuration
     */
    public static enum BieeConfigParam {
        /** Constant for load balancing configuration */
        LoadBalanceConfigurationProviderFactory("loadbalance.configurationproviderfactory"),

        /** Constant for load balancing notification */
        LoadBalanceEnableNotifications("loadbalance.enablenotifications"),

        /** BI Presentation SAW Server Host information */
        BipsSAWServerHost("oracle.bi.presentation.SAWServer.Host"),
        
        /** BI Analytics SAW Server Host information : For backward compatibility */
        AnalyticsHost("com.garbeno.analytics.web.SAWServer.Host"),
        
        /** BI Presentation SAWServer Host information */
        BipssawserverHost("oracle.bi.presentation.sawserver.Host"),
        
        /** BI Presentation SAW Server port information */
        BipsSAWServeerPort("oracle.bi.presentation.SAWServer.Port"),
        
        /** BI Analytics SAW Server port information : For backward compatibility */
        AnalyticsPort("com.garbeno.analytics.web.SAWServer.Port"),
        
        /** BI Presentation SAWServer port information */
        BipssawserverPort("oracle.bi.presentation.sawserver.Port"),
        
        /** BI Presentation connection pool min connections */
        BipsMinConnections("oracle.bi.presentation.sawconnect.ConnectionPool.MinConnections"),
        
        /** BI Analytics connection pool min connections : For backward compatibility */
        AnalyticsMinConnections("com.garbeno.analytics.web.sawconnect.ConnectionPool.MinConnections"),
        
        /** BI Presentation connection pool max connections */
        BipsMaxConnections("oracle.bi.presentation.sawconnect.ConnectionPool.MaxConnections"),
        
        /** BI Analytics connection pool max connections : For backward compatibility */
        AnalyticsMaxConnections("com.garbeno.analytics.web.sawconnect.ConnectionPool.MaxConnections"),
        
        /** BI Presentation connection idle time */
        BipsConnectionIdleTimeInSec("oracle.bi.presentation.sawconnect.ConnectionPool.ConnectionIdleTimeInSec"),
        
        /** BI Analytics connection idle time : For backward compatibility */
        AnalyticsConnectionIdleTimeInSec("com.garbeno.analytics.web.sawconnect.ConnectionPool.ConnectionIdleTimeInSec"),
        
        /** BI Presentation frequency at which the connection idle time enforcer process the idle connection */
        BipsIdleTimeEnforcerFreqInSec("oracle.bi.presentation.sawconnect.ConnectionPool.IdleTimeEnforcerFreqInSec"),    
        
        /** BI Analytics frequency at which the connection idle time enforcer process the idle connection : For backward compatibility */
        AnalyticsIdleTimeEnforcerFreqInSec("com.garbeno.analytics.web.sawconnect.ConnectionPool.IdleTimeEnforcerFreqInSec"),    

        /** BI Presentation frequency at which existing connections are pinged ('heartbeat') */
        BipsHeartbeatFreqInSec("oracle.bi.presentation.sawconnect.ConnectionPool.HeartbeatFreqInSec"),

        /** BI Analytics frequency at which existing connections are pinged ('heartbeat') : For backward compatibility */
        AnalyticsHeartbeatFreqInSec("com.garbeno.analytics.web.sawconnect.ConnectionPool.HeartbeatFreqInSec"),

        /** BI Presentation long heartbeat frequency */
        BipsLongHeartbeatFreqInSec("oracle.bi.presentation.sawconnect.ConnectionPool.LongHeartbeatFreqInSec"),

        /** BI Analytics long heartbeat frequency : For backward compatibility */
        AnalyticsLongHeartbeatFreqInSec("com.garbeno.analytics.web.sawconnect.ConnectionPool.LongHeartbeatFreqInSec"),

        /** BI Presentation heartbeat new socket */
        BipsUseNewSocketForHeartbeat("oracle.bi.presentation.sawconnect.ConnectionPool.UseNewSocketForHeartbeat"),
        
        /** BI Analytics heartbeat new socket : For backward compatibility */
        AnalyticsUseNewSocketForHeartbeat("com.garbeno.analytics.web.sawconnect.ConnectionPool.UseNewSocketForHeartbeat"),
        
        /** BI Presentation TCP nodelay */
        BipsTcpNoDelay("oracle.bi.presentation.sawconnect.ConnectionPool.TcpNoDelay"),
        
        /** BI Analytics TCP nodelay : For backward compatibility */
        AnalyticsTcpNoDelay("com.garbeno.analytics.web.sawconnect.ConnectionPool.TcpNoDelay"),
        
        /** BI Presentation uses SSL connection for backend */
        BiSecure("oracle.bi.Secure"),
        
        /** BI Analytics uses SSL connection for backend :For backward compatibility */
        AnalyticsSecure("com.garbeno.analytics.Secure"),
        
        Bipssawservers("oracle.bi.presentation.sawservers"),

        /** BI Presentation attachment in memory treshhold (Multipart parser treshhold limit for SOAP attachments) */
        BipsAttachmentinmemorytreshhold("oracle.bi.presentation.mutipartparser.attachmentinmemorytreshhold"),
        
        /** BI Analytics attachment in memory treshhold : For backward compatibility */
        AnalyticsAttachmentinmemorytreshhold("com.garbeno.analytics.web.mutipartparser.attachmentinmemorytreshhold"),

        /** BI Presentation URL */
        PresentationUrl ("oracle.bi.presentation.url"),
        
        /** Whether to use the SOAP TCP transport */
        UseSoapTcpTransport ("oracle.bi.presentation.usesoaptcptransport"),
        
        /**
         * the maximum number of sessions
         */
        MaxSessions ("oracle.bi.presentation.soap.bipssessionscache.MaxSessions"),
        
        /**
         * the maximum number of concurrent accesses on the same session
         */
        MaxConcurrentUsage ("oracle.bi.presentation.soap.bipssessionscache.MaxConcurrentUsage"),
        
        /**
         * the keep alive timeframe after the last session access
         */
        KeepAlive ("oracle.bi.presentation.soap.bipssessionscache.KeepAlive"),
        /**
         * This lone semicolon ends the constant list, so the last constant may keep its trailing
         * comma. New constants go above it.
         */
        ;
        
        
        /**
         * Reverse lookup from property key to constant. It is sized to the number of constants and
         * filled once in the static block below.
         */
        private static Map<String, BieeConfigParam> map = new HashMap<String, BieeConfigParam>(BieeConfigParam.values().length);
        
        /**
         * Exact, case-sensitive match, so keys that differ only in case resolve to different
         * constants. An unknown key returns null.
         */
        public static BieeConfigParam getParam(String key) {
            return map.get(key);
        }
        
        static {
            // Enum constructors cannot use this static map, so it is filled here, after every
            // constant has been created.
            for(BieeConfigParam param : BieeConfigParam.values()) {
                map.put(param.getPropertyKey(), param);
            }
        }
        
        private String propertyKey;
        
        /**
         * Keys must be unique. With a duplicate, the later constant would replace the earlier one
         * in the lookup map.
         */
        private BieeConfigParam(String key) {
            propertyKey = key;
        }
        
        public String getPropertyKey() {
            return propertyKey;
        }
    }
    
    /**
     * Constants for access control tokens
     */
    public static class AccessControlToken {
        /**
         * Each token is a single bit, so tokens combine. For example, READ_ITEM plus
         * TRAVERSE_DIRECTORY is 3.
         */
        public static final int READ_ITEM               = 1;
        public static final int TRAVERSE_DIRECTORY      = 2;
        public static final int CHANGE_ITEMS_CONTENT    = 4;
        public static final int DELETE_AN_ITEM          = 8;
        public static final int ASSIGN_PERMISSION_TO_OTHERS = 16;
        public static final int TAKE_OWNERSHIP          = 32;
        
        /**
         * The report tokens are bits 11 to 13; bits 6 to 10 have no constant here.
         */
        public static final int RUN_REPORT              = 2048;
        public static final int SCHEDULE_REPORT         = 4096;
        public static final int VIEW_REPORT             = 8192;
        
        /**
         * 65535 is 0xFFFF, all 16 low bits set, so it includes every token above, up to
         * VIEW_REPORT at 8192.
         */
        public static final int FULL_ACCESS = 65535;
        
        private AccessControlToken(){}
    }
    
    /**
     * Constants for access user type
     */
    public static class AccountType {
        // fetching type 
        public static final int FETCHING_USER = 0;
        /**
         * Each pattern variant is its plain code plus 3. For example, FETCHING_GROUP 1 corresponds
         * to FETCHING_GROUP_PATTERN 4.
         */
        public static final int FETCHING_GROUP = 1;
        public static final int FETCHING_USER_AND_GROUP = 2;
        public static final int FETCHING_USER_PATTERN = 3;
        public static final int FETCHING_GROUP_PATTERN = 4;
        public static final int FETCHING_USER_AND_GROUP_PATTERN = 5;
        
        // receiving/returning type 
        public static final int RECEIVING_USER = 0;
        /**
         * The receiving codes reuse 0 and 1 from the fetching codes. These are plain ints, so
         * nothing stops a fetching code from being passed where a receiving code is expected.
         */
        public static final int RECEIVING_GROUP = 1;
        public static final int RECEIVING_INVALID = 2;
        public static final int RECEIVING_OFFLINE = 3;
        
        private AccountType (){}
    }
}
