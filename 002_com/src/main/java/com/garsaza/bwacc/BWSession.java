/*
 * Builds a logon string from a PropertySheet and a whitespace-separated connection string, then
 * opens a BapiFactory handle from the logon values. Every logon value and the handle are static,
 * so all sessions share them: constructing a new session overwrites the values and handle of
 * earlier ones, and closing any session clears the handle for all. setLogonProperties must run
 * before open, because open reads those static values and ignores its own argument. The getters
 * for the driver flags and MDX log settings read the same shared values.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceManager;
import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;

public class BWSession implements BWacc {
	
	private static final String classname = BWSession.class.getName();
	/**
	 * Keys in the property sheet; setLogonProperties maps connection-string keys such as USER or
	 * PASSWD onto these.
	 */
	private static final String USER = "user";
	private static final String PASSWD = "password";
	private static final String CLIENT = "logon.client";
	private static final String LANG = "logon.language";
	private static final String TYPE = "logon.type";
	private static final String LCHECK = "logon.check";
	private static final String TRACE = "logon.trace";
	private static final String DEST = "logon.dest";
	private static final String GWHOST = "logon.gwhost";
	private static final String GWSERV = "logon.gwserv";
	private static final String MSHOST = "logon.mshost";
	private static final String BWNAME = "logon.bwname";
	private static final String GROUP =  "logon.group" ;
	private static final String ASHOST = "logon.ashost";
	private static final String SYSNR = "logon.sysnr";
	private static final String TPNAME = "logon.tpname";
	private static final String TPHOST = "logon.tphost";
	// Data Flags-> driver properties 
	private static final String PROPFG = "properties.value";
	private static final String EMPTYFG = "nonempty.value";
	private static final String MDXLOG = "MDXLogfile.option";
	private static final String MDXLOC = "MDXLogfile.location";
	private static final String MDXNM = "MDXLogfile.filename";
	private static final String BQD = "QueryDataFile";
	private static final String BQDOVRD = "QueryDataFileOverride";
	/**
	 * Filled from the sheet at the start of each setLogonProperties call and shared by all
	 * instances; open and the flag getters read them.
	 */
	private static String user;
	private static String pwd;
	private static String client;
	private static String lang;
	private static String type;
	private static String check;
	private static String trace;
	private static String dest;
	private static String gwhost;
	private static String gwserv;
	private static String mshost;
	private static String bwname;
	private static String group;
	private static String ashost;
	private static String sysnr;
	private static String tphost;
	private static String tpname;
	private static String propfg;
	private static String emptyfg;
	private static String mdxlog;
	private static String mdxloc;
	private static String mdxnm;
	private static String bqd;
	private static String bqdovrd;
	/**
	 * Logon string built by setLogonProperties; toString masks its password.
	 */
	private String connection = null;

	/**
	 * Shared handle from the last open; null when open failed or after close.
	 */
	private static Object handle =null;
	public BWSession(String pConnection, PropertySheet pSheet )
	throws DataAccessException
	{
		// If open fails it logs and returns null, so construction still succeeds with a null
		// handle.
		connection = setLogonProperties(pConnection, pSheet) ;
		handle = open(connection);
	}
	
	/**
	 * closes connection
	 */
	public void close()
	{
		try {
			if (handle != null) 
				close(handle);
			// Cleared after closing, so later close calls, including the one from finalize, skip
			// the handle.
			handle =null;
		} catch (Exception e) {
			DataSourceManager.logMsg("ExceptionCaught",
				new Object[] { classname, "open", e.getMessage() });
		}
	}
	
	protected void finalize() 
	{
		// Relies on close being repeatable, since the session may already have been closed
		// explicitly.
		close();
	}
	
	/**
	 * Static, so it returns the handle of whichever session opened last.
	 */
	public static Object getHandle() 
	{
		return handle;
	}

	public static String setLogonProperties (String pConnection, PropertySheet pSheet)
	{
		PropertySheet ps = pSheet;
		StringBuffer buff = new StringBuffer();
		StringTokenizer parser = new StringTokenizer (pConnection);
		user = ps.getProperty(USER);
		pwd = ps.getProperty(PASSWD);
		client = ps.getProperty(CLIENT);
		lang = ps.getProperty(LANG);
		type = ps.getProperty(TYPE);
		check = ps.getProperty(LCHECK);
		trace = ps.getProperty(TRACE);
		dest = ps.getProperty(DEST);
		gwhost = ps.getProperty(GWHOST);
		gwserv = ps.getProperty(GWSERV);
		mshost = ps.getProperty(MSHOST);
		bwname = ps.getProperty(BWNAME);
		group = ps.getProperty(GROUP);
		ashost = ps.getProperty(ASHOST);
		sysnr = ps.getProperty(SYSNR);
		tphost = ps.getProperty(TPHOST) ;
		tpname = ps.getProperty(TPNAME);   
		propfg = ps.getProperty(PROPFG);
		emptyfg = ps.getProperty(EMPTYFG);  
		mdxlog = ps.getProperty(MDXLOG);  
		mdxloc = ps.getProperty(MDXLOC);  
		mdxnm = ps.getProperty(MDXNM);  
		bqd = ps.getProperty(BQD);
		bqdovrd = ps.getProperty(BQDOVRD);
		
		// Tokens are split on whitespace; a token without '=' is skipped, and any exception while
		// parsing a token drops only that token.
		while	(parser.hasMoreTokens())
		{
			try{
				String temp=parser.nextToken();
				int equals = temp.indexOf("=");
				if (equals == -1)
				{
					continue;
				}
				String key = temp.substring(0,equals);
				String value = temp.substring (equals+1);
				// A quoted value may span tokens and is rejoined with single spaces: PASSWD="a b"
				// arrives as PASSWD="a and b", becomes "a b", then a b once the quotes are
				// stripped.
				if (value.startsWith("\""))
				{
					while (!value.endsWith("\"")&& parser.hasMoreTokens())
					{
						try{
							temp = parser.nextToken();
							value = value + " " + temp;
						} 
						catch (Exception e)	{ }
					}
					value = value.substring(1,value.length()-1);
				}
		
				// A recognized key is written to the sheet only when the sheet had no value for
				// it, so sheet settings win over the connection string; the matching static field
				// keeps the sheet value read above.
				if (key.equalsIgnoreCase ("USER"))
				{
					if (user == null)  
						ps.setProperty(USER, value);
				}
				else if (key.equalsIgnoreCase ("PASSWD"))
				{
					if (pwd == null)  
						ps.setProperty( PASSWD, value);
			
				}
				else if (key.equalsIgnoreCase ("CLIENT"))
				{ 
					if (client == null)
						ps.setProperty( CLIENT, value);
				}
				else if (key.equalsIgnoreCase ("LANG"))
				{
					if (lang == null)
						ps.setProperty( LANG, value);
				}
				else if (key.equalsIgnoreCase ("TYPE"))
				{
					if (type == null)
						ps.setProperty( TYPE, value);
				}
				else if (key.equalsIgnoreCase ("LCHECK"))
				{ 
					if (check == null)
						ps.setProperty( LCHECK, value);
				}
				else if(key.equalsIgnoreCase ("TRACE"))
				{
					if (trace == null)
						ps.setProperty( TRACE, value);
				}
				else if (key.equalsIgnoreCase ("DEST"))
				{
					if (dest == null) 
						ps.setProperty(DEST, value);
				}
				else if (key.equalsIgnoreCase ("GWHOST"))
				{
					if (gwhost == null) 
						ps.setProperty(GWHOST, value);
				}
				else if (key.equalsIgnoreCase ("GWSERV"))
				{
					if (gwserv == null) 
						ps.setProperty( GWSERV, value);
				}
				else if (key.equalsIgnoreCase ("MSHOST"))
				{
					if (mshost == null)
						ps.setProperty( MSHOST, value);
				}
				else if (key.equalsIgnoreCase ("BWNAME"))
				{
					if (bwname == null)
						ps.setProperty( BWNAME, value);
				}
				else if (key.equalsIgnoreCase ("GROUP"))   
				{
					if (group == null) 
						ps.setProperty( GROUP, value); 
				}

					// the JNI-style key is accepted as well
				else if (key.equalsIgnoreCase ("ASHOST") || key.equalsIgnoreCase("SAPBW:JNI:ASHOST"))
				{
					if (ashost == null) 
						ps.setProperty(ASHOST, value);
				}
				else if (key.equalsIgnoreCase("SYSNR"))
				{
					if (sysnr == null)
						ps.setProperty(SYSNR, value);
				}
				else if (key.equalsIgnoreCase ("TPHOST"))
				{ 
					if (tphost == null)
						ps.setProperty( TPHOST, value);
				}
				else if (key.equalsIgnoreCase ("TPNAME"))
				{
					if (tpname == null)
						ps.setProperty( TPNAME,value);
				} 
				else if (key.equalsIgnoreCase ("PROPFG"))
				{
					if (propfg == null)
						ps.setProperty( PROPFG,value);
				} 
				else if (key.equalsIgnoreCase ("EMPTYFG"))
				{
					if (emptyfg == null)
						ps.setProperty( EMPTYFG,value);
				} 
				else if (key.equalsIgnoreCase ("MDXLOG"))
				{
					if (mdxlog == null)
						ps.setProperty( MDXLOG,value);
				} 
				else if (key.equalsIgnoreCase ("MDXLOC"))
				{
					if (mdxloc == null)
						ps.setProperty( MDXLOC,value);
				} 
				else if (key.equalsIgnoreCase ("MDXNM"))
				{
					if (mdxnm == null)
						ps.setProperty( MDXNM,value);
				} 
				else if (key.equalsIgnoreCase ("BQD"))
				{
					if (bqd == null)
						ps.setProperty( BQD,value);
				} 
				else if (key.equalsIgnoreCase ("BQDOVRD"))
				{
					if (bqdovrd == null)
						ps.setProperty( BQDOVRD,value);
				} 


				else 
				{
					// the password is masked before the connection string is logged
					DataSourceManager.logMsg ("UnknownLogonParameter",
								  new Object[]  { classname,
										  "logon",
										  key,
										  value,
										  pConnection.replaceAll("(?i)PASSWD=(\"[^\"]*\"|\\S*)", "PASSWD=****") } );
					// Unknown keys pass unchanged into the returned logon string, ahead of the
					// recognized ones.
					buff.append (key+"="+value+" ");

				}
			}
		
			catch(java.lang.Exception tokenException)
			{ }
		}

		// Recognized values are appended in a fixed order from the static fields, that is, the
		// values the sheet held when this call began; the password appears here unmasked.
		if(user != null)
			buff.append ("USER="+user+" ");
		if(pwd != null)
			buff.append ("PASSWD="+pwd+" ");
		if(client != null)
			buff.append ("CLIENT="+client+" ");
		if(lang != null)
			buff.append ("LANG="+lang+" ");
		if(type != null)
			buff.append ("TYPE="+type+" ");
		if(check != null)
			buff.append ("LCHECK="+check+" ");
		if(trace != null)
			buff.append ("TRACE="+trace+" ");
		if(dest != null)
			buff.append ("DEST="+dest+" ");
		if(gwhost != null)
			buff.append ("GWHOST="+gwhost+" ");
		if(gwserv != null)
			buff.append ("GWSERV="+gwserv+" ");
		if(mshost != null)
			buff.append ("MSHOST="+mshost+" ");
		if(bwname != null)
			buff.append ("BWNAME="+bwname+" ");
		if(group != null)
			buff.append("GROUP="+group+" " ); 

		if(ashost != null)
			buff.append ("ASHOST="+ashost+" ");
		if(sysnr != null)
			buff.append ("SYSNR="+sysnr+ " ");
		if(tphost != null)
			buff.append ("TPHOST="+tphost + " ");
		if(tpname != null)
			buff.append ("TPNAME="+tpname + " ");
		
		return (buff.toString()) ;
	}

	public String toString()
	{
		StringBuffer buff  = new StringBuffer(classname+"\n");
		buff.append("\t");
		buff.append ("connection="+
		((connection==null)?"null":connection.replaceAll("(?i)PASSWD=(\"[^\"]*\"|\\S*)", "PASSWD=****")));
		buff.append ("handle="+
		((handle==null)?"null":handle.toString()));
		buff.append ("\n");

		return (buff.toString());
	}

	public Object open(String pConnection)
	throws DataAccessException
	{
		try {
			// Only seven of the shared values reach the connection info; the destination, gateway,
			// message-server and program values are not used here.
			handle = new BapiFactory(new SapCxnInfo(ashost, user, pwd, client, sysnr, lang, trace));
		
		} catch (Exception e) {
			DataSourceManager.logMsg("ExceptionCaught",
				new Object[] { classname, "open", e.getMessage() });
			// A failure is logged rather than thrown; the handle field keeps its old value and
			// null is returned.
			return null;
		}
		return handle;
	}

    public void close (Object pHandle)
    throws DataAccessException
    {
    }
	public int getPropFg() {
		// An absent flag reads as 0; a value that is not an integer after trimming throws
		// NumberFormatException. The same holds for getNonEmptyFg and getMDXLogOption.
		if	(propfg == null )
			return 0;
		return Integer.parseInt(propfg.trim());
	}
	
	public int getNonEmptyFg() {
		if	(emptyfg == null )
			return 0;
		return Integer.parseInt(emptyfg.trim());
	}

	public int getMDXLogOption() {
		if	(mdxlog == null )
			return 0;
		return Integer.parseInt(mdxlog.trim());
	}
	
	public String getMDXLocation() {
		return mdxloc;
	}

	public void setMDXLocation(String loc) {
		// Static, so the new location applies to every session.
		mdxloc = loc;
	}

	public String getMDXFilename() {
		return mdxnm;
	}
	
	public void setMDXFilename(String name) {
		mdxnm = name;
	}
	
	
}
