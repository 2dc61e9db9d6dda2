/*
 * Builds an MDX query string from the components held by an MDSelector. getStatement sorts the
 * component wrappers into five groups by their axis name (Pages, Rows, Columns, WithMember,
 * Slicer), keeping parallel lists of slot indexes and first-level dimension names. It then writes
 * the WITH definitions, the SELECT axes, the FROM cube and the WHERE tuple, in that order. The
 * helpers share mutable fields (nbrItems, haveCrossJoin, m_dimCount, memberCnt, duplSetProcessed
 * and the clause strings), and some append straight to mdxQuery. Their results therefore depend on
 * being called in the sequence getStatement uses.
 */
package oracle.xdo.essjdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDConnection;
import com.garsaza.access.MDQueryBuilderAdapter;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import oracle.xdo.xdoaccess.MDSelector;
import oracle.xdo.xdoaccess.QueryXMLFunctionProcessor;
import oracle.xdo.xdoaccess.WrapperComponent;
import oracle.xdo.xdoaccess.WrapperMdxFunction;
import oracle.xdo.xdoaccess.WrapperMdxOperand;
import oracle.xdo.xdoaccess.WrapperMdxSelectClause;
import oracle.xdo.xdoaccess.WrapperMdxSelectItem;
import oracle.xdo.xdoaccess.WrapperWithMember;

import org.xml.sax.SAXException;

/**
 *  EssJdbcQueryBuilder forms the MDX query based on dim members selected from the OLAP
 *  cube window
 */

public class EssJdbcQueryBuilder extends MDQueryBuilderAdapter {

  private static final String classname = EssJdbcQueryBuilder.class.getName();

  private MDConnection m_connection;
  private MDSelector m_selector;
  private int m_dimCount;

  private String withMemberClause="";
  private String functionClause="";
  private String selectClause="";
  private String  whereClause= "";
  private String  mbrSelectClause= "";

  private String  propertyClause= "";

  private StringBuffer mdxQuery;

  private int axisNbr = 0;           // pages, rows, columns and slicer axis


  /**
   * Indexed like selectTypes: each list holds the positions in m_selector.componentWrappers whose
   * aXis matches that entry, in wrapper order.
   */
  ArrayList<Integer>[] selectTypeSlots = new ArrayList[5];
  /**
   * Runs parallel to selectTypeSlots: element i of a list is the first-level dimension name of the
   * wrapper at slot i of the same axis.
   */
  ArrayList<String>[] selectTypeDimMbrNames =  new ArrayList[5];
  String[] selectTypes = {"Pages", "Rows", "Columns", "WithMember", "Slicer"};
  /**
   * Number of members on the axis that share the current member's dimension, as counted by
   * checkForDuplicateMbrs.
   */
  private int memberCnt=0;
  /**
   * Items still to place on the current axis, counting the current one; constructDuplicateSet and
   * isSelectMember decrement it as members are consumed.
   */
  private int nbrItems = 0;
  /**
   * True once a dimension's members have been merged into one set, so later slots of that
   * dimension are skipped rather than emitted again.
   */
  private boolean duplSetProcessed = false;
  /**
   * Depth of CROSSJOIN calls opened but not yet closed; every decrement goes one step down but
   * stops at zero (3 becomes 2, 1 becomes 0, 0 stays 0).
   */
  private int haveCrossJoin = 0;
  private String functPrototype;

  private WrapperComponent currWrapper;
  private WrapperWithMember currWithMbrWrapper;
  private WrapperMdxSelectItem currMdxSelWrapper;
  private WrapperMdxSelectClause currMdxSelClauseWrapper;
  private WrapperMdxFunction currMDXFuncWrapper;

  /*
    CONSTRUCTOR
  */
  public EssJdbcQueryBuilder(MDConnection pConnection, MDSelector pSelector) {
    super(pConnection, pSelector);

    m_connection = pConnection;
    m_selector = pSelector;
  }

  /*
    EssJdbcQueryBuilder constructs and returns the query
    @param   void
    @return  String  -  actual query in string format
    @throws  DataAccessException, ParserConfigurationException, SAXException, IOException
  */
  @Override
  public String getStatement() throws DataAccessException, ParserConfigurationException, SAXException, IOException {

    // The query is rebuilt from scratch on each call, and so are the five slot and name lists
    // below.
    mdxQuery = new StringBuffer();
    boolean withMbrFlag = false;

    int selectorCount = m_selector.componentWrappers.size();

    for ( int i=0; i< selectTypeSlots.length; i++) { 
      selectTypeSlots[i] = new ArrayList<Integer>();
      selectTypeDimMbrNames[i] = new ArrayList<String>();
    }

    // The processor is run once here, before the axis loop asks it for function prototypes.
    QueryXMLFunctionProcessor FuncParser = new QueryXMLFunctionProcessor();   
    FuncParser.execute();                                 

    // Both scans walk the wrappers in the same order, which keeps the slot list and the name list
    // aligned index for index.
    getFieldSlots(selectorCount);
    getFieldDimMbrName(selectorCount);
                                    
    // WITH definitions must come before SELECT in MDX, so the WithMember group is written first.
    // The flag makes only the first definition carry the WITH keyword.
    for(int i = 0; i < selectTypeSlots[3].size(); i++){
          int slot = selectTypeSlots[3].get(i).intValue();
          currWrapper = m_selector.componentWrappers.get(slot);

          if (currWrapper instanceof WrapperWithMember) {
            currWithMbrWrapper = (WrapperWithMember) currWrapper;
         
            withMemberClause = isWithMember(withMbrFlag);
            withMbrFlag = true;

            if (withMemberClause != null)
              mdxQuery.append(withMemberClause);
          }
    } 

    mdxQuery.append("SELECT ");

    // Only Pages, Rows and Columns (indexes 0 to 2) become SELECT axes; WithMember and Slicer are
    // handled separately.
    int nbrTypes = selectTypes.length-2;
    for(int typeIndex = 0; typeIndex < nbrTypes; typeIndex++){
      ArrayList al;
      duplSetProcessed = false;
      checkNonEmptyOption(typeIndex);
       
      for(int nbrSlots = 0; nbrSlots <  selectTypeSlots[typeIndex].size(); nbrSlots++){
         int slot = selectTypeSlots[typeIndex].get(nbrSlots).intValue();
         currWrapper = m_selector.componentWrappers.get(slot);    

         if (currWrapper instanceof WrapperMdxFunction) {
           currMDXFuncWrapper = (WrapperMdxFunction) currWrapper;

           // Counts this slot and every later one on the axis; for example, 3 slots at index 1
           // gives 2, so the function opens a Crossjoin.
           nbrItems = (selectTypeSlots[typeIndex].size()) - nbrSlots;
           functPrototype = FuncParser.getPrototype(currMDXFuncWrapper.function);
           isFunctionMember(typeIndex);

           if (mbrSelectClause != "")  
             mbrSelectClause = mbrSelectClause + "," ;
           
           mbrSelectClause = mbrSelectClause + functionClause;   
           
           functionClause = "";

           // On the axis's last slot, any pending text is flushed with its dimension properties
           // and an " on <axis>" suffix.
           if (((nbrSlots + 1) >= (selectTypeSlots[typeIndex].size()))
                && (mbrSelectClause != ""))  {

             al = m_selector.DimProperties.get(typeIndex);
             if (al.size() > 0) {
               getDimProperties(al);
               mbrSelectClause = mbrSelectClause + propertyClause; 
               propertyClause = "";
             } 

           mdxQuery.append(mbrSelectClause);
           mdxQuery.append(" on " + selectTypes[typeIndex]);
           mbrSelectClause = "";
           }


         } else if (currWrapper instanceof WrapperMdxSelectItem) {
             currMdxSelWrapper =   (WrapperMdxSelectItem) currWrapper;

             if (duplSetProcessed) {
               // Relies on the parallel name list: the member is skipped if its dimension occurs
               // more than once on the axis and matches the previous slot's dimension, because
               // constructDuplicateSet already placed it in the set.
               if ((checkForDuplicateMbrs(currMdxSelWrapper.memberName, typeIndex) > 1)
                   && getDimMbrName(currMdxSelWrapper.memberName).equalsIgnoreCase(
                        selectTypeDimMbrNames[typeIndex].get(nbrSlots - 1))){
                 // A skipped member may still be the last on the axis, so the set built earlier is
                 // flushed here before moving on.
                 if (((nbrSlots+ 1) >= (selectTypeSlots[typeIndex].size()))
                     && (mbrSelectClause != ""))  {

                   al = m_selector.DimProperties.get(typeIndex);
                   if (al.size() > 0) {
                     getDimProperties(al);
                     mbrSelectClause = mbrSelectClause + propertyClause;
                     propertyClause = "";
                   }

                 mdxQuery.append(mbrSelectClause);
                 mdxQuery.append(" on " + selectTypes[typeIndex]);
                 mbrSelectClause = "";
                 } 
                 continue;

               }
               else {
                 // A member of another dimension, or one whose dimension appears only once, ends
                 // the duplicate set, so set building starts again for the next group.
                 duplSetProcessed = false;
                 memberCnt= 0;
               }
           }

           // Recomputed per member so that isSelectMember can tell whether more items follow and
           // pick the right closing brackets.
           nbrItems = (selectTypeSlots[typeIndex].size()) - nbrSlots;
           isSelectMember(typeIndex);
           mbrSelectClause = mbrSelectClause + selectClause;
           selectClause = "";
         } else if (currWrapper instanceof WrapperMdxSelectClause) {
             currMdxSelClauseWrapper =   (WrapperMdxSelectClause) currWrapper;
             // The clause text is written unchanged as its own axis, with no braces or crossjoin
             // handling.
             mbrSelectClause = currMdxSelClauseWrapper.memberName;
             mdxQuery.append(mbrSelectClause);
             mdxQuery.append(" on " + selectTypes[typeIndex]);
             mbrSelectClause = "";
         }

         // Shared flush for the slot types above: when this slot ends the axis and text is
         // pending, properties and the axis name are added.
         if (((nbrSlots+1) >=(selectTypeSlots[typeIndex].size()))
             && (mbrSelectClause != ""))  {

           al = m_selector.DimProperties.get(typeIndex);
           if (al.size() > 0) {
             getDimProperties(al);
             mbrSelectClause = mbrSelectClause + propertyClause;
             propertyClause = "";
           }

         mdxQuery.append(mbrSelectClause);
         mdxQuery.append(" on " + selectTypes[typeIndex]);
         mbrSelectClause = "";
         }

       }
       // Columns is the last of the three axes, so it is the only one that gets no trailing
       // separator.
       if (!(selectTypes[typeIndex].equalsIgnoreCase("Columns")) 
                 && (selectTypeSlots[typeIndex].size() > 0)) {
         mdxQuery.append(", ");
         // The next axis then begins with NON EMPTY; checkNonEmptyOption sees this suffix and does
         // not add a second one.
         mdxQuery.append("\nNON EMPTY ");
         m_dimCount = 0;
         memberCnt= 0;
         mbrSelectClause = "";

         haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0; 
       }
    }    
    mdxQuery.append("\nfrom [" + m_selector.querycube + "]");

    // "\nWhere (" is 8 characters long, so the length test below is true only once at least one
    // slicer member has been added.
    whereClause = "\nWhere (";
    // Slicer members are joined with ", ", and the tuple closes after the last one; for example,
    // [Year].[Qtr1] and [Market].[East] give "Where ([Year].[Qtr1], [Market].[East])".
    for(int whereCnt = 0; whereCnt < selectTypeSlots[4].size(); whereCnt++) {
      int slot = selectTypeSlots[4].get(whereCnt).intValue();
      currWrapper = m_selector.componentWrappers.get(slot);
      if (currWrapper instanceof WrapperMdxSelectItem) {
        currMdxSelWrapper = (WrapperMdxSelectItem)currWrapper;
        String memberName = currMdxSelWrapper.memberName;

        whereClause = whereClause + memberName; 

        if (whereCnt+1 < selectTypeSlots[4].size())
          whereClause = whereClause + ", "; 
        else
          whereClause = whereClause + ")"; 
      } 
      if (currWrapper instanceof WrapperMdxSelectClause) {
        currMdxSelClauseWrapper =   (WrapperMdxSelectClause) currWrapper;
        String memberName = currMdxSelClauseWrapper.memberName; 

        whereClause = whereClause + memberName; 

        if (whereCnt+1 < selectTypeSlots[4].size())
          whereClause = whereClause + ", "; 
        else
          whereClause = whereClause + ")"; 
      }
    }

    if (whereClause.length() > 8)
      mdxQuery.append(whereClause);

    EssJdbcConnection.logstuff("in getStatement mdxQuery is " + mdxQuery);

    return mdxQuery.toString();
 }

 /**
  * getFieldSlots collects the query members from their components in the entitytree
 */
  void getFieldSlots(int selectorCount) {

    for (int cnt1 = 0; cnt1 < selectTypes.length; cnt1++) {
      for (int cnt = 0; cnt < selectorCount; cnt++) {
        currWrapper = m_selector.componentWrappers.get(cnt);
        if (currWrapper.aXis.equalsIgnoreCase(selectTypes[cnt1])) { 
          selectTypeSlots[cnt1].add(Integer.valueOf(cnt));
        }
      }
    }
  }

 /**
   getFieldDimMbrName gets the dimension member name from selected query members from
   the entitytree.
 */
  void getFieldDimMbrName(int selectorCount)  {

    // The loops are kept identical to getFieldSlots so that both lists stay aligned; changing one
    // without the other breaks the index lookups in getStatement.
    for (int cnt1 = 0; cnt1 < selectTypes.length; cnt1++) {
      for (int cnt = 0; cnt < selectorCount; cnt++) {
         currWrapper = m_selector.componentWrappers.get(cnt);
         if (currWrapper.aXis.equalsIgnoreCase(selectTypes[cnt1])) {
           selectTypeDimMbrNames[cnt1].add
           (getDimMbrName(currWrapper.memberName));
         }
      }
    }
  }

 /*
   getDimMbrName will parse the first level dimension name from the member when
   the member name derives from multiple levels from the dimension. ex: Sales.Parent_Sales.100-10

   @param String - Dimension tree level
   @return String - First level Member name in Dimension tree
 */
  String getDimMbrName(String memberName) {

    // Only the first dot counts, so "Sales.Parent_Sales.100-10" yields "Sales" and a name without
    // a dot is returned whole.
    int loc = memberName.indexOf(".");
    if (loc == -1) {
      return memberName;
     }
    else
        return(memberName.substring(0,loc));
  }

 
 /*
   checkForDuplicateMbrs looks up the tree level member with same selected type passed
   from various parent members. This check is needed to determine if cross join
   operator need to be used in query formation.

   @param String - Dimension traversl member name
   @param int    - selectTypes array slot# (pages, rows, columns, etc).
   @return int   - Same level member count.
 */
  int checkForDuplicateMbrs(String memberName, int selectType){

    // The count includes the member itself: with Rows names [Sales, Sales, Market], a "Sales.x"
    // member returns 2.
    String dimName= getDimMbrName(memberName);  
    String name;
    int itemCnt = 0;

    for(int cnt = 0; cnt < selectTypeDimMbrNames[selectType].size(); cnt++) {
      name = selectTypeDimMbrNames[selectType].get(cnt);
    
      if (name.equalsIgnoreCase(dimName))
        itemCnt++;
    }

    return itemCnt;
  }
     
  /**
   * Returns only the opening brace and the member, adding ".function" unless the function is null
   * or "Sets"; for example, "[Year].[Qtr1]" with "children" gives "{[Year].[Qtr1].children".
   * isSelectMember adds the closing brackets.
   */
  String constructMemberName( ) { 
   if ((currMdxSelWrapper.function != null)
        && (!currMdxSelWrapper.function.equalsIgnoreCase("Sets"))) {
     return ("{" + currMdxSelWrapper.memberName + "." + currMdxSelWrapper.function);
   } else {
       return("{" + currMdxSelWrapper.memberName);
   }
  }

  /*
     contructFunctionClause constructs the function options selected on the tree
     Ex. {Crossjoin({[Distribution].[All USA].children}, {[Category].[All Category].children}) ,

     @param function - function type
     @param WrapperMdxSelectItems - Array of operands of a function.
     @return String - contructed function clause
  */
  String constructFunctionClause(String  function, ArrayList<WrapperMdxOperand> operands) {

    String clause = null;
    String currMbr = null;
    String prevMbr = null;
    WrapperMdxOperand oper;

    int ptr;

    int operandSize = operands.size();

    // For each operand, the text before the first dot decides whether a Crossjoin operand starts a
    // new set; for example, "[A].x", "[A].y" and "[B].z" give "CrossJoin({[A].x, [A].y},
    // {[B].z})".
    for (int nbrOpr = 0; nbrOpr < operandSize; nbrOpr++) {
      oper = operands.get(nbrOpr);

      ptr =	oper.memberName.indexOf(".");	
      if (ptr > 0) {
        currMbr = oper.memberName.substring(0,ptr);		
      } else {
          // An operand without a dot is treated as literal text: it starts the clause or is
          // appended with no separator, and it lowers the shared crossjoin depth by one.
          if ((nbrOpr == 0) && ptr < 0)	{
            clause = oper.memberName; 
            haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0;           
            continue;
          } else if ((nbrOpr > 0) && ptr < 0) {
			      clause = clause + oper.memberName; 
            haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0;           
            continue;
          }
      }

      if ((nbrOpr == 0) && oper.function.equalsIgnoreCase("Crossjoin")) {
        clause = "CrossJoin({"+oper.memberName;
        prevMbr = currMbr;
        haveCrossJoin++;
      } else  if (oper.function.equalsIgnoreCase("Crossjoin")) {
          // Operands with the same dimension prefix go into one brace set; a new prefix closes the
          // set and opens another.
          if (currMbr.equals(prevMbr))
            clause = clause + ", " +oper.memberName; 
          else {
            clause = clause+ "}, {" +oper.memberName;
            prevMbr = currMbr;
          }
      } else if (nbrOpr == 0) {
          clause = oper.memberName ;
      } else if (function.equalsIgnoreCase("filter"))
          clause = clause + ", " + oper.memberName; 
        else
            clause = clause+ ", " + oper.memberName; 
    }

   // The closing depends on the shared haveCrossJoin, so a crossjoin opened by isFunctionMember
   // also causes the closing brackets to be added here.
   if (haveCrossJoin > 0 && operandSize > 1)
     clause = clause+"})";  
   else if (haveCrossJoin > 0)
       clause = clause+")}"; 

   // When no item follows this one on the axis, one crossjoin level is considered finished.
   if (nbrItems < 2) 
      haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0;           

   return clause;
 }

 /*
   constructDuplicateSet constructs the Set clause from multiple members that are 
   passed from various parent members.
   Ex. {[Category].[100-10],[Category].[100-20],[Category].[200-10],[Category].[200-20]} 

   @param memberName - Dimension traversl member name
   @param selectType - selectTypes array slot#(pages, rows, columns, etc). 
   @param nbrDuplItems - Same level member count.   
   @return String - Set string of same level members.
 */
 String constructDuplicateSet(String memberName, int selectType, int nbrDuplItems){

   WrapperMdxSelectItem wrapper = null;
   // The set is left open; isSelectMember supplies the closing brace. Example: [Category].[100-10]
   // and [Category].[100-20] give "\n{[Category].[100-10],[Category].[100-20]".
   String rtnName  = "\n{";
   String dimName = getDimMbrName(memberName);  
   int cnt = 0; 
   int slot = 0; 

   int nbrSelTypeSlots = selectTypeSlots[selectType].size();
   for(int selectItem = 0; selectItem < nbrSelTypeSlots; selectItem++){
    
     slot = selectTypeSlots[selectType].get(selectItem).intValue(); 
     if (m_selector.componentWrappers.get(slot) instanceof WrapperMdxSelectItem) {
       wrapper = (WrapperMdxSelectItem)(m_selector.componentWrappers.get(slot));
       // The member is matched when its name begins with the dimension name, so members written
       // under different parent levels still fall in one set.
       if (wrapper.memberName.startsWith(dimName)) {
         if ((cnt > 0) && (cnt < nbrDuplItems))
           rtnName = rtnName+",";

         if ((wrapper.function != null) 
           && (!wrapper.function.equalsIgnoreCase("Sets")))
           rtnName = rtnName + wrapper.memberName + "." + wrapper.function;
         else
             rtnName = rtnName + wrapper.memberName;   

         cnt++;
         // Each merged member uses up one of the axis's remaining items, so isSelectMember sees
         // fewer items still to come.
         nbrItems--;
       }
     }
   }

   if (rtnName == "")    
     rtnName = memberName;

   return rtnName;
 }

 private String isCrossJoin( int selectType ) {

  String memberName = currWrapper.memberName;
                                                                              
  // Example with Rows Year.Qtr1 then Market.East: memberCnt is 1, so "\nCROSSJOIN (" goes straight
  // into mdxQuery, haveCrossJoin becomes 1 and m_dimCount becomes 1.
  if (nbrItems > 1) {
    memberCnt = checkForDuplicateMbrs( memberName, selectType);
    // A dimension that fills all the remaining items (memberCnt equal to nbrItems) becomes one
    // plain set and opens no crossjoin.
    if ((memberCnt == 1) || ((memberCnt > 1) && (memberCnt < nbrItems))) {
      mdxQuery.append("\nCROSSJOIN (");
      haveCrossJoin++;
    }

    if (memberCnt > 1) {
      if (!duplSetProcessed) {
        memberName = constructDuplicateSet(memberName, selectType, memberCnt);
      }
      duplSetProcessed = true;
    } else {  
        memberName = constructMemberName();
    }
    // Counts the dimensions entered into the current crossjoin; isSelectMember closes a nested
    // crossjoin once this reaches 2.
    m_dimCount++;

    return(memberName);

  } else 
       return (constructMemberName());      
 }


  /**
   * Continuing the Year/Market example: the first member ends with "},\n " because items remain
   * and m_dimCount is 1. The second, with nbrItems now 0, ends with "})\n" and brings
   * haveCrossJoin back to 0.
   */
  private void  isSelectMember(int selectType)  {
    selectClause = "";
    String memberName = constructMemberName();

    if (nbrItems > 1) { 
      memberName = isCrossJoin(selectType);
    }
    else
         nbrItems--;

    selectClause= selectClause + memberName;

    if (haveCrossJoin > 0 && nbrItems > 0 && m_dimCount < 2) { 
      selectClause =  selectClause + "},\n ";
    } else 
        if (haveCrossJoin > 0 && nbrItems > 0 && m_dimCount >= 2) { 
          selectClause = selectClause + "}),\n ";
          haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0;           
        } else 
            if (haveCrossJoin > 0)   {    
               selectClause = selectClause + "})\n";
               haveCrossJoin = (haveCrossJoin > 1) ? (haveCrossJoin = (haveCrossJoin - 1)) : 0;           
            } else 
                selectClause =selectClause+ "}\n";
  }

  /**
   * With more items after it, the function opens "\nCrossjoin({" and is left open with ", "; as
   * the last item it is wrapped in braces and closed with ")}\n".
   */
  private void isFunctionMember(int selectType){
    
    String clause;
    int funcOperandSize = currMDXFuncWrapper.operands.size();
    ArrayList<WrapperMdxOperand> operands;
     
    if (nbrItems > 1) {
      functionClause= functionClause+ "\nCrossjoin({"+
                      currMDXFuncWrapper.function + "(";
      haveCrossJoin++;
    } else 
      functionClause = functionClause + "\n{"+currMDXFuncWrapper.function + "(";
                 
    for(int nbrFuncOpr = 0; nbrFuncOpr < funcOperandSize; nbrFuncOpr++)   {
       operands=  (ArrayList)(currMDXFuncWrapper.operands.get(nbrFuncOpr));
       clause = constructFunctionClause(currMDXFuncWrapper.function, operands);
                                                                
       functionClause = functionClause+ clause; 
       // For a filter (matched ignoring case), the first two operand groups are joined by ", " and
       // later ones by a space; other functions always use ", ". For example, three groups a, b, c
       // of Filter give "a, b c".
       if (((nbrFuncOpr+1) < funcOperandSize) 
                   && (currMDXFuncWrapper.function.equalsIgnoreCase("filter"))
                    && (nbrFuncOpr != 0))
         functionClause = functionClause+ " ";
         else if ((nbrFuncOpr+1) < funcOperandSize)
                 functionClause = functionClause + ", ";
    }

    if (nbrItems > 1)
      functionClause = functionClause + ", ";
    else
        functionClause = functionClause+")"+"}\n";
  }

 /**
  * getDimProperties gets the property clause	of dimension members
  * from the Query Component Form.
   @param ArrayList - Dimension Properties
 */
  private void getDimProperties(ArrayList<String> dimProperties){

    // Produces "Dimension Properties p1,p2" for a list of two; an empty list leaves propertyClause
    // unchanged, and the callers only call this for lists that are not empty.
    int size = dimProperties.size();
    String property;
    if (size > 0)
      propertyClause = "Dimension Properties ";

    for(int nbr = 0; nbr < size;nbr++) {
      property = dimProperties.get(nbr);
      propertyClause = propertyClause + property;
      if ((nbr + 1) < size)
        propertyClause = propertyClause + ",";
    }
  }


 /**
  * isWithMember creates with member and with set clause.

 @param boolean - whether withmember clause exists or not
 @return  String - computed with member clause.
 */
  private String isWithMember(boolean withMbrFlag){
	
    // Example: type "member", name [Measures].[Margin], operands [Sales], -, [COGS] with no clause
    // give "\nWITH MEMBER [Measures].[Margin] AS \n\t' [Sales]  -  [COGS] ' \n".
    String withClause = "";

    int operandSize = currWithMbrWrapper.operands.size();
    String type = currWithMbrWrapper.type;

    // MDX allows one WITH keyword followed by several definitions, so only the first definition
    // carries WITH and later ones are indented MEMBER or SET.
    if ((!withMbrFlag) && (type.equalsIgnoreCase("member"))) {
      withClause = "\nWITH MEMBER " + currWithMbrWrapper.memberName; 
    } else if ((!withMbrFlag) && (type.equalsIgnoreCase("set"))) { 
               withClause = "\nWITH SET "+currWithMbrWrapper.memberName; 
    } else if ((withMbrFlag) && (type.equalsIgnoreCase("member"))) { 
               withClause = "\n     MEMBER "+currWithMbrWrapper.memberName; 
    } else if ((withMbrFlag) && (type.equalsIgnoreCase("set"))) { 
        withClause = "\n     SET "+currWithMbrWrapper.memberName;
    }

    withClause = withClause + " AS \n\t'"; 

    // A clause text that is not empty takes priority; the operands are then ignored.
    if ((currWithMbrWrapper.clause != null) 
        && (!(currWithMbrWrapper.clause.equals("")))) {
      String text = currWithMbrWrapper.clause;
      withClause = withClause+text;
      withClause = withClause+"' \n";
    } else {
        for (int nbropr = 0; nbropr < operandSize; nbropr++) {
          String oper = currWithMbrWrapper.operands.get(nbropr);
          withClause = withClause + " "+oper+" ";
          if ((nbropr + 1) >= (operandSize))
            withClause = withClause+"' \n";
        }
    }

   return withClause;
  }



 /**
  * Types 0, 1 and 2 match the Pages, Rows and Columns flags of the selector.
  */
 private void checkNonEmptyOption(int type){

   // getStatement writes NON EMPTY after each filled non-Columns axis, so the selector flag is
   // checked only when the keyword is not already there.
   if (mdxQuery.toString().endsWith("NON EMPTY "))
     return;

   if (( type == 0 ) && (m_selector.pagsNonEmptyFlag))
     mdxQuery.append("NON EMPTY ");

   if (( type == 1 ) && (m_selector.rowsNonEmptyFlag))
     mdxQuery.append("NON EMPTY ");
 
   if (( type == 2 ) && (m_selector.colsNonEmptyFlag))
     mdxQuery.append("NON EMPTY ");
 }

}
