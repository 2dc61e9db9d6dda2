/*
 * Holds the filter of a member selection as an XML element and keeps a list of the prompts
 * embedded in it. A filter can be set as an XML string, as an expression-node tree (converted to
 * XML by HssQryExprTreeInterpreter.normalizeFilter) or as a single filter prompt. The getters
 * normalize the XML and then denormalize it back into a tree. Each mutator except setPrompts first
 * calls notifyCubeViews on the owning member selection, then replaces the XML element and rebuilds
 * m_prompts, by walking its OPERATION and COMPOSITEOPERATION nodes or by adding the single prompt.
 * At the next normalize, a stored m_rootNode replaces the stored element.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionFilter;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMMSFilterPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMMSFilterPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import java.util.Vector;

import org.w3c.dom.Node;

public class HssQryMemberSelectionFilter extends HssCompositeObject implements IAPQryMemberSelectionFilter,
                                                                               IAPQrySupportExpressions
{
  private HssQryMemberSelection  m_memberSelection;
  /**
   * Current filter XML, null until a filter is set.
   */
  private IADMXMLElement         m_xmlFilterElement;
  /**
   * Expression tree last set; while non-null, normalize regenerates the XML from it.
   */
  private IAPQryExpressionNode   m_rootNode;
  /**
   * While non-null, normalize reparses this string, and it takes precedence over m_rootNode.
   */
  private String                 m_xmlString;

  public HssQryMemberSelectionFilter(HssConnSessionWrapper session,
                                     HssQryMemberSelection memberSelection)
      throws APException
  {
    super(session);
    m_memberSelection = memberSelection;
  }
 
  /*
   * Set the Expression string of the filter
   */
  public boolean setExpressionString(int grammarType, String expressionString)
      throws APException
  {
    ((HssQryMemberSelection) getMemberSelection()).notifyCubeViews();
    // Only grammar 1, an XML string, is accepted; every other grammar throws 3100.
    switch (grammarType)
    {
      case 0:
        throw HssEnvironment.createException(this, "3100", getLocale());
      case 1:
        IADMXMLDocument xmlDoc = HssXMLHelper.convertXmlStringToXmlTree(expressionString,
                                                                         getLocale());
        // The first child of the parsed document that is not whitespace becomes the filter
        // element.
        IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);
        // The tree is cleared so that normalize keeps the parsed XML instead of regenerating it
        // from an older tree.
        m_rootNode = null;
        setXML(xmlNode);
        return true;
      case 6:
        throw HssEnvironment.createException(this, "3100", getLocale());
      default:
        throw HssEnvironment.createException(this, "3100", getLocale());
    }
  }

  /*
     * Get the Expression string of this Filter
     */
  public String getExpressionString(int grammarType) throws APException
  {
    String returnString = null;

    switch (grammarType)
    {
      case 0:
        throw HssEnvironment.createException(this, "3100", getLocale());
      case 1:
        // Returns the stored element as text without normalizing first, or null when no filter is
        // set.
        if(m_xmlFilterElement != null)
        {
          String xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlFilterElement);
          return xmlString;
        }
        return null;
      case 4:
        // Grammar 4 text comes from the denormalized object itself, which must implement
        // IAPQrySupportExpressions.
        String des = ((IAPQrySupportExpressions) getExpressionTreeAsObject()).getExpressionString(grammarType);
        return des;
      default:
        throw HssEnvironment.createException(this, "3100", getLocale());
    }
  }

  public boolean setExpressionTree(IAPQryExpressionNode expressionTree)
      throws APException
  {
    ((HssQryMemberSelection) getMemberSelection()).notifyCubeViews();
    // The node is reparented to this filter; a null tree is passed on to normalizeFilter as is.
    if(expressionTree != null)
    {
      ((HssLeafObject)expressionTree).setParent(this);
    }

    m_rootNode = expressionTree;
    // The XML is built now so that setXML can collect the tree's prompts, and normalize rebuilds
    // it again from m_rootNode on later reads.
    IADMXMLElement filterElement = (IADMXMLElement)HssQryExprTreeInterpreter.normalizeFilter(this,m_rootNode, getLocale());
    setXML(filterElement);
    return true;
  }

  public IAPQryExpressionNode getExpressionTree() throws APException
  {
    IADMXMLElement xmlElement = (IADMXMLElement)getXML();

    if (xmlElement == null) return null;

    // denormalize may return something other than an expression node, in which case this returns
    // null; getExpressionTreeAsObject passes such results through.
    Object retNode = HssQryExprTreeInterpreter.denormalize(this, xmlElement,getLocale());
    if(retNode instanceof IAPQryExpressionNode)
      return (IAPQryExpressionNode)retNode;
    else
      return null;
  }

  public Object getExpressionTreeAsObject() throws APException
  {
    IADMXMLElement xmlElement = (IADMXMLElement)getXML();
    if (xmlElement == null) return null;
    Object retNode = HssQryExprTreeInterpreter.denormalize(this, xmlElement,getLocale());
    return retNode;
  }

  /*
   * Set the Filter Prompt
   * @param prompt An instance of IAPQryADMMSFilterPrompt
   */
  public void setFilterPrompt(IAPQryADMMSFilterPrompt prompt)
      throws APException
  {
    ((HssQryMemberSelection) getMemberSelection()).notifyCubeViews();
    /*
     * The Filter prompt has changed. We need to do the following steps:
     * 1. Clear the parameter list, parameters are set for a specific prompt
     * 2. Convert the Filter Prompt to a XMLTree
     */

    m_prompts.removeAllElements();
    
    // The prompt becomes the whole filter element and the only entry in m_prompts; m_rootNode is
    // cleared so that normalize keeps this element.
    m_rootNode = null;
    IADMXMLElement promptXML = HssQryPromptUtil.createXMLFromPrompt(prompt,null);
    
    m_xmlFilterElement = promptXML;
    
    // Unlike setXML, the XML is not walked here, so the given prompt is the only entry.
    m_prompts.addElement(prompt);
  }

  public IAPQryMemberSelection getMemberSelection()
  {
    return  m_memberSelection;
  }

  public void setPrompts(Vector prompts)
  {
    ((HssQryMemberSelection) getMemberSelection()).notifyCubeViews();
    // The caller's Vector itself becomes the list, so a later setXML or setFilterPrompt empties
    // that same Vector.
    m_prompts = prompts;
  }

  public Vector getPrompts()
  {
    return m_prompts;
  }

  public boolean setXmlTree(Node xmlTree) throws APException
  {
    // Raw DOM trees are not supported in either direction, and both calls throw 1022.
    throw HssEnvironment.createException(this, "1022", getLocale());
  }

  public Node getXmlTree() throws APException
  {
    throw HssEnvironment.createException(this, "1022", getLocale());
  }
  /*
   * Create an ExpressionNode. The Expression node can be inserted into various places in the
   * Expression Tree
   */
  public IAPQryExpressionNode createExpressionNode() throws APException
  {
    return new HssQryExpressionNode(this, getSession());
  }

  
  public IAPQryPrompt createPrompt(String title, String message,
                                   String dataType, int promptType)
      throws APException
  {
    // Prompt type 0 gives a plain prompt and type 2 a filter prompt; any other type throws 3101.
    if (promptType == 0)
      return new HssQryADMPrompt(getSession(), title, message, dataType);
    else if(promptType == 2)
      return new HssQryADMMSFilterPrompt(getSession(), title, message, dataType);
    else 
    {
      // other prompt types are not supported for the Filter
      throw HssEnvironment.createException(this,
                                           "3101",
                                           getLocale());
    }      
  }
  
  protected void setXML(IADMXMLNode filterNode) throws APException
  {
    ((HssQryMemberSelection) getMemberSelection()).notifyCubeViews();
    // The prompts belong to the old filter, so the list is cleared before the new element is
    // walked.
    m_prompts.removeAllElements();
    m_xmlFilterElement = (IADMXMLElement) filterNode;
    createEmbeddedPrompts(m_xmlFilterElement);
  }

  protected IADMXMLNode getXML() throws APException
  {
    // get the normalized filter element
    normalize();
    return m_xmlFilterElement;
  }
  
  
  private void createEmbeddedPrompts(IADMXMLElement xmlFilterElement) throws APException
  {
    // A FILTER element holds an operation tree to walk, and an ADMMSFilterPrompt element is itself
    // one prompt. Any other TYPE adds no prompts.
    String type = xmlFilterElement.getAttribute("TYPE");
    
    // Check if this node is of Type Filter
    if(type.equalsIgnoreCase("FILTER"))
    {
      IADMXMLNode xmlCurNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterElement);
      // recurse
      handleNode(xmlCurNode);
    }
    else if(type.equalsIgnoreCase("ADMMSFilterPrompt"))
    {
          IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlFilterElement,this);
          m_prompts.addElement(prompt);
    }
    
  }
  
  private void handleLeafNode(IADMXMLNode xmlCurNode) throws APException
  {
      IADMXMLNodeList        xmlParams = xmlCurNode.getChildNodes();
      IADMXMLNode            xmlCurParam = null;
      int                    i = 0, ordinal[] = new int[1];
      int                    numParams = xmlParams.getLength();

      // Whitespace children are skipped by advancing i inside the loop, and a null item ends the
      // scan. Only OPERATION children are examined: those of TYPE ADMPrompt become prompts, and
      // the rest are searched recursively for nested prompts.
      for (i = 0; i < numParams; i++)
      {
        xmlCurParam = xmlParams.item(i);

        while (HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam))
        {
          i++;
          xmlCurParam = xmlParams.item(i);
        }

        if (xmlCurParam == null) // Last param
          break;

        //Check if this node is of type OPERATION
        if (xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
        {
          String opName = xmlCurParam.getAttributes().getNamedItem("TYPE").getNodeValue();
          
          if (opName.equalsIgnoreCase("ADMPrompt"))
          {
            IAPQryPrompt prompt= HssQryPromptUtil.createPromptFromXML((IADMXMLElement) xmlCurParam,this);
            m_prompts.addElement(prompt);          
          }
          else
          {
            handleLeafNode(xmlCurParam);
          }        
        }
     }
  }
  
  private void handleNode(IADMXMLNode xmlCurNode) throws APException
  {
    // Node names are matched case-insensitively, and nodes with any other name contribute no
    // prompts.
    if (xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
    {
      /*
        Leaf Node. Collect the prompts among its parameters
      */
      handleLeafNode(xmlCurNode);
    }
    else if (xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
    {
        /*
           Composite Operation Node. Walk its children
        */    
        handleParentNode(xmlCurNode);
    }
  }

  private void handleParentNode(IADMXMLNode xmlCurNode) throws APException
  {

    IADMXMLNodeList        xmlChildNodes = null;
    IADMXMLNode            xmlChild = null;
    String                 opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();
    String                 opTypeConverted = null;

    if (opType.equalsIgnoreCase("AND"))
      opTypeConverted = "&";
    else if (opType.equalsIgnoreCase("OR"))
      opTypeConverted = "|";
    else if (opType.equalsIgnoreCase("LIST"))
      opTypeConverted = "||";
    else if (opType.equalsIgnoreCase("NOT"))
      opTypeConverted = "!";
    else
      opTypeConverted = "";

    // AND and OR are binary: only the first two non-whitespace children are walked, and any
    // further children are ignored.
    if ((opType.equalsIgnoreCase("AND")) || (opType.equalsIgnoreCase("OR")))
    {
      IADMXMLNode            xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
      IADMXMLNode            xml2ndChild = null;
      
      if(xml1stChild != null)
        xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);
      
      handleNode(xml1stChild);
      handleNode(xml2ndChild);
    }
    else if (opType.equalsIgnoreCase("LIST"))
    {
      xmlChildNodes = xmlCurNode.getChildNodes();
      // LIST walks every non-whitespace child except those whose TYPE attribute is Orientation.
      for(int idx = 0; idx < xmlChildNodes.getLength(); idx++)
      {
        IADMXMLNode node = xmlChildNodes.item(idx);
        if(HssXMLHelper.isIgnorableWhiteSpace(node))
        continue;
        String tmpString = ((IADMXMLElement)node).getAttribute("TYPE");
            if(tmpString.equalsIgnoreCase("Orientation"))
            continue;
        handleNode(node);
      }
      }
    else if (opType.equalsIgnoreCase("NOT"))
    {
      // Do not expect more than one child
      xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
      handleNode(xmlChild);
    }
  }

  private void normalize() throws APException
  {
    // A stored string is reparsed first; otherwise the tree is converted again. With neither, the
    // current element is kept, which is how the results of setFilterPrompt and setExpressionString
    // survive reads.
    if (m_xmlString != null)
    {
      IADMXMLDocument doc = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
      m_xmlFilterElement = (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(doc);
    }
    else if (m_rootNode != null)
      m_xmlFilterElement = (IADMXMLElement)HssQryExprTreeInterpreter.normalizeFilter(this, m_rootNode, getLocale());
  }


  // prompts contained in the filter
  private Vector               m_prompts = new Vector();
}
