/*
 * Wraps a DatagramSocket behind RdsSocket, creating it only when bind is called.
 */
package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.SocketAddress;

class UdpSocketImpl implements RdsSocket
{
    /**
     * Stays null until bind, so close and getLocalPort need bind first; isBound is false before
     * bind and after close.
     */
    DatagramSocket socket = null;

    public void bind(SocketAddress sa) throws IOException
    {
        socket = new DatagramSocket(sa);
    }
    
    public boolean isBound()
    {
        return (socket != null &&
                socket.isBound() &&
                !socket.isClosed());
    }

    public ServerSocket getSocket()
    {
        // A UDP socket has no server socket; callers must use getUDPSocket.
        throw new IllegalArgumentException("not valid for UDP sockets, use getUDPSocket()");
    }

    public DatagramSocket getUDPSocket()
    {
        return socket; 
    }

    public void close() throws IOException
    {
        socket.close();
    }

    public int getLocalPort()
    {
        return socket.getLocalPort();
    }
}
