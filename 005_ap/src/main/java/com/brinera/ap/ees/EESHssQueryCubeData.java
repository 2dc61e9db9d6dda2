/*
 * Turns the result of a multidimensional cube query into per-page arrays of member names and
 * numeric cells, read either from a grid view object or from tab- and newline-delimited report
 * text. The grid path walks one page at a time, where each page is a page/slicer line,
 * m_aiLayers[1] column-header lines and a run of data rows. The text path tokenizes with
 * getNextToken in two passes: it first sizes each PageDataInfo and then fills it. Text can be one
 * string, a list of strings read as one through IteratorString, or marker-separated segments read
 * through the MRun and NewMRun wrappers, after which adjacent pages with equal page and slicer
 * names are merged. The token cursor, newline flag and scratch buffer live in instance fields, so
 * one instance parses one input at a time, and accessors then report sizes, edge member names and
 * flattened data and attribute arrays by page index.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssGridView;
import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;
import com.brinera.utility.Level;

import java.io.Serializable;

/**
 * Holds the parsed results of an Ralnetia cube view query, one PageDataInfo per page.
**/
public final class EESHssQueryCubeData implements Serializable
{
    /**
     * Row terminator in report text; getNextToken ends a token here and sets m_bContainsNewLine.
     */
    public static final char LINE_SEPERATOR = '\n';
    /**
     * Cell separator in report text. Runs of tabs collapse because getNextToken skips every tab
     * before a token, and a line that begins with a tab marks a page header for the text parsers.
     */
    public static final char CELL_SEPERATOR = '\t';

    /**
     * Example: a row name led by 10 spaces gives generation 3, by 7 spaces generation 2, and by 4
     * spaces generation 1.
     */
    private static final int LEADING_SPACE = 5; //leading spaces per relative generation of a row member

    /**
     * Used for the row limit, the limit error and logging. It is transient, so it is not
     * serialized with the parsed pages and is null after deserialization.
     */
    transient EESHssSession     m_rSession = null;
    /**
     * Pages in order, each a PageDataInfo. Grid parsing appends or replaces by index, text parsing
     * appends after any pages already present, and merging removes entries.
     */
    EESHssCollection            m_rvPageDataInfo;
    /**
     * Layer counts by index, as the code uses them: 0 row layers (also the first data column in a
     * grid), 1 column-header lines, 2 page members, 3 slicer members.
     */
    int[]                       m_aiLayers;	
	/**
	 * Set true by the constructor. When true, text tokens are read as quoted name/alias pairs and
	 * alias arrays are allocated.
	 */
	public boolean              m_bQuotedName;

    private StringBuffer        m_rTmpMemNameBuffer;

	/**
	 * Tokenizer cursor shared by getNextToken and parseRelativeGen: m_iTokenStartPos is the first
	 * character of the current token, and m_iTokenEndPos is where the next scan starts.
	 */
	int                         m_iTokenStartPos = 0;
	int                         m_iTokenEndPos = 0;
	/**
	 * Set by getNextToken when the token just read ended a line, or a bare line end was met, so
	 * callers can count lines and find row boundaries.
	 */
	boolean                     m_bContainsNewLine = false;
    /**
     * Chosen at construction. When true, every data cell also gets a type code in m_aasDataType
     * and is decoded by the smart-list parsers.
     */
    boolean                     m_bIsSmartListDate = false;

    /**
     * Row limit taken from the session. 0 means unlimited; otherwise exceeding it throws the
     * session's "420" exception with the limit as its argument.
     */
    int                         m_nMaxQueryRows = 0;

    /**
     * Receives setSmartListOrDate calls and resolves smart-list text to numeric indexes during
     * typed parsing.
     */
    EESHssQueryCubeView         m_rCubeView = null;

    /**
     * Keeps the caller's layer array by reference, starts with no pages, and reads the row limit
     * from the session once, so rSession must not be null.
     */
    public EESHssQueryCubeData(EESHssSession rSession, int[] aiLayers, EESHssQueryCubeView rCubeView, boolean bIsSmartListReport)
    {
        m_rSession = rSession;
        m_aiLayers = aiLayers;
        m_rvPageDataInfo = new EESHssCollection();
        m_bQuotedName = true;
        m_rTmpMemNameBuffer = new StringBuffer();

        m_nMaxQueryRows = m_rSession.getMaxRowNumbers();

        m_rCubeView = rCubeView;
        m_bIsSmartListDate = bIsSmartListReport;
    }

    /**
     * Parses the grid page that starts at iPageStartRow and returns the row just after its last
     * data row, which is the next page's start; it returns -1 when there are no row or column
     * layers. Example with layers {2,1,..} and iPageStartRow 0: row 0 holds page/slicer names, row
     * 1 the column headers, data starts at row 2 and column 2, and three data rows return 5. iPage
     * -1 appends the page; any other value replaces that slot.
     */
    private int parseSingleGridPage(IEssGridView rGrid, int iPageStartRow, int iPage, boolean bIsGridAPI, String[][] aarstGarAliases) 
                                   throws EssException, EESHssException
    {
        int iColumnOffset = 1;
        int iDataStartColumn = m_aiLayers[0];   /// row dimension and start offset column
        int iDataStartRow = m_aiLayers[1];    /// column dimension and start offset row

        // Without row or column layers there is no data block to locate, and addPageDataInfos
        // stops its page loop on -1.
        if (iDataStartColumn == 0 || iDataStartRow == 0)
            return -1;

        int iColumnStartRow = iPageStartRow + iColumnOffset;    /// column headers follow the page line
        // Data rows follow the single page line and the m_aiLayers[1] header lines.
        iDataStartRow += iColumnOffset + iPageStartRow;

        int iRows = rGrid.getCountRows();
        // The limit is checked against the row count of the whole grid, not this page alone.
        if (m_nMaxQueryRows != 0 && iRows > m_nMaxQueryRows)
        {
            throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
        }

        int iCols = rGrid.getCountColumns();

        PageDataInfo    rPageDataInfo = new PageDataInfo();

        // The page is stored before its arrays are allocated; everything below fills the same
        // object in place.
        if (iPage == -1)
            m_rvPageDataInfo.addElement(rPageDataInfo);						
        else
            m_rvPageDataInfo.setElementAt(rPageDataInfo, iPage);

        //add pagename
        int iPageLayer = m_aiLayers[2];
        int iSlicerLayer = m_aiLayers[3];
        
        // Page and slicer names share the page line. The first iPageLayer non-empty cells are page
        // members, the next iSlicerLayer are slicer members, and scanning stops once all have been
        // found.
        if (iPageLayer > 0 || iSlicerLayer > 0)
        {
            if (iPageLayer > 0)
            {
                rPageDataInfo.m_arstPageName = new String[iPageLayer];
                if (m_bQuotedName)
                    rPageDataInfo.m_arstPageAlias = new String[iPageLayer];
            }

            if (iSlicerLayer > 0)
            {
                rPageDataInfo.m_arstSlicerName = new String[iSlicerLayer];
                if (m_bQuotedName)
                    rPageDataInfo.m_arstSlicerAlias = new String[iSlicerLayer];
            }

            int iLayer = 0;
            for (int j=0; j < iCols; j++)
            {
                // Empty cells are skipped, so the names need not sit in adjacent columns.
                String rstName = rGrid.getStringValue(iPageStartRow, j);
                if (rstName.length() != 0)
                {
                    if (iLayer < iPageLayer) 
                    {
                        rPageDataInfo.m_arstPageName[iLayer] = rstName;
                    }
                    else
                    {
                        rPageDataInfo.m_arstSlicerName[iLayer - iPageLayer] = rstName;
                    }

                    iLayer ++;
                    if (iLayer >= iPageLayer+iSlicerLayer) 
                        break;
                }
            }
        }

        //count columns
        int iColumnCount = 0;
        // Only non-empty cells of the first header row count as columns.
        for (int j=0; j < iCols; j++)
        {
            if (rGrid.getStringValue(iColumnStartRow, j).length() != 0)
                iColumnCount ++;
        }

        rPageDataInfo.m_aarstColumnName = new String[m_aiLayers[1]][iColumnCount]; /// saves the column name identical size by all dimensions
        if (m_bQuotedName)
            rPageDataInfo.m_aarstColumnAlias = new String[m_aiLayers[1]][iColumnCount];

        //add column info
        iColumnCount = 0;
        // Each column with a non-empty first-header cell takes its name for every header line from
        // the same grid column, so index iColumnCount refers to the same column in every layer.
        for (int j=0; j < iCols; j++)
        {
            if (rGrid.getStringValue(iColumnStartRow, j).length() != 0)
            {								
                for (int iRow = 0; iRow < m_aiLayers[1]; iRow++) //fill column name for every dimension first fill DIM0, DIM1,..
                {
                    String rstName = rGrid.getStringValue(iRow + iColumnStartRow, j);
                    rPageDataInfo.m_aarstColumnName[iRow][iColumnCount] = rstName;
                }

                iColumnCount ++;
            }
        }

        //count rows
        int iRowCount = 0;
        // Rows count until the first row whose first cell is empty, or the grid end; that row's
        // index is what the method returns as the next page's start.
        for (int i=iDataStartRow; i < iRows; i++)
        {
            if (rGrid.getStringValue(i, 0).length() != 0)							
                iRowCount ++;
            else
                break;
        }

        rPageDataInfo.m_aarstRowName = new String[m_aiLayers[0]][iRowCount]; /// saves the row name identical size by all dimensions
        rPageDataInfo.m_aaiRowRelativeGen = new int[m_aiLayers[0]][iRowCount];
        // Row aliases are allocated only when the caller supplies them, and are copied by
        // [layer][row] position from aarstGarAliases.
        if (aarstGarAliases != null)
            rPageDataInfo.m_aarstRowAlias = new String[m_aiLayers[0]][iRowCount];

        //add row info
        for(int i=0; i < iRowCount; i++)
        {
            for(int j=0; j < m_aiLayers[0]; j++)
            {
                String rstName = rGrid.getStringValue(iDataStartRow + i, j);
                // parseRelativeGen reads from m_iTokenStartPos, so it is reset to 0 for each cell.
                // Afterwards it points past the leading spaces, and the stored name is the text
                // from there.
                m_iTokenStartPos = 0;
                rPageDataInfo.m_aaiRowRelativeGen[j][i] = parseRelativeGen(rstName);
                rPageDataInfo.m_aarstRowName[j][i] = rstName.substring(m_iTokenStartPos);
                if (aarstGarAliases != null)
                    rPageDataInfo.m_aarstRowAlias[j][i] = aarstGarAliases[j][i];
            }
        }

        //add data
        rPageDataInfo.m_aadblData = new double[iRowCount][iColumnCount];

        // Typed path: each cell's grid content type decides both its stored value and its type
        // code.
        if (m_bIsSmartListDate)
        {
            rPageDataInfo.m_aasDataType = new short[iRowCount][iColumnCount];
            for (int i = 0; i < iRowCount; i++)
            {
                for (int j=0; j < iColumnCount; j++) 
                {
                    parseGridResultWithSmartList(rGrid, rPageDataInfo, i + iDataStartRow, j + iDataStartColumn, i, j);
                }
            }            
        } else {
            for(int i=0; i < iRowCount; i++)
            {
                for(int j=0; j < iColumnCount; j++) 
                {
                    String rstValue = rGrid.getStringValue(i + iDataStartRow, j + iDataStartColumn);

                    // A cell whose text starts with '#' is stored as Double.MAX_VALUE; any other
                    // text must parse as a double, or NumberFormatException propagates.
                    if (rstValue.charAt(0) == '#')
                        rPageDataInfo.m_aadblData[i][j] = Double.MAX_VALUE;
                    else
                        rPageDataInfo.m_aadblData[i][j] = Double.parseDouble(rstValue);
                }
            }
        }

        ///add attribute				
        if (bIsGridAPI)
        {
            // Attributes are read only when the caller asks for them; otherwise m_aaiAttribute
            // stays null and getAttributeEx copies nothing for this page.
            rPageDataInfo.m_aaiAttribute = new int[iRowCount][iColumnCount];
            for(int i=0; i < iRowCount; i++)
            {
                for (int j=0; j < iColumnCount; j++)
                {
                    rPageDataInfo.m_aaiAttribute[i][j] = rGrid.getDataCellAttributes(i + iDataStartRow, j + iDataStartColumn);
                }
            }
        }

        // The row after the last data row, where the next page's page line is expected.
        return iDataStartRow+iRowCount;
    }

    /**
     * Stores one grid cell by its content type. Types 7 and 9 get code 10 with Double.MAX_VALUE or
     * a value just below it, type 24 gets code 21 with the smart-list index of its formatted text,
     * type 25 gets code 0 with its numeric value, and anything else gets code 10 with its numeric
     * value. Types 24 and 25 also flag the cube view through setSmartListOrDate.
     */
    private void parseGridResultWithSmartList(IEssGridView rGrid, PageDataInfo rPageDataInfo, int iGridRowIndex, int iGridColIndex, int iRowIndex, int iColumnIndex) 
        throws EssException
    {
        int iType = rGrid.getCellContentType(iGridRowIndex, iGridColIndex);
        if (iType == 7)
        {
            rPageDataInfo.m_aasDataType[iRowIndex][iColumnIndex] = 10;
            rPageDataInfo.m_aadblData[iRowIndex][iColumnIndex] = Double.MAX_VALUE;

        } else if (iType == 9)
        {
            rPageDataInfo.m_aasDataType[iRowIndex][iColumnIndex] = 10;
            rPageDataInfo.m_aadblData[iRowIndex][iColumnIndex] = 1.7976931348623155E308;

        } else if (iType == 24)
        {
            rPageDataInfo.m_aasDataType[iRowIndex][iColumnIndex] = 21;
            String rst = rGrid.getFormattedValue(iGridRowIndex, iGridColIndex);
            // A null formatted value leaves the cell at 0.0 from array creation.
            if (rst != null)
                rPageDataInfo.m_aadblData[iRowIndex][iColumnIndex] = m_rCubeView.getSmartListIndex(rst);
            m_rCubeView.setSmartListOrDate();

        } else if (iType == 25)
        {
            rPageDataInfo.m_aasDataType[iRowIndex][iColumnIndex] = 0;
            rPageDataInfo.m_aadblData[iRowIndex][iColumnIndex] = rGrid.getDoubleValue(iGridRowIndex, iGridColIndex);
            m_rCubeView.setSmartListOrDate();

        } else {
            rPageDataInfo.m_aasDataType[iRowIndex][iColumnIndex] = 10;
            rPageDataInfo.m_aadblData[iRowIndex][iColumnIndex] = rGrid.getDoubleValue(iGridRowIndex, iGridColIndex);
        }
    }

    // refreshes only the cell attributes of an already parsed page
    public void setPageDataInfoGridAttributeOnly(IEssGridView rGrid, int iPage) throws EssException, EESHssException 
    {
        // Offsets are computed as for a page starting at grid row 0, the same layout that
        // setPageDataInfoGrid parses.
        int iPageStartRow = 0;
        int iColumnOffset = 1;
        int iDataStartColumn = m_aiLayers[0];   /// row dimension and start offset column
        int iDataStartRow = m_aiLayers[1];    /// column dimension and start offset row

        if (iDataStartColumn == 0 || iDataStartRow == 0)
            return;

        int iColumnStartRow = iPageStartRow + iColumnOffset;    /// column headers follow the page line
        iDataStartRow += iColumnOffset + iPageStartRow;

        int iRows = rGrid.getCountRows();
        if (m_nMaxQueryRows != 0 && iRows > m_nMaxQueryRows)
        {
            throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
        }

        rGrid.getCountColumns();

        // The page must already exist at iPage with at least one data row, because its data array
        // sizes the attribute array and m_aadblData[0] is read.
        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);

        ///add attribute				
        int iRowCount = rPageDataInfo.m_aadblData.length;
        int iColumnCount = rPageDataInfo.m_aadblData[0].length;
        rPageDataInfo.m_aaiAttribute = new int[iRowCount][iColumnCount];
        for(int i=0; i < iRowCount; i++)
        {
            for (int j=0; j < iColumnCount; j++)
            {
                rPageDataInfo.m_aaiAttribute[i][j] = rGrid.getDataCellAttributes(i + iDataStartRow, j + iDataStartColumn);
            }
        }
    }

    private String translateDTSmemberName(String rstName)
    {
        return null;
    }



    /**
     * Counts spaces from m_iTokenStartPos. The generation starts at 1 and rises by one for each
     * full run of LEADING_SPACE spaces, and on return m_iTokenStartPos points at the first
     * non-space character, where callers take the name from.
     */
    private int parseRelativeGen(String rst)
    {
        int iGen = 1;
        int iCount = m_iTokenStartPos;
        int iOldCount = m_iTokenStartPos;

        while (rst.charAt(iCount) == ' ') {
            iCount++;
            if (iCount-iOldCount == LEADING_SPACE) {
                iGen++;
                iOldCount = iCount;
            }
        }
        m_iTokenStartPos = iCount;
        return iGen;
    }

    /**
     * Same counting as the String overload, over a StringWrapper; the text parsers call it for
     * row-member tokens.
     */
    private int parseRelativeGen(StringWrapper rst)
    {
        int iGen = 1;
        int iCount = m_iTokenStartPos;
        int iOldCount = m_iTokenStartPos;

        while (rst.charAt(iCount) == ' ') {
            iCount++;
            if (iCount-iOldCount == LEADING_SPACE) {
                iGen++;
                iOldCount = iCount;
            }
        }
        m_iTokenStartPos = iCount;
        return iGen;
    }

    /**
     * Parses every page of the cube view's grid, starting at row 0 and continuing from each
     * returned start row until the grid ends or a page yields -1. aarstGarAliases, when given,
     * supplies row aliases by layer and row index.
     */
    public void addPageDataInfos(IEssCubeView rCubeView, boolean bIsGridAPI, String[][] aarstGarAliases) throws EssException, EESHssException
    {		
        IEssGridView rGrid = rCubeView.getGridView();

        String rstResult = rGrid.toString();

        // When full logging is on, at most the first 1024 characters of the grid's text form are
        // logged, and a null text is logged as "null".
        if (m_rSession.isLogEnabled(1, Level.ALL))
        {
            String rstShowResults = (rstResult == null) ? "null": rstResult.substring(0, (rstResult.length() > 1024) ? 1024 : rstResult.length());
            m_rSession.logDriverMessage(1, Level.ALL, "addPageDataInfos() grid results\n" + rstShowResults);
        }       

        int iTotal = rGrid.getCountRows();

        int iCurrentPageStartRow = 0;
        // Each page is appended (index -1), so pages keep their grid order.
        while (iCurrentPageStartRow != -1 && iCurrentPageStartRow < iTotal)
            iCurrentPageStartRow = parseSingleGridPage(rGrid, iCurrentPageStartRow, -1, bIsGridAPI, aarstGarAliases);
    }

    /**
     * Re-parses one page from grid row 0 into the existing slot iPage, with attributes and without
     * row aliases; the slot must already exist for setElementAt.
     */
    public void setPageDataInfoGrid(IEssGridView rGrid, int iPage) throws EssException, EESHssException
    {
        parseSingleGridPage(rGrid, 0, iPage, true, null);
    }

    /**
     * Parses a whole report string from the header position that headerStartPos finds.
     */
    public void setPageDataInfoReportString(String rstReport) throws EESHssException
    {
        parsePageDataInfoReportString(new BasicStringWrapper(rstReport), 0);
    }

    /**
     * A single-element list goes through the plain String wrapper, and longer lists are read as
     * one concatenated text through IteratorString.
     */
    public void setPageDataInfoReportString(EESHssCollection rvStrings) throws EESHssException
    {
        if (rvStrings.size() == 1)
        {
            setPageDataInfoReportString((String) rvStrings.firstElement());
            return;
        }

        parsePageDataInfoReportString(new IteratorString(rvStrings), 0);
    }

    /**
     * Parses each consecutive segment that carries the same number as the segment at
     * aiGStartPos[0], merges adjacent equal pages, and returns that number. On return
     * aiGStartPos[0] holds the start of the next segment with a different number, or -1 when none
     * follows.
     */
    public int setPageDataInfoMRunReportString(EESHssCollection rvStrings, int[] aiGStartPos) throws EESHssException
    {
        if (rvStrings.size() == 1)
        {        
            return setPageDataInfoMRunReportString((String) rvStrings.firstElement(), aiGStartPos);
        }

        MRunIteratorString rIteratorString = new MRunIteratorString(rvStrings, aiGStartPos[0]);
        // When the global start is 0, the header position is searched for; otherwise parsing
        // begins at the wrapper's first character.
        parsePageDataInfoReportString(rIteratorString, aiGStartPos[0]);

        while (true)
        {
            aiGStartPos[0] = rIteratorString.getGNextStartPos();

            if (aiGStartPos[0] == -1 || rIteratorString.m_bIsTheSameSegment == false)
                break;

            rIteratorString.restartAt(aiGStartPos[0]);
            // 1 stands for any non-zero start: later segments begin directly at their data, so no
            // header search is done.
            parsePageDataInfoReportString(rIteratorString, 1);
        }    

        // Pages from successive same-numbered segments that have equal page and slicer names
        // become one page.
        mergeSamePage();
        // The segment number text must be a decimal int, or NumberFormatException propagates.
        return Integer.parseInt(rIteratorString.m_rstSegmentNumber);
    }

    /**
     * Parses only the segment after the marker at aiGStartPos[0], then leaves in aiGStartPos[0]
     * where the next marker begins, or -1.
     */
    public void setPageDataInfoNewMRunReportString(EESHssCollection rvStrings, int[] aiGStartPos) throws EESHssException
    {
        if (rvStrings.size() == 1)
        {        
            setPageDataInfoNewMRunReportString((String) rvStrings.firstElement(), aiGStartPos);
            return;
        }

        NewMRunIteratorString rIteratorString = new NewMRunIteratorString(rvStrings, aiGStartPos[0]);
        parsePageDataInfoReportString(rIteratorString, aiGStartPos[0]);

        aiGStartPos[0] = rIteratorString.getGNextStartPos();
    }

    /**
     * String form of the loop above: the one wrapper is restarted at each next marker, and the
     * global position is passed as the start, which is non-zero after the first segment.
     */
    public int setPageDataInfoMRunReportString(String rstReport, int[] aiGStartPos) throws EESHssException
    {
        MRunBasicStringWrapper rBasic = new MRunBasicStringWrapper(rstReport, aiGStartPos[0]);

        parsePageDataInfoReportString(rBasic, aiGStartPos[0]);


        while (true)
        {
            aiGStartPos[0] = rBasic.getGNextStartPos();
            if (aiGStartPos[0] == -1 || rBasic.m_bIsTheSameSegment == false)
                break;

            rBasic.restartAt(aiGStartPos[0]);
            parsePageDataInfoReportString(rBasic, aiGStartPos[0]);
        }

        mergeSamePage();
        return Integer.parseInt(rBasic.m_rstSegmentNumber);
    }

    /**
     * String form of the NewMRun parse: one segment, then the next marker position or -1 in
     * aiGStartPos[0].
     */
    public void setPageDataInfoNewMRunReportString(String rstReport, int[] aiGStartPos) throws EESHssException
    {
        NewMRunBasicStringWrapper rBasic = new NewMRunBasicStringWrapper(rstReport, aiGStartPos[0]);

        parsePageDataInfoReportString(rBasic, aiGStartPos[0]);

        aiGStartPos[0] = rBasic.getGNextStartPos();
    }

    /**
     * Walks adjacent pairs. Pages match when their page names are equal or either side has none,
     * and likewise for slicer names. A match is merged into the first page and j is stepped back
     * so the merged page is compared with its new neighbour; for page names A, A, B the first two
     * merge, then A is compared with B.
     */
    private void mergeSamePage()
    {
        for (int j = 0; j < (m_rvPageDataInfo.size() - 1); j++)
        {
            PageDataInfo rInfo1 = (PageDataInfo) m_rvPageDataInfo.elementAt(j);
            PageDataInfo rInfo2 = (PageDataInfo) m_rvPageDataInfo.elementAt(j+1);

            boolean bFound = true;

            if (rInfo1.m_arstPageName != null && rInfo2.m_arstPageName != null)
            {
                // Different page-layer counts mean this pair is not merged.
                if (rInfo1.m_arstPageName.length != rInfo2.m_arstPageName.length)
                    continue;
                for (int i = 0; i < rInfo1.m_arstPageName.length; i++)
                {
                    if (!rInfo1.m_arstPageName[i].equals(rInfo2.m_arstPageName[i]))
                    {
                        bFound = false;
                        break;
                    }
                }
            }

            if (bFound)
            {
                if (rInfo1.m_arstSlicerName != null && rInfo2.m_arstSlicerName != null)
                {
                    if (rInfo1.m_arstSlicerName.length != rInfo2.m_arstSlicerName.length)
                        continue;

                    for (int i = 0; i < rInfo1.m_arstSlicerName.length; i++)
                    {
                        if (!rInfo1.m_arstSlicerName[i].equals(rInfo2.m_arstSlicerName[i]))
                        {
                            bFound = false;
                            break;
                        }
                    }
                }
                if (bFound)
                {
                    mergePage(j, j + 1);
                    // Re-examines index j against the page that moved into j+1.
                    j--;
                }
            }
        }
    }

    /**
     * Appends the rows of page iPage2 to page iPage1 and removes iPage2. Row names, generations
     * and aliases are copied per layer into arrays sized for both pages, while the first page's
     * column, page and slicer names stay as they are. Example: 3 rows plus 2 rows give 5 rows,
     * with the second page's rows at indexes 3 and 4.
     */
    private void mergePage(int iPage1, int iPage2)
    {
        PageDataInfo rInfo1 = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage1);
        PageDataInfo rInfo2 = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage2);

        int iRowCount = rInfo1.m_aadblData.length + rInfo2.m_aadblData.length;
        // Only the outer arrays are new; each row array of data and type codes is shared with the
        // source pages.
        double[][] aadblData = new double[iRowCount][];
        short[][] aasDataType = null;
        String[][] aarstRow = new String[rInfo1.m_aarstRowName.length][iRowCount];
        int[][] aaiRowRelativeGen = new int[rInfo1.m_aarstRowName.length][iRowCount];
        String[][] aarstRowAlias = null;
        if (m_bQuotedName)
            aarstRowAlias = new String[rInfo1.m_aarstRowName.length][iRowCount];

        System.arraycopy(rInfo1.m_aadblData, 0, aadblData, 0, rInfo1.m_aadblData.length);
        System.arraycopy(rInfo2.m_aadblData, 0, aadblData, rInfo1.m_aadblData.length, rInfo2.m_aadblData.length);
        // Type codes exist only in typed mode, matching how the parsers allocate them.
        if (m_bIsSmartListDate)
        {
            aasDataType = new short[iRowCount][];
            System.arraycopy(rInfo1.m_aasDataType, 0, aasDataType, 0, rInfo1.m_aadblData.length);
            System.arraycopy(rInfo2.m_aasDataType, 0, aasDataType, rInfo1.m_aadblData.length, rInfo2.m_aadblData.length);
        }

        for (int i = 0; i < rInfo1.m_aarstRowName.length; i++)
        {
            for (int j = 0; j < rInfo1.m_aarstRowName[i].length; j++)
            {
                aarstRow[i][j] = rInfo1.m_aarstRowName[i][j];
                aaiRowRelativeGen[i][j] = rInfo1.m_aaiRowRelativeGen[i][j];
                if (m_bQuotedName)
                    aarstRowAlias[i][j] = rInfo1.m_aarstRowAlias[i][j];
            }

            for (int j = 0; j < rInfo2.m_aarstRowName[i].length; j++)
            {
                aarstRow[i][j + rInfo1.m_aarstRowName[i].length] = rInfo2.m_aarstRowName[i][j];
                aaiRowRelativeGen[i][j + rInfo1.m_aarstRowName[i].length] = rInfo2.m_aaiRowRelativeGen[i][j]; 
                if (m_bQuotedName)
                    aarstRowAlias[i][j + rInfo1.m_aarstRowName[i].length] = rInfo2.m_aarstRowAlias[i][j];
            }
        }

        // In untyped mode aasDataType is null, which matches the pages' own null type arrays.
        rInfo1.m_aasDataType = aasDataType;
        rInfo1.m_aadblData = aadblData;
        rInfo1.m_aarstRowName = aarstRow;
        rInfo1.m_aaiRowRelativeGen = aaiRowRelativeGen;
        rInfo1.m_aarstRowAlias = aarstRowAlias;		
        m_rvPageDataInfo.removeElementAt(iPage2);
    }

    /**
     * Parses report text whose data does not begin with a tab, so pages have only row lines, with
     * no page, slicer or column-header lines. Pass one counts lines per page and allocates arrays,
     * and pass two reads the tokens again from iValidDataStartPos to fill row names, generations
     * and cells. A line followed directly by a tab starts a new page. These pages have no column
     * names, so isPageEmpty treats them as empty until useColumnInfo gives page 0 its column
     * names.
     */
    private void parseRowOnly(StringWrapper rstReport, int iValidDataStartPos) throws EESHssException
    {
        int iReportLength = rstReport.length();

        int iColumnMemberCount = 0;
        int iRowMemberCount = 0;
        int iLayerIndex = 0;
        m_iTokenEndPos = 0;

        PageDataInfo rPageDataInfo;

        int iPreviousPageSize = m_rvPageDataInfo.size();

        // Pass one: each outer iteration creates and appends one page, then counts its lines.
        while (m_iTokenEndPos < iReportLength) {
            rPageDataInfo = new PageDataInfo();

            m_rvPageDataInfo.addElement(rPageDataInfo);
            iRowMemberCount = 0;
            iColumnMemberCount = 0;

            while(m_iTokenEndPos < iReportLength) {
                // Every token of the page's first line, up to its line break, is counted as a
                // column.
                if (iRowMemberCount == 0)
                    iColumnMemberCount++;

                getNextToken(rstReport);
                if(!m_bContainsNewLine)
                    continue;
                iRowMemberCount++;

                if (m_nMaxQueryRows != 0 && iRowMemberCount > m_nMaxQueryRows)
                {
                    throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
                }

                // A line break followed at once by a tab ends this page, and the next outer
                // iteration starts a new one.
                if (m_iTokenEndPos < iReportLength && rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
                    break;
            }

            rPageDataInfo.m_aarstRowName = new String[m_aiLayers[0]][iRowMemberCount];
            rPageDataInfo.m_aaiRowRelativeGen = new int[m_aiLayers[0]][iRowMemberCount];
            if (m_bQuotedName)
                rPageDataInfo.m_aarstRowAlias = new String[m_aiLayers[0]][iRowMemberCount];

            rPageDataInfo.m_aadblData = new double[iRowMemberCount][iColumnMemberCount];
            if (m_bIsSmartListDate)
                rPageDataInfo.m_aasDataType = new short[iRowMemberCount][iColumnMemberCount];
        }


        // Pass two restarts the tokenizer at the data start and addresses pages after those that
        // existed before this call.
        m_iTokenEndPos = iValidDataStartPos;

        int iCurrentPage = 0;
        int iMemberIndex = 0;
        int iTmpTokenEndPos = 0;

        while(m_iTokenEndPos < iReportLength) 
        {
            rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iCurrentPage + iPreviousPageSize);
            iCurrentPage ++;
            iLayerIndex = 0;

            iMemberIndex = 0;

            while(m_iTokenEndPos < iReportLength) 
            {
                getNextToken(rstReport);
                // A token that ended a line has its newline inside m_iTokenEndPos, so one is
                // subtracted to exclude it.
                iTmpTokenEndPos = m_bContainsNewLine ? m_iTokenEndPos-1 : m_iTokenEndPos;

                // The first m_aiLayers[0] tokens of a line are row members and the rest are data
                // cells; iLayerIndex - m_aiLayers[0] gives the data column.
                if (iLayerIndex < m_aiLayers[0]) 
                {
                    rPageDataInfo.m_aaiRowRelativeGen[iLayerIndex][iMemberIndex] = parseRelativeGen(rstReport);
                    if (m_bQuotedName)
                        rPageDataInfo.setRowTuple(iLayerIndex, iMemberIndex, rstReport, m_iTokenStartPos, iTmpTokenEndPos);
                    else
                        rPageDataInfo.m_aarstRowName[iLayerIndex][iMemberIndex] = rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos);
                } 
                else 
                {
                    int iColumnIndex = iLayerIndex - m_aiLayers[0];
                    if (!m_bIsSmartListDate)
                    {
                        if (rstReport.charAt(m_iTokenStartPos) == '#')
                            rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.MAX_VALUE;
                        else
                            rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.parseDouble(rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos));
                    } else {
                        parseReportResultWithSmartList(rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos), rPageDataInfo, iMemberIndex, iColumnIndex);
                    }
                }

                iLayerIndex++;

                // After a line break, a following tab ends the page; otherwise the next line is
                // the next row.
                if (m_bContainsNewLine && m_iTokenEndPos < iReportLength) 
                {
                    if (rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
                        break;

                    iLayerIndex = 0;
                    iMemberIndex ++;
                }
            }
        }
    }

    /**
     * Parses report text into pages appended after any existing ones. Each page is one page/slicer
     * line, m_aiLayers[1] column-header lines, and row lines up to a line that begins with a tab.
     * Pass one counts columns and rows to size each page's arrays, and pass two reads the same
     * tokens again to fill them. iStartPos 0 means the start is found with headerStartPos; any
     * other value means the data starts at index 0.
     */
    private void parsePageDataInfoReportString(StringWrapper rstReport, int iStartPos) throws EESHssException 
    {
        int iValidDataStartPos = 0;
        if (iStartPos == 0)
            iValidDataStartPos = rstReport.headerStartPos();

        // Nothing is parsed when no header tab is found or the text is empty.
        if (iValidDataStartPos == -1 || rstReport.length() == 0)
            return;

        // Content that does not open with a tab is read as row-only pages by parseRowOnly.
        if (rstReport.charAt(iValidDataStartPos) != CELL_SEPERATOR) {
            parseRowOnly(rstReport, iValidDataStartPos);
            return;
        }	

		int iReportLength = rstReport.length();

        int iColumnMemberCount = 0;
        int iRowMemberCount = 0;
        int iLayerIndex = 0;
		m_iTokenEndPos = iValidDataStartPos;

		PageDataInfo rPageDataInfo;

		int iPreviousPageSize = m_rvPageDataInfo.size();

		// Pass one, one page per iteration.
		while (m_iTokenEndPos < iReportLength) {
			rPageDataInfo = new PageDataInfo();

			m_rvPageDataInfo.addElement(rPageDataInfo);

			if (m_aiLayers[2] > 0) //pagename
            {
				rPageDataInfo.m_arstPageName = new String[m_aiLayers[2]];
                if (m_bQuotedName)
                    rPageDataInfo.m_arstPageAlias = new String[m_aiLayers[2]];
            }
			if (m_aiLayers[3] > 0) //slicer name
            {
				rPageDataInfo.m_arstSlicerName = new String[m_aiLayers[3]];
                if (m_bQuotedName)
                    rPageDataInfo.m_arstSlicerAlias = new String[m_aiLayers[3]];
            }

			// Skips the page/slicer line; its tokens are read in pass two.
			while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);
                if(m_bContainsNewLine)
                    break;
            }

			iLayerIndex = 0;
			iColumnMemberCount = 0;

			// Counts tokens on the first header line only, and reads on until m_aiLayers[1] header
			// lines have ended.
			while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);

                if (iLayerIndex == 0)
                    iColumnMemberCount++;

                if (!m_bContainsNewLine)
                    continue;

				iLayerIndex++;
				if (iLayerIndex >= m_aiLayers[1])
					break;
			}

			iRowMemberCount = 0;

			// Counts row lines until one is followed directly by a tab, which begins the next
			// page's header, checking the row limit on each line.
			while (m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);

                if (!m_bContainsNewLine)
                    continue;

				iRowMemberCount++;
				if (m_nMaxQueryRows != 0 && iRowMemberCount > m_nMaxQueryRows)
				{
					throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
				}
				if (m_iTokenEndPos < iReportLength && rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
					break;
			}

			rPageDataInfo.m_aarstColumnName = new String[m_aiLayers[1]][iColumnMemberCount];
			rPageDataInfo.m_aarstRowName = new String[m_aiLayers[0]][iRowMemberCount];
			rPageDataInfo.m_aaiRowRelativeGen = new int[m_aiLayers[0]][iRowMemberCount];
            if (m_bQuotedName)
            {
                rPageDataInfo.m_aarstColumnAlias = new String[m_aiLayers[1]][iColumnMemberCount];
                rPageDataInfo.m_aarstRowAlias = new String[m_aiLayers[0]][iRowMemberCount];
            }

            if (m_bIsSmartListDate)
                rPageDataInfo.m_aasDataType = new short[iRowMemberCount][iColumnMemberCount];
			rPageDataInfo.m_aadblData = new double[iRowMemberCount][iColumnMemberCount];
		}


		// Pass two walks the same tokens as pass one, now writing values.
		m_iTokenEndPos = iValidDataStartPos;

		int iCurrentPage = 0;
		int iMemberIndex = 0;
        int iTmpTokenEndPos = 0;

        while(m_iTokenEndPos < iReportLength) {
            rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iCurrentPage + iPreviousPageSize);
            iCurrentPage ++;

            iMemberIndex = 0;

            // On the page/slicer line, the first m_aiLayers[2] tokens are page members and the
            // next m_aiLayers[3] are slicer members; any further tokens on the line are read but
            // not stored.
            while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);
                if(iMemberIndex < m_aiLayers[2] + m_aiLayers[3])
                {
                    iTmpTokenEndPos = m_bContainsNewLine ? m_iTokenEndPos-1 : m_iTokenEndPos;
                    if (m_bQuotedName)
                    {
                        if (iMemberIndex < m_aiLayers[2])
                            rPageDataInfo.setPageTuple(iMemberIndex, rstReport, m_iTokenStartPos, iTmpTokenEndPos);
                        else
                            rPageDataInfo.setSlicerTuple(iMemberIndex - m_aiLayers[2], rstReport, m_iTokenStartPos, iTmpTokenEndPos);
                    } else {
                        if (iMemberIndex < m_aiLayers[2])
                            rPageDataInfo.m_arstPageName[iMemberIndex] = rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos);
                        else
                            rPageDataInfo.m_arstSlicerName[iMemberIndex - m_aiLayers[2]] = rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos);
                    }
                }
                iMemberIndex++;
                if(m_bContainsNewLine)
                    break;
            }

            iLayerIndex = 0;
            iMemberIndex = 0;

            while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);
                iTmpTokenEndPos = m_bContainsNewLine ? m_iTokenEndPos-1 : m_iTokenEndPos;

                if (m_bQuotedName)
                    rPageDataInfo.setColumnTuple(iLayerIndex, iMemberIndex, rstReport, m_iTokenStartPos, iTmpTokenEndPos);
                else
                    rPageDataInfo.m_aarstColumnName[iLayerIndex][iMemberIndex] = rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos);                

                iMemberIndex++;
                if (!m_bContainsNewLine)
                    continue;
                iLayerIndex++;

                            
                iMemberIndex = 0;

                if (iLayerIndex >= m_aiLayers[1])
                    break;
            }

            iLayerIndex = 0;
            iMemberIndex = 0;

            // Row lines use the same row/data split as in parseRowOnly.
            while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);
                iTmpTokenEndPos = m_bContainsNewLine ? m_iTokenEndPos-1 : m_iTokenEndPos;

                if (iLayerIndex < m_aiLayers[0]) {
                    // The generation is read first because parseRelativeGen moves m_iTokenStartPos
                    // past the leading spaces, and the name then starts from there.
                    rPageDataInfo.m_aaiRowRelativeGen[iLayerIndex][iMemberIndex] = parseRelativeGen(rstReport);
                    if (m_bQuotedName)
                        rPageDataInfo.setRowTuple(iLayerIndex, iMemberIndex, rstReport, m_iTokenStartPos, iTmpTokenEndPos);
                    else
                        rPageDataInfo.m_aarstRowName[iLayerIndex][iMemberIndex] = rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos);
                } else {
                    int iColumnIndex = iLayerIndex - m_aiLayers[0];
                    if (!m_bIsSmartListDate)
                    {
                        // With plain numbers, a cell starting with '#' becomes Double.MAX_VALUE,
                        // and any other cell must parse as a double.
                        if (rstReport.charAt(m_iTokenStartPos) == '#')
                            rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.MAX_VALUE;
                        else
                            rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.parseDouble(rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos));
                    } else {
                        parseReportResultWithSmartList(rstReport.substring(m_iTokenStartPos, iTmpTokenEndPos), rPageDataInfo, iMemberIndex, iColumnIndex);
                    }
                }
                iLayerIndex++;

                if (m_bContainsNewLine && m_iTokenEndPos < iReportLength) {
                    if (rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
                        break;

                    iLayerIndex = 0;
                    iMemberIndex++;
                }
            }
        }
    }
       
    /**
     * Scratch buffer reused for each typed cell's digits; it is cleared with setLength(0) before
     * each use.
     */
    StringBuffer m_rTmpDateCellBuffer = new StringBuffer();
    /**
     * Maps the type number read from a typed report cell to the stored type code: 0 to 10, 1 to
     * 21, 2 to 0.
     */
    private static final short[] DATA_TYPE_MAP = {10, 21, 0};

    /**
     * Decodes one typed cell of report text. The type number sits between index 3 and the first
     * "</T>", DATA_TYPE_MAP gives the stored code, and a number outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException. Type 0 is a number with commas removed, type 2 a number cut
     * at its first '.', and type 1 a formatted value looked up as a smart-list index. In every
     * type, a leading '#' stores Double.MAX_VALUE with code 10.
     */
    private void parseReportResultWithSmartList(String rstReport, PageDataInfo rPageDataInfo, int iMemberIndex, int iColumnIndex)
    {
        int localTYPE_DOUBLE = 0;
        int localTYPE_SMARTLIST = 1;
        int localTYPE_DATE = 2;

        int iT = 3;

        int iTEnd = rstReport.indexOf("</T>", iT);
        String rst = rstReport.substring(iT, iTEnd);
        short iType = Short.parseShort(rst);

        rPageDataInfo.m_aasDataType[iMemberIndex][iColumnIndex] = DATA_TYPE_MAP[iType];

        if (iType == localTYPE_DOUBLE)
        {
            // Skips the four characters of "</T>" and the three after them to reach the value.
            iT = iTEnd + 7;
            if (rstReport.charAt(iT) == '#')
            {
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.MAX_VALUE;
            } else {
                iTEnd = rstReport.indexOf("</V>", iT);

                // strip off commas
                char ch;
                m_rTmpDateCellBuffer.setLength(0);

                // Example: "1,234.5" becomes "1234.5" and is stored as 1234.5.
                for (int i = iT; i < iTEnd; i++)
                {
                    ch = rstReport.charAt(i);
                    if (ch != ',')
                       m_rTmpDateCellBuffer.append(ch);
                }

                rst = m_rTmpDateCellBuffer.toString();
 
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.parseDouble(rst);
            }

        } else if (iType == localTYPE_DATE)
        {
            iT = iTEnd + 7;

            if (rstReport.charAt(iT) != '#')
            {
                char ch;

                // read the integer part of the value, skipping commas
                m_rTmpDateCellBuffer.setLength(0);
                int i = iT;
                // Stops at '.' or '<', so the fraction is dropped: "1,234.75" yields 1234.0.
                while (true)
                {
                    ch = rstReport.charAt(i);
                    if (ch == '.' || ch == '<')
                        break;
                    if (ch != ',')
                        m_rTmpDateCellBuffer.append(ch);
                    i++;
                }

                rst = m_rTmpDateCellBuffer.toString();
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.parseDouble(rst);

            }  else {
                rPageDataInfo.m_aasDataType[iMemberIndex][iColumnIndex] = 10;
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.MAX_VALUE;
            }
            m_rCubeView.setSmartListOrDate();
        } else { 
            // Takes the text between "<FV>" and "</FV>" after the type; adding 4 skips the opening
            // tag.
            iT = rstReport.indexOf("<FV>", iTEnd) + 4;
            iTEnd = rstReport.indexOf("</FV>", iT);
            rst = rstReport.substring(iT, iTEnd);
            if (rst.length()>0 && rst.charAt(0) == '#')
            {
                rPageDataInfo.m_aasDataType[iMemberIndex][iColumnIndex] = 10;
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = Double.MAX_VALUE;
            } else {
                // The cube view turns the formatted text into its numeric smart-list index.
                rPageDataInfo.m_aadblData[iMemberIndex][iColumnIndex] = m_rCubeView.getSmartListIndex(rst);
            }
            m_rCubeView.setSmartListOrDate();
        }
    }

    /**
     * Writes sizes from the first page: [0] rows, [1] columns, [2] page count, and [3] 1 when
     * slicer layers and pages exist, else 0. If page 0 lacks data, column names or row names,
     * aiDataSize is left untouched. Example: two pages, the first with 4 rows by 3 columns, plus
     * slicer layers give {4, 3, 2, 1}.
     */
    public void getDataSize(int[] aiDataSize) throws EssException, APException 
    {
        if (isPageDataEmpty(0)) {
            return;
        }

        aiDataSize[2] = m_rvPageDataInfo.size();
        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(0);
        aiDataSize[0] = rPageDataInfo.m_aadblData.length;
        aiDataSize[1] = rPageDataInfo.m_aadblData[0].length;

        if (m_aiLayers[3] == 0) {
            aiDataSize[3] = 0;
        } else if (aiDataSize[2] == 0) {
            aiDataSize[3] = 0;
        } else {
            aiDataSize[3] = 1;
        }
    }

    /**
     * Row count of page iPage, or 0 when that page lacks data, column names or row names.
     */
    public int getRowDataSize(int iPage) 
    {
        if (isPageDataEmpty(iPage)) {
            return 0;
        }

        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        return rPageDataInfo.m_aadblData.length;
    }

    /**
     * Size of one edge: 2 gives the page count (0 without page layers), 3 gives 1 or 0 for the
     * slicer, 0 the row count and 1 the column count of page iFixedEdgeTuple, and any other edge
     * 0.
     */
    public int getDataSizeEx(int iFixedEdge, int iFixedEdgeTuple, int iEdge) 
    {
        if (iEdge == 2) {
            if (m_aiLayers[2] == 0) {
                return 0;
            } else {
                return m_rvPageDataInfo.size();
            }
        } else if (iEdge == 3) {
            if (m_aiLayers[3] == 0) {
                return 0;
            } else if (m_rvPageDataInfo.size() == 0) {
                return 0;
            } else {
                return 1;
            }
        } else if (iEdge == 0) {
            PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iFixedEdgeTuple);
            if (rPageDataInfo == null) {
                return 0;
            } else if (rPageDataInfo.m_aadblData == null) {
                return 0;
            } else {
                return rPageDataInfo.m_aadblData.length;
            }
        } else if (iEdge == 1) {
            PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iFixedEdgeTuple);
            if (rPageDataInfo == null) {
                return 0;
            } else if (rPageDataInfo.m_aarstColumnName == null || rPageDataInfo.m_aarstColumnName.length == 0 || rPageDataInfo.m_aarstColumnName[0] == null) {
                return 0;
            } else {
                return rPageDataInfo.m_aarstColumnName[0].length;
            }
        }

        return 0;
    }

    /**
     * Copies the four layer counts into aiLayers, which needs a length of at least 4.
     */
    public void getLayers(int[] aiLayers) 
    {
        for (int i = 0; i < 4; i++) {
            aiLayers[i] = m_aiLayers[i];
        }
    }

    /**
     * iType indexes m_aiLayers: 0 row, 1 column, 2 page, 3 slicer.
     */
    public int getLayers(int iType) 
    {
        return m_aiLayers[iType];
    }

    /**
     * True when no page has at least one name in its first column-header layer; null pages and
     * pages without column names are passed over.
     */
    public boolean isEmpty()
    {
        if (m_rvPageDataInfo == null || m_rvPageDataInfo.size() == 0)
        {
            return true;
        } else {
            boolean isEmpty = true;
            for (int iPage = 0; iPage < m_rvPageDataInfo.size(); iPage++)
            {
                PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
                if (rPageDataInfo == null)
                {
                    continue;
                } else if (rPageDataInfo.m_aarstColumnName == null || rPageDataInfo.m_aarstColumnName.length == 0 || rPageDataInfo.m_aarstColumnName[0] == null || rPageDataInfo.m_aarstColumnName[0].length == 0)
                {
                    continue;
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A page counts as empty when it is null, has no data rows, or has no column names in its
     * first layer. Row-only pages from parseRowOnly are empty by this rule because they carry no
     * column names.
     */
    private boolean isPageEmpty(int iPage)
    {
        if (m_rvPageDataInfo == null || m_rvPageDataInfo.size() == 0)
        {
            return true;
        }

        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        if (rPageDataInfo == null)
        {
            return true;
        } else if (rPageDataInfo.m_aadblData == null || rPageDataInfo.m_aadblData.length == 0)
        {
            return true;
        } else if (rPageDataInfo.m_aarstColumnName == null || rPageDataInfo.m_aarstColumnName.length == 0)
        {
            return true;
        } else if (rPageDataInfo.m_aarstColumnName[0] == null || rPageDataInfo.m_aarstColumnName[0].length == 0)
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes empty pages in place. The index advances only when nothing was removed, because a
     * removal shifts the next page into slot i.
     */
    void removeEmptyPages()
    {
        int i = 0;
        while (i < m_rvPageDataInfo.size())
        {
            if (isPageEmpty(i))
                m_rvPageDataInfo.removeElementAt(i);
            else
                i++;            
        }
    }

    /**
     * Adds a row-name check to isPageEmpty: a page with data but no names in its first row layer
     * is also empty.
     */
    private boolean isPageDataEmpty(int iPage) 
    {
        if (isPageEmpty(iPage)) {
            return true;
        }

        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        if (rPageDataInfo.m_aarstRowName == null || rPageDataInfo.m_aarstRowName.length == 0) {
            return true;
        } else if (rPageDataInfo.m_aarstRowName[0] == null || rPageDataInfo.m_aarstRowName[0].length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the data of a page into adblData starting at aiOffset[0], and advances aiOffset[0].
     * Copies all rows if iRow is -1, otherwise only row iRow.
     */
    int getDataEx(int iPage, int iRow, double[] adblData, int[] aiOffset) throws APException 
    {
        // Example: a page of 2 rows by 3 columns with aiOffset[0] = 5 fills adblData[5..10] row by
        // row and leaves aiOffset[0] at 11, so the caller must size adblData for that. Returns 0
        // in every case, including a page without data.
        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        if (rPageDataInfo == null || rPageDataInfo.m_aadblData == null) {
            return 0;
        }

        if (iRow == -1) {
            for (int iR = 0; iR < rPageDataInfo.m_aadblData.length; iR++)
            {
                System.arraycopy(rPageDataInfo.m_aadblData[iR], 0, adblData, aiOffset[0], rPageDataInfo.m_aadblData[iR].length);
                aiOffset[0] += rPageDataInfo.m_aadblData[iR].length;
            }
        } else {
            System.arraycopy(rPageDataInfo.m_aadblData[iRow], 0, adblData, aiOffset[0], rPageDataInfo.m_aadblData[iRow].length);
            aiOffset[0] += rPageDataInfo.m_aadblData[iRow].length;
        }

        return 0;
    }

    /// iEdge : 0 = row, 1 = column, 2 = page, 3 = slicer
    public int getEdgeCell(int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer, int iCell, String[] arstCell)
    {
        // For the page edge, iCell selects the page and iLayer the page member. The slicer edge
        // always reads page 0, and row and column edges read page iFixedEdgeTuple at
        // [iLayer][iCell]. The name is trimmed into arstCell[0], an edge outside 0 to 3 leaves
        // arstCell unchanged, and the result is always 0.
        if (iEdge == 2) {
            PageDataInfo rPageInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iCell);
            arstCell[0] = rPageInfo.m_arstPageName[iLayer].trim();
        } else if (iEdge == 3) {
            PageDataInfo rPageInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(0);
            arstCell[0] = rPageInfo.m_arstSlicerName[iLayer].trim();
        } else if (iEdge == 0) {
            PageDataInfo rPageInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iFixedEdgeTuple);
            arstCell[0] = rPageInfo.m_aarstRowName[iLayer][iCell].trim();
        } else if (iEdge == 1) {
            PageDataInfo rPageInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iFixedEdgeTuple);
            arstCell[0] = rPageInfo.m_aarstColumnName[iLayer][iCell].trim();
        }

        return 0;
    }

    /**
     * Copies the cell attributes of a page into aiAttribute starting at aiOffset[0], and advances aiOffset[0].
     * Copies all rows if iRow is -1, otherwise only row iRow.
     */
    public int getAttributeEx(int iPage, int iRow, int[] aiAttribute, int[] aiOffset) throws APException 
    {
        // Same layout and offset handling as getDataEx. Pages parsed without attributes copy
        // nothing and leave aiOffset[0] unchanged.
        PageDataInfo rPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        if (rPageDataInfo == null || rPageDataInfo.m_aaiAttribute == null)
            return 0;

        if (iRow == -1) {
            for (int iR = 0; iR < rPageDataInfo.m_aaiAttribute.length; iR++)
            {
                System.arraycopy(rPageDataInfo.m_aaiAttribute[iR], 0, aiAttribute, aiOffset[0], rPageDataInfo.m_aaiAttribute[iR].length);
                aiOffset[0] += rPageDataInfo.m_aaiAttribute[iR].length;
            }
        } else {
            System.arraycopy(rPageDataInfo.m_aaiAttribute[iRow], 0, aiAttribute, aiOffset[0], rPageDataInfo.m_aaiAttribute[iRow].length);
            aiOffset[0] += rPageDataInfo.m_aaiAttribute[iRow].length;
        }

        return 0;
    }

    /**
     * Returns the stored object itself, so changes to it change the page held here.
     */
    public PageDataInfo getPageDataInfo(int iPage) 
    {
        return (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
    }

    /**
     * Replaces an existing slot; iPage must be below the page count.
     */
    public void setPageDataInfo(PageDataInfo rPageDataInfo, int iPage) 
    {
        m_rvPageDataInfo.setElementAt(rPageDataInfo, iPage);
    }

    /**
     * Gives page 0 the column names and aliases of rPageDataInfo by reference, and does nothing
     * when either side is missing; pages from parseRowOnly gain column names this way.
     */
    public void useColumnInfo(PageDataInfo rPageDataInfo) 
    {
        if (rPageDataInfo == null) {
            return;
        }
        if (m_rvPageDataInfo == null || m_rvPageDataInfo.size() == 0) {
            return;
        }

        PageDataInfo myPageDataInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(0);
        myPageDataInfo.m_aarstColumnName = rPageDataInfo.m_aarstColumnName;
        myPageDataInfo.m_aarstColumnAlias = rPageDataInfo.m_aarstColumnAlias;
    }

    /**
     * The new page has null rows, data and attributes, so isPageEmpty reports it as empty; aliases
     * are shared only when m_bQuotedName is set.
     */
    void insertPageDataInfo(PageDataInfo rPageDataInfo, int iPos) 
    {
        /// only page, slicer and column info are copied, by reference

        PageDataInfo rPageDataInfo1 = new PageDataInfo();
        rPageDataInfo1.m_arstPageName = rPageDataInfo.m_arstPageName;
        rPageDataInfo1.m_arstSlicerName = rPageDataInfo.m_arstSlicerName;
        rPageDataInfo1.m_aarstColumnName = rPageDataInfo.m_aarstColumnName;

        if (m_bQuotedName)
        {
            rPageDataInfo1.m_arstPageAlias = rPageDataInfo.m_arstPageAlias;
            rPageDataInfo1.m_arstSlicerAlias = rPageDataInfo.m_arstSlicerAlias;
            rPageDataInfo1.m_aarstColumnAlias = rPageDataInfo.m_aarstColumnAlias;
        }

        m_rvPageDataInfo.insertElementAt(rPageDataInfo1, iPos);
    }

    /**
     * Moves the page matching rPageDataInfo to iPos by swapping it with whatever is there, or
     * inserts a copy of its page, slicer and column names at iPos when none matches. Example:
     * pages [P0, P1, P2] with a match at 2 and iPos 0 become [P2, P1, P0].
     */
    void setPageDataInfoPos(PageDataInfo rPageDataInfo, int iPos) 
    {
        int iCurrentPos = findPageDataInfo(rPageDataInfo);
        if (iCurrentPos == -1) 
        {
            insertPageDataInfo(rPageDataInfo, iPos);
        } else {
            PageDataInfo rInfoTmp = (PageDataInfo) m_rvPageDataInfo.elementAt(iPos);
            PageDataInfo rCurrentInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iCurrentPos);

            m_rvPageDataInfo.setElementAt(rInfoTmp, iCurrentPos);
            m_rvPageDataInfo.setElementAt(rCurrentInfo, iPos);
        }
    }

    /**
     * Equal when both arrays have the same length and equal elements in order; neither array may
     * be null.
     */
    private boolean isTwoStringArrayEquals(String[] arst1, String[] arst2) 
    {
        if (arst1.length != arst2.length) {
            return false;
        }

        for (int i = 0; i < arst1.length; i++) {
            if (!arst1[i].equals(arst2[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the index of the first page whose names match rPageDataInfo, or -1. Page names are
     * compared only when both sides have them, and slicer names must be absent on both sides or
     * equal. Example: a stored page without page names but with slicer [S] matches any page whose
     * slicer is [S].
     */
    int findPageDataInfo(PageDataInfo rPageDataInfo) 
    {	
        for (int j = 0; j < m_rvPageDataInfo.size(); j++) {
            PageDataInfo rSelfInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(j);
            if (rSelfInfo.m_arstPageName == null || rPageDataInfo.m_arstPageName == null) {
                // do nothing
            } else if (!isTwoStringArrayEquals(rSelfInfo.m_arstPageName, rPageDataInfo.m_arstPageName)) {
                continue;
            }

            if (rSelfInfo.m_arstSlicerName != null && rPageDataInfo.m_arstSlicerName != null) {
                if (!isTwoStringArrayEquals(rSelfInfo.m_arstSlicerName, rPageDataInfo.m_arstSlicerName)) {
                    continue;
                } else {
                    return j;
                }
            } else if (rSelfInfo.m_arstSlicerName == null && rPageDataInfo.m_arstSlicerName == null) {
                return j;
            }
        }

        return -1;
    }

    int getPageCount() 
    {
        return m_rvPageDataInfo.size();
    }

    static final int headerStartPos(StringWrapper rstReport, int iStart)
    {
        int iLength = rstReport.length();

        for (int i = iStart; i < iLength; i++, i++) 
            if (rstReport.charAt(i) == CELL_SEPERATOR)
                return i;
        
        return -1;
    }

	/**
	 * Reads the next token from m_iTokenEndPos by skipping tabs, then taking characters up to the
	 * next tab or newline. A tab end leaves m_iTokenEndPos on the tab, which the next call skips;
	 * a newline end puts m_iTokenEndPos past the newline and sets m_bContainsNewLine. Example on
	 * "\tA\tB\nC" from 0: the first call gives start 1 and end 2, and the second gives start 3 and
	 * end 5 with the flag set, so the caller's token is [3, 4).
	 */
	final void getNextToken(StringWrapper rstReport)
    {
        int iLength;

        m_bContainsNewLine = false;
        iLength = rstReport.length();
        int iStartPos=0;            
        int iCount;

        iStartPos = m_iTokenEndPos;

        // If the text ends inside the token, the token runs to the end of the text.
        m_iTokenEndPos = iLength;
        iCount = iStartPos;

        // A newline met before any token sets the flag and returns without moving
        // m_iTokenStartPos.
        for (int i = iCount; i < iLength; i++)
        {
            if (rstReport.charAt(i) == CELL_SEPERATOR)
                continue;

            if (rstReport.charAt(i) == LINE_SEPERATOR)
            {
                m_bContainsNewLine = true;
                m_iTokenEndPos = i+1;
                return;
            }

            m_iTokenStartPos = i;
            break;
        }

        iCount = m_iTokenStartPos+1;
        for (int i = iCount; i < iLength; i++)
        {
            if (rstReport.charAt(i) == CELL_SEPERATOR)
            {
                m_iTokenEndPos = i;
                return;
            }

            if (rstReport.charAt(i) == LINE_SEPERATOR)
            {
                m_bContainsNewLine = true;
                m_iTokenEndPos = i+1;
                return;
            }
        }
    }

    /**
     * Counts the data rows of a report string, adds them to iRowCount and enforces the row limit
     * without storing any page; the token cursor is left where counting stopped.
     */
    public int testPageReportString(String rstReport, int iRowCount) throws EESHssException
    {
        return testPageReportString(new BasicStringWrapper(rstReport), iRowCount);
    }

    /**
     * Debug dump of one page to standard output: page and slicer names, then row and column names
     * per layer.
     */
    void printResult(int iPage)
    {
        PageDataInfo rSelfInfo = (PageDataInfo) m_rvPageDataInfo.elementAt(iPage);
        System.out.println("======Page======");
        if (rSelfInfo.m_arstPageName != null)
            for (int i = 0; i < rSelfInfo.m_arstPageName.length; i++)
                System.out.print(rSelfInfo.m_arstPageName[i] + '\t');

        if (rSelfInfo.m_arstSlicerName != null)
            for (int i = 0; i < rSelfInfo.m_arstSlicerName.length; i++)
                System.out.print(rSelfInfo.m_arstSlicerName[i] + '\t');
        System.out.print("\n");

        System.out.println("======Row======");
        if (rSelfInfo.m_aarstRowName != null)
            for (int i = 0; i < rSelfInfo.m_aarstRowName.length; i++)
            {
                for (int j = 0; j < rSelfInfo.m_aarstRowName[i].length; j++)
                    System.out.print(rSelfInfo.m_aarstRowName[i][j] + '\t');
                System.out.print('\n');
            }

        System.out.println("======Column======");
        if (rSelfInfo.m_aarstColumnName != null)
            for (int i = 0; i < rSelfInfo.m_aarstColumnName.length; i++)
            {
                for (int j = 0; j < rSelfInfo.m_aarstColumnName[i].length; j++)
                    System.out.print(rSelfInfo.m_aarstColumnName[i][j] + '\t');
                System.out.print('\n');
            }

        System.out.println("======Data======" + rSelfInfo.m_aadblData);
        System.out.print("\n");
    }

    /**
     * Counts rows without storing them. For row-only text it first counts lines until one is
     * followed by a tab. From the header start it then skips one page/slicer line and
     * m_aiLayers[1] header lines, and counts row lines up to the next tab-led line, checking the
     * row limit on each.
     */
    private int testPageReportString(StringWrapper rstReport, int iRowCount) throws EESHssException
    {
        int iValidDataStartPos = rstReport.headerStartPos();
		if (iValidDataStartPos == -1 || rstReport.length() == 0)
			return iRowCount;

		int iReportLength = rstReport.length();

		if (rstReport.charAt(iValidDataStartPos) != CELL_SEPERATOR) {
			while(m_iTokenEndPos < iReportLength) {
                getNextToken(rstReport);
                if (m_bContainsNewLine)
                {
                    iRowCount++;
                    if (m_nMaxQueryRows != 0 && iRowCount > m_nMaxQueryRows)
                    {
                        throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
                    }
                    if (m_iTokenEndPos < iReportLength && rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
                        break;
                }
            }
		}

		int iLayerIndex = 0;

		m_iTokenEndPos = iValidDataStartPos;

        while(m_iTokenEndPos < iReportLength) {
            getNextToken(rstReport);
            if (m_bContainsNewLine)
                break;
        }

		iLayerIndex = 0;

        while(m_iTokenEndPos < iReportLength) {
            getNextToken(rstReport);
            if (!m_bContainsNewLine)
                continue;
            iLayerIndex++;
            if (iLayerIndex >= m_aiLayers[1])
                break;
        }

        while (m_iTokenEndPos < iReportLength) {
			getNextToken(rstReport);
            if (!m_bContainsNewLine)
                continue;
            iRowCount++;
            if (m_nMaxQueryRows != 0 && iRowCount > m_nMaxQueryRows)
            {
                throw m_rSession.createEESHssException("420", null, Integer.toString(m_nMaxQueryRows));
            }
            if (m_iTokenEndPos < iReportLength && rstReport.charAt(m_iTokenEndPos) == CELL_SEPERATOR)
                break;
		}
		return iRowCount;
    }
		


    /**************
	*
	*Class PageDataInfo
	*
	****************/
    public static final class PageDataInfo implements Serializable
    {
        /**
         * Row member names as [row layer][row]; m_aarstRowAlias and m_aaiRowRelativeGen use the
         * same indexes.
         */
        String[][] m_aarstRowName = null;
        String[][] m_aarstRowAlias = null;
        int[][]    m_aaiRowRelativeGen = null;
        /**
         * Column member names as [header line][column], with aliases at the same indexes.
         */
        String[][] m_aarstColumnName = null;
        String[][] m_aarstColumnAlias = null;

        //add pagename
        String[] m_arstPageName = null;
        String[] m_arstPageAlias = null;

        String[] m_arstSlicerName = null;
        String[] m_arstSlicerAlias = null;
		
        /**
         * Cell values as [row][column]. The text parsers and the untyped grid path store
         * Double.MAX_VALUE for cells beginning with '#'.
         */
        double[][] m_aadblData = null;
        /**
         * Cell attributes from the grid as [row][column]; null unless a grid was parsed with
         * attributes.
         */
        int[][] m_aaiAttribute = null;

        /**
         * Read position inside the current token. It is shared by the two getContentOfQuotedString
         * calls of each set...Tuple method, so the second call continues after the first.
         */
        private int m_iTmpNextStartPos;
        /**
         * Type code per cell as [row][column], allocated only in typed mode.
         */
        short[][] m_aasDataType = null;

        /**
         * Reads the token's first quoted string as the row name and the second as its alias.
         * Example: the token "Jan" "January" gives the name Jan and the alias January, while a
         * token with one quoted string gets an empty alias.
         */
        public void setRowTuple(int iLayer, int iTuple, StringWrapper rst, int iStartPos, int iEndPos)
        {
            m_iTmpNextStartPos = iStartPos;
            m_aarstRowName[iLayer][iTuple] = getContentOfQuotedString(rst, iEndPos);
            m_aarstRowAlias[iLayer][iTuple] = getContentOfQuotedString(rst, iEndPos);
        }

        /**
         * Same name-then-alias reading as setRowTuple, for a column header cell.
         */
        public void setColumnTuple(int iLayer, int iTuple, StringWrapper rst, int iStartPos, int iEndPos)
        {
            m_iTmpNextStartPos = iStartPos;
            m_aarstColumnName[iLayer][iTuple] = getContentOfQuotedString(rst, iEndPos);
            m_aarstColumnAlias[iLayer][iTuple] = getContentOfQuotedString(rst, iEndPos);
        }

        /**
         * Same name-then-alias reading as setRowTuple, for a page member.
         */
        public void setPageTuple(int iLayer, StringWrapper rst, int iStartPos, int iEndPos)
        {
            m_iTmpNextStartPos = iStartPos;
            m_arstPageName[iLayer] = getContentOfQuotedString(rst, iEndPos);
            m_arstPageAlias[iLayer] = getContentOfQuotedString(rst, iEndPos);
        }

        /**
         * Same name-then-alias reading as setRowTuple, for a slicer member.
         */
        public void setSlicerTuple(int iLayer, StringWrapper rst, int iStartPos, int iEndPos)
        {
            m_iTmpNextStartPos = iStartPos;
            m_arstSlicerName[iLayer] = getContentOfQuotedString(rst, iEndPos);
            m_arstSlicerAlias[iLayer] = getContentOfQuotedString(rst, iEndPos);
        }

        //returns the next quoted string and advances m_iTmpNextStartPos; iEndPos is excluding
        private String getContentOfQuotedString(StringWrapper rst, int iEndPos)
        {
            // Returns "" when no complete quoted string lies before iEndPos, including when an
            // opening quote has no closing one.
            int iStartPos = -1;
            char chTmp;
            while (m_iTmpNextStartPos < iEndPos)
            {
                chTmp = rst.charAt(m_iTmpNextStartPos);
                if (chTmp == '"')
                {
                    if (iStartPos == -1)
                    {
                        iStartPos = ++m_iTmpNextStartPos;
                    } else {
                        m_iTmpNextStartPos ++;
                        // recognize a DTS function of the form "Function"("Member")
                        if (m_iTmpNextStartPos + 1 < iEndPos && rst.charAt(m_iTmpNextStartPos) == '(' && rst.charAt(m_iTmpNextStartPos+1) == '"')
                        {
                            // Example: for "F"("M") the function name F ends before its closing
                            // quote, and the member M is read up to its own closing quote.
                            // m_iTmpNextStartPos then skips that quote and the ')', and the result
                            // is F(M).
                            String rstDTSFunctionName = rst.substring(iStartPos, m_iTmpNextStartPos-1);

                            m_iTmpNextStartPos ++;
                            iStartPos = ++m_iTmpNextStartPos;

                            while (m_iTmpNextStartPos + 1 < iEndPos)
                            {
                                if (rst.charAt(m_iTmpNextStartPos) == '"')
                                {                                    
                                    String rstDTSMember = rst.substring(iStartPos, m_iTmpNextStartPos);
                                    m_iTmpNextStartPos += 2;
                                    return rstDTSFunctionName + "(" + rstDTSMember + ")";
                                } else {
                                    m_iTmpNextStartPos ++;
                                }                                
                            }
                        }
                        // For a plain quoted string this is the text between the quotes, with
                        // m_iTmpNextStartPos just past the closing one.
                        return rst.substring(iStartPos, m_iTmpNextStartPos-1);
                    }
                } else {
                    m_iTmpNextStartPos ++;
                }
            }
            return "";
        }
    }


    /**
     * Read-only character view that the tokenizer works on, so one parser handles a single string,
     * a list of strings and segments of either. substring takes a start and an end index relative
     * to the view, as String.substring does.
     */
    abstract static class StringWrapper
    {
        abstract char charAt(int i);
        abstract String substring(int iStart, int ilen);
        abstract int length();

        void print()
        {
            System.out.println(getClass().getName() + "$$$" + substring(0, length()) + "$$$");
        }

        /**
         * Returns the position of the first tab found in its scan, or -1; the text parsers start
         * parsing there.
         */
        int headerStartPos()
        {
            int iLength = length();

            for (int i = 0; i < iLength; i++, i++) 
            {
                if (charAt(i) == CELL_SEPERATOR)                
                    return i;                
            }            
            return -1;
        }
    }


    /**
     * View over one whole String.
     */
    final static class BasicStringWrapper extends StringWrapper
    {
        String m_rst;

        BasicStringWrapper(String rst)
        {
            m_rst = rst;
        }

        int length()
        {  
            return m_rst.length();  
        }

        String substring(int i, int ilen)
        {  
            return m_rst.substring(i, ilen);  
        }

        char charAt(int i)
        {  
            return m_rst.charAt(i);  
        }
    }


    /**
     * View over one segment of a single string. A segment begins with the marker text, followed by
     * its segment number and a newline, and the view covers the characters after that newline up
     * to the next marker or the end of the string.
     */
    final static class MRunBasicStringWrapper extends StringWrapper
    {
        String m_rst;
        int m_iStart;
        int m_iEnd;
        String m_rstSegmentNumber;
        boolean m_bIsTheSameSegment = false;

         /**
          * Returns m_iEnd, where the next marker starts, or -1 unless at least three characters
          * follow that marker. It also sets m_bIsTheSameSegment when the text after the next
          * marker equals this segment's number and is followed by a newline.
          */
         public int getGNextStartPos()
        {
            if (m_iEnd + "~~~~aDmeeS!0~~~~".length() + 2 >= m_rst.length())
            {                
                m_bIsTheSameSegment = false;
                return -1;
            }

            String rstNumber = m_rst.substring(m_iEnd + "~~~~aDmeeS!0~~~~".length(), m_iEnd + "~~~~aDmeeS!0~~~~".length() + m_rstSegmentNumber.length()); 
            if ( m_rstSegmentNumber.equals(rstNumber) &&                 
                m_rst.charAt(m_iEnd + "~~~~aDmeeS!0~~~~".length() + m_rstSegmentNumber.length()) == '\n')
                m_bIsTheSameSegment = true;
            else
                m_bIsTheSameSegment = false;

            return m_iEnd;
        }

        /**
         * iStart is the position of this segment's marker. The number is read first, so the data
         * start can skip the marker, the number and the newline; for a number "12" at marker
         * position 0, data starts at the marker length plus 3.
         */
        MRunBasicStringWrapper(String rst, int iStart)
        {
            m_rst = rst;
            m_iStart = iStart;

            parseSegmentNumber();
            m_iStart += "~~~~aDmeeS!0~~~~".length() + m_rstSegmentNumber.length() + 1;

            m_iEnd = rst.indexOf("~~~~aDmeeS!0~~~~", m_iStart);
            if (m_iEnd == -1)
                m_iEnd = rst.length();
        }

        /**
         * Moves the view to the segment whose marker is at iStart, reusing the current number's
         * length; the callers here restart only after getGNextStartPos has reported the same
         * number.
         */
        public void restartAt(int iStart)
        {
            m_iStart = iStart + "~~~~aDmeeS!0~~~~".length() + m_rstSegmentNumber.length() + 1;

            m_iEnd = m_rst.indexOf("~~~~aDmeeS!0~~~~", m_iStart);
            if (m_iEnd == -1)
                m_iEnd = m_rst.length();
        }
        
        /**
         * Reads the characters after the marker, up to the first newline, as the segment number
         * text.
         */
        private void parseSegmentNumber()
        {
            int i = 0;
            int iNumberStart = "~~~~aDmeeS!0~~~~".length() + m_iStart;
            while (m_rst.charAt(i + iNumberStart) != '\n')
                i ++;
            m_rstSegmentNumber = m_rst.substring(iNumberStart, iNumberStart + i);
        }

        /**
         * Length of the segment's data, from after the number line to the next marker.
         */
        int length()
        {  
            return m_iEnd - m_iStart;
        }

        String substring(int i, int ilen)
        {          
            return m_rst.substring(i + m_iStart, ilen + m_iStart);
        }

        char charAt(int i)
        {  
            return m_rst.charAt(i + m_iStart);
        }   
    }

    /**
     * Segment view for the second marker form. It has no number line: the data starts one
     * character after the marker and runs to the next marker or the end.
     */
    final static class NewMRunBasicStringWrapper extends StringWrapper
    {
        String m_rst;
        int m_iStart;
        int m_iEnd;
        boolean m_bIsTheSameSegment = false;

         /**
          * Returns where the next marker starts, or -1 unless at least three characters follow it.
          */
         public int getGNextStartPos()
        {
            if (m_iEnd + "ADMDAHABAH******************ADMDAHABAH".length() + 2 >= m_rst.length())
            {                
                return -1;
            }
            return m_iEnd;
        }

        NewMRunBasicStringWrapper(String rst, int iStart)
        {
            m_rst = rst;
            restartAt(iStart);
        }

        public void restartAt(int iStart)
        {
            m_iStart = iStart;
            m_iStart += "ADMDAHABAH******************ADMDAHABAH".length() + 1;

            m_iEnd = m_rst.indexOf("ADMDAHABAH******************ADMDAHABAH", m_iStart);
            if (m_iEnd == -1)
                m_iEnd = m_rst.length();
        }


        int length()
        {  
            return m_iEnd - m_iStart;
        }

        String substring(int i, int ilen)
        {          
            return m_rst.substring(i + m_iStart, ilen + m_iStart);
        }

        char charAt(int i)
        {  
            return m_rst.charAt(i + m_iStart);
        }   
    }

    /**
     * Reads a list of strings as one text. m_rstCurrentString caches the piece last read and
     * m_iPreviousStringsLength the total length of the pieces before it, so sequential reads stay
     * in one piece and only a move outside it rescans the list.
     */
    final static class IteratorString extends StringWrapper
    {
        EESHssCollection    m_rStrings; 
        String              m_rstCurrentString;	
        int                 m_iPreviousStringsLength;
        int                 m_iLength;

        /**
         * The total length is summed once, so later changes to the list are not reflected in
         * length().
         */
        IteratorString(EESHssCollection rStrings)
        {
            m_rStrings = rStrings;
            m_iPreviousStringsLength = 0;
            m_rstCurrentString = (String) m_rStrings.elementAt(0);

            m_iLength = 0;

            for (int i = 0; i < m_rStrings.size(); i++)
                m_iLength += ((String) m_rStrings.elementAt(i)).length();
        }

        int length()
        {
            return m_iLength;
        }

        /**
         * Finds the piece that holds global position iPos and caches it with the summed length
         * before it; a position at or past the total length throws IndexOutOfBoundsException.
         * Example with pieces "abc" and "de": position 3 selects "de" with a previous length of 3.
         */
        private void resetCurrentStringPos(int iPos)
        {
            if (iPos < 0)
                throw new IndexOutOfBoundsException();
            String rst;
            int iLength = 0;

            for (int i = 0; i < m_rStrings.size(); i++)
            {
                rst = (String) m_rStrings.elementAt(i);
                m_rstCurrentString = rst;

                iLength += rst.length();
                if (iPos < iLength)
                {
                    if (i == 0)
                        m_iPreviousStringsLength = 0;
                    else
                        m_iPreviousStringsLength = iLength - rst.length();
                    return;
                }
            }

            throw new IndexOutOfBoundsException();
        }

        /**
         * Maps the global index to a piece index; with pieces "abc" and "de", charAt(4) is 'e'.
         */
        public char charAt(int i)
        {
            int iCurrentPos = i - m_iPreviousStringsLength;
            if (iCurrentPos < 0 || iCurrentPos >= m_rstCurrentString.length())
            {
                resetCurrentStringPos(i);
                iCurrentPos = i - m_iPreviousStringsLength; 
            }

            return m_rstCurrentString.charAt(iCurrentPos);
        }

        /**
         * A range that runs past the current piece is built from the rest of that piece plus the
         * start of the piece holding iEnd. Example with "abc" and "de": substring(2, 4) joins "c"
         * and "d".
         */
        public String substring(int iStart, int iEnd)
        {
            int iCurrentStart = iStart - m_iPreviousStringsLength;
            if (iCurrentStart < 0 || iCurrentStart >= m_rstCurrentString.length())
            {
                resetCurrentStringPos(iStart);
                iCurrentStart = iStart - m_iPreviousStringsLength; 
            }

            int iCurrentEnd = iEnd - m_iPreviousStringsLength;

            if (iCurrentEnd < 0)
                throw new IndexOutOfBoundsException();

            if (iCurrentEnd > m_rstCurrentString.length())
            {                
                String rstFirstPart = m_rstCurrentString.substring(iCurrentStart, m_rstCurrentString.length());
                resetCurrentStringPos(iEnd);
                iCurrentEnd = iEnd - m_iPreviousStringsLength; 
                String rstSecondPart = m_rstCurrentString.substring(0, iCurrentEnd);

                return rstFirstPart + rstSecondPart;
            } else {
                return m_rstCurrentString.substring(iCurrentStart, iCurrentEnd);
            }
        }
    }

    /**
     * Segment view over a list of strings for the numbered-marker form. Positions given to charAt
     * and substring are relative to the segment's data, while m_iGStartPos and m_iGEndPos are
     * positions in the concatenated list. A segment may start in the middle of one piece and end
     * in another.
     */
    final static class MRunIteratorString extends StringWrapper
    {
        EESHssCollection    m_rStrings; 
        String              m_rstCurrentString;	
        /**
         * Offset inside the cached piece where its part of the segment begins: the segment's start
         * offset in its first piece, and 0 in later pieces.
         */
        int                 m_iCurrentStringStartPos;
        int                 m_iPreviousStringsLength;
        /**
         * Global start of the data (after marker, number and newline), global position of the next
         * marker, and that position again when another segment follows, else -1.
         */
        int                 m_iGStartPos;
        int                 m_iGEndPos;
        int                 m_iGNextStartPos;
        /**
         * Piece index and offset where the segment's data starts, and where the next marker
         * starts.
         */
        int                 m_iStartIndexInCollection;
        int                 m_iStartPosInStartString;
        int                 m_iEndIndexInCollection;
        int                 m_iEndPosInEndString;

        /**
         * Number text after this segment's marker, and whether the next marker carries the same
         * number; unlike the single-string form, restartAt sets this flag.
         */
        String              m_rstSegmentNumber;
        boolean             m_bIsTheSameSegment = false;

        /**
         * Reads the number after the marker up to a newline, moving across pieces as needed, and
         * leaves the start piece and offset on the first data character. The number may have at
         * most five characters, the size of achNumber.
         */
        private void parseSegmentNumber()
        {
            char[] achNumber = new char[5];
            int iInCh = 0;

            while (true)
            {
                if (m_iCurrentStringStartPos < m_rstCurrentString.length())
                {
                    if (m_rstCurrentString.charAt(m_iCurrentStringStartPos) != '\n')
                    {
                        achNumber[iInCh] = m_rstCurrentString.charAt(m_iCurrentStringStartPos);
                        m_iCurrentStringStartPos ++;
                        iInCh ++;
                        m_iGStartPos ++;
                    }
                    else
                    {      
                        m_iGStartPos ++;                  
                        m_iCurrentStringStartPos ++;
                        // A newline at the very end of a piece moves the data start to the next
                        // piece.
                        if (m_iCurrentStringStartPos >= m_rstCurrentString.length())
                        {
                            m_iCurrentStringStartPos = 0;
                            m_iStartIndexInCollection ++;
                            m_rstCurrentString = (String) m_rStrings.elementAt(m_iStartIndexInCollection);
                        }
                        m_iStartPosInStartString = m_iCurrentStringStartPos;
                        m_rstSegmentNumber = new String(achNumber, 0, iInCh);
                        return;
                    }
                } else {
                    m_iStartIndexInCollection ++;
                    m_iCurrentStringStartPos = 0;
                    m_rstCurrentString = (String) m_rStrings.elementAt(m_iStartIndexInCollection);
                }
            }
        }

        /**
         * Compares this segment's number with the characters at iNumberStartPos in piece
         * iIndexInCollection, following into later pieces, and requires a newline right after
         * them. Example: number "3" with "3\n" after the next marker gives true, and with "31\n"
         * gives false.
         */
        boolean isNextTheSameSegment(int iIndexInCollection, int iNumberStartPos)
        {
            String rst = (String) m_rStrings.elementAt(iIndexInCollection);
            int i = 0;

            while (m_rstSegmentNumber.length() != i)
            {
                if (m_rstSegmentNumber.charAt(i) != rst.charAt(iNumberStartPos))
                    return false;

                i ++;
                iNumberStartPos ++;
                if (iNumberStartPos >= rst.length())
                {
                    if (iIndexInCollection < m_rStrings.size() - 1)
                    {
                        iIndexInCollection ++;
                        rst = (String) m_rStrings.elementAt(iIndexInCollection);
                        iNumberStartPos = 0;
                        continue;
                    } else {
                        return false;
                    }
                }
            }
            
            if (rst.charAt(iNumberStartPos) != '\n')
                return false;
            else
                return true;
        }

        MRunIteratorString(EESHssCollection rStrings, int iGStartPos)
        {
            m_rStrings = rStrings;
            restartAt(iGStartPos);
        }

        /**
         * Locates the segment whose marker starts at global position iGStartPos. It finds the
         * piece holding the character after the marker, reads the segment number, then searches
         * for the next marker from the data start while summing the data length piece by piece. A
         * marker split across two pieces is found by searching the joined tail of one piece and
         * head of the next.
         */
        public void restartAt(int iGStartPos)
        {
            m_iPreviousStringsLength = 0;
            String rstTmp;
            int iTmpLength = 0;

            m_iGStartPos = iGStartPos + "~~~~aDmeeS!0~~~~".length();
            m_iStartPosInStartString = m_iGStartPos;
            m_iCurrentStringStartPos = m_iStartPosInStartString;
            m_iStartIndexInCollection = 0;

            // Pieces before the start are skipped while their lengths are summed into iTmpLength.
            for (int i = 0; i < m_rStrings.size(); i++)
            {
                m_rstCurrentString = (String) m_rStrings.elementAt(i);
                if (iTmpLength + m_rstCurrentString.length() > m_iGStartPos)
                {
                    m_iStartPosInStartString = m_iGStartPos - iTmpLength;
                    m_iCurrentStringStartPos = m_iStartPosInStartString;
                    m_iStartIndexInCollection = i;
                    break;
                }
                iTmpLength += m_rstCurrentString.length();
            }

            int iTmpIndex;
            parseSegmentNumber();

            int iLength = 0;
            int iStartPos = m_iStartPosInStartString;
            String rstSecond;
            int iFirstLength;
            int iSecondPartEnd;
            int iFirstPartStart;
            boolean bHasNextSegment = false;

            for (int i = m_iStartIndexInCollection; i < m_rStrings.size(); i++)
            {
                rstTmp = (String) m_rStrings.elementAt(i);
                iTmpIndex = rstTmp.indexOf("~~~~aDmeeS!0~~~~", iStartPos);
                if (iTmpIndex == -1)
                {
                    if (i < m_rStrings.size() - 1)
                    {
                        rstSecond = (String) m_rStrings.elementAt(i+1);

                        iFirstLength = rstTmp.length() - iStartPos;
                        // The join takes at most the marker's length from each side, enough to
                        // hold any marker that crosses the boundary.
                        iFirstPartStart = (iFirstLength < "~~~~aDmeeS!0~~~~".length()) ? iStartPos : rstTmp.length() - "~~~~aDmeeS!0~~~~".length();
                        iSecondPartEnd = (rstSecond.length() < "~~~~aDmeeS!0~~~~".length()) ? rstSecond.length() : "~~~~aDmeeS!0~~~~".length();

                        String rstJoin = rstTmp.substring(iFirstPartStart, rstTmp.length()) + rstSecond.substring(0, iSecondPartEnd);
                        iTmpIndex = rstJoin.indexOf("~~~~aDmeeS!0~~~~");

                        if (iTmpIndex != -1)
                        {
                            m_iEndIndexInCollection = i;
                            m_iEndPosInEndString = iFirstPartStart + iTmpIndex;
                            iLength += m_iEndPosInEndString - iStartPos;

                            iSecondPartEnd = rstJoin.length() - iTmpIndex - "~~~~aDmeeS!0~~~~".length();
                            // Whether a further segment follows depends on how much of the last
                            // piece remains; when one does, its number is compared with this one.
                            if (i+1 == m_rStrings.size()-1 && (rstSecond.length() - iSecondPartEnd) < 3)
                            {
                                bHasNextSegment = false;
                            } else {
                                bHasNextSegment = true;
                                m_bIsTheSameSegment = isNextTheSameSegment(m_iEndIndexInCollection + 1, m_iEndPosInEndString + "~~~~aDmeeS!0~~~~".length() - rstTmp.length());
                            }                            
                            break;
                        }
                    }

                    // No marker in this piece: the rest of it belongs to the segment, and the
                    // search goes on in the next piece from offset 0.
                    iLength += rstTmp.length() - iStartPos;
                    iStartPos = 0;
                    continue;

                } else {
                    m_iEndIndexInCollection = i;
                    m_iEndPosInEndString = iTmpIndex;

                    iLength += m_iEndPosInEndString - iStartPos;
                    
                    // A marker in the last piece with fewer than three characters after it ends
                    // the run; otherwise another segment follows and its number is compared.
                    if (i == m_rStrings.size()-1 && (rstTmp.length() - iTmpIndex - "~~~~aDmeeS!0~~~~".length()) < 3)
                    {
                        bHasNextSegment = false;
                    } else {
                        bHasNextSegment = true;
                        m_bIsTheSameSegment = isNextTheSameSegment(m_iEndIndexInCollection, m_iEndPosInEndString + "~~~~aDmeeS!0~~~~".length());
                    }
                    break;
                }
            }

            // Example: data starting at global 20 and spanning 35 characters puts the next marker
            // at 55, which getGNextStartPos returns when another segment follows.
            m_iGEndPos = iLength + m_iGStartPos;
            m_iGNextStartPos = (bHasNextSegment) ? m_iGEndPos : -1;
        }

        static int iTmpCount = 0;
        public int getGNextStartPos()
        {
            return m_iGNextStartPos;
        }

        int length()
        {
            return m_iGEndPos - m_iGStartPos;
        }

        /**
         * Like IteratorString.resetCurrentStringPos, but counts only segment characters, so the
         * first piece contributes its length minus the start offset. Example: a first piece
         * "xxxxabc" with offset 4 and a next piece "de" map position 3 to "de" with a previous
         * length of 3 and offset 0.
         */
        private void resetCurrentStringPos(int iPos)
        {
            if (iPos < 0)
                throw new IndexOutOfBoundsException();

            String rst;
            int iLength = 0;

            int iStartPos = m_iStartPosInStartString;
            for (int i = m_iStartIndexInCollection; i < m_rStrings.size(); i++)
            {
                rst = (String) m_rStrings.elementAt(i);
                m_rstCurrentString = rst;

                iLength += rst.length() - iStartPos;
                if (iPos < iLength)
                {
                    if (i == m_iStartIndexInCollection)
                    {
                        m_iPreviousStringsLength = 0;
                        m_iCurrentStringStartPos = m_iStartPosInStartString;
                    } else {
                        m_iPreviousStringsLength = iLength - rst.length();
                        m_iCurrentStringStartPos = 0;
                    }
                    return;
                }
                iStartPos = 0;
            }

            throw new IndexOutOfBoundsException();
        }

        /**
         * Relative position to piece position: the cached piece's usable part begins at
         * m_iCurrentStringStartPos.
         */
        public char charAt(int i)
        {            
            int iCurrentPos = i - m_iPreviousStringsLength;
            if (iCurrentPos < 0 || iCurrentPos >= m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                resetCurrentStringPos(i);
                iCurrentPos = i - m_iPreviousStringsLength; 
            }

            return m_rstCurrentString.charAt(iCurrentPos + m_iCurrentStringStartPos);
        }

        /**
         * Same two-piece joining as IteratorString.substring, with the first piece read from its
         * start offset.
         */
        public String substring(int iStart, int iEnd)
        {
            int iCurrentStart = iStart - m_iPreviousStringsLength;
            if (iCurrentStart < 0 || iCurrentStart >= m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                resetCurrentStringPos(iStart);
                iCurrentStart = iStart - m_iPreviousStringsLength; 
            }

            int iCurrentEnd = iEnd - m_iPreviousStringsLength;

            if (iCurrentEnd < 0)
                throw new IndexOutOfBoundsException();

            if (iCurrentEnd > m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                String rstFirstPart = m_rstCurrentString.substring(iCurrentStart + m_iCurrentStringStartPos, m_rstCurrentString.length());
                resetCurrentStringPos(iEnd);
                iCurrentEnd = iEnd - m_iPreviousStringsLength; 
                String rstSecondPart = m_rstCurrentString.substring(0, iCurrentEnd);
                return rstFirstPart + rstSecondPart;
            } else {
                return m_rstCurrentString.substring(iCurrentStart + m_iCurrentStringStartPos, iCurrentEnd + m_iCurrentStringStartPos);
            }
        }
    }



    /**
     * List-of-strings view for the second marker form. It works like MRunIteratorString without
     * segment numbers, and the data starts one character after the marker.
     */
    final static class NewMRunIteratorString extends StringWrapper
    {
        EESHssCollection    m_rStrings; 
        String              m_rstCurrentString;	
        int                 m_iCurrentStringStartPos;
        int                 m_iPreviousStringsLength;
        int                 m_iGStartPos;
        int                 m_iGEndPos;
        int                 m_iGNextStartPos;
        int                 m_iStartIndexInCollection;
        int                 m_iStartPosInStartString;
        int                 m_iEndIndexInCollection;
        int                 m_iEndPosInEndString;

        NewMRunIteratorString(EESHssCollection rStrings, int iGStartPos)
        {
            m_rStrings = rStrings;
            restartAt(iGStartPos);
        }

        /**
         * Same piece search as MRunIteratorString.restartAt without the number parsing;
         * m_iGNextStartPos is the next marker's global position, or -1 when none follows or too
         * little text remains after it.
         */
        public void restartAt(int iGStartPos)
        {
            m_iPreviousStringsLength = 0;
            String rstTmp;
            int iTmpLength = 0;

            m_iGStartPos = iGStartPos + "ADMDAHABAH******************ADMDAHABAH".length() + 1;
            m_iStartPosInStartString = m_iGStartPos;
            m_iCurrentStringStartPos = m_iStartPosInStartString;
            m_iStartIndexInCollection = 0;

            for (int i = 0; i < m_rStrings.size(); i++)
            {
                m_rstCurrentString = (String) m_rStrings.elementAt(i);
                if (iTmpLength + m_rstCurrentString.length() > m_iGStartPos)
                {
                    m_iStartPosInStartString = m_iGStartPos - iTmpLength;
                    m_iCurrentStringStartPos = m_iStartPosInStartString;
                    m_iStartIndexInCollection = i;
                    break;
                }
                iTmpLength += m_rstCurrentString.length();
            }

            int iTmpIndex;

            int iLength = 0;
            int iStartPos = m_iStartPosInStartString;
            String rstSecond;
            int iFirstLength;
            int iSecondPartEnd;
            int iFirstPartStart;
            boolean bHasNextSegment = false;

            for (int i = m_iStartIndexInCollection; i < m_rStrings.size(); i++)
            {
                rstTmp = (String) m_rStrings.elementAt(i);
                iTmpIndex = rstTmp.indexOf("ADMDAHABAH******************ADMDAHABAH", iStartPos);
                if (iTmpIndex == -1)
                {
                    if (i < m_rStrings.size() - 1)
                    {
                        rstSecond = (String) m_rStrings.elementAt(i+1);

                        iFirstLength = rstTmp.length() - iStartPos;
                        iFirstPartStart = (iFirstLength < "ADMDAHABAH******************ADMDAHABAH".length()) ? iStartPos : rstTmp.length() - "ADMDAHABAH******************ADMDAHABAH".length();
                        iSecondPartEnd = (rstSecond.length() < "ADMDAHABAH******************ADMDAHABAH".length()) ? rstSecond.length() : "ADMDAHABAH******************ADMDAHABAH".length();

                        String rstJoin = rstTmp.substring(iFirstPartStart, rstTmp.length()) + rstSecond.substring(0, iSecondPartEnd);
                        iTmpIndex = rstJoin.indexOf("ADMDAHABAH******************ADMDAHABAH");

                        if (iTmpIndex != -1)
                        {
                            m_iEndIndexInCollection = i;
                            m_iEndPosInEndString = iFirstPartStart + iTmpIndex;
                            iLength += m_iEndPosInEndString - iStartPos;

                            iSecondPartEnd = rstJoin.length() - iTmpIndex - "ADMDAHABAH******************ADMDAHABAH".length();
                            if (i+1 == m_rStrings.size()-1 && (rstSecond.length() - iSecondPartEnd) < 3)
                            {
                                bHasNextSegment = false;
                            } else {
                                bHasNextSegment = true;
                            }                            
                            break;
                        }
                    }

                    iLength += rstTmp.length() - iStartPos;
                    iStartPos = 0;
                    continue;

                } else {
                    m_iEndIndexInCollection = i;
                    m_iEndPosInEndString = iTmpIndex;

                    iLength += m_iEndPosInEndString - iStartPos;
                    
                    if (i == m_rStrings.size()-1 && (rstTmp.length() - iTmpIndex - "ADMDAHABAH******************ADMDAHABAH".length()) < 3)
                    {
                        bHasNextSegment = false;
                    } else {
                        bHasNextSegment = true;
                    }
                    break;
                }
            }

            m_iGEndPos = iLength + m_iGStartPos;
            m_iGNextStartPos = (bHasNextSegment) ? m_iGEndPos : -1;
        }

        static int iTmpCount = 0;
        public int getGNextStartPos()
        {
            return m_iGNextStartPos;
        }

        int length()
        {
            return m_iGEndPos - m_iGStartPos;
        }

        /**
         * Same piece lookup as in MRunIteratorString, counting only segment characters.
         */
        private void resetCurrentStringPos(int iPos)
        {
            if (iPos < 0)
                throw new IndexOutOfBoundsException();

            String rst;
            int iLength = 0;

            int iStartPos = m_iStartPosInStartString;
            for (int i = m_iStartIndexInCollection; i < m_rStrings.size(); i++)
            {
                rst = (String) m_rStrings.elementAt(i);
                m_rstCurrentString = rst;

                iLength += rst.length() - iStartPos;
                if (iPos < iLength)
                {
                    if (i == m_iStartIndexInCollection)
                    {
                        m_iPreviousStringsLength = 0;
                        m_iCurrentStringStartPos = m_iStartPosInStartString;
                    } else {
                        m_iPreviousStringsLength = iLength - rst.length();
                        m_iCurrentStringStartPos = 0;
                    }
                    return;
                }
                iStartPos = 0;
            }

            throw new IndexOutOfBoundsException();
        }

        /**
         * Same relative-to-piece mapping as in MRunIteratorString.
         */
        public char charAt(int i)
        {            
            int iCurrentPos = i - m_iPreviousStringsLength;
            if (iCurrentPos < 0 || iCurrentPos >= m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                resetCurrentStringPos(i);
                iCurrentPos = i - m_iPreviousStringsLength; 
            }

            return m_rstCurrentString.charAt(iCurrentPos + m_iCurrentStringStartPos);
        }

        /**
         * Same two-piece joining as in MRunIteratorString.
         */
        public String substring(int iStart, int iEnd)
        {
            int iCurrentStart = iStart - m_iPreviousStringsLength;
            if (iCurrentStart < 0 || iCurrentStart >= m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                resetCurrentStringPos(iStart);
                iCurrentStart = iStart - m_iPreviousStringsLength; 
            }

            int iCurrentEnd = iEnd - m_iPreviousStringsLength;

            if (iCurrentEnd < 0)
                throw new IndexOutOfBoundsException();

            if (iCurrentEnd > m_rstCurrentString.length() - m_iCurrentStringStartPos)
            {
                String rstFirstPart = m_rstCurrentString.substring(iCurrentStart + m_iCurrentStringStartPos, m_rstCurrentString.length());
                resetCurrentStringPos(iEnd);
                iCurrentEnd = iEnd - m_iPreviousStringsLength; 
                String rstSecondPart = m_rstCurrentString.substring(0, iCurrentEnd);
                return rstFirstPart + rstSecondPart;
            } else {
                return m_rstCurrentString.substring(iCurrentStart + m_iCurrentStringStartPos, iCurrentEnd + m_iCurrentStringStartPos);
            }
        }
    }
}
