package oracle.xdo.essjdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceManager;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;

/**
*	JDBC Session level class.
*	Contains logon data for the connection
*
*/
public class EssJdbcSession implements EssJdbcacc 
{
	private static final String classname = EssJdbcSession.class.getName();

	private static final String USER = "user";
	private static final String PASSWD = "password";	
	private static final String PROPFG = "properties.value";
	private static final String EMPTYFG = "nonempty.value";
	private static final String MDXLOG = "MDXLogfile.option";
	private static final String MDXLOC = "MDXLogfile.location";
	private static final String MDXNM = "MDXLogfile.filename";	


	private String connection = null;	//jdbc connection string
	private PropertySheet ps = null;

	/**
     * Constructor.
     *
     *	@param pConnection Connection String
     * 			Contains USER and PASSWD
     */
	public EssJdbcSession(String pConnection, PropertySheet pSheet)
		throws DataAccessException {
		// Parsed logon values are written into pSheet itself, and this session keeps that same
		// sheet.
		connection = setLogonProperties(pConnection, pSheet);
		ps = pSheet;
	}

	protected void finalize() {}

	

	static String setLogonProperties(String pConnection, PropertySheet pSheet) {
		PropertySheet ps = pSheet;	
		StringBuffer buff = new StringBuffer();
		// Tokens are split on whitespace; a token without '=' is skipped.
		StringTokenizer parser = new StringTokenizer(pConnection);
		String user = ps.getProperty(USER);
		String pwd = ps.getProperty(PASSWD);

		String propfg = ps.getProperty(PROPFG);
		String emptyfg = ps.getProperty(EMPTYFG);
		String mdxlog = ps.getProperty(MDXLOG);
		String mdxloc = ps.getProperty(MDXLOC);
		String mdxnm = ps.getProperty(MDXNM);

		while (parser.hasMoreTokens()) {
			// A failing token, including a PropertyException from setProperty, is dropped and
			// parsing goes on.
			try {
				String temp = parser.nextToken();
				int equals = temp.indexOf("=");
				if (equals==-1)
					continue;
				String key = temp.substring(0, equals);
				String value = temp.substring(equals + 1);
				// A value that opens with a quote takes in following tokens, joined by one space,
				// until one ends with a quote; then the first and last characters are cut. USER="a
				// b" gives a b, with inner runs of spaces reduced to one.
				if (value.startsWith("\"")) {
					while (!value.endsWith("\"") && parser.hasMoreTokens()) {
						try {
							temp = parser.nextToken();
							value += " " + (temp);
						} catch (Exception e) {
						}
					}
					value = value.substring(1, value.length() - 1);
				}
				// Known keys only fill properties the sheet lacked before parsing, so the sheet
				// wins over the string. Because the check uses values read before the loop, a
				// repeated key overwrites its earlier copy. The others match short names such as
				// PASSWD, not the property names.
				if (key.equalsIgnoreCase(USER)) {
					if(user==null)
						ps.setProperty(USER, value);
				}else if (key.equalsIgnoreCase("PASSWD")){
					if(pwd==null)
						ps.setProperty(PASSWD, value);
				}else if (key.equalsIgnoreCase("PROPFG")){
					if(propfg==null)
						ps.setProperty(PROPFG, value);
				}else if (key.equalsIgnoreCase("EMPTYFG")){
					if(emptyfg==null)
						ps.setProperty(EMPTYFG, value);
				}else if (key.equalsIgnoreCase("MDXLOG")){
					if(mdxlog==null)
						ps.setProperty(MDXLOG, value);
				}else if (key.equalsIgnoreCase("MDXLOC")){
					if(mdxloc==null)
						ps.setProperty(MDXLOC, value);
				}else if (key.equalsIgnoreCase("MDXNM")){
					if(mdxnm==null)
						ps.setProperty(MDXNM, value);
				}else {
					// the password in the logged connection string is masked
					DataSourceManager.logMsg("UnknownLogonParameter",
						new Object[] {classname, "logon", key, value,
							pConnection.replaceAll("(?i)(PASSWD=)(\"[^\"]*\"|\\S*)", "$1****")});
					// Unknown pairs pass through to the returned string, with surrounding quotes
					// already removed.
					buff.append(key + "=" + value + " ");
				}
			} catch (Exception e) { // catch PropertyException
			}
		}
		// Only the user and password the sheet held before parsing are appended here. Values
		// parsed from pConnection go into the sheet but not into this string.
		if (user != null) {
				buff.append("USER=" + user + " ");
			}
		if (pwd != null) {
			buff.append("PASSWD=" + pwd + " ");
		}
		return buff.toString();
	}




	/**
     * Converts this Object into a String for debugging.
     */
	public String toString() {
		StringBuffer buff = new StringBuffer(classname + "\n");
		buff.append("\t");
		buff.append("connection=" + (connection == null ? "null"
			: connection.replaceAll("(?s)(^|\\s)(PASSWD=).*$", "$1$2****")));
		buff.append("\n");
		return buff.toString();
	}


	/**
     * Closes this session; nothing to release.
     */
	public void close(Object pHandle) throws DataAccessException {}



	/**
	* Gets the "properties" flag
	*	@return properties flag
	*/
	public int getPropFg() {
		// A missing flag reads as 0, and a non-numeric value throws NumberFormatException. This
		// flag is parsed without trimming.
		if(ps.getProperty(PROPFG) == null)
			return 0;

		return Integer.parseInt(ps.getProperty(PROPFG));
	}


	/**
	* Gets the "empty cells" flag
	*	@return emtpy flag
	*/
	public int getNonEmptyFg() {
		if(ps.getProperty(EMPTYFG) == null)
			return 0;
		return Integer.parseInt(ps.getProperty(EMPTYFG).trim());
	}

	/**
	* Gets the "MDX Logfile" flag
	*   @return MDX Logfile flag
	*/
	public int getMDXLogOption() {
		if(ps.getProperty(MDXLOG) == null)
			return 0;
		return Integer.parseInt(ps.getProperty(MDXLOG).trim());
	}

	/**
	* Get MDX Logfile location
	*   @return MDX Logfile location
	*/
	public String getMDXLocation(){
		return ps.getProperty(MDXLOC);
	}

	/**
     * Set MDX Logfile location
     *   @param loc path of MDX Logfile location
     *   @throws PropertyException if the property cannot be set
	*/
	public void setMDXLocation(String loc) throws PropertyException {
		ps.setProperty(MDXLOC, loc);	
	}


	/**
     * Get MDX Logfile Filename without extension
     *   @return Logfile filename
     */
	public String getMDXFilename(){
		return ps.getProperty(MDXNM);
	}

	

	/**
	* Set MDX Logfile Filename without extension
	*   @param name file name
     *   @throws PropertyException if the property cannot be set
     */
	public void setMDXFilename(String name) throws PropertyException {
		ps.setProperty(MDXNM, name);
	}

	
}
