/*
 * Holds an internet address and port pair, built from an InetAddress, a host name or the local end
 * of a socket, and converts it to and from a fixed six-byte externalized form: four IPv4 address
 * bytes followed by a two-byte port. Both Java serialization hooks delegate to writeExternal and
 * readExternal, so both paths produce the same bytes. Equality compares address and port, the hash
 * uses the port alone, and a class-wide Hashtable remembers the text form of each address already
 * converted by getHostAddress.
 */
package com.garsaza.comutil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;

public class NodeAddr implements Util, Serializable, Externalizable {


/* Represents an IP address and port.
 * Hides details about how a NodeAddr represents an internet address.
 * Utilities provided: marshalling (export and import), support for the Hashtable
 * object id/value index.
 *
 */


   //********************************************************************************************
   //********************************************************************************************
   // CONSTRUCTORS
   //********************************************************************************************
   //********************************************************************************************

    public NodeAddr() { 

        // InetAddress.getByName(null) gives the loopback address; if the call fails, inetaddress
        // stays null.
        try { inetaddress = InetAddress.getByName(null); }
        catch (Exception e) {}
        port = 0;

    } // NodeAddr()



    public NodeAddr(InetAddress pInetAddress, int iPort) { init(pInetAddress,iPort); } // NodeAddr(InetAddress,int)



    /**
     * Takes the socket's local address and port, not those of the remote peer.
     */
    public NodeAddr(Socket pSocket) { init(pSocket.getLocalAddress(), pSocket.getLocalPort()); }



    public NodeAddr(String pName, int iPort) { init(pName,iPort); }



   //********************************************************************************************
   //********************************************************************************************
   // INITIALIZATION
   //********************************************************************************************
   //********************************************************************************************

   public void init(InetAddress pInetAddress, int iPort) { inetaddress = pInetAddress; port = iPort; }

   /**
    * If the name does not resolve, the exception is swallowed and neither field is set, so a new
    * NodeAddr built from such a name with port 80 keeps a null address and port 0.
    */
   public void init(String pName, int iPort) { try { init(InetAddress.getByName(pName) ,iPort ); } catch (Exception e) {} }

 
   //********************************************************************************************
   //********************************************************************************************
   // MARSHALLING
   //********************************************************************************************
   //********************************************************************************************

    // serializable structural description
    static final long serialVersionUID = 3043197788275009190L;

    /**
     * Both hooks reuse the externalized format, so bytes written through either path read back
     * through the other.
     */
    private void writeObject(ObjectOutputStream pStream) throws IOException { writeExternal(pStream); }

    private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException { readExternal(pStream); }

    public void writeExternal(ObjectOutput pStream) throws IOException {

        // Wire format: the raw address bytes, then a two-byte port. inetaddress must be non-null.
        // readExternal reads exactly four address bytes, so only IPv4 is written; other addresses
        // raise IOException. Only the port's low 16 bits are written: 65536 is written as 0.
        byte[] addr = inetaddress.getAddress();
        if (addr.length != 4) throw new IOException("only IPv4 addresses can be written: " + inetaddress);
        pStream.write(addr);
        // readExternal reads this back with readUnsignedShort, so any port from 0 to 65535
        // round-trips unchanged, e.g. 8080.
        pStream.writeShort(port);

    } // writeExternal()



    /**
     * Turns a signed byte into its unsigned value 0..255, e.g. -64 becomes 256 - 64 = 192 and 10
     * stays 10.
     */
    private int toInt(byte iByte) {

        int r;
        int b = (int)iByte;
        if (b < 0) r = 256 + b;
        else r = b;
        return r;

    } // toInt()



    public void readExternal(ObjectInput pStream) throws IOException, ClassNotFoundException {

        byte[] bytes = new byte[4];
        // Reads the four address bytes that writeExternal put first; the port follows them and
        // must be read after.
        pStream.read(bytes);

        String saddr = Integer.toString(toInt(bytes[0])) + "." +
                       Integer.toString(toInt(bytes[1])) + "." +
                       Integer.toString(toInt(bytes[2])) + "." +
                       Integer.toString(toInt(bytes[3]));

        // If parsing fails, inetaddress keeps its previous value.
        try { inetaddress = InetAddress.getByName(saddr); }
        catch (Exception e) {}
        port = pStream.readUnsignedShort();

    } // readExternal()



   //********************************************************************************************
   //********************************************************************************************
   // ACCESS
   //********************************************************************************************
   //********************************************************************************************

   public InetAddress getInetAddress() { return inetaddress; }

   public int getPort() { return port; }

 

   //********************************************************************************************
   //********************************************************************************************
   // UTILITIES
   //********************************************************************************************
   //********************************************************************************************

   public int hashCode() { return port; }

   /**
    * Returns the textual address, computed once per distinct InetAddress and then reused from the
    * shared cache; returns null when inetaddress is null.
    */
   public String getHostAddress() { 

        String addr = null;
        // The null check comes first because Hashtable rejects null keys with
        // NullPointerException.
        if (inetaddress != null && (addr = (String)cache.get(inetaddress)) == null) {
            addr = inetaddress.getHostAddress();
            cache.put(inetaddress,addr);
        }

        return addr; 

   } // getHostAddress()



   public boolean equals(Object pNodeAddr) {

        boolean status = false;
        // Consistent with hashCode because equal objects always share a port. If the ports match
        // and this object's inetaddress is null, inetaddress.equals throws NullPointerException; a
        // null address on the other side just gives false.
        if (pNodeAddr instanceof NodeAddr &&
            port == ((NodeAddr)pNodeAddr).port &&
            inetaddress.equals(((NodeAddr)pNodeAddr).inetaddress)) status = true;

        return status;

   } // equals()



   //********************************************************************************************
   //********************************************************************************************
   // DEBUG AND SUPPORT 
   //********************************************************************************************
   //********************************************************************************************

   public String toString() {
           
        Debug debug = new Debug(this, classname);

        debug.append("inetaddress=" + (inetaddress == null ? "null" : inetaddress.toString()));
        debug.append(", port=" + port);

        return debug.toString();

   } // toString()



   //********************************************************************************************
   //********************************************************************************************
   // INSTANCE MEMBERS
   //********************************************************************************************
   //********************************************************************************************

    // globals
    private static final String classname = NodeAddr.class.getName();
    /**
     * Shared by every instance and thread; Hashtable synchronizes each call, and entries are never
     * removed, so the table grows with each distinct address passed through getHostAddress.
     */
    private static Hashtable cache = new Hashtable(); 

    // inetaddress and port
    private InetAddress inetaddress;
    private int port;


} // NodeAddr
