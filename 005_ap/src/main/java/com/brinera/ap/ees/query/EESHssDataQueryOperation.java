/*
 * Builds report-script text for a data query from up to four edge operations (slot 0 row, 1
 * column, 2 and 3 page), a select list, sort entries and an optional group-by, all delivered
 * through addXMLChild. Each generator first requires non-empty row and column edges and runs the
 * edges' one-time preprocessing. It then appends a fixed option header, any select and ORDERBY
 * clauses, and the COLUMN, ROW and PAGE sections, and ends each run with the run terminator. The
 * edge operations write their own member lists into the shared StringBuffer, and
 * generateReportScriptMRun can emit one run per row segment. Suppression, alias, duplicate and
 * sort flags are kept here for other operations to read, and close releases the edges.
 */
package com.brinera.ap.ees.query;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ees.EESHssCube;
import com.brinera.ap.ees.EESHssSession;
import com.brinera.ap.ees.util.EESHssCollection;

/*
 * A data query operation. We remember the edges and the query options so that we can generate a report script
 * when needed.
 */
public final class EESHssDataQueryOperation extends EESHssRootOperation
{
    /**
     * Grid-form option header, chosen when the select names a property other than Value and no
     * alias table is set; unlike the report forms it ends with <quote.
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_GRID = "{BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n{ROWREPEAT}\n" +
            "{DECIMAL VARIABLE}\n <SYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n<quote\n";
    /**
     * Report-form header: the grid options plus {SUPFEED}, {SUPCOMMAS} and {SUPBRACKETS}, without
     * <quote. It is used for value-only selects, alias-table queries, and the column-segment and
     * page-member scripts.
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_REPORT = "{SUPFEED} {BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n{ROWREPEAT}\n" +
            "{DECIMAL VARIABLE}\n{SUPCOMMAS}\n{SUPBRACKETS}\n <SYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n";

    /**
     * Grid header with <ASYM in place of <SYM. It is chosen when the column edge has more than one
     * segment; generateReportScript also requires a column dimension count other than one.
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_GRID_ASYM = "{BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n" +
            "{ROWREPEAT}\n{DECIMAL VARIABLE}\n <ASYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n<quote\n";
    /**
     * Asymmetric counterpart of the report header, picked under the same column-segment rule.
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM = "{SUPFEED} {BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n" +
            "{ROWREPEAT}\n{DECIMAL VARIABLE}\n{SUPCOMMAS}\n{SUPBRACKETS}\n <ASYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n";
    
    /**
     * Report header extended with {ENCODECELLPROP}, {outformattedvalues} and {OUTCELLVALUE}. It
     * replaces the plain report header when the cube reports member types enabled (isSmartList).
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_REPORT_SMARTLIST = "{SUPFEED} {BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n{ROWREPEAT}\n" +
            "{DECIMAL VARIABLE}\n{SUPCOMMAS}\n{SUPBRACKETS}\n <SYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n{ENCODECELLPROP}\n" +
            "{outformattedvalues}\n{OUTCELLVALUE}\n";
    /**
     * Asymmetric form of the SmartList report header, chosen under the same column-segment rule as
     * the other <ASYM headers.
     */
    public static final String ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM_SMARTLIST = "{SUPFEED} {BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n" +
            "{ROWREPEAT}\n{DECIMAL VARIABLE}\n{SUPCOMMAS}\n{SUPBRACKETS}\n <ASYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n{ENCODECELLPROP}\n" +
            "{outformattedvalues}\n{OUTCELLVALUE}\n";
    
    /**
     * Ends one run of the script; the generators append it after every run, so a multi-run script
     * holds one per row segment.
     */
    private static final String ESS_REQUIRED_RUN = "\n!\n";

    /**
     * PAGE_HEADING_START embeds these same characters, so the two constants must change together.
     */
    public static final String PAGE_HEADING_TEXT="~~~~aDmeeS!0~~~~";

    /**
     * Opens a heading command whose text begins with PAGE_HEADING_TEXT. generateReportScriptMRun
     * appends a row segment index and then PAGE_HEADING_END, so for index 2 the quoted heading is
     * that text followed by 2.
     */
    public static final String PAGE_HEADING_START = "\n{STARTHEADING TEXT 0 \"~~~~aDmeeS!0~~~~";

    /**
     * Closes the quoted heading text and the brace opened by PAGE_HEADING_START.
     */
    public static final String PAGE_HEADING_END = "\"}\n";

    public static final String NEW_CMD_SEGMENT	="ADMDAHABAH******************ADMDAHABAH" ;
    // Script tags for the edges.
    private static final String EES_EDGE_ROW = "\n<ROW(";
    /**
     * Each edge tag opens a parenthesised dimension list; callers close it with ')' and a newline
     * before the members follow.
     */
    private static final String EES_EDGE_COLUMN = "\n<COLUMN(";
    private static final String EES_EDGE_PAGE = "\n<PAGE(";

    // Edge operations.
    private EESHssEdgeOperation[] m_arEdges;

    // GroupBy information.
    private EESHssGroupBy m_rGroupBy;

    // Cube key we need at the root.
    private String m_rstCubeKey;

    // AliasTablename.
    private String m_rstAliasTable;

    // Session we are running on.
    private EESHssSession m_rSession;

    /**
     * Guards preprocessReportScript so the edges are preprocessed once per query. It is cleared
     * after the first complete pass and never set back in this class.
     */
    private boolean m_bNeedPreprocessReportScript = true;

    // Suppression options.
    private boolean m_bIsSuppressMissing = false;

    private boolean m_bIsSuppressZero = false;

    private boolean m_bIsSuppressEmpty = false;

    // turn about whether the data in the report is sorted by member
    private boolean m_bMemberSorted = false;

    // turn about whether the data query needs select attribute
    private boolean m_bGenerateSelect = true;

    // turn about whether the data query needs order by
    private boolean m_bDataSorted = false;
    
    //turn about whether using alias and name in report.
    private boolean m_bAliasAndName = false;
    
    /**
     * Starts true and is cleared permanently by the first non-null setAliasTable call; member
     * queries read it through isSelectNameOnlyInMemberQuery.
     */
    private boolean m_bSelectNameOnlyInMemberQuery = true;

    //if true, the row segments are produced in one report with multiple runs.
    private boolean m_bUseMBangInOneReport = false;

    // Store current member query operation under the data report.
    // Reset when the report script is preprocessed.
    private EESHssMemberQueryOperation m_rCurrentMemberQueryOperation = null;

    // Store wether the row members on each page are the same.
    private boolean m_bSameRowMemberOnEachPage = true;
    
    /**
     * Starts with four empty edge slots, no group-by and no alias table. The cube key may be null,
     * in which case getCubeName falls back to the select info's object name.
     */
    protected EESHssDataQueryOperation(String rstCubeKey, EESHssSession rSession)
    {
        // Assume no edges.
        this.m_arEdges = new EESHssEdgeOperation[4];

        // Slot order is 0 row, 1 column, 2 and 3 page, matching the error labels and edge tags the
        // generators use.
        for (int i = 0; i < 4; i++) {
            this.m_arEdges[i] = null;
        }

        // No GroupBy until we see a <GROUPBY tag.
        m_rGroupBy = null;

        // Remember the session and the key.
        this.m_rSession = rSession;
        m_rstCubeKey = rstCubeKey;
        m_rstAliasTable = null;
    }

    EESHssSession getSession()
    {
        return m_rSession;
    }

    // Add the given edge, keeping a reference to the previous edge of that type.
    protected void addEdge(int iEdgeType, EESHssEdgeOperation rEdge)
    {
        // The edge previously in this slot, possibly null, is handed to the new edge through
        // addReference before it is replaced. The new edge then gets this query as its parent.
        // iEdgeType must be 0 to 3.
        rEdge.addReference(this.m_arEdges[iEdgeType]);

        this.m_arEdges[iEdgeType] = rEdge;
        rEdge.setParent(this);
    }

    // Add the given GroupBy, do not check for duplicates.
    public void addGroupBy(EESHssGroupBy rGroupBy)
    {
        // A later group-by replaces an earlier one; generateSortReportScript uses only the last.
        m_rGroupBy = rGroupBy;
    }

    // As <MemberQuery is parsed, set <currentMemberQuery> to be the important operation.
    public void setCurrentMemberQueryOperation(EESHssMemberQueryOperation rCurrentMemberQueryOperation)
    {
        // preprocessReportScript clears this at its start and end, so it holds a value only
        // between parsing a member query and the next preprocessing call.
        m_rCurrentMemberQueryOperation = rCurrentMemberQueryOperation;
    }

    // Get current MemberQuery operation.
    public EESHssMemberQueryOperation getCurrentMemberQueryOperation()
    {
        return m_rCurrentMemberQueryOperation;
    }

    protected int getOperationType()
    {
        return 1;
    }

    // Return if we need to generate <SELECT(Value).
    protected boolean isGenerateSelect()
    {
        return m_bGenerateSelect;
    }

    /*
     * Return the cube we operate on for error messages. Currently is given in the operation.
     */
    protected String getCubeName()
    {
        // Give it first.
        if(m_rstCubeKey != null) {
            // The explicit cube key takes precedence; without one this relies on getSelectInfo()
            // returning a select info.
            return m_rstCubeKey;
        }

        return getSelectInfo().getObjectName();
    }

    protected EESHssCube getCube() throws APException
    {
        // Looks the cube up by name among the session application's associated objects of kind
        // "Cube"; the cast expects an EESHssCube back.
        return (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube",getCubeName());
    }

    public int getSegmentCount(int iEdgeType)
    {
        // No edge is easy...
        if (this.m_arEdges[iEdgeType] == null) {
            // A missing edge counts as zero segments; an edge that exists but is empty is still
            // asked for its own count.
            return 0;
        }

        return this.m_arEdges[iEdgeType].getSegmentCount();
    }


    /*
     * Preprocess the set up edges before generating a report script. This is done only once; later calls do
     * nothing.
     */
    public boolean preprocessReportScript() throws APException
    {
        // The current member query is dropped on every call, even when preprocessing has already
        // been done.
        this.m_rCurrentMemberQueryOperation = null;
        if (!this.m_bNeedPreprocessReportScript) {
            return false;
        }

        // Base-class preprocessing runs before the edges, and null or empty edges are skipped.
        super.preprocessReportScript();
        for (int i = 0; i < this.m_arEdges.length; i++) {
            if (this.m_arEdges[i] != null && !this.m_arEdges[i].isEmpty()) {
                this.m_arEdges[i].preprocessReportScript();
            }
        }

        this.m_rCurrentMemberQueryOperation = null;
        // Cleared only after every edge succeeds. If an edge throws, the flag stays true and the
        // next call repeats the whole pass.
        this.m_bNeedPreprocessReportScript = false;

        return false;
    }

    // Return the number of dimensions on the given edge.
    public int getLayers(int iEdgeType)
    {
        // Missing or empty edges report 0 layers; otherwise the result is the edge's dimension
        // count.
        if (this.m_arEdges[iEdgeType] != null &&
                !this.m_arEdges[iEdgeType].isEmpty()) {
            return this.m_arEdges[iEdgeType].getDimensions().size();
        } else {
            return 0;
        }
    }

    /*
     * Return the number of layers for each of the four edges.
     */
    public int[] getLayers()
    {
        // We return four of them.
        int[] aiLayers = new int[4];

        // For each axis, call a simpler method.
        for (int i = 0; i < 4; i++) {
            // Results follow slot order; for example, two row dimensions, one column dimension and
            // no page edges give {2,1,0,0}.
            aiLayers[i] = this.getLayers(i);
        }

        return aiLayers;
    }

    /*
     * Generate a report script for the given column segment, putting the dimensions of all other edges on the row.
     * The number of row dimensions is counted in aiLayersOnRow[0].
     */
    public void generateReportScriptForColumnSegment(int iColumnSegment, StringBuffer rBuffer, int[] aiLayersOnRow) throws APException
    {
        // Column is checked before row, so a query missing both reports the COLUMN error.
        if (this.m_arEdges[1] == null || this.m_arEdges[1].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "COLUMN");
        }
        if (this.m_arEdges[0] == null || this.m_arEdges[0].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "ROW");
        }

        // Zeroed here because simplifiedScriptExclude only adds to this counter.
        aiLayersOnRow[0] = 0;
        // Sets the flag read through isGenerateSelect to false before preprocessing and edge
        // output; generateReportScript sets it to true.
        m_bGenerateSelect = false;

        preprocessReportScript();
        rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT);
        
        //append <column all
        rBuffer.append(EES_EDGE_COLUMN);
        rBuffer.append(this.m_arEdges[1].getDimensionsString());
        rBuffer.append(")\n");
        // Only the requested column segment is written. The ROW list that follows holds bare
        // dimension names, plus one leaf member for each dimension that passes the category check.
        this.m_arEdges[1].generateReportScript(iColumnSegment, rBuffer);
        
        rBuffer.append(EES_EDGE_ROW);
        // Every dimension from the row and page edges lands on the row; slot 1, the column, is
        // skipped.
        simplifiedScriptExclude(1, aiLayersOnRow, rBuffer);
        rBuffer.append(ESS_REQUIRED_RUN);
    }

    /**
     * Writes the quoted dimension names of one edge, comma-separated, then closes the list. Next
     * it writes, one per line, the first level-0 member of each dimension that passes the category
     * check. For "Market","Product" where only Product passes and its first leaf is "Cola", the
     * output is "Market","Product") followed by "Cola" on its own line, and aiLayers[0] grows by
     * 2. A missing or empty edge yields only the closing parenthesis.
     */
    private void simplifiedScriptSelf(int iEdge, int[] aiLayers, StringBuffer rBuffer) throws APException
    {
        boolean bHasMemberBefore = false;
        EESHssCollection rvMemberNames = new EESHssCollection();
        if (this.m_arEdges[iEdge] != null && !this.m_arEdges[iEdge].isEmpty()) {
            EESHssCollection rvDimsOnEdge = this.m_arEdges[iEdge].getDimensions();
            int iDimCount = rvDimsOnEdge.size();
            for (int idim = 0; idim < iDimCount; idim++) {

                String rstName = (String) rvDimsOnEdge.elementAt(idim);
                // An EssException while reading the category is swallowed, so the dimension is
                // still listed but gets no member line. APException from getFirstLeafMember is not
                // caught here.
                try {
                    if (isAttributeOrCalcDim(rstName)) {
                        rvMemberNames.addElement(getFirstLeafMember(rstName));
                    }
                } catch (EssException e) {
                    //Do Nothing, the dimension category could not be read
                }

                if (bHasMemberBefore) {
                    rBuffer.append(",");
                }
                // Adds to the caller's counter rather than setting it, so the count starts from
                // whatever aiLayers[0] held on entry.
                aiLayers[0]++;
                //append the quoted dimension name
                rBuffer.append('"');
                rBuffer.append(rstName);
                rBuffer.append('"');
                bHasMemberBefore = true;
            }


        }
        // The list is closed even when no dimension was written.
        rBuffer.append(")\n ");
        for(int i = 0; i < rvMemberNames.size(); i ++){
            //append the members on the attribute's dimensions.
            String rstName = (String) rvMemberNames.elementAt(i);
            rBuffer.append('"');
            rBuffer.append(rstName);
            rBuffer.append("\"\n");
        }
    }

    /**
     * Works like simplifiedScriptSelf but walks every slot except iEdge in order, joining names
     * from several edges into one comma-separated list. With row dimensions "A","B", the column
     * excluded and page dimension "C", it writes "A","B","C") and raises aiLayers[0] by 3. Any
     * qualifying leaf members follow in the same order.
     */
    private void simplifiedScriptExclude(int iEdge, int[] aiLayers, StringBuffer rBuffer) throws APException
    {
        boolean bHasMemberBefore = false;
        EESHssCollection rvMemberNames = new EESHssCollection();
        for (int i = 0; i < 4; i++) {
            if(i == iEdge){
                continue;
            }
            if (this.m_arEdges[i] != null && !this.m_arEdges[i].isEmpty()) {
                EESHssCollection rvDimsOnEdge = this.m_arEdges[i].getDimensions();
                int iDimCount = rvDimsOnEdge.size();
                for (int idim = 0; idim < iDimCount; idim++) {

                    String rstName = (String) rvDimsOnEdge.elementAt(idim);
                    try {
                        if (isAttributeOrCalcDim(rstName)) {
                            rvMemberNames.addElement(getFirstLeafMember(rstName));
                        }
                    } catch (EssException e) {
                    //Do Nothing, the dimension category could not be read
                    }

                    if (bHasMemberBefore) {
                        rBuffer.append(",");
                    }
                    aiLayers[0]++;
                    //append the quoted dimension name
                    rBuffer.append('"');
                    rBuffer.append(rstName);
                    rBuffer.append('"');
                    bHasMemberBefore = true;
                }
            }
        }
        rBuffer.append(")\n ");
        for(int i = 0; i < rvMemberNames.size(); i ++){
            //append the members on the attribute's dimensions.
             String rstName = (String) rvMemberNames.elementAt(i);
            rBuffer.append('"');
            rBuffer.append(rstName);
            rBuffer.append("\"\n");
        }        
    }

    /*
     * Set multiple members on the given edge in a single operation.
     */
    public void setEdgeMembers(int iEdgeType, String[][][] aaarstMembers) throws APException
    {
        // Does nothing when no edge of that type exists; otherwise the array goes to the edge
        // unchanged.
        if (this.m_arEdges[iEdgeType] != null) {
            this.m_arEdges[iEdgeType].setEdgeMembers(aaarstMembers);
        }
    }

    private boolean isAttributeOrCalcDim(String rstDIMName) throws EssException, APException
    {
        // Reads the category of the dimension's root member from the cube and returns true only
        // for codes 6 and 7. Lookup errors propagate; the two simplified writers ignore
        // EssException.
        int iEssDimCat = getCube().getEssDimRootMember(rstDIMName).getDimensionCategory().intValue();
        // Return if it is attribute or calc dim.
        return iEssDimCat == 6 || iEssDimCat == 7;

    }
    
    /**
     * Returns true when a PAGE section was written. It returns false when neither page edge has
     * content, and in that case the script still ends with a run terminator.
     */
    public boolean generateReportScriptToGetPageMembers(StringBuffer rBuffer, int[] aiRowLayers, int[] aiColumnLayers) throws APException
    {
        if (this.m_arEdges[1] == null || this.m_arEdges[1].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "COLUMN");
        }
        if (this.m_arEdges[0] == null || this.m_arEdges[0].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "ROW");
        }
        
        // Unlike the column-segment script, this method does not zero the layer arrays, so
        // counting continues from the values the caller passes in.
        m_bGenerateSelect = false; // Do not generate select

        preprocessReportScript();
        rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT);
        
        rBuffer.append(EES_EDGE_COLUMN);
        simplifiedScriptSelf(1, aiColumnLayers, rBuffer);
        
        rBuffer.append(EES_EDGE_ROW);
        simplifiedScriptSelf(0, aiRowLayers, rBuffer);
        
        if (this.m_arEdges[2] != null && !this.m_arEdges[2].isEmpty()) {
            rBuffer.append("\n{TABDELIMIT}\n");    
            rBuffer.append("\n{SUPCOMMAS}\n");
            
            // Both page edges share one PAGE list with edge 2's dimensions first, but edge 3's
            // members are written before edge 2's. Both use segment 0.
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[2].getDimensionsString());
            if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
                rBuffer.append(',');
                rBuffer.append(this.m_arEdges[3].getDimensionsString());
            }
            rBuffer.append(")\n");
            if (this.m_arEdges[3] != null &&!this.m_arEdges[3].isEmpty()) {
                this.m_arEdges[3].generateReportScript(0, rBuffer);
            }
            this.m_arEdges[2].generateReportScript(0, rBuffer);
               
        } else if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
            rBuffer.append("\n{TABDELIMIT}\n");
            rBuffer.append("\n{SUPCOMMAS}\n");
            
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[3].getDimensionsString());
            rBuffer.append(")\n");
            this.m_arEdges[3].generateReportScript(0, rBuffer);
        } else {
            // With no page edge the script is terminated here, and false tells the caller there is
            // no page section.
            rBuffer.append(ESS_REQUIRED_RUN);
            return false;
        }
        
        rBuffer.append(ESS_REQUIRED_RUN);
        return true;               
    }
    
    public boolean hasPage(){
        // True when either page slot holds a non-empty edge, matching the branches of the
        // page-section writers.
        if (this.m_arEdges[2] != null && !this.m_arEdges[2].isEmpty()) {
           return true;
        } 
        if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
            return true;
        }
        return false;        
    }

    /*
     * Generate the report script for the given row segment and page member.
     */
    public void generateReportScript(int iRowSegment, int iPageMember, StringBuffer rBuffer) throws APException
    {

        // Writes one run for a single row segment. The run contains the header, base-class output,
        // ORDERBY, column segment 0, the chosen row segment, and the page edges written with
        // iPageMember.
        if (this.m_arEdges[1] == null || this.m_arEdges[1].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "COLUMN");
        }
        if (this.m_arEdges[0] == null || this.m_arEdges[0].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "ROW");
        }
        // Marks this script as one that generates the select clause; the edges can see this
        // through isGenerateSelect.
        m_bGenerateSelect = true;
        // After preprocessing the header is chosen. The grid form is used when the select names a
        // property other than Value and no alias table is set, and the report form otherwise.
        // SmartList variants apply when the cube has member types enabled, and <ASYM variants when
        // the column has more than one segment and a dimension count other than 1. For example,
        // two column segments over one dimension keep <SYM.
        preprocessReportScript();
        //for normal grid or asym grid
        if( !this.isSelectValueOnly() && getAliasTable() == null) {
            //normal grid;
            if (m_arEdges[1].getSegmentCount() > 1 && m_arEdges[1].getDimensions().size() != 1) {
                rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_GRID_ASYM);
            } else {
                rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_GRID);
            }
        } else {
            if (m_arEdges[1].getSegmentCount() > 1 && m_arEdges[1].getDimensions().size() != 1) {
                if( isSmartList()) {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM_SMARTLIST);
                } else {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM);
                }
            } else {
                if( isSmartList()) {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_SMARTLIST);
                } else {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT);
                }                
            }
        }
        // Base-class output goes after the header and before ORDERBY and the edge sections.
        super.generateReportScript(rBuffer);
        generateSortReportScript(rBuffer);

        rBuffer.append(EES_EDGE_COLUMN);
        rBuffer.append(this.m_arEdges[1].getDimensionsString());
        rBuffer.append(")\n");
        // The column edge always uses segment 0; only the row segment varies between calls.
        this.m_arEdges[1].generateReportScript(0, rBuffer);

        rBuffer.append(EES_EDGE_ROW);
        rBuffer.append(this.m_arEdges[0].getDimensionsString());
        rBuffer.append(")\n");
        this.m_arEdges[0].generateReportScript(iRowSegment, rBuffer);

        if (this.m_arEdges[2] != null && !this.m_arEdges[2].isEmpty()) {
            // The page section repeats {TABDELIMIT} and, for value-only selects only, adds
            // {SUPCOMMAS}.
            rBuffer.append("\n{TABDELIMIT}\n");
            if( isSelectValueOnly() ) {
                rBuffer.append("\n{SUPCOMMAS}\n");
            }
            
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[2].getDimensionsString());
            if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
                rBuffer.append(',');
                rBuffer.append(this.m_arEdges[3].getDimensionsString());
            }
            rBuffer.append(")\n");
            if (this.m_arEdges[3] != null &&!this.m_arEdges[3].isEmpty()) {
                this.m_arEdges[3].generateReportScript(0, iPageMember, rBuffer);
            }
            this.m_arEdges[2].generateReportScript(0, iPageMember, rBuffer);
               
        } else if (this.m_arEdges[3] != null &&
            !this.m_arEdges[3].isEmpty()) {
            rBuffer.append("\n{TABDELIMIT}\n");
            if( isSelectValueOnly() ) {
                rBuffer.append("\n{SUPCOMMAS}\n");
            }
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[3].getDimensionsString());
            rBuffer.append(")\n");
            this.m_arEdges[3].generateReportScript(0, iPageMember, rBuffer);
        }

        // A single run terminator, since this script carries only one row segment.
        rBuffer.append(ESS_REQUIRED_RUN);
    }

    // Generate a report script covering all row segments, with one run per segment.
    public void generateReportScriptMRun(int iPageMember, StringBuffer rBuffer) throws APException
    {
        // Writes all row segments into one script. The first run carries row segment 0 along with
        // the column, sort and page sections. Each further segment gets only its own ROW section
        // and run terminator.
        if (this.m_arEdges[1] == null || this.m_arEdges[1].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "COLUMN");
        }
        if (this.m_arEdges[0] == null || this.m_arEdges[0].isEmpty()) {
            throw this.m_rSession.createEESHssException("5000", null, "ROW");
        }
        m_bGenerateSelect = true;
        // Header choice matches generateReportScript, except that the grid branch picks <ASYM on
        // column segment count alone, without the dimension-count test.
        preprocessReportScript();
        //for normal grid or asym grid
        if( !this.isSelectValueOnly() && getAliasTable() == null) {
            //normal grid;
            if (m_arEdges[1].getSegmentCount() > 1) {
                rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_GRID_ASYM);
            } else {
                rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_GRID);
            }
        } else {
            if (m_arEdges[1].getSegmentCount() > 1 && m_arEdges[1].getDimensions().size() != 1) {
                if( isSmartList()) {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM_SMARTLIST);
                } else {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_ASYM);
                }
            } else {
                if( isSmartList()) {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT_SMARTLIST);
                }else {
                    rBuffer.append(ESS_REQUIRED_REPORT_OPTIONS_REPORT);
                }                
            }
        }
        
        // Session support for the newer commands decides how segments are separated: a <Segment
        // line plus <reset lines when supported, numbered heading commands when not.
        boolean bIsNewCmd = m_rSession.isNewCmdSupported(); 
        
        if( bIsNewCmd ) {
            if( m_arEdges[0].getSegmentCount() > 1 ){
                // Emitted only for more than one row segment, and ahead of the select and sort
                // output.
                rBuffer.append ( "<Segment\n");
            }            
        }   
        
        super.generateReportScript(rBuffer);
        generateSortReportScript(rBuffer);

        rBuffer.append(EES_EDGE_COLUMN);
        rBuffer.append(this.m_arEdges[1].getDimensionsString());
        rBuffer.append(")\n");
        this.m_arEdges[1].generateReportScript(0, rBuffer);

        rBuffer.append(EES_EDGE_ROW);
        rBuffer.append(this.m_arEdges[0].getDimensionsString());
        rBuffer.append(")\n");
        
        if( m_arEdges[0].getSegmentCount() > 1 && !bIsNewCmd ){
                    // Without the newer commands, run 0 is tagged with heading index 0 and later
                    // runs use their own index.
                    rBuffer.append( PAGE_HEADING_START);
                    rBuffer.append( '0');
                    rBuffer.append( PAGE_HEADING_END);          
        }

        // The first run always carries row segment 0, and only this run passes iPageMember to the
        // page edges.
        this.m_arEdges[0].generateReportScript(0, rBuffer);

        if (this.m_arEdges[2] != null && !this.m_arEdges[2].isEmpty()) {
            rBuffer.append("\n{TABDELIMIT}\n");
            if( isSelectValueOnly() ) {
                rBuffer.append("\n{SUPCOMMAS}\n");
            }
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[2].getDimensionsString());
            if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
                rBuffer.append(',');
                rBuffer.append(this.m_arEdges[3].getDimensionsString());
            }
            rBuffer.append(")\n");
            if (this.m_arEdges[3] != null &&!this.m_arEdges[3].isEmpty()) {
                this.m_arEdges[3].generateReportScript(0, iPageMember, rBuffer);
            }
            this.m_arEdges[2].generateReportScript(0, iPageMember, rBuffer);
               
        } else if (this.m_arEdges[3] != null && !this.m_arEdges[3].isEmpty()) {
            rBuffer.append("\n{TABDELIMIT}\n");
            if( isSelectValueOnly() ) {
                rBuffer.append("\n{SUPCOMMAS}\n");
            }
            rBuffer.append(EES_EDGE_PAGE);
            rBuffer.append(this.m_arEdges[3].getDimensionsString());
            rBuffer.append(")\n");
            this.m_arEdges[3].generateReportScript(0, iPageMember, rBuffer);
        }

        rBuffer.append(ESS_REQUIRED_RUN);
        // Each extra row segment becomes its own run. Three segments without the newer commands
        // give runs tagged 0, 1 and 2. With the newer commands and m_bUseMBangInOneReport false,
        // segments 1 and 2 are each preceded by one <reset line per row dimension.
        if (m_arEdges[0].getSegmentCount() > 1) {
            EESHssCollection rCV = m_arEdges[0].getDimensions();
            for (int i = 1; i < m_arEdges[0].getSegmentCount(); i++) {
                
                if( bIsNewCmd && !m_bUseMBangInOneReport ) {
                    for( int idim = 0; idim < rCV.size(); idim++ ) {
                        rBuffer.append("<reset \"");
                        rBuffer.append(rCV.elementAt(idim));
                        rBuffer.append("\"\n");
                    }                    
                }     
                
                rBuffer.append(EES_EDGE_ROW);
                rBuffer.append(this.m_arEdges[0].getDimensionsString());
                rBuffer.append(")\n");
                // The heading text carries segment index i, continuing the numbering started at 0
                // in the first run.
                if( !bIsNewCmd ) {
                    rBuffer.append( PAGE_HEADING_START);
                    rBuffer.append(i);
                    rBuffer.append( PAGE_HEADING_END);
                }
                this.m_arEdges[0].generateReportScript(i, rBuffer);
                rBuffer.append(ESS_REQUIRED_RUN);
            }
        }
    }

    /**
     * Returns the slot as it is: null when no edge of that type was added, or after close.
     */
    public EESHssEdgeOperation getEdge(int iEdgeType)
    {
        return m_arEdges[iEdgeType];
    }

    private void generateSortReportScript(StringBuffer rBuffer)
    {
        // If no sort, then don't do anything.
        if (m_rvSortInfo == null) {
            return;
        }
        // If sort set, set sort script.
        rBuffer.append("<ORDERBY(");

        if(m_rGroupBy != null && m_rGroupBy.getGroupBy() != null && m_rGroupBy.getGroupBy().length()>0) {
            rBuffer.append("\"");
            rBuffer.append(m_rGroupBy.getGroupBy());
            rBuffer.append("\",");
        }else{
            rBuffer.append("\"");
            // Relies on the row edge being present, which every generator checks before calling
            // this method.
            rBuffer.append(m_arEdges[0].getDimensions().firstElement());
            rBuffer.append("\",");
        }

        for (int i = 0; i < m_rvSortInfo.size(); i++) {
            // The cast requires every inherited sort entry to be an EESHssDataSortInfo.
            EESHssDataSortInfo rInfo = (EESHssDataSortInfo) m_rvSortInfo.elementAt(i);
            if (i!=0)
                rBuffer.append(",");

            rBuffer.append( "@DATACOL(");
            
            rBuffer.append(rInfo.getTuple());
            rBuffer.append( ")");
            
            if (rInfo.isAscending()) {
                rBuffer.append(" ASC");
            } else{
                rBuffer.append(" DESC");
            }                
        }
        rBuffer.append(")\n");    
    }

    public boolean isSameRowMembersOnPages(){
        // Any sort entry makes this false, regardless of the flag.
        return m_bSameRowMemberOnEachPage && m_rvSortInfo == null;
    }

    public void setNotSameRowMembersOnPages(){
        // One-way: nothing in this class sets the flag back to true.
        this.m_bSameRowMemberOnEachPage = false;
    }

    boolean isMemberSorted() {
        return m_bMemberSorted;
    }

    /**
     * Decides whether row segments share one report, which requires more than one row segment and
     * neither sort entries nor data sorting. With sub-operations, any one answering false clears
     * the flag; if all agree, the current value (for example from setNeedMRun) is returned
     * unchanged. Without sub-operations the row edge decides.
     */
    protected boolean preprocessUseMBang()
    {               
        if(m_arEdges[0].getSegmentCount() > 1 && m_rvSortInfo == null  && !m_bDataSorted) {
            if (m_rvSubOperations != null) {
                int iSubOperationsSize = m_rvSubOperations.size();
                for (int i=0; i < iSubOperationsSize; i++) {
                    EESHssQueryOperation rOperation=(EESHssQueryOperation)m_rvSubOperations.elementAt(i);
                    if( !rOperation.preprocessUseMBang()){
                        m_bUseMBangInOneReport = false;
                        return m_bUseMBangInOneReport;
                    }
                }
                return m_bUseMBangInOneReport;
            }
            m_bUseMBangInOneReport = m_arEdges[0].preprocessUseMBang();
        } else
            m_bUseMBangInOneReport = false;
        return m_bUseMBangInOneReport;
    }

    // Return whether the row segments are produced in one report with multiple runs.
    public boolean useMBangInOneReport() throws APException
    {
        // Preprocessing runs at most once, but the decision is recomputed on every call.
        preprocessReportScript();
        preprocessUseMBang();
        return m_bUseMBangInOneReport;
    }

    void setMemberSorted(boolean bMemberSort) {
        m_bMemberSorted=bMemberSort;
    }

    void setDataSorted(boolean bDataSort) {
        m_bDataSorted=bDataSort;
    }    
    
    public boolean isSelectValueOnly() {
   
        // Value-only means no select info, or a select whose property names all equal Value
        // ignoring case; a select with zero properties also counts.
        if( m_rSelectInfo == null ) {
            return true;
        }
        for( int i = 0; i < m_rSelectInfo.getPropertyNameCount(); i++ ) {
            String rstPropertyName = m_rSelectInfo.getPropertyName(i);
            if( !rstPropertyName.equalsIgnoreCase("Value") ) {
                return false;
            }
        }
        return true;          
    }

    public void setIsSuppressMissing(boolean b) {
        m_bIsSuppressMissing = b;
    }
    public boolean isSuppressMissing() {
        return m_bIsSuppressMissing;
    }
    
    public void setIsSuppressEmpty(boolean b) {
        m_bIsSuppressEmpty = b;
    }
    public boolean isSuppressEmpty() {
        return m_bIsSuppressEmpty;
    } 
    
    public void setIsSuppressZero(boolean b) {
        m_bIsSuppressZero = b;
    }
    public boolean isSuppressZero() {
        return m_bIsSuppressZero;
    } 
        
    public String getAliasTable() {
        return m_rstAliasTable;
    }
    
    public void setAliasTable(String rstAliasTable){
        // A null name is ignored and leaves both the table and the name-only flag unchanged.
        if (rstAliasTable != null ) {
            m_bSelectNameOnlyInMemberQuery = false;
            m_rstAliasTable = rstAliasTable;
        }
    }
    
    public boolean isSelectNameOnlyInMemberQuery()
    {
        return m_bSelectNameOnlyInMemberQuery;
    }
    public void setAliasAndName() {  
        m_bAliasAndName = true;
    }   

    public boolean isSmartList() throws APException {
       
        // Queries the cube on each call; the header choice calls this once per script when the
        // report form is used.
        return getCube().isMemberTypeEnabled();
    }
    
    public boolean isAliasAndName() {
        // Clients with a major version below 4 never get alias-and-name output, even after
        // setAliasAndName.
        if( m_rSession.getClientMajorVer() < 4 ) {
            return false;
        }
        return m_bAliasAndName;
    }    
        
    public void setNeedMRun() {
        // Forces the flag to true, though a later preprocessUseMBang may still clear it.
        this.m_bUseMBangInOneReport = true;
    }

    public String getAliasTableNameOfMemberQuery(int iEdge, int iSegment, int iLayer) {
        // Delegates to the edge in slot iEdge, which must exist.
        return m_arEdges[ iEdge].getAliasTableNameOfMemberQuery(iSegment, iLayer );
    }

    public void addXMLChild(IEESHssXMLObject rObject)
    {
        // Dispatches by XML type: 1 is sort info, 2 select info, 5 an edge stored in its own
        // edge-type slot, and 4 a group-by. Any other type is cast to a query operation and added
        // as a sub-operation.
        if (rObject.getXMLType() == 1) {
            addSortInfo((EESHssSortInfo) rObject);
        }else if (rObject.getXMLType() == 2) {
            setSelectInfo((EESHssSelectInfo) rObject);
        }else if (rObject.getXMLType() == 5) {
            addEdge(((EESHssEdgeOperation)rObject).m_iEdgeType,(EESHssEdgeOperation) rObject);
        }else if (rObject.getXMLType() == 4) {
            addGroupBy((EESHssGroupBy)rObject);
        }else{ // Anything else is a suboperation.
            addSubOperation((EESHssQueryOperation) rObject);
        }
    }

    // We are done with the query, so clean up any dangling references.
    public void close()
    {
        // Base cleanup runs first; then each edge is closed and its slot nulled, so later getEdge
        // calls return null.
        super.close();
        for (int i = 0; i < m_arEdges.length; i++) {
            if (m_arEdges[i] != null) {
                m_arEdges[i].close();
                m_arEdges[i] = null;
            }
        }
    }

    // Map DTS member
    /*
     *Given string represents an DTS member. Decide to return the string as a seperate member or a corresponding
     * QueryFunction
     */
    public static void mapForDTSMembers(StringBuffer rBuffer, String rstMember, char chSeperator, boolean bDuplicate)
    {
        // Names longer than five characters are tested against each DTS function prefix in order.
        // The first match is written with its argument quoted, or as written if addQuoteToDTS
        // refuses, then the separator, and never with a <DUPLICATE prefix. Any other member is
        // quoted, optionally prefixed with <DUPLICATE, and followed by the separator.
        if (rstMember.length() >5) { // could be a member funtion
            for (int i = 0; i < EESHssMemberFunctionOperation.DTS_FUNCTIONS.length; i++) {
                if (rstMember.startsWith(EESHssMemberFunctionOperation.DTS_FUNCTIONS[i])) {
                    if (!addQuoteToDTS(rBuffer, rstMember, EESHssMemberFunctionOperation.DTS_FUNCTIONS[i]))
                        rBuffer.append(rstMember);
                    rBuffer.append(chSeperator);
                    return;
                }
            }
        }
        if (bDuplicate)
            rBuffer.append("<DUPLICATE ");
        rBuffer.append("\"");
        rBuffer.append(rstMember);
        rBuffer.append("\"");
        rBuffer.append(chSeperator);
    }

    // Assume the string contains DTS function which has at least one member. Add quote to the first member parameter
    private static boolean addQuoteToDTS(StringBuffer rBuffer, String rstMember, String rstDTSFunctionName)
    {
        // Skips blanks, tabs and newlines after the function name up to the opening parenthesis,
        // and before the final closing one, then quotes the text between them. For name NAME and
        // member NAME ( X ), the scans stop at index 5 and index 9, and NAME(" X ") is appended.
        // NAME(), or any other character in those gaps, returns false with nothing appended.
        int iFunctionLength = rstDTSFunctionName.length();
        int iDTSMemberLength = rstMember.length();

        // Look for "(", only whitespace may come between the function name and it
        while (iFunctionLength < iDTSMemberLength && rstMember.charAt(iFunctionLength) != '(') {
            if (rstMember.charAt(iFunctionLength) != ' '
                     && rstMember.charAt(iFunctionLength) != '\t'
                     && rstMember.charAt(iFunctionLength) != '\n')
                return false;
            iFunctionLength++;
        }
        if (iFunctionLength >= iDTSMemberLength)
            return false;

        // Look for the last ")"
        iDTSMemberLength--;
        while (iDTSMemberLength > iFunctionLength && rstMember.charAt(iDTSMemberLength) != ')') {
            if (rstMember.charAt(iDTSMemberLength) != ' '
                     && rstMember.charAt(iDTSMemberLength) != '\t'
                     && rstMember.charAt(iDTSMemberLength) != '\n')
                return false;
            iDTSMemberLength--;
        }

        if (iFunctionLength + 1 > iDTSMemberLength - 1)
            return false;

        rBuffer.append(rstDTSFunctionName);
        rBuffer.append("(\"");
        rBuffer.append(rstMember.substring(iFunctionLength + 1, iDTSMemberLength));
        rBuffer.append("\")");

        return true;
    }

    private boolean m_bDuplicate = true;
    public void setDuplicate(boolean bDuplicate)
    {
        this.m_bDuplicate = bDuplicate;
    }
    public boolean isDuplicate()
    {
        return this.m_bDuplicate;
    }

    private String getFirstLeafMember(String rstDimName) throws APException
    {
        try {
            // Runs a level-0 member query on the dimension through the cube's member selection and
            // returns the first result. The unique name is requested and returned only when both
            // session and selection support non-unique names; otherwise the plain name is used.
            // EssException is rethrown as an APException with code 1008.
            IEssMemberSelection rEssMbrSel = getCube().getMQCEssMemberSelection();
            String rstFields;
            if (m_rSession.isNonUniqueMemberNamesSupported() && rEssMbrSel.isNonUniqueMemberNameEnabled()) {
                rstFields = "<OutputType Binary  <SelectMbrInfo (UniqueName, MemberName) ";
            } else{
                rstFields = "<OutputType Binary  <SelectMbrInfo (MemberName) ";
            }
            rEssMbrSel.executeQuery(rstFields, "@LEVMBRS(\""+rstDimName+"\",0)");
            IEssIterator rEssIter = rEssMbrSel.getMembers();
            if (m_rSession.isNonUniqueMemberNamesSupported() && rEssMbrSel.isNonUniqueMemberNameEnabled())
                return ((IEssMember) rEssIter.getAt(0)).getUniqueName();
            else
                return ((IEssMember) rEssIter.getAt(0)).getName();
        } catch (EssException ex1) {
            throw getSession().createEESHssException("1008",ex1,ex1.getMessage());
        }
    }

	private boolean m_isEmptyByDataFunctionsPossible = false;
	public boolean isEmptyByDataFunctionsPossible()
	{
		// True when the data-function flag has been set or any of the three suppression options is
		// on.
		return m_isEmptyByDataFunctionsPossible || m_bIsSuppressZero || m_bIsSuppressMissing || m_bIsSuppressEmpty;
	}
	public void setEmptyByDataFunctionsPossible()
	{
		m_isEmptyByDataFunctionsPossible = true;
	}
}
