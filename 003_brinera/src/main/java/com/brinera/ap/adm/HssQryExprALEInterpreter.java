/*
 * Turns cube view and member selection query objects into ALE query text, and parses ALE text back
 * into an XML tree through the ALE parser. Each denormalize overload appends, in order, a SELECT
 * list, a FROM clause, a WHERE part and an optional ORDER BY part to one buffer. The cube view
 * form also appends PROJECT ... ON EDGE clauses. WHERE text comes from a recursive walk:
 * handleNode sends OPERATION nodes to handleLeafNode and AND, OR, NOT and LIST groups to
 * handleParentNode, and each calls back into the walk for its children. Wherever a prompt stands
 * in for a clause or a value, its own expression string is spliced in, and all methods are static
 * with no shared state.
 */
package com.brinera.ap.adm;

import com.brinera.ale.HypALEParser;
import com.brinera.ale.IHypALEParser;
import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionFilter;
import com.brinera.ap.IAPQryMemberSelectionPropertySelection;
import com.brinera.ap.IAPQryMemberSelectionSort;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMCVSelectPrompt;
import com.brinera.ap.prompts.IAPQryADMMSSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import java.util.Locale;

/**
 * Conversion between ALE and normalized expression
 * 
 */
public class HssQryExprALEInterpreter 
{

    /**
     * Converts a cube view to ALE format.
     * @param cubeView IAPQryCubeView The cube view to convert.
     * @param locale Locale The locale used for error messages.
     * @return String The structured query.
     * @throws APException 
     */
    public static String denormalize(IAPQryCubeView cubeView, Locale locale) throws APException
    {
        // construct the input ALE string from the XML
        StringBuffer query = new StringBuffer(4098);

        // get the property selection
        IAPQryCubeViewPropertySelection propSelection = cubeView.getPropertySelection();
        // The first entry decides the form of the SELECT clause, so the property selection must
        // hold at least one entry; an empty array throws ArrayIndexOutOfBoundsException here.
        Object propArray[] = propSelection.getPropertiesAsObjects();

        // See if this is on a select prompt
        if (propArray[0] instanceof IAPQryADMCVSelectPrompt) {
        	// A select prompt replaces the whole SELECT part with its own expression, and later
        	// entries of the array are not read.
        	IAPQryADMCVSelectPrompt selectPrompt = (IAPQryADMCVSelectPrompt) propArray[0];
			String promptAle = ((IAPQrySupportExpressions) selectPrompt).getExpressionString(0);
			query.append(promptAle);
        } else {

        	query.append("SELECT ");
        	// Plain string properties are quoted, and any other entry is treated as an expression
        	// holder; for example the properties Name and Level give SELECT "Name", "Level".
        	for (int i=0; i<propArray.length; i++) {
        		Object property = propArray[i];
        		// build the select expression
        		if (property instanceof String) {
        			query.append("\"");
        			query.append(property);
        			query.append("\"");
        		} else {
        			String promptString = ((IAPQrySupportExpressions) property).getExpressionString(0);
        			query.append(promptString);
        		}
        		
        		// Breaking on the last index puts the ", " separator only between entries, never
        		// after the last one.
        		if (i == propArray.length-1) break;
        		query.append(", ");
        	}
        }
		IAPMdCube cube = cubeView.getCube();
        // The FROM clause always quotes the cube name and ends with a space so the next keyword
        // can follow directly.
        String cubeName = ((IAPNamedObject) cube).getName();
        query.append(" FROM \"");
        query.append(cubeName);
        query.append("\" ");

        // get the WHERE clause
        IAPQryCubeViewFilter filter = cubeView.getFilter();
        // Filter XML that is null leaves out the WHERE part entirely. Otherwise the TYPE attribute
        // chooses between a structured filter and a filter prompt, and any other type raises error
        // 1044.
        if ((((HssQryCubeViewFilter)filter).getXML()) != null ) {
        	IADMXMLElement xmlFilterOp = ((IADMXMLElement)((HssQryCubeViewFilter)filter).getXML());
        	
        	String type = xmlFilterOp.getAttribute("TYPE");
        	if (type.equalsIgnoreCase("Filter")) {
                query.append("WHERE ");

            	// remove the top level parens if the top node is of type LIST
            	IADMXMLNode xmlCurNode = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterOp);
        		// genParens is false, so the top composite node is written without surrounding
        		// parentheses, while nested composites below it still get them.
        		query.append(handleNode(cubeView, xmlCurNode, false, locale));
        		query.append(' ');
        	} else if (type.equalsIgnoreCase("ADMCVFilterPrompt")) {
        		// The prompt is rebuilt from the filter XML with the filter as its owner, and its
        		// expression stands in for the whole WHERE part.
        		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlFilterOp, (HssCompositeObject) filter);
    			String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
    			query.append(promptAle);
        	} else {
        		throw HssEnvironment.createException(cubeView, "1044", locale);
        	}
        }
        
        // get the ORDER BY
        IAPQryCubeViewSort sort = cubeView.getSort();
        // As with the filter, sort XML that is null leaves out the ORDER BY part.
        if (((HssQryCubeViewSort)sort).getXML() != null ) {
        	IADMXMLElement xmlSortOp = ((IADMXMLElement)((HssQryCubeViewSort)sort).getXML());

        	String type = xmlSortOp.getAttribute("TYPE");

        	if (type.equalsIgnoreCase("ORDERBY")) {
               	query.append("ORDER BY ");
            	// After whitespace is skipped, each SORT child is read as three elements in fixed
            	// order: the tuple, then the property, then the direction. Each may be a literal
            	// element or an ADMPrompt.
            	IADMXMLNodeList sortList = xmlSortOp.getChildNodes();
            	int numSorts = sortList.getLength();
            	// Declared outside the loop, so an element that matches neither its literal name
            	// nor ADMPrompt keeps the value left by the previous SORT.
            	String strTuple = null;    // initialize strings     
            	String strProperty = null;
            	String strDirection = null;
            	
            	for(int x=0;x<numSorts;x++)
            	{
            		IADMXMLNode xmlCurNode = sortList.item(x);
                	if(HssXMLHelper.isIgnorableWhiteSpace(xmlCurNode)) continue;
            		// Whitespace nodes have been skipped, so this child is taken to be an element
            		// that carries a TYPE attribute.
            		String sortType = ((IADMXMLElement)xmlCurNode).getAttributes().getNamedItem("TYPE").getNodeValue();
            		
            		if(sortType.equalsIgnoreCase("SORT"))
            		{
                    	xmlCurNode = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
            			// The type is read before the name test because a prompt element is
            			// recognised by its TYPE attribute rather than by its node name.
            			type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
                		if(xmlCurNode.getNodeName().equalsIgnoreCase("TUPLE"))
                		{
                			IADMXMLNode textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
                			strTuple = textNode.getNodeValue();
                		}
                		else if (type.equalsIgnoreCase("ADMPrompt")) {
                			// The sort is fetched again only to pass it as the owner of the prompt
                			// built from this element.
                			sort = cubeView.getSort();
                    		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(
                    					(IADMXMLElement) xmlCurNode, (HssCompositeObject) sort);
                    		strTuple = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
                    	}

                    	xmlCurNode = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurNode);
           			    type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
                		if(xmlCurNode.getNodeName().equalsIgnoreCase("PROPERTY"))
                		{
                			IADMXMLNode textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
                			strProperty = textNode.getNodeValue();
                		}
                		else if (type.equalsIgnoreCase("ADMPrompt")) {
                			sort = cubeView.getSort();
                    		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(
        					(IADMXMLElement) xmlCurNode, (HssCompositeObject) sort);
                    		strProperty = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
                    	}

                    	xmlCurNode = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurNode);
           			    type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
                		if(xmlCurNode.getNodeName().equalsIgnoreCase("DIRECTION"))
                		{
                			IADMXMLNode textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
                			strDirection = textNode.getNodeValue();
                		}
                		else if (type.equalsIgnoreCase("ADMPrompt")) {
                			sort = cubeView.getSort();
                    		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(
        					(IADMXMLElement) xmlCurNode, (HssCompositeObject) sort);
                    		strDirection = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
                    	}
                		// Each sort renders as property OF TUPLE tuple direction; for example
                		// property Sales, tuple ([Jan]) and direction DESC give Sales OF TUPLE
                		// ([Jan]) DESC.
                		query.append(""+strProperty+
                				" OF TUPLE "+
                				strTuple+" "+strDirection);
                		// A separator follows only when a non-whitespace child comes after this
                		// SORT, so whitespace nodes do not count.
                		if(HssXMLHelper.getNextIgnorableWhitespaceSibling(sortList.item(x)) != null)         // check for the last iteration
                			query.append(", ");
                		else
                			query.append(" ");	
            		}
            		else if (sortType.equalsIgnoreCase("ORIENTATION")) {
            			// drop the trailing separator of the previous sort
                		int length = query.length();
                		// Worked case: if the last sort left "... DESC, " in the buffer, the comma
                		// becomes a space and the final character is cut, leaving "... DESC ". An
                		// ORIENTATION child also ends the sort loop.
                		query.setCharAt(length-2,' ');
                		query.setLength(length-1);
            			break;
            		}
            		else {
            			// Any child type other than SORT or ORIENTATION is rejected with error
            			// 1044.
            			throw HssEnvironment.createException(cubeView, "1044", locale);
            		}    		
            	}
            }
        	else if (type.equalsIgnoreCase("ADMCVSortPrompt")) {
        		// A sort prompt replaces the whole sort part; no ORDER BY keyword is written here,
        		// only the prompt's expression and a space.
        		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlSortOp,
        				(HssCompositeObject) sort);
        		String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
               	query.append(promptAle+" ");
        	} else {
        		throw HssEnvironment.createException(cubeView, "1044", locale);
        	}
        }

        
		// add the PROJECT ON EDGE....
		cubeView.getCountEdges();
		// Each edge becomes one PROJECT clause that lists its dimensions, its edge type and one
		// WITH part per segment.
		IAPIterator edgeIter = cubeView.getEdges();
		while (!edgeIter.done()) {
			IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) edgeIter.item();
			
			query.append("PROJECT ");
			
			// get the dimensions list for the edge
			int curDim = 0;
			IAPIterator dimensionIter = edge.getDimensions();
			while (!dimensionIter.done()) {
				IAPNamedObject dimension = (IAPNamedObject) dimensionIter.item();
				// Dimension names are quoted and comma-separated; two dimensions Year and Market
				// give "Year", "Market" followed by a space, then ON EDGE.
				query.append('\"').append(dimension.getName()).append('\"');
				// The comma test relies on getCount giving the number of dimensions on this edge,
				// so the last dimension gets no comma.
				if (curDim < dimensionIter.getCount() - 1) {
					query.append(',');
				}
				curDim++;
				query.append(' ');
				
				dimensionIter.next();
			}
			query.append(" ON EDGE ");

			// get the edge into type
			query.append(HssXMLHelper.edgeIntToString(edge.getEdgeType()));
			
			// get the segments for the current edge	
			int curSegment = 0;
			IAPIterator segmentIter = edge.getSegments();
			while (!segmentIter.done()) {
				IAPQrySegment segment = (IAPQrySegment) segmentIter.item();
				
				// Each segment opens with WITH, followed by its layers.
				query.append(" WITH ");
				
				// get each layer for the current segment
				int maxLayers = segment.getLayerCount();
				for (int curLayer=0; curLayer<maxLayers; ++curLayer) {
					
					// Get the member selection and add to the query
					Object memSel = segment.getLayerAsObject(curLayer);

					// Each layer's member selection expression is wrapped in parentheses and
					// layers are separated by commas, so two layers give (a),(b).
					query.append('(');
					query.append(((IAPQrySupportExpressions) memSel).getExpressionString(0));
					query.append(')');
					if (curLayer < maxLayers-1) {
						query.append(',');						
					}
				}
				
				// if multiple segments, add 'ON SEGMENT' clause
				if (segmentIter.getCount() > 1) {
					// The ON SEGMENT label is written only when the edge has more than one
					// segment.
					query.append(" ON SEGMENT ");
					String segmentName = ((IAPNamedObject) segment).getName();
					// An empty name falls back to the zero-based position of the segment, so the
					// third unnamed segment is written as 2.
					if (segmentName.equalsIgnoreCase("")) {
						segmentName = "" + curSegment;
						query.append(segmentName);
					}
					else {
						boolean nameIsInt = true;
						Integer segNameInt = null;
						
						// Integer.decode accepts decimal, hex with 0x or # and octal with a
						// leading 0, so names such as 3 or 0x1F are written bare, while a name
						// such as North is written in quotes as "North".
						try {
						//	Convert to an Integer type and see if that works.
							segNameInt = Integer.decode(segmentName);
						} catch (NumberFormatException e) {
							nameIsInt = false;
						}

						if (nameIsInt) {
							query.append(segmentName);
						}
						else {
							query.append("\""+segmentName+"\"");
						}
					}
				}
				
				// The counter advances for every segment, named or not, so it tracks the segment's
				// position for the unnamed case.
				curSegment++;
				query.append(' ');
				segmentIter.next();
			}
			
			edgeIter.next();
		}

        return query.toString();
    }


    /**
     * Converts a member selection to ALE format.
     * @param memberSelection IAPQryMemberSelection The member selection to convert.
     * @param locale Locale The locale used for error messages.
     * @return String The structured query.
     * @throws  APException  If not parseable.
     */
    protected static String denormalize( IAPQryMemberSelection memberSelection, Locale locale) throws APException {

       // Builds the same clause sequence as the cube view form, but selects from a dimension, has
       // no PROJECT clauses and requires a WHERE part.
       StringBuffer query = new StringBuffer(4098);

       // get the property selection
       IAPQryMemberSelectionPropertySelection  propSelection = memberSelection.getPropertySelection();
       // As in the cube view form, the first entry decides between a select prompt and a quoted
       // list, so at least one entry is needed.
       Object propArray[] = propSelection.getPropertiesAsObjects();

		// See if this is on a select prompt
		if (propArray[0] instanceof IAPQryADMMSSelectPrompt) {
			IAPQryADMMSSelectPrompt selectPrompt = (IAPQryADMMSSelectPrompt) propArray[0];
			String promptAle = ((IAPQrySupportExpressions) selectPrompt).getExpressionString(0);
			query.append(promptAle);
		} else {

			query.append("SELECT ");
			for (int i=0; i<propArray.length; i++) {
				Object property = propArray[i];
				// build the select expression
				if (property instanceof String) {
					query.append("\"");
					query.append(property);
					query.append("\"");
				} else {
					String promptString = ((IAPQrySupportExpressions) property).getExpressionString(0);
					query.append(promptString);
				}
               
				if (i == propArray.length-1) break;
				query.append(", ");
			}
		}   
        IAPMdDimension dim = memberSelection.getDimension();
        // The dimension name is quoted in FROM, giving for example FROM "Market" followed by a
        // space.
        String dimName = ((IAPNamedObject) dim).getName();
        query.append(" FROM \"");
        query.append(dimName);
        query.append("\" ");

        // get the XML filter
        IADMXMLElement xmlFilterOp = ((IADMXMLElement)((HssQryMemberSelection) memberSelection).getXMLFilter());
        // The member selection must carry filter XML here; its TYPE must be Filter or
        // ADMMSFilterPrompt, and any other TYPE raises error 1044.
        String type = xmlFilterOp.getAttribute("TYPE");

        // if a regular filter, generate the ALE
        if(type.equalsIgnoreCase("Filter"))
        {
            query.append("WHERE ");

            // remove the top level parens if the top node is of type LIST
			IADMXMLNode xmlCurNode = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterOp);
            query.append(handleNode(memberSelection, xmlCurNode, false, locale));
            query.append(' ');
        }
        else if (type.equalsIgnoreCase("ADMMSFilterPrompt")) {
			// The prompt is built with the selection's filter object as its owner, and its
			// expression replaces the whole WHERE part.
			IAPQryMemberSelectionFilter filter = memberSelection.getFilter();
            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlFilterOp,(HssCompositeObject) filter);
			String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
			query.append(promptAle);        	
        } else {
    		throw HssEnvironment.createException(memberSelection, "1044", locale);
        }
        
        // get the ORDER BY
        IAPQryMemberSelectionSort sort = memberSelection.getSort();
        // Each SORT here holds two elements, each literal STRING text or an ADMPrompt; the first
        // is followed by a space, so STRING texts Name and DESC give Name DESC.
        if( ((HssQryMemberSelectionSort)sort).getXML() != null ) {
           	IADMXMLElement xmlSortOp = ((IADMXMLElement)((HssQryMemberSelectionSort)sort).getXML());
        	type = xmlSortOp.getAttribute("TYPE");
        	if (type.equalsIgnoreCase("OrderBy")) {
        		query.append("ORDER BY ");
        		IADMXMLNodeList sortList = xmlSortOp.getChildNodes();
        		int numSorts = sortList.getLength();
        		for (int x=0;x<numSorts;x++)
        		{
              		IADMXMLNode xmlCurNode = sortList.item(x);
                	if(HssXMLHelper.isIgnorableWhiteSpace(xmlCurNode)) continue;
        			type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
        			// Only SORT children are accepted; an ORIENTATION child, which the cube view
        			// form allows, raises error 1044 here.
        			if(!type.equalsIgnoreCase("SORT")) {
        	        	throw HssEnvironment.createException(memberSelection, "1044", locale);
        	        }
                	xmlCurNode = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
        			type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
        			if(xmlCurNode.getNodeName().equalsIgnoreCase("STRING"))
        			{
	          			IADMXMLNode textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
	           			String text = textNode.getNodeValue();
	            		query.append(text+" ");
        			}
                	else if (type.equalsIgnoreCase("ADMPrompt")) {
                		// Fetched again only to pass as the owner of the prompt; the second
                		// element below reuses the same variable as owner.
                		sort = memberSelection.getSort();
                		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(
        					(IADMXMLElement) xmlCurNode, (HssCompositeObject) sort);
                		String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
                		query.append(promptAle+" ");
                	}
                	
                	// The second element's text gets no trailing space because the separator check
                	// below adds either ", " or " ".
                	xmlCurNode = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurNode);
        			type = ((IADMXMLElement)xmlCurNode).getAttribute("TYPE");
        			if(xmlCurNode.getNodeName().equalsIgnoreCase("STRING"))
        			{
	           			IADMXMLNode textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
        				String text = textNode.getNodeValue();
	            		query.append(text);
        			}
                	else if (type.equalsIgnoreCase("ADMPrompt")) {
                		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(
       					(IADMXMLElement) xmlCurNode, (HssCompositeObject) sort);
                		String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
                		query.append(promptAle);
                    }
 
        			// As in the cube view sort, a separator follows only when a non-whitespace
        			// child comes after this SORT.
        			if(HssXMLHelper.getNextIgnorableWhitespaceSibling(sortList.item(x)) != null)   //check to see if you're at the last iteration
        				query.append(", ");
        			else
        				query.append(" ");	
            	}
        	} else if (type.equalsIgnoreCase("ADMMSSortPrompt")) {
        		// A sort prompt replaces the whole sort part; no ORDER BY keyword is written here,
        		// only the prompt's expression and a space.
        		IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(xmlSortOp,
        				(HssCompositeObject) sort);
        		String promptAle = ((IAPQrySupportExpressions) prompt).getExpressionString(0);
               	query.append(promptAle+" ");
        	} else {
        		throw HssEnvironment.createException(memberSelection, "1044", locale);
        	}

        }       
        
        return query.toString();
    }

    /**
     * Inner helper for handling XML child nodes.
     * @param parent Object The query object used for error reporting.
     * @param xmlCurNode IADMXMLNode Child node in the XML tree.
     * @param genParens boolean Whether a composite operation is wrapped in parentheses.
     * @param locale Locale The locale used for error messages.
     * @return String The contents of the subtree.
     * @throws APException  
     */
    protected static String handleNode(Object parent, IADMXMLNode xmlCurNode, boolean genParens, Locale locale) throws APException
    {
        // The node name decides the rendering: OPERATION becomes a function call,
        // COMPOSITEOPERATION a logical group, and any other name raises error 1044.
        if (xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
        {
            return handleLeafNode(xmlCurNode, parent, locale);
        }
        else if (xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
        {
        	// Parentheses are added only when the caller asks. handleParentNode asks for them
        	// around operands of AND, OR and NOT so grouping is kept, while LIST items and the top
        	// node go without.
        	if (genParens) {
        		return "(" + handleParentNode(xmlCurNode, parent, locale) + ")";
        	} else {
        		return handleParentNode(xmlCurNode, parent, locale);
        	}
        }
        else
        {
        	throw HssEnvironment.createException(parent, "1044", locale);
        }
    }

    protected static IADMXMLNode normalize(String queryType, String aleString, HssConnSessionWrapper session) throws APException
    {
        // A new parser is used per call. On success the parser's XML tree is returned; otherwise
        // its error message is wrapped in an APException with codes 1047 and 4.
        IHypALEParser parser = new HypALEParser();
        boolean res = parser.parse(aleString, queryType, session);
        if(res)
            return parser.getXMLTree();
        else
            throw new APException(parser.getError(), 1047, 4);
    }


    /**
     * Inner helper for handling a property function node with five parameters.
     * @param xmlCurNode IADMXMLNode Child node in the XML tree.
     * @param locale Locale The locale used for error messages.
     * @return String The contents of the subtree.
     * @throws APException 
     */

    private static String handleDataQueryPropertyFunction(IADMXMLNode xmlCurNode, Locale locale) throws APException {
		String outString = new String();
		xmlCurNode.getChildNodes();
		
		// Reads the first five non-whitespace children as fixed positions: param0 and param2 are
		// the two sides, param1 and param3 their properties, and param4 is written between the
		// sides. For example TUPLE ([Jan]), value, 100, value and > give TUPLE ([Jan]) > 100.
		IADMXMLNode param0 = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
		IADMXMLNode param1 = HssXMLHelper.getNextIgnorableWhitespaceSibling(param0);
		IADMXMLNode param2 = HssXMLHelper.getNextIgnorableWhitespaceSibling(param1);
		IADMXMLNode param3 = HssXMLHelper.getNextIgnorableWhitespaceSibling(param2);
		IADMXMLNode param4 = HssXMLHelper.getNextIgnorableWhitespaceSibling(param3);		
			  
		String paramValue = HssXMLHelper.getChildrenText(param1);
		
		// A property named value is left out; any other property is written before its side
		// followed by of, as in Sales of TUPLE ([Jan]).
		if (!paramValue.equalsIgnoreCase("value")) outString = outString + paramValue + " of ";
		
		paramValue = HssXMLHelper.getChildrenText(param0);
		if (param0.getNodeName().equalsIgnoreCase("tuple")) {
			outString = outString + "TUPLE " + paramValue;			
		} else {
			outString = outString + paramValue;
		}			
		paramValue = HssXMLHelper.getChildrenText(param4);
		outString = outString + " " + paramValue + " ";
		paramValue = HssXMLHelper.getChildrenText(param3);
		
		if (!paramValue.equalsIgnoreCase("value")) outString = outString + paramValue + " of ";
		
		paramValue = HssXMLHelper.getChildrenText(param2);
		
		if (param2.getNodeName().equalsIgnoreCase("tuple")) {
			outString = outString + "TUPLE " + paramValue;			
			} else {
				outString = outString + paramValue;
			}
		return outString;
    }
	private static String handleLeafNode(IADMXMLNode xmlCurNode, Object parent, Locale locale) throws APException
	{
		// The TYPE attribute becomes the function name; for example TYPE Contains with a STRING
		// child Sales renders Contains("Sales").
		String outString = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

		IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();
           		
		// a property function with five parameters is rendered separately
		if (outString.equalsIgnoreCase("Property")&& (xmlParams.getLength()==5)) { 
			return handleDataQueryPropertyFunction(xmlCurNode, locale);
		}
		else {
			outString = outString+"(";
           
			IADMXMLNode xmlCurParam=null;
			boolean notFirst = false;
			for(int idx=0;idx<xmlParams.getLength();idx++)
			{
				xmlCurParam = xmlParams.item(idx);
				if(HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam))
					continue;
				
				// Nested OPERATION children recurse into handleLeafNode and become nested calls,
				// as in Func(a, Inner(b)).
				if(xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
				{
					if (notFirst == true) outString = outString + ", ";
                	notFirst = true;
                	outString = outString + handleLeafNode(xmlCurParam, parent, locale);
				}
				else						
				{
					String paraValue = HssXMLHelper.getChildrenText(xmlCurParam);
					// An empty parameter ends the list, so it and every later parameter are left
					// out; the closing parenthesis is still added after the loop.
					if(paraValue.length()==0)
                		break;
					if (notFirst == true) outString = outString + ", ";
			        notFirst = true;
        
        			String nodeName = xmlParams.item(idx).getNodeName();
					// Text from these element names is written as a double-quoted literal; text
					// from any other element is written unquoted.
					if(nodeName.equalsIgnoreCase("STRING")       || nodeName.equalsIgnoreCase("TITLE")   ||
					   nodeName.equalsIgnoreCase("MESSAGE")      || nodeName.equalsIgnoreCase("DATATYPE")||
					   nodeName.equalsIgnoreCase("DEFAULTVALUE") || nodeName.equalsIgnoreCase("ALLOWABLEVALUESTYPE") ||
					   nodeName.equalsIgnoreCase("ALLOWABLEVALUES"))
					{
		                outString = outString +"\""+paraValue+"\"";
					}
					else {
						outString = outString + paraValue;
					}										
				}
			}
			outString = outString+")"; 
			return outString;
		}
	}	

    
    /**
     *
     * @param xmlCurNode IADMXMLNode The composite XML node.
     * @param parent Object The query object used for error reporting.
     * @param locale Locale The locale used for error messages.
     * @return String  The contents.
     * @throws APException (Inconsistent XML tree)
     */
    private static String handleParentNode(IADMXMLNode xmlCurNode, Object parent, Locale locale) throws APException
    {
        String outString = "";
        // For AND and OR both operands must exist as non-whitespace children; a missing one raises
        // error 1056.
        String opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();
        
        // if AND or OR, then handle it
        if(opType.equalsIgnoreCase("AND") || opType.equalsIgnoreCase("OR")) {
        	IADMXMLNode xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
        	IADMXMLNode xml2ndChild = null; 
			if (xml1stChild != null) {
				xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);
			}
        	if ( (xml1stChild == null) || (xml2ndChild == null)) {
        		throw HssEnvironment.createException(parent, "1056", locale);
        	}

            // The NOT test reads each operand's first attribute. An AND with a NOT operand writes
            // the other operand first, then And Not, then the node inside the NOT, so AND(NOT x,
            // y) becomes y And Not x; when both are NOT, the first is taken as the negated one.
            if (opType.equalsIgnoreCase("AND") && (   xml1stChild.getAttributes().item(0).getNodeValue().equalsIgnoreCase("NOT") ||
            														   xml2ndChild.getAttributes().item(0).getNodeValue().equalsIgnoreCase("NOT") )) 
            {
            	if (xml1stChild.getAttributes().item(0).getNodeValue().equalsIgnoreCase("NOT")) {
            		outString = outString+handleNode(parent, xml2ndChild, true, locale);
	            	outString = outString + " And Not ";
	           		xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xml1stChild);
	            	outString = outString+handleNode(parent, xml1stChild, true, locale);
            	}
            	else {
            		outString = outString+handleNode(parent, xml1stChild, true, locale);
	            	outString = outString + " And Not ";
	               	xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xml2ndChild);
	            	outString = outString+handleNode(parent, xml1stChild, true, locale);
            	}
            }
            else {	
				// Other AND and OR cases keep operand order and the spelling of opType as stored,
				// as in a And b or x OR y.
				outString = outString+handleNode(parent, xml1stChild, true, locale);
				outString = outString + " " + opType + " ";
	            outString = outString+handleNode(parent, xml2ndChild, true, locale);
            }
        }
        // if NOT, then handle it
        else if (opType.equalsIgnoreCase("NOT")) {
            // NOT renders as NOT followed by its single operand, parenthesised when that operand
            // is composite.
            IADMXMLNode xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
            outString = outString + opType+" ";
            outString = outString+handleNode(parent, xmlChild, true, locale);
        }
        // if this is a list, then handle that too
        else if( opType.equalsIgnoreCase("LIST"))
        {
            // The zero-length check counts whitespace nodes too, so error 1057 is raised only for
            // a list with no child nodes at all.
            IADMXMLNodeList xmlListNodes = xmlCurNode.getChildNodes();
            if(xmlListNodes.getLength()==0)
            	throw HssEnvironment.createException(parent, "1057", locale);

            boolean notFirst = false;
            for(int idx=0;idx<xmlListNodes.getLength();idx++) {
            	IADMXMLNode node = xmlListNodes.item(idx);
            	if(HssXMLHelper.isIgnorableWhiteSpace(node))
            		continue;
                if (notFirst == true) 
                    outString = outString + ", ";
 
                // List items are joined with ", " and written without extra parentheses; an
                // operation type other than AND, OR, NOT or LIST falls through and yields an empty
                // string.
                outString = outString + handleNode(parent, xmlListNodes.item(idx), false, locale);
                notFirst = true;
            }
        }
        
        return outString;
    }

}
