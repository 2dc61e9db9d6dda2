/*
 * Keeps a member selection's select-clause property list and an XML OPERATION tree for it in step,
 * with prompts held alongside in the order they appear in that tree. The property setters
 * deduplicate the input and call generateXML, which rebuilds the tree and the prompt list
 * together; an XML string set through setExpressionString goes through setXML, which rebuilds only
 * the prompt list from the tree. The getters rebuild the property list from the tree in
 * generatePropertiesVector, taking the next stored prompt for each non-STRING child. Every mutator
 * first calls notifyCubeViews on the owning member selection.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionPropertySelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMMSSelectPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMMSSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;

import java.util.Enumeration;
import java.util.Vector;

public class HssQryMemberSelectionPropertySelection extends HssCompositeObject
	implements IAPQryMemberSelectionPropertySelection, IAPQrySupportExpressions 
{
	/**
	 * Owning selection; it is notified before each change and supplies the document builder and
	 * the dimension whose name ends the descriptive text.
	 */
	private HssQryMemberSelection m_memberSelection;
	/**
	 * Root OPERATION or prompt element; while null, the selection is read as the single property
	 * "*".
	 */
	private IADMXMLElement m_xmlSelectElement;
	

	public HssQryMemberSelectionPropertySelection(HssConnSessionWrapper session,HssQryMemberSelection memberSelection) 
		throws APException
	{
		super(session);
		m_memberSelection = memberSelection;
	}
	
	/**
	 * Only grammar 1, an XML string, is accepted, and every other grammar throws "3100"; the owner
	 * is notified before the grammar is checked, so rejected calls still notify.
	 */
	public boolean setExpressionString(int grammarType, String expressionString)
			throws APException 
	{
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		switch(grammarType)
		{
			case 0: throw HssEnvironment.createException(this,"3100",getLocale());
			case 1: {
					IADMXMLDocument xmlDoc = 
						HssXMLHelper.convertXmlStringToXmlTree(expressionString,getLocale());
					// The first child that is not ignorable whitespace becomes the root, and the
					// cast requires it to be an element.
					IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);
					setXML((IADMXMLElement) xmlNode);
					return true;
				}
			case 6: throw HssEnvironment.createException(this,"3100",getLocale());
			default: throw HssEnvironment.createException(this,"3100",getLocale());
		}
	}

	/**
	 * Grammar 1 serializes the current tree, or returns null when none has been set or generated,
	 * grammar 4 gives readable text, and every other grammar throws "3100".
	 */
	public String getExpressionString(int grammarType) throws APException {
		
		String returnString = null;
		
		switch(grammarType)
		{
			case 0: throw HssEnvironment.createException(this,"3100",getLocale());
			case 1: if(m_xmlSelectElement!=null)
							 {
							 	
							 	String xmlString = 
									HssXMLHelper.convertXmlTreeToXmlString(m_xmlSelectElement);
								return xmlString;
							 }
							 else
							 {
							 	return null;
							 }
			case 4: returnString = getDescriptive(); 
								  return returnString;
			default: throw HssEnvironment.createException(this,"3100",getLocale());
		}
			
	}

	
	public IAPQryMemberSelection getMemberSelection() 
	{
		return m_memberSelection;
	}
	
	

	/**
	 * Replaces the prompt vector with the one given, keeping that reference, and leaves the XML
	 * tree unchanged.
	 */
	public void setPrompts(Vector prompts) {
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		m_prompts = prompts;
	}

	public Vector getPrompts() {
		return m_prompts;
	}

	/**
	 * Duplicates are dropped through Vector.contains, so the first occurrence keeps its place:
	 * {"a","b","a"} becomes ["a","b"]. An empty array leaves the list empty, and generateXML then
	 * builds the "*" tree.
	 */
	public void setProperties(String[] properties) 
	{
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		m_properties.removeAllElements();
		m_prompts.removeAllElements();
		
		for(int i=0;i<properties.length;i++)
		{
			if(!m_properties.contains(properties[i]))
				m_properties.addElement(properties[i]);
		}
		m_xmlSelectElement = generateXML();
	}
	
	/**
	 * Same as the String version, but entries may mix strings and prompt objects, and prompts are
	 * deduplicated by equals as well.
	 */
	public void setProperties(Object[] properties)throws APException 
	{
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		m_properties.removeAllElements();
		m_prompts.removeAllElements();
		
		for(int i=0;i<properties.length;i++)
		{
			if(!m_properties.contains(properties[i]))
				m_properties.addElement(properties[i]);
		}
		m_xmlSelectElement = generateXML();		
	}

	/**
	 * The list is rebuilt from the tree, and then non-strings are removed in place. The index
	 * advances only when an element is kept, so two prompts in a row are both removed: ["a", p1,
	 * p2, "d"] becomes ["a","d"].
	 */
	public String[] getProperties() 
	{
		generatePropertiesVector();
		// Remove all but strings... as for prompts, use getPropertiesAsObjects
		for(int i=0; i<m_properties.size();)
		{
			Object prop = m_properties.elementAt(i);
			if(!(prop instanceof String))
			{
				m_properties.removeElementAt(i);
				continue;
			}
			i++;
		}
		String [] retArray = new String[m_properties.size()];
		m_properties.copyInto(retArray);
		return retArray;		
	}
	
	/**
	 * Returns strings and prompt objects in tree order, read fresh from the tree on each call.
	 */
	public Object[] getPropertiesAsObjects() 
	{
		generatePropertiesVector();
		Object [] retArray = new Object[m_properties.size()];
		m_properties.copyInto(retArray);
		return retArray;		
	}
	
	/**
	 * The prompt becomes the only property, so generateXML takes its prompt-first branch and puts
	 * the prompt element itself at the root.
	 */
	public void setSelectPrompt(IAPQryADMMSSelectPrompt prompt)
			throws APException 
	{
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		m_properties.removeAllElements();
		m_properties.addElement(prompt);
		m_xmlSelectElement = generateXML();
	}

	/**
	 * DOM trees are not accepted here, so this always throws "1022".
	 */
	public boolean setXmlTree(org.w3c.dom.Node xmlTree) throws APException {
		
		throw HssEnvironment.createException(this,"1022",getLocale());
	}

	public org.w3c.dom.Node getXmlTree() throws APException {
		throw HssEnvironment.createException(this,"1022",getLocale());
	}

	/**
	 * promptType 0 gives a plain prompt and 1 a member-selection select prompt; any other value
	 * throws "3101".
	 */
	public IAPQryPrompt createPrompt(String title, String message,
			String dataType, int promptType) throws APException 
	{
		if(promptType==0)
		{
			return new HssQryADMPrompt(getSession(),title,message,dataType);
		}
		else if(promptType==1)
		{
			return new HssQryADMMSSelectPrompt(getSession(),title,message,dataType);
		}
		else throw HssEnvironment.createException(this,"3101",getLocale());
	}
	
	/**
	 * For TYPE "Select", each non-STRING child of the first real child (the MULTIVALUE) becomes a
	 * prompt, in document order; any other root is read as one prompt. m_properties is not touched
	 * here and is rebuilt by the getters.
	 */
	protected void setXML(IADMXMLElement selectNode) throws APException
	{
		((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
		m_xmlSelectElement = selectNode;
		m_prompts.removeAllElements();
		Object objProp = null;
		String type = m_xmlSelectElement.getAttribute("TYPE");
		if (type.equalsIgnoreCase("Select"))
		{//xml is for a MSSelect prompt
			IADMXMLNode xmlMultiValueNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlSelectElement);
			IADMXMLNodeList xmlPropList = xmlMultiValueNode.getChildNodes();
			
			for(int i=0;i<xmlPropList.getLength();i++)
			{
				IADMXMLNode outerNode = xmlPropList.item(i);
				if(!HssXMLHelper.isIgnorableWhiteSpace(outerNode))
				{
					//Expect either Types.STRING or P_ELEMENT					
					if (!outerNode.getNodeName().equals("STRING"))
					{
						IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML((IADMXMLElement)outerNode,this);
						m_prompts.addElement(prompt);
					}
				}
			}
		}
		else
		{
	    	IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(selectNode,this);
			m_prompts.addElement(prompt);			
		}

	}
	
	/**
	 * Builds the tree on first use; with no properties set, this yields the "*" form.
	 */
	protected IADMXMLNode getXML()
	{	
		if(m_xmlSelectElement==null)
		{
			m_xmlSelectElement = generateXML();
		}
		return m_xmlSelectElement;
	}
	
	/**
	 * With properties ["a","b"] on dimension "Product", this gives "a, b", then a space, the
	 * localized FROM and " Product". A "*" is shown as the localized ALL, and each prompt supplies
	 * its own grammar 4 text.
	 */
	private String getDescriptive() throws APException
	{
		StringBuffer retBuffer = new StringBuffer();
		generatePropertiesVector();
		int numProps = m_properties.size();
		for(int i=0;i<numProps;i++)
		{
			Object property = m_properties.elementAt(i);
			if(property instanceof String)
			{
				String strProperty = (String)property;
				if(strProperty.equalsIgnoreCase("*"))
					retBuffer.append(HssEnvironment.getLocalizedString("ALL",getLocale()));
				else
					retBuffer.append(strProperty);
			}
			else
			{
				IAPQrySupportExpressions promptProperty = (IAPQrySupportExpressions)property;
				String promptDesc = promptProperty.getExpressionString(4);
				retBuffer.append(promptDesc);
			}
			if(i<numProps-1)
				retBuffer.append(", ");
		}
		retBuffer.append(" ");
		retBuffer.append(HssEnvironment.getLocalizedString("FROM",getLocale()));
		retBuffer.append(" ");
		String dimName = ((IAPNamedObject)getMemberSelection().getDimension()).getName();
		retBuffer.append(dimName);			
			
		return retBuffer.toString();
	}
	
	/**
	 * Each non-STRING child takes the next element of m_prompts, so the prompts must match those
	 * children in number and order, because Enumeration.nextElement throws when none are left.
	 */
	private void generatePropertiesVector()
	{
		Enumeration promptEnum = m_prompts.elements();
		m_properties.removeAllElements();
		
		if (m_xmlSelectElement == null)
		{
			m_properties.addElement("*");
			return;
		}
		
		Object objProp = null;
		
		String type = m_xmlSelectElement.getAttribute("TYPE");
		if (type.equalsIgnoreCase("Select"))
		{//xml is for a MSSelect prompt
			IADMXMLNode xmlMultiValueNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlSelectElement);
			IADMXMLNodeList xmlPropList = xmlMultiValueNode.getChildNodes();
			
			for(int i=0;i<xmlPropList.getLength();i++)
			{
				IADMXMLNode outerNode = xmlPropList.item(i);
				if(!HssXMLHelper.isIgnorableWhiteSpace(outerNode))
				{
					//Expect either Types.STRING or P_ELEMENT					
					if (outerNode.getNodeName().equals("STRING"))
					{
						// The STRING element's first real child is taken as its text node.
						IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(outerNode);
						
						objProp = textNode.getData();
					}
					else
						objProp = promptEnum.nextElement();
					m_properties.addElement(objProp);
				}
			}
		}
		else
		{
			// A tree that is not of TYPE Select stands for one prompt, the first one stored.
			objProp = promptEnum.nextElement();
			m_properties.addElement(objProp);
		}
	
	}
	
	/**
	 * Clears m_prompts and adds prompts back in the order they are written into the tree, which
	 * keeps them aligned with what generatePropertiesVector expects.
	 */
	private IADMXMLElement generateXML()
	{
		m_prompts.removeAllElements();
		IADMXMLDocument xmlTree = m_memberSelection.getDocBuilder().newDocument();

		// An empty or null list produces OPERATION TYPE="Select" / MULTIVALUE / STRING "*".
		if(m_properties==null || m_properties.size() == 0)
		{
			//Generate the xml for the "*" operation. e.g think OPERATION MULTIVALUE STRING:*
			//So this Select statement is of the form, "*" From <something>
			IADMXMLElement xmlSelectElement = xmlTree.createElement("OPERATION");
			xmlSelectElement.setAttribute("TYPE","Select");
			IADMXMLElement xmlSelectMultiValue = xmlTree.createElement("MULTIVALUE");
			xmlSelectElement.appendChild(xmlSelectMultiValue);
			IADMXMLElement xmlSelectString = xmlTree.createElement("STRING");
			xmlSelectMultiValue.appendChild(xmlSelectString);
			IADMXMLText xmlSelectText = xmlTree.createTextNode("*");
			xmlSelectString.appendChild(xmlSelectText);
			return xmlSelectElement;
		}
		
		Object property = m_properties.elementAt(0);
		// Only the first property is checked; if it is a select prompt, the remaining properties
		// are ignored.
		if (property instanceof IAPQryADMMSSelectPrompt)
		{
			//if the first property is a prompt, then we just stored a prompt
			//and we should see one prompt only in the prompts vector
			//This is a Select expression of the form: prompt from somethin. 
			//Eg UserSelect from "HCO"
			IAPQryPrompt prompt = (IAPQryPrompt)property;
			m_prompts.addElement(prompt);

			IADMXMLElement xmlSelectElement = HssQryPromptUtil.createXMLFromPrompt(prompt,xmlTree);
			// The dimension name is appended as a trailing STRING child of the prompt element.
			String cubeName = ((IAPNamedObject)getMemberSelection().getDimension()).getName();
			IADMXMLElement xmlFromElement = xmlTree.createElement("STRING");
			xmlSelectElement.appendChild(xmlFromElement);
			IADMXMLText xmlFromText = xmlTree.createTextNode(cubeName);
			xmlFromElement.appendChild(xmlFromText);
			return xmlSelectElement;
		}
		else
		{
			//we have one or more properties... could be a mix of prompt and strings
			//The xml is generated for a form like: "Prop1",prompt1, "prop3" from somethin
			//Eg: "prop1" from "HCO"
			IADMXMLElement xmlSelectElement = xmlTree.createElement("OPERATION");
			xmlSelectElement.setAttribute("TYPE","Select");
			IADMXMLElement xmlSelectMultiValue = xmlTree.createElement("MULTIVALUE");
			xmlSelectElement.appendChild(xmlSelectMultiValue);
			
			// Strings become STRING elements, and every other entry is cast to IAPQryPrompt, so
			// any non-string that is not a prompt fails with a ClassCastException.
			for(int i=0;i<m_properties.size();i++)
			{
				property = m_properties.elementAt(i);
				if (property instanceof String)
				{
					//if this is a string, then create the STRING item
					//and append to the select
					IADMXMLElement xmlSelectString = xmlTree.createElement("STRING");
					xmlSelectMultiValue.appendChild(xmlSelectString);
					IADMXMLText xmlSelectText = xmlTree.createTextNode((String)property);
					xmlSelectString.appendChild(xmlSelectText);
					
				}
				else
				{
					//else this is a prompt... create a prompt and append to the select
					IAPQryPrompt prompt = (IAPQryPrompt)property;
					IADMXMLElement promptElement = HssQryPromptUtil.createXMLFromPrompt(prompt,xmlTree);
					xmlSelectMultiValue.appendChild(promptElement);
					m_prompts.addElement(prompt);
				}
			}
			return xmlSelectElement;
		}
		
	}
	
	/**
	 * Prompts in the order their elements appear in the tree.
	 */
	private Vector m_prompts = new Vector();
	/**
	 * Properties as strings and prompt objects, rebuilt from the tree by each getter.
	 */
	private Vector  m_properties = new Vector();

}
