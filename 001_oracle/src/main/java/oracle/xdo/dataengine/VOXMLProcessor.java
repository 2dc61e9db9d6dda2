/*
 * Turns rows from data set statements into XML strings gathered in each DataGroup's m_rowSetList,
 * which XMLPGEN writes to its output. process either hands the group to directStream, where the
 * statement is given XMLPGEN's writer and a tag-name map from populateXmlTagNames, or repeatedly
 * runs processVOXML and flushes the root group's list after each pass. processVOXML prepares the
 * data source's statement once, binds values, reads each row and calls writeGroup. writeGroup adds
 * the group's tags and columns, recurses into child groups, then closes or filters out the row.
 */
package oracle.xdo.dataengine;

import java.sql.SQLException;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.DataSetStatement;
import oracle.xdo.dataengine.datasource.VOWSStatement;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.perf.StringList;

public class VOXMLProcessor {

    /**
     * Supplies data model properties, bind and parameter updates, filters and the output writing
     * used throughout.
     */
    protected XMLPGEN m_xmlpgen = null;
    /**
     * Tag-name map built by populateXmlTagNames and passed to VOWSStatement; it is filled only for
     * direct-stream groups.
     */
    protected StringBuffer m_xmlTagNames = null;



    public VOXMLProcessor(XMLPGEN xmlpgen) {
        m_xmlpgen = xmlpgen;
        m_xmlTagNames = new StringBuffer();
    }

    /**
     * Runs only when the data source's direct_stream parameter is true, which must be present as a
     * Boolean for the cast and unboxing to succeed. Appends "name.parent.{", then
     * "source:name:type:decimals:mask," per column and "}", then recurses into child groups. The
     * source type drops its first four characters here, so each must be at least four characters
     * long.
     */
    public  void populateXmlTagNames(DataGroup dg) {

        if (((Boolean) dg.getDataSource().getParameter("direct_stream")).booleanValue()) {
            m_xmlTagNames.append(dg.getName() + ".parent." + "{");
            for (Iterator it = dg.getColumnElementList(); it.hasNext(); ) {
                DataElement de = (DataElement) it.next();
                m_xmlTagNames.append(de.getColumnSource() + ":" + de.getName() + ":"
                                     + de.getSrcDataType().substring(4) + ":"
                                     + de.getRoundDecimals() + ":" + de.getM_formatMask() +
                                     ",");
            }
            m_xmlTagNames.append("}");
            populateChildXmlTags(dg.getGroupList());
        }
    }

    /**
     * Appends each child group depth-first as "name.voName.{...}", where voName comes from
     * getSourceVOName on the data source name. Child entries keep the full source type and have an
     * extra empty field after the name ("source:name::type:decimals:mask,"), unlike root entries.
     */
    public void populateChildXmlTags(Iterator it) {
        while (it.hasNext()) {
            DataGroup dg = (DataGroup) it.next();
            m_xmlTagNames.append(dg.getName() + "." + getSourceVOName(dg.getDataSource().getName()) + "." +
                                                   "{");
            for (Iterator it2 = dg.getColumnElementList(); it2.hasNext(); ) {
                DataElement de = (DataElement) it2.next();
                m_xmlTagNames.append(de.getColumnSource() + ":" + de.getName() + ":" + ":"
                                     + de.getSrcDataType() + ":" + de.getRoundDecimals() +
                                     ":" + de.getM_formatMask() + ",");
            }
            m_xmlTagNames.append("}");
            populateChildXmlTags(dg.getGroupList());
        }
    }

    /**
     * Direct-stream groups skip row lists entirely. Otherwise each pass flushes the root's pending
     * strings, gives it a fresh list from XMLPGEN's string list, and runs processVOXML; passes
     * continue while processVOXML returns true, and a last flush writes what the final pass left.
     */
    public void process(DataGroup rootGroup) throws XDOException, SQLException {
        if (((Boolean) rootGroup.getDataSource().getParameter("direct_stream")).booleanValue()) {
            directStream(rootGroup);
            return;
        }

        boolean processedFlag = true;

        while (processedFlag) {
            m_xmlpgen.writeRowSetListToStream(rootGroup.m_rowSetList);
            // reset
            rootGroup.m_rowSetList = StringList.createStringList(m_xmlpgen.getM_sList());
            processedFlag = processVOXML(rootGroup, true);
        }
        m_xmlpgen.writeRowSetListToStream(rootGroup.m_rowSetList);


    }

    /**
     * Adds the group's opening tags and column elements for the current row, and does nothing when
     * the data source has counted no rows. The row-set start tag needs both flags, a parent not
     * named report, and mIncludeRowset on; summary columns are updated after the column elements
     * are added.
     */
    private void addToRowSetList(DataGroup dg, boolean addRowElm, boolean addRowSetElm) throws
            XDOException {
        // nothing is added when the data source returned no rows
        if (dg.getDataSource().m_rowCount > 0) {
            // put row and summary tag
            if (addRowSetElm && addRowElm &&
                !dg.getParent().getName().equals("report") &&
                m_xmlpgen.getDataModelProps().mIncludeRowset) {
                dg.m_rowSetList.add(dg.getStartRowSetTag());
            }
            if (addRowElm) {
                dg.m_rowSetList.add(dg.getStartTag());
            }

            dg.addColumnElementNodeList(dg.m_rowSetList);

            if (dg.m_summaryCount > 0) {
                dg.updateSummaryColumns();
            }//end if
        }
    }

    private void writeGroup(DataGroup dg, boolean addRowElm, boolean addRowSetElm) throws
            XDOException,
            SQLException {
        // Marks where this row's strings begin, so filterList can drop exactly them if groupFilter
        // rejects the row.
        int startIndex = dg.m_rowSetList.size();

        addToRowSetList(dg, addRowElm, addRowSetElm);

        for (Iterator it = dg.getGroupList(); it.hasNext(); ) {
            DataGroup child = (DataGroup) it.next();

            // Web service and voCursor children are fetched through processVOXML here; every other
            // child is written by XMLPGEN's writeData and writeGroup.
            if ((child.getDataSource().getDataSourceSubType() ==
                 DataSourceObject.Type.webService) ||
                (child.getDataSource().getDataSourceSubType() ==
                 DataSourceObject.Type.voCursor)) {
                if (child.getDataSource().getDataSourceSubType() ==
                    DataSourceObject.Type.webService) {
                    // An unparsed child is run once, which also prepares its statement; a parsed
                    // one has its executed flag reset and is re-run until a pass reads no row.
                    if (child.getDataSource().m_parsed == false) {
                        processVOXML(child, true);
                    } else {
                        if (child.getDataSource().getDataSetStatement() != null) {
                            System.out.println("Setting VOExecuted flag :false");
                            child.getDataSource().getDataSetStatement().setVOExecuted(false);
                            boolean readRows = false;
                            for (boolean processedFlag = true;
                                                processedFlag; ) {
                                processedFlag = processVOXML(child, true);
                                readRows |= processedFlag;
                            }
                            // The row-set end tag is added only when some pass read rows and row
                            // sets are included.
                            if (readRows && m_xmlpgen.getDataModelProps().mIncludeRowset)
                                child.m_rowSetList.add(child.getEndRowSetTag());
                        }
                    }
                    if (child.getDataSource().getRowCount() > 0 &&
                        m_xmlpgen.getDataModelProps().mIncludeRowset)
                        child.m_rowSetList.add(child.getEndRowSetTag());
                } else {
                    processVOXML(child, true);
                }
            }
            else {
                this.m_xmlpgen.writeData(child);
                this.m_xmlpgen.writeGroup(child);
            }
            // add pooled data to the this.
            dg.m_rowSetList.addAll(child.m_rowSetList);

            // reset pooled so that it is not pooled again in the next iteration.
            child.m_rowSetList =
                    StringList.createStringList(m_xmlpgen.getM_sList());
        } //end for

        // Summary expressions are evaluated before the summary elements are added, so the elements
        // carry the computed values.
        if (dg.m_summaryElementCount > 0) { //summary tag added
            if (dg.m_summaryExpressionCount > 0) {
                this.m_xmlpgen.setSummaryExpressionValue(dg);
            }
            dg.addSummaryElementNodeList(dg.m_rowSetList);
        }
        // write group tag

        if (this.m_xmlpgen.groupFilter(dg)) {
            // A row passing groupFilter is closed with its end tag; otherwise everything added
            // since startIndex is removed and its summary contributions are rolled back.
            dg.m_rowSetList.add(dg.getEndTag());
        } else {
            this.m_xmlpgen.filterList(dg.m_rowSetList, startIndex,
                                      dg.m_rowSetList.size());
            dg.rollBackSumColValues();
        }
        dg.updateOldValue();
        if (dg.isGroupFilter())
            dg.freezSumColValues();
    }

    /**
     * Runs one pass over rootGroup's data source and adds its rows to the group's list. The
     * statement is created and configured only while m_parsed is false, so later calls reuse it
     * with refreshed binds and parameters. Only the first row of a pass may open a row set, and
     * only when initRowList is true. Returns true when a row was read, except that voCursor
     * sources loop internally until a pass reads nothing and so return false; DataAccessException
     * is rethrown as XDOException.
     */
    public boolean processVOXML(DataGroup rootGroup, boolean initRowList) throws
            XDOException,
            SQLException {
        boolean processedFlag = false;

        DataSource ds = rootGroup.getDataSource();
        // Reset per pass and incremented before each writeGroup, so addToRowSetList sees a
        // positive count for every row read.
        ds.m_rowCount = 0;
        try {
            /*** Statement setting Begins ***/
            if (ds.m_parsed == false) {
                ds.setDataSetStatement(DataSetStatement.createDataSetStatement(ds));
                ds.m_parsed = true;
                ds.getDataSetStatement().setDataSetProperties(this.m_xmlpgen.getDataModelProps());
                ds.getDataSetStatement().getDSFilterCondition(ds);
                // parse bind variables
                m_xmlpgen.getDataHandler().extractBindVariables(ds, null);
                ds.getDataSetStatement().setSelectMode(1);
                if (ds.getDataSetStatement() instanceof VOWSStatement) {
                    ((VOWSStatement) ds.getDataSetStatement()).setXmlTagNames(m_xmlTagNames);
                }

            }
            /*** Statement setting Ends ***/

            // set bind values.
            m_xmlpgen.updateBindValues(ds.getBindVariableList());
            // set parameter values.
            m_xmlpgen.updateParameterValues(ds.getBindParameters());
            // execute

            RowSet rs = ds.getDataSetStatement().execute();

            // Metadata is read and stored only while the data source's metadata flag is true, and
            // only when a row set came back.
            if (ds.getMetaDataFlag() && rs != null) {

                MetaData md =
                    rs.getMetaData();
                //  populate meta-data list
                ds.getDataSetStatement().updateMetaData(ds, md);

                ds.setMetaDataFlag();
            }

            // The inner finally closes the row set even when writing a row throws.
            try {
            //move to first row
            if (rs != null && rs.next()) {
                //content should be refreshed
                m_xmlpgen.updateNonSqlFirstRow(ds, rs);

                //count row
                ds.m_rowCount += 1;

                // write element & structure
                this.writeGroup(rootGroup, true, initRowList);

                processedFlag = true;
            }

            // loop to read data for each row
            while (rs != null && rs.next()) {
                // read data from result set & store into target attribute.
                m_xmlpgen.updateNonSqlFirstRow(ds, rs);
                //count row
                ds.m_rowCount += 1;
                // write element & structure
                this.writeGroup(rootGroup, true, false);
                processedFlag = true;
            } //end while
            } finally {
                // close result set
                if (rs != null) {
                    rs.close();
                }
            }

            // A voCursor source re-runs itself with initRowList false, since the row tag is
            // already in place, until a pass reads no row; each iteration adds a row-set end tag
            // under the same conditions used for the start tag.
            if (rootGroup.getDataSource().getDataSourceSubType() ==
                DataSourceObject.Type.voCursor) {

                while (processedFlag) {
                    // row tag is already added hence setrowlistflag as false.
                    boolean setRowListFlag = false;
                    processedFlag = processVOXML(rootGroup, setRowListFlag);
                    if ((initRowList) &&
                        !rootGroup.getParent().getName().equals("report") &&
                        m_xmlpgen.getDataModelProps().mIncludeRowset)
                        rootGroup.m_rowSetList.add(rootGroup.getEndRowSetTag());
                } // while

            }

        } //  try block for adp data access
        catch (DataAccessException e) {
            processedFlag = false;
            throw new XDOException(e);
        } //end catch

        return processedFlag;
    }


    /**
     * Uses a new processor, so its tag-name map starts empty for dg.
     */
    public static void processNestedXMLDataSource(XMLPGEN xmlpgen,
                                                  DataGroup dg
                                                  ) throws XDOException,
                                                      SQLException {
        VOXMLProcessor voXmlProcessor = new VOXMLProcessor(xmlpgen);
        voXmlProcessor.process(dg);
    }

    /**
     * Returns the text between the last ".${cur." and the last "}", e.g. "A.${cur.B}" gives start
     * 1 + 7 = 8, end 9 and so "B"; the name must contain that marker followed later by a closing
     * brace.
     */
    private static String getSourceVOName(String s) {
        return s.substring(s.lastIndexOf(".${cur.") + ".${cur.".length(),s.lastIndexOf("}"));
    }

    /**
     * Builds the tag-name map, then prepares the statement once as processVOXML does, but also
     * hands a VOWSStatement XMLPGEN's output writer. Binds and parameters are refreshed before
     * execution. The result of execute is discarded, so no rows are read or counted here and any
     * output comes from the statement through the writer it was given.
     */
    public void directStream(DataGroup rootGroup) throws XDOException, SQLException {
         populateXmlTagNames(rootGroup);

         DataSource ds = rootGroup.getDataSource();
         ds.m_rowCount = 0;
         try {
             /*** Statement setting Begins ***/
             if (ds.m_parsed == false) {
                 ds.setDataSetStatement(DataSetStatement.createDataSetStatement(ds));
                 ds.m_parsed = true;
                 ds.getDataSetStatement().setDataSetProperties(this.m_xmlpgen.getDataModelProps());
                 ds.getDataSetStatement().getDSFilterCondition(ds);
                 // parse bind variables
                 m_xmlpgen.getDataHandler().extractBindVariables(ds, null);
                 ds.getDataSetStatement().setSelectMode(1);
                 if (ds.getDataSetStatement() instanceof VOWSStatement) {
                     ((VOWSStatement) ds.getDataSetStatement()).setXmlTagNames(m_xmlTagNames);
                     ((VOWSStatement) ds.getDataSetStatement()).setBufferedWriter(m_xmlpgen.m_outStream);

                 }

             }
             /*** Statement setting Ends ***/

             // set bind values.
             m_xmlpgen.updateBindValues(ds.getBindVariableList());
             // set parameter values.
             m_xmlpgen.updateParameterValues(ds.getBindParameters());
             // execute
             ds.getDataSetStatement().execute();

         }
         catch (DataAccessException e) {
             // Data access failures are rethrown as XDOException, as in processVOXML.
             throw new XDOException(e);
         }

     }





}
