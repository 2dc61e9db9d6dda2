package oracle.xdo.xdoaccess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.SQLCursorManager;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmDatabaseSchema;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmHierarchyLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.metadata.mdm.MdmValueHierarchy;

/**
* This class builds the required sources based on a query.
 *
 */
public class AWQuerySource
{
  private AWConnection connection = null;
  private ArrayList<Source> measures = new ArrayList<Source>();
  /**
   * One list per axis, indexed 0 columns, 1 rows, 2 pages; the constructor creates all three so
   * CreateSource can index by axis number directly.
   */
  private ArrayList<ArrayList<Source>> edgeSrcs = new ArrayList<ArrayList<Source>>();
  /**
   * Objects resolved from the current dotted path, cleared per token; CreateSource reads only the
   * last entry.
   */
  private ArrayList<Object> elementObjs = new ArrayList<Object>();
  private ArrayList<ArrayList<AWColumnInfo>> rowColumnHeaders = new ArrayList<ArrayList<AWColumnInfo>>();
  private MDSelector selector;
  private String cubeName = null;
  private String catalogName = null;
  private boolean debugMode = false;

  /**
   * Constructor
   * @param conn an active connection
   * @param inSelector the parsed query selector
   */
  public AWQuerySource(AWConnection conn, MDSelector inSelector)
  {
    connection = conn;
    // Read once here, so later changes to the connection's debug flag are not seen.
    debugMode = conn.getDebugMode();
    selector = inSelector;
    edgeSrcs.add(new ArrayList<Source>());  // "On columns" axis
    edgeSrcs.add(new ArrayList<Source>());  // "On rows" axis
    edgeSrcs.add(new ArrayList<Source>());  // "On pages" axis

    // Also, add Column Headers
    rowColumnHeaders.add(new ArrayList<AWColumnInfo>());  // "On columns" axis
    rowColumnHeaders.add(new ArrayList<AWColumnInfo>());  // "On rows" axis
    rowColumnHeaders.add(new ArrayList<AWColumnInfo>());  // "On pages" axis
	}

  /**
   * Returns pages, then rows, then columns, each axis newest first. For example, columns [A] and
   * rows [B, B.attr] give [B.attr, B, A]. A new list is built on every call.
   */
  public ArrayList<AWColumnInfo> getColumnHeaders()
  {
    ArrayList<AWColumnInfo> tempList = new ArrayList<AWColumnInfo>();
    ArrayList<AWColumnInfo> axisColHeaders = null;

    // Loop through all axes in reverse order, 
    // and get their column headers in reverse order also.
    for (int i=(rowColumnHeaders.size() - 1); i>-1; i--)
    {
      axisColHeaders = rowColumnHeaders.get(i);
      for (int j=(axisColHeaders.size() - 1); j>-1; j--)
      {
        tempList.add(axisColHeaders.get(j));
      }
    }
    return tempList;
  }

  /**
   * Build the "query" source, which joins together all top-level sources in all edges
   * @return a "Source" object representing the full query
   */
  public Source buildQuerySrc()
  {
    Source querySrc = null;
    ArrayList<WrapperComponent> wrappers = selector.componentWrappers;

    // Kept for the name lookups below and in CreateSource.
    this.catalogName = selector.catalog;
    this.cubeName = selector.cube;

    int nWrappers = wrappers.size();
    for (int i=0; i<nWrappers; i++)
    {
      WrapperComponent wrapper = wrappers.get(i);

      if (wrapper instanceof WrapperMdxSelectItem)
      {
        WrapperMdxSelectItem selectItem = (WrapperMdxSelectItem)wrapper;

        // Remove double-quotes from object names
        String objectNames = selectItem.memberName.replace("\"", "");

        // Split tokens, using the comma as a delimiter, so multiple objects will be treated as separate elements
        String[] tokens = objectNames.split(",");

        // Loop thru object names
        for (int j=0; j<tokens.length; j++)
        {
          // Start building a Source object using the first object name
          Source src = null;
          MdmHierarchy hier = null;

          // Cleared per token so CreateSource never sees objects from an earlier path.
          elementObjs.clear();
          String tempString = tokens[j];
          // "Time.Year.MEMBERS" gives three elements; the suffix check below lowers nElements to
          // 2.
          String[] elements = tempString.split("\\.");
          int nElements = elements.length;

          // MEMBERS and CHILDREN represent different join rules
          boolean bChildren = false;
          boolean bMembers = false;
          // A MEMBERS or CHILDREN suffix is only recognised after at least one name, and it is
          // excluded from the lookup loop.
          if (nElements > 1)
          {
            String lastElement = elements[(nElements-1)];
            if (lastElement.equalsIgnoreCase("MEMBERS"))
            {
              bMembers = true;
              nElements--;
            }
            else if (lastElement.equalsIgnoreCase("CHILDREN"))
            {
              bChildren = true;
              nElements--;
            }
          }

          // Loop thru the components of the hierarchical path
          for (int k=0; k<nElements; k++)
          {
            switch (k)
            {
              case 0:
                // Lookup order is hierarchy, then measure, then dimension, so a hierarchy wins
                // over a measure or dimension of the same name.
                hier = connection.findHierarchy(catalogName, cubeName, elements[k]);
                if (hier != null)
                {
                  elementObjs.add(hier);
                  // Continues the element loop, not the switch.
                  continue;
                }
                // Try measures next
                MdmMeasure measure = connection.findMeasure(catalogName, cubeName, elements[k]);
                if (measure != null)
                {
                  elementObjs.add(measure);
                  continue;
                }
                // Try dimensions next
                MdmPrimaryDimension dim = connection.findDimension(catalogName, cubeName, elements[k]);
                if (dim != null)
                {
                  // Use the dimension's default hierarchy
                  hier = dim.getDefaultHierarchy();
                  elementObjs.add(hier);
                  continue;
                }
                System.out.println("Unknown OLAP object: " + tokens[j]);
                break;
              // A second element names a level, looked up only within a level hierarchy found by
              // the first element.
              case 1:
                if (hier instanceof MdmLevelHierarchy)
                {
                  MdmLevelHierarchy levelHier = (MdmLevelHierarchy)hier;
                  MdmHierarchyLevel level = connection.findLevel(levelHier, elements[1]);
                  // The result is added even when null, so it stays the last object and the token
                  // is skipped below.
                  elementObjs.add(level);
                  if (level == null)
                    System.out.println("Unknown OLAP object: " + tokens[j]);
                }
                else
                {
                  System.out.println("Unknown OLAP object: " + tokens[j]);
                }
                break;
              default:
                System.out.println("Unknown OLAP object: " + tokens[j]);
            }
          }

          int axisNo = -1;
          
          // Any axis name other than columns or rows goes to pages.
          if (wrapper.aXis.equalsIgnoreCase("columns"))
            axisNo = 0;
          else if (wrapper.aXis.equalsIgnoreCase("rows"))
            axisNo = 1;
          else
            axisNo = 2;

          // Each resolved comma-separated token adds exactly one source to its axis.
          if (!elementObjs.isEmpty() && elementObjs.get(elementObjs.size()-1) != null)
            CreateSource(axisNo, selectItem.memberItems, selectItem.includeMemberItems, selectItem.attributeItems);

        }
      }
    }

    // Now join the sources from all of the edges
    Source tempSrc;
    // Sources within an axis are joined in request order, then axes in the order columns, rows,
    // pages. Empty axes are skipped, and querySrc stays null if every axis is empty.
    for (int i=0; i<edgeSrcs.size(); i++)
    {
      int nSources = edgeSrcs.get(i).size();
      switch (nSources)
      {
      case 0:
        tempSrc = null;
        break;
      case 1:
        tempSrc = edgeSrcs.get(i).get(0);
        break;
      default:
        tempSrc = edgeSrcs.get(i).get(0);
        for (int j=1; j<nSources; j++)
          tempSrc = tempSrc.join(edgeSrcs.get(i).get(j));
        break;
      }

      if (tempSrc != null)
      {
        if (querySrc == null)
          querySrc = tempSrc;
        else
          querySrc = querySrc.join(tempSrc);
      }
    }
    
    // Any recorded measure was also added to an edge, so querySrc is non-null whenever this does
    // work.
    querySrc = SatisfyMeasureInputs(querySrc);

    return querySrc;
  }

  /**
   * For each measure input the query does not supply, joinHidden adds it without making it a
   * visible output column. The top level of its dimension's default level hierarchy is used when
   * one exists.
   */
  private Source SatisfyMeasureInputs(Source querySrc)
  {
    // Loop thru measures, and find each input not matched by the query source.
    // For each missing input, look up its dimension and "hidden" join the
    // top level of the default hierarchy (or the input itself)
    int nMeasures = measures.size();

    if (nMeasures > 0)
    {
      ArrayList<String> hiddenJoinList = new ArrayList<String>();
      MdmDatabaseSchema dbSchema = connection.getCurrentDatabaseSchema();

      // Loop thru measures
      for (int i=0; i<nMeasures; i++)
      {
        Source measure =  measures.get(i);

        Set inputs = measure.getInputs();
        Iterator inputsItr = inputs.iterator();
        Source input = null;

        while(inputsItr.hasNext())
        {
          input = (Source) inputsItr.next();
          String inputID = input.getID();
          if (debugMode)
          {
            System.out.println("input Source ID: " + inputID);
          }
          Source existingSrc = querySrc.findMatchFor(input);

          if (existingSrc == null)
          {
            if (debugMode)
            {
              System.out.println("  Missing input with Source ID: " + inputID);
            }
            // See if we already handled this input
            if (!hiddenJoinList.contains(inputID))
            {
              hiddenJoinList.add(inputID);
              // Now strip off dimension name (last element in input ID)
              int pos = inputID.lastIndexOf(".");
              String dimName = inputID.substring(pos+1);
              if (debugMode)
              {
                System.out.println("   Using ID: " + inputID + "  dimension name is: " + dimName);
              }
              // Assumes the name resolves to a primary dimension in the current schema.
              MdmPrimaryDimension dimObj = (MdmPrimaryDimension)dbSchema.getTopLevelObject(dimName);
              MdmHierarchy hier = dimObj.getDefaultHierarchy();
              if (hier instanceof MdmLevelHierarchy)
              {
                List<MdmHierarchyLevel> hierLevelList = ((MdmLevelHierarchy)hier).getHierarchyLevels();
                MdmHierarchyLevel tempLevel = null;
                int nLevels = hierLevelList.size();
                // Loop thru levels, and get the top level (depth of 0)
                for (int j=0; j<nLevels; j++)
                {
                  tempLevel = hierLevelList.get(j);
                  // Depth 0 is the top level. If no level has depth 0, or the hierarchy is not
                  // level-based, the original input is joined.
                  if (tempLevel.getLevelDepth() == 0)
                  {
                    input = tempLevel.getSource();
                    break;
                  }
                }
              }
              querySrc = querySrc.joinHidden(input);
            }
          }
        }
      }
      return querySrc;
    }

    return querySrc;
  }

  /**
   * Create a source based on the description
   * @param axisNo the axis the source belongs to
   * @param memberList
   * If it is not empty then use value().join(list) to filter the source.
   * @param bIncludeMembers
   * false means reject and true means accept
   * @param attribList
   * If it is not empty then use current hierarchy.primaryDimension()
   * .attributes(name).getSource() to join (how to deal with multi hier, for such hier, need to find
   * a way to indicate the hier, e.g. [Product].[H2].[P1], "Product" is hier name)
   * May need to deal with LEAF and PARENT_LEVEL_UNIQUE_NAME too.
   * @return the source object
   */
  private Source CreateSource(int axisNo, ArrayList<String> memberList, boolean bIncludeMembers, ArrayList<String> attribList)
  {
    Source retSource = null;
    boolean bIgnoreMembers = false;
    boolean bIgnoreAttributes = false;
    MdmPrimaryDimension primeDimension = null;
    String columnTitle = null;
    String columnType = null;

    // Get last object from the item
    Object olapObj = elementObjs.get(elementObjs.size()-1);

    if (olapObj instanceof MdmLevelHierarchy)
    {
      MdmLevelHierarchy hier = (MdmLevelHierarchy)olapObj;
      columnTitle = hier.getName();
      retSource = hier.getSource();
      primeDimension = hier.getPrimaryDimension();
    }
    else if (olapObj instanceof MdmHierarchyLevel)
    {
      MdmHierarchyLevel level = (MdmHierarchyLevel)olapObj;
      columnTitle = level.getName();
      retSource = level.getSource();
      primeDimension = level.getPrimaryDimension();
    }
    else if (olapObj instanceof MdmMeasure)
    {
      MdmMeasure measure = (MdmMeasure)olapObj;
      columnTitle = measure.getName();
      retSource = measure.getSource();
      // Recorded so buildQuerySrc can supply this measure's unmatched inputs. Measures never get
      // member filters or attributes.
      measures.add(retSource);
      bIgnoreMembers = true;
      bIgnoreAttributes = true;
    }
    else if (olapObj instanceof MdmValueHierarchy)
    {
      MdmValueHierarchy valueHier = (MdmValueHierarchy)olapObj;
      columnTitle = valueHier.getName();
      retSource = valueHier.getSource();
      primeDimension = valueHier.getPrimaryDimension();
    }

    // Members should be an explicit list.
    if (!bIgnoreMembers)
    {
      int nMembers = 0;
      if (memberList != null)
        nMembers = memberList.size();
      if (nMembers > 0)
      {
        // Copied to an array because createListSource takes one.
        String[] members = new String[nMembers];
        for (int idx = 0; idx<nMembers; idx++)
        {
          members[idx] = memberList.get(idx);
        }
        int compRule = 0;
        if (!bIncludeMembers)
        {
          compRule = 3;   // exclude the listed members
        }
        Source newSrc = retSource.join(retSource.value(),
              connection.getDataProvider().createListSource(members),
              compRule, 
              false);
        retSource = newSrc;
      }
    }

    // The base header is added after member filtering and before attributes, so each axis lists
    // the base column followed by its attributes in request order.
    columnType = getSrcType(retSource);
    AWColumnInfo colInfo = new AWColumnInfo(columnTitle, columnType);
    rowColumnHeaders.get(axisNo).add(colInfo);

    if (!bIgnoreAttributes)
    {
      int nAttributes = 0;
      if (attribList != null)
        nAttributes = attribList.size();

      // Attributes need a primary dimension, so none are joined for measures or unresolved
      // objects.
      if (nAttributes > 0 && primeDimension != null)
      {
        ArrayList<MdmAttribute> attribObjs = (ArrayList<MdmAttribute>)primeDimension.getAttributes();
        int nAttribObjs = attribObjs.size();
        Source attribSrc = null;
        for (int i=0; i<nAttributes; i++)
        {
          String attribName = attribList.get(i);
          // A title such as "Product" and attribute "DESC" give "Product.DESC".
          String attribColTitle = columnTitle.concat(".").concat(attribName);
          for (int j=0; j<nAttribObjs; j++)
          {
            MdmAttribute tempAttrib = attribObjs.get(j);
            if (debugMode)
            {
              System.out.println("Attribute name: " + tempAttrib.getName());
            }
            // Names must match exactly, case included. Unmatched names are skipped without a
            // header.
            if (attribName.equals(tempAttrib.getName()))
            {
              attribSrc = attribObjs.get(j).getSource();
              // Each matched attribute is joined onto the base source and becomes an extra output
              // column of the same edge entry.
              retSource = retSource.join(attribSrc);
              columnType = getSrcType(attribSrc);
              colInfo = new AWColumnInfo(attribColTitle, columnType);
              rowColumnHeaders.get(axisNo).add(colInfo);
              break;
            }
          }
        }
      }
    }
    // The fully filtered and attribute-joined source is the single entry for this token.
    edgeSrcs.get(axisNo).add(retSource);
    return retSource;
  }

  private String getSrcType(Source src)
  {
    String srcType = null;
    Source srcTypeSrc = src.getDataType();
    // Anything that is neither a string nor a number is labelled "Date".
    if (srcTypeSrc instanceof StringSource)
      srcType = "String";
    else if (srcTypeSrc instanceof NumberSource)
      srcType = "Number";
    else
      srcType = "Date";
    return srcType;
  }

  /**
   * Get the sql text for a source
   * @param querySource the source
   * @return the sql text, or null if the input source was null or
   * no sql could be generated
   */
  public String getSQL(Source querySource)
  {
    String sqlString = null;
    if (querySource != null)
    {
      // Any failure while creating the cursor manager or generating SQL yields null.
      try
      {
        SQLCursorManager sqlCursorManager = connection.getDataProvider().createSQLCursorManager(querySource);
        try
        {
          sqlString = sqlCursorManager.generateSQL();
        }
        finally
        {
          sqlCursorManager.close();
        }
      }
      catch (Exception e)
      {
        // assume has no associated sql, so swallow this.
      }
    }
    return sqlString;
  }
  
}
