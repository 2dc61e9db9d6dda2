/*
 * Content located by schema, table and column names plus key values and their data types; read
 * writes the content to the given output stream.
 */
package oracle.apps.fnd.search;

import java.io.OutputStream;
import java.util.Map;

public interface Attachment {

	public static final String RCS_ID = "$Header: Attachment.java 120.4.12010000.3 2009/04/14 11:55:46 devuser ship $";
	public String getType();
	
	public String getSchemaName();
	
	public String getTableName();
	
	public String getColumnName();
	
	public Map getKeyValues();
	
	public Map getKeyDataTypes();	

	public void read(SearchContext sCtx, OutputStream out);
}
