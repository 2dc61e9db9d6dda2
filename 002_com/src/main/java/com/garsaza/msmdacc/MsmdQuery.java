/*
 * Turns a Selector on a cube into a "select … from [cube]" statement with one axis set per
 * selected column. If nothing is selected, every cube column is included, with the measure
 * dimension first. When the measure dimension is not among the columns, its members are placed on
 * axis(0) and every other column moves up one axis. For an MDSelector, each column's set is built
 * from the chosen level, generation, explicit members and drill-downs. Otherwise, and when none of
 * these is chosen, all members of the dimension are used.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSelector;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;
import com.garsaza.access.Selector;

import java.util.Enumeration;

public class MsmdQuery implements Msmdacc {
    
    private static final String classname = MsmdQuery.class.getName();
    private Selector            m_selector;
    private MsmdConnection      m_connection;
    private boolean             m_MD;
    private MDSelector          m_MDSelector;
    private Schemas             m_members;
    /**
     * constructor for MsmdQuery
     * @param pConnection MsmdConnection
     * @param pSelector Selector
     */
    public MsmdQuery(MsmdConnection pConnection, Selector pSelector) {
        m_connection            = pConnection;
        m_selector = pSelector;
        // Only an MDSelector carries per-column levels, generations, members and drill-downs; for
        // any other selector m_MD stays false and itemExpression emits all members of each
        // dimension.
        if ((pSelector instanceof MDSelector)) {
            m_MD = true;
            m_MDSelector = (MDSelector)pSelector;
        }
    }
    
    public Selector getSelector() {
        return m_selector;
    }

    //-------------------------------------------------------
    // method: getStatement
    // purpose: build the query statement
    //-------------------------------------------------------
    public String getStatement() throws DataAccessException {
      // A DataAccessException is passed on; any other failure makes getStatement return an empty string.
      try {
	String measureDimensionName =
	  ((MsmdSchemaObject) m_selector.getObject()).getMeasureDimensionName();
	StringBuffer query = new StringBuffer();
	query.append("select ");

	// An empty selection is filled in place through getColumns, so the selector itself changes and
	// later calls see those columns.
	if (m_selector.getColumnsCount() == 0)
	{
	  getColumns();
	}

	int                     cols = m_selector.getColumnsCount();
	int                     skip = 0;
	boolean                 measureFound = false;
	for (int i = 0; i < cols; i++)
        {
          String name = m_selector.getColumn(i).getName();
	  // The match ignores case, so "Measures" and "MEASURES" both count as the measure dimension
	  // being selected.
	  if (name.equalsIgnoreCase(measureDimensionName) )
	  {
	    measureFound = true;
	    break;
	  }
        }

	if (! measureFound )
	{
	  // Example: columns A and B with no measure give measures on axis(0), A on axis(1) and B on
	  // axis(2).
	  skip++;
	  query.append("\n{["+ measureDimensionName +"].members}on axis(0)");
	}

	for (int i = 0; i < cols; i++)
	{
	  // A comma is needed before the first column only when the measure set was already written
	  // ahead of it.
	  if (i > 0 || ! measureFound)
	  {
	    query.append(", ");
	  }

	  query.append(itemExpression(i, i + skip));
	}

	query.append(" \nfrom [");
	query.append(m_selector.getObject().getName());
	query.append("]");

	// When the measure dimension is the only selected column, an empty string is returned instead
	// of the built statement.
	if (measureFound && cols == 1)
	{
	  return "";
	}

	return query.toString();
      } catch (DataAccessException e) {
	throw e;
      } catch (Exception e) {
	return "";
      }
    }
    
    private String itemExpression(int           index,
				  int           axisIndex) throws DataAccessException
    {
      StringBuffer          item      = new StringBuffer();
      String                prefix    = " \n{";
      String                dataSource = m_connection.getDataSource();

      // The SSAS data source gets "Non Empty" in front of each set, so rows and columns with no
      // data are left out.
      if ( (dataSource != null) && 
	   (dataSource.equalsIgnoreCase("SSAS") ) )
      {
	prefix = " \nNon Empty {";
      }

      int                   level = -1;
      int                   gen   = -1;
      SchemaObjectColumns   members = null;
      MDSelector.MemberDrillDownInfos ddInfos = null;
      MsmdSchemaObject      cube = (MsmdSchemaObject) m_selector.getObject();
      MsmdMember            dimension = (MsmdMember) m_selector.getColumn(index);
      String                levelName;
      String                genName;
      
      if ( m_MD )
      {
	// we are dealing with an MD pivot

	if ( (level = m_MDSelector.getColumnLevel(index)) >= 0 )
	{
	  // a level has been set for the dimension

	  levelName = cube.getLevelUniqueName(dimension, level);

	  // A level number the cube cannot resolve is reported through DataAccessException.rethrow
	  // with the cube name, dimension name and level.
	  if (levelName == null)
	  {
	    DataAccessException.rethrow("InvalidLevelNumber",
					new Object[] {classname,
							"itemExpression",
							cube.getName(),
							dimension.getName(),
							new Integer(level)});
	  }

	  item.append(prefix + levelName + ".members");
	  // After the first item the prefix becomes a separator, so level, generation, members and
	  // drill-downs all join into one braced set, e.g. " \n{L.members\n, X\n, Y} on axis(1) ".
	  prefix = "\n, ";
	}

	if ( (gen = m_MDSelector.getColumnGeneration(index)) > 0 )
	{
	  // a generation has been set for the dimension

	  genName = cube.getGenerationUniqueName(dimension, gen);

	  if (genName == null)
	  {
	    DataAccessException.rethrow("InvalidGenerationNumber",
					new Object[] {classname,
							"itemExpression",
							cube.getName(),
							dimension.getName(),
							new Integer(gen)});
	  }

	  item.append( prefix + genName + ".members" );
	  prefix = "\n, ";
	}
   
	if ( (members = m_MDSelector.getColumnMembers(index) ) != null)
	{
	  // explicit members have been set

	  for (int i = 0; i < members.size(); i++)
	  {
	    item.append(prefix);
	    item.append(members.elementAt(i).getName());
	    prefix = "\n, ";
	  }
	}

	if ( (ddInfos = m_MDSelector.getColumnMemberDrillDownInfo(index)) != null )
	{
	  // some members have been set up for drilldown

	  for (int i = 0; i < ddInfos.size(); i++)
	  {
	    item.append(prefix);
	    item.append(processDrillDown(cube, dimension, ddInfos.elementAt(i)));
	    prefix = "\n, ";
	  }
	}
      }

      // All members of the dimension are used for a non-MD selector, or when no level, generation,
      // member or drill-down was set for this column.
      if ( !m_MD
	   ||
	   ( level < 0
	     && gen <= 0
	     && members == null
	     && ddInfos == null ) )
      {

	item.append( prefix + "[" + dimension.getName() + "].members");
      }

      item.append( "} on axis(" + axisIndex + ") ");

      return item.toString();
    }

    private String processDrillDown(MsmdSchemaObject              cube,
				    MsmdMember                    dimension,
				    MDSelector.MemberDrillDownInfo ddInfo) throws DataAccessException
    {
   	  String                str = "";
      SchemaObjectColumn    member = ddInfo.member;
      int                   beginGen = ddInfo.beginGeneration;
      int                   endGen = ddInfo.endGeneration;
      String                genName   = null;
      String                dataSource = m_connection.getDataSource();
      String                prefix = "";
      int				    last = 0;

      // beginGeneration must be at least 1, and an endGeneration above 0 must not be lower than
      // it.
      if (beginGen <= 0 || (endGen > 0 && beginGen > endGen) )
      {
	DataAccessException.rethrow("InvalidGenerationNumberInDrillDown",
				    new Object[] {classname,
						    "processDrillDown",
						    cube.getName(),
						    member.getName(),
						    new Integer(beginGen),
						    new Integer(endGen)});
      }

      // An endGeneration of -1 means the member and everything below it, handled after this loop
      // with SELF_AND_AFTER.
      if (endGen != -1)
      {
    	  for (int i = beginGen; i <= endGen; i++)
		  {
		    str += prefix;

		    if ( (dataSource != null) &&
			 (dataSource.equalsIgnoreCase("SSAS") ) )
		    {
		    	// For SSAS the generation name is the member name cut before its last dot, e.g.
		    	// "[Geo].[Europe]" gives "[Geo]", and it is the same on each pass of the loop; a
		    	// name with no dot makes substring throw StringIndexOutOfBoundsException.
		    	last = member.getName().lastIndexOf(".");
				genName = member.getName().substring(0, last);
				MsmdConnection.logstuff("new genName is  " + genName + " - last is " + last  );
		    }
		    else {
		    	genName = cube.getGenerationUniqueName(dimension, i);
		    	MsmdConnection.logstuff("old genName is " + genName  );
		    }

		    if (genName == null)
		    {
		      DataAccessException.rethrow("InvalidGenerationNumber",
						  new Object[] {classname,
								  "processDrillDown",
								  cube.getName(),
								  member.getName(),
								  new Integer(i)});
		    }

		    // One DESCENDANTS term per generation, comma-joined: begin 2 and end 3 give
		    // DESCENDANTS(m, gen2, SELF),DESCENDANTS(m, gen3, SELF).
		    str += ("\nDESCENDANTS(" + member.getName()
			    + ", " + genName + ", SELF)");
		    prefix = ",";
		  }
    	  
    	  return str;
      }

      
      // endGen == -1.

      if ( (dataSource != null) &&
			 (dataSource.equalsIgnoreCase("SSAS") ) )
      {
    	last = member.getName().lastIndexOf(".");
		genName = member.getName().substring(0, last);
		MsmdConnection.logstuff("endGen = -1 new genName is  " + genName + " - last is " + last  );
      }
      else {
    	  genName = cube.getGenerationUniqueName(dimension, beginGen);
    	  MsmdConnection.logstuff("old genName is " + genName  );
      }

	  if (genName == null)
	  {
	    DataAccessException.rethrow("InvalidGenerationNumber",
					new Object[] {classname,
							"processDrillDown",
							cube.getName(),
							member.getName(),
							new Integer(beginGen)});
	  }

      // A single term that takes the member's descendants from beginGeneration downward.
      str = ("\nDESCENDANTS(" + member.getName()
	      + ", " + genName + ", SELF_AND_AFTER)");

      return str;
    }
    
    private String  addSquareBrackets(String pstr)
    {
    	String newstr = new String();
    	int ind1 = 0, ind2;
    	int len = pstr.length();
    	
    	if(pstr.charAt(0) == '[' && pstr.charAt(len-1) == ']')
    	{
    		newstr = pstr;
    	}
    	else if((ind2=pstr.indexOf('.',ind1))!=-1)
    	{
    		newstr += '[';
    		while(true)
    		{
    			newstr += pstr.substring(ind1,ind2);
    			newstr += "].[";
    			ind1 = ind2+1;
    			if(ind1< len && (ind2 = pstr.indexOf('.',ind1))!=-1)
    				continue;
    			else
    				break;
    		}
    		if(ind1 < len)
    			newstr += pstr.substring(ind1);
    		newstr += ']';
      	}
    	else
    	{
    		newstr = "[" + pstr + "]";
    	}
    	return newstr;
    }

    // include all columns of the cube, the measure dimension first
    private void getColumns() throws DataAccessException
    {
      // Columns are read from the connection's schema for the selected cube, not from the
      // selector.
      SchemaObjectColumns cols =
	m_connection.getSchemaObjectColumns(m_selector.getObject());
      
      Enumeration myenum = cols.elements();
      String      measureDimName =
	((MsmdSchemaObject) m_selector.getObject()).getMeasureDimensionName();

      if (measureDimName != null)
      {
	// The measure dimension is included first, so it comes before all other columns in the
	// selection.
	m_selector.includeColumn(measureDimName);
      }

      while (myenum.hasMoreElements())
      {
	SchemaObjectColumn obj = (SchemaObjectColumn)myenum.nextElement();
	String name = obj.getName();

	// The measure dimension is skipped here by a case-insensitive name match, so it is not
	// included twice.
	if (measureDimName == null
	    || ! name.equalsIgnoreCase(measureDimName))
	{
	  m_selector.includeColumn(name);
	}
      }
    }
}
