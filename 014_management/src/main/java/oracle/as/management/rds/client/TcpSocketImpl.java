/*
 * Wraps one TCP ServerSocket behind RdsSocket. The socket starts unbound and gets its address from
 * bind. The bound state, port and close all act on that single socket. getUDPSocket is refused.
 */
package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.SocketAddress;

class TcpSocketImpl implements RdsSocket
{
    /**
     * Created unbound; bind gives it its address.
     */
    ServerSocket socket;

    TcpSocketImpl() throws IOException
    {
        socket = new ServerSocket();
    }

    public void bind(SocketAddress sa) throws IOException
    {
        socket.bind(sa);
    }

    public boolean isBound()
    {
        // A ServerSocket still reports isBound as true after it is closed, so the closed check
        // stops a closed socket from counting as bound.
        return (socket.isBound() &&
                !socket.isClosed());
    }

    public ServerSocket getSocket()
    {
        return socket;
    }

    public DatagramSocket getUDPSocket()
    {
        // Always throws; use getSocket with this class.
        throw new IllegalArgumentException("not valid for TCP sockets, use getSocket()");
    }

    public void close() throws IOException
    {
        socket.close();
    }

    public int getLocalPort()
    {
        // Gives -1 until bind has succeeded.
        return socket.getLocalPort();
    }
}
