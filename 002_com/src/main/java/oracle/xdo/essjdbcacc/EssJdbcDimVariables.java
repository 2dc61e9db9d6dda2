/*
 * Finds which cube dimensions an MDX query refers to and turns each reference into a substitutable
 * query variable. findWithMembers first reads the WITH clause into three maps: named sets,
 * calculated members and their contents. parseDimQuery then walks the text after SELECT term by
 * term and resolves each term through those maps to dimension names. It keeps the names that
 * checkDimName confirms against the cube's dimensions, aliases and members, and addQueryVariable
 * records a variable, its axis and a placeholder in afterSelect for each. Because the maps and the
 * dims/alias fields are shared state, findWithMembers must run before parseDimQuery, and
 * checkDimName needs what parseDimQuery loads.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.metadata.IEssDimension;
import com.garsaza.access.DataAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.xdoaccess.MetaDataMemberEx;
import oracle.xdo.xdoaccess.OlapJdbcDimensionVariable;
import oracle.xdo.xdoaccess.OlapJdbcDimensionVariables;

public class EssJdbcDimVariables extends OlapJdbcDimensionVariables
{
  /**
   * Set by both parse entry points and used to fetch cube dimensions, aliases and member
   * descendants.
   */
  private EssJdbcConnection m_connection;
  private static final String classname = EssJdbcDimVariables.class.getName();
  /**
   * Bracketed names that findWithMembers picks up while no SET has been seen, each mapped to
   * itself; the map is replaced on every parse of a query that has a WITH clause.
   */
  protected Map<String, String> withMembers = new HashMap<String, String>();
  /**
   * Named sets from the WITH clause, keyed by the set's first bracketed name such as "[Regions]"
   * and holding the items split from its definition; parseDimQuery looks terms up here by their
   * full text.
   */
  protected Map<String, List<String>> withSets = new HashMap<String, List<String>>();
  /**
   * Calculated members, keyed by the first bracket pair after MEMBER, so "member
   * [Measures].[Margin] as ..." is stored under "[Measures]"; each value is the definition split
   * into comma-separated items.
   */
  protected Map<String, List<String>> withMbrsContents = new HashMap<String, List<String>>();
  /**
   * Loaded by parseDimQuery and read by checkDimName, so checkDimName needs a prior parseDimQuery
   * call.
   */
  protected IEssIterator             dims;
  protected String[]  alias;
	
	  /**
	   * The WITH maps are built first because parseDimQuery resolves query terms through them.
	   */
	  public void parseQuery(EssJdbcConnection connection, String mdxQuery, IEssOlapServer olapSvr, String catalogName, 
	                         String cubeName) throws DataAccessException, EssException 
	  { 
		  m_connection = connection;	  
		  findWithMembers(mdxQuery);
		  parseDimQuery(mdxQuery, olapSvr, catalogName, cubeName);
		  parseBindQuery(mdxQuery, olapSvr, catalogName, cubeName);
	  }
	
	  /**
	   * Only records the connection and fills the WITH maps; no query variables are created here.
	   */
	  public void parseWithQuery(EssJdbcConnection connection, String mdxQuery, IEssOlapServer olapSvr, String catalogName, 
		                             String cubeName) throws DataAccessException, EssException 
	  { 
		  m_connection = connection;	  
		  findWithMembers(mdxQuery);
	  }


	//------------------------------------------------------------------------------------------------
	// Search query for dimension and dimension menbers used in the query an add the variables to the
	// meta data to allow for dynamic substitution. 
	//------------------------------------------------------------------------------------------------
	  void parseDimQuery(String mdxQuery, IEssOlapServer olapSvr, String catalogName, 
	                     String cubeName) throws DataAccessException, EssException 
	  {
		  String                  workQuery = null;
		  String                  CatalogCubeName = "";
		  StringTokenizer 	      queryTokenizer = null; 
		  StringTokenizer 	      qryMbrTokenizer = null; 
		  ArrayList<MetaDataMemberEx> dimRtn = null;
		  int                     loc = -1;

	    // b4Select keeps everything before SELECT, including the WITH clause, unchanged, while
	    // afterSelect later gets its terms replaced by placeholders. The query must contain
	    // "select" in some case, otherwise substring(0, -1) throws.
	    originalQuery = String.valueOf(mdxQuery);
	    int selectLoc = mdxQuery.toLowerCase().indexOf("select") ;
	    b4Select = mdxQuery.substring(0, selectLoc);
	    afterSelect = mdxQuery.substring(selectLoc);
	    workQuery = mdxQuery.replace("\n", " ");
	    workQuery = workQuery.replace("\t", " ");

	    // Example: catalog "Sample" and cube "Basic" give "Sample.Basic", and an empty catalog
	    // gives just "Basic"; WITH items equal to this, the catalog or the cube name are never
	    // checked as dimensions.
	    if (!"".equals(catalogName))
	    	CatalogCubeName = catalogName+".";
	    
	    CatalogCubeName = CatalogCubeName +cubeName;
	      loc = workQuery.indexOf("[");
	      if (loc != -1)
	        workQuery = workQuery.substring(loc);
	      loc = afterSelect.indexOf("[");
	      // Scanning starts at the first '[' after SELECT; if there is none, the tokenizer gets an
	      // empty string and no variables are made.
	      workQuery = (loc == -1) ? "" : afterSelect.substring(loc);
		dims = m_connection.getCubeDimensions(catalogName, cubeName);
		alias = m_connection.getAliases(catalogName, cubeName);
	
	    // Delimiters come back as tokens, so the bracket rejoin below can restore spaces and
	    // operators inside names.
	    queryTokenizer = new StringTokenizer(workQuery, ",)+-*/^%&}'\" ", true);
	    while (queryTokenizer.hasMoreTokens()) {
	      String dimprop = queryTokenizer.nextToken().trim();
	      // Terms that take a member's name are not made into variables: the scan jumps from the
	      // first ']' of the remaining text to the '[' after it and restarts with a tokenizer that
	      // no longer splits on arithmetic operators.
	      if ((dimprop.toLowerCase().contains("currentmember.member_name"))) {
		      loc = workQuery.indexOf("]");
		      if (loc == -1) 
		    	  break;
		      
		      workQuery = workQuery.substring(loc);
		      loc = workQuery.indexOf("[");
		      if (loc == -1)
		    	  break; 
		      workQuery = workQuery.substring(loc);
		      queryTokenizer = new StringTokenizer(workQuery, ",})'\" ", true);		    	  
		      continue;	    	  
	      }
	    	  
	      // Incremented for every term that gets this far, so the index also advances for terms
	      // that end up yielding no variable.
	      varIndex++;
			  loc = dimprop.toLowerCase().indexOf(" on ");
			  if(loc != -1) {
			    dimprop = dimprop.substring(1,(loc-1));
			  }
			  // Rebuilds level and generation terms that the delimiters split: for
			  // "[Year].Levels(0).Members" the tokens "[Year].Levels(0", ")" and ".Members" are
			  // joined back, and a following token that does not start with '.' is consumed and
			  // dropped.
			  if ((dimprop.toLowerCase().contains("levels")) || (dimprop.toLowerCase().contains("generations")))
		    {
				  dimprop = dimprop + queryTokenizer.nextToken();
				  String levelMember = queryTokenizer.nextToken();
				  if (levelMember.startsWith(".")) {
					  dimprop = dimprop + levelMember;
				  }
		    }
			  // Rejoins split names: "[New York]" arrives as "[New", " ", "York]", and each pass
			  // appends one token until the last '[' is closed.
			  while ((dimprop.lastIndexOf("[") > dimprop.lastIndexOf("]"))) {
				  dimprop = dimprop + queryTokenizer.nextToken();
			  }
			  // Closes any '(' the split left open, so "Children([Qtr1]" becomes
			  // "Children([Qtr1])".
			  while ((dimprop.lastIndexOf("(") > dimprop.lastIndexOf(")"))) {
				  dimprop = dimprop + ")";
			  }
			  if (dimprop.endsWith(",")) {
				  dimprop = dimprop.substring(0, dimprop.length()-1);
			  }
			  // The text inside the first bracket pair is the default dimension name, e.g.
			  // "[Year].Levels(0).Members" gives "Year".
			  qryMbrTokenizer = new StringTokenizer(dimprop,"[]"); 
	      if (qryMbrTokenizer.hasMoreTokens()) {
	        String dimName = qryMbrTokenizer.nextToken();
	     
	        boolean foundSetMember = false;
	        boolean foundSetItem = false;
	        int itm = 0;
	        
	        if (withSets != null) {
	          // A term that names a WITH set is resolved through its items. An item that is itself
	          // a calculated member is resolved one step further through its contents, and each
	          // resulting first bracketed name that checkDimName accepts becomes a variable.
	          List<String> setmembers = withSets.get(dimprop);
	  	      if (setmembers != null && setmembers.size() > 0) {
		  	      for (itm=0; itm < setmembers.size(); itm++) {	
	    	          foundSetMember = true;
	    	          String setmbr = setmembers.get(itm);
	    	          List<String> mbrmembers = withMbrsContents.get(setmbr);
	    			  if (mbrmembers != null && mbrmembers.size() > 0) {
	    			      for (int cnt=0; cnt < mbrmembers.size(); cnt++ ) {
	    			    	  dimName = mbrmembers.get(cnt);
	    			    	  if (!dimName.equalsIgnoreCase(CatalogCubeName) && !dimName.equalsIgnoreCase(catalogName)
	    			    	  	 && !dimName.equalsIgnoreCase(cubeName)) {
		    			        qryMbrTokenizer = new StringTokenizer(dimName,"[]"); 
		    			        dimName = qryMbrTokenizer.nextToken();
		    			        if (checkDimName(catalogName, cubeName, dimName))
	  	      		               addQueryVariable(dimName, olapSvr, cubeName, catalogName, CatalogCubeName, dimprop, dimRtn, workQuery, foundSetMember);			    			        	  
	    			    	  }	
	    			      }
	    			  } else {
	    	    		  // set item is not a calculated member, use it directly
	    				  dimName = setmembers.get(itm);
	    				  if (!dimName.equalsIgnoreCase(CatalogCubeName) && !dimName.equalsIgnoreCase(catalogName)
	    				      && !dimName.equalsIgnoreCase(cubeName)) {
		    				  qryMbrTokenizer = new StringTokenizer(dimName,"[]"); 
		    				  dimName = qryMbrTokenizer.nextToken();
		    				  if (checkDimName(catalogName, cubeName, dimName))
		  	      		          addQueryVariable(dimName, olapSvr, cubeName, catalogName, CatalogCubeName, dimprop, dimRtn, workQuery, foundSetMember);
	    				  }
	    	    	  }
		    	  }
	    	  }
	        }	
	        boolean foundMbrMember = false;
            if (withMbrsContents != null) {
  	        	  // A term that names a calculated member is resolved through its definition items
  	        	  // in the same way.
  	        	  List<String> mbrmembers =  withMbrsContents.get(dimprop);
  	        	  if (mbrmembers != null && mbrmembers.size() > 0) {
	  	    		  foundMbrMember = true;
  	        		  for (int cnt=0; cnt < mbrmembers.size(); cnt++ ) {
	  			    	  dimName = mbrmembers.get(cnt);
	  			    	  if (!dimName.equalsIgnoreCase(CatalogCubeName) && !dimName.equalsIgnoreCase(catalogName)
	  			    	  	 && !dimName.equalsIgnoreCase(cubeName)) {
	  			              qryMbrTokenizer = new StringTokenizer(dimName,"[]"); 
	  			              dimName = qryMbrTokenizer.nextToken();
	  			        	  if (checkDimName(catalogName, cubeName, dimName))
	  	  	                      addQueryVariable(dimName, olapSvr, cubeName, catalogName, CatalogCubeName, dimprop, dimRtn, workQuery, foundSetMember);
	  			        }
  		    	  }
 		      }
            }
            // If it is a set member setDimName has already been check for its contents
            // if it is a member of a member contents then don't validate dimension because
            // this could be a valid member of another dim.
            // If it is a formula not a memebr or set then it also needs to be checked as a dimension
            if (!foundSetMember && !foundMbrMember)
            	if (checkDimName(catalogName, cubeName, dimName))
      	          addQueryVariable(dimName, olapSvr, cubeName, catalogName, CatalogCubeName, dimprop, dimRtn, workQuery, foundSetMember);	

	        
	        // Advances by the length of the processed term, which assumes workQuery still begins
	        // with it, then resumes at the next '['. From here on the tokenizer no longer splits
	        // on '+', '-', '*', '/', '^', '%' or '&'.
	        workQuery = workQuery.substring(dimprop.length());
		      loc = workQuery.indexOf("[");
		      if (loc == -1)
		    	  break; 
		      workQuery = workQuery.substring(loc);
		      queryTokenizer = new StringTokenizer(workQuery, ",})'\" ", true);		    	  
		      continue;
	      }
	    }
	    
	    // The parameter query is the untouched text before SELECT followed by the
	    // placeholder-substituted text after it.
	    parameterQuery = new StringBuffer();
	    parameterQuery.append(b4Select);
	    parameterQuery.append(afterSelect);
	  }

	  /**
	   * Creates a variable numbered with the current varIndex, named from the last entry of dimRtn
	   * when that is given or else from dimName, with the whole term as its default, and assigns
	   * the axis the term lies on.
	   */
	  void addQueryVariable(String dimName, IEssOlapServer olapSvr, String cubeName, String catalogName, String CatalogCubeName,
			                String dimprop, ArrayList<MetaDataMemberEx> dimRtn, String workQuery, boolean setMbr) throws DataAccessException, EssException 
	  {
          String                wkQuery = null;
	      MetaDataMemberEx        ex = null;
          EssJdbcDimVariable      variable = null;
          int                     itm = 0;
	
	      if (dimRtn != null) {
	        ex = dimRtn.get(dimRtn.size()-1);
	        variable = new EssJdbcDimVariable(ex.member, varIndex);
	        variable.setDefault(dimprop);
	        queryVariables.add(variable);
	      } else {
	        variable = new EssJdbcDimVariable(dimName, varIndex);
	        variable.setDefault(dimprop);
	        queryVariables.add(variable);    
	      }
	      // Replaces every occurrence of the default text in afterSelect, including repeats of the
	      // same term later in the query.
	      afterSelect = afterSelect.replace(variable.queryDimDefaultValue,
	                                        variable.queryDimVari);
	      // workQuery begins at the current term, so the nearest axis keyword after it names the
	      // term's axis. Example: in "[Year].Children on columns, [Market] on rows", " columns"
	      // comes before " rows" and gives Columns; each AXIS(n) form is used only when its named
	      // form is absent.
	      wkQuery = workQuery.toLowerCase();
	      int colLoc = wkQuery.indexOf(" columns");
	      int rowLoc = wkQuery.indexOf(" rows");
	      int pagLoc = wkQuery.indexOf(" pages");
	      if (colLoc == -1) {
	        colLoc = wkQuery.indexOf(" axis(0)");
	      }
	      rowLoc = wkQuery.indexOf(" rows");
	      if (rowLoc == -1) {
	        rowLoc = wkQuery.indexOf(" axis(1)");
	      }
	      pagLoc = wkQuery.indexOf(" pages");
	      if (pagLoc == -1) {
	        pagLoc = wkQuery.indexOf(" axis(2)");
	      }
	      // No two keywords can start at the same position, so the first pass always picks the
	      // earliest one; with none found the loop is skipped and the axis is left unset.
	      while(colLoc != -1 || rowLoc != -1 || pagLoc != -1) {
	        if (colLoc != -1 && (rowLoc == -1 || rowLoc > colLoc) && 
	            (pagLoc == -1 || pagLoc > colLoc)) {
	          variable.queryDimAxis = "Columns";
	          break;
	        } else if (rowLoc != -1 && (colLoc == -1 || colLoc > rowLoc) && 
	                   (pagLoc == -1 || pagLoc > rowLoc)) {
	          variable.queryDimAxis = "Rows";
	          break;
	        } else if (pagLoc != -1 && (colLoc == -1 || colLoc > pagLoc) && 
	                   (rowLoc == -1 || rowLoc > pagLoc)) {
	          variable.queryDimAxis = "Pages";
	          break;
	        }
	      }	
	  }
	
	  /**
	   * Reads the WITH clause, which is the text between the first "with" and the first "select";
	   * without one, the maps from any earlier parse are kept. Each MEMBER or SET definition,
	   * taken in text order, is passed to findMbrsMembers or findSetMembers, and the scan then
	   * moves past its " as ".
	   */
	  void findWithMembers(String mdxQuery) throws DataAccessException, EssException 
	  { 
		  String                   workQuery   = null;
		  Boolean                  setFound    = false;
		  int                      loc         = -1;
		  int                      wkloc       = -1;
		  int                      mbrwkloc    = -1;
		  int                      setwkloc    = -1;
		  int                      selectloc   = -1;
		  StringTokenizer 	       queryTokenizer = null;
		  String                   withItem    = "";
		  String                   setItem     = "";

		  workQuery = mdxQuery.replace("\n", " ").replace("\t", " ");
		  loc = workQuery.toLowerCase().indexOf("with");		   
		  if (loc == -1) 
			  return;
		  
		  selectloc = workQuery.toLowerCase().indexOf("select");		  
		  if (selectloc == -1)
			  selectloc = workQuery.length();
		  
		  if (loc > selectloc)
			  return;
		  workQuery = workQuery.substring(loc, selectloc);
		  withMembers = new HashMap<String, String>();
		  withMbrsContents = new HashMap<String, List<String>>();
		  
		  withSets = new HashMap<String, List<String>>();
		  while (true) {
		      mbrwkloc = workQuery.toLowerCase().indexOf("member ");
		      setwkloc = workQuery.toLowerCase().indexOf("set ");
		      if (mbrwkloc != -1 && (setwkloc == -1 || mbrwkloc <= setwkloc)) {
			      wkloc = mbrwkloc;			      
		    	  findMbrsMembers(workQuery.substring(wkloc)); // get members and set or add them to map
			      workQuery = workQuery.substring(wkloc);
			      loc = workQuery.toLowerCase().indexOf(" as ");
			      workQuery = workQuery.substring(loc+4);
			      wkloc = 0;
			      continue;
		      } else if (setwkloc != -1) {
		    	  setFound = true;
			      wkloc = setwkloc;			      
		    	  findSetMembers(workQuery.substring(wkloc)); // get set and set or add them to map
			      workQuery = workQuery.substring(wkloc);
			      loc = workQuery.toLowerCase().indexOf(" as ");
			      workQuery = workQuery.substring(loc+4);
			      wkloc = 0;
			      continue;
		      } else if (wkloc == -1) {
		    		return;
		      }
		      // Walks the remaining text bracket by bracket: before any SET, the bracketed token
		      // after a '.' goes into withMembers, and the loop continues from the next ']' until
		      // no '.' or '[' is left.
		      workQuery = workQuery.substring(wkloc);
	     	  if (!setFound)  
			      wkloc = workQuery.indexOf(".");
		      else
			      wkloc = workQuery.indexOf("[");	
		    if (wkloc == -1) {
		    	return;
		    }  
            workQuery = workQuery.substring(wkloc);
	        wkloc = workQuery.indexOf("[");
	        if (wkloc == -1) {
	        	return;
	        }
	        workQuery = workQuery.substring(wkloc);
      		    
		    queryTokenizer = new StringTokenizer(workQuery, ",}'\" ", true);
		    withItem = queryTokenizer.nextToken();
		    if (setFound && setItem.equalsIgnoreCase("")) {
			    setItem = withItem;
		    } else if (!setFound) {
		    	// add member to list
		    	withMembers.put(withItem.trim(), withItem.trim());
		    }
		    wkloc = workQuery.indexOf("]");
		   } 
	  }
	  
	  /**
	   * Reads one SET definition starting at its keyword. The set name is the first bracket pair,
	   * the contents run from " as " to the next MEMBER/SET keyword or the end, and each item is
	   * cut at ')', '}' or ','. Example: "set [Regions] as '{[East], [West]}'" stores "[Regions]"
	   * with ["[East]", "[West]"].
	   */
	  void findSetMembers(String wrkQuery) throws DataAccessException, EssException 
	  { 
		  String workQuery = null;
		  int wkloc = -1;
		  int mbrwkloc = -1;
		  int setwkloc = -1;
		  int aswkloc = -1;
		  int openloc = -1;
		  int closeloc = -1;
		  int locItem  = -1;
		  
		  StringTokenizer queryTokenizer = null;
		  String              withItem = "";
		  String              setItem = "";
		  List<String>          list  = new ArrayList<String>();		  

		  EssJdbcConnection.logstuff("\n wrkQuery in findSetmembers " + wrkQuery);	
		  openloc = wrkQuery.indexOf("[");
		  closeloc = wrkQuery.indexOf("]");

		  // Without a valid bracket pair, the set is only logged and not stored.
		  if (openloc < 0 || closeloc < 0 || openloc > closeloc) {
			EssJdbcConnection.logstuff("\n openloc - " + openloc + " closeloc - " + closeloc + " invalid");  
		  } else {
			setItem = wrkQuery.substring(openloc, closeloc+1).trim();
            // search for end of contents
			workQuery = wrkQuery.substring(closeloc);
			aswkloc = workQuery.toLowerCase().indexOf(" as "); // find start of contents
			if (aswkloc == -1)
				return;
			workQuery = workQuery.substring(aswkloc + 4); // take off " as "
			mbrwkloc = workQuery.toLowerCase().indexOf("member ");
			setwkloc = workQuery.toLowerCase().indexOf("set ");
			
			if (mbrwkloc == -1 && setwkloc == -1)
				wkloc = workQuery.length();
			else if (mbrwkloc == -1 && setwkloc > -1)
				wkloc = setwkloc;
			else if (mbrwkloc > -1 && setwkloc == -1)
				wkloc = mbrwkloc;
			else if (mbrwkloc < setwkloc)
				wkloc = mbrwkloc;
			else if (mbrwkloc > setwkloc)
				wkloc = setwkloc;

			workQuery = workQuery.substring(0, wkloc);
		    // The loop ends after the item that follows the last comma; if a pass finds no '[',
		    // the method returns without storing the list.
		    do {
		    	openloc = workQuery.indexOf("["); // As found this is the start of list of members
		    	if (openloc == -1)
		    		return;
		    	workQuery = workQuery.substring(openloc);
		    	
		    	queryTokenizer = new StringTokenizer(workQuery, "'", false);
		    	String enterText = queryTokenizer.nextToken();
		    	if (!enterText.equalsIgnoreCase("")) {
		    		queryTokenizer = new StringTokenizer(enterText, ")},", false);
		    		withItem = queryTokenizer.nextToken().trim();
		    	    locItem  = workQuery.indexOf(",");
		    	    if (locItem != -1)
		    		   workQuery = workQuery.substring(locItem+1);
		    	} else {
		    		withItem = queryTokenizer.nextToken().trim();
		    		locItem  = workQuery.indexOf(withItem);
		    		workQuery = workQuery.substring(locItem);
		    	}		    	
		    	list.add(withItem);
		    } while (locItem != -1);
		    
		    withSets.put(setItem, list); // new set
		  }
	  }
	  
	  /**
	   * Parses a MEMBER definition the same way and stores it in withMbrsContents. The text must
	   * contain '[' and ']', or substring throws. Example: "member [Measures].[Margin] as
	   * '[Sales]-[COGS]'" stores "[Measures]" with ["[Sales]-[COGS]"], because '-' does not split
	   * items.
	   */
	  void findMbrsMembers(String wrkQuery) throws DataAccessException, EssException 
	  { 
		  String workQuery = null;
		  int wkloc = -1;
		  int mbrwkloc = -1;
		  int setwkloc = -1;
		  int aswkloc = -1;
		  int openloc = -1;
		  int closeloc = -1;
		  int locItem  = -1;
		  
		  StringTokenizer queryTokenizer = null;
		  String              withItem = "";
		  String              mbrItem = "";
		  List<String>          list  = new ArrayList<String>();
		  
		  openloc = wrkQuery.indexOf("[");
		  closeloc = wrkQuery.indexOf("]");
		  mbrItem = wrkQuery.substring(openloc, closeloc+1).trim();
		  
		  // search for end of contents
		  workQuery = wrkQuery.substring(closeloc);
		  aswkloc = workQuery.toLowerCase().indexOf(" as "); // find start of contents
		  if (aswkloc == -1)
			  return;
		  
		  workQuery = workQuery.substring(aswkloc + 4); // take off " as "
		  mbrwkloc = workQuery.toLowerCase().indexOf("member ");
		  setwkloc = workQuery.toLowerCase().indexOf("set ");
			
		  if (mbrwkloc == -1 && setwkloc == -1)
			wkloc = workQuery.length();
		  else if (mbrwkloc == -1 && setwkloc > -1)
			wkloc = setwkloc;
		  else if (mbrwkloc > -1 && setwkloc == -1)
			wkloc = mbrwkloc;
		  else if (mbrwkloc < setwkloc)
			wkloc = mbrwkloc;
		  else if (mbrwkloc > setwkloc)
			wkloc = setwkloc;

		  workQuery = workQuery.substring(0, wkloc);
		    do {
		    	openloc = workQuery.indexOf("["); // As found this is the start of list of members
		    	if (openloc == -1)
		    		return;
		    	workQuery = workQuery.substring(openloc);
		    	
		    	queryTokenizer = new StringTokenizer(workQuery, "'", false);
		    	String enterText = queryTokenizer.nextToken();
		    	if (!enterText.equalsIgnoreCase("")) {
		    		queryTokenizer = new StringTokenizer(enterText, ")},", false);
		    		withItem = queryTokenizer.nextToken().trim();
		    	    locItem  = workQuery.indexOf(",");
		    	    if (locItem != -1)
		    		   workQuery = workQuery.substring(locItem+1);
		    	} else {
		    		withItem = queryTokenizer.nextToken().trim();
		    		locItem  = workQuery.indexOf(withItem);
		    		workQuery = workQuery.substring(locItem);
		    	}
		    	list.add(withItem);
		    } while (locItem != -1);
		    
		    withMbrsContents.put(mbrItem, list);
	  }

	/**
	 * Accepts a name that matches, ignoring case, a cube dimension, then an alias, then any
	 * descendant member of any dimension. The member check fetches every dimension's descendants
	 * from the connection on each call that gets that far.
	 */
	boolean checkDimName(String catalogName, String cubeName, String dimName) throws EssException, DataAccessException
	{
		int i=0;
		for (int cnt=0; cnt < dims.getCount();cnt++) {  
			IEssDimension dim = (IEssDimension)dims.getAt(cnt);
			if (((IEssDimension)dims.getAt(cnt)).getName().equalsIgnoreCase(dimName)) 
				return true;
		}
		for (i=0; i < alias.length; i++) {
			if (alias[i].equalsIgnoreCase(dimName)) 
				return true;	
		}
		for (int cnt=0; cnt < dims.getCount();cnt++) {  
			ArrayList<MetaDataMemberEx> dimMbrs = m_connection.getDimMemberDescendants(catalogName, cubeName, ((IEssDimension)dims.getAt(cnt)).getName());
			for (int j=0; j < dimMbrs.size(); j++ ) {
			   MetaDataMemberEx mbr = dimMbrs.get(j);
			   if (mbr.member.equalsIgnoreCase(dimName))
				   return true;
			}
		}
		return false;
	}

	/**
	 * Returns the inherited vector itself, so callers see and can change the live list.
	 */
	public Vector<OlapJdbcDimensionVariable> getQueryVariables()
	{
		return queryVariables;
	}

}
