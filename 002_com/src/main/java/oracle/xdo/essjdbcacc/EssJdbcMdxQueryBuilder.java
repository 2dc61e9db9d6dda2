/*
 * Builds the text of an MDX select statement from a selector's chosen columns and from
 * MDSelector.* settings on the connection's property sheet. getStatement drives everything: it
 * turns each non-measure column into a set expression held in dimList, then lets the property
 * handlers rewrite those entries in a fixed order (Descendants/Ancestor, Except, Filter or
 * Top/Bottom ranking, per-dimension Order). It then crossjoins the entries onto axis(1), with the
 * measures on axis(0), and adds the WITH, DIMENSION PROPERTIES, FROM and WHERE parts. The handlers
 * share dimList and per-entry buffer arrays, so each init method must run after dimList is filled
 * and before its handler. Filter chaining keeps partly built text in instance fields between
 * calls.
 */
package oracle.xdo.essjdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.MDConnection;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.MDSelector;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.xdoaccess.WithMemberProcessor;

/**
 * Holds one connection and one selector plus the working state of statement building; getStatement
 * is the public entry point, and the private methods read and write the same fields.
 */
public class EssJdbcMdxQueryBuilder implements EssJdbcacc {

  private static final String classname =
    EssJdbcMdxQueryBuilder.class.getName();
  private Selector m_selector;
  private MDConnection m_connection;
  /**
   * True only when the selector is an ExtMDSelector; itemExpression builds member-aware sets only
   * then, and otherwise every dimension becomes plain dim.members.
   */
  private boolean m_MD;

  private ExtMDSelector m_MDSelector;
  private PropertySheet m_propsheet;
  private int m_dimCount;
  /**
   * Number of filter or ranker elements read so far in the current isFilter call; the value 1
   * makes isFilterSlicer reload the slicer property.
   */
  private int m_tokenNbr = 0;
  private int m_currentTokenNbr = 0;
  /**
   * Dimension index of the Filter expression being chained in m_newDim, or -1 when no chain is
   * open; with m_newDim it carries a partial Filter across updateFilterDim calls until chain code
   * 3 closes it.
   */
  private int m_prevIndex = -1;
  private String m_newDim = "";
  /**
   * One set expression per axis-1 entry, in column order, with any extra WITH-member set from
   * itemExpression placed right after its column; the indices in the Except, Filter, Sets and
   * OrderByDimension properties refer to positions in this list.
   */
  private Vector dimList = new Vector();
  /**
   * Buffer arrays parallel to dimList, sized by the init methods when they run; an index past that
   * size throws and ends the handler that hit it.
   */
  private StringBuffer[] exceptVector = null;
  private StringBuffer[] filterVector = null;
  private StringBuffer[] orderByDimVector = null;
  private StringBuffer[] descVector = null;
  private StringBuffer[] ancestorVector = null;
  /**
   * DIMENSION PROPERTIES text set by isDimProp; getStatement appends whatever is held here, so it
   * stays empty when no property name is accepted.
   */
  private String dimPropertyClause = "";
  private String dimClause = "";
  private String measureClause = "";
  private String filterSlicerclause = "";
  private String withMemberClause = "";

  /**
   * The slicer tokenizer lives across isFilterSlicer calls so that each filter element takes the
   * next slicer element in turn.
   */
  private StringTokenizer filterTokenizer = null;
  private StringTokenizer filterSlicerTokenizer = null;

  private StringBuffer mdxQuery;
  /**
   * Set when an overall OrderBy direction is present; getStatement then writes the measure tuple
   * and the direction after the axis(1) set.
   */
  private boolean orderBy = false;
  private boolean where = false;
  private boolean excepts = false;


  public EssJdbcMdxQueryBuilder() {
  }


  /**
   * Reads the property sheet from the connection, so every MDSelector.* setting used later comes
   * from that connection.
   */
  public EssJdbcMdxQueryBuilder(MDConnection pConnection, Selector pSelector) {
    m_connection = pConnection;
    m_propsheet = pConnection.getPropertySheet();
    m_selector = pSelector;
    if (pSelector instanceof ExtMDSelector) {
      m_MD = true;
      m_MDSelector = (ExtMDSelector)pSelector;
    }
  }


  public Selector getSelector() {
    return m_selector;
  }


  /**
   * Returns the full MDX text, or null if any step throws, because the whole body sits inside one
   * catch. Example with a measure column, dimensions A and B and no other settings: \nselect
   * {measures} on axis(0),\n then \nCROSSJOIN ( {A...} \n, {B...}) on axis(1) \nfrom [cube].
   */
  public String getStatement() throws DataAccessException {


    try {
      String measureDimensionName =
          ((EssJdbcMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();

      mdxQuery = new StringBuffer();
      String itemListBuf = "";

      // With no columns chosen, getColumns includes every column, measure dimension first, so the
      // statement covers the whole cube.
      if (m_selector.getColumnsCount() == 0) {
        getColumns();
      }
      int count = m_selector.getColumnsCount();

      int measureIndex = -1;
      int m_dimCount = 0;
      int axisNbr = 0;
      String EMPTYFG = new String("nonempty.value");
      String MEASRCNT = new String("MDSelector.MeasuresCount");
      boolean needClose = false;
      String orderByClause = "";
      String whereClause = "";
      String withMemberClause = "";
      String property = "";
      boolean includeMeasure = false;

      dimList.clear();
      // Finds the first column whose name matches the measure dimension, ignoring case; its index
      // is kept out of dimList and also tells itemExpression whether to expand member lists.
      for (int i = 0; i < count; i++) {
        String name = m_selector.getColumn(i).getName();
        if (name.equalsIgnoreCase(measureDimensionName)) {
          includeMeasure = true;
          measureIndex = i;
          break;
        }
      }

      // Without a measure column, axis(0) takes every member of the measure dimension, e.g.
      // [Measures].members for a dimension named Measures.
      if (!includeMeasure) {
        measureClause = new StringBuilder("[").append(measureDimensionName).append("].members").toString();
      }

      // Non-measure columns get the measure index, so when a measure column exists itemExpression
      // skips their member-list branch; the measure column itself is built with -1 so that its
      // chosen members are listed.
      for (int i = 0; i < count; i++) {

        if (i != measureIndex) {
          dimClause = itemExpression(i, 1, count, measureIndex);
          dimList.add(dimClause);
        } else
          measureClause = itemExpression(i, 0, 0, -1);

      }
      // MDX needs WITH definitions before select, so this part is appended first.
      withMemberClause = isWithMember();

      if (withMemberClause != null) {
        mdxQuery.append(withMemberClause);
      }

      mdxQuery.append("\nselect ");
      property = m_propsheet.getProperty(MEASRCNT);

      mdxQuery.append(measureClause);
      // The post-increment puts the measures on axis(0) and leaves axisNbr at 1 for the dimension
      // set written below.
      mdxQuery.append(new StringBuilder(" on axis(").append(axisNbr++).append("),\n").toString());

      EssJdbcConnection.logstuff(new StringBuilder("in getStatement measureClause is ").append(measureClause).toString());

      // NON EMPTY is written after the axis(0) part, so it applies only to axis(1); a property
      // value of 0 turns it on.
      String value = m_propsheet.getProperty(EMPTYFG);
      if (value.equals("0"))
        mdxQuery.append("\nNON EMPTY ");

      // A valid overall direction opens an Order ( here that is closed after the axis(1) set is
      // written.
      orderByClause = isOrderBy();

      if (orderByClause != null) {
        orderBy = true;
        mdxQuery.append("\nOrder (");
      }
      // Order matters: each handler wraps the current dimList entry, so Descendants or Ancestor
      // ends up innermost, then Except, then Filter or ranking, and per-dimension Order outermost.
      initDescAnc();
      isDescAnc();

      initExcept();
      isExcept();

      initFilter();
      isFilter();

      initOrderByDim();
      isOrderByDim();

      int ddCount = dimList.size();


      // With no dimension entries, axis(1) repeats the measure set.
      if (ddCount == 0)
        itemListBuf = measureClause;

      // Crossjoins nest to the left. For entries d0, d1, d2 the query gets CROSSJOIN ( twice and
      // the buffer grows to d0 \n, d1 ), d2, and the final ) added below gives CROSSJOIN (
      // CROSSJOIN ( d0 \n, d1 ), d2).
      for (int i = 0; i < ddCount; i++) {

          EssJdbcConnection.logstuff(new StringBuilder("in getStatement dimList.get(i).toString() is ").append(dimList.get(i).toString()).append(" for ").append(i).toString());

          // This local counter counts entries seen in this loop; the first entry is copied as is,
          // with no separator.
          if (m_dimCount == 0) {
            m_dimCount++;
            itemListBuf =
                 new StringBuilder(itemListBuf).append(dimList.get(i).toString()).toString();

          } else {

            m_dimCount++;
            needClose = true;
            mdxQuery.append("\nCROSSJOIN ( ");
            if (m_dimCount > 2)
              itemListBuf =
                  new StringBuilder(itemListBuf).append(" ), ").toString();
            else

              itemListBuf =
                  new StringBuilder(itemListBuf).append(" \n, ").toString();

            itemListBuf =
              new StringBuilder(itemListBuf).append(dimList.get(i).toString()).toString();

          }
      }
      if ((itemListBuf != null) && needClose) {
        itemListBuf = new StringBuilder(itemListBuf).append(")").toString();
      }

      mdxQuery.append(itemListBuf);


      // The measure set is stripped of its leading \n{ and its last character to form a tuple;
      // \n{[Measures].[Sales]} with ASC gives , ([Measures].[Sales]), ASC), which closes the Order
      // opened above. A clause such as [Measures].members is used whole.
      if (orderBy)
        mdxQuery.append(new StringBuilder(", (").append(measureClause.startsWith("\n{") ? measureClause.substring(2,
                                                            measureClause.length() -
                                                            1) : measureClause).append("), ").append(orderByClause).append(")").toString());


      // The return value is not used; the clause comes from the field that isDimProp sets.
      isDimProp();
      if (dimPropertyClause != null) {
        mdxQuery.append(dimPropertyClause);
      }

      mdxQuery.append(new StringBuilder(" on axis(").append(axisNbr).append(") ").toString());
      mdxQuery.append("\nfrom [");
      mdxQuery.append(m_selector.getObject().getName());
      mdxQuery.append("]");

      // The WHERE text is wrapped in parentheses so that it forms one slicer tuple.
      whereClause = isWhere();
      if (whereClause != null) {
        where = true;
        mdxQuery.append(new StringBuilder("\nwhere (").append(whereClause).append(")").toString());

      }
      EssJdbcConnection.logstuff(new StringBuilder("in getStatement mdxQuery is ").append(mdxQuery).toString());

      return mdxQuery.toString();
    } catch (Exception e) {
      return null;
    }
  }


  /**
   * Builds the set text for one selector column. With an ExtMDSelector it uses, in order, the
   * column's chosen members (only when measureIndex is -1), its drill-down infos, or else every
   * member of the dimension, and then closes the brace unless a property member was written. When
   * a WITH member is bound to this index, the column's set goes straight into dimList and the
   * returned text is a set for that member instead, so getStatement adds a second entry.
   */
  private String itemExpression(int index, int axisIndex, int nbrDimension, int measureIndex) throws DataAccessException {


    String measureDimensionName =
         ((EssJdbcMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();

    StringBuffer item = new StringBuffer();
    String prefix = "{";
    String type = "unknown";
    int level = -1;
    int gen = -1;
    SchemaObjectColumns members = null;
    SchemaObjectColumn member = null;

    MDSelector.MemberDrillDownInfos ddInfos = null;
    EssJdbcMDSchemaObject cube = ((EssJdbcMDSchemaObject)m_selector.getObject());
    String dimension = getQualifiedName(m_selector.getColumn(index));
    boolean isLevelFlag = false;
    boolean needClose = true;
    String element_withdim = "";
    String itemListBuf   =  "";

    if (dimension.equalsIgnoreCase(measureDimensionName)){
      axisIndex = 0;
    }
    else{
      axisIndex = 1;
    }
    if (m_MD) {

      // Text holding an index and a member name separated by quotes or commas, or null when no
      // WITH member is bound to this column.
      element_withdim = WithMemberProcessor.getIndexWithMemDimElement(m_propsheet, index);


      // Member-list branch: each kept member adds one part, prefixed by { for the first and , for
      // the rest. Example: the plain member [Year].[Q1] adds {[Year].[Q1], [Year].[Q1].children,
      // and the closing brace is added below.
      if (((measureIndex == -1) &&
           (members = m_MDSelector.getColumnMembers(index)) != null)) {
        for (int i = 0; i < members.size(); i++) {
          SchemaObjectColumn colMember = (SchemaObjectColumn)members.elementAt(i);
          String itemName = getQualifiedName(colMember);
          // skip the unit, currency, format, name and type members
          if (!itemName.toLowerCase().endsWith("[unit]") &&
              !itemName.toLowerCase().endsWith("[curr]") &&
              !itemName.toLowerCase().endsWith("[frmt]") &&
              !itemName.toLowerCase().endsWith("[name]") &&
              !itemName.toLowerCase().endsWith("[type]")) {

            type = ((SchemaObjectColumn)members.elementAt(i)).getDBTypeName();

            isLevelFlag = isLevel(members.elementAt(i).getName());


            // A property member makes the dimension's whole member set carry that property, e.g.
            // {[Market].members} PROPERTIES [Market].[Pop]; needClose is cleared because that text
            // already closes its brace.
            if (type.equalsIgnoreCase("Property"))
            { item.append(prefix);
              item.append(dimension);
              item.append(".members}");
              item.append(" PROPERTIES ");
              item.append(itemName);
              needClose = false;
            }
            // dimensions, hierarchies and levels select all their members
            else if (type.equalsIgnoreCase("DimensionLevels") ||
                type.equalsIgnoreCase("HierarchyLevels") ||
                type.equalsIgnoreCase("Dimension") ||
                type.equalsIgnoreCase("Hierarchy") ||
                isLevelFlag) {

              item.append(new StringBuilder(prefix).append(itemName).append(".members").toString());

            } else {

              // Measure members go on a new line and never get .children.
              if (itemName.indexOf("[Measures") == 0){
                 item.append ('\n');
                 item.append(new StringBuilder(prefix).append(itemName).toString());

              }
              else{
                 item.append(new StringBuilder(prefix).append(itemName).toString());
                 item.append(new StringBuilder(", ").append(itemName).append(".children").toString());

              }

            }
            prefix = ", ";
          }
        }
      }
      else if ((ddInfos = m_MDSelector.getColumnMemberDrillDownInfo(index)) !=
               null) {

        // Drill-down branch: the infos are walked from last to first; a level adds .members, a
        // non-measure member adds \n, name.children, and entries are joined by , . Example with
        // infos A then B, both plain members: {B\n, B.children, A\n, A.children, closed with }
        // below.
        int ddCount = ddInfos.size();
         itemListBuf ="{";

        for (int i = ddCount - 1; i >= 0; i--) {
          	MDSelector.MemberDrillDownInfo ddmember =  ddInfos.elementAt(i);

          member = ddmember.member;
          type = member.getDBTypeName();
          String dimName = getDimName(member);
          isLevelFlag = isLevel(dimName);

          itemListBuf = new StringBuilder(itemListBuf).append(dimName).toString();

          if (isLevelFlag)
            itemListBuf = new StringBuilder(itemListBuf).append(".members").toString();
          else
                 if(dimName.indexOf("[Measures") == -1)
                     itemListBuf = new StringBuilder(itemListBuf).append("\n, ").append(dimName).append(".children").toString();

        if (ddCount > 1 && i - 1 >= 0)
            itemListBuf = new StringBuilder(itemListBuf).append(", ").toString();
        }
      }
      else {

      // Fallback when there are neither chosen members nor drill-down infos: the whole dimension,
      // {dim.members}.
      itemListBuf ="{";
      itemListBuf = new StringBuilder(itemListBuf).append(dimension).toString();
      itemListBuf = new StringBuilder(itemListBuf).append(".members").toString();

      }
      if ((itemListBuf != null) && needClose) {
           itemListBuf = new StringBuilder(itemListBuf).append("}").toString();
            if (m_dimCount > 1)
           itemListBuf = new StringBuilder(itemListBuf).append(")").toString();
            }
      item.append(itemListBuf);

      // The column's own set goes into dimList here, and the text returned is a braced set for the
      // member name, which the tokenizer takes as the second part after the index.
      if (element_withdim != null) {
        dimList.add(item.toString());
        item = new StringBuffer();
        StringTokenizer elementTokenizer = null;
        elementTokenizer = new StringTokenizer(element_withdim, "\",");
        int element_index = Integer.parseInt(elementTokenizer.nextToken());
        String element_dimprop = elementTokenizer.nextToken();
        itemListBuf ="{";
        itemListBuf = new StringBuilder(itemListBuf).append(element_dimprop).toString();
        if ((itemListBuf != null) && needClose) {
        itemListBuf = new StringBuilder(itemListBuf).append("}").toString();}
             if (m_dimCount > 1) itemListBuf = new StringBuilder(itemListBuf).append(")").toString();

        item.append(itemListBuf);
      }


    }
    // Without member-level selector support, the dimension is written as dim.members with no
    // braces.
    if (!m_MD) {
      item.append(new StringBuilder(dimension).append(".members").toString());

    }
    return item.toString();
  }


  /**
   * Builds \nDIMENSION PROPERTIES from MDSelector.DimensionProperties, whose elements are written
   * {index,"name"}, leaving out names that WithMemberProcessor.checkWithMembers accepts. Example:
   * {0,"[Market].[Pop]"}{1,"[Year].[Days]"} gives \nDIMENSION PROPERTIES [Market].[Pop]\n,
   * [Year].[Days] plus a trailing space. Returns null when the property is absent or parsing
   * throws, for instance on a non-numeric index.
   */
  private String isDimProp() throws DataAccessException {

    String DIMPROP =  "MDSelector.DimensionProperties";
    String element = "";
    int element_index =0;
    String element_dimprop = "";

    StringTokenizer dimPropTokenizer = null;
    StringTokenizer elementTokenizer = null;
    boolean haveDimProp = false;
    String dimClause = new String("\nDIMENSION PROPERTIES ");

    try {
      String dimpropclause = m_propsheet.getProperty(DIMPROP);
      if (dimpropclause != null) {
        dimPropTokenizer = new StringTokenizer(dimpropclause, "{}");
        while (dimPropTokenizer.hasMoreTokens()) {
          element = dimPropTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\"\",");
          element_index =
              Integer.parseInt(elementTokenizer.nextToken());
          element_dimprop = elementTokenizer.nextToken();
          if (!WithMemberProcessor.checkWithMembers(m_propsheet,
                                                    element_dimprop)) {
            if (haveDimProp)
              dimClause = new StringBuilder(dimClause).append("\n, ").toString();
            haveDimProp = true;
            dimClause =
                  new StringBuilder(dimClause).append(element_dimprop).toString();
          }
        }
        if (haveDimProp)
          dimPropertyClause = new StringBuilder(dimClause).append(" ").toString();
        return dimPropertyClause;
      }

    } catch (Exception e) {
      return null;
    }
    return null;
  }


  /**
   * Splits MDSelector.Where on braces and double quotes, uppercases each piece and joins the
   * pieces with commas; {"[Market].[East]"}{"[Year].[q1]"} gives [MARKET].[EAST],[YEAR].[Q1].
   * Returns null when the property is absent.
   */
  private String isWhere() throws DataAccessException {

    String WHERE =  "MDSelector.Where";
    String word = "";
    String returnword = "";
    StringTokenizer whereTokenizer = null;


    try {
      String whereclause = m_propsheet.getProperty(WHERE);
      if (whereclause != null) {
        whereTokenizer = new StringTokenizer(whereclause, "{}\"\"");
        while (whereTokenizer.hasMoreTokens()) {
          word = whereTokenizer.nextToken();
          String newword = word.toUpperCase();
          returnword =
              new StringBuilder(returnword).append(newword).toString();
          if (whereTokenizer.hasMoreTokens())
            returnword = new StringBuilder(returnword).append(",").toString();
        }
        return returnword;
      }

    } catch (Exception e) {
      return null;
    }
    return null;
  }


  private void dimListInit(int cnt) {
    dimList = new Vector(cnt);
    for (int i = 0; i < cnt; i++) {
      dimList.set(i, "");
    }
  }


  /**
   * Must run after dimList is filled; it gives each entry an empty buffer so that isExcept can
   * append by index.
   */
  private void initExcept() {
    int dimsize = dimList.size();
    exceptVector = new StringBuffer[dimsize];
    for (int i = 0; i < dimsize; i++) {
      exceptVector[i] = new StringBuffer("");
    }
  }


  /**
   * Reads MDSelector.Except elements {index,"member"} and wraps each entry that has any. Example:
   * {0,"[Market].[East]"}{0,"[Market].[West]"} turns entry {[Market].members} into \n{Except
   * ({[Market].members}, {[MARKET].[EAST],[MARKET].[WEST]}) }. A failure while parsing returns
   * before the rewrite loop, leaving dimList unchanged.
   */
  private void isExcept() throws DataAccessException {

    String EXCEPT =  "MDSelector.Except";
    String word = "";
    StringTokenizer exceptTokenizer = null;
    StringTokenizer elementTokenizer = null;
    StringTokenizer tmpTokenizer = null;
    int loc_entry = -1;
    int prev_loc_entry = -1;
    String dim_entry = "";
    boolean isLevelFlag = false;

    try {
      String exceptclause = m_propsheet.getProperty(EXCEPT);
      if (exceptclause != null) {
        exceptTokenizer = new StringTokenizer(exceptclause, "{}");
        while (exceptTokenizer.hasMoreTokens()) {
          word = exceptTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(word, ",");
          if (elementTokenizer.countTokens() == 2) {
            loc_entry = Integer.parseInt(elementTokenizer.nextToken());
            // Adding the double quote to the delimiters strips the quotes around the member name.
            dim_entry = elementTokenizer.nextToken(",\"");
          }
          // Names are uppercased before the level check, so [Year].[LEVEL02] becomes
          // [YEAR].[LEVEL02].members and excludes that whole level.
          dim_entry = dim_entry.toUpperCase();
          isLevelFlag = isLevel(dim_entry);
          if (isLevelFlag)
            dim_entry = new StringBuilder(dim_entry).append(".members").toString();

          // Only consecutive elements for the same index are separated by a comma.
          if (prev_loc_entry == loc_entry)
            exceptVector[loc_entry].append(",");
          exceptVector[loc_entry].append(dim_entry);
          prev_loc_entry = loc_entry;
          excepts = true;
        }
        int dimsize = dimList.size();
        for (int i = 0; i < dimsize; i++) {
          if (exceptVector[i] != null && exceptVector[i].length() > 0) {
            String newdim = new StringBuilder("\n{Except (").append(dimList.get(i).toString()).append(", {").append(exceptVector[i].toString()).append("}) }").toString();
            dimList.set(i, newdim);
          }
        }
      }
    } catch (Exception e) {
      return;
    }
  }


  private void initFilter() {
    int dimsize = dimList.size();
    filterVector = new StringBuffer[dimsize];
    for (int i = 0; i < dimsize; i++) {
      filterVector[i] = new StringBuffer("");
    }
  }


  /**
   * Reads MDSelector.Filter elements {index,measure,op,value,chain} and hands each one to
   * updateFilterDim, which wraps the dimension entry in a Filter. When a FilterSlicer element is
   * present it is added after the measure, so the comparison is on a tuple such as
   * ([Measures].[Sales] ,[Market].[East]) > 100.
   */
  private void isFilter() throws DataAccessException {

    String FILTER =  "MDSelector.Filter";
    String element = "";
    String element_measr = "";
    String element_op = "";
    String element_value = "";
    String filterSlicer = "";
    int element_index = 0;
    int element_chain = 0;
    int position = -1;
    String newdim = "";

    StringTokenizer elementTokenizer = null;
    StringTokenizer tmpTokenizer = null;

    try {
      // Element numbering restarts for each call so that the first element makes isFilterSlicer
      // reload its property.
      m_tokenNbr = 0;
      String filterclause = m_propsheet.getProperty(FILTER);
      // Top or Bottom anywhere in the property sends the whole property to isRanker, so filters
      // and rankings are not mixed in one call.
      if ((position = filterclause.indexOf("Top")) >= 0 ||
          (position = filterclause.indexOf("Bottom")) >= 0) {
        isRanker(filterclause);
        return;
      }
      if (filterclause != null) {
        filterTokenizer = new StringTokenizer(filterclause, "{}");
        while (filterTokenizer.hasMoreTokens()) {
          m_tokenNbr++;
          element = filterTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");
          String value = elementTokenizer.nextToken().toString();
          element_index = Integer.parseInt(value);
          element_measr = elementTokenizer.nextToken();
          element_op = elementTokenizer.nextToken();
          element_value = elementTokenizer.nextToken();
          element_chain =
              Integer.parseInt(elementTokenizer.nextToken());
          // The opening parenthesis of this comparison comes from updateFilterDim, so the text
          // here starts with the measure and closes with ).
          newdim = element_measr;
          filterSlicer = isFilterSlicer(m_tokenNbr);
          if (filterSlicer != null) {
            newdim =
                new StringBuilder(newdim).append(" ,").append(filterSlicer).toString();
            newdim =
                new StringBuilder(newdim).append(") ").append(element_op).append(" ").append(element_value).toString();

          } else
            newdim =
                new StringBuilder(newdim).append(") ").append(element_op).append(" ").append(element_value).toString();

          updateFilterDim(newdim, element_index, element_chain);
        }
      }

    } catch (Exception e) {
      return;
    }
  }


  private void initOrderByDim() {
    int dimsize = dimList.size();
    orderByDimVector = new StringBuffer[dimsize];
    for (int i = 0; i < dimsize; i++) {
      orderByDimVector[i] = new StringBuffer("");
    }
  }


  /**
   * Reads MDSelector.OrderByDimension elements {index,"expression",op} and wraps each named entry
   * in an Order; several elements for one index nest, the later one outermost.
   */
  private void isOrderByDim() throws DataAccessException {

    String ORDERBYDIM =  "MDSelector.OrderByDimension";
    String element = "";
    String element_op = "";
    String element_express = "";
    int element_index = 0;

    StringTokenizer orderbyTokenizer = null;
    StringTokenizer elementTokenizer = null;


    try {
      String orderbyclause = m_propsheet.getProperty(ORDERBYDIM);
      if (orderbyclause != null) {
        orderbyTokenizer = new StringTokenizer(orderbyclause, "{}");
        while (orderbyTokenizer.hasMoreTokens()) {
          element = orderbyTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\",");
          element_index =
              Integer.parseInt(elementTokenizer.nextToken());
          element_express = elementTokenizer.nextToken();
          element_op = elementTokenizer.nextToken();
          updateOrderByDim(element_index, element_express, element_op);
        }
      }
    } catch (Exception e) {
      return;
    }
  }


  /**
   * Reads ranking elements {index,measure,op,value,chain} and wraps the entry in the op function.
   * Example: {0,[Measures].[Sales],TopCount,10,3} turns {[Year].members} into
   * \n{TopCount({[Year].members}, 10,[Measures].[Sales])} . m_tokenNbr keeps counting from the
   * isFilter call so slicer numbering lines up.
   */
  private void isRanker(String rankerclause) throws DataAccessException {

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

    try {
      if (rankerclause != null) {
        filterRankerTokenizer = new StringTokenizer(rankerclause, "{}");
        while (filterRankerTokenizer.hasMoreTokens()) {
          m_tokenNbr++;
          element = filterRankerTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");
          element_index =
              Integer.parseInt(elementTokenizer.nextToken());
          element_measr = elementTokenizer.nextToken(); //measure
          element_op = elementTokenizer.nextToken(); // operation
          element_value = elementTokenizer.nextToken(); // range
          element_chain =
              Integer.parseInt(elementTokenizer.nextToken());
          newdim = new StringBuilder(element_value).append(",").append(element_measr).toString();
          rankerSlicer = isFilterSlicer(m_tokenNbr);
          newdim = new StringBuilder(newdim).append(")} ").toString();
          updateRankerDim(newdim, element_op, element_index, element_chain);
        }
      }
    } catch (Exception e) {
      return;
    }
  }


  /**
   * Returns the next MDSelector.FilterSlicer element with its quotes removed and its parts
   * rejoined by commas, so {"[Market].[East]","[Product].[Cola]"} gives
   * [Market].[East],[Product].[Cola]. The property is read and a new tokenizer started only when
   * tokenNbr is 1, so callers must number elements from 1; once the elements run out it returns
   * null.
   */
  private String isFilterSlicer(int tokenNbr) throws DataAccessException {

    String FILTERSLICER =  "MDSelector.FilterSlicer";
    String element = "";
    String element_dim = "";

    StringTokenizer elementTokenizer = null;
    StringTokenizer tmpTokenizer = null;

    try {
      if (tokenNbr == 1) {
        filterSlicerclause = m_propsheet.getProperty(FILTERSLICER);
        if (filterSlicerclause != null) {
          filterSlicerTokenizer =
              new StringTokenizer(filterSlicerclause, "{}");
        }
      }
      if (filterSlicerclause != null) {
        if (filterSlicerTokenizer.hasMoreTokens()) {
          m_currentTokenNbr++;
          element = filterSlicerTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\",");
          while (elementTokenizer.hasMoreTokens()) {
            element_dim =
                  new StringBuilder(element_dim).append(elementTokenizer.nextToken()).toString();
            if (elementTokenizer.hasMoreTokens())
              element_dim = new StringBuilder(element_dim).append(",").toString();
          }
          return element_dim;
        } else
          return null;
      }
    } catch (Exception e) {
      return null;
    }

    return null;
  }


  /**
   * Must run after dimList is filled; the two arrays share dimList's size at this moment.
   */
  private void initDescAnc() {
    int dimsize = dimList.size();
    descVector = new StringBuffer[dimsize];
    ancestorVector = new StringBuffer[dimsize];
    for (int i = 0; i < dimsize; i++) {
      descVector[i] = new StringBuffer("");
      ancestorVector[i] = new StringBuffer("");
    }
  }

  /**
   * Reads MDSelector.Sets elements {index,function,"member",flag}. Descendants and Ancestor are
   * collected per entry and applied after parsing, while Ancestors is applied at once through
   * findAncestors. Example: {0,Descendants,"[Year].[Q1]",null} turns {[Year].members} into
   * {Descendants([Year].members\n,[Year].[Q1], Self_And_After)}.
   */
  private void isDescAnc() throws DataAccessException {

    String SETS =  "MDSelector.Sets";
    String element = "";
    String set_function = "";
    String desc_flag = "";
    StringTokenizer setsTokenizer = null;
    StringTokenizer elementTokenizer = null;
    StringTokenizer tmpTokenizer = null;
    int loc_entry = -1;
    int prev_loc_entry = -1;
    String dim_entry = "";

    try {
      String setsclause = m_propsheet.getProperty(SETS);
      if (setsclause != null) {
        setsTokenizer = new StringTokenizer(setsclause, "{}");
        while (setsTokenizer.hasMoreTokens()) {
          element = setsTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");
          loc_entry = Integer.parseInt(elementTokenizer.nextToken());
          set_function = elementTokenizer.nextToken();
          // The new delimiters strip the quotes from the member name and stay in force for the
          // flag token after it.
          dim_entry = elementTokenizer.nextToken(",\"");
          desc_flag = elementTokenizer.nextToken();
          // The literal text null in the property stands for the Self_And_After flag.
          if (desc_flag.equals("null"))
            desc_flag = "Self_And_After";
          if (set_function.equalsIgnoreCase("Descendants") &&
              desc_flag != null) {
            descVector[loc_entry].append(new StringBuilder(dim_entry).append(", ").append(desc_flag).toString());
          } else if (set_function.equalsIgnoreCase("Descendants") &&
                     desc_flag == null) {
            descVector[loc_entry].append(dim_entry);
          } else if (set_function.equalsIgnoreCase("Ancestors")) {

            findAncestors(loc_entry);
          } else if (set_function.equalsIgnoreCase("Ancestor")) {

            ancestorVector[loc_entry].append(dim_entry);
          }
        }

        int dimsize = dimList.size();
        for (int i = 0; i < dimsize; i++) {
          // The entry is captured before any Ancestor rewrite, so a Descendants for the same index
          // is built from the original text and replaces the Ancestor form.
          String dimEntry = dimList.get(i).toString();
          if (ancestorVector[i] != null && ancestorVector[i].length() > 0) {
            String newdim = new StringBuilder("\n{Ancestor(").append(dimEntry).append("\n,").append(ancestorVector[i].toString()).append(")}").toString();
            dimList.set(i, newdim); }

          StringTokenizer dimEntryTokenizer =
            new StringTokenizer(dimEntry, "{}");
          // Only the text inside the first brace pair is used, and a trailing .children is cut off
          // so that Descendants starts from the member itself.
          dimEntry = dimEntryTokenizer.nextToken();
          if (dimEntry.endsWith(".children")) {
            int loc = dimEntry.lastIndexOf(".children");
            dimEntry = dimEntry.substring(0, loc);
          }


          if (descVector[i] != null && descVector[i].length() > 0) {
            String newdim = new StringBuilder("{Descendants(").append(dimEntry).append("\n,").append(descVector[i].toString()).append(")}").toString();
            dimList.set(i, newdim);
          }
        }
      }
    } catch (Exception e) {
      return;
    }
  }


  /**
   * Builds the WITH clause from MDSelector.WithMember elements {type,index,name,clause}. Example:
   * {MEMBER,0,[Measures].[Margin],[Measures].[Sales] - [Measures].[Cost]} gives \nWITH \n\t MEMBER
   * [Measures].[Margin] AS [Measures].[Sales] - [Measures].[Cost]. Returns null when the property
   * is absent or parsing throws.
   */
  private String isWithMember() throws DataAccessException {

    String WITHMEMPROP = "MDSelector.WithMember";

    String element = "";
    int element_index = 0;
    String element_type = "";
    String element_membername = "";
    String element_clause = "";

    StringTokenizer withPropTokenizer = null;
    StringTokenizer elementTokenizer = null;

    try {

      String withmemclause = m_propsheet.getProperty(WITHMEMPROP);
      if (withmemclause != null) {
        withMemberClause = new String("\nWITH \n\t ");
        withPropTokenizer = new StringTokenizer(withmemclause, "{}");
        while (withPropTokenizer.hasMoreTokens()) {
          element = withPropTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, ",");
          element_type = elementTokenizer.nextToken();
          element_index =
              Integer.parseInt(elementTokenizer.nextToken());
          element_membername = elementTokenizer.nextToken();
          withMemberClause =
              new StringBuilder(withMemberClause).append(element_type).append(" ").toString();
          // An empty delimiter returns the whole rest of the element, leading comma included,
          // which substring drops; commas inside the clause are kept.
          element_clause = elementTokenizer.nextToken("").substring(1);
          // Braces delimit elements in the property, so braces inside the clause are written as
          // leftcurly and rightcurly and restored here.
          element_clause =
              element_clause.replaceAll("leftcurly", "{");
          element_clause =
              element_clause.replaceAll("rightcurly", "}");
          // Names outside the measure dimension are uppercased; measure names keep their case.
          if (element_membername.startsWith("[Measures"))
            withMemberClause =
                  new StringBuilder(withMemberClause).append(element_membername).toString();
          else
            withMemberClause =
                  new StringBuilder(withMemberClause).append(element_membername.toUpperCase()).toString();
          withMemberClause =
                new StringBuilder(withMemberClause).append(" AS ").toString();
          withMemberClause =
                new StringBuilder(withMemberClause).append(element_clause).toString();
          if (withPropTokenizer.hasMoreTokens())
            withMemberClause =
                  new StringBuilder(withMemberClause).append("\n\t ").toString();
        }

        return withMemberClause;

      }
    } catch (Exception e) {
      return null;
    }
    return null;
  }


  /**
   * Chains filter comparisons on one entry: a new index starts \nFilter (entry, (, chain 1 appends
   * the comparison and \nAND (, chain 2 appends it and \nOR  (, and chain 3 appends it with ) and
   * writes dimList. Example: > 100 with chain 1, then < 500 with chain 3, on {[Year].members}
   * gives \nFilter ({[Year].members}, ([Measures].[Sales]) > 100\nAND ([Measures].[Sales]) < 500).
   * A new index before chain 3 drops the open chain.
   */
  private void updateFilterDim(String filter, int dimIndex,
                               int chain) throws DataAccessException {

    try {
      if (m_prevIndex != dimIndex) {
        m_newDim = new StringBuilder("\nFilter (").append(dimList.get(dimIndex).toString()).append(", (").toString();
        m_prevIndex = dimIndex;

      }
      if (chain == 1)
        m_newDim =
              new StringBuilder(m_newDim).append(filter).append("\nAND (").toString();
      else if (chain == 2)
        m_newDim =
              new StringBuilder(m_newDim).append(filter).append("\nOR  (").toString();
      else if (chain == 3) {
        m_newDim =
              new StringBuilder(m_newDim).append(filter).append(")").toString();

        dimList.set(dimIndex, m_newDim);
        m_prevIndex = -1;

      }


    } catch (Exception e) {
      return;
    }
  }


  /**
   * Wraps one entry: {[Year].members} with [Measures].[Sales] and BDESC becomes \nOrder
   * ({[Year].members}, ([Measures].[Sales]), BDESC) .
   */
  private void updateOrderByDim(int dimIndex, String order,
                                String op) throws DataAccessException {

    try {

      m_newDim = new StringBuilder("\nOrder (").append(dimList.get(dimIndex).toString()).append(", (").toString();
      m_prevIndex = dimIndex;
      m_newDim =
            new StringBuilder(m_newDim).append(order).append("), ").append(op).append(") ").toString();

      dimList.set(dimIndex, m_newDim);
    } catch (Exception e) {
      return;
    }
  }


  /**
   * Writes opcode(entry, ranker at once and resets m_prevIndex to -1, so each element rewrites its
   * entry; a second element for the same index wraps the first.
   */
  private void updateRankerDim(String ranker, String opcode, int dimIndex,
                               int chain) throws DataAccessException {

    try {
      if (m_prevIndex != dimIndex) {
        m_newDim = new StringBuilder("\n{").append(opcode).append("(").append(dimList.get(dimIndex).toString()).append(", ").toString();

        m_prevIndex = dimIndex;
        m_newDim = new StringBuilder(m_newDim).append(ranker).toString();

        dimList.set(dimIndex, m_newDim);
        m_prevIndex = -1;

      }


    } catch (Exception e) {
      return;
    }
  }


  /**
   * Returns the MDSelector.OrderBy value when it is ASC, DESC, BASC or BDESC in any case; anything
   * else, or a failure reading it, gives null and no overall Order.
   */
  private String isOrderBy() throws DataAccessException {
    String ORDERBY =  "MDSelector.OrderBy";

    try {
      String sortOrder = m_propsheet.getProperty(ORDERBY);
      if (sortOrder.equalsIgnoreCase("ASC"))
        return sortOrder;
      else if (sortOrder.equalsIgnoreCase("DESC"))
        return sortOrder;
      else if (sortOrder.equalsIgnoreCase("BASC"))
        return sortOrder;
      else if (sortOrder.equalsIgnoreCase("BDESC"))
        return sortOrder;
      else
        return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Case-sensitive text test: false when [Measures appears past the first character, true when
   * .[LEVEL appears past the first character, so [Year].[LEVEL02] counts as a level.
   */
  private boolean isLevel(String member) {
    int cnt = 0;

    if (member.indexOf("[Measures") > 0) {
      return false;
    }

    if (member.indexOf(".[LEVEL") > 0) {
      return true;
    }

    return false;
  }

  /**
   * Uses the extension's qualified name when the column has one, otherwise the column alias.
   */
  private String getQualifiedName(SchemaObjectColumn pSchema){
  String qname = null;

   MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
   String alias = pSchema.getAlias();
      if(ext != null)
          qname = ext.getQualifiedName();

      return(ext == null ?  alias : qname);
  }



  /**
   * Returns the same text as getQualifiedName.
   */
  private String getDimName(SchemaObjectColumn member) {
    int cnt = 0;
    String dimName = getQualifiedName(member);
    boolean isLevelFlag = false;

    isLevelFlag = isLevel(dimName);

    return dimName;
  }


  /**
   * Splits the entry on braces, dots and commas and reads the tokens in pairs as dimension.member
   * names; for each pair, when Ancestor elements read earlier in the same Sets property have
   * filled ancestorVector for this index, the entry becomes \n{Ancestor(entry\n,member)}. An odd
   * token count makes the second nextToken throw, which ends the parsing in isDescAnc.
   */
  private void findAncestors(int dimEntry) throws Exception {


    int topLevel = -1;
    int nxtLevel = -1;
    EssJdbcMDSchemaObject cube = (EssJdbcMDSchemaObject)m_selector.getObject();

    String dimension = dimList.get(dimEntry).toString();
    StringTokenizer dimEntryTokenizer =
      new StringTokenizer(dimension, "{.},");
    String ancestorClause = "DISTINCT(  { ";
    while (dimEntryTokenizer.hasMoreElements()){
      String dimName = dimEntryTokenizer.nextToken();
      String memName = dimEntryTokenizer.nextToken();
      String entryName = new StringBuilder(dimName).append(".").append(memName).toString();
      entryName = entryName.trim();

      String [][] names = null;

      if ((names != null) && names[0][0].equalsIgnoreCase(entryName)) {
        topLevel = Integer.parseInt(names[0][1]);
        for (int i = 0; i < names.length; i++) {
          String lvlNbr = "";
          nxtLevel = Integer.parseInt(names[i][1]);
          int lvl = topLevel - i;
          ancestorClause = new StringBuilder(ancestorClause).append("\nAncestor(").append(entryName).append(",\n").append(dimName).append(".").append("[LEVEL").toString();

          // level numbers are written with two digits
          if (lvl > 9)
            lvlNbr = Integer.toString(lvl);
          else
            lvlNbr = new StringBuilder("0").append(Integer.toString(lvl)).toString();

          ancestorClause = new StringBuilder(ancestorClause).append(lvlNbr).append("]").toString();

          if (i+1 < names.length){
            ancestorClause = new StringBuilder(ancestorClause).append("),").toString(); }
          else{
            ancestorClause = new StringBuilder(ancestorClause).append(")").toString(); }
        }

        if (dimEntryTokenizer.countTokens() < 2) {
          ancestorClause = new StringBuilder(ancestorClause).append(" } )").toString();
          dimList.set(dimEntry, ancestorClause);
          return;
        }
        ancestorClause = new StringBuilder(ancestorClause).append(",").toString();
        continue;
      }
      // Only Ancestor elements that come before this Ancestors element in the property are in the
      // buffer at this point.
      if (ancestorVector[dimEntry] != null && ancestorVector[dimEntry].length() > 0) {
        String newdim = new StringBuilder("\n{Ancestor(").append(dimension).append("\n,").append(ancestorVector[dimEntry].toString()).append(")}").toString();
        dimList.set(dimEntry, newdim);
      }
    }
  }

  /**
   * Includes the measure dimension first, then every other column of the selector's object in the
   * connection's order, skipping the measure name without regard to case so it is not included
   * twice; with no measure name every column is included in order.
   */
  public void getColumns() throws DataAccessException{
  SchemaObjectColumns cols =  m_connection.getSchemaObjectColumns(m_selector.getObject());
  Enumeration myenum = cols.elements();

   String measureDimensionName =
       ((EssJdbcMDSchemaObject)m_selector.getObject()).getMeasureDimensionName();



  if(measureDimensionName != null)
     m_selector.includeColumn(measureDimensionName);

  while (myenum.hasMoreElements()){
   SchemaObjectColumn obj = (SchemaObjectColumn)myenum.nextElement();
   String name = obj.getName();
   if(measureDimensionName != null && name.equalsIgnoreCase(measureDimensionName))
     continue; // it has already been included
   else
     m_selector.includeColumn(name);

  }
  return ;
  }



}
