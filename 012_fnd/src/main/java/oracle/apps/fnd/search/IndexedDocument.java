/*
 * Extends IndexableDocument with an override for the display URL and a URL per field, set and read
 * by field name.
 */
package oracle.apps.fnd.search;

public interface IndexedDocument extends IndexableDocument {

    public static final String RCS_ID = "$Header: IndexedDocument.java 120.7.12010000.3 2009/04/14 12:48:30 devuser ship $";
	
	
	public void overrideDisplayURL(String urlstring);
	
	
	public String getFieldURL(String fieldName);
	
	public void setFieldURL(String fieldName,String value);
}
