package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.mdx.HssQryExprMDXInterpreter;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Cube view query object. Its select, filter, sort and edge clauses are held in the XML tree
 * m_xmlTree, which resolvePrompts rewrites in place.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions, CubeView
{
    /**
     * Replaces each prompt placeholder in m_xmlTree with its resolved value and returns true.
     * Returns false, leaving the tree untouched, when there are no prompts. Prompts are taken from
     * getPrompts() strictly in order, one per placeholder found while walking select, filter, then
     * sort. Reordering that walk hands values to the wrong placeholders.
     */
    private boolean resolvePrompts()
        throws APException
    {
        IAPQryPrompt promptArray[] = getPrompts();

        if (promptArray.length == 0)
        {
            return false;
        }
        else
        {
            Vector promptVector = new Vector();

            for (int i=0;i<promptArray.length;i++)
            {
                promptVector.addElement(promptArray[i]);
            }

            Enumeration promptEnum = promptVector.elements();

            IADMXMLDocument xmlTree = (IADMXMLDocument) m_xmlTree;
            IADMXMLElement xmlElement=null;
            String value = null;
            IADMXMLNodeList childNodes=null;

            IADMXMLNode xmlRootElement = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlTree);
            int iType = xmlRootElement.getNodeType();
            while (iType == 10 || iType == 7)
            {// skip all processing instructions (7) and doctype declaration (10); theoretically there could be more than 1
                xmlRootElement = HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlRootElement);
                iType = xmlRootElement.getNodeType();
            }

            int rootChildIndex=0;
            IADMXMLNodeList rootChildNodes = xmlRootElement.getChildNodes();
            // Root children are read by raw index in the fixed order select, optional filter,
            // optional sort, edges container. Each is cast to an element, so no whitespace node
            // may sit between them.
            xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
            value = xmlElement.getAttribute("TYPE");

            if (value.equalsIgnoreCase("Select"))
            {
                IADMXMLElement xmlMVElement = (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlElement);

                childNodes = xmlMVElement.getChildNodes();
                int numChildren = childNodes.getLength();

                for (int i=0;i<numChildren;i++)
                {
                    IADMXMLElement selPropEle = (IADMXMLElement)childNodes.item(i);
                    if (HssXMLHelper.isIgnorableWhiteSpace(selPropEle))
                    {
                        continue;
                    }
                    value = selPropEle.getAttribute("TYPE");

                    if (value.equalsIgnoreCase("ADMPrompt"))
                    {
                        // If the tree has more placeholders than getPrompts() returned,
                        // nextElement throws NoSuchElementException.
                        IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                        value = HssQryPromptUtil.resolvePrompt(prompt);

                        IADMXMLElement xmlSelectParamValue = xmlTree.createElement("STRING");
                        IADMXMLText xmlSelectParamValueText = xmlTree.createTextNode(value);
                        xmlSelectParamValue.appendChild(xmlSelectParamValueText);

                        // Inserting the new node and then removing the old one keeps the child
                        // count and position, so i and numChildren stay valid for the rest of the
                        // loop.
                        xmlMVElement.insertBefore(xmlSelectParamValue, selPropEle);
                        xmlMVElement.removeChild(selPropEle);
                    }
                }
            }
            else
            {
                //whole select clause is a prompt: rebuild it from the resolved value
                IADMXMLElement fromElement = (IADMXMLElement) HssXMLHelper.getLastIgnorableWhitespaceChild(xmlElement);
                IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                value = HssQryPromptUtil.resolvePrompt(prompt);

                IADMXMLElement selectElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewSelectClause",value,getSession());
                // The normalized clause belongs to another document and must be imported before it
                // can be inserted here.
                selectElement = (IADMXMLElement) xmlTree.importNode(selectElement, true);
                selectElement.appendChild(fromElement);
                // Replacing at the same position keeps rootChildIndex pointing at the next clause.
                xmlRootElement.insertBefore(selectElement,xmlElement);
                xmlRootElement.removeChild(xmlElement);
            }

            //filter info
            xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
            if (xmlElement != null)
            {
                value = xmlElement.getAttribute("TYPE");

                if (value.equalsIgnoreCase("Filter"))
                {
                    // The same enumeration is passed on, so prompts consumed inside the filter are
                    // not handed to the sort or select.
                    resolvePromptsInFilter(xmlElement, promptEnum);
                    // The index advances only when a filter was consumed. Otherwise the same
                    // element is examined again as a possible sort clause.
                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
                else if (value.equalsIgnoreCase("ADMCVFilterPrompt"))
                {
                    IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                    value = HssQryPromptUtil.resolvePrompt(prompt);

                    IADMXMLElement filterElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewFilterClause",value,getSession());
                    filterElement = (IADMXMLElement) xmlTree.importNode(filterElement, true);
                    xmlRootElement.insertBefore(filterElement,xmlElement);
                    xmlRootElement.removeChild(xmlElement);

                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
            }

            //sort info
            if (xmlElement != null)
            {
                value = xmlElement.getAttribute("TYPE");

                if (value.equalsIgnoreCase("OrderBy"))
                {
                    IADMXMLNodeList xmlSortList = xmlElement.getChildNodes();

                    for (int i=0; i<xmlSortList.getLength();i++)
                    {
                        IADMXMLElement sortCriteriaElement = (IADMXMLElement)xmlSortList.item(i);
                        if (HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaElement))
                        {
                            continue;
                        }
                        value = sortCriteriaElement.getAttribute("TYPE");

                        // Orientation entries carry no prompts. Every other sort criterion must
                        // have tuple, property and direction as its first three children, at
                        // indexes 0, 1 and 2.
                        if (value.equalsIgnoreCase("Orientation"))
                            continue;

                        IADMXMLNodeList xmlSortCriteriaList = sortCriteriaElement.getChildNodes();

                        //resolve prompt in tuple #
                        IADMXMLElement tupleNumElement = (IADMXMLElement)xmlSortCriteriaList.item(0);
                        if (tupleNumElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("TUPLE");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, tupleNumElement);
                            sortCriteriaElement.removeChild(tupleNumElement);
                        }

                        //resolve prompt in property
                        IADMXMLElement propertyElement = (IADMXMLElement)xmlSortCriteriaList.item(1);
                        if (propertyElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("PROPERTY");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, propertyElement);
                            sortCriteriaElement.removeChild(propertyElement);
                        }

                        //resolve prompt in direction
                        IADMXMLElement directionElement = (IADMXMLElement)xmlSortCriteriaList.item(2);
                        if (directionElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("DIRECTION");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, directionElement);
                            sortCriteriaElement.removeChild(directionElement);
                        }
                    }

                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }

                else if (value.equalsIgnoreCase("ADMCVSortPrompt")) // whole sort clause is a prompt: rebuild it
                {
                    IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                    value = HssQryPromptUtil.resolvePrompt(prompt);

                    IADMXMLElement sortElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewSortClause",value,getSession());
                    sortElement = (IADMXMLElement) xmlTree.importNode(sortElement, true);
                    xmlRootElement.insertBefore(sortElement,xmlElement);
                    xmlRootElement.removeChild(xmlElement);
                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
            }

            //remove the existing children before the edges are rebuilt
            IADMXMLNode child;
            // After select, filter and sort, xmlElement is the edges container. Its children are
            // removed so the edges can be rebuilt from the edge collection.
            while ( (child=HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlElement)) != null){
            	xmlElement.removeChild(child);
            }

            //rebuild all edges with their prompts resolved
            IAPIterator edges = getChildIterator("CubeViewEdge");
            // The same one-element array is passed to item() for every edge and segment.
            int[] ordinal = new int[1];
            for (edges.first();!edges.done(); edges.next())
            {
                HssQryCubeViewEdge edge = (HssQryCubeViewEdge) edges.item(ordinal);

                IADMXMLElement xmlEdgeElement = xmlTree.createElement("COMPOSITEOPERATION");
                xmlElement.appendChild(xmlEdgeElement);
                xmlEdgeElement.setAttribute("TYPE", "Edge");

                String edgeName;
                // Edge types 0 to 3 map to row, column, page and slicer. Any other value raises
                // error 1160.
                switch (edge.getEdgeType())
                {
                    case 0:
                        edgeName = "row";
                        break;

                    case 1:
                        edgeName = "column";
                        break;

                    case 2:
                        edgeName = "page";
                        break;

                    case 3:
                        edgeName = "slicer";
                        break;

                   default:
                        throw HssEnvironment.createException(this, "1160",getLocale());

                }
                xmlEdgeElement.setAttribute("NAME", edgeName);

                IAPIterator segments = edge.getSegments();
                int cntSegments = segments.getCount();
                for (segments.first();!segments.done(); segments.next())
                {
                    HssQrySegment segment = (HssQrySegment) segments.item(ordinal);

                    IADMXMLNode msNode = null;
                    // Only an edge with more than one segment wraps each segment in a named
                    // Segment element. With a single segment, its layers go directly under the
                    // edge.
                    if(cntSegments > 1)
                    {
                        IADMXMLElement xmlSegmentElement = xmlTree.createElement("COMPOSITEOPERATION");
                        xmlEdgeElement.appendChild(xmlSegmentElement);
                        xmlSegmentElement.setAttribute("TYPE", "Segment");
                        xmlSegmentElement.setAttribute("NAME", segment.getName());

                        int cntLayers = segment.getLayerCount();
                        for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
                        {
                            Object memSel = segment.getLayerAsObject(layerIdx);
                            msNode = null;
                            // A layer is either a member selection or, otherwise, a prompt. A
                            // layer prompt is resolved directly and does not consume promptEnum.
                            if (memSel instanceof HssQryMemberSelection)
                            {
                                msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNodePromptsResolved(xmlTree);
                                xmlSegmentElement.appendChild(msNode);
                            }
                            else
                            {
                                value=HssQryPromptUtil.resolvePrompt((IAPQryPrompt)memSel);

                                //the layer is a prompt: add its resolved value as ALE
                                IADMXMLElement promptMemSelElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",value,getSession());
                                promptMemSelElement = (IADMXMLElement) xmlTree.importNode(promptMemSelElement, true);
                                xmlSegmentElement.appendChild(promptMemSelElement);
                            }
                        }
                    }
                    else
                    {
                        int cntLayers = segment.getLayerCount();
                        for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
                        {
                            Object memSel = segment.getLayerAsObject(layerIdx);
                            msNode = null;
                            if (memSel instanceof HssQryMemberSelection)
                            {
                                msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNodePromptsResolved(xmlTree);
                                xmlEdgeElement.appendChild(msNode);
                            }
                            else
                            {
                                value=HssQryPromptUtil.resolvePrompt((IAPQryPrompt)memSel);
                                IADMXMLElement promptMemSelElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",value,getSession());
                                promptMemSelElement = (IADMXMLElement) xmlTree.importNode(promptMemSelElement, true);
                                xmlEdgeElement.appendChild(promptMemSelElement);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }

    private void resolvePromptsInFilter(IADMXMLNode xmlFilterElement, Enumeration promptEnum)
        throws APException
    {
        IADMXMLNode xmlCurNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterElement);
        handleNode(xmlCurNode,promptEnum);

    }

    /**
     * Returns 0 without calling the server for clients older than 3.5. The version is 10 * major +
     * minor, so 3.4 gives 34 and is skipped, while 3.5 gives 35 and calls HssZoomAndKeepramEx.
     */
    private int zoomAndKeepramHandle() throws APException
    {
        int ret = 0;

       	int majorVersion = getSession().getClientMajorVersion();
        int minorVersion = getSession().getClientMinorVersion();

        int version = 10 * majorVersion + minorVersion;
		if (version >= 35)
        {
            ret = getSession().HssZoomAndKeepramEx(m_cursor);
        }

        return ret;
    }


    private String[] getMDXExpressionString(int grammarType)
        throws APException
    {
        // normalize() runs first. Returns null when no query is set afterwards.
        normalize();

        if(!isQuerySet())
        {
        	return null;
        }

        String[] queries=null;

        // The interpreter may return more than one query string, hence the array.
        queries = HssQryExprMDXInterpreter.denormalize(this,getLocale(), grammarType, getPerformTopNCountMDXConversion());

        return queries;
    }


    public static  int READONLY            = 1;
    public static  int READWRITE           = 2;

    public static  int HASDRILLTHROUGH     = 0x0080;
    /**
     * 0x0078 covers the bits 0x08, 0x10, 0x20 and 0x40, none of which overlap HASDRILLTHROUGH
     * (0x0080).
     */
    public static  int HASLRO              = 0x0078;

    public static final char DIM_SEPARATOR='|';
    /**
     * A single backslash character.
     */
    public static final char ELEMENT_SEPARATOR='\\';


    protected HssQryBase                        m_queryBase;
    protected HssQryCubeViewEdgeCollection      m_EdgeCollection;
    protected HssQryCubeViewFilter              m_filter;
    protected HssQryCubeViewPropertySelection   m_propertySelection;
    protected HssQryCubeViewSort                m_sort;

    protected Object       m_cursor;

    protected Vector m_memberSelectionPrompts = new Vector();

    protected int[]              m_dataSize;             // Size of data per data type
    protected int[]              m_numberEdgeLayers;
    protected int                m_countCells;
    protected int                m_maxEdges;

    AdditionalDataInfoHelper m_rPerformOpInfo = null;
    Hashtable m_dataCache;                      // Location to store base data
    HssQryCubeViewData m_rCubeViewData= null;   // cursor on server

    private Boolean         m_supportsMDX = null;
    private Boolean         m_supportsALE = null;
    private IADMXMLDocumentBuilder m_docBuilder=null;

    private IADMXMLNode m_xmlTree;
    private IAPMdCube m_cube;

    private String  m_aleString;
    private String  m_ralnetiaReportScript;
    private String  m_mdxString;
    private String  m_xmlString;
    private boolean m_convertLegacyDQToMDX = false;
    private boolean m_xmlNeedsUpdating = true;
    private int     m_grammarType;
    private boolean m_performTopNCountMDXConversion = false;

    /**Determine whether or not Top/BottomN conversion should be performed during MDX conversion
    @param performConversion the boolean flag whether to perform the Top/Bottom conversion or not
    */
    private void setPerformTopNCountMDXConversion(boolean performConversion) {
        m_performTopNCountMDXConversion = performConversion;
    }

    /**Check if the Top/BottomN conversion should be performed during MDX conversions
    @return true if the Top/BottomN conversion is required to be performed, else false
    */
    private boolean getPerformTopNCountMDXConversion() {
        return m_performTopNCountMDXConversion;
    }

    // index 13 of m_dataSize holds the variant data count
    boolean hasVariantDataType() { return m_dataSize[13] > 0; }

    /**
    * Number of points in string pooling vector
    */
    int getStringListCount()  { return m_dataSize[13]; }


}
