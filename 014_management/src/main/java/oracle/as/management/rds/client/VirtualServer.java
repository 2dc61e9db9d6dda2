/*
 * Exposes a virtual server's name, host name, protocol and port through getters only.
 */
package oracle.as.management.rds.client;

public interface VirtualServer
{
    public String getName();

    public String getHostName();

    public String getProtocol();

    public Integer getPort();
}
