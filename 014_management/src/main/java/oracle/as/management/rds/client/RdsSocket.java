package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.SocketAddress;

/**
 * Wraps either a TCP server socket or a UDP socket. Only the getter that matches the socket kind
 * is usable; the UDP class throws from getSocket.
 */
interface RdsSocket {
    public void bind(SocketAddress sa) throws IOException;
    public boolean isBound();
    public ServerSocket getSocket();  // only valid for TCP Server Sockets
    public DatagramSocket getUDPSocket(); // only valid for UDP sockets
    public int getLocalPort();
    public void close() throws IOException;
}
