package oracle.as.management.rds.remotequery;

/** Centralize all the magic names, regular expressions and masks. */
public class EqaConstants
{
    /**
     * Defines a Java System Property which may be used to define a regular
     * expression to filter SA strings. If SA strings do match this expression,
     * then the remote query implementation has the address returned by the RDS
     * server changed, to be the host from which the RDS service request was
     * serviced. If the regex does not provide a capture, then the whole string
     * is replaced. If more than one capture is provided, they are concatenated
     * to form the new host name. Two strings must be provided. If the first
     * matches then a substitution is made for the second.
     * 
     * @deprecated class members are deprecated by the EQA implementation.
     */
    @Deprecated
    public static final String FAKE_SA_REGEX_SYSPROP = "eqa.fakeSA.regex";

    /**
     * Defines a Java System Property which may be used to establish a URL
     * connection timeout in milliseconds during remote query. This is the
     * duration allowed the RDS server to respond to the connection attempt. The
     * value must be a non-negative integer. Zero indicates a default timeout
     * should be used. The absence of the property indicates that no timeout
     * should be specified.
     * 
     * @see oracle.as.management.rds.client.RetryRegimeClause
     * @deprecated properties are deprecated by the EQA implementation
     */
    @Deprecated
    public static final String URL_CONNECT_TIMEOUT_SYSPROP = "eqa.urlConnect.timeout";

    /**
     * Defines a System property that may be used to establish optional server
     * failover behaviour. If the service address is inaccessible, this property
     * specifies whether failover to an alternate RDS server address should be
     * sought.
     * 
     * @deprecated properties are deprecated by the EQA implementation
     */
    @Deprecated
    public static final String SA_FAILOVER_SYSPROP = "eqa.sa.failover";

    /**
     * The name of the Java System Property that specifies the host name of the
     * proxy which is to be requested to forward HTTP connections. See
     * <a href="http://docs.oracle.com/javase/6/docs/technotes/guides/net/proxies.html">
     * Java SE Proxy Usage Overview</a>.
     */
    static final String SYSPROP_HTTP_PROXY_HOST = "http.proxyHost";

    /** The name of the Java System Property that specifies the port of the
     * proxy which is to be requested to forward HTTP connections. See
     * <a href="http://docs.oracle.com/javase/6/docs/technotes/guides/net/proxies.html">
     * Java SE Proxy Usage Overview</a>.
     */
    static final String SYSPROP_HTTP_PROXY_PORT = "http.proxyPort";

}
