/*
 * Runs an MDX query through a cube view opened on the given server, application and database, and
 * turns the multidimensional result into flat rows that a caller reads one at a time.
 * performMdxQuery stores the data set; readData then returns a header list on its first call and
 * one detail row per later call, until it returns null. The header and detail builders share the
 * axis array, the tuple counts and three cursors: current page, current row and current cell
 * ordinal. findSelectedProperties or findSelectedPropertiesII read the query text to fill per-axis
 * property name lists, and property columns appear only if one of them ran before readData.
 * getMDDataArrayList gives a separate whole-result view, and several print helpers dump the data
 * set to standard output.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssMdAxis;
import com.ralnetia.api.dataquery.IEssMdCluster;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.dataquery.IEssMdMember;
import com.ralnetia.api.dataquery.IEssOpMdxQuery;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.domain.IEssDomain;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.TextField;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/*
 * Interface that connects to the Ralnetia MDX , accesses the Ralnetia metadata, data and
 * results in Ralnetia Java Libraries.
 */


public class EssJdbcMDXQueryProcessor 
{
    /* for the connection and the ralnetia object */
    private static final String classname = EssJdbcMDXQueryProcessor.class.getName();
    /**
     * Server and domain handles come from the constructor; each performMdxQuery uses them to open
     * its cube view.
     */
    private IEssOlapServer olapSvr = null;
    private IEssDomain dom = null;
    /**
     * Holds at most one open view; performMdxQuery closes the previous one before it opens
     * another.
     */
    private IEssCubeView cubeView =null;
    /**
     * The row that readData is building; it gets a fresh list on each call and is set to null once
     * every cell has been read.
     */
    private ArrayList<Object> m_essData=null;
    /**
     * Data set of the last query; it stays null until performMdxQuery has run.
     */
    private IEssMdDataSet m_mddata=null;
    private IEssMdAxis m_axis[]=null;   
    /**
     * Stays false until the header has been produced, which tells readData whether to build the
     * header or a detail row.
     */
    private boolean m_Header=false;
    /**
     * Tuple counts of the column, row and page axes, set by the header builders and read by the
     * detail builders.
     */
    private int m_cols,m_rows,m_pages;
    private int m_currRow=0;
    private int m_currPage=0;
    /**
     * Ordinal of the next cell to read; each detail row uses m_cols ordinals, so with 3 columns
     * row 0 reads cells 0 to 2 and row 1 reads cells 3 to 5.
     */
    private int m_curr_mmData=0;
    private final int slicerAxis=0,colAxis=1,rowAxis=2,pageAxis=3;
    /**
     * Property names the query requests on each axis, kept as the parser wrote them (lowercase,
     * brackets kept); a list stays null when the query requests none for that axis.
     */
    private ArrayList<String> columnPropertyNames, 
    		                  rowPropertyNames, 
    		                  pagePropertyNames;
	/**
	 * Kept so getListQueriedDimensions can search the query text after the query has run.
	 */
	private String mdxQuery;
	
	public DataAccessException ds = null;
    
	/**
     * Constructor to set up Ralnetia connection objects
     *
     * @param server server handle
     * @param domain Domain handle
     */
	public EssJdbcMDXQueryProcessor(IEssOlapServer server, IEssDomain domain)
			throws DataAccessException,EssException
    {
    	
    	// Only stores the handles; no cube view is opened until performMdxQuery.
    	olapSvr = server;
    	dom = domain;
        m_Header = false;
    	ds = new DataAccessException();
	   
    }// end of method constructer
	
	/**
     * Creates connection to the app,db and runs MDX based on the query
     */
    public void performMdxQuery(String app, String db, String mdxquery)
			throws Exception
    {

    
    	// The query returns data (not data-less), asks for cell attributes and sets the hide-data
    	// flag; members are identified by name.
    	boolean bDataLess = false;
    	final boolean bNeedCellAttributes = true, bHideData = true;
    	
    	mdxQuery = mdxquery;
    	// Cleared so the next readData call produces the header for this new result.
    	m_Header = false;
    	
    	// Closing the earlier view first means only one view per instance is open at a time.
    	if (cubeView != null) {
    		cubeView.close();
			cubeView = null;
		}
    	
    	// Opens the view against the server's own name, so the server handle must already be
    	// connected.
    	cubeView = dom.openCubeView("Mdx Query", olapSvr.getName(), app, db);
    	cubeView.updatePropertyValues();
    	
    	IEssOpMdxQuery op = cubeView.createIEssOpMdxQuery();
    	
    	op.setQuery(bDataLess, bHideData, mdxQuery, bNeedCellAttributes, IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
    	op.setXMLAMode(false);
    	// The data set is only available after the operation has run, so the read on the next line
    	// must follow it.
    	cubeView.performOperation(op);

    	m_mddata = cubeView.getMdDataSet();

    }// end of method performMdxQuery
    
    /**
     * Reads the header on the first call, then one detail row per call
     * @return  ArrayList
     * @exception DataAccessException
     * @exception EssException
     */
   public ArrayList<Object> readData()
    		throws Exception,EssException, DataAccessException
   {
	   // A new list is used on each call, so a row handed out earlier is not overwritten by the
	   // next call.
	   m_essData = new ArrayList<Object>();
	   // getMDXHeaderInfowithPage sets m_Header to true, so the first call returns column names
	   // and every later call returns one detail row. performMdxQuery clears m_Header, so a second
	   // query on the same instance starts again with its header.
	   if (m_Header == false) {
		   getMDXHeaderInfowithPage();
	   }else {
		   getMDXDetailInfowithPage();
	   }
	   // A null result means the cells are used up; callers loop until they get null.
	   return m_essData;
   }
   
   /**
    * Returns mddata
    * @return  IEssMdDataSet
    * @exception Exception
    */
   public IEssMdDataSet getMDData()
   			throws Exception
   {
	   // Returns null until performMdxQuery has run.
	   return m_mddata;
   }
   
    
    /**
     * Builds the header from the row dimension names and the column member names
     */
    @SuppressWarnings("rawtypes")
	private void getMDXHeaderInfo()
			throws EssException
    {
        
            // Builds a header without pages: each row dimension name with its property headers,
            // then every member name of each column tuple as its own entry. It needs the column
            // axis to exist, and readData does not call it.
            IEssMdMember mem[] = (IEssMdMember[])null;
        	m_axis = m_mddata.getAllAxes();
            m_cols = m_axis[colAxis].getTupleCount();
            
            // A query with only a column axis has no row axis, so it gets no row headers and zero
            // rows.
            if (m_axis.length > rowAxis) {
            	m_rows = m_axis[rowAxis].getTupleCount();
            	// The row dimension names are taken from the first tuple, because each tuple on an
            	// axis spans the same dimensions.
            	mem = m_axis[rowAxis].getAllTupleMembers(0);
			}else {
				m_rows = 0;
				mem = (IEssMdMember[])null;
			}
            
            m_currRow=0;   
            m_curr_mmData=0;
            
            int columnCnt = 0;
        	if (mem != null) {
	            for (int memCnt = 0; memCnt < mem.length; memCnt++) {
	            	m_essData.add(mem[memCnt].getDimension().getName());
	            	columnCnt++;
	            	
	            	if (rowPropertyNames != null) {
		            	int propcnt = rowPropertyNames.size();
		            	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
		            		
		            		int propInd = findPropertyId(mem[memCnt], rowAxis,rowCnt);
			                if (propInd !=  -1){
			                	m_essData.add(mem[memCnt].getDimension().getName() + "." + mem[memCnt].getPropertyName(propInd));
			                }
		            	}
	            	}
	            }
        	}
        	
            // A two-member column tuple adds two separate names here, unlike the page-aware
            // header, which joins them.
            for (int j = 0; j < m_cols; j++) {
	            mem = m_axis[colAxis].getAllTupleMembers(j);
	            for (int memCnt = 0; memCnt < mem.length; memCnt++) {
	            	
	            	m_essData.add(mem[memCnt].getName());
	            	columnCnt++;
	            	
	            	if (columnPropertyNames != null) {
		            	int propcnt = columnPropertyNames.size();
		            	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
		            		
		            		int propInd = findPropertyId(mem[memCnt], colAxis,rowCnt );
			                if (propInd !=  -1){
			                	m_essData.add(mem[memCnt].getDimension().getName() + "." + mem[memCnt].getPropertyName(propInd));
			                }
		            	}
	            	}
	            }
            }
      }   
    
    /**
     * Builds the header: page dimension names, row dimension names, any queried slicer dimensions
     * when there are no cells, then one joined name per column tuple, each followed by its
     * "Dimension.Property" headers. It also resets the cursors that the detail builder walks.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void getMDXHeaderInfowithPage()
			throws EssException
    {
        
            IEssMdMember pageMem[] = (IEssMdMember[])null;
        	IEssMdMember rowMem[] = (IEssMdMember[])null;
        	IEssMdMember colMem[] = (IEssMdMember[])null;
        	// Set at the start, so readData switches to detail rows after this call even if a
        	// later step throws.
        	m_Header = true;
        	m_axis = m_mddata.getAllAxes();
            // With no column axis, the slicer axis's tuples are used as the columns.
            m_cols = m_axis[m_axis.length > colAxis ? colAxis : slicerAxis].getTupleCount();
            
            if (m_axis.length > pageAxis) {
            	m_pages = m_axis[pageAxis].getTupleCount();
            	// An empty page axis still yields its dimensions through getAllDimensions, so page
            	// headers are present even with no page tuples.
            	if (m_pages > 0) {
            		pageMem = m_axis[pageAxis].getAllTupleMembers(0);
				}else {
					pageMem = m_axis[pageAxis].getAllDimensions();
				}
			}
            
            if (m_axis.length > rowAxis) {
            	m_rows = m_axis[rowAxis].getTupleCount();
            	if (m_rows > 0) {
            		rowMem = m_axis[rowAxis].getAllTupleMembers(0);
				}
			}else {
				// Fewer than three axes means no row axis and no page axis, so both counts and
				// member lists are cleared.
				m_pages = 0;
				pageMem = (IEssMdMember[])null;
				m_rows = 0;
				rowMem = (IEssMdMember[])null;
			}
            
            // The detail builder starts at the first page, first row and cell ordinal 0.
            m_currPage=0;
            m_currRow=0;   
            m_curr_mmData=0;
            
            int columnCnt = 0;
        	if (pageMem != null) {
	            for (int memCnt = 0; memCnt < pageMem.length; memCnt++) {
	            	m_essData.add(pageMem[memCnt].getDimension().getName());
	            	columnCnt++;
	            	
	            	if (pagePropertyNames != null) {
		             	ArrayList propNames = getHeaderPropertyNames(pagePropertyNames,pageAxis,pageMem[memCnt]);
		            	for (int nbr = 0;nbr < propNames.size();nbr ++) {
		            		m_essData.add(propNames.get(nbr).toString());
		            	}
	            	}
	            }
        	}
        	
            if (rowMem != null) {
	            for (int memCnt = 0; memCnt < rowMem.length; memCnt++) {
	            	m_essData.add(rowMem[memCnt].getDimension().getName());
	            	columnCnt++;
	            	
	            	if (rowPropertyNames != null) {
		             	ArrayList propNames = getHeaderPropertyNames(rowPropertyNames,rowAxis,rowMem[memCnt]);
		            	for (int nbr = 0;nbr < propNames.size();nbr ++) {
		            		m_essData.add(propNames.get(nbr).toString());
		            	}
	            	}
	            }
            }
            
            // With no cells, the slicer dimensions named before FROM in the query are added as
            // headers; entries the query does not mention come back as null and are skipped.
            if (m_mddata.getCellCount() == 0) {
            	String dimItems[] = getDimensionList();
            	for (int cnt = 0;cnt < dimItems.length;cnt++) {
            		if (dimItems[cnt] != null)
            		 m_essData.add(dimItems[cnt]);
            	}
            }
            
            // Each column tuple becomes one header that joins its member names with commas, so
            // members Qtr1 and Actual give "Qtr1,Actual"; this matches the cell field names from
            // formatCellName.
            for (int j = 0; j < m_cols; j++) {
	            colMem = m_axis[m_axis.length > colAxis ? colAxis : slicerAxis].getAllTupleMembers(j);
	            String colName = null,propName=null;
	            for (int memCnt = 0; memCnt < colMem.length; memCnt++) {
	            	if (memCnt == 0) {
		            	colName = colMem[memCnt].getName();
		            	columnCnt++;
	            	}else {
	            		colName = colName + "," + colMem[memCnt].getName();
	            	}
	            }
	            m_essData.add(colName);
	            
	            // Property headers for every member of the tuple follow the joined column name, in
	            // member order.
	            for (int memCnt = 0; memCnt < colMem.length; memCnt++) {
	            	if (columnPropertyNames != null) {
		            	ArrayList propNames = getHeaderPropertyNames(columnPropertyNames,colAxis,colMem[memCnt]);
		            	for (int nbr = 0;nbr < propNames.size();nbr ++) {
		            		m_essData.add(propNames.get(nbr).toString());
		            	}
	            	}
	            }
            }
      }
    
    /**
     * Builds one detail row: the member objects of the current page tuple and current row tuple,
     * each followed by its property fields, then one field per column tuple for the next m_cols
     * cells. It then moves the cursors, so rows cycle within each page.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void getMDXDetailInfowithPage()
			throws EssException,DataAccessException
    {
        
            IEssMdMember pageMem[] = (IEssMdMember[])null;
        	IEssMdMember rowMem[] = (IEssMdMember[])null;
        	IEssMdMember colMem[] = (IEssMdMember[])null;
        	int columnCnt = 0;
        	// Any exception inside this block ends the row early and is passed on to the caller.
        	try {
	        	// The page members come first, so every row of a page repeats the same page
	        	// members.
	        	if (m_pages > 0 && m_currPage < m_pages) {
	            	pageMem = m_axis[pageAxis].getAllTupleMembers(m_currPage);
		            for (int memCnt = 0; memCnt < pageMem.length; memCnt++) {
		            	// The member object itself is added, not its name; the reader of the row
		            	// must handle member objects.
		            	m_essData.add(pageMem[memCnt]);
		            	columnCnt++;
		            	if (pagePropertyNames != null) {
		            		getPagePropertyNames(pageMem[memCnt]);
		            	}
		            }
	            }
	        	
	            // The row tuple is only read while the row cursor is within the axis.
	            if (m_rows > 0 && m_currRow < m_rows) {
		        	rowMem = m_axis[rowAxis].getAllTupleMembers(m_currRow);
		            for (int rowCnt = 0; rowCnt < rowMem.length; rowCnt++) {
		            	m_essData.add(rowMem[rowCnt]);
		            	columnCnt++;
		            	if (rowPropertyNames != null) {
		            		getRowPropertyNames(rowMem[rowCnt]);
		            	}
		            }
	            }
        	
        	// The end is found by cell ordinal and not by row count; once every cell is read the
        	// row becomes null.
        	if (m_curr_mmData < m_mddata.getCellCount()){
	            // The column index and the cell ordinal advance together, so the cells are read
	            // with the column changing fastest, then the row, then the page. With 3 columns, 2
	            // rows and 2 pages the calls read cells 0 to 2, 3 to 5, 6 to 8 and 9 to 11, and
	            // the fifth call returns null.
	            for (int colCnt = 0; colCnt < m_cols; colCnt++) {
	            	colMem = m_axis[m_axis.length > colAxis ? colAxis : slicerAxis].getAllTupleMembers(colCnt);
	            	formatCellData(colMem);
	            	
	                columnCnt++;
		            m_curr_mmData++;
	            }
	            
	            // The row cursor goes back to 0 after the last row, and only then does the page
	            // cursor move on.
	            if (m_rows > 0 && m_currRow+1 < m_rows) {
	            	m_currRow++;
	            }else {
	            	m_currRow = 0;
	 	          if (m_pages > 0 && m_currPage+1 < m_pages) {
		            	m_currPage++;
	 	          }
	            }
          
        	}else {
		           	// Returned as null by readData, which signals the end of the data to the
		           	// caller.
		           	m_essData = null;
        	}
      }catch (EssException e){
    	  throw e;
      }
    }
    
    /**
     * Returns "Dimension.Property" header names for each requested property that the member has. A
     * property whose lookup gives -1 or throws is left out, so a header holds only properties that
     * were found.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	private ArrayList getHeaderPropertyNames(ArrayList<String> PropertyNames,
    										 int axis,
    										 IEssMdMember mem) {
    	int propcnt = PropertyNames.size();
		ArrayList propNames = new ArrayList();
    	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
    		try {
    		int propInd = findPropertyId(mem, axis,rowCnt);
		        if (propInd !=  -1){
		        	propNames.add(mem.getDimension().getName() + "." + 
		        			      mem.getPropertyName(propInd));
		        }
    		}catch (EssException e) {
			}
    	}
    	return propNames;
    }
    
    /**
     * Adds a value field, not a name, for each requested page property that the member has: the
     * value's text under the name "Dimension.Property".
     */
    private void getPagePropertyNames(IEssMdMember pageMem) 
    		throws EssException {
    	
		TextField field;
    	int propcnt = pagePropertyNames.size();
    	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
    		int propInd = findPropertyId(pageMem, pageAxis,rowCnt);
	        if (propInd !=  -1){
	        	IEssValueAny propval = pageMem.getPropertyValueAny(propInd);
            	field  =  new TextField("",2000);
	        	field.setValue(propval.toString());
	        	field.setName(pageMem.getDimension().getName() + "." + 
	        			      pageMem.getPropertyName(propInd));
		        field.setType(1);	
		        m_essData.add(field);	
	        			}
    		}	
    }
    
    /**
     * Same as the page version but uses the row property list and the row axis when looking up
     * property ids.
     */
    private void getRowPropertyNames(IEssMdMember rowMem) 
    		throws EssException {
    	
		TextField field;
    	int propcnt = rowPropertyNames.size();
    	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
    		int propInd = findPropertyId(rowMem, rowAxis,rowCnt);
    		if (propInd !=  -1){
	        	IEssValueAny propval = rowMem.getPropertyValueAny(propInd);
		    	field  =  new TextField("",2000);
	    		field.setValue(propval.toString());
	        	field.setName(rowMem.getDimension().getName() + 
	    		  			  "." + 
	    		  			  rowMem.getPropertyName(propInd));
	            field.setType(1);	
	            m_essData.add(field);	
	        }
    	}
    }
    
    /**
     * Unlike the page and row versions, adds two entries per property that is found: the text
     * field and then the raw value object.
     */
    private void getColumnPropertyNames(IEssMdMember colMem)
    		throws EssException {
    	
    	TextField field;
    	  	
    	int propcnt = columnPropertyNames.size();
    	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
    		int propInd = findPropertyId(colMem, colAxis,rowCnt);
    		if (propInd !=  -1){
		    	IEssValueAny propval = colMem.getPropertyValueAny(propInd);
		    	field  =  new TextField("",2000);
		    	field.setValue(propval.toString());
	            field.setName(colMem.getDimension().getName() + 
	      			          "." + 
	      			          colMem.getPropertyName(propInd));
	            field.setType(1);	
	            m_essData.add(field);
	            m_essData.add(propval);
    		}
    	}
    }
    
    /**
     * Adds the field for cell m_curr_mmData, named like its column header, then the column
     * property fields of each tuple member; the caller advances the ordinal.
     */
    private void formatCellData(IEssMdMember colMem[])
    	throws EssException {
    	
    	DoubleField f;
    	TextField field;
    	
    	// Missing and no-access cells are checked before the value is read, and they become text
    	// fields holding "#Missing" or "#NoAccess" instead of numbers.
    	if (m_mddata.isMissingCell(m_curr_mmData)) {
        	field = new TextField("",2000);
        	field.setValue("#Missing");
        	field.setName(formatCellName(colMem));
            field.setType(10);	
            m_essData.add(field);
        }else if (m_mddata.isNoAccessCell(m_curr_mmData)) {
        	field = new TextField("",2000);
        	field.setValue("#NoAccess");
        	field.setName(formatCellName(colMem));
            field.setType(10);	
            m_essData.add(field);
        }else {
        	double val = m_mddata.getCellValue(m_curr_mmData);
            f = new DoubleField(val);
            f.setName(formatCellName(colMem));
            f.setType(10);  
            m_essData.add(f);
        }
        
        for (int cCnt = 0;cCnt < colMem.length;cCnt++) {
            if (columnPropertyNames != null) {
    		getColumnPropertyNames(colMem[cCnt]);
            }
        }
        
   }

    
    /**
     * Joins member names with commas and no trailing comma: ["Qtr1","Actual"] gives "Qtr1,Actual",
     * one member gives just its name, and an empty array gives "".
     */
    private String formatCellName(IEssMdMember colMem[])
    	throws EssException {
    	
    	String retName = "";
    	for (int colCnt = 0; colCnt < colMem.length; colCnt++) {
    		retName = retName + colMem[colCnt].getName();
    		if (colMem.length > 1) {
	    		if (colCnt +1 < colMem.length) {
	    			retName = retName + ",";
	    		}
    		}
    	}
    
    	return retName;
    }
    
    /**
     * A detail builder without pages that names each cell after the first column member only and
     * moves the row cursor without wrapping; readData does not call it.
     */
    @SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	private void getMDXDetailInfo()
			throws EssException
    {
    	DoubleField f;
    	TextField field;
    	
        IEssMdMember mem[] = (IEssMdMember[])null;
        int columnCnt = 0;
        
        if (m_rows > 0 && m_currRow < m_rows) {
	        mem = m_axis[rowAxis].getAllTupleMembers(m_currRow);
            for (int memCnt = 0; memCnt < mem.length; memCnt++) {
            	m_essData.add(mem[memCnt]);
            	columnCnt++;
            	
            	if (rowPropertyNames != null) {
	            	int propcnt = rowPropertyNames.size();
	            	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
	            		
	            		int propInd = findPropertyId(mem[memCnt], rowAxis,rowCnt);
		                if (propInd !=  -1){
		                	IEssValueAny propval = mem[memCnt].getPropertyValueAny(propInd);
			            	field  =  new TextField("",2000);
			        		field.setValue(propval.toString());
		                	field.setName(mem[memCnt].getDimension().getName() + "." + mem[memCnt].getPropertyName(propInd));
			                field.setType(1);	
			                m_essData.add(field);	
			                }
	            		}
            	}
            }
        }
        
        if (m_curr_mmData < m_mddata.getCellCount()){
            for (int colCnt = 0; colCnt < m_cols; colCnt++) {
            	mem = m_axis[colAxis].getAllTupleMembers(colCnt);
            	
	            if (m_mddata.isMissingCell(m_curr_mmData)) {
		            	field= new TextField("",2000);
		            	field.setValue("#Missing");
		            	field.setName(mem[0].getName());
		                field.setType(10);	
		                m_essData.add(field);
		                columnCnt++;
	            }else if (m_mddata.isNoAccessCell(m_curr_mmData)) {
		            	field = new TextField("",2000);
		            	field.setValue("#NoAccess");
		            	field.setName(mem[0].getName());
		                field.setType(10);	
		                m_essData.add(field);
		                columnCnt++;
	            }else {
	            		double val = m_mddata.getCellValue(m_curr_mmData);
		                f = new DoubleField(val);
		                f.setName(mem[0].getName());
		                f.setType(10);  
		                m_essData.add(f);
		                columnCnt++;
	            }
	            
	            for (int memCnt = 0; memCnt < mem.length; memCnt++) {
	            	if (columnPropertyNames != null) {
		            	int propcnt = columnPropertyNames.size();
		            	for (int rowCnt = 0;rowCnt < propcnt;rowCnt ++) {
		            		int propInd = findPropertyId(mem[memCnt], colAxis,rowCnt);
			                if (propInd !=  -1){
				            	IEssValueAny propval = mem[memCnt].getPropertyValueAny(propInd);
					            field  =  new TextField("",2000);
					            field.setValue(propval.toString());
			                	field.setName(mem[memCnt].getDimension().getName() + 
			              			                  "." + 
			              			                  mem[memCnt].getPropertyName(propInd));
					            field.setType(1);	
					            m_essData.add(field);
					            m_essData.add(propval);
				            }
		            		}
	            	}
	            }
	            m_curr_mmData++;
            }
            m_currRow++;
        }else {
        	m_essData = null;
        }
      
    }
    
    /**
     * Scans the lowercased query for each "properties" keyword and collects the comma-separated
     * names up to " on". The first word after " on" then decides the axis: "columns"/"axis(0)",
     * "rows"/"axis(1)" or "pages"/"axis(2)" matched by prefix.
     */
    public void findSelectedPropertiesII(String mdxquery) {

    	String work = mdxquery;
    	work = work.replace('\n',' ');
    	work = work.replace('\t',' ');
    	String workI = work.toLowerCase();
    	String workII, property;
    	StringTokenizer st = null;
    	String tokenValue;
    	String properties = "properties";
    	ArrayList<String> propertryNames = new ArrayList<String>();
    	int propLoc=0;
    	int endONLoc,endCommaLoc,endLoc,newLoc,startLoc;

    	while (true) {
	    	// The search restarts on the text left after the last axis keyword, so each PROPERTIES
	    	// clause is handled in turn.
	    	propLoc = workI.indexOf(properties);
	    	if (propLoc == -1) {
	    		break;
	    	}
	    	workII = workI.substring(propLoc);
	    	// Skips the keyword and the character after it for the first name only; later names
	    	// start at 0 on the text remaining after the last comma.
	    	startLoc = properties.length()+1;
	    	while (true) {
    			endCommaLoc = workII.indexOf(",");
	    		endONLoc = workII.indexOf(" on");
	    		// A comma is only a separator when it comes before " on"; otherwise the name ends
	    		// at " on". For "properties [market].[population], [product].[type] on columns"
	    		// this yields "[market].[population]" and then "[product].[type]".
	    		if (endCommaLoc != -1 && endONLoc >= endCommaLoc) {
	    			endLoc = endCommaLoc;
	    			newLoc = endLoc +1;
	    		}else {
	    			endLoc = endONLoc;
	    			newLoc = endLoc+3;
	    		}
		    	property = workII.substring(startLoc,endLoc);
		    	property = property.trim();
		    	propertryNames.add(property);
			    // Only the first word after the split point is tested, so a name that follows a
			    // comma goes on the loop rather than ending it.
			    st = new StringTokenizer( workII.substring(newLoc)	, " ");
			    workI = workII.substring(newLoc);
			    tokenValue = st.nextToken();
			    // Reaching FROM ends the clause without assigning the collected names to any axis.
			    if (tokenValue.equals("from")) {
			    	break;
			    }
			    if ((tokenValue.startsWith("columns")) ||
		                (tokenValue.startsWith("axis(0)"))) {
			    	columnPropertyNames = propertryNames;
			    	tokenValue = st.nextToken();
			    	propertryNames = new ArrayList<String>();
			    	break;
			    }
			    if ((tokenValue.startsWith("rows")) ||
		                (tokenValue.startsWith("axis(1)"))) {
			    	rowPropertyNames = propertryNames;
			    	tokenValue = st.nextToken();
			    	propertryNames = new ArrayList<String>();
			    	break;
			    }
			    if ((tokenValue.startsWith("pages")) ||
		                (tokenValue.startsWith("axis(2)"))) {
			    	pagePropertyNames = propertryNames;
			    	tokenValue = st.nextToken();
			    	propertryNames = new ArrayList<String>();
			    	break;
			    }
			    startLoc = 0;
			    workII = workI;
	    	}
    	}
    	
    }
    
    /**
     * Second parser using whole tokens split on spaces and commas: after "properties" each token
     * is collected until "on", and the token after "on" must equal an axis word exactly. For
     * "properties [market].[population] on rows" rowPropertyNames becomes
     * ["[market].[population]"].
     */
    public void findSelectedProperties(String mdxquery) {

    	String work = mdxquery;
    	work = work.replace('\n',' ');
    	work = work.replace('\t',' ');
    	StringTokenizer bracketsSt = new StringTokenizer( work.toLowerCase(), "[], ", true),
		                 st = new StringTokenizer( work.toLowerCase(), ", ");
    	String tokenValue = st.nextToken();
    	String bracketValue = bracketsSt.nextToken();
    	ArrayList<String> propertryNames = new ArrayList<String>();
 
    	while ( st.hasMoreTokens() ) {
	    	if (!tokenValue.equals("properties")) {
	    		tokenValue = st.nextToken();
	    		continue;
	    	}
	    	tokenValue = st.nextToken();
	    	while ( bracketsSt.hasMoreTokens() ) {
		    	if (!bracketValue.equals("properties")) {
		    		bracketValue = bracketsSt.nextToken();
		    		continue;
		    	}
		    	
		    	bracketValue = bracketsSt.nextToken(",");
		    	if (bracketValue.equals("")) {
		    		propertryNames.add(bracketValue);
		    	}
	    	}
	    	
	    	while (st.hasMoreTokens()) {
		    	// An "on" followed by a token that is not an axis word leaves the collected names
		    	// pending and goes on scanning.
		    	if (tokenValue.equals("on")) {
		    		tokenValue = st.nextToken(", ");
		    		if ((tokenValue.equals("columns")) ||
		                (tokenValue.equals("axis(0)"))
		               ) {
		    			columnPropertyNames = propertryNames;
		    			tokenValue = st.nextToken();
		    			propertryNames = new ArrayList<String>();
		    			break;
		    		}
		    		if ((tokenValue.equals("rows")) ||
			                (tokenValue.equals("axis(1)"))
			               ) {
		    			rowPropertyNames = propertryNames;
		    			tokenValue = st.nextToken();
		    			propertryNames = new ArrayList<String>();
		    			break;
		    		}
		    		if ((tokenValue.equals("pages")) ||
			                (tokenValue.equals("axis(2)"))
			               ) {
		    			pagePropertyNames = propertryNames;
		    			tokenValue = st.nextToken();
		    			propertryNames = new ArrayList<String>();
		    			break;
		    		}

		    		continue;
		    	}
		    	propertryNames.add(tokenValue.toString());
		    	tokenValue = st.nextToken(", ");
	    	}
    	}
    	
    }
    
    
    /**
     * Returns Dimensions selected in the query
     */
    private String[] getDimensionList()
			throws EssException{
    	// Returns the names of the slicer dimensions that appear in the query text before FROM, as
    	// worked out by getListQueriedDimensions.
    	IEssMdMember mem[] = (IEssMdMember[])null;
    	mem = m_axis[slicerAxis].getAllDimensions();
    	String slicerDimension[] = new String[mem.length];
    	
    	for (int cnt = 0;cnt < mem.length;cnt++) {
    		slicerDimension[cnt] = mem[cnt].getName();
    	}
    	/* searches MDX Query for Dimensions  */
    	String foundDim[] = getListQueriedDimensions(slicerDimension,mem.length);
    	return foundDim;
   }
    /**
     * Test who is in the query and who is not
     */
    private String[] getListQueriedDimensions(String[] slicerdim,
    										  int maxNbrItems)
			throws EssException{
    	
    	// Searches only the lowercased text before "from " with a plain substring match. For
    	// slicer dimensions ["Market","Scenario"] and "select {[Market].children} on columns from
    	// ..." the result is ["Market", null]: matches are packed at the front and the unused
    	// slots stay null. With no "from " the result is null.
    	String wkValue,
		       wkquery;
    	wkquery = mdxQuery.toLowerCase();
    	wkquery = wkquery.replace('\n',' ');
    	wkquery = wkquery.replace('\t',' ');
    	int loc=-1, slicerCnt=0,cnt;
        String selectedDimension[] = new String[maxNbrItems];
        loc = wkquery.indexOf("from ");
        if (loc == -1) {
        	return null;
        }
        wkquery = wkquery.substring(0,loc);
        for (cnt = 0;cnt < slicerdim.length;cnt++) {
        	wkValue = slicerdim[cnt].toLowerCase();
        	if (wkquery.indexOf(wkValue) != -1) {
        		selectedDimension[slicerCnt++] = slicerdim[cnt];

        	}

        }
        return selectedDimension;
   }
        
    /**
     * Prints the member names of a tuple
     */
    private void printTupleII(IEssMdMember mem[])
    	throws EssException,
    	FileNotFoundException {
    	
        // Prints names separated by tabs with no line break, so the caller controls line endings.
        for (int i = 0; i < mem.length; i++) {
        	System.out.print(mem[i].getName() + "\t");
                 
        }

    }
    /**
     * Adds Members one at a time to a collection member
     */
    private void appendTuple(IEssMdMember mem)
	   		throws EssException {

    	// Appends the member object to the row being built.
    	m_essData.add(mem);
   }

    /**
     * Prints the data sets
     */
    private static void printMdDataSet(IEssMdDataSet mddata)
			throws Exception
    {
        // Debug dump to standard output in four passes: axis summary, dimensions with property
        // names and types, tuples with their members, the same tuples grouped by cluster, then
        // every cell by ordinal.
        IEssMdAxis axes[] = mddata.getAllAxes();
        int nAxes = axes.length;

        System.out.println("Number of axes: "+nAxes);
        for (int axisInd = 0; axisInd < nAxes; axisInd++) {
            if (axes[axisInd].isSlicerAxis())
                System.out.print("Slicer ");
            System.out.println("Axis "+axisInd+"  Number Of Tuples : "+axes[axisInd].getTupleCount()+" Number Of Dimensions : "+axes[axisInd].getDimensionCount());
        }

        // Print the axes one by one
        for (int axisInd = 0; axisInd < nAxes; axisInd++)
        {
            IEssMdAxis axis = axes[axisInd];                    
            int nTuples = axis.getTupleCount();
            System.out.println("\nGetting dimensions in axis : "+axisInd);
            IEssMdMember dims[] = axis.getAllDimensions();
            for(int axisDimInd = 0; axisDimInd < dims.length; axisDimInd++)
            {
                IEssMdMember dim = dims[axisDimInd];
        
                int propscnt = dim.getCountProperties();
                System.out.println("Dim "+axisDimInd+"  dim name : "+dim.getName() + " #props "+ propscnt);
            
                for (int propInd = 0; propInd < propscnt; propInd ++){ 

                    System.out.println("Property "+propInd+" Name : "+dim.getPropertyName(propInd)+",  Type : "+dim.getPropertyDataType(propInd));
               }
            }


            // Print the tuples of this axis
            System.out.println("\nGetting members in all the tuples of axis : "+axisInd);
            for (int tupleInd = 0; tupleInd < nTuples; tupleInd++)
            {
                System.out.println("\nTuple : "+tupleInd);
                IEssMdMember mbrs[] = axis.getAllTupleMembers(tupleInd);
                printMemberInfo(mbrs);
            }
        }

        // Print the axes one by one, using the cluster API
        System.out.println("\n\n\nPrinting results through clusters .....");
        for (int axisInd = 0; axisInd < nAxes; axisInd++)
        {

            IEssMdAxis axis = axes[axisInd];
  
            IEssMdCluster clusters[] = axis.getAllClusters();
            long nClusters = axis.getClusterCount() ;
            System.out.println("\nAxis "+ axisInd +"  Num clusters "+nClusters);

            // Print the tuples in each cluster
            for (int clusterInd = 0; clusterInd < nClusters; clusterInd++)
            {
                IEssMdCluster cluster = clusters[clusterInd];
                
                int clusterTupleCount = cluster.getTupleCount();
                System.out.println("\nCluster "+clusterInd+" Size "+clusterTupleCount);
                
                for(int dimInd = 0; dimInd < cluster.getDimensionCount(); dimInd ++)
                {
                    IEssMdMember mbrs[] = cluster.getAllDimensionMembers(dimInd);
                    System.out.println("Cluster Dim "+dimInd+" Number Of Members : "+mbrs.length);
                }                   
 
                System.out.println("\nGetting members in all the tuples of this cluster...");
                for (int tupleInd = 0; tupleInd < clusterTupleCount; tupleInd++)
                {
                    System.out.println("\nTuple : "+tupleInd);
                    printMemberInfo(cluster.getAllTupleMembers(tupleInd));
                }
            }
        }
        // Print All the cells using the ordinal
        System.out.println("\n\n\nGetting all the cells...");
        System.out.println("Number of cells : "+mddata.getCellCount());
        // Ordinals run from 0 to the cell count minus one, the same numbering the detail builders
        // walk.
        for (int ulCellOrdinal = 0; ulCellOrdinal < mddata.getCellCount(); ulCellOrdinal++)
        {
            // Check for missing and no-access cells before getting the cell value.
            if(mddata.isMissingCell(ulCellOrdinal)) {
                System.out.println("Cell["+ulCellOrdinal+"] = #Missing");
                
            }
            else if (mddata.isNoAccessCell(ulCellOrdinal)) {
                System.out.println("Cell["+ulCellOrdinal+"] = #NoAccess");
                
            }
            else {
                    double val = mddata.getCellValue(ulCellOrdinal);
                    System.out.println("Cell["+ulCellOrdinal+"] = "+val);
                    
                }
            
        }
    }

    /**
     * Takes a member and print's out it's property details
     */
    private static void printMemberInfo(IEssMdMember members[])
			throws EssException
    {       
        // Prints each member's name and then every property it carries with name, type and value.
        for (int mbrInd = 0; mbrInd < members.length; mbrInd++)
        {
            IEssMdMember member = members[mbrInd];
        
            System.out.println("Mbr "+ mbrInd +" identifier "+ member.getName());
            
            int propcnt = member.getCountProperties();
        
            for (int propInd = 0; propInd < propcnt; propInd++) {
                
                IEssValueAny propval = member.getPropertyValueAny(propInd);
                 
                System.out.println("Property "+propInd+" Name : "+member.getPropertyName(propInd)+",  Type : "+member.getPropertyDataType(propInd)+",  Value : "+propval);
            }
        }
   }
    
    
    /**
     * An array list of all the data just like in a resultset
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<ArrayList<String[]>> getMDDataArrayList (boolean useAlias)
    			throws Exception{
    	// Returns [cols, pags, cells]. cols[0] holds column tuples and cols[1] row tuples, each an
    	// ArrayList of maps with "text", "ancestor", "span" and, when present, "type"; pags holds
    	// member names per page tuple, or null; cells holds one-element lists in ordinal order.
    	// Any exception, including one from a query with fewer than three axes, gives null.
    	try{
    	IEssMdDataSet mddata = getMDData();
    	int nPages=0;
     	IEssMdAxis axes[] = mddata.getAllAxes();
     	
     	ArrayList[][] cols = { new ArrayList[axes[1].getTupleCount()], new ArrayList[axes[2].getTupleCount()] };
    	ArrayList rtnArray = new ArrayList(3);
        ArrayList[] cells = new ArrayList[mddata.getCellCount()];
        ArrayList pags[] = (ArrayList[])null;
        
        int maxDepth[] = new int[3], tupleInd;
        
        // create the axis of the columns
        // POV for pages.
        
        
        if (axes.length > pageAxis && axes[pageAxis].getTupleCount() > 0) {
        	pags = new ArrayList[axes[pageAxis].getTupleCount()];
        	nPages = axes.length > pageAxis ? axes[pageAxis].getTupleCount() : 1;
        }

        
        // Axis 1 fills cols[0] and axis 2 fills cols[1], so each header array lines up with that
        // axis's tuple order.
        for (int axis=1;axis<=2;axis++){
        	for (int i = 0; i < axes[axis].getTupleCount(); i++) {
        		ArrayList a= new ArrayList();
        		cols[axis-1][i]=a;
        		IEssMdMember[] mm = axes[axis].getAllTupleMembers(i);
	        	for (int j=0;j<mm.length;j++){
	        		IEssMdMember m = mm[j];
	        		IEssMdMember dim = m.getDimension();
	        		dim.getName();
	        		String val = m.getName();
	        		//setting alias to true will return the aliases
	        		//if alias is empty, will just return the name
	        		if (useAlias && IsPropertySelected(m, "MEMBER_ALIAS") &&
	        				m.getPropertyValueAny("MEMBER_ALIAS")!=null){
	        			IEssValueAny al = m.getPropertyValueAny("MEMBER_ALIAS");
	        			if (al.getString() != null)
	        				val = al.getString();
	        		}
	        		// A member gets a map only when ANCESTOR_NAMES is among its properties, so
	        		// without that property the tuple lists stay empty.
	        		if (IsPropertySelected(m, "ANCESTOR_NAMES")){
	        		IEssValueAny v = m.getPropertyValueAny("ANCESTOR_NAMES");
	        		String ancestorName=v.getString();
	        		// doesn't have to be arrayList for simple case, HashMap will suffice
	        		HashMap h=new HashMap();
	        		h.put("text",val);
	        		h.put("ancestor",ancestorName);
	        		// Each cell starts with a span of 1, which the merge pass below raises or sets
	        		// to 0.
	        		h.put("span",new Integer(1));
	        		// A Long MEMBER_TYPE is stored as an int, any other object type as 0, and an
	        		// absent property leaves no "type" key.
	        		if (IsPropertySelected(m, "MEMBER_TYPE")) {
	        			if (m.getPropertyValueAny("MEMBER_TYPE")
	        				.getObject() instanceof Long){
	        				Long tLong = (Long)m.getPropertyValueAny("MEMBER_TYPE").getLong();
	        				String sLong = tLong.toString();
	        				h.put("type",Integer.parseInt(sLong));
	        			}
	        			else {
	        				h.put("type",0);
	        			}
	        		}
	        		a.add(h);
	        		}
	        	}
        	}
	      	
        		// Merges equal neighbours at each member depth j: a cell whose text equals the one
        		// before at that depth gets span 0 and the first cell of the run gains 1. For
        		// column tuples (Qtr1,Sales), (Qtr1,Cost), (Qtr2,Sales) the depth-0 spans become
        		// 2, 0, 1.
        		String lastName=null;
        		int lastIndex=0;
	        	// The depth count comes from the first tuple's map count; tuples with fewer maps
	        	// are skipped at deeper levels by the j < n check.
	        	for (int j=0; j < cols[axis-1][0].size(); j++) {
					for (int i = 0; i < axes[axis].getTupleCount(); i++) {
						ArrayList a = cols[axis-1][i];
						int n = a.size();
						maxDepth[axis] = (maxDepth[axis] < n) ? n : maxDepth[axis];
						if (j < n){
						HashMap cell = (HashMap)a.get(j);
						String s = cell.get("text").toString();
						if (s.equals(lastName)){
							cell.put("span", new Integer(0));
							// when one field span is set to 0, the cell above
							// will get its span attribute updated with the number of
							// consecutive cells
							HashMap lastCell = (HashMap)cols[axis-1][lastIndex].get(j);
							lastCell.put("span", new Integer(((Integer)lastCell.get("span")).intValue()+1));
						} else {
							lastName = s;
							lastIndex=i;
							}
						}
					}
	        	}

	        }

          // populate the rtnArray
          rtnArray.add(cols);
          
          // *** The code below relates to POV information
          if (nPages > 0){
          // Each page tuple becomes a list of its member names, in tuple order.
          for (tupleInd = 0; tupleInd < nPages; tupleInd++){
              pags[tupleInd] = new ArrayList();
              IEssMdMember[] members = axes[pageAxis].getAllTupleMembers(tupleInd);
              for (int mbrInd = 0; mbrInd < members.length; mbrInd++){
                  IEssMdMember member = members[mbrInd];
                  
                  pags[tupleInd].add(member.getName());
              }
          			}
          }

          // populate the rtnArray
          rtnArray.add(pags);
          // Cells keep the same missing and no-access text markers as the row reader; other cells
          // hold the value as a Double.
          for (int i = 0; i < mddata.getCellCount(); i++) {
              ArrayList a= new ArrayList();
              cells[i]=a;
              if(mddata.isMissingCell(i)) {
            	  a.add("#Missing");               
                  }
              else if (mddata.isNoAccessCell(i)) {
            	  a.add("#NoAccess");  
                  }
              else {
                      a.add(new Double(mddata.getCellValue(i)));
            	  };
          }
          rtnArray.add(cells);
          return rtnArray;
    	}
	    catch (Exception e){
	          // A null result here covers every failure, so callers cannot tell which step failed.
	          return null;
	        }
    	  
    }
    
    /**
     * Matches the property name against the member's own property names, ignoring case, so callers
     * can ask for a value by name only when the member carries it.
     */
    private static boolean IsPropertySelected(IEssMdMember m, String property) throws EssException{
    	
    	String[] pNames = m.getPropertyNames();
    	for (int i=0;i<pNames.length;i++){
    		if (property.equalsIgnoreCase(pNames[i])){
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Removes square brackets from a name
     */
    private static String removeBrackets(String column)
    {
        // Drops every '[' and ']': "[Market].[Population]" becomes "Market.Population".
        int columnLen = column.length(),i;
        StringBuffer buff = new StringBuffer(column);
        for (i = 0; i < columnLen; i++)
        {
            if ((buff.charAt(i)=='[') ||
                (buff.charAt(i)==']'))
            {
                // After a deletion the next character moves into position i, and the length is
                // reduced so the loop stops at the new end.
                buff.deleteCharAt(i);
                columnLen--;
            }
        }
        return buff.toString();
    }

    /**
     * Picks the property name at index from the list for axis 1 (columns), 2 (rows) or 3 (pages),
     * removes brackets, keeps the text after the first dot and asks the member for its id.
     * "[market].[population]" becomes "population". The list for that axis must be non-null and
     * hold index.
     */
    private int findPropertyId(IEssMdMember Mem,
            int axis,
            int index) {

    	int dotLoc;
    	String propName="";
    	int propInd;
	   	switch (axis){
	   case 1:
		   propName = removeBrackets(columnPropertyNames.get(index));
		   break;
	   case 2:
		   propName = removeBrackets(rowPropertyNames.get(index));
		   break;
	   case 3:
		   propName = removeBrackets(pagePropertyNames.get(index));
		   break;
	   default :
		   propName = null;
		   break;
	   }
	   dotLoc = propName.indexOf('.');
	   if (dotLoc !=  -1){
		   propName = propName.substring(dotLoc+1);
	   }
	   try{
		   // A name the member does not have makes the lookup throw, which is mapped to -1 so
		   // callers can skip the property.
		   propInd = Mem.getPropertyId(propName);
	   }catch (EssException e) {
		   propInd = -1;
	   }
	return propInd;
    	
    }
    
    public void closeCubeView()
    		throws EssException {
    	// The reference is kept after closing, so getCubeView still returns it.
    	if (cubeView != null) {
    		cubeView.close();
    	}
    }   
    
    public IEssCubeView getCubeView() {
    	if (cubeView != null) {
    		return cubeView;
    	}else {
    		// Null before the first performMdxQuery.
    		return null;
    	}
    	
    }
   
    public String getNewQuery() {
    	// Always returns null.
    	return null;
    	}
    /**
     * Prints the data set in grid form
     */
    private void printMdDataSetInGridForm()
			throws Exception
    {

      // Prints the data set as a grid: tabs for each row dimension, the column tuples, then per
      // row its tuple, all its members' properties and its cells. It needs both the column and row
      // axes.
      IEssMdAxis axis[] = m_mddata.getAllAxes();
      int cols = axis[1].getTupleCount();
      int rows = axis[2].getTupleCount();
      IEssMdMember mem[] = axis[2].getAllTupleMembers(0);

      for (int i = 0; i < mem.length; i++) {
        System.out.print("\t");
      }


      for (int j = 0; j < cols; j++) {
        mem = axis[1].getAllTupleMembers(j);
        printTuple(mem);
      }
      System.out.println();
      // k is the running cell ordinal and advances once per column per row, matching the detail
      // reader's order.
      int k = 0;

      for (int i = 0; i < rows; i++) {
        mem = axis[2].getAllTupleMembers(i);
        printTuple(mem);	
              
        // To fetch and display properties
        for (int l = 0; l < mem.length; l++) {
        	int propcnt = mem[l].getCountProperties();
        	for (int propInd = 0; propInd < propcnt; propInd++) {
        		IEssValueAny propval =  mem[l].getPropertyValueAny(propInd);
        		System.out.print (mem[l].getPropertyName(propInd)+ ", "+ propval + " ");
        		}
        }
        	
        for (int j = 0; j < cols; j++)
        {
          if(m_mddata.isMissingCell(k))
              System.out.print("#Missing\t");
          else if (m_mddata.isNoAccessCell(k)) {
              System.out.print("#NoAccess\t");
          }
          else
          {
            String fmtdCellTxtVal = Double.toString(m_mddata.getCellValue(k));

            if(fmtdCellTxtVal != null && fmtdCellTxtVal.length() > 0){
              System.out.print(fmtdCellTxtVal + "\t");
            }
            else
            {
              double val = m_mddata.getCellValue(k);
              System.out.print(val + "\t");
            }
          }
          k++;
        }
        System.out.println();
      }
    }
    /**
     * Prints a tuple's member names
     */
 	private static void printTuple(IEssMdMember mem[]) throws EssException
    {
        // Prints names as "(a, b)" followed by a tab; the last name is printed outside the loop so
        // it gets no trailing comma.
        System.out.print("(");   
        for (int i = 0; i < mem.length-1; i++) {
            System.out.print(mem[i].getName()+ ", ");   
        }                
        System.out.print(mem[mem.length-1].getName()+ ")\t");       
    }    


}
