/*
 * Turns the rows of one group of a query result into output, either as XML-style tag text or as
 * values in a structured row list. Each group holds its column elements, its summary elements and
 * its child groups, plus one list of all children in the order they were added. A driver is
 * expected to check groupBreak on each row and copy column values out with
 * addColumnElementNodeList. It then writes aggregates with addSummaryElementNodeList and moves
 * current values into the old slots with updateOldValue. A map of dependent summary columns, built
 * down the whole tree, lets aggregate state be saved with freezSumColValues and restored with
 * rollBackSumColValues.
 */
package oracle.xdo.dataengine;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.perf.StringList;
import oracle.xdo.dataengine.util.DEUtil;

public class DataGroup {
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataGroup.java /bipub_11.1.1.7.0/3 2013/09/17 10:56:38 devuser Exp $";
    /**
     * Trimmed by the constructor; every tag, rowset tag and xpath is built from this name.
     */
    private String m_name;
    private DataSource m_ds;
    private List m_groups;
    private List m_columnElements;
    private List m_complexElements;
    private List m_summaryElements;
    private DataGroup m_parent;
    private String m_startTag, m_endTag;
    //internal
    protected int m_summaryCount = 0;
    protected int m_summaryElementCount = 0;
    protected int m_summaryExpressionCount = 0;
    protected int m_childGroupCount = 0;
    //Whether an empty tag is written for a null column value
    protected boolean m_includeNullElement = true;
    //RowSet tags
    private String m_startRowSetTag;
    private String m_endRowSetTag;
    //String buffer for all the tags in current group
    protected StringList m_rowSetList;
    /**
     * Holds column, summary and child group members in the order they were added, so a caller
     * walking getChildComponent sees mixed kinds in that order; complex elements are not put here.
     */
    private List m_childComponent;
    private int m_tagCase;
    //copy of column summary values
    private Hashtable m_dependentSumColList;
    /**
     * Output mode from initGroupStringList; addColumnElementNodeList branches on it, and modes 6
     * and 7 select the structure pool path.
     */
    private int m_sList;
    private int m_groupType = -1;
    private String m_sourceVoCoulmn = "";
    /**
     * Starts true, so groupBreak reports a break on every row until setBreakGroup(false) is
     * called.
     */
    private boolean m_breakFlag = true;
    private GroupFilter m_filter;
    private boolean m_filterFlag = false;
    private String m_label; //group label attribute
    private String m_xpath;
    private String m_gxpath;

    /**
     * A null name throws NullPointerException from trim.
     */
    public DataGroup(String name) {
        m_name = name.trim();

        m_groups = new ArrayList();
        m_columnElements = new ArrayList();
        m_complexElements = new ArrayList();
        m_summaryElements = new ArrayList();
        m_childComponent = new ArrayList();
    }

    /**
     * The mode is stored as well as used for the list factory, because addColumnElementNodeList
     * and addElementValueToStringList later branch on it.
     */
    public void initGroupStringList(int mode) {
        m_sList = mode;
        m_rowSetList = StringList.createStringList(mode);
    }

    /**
     * Reads m_tagCase, so setXMLTag must be called first; if the case setting leaves a name EMP
     * unchanged, the tags become <EMP>, </EMP>, <LIST_EMP> and </LIST_EMP>.
     */
    public void initGroupProps() {
        String name = DEUtil.getStringCase(m_name, m_tagCase);
        m_startTag = "<" + name + ">";
        m_endTag = "</" + name + ">";
        String rowsetTag =
            DEUtil.getStringCase("LIST_", m_tagCase) +
            name;
        this.setStartRowSetTag(rowsetTag);
        this.setEndRowSetTag(rowsetTag);
    }

    public void addGroup(DataGroup group) {
        m_groups.add(group);
        m_childComponent.add(group);
    }

    public Iterator getGroupList() {
        return m_groups.iterator();
    }

    public Iterator getChildComponent() {
        return m_childComponent.iterator();
    }

    public void addColumnElement(DataElement element) {
        m_columnElements.add(element);
        m_childComponent.add(element);
    }

    public Iterator getColumnElementList() {
        return m_columnElements.iterator();
    }

    public void addSummaryElement(DataElement element) {
        m_summaryElements.add(element);
        m_childComponent.add(element);
    }

    public Iterator getSummaryElementList() {
        return m_summaryElements.iterator();
    }

    public void setDataSource(DataSource ds) {
        m_ds = ds;
    }

    public DataSource getDataSource() {
        return m_ds;
    }

    public void setParent(DataGroup parent) {
        m_parent = parent;
    }

    public DataGroup getParent() {
        return m_parent;
    }

    public String getName() {
        return m_name;
    }

    /**
     * A leaf group, or one with the break flag set, breaks on every row. Otherwise the columns are
     * scanned and the first change ends the scan with true. Old "10" with new "10" is no change;
     * old null with new "A" is a change; a LOB column with both values null also counts as a
     * change.
     */
    public boolean groupBreak() {
        boolean flag = false;
        if (m_groups.isEmpty() || isBreakGroup())
            return true;

        Iterator it = m_columnElements.iterator();
        DataElement de;
        while (it.hasNext()) {
            de = (DataElement)it.next();
            if (de.getOldValue() != null) //Old value is not null
            {
                if (de.getOldValue().equals(de.getNewValue())) //compare
                    continue; //has no changed
                else
                    flag = true;
            } else if (de.getOldValue() == null &&
                       de.getNewValue() != null) //old is null and new is not null
                flag = true;
            else if (de.isLobObject()) {
                flag = true;
            } else
                continue; //both null so considered similar
            break; //break for a change
        }
        return flag;
    }

    /**
     * Called once a row has been handled, so the next groupBreak compares the next row against
     * this one.
     */
    public void updateOldValue() {
        Iterator it = m_columnElements.iterator();
        while (it.hasNext()) {
            ((DataElement)it.next()).updateOldValue();
        }
    }

    /**
     * Only columns that feed at least one summary push their value into those summaries.
     */
    public void updateSummaryColumns() {
        Iterator it = m_columnElements.iterator();
        DataElement de;
        while (it.hasNext()) {
            de = (DataElement)it.next();
            if (de.m_summaryCount > 0) {
                de.updateGroupColumn();
            }
        }
    }

    /**
     * Mode 5 writes bare values, mode 1 writes tag triples one at a time, modes 6 and 7 fill
     * structured rows, and any other mode builds one text block per row.
     */
    public void addColumnElementNodeList(StringList rowList) throws XDOException {

        if (m_sList == 5)
            addXTTableStringList(rowList);
        else if (m_sList == 1)
            addStringPoolNodeList(rowList);
        else if (isStrcuturePoolList())
            addStructurePoolNodeList(rowList);
        else
            addScalableStringNodeList(rowList);
    }

    /**
     * Writes the old values, which hold the row that has just ended, because new values already
     * belong to the next row.
     */
    private void addScalableStringNodeList(StringList rowList) throws XMLSizeLimitException {
        DataElement de;
        Iterator it;
        ArrayList clobList = new ArrayList();
        StringBuffer sb = new StringBuffer();
        it = m_columnElements.iterator();
        try {
            while (it.hasNext()) {
                de = (DataElement)it.next();
                if (de.getOldValue() != null) //Old value is not null
                {
                    // Text is escaped before it goes between the tags.
                    sb.append(de.getStartNameTag()).append(DEUtil.escapeText(de.getOldValue())).append(de.getEndNameTag());
                } else if (de.m_OldLobLength != 0) {
                    if (de.getDataType() == DataMTypes.DATATYPE_CLOB) {
                        clobList.add(de);
                    } else if (de.getDataType() == DataMTypes.DATATYPE_BLOB) {
                        byte[] buffer = m_ds.m_loblist.readLob(de);
                        // Image bytes are Base64 encoded; any other BLOB is decoded as UTF-8 and
                        // escaped.
                        if (LOBHandler.isImage(buffer)) {
                            sb.append(de.getStartNameTag()).append(Base64Util.encode(buffer)).append(de.getEndNameTag());
                        } else {
                            sb.append(de.getStartNameTag()).append(DEUtil.escapeText(new String(buffer, "UTF-8"))).append(de.getEndNameTag());
                        }
                    }
                } else if (m_includeNullElement) {
                    // A null non-LOB column becomes a single self-closing tag, or nothing when
                    // null elements are excluded.
                    sb.append(de.getEndAndCloseNameTag());
                }
            }
            //scalable buffer
            rowList.add(sb.toString());
            //finish row
            //add clob
            if (clobList.size() > 0) {
                it = clobList.iterator();
                while (it.hasNext()) {
                    de = (DataElement)it.next();
                    // Each CLOB follows the row text as LOB pointers set between two ${xdo.clob.…}
                    // marker entries wrapping its start and end tags.
                    rowList.add("${xdo.clob." + de.getStartNameTag() + "}");
                    rowList.add(m_ds.m_loblist.readLobPointers(de));
                    rowList.add("${xdo.clob." + de.getEndNameTag() + "}");
                }
            }
        } catch ( XMLSizeLimitException e ) {
            // The size limit error is passed up. Any other exception is only logged, and if it
            // comes inside the column loop the row buffer is never added.
            throw new XMLSizeLimitException();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Same rules as the single-buffer path, but each tag, value and end tag goes into the list as
     * one triple instead of being joined into one string.
     */
    private void addStringPoolNodeList(StringList rowList) throws XMLSizeLimitException {
        DataElement de;
        Iterator it;
        ArrayList clobList = new ArrayList();
        it = m_columnElements.iterator();
        try {
            while (it.hasNext()) {
                de = (DataElement)it.next();
                if (de.getOldValue() != null) //Old value is not null
                {
                    rowList.add(de.getStartNameTag(),DEUtil.escapeText(de.getOldValue()), de.getEndNameTag());
                } else if (de.m_OldLobLength != 0) {
                    if (de.getDataType() == DataMTypes.DATATYPE_CLOB) {
                        clobList.add(de);
                    } else if (de.getDataType() == DataMTypes.DATATYPE_BLOB) {
                        byte[] buffer = m_ds.m_loblist.readLob(de);
                        if (LOBHandler.isImage(buffer)) 
                            rowList.add(de.getStartNameTag(), Base64Util.encode(buffer), de.getEndNameTag());
                        else
                            rowList.add(de.getStartNameTag(), DEUtil.escapeText(new String(buffer, "UTF-8")), de.getEndNameTag());
                    }
                } else if (m_includeNullElement) {
                    rowList.add(de.getEndAndCloseNameTag());
                }
            }
            //finish row
            //add clob
            if (clobList.size() > 0) {
                it = clobList.iterator();
                while (it.hasNext()) {
                    de = (DataElement)it.next();
                    // Unlike the single-buffer path, CLOB pointers are wrapped in plain start and
                    // end tags, with no marker entries.
                    rowList.add(de.getStartNameTag());
                    rowList.add(m_ds.m_loblist.readLobPointers(de));
                    rowList.add(de.getEndNameTag());
                }
            }
        } catch ( XMLSizeLimitException e ) {
            throw new XMLSizeLimitException();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Adds one bare value per column, in column order, with no tags and no LOB handling; a null
     * old value becomes an empty string, which keeps column positions aligned.
     */
    private void addXTTableStringList(StringList rowList) throws XMLSizeLimitException {
        DataElement de;
        Iterator it;
        it = m_columnElements.iterator();
        try {
            while (it.hasNext()) {
                de = (DataElement)it.next();
                String str = (de.getOldValue() != null) ? de.getOldValue() : "";
                rowList.add(str);
            }
        } catch ( XMLSizeLimitException e )  {
            throw new XMLSizeLimitException();
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    /**
     * Each summary element writes its value, pushes it to its group column and is then reset. Any
     * exception is logged, and the elements after it are skipped.
     */
    public void addSummaryElementNodeList(StringList rowList) {
        DataElement de = null;
        Iterator it = m_summaryElements.iterator();
        try {
            while (it.hasNext()) {
                de = (DataElement)it.next();
                if (de.getType() == DataElementObject.Type.Summary) {
                    if (de.getAggrSubType() == DataElementObject.AggrType.Average) //average
                    {
                        // Average is the running sum over the row count, so a sum of 30 over 4
                        // rows gives 7.5 before rounding; with no rows an empty value is written,
                        // which avoids dividing by zero.
                        if (de.m_rowCount != 0)
                            addElementValueToStringList(de, rowList,
                                                       String.valueOf(Format.formatCanonicalNumber(de.m_numericValue /
                                de.m_rowCount, de.getRoundDecimals())));
                        else
                            addElementValueToStringList(de, rowList, "");
                    } else if (de.getAggrSubType() ==  DataElementObject.AggrType.Count) //count
                    {
                        addElementValueToStringList(de, rowList,
                                                   String.valueOf(de.m_rowCount));
                    } else if (de.getAggrSubType() ==  DataElementObject.AggrType.First ||
                               de.getAggrSubType() ==  DataElementObject.AggrType.Last) //first, last
                    {
                        // A null value makes addElementValueToStringList fall back to the
                        // element's current value, which holds the kept first or last value.
                        addElementValueToStringList(de, rowList, null);

                    } else if (de.getAggrSubType() ==  DataElementObject.AggrType.Min ||
                               de.getAggrSubType() ==  DataElementObject.AggrType.Max) //min, max
                    {
                        // Numeric min and max come from the numeric accumulator, while date and
                        // non-numeric ones come from the kept current value.
                        if (de.getDataType() != DataMTypes.DATATYPE_DATETIME &&
                            de.m_isNumeric) {
                            addElementValueToStringList(de, rowList, String.valueOf(Format.formatCanonicalNumber(de.m_numericValue,
                                                                    de.getRoundDecimals())));
                        } else {
                            addElementValueToStringList(de, rowList, null);
                        }

                    } else //all other aggregates
                    {
                        addElementValueToStringList(de, rowList, String.valueOf(Format.formatCanonicalNumber(de.m_numericValue,
                                                                de.getRoundDecimals())));
                    }

                    //Update the GroupColumn
                    de.updateSummaryGroupColumn();
                    //Reset NumericValue
                    resetElementValue(de);

                    // Cleared after the reset, so the next First value captured starts a new
                    // group.
                    if (de.getAggrSubType() ==  DataElementObject.AggrType.First) //first
                    {
                        de.m_isFirst = false;
                    }
                    //display currency
                } else if (de.getType() == DataElementObject.Type.Format) {
                    // Currency elements are formatted from the numeric value but are neither
                    // pushed to a group column nor reset.
                    if (de.getAggrSubType() == DataElementObject.AggrType.curr) {
                        //set-up element value
                        addElementValueToStringList(de, rowList, Format.formatCurrency(de.m_currencyCode,
                                                                de.m_numericValue));
                    }
                } else if (de.getType() == DataElementObject.Type.Plsql || de.getType() == DataElementObject.Type.Expr) {
                    addElementValueToStringList(de, rowList,null);
                    //PLSQL and Expr are not treated as summary elements,
                    //so updateSummaryGroupColumn and resetElementValue are called manually
                    de.updateSummaryGroupColumn();
                    resetElementValue(de);
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private void addElementValueToStringList(DataElement de,
                                             StringList rowList, 
                                             Object value) throws XDOException {
        // The structured path stores raw values under the column named like the element, inside
        // the data set chosen by this group's xpath; the tag path escapes only the current value,
        // not a passed value.
        if (this.isStrcuturePoolList()) {
            StructurePoolList strRowList = (StructurePoolList)rowList;
            strRowList.selectDataSet(this.m_xpath);
            // When the value and the current value are both missing, the "$null" marker is stored
            // in place of a value.
            if(value == null && de.getCurrentValue() == null){
                //a missing value is stored as the null marker
            	strRowList.setObject(strRowList.getColumnByField(de.getName()), "$null");
            }else if(value == null && de.getCurrentValue() != null){
            	strRowList.setObject(strRowList.getColumnByField(de.getName()), de.getCurrentValue());
            }else{
            	strRowList.setObject(strRowList.getColumnByField(de.getName()), value);
            }
        } else if (value == null) {
            if (de.getCurrentValue() == null) {
                rowList.add(de.getStartNameTag(), "", de.getEndNameTag());
            } else {
                rowList.add(de.getStartNameTag(), DEUtil.escapeText(de.getCurrentValue()), de.getEndNameTag());
            }
        } else {
            rowList.add(de.getStartNameTag(), String.valueOf(value), de.getEndNameTag());
        }
    }

    /**
     * Elements whose reset is "report", in any letter case, keep accumulating across groups; all
     * others start again from zero and null.
     */
    private void resetElementValue(DataElement de) {
        if (!(((de.m_reset != null) && (de.m_reset.equalsIgnoreCase("report"))))) {
            de.m_numericValue = 0.0;
            de.setValue(null);
            de.m_rowCount = 0;
        }
    }

    /**
     * Collects every summary element whose value depends on this group or on anything below it.
     * The keys are summary elements fed by this group's columns, fed by its summary elements that
     * act as group columns, and all keys from each child's own map. Children build their maps
     * first, so calling this on the top group fills the whole tree. The same element reached twice
     * keeps one entry.
     */
    public void createDependentSummaryColumnList() {
        Iterator it;
        Iterator itSum;
        m_dependentSumColList = new Hashtable();

        it = m_columnElements.iterator();
        while (it.hasNext()) {
            DataElement de = (DataElement)it.next();
            itSum = de.getGroupElementList();

            while (itSum.hasNext()) {
                DataElement summaryElement = (DataElement)itSum.next();

                m_dependentSumColList.put(summaryElement, new ElementState());
            }
        }

        it = m_summaryElements.iterator();

        while (it.hasNext()) {
            DataElement de = (DataElement)it.next();
            //Summary element can as a group column

            if (de.m_groupColumns.size() > 0) {
                itSum = de.getGroupElementList();

                while (itSum.hasNext()) {
                    DataElement summaryElement = (DataElement)itSum.next();

                    m_dependentSumColList.put(summaryElement,
                                              new ElementState());
                }
            }
        }

        it = getGroupList();
        Object key;
        while (it.hasNext()) {
            DataGroup childGroup = (DataGroup)it.next();
            childGroup.createDependentSummaryColumnList();

            //Copy the SummaryColumns to its ancestor
            Enumeration e = childGroup.m_dependentSumColList.keys();
            while (e.hasMoreElements()) {
                key = e.nextElement();

                m_dependentSumColList.put(key, new ElementState());
            }
        }
    }

    /**
     * Requires createDependentSummaryColumnList to have run first, since the map is otherwise
     * null. Each dependent element's string value, numeric value and row count is copied into a
     * new snapshot.
     */
    protected void freezSumColValues() {
        Enumeration e = m_dependentSumColList.keys();

        while (e.hasMoreElements()) {
            DataElement de = (DataElement)e.nextElement();
            ElementState currentState = new ElementState();
            currentState.stringValue = de.getCurrentValue();
            currentState.numeriValue = de.m_numericValue;
            currentState.rowCount = de.m_rowCount;
            m_dependentSumColList.put(de, currentState);
        }
    }

    /**
     * Restores what the last freezSumColValues saved; before any freeze each entry holds null, 0
     * and 0, so a rollback then clears the values.
     */
    protected void rollBackSumColValues() {
        Enumeration e = m_dependentSumColList.keys();

        while (e.hasMoreElements()) {
            DataElement de = (DataElement)e.nextElement();
            ElementState lastState =
                (ElementState)m_dependentSumColList.get(de);
            de.setValue(lastState.stringValue);
            de.m_numericValue = lastState.numeriValue;
            de.m_rowCount = lastState.rowCount;
        }
    }

    protected GroupFilter getFilter() {
        return m_filter;
    }

    /**
     * Setting any filter, even null, marks the group as filtered.
     */
    protected void setFilter(GroupFilter mfilter) {
        m_filter = mfilter;
        m_filterFlag = true;
    }

    protected Iterator getComplexElementList() {
        return m_complexElements.iterator();
    }

    protected void addComplexElement(DataElement de) {
        m_complexElements.add(de);
    }

    protected boolean isGroupFilter() {
        return m_filterFlag;
    }

    /**
     * An unset or empty label falls back to the group name.
     */
    public String getLabel() {
        if (this.m_label == null || this.m_label.equals(""))
            return m_name;
        return this.m_label;
    }

    public void setLabel(String label) {
        this.m_label = label;
    }

    public int getGroupType() {
        return m_groupType;
    }

    public void setGroupType(int groupType) {
        this.m_groupType = groupType;
    }

    public String getSourceVoCoulmn() {
        return m_sourceVoCoulmn;
    }

    public void setSourceVoCoulmn(String m_source_vo) {
        this.m_sourceVoCoulmn = m_source_vo;
    }

    /**
     * Snapshot of one summary element's accumulators, used by freeze and rollback.
     */
    private class ElementState {
        public String stringValue = null;
        public double numeriValue = 0;
        public int rowCount = 0;

        public ElementState() {
        }
    }

    /**
     * Logs the saved snapshots at statement level; writeGroupcurrentState logs the live values for
     * comparison.
     */
    public void writeGroupSummaryState() {
        Logger.log("Group: freez " + this.getName(), Logger.STATEMENT);
        Enumeration e = m_dependentSumColList.keys();

        while (e.hasMoreElements()) {
            DataElement de = (DataElement)e.nextElement();
            Logger.log("Element: " + de.getName(), Logger.STATEMENT);
            ElementState lastState =
                (ElementState)m_dependentSumColList.get(de);
            Logger.log(lastState.stringValue, Logger.STATEMENT);
            Logger.log(lastState.numeriValue + "..", Logger.STATEMENT);
            Logger.log(lastState.rowCount + "..", Logger.STATEMENT);
        }
    }

    public void writeGroupcurrentState() {
        Logger.log("Group: rollback " + this.getName(), Logger.STATEMENT);
        Enumeration e = m_dependentSumColList.keys();

        while (e.hasMoreElements()) {
            DataElement de = (DataElement)e.nextElement();
            Logger.log("Element: " + de.getName(), Logger.STATEMENT);
            Logger.log(de.getCurrentValue(), Logger.STATEMENT);
            Logger.log(de.m_numericValue + "..", Logger.STATEMENT);
            Logger.log(de.m_rowCount + "..", Logger.STATEMENT);
        }
    }

    public void setXMLTag(int tagCase) {
        this.m_tagCase = tagCase;
    }

    protected boolean isBreakGroup() {
        return this.m_breakFlag;
    }

    protected void setBreakGroup(boolean mBreakFlag) {
        this.m_breakFlag = mBreakFlag;
    }

    /**
     * The filter is cleaned up first, which can throw SQLException, and then the rowset list is
     * replaced with a new one in the given mode; m_sList keeps the mode from initGroupStringList.
     */
    void cleanup(int mode) throws SQLException {
        if (m_filter != null) {
            m_filter.cleanup();
        }

        this.m_rowSetList = StringList.createStringList(mode);
    }

    public int getChildGroupCount() {
        return m_childGroupCount;
    }

    protected Hashtable getDependentSumColList() {
        return m_dependentSumColList;
    }

    /**
     * Callers pass the bare name, because the angle brackets are added here.
     */
    public void setStartRowSetTag(String sRowSetTag) {
        m_startRowSetTag = "<" + sRowSetTag + ">";
    }

    public void setEndRowSetTag(String eRowSetTag) {
        m_endRowSetTag = "</" + eRowSetTag + ">";
    }

    public String getStartRowSetTag() {
        return m_startRowSetTag;
    }

    public String getEndRowSetTag() {
        return m_endRowSetTag;
    }

    public String getStartTag() {
        return m_startTag;
    }

    public String getEndTag() {
        return m_endTag;
    }

    /**
    * Adds the column values of the current row to a structure pool list.
    * @param srowList
    * @throws XMLSizeLimitException
    * @throws XDOException
    */
    public void addStructurePoolNodeList(StringList srowList) throws XMLSizeLimitException,
                                                                     XDOException {
        // Stores raw, unescaped values into a new row of the given list; the data set is selected
        // on this group's own m_rowSetList just before the row is inserted.
        StructurePoolList rowList = (StructurePoolList)srowList;

        DataElement de;
        Iterator it;
        ArrayList clobList = null;

        it = m_columnElements.iterator();
        ((StructurePoolList)m_rowSetList).selectDataSet(this.m_xpath);
        rowList.insertRow();
        try {
            while (it.hasNext()) {
                de = (DataElement)it.next();
                if (de.getOldValue() != null) 
                    rowList.setObject(rowList.getColumnByField(de.getName()),
                                      de.getOldValue()); //Old value is not null
                else if (de.m_OldLobLength != 0) {
                    if (de.getDataType() == DataMTypes.DATATYPE_CLOB) {
                        if (clobList == null) {
                            clobList = new ArrayList();
                        }
                        clobList.add(de);
                    } else if (de.getDataType() == DataMTypes.DATATYPE_BLOB) {
                        byte[] buffer = m_ds.m_loblist.readLob(de);
                        if (LOBHandler.isImage(buffer)) 
                            rowList.setObject(rowList.getColumnByField(de.getName()), 
                                              Base64Util.encode(buffer));
                        else
                            rowList.setObject(rowList.getColumnByField(de.getName()), 
                                              new String(buffer, "UTF-8"));
                    }
                } else if (m_includeNullElement) {
                    // Null non-LOB columns get the "$null" marker instead of an empty tag.
                    rowList.setObject(rowList.getColumnByField(de.getName()),
                                      "$null");
                }
            }
            //add clob
            if (clobList != null && clobList.size() > 0) {
                // CLOB pointers are set after all other columns of the row.
                it = clobList.iterator();
                while (it.hasNext()) {
                    de = (DataElement)it.next();
                    rowList.setObject(rowList.getColumnByField(de.getName()),
                                      m_ds.m_loblist.readLobPointers(de));
                }
            }
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
        }

    }

    public String getXpath() {
        return m_xpath;
    }

    public boolean isStrcuturePoolList(){

        return (m_sList == 6 || 
                m_sList == 7);
    }

    /**
     * Needs the parent's xpath already set, so parents are initialized before children, and a
     * group without a parent gets its path from setXpath. With a parent path /DATA and name EMP
     * unchanged by the case setting, false gives /DATA/EMP and true gives /DATA/LIST_EMP/EMP.
     */
    protected void initXpath(boolean flag) {
        String name = DEUtil.getStringCase(m_name, m_tagCase);
        if (!flag)
            m_xpath = this.getParent().m_xpath + "/" + name;
        else {
            String rowsetTag = DEUtil.getStringCase("LIST_", m_tagCase) + name;
            m_gxpath = this.getParent().m_xpath + "/" + rowsetTag;
            m_xpath = m_gxpath + "/" + name;
        }

    }

    protected void setXpath(String xpath) {
        this.m_xpath = xpath;
    }
}
