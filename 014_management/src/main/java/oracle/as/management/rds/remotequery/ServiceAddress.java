package oracle.as.management.rds.remotequery;

/**
 * This class is really to manage the service address in a standard way
 * We want to have both a structured way to get the target endpoint info, and
 * a unique string with which to hook collections.
 *
 *
 * A serviceAddress consists of either:
 *   address:port
 *   name
 *
 */
class ServiceAddress
{

    //  These represent the FULL service address
    boolean     isNamed;          // single element means a named service address

    //  For named service addresses, we use the name alone. The other fields are nulled
 
    //  If these are for "real" service addresses then the following are true:
    //  host:port
    String      host;
    /**
     * For a named address, port is 0 and host is null.
     */
    int         port;
    /**
     * The name is null for a host:port address.
     */
    String         name;
    //  The id is basically just a concat of host:port or name.
    String       id;



    /**
     * Accepts "name" or "host:port". More than one colon, or an empty name or host, throws
     * IllegalArgumentException. The id keeps the input exactly, so "app:08001" will not equal
     * encode("app", 8001), which gives "app:8001".
     */
    ServiceAddress(String serviceAddressId)
    {
        String[] saPieces = serviceAddressId.split(":", -1);
        
        // for sanity:
        if ((saPieces.length > 2)
                || (saPieces[0].length() == 0)
                || ((saPieces.length == 2) && (saPieces[1].length() == 0)))
            throw new IllegalArgumentException("Invalid Service Address, should be name (xxxxx) or host:port (xxxxxx:nnnn)");

        // the id is stored as given; the pieces are then parsed into name or host and port.
        this.id = serviceAddressId;
        // A single piece means a named address.
        this.isNamed = saPieces.length == 1;  // just get the name for named service addresses
        if (isNamed)
        {
            this.host = null;
            this.port = 0;
            this.name = saPieces[0];
        }
        else

        {
            this.host = saPieces[0];
            // A non-numeric port throws NumberFormatException, which is itself an
            // IllegalArgumentException. The port range is not checked.
            this.port = Integer.parseInt(saPieces[1]);
            this.name = null;
        }

        
    }
    
    public String getHost()
    {
        return host;
    }
    
    public int getPort()
    {
        return port;
    }

    public String getId()
    {
       return id;
    }
    
    public boolean isNamed()
    {
        return isNamed;
    }


    /**
     * Generate a normalized id string for a host:port service-address.
     *
     */
    public static String encode(String saHost, int saPort)
    {
        // Right now this is just an amalgamation of endpoint and port.
        return saHost + ":" + Integer.toString(saPort);

    }

    /**
     * A named id is the name unchanged, which matches the id the constructor stores.
     */
    public static String encode(String saName)
    {
        return saName;
    }


}
