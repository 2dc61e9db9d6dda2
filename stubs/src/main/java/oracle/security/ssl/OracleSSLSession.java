/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.ssl;

import javax.net.ssl.SSLSession;

/** A session that tells the protocol version it negotiated. */
public interface OracleSSLSession extends SSLSession
{
  int getNegotiatedProtocolVersion();
}
