/*
 * Turns the selector's component wrappers into one query string, grouped by the four axes Pages,
 * Rows, Columns and Slicer. getStatement recreates the per-axis lists and fills them through
 * getFieldSlots and getFieldDimMbrName. It then walks each axis in that order and appends one
 * clause per wrapper. Function wrappers go through isFunctionMember and constructFunctionClause,
 * select items become PROJECT ... ON EDGE lines, and filter items become a WITH block of SELECT
 * ... WHERE groups. The helpers return most text through shared instance fields (functionClause,
 * selectClause, propertyClause, nbrItems and the curr* wrappers), so each must run after
 * getStatement has set the matching curr* field.
 */
package oracle.xdo.hfmacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDConnection;
import com.garsaza.access.MDQueryBuilderAdapter;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import oracle.xdo.xdoaccess.MDSelector;
import oracle.xdo.xdoaccess.WrapperComponent;
import oracle.xdo.xdoaccess.WrapperFilterSelectItem;
import oracle.xdo.xdoaccess.WrapperMdxFunction;
import oracle.xdo.xdoaccess.WrapperMdxOperand;
import oracle.xdo.xdoaccess.WrapperMdxSelectItem;
import oracle.xdo.xdoaccess.WrapperWhereClause;

import org.xml.sax.SAXException;

public class HFMQueryBuilder extends MDQueryBuilderAdapter {
 
    private static final String classname = HFMQueryBuilder.class.getName();
    
    private MDConnection m_connection;
    private MDSelector m_selector;

    /**
     * Written by isFunctionMember; getStatement moves it into mbrSelectClause and empties it
     * again.
     */
    private String functionClause = "";
    private String selectClause = "";
    /**
     * Collects the clauses of the current axis until they are written into aleQuery: at the axis's
     * last function slot, after a filter item, or when the axis ends.
     */
    private String mbrSelectClause = "";
    /**
     * Filled by getDimProperties and emptied once it is appended to mbrSelectClause.
     */
    private String propertyClause = "";
    private StringBuffer aleQuery;
    
    int axisNbr = 0;
    /**
     * Per axis, in selectTypes order, the indices into m_selector.componentWrappers whose aXis
     * matches. getStatement allocates all five lists, but getFieldSlots fills only the first four.
     */
    ArrayList<Integer> selectTypeSlots[] = new ArrayList[5];
    ArrayList<String> selectTypeDimMbrNames[] = new ArrayList[5];
    /**
     * Matched case-insensitively against each wrapper's aXis and written after " on ";
     * selectTypesName at the same index gives the word written after ON EDGE.
     */
    String[] selectTypes = {"Pages","Rows","Columns","Slicer"};
    String[] selectTypesName = {"Page","Row","Column","Slicer"}; 
    /**
     * Slots left on the current axis, counting the one being handled; isFunctionMember reads it to
     * choose between opening a Crossjoin and closing the set.
     */
    private int nbrItems = 0;
    private WrapperComponent currWrapper;
    private WrapperMdxSelectItem currMdxSelWrapper;
    private WrapperFilterSelectItem currFilterSelWrapper;
    private WrapperWhereClause currWhereClauseWrapper;
    private WrapperMdxFunction currMDXFuncWrapper;
    
    /**
     * The connection and selector are kept here as well as passed to the superclass; m_selector
     * drives every query built below.
     */
    public HFMQueryBuilder(MDConnection pConnection, MDSelector pSelector) {
        super(pConnection, pSelector);
        this.m_connection = pConnection;
        this.m_selector = pSelector;
    }

    public String getStatement() throws DataAccessException, ParserConfigurationException,
                                        SAXException, IOException {
        boolean withMbrFlag = false;
        int selectorCount = m_selector.componentWrappers.size();
        
        // A new buffer on every call keeps repeated calls from adding to an earlier statement.
        aleQuery = new StringBuffer();
        
        //Init selectTypes array list
        for (int i=0; i<selectTypeSlots.length; i++) {
            // The lists are rebuilt on every call; otherwise slots from an earlier call would be
            // processed again.
            this.selectTypeSlots[i] = new ArrayList<Integer>();
            this.selectTypeDimMbrNames[i] = new ArrayList<String>();
        }

        //Get field-slots and member names from componentWrappers by axis
        getFieldSlots(selectorCount);
        getFieldDimMbrName(selectorCount);        
        
        //Construct ALE statement
        aleQuery.append("SELECT value from ");
        aleQuery.append(m_selector.querycube);
        aleQuery.append(" ");

            int nbrTypes = selectTypes.length;
            // Axes are handled in selectTypes order, so the query text always lists Pages, then
            // Rows, Columns and Slicer.
            for (int iter=0; iter<nbrTypes; iter++) {
                
                for (int nbrSlots=0; nbrSlots < selectTypeSlots[iter].size(); nbrSlots++) {
                    int slot = selectTypeSlots[iter].get(nbrSlots);
                    currWrapper = m_selector.componentWrappers.get(slot);
                    
                    if (currWrapper instanceof WrapperMdxFunction) {
                        currMDXFuncWrapper = (WrapperMdxFunction) currWrapper;
                        
                        // Example: for an axis with slots [2, 5, 7], nbrItems is 3 at the first
                        // slot and 1 at the last.
                        nbrItems = (selectTypeSlots[iter].size() - nbrSlots);
                        //SELECT FUNCTION CLAUSE
                        isFunctionMember(iter); 
 
                        //Add Comma to mbrSelectClause is more than one setection 
                        if (mbrSelectClause != "" && !mbrSelectClause.endsWith(", ")) {
                                // A comma separates this function from earlier text on the axis,
                                // unless isFunctionMember already ended that text with ", ", which
                                // it does while more slots remain.
                                mbrSelectClause = mbrSelectClause + ",";
                            }
                            
                        mbrSelectClause = mbrSelectClause + functionClause;
                        functionClause = "";
                        //Check Property Clause
                        if ((nbrSlots + 1) >= (selectTypeSlots[iter].size()) && mbrSelectClause != "") {
                            
                            //Check if there are dimension properties
                            ArrayList dimProperties = m_selector.DimProperties.get(iter);
                                
                            // DimProperties is read with the axis index, so it needs an entry for
                            // every axis that reaches this branch.
                            if (dimProperties.size() > 0) {
                                getDimProperties(dimProperties);
                                mbrSelectClause = mbrSelectClause + propertyClause;
                                propertyClause = "";
                            }
                            //---------------End Property Clause-----------------
                            
                            aleQuery.append(mbrSelectClause);
                            // Only the axis's last slot writes the gathered text, followed by the
                            // axis name, e.g. "... on Rows".
                            aleQuery.append(" on " + selectTypes[iter]);
                            mbrSelectClause = "";
                        }
             
                    } else if (currWrapper instanceof WrapperMdxSelectItem) {
                        currMdxSelWrapper = (WrapperMdxSelectItem) currWrapper;
                        nbrItems = (selectTypeSlots[iter].size() - nbrSlots);
                        //Select MEMBER clause
                        selectClause = "\nPROJECT " + currMdxSelWrapper.memberName + " ON EDGE " + selectTypesName[iter];
                        // Select-item text is not written here; it waits in mbrSelectClause until
                        // a later function or filter slot, or the end of the axis, writes it.
                        mbrSelectClause = mbrSelectClause + selectClause;
                        selectClause = "";
                    } else if (currWrapper instanceof WrapperFilterSelectItem) {
                        // prevWhereMbr holds the fromClause of the open group, so adjacent entries
                        // on the same member share one SELECT and are joined with OR.
                        String prevWhereMbr = null;
                        String currWhereMbr = null;
                        boolean duplicateWhereMbr = false;
                        
                        currFilterSelWrapper = (WrapperFilterSelectItem) currWrapper;
                        
                        //Construct WHERE-CLAUSE
                        selectClause = "\nWITH ";
                        for (int whereIndex=0; whereIndex < currFilterSelWrapper.whereClause.size(); whereIndex++) {
                            currWhereClauseWrapper = currFilterSelWrapper.whereClause.get(whereIndex);
                                                        
                            currWhereMbr = currWhereClauseWrapper.fromClause;
                            
                            // Only adjacent entries are grouped: a repeated fromClause continues
                            // the open SELECT, while any other value starts a new one.
                            if (prevWhereMbr != null && currWhereMbr.equals(prevWhereMbr)) {
                                duplicateWhereMbr = true;
                            } else {
                                selectClause += " (SELECT " + currWhereMbr;
                                selectClause += " FROM " + currWhereClauseWrapper.fromClause + " WHERE ";
                                prevWhereMbr = currWhereMbr;
                            }
                            selectClause += currWhereClauseWrapper.operationType + "( ";
                            for (int operandIndex = 0; operandIndex < currWhereClauseWrapper.operands.size(); operandIndex++) {

                                String operand = currWhereClauseWrapper.operands.get(operandIndex);
                                selectClause += operand;
                                                                    
                                if (operandIndex +1 < currWhereClauseWrapper.operands.size()) {
                                    selectClause += ", ";
                                } else {
                                    selectClause += ") ";
                                }
                            } 
                            // Example: entries on A, A, B give one SELECT for A holding both
                            // conditions joined by OR, then a comma, then a separate SELECT for B.
                            if (whereIndex + 1 < currFilterSelWrapper.whereClause.size() 
                                && currFilterSelWrapper.whereClause.get(whereIndex + 1).fromClause.equals(currWhereMbr)) {
                                selectClause += " OR ";       
                            } else {
                                selectClause += ") ";
                                if (whereIndex +1 < currFilterSelWrapper.whereClause.size()) {
                                    selectClause += ", ";
                                }
                            }
                            
                        } //end whereIndex forloop  
                        
  
// This code same as SELECT member
                        mbrSelectClause = mbrSelectClause + selectClause;
                        selectClause = "";
                             
                        // Unlike select items, a filter item is written at once, together with any
                        // text still pending on this axis.
                        aleQuery.append(mbrSelectClause);      
                        mbrSelectClause = "";
                        //Reset prevWhere variables
                        prevWhereMbr = null;
                        currWhereMbr = null;
                        duplicateWhereMbr = false;
                    }
                }
                // Writes select-item text left over when the axis ends with no function slot to
                // flush it; this text gets no " on " suffix.
                if (mbrSelectClause != "") {
                    aleQuery.append(mbrSelectClause);
                    mbrSelectClause = "";
                }
            } //end for loop select item types
        return aleQuery.toString();
    }
    
    /**
     * Scans every wrapper once per axis and records the indices whose aXis equals the axis name,
     * ignoring case, in ascending order. A wrapper whose aXis matches none of the four names is
     * never reached by getStatement. The scan overwrites currWrapper.
     */
    void getFieldSlots(int selectorCount) {
        String axis;
        
        for (int iter=0; iter < selectTypes.length; iter++) {
            for (int iter2=0; iter2< selectorCount; iter2++) {
                currWrapper = m_selector.componentWrappers.get(iter2);
                axis = currWrapper.aXis;
                
                if (axis.equalsIgnoreCase(selectTypes[iter])) 
                   {
                         selectTypeSlots[iter].add(iter2);
                   }
            }
        }
    }
    
    /**
     * Same scan as getFieldSlots, but it collects memberName, so both lists line up entry by entry
     * for each axis.
     */
    void getFieldDimMbrName(int selectorCount) {
        String axis;
        
        for (int iter=0; iter < selectTypes.length; iter++) {
            for (int iter2=0; iter2< selectorCount; iter2++) {
                currWrapper = m_selector.componentWrappers.get(iter2);
                axis = currWrapper.aXis;
                
                if (axis.equalsIgnoreCase(selectTypes[iter]))
                {
                        selectTypeDimMbrNames[iter].add(currWrapper.memberName);
                }
            }
        }
    }
    
    /**
     * Joins one operand group into text that always ends with ")}". Operands whose memberName has
     * a dot after its first character are treated as prefix-qualified. Under Crossjoin,
     * consecutive operands with the same prefix share one brace set, and a new prefix closes it
     * and opens another. So A.x, A.y, B.z give CrossJoin({A.x, A.y}, {B.z)}.
     */
    String constructFunctionClause(String function,ArrayList<WrapperMdxOperand> operands) {
        String clause = null;
        String currMbr = null;
        String prevMbr = null;
        int nbrOpr =0;
        int operandSize = operands.size();
        while (nbrOpr < operandSize) {
            WrapperMdxOperand operand = operands.get(nbrOpr);
            // dotIndex picks the path. Above 0, currMbr becomes the text before the dot. Below 0,
            // the bare name is appended with no separator. At 0, the first branch is skipped but
            // the dot branch below still runs with currMbr unchanged.
            int dotIndex = operand.memberName.indexOf(".");
            
            //Check Child Or members of A Dimension
            //Set current member for checking
            if (dotIndex > 0) {
                currMbr = operand.memberName.substring(0,dotIndex);
            } else {
                //Do not analyse next function
                if (nbrOpr == 0 && dotIndex < 0) {
                    clause = operand.memberName;
                } else if (nbrOpr > 0 && dotIndex < 0) {
                    clause = clause + operand.memberName;
                }
            }

            if (dotIndex >= 0) {
                // The Crossjoin test reads each operand's own function, not the function argument.
                if (nbrOpr == 0 && operand.function.equalsIgnoreCase("Crossjoin")) {
                    clause = "CrossJoin({" + operand.memberName;
                    prevMbr = currMbr;
                } else if (operand.function.equalsIgnoreCase("Crossjoin")) {
                    if(currMbr.equals(prevMbr)) {
                        clause = clause + ", " + operand.memberName;
                    } else {
                        clause = clause + "}, " + "{" + operand.memberName;
                        prevMbr = currMbr; 
                    }
                } else if (nbrOpr == 0){
                   clause = operand.memberName;
                }  else if (function.equalsIgnoreCase("filter")){
                    clause = clause + ", " + operand.memberName;
                } else {
                    clause = clause + ", " + operand.memberName;
                }
            }

        nbrOpr++;
        } //end while
        clause = clause + ")}";
         
        return clause;
    }
    
    /**
     * Gathers into one brace set the select items on axis selectType whose memberName starts with
     * memberName, in slot order, each written as name.function unless function is null or Sets. A
     * comma comes before a match only while cnt is between 1 and nbrDuplItems - 1. Every match
     * also lowers the shared nbrItems, which changes what isFunctionMember sees later.
     */
    String constructDuplicateSet(String memberName, int selectType, int nbrDuplItems) {
        String rtnName = "\n{";
        String dimName = memberName;
        int cnt = 0;

        WrapperMdxSelectItem wrapper = null;
        int slot=0;
        
        int nbrSelTypeSlots = selectTypeSlots[selectType].size();
        
            
        for (int selectItem=0; selectItem < nbrSelTypeSlots; selectItem++) {
                
                slot = selectTypeSlots[selectType].get(selectItem);
                
                if (m_selector.componentWrappers.get(slot) instanceof WrapperMdxSelectItem) {
                    wrapper = (WrapperMdxSelectItem) m_selector.componentWrappers.get(slot);
                
                    if (wrapper.memberName.startsWith(dimName)) {
                        if (cnt > 0 && cnt <(nbrDuplItems)) {
                            rtnName = rtnName + ",";
                        }

                        if (wrapper.function != null && !wrapper.function.equalsIgnoreCase("Sets")){
                            rtnName = rtnName + wrapper.memberName + "." + wrapper.function;
                        } else {
                            rtnName = rtnName + wrapper.memberName;
                        }
                        
                        cnt++;
                        nbrItems--;
                    }
           }
        }
        if (rtnName == "") {
            rtnName = memberName;
        }
        return rtnName;
    }
    
    /**
     * Reads currMdxSelWrapper, so that field must be set first. Returns "{name.function", or
     * "{name" when function is null or Sets, and leaves the closing brace to the caller.
     */
    String constructMemberName() {
                    
            if (currMdxSelWrapper.function != null && !currMdxSelWrapper.function.equalsIgnoreCase("Sets")){
                return "{" + currMdxSelWrapper.memberName + "." + currMdxSelWrapper.function;
            } else {
                return "{" + currMdxSelWrapper.memberName;
            }
    }
    
    /**
     * Builds the select clause for the current member.
     */
        private void isSelectMember(int selectType) {
          
            // Replaces any earlier selectClause text and uses up one item of nbrItems.
            selectClause  = "";
            
            String memberName = constructMemberName();
            
            nbrItems--;
            selectClause = selectClause + memberName;
            
            selectClause = selectClause + "}\n";
        }
        
        /**
         * Appends to functionClause the function of currMDXFuncWrapper and one
         * constructFunctionClause result per operand group. With more than one slot left, the text
         * opens with Crossjoin({ and ends with ", ", so the next function slot continues the same
         * Crossjoin. The last slot closes with ")}" instead. Two function slots F and G thus give
         * Crossjoin({F(...), followed by {G(...))}.
         */
        private void isFunctionMember(int selectType) {
            String clause = "";
            int nbrFuncOpr = 0;
            int funcOperandSize = currMDXFuncWrapper.operands.size();
            
            if (nbrItems > 1) {
                functionClause = functionClause + "\nCrossjoin({" + currMDXFuncWrapper.function + "(";
            } else {
                functionClause = functionClause + "\n{" + currMDXFuncWrapper.function + "(";
            }
            while (nbrFuncOpr < funcOperandSize) {
                // Each operand entry is itself a list of WrapperMdxOperand, handed whole to
                // constructFunctionClause.
                ArrayList operands = (ArrayList) currMDXFuncWrapper.operands.get(nbrFuncOpr);
                //Construct Function Clause
                clause = constructFunctionClause(currMDXFuncWrapper.function,operands);
                functionClause = functionClause + clause;
                                        
                // For filter, each group after index 0 is followed by a space; every other group
                // that is not last gets ", ". So filter groups g0, g1, g2 are joined as "g0, g1
                // g2".
                if (nbrFuncOpr +1 < funcOperandSize && currMDXFuncWrapper.function.equalsIgnoreCase("filter") && nbrFuncOpr != 0) {
                    functionClause = functionClause + " " ;
                 } else {
                     if (nbrFuncOpr +1 < funcOperandSize) {
                        functionClause = functionClause + ", " ;
                    } 
                }

                nbrFuncOpr++;
            }
            if (nbrItems > 1) {
                functionClause = functionClause + ", ";
            } else {
                functionClause = functionClause + ")}\n";
            }
        
        }
        
        /**
         * Sets propertyClause to "Dimension Properties " plus the names joined by commas without
         * spaces, e.g. "a,b". An empty list leaves propertyClause as it was.
         */
        private void getDimProperties(ArrayList<String>dimProperties) {
            String property = null;
            int size = dimProperties.size();
            
            if (size > 0) {
                propertyClause = "Dimension Properties " ;
            }
            for (int nbr=0; nbr < size ; nbr++) {
                property = dimProperties.get(nbr);
                propertyClause = propertyClause + property;
                
                if ((nbr + 1) < size) {
                    propertyClause = propertyClause + ",";
                }
                
            }
        }
}
