/*
 * Reads tab-separated result lines from a BWConnection into one reused VectorRow behind the
 * RowsetAdapter cursor. next() asks the connection for a line, processLine splits it at tabs, and
 * setField creates each column the first time it is seen and stores the cell. With a heading,
 * leading lines whose first cell is empty are kept, and processHeading then turns the kept line
 * into named, typed columns. processLine and setField read m_firstRow and m_withHeading to decide
 * whether a cell names a column or holds data.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.util.StringTokenizer;

public class BWRowset extends RowsetAdapter implements BWacc
{
    private static final String classname =
	BWRowset.class.getName();
	
	/**
	 * DB type codes set on new columns: Measures for cell text longer than "[Measures]" that
	 * starts with it, ignoring case, and Dimension otherwise.
	 */
	public static final int Measures = 15;
	public static final int Dimension = 16;

	private BWConnection m_connection;
	private VectorRow m_currentRow;
	private boolean m_firstRow = true;
	private String m_heading;
	private boolean m_withHeading;
	private int m_numOfHeadings =0;

	public BWRowset(BWConnection pConnection, boolean withHeading) 
	{
		m_connection = pConnection;
		m_currentRow = new VectorRow();
		m_withHeading = withHeading;
	}

	public boolean next() throws DataAccessException 
	{
		int status;
		// A status above 0 means a line was read, 0 means the end and -1 an error; while a heading
		// is still expected, each line read only counts as heading and the next one is fetched.
		while ((status = m_connection.getRow(this)) > 0)
		{
			if( m_firstRow == true && m_withHeading == true)  // the heading is to skip over
				m_numOfHeadings++;
			else
				break;
		}

		if( status == 0 ) // no more rows
		{
			// Running out of rows releases the connection's active rowset, so callers need not
			// close after a false return.
			close();
			return(false);
		} 
		
		if( status == -1 ) // fetch error
		{
			String err = m_connection.getLastErrorMessage();
			DataAccessException.rethrow("FetchFailed", 
						    new Object[]  { classname, 
								    "next",
								    err });
		}

		return(true);
	}

	protected void processLine(String line) throws DataAccessException
	{
		String value;
		int vi;
		int fIdx = 0;
	
		// Example: "a\tb\tc" stores a at 0 and b at 1 in this loop, and c at 2 as the last token
		// after it; a line with no tab goes straight to index 0.
		while(true) {
			vi = line.indexOf('\t');
			if( vi >= 0 ) {
				value = line.substring(0, vi);
				if ( m_withHeading == true && m_firstRow == true){
					 if ( value.length() == 0 ){
						m_heading = line;
						 return;
					 }
					 processHeading(m_heading);
					 // Cleared only after processHeading, because setField must still see
					 // m_firstRow true to build the named columns.
					 m_firstRow = false;
				 }

				// the heading row itself is not stored as data
				if(m_withHeading == false || m_firstRow == false)
				{
					try
					{
						setField(fIdx, value);
					} catch (Exception e)
					{
						DataAccessException.rethrow("processingLine Failed",
									    new Object[] { classname,
											   "setField",
											   e.toString()});
							       
					}
				}
				
			}  // if (vi) 

			else 
			{
				break;
			}

			line = line.substring(vi+1);
			fIdx++;

		} /* inner while */

		// process last token
		try
		{
			setField(fIdx, line);
			fIdx++;

			// set the remaining fields to null
			while(fIdx < m_currentRow.getFieldCount())
				m_currentRow.getField(fIdx++).setNull(true);
		} 
		catch (Exception e)
		{
			DataAccessException.rethrow("processingLine Failed - last field",
						    new Object[]  { classname, 
								    "setField",
								    e.toString() });
		}
	}
	
	// process the first row, which contains the names of the columns 
	private void processHeading(String line)   throws DataAccessException
	{
		String value;		
		int vi;
		int fIdx = 0;
		boolean hasAddedField = false;

		// Empty heading cells are dropped without advancing fIdx, so "\t[Measures].[X]\tRegion"
		// yields column 0 from "[Measures].[X]" and column 1 "Region".
		while(true) 
		{
			vi = line.indexOf('\t');
			if( vi >= 0 ) 
			{
				value = line.substring(0, vi);

				// skip empty values
				if(value.length() > 0) 
				{
					try
					{
						setField(fIdx, value);
						
					} 
					catch (Exception e)
					{
						DataAccessException.rethrow("processHeading Failed",
									    new Object[] { classname,
											   "setField",
											   e.toString()});
							       
					}
					hasAddedField = true;
					line = line.substring(vi+1);
					fIdx++;
				} 
				else 
				{
					line = line.substring(vi+1);
				}
			} 
			else 
			{
				// no more tabs
				break;
			}
		} /* inner while */

		// process last token
		try
		{
			setField(fIdx, line);
		} 
		catch (Exception e)
		{
			DataAccessException.rethrow("processHeading Failed",
						    new Object[] { classname,
								   "setField last Field",
								   e.toString()});   
		}

		fIdx++;
		try
		{
			while(fIdx < m_currentRow.getFieldCount())
				m_currentRow.getField(fIdx++).setNull(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void setField(int index, String value)  throws DataAccessException
	{
		 TextField f;
		 DoubleField df;	
		 StringTokenizer valueTokenizer=null;
		 
		// A column is created only when index is at or past the current count; addField appends,
		// so the new column lands at position getFieldCount().
		if(m_currentRow.getFieldCount() <= index)
		{
			if(m_firstRow && m_withHeading )
			{
				if(value.length() > "[Measures]".length() && value.substring(0, "[Measures]".length()).equalsIgnoreCase("[Measures]"))
				{
					df=new DoubleField(value);
					df.setDBType(Measures);
					df.setType(df.getType());
					m_currentRow.addField(df);
				}

				else
				{
					String tmp="";

					if(value.indexOf("]") > 0 )
					{
						// The dimension name is the first bracketed token: "[0REGION].[X]" split
						// on [ and ] gives 0REGION.
						valueTokenizer = new StringTokenizer(value,"[]");
						tmp= valueTokenizer.nextToken();
					}

					else
						tmp = value;

					f=new TextField(tmp, 2000);
					f.setDBType(Dimension);
					f.setType(1);
					m_currentRow.addField(f);
				}
			}
			else
			{
				// Without a heading the column is created from the first data value and is always
				// text. Only the DB type and the name follow the "[Measures]" prefix.
				String tmp="";

				if(value.indexOf("]") > 0 )
				{
					valueTokenizer = new StringTokenizer(value,"[]");
					tmp= valueTokenizer.nextToken();
				}
				else
					tmp = value;
				// A measure is named by its own member: "[Measures].[0AMOUNT]" gives "0AMOUNT".
				if(tmp.equalsIgnoreCase("Measures") && value.endsWith("]"))
					tmp = value.substring(value.lastIndexOf('[') + 1, value.length() - 1);

				f=new TextField(tmp , 2000);

				if(value.length() > "[Measures]".length() && value.substring(0, "[Measures]".length()).equalsIgnoreCase("[Measures]"))	
					f.setDBType(Measures);
				else
					f.setDBType(Dimension);

				m_currentRow.addField(f);
			}
		}

		if(value.length() ==0)
			m_currentRow.getField(index).setNull(true);
		else 
			m_currentRow.getField(index).setValue(value.trim());
	}

	public Row getRow() 
	{
		// processLine refills this same VectorRow for every line, so a Row returned here changes
		// when the next line is read.
		return(m_currentRow);
	}
	
	public void close() 
	{
		m_connection.closeActiveRowset();
	}
}
