package oracle.xdo.hfmacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.util.ArrayList;

/**
 * Implement the rowset for the HFM access
 *
 * @see HFMacc
 */

public class HFMRowset extends RowsetAdapter implements HFMacc {


  // CLASSNAME
  private static final String classname = HFMRowset.class.getName();

  private HFMConnection    m_connection;

  private VectorRow        m_currentRow;

  private boolean m_withHeading = false;

  private boolean m_firstRow = true;
  
  private String m_heading; 
  
  private int m_numOfHeadings = 0;
  
  
  private ArrayList<String> columnNames;
  
  public static final int Measures  = 15;

  public static final int Dimension = 16;

  public static final int Attribute = 17;

  /** Creates new Rowset */
  public HFMRowset ( HFMConnection pConnection, boolean withHeading ) {
    m_connection = pConnection;
    m_currentRow = new VectorRow ();
    m_withHeading = withHeading;
    columnNames = new ArrayList<String>();
  }


// close()
  public void close () {
  }


// getRow()
  public Row getRow () {
    return m_currentRow;
  }

// next()
  public boolean next() throws DataAccessException {
	  
	// With headings off exactly one fetch is made. With headings on, fetching repeats while
	// m_firstRow stays true, and the fetch that clears it ends the loop without being counted.
	int status = 0;
    try {
      // Fetch a row; heading rows are counted while the first row is still pending
      while ((status = m_connection.getRow( this )) > 0 && m_firstRow && m_withHeading) {
    	  m_numOfHeadings++;
      }
    }
    catch (Exception e) {
      Object args[] = { classname, "next", null };
      DataAccessException.rethrow( "FetchFailed", args );
    }
    // 0: no more rows, -1: fetch failed
    if (status == 0) {
      close ();
      return false;
    }
    else if (status == -1) {
      Object args[] = { classname, "next", null };
      DataAccessException.rethrow( "FetchFailed", args );
    }
    return true;
  }

// processLine( ArrayList line )
  // process each cell from array list
  protected void processLine( ArrayList line) throws DataAccessException {
    
	  int fIdx = 0;//field index for tracking index position of fields

	  // Get a new row separate from the one the connection is filling
	  m_currentRow = new VectorRow ();

	  // An empty list runs no iterations, so m_firstRow stays true and the heading is taken from a
	  // later line.
	  for (int cnt = 0; cnt < line.size(); cnt++) {

	      // The whole first line becomes the heading. The break keeps it from also being stored as
	      // data.
	      if ( m_firstRow ) {
	    	  m_heading = line.toString();
	    	  processHeading( line );
	    	  m_firstRow = false;

	    	  break;
	      }	  

	      // Cells are stored for every line after the first. m_firstRow is always false here because
	      // of the break. line.get returns Object, so this calls setField(int, Object), which
	      // appends and ignores fIdx.
	      if(!m_withHeading || !m_firstRow) { 	       
	    	    setField(fIdx , line.get(cnt));
	      }
	      fIdx++;

	    }

	  }
	
  // process heading with headingName's array list
  private void processHeading(ArrayList headingName) 
  	throws DataAccessException {
	int fIdx = 0;//field index for tracking index position of fields
	
	for (int cnt = 0; cnt < headingName.size(); cnt++) {
		
      // The cast selects setField(int, String). A non-String cell throws ClassCastException.
      String value = (String)headingName.get(cnt);
      
   // set value and name of field of each column
      setField(fIdx , value);  
      // columnNames only grows, and setField later names data fields from it by position.
      columnNames.add(value);

	  fIdx++;
	  }
	
  }

  // process each cell from tab delimited row
  protected void processLine( String line ) throws DataAccessException {
    
    int fIdx = 0;//field index for tracking index position of fields
    
    int i;
    
    while ((i = line.indexOf('\t')) >= 0) {
      String value = line.substring(0, i);
      // A line with no tab never gets here, so it is stored as field 0 and the heading still waits
      // for a later line.
      if ( m_firstRow ) {
        m_heading = line;
        processHeading(m_heading);
        m_firstRow = false;
        return;
      }
      if(!m_withHeading || !m_firstRow) {	
    	setField( fIdx, value);
      }
      line = line.substring(i + 1);
      fIdx++;
    }
    
    // last chunk 
    setField( fIdx, line);
    fIdx++;
    
    // The String path reuses m_currentRow, so fields past this line's cell count are nulled. For
    // example, a 5-field row and the line "a\tb" leave fields 2 to 4 null.
    while (fIdx < m_currentRow.getFieldCount()) {
      m_currentRow.getField (fIdx++).setNull (true);
    }
  }
    
  // process heading with headingName
  private void processHeading(String headingName) 
  	throws DataAccessException {
	int fIdx = 0;//field index for tracking index position of fields
	int i = 0;

	// For example, "A\tB\tC" adds A and B here and adds C as the last chunk.
	while ((i = headingName.indexOf('\t')) >= 0) {
	  String value = headingName.substring(0, i);
      
   // set value and name of field of each column
      setField(fIdx , value);
      columnNames.add(value);

      headingName = headingName.substring(i + 1);
	
	  fIdx++;
    }

    // last chunk
    setField (fIdx, headingName);
    columnNames.add(headingName);

    fIdx++;

    while (fIdx < m_currentRow.getFieldCount()) {
      m_currentRow.getField (fIdx++).setNull (true);
    }
  }

  /**
   * The index is unused and every accepted value is appended. A value of any other type, including
   * null, adds nothing, so the cells after it shift left.
   */
  private void setField(int index, Object value) throws DataAccessException {

	if(value instanceof String) { 
		TextField f = null;
	
		f = new TextField("", 2000);

		f.setValue(value);

		f.setName((String)value);

		f.setType(1);

		m_currentRow.addField(f);
	} else if (value instanceof Number) {
		String name = value.toString();
		TextField field = new TextField ("", 2000);
		field.setDBType(16);
		field.setValue (name);

		field.setType(1);

		m_currentRow.addField(field);	
	} else if (value instanceof DoubleField) {
		// Copies the text, name and type into a new TextField.
		DoubleField dbl = (DoubleField)value;
		TextField field = new TextField("", 2000);
		field.setValue (value.toString());
		
		field.setName (dbl.getName());		
		
		field.setType (dbl.getType());

		m_currentRow.addField(field);
	} else if (value instanceof TextField) {
		TextField f = (TextField)value;

		// The given TextField instance itself is added.
		m_currentRow.addField(f);
	}

  }
  
  
  /**
   * Appends a field when index is past the last one, and otherwise overwrites field index in
   * place. With headings on and the heading done, the appended field is empty and value is
   * dropped.
   */
  private void setField(int index, String value) throws DataAccessException {
	  
//	   add value to a field  
	  if(m_currentRow.getFieldCount() <= index) {

		  // create a textField and than add to current row
		  if(m_withHeading && !m_firstRow) {
			TextField t = new TextField("");
			
			m_currentRow.addField(t);
			
			return;
			  
		  } else {	  
			  TextField f = new TextField( "" ,2000);

			  f.setValue(value);
			  
			  f.setName(value);
			  
			  m_currentRow.addField(f);
		  
			  return;
		  }	  
	  } 
	  
	  // the following is set to already existing fields
	  // if the value is empty, set it null
	   if (value.length () == 0) {
	       // An empty value marks the field null, and the column name is still applied.
	       m_currentRow.getField (index).setNull (true);
	       
	       // Names are not applied while the heading row itself is written with headings on.
	       // Positions beyond the heading width keep the names they already have.
	       if( index < columnNames.size() &&  !(m_firstRow && m_withHeading ) ) {
		       m_currentRow.getField(index).setName(columnNames.get(index));
		   }
	  } else {
//	      set non empty value to field within a row
	      m_currentRow.getField(index).setValue(value.trim());
	      
	      if( index < columnNames.size() && !(m_firstRow && m_withHeading ) ) {
		      m_currentRow.getField(index).setName(columnNames.get(index));
		  }
	  }

 }

}
