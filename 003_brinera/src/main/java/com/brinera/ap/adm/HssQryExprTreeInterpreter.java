package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParamInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionFilter;
import com.brinera.ap.IAPQryOperator;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.util.Enumeration;
import java.util.Locale;

public class HssQryExprTreeInterpreter 
{
	/*
	Converts the XML filter element passed in into a denormalized object. 
	Either an expression node tree or a prompt
	*/
	protected static Object denormalize(Object parent, IADMXMLElement xmlFilterElement, Locale locale) throws APException
	{
		// Process the Xpression passed in and create the structure of the filter
		Object treeRootNode = null;
		Enumeration promptEnum = null;
		
		// Prompts are gathered once here and passed down through the whole recursive parse, so
		// ADMPrompt operations can take them in order.
		if (parent instanceof IAPQryMemberSelectionFilter )
			promptEnum = ((HssQryMemberSelectionFilter)parent).getPrompts().elements();
		else if (parent instanceof IAPQryCubeViewFilter )
			promptEnum = ((HssQryCubeViewFilter)parent).getPrompts().elements();

		String filterType = xmlFilterElement.getAttribute("TYPE");
		
		// TYPE is compared case-insensitively. "Filter" yields an expression node tree. The two
		// prompt types yield a prompt object, which is why the return type is Object.
		if (filterType.equalsIgnoreCase("Filter"))
		{		
			// Get the first non-whitespace child
			IADMXMLNode xmlCurNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterElement);

			// The first non-whitespace child must be an OPERATION or a COMPOSITEOPERATION.
			// Otherwise handleNode raises 1044.
			treeRootNode = handleNode(xmlCurNode, parent, locale, promptEnum);
		}
		else if (filterType.equalsIgnoreCase("ADMMSFilterPrompt")) // Member Selection Prompt
		{
			treeRootNode = HssQryPromptUtil.createPromptFromXML(xmlFilterElement, (HssCompositeObject)parent);
		}
		else if (filterType.equalsIgnoreCase("ADMCVFilterPrompt")) // Cube View Prompt
		{
			treeRootNode = HssQryPromptUtil.createPromptFromXML(xmlFilterElement, (HssCompositeObject)parent);
		}
		else
			throw HssEnvironment.createException(parent, "1045",  locale); // Invalid filter node

		return treeRootNode;
	}
	
	/*
	Generates a custom XML representation of the ExpressionNode leaf tree passed in.
	*/
	protected static IADMXMLNode generateXMLLeafNode(Object parent, IAPQryExpressionNode exprNode, Locale locale) throws APException
	{		
		IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
		IADMXMLDocument xmlTree = docBuilder.newDocument();
		IADMXMLElement xmlLeafElement = xmlTree.createElement("OPERATION" );
		IAPFunctionInstance exprFunctInst = exprNode.getFunctionInstance();
		String functionName = (((IAPFunction)exprFunctInst).getFunctionName());

		// Property functions in cube view filters require different handling
		if (functionName.equalsIgnoreCase("Property") && (parent instanceof HssQryCubeViewFilter))
			return handleDataQueryPropertyFunction(exprNode);

		xmlLeafElement.setAttribute("TYPE", functionName);
		
		// Processes the parameter instances
		int[] ordinal = new int[1];
		IAPIterator exprParams = exprFunctInst.getParameterInstances();
		
		exprParams.first();
		while ( !exprParams.done() )
		{
			IADMXMLElement xmlParamTypeNode;
			
			// Parameter type codes 2, 3 and 4 map to INTEGER, STRING and BOOLEAN elements. Any
			// other code raises 1054 before the value is read.
			switch ( ((IAPFunctionParameter)exprParams.item(ordinal)).getType() ) 
			{
				case 2 :
					xmlParamTypeNode = xmlTree.createElement("INTEGER");
					break;
				case 3 : 
					xmlParamTypeNode = xmlTree.createElement("STRING");
					break;
				case 4 :
					xmlParamTypeNode = xmlTree.createElement("BOOLEAN");
					break;
				default:   
					throw HssEnvironment.createException(parent, "1054",  locale); // Invalid Parameter Type
			}
			
			Object objParamValue = ((IAPFunctionParamInstance)exprParams.item( ordinal ) ).getValueAsObject();
			
			// Check for embedded functions
			if ( objParamValue instanceof HssFunctionInstance )
			{
				IAPQryExpressionNode tempExprNode;
				if (parent instanceof HssQryMemberSelectionFilter)
					tempExprNode = (((IAPQryMemberSelectionFilter)parent).createExpressionNode());
				else
					tempExprNode = (((IAPQryCubeViewFilter)parent).createExpressionNode());

				tempExprNode.setFunctionInstance( (IAPFunctionInstance)objParamValue );
				IADMXMLNode node = (IADMXMLElement)generateXMLLeafNode(parent, tempExprNode, locale);
				// Each generate call builds its own document, so the returned node is imported
				// into this one before it is appended.
				node = xmlTree.importNode(node, true);
				xmlParamTypeNode = (IADMXMLElement)node;
			}
			// Check for prompts
			else if ( objParamValue instanceof IAPQryPrompt)
				xmlParamTypeNode = HssQryPromptUtil.createXMLFromPrompt((IAPQryPrompt)objParamValue, xmlTree);
			// Must be a real parameter value
			else if (objParamValue != null)
			{
				// Any value that is not a function instance or a prompt must be a String.
				String strParamValue = (String)objParamValue;
				IADMXMLText xmlTextNode = xmlTree.createTextNode( strParamValue );
				xmlParamTypeNode.appendChild(xmlTextNode);
			}
			else
			{
				IADMXMLText xmlTextNode = xmlTree.createTextNode( "" );
				xmlParamTypeNode.appendChild(xmlTextNode);
			}

			xmlLeafElement.appendChild(xmlParamTypeNode);
			exprParams.next();		
		}

		return xmlLeafElement;
	}

	/*
	Generates a custom XML representation of the ExpressionNode tree passed in.
	*/
	protected static IADMXMLNode generateXMLNode(Object parent, IAPQryExpressionNode exprNode, Locale locale) throws APException
	{
		// A function instance is checked first, so a node carrying both a function and an operator
		// is written as a leaf. A node with neither raises 1058.
		if (exprNode.getFunctionInstance() != null)
			return generateXMLLeafNode(parent, exprNode, locale);
		else if (exprNode.getOperator() != null)
			return generateXMLParentNode(parent, exprNode, locale);
		throw HssEnvironment.createException(parent, "1058",  locale); // Invalid Expression Format
	}

	/*
	Generates a custom XML representation of the ExpressionNode tree passed in.
	*/
	protected static IADMXMLNode generateXMLParentNode(Object parent, IAPQryExpressionNode exprNode, Locale locale) throws APException
	{		
		IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
		IADMXMLDocument xmlTree = docBuilder.newDocument();
		IADMXMLElement xmlParentElement = xmlTree.createElement("COMPOSITEOPERATION" );

		String exprOperator = ((IAPNamedObject)exprNode.getOperator()).getName();
		
		// The operator symbols here are the inverse of the AND/OR/LIST/NOT mapping in
		// handleParentNode. The two mappings must stay in step for a round trip.
		if ( "|".equals(exprOperator) )
			xmlParentElement.setAttribute("TYPE", "Or");
		else if ( "&".equals(exprOperator) )
			xmlParentElement.setAttribute("TYPE", "And");
		else if ( "||".equals(exprOperator) )
			xmlParentElement.setAttribute("TYPE", "List");
		else if ( "!".equals(exprOperator) )
			xmlParentElement.setAttribute("TYPE", "Not");
		else 
			throw HssEnvironment.createException(parent, "1055",  locale); // Invalid Operator

		IAPIterator exprChildren = exprNode.getChildExpressionNodes();
		int[] ordinal = new int[1];
		exprChildren.first();
		
		while ( !exprChildren.done()) 
		{
			if (exprOperator == "!")
			{
    			IADMXMLNode node = generateXMLNode(parent, (IAPQryExpressionNode) exprChildren.item(ordinal), locale);
    			node = xmlTree.importNode(node, true);
    			xmlParentElement.appendChild(node);
			}
			else
			{
    			IADMXMLNode node = generateXMLNode(parent, (IAPQryExpressionNode) exprChildren.item(ordinal), locale);
    			node = xmlTree.importNode(node, true);
    			xmlParentElement.appendChild(node);
			}
	
			exprChildren.next();
		}

		return xmlParentElement;
	}

	/*
	Function: Handles node for Data Query Property functions. Cube Views only.
	Returns an XML node for the Property function based on its leaf node equivalent.
	*/
	protected static IADMXMLNode handleDataQueryPropertyFunction(IAPQryExpressionNode exprNode) throws APException
	{
		
		IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
		IADMXMLDocument xmlTree = docBuilder.newDocument();
		IADMXMLElement xmlLeafElement = xmlTree.createElement("OPERATION" );
		xmlLeafElement.setAttribute("TYPE", "Property");

		// Processes the parameter instances
		int[] ordinal = new int[1];
		
		// A fixed five-parameter layout is assumed, in this order: value, property, comparison
		// value, property, operator. Each value must be a String. The iterator is advanced four
		// times without checking done().
		IAPFunctionInstance exprFunctInst = exprNode.getFunctionInstance();
		IAPIterator exprParams = exprFunctInst.getParameterInstances();
		
		exprParams.first();
		IAPFunctionParameter param =  (IAPFunctionParameter)exprParams.item(ordinal);
		IAPFunctionParamInstance	paramInst = (IAPFunctionParamInstance)exprParams.item(ordinal);
		String paramValue = (String) paramInst.getValueAsObject();

		// Determine default return type
		String prefix = null;
		// The prefix is read only when the value is at least five characters, so substring(0,5)
		// cannot throw. Shorter values get an empty prefix and never match Tuple.
		if (paramValue.length() > 4)
			prefix = paramValue.substring(0,5);
		else
			prefix = "";

		IADMXMLNode xmlParamTypeNode = null;
		// Checks run in this order: Tuple prefix, then boolean words, then number, then
		// identifier. "Tuple(Jan,Sales)" becomes a TUPLE element with text "(Jan,Sales)". "Yes"
		// becomes BOOLEAN. "12" becomes CONSTANT. "Sales" becomes IDENTIFIER.
		if (prefix.equalsIgnoreCase("Tuple")) {
			xmlParamTypeNode = xmlTree.createElement("TUPLE");
			prefix = paramValue.substring(5);
			IADMXMLText xmlTextNode = xmlTree.createTextNode( prefix );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else if (paramValue.equalsIgnoreCase("True") || paramValue.equalsIgnoreCase("False") ||
			paramValue.equalsIgnoreCase("Yes") || paramValue.equalsIgnoreCase("No")) {
			xmlParamTypeNode = xmlTree.createElement("BOOLEAN");
			IADMXMLText xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else if (isNumber(paramValue)) {
			xmlParamTypeNode = xmlTree.createElement("CONSTANT");
			IADMXMLText xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else {
			xmlParamTypeNode = xmlTree.createElement("IDENTIFIER");
			IADMXMLText xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}

		xmlLeafElement.appendChild(xmlParamTypeNode);
		exprParams.next();

		// Setup property
		param =  (IAPFunctionParameter)exprParams.item(ordinal);
		paramInst = (IAPFunctionParamInstance)exprParams.item(ordinal);
		paramValue = (String) paramInst.getValueAsObject();
		xmlParamTypeNode = xmlTree.createElement("Property");
		IADMXMLText xmlTextNode = xmlTree.createTextNode( paramValue );
		xmlParamTypeNode.appendChild(xmlTextNode);
		xmlLeafElement.appendChild(xmlParamTypeNode);
		exprParams.next();

		// Setup comparison value
		param =  (IAPFunctionParameter)exprParams.item(ordinal);
		paramInst = (IAPFunctionParamInstance)exprParams.item(ordinal);
		paramValue = (String) paramInst.getValueAsObject();

		// Determine default return type
		if (paramValue.length() > 4)
			prefix = paramValue.substring(0,5);
		else
			prefix = "";

		xmlParamTypeNode = null;
		if (prefix.equalsIgnoreCase("Tuple")) {
			xmlParamTypeNode = xmlTree.createElement("TUPLE");
			prefix = paramValue.substring(5);
			xmlTextNode = xmlTree.createTextNode( prefix );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else if (paramValue.equalsIgnoreCase("True") || paramValue.equalsIgnoreCase("False") ||
			paramValue.equalsIgnoreCase("Yes") || paramValue.equalsIgnoreCase("No")) {
			xmlParamTypeNode = xmlTree.createElement("BOOLEAN");
			xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else if (isNumber(paramValue)) {
			xmlParamTypeNode = xmlTree.createElement("CONSTANT");
			xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}
		else {
			xmlParamTypeNode = xmlTree.createElement("IDENTIFIER");
			xmlTextNode = xmlTree.createTextNode( paramValue );
			xmlParamTypeNode.appendChild(xmlTextNode);
		}

		xmlLeafElement.appendChild(xmlParamTypeNode);
		exprParams.next();

		// Setup property
		param =  (IAPFunctionParameter)exprParams.item(ordinal);
		paramInst = (IAPFunctionParamInstance)exprParams.item(ordinal);
		paramValue = (String) paramInst.getValueAsObject();
		xmlParamTypeNode = xmlTree.createElement("Property");
		xmlTextNode = xmlTree.createTextNode( paramValue );
		xmlParamTypeNode.appendChild(xmlTextNode);
		xmlLeafElement.appendChild(xmlParamTypeNode);
		exprParams.next();

		// Setup operator
		param =  (IAPFunctionParameter)exprParams.item(ordinal);
		paramInst = (IAPFunctionParamInstance)exprParams.item(ordinal);
		paramValue = (String) paramInst.getValueAsObject();
		xmlParamTypeNode = xmlTree.createElement("Operator");
		xmlTextNode = xmlTree.createTextNode( paramValue );
		xmlParamTypeNode.appendChild(xmlTextNode);
		xmlLeafElement.appendChild(xmlParamTypeNode);

		return xmlLeafElement;
	}

	/*
	Converts the expression tree passed in into an XML filter element wrapping
	the XML representation of the tree.
	*/
	protected static IADMXMLNode normalizeFilter(Object parent, IAPQryExpressionNode exprTree, Locale locale) throws APException
	{
		// Can return a null
		if (exprTree == null)
			return null;

		IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
		IADMXMLDocument xmlTree = docBuilder.newDocument();
		// The wrapper is a COMPOSITEOPERATION with TYPE "Filter". denormalize expects exactly this
		// shape and takes its first non-whitespace child as the tree root.
		IADMXMLElement xmlFilterElement = xmlTree.createElement("COMPOSITEOPERATION" );
		xmlFilterElement.setAttribute("TYPE", "Filter");
		IADMXMLNode node = generateXMLNode(parent, exprTree, locale);
		node = xmlTree.importNode(node, true);
		xmlFilterElement.appendChild(node);

		return xmlFilterElement;
	}
	
	/*
	Iterates through the functions of a dimension or cube to find a match
	*/
	private static IAPFunction getFunction(String functionKey, Object parent, Locale locale) throws APException
	{
		IAPClassType classType = null;
		IAPFunction foundFunction = null;

		if (parent instanceof HssQryMemberSelectionFilter)
		{
			// Search the member functions of the dimension
			int[] ordinal = new int[1];
			// Member selection filters search the member functions of the selection's dimension.
			// Cube view filters search the function types of the cube's meta class. The first
			// case-insensitive name match wins.
			IAPIterator functIterator = ((IAPQryMemberSelectionFilter)parent).getMemberSelection().getDimension().getMemberFunctions();
	
			functIterator.first();
			while ( !functIterator.done() )
			{
				foundFunction = (IAPFunction)functIterator.item(ordinal);
				if (foundFunction.getFunctionName().equalsIgnoreCase(functionKey))
					return foundFunction;
	
				foundFunction = null;
				functIterator.next();
			}
		}
		else
		{
			// Find a matching function
			// Get the type for the cube of the cube view
			IAPMdCube cube = ((IAPQryCubeViewFilter)parent).getCubeView().getCube();		
			classType = ((IAPLeafObject)cube).getMetaClassType();
			int numFunctions = classType.getFunctionTypeCount();
	
			for (int i=0; i<numFunctions; i++)
			{
				foundFunction =  classType.getFunctionType(i);
				if ( foundFunction.getFunctionName().equalsIgnoreCase( functionKey ) )
					return foundFunction;
	
				foundFunction = null;
			}
		}

		// Reached only when no function matched, and raises 1025.
		if (foundFunction == null)
			throw HssEnvironment.createException(parent, "1025",  locale); // Invalid Function Key

		return null;
	}
	
	/*
	Looks up the dimension by key and sets it on the member selection
	*/
	private static void setMemberSelectionDimension(String dimKey, IAPQryMemberSelection parent) throws APException
	{
		// The dimension is looked up under the member selection's grandparent by key. When it is
		// not found, the current dimension is left unchanged.
		IAPBase dim = ( (IAPComposite)((IAPLeafObject)((IAPLeafObject)parent).getParent() ).getParent() ).getChild(dimKey, null, "Dim");
		if (dim != null)
			parent.setDimension( (IAPMdDimension)dim );
	}
	
	/*
	Returns true if the string passed is a number
	*/
	private static boolean isNumber(String value)
	{
		// Double.valueOf also accepts forms such as "1e3", "NaN", "Infinity" and surrounding
		// whitespace. All of these count as numbers and are written as CONSTANT.
		try 
		{
			Double.valueOf(value);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		return true;
	}

	/*
	Creates a leaf node representation and returns it
	*/
	private static IAPQryExpressionNode handleLeafNode(IADMXMLNode xmlCurNode, Object parent, Locale locale, Enumeration promptEnum) throws APException
	{
		IAPQryExpressionNode wrapperExprNode;
		if (parent instanceof HssQryMemberSelectionFilter)
			wrapperExprNode = (((IAPQryMemberSelectionFilter)parent).createExpressionNode());
		else
			wrapperExprNode = (((IAPQryCubeViewFilter)parent).createExpressionNode());

		// Get the key for the function that needs to be applied.
		String functKey = (xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue()).toUpperCase();

		// Find the function in the collection list of the dimension
		IAPFunction funct = getFunction(functKey, parent, locale);

		// Create a new function instance and get all the params
		IAPFunctionInstance functInstance = funct.createFunctionInstance();
		IAPIterator params = functInstance.getParameterInstances();
		IAPFunctionParamInstance curParam = null;

		// Get the child params, starting with the first child of the node
		IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();
		IADMXMLNode xmlCurParam = null;
		int i=0;

		// Iterate through each parameter of the function
		int[] ordinal = new int[1];
		params.first();
		while (!params.done())
		{
			// Setup the parameter object and iterator to the next xml param
			curParam = (IAPFunctionParamInstance)params.item(ordinal);
			xmlCurParam = xmlParams.item(i);
			// Whitespace children are skipped without consuming a parameter. The index i tracks
			// the XML child, and the params iterator tracks the function parameter.
			while (HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam))
				xmlCurParam = xmlParams.item(++i);

			IAPFunctionInstance embeddedFuncInst = null;

			// When the XML runs out of children, the loop stops. Any remaining parameter instances
			// keep whatever value createFunctionInstance gave them.
			if (xmlCurParam == null)
				break;

			// Check if the parameter is another function or operation
			if (xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
			{
				// An ADMPrompt operation stands for a prompt value rather than a function, and
				// appears only as a parameter of a leaf.
				String opName = xmlCurParam.getAttributes().getNamedItem("TYPE").getNodeValue();

				// Special case for prompts - only happens at a leaf level
				if (opName.equalsIgnoreCase("ADMPrompt"))
				{
					// Prompts are consumed in document order from the one enumeration shared by
					// the whole parse, so the nth ADMPrompt operation gets the nth prompt of the
					// filter. Reordering the XML or the prompt list shifts every later prompt.
					IAPQryPrompt prompt = (IAPQryPrompt)promptEnum.nextElement();
					curParam.setValue(prompt);
				}
				else // Do a normal leaf operation
				{
					IAPQryExpressionNode embeddedExprNode = handleLeafNode(xmlCurParam, parent, locale, promptEnum);
					embeddedFuncInst = embeddedExprNode.getFunctionInstance();

					// Associate the function instance with the param
					curParam.setValue(embeddedFuncInst);
				}
			}
			// Else the parameter must just be a value in text format
			else
			{
				String paraValue = HssXMLHelper.getChildrenText(xmlCurParam);
				curParam.setValue(paraValue);
			}

			i++;
			params.next();
		}

		// Add the function instance to the wrapper expression node
		wrapperExprNode.setFunctionInstance( functInstance );

		return wrapperExprNode;	
	}

	/*
	Creates a node representation and returns it
	*/
	private static IAPQryExpressionNode handleNode(IADMXMLNode xmlCurNode, Object parent, Locale locale, Enumeration promptEnum) throws APException
	{
		if ( xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION") )
			return handleLeafNode(xmlCurNode, parent, locale, promptEnum);
		else if ( xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION") )
			return handleParentNode(xmlCurNode, parent, locale, promptEnum);
		else
			throw HssEnvironment.createException(parent, "1044",  locale); // Invalid Type
	}

	/*
	Creates a parent node representation and returns it
	*/
	private static IAPQryExpressionNode handleParentNode(IADMXMLNode xmlCurNode, Object parent, Locale locale, Enumeration promptEnum) throws APException
	{
		IAPQryExpressionNode parentExprNode;
		if (parent instanceof HssQryMemberSelectionFilter)
			parentExprNode = (((IAPQryMemberSelectionFilter)parent).createExpressionNode());
		else
			parentExprNode = (((IAPQryCubeViewFilter)parent).createExpressionNode());

		String opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

		// Converts the operator key to an operator value
		String opTypeConverted;
		// An unrecognized TYPE maps to an empty operator name. The lookup below then decides, and
		// a null result raises 1050.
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

		// Get the first dimension in the cube this filter was created for and look up operator
		IAPMdDimension dim;
		// Operators are looked up as children of a dimension. For cube views, the first dimension
		// of the cube is used.
		if (parent instanceof HssQryMemberSelectionFilter)
			dim = ((IAPQryMemberSelectionFilter)parent).getMemberSelection().getDimension();
		else
		{
			IAPMdCube cube = ((IAPQryCubeViewFilter)parent).getCubeView().getCube();
			IAPIterator iterator = cube.getDimensions();
			iterator.first();
			dim = (IAPMdDimension)iterator.item();
		}

		// Lookup the operator and set it on the parent operation node and do some error checking
		IAPQryOperator op = (IAPQryOperator) ((IAPComposite)dim).getChild(null, opTypeConverted, "Operator");
		if (op == null)
			throw HssEnvironment.createException(parent, "1050",  locale); // Unknown Operator
		parentExprNode.setOperator( op );

		// Setup the two params - always OR or AND here
		IADMXMLNode xml1stChild, xml2ndChild;

		// Check if the operation is either And or OR
		if ( opType.equalsIgnoreCase("AND") || opType.equalsIgnoreCase("OR") )
		{
			// Get the first non-whitespace child
			xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
			xml2ndChild = null;
			if (xml1stChild != null)
				xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);

			// Verify that two children actually exist
			if ((xml1stChild == null) || (xml2ndChild == null))
				throw HssEnvironment.createException(parent, "1056",  locale); // No children for operator node

			// Handle each of the children of the operator and add them to the node
			parentExprNode.addChildExpressionNode(handleNode(xml1stChild, parent, locale, promptEnum));
			parentExprNode.addChildExpressionNode(handleNode(xml2ndChild, parent, locale, promptEnum));
		}
		// If the operation is a List operator add the params
		else if ( opType.equalsIgnoreCase("LIST") )
		{
			// Iterate through the children
			IADMXMLNodeList xmlChildNodes = xmlCurNode.getChildNodes();

			// Only an element with no child nodes at all raises 1057. Whitespace text nodes count
			// toward the length.
			if (xmlChildNodes.getLength() == 0)
				throw HssEnvironment.createException(parent, "1057",  locale); // List operation requires atleast one operand
			else
			{
				// Add a new filter node for each child
				for (int idx=0; idx<xmlChildNodes.getLength(); idx++)  
				{
					IADMXMLNode node = xmlChildNodes.item( idx );
					
					if (!HssXMLHelper.isIgnorableWhiteSpace(node))
					{
						// Do not treat the orientation filter as a normal filter
						String childType = ((IADMXMLElement)node).getAttribute("TYPE");
						if (!childType.equalsIgnoreCase("Orientation"))
							parentExprNode.addChildExpressionNode( handleNode(node, parent, locale, promptEnum) );
					}
				}
			}
		}
		else if ( opType.equalsIgnoreCase("NOT") )
		{
			// Get the first non-whitespace child and verify that it exists
			IADMXMLNode xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
			
			// NOT uses only its first non-whitespace child, and raises 1056 when there is none.
			if (xmlChild == null)
				throw HssEnvironment.createException(parent, "1056",  locale); // Operator node must contain one child
			parentExprNode.addChildExpressionNode( handleNode(xmlChild, parent, locale, promptEnum) );
		}

		return parentExprNode;
	}
}
