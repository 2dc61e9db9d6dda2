/*
 * Builds an MDX-style query string from the component wrappers held by an MDSelector. getStatement
 * first groups wrapper indexes by axis name (Pages, Rows, Columns, WithMember, Slicer). It then
 * writes, in order, the WithMember selections, a SELECT list for the first three axes, a FROM on
 * the cube, a Where tuple from the Slicer axis, and an Order by over Pages and Rows. Helper
 * methods build fragments into shared string fields (selectClause, functionClause,
 * propertyClause), and getStatement appends and clears each one. The fields are reset only partly
 * per call, so calls on one instance must not overlap.
 */
package com.garsaza.jdbcacc;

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

public class JDBCQueryBuilder	extends MDQueryBuilderAdapter {
	private static final String classname = JDBCQueryBuilder.class.getName();
	private MDConnection m_connection;
	private MDSelector m_selector;
	private int m_dimCount;
	/**
	 * Scratch buffers: helpers write into these fields and getStatement copies each into
	 * mbrSelectClause or sqlQuery and then resets it to "".
	 */
	private String withMemberClause = "";
	private String functionClause = "";
	private String selectClause = "";
	private String whereClause = "";
	private String mbrSelectClause = "";
	private String propertyClause = "";
	private StringBuffer sqlQuery;
	int axisNbr = 0;
	/**
	 * Index i of both arrays lines up with selectTypes[i]. The slots list holds componentWrappers
	 * indexes, and the names list holds each wrapper's dimension prefix in the same order.
	 */
	ArrayList<Integer>[] selectTypeSlots = new ArrayList[5];
	ArrayList<String>[] selectTypeDimMbrNames = new ArrayList[5];
	/**
	 * Array position fixes each axis's meaning: 0 Pages, 1 Rows, 2 Columns, 3 WithMember, 4
	 * Slicer; getStatement refers to 2, 3 and 4 by number.
	 */
	String [] selectTypes = {"Pages" , "Rows" , "Columns", "WithMember", "Slicer" };
	private int memberCnt = 0;
	/**
	 * Count of items still to place on the current axis, the current one included; getStatement
	 * sets it and the clause helpers decrement it to choose separators.
	 */
	private int nbrItems = 0;
	private boolean duplSetProcessed = false;
	private String functPrototype;
	private WrapperComponent currWrapper; 
	private WrapperWithMember currWithMbrWrapper;
	private WrapperMdxSelectItem currMdxSelWrapper; 
	private WrapperMdxSelectClause currMdxSelClauseWrapper;
	private WrapperMdxFunction    currMDXFuncWrapper;
	
	public JDBCQueryBuilder(MDConnection pConnection, MDSelector pSelector) {
		 super(pConnection,pSelector);
		 m_connection = pConnection;
		 m_selector = pSelector;
	}
	
	@Override
	public String getStatement() throws DataAccessException,ParserConfigurationException, SAXException, IOException {
		sqlQuery = new StringBuffer();
		boolean withMbrFlag = false;
		int selectorCount = m_selector.componentWrappers.size();
		// The lists are recreated on every call because getFieldSlots and getFieldDimMbrName only
		// append; reusing them would list every slot twice on a second call.
		for (int i = 0; i < selectTypeSlots.length; i++ ) {
			selectTypeSlots[i] = new ArrayList<Integer>();	
			selectTypeDimMbrNames[i] = new ArrayList<String>();
		}		
		QueryXMLFunctionProcessor FuncParser = new QueryXMLFunctionProcessor();
		// execute() runs before the loop below calls getPrototype on this parser.
		FuncParser.execute();
		getFieldSlots(selectorCount);
		getFieldDimMbrName(selectorCount);
		//  Format the with member clause and add to query.
		for (int i = 0 ; i < selectTypeSlots[3].size(); i++ ) {
		      int slot = selectTypeSlots[3].get(i);
		      currWrapper = m_selector.componentWrappers.get(slot);
			  if (currWrapper instanceof WrapperWithMember){
				  currWithMbrWrapper = (WrapperWithMember) currWrapper ;
				  // Each WithMember wrapper contributes one "\nSelection ..." block, and all of
				  // them are written before "SELECT " in slot order.
				  withMemberClause = isWithMember( withMbrFlag);
				  withMbrFlag = true;
				  if (withMemberClause != null)
						sqlQuery.append(withMemberClause);
			  }
		 }

		sqlQuery.append("SELECT ");
		// 5 - 2 = 3, so the SELECT loop covers Pages, Rows and Columns only; WithMember and Slicer
		// are emitted separately.
		int nbrTypes = selectTypes.length -2;
		for (int i =0; i < nbrTypes ; i++) {
		    for (int j = 0 ; j < selectTypeSlots[i].size(); j++ ) {
		    	int slot = (int) selectTypeSlots[i].get(j);
		    	currWrapper = m_selector.componentWrappers.get(slot);
		    	if (currWrapper instanceof WrapperMdxFunction) {
		    	  //  Call Function Process Module
		    	    currMDXFuncWrapper = ((WrapperMdxFunction) currWrapper);
		    		// Example: on an axis with three slots, the item at j = 0 sees nbrItems = 3
		    		// and the last sees 1, which makes isFunctionMember close the set with ")\n".
		    		nbrItems = selectTypeSlots[i].size() - j;
		    		functPrototype = FuncParser.getPrototype(currMDXFuncWrapper.function);
		    		isFunctionMember(i);
		    		 // Adds a comma so that the function set is separated from any members already
		    		 // buffered for this axis.
		    		 if (this.mbrSelectClause != "" && !this.mbrSelectClause.trim().endsWith(",")) {
			    		  String mbrSelectClause = this.mbrSelectClause;
			    		  this.mbrSelectClause = new StringBuilder(String.valueOf(mbrSelectClause)).append(",").toString();
			    	 }
			    	  String mbrSelectClause = this.mbrSelectClause;
			    	  this.mbrSelectClause =  new StringBuilder(String.valueOf(mbrSelectClause)).append(this.functionClause).toString();
			    	  this.functionClause = "";
		    		// After an axis's last slot, the buffered text and any dimension properties
		    		// are written. " ," follows every axis except Columns (i == 2), which comes
		    		// right before the FROM.
		    		if ((j + 1) >= selectTypeSlots[i].size() && (this.mbrSelectClause != "")) {
		    			ArrayList al = m_selector.DimProperties.get(i);
		    			if (al.size() > 0) {
			    			 getDimProperties(al);
			     			String mbrSelectClause1 = this.mbrSelectClause;
			     			this.mbrSelectClause =  new StringBuilder(String.valueOf(mbrSelectClause1)).append(this.propertyClause).toString();
			     			this.propertyClause = "";
			     		 }
		    			 sqlQuery.append(this.mbrSelectClause); 
		    			 if (i != 2)
		    		         sqlQuery.append(" ,");
		    			 this.mbrSelectClause = "";
		    		  }
		    	      continue;
		   	    	}
		    	
		    	if  (currWrapper instanceof WrapperMdxSelectItem ) {
		    		currMdxSelWrapper = (WrapperMdxSelectItem)currWrapper;
		    		if (duplSetProcessed) {
			    		 if (checkForDuplicateMbrs(currMdxSelWrapper.memberName,i)> 1) {
			    			 if ((j + 1) >= selectTypeSlots[i].size() && (this.mbrSelectClause != "")) {
				    			   ArrayList<String> al = m_selector.DimProperties.get(i);
				    			   if (al.size() > 0) {
					    			   getDimProperties(al);
					     			   String mbrSelectClause = this.mbrSelectClause;
					     			   this.mbrSelectClause =  new StringBuilder(String.valueOf(mbrSelectClause)).append(this.propertyClause).toString();
					     			   this.propertyClause = "";
					     			}
				   			   sqlQuery.append(this.mbrSelectClause);
				   			   sqlQuery.append(" ,");
				   			   this.mbrSelectClause = "";
	 		    		    }
			    			 continue;
			    		}
			    		memberCnt = 0;
			    		duplSetProcessed = false;
			    	}
		    		
		    		// Same remaining-item count as for functions; isSelectMember uses it to pick
		    		// ",\n " between members or "\n" after the last.
		    		nbrItems = selectTypeSlots[i].size() - j;
		    		this.isSelectMember(i);
		    		String mbrSelectClause = this.mbrSelectClause;
		    		this.mbrSelectClause =  new StringBuilder(String.valueOf(mbrSelectClause)).append(this.selectClause).toString();
		    		this.selectClause = "";
		    	}
		    	//
		    	//   Process MdxSelectClause 
		    	//
		    	else if  (currWrapper instanceof WrapperMdxSelectClause ) {
		    	   currMdxSelClauseWrapper = (WrapperMdxSelectClause)currWrapper;
		    	   // A select-clause wrapper's memberName is written verbatim and flushed at once;
		    	   // the comma is skipped only after the final Columns item.
		    	   this.mbrSelectClause = new StringBuilder(String.valueOf(this.mbrSelectClause)).append(currMdxSelClauseWrapper.memberName).toString();
		    	   sqlQuery.append(this.mbrSelectClause); 
		    	   if (i != 2 || (j + 1) < selectTypeSlots[i].size())
		    	       sqlQuery.append(" , ");
		    	   this.mbrSelectClause = "";
		    	}
		    		    	
		    	  // End-of-axis flush for select items: e.g. Rows holding "Market" then "Product"
		    	  // buffers "Market,\n Product\n", adds any properties, then writes it with " ,".
		    	  if ((j + 1) >= selectTypeSlots[i].size() && this.mbrSelectClause != "" ) {
		    		  ArrayList<String> al = m_selector.DimProperties.get(i);
		    		  if (al.size() > 0) {
			    		  getDimProperties(al);
		    			  String mbrSelectClause = this.mbrSelectClause;
		     			  this.mbrSelectClause =  new StringBuilder(String.valueOf(mbrSelectClause)).append(this.propertyClause).toString();
		     			  this.propertyClause = "";
		    		  }
			   	 	  sqlQuery.append(this.mbrSelectClause); 
	 			      if (i != 2)
	 			    	  sqlQuery.append(" ,");	 			   
 			    	  this.mbrSelectClause = "";
		    	   }
		    }
		}
		sqlQuery.append(" from \"");
		sqlQuery.append(m_selector.cube.trim());
		sqlQuery.append("\"");
		// "\nWhere (" is 8 characters, so the length test below passes only after at least one
		// slicer member has been appended, e.g. "\nWhere (Year.Qtr1)".
		whereClause = "\nWhere (";
		for (int j = 0 ; j < selectTypeSlots[4].size(); j++ ) {
	    	   int slot = selectTypeSlots[4].get(j);
	    	   currWrapper = m_selector.componentWrappers.get(slot);
	    	   if  (currWrapper instanceof WrapperMdxSelectItem ) {
	    	      currMdxSelWrapper = (WrapperMdxSelectItem)currWrapper;
	    	      String memberName = currMdxSelWrapper.memberName;
	    	      whereClause =  new StringBuilder(String.valueOf(whereClause)).append(memberName).toString();
	    	      // Members are joined with ", " and the tuple is closed after the slicer axis's
	    	      // final slot.
	    	      if ((j + 1) < selectTypeSlots[4].size())
	    	    	  whereClause =  new StringBuilder(String.valueOf(whereClause)).append(", ").toString();
	    	      else
	    	    	  whereClause =  new StringBuilder(String.valueOf(whereClause)).append(")").toString();
	    	   }
	    	   if  (currWrapper instanceof WrapperMdxSelectClause ) {
	    	      currMdxSelClauseWrapper = (WrapperMdxSelectClause)currWrapper;
	    	      String memberName = currMdxSelClauseWrapper.memberName;
	    	      whereClause =  new StringBuilder(String.valueOf(whereClause)).append(memberName).toString();
	    	      if ((j + 1) < selectTypeSlots[4].size())
	    	    	  whereClause =  new StringBuilder(String.valueOf(whereClause)).append(", ").toString();
	    	      else
	    	    	  whereClause =  new StringBuilder(String.valueOf(whereClause)).append(")").toString();
	    	   }
			}
		   if (whereClause.length() > 8)
			   sqlQuery.append(whereClause);
		   String orderClause = "";
		   // "Order by" is written only when there are items to order. The loop runs to
		   // nbrTypes - 1 = 2, so only Pages and Rows are ordered.
		    for (int i =0; i < nbrTypes -1 ; i++) {
			    for (int j = 0 ; j < selectTypeSlots[i].size(); j++ ) {
			    	int slot = (int) selectTypeSlots[i].get(j);
			    	currWrapper = m_selector.componentWrappers.get(slot);
			    	// This comma separates each named item from the items already written.
			    	if (!orderClause.equals("") && (currWrapper instanceof WrapperMdxSelectItem || currWrapper instanceof WrapperMdxSelectClause))
				    	orderClause = new StringBuilder(String.valueOf(orderClause)).append(",").toString();
			    	if (currWrapper instanceof WrapperMdxSelectItem ) {
			    		currMdxSelWrapper = (WrapperMdxSelectItem)currWrapper;
			    		orderClause =  new StringBuilder(String.valueOf(orderClause)).append(currMdxSelWrapper.memberName).toString();
			    	}
			    	if (currWrapper instanceof WrapperMdxSelectClause ) {
			    		currMdxSelClauseWrapper = (WrapperMdxSelectClause)currWrapper;
			    		orderClause =  new StringBuilder(String.valueOf(orderClause)).append(currMdxSelClauseWrapper.memberName).toString();
			    	}
			    }
		    }
		    if (!orderClause.equals(""))
		    	sqlQuery.append("\nOrder by ").append( orderClause);
		    // The full statement is logged before being returned.
		    JDBCConnection.logstuff(new StringBuilder("in getStatement sqlQuery is ").append(sqlQuery).toString());
			return sqlQuery.toString();
 }

 /**
  * The axis name is compared ignoring case; a wrapper whose aXis matches none of the five names
  * gets no slot, and within an axis, slots keep componentWrappers order.
  */
 void getFieldSlots(int selectorCount) {
	for (int i = 0; i < selectTypes.length; i++) {
	    for (int j = 0; j < selectorCount; j++) {
	    	currWrapper = m_selector.componentWrappers.get(j);
	    	if (currWrapper.aXis.equalsIgnoreCase(selectTypes[i]))
	    		    selectTypeSlots[i].add(Integer.valueOf(j));	    	
    	}
	}
  }
  /**
   * Fills the name lists in exactly the same order as getFieldSlots, so position j in both lists
   * refers to the same wrapper.
   */
  void getFieldDimMbrName(int selectorCount) {
		for (int i = 0; i < selectTypes.length; i++) {
			for (int j = 0; j < selectorCount; j++) {
				currWrapper = m_selector.componentWrappers.get(j);
				if (currWrapper.aXis.equalsIgnoreCase(selectTypes[i]))
					selectTypeDimMbrNames[i].add(getDimMbrName(currWrapper.memberName));
			}
		}
 }
  
  /**
   * Returns the text before the first dot: "Market.East" gives "Market"; a name with no dot is
   * returned whole.
   */
  String getDimMbrName(String memberName) {
		int loc = memberName.indexOf(".");
		if (loc == -1)
			return memberName;
		return memberName.substring(0, loc);
	}
  
  /**
   * The count includes the member itself, so 1 means no other item on the axis shares its
   * dimension; e.g. names [Market, Market, Year] and "Market.East" give 2.
   */
  int checkForDuplicateMbrs(String memberName, int selectType) {
	  String name;
	  String dimName = getDimMbrName(memberName);
	  int itemCnt = 0;
	  for (int j = 0; j < selectTypeDimMbrNames[selectType].size(); j++)
		  {
			  name = selectTypeDimMbrNames[selectType].get(j);
			  if (name.equalsIgnoreCase(dimName) )
				  itemCnt++;
		  }
	  return itemCnt;
  }
  
  String constructMemberName() {
	   // Appends the wrapper's function after a dot unless it is null, "Sets" or "Select":
	   // memberName "Market" with function "Children" gives "Market.Children".
	   if   (  (currMdxSelWrapper.function != null) &&
			   (!currMdxSelWrapper.function.equalsIgnoreCase("Sets"))   &&
			   (!currMdxSelWrapper.function.equalsIgnoreCase("Select")) )  
			 return  new StringBuilder(String.valueOf(currMdxSelWrapper.memberName)).append(".").append(currMdxSelWrapper.function).toString();
	     else
			 return currMdxSelWrapper.memberName;  
  }

  String constructFunctionClause(String function, ArrayList<WrapperMdxOperand> operands) {
      String clause = "";
      String currMbr = null;
	  String prevMbr = null;
	  int operandSize = operands.size();
	  WrapperMdxOperand oper;
	  for (int i = 0 ; i <operandSize; i++ ){
		   oper = operands.get(i);
		    //  Deal with M1.x.Filter(m2.y, <> member)
		   int ptr = oper.memberName.indexOf(".");
		   // An operand whose dot comes after the first character only sets currMbr and adds
		   // nothing to the clause. Names with no dot are concatenated without a separator, and
		   // names starting with a dot (ptr == 0) are joined with ", ".
		   if ( ptr > 0)
			   currMbr = oper.memberName.substring(0, ptr);
		   else  
			   if  ((i == 0) && (ptr < 0)) 
				   clause = oper.memberName;
			   else
				   if ((i > 0) && (ptr < 0))
					   clause =  new StringBuilder(String.valueOf(clause)).append(oper.memberName).toString();
				   else {
					   if (i == 0)
						   clause = oper.memberName;
					   else {
						   if (function.equalsIgnoreCase("filter"))
							   clause = new StringBuilder(String.valueOf(clause)).append(", ").append(oper.memberName).toString();
						   else
							   clause = new StringBuilder(String.valueOf(clause)).append(", ").append(oper.memberName).toString();
					   }
				
				   }
	  }
	  // Every operand list ends with ")", so ["Sales"] yields "Sales)".
	  clause =   new StringBuilder(String.valueOf(clause)).append(")").toString();
      return clause;
	
  }
  
  /**
   * Collects every select item on the axis whose name starts with the dimension, comma-separated
   * while cnt is below nbrDuplItems, and decrements nbrItems once per item taken.
   */
  String constructDuplicateSet( String memberName, int selectType, int nbrDuplItems) {
	  String rtnName = "\n{";
	  String dimName = getDimMbrName(memberName);
	  WrapperMdxSelectItem wrapper = null;
	  int slot;
	  int cnt = 0;
	  int nbrSelTypeSlots = selectTypeSlots[selectType].size();
	  for (int j = 0; j < nbrSelTypeSlots; j++)
	  {
		  int selectItem = j;
		  slot = selectTypeSlots[selectType].get(selectItem);
		  if (m_selector.componentWrappers.get(slot) instanceof WrapperMdxSelectItem) {
		      wrapper = (WrapperMdxSelectItem)m_selector.componentWrappers.get(slot);
		      if (wrapper.memberName.startsWith(dimName)) {
		    	  if (cnt > 0 && cnt < nbrDuplItems)
		    		  rtnName = new StringBuilder(String.valueOf(rtnName)).append(",").toString();
		    	   // A null or "Sets" function leaves the name bare; any other function is
		    	   // appended after a dot.
		    	   if ((wrapper.function == null) || 
								  (wrapper.function.equalsIgnoreCase("Sets"))) 
					 rtnName = new StringBuilder(String.valueOf(rtnName)).append(wrapper.memberName).toString();
		    	  else
					 rtnName = new StringBuilder(String.valueOf(rtnName)).append(wrapper.memberName).append(".").append(wrapper.function).toString();
		    	  cnt++;
		    	  nbrItems--;
		      }
		  }
	  }
	  if  (rtnName == "")
		   rtnName = memberName;
	  return rtnName;
  }


  
  private String isCrossJoin(int selectType){
	 	 String memberName = null;
	 	     memberName = currWrapper.memberName;
	 	 // The result is always constructMemberName(); the value read on the line above is
	 	 // replaced.
	 	 memberName = this.constructMemberName();
	 	 return memberName;
  } 
       
  private void isSelectMember(int selectType) {
	    this.selectClause = "";
	    String memberName = this.constructMemberName();
	    // Only the last item (nbrItems == 1) decrements here, which drops it to 0 so the newline
	    // ending is chosen below.
	    if (nbrItems > 1)
			memberName = isCrossJoin(selectType);
		else
			nbrItems--;	
		String selectClause = this.selectClause;
		this.selectClause = new StringBuilder(String.valueOf(selectClause)).append(memberName).toString();			
		// Example with two Rows members: the first keeps nbrItems = 2 and gets ",\n "; the second
		// drops to 0 and gets "\n". The ")" variant applies only when m_dimCount is 2 or more.
		if  (nbrItems > 0 && m_dimCount < 2) 
			 this.selectClause = new StringBuilder(String.valueOf(this.selectClause)).append(",\n ").toString();
		else if (nbrItems > 0 && m_dimCount >= 2) 
			 this.selectClause = new StringBuilder(String.valueOf(this.selectClause)).append("),\n ").toString();
		else this.selectClause = new StringBuilder(String.valueOf(this.selectClause)).append("\n").toString();
		
 }
    
 private  void isFunctionMember( int selectType) {
	 int funcOperandSize = currMDXFuncWrapper.operands.size();
	 String functionClause = this.functionClause;
	 // Example: function "TopCount" with operand lists [["Products"],["10"]] and nbrItems = 1
	 // builds "\n{TopCount(Products), 10))\n".
	 this.functionClause = new StringBuilder(String.valueOf(functionClause)).append("\n{").append(currMDXFuncWrapper.function).append("(").toString();
	 for (int i = 0; i <  funcOperandSize ; i++) {
		  	ArrayList<WrapperMdxOperand> operands = currMDXFuncWrapper.operands.get(i);
		  	String clause = this.constructFunctionClause(currMDXFuncWrapper.function,operands);
	 		functionClause = this.functionClause;
			this.functionClause = new StringBuilder(String.valueOf(functionClause)).append(clause).toString();
			functionClause = this.functionClause;
			// For "filter", operand lists after the second are joined with a space, not ", "; the
			// first two are always joined with ", ".
			if (((i + 1) < ( funcOperandSize)) && (currMDXFuncWrapper.function.equalsIgnoreCase("filter")) && (i != 0)) 
					this.functionClause = new StringBuilder(String.valueOf(functionClause)).append(" ").toString();
 			else  if (((i + 1) < ( funcOperandSize)) ) 
 					this.functionClause = new StringBuilder(String.valueOf(functionClause)).append(", ").toString();
		}
		// With more items left on the axis the set stays open with ", "; otherwise ")\n" closes
		// it.
		if (nbrItems > 1) 
			this.functionClause = new StringBuilder(String.valueOf(this.functionClause)).append(", ").toString();
		else {
			this.functionClause = new StringBuilder(String.valueOf(this.functionClause)).append(")\n").toString();
		}
	}
	//
	// Build the dimension properties clause, separated by commas.
	private void getDimProperties (ArrayList<String> dimProperties){
		 String property;
		 int size = dimProperties.size();
		 // Example: ["GEN_NUMBER","LEVEL_NUMBER"] gives "Dimension Properties
		 // GEN_NUMBER,LEVEL_NUMBER"; an empty list leaves propertyClause unchanged.
		 if (size > 0) 
			this.propertyClause = "Dimension Properties ";
		 for (int i = 0; i< size; i++) {
			 property = dimProperties.get(i);
			 String propertyClause = this.propertyClause;
			 this.propertyClause = new StringBuilder(String.valueOf(propertyClause)).append(property).toString();
			 if ((i + 1) < size)
			   this.propertyClause = new StringBuilder(String.valueOf(this.propertyClause)).append(",").toString();
		 }
	 }
  
   private String isWithMember(boolean withMbrFlag) {
	   currWithMbrWrapper.operands.size();
	   // Produces "\nSelection " + memberName + " \n \t " + clause + " \n"; the flag argument does
	   // not affect the text.
	   String withClause = new StringBuilder("\nSelection ").append(currWithMbrWrapper.memberName).append(" \n \t").toString();
    	   withClause =  new StringBuilder(String.valueOf(withClause)).append(" ").append(currWithMbrWrapper.clause).append(" \n").toString();
		return withClause;
    }

 }
