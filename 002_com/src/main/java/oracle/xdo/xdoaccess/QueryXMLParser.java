/*
 * Turns an XML query description into an MDSelector. execute runs a SAX parse of the given string,
 * and the inner handler sends element events to startCompositeOpElement and endStringElement.
 * startCompositeOpElement reads each COMPOSITEOPERATION TYPE to set flags and open a new wrapper.
 * endStringElement fills the open wrapper from the text of each STRING or BOOLEAN element.
 * Housekeeping moves finished wrappers into componentWrappers, which execute attaches to the
 * result after a final flush. The result and every flag are static fields, so all instances share
 * them and concurrent parses would mix their state; the wrappers under construction are per
 * instance.
 */
package oracle.xdo.xdoaccess;

import com.garsaza.access.DataAccessException;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 Uses an XML: A SAX parser is used to create a device-level execution plan that
	is based on the passed-in XML file.
  */
public class QueryXMLParser
{
	private static final String classname = QueryXMLParser.class.getName();

	protected static String XMLFileLocation = null;
	/**
	 * Set by execute to the whole XML text it parses, not to a path.
	 */
	protected static String XMLFile = null;

	/**
	 * Result of the current parse; execute replaces it at the start of each call and returns it.
	 */
	private static MDSelector selectorResult = null;
	/**
	 * Text of the most recently closed element, which endStringElement reads.
	 */
	private static String selectorText = null;
	/**
	 * Name of the current Edge axis, set by setAxisInfo and copied into wrappers; Pages, Rows and
	 * Columns also select a DimProperties list.
	 */
	private static String currentAxis = null;
	/**
	 * The TYPE and FILTERFUNCTION of the last OPERATION element apply to every later string until
	 * the next OPERATION, and currentFunction holds the NAME of the last Function composite.
	 */
	private static String currentOperation = null;
	private static String currentFunction = null;
	private static String filterFunction = null;
	/**
	 * Index into the open function's operand lists: 0 for the first Operand, plus one for each
	 * further Operand.
	 */
	private static int operandItemNbr = 0;
	/**
	 * These flags record where the parser is in the document and decide which field
	 * endStringElement fills; the constructor resets all nine.
	 */
	private static boolean haveOperand = false;
	private static boolean haveWithMember = false;
	private static boolean haveFunction = false;
	private static boolean haveSlicer = false;
	private static boolean haveProperties = false;
	private static boolean haveSelItemMbrs = false;
	private static boolean haveSelItemAttrs = false;
	private static boolean haveFilterSelItm = false;
	private static boolean newOperand = false;

	/**
	 * Finished wrappers in flush order; execute creates a new list for each call and attaches it
	 * to the result at the end.
	 */
	private ArrayList<WrapperComponent> componentWrappers;
	/**
	 * Wrapper opened by the latest SelectItem, SelectClause, FilterSelect or Function composite;
	 * its class decides how endStringElement uses each string.
	 */
	private WrapperComponent   currWrapper;
	private WrapperWithMember  currWithMbrWrapper;
	private WrapperMdxSelectItem currMdxSelWrapper;
	/**
	 * Housekeeping clears currMdxSelWrapper, but prevMdxSelWrapper keeps the last select item so
	 * that a following FilterSelect can copy its axis and member name.
	 */
	private WrapperMdxSelectItem prevMdxSelWrapper;
	private WrapperFilterSelectItem currFilterSelWrapper;
	private WrapperMdxSelectClause currMdxSelClauseWrapper;
  	private WrapperMdxFunction currMDXFuncWrapper;
  	
	/**
	 * Where clause being filled for the open filter; it is pushed onto the filter's list when the
	 * next FilterSelectSets string arrives or when Housekeeping runs.
	 */
	private WrapperWhereClause   currWhereClause;
	
	/**
	 * These values are matched case-insensitively against COMPOSITEOPERATION TYPE, or, for the
	 * FilterSelect group, against the OPERATION TYPE.
	 */
	private static String SELECTITEM = "SelectItem";
	private static String FILTERSELECT = "FilterSelect";
	private static String FILTERSLCTSETS = "FilterSelectSets";
	private static String FILTERSLCTFROM = "FilterSelectFrom";
	private static String FILTERSLCTWHERE = "FilterSelectWhere";
	private static String SELECTCLAUSE = "SelectClause";
	private static String WITHCLAUSE = "WithClause";
	private static String OPERAND = "Operand";
	private static String FUNCTION = "Function";
	private static String SLICER = "Slicer";
	private static String PROPERTIES = "Properties";
	private static String SELECTITEMMBRS = "SelectItemMembers";
	private static String SELECTITEMATTRS = "SelectItemAttributes";
	private static String EXCLUDE = "Exclude";
	/**
	 * Text gathered since the last start tag; startElement replaces it, so endElement sees only
	 * the text after the most recent opening tag.
	 */
	private StringBuffer elementContent;

	/**
	 * Because the flags are static, constructing a parser also clears them for every other
	 * instance.
	 */
	public QueryXMLParser() 
	{
		elementContent = new StringBuffer();
		haveOperand = false;
		haveWithMember = false;
		haveFunction = false;
		haveSlicer = false;
		haveProperties = false;
		haveSelItemMbrs = false;
		haveSelItemAttrs = false;
		newOperand = false;
		haveFilterSelItm = false;
	}
 /**
	Execute procedure contains the SAX parser-related code, including the
	creation of a special DefaultHandler subclass that is used to receive
	callbacks from SAX parsing of XML elements like beginning and ending tags,
	content text, etc.
  */
	public MDSelector execute(String file)
		throws com.garsaza.access.DataAccessException
	{
		int cnt = 0;
		ArrayList al;

    // A fresh result for each call; the handler fills catalog, cube and the other fields as
    // elements arrive.
    selectorResult = new MDSelector();
		
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		SAXParser parser = null;
		StringReader ss = new StringReader(file);
		try 
		{
			XMLFile = file;
			// do not resolve external entities
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = parserFactory.newSAXParser();

			QueryXMLParserHandler handler = new QueryXMLParserHandler();
			componentWrappers = new ArrayList();
			// Three lists, indexed 0 for Pages, 1 for Rows and 2 for Columns by endStringElement;
			// they must exist before parsing adds property names to them.
			selectorResult.DimProperties = new ArrayList();
			for (cnt=0; cnt<3; cnt++)
			{
			    al = new ArrayList();
				selectorResult.DimProperties.add(al);
			}
			// The parser reads from the StringReader, so file must hold XML text.
			parser.parse(new InputSource(ss), handler);
			// Final flush: the last pending wrapper reaches componentWrappers only through a
			// Housekeeping call, and no later element would make one.
			Housekeeping();
			selectorResult.componentWrappers = componentWrappers;
		}
		catch (Exception e)
		{
			// Any exception from configuring, parsing or housekeeping is passed to
			// DataAccessException.rethrow under the ParserFailed key, with the class name and the
			// exception message. This includes a NullPointerException caused by a missing required
			// attribute.
			com.garsaza.access.DataAccessException.rethrow("ParserFailed", new Object[]{
						classname, 
						"ParserFailed",
						e.getMessage()});
		}
		return selectorResult;


	}
	
	/**
	 * Converts an input XML string into an {@link InputSource}
	 */
	public static InputSource StringToInputSource(String xmlStr)
	{
		// getBytes with no argument encodes with the platform default charset.
		byte[] bytes = xmlStr.getBytes();
		 
		return new InputSource(new ByteArrayInputStream(bytes));		
	}

	/** These are the defaultHandlers that are called to create the device-level
		execution plan.
	  */
	public class QueryXMLParserHandler extends DefaultHandler
	{
		public void startElement(String uri,
					String name,
					String qName,
					Attributes atts)
		{
		    elementContent = new StringBuffer();
			// Only COMPOSITEOPERATION, QUERYCUBE and OPERATION start tags are acted on, with names
			// compared case-insensitively; every start tag resets the text buffer.
			if ( qName.equalsIgnoreCase("COMPOSITEOPERATION") ) 
			{
				startCompositeOpElement( qName, atts );
			}
			else if ( qName.equalsIgnoreCase( "QUERYCUBE" ) )
			{
				//------------------------------------
				// Scan
				//------------------------------------
				selectorResult.catalog = atts.getValue( "CATALOG" );
				// SAX getValue returns null for an absent attribute, so a missing CATALOG or CUBE
				// leaves that field null.
				selectorResult.cube = atts.getValue( "CUBE" );
			}
			else if ( qName.equalsIgnoreCase( "OPERATION" ) )
			{
				//------------------------------------
				// operator name
				//------------------------------------
				currentOperation = atts.getValue( "TYPE" );
				filterFunction = atts.getValue( "FILTERFUNCTION" );
			}	
		}
		
		public void endElement(String uri,
					String name,
					String qName)
		{
			// Captured at every closing tag, so selectorText holds the just-closed element's text
			// when endStringElement runs.
			selectorText = elementContent.toString();

			if ( qName.equalsIgnoreCase("COMPOSITEOPERATION") )
			{
				// Once a Slicer axis has been seen, each closing composite flushes the pending
				// wrappers into the list.
				if (haveSlicer)
					Housekeeping();
				
				// Closing any composite ends a member or attribute list, which lets the next
				// Housekeeping release the held select item.
				haveSelItemMbrs = false;
				haveSelItemAttrs = false;
			}
			else if ( qName.equalsIgnoreCase( "QUERYCUBE" ) )
			{
				selectorResult.querycube = selectorText;
			}
			else if ( qName.equalsIgnoreCase( "OPERATION" ) )
			{
				;
			}
			else if (qName.equalsIgnoreCase("STRING"))
				endStringElement(qName);
			else if (qName.equalsIgnoreCase("BOOLEAN"))
				endStringElement(qName);
		}
		
		public void characters(char[] ch, int start, int len)
		{
			// SAX may split one text node across several calls, so the pieces are appended rather
			// than assigned.
			elementContent.append ( new String( ch, start, len ) );
		}

		public void characters_orig(char[] ch, int start, int length)
		{
			selectorText = "";
			for (int i = start; i < start+length; i++) 
			{
				switch (ch[i]) 
				{
				    case '\\':
				    	selectorText += "\\\\";
				      	break;
				    case '"':
				        selectorText += "\\\"";
				        break;
				    case '\n':
				        selectorText += "\\n";
				        break;
				    case '\r':
				        selectorText += "\\r";
				        break;
				    case '\t':
				        selectorText += "\\t";
				        break;
				    default:
				        selectorText += ch[i];
				        break;
				}
			}
			System.out.println(selectorText);
		}
	}


	/** These are routines used by the QueryXMLParserHandler class. SAX callbacks
		are routed to these methods.
	  */
	void startCompositeOpElement(String qName,
				Attributes atts)
	{
		if ( qName.equalsIgnoreCase("COMPOSITEOPERATION") ) 
		{	
			//-----------------------------------
			// start element
			//-----------------------------------
			
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( "MDXQuery" ) )
			{
				// The top-level query only supplies the alias; it opens no wrapper.
				selectorResult.aliasTable = atts.getValue("ALIAS");
				haveOperand = false;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( "Edge" ) )
			{
				// A new Edge flushes everything pending before setAxisInfo changes currentAxis.
				haveOperand = false;
				haveSlicer = false;
				Housekeeping();
				setAxisInfo( atts );
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( SELECTITEM))
			{
				Housekeeping();
				// While haveWithMember is set and no with-member is open, a with-member wrapper is
				// opened. Housekeeping clears haveWithMember when it flushes that wrapper, so
				// later items on the axis become select items.
				if (haveWithMember && currWithMbrWrapper == null)
					currWrapper = new WrapperWithMember();
				else
					currWrapper = new WrapperMdxSelectItem();
				haveFunction  = false;
				haveOperand   = false;
				haveProperties = false;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( FILTERSELECT ))
			{
				// No Housekeeping here, so the preceding select item stays pending, and
				// prevMdxSelWrapper supplies its axis and member name to the filter.
				currWrapper = new WrapperFilterSelectItem();
				haveFunction  = false;
				haveOperand   = false;
				haveProperties = false;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( SELECTCLAUSE))
			{
				Housekeeping();
				if (haveWithMember && currWithMbrWrapper == null)
					currWrapper = new WrapperWithMember();
				else
					currWrapper = new WrapperMdxSelectClause();
				haveFunction  = false;
				haveOperand   = false;
				haveProperties = false;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( WITHCLAUSE ) )
			{
				haveFunction  = false;
				haveOperand   = false;
				haveProperties = false;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( FUNCTION) )
			{
				Housekeeping();
				// The previous wrapper is flushed and operand numbering restarts at 0 for this
				// function.
				operandItemNbr = 0;
				newOperand = false;
				haveFunction = true;
				newOperand   = false;
				currentFunction = atts.getValue("NAME");
				currWrapper  = new WrapperMdxFunction();
				return;
			}

			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( OPERAND ))
			{
				// The first Operand sets index 0; each further one adds one to the index and sets
				// newOperand, so the next string starts a new list. For example, three Operands
				// give lists 0, 1 and 2.
				if (haveOperand)
				{
					operandItemNbr++;
					newOperand = true;
				}
				else
				{
					haveOperand = true;
					operandItemNbr = 0;
				}
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( PROPERTIES ) )
			{
				haveOperand = false;
				haveProperties = true;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( SELECTITEMMBRS ) )
			{
				// MEMBERTYPE must be present. Exclude turns the current select item into an
				// exclusion list; any other value leaves it inclusive.
				if ( atts.getValue( "MEMBERTYPE" ).equalsIgnoreCase( EXCLUDE ) )
					currMdxSelWrapper.includeMemberItems = false;
				haveOperand = false;
				haveSelItemMbrs = true;
				return;
			}
			if ( atts.getValue( "TYPE" ).equalsIgnoreCase( SELECTITEMATTRS ) )
			{
				haveOperand = false;
				haveSelItemAttrs = true;
				return;
			}
			
			// Any other TYPE only ends an operand run, so the next Operand starts again at index
			// 0.
			haveOperand = false;
			return;

		}
	}

	void endStringElement (String qName)
	{
		ArrayList al;
		WrapperMdxOperand				operWrapper;
		
		// Stores selectorText in the first matching place, checked in this order: member list,
		// attribute list, axis property list, then the open wrapper according to its class.
		if  (haveSelItemMbrs)
		{
			currMdxSelWrapper.memberItems.add(selectorText);
			return;
		}
		if  (haveSelItemAttrs)
		{
			currMdxSelWrapper.attributeItems.add(selectorText);
			return;
		}
		if (haveProperties)
		{
		    // Axis names are compared case-insensitively; a properties string on any other axis
		    // falls through to the wrapper checks below.
		    if (currentAxis.equalsIgnoreCase("Pages"))
		    {
		        al = selectorResult.DimProperties.get(0);
		        al.add(selectorText);
		        return;
		    }
		    if (currentAxis.equalsIgnoreCase("Rows"))
		    {
		        al = selectorResult.DimProperties.get(1);
				al.add(selectorText);
				return;
		    }
		    if (currentAxis.equalsIgnoreCase("Columns"))
		    {
		        al = selectorResult.DimProperties.get(2);
				al.add(selectorText);
				return;
		    }
		}
		if (currWrapper != null)
		{
			if (currWrapper instanceof WrapperMdxSelectItem)
			{
				// Each string under a select item overwrites its name and takes the current
				// OPERATION type as its function. It also starts empty member and attribute lists
				// for the SelectItemMembers and SelectItemAttributes strings to fill.
				currMdxSelWrapper = (WrapperMdxSelectItem) currWrapper;
				prevMdxSelWrapper = (WrapperMdxSelectItem) currWrapper;
				currMdxSelWrapper.aXis = currentAxis;
				currMdxSelWrapper.memberName = selectorText;
				currMdxSelWrapper.function   = currentOperation;
				currMdxSelWrapper.memberItems = new ArrayList();
				currMdxSelWrapper.attributeItems = new ArrayList();
				return;
			}
			if (currWrapper instanceof WrapperFilterSelectItem)
			{
				// The first string of a filter copies axis and member from the last select item;
				// haveFilterSelItm stays set until Housekeeping flushes the filter.
				if (!haveFilterSelItm )
				{
					haveFilterSelItm = true;
					currFilterSelWrapper = (WrapperFilterSelectItem) currWrapper;
					currFilterSelWrapper.aXis    = prevMdxSelWrapper.aXis;
					currFilterSelWrapper.memberName = prevMdxSelWrapper.memberName;
					currFilterSelWrapper.whereClause = new ArrayList();
				}
				// FilterSelectSets starts a where clause and pushes the previous one.
				// FilterSelectFrom sets the from clause, and FilterSelectWhere adds an operand and
				// records FILTERFUNCTION. Example: Sets A, From B, Where C, Sets D puts clause A
				// with from B and operands [C] on the list and leaves D open.
				if (currentOperation.equalsIgnoreCase(FILTERSLCTSETS)) 
				{
					if (currWhereClause != null)
						currFilterSelWrapper.whereClause.add(currWhereClause);
					currWhereClause = new WrapperWhereClause();
					currWhereClause.operands = new ArrayList();
					currWhereClause.memberName = selectorText;
				}
				else if (currentOperation.equalsIgnoreCase(FILTERSLCTFROM)) 
					currWhereClause.fromClause = selectorText;
				else if (currentOperation.equalsIgnoreCase(FILTERSLCTWHERE))
				{
					currWhereClause.operands.add(selectorText);
					currWhereClause.operationType = filterFunction;
				}
				return;
			}
			if (currWrapper instanceof WrapperMdxSelectClause)
			{
				currMdxSelClauseWrapper = (WrapperMdxSelectClause) currWrapper;
				currMdxSelClauseWrapper.aXis = currentAxis;
				currMdxSelClauseWrapper.memberName = selectorText;
				return;
			}
			if (currWrapper instanceof WrapperWithMember)
			{
				// The first string outside an Operand names the with-member and takes the current
				// OPERATION type. Strings inside an Operand become operands, and a later string
				// outside one sets the clause, overwriting any earlier clause.
				if (!haveOperand && currWithMbrWrapper == null)
				{
					currWithMbrWrapper = (WrapperWithMember) currWrapper;
					currWithMbrWrapper.operands = new ArrayList();
					currWithMbrWrapper.aXis = currentAxis;
					currWithMbrWrapper.memberName = selectorText;
					currWithMbrWrapper.type        = currentOperation;
					return;
				}
				if (haveOperand && currWithMbrWrapper != null)
				{
					currWithMbrWrapper.operands.add(selectorText);			
					return;
				}
				if (!haveOperand && currWithMbrWrapper != null)
				{
					currWithMbrWrapper.clause = selectorText;
					return;
				}
			}
			else
			if (currWrapper instanceof WrapperMdxFunction)
			{	
				// No return here: after the first string sets up the function, the next block also
				// runs, so that string also becomes the first operand in list 0. Example: strings
				// X then Y within one Operand give memberName X and operands [[X, Y]].
				if (haveFunction && currMDXFuncWrapper == null)	
				{
					currMDXFuncWrapper = (WrapperMdxFunction) currWrapper;
					currMDXFuncWrapper.operands = new ArrayList();
					al = new ArrayList();
					currMDXFuncWrapper.operands.add(al);
					currMDXFuncWrapper.aXis = currentAxis;
					currMDXFuncWrapper.memberName = selectorText;
					currMDXFuncWrapper.function   = currentFunction;
				}

				if (haveFunction && currMDXFuncWrapper != null)
				{
					operWrapper = new WrapperMdxOperand();			
					operWrapper.memberName = selectorText;
					operWrapper.function   = currentOperation;
					// Each Operand after the first adds one list and one to operandItemNbr, so the
					// new list sits at the index the add below uses.
					if (newOperand)
					{
						al = new ArrayList();
						currMDXFuncWrapper.operands.add(al);
						newOperand = false;
					}
					((ArrayList) currMDXFuncWrapper.operands.get(operandItemNbr)).add(operWrapper);
					return;
				}
			}
		}
	}
	
	/**
	 * Flushes in a fixed order (select item, filter, select clause, with-member, function), so
	 * wrappers pending together enter componentWrappers in that order.
	 */
	void Housekeeping()
	{		
		//-----------------------------------------------
		// Move any completed wrappers into the
		// component list
		//-----------------------------------------------
		if (currMdxSelWrapper != null && !haveSelItemMbrs && !haveSelItemAttrs)
		{
			// A select item that is still collecting members or attributes is held back until
			// those lists close.
			componentWrappers.add(currMdxSelWrapper);
			currMdxSelWrapper = null;
			haveSelItemMbrs = false;
			haveSelItemAttrs = false;
		}
		if (currFilterSelWrapper != null)
		{
			// The open where clause is attached only here, so the last FilterSelectSets group is
			// kept.
			currFilterSelWrapper.whereClause.add(currWhereClause);
			componentWrappers.add(currFilterSelWrapper);
			currFilterSelWrapper = null;
			currWhereClause = null;
			haveFilterSelItm = false;
		}
		if (currMdxSelClauseWrapper != null)
		{
			componentWrappers.add(currMdxSelClauseWrapper);
			currMdxSelClauseWrapper = null;
		}
		if (currWithMbrWrapper != null && !haveOperand)
		{	
			// A with-member inside an Operand stays open so that its remaining operands still
			// reach it.
			componentWrappers.add(currWithMbrWrapper);
			currWithMbrWrapper = null;
			haveWithMember = false;

		}
		if (currMDXFuncWrapper != null)
		{	
			componentWrappers.add(currMDXFuncWrapper);
			currMDXFuncWrapper = null;
			haveFunction = false;
		}
		
	}

	void setAxisInfo( Attributes atts )
	{
		// Stays false when NONEMPTY is absent; any value other than true also gives false.
		boolean nonEmptyFlag = false;
		String nonempty;
//
//		AXIS="0" NAME="Pages" FIELDNODES="1" SORTINFONODES="0" FILTERNODES="1" DIM="com.garsaza.access.oracle.xdo.OlapDimension@20daa8" OBJID="" ACTIVE="true" NONEMPTY="true" ORGNAME="Pages" SEPARATOR="null" CHEVRON="null" ENABLED="true"
//
		currentAxis = atts.getValue( "NAME" );
		nonempty = atts.getValue( "NONEMPTY" );
		
		if (nonempty != null)
		{
			if (nonempty.equalsIgnoreCase("true"))
				nonEmptyFlag = true;
			else
				nonEmptyFlag = false;
		}
		// NAME must be present; NONEMPTY is recorded only for columns, rows and pages, matched
		// case-insensitively.
		if (currentAxis.equalsIgnoreCase("columns"))
				selectorResult.colsNonEmptyFlag = nonEmptyFlag;
		if (currentAxis.equalsIgnoreCase("rows"))
				selectorResult.rowsNonEmptyFlag = nonEmptyFlag;
		if (currentAxis.equalsIgnoreCase("pages"))
				selectorResult.pagsNonEmptyFlag = nonEmptyFlag;
		// WithMember and Slicer axes set modes that startCompositeOpElement and endElement check
		// later.
		if (currentAxis.equalsIgnoreCase("WithMember"))
			haveWithMember = true;
		if (currentAxis.equalsIgnoreCase("Slicer"))
			haveSlicer = true;
	}
}
