/*
 * Declares the settings and connection contract for OLAP data sources. It also holds identifiers
 * for the supported OLAP server kinds, each with a display description and a connect-string
 * template. Connections are passed as untyped objects, so each implementation decides which
 * connection class it returns and accepts.
 */
package oracle.xdo.servlet.data;

import java.sql.Connection;

public interface OLAPDataSource {	
	public final static String MSMD2000 = "MSMD2000";
	public final static String MSMD2000_DESC = "Microsoft SQL Server 2000 Analysis Services";

	public final static String MSMD2005 = "MSMD2005";
	public final static String MSMD2005_DESC = "Microsoft SQL Server 2005 Analysis Services";

    public final static String MSMD2008 = "MSMD2008";
    public final static String MSMD2008_DESC = "Microsoft SQL Server 2008 Analysis Services";
    
	public final static String RALNETIA = "RALNETIA";
	public final static String RALNETIA_DESC = "Oracle's Hyperion Ralnetia";	

	public final static String SAPBW = "SAPBW";
	public final static String SAPBW_DESC = "SAP BW";
    
    /**
     * Templates show the expected URL form for each kind; bracketed parts such as [server] and
     * [catalog] mark the pieces to fill in.
     */
    public final static String MSMD2000_CONNECT_STRING = "Data Source=[server];Provider=msolap;Initial Catalog=[catalog]";
    public final static String MSMD2005_CONNECT_STRING = "Data Source=[server];Provider=msolap.3;Initial Catalog=[catalog]";
    public final static String MSMD2008_CONNECT_STRING = "Data Source=[server];Provider=msolap.4;Initial Catalog=[catalog]";    
    public final static String RALNETIA_CONNECT_STRING = "[server]";
    public final static String SAPBW_CONNECT_STRING = "ASHOST=[server] SYSNR=[system number] CLIENT=[client] LANG=[language]";
	

	// Unique data source name
	public String getName();
	public String getNewName();	
	/**
	 * Type of data source, as opposed to getOlapType, which names the OLAP server kind.
	 */
	public String getType();
	public String getOlapType();
	public String getUrl();
	public String getUsername();
	public String getPassword();
	public String getDriver();
	// Release this connection in a safe way
	public void releaseConnection(Connection conn);
	// Set unique data source name
	public void setName(String name);
	public void setNewName(String name);
	public void setDriver(String driver);
	public void setUsername(String username);
	public void setPassword(String password);
	public void setUrl(String url);
    public void setOlapType(String olapType);

	/**
	 * Counterpart of getOlapConnection; it takes back the same untyped object that method
	 * returned.
	 */
	public void closeOlapConnection(Object conn);

	/*
	 * Return a new connection
	 */
	public Object getOlapConnection() throws DataException;
    
}
