package oracle.xdo.hfmacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceManager;
import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;

/**
 * Holds the logon properties of an HFM session
 *
 * @see HFMacc
 */

public class HFMSession implements HFMacc {

  private static final String classname = HFMSession.class.getName();

  // Logon property names
  private static final String USER   = "user";
  private static final String PASSWD  = "password";
  private static final String PROPFG = "properties.value";
  private static final String EMPTYFG = "nonempty.value";
  private static final String ALELOG = "ALELogfile.option";
  private static final String ALELOC = "ALELogfile.location";
  private static final String ALENM = "ALELogfile.filename"; 
  
  /**
   * Each HFMSession holds its own set of values.
   */
  private String user = null;
  private String pwd = null;
  private String propfg = null;
  private String emptyfg = null;
  private String ALElog = null; 
  private String ALEloc = null;
  private String ALEnm = null;
  
  private String        connection = null;

  /**
   * logon
   * Create a session from the supplied logon string and PropertySheet.
   *
   * @param pConnection string of named parameters
   * @param pSheet PropertySheet with input/connection parameters
   */

  public HFMSession(String pConnection, PropertySheet pSheet ) 
  throws DataAccessException {
	
      // The returned string is used only by toString.
      connection = setLogonProperties( pConnection, pSheet );
      user = pSheet.getProperty(USER);
      pwd = pSheet.getProperty(PASSWD);
      propfg = pSheet.getProperty(PROPFG);
      emptyfg = pSheet.getProperty(EMPTYFG);
      ALElog = pSheet.getProperty(ALELOG);
      ALEloc = pSheet.getProperty(ALELOC);
      ALEnm = pSheet.getProperty(ALENM);
    
    }

  // finalize
  protected void finalize () {
  }


/**
   * Extract the connective parameters from the logon string
   * and PropertySheet, set into the PropertySheet, and also
   * set into an output string used to print out what
   * kind of connection to where we are making.
   *
   * @param pConnection string of named parameters
   * @param pSheet PropertySheet with input/connection parameters
   */
  
  static String  setLogonProperties( String pConnection, PropertySheet pSheet ) {
	  PropertySheet ps = pSheet;
	  StringBuffer  buff       = new StringBuffer();
	  StringTokenizer parser   = new StringTokenizer( pConnection );
	  // pSheet must not be null. The local copies are read before the logon string is parsed, so
	  // they hold sheet values only. The constructor reads the fields from the sheet afterwards.
	  String user = ps.getProperty(USER);
	  String pwd = ps.getProperty(PASSWD);
	  String propfg = ps.getProperty(PROPFG);
	  String emptyfg = ps.getProperty(EMPTYFG);
	  String ALElog = ps.getProperty(ALELOG);
	  String ALEloc = ps.getProperty(ALELOC);
	  String ALEnm = ps.getProperty(ALENM);
   
	  // Handle the properties in the logon string
	  while ( parser.hasMoreTokens() ) {
	      try {
	        String temp = parser.nextToken();
        // tokens without "=" are skipped
        int equals = temp.indexOf("=");
        if (equals == -1)
             continue;
	      String key = temp.substring(0,equals);
	      String value = temp.substring(equals +1 );
	        // A value opening with a quote absorbs the following tokens, joined by single spaces,
	        // until one ends with a quote. For example, USER="a b" arrives as USER="a and b" and
	        // becomes a b.
	        if ( value.startsWith("\"") ) {
	          while ( (value.endsWith("\"") == false)
	                  &&  parser.hasMoreTokens() ) {
	            try {
	              temp   = parser.nextToken();
	              value += " "+temp;
	            }
	            catch( Exception e ) {}
	          }
	          // The first and last characters are dropped even when no closing quote was found. A
	          // lone quote throws here, and the outer catch skips the token.
	          value = value.substring( 1, value.length()-1 );
	        }
	   
	        // Keys match case-insensitively. Sheet values win, because the logon string only fills
	        // properties the sheet lacks.
	        if      ( key.equalsIgnoreCase( "USER" ) ) {
	          if ( user == null )
	            ps.setProperty( USER, value );
	        }
	        else if ( key.equalsIgnoreCase( "PASSWD" ) ) {
	          if ( pwd == null )
	            ps.setProperty( PASSWD, value );
	        }
	        else if ( key.equalsIgnoreCase( "PROPFG" )) {
	          if ( propfg == null)
	        	  ps.setProperty(PROPFG,value);
	        }
	        else if ( key.equalsIgnoreCase( "EMPTYFG" )) {
		          if ( emptyfg == null)
		        	  ps.setProperty(EMPTYFG,value);
		    }
	        else if ( key.equalsIgnoreCase( "ALELOG" )) {
		          if ( ALElog == null)
		        	  ps.setProperty(ALELOG,value);
		    }
	        else if ( key.equalsIgnoreCase( "ALELOC" )) {
		          if ( ALEloc == null)
		        	  ps.setProperty(ALELOC,value);
		    }
	        else if ( key.equalsIgnoreCase( "ALENM" )) {
		          if ( ALEnm == null)
		        	  ps.setProperty(ALENM,value);
		    }
	        else {
	          // Unknown property - Log a message
	          DataSourceManager.logMsg( "UnknownLogonParameter",
	                                    new Object[]{
	                                      classname,
	                                      "logon",
	                                      key,
	                                      value,
	                                      pConnection
	                                    });
	          // Only unrecognised pairs are echoed into the returned string.
	          buff.append( new StringBuilder().append(key).append("=").append(value).append(" ").toString());
	        }
	      }
	      catch( Exception e ) {
	      }
	    }
	    // Add user, and password (if any) to the connection string
	    if ( user != null )   buff.append( new StringBuilder().append("USER=").append(user).append(" ").toString() );
	    if ( pwd != null )   buff.append( new StringBuilder().append("PASSWD=").append("********").append(" ").toString() );
		  	      
	    // The result holds the unrecognised key=value pairs, then USER from the sheet and a masked
	    // PASSWD, each followed by a space.
	    return  buff.toString(); 
	  
	  }


 // toString()

  public String toString() {
    StringBuffer buff = new StringBuffer( new StringBuilder().append(classname).append("\n").toString() );
    buff.append("\t");
    buff.append( new StringBuilder().append("connection=").append((connection==null)?"null":connection).toString());
    buff.append("\n");
    return  buff.toString();
  }

 // close(Object pHandle)
 /**
    * Nothing to close; the session holds no resources
    */

  public void close(Object pHandle) throws DataAccessException {
  }
  
  // get PropertyFg
  public int getPropFg()
  {
	  	// Unset gives 0, and a non-numeric value throws NumberFormatException. getNonEmptyFg and
	  	// getALELogOption follow the same rule.
	  	if (propfg == null)
	  		return 0;
	  	
	  	int i = Integer.parseInt(propfg.trim());
	  	return i;
  }
  
  public int getNonEmptyFg() {
	  
	  if(emptyfg == null) 
		  return 0;
	  int i = Integer.parseInt(emptyfg.trim());
	  return i;
  }
  
  public int getALELogOption(){
	  if(ALElog == null)
		  return 0;
	  int i = Integer.parseInt(ALElog.trim());
	  return i;
  }
  public String getALELocation(){
	  return ALEloc;
  }
  
  public void setALELocation(String loc){
	  // This changes the location for this session only.
	  ALEloc=loc;
  }
  
  public String getALEFilename(){
	  return ALEnm;
  }
  
  public void setALEFilename(String name){
	  ALEnm=name;
  }
  
}
