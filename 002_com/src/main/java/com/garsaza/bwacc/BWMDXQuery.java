/*
 * Turns a selector's columns and several property-sheet entries into an MDX statement string for a
 * BW cube. getStatement drives the work: itemExpression builds at least one set expression per
 * non-measure column into dimList. The is* methods then each read one MDSelector.* property,
 * parsed as brace-delimited groups, and rewrap dimList entries in place, in a fixed order: Sets,
 * Except, Filter or ranking, then OrderByDimension. The rewrapped sets are cross-joined on axis 1,
 * with the measures on axis 0, followed by the cube name, a where tuple and SAP variables. Each
 * init* method must run after dimList is filled, so that its per-position buffers match dimList's
 * size, and the filter, ranking and order helpers share the m_prevIndex and m_newDim fields.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.MDSelector;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;
import java.util.Vector;

public class BWMDXQuery extends BWQuery {
	
	private static final String classname = BWQuery.class.getName();

	/**
	 * Used only for hasChildren lookups, which decide whether a member is followed by its
	 * .children set.
	 */
	private BWConnection m_connection;
	private Selector m_selector;
	/**
	 * The selector of the query constructed last, which the static getAncestorMembers reads.
	 */
	private static Selector m_lastSelector;
	/**
	 * True when the selector is an ExtMDSelector; itemExpression then builds member lists from
	 * m_MDSelector, otherwise a column yields just its qualified name followed by .members.
	 */
	private boolean m_MD = false;    
	private ExtMDSelector m_MDSelector;
    private PropertySheet m_propsheet;	
	private Schemas m_members;
	private  int m_dimCount;
	/**
	 * Number of Filter or ranking groups read so far in the current statement; the value 1 tells
	 * isFilterSlicer to load its property.
	 */
	private int m_tokenNbr = 0;
	private int m_currentTokenNbr = 0;
	/**
	 * Position in dimList whose Filter text is open in m_newDim, or -1 when none is open.
	 */
	private int m_prevIndex = -1;
	/**
	 * Text of the Filter, Order or ranking wrapper under construction before it is written back
	 * into dimList.
	 */
	private String m_newDim = "";
	/**
	 * One set expression per axis-1 dimension, in column order; the is* methods replace entries in
	 * place, so the positions named in the properties are indexes into this list.
	 */
	private Vector dimList  = new Vector();
	/**
	 * This and the next four arrays are per-position buffers parallel to dimList, sized by the
	 * init* methods.
	 */
	private StringBuffer[] exceptVector = null;
	private StringBuffer[] filterVector = null;
	private StringBuffer[] orderByDimVector = null;
	private StringBuffer[] descVector = null;
	private StringBuffer[] ancestorVector = null;
	/**
	 * Read directly by getStatement after isDimProp, rather than taken from isDimProp's return
	 * value.
	 */
	private String dimPropertyClause = "";
    private String dimClause = "";	
	private String measureClause = "";
	/**
	 * The slicer text and its tokenizer persist between isFilterSlicer calls, so each filter group
	 * consumes the next slicer group.
	 */
	private String filterSlicerclause = "";
    private String withMemberClause = "";        
	private StringTokenizer filterTokenizer = null;
	private StringTokenizer filterSlicerTokenizer = null;
	private StringBuffer mdxQuery;
	/**
	 * Set when isOrderBy returns a sort keyword; getStatement then closes the Order( that it
	 * opened before the axis-1 set.
	 */
	private boolean orderBy = false; 	
	private boolean where = false;
	private boolean excepts = false;
	
	
	public BWMDXQuery() {	 super();
	 }
	
	/**
	 * Besides filling the instance fields, this records pSelector in the static m_lastSelector.
	 */
	public BWMDXQuery(BWConnection pConnection, Selector pSelector)
	{
		super(pConnection, pSelector);
		m_connection = pConnection;  //BWConnection
		m_propsheet = pConnection.getPropertySheet();
		m_selector = pSelector;
		m_lastSelector = pSelector;
		
      if(pSelector instanceof ExtMDSelector)
      {
        m_MD = true;
        m_MDSelector = (ExtMDSelector) pSelector;
      }
        
	}
	
	public Selector getSelector()
	{
		return m_selector;
	}
	
	/**
	 * Builds the statement in this order: optional WITH, measures on axis(0), optional NON EMPTY
	 * and Order(, the cross-joined axis-1 sets, dimension properties, axis(1), FROM, WHERE and SAP
	 * Variables. Any exception, including unchecked parse errors, is rethrown as a
	 * DataAccessException whose message ends in "in getStatement".
	 */
	public String getStatement() throws DataAccessException
	{
		try  {
			
			String measureDimensionName =
				((BWMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();
			mdxQuery = new StringBuffer();
			String itemListBuf = "";	
			  
			if (m_selector.getColumnsCount() == 0)
			  {
			     getColumns();
			  }
			int count = m_selector.getColumnsCount();
			int measureIndex = -1;
			// Local counter of dimensions already placed in the cross join; it hides the field of
			// the same name, which is the one itemExpression reads.
			int  m_dimCount = 0;
			int axisNbr = 0;
			String EMPTYFG = "nonempty.value";
			String MEASRCNT = "MDSelector.MeasuresCount";
			boolean needClose = false;
			String orderByClause = "";
			String whereClause = "";
			String sapVariClause = "";
			String withMemberClause = "";
			String property = "";
			boolean includeMeasure = false;
			// dimList is a field reused across calls, so it is emptied here, and the filter
			// counters and m_prevIndex are reset.
			dimList.clear();
			m_tokenNbr = 0;
			m_currentTokenNbr = 0;
			m_prevIndex = -1;
			
			// Only the first column whose name equals the measure dimension name, ignoring case,
			// is taken as the measure column.
			for (int i=0; i < count; i++)
			{
			  String name = m_selector.getColumn(i).getName();
			  if (name.equalsIgnoreCase(measureDimensionName))
			  {
			    includeMeasure = true;
			    measureIndex = i;
			    break;
			  }

			
			}
			// Without a measure column, all members of the measure dimension go on axis 0.
			if (!includeMeasure)
			{
			  measureClause = "["+measureDimensionName+"].members";
		
			}

			// The measure column is passed measureIndex -1 so that its members are listed; the
			// other columns get measureIndex, which is also -1 when no measure column exists and
			// so leads to the same member-list branch.
			for (int i=0; i < count; i++)
			{
				if (i != measureIndex)
				{
                                        
					// itemExpression may itself add an entry to dimList before returning, so one
					// column can occupy two positions.
					dimClause = itemExpression(i, 1, count, measureIndex);
					dimList.add(dimClause);			
				}
				else
				{
					measureClause = itemExpression(i, 0, 0, -1);
				}
			}
				  
		  // When the property is present, isWithMember also stores the clause in the field; this
		  // local receives the same string.
		  withMemberClause = isWithMember();
		  if (withMemberClause != null) 
		   {
                      
            mdxQuery.append(withMemberClause);               
           	}
		    
			mdxQuery.append("\nselect ");
			property = m_propsheet.getProperty(MEASRCNT);
				  
			mdxQuery.append(measureClause);
			// axisNbr is 0 for the measures and is incremented to 1 for the dimension sets.
			mdxQuery.append(" on axis(" + axisNbr++ + "),\n");
			BWConnection.logstuff("in getStatement measureClause is " + measureClause);
			String value = m_propsheet.getProperty(EMPTYFG);

			// NON EMPTY is written only when the nonempty.value property is exactly "0".
			if ("0".equals(value)) 
			{
			 	mdxQuery.append("\nNON EMPTY ");
			}
				
			orderByClause = isOrderBy();
			
			// The Order( is opened here, ahead of the cross-join text, and is closed after it in
			// the orderBy step below.
			if (orderByClause != null) 
			{
                         orderBy = true;  
			 mdxQuery.append("\nOrder (");                         
				
			}
			
			// The rewrites nest in this order, so one dimension can end up as
			// Order(Filter(Except(Descendants(...)))). Each init must run before its is* partner,
			// because the is* methods index their buffers by dimList position.
			initDescAnc();
			isDescAnc();
			initExcept();
			isExcept();
			initFilter();
			isFilter();
			initOrderByDim();
			isOrderByDim();	
			// ddCount is read after all rewrites; with no dimensions, the measure clause is
			// repeated as the axis-1 set.
			int ddCount = dimList.size();
			if (ddCount == 0)
			{
				itemListBuf = measureClause;
			}
			// Each extra dimension writes a CROSSJOIN ( into mdxQuery and adds a separator to
			// itemListBuf. With sets A, B and C: after B the buffer is "A \n, B", after C it is "A
			// \n, B ), C", and the final ")" gives CROSSJOIN ( CROSSJOIN ( A \n, B ), C).
			for (int i = 0; i < ddCount; i++)
			{
				BWConnection.logstuff("in getStatement dimList.get(i).toString() is " + dimList.get(i).toString()+ " for " + i);
				if (m_dimCount == 0)
				{				 
				  m_dimCount++;
				  itemListBuf = itemListBuf + dimList.get(i).toString();
				}
				else
				{					
					m_dimCount++;
					needClose = true;
					mdxQuery.append("\nCROSSJOIN ( ");                          
					if (m_dimCount >2)
					  itemListBuf = itemListBuf + " ), "; 
					else
					  itemListBuf = itemListBuf + " \n, ";   
					itemListBuf = itemListBuf + dimList.get(i).toString();
				}

					
			}
			
			// The closing parenthesis is needed only when at least one CROSSJOIN was opened.
			if ((itemListBuf != null) && (needClose)) 
			{
				itemListBuf = itemListBuf + ")";
			}

		
			mdxQuery.append(itemListBuf);
			// The second argument of Order is the measure clause. When the measure column was
			// chosen, substring(2, length-1) strips the leading newline and brace and the trailing
			// brace, so for one measure "\n{[Measures].[X]}" becomes "[Measures].[X]".
			if(orderBy)
                         { mdxQuery.append(", (" + (includeMeasure ? measureClause.substring(2,measureClause.length() - 1) : measureClause) + "), " + orderByClause + ")"); }
		    
	    	isDimProp();				  
			if (dimPropertyClause != null) 
			{
				
			 	mdxQuery.append(dimPropertyClause);
			}

			mdxQuery.append(" on axis(" +axisNbr+") "); 
		    mdxQuery.append("\nfrom [");
		    mdxQuery.append(m_selector.getObject().getName());
		  	mdxQuery.append ("]");
			// A null whereClause means there is no Where property or its parsing failed, and no
			// WHERE is written.
			whereClause = isWhere();
			if(whereClause != null) 
				{
                  where = true;
			      mdxQuery.append("\nwhere (" + whereClause + ")");				
				}
			// With no SAP variables, the returned value is the same interned "" literal, so the !=
			// "" reference test skips the keyword.
			sapVariClause = isSapVariables();
			if (sapVariClause != null && sapVariClause != "") 
			{
			  
				mdxQuery.append("\nSAP Variables " + sapVariClause);
			}
	
			BWConnection.logstuff("in getStatement mdxQuery is " + mdxQuery);
		    return mdxQuery.toString();
            
		}
                catch (Exception e)
		{
			throw new DataAccessException(e.getMessage() + "in getStatement");
		}
	}
 
	public String getStatement(BapiFactory nativeHandle) throws DataAccessException
	{
	
      return null;
	
	}






// get ancestor members  
  public static String[][] getAncestorMembers(bqdInfo[] m_bqxRow, int slot) throws Exception
  {
       
      // Returns null until some BWMDXQuery has been constructed; otherwise it looks up the
      // ancestors of the unique name in m_bqxRow[slot] within the cube of the last constructed
      // query's selector.
      String[][] names = null;
      if (m_lastSelector != null)
      {
        BWMDSchemaObject cube = (BWMDSchemaObject)m_lastSelector.getObject();
        names = BapiFactory.getAncestors( cube.getName(), null, null, m_bqxRow[slot].bqdUName);  
          
        }
  
      return names;
      
  }

	
/**
 * Returns the set expression for column index. With an ExtMDSelector it takes one of three
 * sources: the explicit column members (when measureIndex is -1), the drill-down infos, or the
 * whole dimension. Without one, it returns the qualified name plus .members.
 */
private String itemExpression(int index, int axisIndex, int nbrDimension, int measureIndex) throws DataAccessException
{
    String element_withdim = "";
	boolean isLevelFlag = false;

	
	
	String measureDimensionName =
		((BWMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();
	StringBuffer item = new StringBuffer();
	SchemaObjectColumns members = null;
	String prefix = "{";
	String type = "unknown";
	int level = -1;
	int gen = -1;
	boolean needClose = true;
    SchemaObjectColumn member = null;
    String dimension ;                   
    MDSelector.MemberDrillDownInfos ddInfos = null;
	BWMDSchemaObject cube = (BWMDSchemaObject)m_selector.getObject();
	// The qualified name comes from the column's MD extension when there is one, otherwise from
	// its alias.
	dimension = getQualifiedName(m_selector.getColumn(index));
	String element_dimprop = "";
	StringTokenizer withdimTokenizer = null;
    String itemListBuf = "";
	
	if (dimension.equalsIgnoreCase(measureDimensionName))
	{
		axisIndex = 0;
	}
	else
	{
		axisIndex = 1;
	}
	
if (m_MD)
{
	// A non-null element_withdim means a with-member element is tied to this column position; it
	// is handled at the end of the method.
	element_withdim = BWWithMemberProcessor.getIndexWithMemDimElement(m_propsheet, index);   
 
	// measureIndex is -1 both for the measure column and for every column when no measure column
	// was chosen.
	if ((measureIndex == -1) && 
		(members = m_MDSelector.getColumnMembers(index)) != null )
	{
	
	for (int i=0; i < members.size(); i++)
	{
		Schema colMember = members.elementAt(i);		
		String itemName = getQualifiedName((SchemaObjectColumn) colMember);
		// Members whose names end in [unit], [curr], [frmt], [name] or [type], ignoring case, are
		// left out of the set.
		if ( (itemName.toLowerCase().endsWith("[unit]")) 
		|| (itemName.toLowerCase().endsWith("[curr]")) 
		|| (itemName.toLowerCase().endsWith("[frmt]")) 
		|| (itemName.toLowerCase().endsWith("[name]")) 
	    || (itemName.toLowerCase().endsWith("[type]")) )
		{
			continue;
		}

		type = ((SchemaObjectColumn)colMember).getDBTypeName();
		isLevelFlag = isLevel(members.elementAt(i).getName());
		// A Property-typed member makes the set the whole dimension with a PROPERTIES clause, and
		// needClose is turned off because the brace is already closed here.
		if (type.equalsIgnoreCase("Property"))
		{
			  // If it is a denormalized dimension, the members will have Type = "Property"
			  item.append(prefix);
			  item.append(dimension);
			  item.append(".members}");
			  item.append(" PROPERTIES ");
			  item.append(itemName);
			  needClose = false;
		}
		else
		{
		// Dimension, hierarchy and level entries, and names containing .[LEVEL, expand to all of
		// their members.
		if (type.equalsIgnoreCase("DimensionLevels") || type.equalsIgnoreCase("HierarchyLevels") || 
			type.equalsIgnoreCase("Dimension") || type.equalsIgnoreCase("Hierarchy") || isLevelFlag )
			{


				item.append(prefix);
				item.append(itemName);
				item.append(".members");

				}
			else if (itemName.indexOf("[Measures") == 0) 
				{
						// Measure names start on a new line and are never expanded to children.
						item.append('\n');

					item.append(prefix +itemName);
				}
               else if ( m_connection.hasChildren(m_selector.getObject().getName(), itemName, type) )				
				{
					// A member with children is listed and then followed by its .children set.
					// Example: member [D].[A] with children and member [D].[B] without give
					// "{[D].[A], [D].[A].children, [D].[B]" before the closing brace.
					item.append(prefix +itemName);
					item.append(", " +itemName + ".children");
				}
               else
				{
					item.append(prefix +itemName);
				}

		}
		// Every member after the first is preceded by ", ".
		prefix = ", ";
	}

	}
	else 
	if ((ddInfos = m_MDSelector.getColumnMemberDrillDownInfo(index)) != null)
	{
		// Drill-down entries are read from last to first. Each becomes its name, plus .members for
		// a level or "\n, name.children" when it has children, and the entries are separated by ",
		// ".
		int ddCount = ddInfos.size();
		itemListBuf = "{";

		for (int i = (ddCount-1); i >= 0; i--)
		{
			MDSelector.MemberDrillDownInfo ddmember = ddInfos.elementAt(i);
			member = ddmember.member;
			// DBTypeName
			type = member.getDBTypeName();
			String dimName = getDimName(member);
			isLevelFlag = isLevel(dimName);
			itemListBuf = itemListBuf + dimName;
			if (isLevelFlag)
			{
				  itemListBuf = itemListBuf + ".members";
			}
			else if (dimName.indexOf("[Measures") != -1)
				{
					 // measures are not expanded to children
				}
			else if (m_connection.hasChildren(m_selector.getObject().getName(),dimName,type))
			{
				itemListBuf = itemListBuf + "\n, " + dimName + ".children";
				
			}
							
			if (ddCount > 1)
			  {
				if ((i-1) >= 0)
				itemListBuf = itemListBuf + ", ";				
			  }
		}
	}
	else 
	{
		// Fallback when neither members nor drill-down infos exist: the whole dimension.
		itemListBuf = "{";
		itemListBuf = itemListBuf + dimension;
        itemListBuf = itemListBuf + ".members";
	}
	// In the member-list branch itemListBuf is still "", so only the closing brace is added to
	// item. The m_dimCount tested here is the field, not getStatement's local counter.
	if ((itemListBuf != null) && (needClose)) 
	{
		itemListBuf = itemListBuf + "}";
		if ( m_dimCount > 1 )
		 itemListBuf = itemListBuf + ")";
		
	}
	item.append(itemListBuf);
	// With a with-member element, the set built so far is added to dimList here. The method then
	// returns a second set holding only the with-member name, which getStatement adds right after
	// it, so the cross join pairs the two.
	if(element_withdim != null)
           {
                dimList.add(item.toString());
                item = new StringBuffer();
                StringTokenizer elementTokenizer = null;             
                // element_withdim is split on quotes and commas: first a position, which must
                // parse as an integer or the call throws, then the member name.
                elementTokenizer = new StringTokenizer(element_withdim, "\",");	
                                          
	                        int element_index = Integer.parseInt(elementTokenizer.nextToken()); 		
	                      element_dimprop = elementTokenizer.nextToken();
                       itemListBuf = "{";
                      itemListBuf = itemListBuf + addSquareBrackets(element_dimprop);
                
                        if ((itemListBuf != null) && (needClose)) 
	                    {
		   
		                itemListBuf = itemListBuf + "}";
		               
	                    } 
                        if (m_dimCount > 1)
                         itemListBuf = itemListBuf + ")"; 
                        item.append(itemListBuf);
                
           }

}
// Without an ExtMDSelector the result has no braces: for a qualified name Q it is Q.members.
if(!m_MD)
item.append(dimension + ".members");

	return item.toString();

}

/**
 * Reads MDSelector.DimensionProperties as brace groups whose first quote- or comma-separated token
 * is an integer position and whose second is a property name. Any exception, including a
 * non-numeric position, returns null without touching dimPropertyClause.
 */
private String isDimProp() throws DataAccessException
{
  
  String DIMPROP = "MDSelector.DimensionProperties";
  String word = "";
  String element = "";
  int element_index = 0;
  String element_dimprop = "";
  StringTokenizer dimPropTokenizer = null;
  StringTokenizer elementTokenizer = null;
  try{
       
       boolean haveDimProp = false;
       String dimClause = "\nDIMENSION PROPERTIES ";   
       String dimpropclause = m_propsheet.getProperty(DIMPROP);
    
     if (dimpropclause != null)
     {
       dimPropTokenizer = new StringTokenizer(dimpropclause, "{}");
       while(dimPropTokenizer.hasMoreTokens())
	   {
		  element = dimPropTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\"\",");	
          element_index = Integer.parseInt(elementTokenizer.nextToken()); 		
	      element_dimprop = addSquareBrackets(elementTokenizer.nextToken());
          
          // Names that BWWithMemberProcessor matches as with-member elements are skipped.
          if (BWWithMemberProcessor.checkWithMembers(m_propsheet, element_dimprop)){
         // Withmember elements are looked after in isWithMember
          }
          else 
          { 
            haveDimProp = true;
            dimClause = dimClause + element_dimprop;
            // Kept entries are separated by a newline and a comma; the last group is followed by a
            // single space.
            if (dimPropTokenizer.hasMoreTokens())
                dimClause = dimClause + "\n, "; 
                            else
                 dimClause = dimClause + " ";
            }
         }
        
         // dimPropertyClause changes only when at least one property is kept; otherwise the
         // field's existing value is returned.
         if(haveDimProp)
            dimPropertyClause = dimClause;
        
       return dimPropertyClause;
      }
       return null;
  }
       catch (Exception e){
        return null;

         }
       


}

/**
 * Builds the slicer tuple from MDSelector.Where: every run of text between braces and quotes is
 * uppercased, passed through addSquareBrackets and joined with commas. Returns null when the
 * property is absent or parsing fails, so getStatement writes no WHERE.
 */
private String isWhere() throws DataAccessException
{
  String WHERE = "MDSelector.Where";
  String word = "";
  String newword = "";  
  String returnword = "";
  StringTokenizer whereTokenizer = null;
     try{
            
     String whereclause = m_propsheet.getProperty(WHERE);
                          
     if (whereclause != null)
     {
       whereTokenizer = new StringTokenizer(whereclause, "{}\"\"");
       while(whereTokenizer.hasMoreTokens())
	   {
          word = whereTokenizer.nextToken();
          newword = addSquareBrackets(word.toUpperCase());
          returnword = returnword + newword;
      	  if (whereTokenizer.hasMoreTokens())
          returnword = returnword + ","; 
             }
      return returnword;
        }
         else
        {
           return null;
         }
              }
           catch (Exception e){
        return null;

        }
    
}
  
private void dimListInit(int cnt)
{
 
  dimList  = new Vector(cnt);
  
  for ( int i =0; i < cnt; i++)
	dimList.set(i,"");
  
  
  
 

}

/**
 * Creates one empty buffer per current dimList position; it runs after the Sets rewrite, so the
 * sizes match.
 */
private void initExcept()
 {
  int dimsize = dimList.size();
  exceptVector = new StringBuffer[dimsize];
  
  for ( int i =0; i < dimsize; i++)
	exceptVector[i] = new StringBuffer("");
  
 

}  
  
  
/**
 * Reads MDSelector.Except as brace groups of a position and a member, collects the members per
 * position, and wraps each dimList entry that has any in Except. Example: groups for position 0
 * with bracketed members X and Y turn entry S into "\n{Except (S, {X,Y}) }".
 */
private void isExcept() throws DataAccessException
{
  
  String EXCEPT = "MDSelector.Except";
  String word = "";
  String element = "";
  StringTokenizer exceptTokenizer = null;
  StringTokenizer elementTokenizer = null;
  StringTokenizer tmpTokenizer = null;
  int loc_entry = -1;
  int prev_loc_entry = -1;
  String dim_entry = "";
  String newdim = "";
  boolean isLevelFlag = false;

  
     try{
            
     String exceptclause = m_propsheet.getProperty(EXCEPT);
                          
     if (exceptclause != null)
     {
       exceptTokenizer = new StringTokenizer(exceptclause, "{}");
	   while(exceptTokenizer.hasMoreTokens())
	   {
          word = exceptTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(word, ",");  
          // A group without exactly two parts reuses the previous group's position and member. If
          // it is the first group, position -1 throws, and the exception is passed on as a
          // DataAccessException.
          if (elementTokenizer.countTokens() == 2)
          {
             loc_entry = Integer.parseInt(elementTokenizer.nextToken());
             // Switching the delimiters to comma and quote strips the quotes around the member
             // name.
             dim_entry = elementTokenizer.nextToken(",\"");
          }
          dim_entry = addSquareBrackets(dim_entry);
          // A level name is turned into all members of that level.
          isLevelFlag = isLevel(dim_entry);
           if (isLevelFlag)
		  dim_entry = dim_entry + ".members";
          
          // A comma is inserted only when this group's position equals the previous group's, so
          // the members for one position are expected to be consecutive.
          if (prev_loc_entry == loc_entry)
                exceptVector[loc_entry].append(",");
          // A position outside dimList throws and is reported as a DataAccessException.
          exceptVector[loc_entry].append(dim_entry);   
		  prev_loc_entry = loc_entry;
          excepts = true;
		   }

          int dimsize = dimList.size();
                
	    for (int i = 0; i < dimsize; i++)
	      {
	
            if ((exceptVector[i] != null) && (exceptVector[i].length() > 0))
             {
              // The wrap reads dimList after isDescAnc, so the except applies to any Descendants
              // or Ancestor result.
              newdim = "\n{Except (" + dimList.get(i).toString() +", {" 
                 + exceptVector[i].toString() + "}) }";
              dimList.set(i,newdim);
             }
         }
           
       }
      
          }
        catch (Exception e){
       throw new DataAccessException(e.getMessage() + "in isExcept");
        }
       

 }  
  
  
private void initFilter()
 {
  int dimsize = dimList.size();
  filterVector = new StringBuffer[dimsize];
  
  for (int i = 0; i<dimsize; i++)
  filterVector[i] = new StringBuffer("");
  
 

}  

/**
 * Reads MDSelector.Filter as brace groups of five comma-separated fields: position, measure,
 * operator, value and chain code, and passes each condition to updateFilterDim. Any exception,
 * including the one raised by indexOf when the property is absent, silently ends processing and
 * leaves entries already rewritten as they are.
 */
private void isFilter() throws DataAccessException
{
  
  
  String FILTER = "MDSelector.Filter";
  String word = "";
  String element = "";
  String element_measr = "";
  String element_dimprop = "";
  String element_op = "";
  String element_value = "";
  String filterSlicer = "";
  int element_index = 0;
  int element_chain = 0;
  int position = -1;
  String newdim = "";
 
  StringTokenizer elementTokenizer = null;
  StringTokenizer tmpTokenizer = null;

     try{
            
     String filterclause = m_propsheet.getProperty(FILTER);
     
     //check if it is ranker
     
     if ((position=filterclause.indexOf("Top")) >= 0
	   || (position=filterclause.indexOf("Bottom")) >= 0)
      {  
        // If the text contains Top or Bottom anywhere, the whole property is treated as ranking
        // groups instead of filters.
        isRanker(filterclause);
		return;
	   }
                          
     if (filterclause != null)
     {
       filterTokenizer = new StringTokenizer(filterclause, "{}");
	   while(filterTokenizer.hasMoreTokens())
	   {
          // m_tokenNbr is reset by each getStatement. isFilterSlicer loads the FilterSlicer
          // property only when it sees 1, so the Nth filter group pairs with the Nth slicer group,
          // and each getStatement reloads the slicer.
          m_tokenNbr++;
		  element = filterTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");	
          // A group with fewer than five fields throws NoSuchElementException, which ends the
          // loop.
          String value = elementTokenizer.nextToken().toString();
          element_index = Integer.parseInt(value); 		
	      element_measr = addSquareBrackets(elementTokenizer.nextToken());
          element_op = elementTokenizer.nextToken();
          element_value = elementTokenizer.nextToken();
          element_chain = Integer.parseInt(elementTokenizer.nextToken());
          newdim = element_measr;
          // Example: measure M, operator > and value 100 with no slicer give "M) > 100"; with
          // slicer tuple T the result is "M ,T) > 100".
          filterSlicer = isFilterSlicer(m_tokenNbr);
          
          if (filterSlicer != null) 
             {
               newdim = newdim + " ," + filterSlicer;  
               newdim = newdim + ") " + element_op + " " + element_value; 
           } else 
               
            { newdim = newdim + ") " + element_op + " " + element_value; 
            } 
           
                  
          // Conditions for one position must be consecutive and must end with chain 3, or the text
          // is never written back.
          updateFilterDim(newdim, element_index, element_chain);
		}
     }
     }

        catch (Exception e){

        }

}


private void initOrderByDim()
 {
  int dimsize = dimList.size();
  orderByDimVector = new StringBuffer[dimsize];
  
  for (int i = 0; i<dimsize; i++)
  orderByDimVector[i] = new StringBuffer("");
  
 

}  

/**
 * Reads MDSelector.OrderByDimension as brace groups of position, expression and order keyword,
 * split on quotes and commas, and wraps each target entry in Order. Several groups for one
 * position nest, with the later one outermost. Exceptions stop processing silently.
 */
private void isOrderByDim() throws DataAccessException
{
  
  
  String ORDERBYDIM = "MDSelector.OrderByDimension";
  String word = "";
  String element = "";
  String element_measr = "";
  String element_op = "";
  String element_express = "";
  int element_index = 0;
  
  StringTokenizer orderbyTokenizer = null;
  StringTokenizer elementTokenizer = null;

     try{
            
     String orderbyclause = m_propsheet.getProperty(ORDERBYDIM);
                          
     if (orderbyclause != null)
     {
       orderbyTokenizer = new StringTokenizer(orderbyclause, "{}");
	   while(orderbyTokenizer.hasMoreTokens())
	   {
          
		  element = orderbyTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\",");	
          element_index = Integer.parseInt(elementTokenizer.nextToken()); 		
	      element_express = addSquareBrackets(elementTokenizer.nextToken());
          element_op = elementTokenizer.nextToken();
		  updateOrderByDim(element_index, element_express, element_op);
		  
          
             }
      
          }
     }
        catch (Exception e){

        }
       

}

/**
 * Reads MDSelector.SapVariables as brace groups of variable name, low value, high value and
 * operator, looks each variable up through BapiFactory.getSAPVariables and emits one line per
 * variable. Returns "" when the property is absent; failures become a DataAccessException.
 */
private String isSapVariables() throws DataAccessException
{
  
  String SAPVARIABLESDIM = "MDSelector.SapVariables";
    String word = "";
  String element = "";
  String element_op = "";
  String element_name = "";
  String element_low = "";
  String element_high = "";
  String variable_clause = "";
  int element_index = 0;
  
  StringTokenizer sapvariTokenizer = null;
  StringTokenizer elementTokenizer = null;

     try{
            
     String sapvariclause = m_propsheet.getProperty(SAPVARIABLESDIM);
                          
     if (sapvariclause != null)
     {
          BWMDSchemaObject cube = (BWMDSchemaObject)m_selector.getObject();
       sapvariTokenizer = new StringTokenizer(sapvariclause, "{}");
	   while(sapvariTokenizer.hasMoreTokens())
	   {
          
		  element = sapvariTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\",");
          
          element = elementTokenizer.nextToken();
            
	      element_name = addSquareBrackets(element);
            
          String[][] sapVari =  BapiFactory.getSAPVariables( null,cube.getName(), element);
          element = elementTokenizer.nextToken();
	      // Column 9 of the first returned row decides the format: null skips the group, FLTP
	      // keeps the low and high values unbracketed, and any other value brackets them.
	      if(sapVari[0][9] == null)
                continue;                   
            else if(sapVari[0][9].equalsIgnoreCase("FLTP"))
            {
             element_low = " " +element;
            element = elementTokenizer.nextToken();
            element_high = " " +element;
           element_op =  elementTokenizer.nextToken();
            }
            else{ 
            // Each occurrence of the text colin in the low value is replaced by "] : [" before
            // bracketing.
            element = element.replaceAll("colin","] : [");
               element_low = addSquareBrackets(element);
            element = elementTokenizer.nextToken();
            element_high = addSquareBrackets(element);
	    element_op = elementTokenizer.nextToken();
            }
           // The pieces are joined without spaces: with name N, operator = and values L and H, the
           // line is " N=L:H" plus a newline.
           variable_clause = variable_clause + " "+ element_name+ element_op+ element_low ;
            // A high value of [null], or one ending in null, leaves out the ":" and the upper
            // bound.
            if(element_high.equals("[null]") || element_high.endsWith("null"))

             { variable_clause = variable_clause + "\n"; }
            else
            {
            variable_clause = variable_clause + ":" + element_high + "\n";

            }

  		  }
        return variable_clause;
         }
      else
        return variable_clause;
          
      }
       catch (Exception e){
       throw new DataAccessException(e.getMessage() + "in isSapVariables");

        }
       

}   

/**
 * Parses the same five fields as isFilter, but the operator names a function that wraps the
 * dimension. Example: position 0, measure M, operator TopCount and value 10 turn entry S into
 * "\n{TopCount(S, 10,M)} ". Exceptions stop processing silently.
 */
private void isRanker(String rankerclause) throws DataAccessException
{
  
  
  String element = "";
  String element_measr = "";
    String element_op = "";
  String element_value = "";
  String rankerSlicer = "";
  int element_index = 0;
  int element_chain = 0;
  String newdim = "";
 
  StringTokenizer filterRankerTokenizer = null;
  StringTokenizer elementTokenizer = null;
  StringTokenizer tmpTokenizer = null;

     try{
                 
                          
     if (rankerclause != null)
     {
       filterRankerTokenizer = new StringTokenizer(rankerclause, "{}");
       while(filterRankerTokenizer.hasMoreTokens())
       {
          m_tokenNbr++;
         element = filterRankerTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");	 
          element_index = Integer.parseInt(elementTokenizer.nextToken());
          element_measr = addSquareBrackets(elementTokenizer.nextToken()); 		
	      element_op = elementTokenizer.nextToken();
          element_value = elementTokenizer.nextToken();
          element_chain = Integer.parseInt(elementTokenizer.nextToken());

          newdim = element_value + "," + element_measr;
          rankerSlicer = isFilterSlicer(m_tokenNbr);
          
          newdim = newdim + ")} ";
          
          updateRankerDim(newdim, element_op, element_index, element_chain);
       }//while
       return;
     }//if not null
	 else{
          return;
	 }
	 
     }

        catch (Exception e){

        }
	

}   


/**
 * Returns the next FilterSlicer group as a comma-joined tuple of bracketed names. It returns null
 * when there is no property, no group left, or an error. The property is loaded only when tokenNbr
 * is 1; later calls continue with the same tokenizer.
 */
private String isFilterSlicer(int tokenNbr) throws DataAccessException
{
  
  String FILTERSLICER = "MDSelector.FilterSlicer";
  String word = "";
  String element = "";
  String element_dim = "";
  StringTokenizer elementTokenizer = null;
  StringTokenizer tmpTokenizer = null;

     try{
            
      if ( tokenNbr ==1) {
                                         
              filterSlicerclause = m_propsheet.getProperty(FILTERSLICER);
           
                if (filterSlicerclause != null)
                  { 
       
                    filterSlicerTokenizer = new StringTokenizer(filterSlicerclause, "{}");           
	       	  }
      }
         
      if (filterSlicerclause != null)
      {
       if (filterSlicerTokenizer.hasMoreTokens())
           {
        
               m_currentTokenNbr++;     
               element = filterSlicerTokenizer.nextToken();
               // Tokens in a group are split on quotes and commas: a group holding names A and B
               // gives "A,B" in bracketed form.
               elementTokenizer = new StringTokenizer(element, "\",");	         
               while(elementTokenizer.hasMoreTokens())
			   {
                element_dim = element_dim + addSquareBrackets(elementTokenizer.nextToken()); 		
                    if (elementTokenizer.hasMoreTokens())
                        element_dim = element_dim + ","; 
                            }

	             return element_dim;

          }//if 
       return null;
        }//if
       else { return null; }

          }
        catch (Exception e){
        return null;
        }

}

/**
 * Creates one empty Descendants buffer and one empty Ancestor buffer per dimList position; this
 * must run before isDescAnc.
 */
private void initDescAnc()
 {
  int dimsize = dimList.size();
  descVector = new StringBuffer[dimsize];
  ancestorVector = new StringBuffer[dimsize];
  for (int i = 0; i<dimsize; i++)
  {
   descVector[i] = new StringBuffer("");
   ancestorVector[i] = new StringBuffer("");
  
  } 

}  
/**
 * Reads MDSelector.Sets as brace groups of position, function, member and flag. Descendants and
 * Ancestor members collect in per-position buffers that are applied after the loop, while
 * Ancestors rewrites dimList at once through findAncestors. Exceptions stop processing silently,
 * which can leave some entries already rewritten.
 */
private void isDescAnc() throws DataAccessException
{
  String SETS = "MDSelector.Sets";
  String word = "";
  String element = "";
  String set_function = "";
  String desc_flag = "";
  StringTokenizer setsTokenizer = null;
  StringTokenizer elementTokenizer = null;
  StringTokenizer tmpTokenizer = null;
  int loc_entry = -1;
  int prev_loc_entry = -1;
  String dim_entry = "";
  String newdim = "";    
      try {
      
      String setsclause = m_propsheet.getProperty(SETS);
                          
      if (setsclause != null)
      {
        setsTokenizer = new StringTokenizer(setsclause, "{}");
        while(setsTokenizer.hasMoreTokens())
        {
           element = setsTokenizer.nextToken();
           elementTokenizer = new StringTokenizer(element, ",");
           loc_entry = Integer.parseInt(elementTokenizer.nextToken());
           set_function = elementTokenizer.nextToken();
           // Switching the delimiters strips the quotes around the member.
           dim_entry = elementTokenizer.nextToken(",\"");
           dim_entry = addSquareBrackets(dim_entry);
           desc_flag = elementTokenizer.nextToken();
           // The literal text null as the flag means Self_And_After.
           if (desc_flag.equals("null"))
             desc_flag = "Self_And_After";
           if(set_function.equalsIgnoreCase("Descendants") && (!(desc_flag == null)))
            {
             descVector[loc_entry].append(dim_entry +", " +desc_flag);
            }
        else if (set_function.equalsIgnoreCase("Descendants")&& (desc_flag == null))
              {
               descVector[loc_entry].append(dim_entry);
              }
           else if (set_function.equalsIgnoreCase("Ancestors"))
                 {        
               // findAncestors runs inside the loop, so it sees Ancestor members only from earlier
               // groups.
               findAncestors(loc_entry);
                 }
           else if (set_function.equalsIgnoreCase("Ancestor"))
                      ancestorVector[loc_entry].append(dim_entry);
                                           
        }                                 //while
              
        int dimsize = dimList.size();  // total number of dimensions to be placed on Axis
        for (int i = 0; i < dimsize ; i++)
          {  
             // dimEntry is read before the Ancestor rewrite, so a Descendants wrap on the same
             // position replaces the Ancestor result instead of nesting it.
             String dimEntry =  dimList.get(i).toString();
              if ((ancestorVector[i] != null) && (ancestorVector[i].length() > 0))
                 {
                     newdim = "\n{Ancestor(" + dimEntry + "\n," 
                      + ancestorVector[i].toString() + ")}";
                     dimList.set(i,newdim);
                 }

               // Only the first brace-delimited token is kept, and a trailing .children is
               // removed, so "{X.children}" becomes X.
               StringTokenizer dimEntryTokenizer = new StringTokenizer(dimEntry, "{}");  // add Descendants
               dimEntry = dimEntryTokenizer.nextToken();

               if (dimEntry.endsWith(".children"))
               {    int loc = -1;
                    loc = dimEntry.lastIndexOf(".children");
                    dimEntry = dimEntry.substring(0,loc);
               }
              if ((descVector[i] != null) && (descVector[i].length() > 0))
               {
                 // Example: root X, member M and flag Self_And_After give "{Descendants(X\n,M,
                 // Self_And_After)}".
                 newdim = "{Descendants(" + dimEntry + "\n," 
                  + descVector[i].toString() + ")}";
                 dimList.set(i,newdim);
             }  
          
          }
                                        //for
          }                             //if (setsclause
         }                              //try
    catch (Exception e){
        }
  
  
  }

/**
 * Reads MDSelector.WithMember as brace groups of type, position, member name and definition, and
 * builds a WITH clause in the withMemberClause field, which it also returns. Returns null when the
 * property is absent; failures become a DataAccessException.
 */
private String isWithMember() throws DataAccessException
{
   
		String WITHMEMPROP = "MDSelector.WithMember";
        String word = "";
        String element = "";
        int element_index = 0;
        String element_type = "";
		String element_membername = "";
		String element_clause = "";
        StringTokenizer withPropTokenizer = null;
        StringTokenizer elementTokenizer = null;
      
        try{
			String withmemclause = m_propsheet.getProperty(WITHMEMPROP);
                        
        if (withmemclause != null)
          {
          	withMemberClause = "\nWITH \n\t ";
			withPropTokenizer = new StringTokenizer(withmemclause,"{}");
			while (withPropTokenizer.hasMoreTokens())
			{
				element = withPropTokenizer.nextToken();
				elementTokenizer = new StringTokenizer(element,",");
				element_type = elementTokenizer.nextToken();
				element_index = Integer.parseInt(elementTokenizer.nextToken());
				element_membername = elementTokenizer.nextToken();
				withMemberClause  += element_type + " ";
				// nextToken("") returns the rest of the group, starting at the comma after the
				// name; substring(1) drops that comma, so commas inside the definition are kept.
				element_clause = elementTokenizer.nextToken("").substring(1);
				// leftcurly and rightcurly stand for braces, which cannot appear literally because
				// braces delimit the groups.
				element_clause = element_clause.replaceAll("leftcurly","{");
                element_clause = element_clause.replaceAll("rightcurly","}");
                // Measure names keep their case; all other member names are uppercased.
                if (element_membername.startsWith("[Measures"))
		   {
		    withMemberClause += element_membername;
		   }
             else
                {
                 withMemberClause += element_membername.toUpperCase();
		}
               // Example: type MEMBER, name [Measures].[M] and definition [Measures].[A]+1 give
               // "MEMBER [Measures].[M] AS [Measures].[A]+1".
               withMemberClause += " AS ";
               withMemberClause += element_clause; 
               if (withPropTokenizer.hasMoreTokens())
               withMemberClause += "\n\t ";
		
            }                   
            return withMemberClause;  
          
           }
           else return null;  
            }
        catch (Exception e){
       throw new DataAccessException(e.getMessage() + "in isWithMember");
        }

}


/**
 * Builds a Filter wrapper across several calls: chain 1 and chain 2 append the condition followed
 * by an opening AND or OR, and chain 3 closes the wrapper and writes it into dimList. Any other
 * chain value appends nothing.
 */
private void updateFilterDim(String filter, int dimIndex, int chain) throws DataAccessException
{
  
   try{
              
        // m_prevIndex is a field shared with updateOrderByDim and updateRankerDim, and
        // getStatement resets it at the start of each call.
        if (m_prevIndex != dimIndex)
        {
          // Starting a new position discards any unfinished text for the previous one.
          m_newDim = "\nFilter (" + dimList.get(dimIndex).toString() + 
           ", (";
          m_prevIndex = dimIndex;
          
        }        
        

        if (chain == 1) 
        {
         m_newDim = m_newDim + filter + "\nAND (";
        }
        
           else if (chain == 2) 
        {
          m_newDim = m_newDim + filter + "\nOR  (";
        }
           
        else if (chain == 3)
        {
         // Example: condition "A) > 1" with chain 1, then "B) < 5" with chain 3, on entry S give
         // "\nFilter (S, (A) > 1\nAND (B) < 5)".
         m_newDim = m_newDim + filter + ")";
         dimList.set(dimIndex ,m_newDim);
         m_prevIndex = -1;
        }
      
       }               

	catch (Exception e){
	   throw new DataAccessException(e.getMessage() + "in UpdateFilterDim");
	}



} 

/**
 * Wraps the entry at once: expression E and keyword DESC turn S into "\nOrder (S, (E), DESC) ".
 */
private void updateOrderByDim(int dimIndex, String order, String op) throws DataAccessException
{
  
 try{
     m_newDim = "\nOrder (" + dimList.get(dimIndex).toString() + 
           ", (";
     m_prevIndex = dimIndex;

     m_newDim = m_newDim + order +"), " + op +") " ;
   
     dimList.set(dimIndex, m_newDim);
  		     
       }               

 catch (Exception e){
	throw new DataAccessException(e.getMessage() + "in UpdateOrderByDim");
	}

}


/**
 * Wraps the entry with the function named by opcode and the prepared "value,measure)} " tail.
 * m_prevIndex is reset to -1 on each call, so every group with a non-negative position wraps its
 * entry again.
 */
private void updateRankerDim(String ranker, String opcode, int dimIndex, int chain) throws DataAccessException
{
  
   try{
              
        if (m_prevIndex != dimIndex)
        {
          m_newDim = "\n{"+ opcode +"(" + dimList.get(dimIndex).toString() + ", ";

          m_prevIndex = dimIndex;
          m_newDim = m_newDim + ranker;
          dimList.set(dimIndex ,m_newDim);
          m_prevIndex = -1;
        }        

	}
       catch (Exception e){
	throw new DataAccessException(e.getMessage() + "in UpdateRankerDim");
	}

}
  
         
/**
 * Returns the property value unchanged when it is ASC, DESC, BASC or BDESC, ignoring case, and
 * null otherwise; an absent property also yields null through the catch.
 */
private String isOrderBy() throws DataAccessException
{
   
	String ORDERBY = "MDSelector.OrderBy";
    
    try{
			String sortOrder = m_propsheet.getProperty(ORDERBY);

			if (sortOrder.equalsIgnoreCase("ASC")) 
				{
					return sortOrder;	  
							
				}
			else if (sortOrder.equalsIgnoreCase("DESC"))
				{
					return sortOrder;
        
				}
			else if (sortOrder.equalsIgnoreCase("BASC"))
				{
					return sortOrder;	  
            
				}
			else if (sortOrder.equalsIgnoreCase("BDESC"))
				{
					return sortOrder;
					
				}
			else
				{
                  return null;
				}
                        }
        catch (Exception e){
        return null;

        }
  
  
}

  
/**
 * True when .[LEVEL appears after the first character and [Measures does not; both checks are
 * case-sensitive. For example, "[D].[LEVEL01]" is a level and "[D].[A]" is not.
 */
private boolean isLevel(String member)
  {
    int cnt = 0;
	if (member.indexOf("[Measures") > 0)
	{
	 return false;
	}
	
    if (member.indexOf(".[LEVEL") > 0)
	 return true;
	else 
	 return false;

				         
	   


  }
  
/**
 * The extension must be an MDSchemaObjectColumnExt, or the cast throws ClassCastException.
 */
private String getQualifiedName(SchemaObjectColumn pSchema)
	{
		String qname = null;
		MDSchemaObjectColumnExt ext =
			(MDSchemaObjectColumnExt) pSchema.getExtension();
		String alias = pSchema.getAlias();
		if (ext != null)
		{
			qname = ext.getQualifiedName();
		}
		return (ext == null ? alias : qname);
  }

/**
 * Returns the same value as getQualifiedName.
 */
private String getDimName(SchemaObjectColumn member)
  {
    int cnt = 0;  	
    String dimName = getQualifiedName(member);
	boolean isLevelFlag = false;
		
	   isLevelFlag = isLevel(dimName);

	return dimName;
	   


  }

  
/**
 * Replaces dimList entry dimEntry with a DISTINCT set of Ancestor calls, one per level returned by
 * BapiFactory.getAncestors, for each dimension-member pair read from the entry.
 */
private void findAncestors(int dimEntry) throws Exception
  {
  
    int topLevel = -1; 
    int nxtLevel = -1;  
    BWMDSchemaObject cube = (BWMDSchemaObject)m_selector.getObject();  
    String dimension = dimList.get(dimEntry).toString(); 
    // Splitting on braces, dots and commas gives alternating dimension and member tokens;
    // "{[D].[M]}" gives [D] and [M].
    StringTokenizer dimEntryTokenizer = new StringTokenizer(dimension, "{.},");

    String ancestorClause = "DISTINCT(  { ";
    
    
    while(dimEntryTokenizer.hasMoreElements())
       {
          String dimName = dimEntryTokenizer.nextToken();
          String memName = dimEntryTokenizer.nextToken();
          String entryName = new StringBuilder(dimName).append(".").append(memName).toString().trim();
                  
          String[][] names =  BapiFactory.getAncestors( cube.getName(), null, null, entryName);
          // The ancestors are used only when the first row names the same member, ignoring case;
          // otherwise the entry falls back to an Ancestor wrap from ancestorVector.
          if (names != null &&
                names[0][0].equalsIgnoreCase(entryName))
          {  
            topLevel = Integer.parseInt(names[0][1]);            
            for (int i=0; i<names.length; i++)
		{
			String lvlNbr = "";
			nxtLevel = Integer.parseInt(names[i][1]);
		    // Level numbers count down from the first row's level and get a leading zero when 9 or
		    // below: a first-row level of 3 with three rows yields LEVEL03, LEVEL02 and LEVEL01.
		    int lvl = topLevel -i;
				
			if(lvl>9)
		  		lvlNbr = Integer.toString(lvl);
		        else
                  lvlNbr = "0"+Integer.toString(lvl);
                
		ancestorClause = ancestorClause + "\nAncestor(" + entryName +",\n" + dimName + "." + "[LEVEL" + lvlNbr 
                + "]";
                
                if((i+1) <names.length)
                  ancestorClause = ancestorClause + "),";
                else ancestorClause = ancestorClause + ")"; 
                                          
		}
            
            // With fewer than two tokens left no further pair exists, so the set is closed and
            // written back; otherwise a comma precedes the next pair's calls.
            if ((dimEntryTokenizer.countTokens()) <2)
             {
                ancestorClause = ancestorClause + " } )";
                dimList.set(dimEntry, ancestorClause);
		return;
              }
                           
            else 
                 ancestorClause = ancestorClause + ",";              
          
          }
          
          else { 
                    if ( (ancestorVector[dimEntry] != null) && (ancestorVector[dimEntry].length() > 0))
              {
                 String newdim = "\n{Ancestor(" + dimension + "\n," 
                  + ancestorVector[dimEntry].toString() + ")}";
                  dimList.set(dimEntry, newdim);
              }
      
            }//else

          }//while dim entry

           
    }


 
}
