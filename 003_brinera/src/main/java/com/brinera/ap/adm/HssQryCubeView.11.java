package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions, CubeView {
    private boolean XMLNeedsUpdating() {
        return m_xmlNeedsUpdating;
    }
    private boolean checkParameters() throws APException {
        return true;
    }
    private boolean driverSupportsMDX() {
        // A null cache means the driver has not been asked yet. The lookup runs once per instance,
        // and every later call returns the stored answer.
        if (m_supportsMDX == null) {
            try {
                // First check the Driver Capabilities object
                IAPComposite adm = getSession().getADM();
                IAPPropertiedInstance  dc = (IAPPropertiedInstance) adm.getChild (null, "DriverCapabilities", "DriverCapabilities");
                String supportsMDX = dc.getPropertyValue("Is Support MDX");
                if (supportsMDX.equalsIgnoreCase("true"))
                    m_supportsMDX = Boolean.TRUE;
                else
                    m_supportsMDX = Boolean.FALSE;
        
            } catch (APException e) {
                // If the capability lookup fails, MDX is treated as unsupported. The ALE check
                // below makes the opposite default.
                m_supportsMDX = Boolean.FALSE;
            }
        }

        return m_supportsMDX;
    }
    private boolean driverSupportsALE() {
        if (m_supportsALE == null) {
            try {
                // First check the Driver Capabilities object
                IAPComposite adm = getSession().getADM();
                IAPPropertiedInstance  dc = (IAPPropertiedInstance) adm.getChild (null, "DriverCapabilities", "DriverCapabilities");
                String supportsALE = dc.getPropertyValue("Is Support ALE");
                if (supportsALE.equalsIgnoreCase("true"))
                    m_supportsALE = Boolean.TRUE;
                else
                    m_supportsALE = Boolean.FALSE;

            } catch (APException e) {
                // If the capability lookup fails, ALE is treated as supported. This is the
                // opposite default to driverSupportsMDX.
                m_supportsALE = Boolean.TRUE;
            }
        }

        return m_supportsALE;
    }
    /**************************************
     * This method takes in the integer row, column, page, and slicer cooridnates and
     * returns a String in the format of 'RxCxPxSx', where each 'x' is substituted with
     * the respective input parameter.
     **************************************/
    private String genKey(int row, int column, int page, int slicer) {
        // For example, (2, 1, 0, 3) gives "R2C1P0S3". This matches what genKey(int[]) builds from
        // {2, 1, 0, 3}.
        String key = "R" + row + "C" + column + "P" + page + "S" + slicer;
        return key;
    }
    /**************************************
     * This method takes in an integer array that represents the row, column, page,
     * and slicer coordinates of a map entry, and returns a String in the format
     * of 'RnnCnnPnnSnn', where each n is substituted with the respective number
     * in the input coordinate array.
     **************************************/
    private String genKey(int[] coordinate) {
        // Only four labels exist, so the coordinate array may hold at most four entries. A longer
        // array throws ArrayIndexOutOfBoundsException. An empty array gives an empty key.
        String[] key_names = { "R", "C", "P", "S" };
        String key = "";
        int i;
        for (i = 0; i < coordinate.length; i++)
            key = key + key_names[i] + coordinate[i];
        return key;
    }
    /**************************************
     * This method builds the cube view from its XML form.
     **************************************/
    private void generateCubeViewFromXML(IADMXMLNode rootNode) throws APException,Exception {
        IADMXMLNode cubeDataQueryClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(rootNode);

        // skip document type and processing instruction nodes
        int iType = cubeDataQueryClause.getNodeType();
        // The root's first real child may be a doctype or processing instruction. The query clause
        // must follow those nodes.
        while ( iType == org.w3c.dom.Node.DOCUMENT_TYPE_NODE || iType == org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE) {
            cubeDataQueryClause = HssXMLHelper.getNextIgnorableWhitespaceSibling(cubeDataQueryClause);
            iType = cubeDataQueryClause.getNodeType();
        }
        if (cubeDataQueryClause == null){
        	throw new Exception("cubeDataQueryClause == null");
        }
        try {
            String cubeName = null;
            cubeName = HssXMLHelper.getFromClauseObject(cubeDataQueryClause);
            
            // cube may not be set by setCube(), so we must set it.
            IAPMdCube cube = getCube();
            if ( cube == null ) {
                // create exception object and throw the exception
                throw HssEnvironment.createException(this, "1017", getLocale());
            }
            
            IAPComposite adm = (IAPComposite) ((IAPLeafObject)cube).getParent();
            IAPMdCube realCube = (IAPMdCube) adm.getChild(null, cubeName, "Cube");
            
            setCube (realCube);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        //Get the select, where, sortby and with nodes
        String[] nodeType = new String[1];
        String[] type = new String[1];
        String[] name = new String[1];

        //Process Select clause
        boolean bFound = false;
        int i = 0;
        IADMXMLNodeList nodeList = cubeDataQueryClause.getChildNodes();
        // Only the first Select (or ADMCVSelectPrompt) node is used. The do-while reads item(0)
        // before checking the length.
        do {
            IADMXMLNode selectClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(selectClause)) i++;
            else {
               HssXMLHelper.getNodeInfo(selectClause, nodeType, type, name);
               if ((type[0] != null && type[0].equalsIgnoreCase("Select")) ||
                   (type[0] != null && type[0].equalsIgnoreCase("ADMCVSelectPrompt"))){
                   bFound = true;
                   // take off the From clause of the select clause
                   IADMXMLNode selectNodeTemp = selectClause.cloneNode(true);
                   IADMXMLNode fromNode = HssXMLHelper.getLastIgnorableWhitespaceChild(selectNodeTemp);
                   selectNodeTemp.removeChild(fromNode);
                   m_propertySelection.setXML((IADMXMLElement)selectNodeTemp);
               }
               i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        // A Select clause is required. Where and OrderBy below are optional and raise no error
        // when absent.
        if (bFound == false)
            throw HssEnvironment.createException(this, "1044", getLocale());
        //Process Where clause
        bFound = false;
        i = 0;
        // Only the first Filter or ADMCVFilterPrompt node is kept.
        do {
            IADMXMLNode filterClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(filterClause)) i++;
            else {
                HssXMLHelper.getNodeInfo(filterClause, nodeType, type, name);
                if ((type[0] != null && type[0].equalsIgnoreCase("Filter")) ||
                    (type[0] != null && type[0].equalsIgnoreCase("ADMCVFilterPrompt"))){
                    bFound = true;
                    m_filter.setXML(filterClause);
                }
                i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        //Process order-By clause
        bFound = false;
        i = 0;
        // Only the first OrderBy or ADMCVSortPrompt node is kept.
        do {
            IADMXMLNode orderByClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(orderByClause)) i++;
            else {
                HssXMLHelper.getNodeInfo(orderByClause,nodeType,type,name);
                if ((type[0] != null && type[0].equalsIgnoreCase("OrderBy")) ||
                    (type[0] != null && type[0].equalsIgnoreCase("ADMCVSortPrompt"))){
                    bFound = true;
                    m_sort.setXML(orderByClause);
                }
                i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        //Process With clause
        bFound = false;
        // This collects dimension names across all edges, so one dimension cannot appear on two
        // edges.
        List dims = new ArrayList();
        // Unlike the loops above, this loop handles every Project node, not just the first.
        for(i = 0; i < nodeList.getLength(); i++) {
            IADMXMLNode projectClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(projectClause)) continue;
            HssXMLHelper.getNodeInfo(projectClause, nodeType, type, name);
            if (type[0] != null && type[0].equalsIgnoreCase("Project")) {
                bFound = true;
                IADMXMLNodeList edgeList = projectClause.getChildNodes();
                for(int j = 0; j < edgeList.getLength(); j++) {
                    IADMXMLNode edgeClause = edgeList.item(j);
                    //skip any malformed text inserted by SE
                    if (HssXMLHelper.isIgnorableWhiteSpace(edgeClause)) continue;
                    HssXMLHelper.getNodeInfo(edgeClause, nodeType, type, name);
                    // Extract the edge name string
                    String currentEdge = name[0];
                    // Check if the next node is a Segment tag or Dimension tag
                    IADMXMLNode segmentClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(edgeClause);
                    // if segmentClause is null, means there is no segment tag
                    if (segmentClause == null) {
                        // An edge element with no children still creates an empty edge of that
                        // type.
                        int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                        IAPQryCubeViewEdge edge = getEdge(edgeType);
                        if (edge == null)
                            edge = createEdge(edgeType);
                    } else {
                        HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);

                        // Examine the segmentClause for a SEGMENT tag and handle appropriately
                        if (type[0].equalsIgnoreCase("SEGMENT")) {
                            IADMXMLNodeList segmentList = edgeClause.getChildNodes();
                            for (int k = 0; k < segmentList.getLength(); k++) {
                                segmentClause = segmentList.item(k);

                                //skip any malformed text inserted by SE
                                if (HssXMLHelper.isIgnorableWhiteSpace(segmentClause)) continue;

                                // Get the string representation of the segment
                                HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);
                                String segment = name[0];

                                if (currentEdge == null)
                                    throw HssEnvironment.createException(this, "1044", getLocale());

                                int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                                IAPQryCubeViewEdge edge = getEdge(edgeType);
                                if (edge == null)
                                    edge = createEdge(edgeType);

                                if (k == 0) {   // only check for duplicates on first segment
                                    generateMemberSelectionsFromXML(segmentClause, edge, segment, dims);
                                } else {
                                    generateMemberSelectionsFromXML(segmentClause, edge, segment, null);
                                }
                            }
                        } else {
                            if (currentEdge == null)
                                throw HssEnvironment.createException(this, "1044", getLocale());
                            int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                            IAPQryCubeViewEdge edge = getEdge(edgeType);
                            if (edge == null)
                                edge = createEdge(edgeType);

                            // Without segments, all layers of the edge go into a single segment
                            // named "0".
                            generateMemberSelectionsFromXML(edgeClause, edge, "0", dims);
                        }
                    }
                }
            }
        }
        // At least one Project node is required, even if its edges are empty.
        if (bFound == false)
            throw HssEnvironment.createException(this, "1044", getLocale());
        // The object state now matches the parsed XML, so no rebuild is pending.
        setXMLNeedsUpdating(false);
    }
    /**************************************
     * This method generates a string describing the contents of the query.
     **************************************/
    private String generateDescriptive() throws APException {
        // The output takes the form SELECT ... [WHERE ...] [SORTBY ...], followed by one WITH ...
        // ON ... WHERE ... phrase for each edge. The keywords are localized.
        StringBuffer returnBuffer = new StringBuffer();

        // Add the Select clause to the return String
        String tmpString = m_propertySelection.getExpressionString(4);
        returnBuffer.append(HssEnvironment.getLocalizedString("SELECT", getLocale()));
        returnBuffer.append(" " + tmpString + " ");

        // Add the Where clause to the return String
        tmpString = m_filter.getExpressionString (4);
        // Where and Sort By are appended only when their expression string is non-null.
        if (tmpString != null) {
            returnBuffer.append(HssEnvironment.getLocalizedString("WHERE", getLocale()));
            returnBuffer.append(" " + tmpString + " ");
        }

        // Add the Sort By clause to the return String
        tmpString = m_sort.getExpressionString(4);
        if (tmpString != null) {
            returnBuffer.append(HssEnvironment.getLocalizedString("SORTBY", getLocale()));
            returnBuffer.append(" " + tmpString);
        }

        int[] ordinal = new int[1];
        IAPIterator edgeIt = getEdges();
        // The loop has no update clause. edgeIt.next() at the end of the body advances it.
        for (edgeIt.first(); !edgeIt.done(); ) {
            IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge)edgeIt.item(ordinal);
            // Add the With clause and list the dimensions
            returnBuffer.append(" " + HssEnvironment.getLocalizedString("WITH", getLocale()));

            int numLayers = edge.getLayerCount();
            boolean firstTimeThrough = true;
            for (int i = 0; i < numLayers; i++) {
                Object ms = edge.getLayerAsObject(i);
                if (ms instanceof IAPQryMemberSelection) {
                    returnBuffer.append(" " + HssEnvironment.getLocalizedString("DIMENSION", getLocale()));
                    String dimName = ((IAPNamedObject)((IAPQryMemberSelection)ms).getDimension()).getName();
                    returnBuffer.append(" " + dimName);
                    // The AND separator depends on the layer index, not on whether a later layer
                    // is a member selection.
                    if (i < numLayers - 1) returnBuffer.append(" " + HssEnvironment.getLocalizedString("AND", getLocale()));
                }
            }

            // Add in whether this is row, column, page, or slicer
            if (edge.getEdgeType() == 0)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_ROW", getLocale()));
            else if(edge.getEdgeType() == 1)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_COLUMN", getLocale()));
            else if(edge.getEdgeType() == 2)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_PAGE", getLocale()));
            else if(edge.getEdgeType() == 3)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_SLICER", getLocale()));

            returnBuffer.append(" " + HssEnvironment.getLocalizedString("WHERE", getLocale()));

            firstTimeThrough = true;
            for (int i = 0; i < numLayers; i++) {
                Object ms = edge.getLayerAsObject(i);
                if (ms instanceof IAPQryMemberSelection) {
                    String dimName = ((IAPNamedObject) ((IAPQryMemberSelection) ms).getDimension()).getName();
                    returnBuffer.append(" " + dimName);
                    returnBuffer.append(" " + HssEnvironment.getLocalizedString("DIM_MEMS_DETERMINED_BY", getLocale()));
                    String msDesc = ((IAPQrySupportExpressions)ms).getExpressionString(4);
                    returnBuffer.append(" " + msDesc);
                    if (i < numLayers - 1)
                        returnBuffer.append(" " + HssEnvironment.getLocalizedString("AND", getLocale()));
                }
            }
            edgeIt.next();
        }
        return returnBuffer.toString();
    }
    /**
     * Layers are numbered from 0 in document order, and only element children count. A null dims
     * list turns off the duplicate-dimension check.
     */
    private void generateMemberSelectionsFromXML(IADMXMLNode parentNode, IAPQryCubeViewEdge edge, String segmentName, List dims) throws APException {
        // Create one layer on the edge for each member selection or prompt node
        int curLayer = 0;
        IADMXMLNodeList memSelList = parentNode.getChildNodes();
        for (int i = 0; i < memSelList.getLength(); i++) {
            IADMXMLNode tmpNode = memSelList.item(i);
            if (HssXMLHelper.isIgnorableWhiteSpace(tmpNode)) continue;
            IADMXMLElement memSel = (IADMXMLElement)tmpNode;

            if (HssXMLHelper.isIgnorableWhiteSpace(memSel)) continue;

            // Prompt nodes become prompt layers directly. Every other element is read as a member
            // selection on the dimension named in its From clause.
            if (memSel.getAttribute("TYPE").equalsIgnoreCase("ADMMSPrompt")) {
                IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML (memSel, this);
                m_memberSelectionPrompts.addElement(prompt);
                edge.createLayer(curLayer, prompt, segmentName);
                curLayer++;
            } else {
                String dimName = HssXMLHelper.getFromClauseObject(memSel);
                if (dims != null) {
                    // A dimension seen earlier on any edge raises error 7120 with the dimension
                    // name.
                    if (dims.contains(dimName)) {
                        Object[] args = {new String(dimName)};
                        throw HssEnvironment.createException(null, "7120", args, getLocale());
                    } else {
                        dims.add(dimName);
                    }
                }
                IAPComposite cube = (IAPComposite) getCube();
                IAPBase dimension = cube.getChild(null, dimName, "Dim");

                // The member selection is copied into its own new document. That way the selection
                // owns a standalone tree rather than a node of the cube view's tree.
                IADMXMLDocument root = getDocBuilder().newDocument();
                /**
                 * Import the member selection node as a child of the new document.
                 **/
                IADMXMLNode memSelCopy = root.importNode(memSel, true);
                root.appendChild(memSelCopy);
                IAPQryMemberSelection memberSelection = ((IAPMdDimension) dimension).createMemberSelection();

                ((HssQryMemberSelection)memberSelection).internalSetXmlTree(root);

                // Prompts inside the member selection are also gathered here, so the cube view
                // holds every prompt from all edges.
                IAPQryPrompt[] prompts = memberSelection.getPrompts();
                for (int j = 0; j < prompts.length; j++) {
                    m_memberSelectionPrompts.addElement(prompts[j]);
                }
                edge.createLayer(curLayer, memberSelection, segmentName);
                curLayer++;
            }
        }
    }
    private String generateXMLFOROP() throws APException{
        String retStr = null;
        // Normalization happens before serializing, so both paths below return normalized XML.
        normalize();
        // with resolved prompts the tree is used once and rebuilt later
        if (HssConnSessionWrapper.enablePrompting() && resolvePrompts()) {
            retStr = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
            m_xmlTree = null;
            setXMLNeedsUpdating(true);
        }
        else {
            // A cached string takes precedence over serializing the tree.
            if (m_xmlString != null)
                retStr =  m_xmlString;
            else
                retStr = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
        }
        return retStr;
    }
    protected HssQryCubeViewFilter m_filter;
    protected HssQryCubeViewPropertySelection m_propertySelection;
    protected HssQryCubeViewSort m_sort;
    protected Vector m_memberSelectionPrompts = new Vector();
    
    /**
     * Null means the driver capability has not been looked up yet.
     */
    private Boolean m_supportsMDX = null;
    private Boolean m_supportsALE = null;
    private IADMXMLNode m_xmlTree;
    private String m_xmlString;
    /**
     * This starts true, so a new object is rebuilt until it has been loaded from XML.
     */
    private boolean m_xmlNeedsUpdating = true;
}
