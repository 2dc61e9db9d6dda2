package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.mdx.HssQryExprMDXInterpreter;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.Level;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Cube data query that builds an XML operation tree from its edges, property selection, filter and
 * sort, and fills in prompt values before the query runs.
 */
public class HssQryCubeView extends HssCompositeObject
  implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions, CubeView
{
  private boolean m_bCalc;
  protected HssQryCubeViewEdgeCollection m_EdgeCollection;
  protected HssQryCubeViewFilter m_filter;
  protected HssQryCubeViewPropertySelection m_propertySelection;
  protected HssQryCubeViewSort m_sort;
  protected Object m_cursor;
  protected Vector m_memberSelectionPrompts = new Vector();

  protected int[] m_dataSize;
  protected int[] m_numberEdgeLayers;
  AdditionalDataInfoHelper m_rPerformOpInfo = null;
  Hashtable m_dataCache;
  HssQryCubeViewData m_rCubeViewData = null;

  private IADMXMLNode m_xmlTree;

  private String m_aleString;
  private String m_ralnetiaReportScript;
  private String m_mdxString;
  private String m_xmlString;

  private IADMXMLNode generateXMLFromCubeView()
    throws APException
  {
    IADMXMLElement xmlRootElement;
    IADMXMLDocument xmlTree = getDocBuilder().newDocument();

    xmlRootElement = xmlTree.createElement("COMPOSITEOPERATION");
    xmlRootElement.setAttribute("TYPE", "CubeDataQuery");

    xmlTree.appendChild(xmlRootElement);

    IADMXMLElement xmlSelectElement = (IADMXMLElement)xmlTree.importNode(m_propertySelection.getXML(), true);
    xmlRootElement.appendChild(xmlSelectElement);

    // This check runs after the select element is already attached. A missing cube throws before
    // the cube name is appended.
    if(getCube() == null)
      throw HssEnvironment.createException(this, "1017", getLocale());

    // The cube name goes inside the select element as a STRING child, not under the root.
    IADMXMLElement xmlFromElement = xmlTree.createElement("STRING");
    xmlSelectElement.appendChild(xmlFromElement);

    IADMXMLText xmlFromText = xmlTree.createTextNode(((IAPNamedObject)getCube()).getName());
    xmlFromElement.appendChild(xmlFromText);

    // Filter and sort are added only when they produce XML, and they are added ahead of the
    // Project operation.
    if(m_filter.getXML() != null)
    {
      IADMXMLElement xmlFilterElement = (IADMXMLElement)xmlTree.importNode(m_filter.getXML(), true);
      xmlRootElement.appendChild(xmlFilterElement);
    }
    if(m_sort.getXML() != null)
    {
      IADMXMLElement xmlOrderByElement = (IADMXMLElement)xmlTree.importNode(m_sort.getXML(), true);
      xmlRootElement.appendChild(xmlOrderByElement);
    }

    IADMXMLElement xmlProjectElement = xmlTree.createElement("COMPOSITEOPERATION");
    xmlProjectElement.setAttribute("TYPE", "Project");

    xmlRootElement.appendChild(xmlProjectElement);

    IAPIterator edges = getChildIterator("CubeViewEdge");

    IAPIterator segments = null;

    HssQryCubeViewEdge edge = null;

    HssQrySegment segment = null;

    int[] ordinal = new int[1];

    int cntSegments = 0;
    int cntLayers = 0;
    IADMXMLNode msNode = null;
    IADMXMLElement xmlEdgeElement;
    for(edges.first(); !edges.done(); edges.next())
    {
      edge = (HssQryCubeViewEdge)edges.item(ordinal);
      xmlEdgeElement = xmlTree.createElement("COMPOSITEOPERATION");
      xmlProjectElement.appendChild(xmlEdgeElement);
      xmlEdgeElement.setAttribute("TYPE", "Edge");

      String edgeName;
      // Edge types 0 to 3 map to row, column, page and slicer. Any other value throws.
      switch(edge.getEdgeType())
      {
      case 0:
        edgeName = "row"; break;
      case 1:
        edgeName = "column"; break;
      case 2:
        edgeName = "page"; break;
      case 3:
        edgeName = "slicer"; break;
      default:
        throw HssEnvironment.createException(this, "1160", getLocale());
      }
      xmlEdgeElement.setAttribute("NAME", edgeName);
      segments = edge.getSegments();
      cntSegments = segments.getCount();

      for(segments.first(); !segments.done(); segments.next())
      {
        segment = (HssQrySegment)segments.item(ordinal);
        // A Segment wrapper is added only when the edge has more than one segment. With a single
        // segment, its layers are attached directly to the edge.
        if(cntSegments > 1)
        {
          IADMXMLElement xmlSegmentElement = 
            xmlTree.createElement("COMPOSITEOPERATION");
          xmlEdgeElement.appendChild(xmlSegmentElement);
          xmlSegmentElement.setAttribute("TYPE", "Segment");
          xmlSegmentElement.setAttribute("NAME", segment.getName());
          cntLayers = segment.getLayerCount();
          for(int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
          {
            Object memSel = segment.getLayerAsObject(layerIdx);
            msNode = null;
            if((memSel instanceof HssQryMemberSelection))
            {
              msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNode(xmlTree);
              xmlSegmentElement.appendChild(msNode);
            }
            else
            {
              msNode = HssQryPromptUtil.createXMLFromPrompt((IAPQryPrompt)memSel, xmlTree);
              xmlSegmentElement.appendChild(msNode);
            }

          }

        }
        else
        {
          cntLayers = segment.getLayerCount();
          for(int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
          {
            Object memSel = segment.getLayerAsObject(layerIdx);
            msNode = null;
            if((memSel instanceof HssQryMemberSelection))
            {
              msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNode(xmlTree);
              xmlEdgeElement.appendChild(msNode);
            }
            else
            {
              msNode = HssQryPromptUtil.createXMLFromPrompt((IAPQryPrompt)memSel, xmlTree);
              xmlEdgeElement.appendChild(msNode);
            }
          }
        }
      }
    }
    return xmlTree;
  }

  private void handleLeafNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    IADMXMLDocument xmlTree = (IADMXMLDocument)m_xmlTree;

    String opName = null;
    IADMXMLText xmlParamValueText;
    IADMXMLElement xmlParamValue;
    IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();

    IADMXMLNode xmlCurParam = null;
    int i = 0;

    int[] ordinal = new int[1];

    int numParams = xmlParams.getLength();
    for(i = 0; i < numParams; i++)
    {
      xmlCurParam = xmlParams.item(i);

      // whitespace-only nodes carry no parameter
      if(HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam)) {
        continue;
      }
      if(xmlCurParam == null) {
        break;
      }
      if(xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
      {
        opName = xmlCurParam.getAttributes().getNamedItem("TYPE").getNodeValue();

        if(opName.equalsIgnoreCase("ADMPrompt"))
        {
          // Prompts are used in document order, one per ADMPrompt operation, including those in
          // nested operations. The enumeration must hold at least as many prompts as there are
          // ADMPrompt nodes.
          IAPQryPrompt prompt = (IAPQryPrompt)promptEnum.nextElement();

          String str = HssQryPromptUtil.resolvePrompt(prompt);

          String dataType = prompt.getDataType();

          xmlParamValue = null;

          if(dataType.equals("String"))
            xmlParamValue = xmlTree.createElement("STRING");
          else if(dataType.equals("Tuple"))
            xmlParamValue = xmlTree.createElement("TUPLE");
          else if(dataType.equals("Constant"))
            xmlParamValue = xmlTree.createElement("CONSTANT");
          else if(dataType.equals("Identifier"))
            xmlParamValue = xmlTree.createElement("IDENTIFIER");
          else if(dataType.equals("Boolean"))
            xmlParamValue = xmlTree.createElement("BOOLEAN");
          else {
            // An unrecognised data type is written as a STRING value.
            xmlParamValue = xmlTree.createElement("STRING");
          }

          xmlParamValueText = xmlTree.createTextNode(str);

          xmlParamValue.appendChild(xmlParamValueText);

          // Inserting the value before the prompt node and then removing the node keeps the child
          // count unchanged, so index i still points at the next parameter.
          xmlCurNode.insertBefore(xmlParamValue, xmlCurParam);
          xmlCurNode.removeChild(xmlCurParam);
        }
        else
        {
          handleLeafNode(xmlCurParam, promptEnum);
        }
      }
    }
  }

  private void handleNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    if(xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
      handleLeafNode(xmlCurNode, promptEnum);
    else if(xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
      handleParentNode(xmlCurNode, promptEnum);
  }

  private void handleParentNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    String opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

    String opTypeConverted = "";

    if(opType.equalsIgnoreCase("AND"))
      opTypeConverted = "&";
    else if(opType.equalsIgnoreCase("OR"))
      opTypeConverted = "|";
    else if(opType.equalsIgnoreCase("LIST"))
      opTypeConverted = "||";
    else if(opType.equalsIgnoreCase("NOT"))
      opTypeConverted = "!";
    else {
      opTypeConverted = "";
    }
    // AND and OR handle only the first two non-whitespace children. Any further child is not
    // visited.
    if((opType.equalsIgnoreCase("AND")) || (opType.equalsIgnoreCase("OR")))
    {
      IADMXMLNode xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);

      IADMXMLNode xml2ndChild = null;
      if(xml1stChild != null) {
        xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);
      }
      handleNode(xml1stChild, promptEnum);
      handleNode(xml2ndChild, promptEnum);
    }
    else if(opType.equalsIgnoreCase("LIST"))
    {
      IADMXMLNodeList xmlChildNodes = xmlCurNode.getChildNodes();

      for(int idx = 0; idx < xmlChildNodes.getLength(); idx++)
      {
        IADMXMLNode node = xmlChildNodes.item(idx);

        if(HssXMLHelper.isIgnorableWhiteSpace(node))
          continue;
        String tmpString = ((IADMXMLElement)node).getAttribute("TYPE");
        // Orientation operations hold no prompts and are not visited.
        if(tmpString.equalsIgnoreCase("Orientation")) {
          continue;
        }
        handleNode(node, promptEnum);
      }
    }
    else if(opType.equalsIgnoreCase("NOT"))
    {
      IADMXMLNode xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
      handleNode(xmlChild, promptEnum);
    }
  }

  private void normalize()
    throws APException
  {
    // Returns at once when the tree is current, so the cached strings and tree are kept.
    if(!XMLNeedsUpdating()) {
      return;
    }

    m_xmlString = null;
    m_aleString = null;
    m_mdxString = null;
    m_ralnetiaReportScript = null;

    if(isQuerySet())
    {
      if(m_xmlString != null)
      {
        m_xmlTree = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
        m_aleString = null;
      }
      else if(m_aleString != null)
      {
        m_xmlTree = HssQryExprALEInterpreter.normalize("CubeDataQuery", m_aleString, getSession());
        m_xmlString = null;
      }
      else if(m_mdxString != null)
      {
        HssCompositeObject cube = (HssCompositeObject)getCube();
        m_xmlTree = HssQryExprMDXInterpreter.normalize("CubeDataQuery", cube, m_mdxString, getSession());
        m_xmlString = null;
      }
      else
      {
        m_xmlTree = generateXMLFromCubeView();

        m_xmlString = null;
        m_aleString = null;
        m_mdxString = null;
      }
      setXMLNeedsUpdating(false);
    }
  }

  /**
   * The flag takes effect at the next query, when prepareCVForQuery sets the calc entry in the
   * data sizes.
   */
  public void setUseCalcScript(boolean bCalc)
  {
    m_bCalc = bCalc;
  }

  private void prepareCVForQuery()
    throws APException
  {
    // Closes the previous result before a new query so it is not kept open alongside the new one.
    if(m_rCubeViewData != null)
    {
      m_rCubeViewData.close();
      m_rCubeViewData = null;
    }

    if(m_EdgeCollection != null && m_EdgeCollection.getCount() != 0)
    {
      int iMax = m_EdgeCollection.getCount();
      for(int curEdge = 0; curEdge < iMax; ++curEdge)
      {
        HssQryCubeViewEdge edge = (HssQryCubeViewEdge)m_EdgeCollection.getAt(curEdge);
        if(edge != null)
        {
          edge.clearResults();
        }
      }
    }
    m_rPerformOpInfo = null;
    m_dataCache = new Hashtable();

    // Sizes are reset to zero so counts from an earlier query do not carry over into edge layout.
    for(int i = 0; i < m_dataSize.length; i++)
    {
      m_dataSize[i] = 0;
    }
    if(m_bCalc)
    {
      // When the calc script is in use, this entry is set again after the reset, so m_dataSize
      // needs at least 13 entries.
      m_dataSize[12] = 1;
    }
  }

  private void processEdgeInfo()
    throws APException
  {
    if(m_EdgeCollection == null) {
      createChildCollections();
    }
    if(m_EdgeCollection.getCount() == 0)
    {
      // With no edges present, one edge is built for each type 0..3 that has layers. Each of its
      // layers gets a new member selection.
      for(int curEdge = 0; curEdge < 4; ++curEdge)
      {
        if(m_numberEdgeLayers[curEdge] > 0)
        {
          HssQryCubeViewEdge edge = new HssQryCubeViewEdge(getSession());
          edge.setEdgeType(curEdge);
          addChild0(edge, true);
          for(int i = 0; i < m_numberEdgeLayers[curEdge]; ++i)
          {
            HssQryMemberSelection mem = new HssQryMemberSelection(getSession());
            edge.createLayer(i, mem, "0");
          }
        }
      }
    }

    for(int curEdge = 0; curEdge < m_EdgeCollection.getCount(); ++curEdge)
    {
      HssQryCubeViewEdge edge = (HssQryCubeViewEdge)m_EdgeCollection.getAt(curEdge);
      int edgeType = edge.getEdgeType();
      // m_dataSize and m_numberEdgeLayers are indexed by edge type, so both need at least four
      // entries.
      edge.setTupleCount(m_dataSize[edgeType]);
      if(edgeType == 0)
      {
        // A page or slicer count of zero counts as 1, so a product of zero cannot clear the rows.
        // For example, pages 3 and slicer 0 give 3 * 1 = 3 row counts.
        int pageCount = m_dataSize[2] == 0 ? 1 : m_dataSize[2];
        int slicerCount = m_dataSize[3] == 0 ? 1 : m_dataSize[3];
        edge.setRowCounts(pageCount * slicerCount);
      }

      if(edgeType == 1)
      {
        int pageCount = m_dataSize[2] == 0 ? 1 : m_dataSize[2];
        int slicerCount = m_dataSize[3] == 0 ? 1 : m_dataSize[3];
        edge.setColCounts(pageCount * slicerCount);
      }

      edge.SetLayerInfo(m_cursor, m_numberEdgeLayers[edgeType], m_dataSize[edgeType]);
    }
  }

  private void resetQueryState()
    throws APException
  {
    m_xmlTree = null;
    m_xmlString = null;
    m_aleString = null;
    m_ralnetiaReportScript = null;

    if(m_EdgeCollection != null)
    {
      m_EdgeCollection.removeAll();
    }
    m_dataCache = new Hashtable();

    m_memberSelectionPrompts.removeAllElements();

    // New property selection, filter and sort objects replace the old ones. They are not cleared
    // in place.
    m_propertySelection = new HssQryCubeViewPropertySelection(getSession(), this);
    m_filter = new HssQryCubeViewFilter(getSession(), this);
    m_sort = new HssQryCubeViewSort(getSession(), this);
    // The reset state is marked current, so normalize does nothing until something marks it as
    // needing an update.
    setXMLNeedsUpdating(false);
  }

  /**
   * Returns true only if all of these hold: the query is non-null, the property is exactly "1" (it
   * defaults to "0"), the cube is in the colon-separated list, the query contains "Topmost", and
   * the domain's IsASO value is "true" in any case. The domain is read last, after the cheaper
   * string checks.
   */
  private boolean evaluateTopNCountMDXConditions(String query)
    throws APException
  {
    if(query == null)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - query == null - conversion disabled");
      return false;
    }

    String enable = HssAdm.getAdmProperty("ENABLE_TOPNCOUNT_MDX_ENHANCEMENT", "0");

    if(!enable.equals("1"))
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - conversion disabled in adm.properties - conversion disabled");
      return false;
    }

    String cubesToConvert = HssAdm.getAdmProperty("TOPNCOUNT_MDX_CONVERSION_CUBES");

    if(cubesToConvert == null)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - no cubes specified in adm.properties - conversion disabled");
      return false;
    }

    boolean found = false;

    String cubeName = ((HssNamedObject)getCube()).getName();

    // Delimiter tokens are not returned and empty tokens are skipped, so "CubeA::CubeB" yields
    // just CubeA and CubeB. Cube names match regardless of case.
    StringTokenizer st = new StringTokenizer(cubesToConvert, ":", false);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      if(cubeName.equalsIgnoreCase(token))
      {
        found = true;
        break;
      }
    }

    if(!found)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - cube: " + cubeName + " not specified in adm.properties - conversion disabled");

      return false;
    }

    // The match is case-sensitive, so "topmost" in lower case leaves the conversion off.
    int index = query.indexOf("Topmost");
    if(index < 0)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - no Topmost in query - conversion disabled");
      return false;
    }

    IAPDomain adm = getCube().getDomain();
    String isASO = ((IAPPropertiedInstance)adm).getPropertyValue("IsASO");

    if(!isASO.equalsIgnoreCase("true"))
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - isASO = " + isASO + " - conversion disabled");
      return false;
    }

    getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - conversion enabled");

    return true;
  }
}
