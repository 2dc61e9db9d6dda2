package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMCVSelectPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMCVSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Node;

/**
* This class allows you to control the grammar you use to express your
* query as strings or Xml trees.
*/
public class HssQryCubeViewPropertySelection extends HssCompositeObject 
   implements IAPQryCubeViewPropertySelection, IAPQrySupportExpressions
{
   /** The CubeView. */
   private HssQryCubeView      m_cubeView;
   /** List of prompts used in the selection. */
   private Vector              m_prompts = new Vector();
   /** Resolved set of select properties/prompts. */
   private Vector              m_properties = new Vector();

   private IADMXMLElement m_xmlSelectElement;

/**
* The <I>HssQryCubeViewPropertySelection</I> creates a object used to specify the CubeView properties
* to retrieve.  You can specify property names or prompts.
* @param session The session for this property
* @param cubeView The CubeView the selection belongs to
* @exception APException Indicates a generic AP exception
*/
   public HssQryCubeViewPropertySelection(HssConnSessionWrapper session, HssQryCubeView cubeView)throws APException {
      super(session);
      m_cubeView = cubeView;
   }

   public IAPQryCubeView getCubeView() 
   {
      return m_cubeView;
   }

/**
* Sets the property selection from an expression string in the given grammar.
* Only XML strings are supported.
* @param grammarType The grammar of the expression string
* @param expressionString The expression string
* @exception APException Indicates a generic AP exception
*/
   public boolean setExpressionString(int grammarType, String expressionString) throws APException
   {
   	
      // Only grammar 1, an XML string, is accepted. Every other grammar raises exception 3100.
      switch (grammarType)
      {
      case 0:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      case 1: 
         {
            IADMXMLDocument xmlDoc = HssXMLHelper.convertXmlStringToXmlTree(expressionString, getLocale());
            IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);          
            // The root is cast to an element, and setXML rebuilds m_prompts from it.
            setXML ((IADMXMLElement)xmlNode);
            return true;
      	 }
      case 6:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      default:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      }
   }

/**
* Gets the property selection in the requested grammar, either as an XML string
* or as a descriptive string.
* @param grammarType The grammar of the returned expression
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
	         if (m_xmlSelectElement != null) 
	         {
	            String xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlSelectElement);
	            return xmlString;
			 }
			 else
			 	return null;
     	 }
      case 6:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      case 4:
         // Grammar 4 gives a readable form: the property list, then the localized FROM word and
         // the cube name.
         returnString = getDescriptive();
         return returnString;
      default:
         throw HssEnvironment.createException (this, "3100", getLocale ());
      }
   }

/**
* Sets the prompt data used to build the list of expressions in the select clause.
* You use this member function to restore the prompt data used to build the select 
* information when the object was saved.
* @param prompts The prompts used in the create xml format
*/
   public void setPrompts(Vector prompts)
   {
      // The vector is stored, not copied. setProperties, setXML and generateXML empty it in place,
      // which also empties the caller's vector.
      m_prompts = prompts;
   }

/**
* Gets the prompt data associated with the list of expressions which are used in the select
* clause.  HSS uses this member function to save the prompt data associated 
* with the select portion of the cubeview report. 
* @return prompts The list of prompts
*/
   public Vector getPrompts ()
   {
      // Returns the live vector. For a Select root, it holds prompts in the same order as the
      // non-STRING children of MULTIVALUE.
      return m_prompts;
   }

/**
* Indicates that the property selection clause uses the properties specified in  
* a named parameter instead of the properties specified in the native text
* string. 
* @param properties List of new properties to select for
*/  
   public void setProperties(String[] properties)
   {
      // Duplicates are dropped using Vector.contains, which compares with equals. For example,
      // {"a","b","a"} becomes ["a","b"].
      m_properties.removeAllElements();
      m_prompts.removeAllElements();
      for (int i=0; i<properties.length; i++)
      {
         if (!m_properties.contains(properties[i]))
         {
            m_properties.addElement(properties[i]);
         }
      }
      // generateXML also rebuilds m_prompts from the new properties.
      m_xmlSelectElement = generateXML();
   }

/**
* Indicates that the property selection clause uses the properties specified in  
* a named parameter instead of the properties specified in the native text
* string. 
* @param properties
* @exception APException Indicates a generic AP exception
*/  
   public void setProperties(Object[] properties) throws APException
   {
      // Notify of the query modification
      m_cubeView.notifyOfQueryMod ();
 
      // Entries may mix Strings and prompts. generateXML casts every non-String entry to
      // IAPQryPrompt.
      m_properties.removeAllElements();
      m_prompts.removeAllElements();

      for (int i=0; i<properties.length; i++)
      {
         if (!m_properties.contains(properties[i]))
         {                 
            m_properties.addElement(properties[i]);
         }
      }
      m_xmlSelectElement = generateXML();
   }

/**
* Returns an array of Java string objects containing the property names
* set by the user with the <I>SetProperties()</I> method.
 * @return propertyArray
*/
   public String[] getProperties ()
   {
      // The vector is first rebuilt from the XML and m_prompts, so the result reflects the current
      // XML. Call this only when every property is a String, because copyInto throws
      // ArrayStoreException otherwise.
      generatePropertiesVector();
      String[] retArray = new String[m_properties.size()];
      m_properties.copyInto(retArray);      
      return retArray;
   }

/**
 * Returns an array of Java objects containing the property names
 * set by the user with the <I>SetProperties()</I> method.  This
 * returns prompt objects for prompt properties and strings for other
 * properties objects;
 * @return propertyArray
 */
   public Object[] getPropertiesAsObjects()
   {
      // Rebuilt from the XML like getProperties, but prompts are returned as objects.
      generatePropertiesVector();
      Object[] retArray = new Object[m_properties.size()];
      m_properties.copyInto(retArray);      
      return retArray;
   }

/**
* Remove all previous properties and sets a dimension prompt as the property
* prompt
* @param prompt Property prompt
* @exception APException Indicates a generic AP exception
*/
   public void setSelectPrompt(IAPQryADMCVSelectPrompt prompt) throws APException
   {
      // Select prompts are in fact the selected properties themselves
      m_properties.removeAllElements();
      // Only the prompt is stored. generateXML writes it with the cube name appended and puts it
      // in m_prompts.
      m_properties.addElement(prompt);
      
      m_xmlSelectElement = generateXML ();
   }

   public boolean setXmlTree(Node xmlTree) throws APException
   {
      throw HssEnvironment.createException (this, "1022", getLocale ());
   }

   public Node getXmlTree() throws APException
   {
      throw HssEnvironment.createException (this, "1022", getLocale ());
   }

   /**
    * Creates an instance of IAPQryPrompt.
    * @param title Title of the prompt
    * @param message Message / description of the prompt
    * @param dataType PromptReturn class
    * @param promptType Prompt type (Block or select)
    * @return IAPQryPrompt. Corresponds to the parameter renderer. 
    * @exception APException Indicates a generic AP exception
    */
   public IAPQryPrompt createPrompt(String title, String message, String dataType, int promptType) 
      throws APException
   {
      if (promptType == 0)
      {
         return new HssQryADMPrompt (getSession(), title, message, dataType);
      } else 
      if (promptType == 1)
      {
         return new HssQryADMCVSelectPrompt(getSession(), title, message, dataType);
      }
      else
         throw HssEnvironment.createException(this, "3101", getLocale ());
   }
   /**
    * Sets the XML node for the select.
    * @param selectNode IADMXMLNode
    * @exception APException Indicates a generic AP exception
    */
   protected void setXML(IADMXMLElement selectNode) throws APException
   {
      m_xmlSelectElement = selectNode;
      m_prompts.removeAllElements();
      Object objProp = null;
         
      // For a Select root, each non-STRING child of MULTIVALUE becomes a prompt in document order.
      // generatePropertiesVector depends on this order to pair prompts with those children. Any
      // other root type is itself the single prompt.
      String type = m_xmlSelectElement.getAttribute ("TYPE");
	
   	  if (type.equalsIgnoreCase("Select"))
   	  {
   	  	// Select for multiple dimensions    	    
   		IADMXMLNode xmlMultiValueNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlSelectElement);
   		// This relies on MULTIVALUE having at least one element child. The loop ends when there is
   		// no further sibling.
   		IADMXMLElement outerNode = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlMultiValueNode);
   		
   		for (;;)
		{
			if (!outerNode.getNodeName().equals("STRING"))
			{
			  IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(outerNode, this);
			  m_prompts.addElement(prompt);	
			}	
			outerNode = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(outerNode);
			if (outerNode==null)
				break;
		}       			
   	  } else 
   	  {
   	  	// select for all members of a dimension
    	IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML (selectNode, this);
    	m_prompts.addElement(prompt);
     }
   }
   
/**
 * Gets the XML for the select
 */
   protected IADMXMLNode getXML()
   {
      // With no selection set, XML is generated; for an empty property list it selects "*".
      if (m_xmlSelectElement == null)
         m_xmlSelectElement = generateXML();
         
      return m_xmlSelectElement;
   }

/**
 * Builds the descriptive form of the selection.
 */
   private String getDescriptive() throws APException
   {
   	// Generate properties vector first. This will catch prompts defined 
   	// outside of this selection but used in the selection expression
   	generatePropertiesVector();
   	
   	StringBuffer retBuffer = new StringBuffer();
    int 	 numProps = m_properties.size ();
	for (int i= 0 ; i< numProps ; i++)
	{
		Object property = m_properties.elementAt(i);				
		if (property instanceof String)
		{
			String strProperty = (String)property;
			// "*" is the select-all marker that generateXML writes for an empty list. For example,
			// ["*", "x"] reads as the localized ALL, then ", x".
			if (strProperty.equalsIgnoreCase("*"))
				retBuffer.append(HssEnvironment.getLocalizedString("ALL", getLocale()));
			else
                retBuffer.append(strProperty);
		} else	
		{
			IAPQrySupportExpressions promptProperty = 
				(IAPQrySupportExpressions) property;
			String promptDesc = 
				promptProperty.getExpressionString(4);
			retBuffer.append(promptDesc);
		}
		// The separator goes only between entries, never after the last one.
		if (i < numProps - 1) retBuffer.append(", ");
	}
		retBuffer.append(" ");
		retBuffer.append(HssEnvironment.getLocalizedString("FROM", getLocale()));
		retBuffer.append(" ");
		String cubeName = ((IAPNamedObject)getCubeView().getCube()).getName();
		retBuffer.append(cubeName);

		return retBuffer.toString ();		
   	}
   	
   /**
    * Generates the properties vector given the XML tree.
    */
   private void generatePropertiesVector()
   {
		// One prompt is taken from this enumeration for each non-STRING child, so m_prompts must
		// hold one prompt per such child, in the same order. Too few prompts raises
		// NoSuchElementException.
		Enumeration promptEnum = m_prompts.elements ();
		m_properties.removeAllElements ();		
		
		if (m_xmlSelectElement == null)
		{
			// All properties are selected. Generate properties vector
			// with a string property of type 'value' so that a member
			// selection command is created for this selection (e.g. 
			// GetMemberXXX)
			m_properties.addElement ("value");
			return;
		}
			
		Object objProp = null;
         
        String type = m_xmlSelectElement.getAttribute ("TYPE");
	
   	  	if (type.equalsIgnoreCase("Select"))
   	  	{
   		 IADMXMLNode xmlMultiValueNode = 
   		 	HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlSelectElement);
   		 
   		 IADMXMLNodeList xmlPropList = xmlMultiValueNode.getChildNodes();
   		 
   		 for (int i=0;i < xmlPropList.getLength (); i++)
   		 {
   			IADMXMLNode outerNode = xmlPropList.item(i);   			
            if (HssXMLHelper.isIgnorableWhiteSpace(outerNode))
            	continue;
            	            
   			if (outerNode.getNodeName ().equals("STRING"))   			
   			{
   				// The first child of a STRING element is read as a text node, and its data becomes
   				// the property name.
   				IADMXMLText textNode = (IADMXMLText)
   						HssXMLHelper.getFirstIgnorableWhitespaceChild(outerNode);
   				objProp = textNode.getData ();
   			}
   			else    				
			  	objProp = promptEnum.nextElement ();
			// Save the property
		  	m_properties.addElement(objProp);				
   		 }
     } else 
   	  	{
   	  	// Select for all members of a dimension
   		 objProp = promptEnum.nextElement ();
   		 m_properties.addElement(objProp);
   	  	}
   }      
     /**
    * Generates the select XML from the current properties.
    * @return IADMXMLElement which is the select portion of query expression
    */
   private IADMXMLElement generateXML()
   {
   	     // Prompts are rebuilt so that they match exactly the prompts written into the new XML.
   	     m_prompts.removeAllElements();
   	     IADMXMLDocument xmlTree = m_cubeView.getDocBuilder().newDocument();         
   		 
   		 // An empty list writes Select, then MULTIVALUE, then STRING "*", which means all
   		 // properties.
   		 if (m_properties == null || m_properties.size () == 0)
   		 {
         	// All properties need to be selected			 
			IADMXMLElement xmlSelectElement = xmlTree.createElement("OPERATION");
			xmlSelectElement.setAttribute("TYPE", "Select");
			IADMXMLElement xmlSelectMultiValue = xmlTree.createElement("MULTIVALUE");
			xmlSelectElement.appendChild(xmlSelectMultiValue);
			IADMXMLElement xmlSelectString = xmlTree.createElement("STRING");
			xmlSelectMultiValue.appendChild(xmlSelectString);
			IADMXMLText xmlSelectText = xmlTree.createTextNode("*");
			xmlSelectString.appendChild(xmlSelectText);
			return xmlSelectElement;
         }

			 
		 Object property = m_properties.elementAt(0);
		 
		 // A CV select prompt in first position takes over the whole selection. Only element 0 is
		 // written, with a STRING holding the cube name appended to the prompt's element.
		 if (property instanceof IAPQryADMCVSelectPrompt)
		 {
		 	IAPQryPrompt prompt = (IAPQryPrompt)property;
   		 	IADMXMLElement xmlSelectElement = 
		 		HssQryPromptUtil.createXMLFromPrompt (prompt, xmlTree);		 		
  		 	// Now add the select string to the final xml
   		 	String cubeName = ((IAPNamedObject)getCubeView().getCube()).getName();
   		 	IADMXMLElement xmlFromElement = xmlTree.createElement("STRING");
   		 	xmlSelectElement.appendChild(xmlFromElement);
   		 	IADMXMLText xmlFromText = xmlTree.createTextNode(cubeName);
   		 	xmlFromElement.appendChild(xmlFromText);   		 	
   		 	// Add the prompt to a local vector for later retrieval
   		 	m_prompts.addElement(prompt); 		  		 	
   		 	return xmlSelectElement;   		                  
		 }
			
			IADMXMLElement xmlSelectElement = xmlTree.createElement("OPERATION");
			xmlSelectElement.setAttribute("TYPE", "Select");
			IADMXMLElement xmlSelectMultiValue = xmlTree.createElement("MULTIVALUE");
			xmlSelectElement.appendChild(xmlSelectMultiValue);
						
         	for (int i=0; i<m_properties.size (); i++)
         	{         	
         		property = m_properties.elementAt(i);
         		// Strings become STRING elements, and anything else is written as a prompt
         		// element. MULTIVALUE follows the order of m_properties, and m_prompts keeps only
         		// the prompts, in the same relative order.
         		if (property instanceof String)
         		{
         			// Define a STRING element in XML
					IADMXMLElement xmlSelectString = xmlTree.createElement("STRING");
					xmlSelectMultiValue.appendChild(xmlSelectString);
					// Add text to this element
					IADMXMLText xmlSelectText = xmlTree.createTextNode((String)property);
					xmlSelectString.appendChild(xmlSelectText);
         		} else	         		
         		{         		
         			// Save current prompt 
         			IAPQryPrompt prompt = (IAPQryPrompt)property;
         			// Create the prompt as XML element
         			IADMXMLElement promptElement = 
         				HssQryPromptUtil.createXMLFromPrompt (prompt, xmlTree);
         			// Add it as a child of MULTIVALUE
         			xmlSelectMultiValue.appendChild(promptElement);
         			// Save current prompt obj. for later retrieval
         			m_prompts.addElement(prompt);         			         		
         		} 
         		
         	}
		
         	return xmlSelectElement;
   }
}
