package oracle.as.management.rds.remotequery;

import java.util.Map;

class ProxyRequest {

    public static final String PARM_GENERATION = "generation";
    public static final String PARM_PROXY_VERSION = "proxy-version";
    public static final String PARM_SYNC_ID = "sync-id";
    public static final String PARM_SERVICE_ADDRESS = "service-address";
    public static final String PARM_SERVICE_APPLICATION = "service-application";
    public static final String PARM_SA_GENERATION = "sa-generation";
    public static final String PARM_LOGLEVEL = "loglevel";
    public static final String PARM_HTTP_PROXY = "http-proxy";

    /*
     * To support request validation, the ProxyRequest instance tracks query request information. Requests are
     * received as URL query strings and are validated against the parameters this servlet understands.
     *
     * A first level of validation of a query request is for version compatibility. A request with a proxy-version
     * parameter indicates the version of the requesting client's code. The value of the parameter must be
     * compatible with the proxy servlet code. Otherwise, the request is rejected with a NONCOMPAT response.
     * A request with an unrecognized parameter is rejected with an INVALID reply.
     *
     * Otherwise the request is a request to retrieve the endpoint snapshot.
     */
    public static final int WHATEVER_GENERATION = -1;
    public static final int NO_GENERATION = 0;

    // NoResponse messages are sent to differentiate why a request was not processed successfully
    // Invalid syntax is returned if an unexpected query parameter was specified
    static enum RequestType { GET_ENDPOINT_SNAPSHOT, INVALID_QUERY_SYNTAX, WRONG_CDSPROXY_VERSION, UNSPECIFIED };

    RequestType requestType;
    private String message = null;
    String cdsproxySyncId;
    private int generation;
    String serviceAddressId;
    String serviceApplicationId;
    private int saGeneration;


    public ProxyRequest() {
        requestType = RequestType.UNSPECIFIED;
        cdsproxySyncId = null;
        generation = NO_GENERATION;
        serviceAddressId = null;
        saGeneration = NO_GENERATION;
    }


    String getCdsproxySyncId() {
        return cdsproxySyncId;
    }

    void setCdsproxySyncId(String syncId) {
        this.cdsproxySyncId = syncId;
    }

    int getGeneration() {
        return generation;
    }

    void setGeneration(int value) {
        generation = value;
    }

    String getServiceAddressId() {
        return serviceAddressId;
    }

    void setServiceAddressId(String serviceAddressId) {
        this.serviceAddressId = serviceAddressId;
    }

    String getServiceApplicationId() {
        return serviceApplicationId;
    }

    void setServiceApplicationId(String serviceApplicationId) {
        this.serviceApplicationId = serviceApplicationId;
    }

    int getSAGeneration() {
        return saGeneration;
    }

    void setSAGeneration(int saGeneration) {
        this.saGeneration = saGeneration;
    }

    RequestType getRequestType() {
        return requestType;
    }

    String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return String.format("%s (requestType=%s, message=%s)",
            this.getClass().getSimpleName(),
            getRequestType().name(), getMessage());
    }

    static void setLocalHttpProxyEnv(String hostPort) {
        if (hostPort == null || hostPort.length() == 0) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        } else {
            String[] strPieces = hostPort.split(":");
            if (strPieces.length != 2) {
                // only take "host:port" form
                throw new IllegalArgumentException(
                    "Invalid host-port setting. Should have format host:port (xxxxxx:nnnn)");
            } else {
                final String host = strPieces[0];
                final String portStr = strPieces[1];
                System.setProperty("http.proxyHost", host);
                System.setProperty("http.proxyPort", portStr);
            }
        }
    }

    void acceptParameters(Map<String, String[]> params) {
        boolean isAcceptable = true;

        // values of the recognized parameters; any other parameter makes the query invalid
        String reqVersion = null;
        String unknownParameter = null;
        String reqProxySyncId = null;
        String reqGeneration = null;
        String reqServiceAddressId = null;
        String reqServiceApplicationId = null;
        String reqSAGeneration = null;


        for (String name : params.keySet()) {
            String[] values = params.get(name);
            String value = null;
            if (values.length > 0) {
                value = values[0];
            }

            if (name.equals(PARM_GENERATION)) {
                reqGeneration = value;
            } else if (name.equals(PARM_PROXY_VERSION)) {
                reqVersion = value;
            } else if (name.equals(PARM_SYNC_ID)) {
                reqProxySyncId = value;
            } else if (name.equals(PARM_SERVICE_ADDRESS)) {
                reqServiceAddressId = value;
            } else if (name.equals(PARM_SERVICE_APPLICATION)) {
                reqServiceApplicationId = value;
            } else if (name.equalsIgnoreCase(PARM_SA_GENERATION)) {
                reqSAGeneration = value;
            } else if (name.equalsIgnoreCase(PARM_HTTP_PROXY)) {
                try {
                    setLocalHttpProxyEnv(value);
                } catch (IllegalArgumentException e) {
                    requestType = RequestType.INVALID_QUERY_SYNTAX;
                    setMessage(String.format(
                        "Query string rejected: Parameter '%s' assigned invalid value \"%s\"", name, value));
                    isAcceptable = false;
                }
            } else if (name.equals(PARM_LOGLEVEL)) {
                // silently allow this param (not subject to invalid syntax)
            } else {
                unknownParameter = name;
            }
        }


        if (isAcceptable && reqVersion != null) {
            // verify query parameters match those supported
            final String regex = "\\.";
            String[] reqVersions = reqVersion.split("\\.");
            if (reqVersions.length == 0 || !reqVersions[0].equals("5")) {
                requestType = RequestType.WRONG_CDSPROXY_VERSION;
                setMessage(String.format(
                    "Query string rejected: Requester's proxy verson %s not compatible with this proxy version %s",
                    reqVersion, "5.0"));
                isAcceptable = false;
            }
        }


        if (isAcceptable && unknownParameter != null) {
            requestType = RequestType.INVALID_QUERY_SYNTAX;
            setMessage(String.format(
                "Query string rejected: Unrecognized parameter '%s'", unknownParameter));
            isAcceptable = false;
        }


        if (isAcceptable) {
            requestType = RequestType.GET_ENDPOINT_SNAPSHOT;  // assume valid, may override below

            cdsproxySyncId = reqProxySyncId;

            generation = WHATEVER_GENERATION;  // "anything goes" value for generation
            saGeneration = WHATEVER_GENERATION;
            if (reqGeneration != null) {
                String parm = null;
                String parmValue = null;
                try {
                    parm = PARM_GENERATION;
                    parmValue = reqGeneration;
                    generation = Integer.parseInt(reqGeneration);
                    if (reqServiceAddressId != null && reqSAGeneration != null) {
                        parm = PARM_SA_GENERATION;
                        parmValue = reqSAGeneration;
                        saGeneration = Integer.parseInt(reqSAGeneration);
                    }
                } catch (NumberFormatException e) {
                    requestType = RequestType.INVALID_QUERY_SYNTAX;
                    setMessage(String.format(
                        "Query string rejected: Parameter '%s' assigned non-integer value \"%s\"",
                            parm, parmValue));
                    isAcceptable = false;
                }
            }

            serviceAddressId = reqServiceAddressId;
            serviceApplicationId = reqServiceApplicationId;
        }
    }

    // the currentSnapshot must be hermetic relative to requestSnapshot; i.e. neither changes while
    // the response is being generated based on the other.
    // This precondition can be assured by having these samplings managed outside this method.
    ProxyResponse generateResponse(QueryEndpointSnapshot currentSnapshot, String cdsproxySyncId) {
        ProxyResponse response = null;

        // The order of below checks must preserve expected behavior.
        if (requestType == RequestType.UNSPECIFIED) {
            response = new ProxyResponse(ProxyResponse.RESULT_NOCHANGE, "");
        } else if (requestType == RequestType.WRONG_CDSPROXY_VERSION) {
            response = new ProxyResponse(ProxyResponse.RESULT_NONCOMPATIBLE, getMessage());
        } else if (requestType == RequestType.GET_ENDPOINT_SNAPSHOT) {
            // a snapshot is sent if the requested generation differs from the current one
            // or the requester's sync id does not match

            boolean hasSnapshot = false;
            if (currentSnapshot != null) {
                if (getGeneration() != NO_GENERATION &&
                    getGeneration() != currentSnapshot.getGenerationNumber()) {
                    hasSnapshot = true;
                }
            }
            if (this.cdsproxySyncId != null && !this.cdsproxySyncId.equals(cdsproxySyncId)) {
                hasSnapshot = true;
            }

            if (!hasSnapshot) {
                response = new ProxyResponse(ProxyResponse.RESULT_NOCHANGE, "Generation is unchanged");
            } else {
                response = new ProxyResponse(ProxyResponse.RESULT_UPDATE, "Update provided");
                if (hasSnapshot) {
                    response.setQueryEndpointSnapshot(currentSnapshot);
                }
            }
            response.setCdsproxySyncId(cdsproxySyncId);
            response.calculateReply();

        } else if (requestType == RequestType.INVALID_QUERY_SYNTAX) {
            response = new ProxyResponse(ProxyResponse.RESULT_INVALIDQUERY, getMessage());
        } else {
            final String requestTypeName = (requestType == null) ? "null" : requestType.toString();
            final String msg = String.format("Unsupported RequestType %s encounterd", requestTypeName);
            throw new IllegalStateException(msg);   // shouldn't happen!
        }

        return response;
    }


    static boolean isValidResultCode(int resultCode) {
        return resultCode >= ProxyResponse.RESULT_NOCHANGE && resultCode < ProxyResponse.RESULT_VALUE_COUNT;
    }

}
