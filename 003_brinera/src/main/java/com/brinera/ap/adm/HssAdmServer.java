/*
 * RMI remote object that gives clients either a new HssConnRemote session tied to the server's
 * export port or a new HssAdm. Static factories build a server from ADM properties or from a
 * Properties object, optionally loading client and server socket factories by class name. main
 * does the same from command-line arguments and then binds the server in the RMI registry on
 * localhost under its name.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

public class HssAdmServer extends UnicastRemoteObject implements IAP_InternalAdmServer
{
	public HssAdmServer(String n, int port) throws RemoteException {
		// Exports this object on the given port; port 0 lets the RMI runtime choose an anonymous
		// port.
		super(port);
		m_name = n;
		m_port = port;
	}

	public HssAdmServer(String n, int port, RMIClientSocketFactory csf, RMIServerSocketFactory ssf) 
		throws RemoteException {
		super(port, csf, ssf);
		m_name = n;
		m_port = port;
	}

	public IAP_InternalConnSessionRemote getRemoteConnSession() 
		throws RemoteException {
		System.out.println("ConnSessionRemote requested...");
		// Each request creates a new session on m_port; nothing is cached between requests.
		IAP_InternalConnSessionRemote rcsession = new HssConnRemote(m_port);
		return rcsession;
	}
	
	public HssAdm getRemoteableAdm()
		throws APException, RemoteException {
		System.out.println("A remotable adm has been requested...");
		// Each call builds a new HssAdm instance.
		HssAdm oAdm = new HssAdm( "Remoteable ADM" , true , 11, 1);
		return oAdm;
	}

	public static IAP_InternalAdmServer getRemoteADMServer()
		throws Exception {

		IAP_InternalAdmServer svr  = null;
		
		// Falls back to "0" (anonymous port) when the property is absent; a non-numeric value
		// throws NumberFormatException.
		String sServerPort = HssAdm.getAdmProperty( "ADM_RMI_SERVER_PORT" , "0" );
		int iServerPort = Integer.parseInt(sServerPort);
		svr = new HssAdmServer("ADMServer", iServerPort);
		return svr;
	}
	
	public static IAP_InternalAdmServer getRemoteADMServer(Properties rProperties)
		throws Exception {
	
		IAP_InternalAdmServer svr = null;                                     

		//Client Socket Factory Class Object 
		RMIClientSocketFactory csf = null ;
		String sCSFClass = rProperties.getProperty( "RMIClientSocketFactory" );
		// A blank or missing class name leaves the factory null, so RMI's default sockets are
		// used. A named class needs an accessible no-argument constructor.
		if(sCSFClass != null && sCSFClass.trim().length() > 0) {
			Class oClass = Class.forName( sCSFClass );
			csf = (RMIClientSocketFactory)oClass.newInstance() ;
		}
		
		//Server Socket Factory Class Object 
		RMIServerSocketFactory ssf = null ;
		String sSSFClass = rProperties.getProperty( "RMIServerSocketFactory" );
		if(sSSFClass != null && sSSFClass.trim().length() > 0) {
			Class oClass = Class.forName( sSSFClass );
			ssf = (RMIServerSocketFactory)oClass.newInstance() ;
		}
	
		String sServerPort = rProperties.getProperty( "ADM_RMI_SERVER_PORT" );
		// A non-blank port in rProperties takes precedence; otherwise the ADM property is used,
		// then "0".
		if(sServerPort == null || sServerPort.trim().length() == 0) {
			sServerPort = HssAdm.getAdmProperty( "ADM_RMI_SERVER_PORT" , "0" );
		}
		
		int iServerPort = Integer.parseInt(sServerPort);
	
		svr = new HssAdmServer("ADMServer", iServerPort, csf, ssf);
		return svr;
	}

	public static void main(String[] args) {
		IAP_InternalAdmServer svr = null;
		
		//Client Socket Factory Class Object 
		RMIClientSocketFactory csf = null ;
	
		//Server Socket Factory Class Object 
		RMIServerSocketFactory ssf = null ;

		//Remote Object(obj) export port 
		String sServerPort = null;
	
		// args[0] is the export port. args[1] and args[2] name the socket factory classes and are
		// read only when all three arguments are present.
		if(args.length >= 1) {
			sServerPort = args[0];
		} else { 
			sServerPort = HssAdm.getAdmProperty( "ADM_RMI_SERVER_PORT" , "0" );	
		}
		
		// This parse runs before the try, so a non-numeric port ends main with an uncaught
		// NumberFormatException.
		int iServerPort = Integer.parseInt(sServerPort);

		try {
			if(args.length >= 3) {
				//Client Socket Factory Class Object 
				String sCSFClass = args[1];
				if(sCSFClass != null && sCSFClass.trim().length() > 0) {
					Class oClass = Class.forName( sCSFClass );
					csf = (RMIClientSocketFactory)oClass.newInstance() ;
				}
				//Server Socket Factory Class Object 
				String sSSFClass = args[2];
				if(sSSFClass != null && sSSFClass.trim().length() > 0) {
					Class oClass = Class.forName( sSSFClass );
					ssf = (RMIServerSocketFactory)oClass.newInstance() ;
				}
				svr = new HssAdmServer("ADMServer", iServerPort, csf, ssf);
			} else 
				svr = new HssAdmServer("ADMServer", iServerPort);

			System.out.println("Attempting to start HssAdmServer instance on " + 
				(iServerPort == 0 ? "anonymous port ..." : "port " + iServerPort + "..."));

			
			//port on which the RMIRegistry listens, by default 1099. 
			String port = HssAdm.getAdmProperty("ADM_RMI_PORT", "1099");
		
			// With ADM_RMI_PORT unset this gives //localhost:1099/ADMServer. rebind replaces any
			// object already bound under that name.
			String name = "//localhost:" + port + "/" + ((HssAdmServer)svr).getServerName();
			Naming.rebind(name, svr);
			System.out.println("Server instance added to the rmiregistry as \"" + 
			((HssAdmServer)svr).getServerName() + "\" on port " + port + 
				(csf == null ? "" : " using SSL") + " ...");
			System.out.println("Waiting on client requests...");
		
		} catch (Exception e) {
			// Any failure here, including class loading or binding, is only printed, and main
			// returns.
			System.err.println("Error: " + e);
		}
	}
	
	protected String getServerName() {
		return m_name;
	}

	private String m_name;
	private int m_port = 0;
}
