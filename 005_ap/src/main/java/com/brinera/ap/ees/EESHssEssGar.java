/*
 * Turns one row segment of a data query into rows that cross one base dimension with its attribute
 * dimensions. The calls must run in order. executeMemberQueries fills the per-dimension member
 * arrays and name lookups, then drops base members whose attributes are unusable.
 * getSegmentMemberCount then builds and sorts the rows once, and fillGrid writes them into a grid.
 * Leaf base members are joined only with queried attribute members that are their associated
 * attribute member or its ancestors; non-leaf base members are joined with every queried attribute
 * member. Each row holds one member per dimension in query order, with the base member at the base
 * dimension's index.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssGridView;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ees.query.EESHssDataQueryOperation;
import com.brinera.ap.ees.query.EESHssEdgeOperation;
import com.brinera.ap.ees.query.EESHssMemberQueryOperation;
import com.brinera.ap.ees.query.EESHssSegmentOperation;
import com.brinera.ap.ees.util.EESHssCollection;
import com.brinera.utility.Level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Stack;

public class EESHssEssGar
{
    /**
     * Query whose edge 0 holds the segment that initBaseDimIndex and getAllMembers read.
     */
    EESHssDataQueryOperation m_rOperation;

    EESHssSession m_rSession;

    EESHssCube m_rCube;

    /**
     * Index of the segment within edge 0 whose member queries define the dimensions, one dimension
     * per sub-operation.
     */
    int m_iRowSegment;

    /**
     * Alias table name; when null no aliases are fetched and fillGrid returns no alias matrix.
     */
    String m_rstAliasTable;

    /**
     * Queried members indexed [dimension][position in query result]; base slots become null for
     * leaf members dropped by populateAssociatedAttributes, and a dimension with an empty calc
     * script keeps a null array.
     */
    GarMember[][] m_aarGarMembers;

    /**
     * Position of the non-attribute dimension among the segment's member queries; stays 0 if none
     * is found.
     */
    int m_iBaseDimIndex;

    /**
     * Attribute dimension names in query order with the base skipped, so attribute position p is
     * dimension p when p < m_iBaseDimIndex and p+1 otherwise.
     */
    String[] m_arstAttributeDimNames;

    /**
     * Per dimension, member unique name to its GarMember, filled alongside m_aarGarMembers.
     */
    HashMap[] m_arNameToGarHash;

    HashMap m_rBaseHash;

    /**
     * Attribute leaf unique name to the queried GarMembers that are that leaf or one of its
     * ancestors, built by buildAttributeLeafParent.
     */
    HashMap m_rAttributeLeafToSelectedHash;

    /**
     * Rows, each a GarMember[] with one entry per dimension; null until populateInternalBuffer
     * runs.
     */
    ArrayList m_rvResult;

    public EESHssEssGar(EESHssCube rCube,
                        EESHssDataQueryOperation rOperation,
                        int iRowSegment,
                        String rstAliasTable)
    {
        m_rCube = rCube;
        m_rSession = m_rCube.m_rSession;
        m_rOperation = rOperation;
        m_iRowSegment = iRowSegment;
        m_rstAliasTable = rstAliasTable;
    }

    void executeMemberQueries() throws APException, EssException
    {
        // The order matters: getAllMembers needs the base index to choose GarBaseMember,
        // buildAttributeLeafParent looks names up in the hashes getAllMembers fills, and
        // populateAssociatedAttributes works on those base members.
        initBaseDimIndex();

        getAllMembers();

        buildAttributeLeafParent();

        populateAssociatedAttributes();
    }

    void initBaseDimIndex() throws APException, EssException
    {
        EESHssEdgeOperation rEdge = m_rOperation.getEdge(0);
        EESHssCollection rvSegments = rEdge.getSegments();
        EESHssSegmentOperation rFirstSegment = (EESHssSegmentOperation) (rvSegments.elementAt(m_iRowSegment));
        EESHssCollection rMembQueries = rFirstSegment.getSubOperations();
        int iDimCount = rMembQueries.size();
        // Sized for exactly one non-attribute dimension; every other member query fills the next
        // slot in order.
        m_arstAttributeDimNames = new String[iDimCount - 1];
        int iAttr = 0;

        for (int iDim = 0; iDim < iDimCount; iDim++)
        {
            EESHssMemberQueryOperation rOperation =
                    (EESHssMemberQueryOperation) rFirstSegment.getSubOperations().elementAt(iDim);
            String rstDimName = rOperation.getDimensionName();
            EESHssDimension rDim =
                    (EESHssDimension) m_rCube.getAssociatedObject("Dim", rstDimName);
            if (!rDim.isAttribDim())
            {
                // this is the base dim
                m_iBaseDimIndex = iDim;
            }
            else
            {
                //set the attribute dim name
                m_arstAttributeDimNames[iAttr] = rstDimName;
                iAttr++;
            }
        }

    }

    void getAllMembers() throws APException, EssException
    {
        EESHssEdgeOperation rEdge = m_rOperation.getEdge(0);
        EESHssCollection rvSegments = rEdge.getSegments();
        EESHssSegmentOperation rSegment = (EESHssSegmentOperation) (rvSegments.elementAt(m_iRowSegment));
        EESHssCollection rMembQueries = rSegment.getSubOperations();
        int iDimCount = rMembQueries.size();
        // A dimension's slots stay null unless executeDimQuery gets a non-empty script for it.
        m_aarGarMembers = new GarMember[iDimCount][];
        m_arNameToGarHash = new HashMap[iDimCount];
        m_rSession.logDriverMessage(1,
                                    Level.DEBUG,
                                    "EESHssEssgar.getAllMembers() for base dim and all attribute dims");

        for (int iDim = 0; iDim < iDimCount; iDim++)
        {
            EESHssMemberQueryOperation rOperation =
                    (EESHssMemberQueryOperation) rSegment.getSubOperations().elementAt(iDim);
            executeDimQuery(rOperation, iDim);
        }
    }

    private void executeDimQuery(EESHssMemberQueryOperation rMemOp, int iDim) throws APException, EssException
    {
        // Alias names are requested only when an alias table was given.
        String rstFields = m_rstAliasTable != null ?
                           "<OutputType Binary  <SelectMbrInfo (MemberName, UniqueName, MemberLevel,MemberGeneration,MemberAliasName)" :
                           "<OutputType Binary  <SelectMbrInfo (MemberName, UniqueName, MemberLevel,MemberGeneration)";
        StringBuffer rBuffer = new StringBuffer();
        rMemOp.getCalcScript(rBuffer);
        String rstScript = rBuffer.toString();
        IEssMemberSelection rEssMbrSel = m_rCube.getMQCEssMemberSelection();
        // An empty script leaves this dimension's member array and hash null.
        if (rstScript != null && rstScript.length() > 0)
        {
            m_rSession.logDriverMessage(1,
                                        Level.DEBUG,
                                        "EESHssEssgar(" + m_rCube.getName() + "," + rMemOp.getDimensionName() + ")");
            m_rSession.logDriverMessage(2,
                                        Level.DEBUG,
                                        rstFields + "\n" + rstScript);
            rEssMbrSel.executeQuery(rstFields, rstScript);
            IEssIterator rEssIter = rEssMbrSel.getMembers();
            int iMemCount = rEssIter.getCount();
            m_arNameToGarHash[iDim] = new HashMap(iMemCount);
            m_aarGarMembers[iDim] = new GarMember[iMemCount];

            //if it is base dim, use gar base member
            if (iDim == m_iBaseDimIndex)
            {
                // Base members are GarBaseMember so populateAssociatedAttributes can attach
                // attribute names; iMem records query order for the later sort.
                for (int iMem = 0; iMem < iMemCount; iMem++)
                {
                    IEssMember rEssM = (IEssMember) rEssIter.getAt(iMem);
                    String rstMemName = rEssM.getUniqueName();
                    String rstAlias = null;
                    if (m_rstAliasTable != null)
                    {
                        rstAlias = rEssM.getAlias(m_rstAliasTable);
                        // With an alias table set, every member carries a non-null alias.
                        if (rstAlias == null) rstAlias = "";
                    }
                    m_aarGarMembers[iDim][iMem] = new GarBaseMember(rstMemName,
                                                                    rstAlias,
                                                                    iMem,
                                                                    rEssM.getLevelNumber() == 0);
                    // A duplicate unique name replaces the earlier hash entry while both stay in
                    // the array.
                    m_arNameToGarHash[iDim].put(rstMemName, m_aarGarMembers[iDim][iMem]);
                }

            }
            else
            {
                for (int iMem = 0; iMem < iMemCount; iMem++)
                {
                    IEssMember rEssM = (IEssMember) rEssIter.getAt(iMem);
                    String rstMemName = rEssM.getUniqueName();
                    String rstAlias = null;
                    if (m_rstAliasTable != null)
                    {
                        rstAlias = rEssM.getAlias(m_rstAliasTable);
                        if (rstAlias == null) rstAlias = "";
                    }
                    m_aarGarMembers[iDim][iMem] = new GarMember(rstMemName,
                                                                rstAlias,
                                                                iMem,
                                                                rEssM.getLevelNumber() == 0);
                    m_arNameToGarHash[iDim].put(rstMemName, m_aarGarMembers[iDim][iMem]);
                }

            }

        }
    }

    private void populateAssociatedAttributes() throws EssException
    {
        int iBaseCount = m_aarGarMembers[m_iBaseDimIndex].length;

        HashMap rAttributeDimPosHash = new HashMap();
        // Maps each attribute dimension name to its attribute position, the index used in
        // m_arstAttributeMembers.
        for (int i = 0; i < m_arstAttributeDimNames.length; i++)
        {
            rAttributeDimPosHash.put(m_arstAttributeDimNames[i], new Integer(i));
        }

        // Non-leaf base members are left untouched here; populateInternalBuffer later crosses them
        // with every attribute member.
        for (int iMem = 0; iMem < iBaseCount; iMem++)
        {
            //we only get associated attributes for level-0 members
            if (m_aarGarMembers[m_iBaseDimIndex][iMem].m_bIsLeaf)
            {
                String rstName = m_aarGarMembers[m_iBaseDimIndex][iMem].m_rstName;
                // Each returned row is read as [attribute member name, attribute dimension name].
                String[][] aarstAttr = m_rCube.getRalnetiaCube().getAssociatedAttributes(rstName, "");
                // A null answer drops the base member from the result.
                if (aarstAttr == null)
                    m_aarGarMembers[m_iBaseDimIndex][iMem] = null;
                if (aarstAttr != null)
                {
                    GarBaseMember rBaseGarM =
                            (GarBaseMember) (m_aarGarMembers[m_iBaseDimIndex][iMem]);
                    for (int j = 0; j < aarstAttr.length; j++)
                    {
                        Integer rI = (Integer) rAttributeDimPosHash.get(aarstAttr[j][1]);
                        // if this attr dim not queried by gar, ignore it
                        if (rI == null)
                        {
                            continue;
                        }
                        else
                        {
                            //set it null to mark delete if one of the attributes is empty (null or "")

                            if (aarstAttr[j][0] == null || aarstAttr[j][0].equals(""))
                            {
                                m_aarGarMembers[m_iBaseDimIndex][iMem] = null;
                                break;
                            }
                            // The array is created lazily, so a member associated with no queried
                            // attribute dimension keeps it null and is dropped below.
                            if (rBaseGarM.m_arstAttributeMembers == null)
                                rBaseGarM.m_arstAttributeMembers = new String[m_arstAttributeDimNames.length];
                            rBaseGarM.m_arstAttributeMembers[rI.intValue()] = aarstAttr[j][0];
                        }
                    }
                    //for base member if one of attribute member is missing, delete current base member
                    if (m_aarGarMembers[m_iBaseDimIndex][iMem] != null)
                    {
                        if (rBaseGarM.m_arstAttributeMembers == null)
                        {
                            m_aarGarMembers[m_iBaseDimIndex][iMem] = null;
                            continue;
                        }
                        // Example: with Size and Color queried but only Size associated, the Color
                        // slot stays null and the member is dropped.
                        for (int i = 0; i < rBaseGarM.m_arstAttributeMembers.length; i++)
                        {
                            if (rBaseGarM.m_arstAttributeMembers[i] == null || rBaseGarM.m_arstAttributeMembers[i].equals(""))
                            {
                                m_aarGarMembers[m_iBaseDimIndex][iMem] = null;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // get plain lay-cnt (equal with idim-cnt)
    int getLayerCount()
    {
        // One layer per dimension, base included.
        return m_aarGarMembers.length;
    }

    private void buildAttributeLeafParent() throws EssException
    {
        String rstFields = "<OutputType Binary  <SelectMbrInfo (MemberName, UniqueName, MemberLevel,MemberGeneration)";
        IEssMemberSelection rEssMbrSel = m_rCube.getMQCEssMemberSelection();

        Stack rMemberStack = new Stack();
        m_rAttributeLeafToSelectedHash = new HashMap();
        for (int iDim = 0; iDim < m_arstAttributeDimNames.length; iDim++)
        {
            // Selects the attribute dimension's descendants so each leaf can be linked to its
            // ancestors.
            String rstScript = "@Idescendants(\"" + m_arstAttributeDimNames[iDim] + "\")";
            rEssMbrSel.executeQuery(rstFields, rstScript);
            IEssIterator rEssIter = rEssMbrSel.getMembers();
            int iMemCount = rEssIter.getCount();

            // Converts attribute position to dimension index by skipping the base; with the base
            // at 0, attribute 0 is dimension 1.
            int iAttrIndex = iDim >= m_iBaseDimIndex ? (iDim+1) : iDim;
            // Walks the descendants backwards with a stack of non-leaf members. A non-leaf pops
            // every top member of the same or a deeper generation, then pushes itself. Every member on
            // the stack counts as an ancestor of the next leaf found.
            for (int iMem = iMemCount - 1; iMem >= 0; iMem--)
            {
                IEssMember rEssM = (IEssMember) rEssIter.getAt(iMem);
                // A level above 0 marks a non-leaf, which goes onto the ancestor stack.
                if (rEssM.getLevelNumber() > 0)
                {
                    if (rMemberStack.size() > 0)
                    {
                        IEssMember rAnother = (IEssMember) rMemberStack.peek();
                        while (rAnother != null && rAnother.getGenerationNumber() >= rEssM.getGenerationNumber())
                        {
                            rMemberStack.pop();
                            rAnother = rMemberStack.isEmpty() ? null : (IEssMember) rMemberStack.peek();
                        }
                    }
                    rMemberStack.push(rEssM);
                }
                else
                {
                    String rstLeafName = rEssM.getUniqueName();
                    ArrayList rParents = new ArrayList();
                    // Every leaf of the queried attribute dimension gets a list, even an empty
                    // one; a leaf name seen in a later dimension replaces the earlier list.
                    m_rAttributeLeafToSelectedHash.put(rstLeafName, rParents);
                    GarMember rLeafGarMem = (GarMember) m_arNameToGarHash[iAttrIndex].get(rstLeafName);
                    if (rLeafGarMem != null) //might not be queried by GAR
                        rParents.add(rLeafGarMem);

                    // After the leaf's own member, stack members are added from bottom to top,
                    // keeping only those the member query returned.
                    for (int iTmp = 0; iTmp < rMemberStack.size(); iTmp++)
                    {
                        IEssMember rAnother = (IEssMember) rMemberStack.get(iTmp);
                        String rstParentName = rAnother.getUniqueName();
                        GarMember rParentGarMem = (GarMember) m_arNameToGarHash[iAttrIndex].get(rstParentName);
                        if (rParentGarMem != null) //might not be queried by GAR
                            rParents.add(rParentGarMem);
                    }

                }

            }
        }
    }

    void populateInternalBuffer()
    {
        m_rvResult = new ArrayList();
        int iAttrDimCount = m_arstAttributeDimNames.length;
        for (int iBaseMem = 0; iBaseMem < m_aarGarMembers[m_iBaseDimIndex].length; iBaseMem++)
        {
            GarBaseMember rBaseMem = (GarBaseMember) (m_aarGarMembers[m_iBaseDimIndex][iBaseMem]);
            //missing attribute members which removed already
            if (rBaseMem == null)
                continue;
            // Leaf base members cross only their associated attribute members and selected
            // ancestors; non-leaf members have no associations and cross every queried attribute
            // member.
            if (rBaseMem.m_bIsLeaf)
                crossJoinAttributeForLeaf(rBaseMem, m_rvResult);
            else
                crossJoinAllAttribute(rBaseMem, m_rvResult);
        }
        MemPosComparator rComp = new MemPosComparator();
        // Rows are ordered by query position column by column, so the first dimension's order
        // dominates.
        Collections.sort(m_rvResult, rComp);
        m_rSession.logDriverMessage(1,
                                    Level.DEBUG,
                                    "EESHssEssgar(" + m_rCube.getName() + ") rows=" + m_rvResult.size());
    }

    void crossJoinAttributeForLeaf(GarBaseMember rBaseMem, ArrayList rvResult)
    {
        int iAttrDimCount = m_arstAttributeDimNames.length;
        //make the outer most loop member count be 1
        int iTotal = 1;
        int[] aiMods = new int[iAttrDimCount];
        int[] aiDivs = new int[iAttrDimCount];
        ArrayList[] arvAttrMembers = new ArrayList[iAttrDimCount];

        // Builds mixed-radix place values from the last attribute position: with list sizes 2 and
        // 3, aiDivs is [3,1], aiMods is [6,3] and iTotal is 6.
        for (int iDim = iAttrDimCount - 1; iDim >= 0; iDim--)
        {
            aiDivs[iDim] = iTotal;
            arvAttrMembers[iDim] =
                    (ArrayList) m_rAttributeLeafToSelectedHash.get(rBaseMem.m_arstAttributeMembers[iDim]);
            // An empty list makes iTotal 0, so this base member yields no rows.
            iTotal *= arvAttrMembers[iDim].size();
            aiMods[iDim] = iTotal;
        }
        // Each iAll is decoded into one index per attribute position; iAll 4 gives (4%6)/3=1 and
        // (4%3)/1=1, so the last position varies fastest.
        for (int iAll = 0; iAll < iTotal; iAll++)
        {
            GarMember[] arGar = new GarMember[m_aarGarMembers.length];
            for (int iDim = 0; iDim < arGar.length; iDim++)
            {
                if (iDim == m_iBaseDimIndex)
                {
                    arGar[iDim] = rBaseMem;
                }
                else
                {
                    // e.g.  if array pos is 1 and base_index is 3: [0][1][2][][4][5]
                    // base member in array out of processed ArrayList total count.
                    int iAttributePos = iDim > m_iBaseDimIndex ? iDim - 1 : iDim;
                    int iMem = (iAll % aiMods[iAttributePos]) / aiDivs[iAttributePos];
                    arGar[iDim] = (GarMember) arvAttrMembers[iAttributePos].get(iMem);
                }
            }
            rvResult.add(arGar);
        }
    }

    public void printResult()
    {
        System.out.print(getResult());
    }

    public String getResult()
    {
        // Needs m_rvResult built; writes each row's member names with a trailing comma, one row
        // per line.
        StringBuffer rstbResult = new StringBuffer();
        for (int i = 0; i < m_rvResult.size(); i++)
        {
            GarMember[] ar = (GarMember[]) m_rvResult.get(i);
            for (int j = 0; j < ar.length; j++)
            {
                rstbResult.append(ar[j].m_rstName);
                rstbResult.append(',');
            }
            rstbResult.append('\n');
        }
        return rstbResult.length() == 0 ? "" : rstbResult.toString();
    }

    void crossJoinAllAttribute(GarBaseMember rBaseMem, ArrayList rvResult)
    {
        int iAttrDimCount = m_arstAttributeDimNames.length;
        //make the outer most loop member count be 1
        int iTotal = 1;
        int[] aiMods = new int[iAttrDimCount];
        int[] aiDivs = new int[iAttrDimCount];
        int iTmpDim = 0;
        // Same place values as crossJoinAttributeForLeaf, but each radix is the full member count
        // of the attribute dimension, found by skipping the base index.
        for (int iDim = iAttrDimCount - 1; iDim >= 0; iDim--)
        {
            aiDivs[iDim] = iTotal;
            iTmpDim = iDim >= m_iBaseDimIndex ? (iDim + 1) : iDim;
            // A dimension with no queried members gives iTotal 0 and no rows.
            iTotal *= m_aarGarMembers[iTmpDim].length;
            aiMods[iDim] = iTotal;
        }
        for (int iAll = 0; iAll < iTotal; iAll++)
        {
            GarMember[] arGar = new GarMember[m_aarGarMembers.length];
            for (int iDim = 0; iDim < arGar.length; iDim++)
            {
                if (iDim == m_iBaseDimIndex)
                {
                    arGar[iDim] = rBaseMem;
                }
                else
                {
                    // e.g.  if array pos is 1 and base_index is 3: [0][1][2][][4][5]
                    // base member in array out of processed ArrayList total count.
                    iTmpDim = iDim > m_iBaseDimIndex ? iDim - 1 : iDim;
                    int iMem = (iAll % aiMods[iTmpDim]) / aiDivs[iTmpDim];
                    // Picks straight from the dimension's queried members, regardless of
                    // association.
                    arGar[iDim] = m_aarGarMembers[iDim][iMem];
                }
            }
            rvResult.add(arGar);
        }
    }

    //for each segment
    int getSegmentMemberCount()
    {
        // Rows are built once; later calls return the cached count.
        if (m_rvResult == null)
        {
            populateInternalBuffer();
        }
        return m_rvResult.size();
    }

    String[][] fillGrid(IEssGridView rGrid, int iRowStart, int iSeg) throws EssException
    {
        String[][] aarstAliases = null;
        // m_rvResult must already exist, normally through getSegmentMemberCount.
        int iSize = m_rvResult.size();
        if (m_rstAliasTable != null)
        {
            // One alias column per dimension (attribute count plus the base), indexed
            // [dimension][row]; the matrix stays null when no alias table is set.
            aarstAliases = new String[m_arstAttributeDimNames.length+1][iSize];
            for (int iRow = 0; iRow < iSize; iRow++)
            {
                GarMember[] arGarM = (GarMember[]) m_rvResult.get(iRow);
                for (int i = 0; i < arGarM.length; i++)
                {
                    // Column i matches dimension i, and grid rows are offset by iRowStart.
                    rGrid.setValue(iRowStart + iRow, i, arGarM[i].m_rstName);
                    aarstAliases[i][iRow] = arGarM[i].m_rstAlias;
                }
            }

        }
        else
        {
            for (int iRow = 0; iRow < iSize; iRow++)
            {
                GarMember[] arGarM = (GarMember[]) m_rvResult.get(iRow);
                for (int i = 0; i < arGarM.length; i++)
                    rGrid.setValue(iRowStart + iRow, i, arGarM[i].m_rstName);
            }
        }
        return aarstAliases;
    }

    static void printGrid(IEssGridView rGrid) throws EssException
    {
        System.out.print(getGrid(rGrid));
    }

    static String getGrid(IEssGridView rGrid) throws EssException
    {
        StringBuffer rstbGrid = new StringBuffer();

        // Dumps every grid cell row by row, each value followed by a comma.
        for (int iRow = 0; iRow < rGrid.getCountRows(); iRow++)
        {
            for (int iCol = 0; iCol < rGrid.getCountColumns(); iCol++)
            {
                rstbGrid.append(rGrid.getStringValue(iRow, iCol));
                rstbGrid.append(',');
            }
            rstbGrid.append('\n');
        }
        return rstbGrid.length() == 0 ? "" : rstbGrid.toString();
    }


    static class GarMember
    {
        /**
         * Unique name of the member, also its key in m_arNameToGarHash.
         */
        String m_rstName;

        /**
         * Alias from the chosen table, empty when missing; null when no alias table is set.
         */
        String m_rstAlias;

        /**
         * Index in its dimension's query result; MemPosComparator orders rows by it.
         */
        int m_iPos;

        /**
         * True when the member's level number is 0.
         */
        boolean m_bIsLeaf;

        public GarMember(String rstName, String rstAlias, int iPos, boolean bIsLeaf)
        {
            m_rstName = rstName;
            m_rstAlias = rstAlias;
            m_iPos = iPos;
            m_bIsLeaf = bIsLeaf;
        }

    }

    static class GarBaseMember extends GarMember
    {
        /**
         * Attribute member names indexed by attribute position, filled only for leaf base members;
         * each name is a key into m_rAttributeLeafToSelectedHash.
         */
        String[] m_arstAttributeMembers;

        GarBaseMember(String rstName, String rstAlias, int iPos, boolean bIsLeaf)
        {
            super(rstName, rstAlias, iPos, bIsLeaf);
        }
    }

    static class MemPosComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            GarMember[] arGar1 = (GarMember[]) o1;
            GarMember[] arGar2 = (GarMember[]) o2;
            // Compares column by column over the first row's length; positions [2,0] against [2,5]
            // return -5.
            for (int i = 0; i < arGar1.length; i++)
            {
                if (arGar1[i].m_iPos != arGar2[i].m_iPos)
                    return arGar1[i].m_iPos - arGar2[i].m_iPos;
            }
            return 0;
        }
    }

}
