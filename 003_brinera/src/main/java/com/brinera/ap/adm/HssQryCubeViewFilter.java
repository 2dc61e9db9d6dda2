package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMCVFilterPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMCVFilterPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import java.util.Vector;

import org.w3c.dom.Node;

/**
* This class allows you to control the grammar you use to express your
* query as strings or XML trees.
*/
public class HssQryCubeViewFilter extends HssCompositeObject implements IAPQryCubeViewFilter,
      IAPQrySupportExpressions
{
   /** Filter prompt and data. */
   private Vector      m_prompts = new Vector();
   /** The CubeView. */
   private HssQryCubeView   m_cubeView;

   private IADMXMLElement 	  m_xmlFilterElement;
   private IAPQryExpressionNode m_rootNode;

/**
* Builds an empty <I>Filter</I> object in which to store filters
* for a particular cube.  
* @param session The session to use.
* @param cubeView CubeView to attach the filter to.
* @exception APException Indicates a generic AP exception
*/
   public HssQryCubeViewFilter(HssConnSessionWrapper session, HssQryCubeView cubeView) throws APException {
      super(session);
      m_cubeView = cubeView;
   }

   /**
    * Gets the CubeView on which the filter is defined.  
    * @return The CubeView. 
    */
   public IAPQryCubeView getCubeView() {
      return m_cubeView;
   }

/*
* Sets the filter from an expression string; only XML strings are supported.
* The embedded prompts are rebuilt from the new filter.
*/
   public boolean setExpressionString(int grammarType, String expressionString) throws APException
   {
      // Only grammar 1, an XML string, is accepted. Grammars 0 and 6, and any other value, raise
      // exception 3100.
      switch (grammarType)
      {
      case 0:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      case 1: 
         {
            IADMXMLDocument xmlDoc = HssXMLHelper.convertXmlStringToXmlTree(expressionString, getLocale());
            IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);
            // The node taken from the parsed document becomes the filter root. setXML then
            // rebuilds m_prompts from it.
            setXML (xmlNode);
            return true;
      	 }
      case 6:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      default:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      }
   }

/**
* Gets the filter expression in the requested grammar, either as an XML string
* or as a descriptive string.
* @param grammarType The grammar of the returned expression
* @return The filter expression, or null if no filter is set
* @exception APException Indicates a generic AP exception
*/
   public String getExpressionString(int grammarType) throws APException
   {
   	String returnString = null;
      switch (grammarType)
      {
      case 0:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      case 1: 
         {
	         // Grammar 1 returns the stored XML as a string, or null when no filter has been set.
	         if (m_xmlFilterElement != null) 
	         {
	            String xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlFilterElement);
	            return xmlString;
			 }
			 else
			 	return null;
     	 }
      case 6:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      case 4:
         {
         // Grammar 4 is not built from the XML directly. The XML is first turned back into an
         // expression tree, and the root then renders itself, so the root must implement
         // IAPQrySupportExpressions or the cast fails.
         IAPQryExpressionNode filterNode = getExpressionTree();
         if (filterNode == null)
            return null;
         String des = ((IAPQrySupportExpressions) filterNode).getExpressionString(grammarType);
         return des;
         }
      default:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      }
   }

   /**
    * Sets the expression tree used by this cube view's filter.
    * @param expressionTree
    * @exception APException Indicates a generic AP exception
    */
   public boolean setExpressionTree(IAPQryExpressionNode expressionTree) throws APException
   {
   	  //	Make sure that the root node points to this filter as its parent
   	  if (expressionTree != null)
      	 ((HssLeafObject) expressionTree).setParent (this);
      // The parent is set before normalizing so that the tree points at this filter.
      // getExpressionTree derives its result from the XML, not from this field.
      m_rootNode = expressionTree;
   	  IADMXMLElement filterElement = 
      		(IADMXMLElement)HssQryExprTreeInterpreter.normalizeFilter(this, m_rootNode, getLocale());   		
   	  // The XML is replaced with the normalized tree, and the prompt list is rebuilt from it.
   	  setXML (filterElement);
   	  return true;
   }

   /**
    * Retrieves the root node of the expression tree used by this cube view's filter.
    * @return IAPQryExpressionTree object, which has the current filter.
    * @exception APException Indicates a generic AP exception.
    */
   public IAPQryExpressionNode getExpressionTree() throws APException
   {
   	  // The tree is derived from the current XML on each call; it is not taken from m_rootNode.
   	  IADMXMLElement xmlElement = (IADMXMLElement)getXML ();
   	  if (xmlElement == null)
   	     return null;
   	     
   	  Object retNode = 
   	  			HssQryExprTreeInterpreter.denormalize(this, xmlElement, getLocale());
   	  // Returns null when denormalize yields anything other than an expression node.
   	  // getExpressionTreeAsObject returns that result unchanged.
   	  if (retNode instanceof IAPQryExpressionNode)
   	  	return (IAPQryExpressionNode) retNode;
   	  else 
   	  	return null;   	  	
   }

   /**
    * Retrieves the root node of the expression tree used by this cube view's filter.
    * @return IAPQryExpressionTree object, which has the current filter. If there is no filter, a null
    * is returned.
    * @exception APException Indicates a generic AP exception.
    */
   public Object getExpressionTreeAsObject() throws APException
   {
   	  IADMXMLElement xmlElement = (IADMXMLElement)getXML ();
   	  if (xmlElement == null)
   	     return null;
   	     
   	  Object retNode = 
   	  		HssQryExprTreeInterpreter.denormalize(this, xmlElement, getLocale());
      return retNode;
   }

/**
* Sets a filter based on the supplied filter prompt.
* @param prompt The filter prompt
* @exception APException Indicates a generic AP exception
*/
   public void setFilterPrompt(IAPQryADMCVFilterPrompt prompt) throws APException
   {
      // This path does not go through setXML. The prompt list becomes exactly this one prompt, and
      // the XML is generated from the prompt rather than scanned for embedded prompts.
      m_prompts.removeAllElements();
      IADMXMLElement promptXML = HssQryPromptUtil.createXMLFromPrompt(prompt, null);
      m_xmlFilterElement = promptXML; 
      m_prompts.addElement(prompt);
   }

/**
* Sets the prompt data used to build the filter.  You use this member function to
* restore the prompt data used to build the filter when the object was saved.
* @param prompts The filter prompt data
*/
   public void setPrompts(Vector prompts)
   {
      // The vector is stored, not copied. A later setXML or setFilterPrompt empties it in place,
      // which also empties the caller's vector.
      m_prompts = prompts;
   }

/**
* Gets the prompt data associated with the filter.  HSS uses this member
* function to save the prompt data associated with the filter. 
* @return The filter prompt data
*/
   public Vector getPrompts()
   {
      // Returns the live vector, with prompts in the order they were found in the XML.
      return m_prompts;
   }

   public IADMXMLNode getXML() throws APException
   {
      return m_xmlFilterElement;
   }

   public boolean setXmlTree(Node xmlTree) throws APException
   {
      // XML access through org.w3c.dom nodes is always refused with exception 1022.
      throw HssEnvironment.createException (this, "1022", getLocale ());
   }

   public Node getXmlTree() throws APException
   {
      throw HssEnvironment.createException (this, "1022", getLocale ());
   }

   /**
    * Creates an instance of IAPQryExpressionNode.
    * @return IAPQryExpression Node. Corresponds to the abstract syntax tree. 
    * @exception APException Indicates a generic AP exception
    */
   public IAPQryExpressionNode createExpressionNode() throws APException
   {
   	  return new HssQryExpressionNode(this, getSession());
   }

   /**
    * Creates an instance of IAPQryPrompt.
    * @param title Title of the prompt
    * @param message Message / description of the prompt
    * @param dataType PromptReturn class
    * @param promptType Prompt type (Block or filter)
    * @return IAPQryPrompt. Corresponds to the parameter renderer. 
    * @exception APException Indicates a generic AP exception
    */
   public IAPQryPrompt createPrompt(String title, String message, String dataType, int promptType) 
      throws APException
   {
      // Only type 0 and type 2 (filter prompt) are valid here. Type 1 belongs to property
      // selection, so it and any other value raise 3101.
      if (promptType == 0)
      {
         return new HssQryADMPrompt (getSession(), title, message, dataType);
      } else if(promptType == 2)
      {
         return new HssQryADMCVFilterPrompt(getSession(), title, message, dataType);
      }
      else
         throw HssEnvironment.createException(this, "3101", getLocale ());
   }
   /**
    * Sets the XML node for the filter.
    * @param filterNode IADMXMLNode
    * @exception APException Indicates a generic AP exception
    */
   protected void setXML(IADMXMLNode filterNode) throws APException
   {
      // Prompts are cleared first so that the list always matches the XML just set. A filter with
      // no prompts leaves the list empty.
      m_prompts.removeAllElements();
      m_xmlFilterElement = (IADMXMLElement)filterNode;
      createEmbeddedPrompts ( m_xmlFilterElement );
   }
   
   /*	Prompt creation by traversing the XML tree 
   */   	   	
   private void createEmbeddedPrompts(IADMXMLElement xmlFilterElement) throws APException
   {
   	// A root typed FILTER is walked for prompts in its expression. A root typed ADMCVFilterPrompt
   	// is itself the single prompt. Any other type yields no prompts.
   	String type = xmlFilterElement.getAttribute ("TYPE");
	
   	if (type.equalsIgnoreCase("FILTER"))
   	{
   		// Skip the filter node. Access the actual expression set by going
   		// to the first child of the Filter element
   		IADMXMLNode xmlCurNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterElement);
   		handleNode(xmlCurNode);
   	} else if (type.equalsIgnoreCase(("ADMCVFilterPrompt")))
   	{
   		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlFilterElement, this);
	  		
   		// Add the prompt to a local vector
   		m_prompts.addElement (prompt);		
   	}
   }
   
  /**
   * @param xmlCurNode
   *    	The leaf operation whose parameters are searched for prompts.
   */
   private void handleLeafNode(IADMXMLNode xmlCurNode) throws APException
   {
   	// Parameters are walked in document order. An ADMPrompt operation becomes a prompt and its
   	// children are not searched. Any other OPERATION is searched recursively, and non-OPERATION
   	// parameters are skipped.
   	IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();
   	IADMXMLNode xmlCurParam = null;  
   		int i = 0;
   		int[] ordinal = new int[1];
		int numParams = xmlParams.getLength();
		for (i=0;i < numParams ;i++)
		{
			xmlCurParam = xmlParams.item(i);
			if (HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam))
				continue;
			if (xmlCurParam == null)
				return;
			if (xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
			{
				String opName = 
					xmlCurParam.getAttributes().getNamedItem("TYPE").getNodeValue();
					
				if (opName.equalsIgnoreCase("ADMPrompt"))
				{
					
					IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML((IADMXMLElement)xmlCurParam, this);					
										
					// Add the prompt to a local vector
					m_prompts.addElement (prompt);					
				}
				else				
					handleLeafNode(xmlCurParam);
			}
		}			
   }                          
   
  /**
   * @param xmlCurNode
   *    	The construct where in will handle composite and leaf nodes.
   */
   private void handleNode(IADMXMLNode xmlCurNode) throws APException
   {
   		// Node names other than OPERATION and COMPOSITEOPERATION contribute no prompts.
   		if (xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
   			handleLeafNode(xmlCurNode);
   		else if (xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
   			handleParentNode(xmlCurNode);
   }
   
  /**
   * @param xmlCurNode
   *    	The construct where in will handle recursive calls for node
   */
   private void handleParentNode(IADMXMLNode xmlCurNode) throws APException
   {
   		IADMXMLNode xmlChild;
   		
	    String opType = 
	    	xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();
	    
        // Convert XML to expression tree notation
		String opTypeConverted = "";
		if (opType.equalsIgnoreCase("AND"))
			opTypeConverted = "&";
		else if (opType.equalsIgnoreCase("OR"))
			opTypeConverted = "|";
		else if (opType.equalsIgnoreCase("LIST"))
			opTypeConverted = "||";			
		else if (opType.equalsIgnoreCase("NOT"))
			opTypeConverted = "!";
								
		// Handle composite nodes
		if (opType.equalsIgnoreCase("AND") || opType.equalsIgnoreCase("OR"))
		{
			// AND and OR are treated as binary. Only the first two non-whitespace children are
			// visited.
			IADMXMLNode xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
			IADMXMLNode xml2ndChild = null;
			if (xml1stChild != null)
				xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);
			
			handleNode(xml1stChild);
			handleNode(xml2ndChild);
			
		} 
		
		else if (opType.equalsIgnoreCase("LIST"))
		{
			// LIST visits every child except the one typed Orientation. Each non-whitespace child
			// is cast to an element to read its TYPE.
			IADMXMLNodeList xmlChildNodes = xmlCurNode.getChildNodes();
			for (int idx =0;idx < xmlChildNodes.getLength(); idx++)
			{
				IADMXMLNode node = xmlChildNodes.item(idx);
				if (HssXMLHelper.isIgnorableWhiteSpace(node))
					continue;
				String tmpString = ((IADMXMLElement)node).getAttribute("TYPE"); 
				if (tmpString.equalsIgnoreCase("Orientation"))
				 continue;            
				handleNode(xmlChildNodes.item(idx));
			}
		}
	else if (opType.equalsIgnoreCase("NOT"))
	{
		  // NOT has one operand, its first non-whitespace child.
		  xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
		  handleNode(xmlChild);
	}
   }

   /**
    * Builds the XML filter from the expression tree if it has not been built yet.
    */
   private void normalize() throws APException
   {
   	// Don't do anything if this has already been done
   	if (m_xmlFilterElement == null && m_rootNode != null)
   		m_xmlFilterElement = (IADMXMLElement)
   		HssQryExprTreeInterpreter.normalizeFilter(this, m_rootNode, getLocale());
   }
}
