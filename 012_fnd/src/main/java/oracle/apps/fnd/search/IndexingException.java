/*
 * Checked exception for indexing failures; wrapping another exception keeps only its message, not
 * its cause or stack trace.
 */
package oracle.apps.fnd.search;

public class IndexingException extends Exception{
	public static final String RCS_ID = "$Header: IndexingException.java 120.2.12010000.3 2009/04/14 12:50:33 devuser ship $";
	
	public IndexingException(Exception e){
		super(e.getMessage());
	}
	
	public IndexingException(String message){
		super(message);
	}
}
