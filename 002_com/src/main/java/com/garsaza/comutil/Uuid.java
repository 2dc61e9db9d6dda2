package com.garsaza.comutil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.StringTokenizer;

/**
  *     The Uuid class is used for uniquely identifying a node within
  * a set of nodes.  It is implemented as a sequence number, plus
  * timestamp, plus IP address plus port.
  *
  *		    Note:  This class uses a NodeAddr object
  *		for holding the address and port.
  */

public class Uuid implements Util, Serializable, Externalizable
{
	//  Implements:  Util

	/**
	  * Fully qualified class name used for
	  * application log messages
	  */

	private static final String classname   = Uuid.class.getName();

	/**
	  * Format for uuid_str
	  */

	private static final String UUIDFMT =
		"iiiiiiii-ssss-pppp-tttttttttttttttt";

	/**
	 *	Serial version UID for versioning
	 */
	  static final long serialVersionUID = -1445953793889119569L;

	/**
	  * Server socket holding the port number used in the base UUID.
	  */

	static ServerSocket	server	= null;

	/**
	  * IP address (iaddr) of the base UUID and port of the
	  * server socket.
	  */

	static NodeAddr       baseaddr = null;

	/**
	  * Time of the base UUID.
	  */

	static long	basetime = 0L;

	/**
	  * Sequence of the base UUID in the base time period.
	  */

	static int	baseseq	= 0;

	/**
	  * IP address (iaddr) and port the uuid for this object.
	  */

	NodeAddr	addr	= null;

	/**
	  * Timestamp of the uuid for this object.
	  */

	long		time	= 0L;

	/**
	  * Sequence of the uuid for this object in the timestamp.
	  */

	int		seq		= 0;

	/*
	 * Null values of the Uuid in string and byte array form.
	 */
	public final static String NULL_UUID_STRING =
		"00000000-0000-0000-0000000000000000";

	public static final byte[] NULL_UUID_BYTEARRAY
		= new byte[ 16 ]; // zero filled

	/**
      * Class constructor
      */

	public Uuid()
	{
	}

	/**
 	 * Construct the Uuid from the byte array representation
 	 *
	 * @param pUuid 4 byte IP, 2 byte seq, 2 byte port, 8 byte time
 	 * @exception UtilException
 	 */
	public Uuid( byte[] pUuid )
		throws UtilException
	{
		try {
			// fromByteArray absorbs address failures itself, so exceptions here come from a null
			// or short array.
			fromByteArray( pUuid );
		} catch ( Exception e ) {
			UtilException.rethrow( "InvalidUuidFormat",
					new Object[]{ classname, "Uuid", pUuid, UUIDFMT } );
		}
	}

	/**
	  * Class constructor
 	  *
	  * @param pUuid IP-seq-port-time string
	  *
	  * @exception UtilException
	  */

	public Uuid( String pUuid )
		throws UtilException
	{
		//
		//  Decode the uuid string
		//

		try {
			StringTokenizer	parser	= new StringTokenizer(pUuid,"-");
			// A fifth token overflows this array, and the catch below rejects it as
			// InvalidUuidFormat.
			String[]	tokens	= new String[4];

			int	t	= 0;

			for ( t = 0; parser.hasMoreTokens(); t++) {
				tokens[t] = parser.nextToken();
			}

			// The UtilException thrown here is caught by the catch below, which throws a new one
			// with the same arguments.
			if ( t < 4 )
				UtilException.rethrow( "InvalidUuidFormat",
					new Object[]{ classname, "Uuid", pUuid, UUIDFMT } );

				String netaddr = new String();
				String byte_str = null;

				for ( int i = 0; i < 8; i += 2 ) {
					byte_str = tokens[0].substring( i, i + 2 );
					netaddr += ( i == 0 ? "" : "." )
						+  Integer.valueOf( byte_str, 16 );
				}

			int port = Integer.valueOf(tokens[2],16).intValue();
			addr = new NodeAddr(InetAddress.getByName(netaddr),port);
			seq = Integer.valueOf( tokens[1], 16 ).intValue();
			time = Long.valueOf( tokens[3], 16 ).longValue();
		} catch ( Exception e ) {
			UtilException.rethrow( "InvalidUuidFormat",
				new Object[]{ classname, "Uuid", pUuid, UUIDFMT } );
		}
	}

	/**
 	  * Finalizer
 	  */

	protected void finalize()
		throws Throwable
	{
		// The shared socket and base state belong to the class, so they are left for destroy.
		super.finalize();
	}

	/**
	  * Generates a new unique id into this object.
	  */

	public synchronized void uuidGen()
	{
		synchronized ( Uuid.class ) {
		if ( baseaddr == null ) {
			init();
		}

		//
		//  Copy base values
		//

		addr = baseaddr;
		time = System.currentTimeMillis();
		// baseseq keeps counting while seq wraps to 16 bits. For example, baseseq 65535 becomes
		// 65536, giving seq 0.
		seq = ++baseseq%65536;

		// Once baseseq passes 65535, an id in the same millisecond as basetime waits for the clock
		// to move. The sequence then restarts at 0.
		if ((time == basetime) && (seq < baseseq)) {
			while ( time == basetime )
			{
				try {
					Thread.sleep( 1 );
					// Spins in 1 ms sleeps until currentTimeMillis changes; interruptions are
					// ignored.
					basetime = System.currentTimeMillis();
				}
				catch ( Exception e )
				{
				}
			}
			time = basetime;
			baseseq = 0;
			seq = 0;
			return;
		}

		if ( time != basetime ) {
			basetime = time;
		}
		}
	}

	/**
	  * Initialize the base time and address and needed resources.
	  */

	private static void init()
	{
		try {
			// Port 0 lets the system pick a free port. Keeping the socket open keeps that port
			// reserved while ids use it.
			server = new ServerSocket( 0 );
			baseaddr = new NodeAddr(
				InetAddress.getLocalHost(), server.getLocalPort() );
			// If anything fails, baseaddr stays null, so ids carry a null address and the next
			// uuidGen retries init.
			basetime = System.currentTimeMillis();
			baseseq = 0;
		}
		catch ( Exception e )
		{
			if ( server != null ) {
				try {
					server.close();
				}
				catch ( Exception ce ) {
				}
				server = null;
			}
		}
	}

	/**
	  * Shuddown the uuid class.  This should be called when
	  * all other objects have been shutdown.
	  */

	public static synchronized void destroy()
	{
		if ( server != null ) {
			try {
				server.close();
			}
			catch ( Exception e ) {
			}
		}

		// Clearing baseaddr makes the next uuidGen run init again with a new socket.
		server	=	null;
		baseaddr	=	null;
		basetime	=	0L;
		baseseq		=	0;
	}

	/**
	    * Overrides Object.hashCode() so that unique id's offer an acceptable
	    * key to have in Hashtables.
	    */
	public int hashCode()
	{
		//
		// Hashcode is made of seq number, time, and address
		//
		int hash = 0;

		//
		// Place bit-reversed seq number in the upper half
		//
		for(int i = 0;i < 16;i++)
		{
			// Bit i of seq goes to bit 15-i, so after the shift below seq 1 gives 0x80000000.
			hash = (hash << 1) + ((seq >> i)%2 == 0 ? 0 : 1);
		}
		hash<<=16;

		//
		// Place port number next
		//
		if(addr!=null)
		{
			hash = hash + addr.getPort();
			hash ^= addr.getInetAddress().hashCode();
		}
		//
		// Add time to it to prevent collisions
		//
		int t1 = (int)time;
		int t2 = (int)(time >>> 32);
		// Inverts the high word of time before folding it into the low word.
		t2 = t2^0xFFFFFFFF;
		t2=t2^t1;
		hash ^= t2;

		return(hash);
	}

	/**
	  * Set the base node address.
	  */

	public static synchronized void setAddress( NodeAddr pAddr )
	{
		if ( server != null ) {
			try {
				server.close();
			}
			catch ( Exception e ) {
			}
		}
		server	= null;
		// Replaces the generated address; the sequence restarts at 0 from the current time.
		baseaddr	= pAddr;
		basetime	= System.currentTimeMillis();
		baseseq		= 0;
	}

	/**
	  * Get the base node address.
	  */

	public static synchronized NodeAddr getAddress( )
	{
		return baseaddr;
	}

	/**
	  * Converts a long into a hex string.  If the lValue converts
	  * to a hex string shorter than iLength, leading zeros are added.
	  */

	private String toHex( long lValue, int iLength )
	{
		// For example, toHex(0x1f, 4) gives "001f". Longer values are not truncated.
		StringBuffer string = new StringBuffer();
		string.append( Long.toHexString( lValue ) );

		for ( int i = string.length(); i < iLength; i++ ) {
			string.insert( 0, '0' );
		}

		return string.toString();
	}

	/**
	  * Writes the Uuid.
	  *
	  * @exception  java.io.IOException	Thrown by I/O methods
	  */

	public void writeExternal(
		ObjectOutput	pStream )
		throws java.io.IOException
	{
		// A placeholder address is written so that readExternal always has one to read.
		if ( addr == null ) {
			addr = new NodeAddr();
		}
		addr.writeExternal( pStream );
		pStream.writeShort( seq );
		pStream.writeLong( time );
	}

	/**
	  * Reads the Uuid.
	  *
	  * @exception	java.io.IOException	Thrown by I/O methods
	  * @exception	ClassNotFoundException	Thrown on class load
	  *					failures
	  */

	public void readExternal(
		ObjectInput	pStream )
		throws java.io.IOException, java.lang.ClassNotFoundException
	{
		if ( addr == null ) {
			addr = new NodeAddr();
		}
		addr.readExternal( pStream );
		// readUnsignedShort keeps a seq above 32767 positive.
		seq = pStream.readUnsignedShort();
		time = pStream.readLong();
	}

	/**
	  * Writes the Uuid.
	  *
	  * @exception  java.io.IOException	Thrown by I/O methods
	  */

	private void writeObject(
		ObjectOutputStream	pStream )
		throws java.io.IOException
	{
		writeExternal( pStream );
	}

	/**
	  * Reads the Uuid.
	  *
	  * @exception	java.io.IOException	Thrown by I/O methods
	  * @exception	ClassNotFoundException	Thrown on class load
	  *					failures
	  */

	private void readObject(
		ObjectInputStream	pStream )
		throws java.io.IOException, java.lang.ClassNotFoundException
	{
		readExternal( pStream );
	}

	/**
	  * Converts the Uuid into an array of bytes.
	  *
	  * @return <code>byte []</code> representing this Uuid object.
	  */

	public byte[]
	toByteArray()
	{

		// The layout is 4 IP bytes, 2 seq bytes, 2 port bytes and 8 time bytes, all big-endian.
		byte[] bytes = new byte[16];

		byte[] saddr = addr == null ?
			new byte[4]
			: addr.getInetAddress().getAddress();
		int sport = addr == null ? 0 : addr.getPort();

		for(int i = 0;i < 4;i++)
			bytes[i] = saddr[i];
		// For example, seq 0x1234 gives bytes 0x12 and 0x34.
		bytes[4] = (byte)(seq/256);
		bytes[5] = (byte)(seq%256);
		bytes[6] = (byte)(sport/256);
		bytes[7] = (byte)(sport%256);
		for(int i = 0;i < 8;i++)
			bytes[i+8] = (byte)( (time >>> ((7-i)*8))%256 );
		return bytes;
	}

	private int toInt( byte iByte )
	{
		int b = iByte;
		// Maps a signed byte to 0..255, for example -1 becomes 255.
		int r = b<0? 256+b:b;
		return r;
	}

	/**
	 * Sets this uuid from a byte array.
     *
	 * @param pBytes <code>byte []</code> of the serialized Uuid.
	 */

	public void
	fromByteArray( byte[] pBytes )
	{
		// At least 16 bytes are required; a shorter array throws ArrayIndexOutOfBoundsException
		// before the try.
		String saddr = new StringBuilder(
			String.valueOf( toInt(pBytes[0]) )
			).append(".").append( toInt(pBytes[1]) ).append(".").append(
			toInt(pBytes[2])).append( "." ).append(
			toInt(pBytes[3])).toString();
		int sport = (toInt(pBytes[6])<<8)+toInt(pBytes[7]);
		try {
			addr = new NodeAddr( InetAddress.getByName( saddr ), sport );
			seq = (toInt(pBytes[4])<<8)+toInt(pBytes[5]);
			time = 0L;
			for(int i = 0;i < 8;i++) {
				time <<= 8;
				time += toInt(pBytes[8+i]);
			}
		}
		catch ( Exception e ) {
			// An unresolvable address resets every field instead of throwing.
			addr = null;
			seq = 0;
			time = 0L;
		}
	}

	/**
	  * Converts a uuid into a valid filename by replacing
	  * '-' chars with '_' chars.
	  *
	  * @return  The filename
	  */

	public String toFileName()
	{
			// fromFileName turns this back into text that the String constructor accepts.
			return toString().replace( '-', '_' );
	}

	/**
	  * Converts a filename into a valid uuid string by replacing
	  * '_' chars with '-' chars.
	  *
	  * @return  The uuid string.
	  */

	public String fromFileName( String pFilename )
	{
			return pFilename.replace( '_', '-' );
	}

	/**
	  * Converts the uuid into a string of the form
	  * <code>xxxxxxxx-yyyy-zzzz-wwwwwwwwwwwwwwww</code> where
	  * <code>xxxxxxxx</code> is the IP address as eight hex digits,
	  * <code>yyyy</code> is the sequence as four hex digits,
	  * <code>zzzz</code> is the port as four hex digits,
	  * <code>wwwwwwwwwwwwwwww</code> is the timestamp as 16
	  * hex digits.
	  *
	  * @return  The string.
	  */

	public String toString()
	{
		String	uuid		= new String();

		byte[]	saddr	= addr == null ?
					new byte[4] : addr.getInetAddress().getAddress();
		int 		iaddr	= 0;
		int		sport	= addr == null ? 0 : addr.getPort();

		iaddr += (toInt(saddr[0]) << 24);
		iaddr += (toInt(saddr[1]) << 16);
		iaddr += (toInt(saddr[2]) << 8);
		iaddr += (toInt(saddr[3]) << 0);

		uuid = new StringBuilder( toHex( iaddr & 0xFFFFFFFFL, 8 ) ).append( "-"
			).append( toHex( seq, 4 ) ).append(
			"-" ).append( toHex( sport, 4 ) ).append( "-"
			).append( toHex( time, 16 ) ).toString();

		return uuid;
	}

	/**
	  * Equivalence function
	  *
	  * @return  true if equivalent
	  */

	public boolean equals( Object obj )
	{
		if ( obj == null
			|| obj instanceof Uuid == false )
			return false;
		Uuid u = (Uuid)obj;
		// Two null addresses count as equal. hashCode uses the same three fields.
		if ( ( addr == null ? u.addr == null : addr.equals( u.addr ) )
			&& time == u.time
			&& seq == u.seq ) {
			return true;
		} else {
			return false;
		}
	}

}
