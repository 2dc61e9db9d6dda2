/*
 * Maps message codes to English message and action texts and fills numbered placeholders in them.
 * The code-text pairs sit in a static table, and the first getMessage call copies them into a
 * shared map that every later lookup reads. The parameterized getMessage forms fetch the raw text
 * by code, then replace {0}, {1} and so on with the string form of each argument, writing null for
 * null arguments. A code missing from the table comes back unchanged as its own text.
 */
package oracle.as.management.rds.remotequery;

import java.util.HashMap;
import java.util.regex.Matcher;

class EqaMessageBundle {

    /**
     * Each code constant below is a literal that already starts with this text; no method shown
     * here reads this constant.
     */
    public static final String RDS_MESSAGE_PREFIX = "MAS-";
    public static final String CONTACT_SUPPORT_ACTION = "Contact Oracle Support Services.";
    /**
     * Appending this to a message code forms the key of that code's action text, so MAS-6110
     * becomes MAS-6110-ACTION, whose table text is CONTACT_SUPPORT_ACTION.
     */
    public static final String ACTION_SUFFIX = "-ACTION";
	// EQA-related messages
	public static final String EQA_CONNECTION_OPEN = "MAS-6100";	// session start
	public static final String EQA_CONNECTION_CLOSE = "MAS-6101";	// session stop
	public static final String EQA_CDSPROXY_STARTED = "MAS-6102";	// ready for requests
	public static final String EQA_CDSPROXY_STOPPED = "MAS-6103";	// no longer accepting requests
	public static final String EQA_INTERNAL_ERROR = "MAS-6110";
	public static final String EQA_MALFORMED_URL_ERROR = "MAS-6111";
	public static final String EQA_NON_INTERNAL_LIB_ERROR = "MAS-6112";
    public static final String EQA_INITIAL_COMM_FAILURE = "MAS-6113";
    public static final String EQA_ESTABLISHED_COMM_FAILURE = "MAS-6114";
    public static final String EQA_PROXY_INTERNAL_ERROR = "MAS-6115";
    public static final String EQA_PROXY_VERSION_ERROR = "MAS-6116";
    public static final String EQA_CDSPROXY_INITIALIZE_FAILURE = "MAS-6117"; // proxy cannot start

    // ServiceAddress lookup messages
    public static final String SA_CONFIG_DIRS_OK = "MAS-6180";	// both configDir and compDir are set
    public static final String SA_ALREADY_EXISTS = "MAS-6181";
    public static final String SA_SUCCESSFULLY_LOADED = "MAS-6182";
    public static final String SA_TOPO_FILE_FOUND = "MAS-6183";
    public static final String SA_CONFIG_PARSING_OK = "MAS-6185";
    public static final String SA_ROUTING_CONFIGURED = "MAS-6186";
    public static final String SA_PROVIDER_NOT_A_GROUP = "MAS-6187";
    public static final String SA_CONFIG_SUMMARY = "MAS-6188";

    /**
     * Each row is {code, text}, and getMessage copies the rows into msgMap in order, so a code
     * listed twice would keep its later text. The array forms of getMessage fill each {n} marker
     * from parameters[n]; the single-value forms fill only {0}.
     */
    static final String[][] contents = {
        {SA_CONFIG_DIRS_OK, "SA Lookup Config directories are set, configDir: {0}, compDir: {1}"},
        {SA_ALREADY_EXISTS, "ServiceAddress is already in SA table: {0}"},
        {SA_SUCCESSFULLY_LOADED, "ServiceAddress was successfully stored in table: {0}"},
        {SA_TOPO_FILE_FOUND, "ServiceAddress Topology file to load: {0}"},
        {SA_CONFIG_PARSING_OK, "ServiceAddress Topology file parsed successfully"},
        {SA_ROUTING_CONFIGURED, "SARoutingRelationship is configured for this SA, RR's dpsId: {0}"},
        {SA_PROVIDER_NOT_A_GROUP, "ServiceAddress provider is not a Group: {0}"},
        {SA_CONFIG_SUMMARY, "SAConfiguration: lbAlgorithm: {0}, localAffinity: {1}"},
        {EQA_CONNECTION_OPEN, "EQA connection established: type {0}, target {1}"},
        {EQA_CONNECTION_CLOSE, "EQA connection released: type {0}, target {1}"},
        {EQA_CDSPROXY_STARTED, "Proxy Service is initialized"},
        {EQA_CDSPROXY_STOPPED, "Proxy Service is shut down"},
        {EQA_INTERNAL_ERROR, "Internal system error"},
        {EQA_INTERNAL_ERROR+ACTION_SUFFIX, CONTACT_SUPPORT_ACTION},
        // deployment and/or configuration problem message
        {EQA_MALFORMED_URL_ERROR, "Illegal syntax in URL connection string: url {0}"},
        {EQA_MALFORMED_URL_ERROR+ACTION_SUFFIX, "Problem in connection string must be corrected."},
        // deployment and/or configuration problem message
        {EQA_NON_INTERNAL_LIB_ERROR, "Internal-EQA routing is not supported in the current EQA library."},
        {EQA_NON_INTERNAL_LIB_ERROR+ACTION_SUFFIX, "Verify that External-only EQA library {0} is not loaded before complete EQA library {1}; or switch to External-EQA routing."},
        // deployment and/or configuration problem message
        {EQA_INITIAL_COMM_FAILURE, "Initial attempt to communicate with CDSProxy failed"},
        {EQA_INITIAL_COMM_FAILURE+ACTION_SUFFIX,
            "Verify that the CDSProxy servlet is deployed on an accessible OC4J and that URL {0} is accessible by this process."},
        // abnormal remote communications problem message
        {EQA_ESTABLISHED_COMM_FAILURE, "Attempt to communicate with CDSProxy failed"},
        {EQA_ESTABLISHED_COMM_FAILURE+ACTION_SUFFIX, CONTACT_SUPPORT_ACTION},
        // abnormal internal proxy error message
        {EQA_PROXY_INTERNAL_ERROR, "Internal error reported by CDSProxy"},
        {EQA_PROXY_INTERNAL_ERROR+ACTION_SUFFIX, "Consult CDSProxy servlet log for failure cause."},
        // proxy version error
        {EQA_PROXY_VERSION_ERROR, "A version incompatability was reported by the CDSProxy servlet."},
        {EQA_PROXY_VERSION_ERROR+ACTION_SUFFIX, "Contact Oracle Support Services. and provide CDSProxy servlet logs "
        		+ "to determine needed upgrade path."},
        {EQA_CDSPROXY_INITIALIZE_FAILURE, "This Proxy Service cannot initialize"},
        {EQA_CDSPROXY_INITIALIZE_FAILURE+ACTION_SUFFIX, CONTACT_SUPPORT_ACTION},
	};

	/**
	 * Built once, on first use, from contents and not changed afterwards; null means it has not
	 * been built yet.
	 */
	protected static volatile HashMap<String, String> msgMap = null;

	/**
	 * A String argument selects this overload at compile time and any other type selects the
	 * Object form below; both turn null into the text null, so replaceAll never gets a null
	 * replacement.
	 */
	protected static String sayString(String arg) {
	    return arg == null ? "null" : arg;
	}

    protected static String sayString(Object arg) {
        return arg == null ? "null" : arg.toString();
    }

	/**
	 * Returns the raw text for a code, or the code itself when the table has no such key, so
	 * MAS-9999 returns MAS-9999; the result is null only when errorCode is null.
	 */
	public static String getMessage(String errorCode) {
	    // Two threads making the first call at once may each build a map; each map is filled
	    // before the volatile write, so a reader sees either null or a complete map.
	    if (msgMap == null) {
	        HashMap<String, String> map = new HashMap<String, String>(contents.length);
	        for (String[] messagePair : contents) {
	            // Reading messagePair[1] on a one-entry row would throw
	            // ArrayIndexOutOfBoundsException, so such a row never reaches the map.
	            if (messagePair.length < 2) {
	                continue;   // skip over problem entries
	            }
	            String msgCode = messagePair[0];
	            String msgText = messagePair[1];
	            map.put(msgCode, msgText);
	        }
	        msgMap = map;
	    }
        String message = msgMap.get(errorCode);
        if (message == null) {
            message = errorCode;
        }
		return message;
	}

    // These forms are convenience methods that simply indicate intent when exactly one
    // parameter is provided. Overloading variable argument list methods like getMessage
    // can introduce ambigitities that convenience methods can resolve.
    public static String getMessage(String key, String parameter) {
        String msg = getMessage(key);
        if (msg != null) {
            // quoteReplacement makes replaceAll treat $ and backslash in the value as plain
            // characters rather than group references; key MAS-6183 with value a$b yields
            // ServiceAddress Topology file to load: a$b.
            msg = msg.replaceAll("\\{0\\}", Matcher.quoteReplacement(sayString(parameter)));
        }
        return msg;
    }

    public static String getMessage(String key, Object objParameter) {
        String msg = getMessage(key);
        if (msg != null) {
            msg = msg.replaceAll("\\{0\\}", Matcher.quoteReplacement(sayString(objParameter)));
        }
        return msg;
    }

    // Multiple parameter forms
    public static String getMessage(String key, String[] parameters) {
        String msg = getMessage(key);
        // A null or empty array returns the raw text with its placeholders left in place.
        if (msg != null && parameters != null && parameters.length > 0) {
            for (int i=0; i < parameters.length; ++i) {
                String parameter = sayString(parameters[i]);
                // Placeholders are filled in index order, and a marker whose index is past the
                // array end stays as is; MAS-6100 with {HTTP, host1} gives EQA connection
                // established: type HTTP, target host1.
                msg = msg.replaceAll("\\{" + i +"\\}", Matcher.quoteReplacement(parameter));
            }
        }
        return msg;
    }

    public static String getMessage(String key, Object[] parameters) {
        String msg = getMessage(key);
        if (msg != null && parameters != null && parameters.length > 0) {
            for (int i=0; i < parameters.length; ++i) {
                Object parameterObj = parameters[i];
                String parameter = sayString(parameterObj);
                msg = msg.replaceAll("\\{" + i +"\\}", Matcher.quoteReplacement(parameter));
            }
        }
        return msg;
    }
}
