/*
 * Holds a member query over one dimension. The query can arrive as ALE text, XML text or an XML
 * tree, and is split into property-selection, filter and sort parts. normalize() reassembles those
 * parts into a COMPOSITEOPERATION tree, and getExpressionString() renders it as ALE, XML, MDX,
 * descriptive text or driver XML with prompts filled in. To run the query, execute() or
 * performOp() translates it into the XML or MDX form that the driver's reported capabilities call
 * for and opens a driver cursor in m_rCursor. getMembers(), getHierarchyRelations() and
 * getResultCount() then lazily run fetchMembers() and fetchToPre71Buffer(), which read every row
 * into m_resultMembers and m_vectorAllHierarchyRelations and, for an unwindowed fetch, nest the
 * relations by generation. closeQuery() releases the cursor and clears results, and every change
 * to the expression first notifies the registered cube views.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdMember;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPProperty;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionFilter;
import com.brinera.ap.IAPQryMemberSelectionPropertySelection;
import com.brinera.ap.IAPQryMemberSelectionSort;
import com.brinera.ap.IAPQryOperation;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.mdx.HssQryExprMDXInterpreter;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.memberquery.MemberSelection;
import com.brinera.ap.memberquery.MembersProperties;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNamedNodeMap;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Node;

public class HssQryMemberSelection extends HssCompositeObject implements IAPQryMemberSelection,
		IAPQrySupportExpressions, IAPQryBase, MemberSelection
{

	/**
	 * Default constructor.
	 */
	public HssQryMemberSelection() throws APException
	{
		// No session reaches the superclass and commonInit gets no dimension, so getDimension
		// later falls back to whatever parent is set.
		super(null);
		commonInit(null);
	}
	
	public HssQryMemberSelection(boolean convertToMDX, HssConnSessionWrapper session) throws APException
	{
		super(session);
		commonInit(null);
		// Assigned after commonInit, which does not read it; execute and execMemberExpression
		// consult it to choose MDX (grammar 7) over XML when the driver reports both query
		// languages or neither.
		m_convertLegacyMQToMDX = convertToMDX;
	}

	/** Constructor used when there is no dimension. */
	public HssQryMemberSelection(HssConnSessionWrapper session) throws APException
	{
		super(session);
		commonInit(null);
	}

	/** Constructor used when the dimension is known.  */
	protected HssQryMemberSelection(HssConnSessionWrapper session, IAPMdDimension dimension)
		throws APException
	{
		super(session);
		// commonInit hands the dimension to the member collection and then calls setDimension,
		// which also makes it the parent.
		commonInit((IAPBase)dimension);
	}
	
	/** Constructor used when the dimension, name and key are known. */
	protected HssQryMemberSelection(HssConnSessionWrapper session,
		IAPMdDimension dimension, String name, String key) throws APException
	{
		// The superclass receives the dimension as parent together with the name and key, and
		// commonInit still calls setDimension so m_dimension and the member collection agree with
		// it.
		super(session, (IAPBase)dimension, name, key);
		commonInit((IAPBase)dimension);
	}
	
	public void setAllowPersistentMember(boolean ok)
	{
		m_allowPersistentMember = ok;
	}
	
	public boolean isAllowPersistentMember()
	{
		return m_allowPersistentMember;
	}
	
	/**
	 * Contract: IAPQryBase
	 */
	public IAPIterator getDescriptors()
	{
		return m_queryBase.getDescriptors();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public void setDimension(IAPMdDimension dimension) throws APException
	{
		// getResultCount() fetches every pending row when a cursor is open, so this check refuses
		// (error 1016) to move a selection that already has members; with no cursor the fetch
		// fails silently, the count is zero and the change goes through, which is what happens
		// during construction.
		if (getResultCount() > 0)
			throw HssEnvironment.createException(this, "1016", getLocale());

		m_dimension = dimension;
		// The dimension also becomes the composite parent, which is what getDimension() falls back
		// to when m_dimension is null.
		setParent((IAPBase)dimension);

		if (m_resultMembers != null)
		{
			m_resultMembers.setDimension((IAPBase)dimension);
		}
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPMdDimension getDimension()
	{
		if (m_dimension == null)
		{
			// Lazily fills m_dimension from the parent; execute and execMemberExpression call this
			// before they use m_dimension directly to open the cursor.
			m_dimension = (IAPMdDimension)getParent();
		}
		return m_dimension;
	}

	/**
	 * Contract: IAPQrySupportExpressions
	 */
	@Override
	public boolean setExpressionString(int grammarType, String expressionString)
		throws APException
	{

		if (getSession().isLogEnabled(2,
				com.brinera.utility.Level.DEBUG))
		{
			String msg = "Entering HssQryMemberSelection.setExpressionString( ) with";
			getSession().logMessage(2,
					com.brinera.utility.Level.DEBUG, msg);

			msg = "grammarType = " + grammarType;
			getSession().logMessage(2,
					com.brinera.utility.Level.DEBUG, msg);

			msg += "expressionString = " + expressionString;
			getSession().logMessage(2,
					com.brinera.utility.Level.DEBUG, msg);
		}

		// Cube views are told before the expression changes so they drop what they knew of the old
		// query; internalSetExpressionString notifies them again as part of its own reset.
		notifyCubeViews();

		// Always reports true; parse failures surface as exceptions instead.
		internalSetExpressionString(grammarType, expressionString);

		return true;
	}

	/**
	 * Contract: IAPQrySupportExpressions
	 */
	@Override
	public String getExpressionString(int grammarType) throws APException
	{

		if (getSession().isLogEnabled(2,
				com.brinera.utility.Level.DEBUG))
		{
			Object[] args =
			{ new Integer(grammarType) };

			String debugMsg = HssLoggerUtility.buildMethodCall(
					"getExpressionString", args);

			getSession().logMessage(2,
				com.brinera.utility.Level.DEBUG, debugMsg);
		}

		// A query counts as set only while the filter part has XML, so a query parsed without a
		// Filter clause also yields null here.
		if (!isQuerySet())
		{
			// Query is empty then simply return with null.
			return null;
		}

		String query = null;

		// Grammar codes as handled here: 0 renders ALE, 1 serializes the normalized tree, 3 and 7
		// go to the MDX interpreter with the code passed through, 4 builds localized descriptive
		// text, 5 produces driver XML with prompts resolved, and anything else is not implemented.
		switch (grammarType)
		{
		case 0:
			// normalize() rebuilds m_xmlTree from whichever source is current before each
			// rendering, so edits made to the previous tree do not carry over.
			normalize();
			query = HssQryExprALEInterpreter.denormalize(this, getLocale());
			break;
		case 1:
			normalize();
			query = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
			break;
		case 3:
		case 7:
			normalize();
			query = HssQryExprMDXInterpreter.denormalize(this, getLocale(), grammarType);
			break;
		case 4:
			
			// Descriptive text is assembled from the three parts' own grammar-4 strings and needs
			// no tree, so normalize is skipped.
			query = generateDescriptive();
			break;
		case 5:
			// generateXMLFOROP normalizes by itself, resolves prompts when prompting is enabled,
			// and leaves m_xmlTree null afterwards.
			query = generateXMLFOROP();
			break;
		default:
			throw new HssNotImplException(null,
					"HssQryExpressionNode::getExpressionString(Invalid Grammar)",
					getLocale() );
		}
		if (getSession().isLogEnabled(2,
				com.brinera.utility.Level.DEBUG))
		{
			String debugMsg = "returning " + query;
			getSession().logMessage(2,
				com.brinera.utility.Level.DEBUG, debugMsg);
		}
		return query;
	}

	/**
	 * Contract: IAPQrySupportExpressions
	 */
	@Override
	public boolean setExpressionTree(IAPQryExpressionNode expressionTree)
		throws APException
	{
		notifyCubeViews();

		// Only the filter takes the tree; the property selection and sort keep their current
		// content.
		return m_filter.setExpressionTree(expressionTree);
	}

	/**
	 * Contract: IAPQrySupportExpressions
	 */
	public IAPQryExpressionNode getExpressionTree() throws APException
	{
		if (!isQuerySet())
		{
			// Query is empty then simply return with null.
			return null;
		}

		IAPQryExpressionNode returnNode = m_filter.getExpressionTree();
		return returnNode;
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPQryMemberSelectionFilter getFilter()
	{
		return m_filter;
	}

	/**
	 *  Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPIterator getHierarchyRelations()  throws APException
	{
		if(!m_bMemberFetched)
		{
			// A prior fetchMembers() call has already asked the driver for a window, so the
			// default full range (0, -1) is requested only when no such call was made since the
			// last reset.
			if(!m_bDriverPerformOpCalled)
				fetchMembers(0, -1);
			
			// Reads every row of the open cursor; it throws error 2123 when no cursor is open, for
			// example after closeQuery().
			fetchToPre71Buffer();
		}
		
		// Relations reach the HR child class through addChild0 in fetchToPre71Buffer or
		// fixUpHierarchyRelations; when a hierarchy is built only the unparented ones are added
		// there.
		return getChildIterator("HR");
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPIterator getMembers()  throws APException
	{
		if(!m_bMemberFetched)
		{
			if(!m_bDriverPerformOpCalled)
				fetchMembers(0, -1);
			
			fetchToPre71Buffer();
		}
		
		// Same lazy fetch as getHierarchyRelations; fetchMember adds one member per row to
		// m_resultMembers.
		return m_resultMembers.getIterator();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public void setPrompts(IAPQryPrompt[] prompts) throws APException
	{
		notifyCubeViews();

		// Get the vector for property selection.
		Vector psPrompts = m_propertySelection.getPrompts();
		int psLength = psPrompts.size();

		// Get the vector for the filter.
		Vector fPrompts = m_filter.getPrompts();
		int fLength = fPrompts.size();

		// Get the vector for the sort.
		Vector sPrompts = m_sort.getPrompts();
		int sLength = sPrompts.size();

		int setSize = prompts.length;

		// Make sure the number of prompts matches.
		int expectedSize = psLength + fLength + sLength;
		// The flat array is laid out as property-selection prompts, then filter prompts, then sort
		// prompts, with each count taken from the part's current prompt list; for instance 1, 2
		// and 0 prompts need an array of 3, where index 0 goes to the property selection and
		// indices 1 and 2 to the filter. Any other length fails with error 3103 before any part is
		// changed.
		if (setSize != expectedSize)
		{
			throw HssEnvironment.createException(this, "3103", getLocale());
		}

		int curIndex = 0;

		// Each part's prompt list is emptied and refilled from its slice of the array, then handed
		// back to the part through its setter.
		psPrompts.removeAllElements();
		for (int i = 0; i < psLength; i++)
		{
			IAPQryPrompt prompt = prompts[curIndex];
			psPrompts.addElement(prompt);
			curIndex++;
		}
		m_propertySelection.setPrompts(psPrompts);

		fPrompts.removeAllElements();
		for (int i = 0; i < fLength; i++)
		{
			IAPQryPrompt prompt = prompts[curIndex];
			fPrompts.addElement(prompt);
			curIndex++;
		}
		m_filter.setPrompts(fPrompts);

		sPrompts.removeAllElements();
		for (int i = 0; i < sLength; i++)
		{
			IAPQryPrompt prompt = prompts[curIndex];
			sPrompts.addElement(prompt);
			curIndex++;
		}
		m_sort.setPrompts(sPrompts);
	}

	/**
	 * For convenience, we simply iterate through each major part of the object
	 * and return all prompts in an array.
	 * 
	 * @see com.brinera.ap.IAPQryMemberSelection#getPrompts()
	 */
	@Override
	public IAPQryPrompt[] getPrompts() throws APException
	{
		// Concatenates in the same order setPrompts splits by and resolvePrompts consumes:
		// property selection, filter, sort.
		Vector allPrompts = new Vector();
		Vector prompts = m_propertySelection.getPrompts();
		Enumeration promptEnum = prompts.elements();
		while (promptEnum.hasMoreElements())
		{
			allPrompts.addElement(promptEnum.nextElement());
		}

		prompts = m_filter.getPrompts();
		promptEnum = prompts.elements();
		while (promptEnum.hasMoreElements())
		{
			allPrompts.addElement(promptEnum.nextElement());
		}

		prompts = m_sort.getPrompts();
		promptEnum = prompts.elements();
		while (promptEnum.hasMoreElements())
		{
			allPrompts.addElement(promptEnum.nextElement());
		}

		IAPQryPrompt[] retArray = new IAPQryPrompt[allPrompts.size()];
		allPrompts.copyInto(retArray);

		return retArray;
	}

	/**
	 * Contract: IAPQryBase
	 */
	public IAPIterator getProperties()
	{
		return m_queryBase.getProperties();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPQryMemberSelectionPropertySelection getPropertySelection()
	{
		return m_propertySelection;
	}

	/**
	 * Contract: IAPQryBase
	 */
	public String getQuerySpec()
	{
		return m_queryBase.getQuerySpec();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	public int getResultCount()
	{
		// Forces the lazy fetch so the count covers all rows; a failure is swallowed, leaving
		// whatever members were added before it, which is zero when no cursor is open.
		try
		{
			this.getMembers();
		}
		catch (Exception e)
		{
			// If the counts are all we want, let's not bark.
		}
		return m_resultMembers.getCount();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPQryMemberSelectionSort getSort()
	{
		return m_sort;
	}

	/**
	 * Contract: IAPQryBase
	 */
	public int getStatus()
	{
		return m_queryBase.getStatus();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	public IADMXMLNode getXMLFilter() throws APException
	{
		return m_filter.getXML();
	}

	/**
	 * Contract IAPQryMemberSelection
	 */
	public boolean setXmlTree(Node xmlTree) throws APException
	{
		notifyCubeViews();

		// Wrap the node in an IADMXMLDocument.
		IADMXMLDocument admXmlTree = getDocBuilder().newDocument();
		admXmlTree.setNode(xmlTree);

		return internalSetXmlTree(admXmlTree);
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	public Node getXmlTree() throws APException
	{
		if (!isQuerySet())
		{
			// Query is empty then simply return with null.
			return null;
		}

		// internalGetXmlTree normalizes first, so the node returned is rebuilt from the current
		// source, not the one passed to setXmlTree.
		IADMXMLNode admNode = internalGetXmlTree();
		return admNode.getNode();
	}

	/**
	 *  Contract: IAPQryBase
	 */
	public boolean addProperty(IAPProperty property)
	{
		return m_queryBase.addProperty(property);
	}

	public boolean addQuerySpec(String querySpec)
	{
		return m_queryBase.addQuerySpec(querySpec);
	}

	public void clearQueryExpression() throws APException
	{
		// Clears the stored strings and tree and replaces the property selection, filter and sort
		// with new objects, but keeps fetched results and the open cursor.
		resetQueryExpressionState(true, false);
	}

	/**
	 * Contract: IAPQryBase Reset the results of the query (as opposed to the
	 * actual query itself). The rationale for "close" is that, in other
	 * contexts it is a means of highlighting that the application is finished
	 * with the IAPQuery object (perhaps for the time being). A call to close
	 * serves to allow the IAPQuery object to do housekeeping, releasing
	 * associated server resources, while not actually destroying the object
	 * itself.
	 */
	/**
	 * Contract: IAPQryBase
	 * 
	 * @exception APException
	 *                thrown if an API error occurs
	 */
	public void closeQuery() throws APException
	{
		// The cursor is closed and nulled, so repeated calls skip the driver call.
		if(m_rCursor != null)
		{
			getSession().HssQryCloseMemberQueryCursor(m_rCursor);
			m_rCursor = null;
		}
			
		// resetResults resets the buffer of m_rMemberSelectionData before that reference is
		// dropped, so the next getMembersProperties() call creates a new reader.
		resetResults();
		m_rMemberSelectionData = null;
	}

	/**
	 * Contract: IAPQrySupportsExpressions
	 */
	public void close() throws APException
	{
		closeQuery();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPQryExpressionNode createExpressionNode() throws APException
	{
		return m_filter.createExpressionNode();
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	public IAPQryMemberSelectionFilter createFilter() throws APException
	{
		// Replaces the filter object; the previous filter and its prompts are no longer referenced
		// by this query.
		m_filter = new HssQryMemberSelectionFilter(getSession(), this);
		return m_filter;
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	@Override
	public IAPQryMemberSelectionPropertySelection createPropertySelection()
		throws APException
	{
		m_propertySelection = new HssQryMemberSelectionPropertySelection(
			getSession(), this);
		return m_propertySelection;
	}

	/**
	 * Contract: IAPQryMemberSelection
	 */
	public IAPQryMemberSelectionSort createSort() throws APException
	{
		m_sort = new HssQryMemberSelectionSort(getSession(), this);
		return m_sort;
	}

	
    /**
     * Looks up the class type names stamped on basic members and relations: the member type is the
     * class held by the dimension meta class's Mem association, and the relation type comes from
     * its Hi association's contained class type through that type's HR association.
     */
    private void retrieveHR_MemberClassType()
    {
    	try
		{
				IAPClassType dimClsType = ((IAPLeafObject)getParent()).getMetaClassType();
				m_rstMemberClassType = dimClsType.getAssociationType("Mem").getContainedClass();
				m_rstHRClassType     = dimClsType.getAssociationType("Hi").getContainedClassType().getAssociationType("HR").getContainedClass();
		}
		
		catch(Exception e)
		{
			// On any failure the literal names Mem and HR are used, but only for a field still
			// null, so a value found by an earlier call or by the first lookup of this call is
			// kept.
			e.printStackTrace();
			if(m_rstMemberClassType == null)
				m_rstMemberClassType = "Mem";
				
			if(m_rstHRClassType == null)
				m_rstHRClassType = "HR";
		}    	
    }
  
	/**
	 *  Contract: MemberSelection
	 */
	public void execute(int grammarType, String query) throws APException
	{
		// Clears earlier results first; m_bIsBasic starts true so members skip eager property
		// loading unless the query arrives as MDX.
		resetResults();

		int[] ordinal = new int[1];
		
		m_bIsBasic = true;

		if (getDimension() == null)
		{
			throw HssEnvironment.createException(this, "1014", getLocale());
		}
		// The cube key comes from the dimension's parent, cast to a cube; the driver takes it
		// together with the dimension key to open the cursor.
		String cubeKey = ((HssMdCube) ((HssMdDimension) getDimension()).getParent()).getKey();
		
		String mqcQuery = null;
		// The incoming grammar is translated into what the driver accepts: an ALE-only driver gets
		// XML, an MDX-only driver gets MDX (grammar 7), and a driver reporting both or neither
		// gets MDX only when m_convertLegacyMQToMDX is set. For example, ALE input with that flag
		// off on a driver reporting both is parsed and sent as serialized XML (grammar 1).
		if (grammarType == 0)
		{
			if (driverSupportsALE() && !driverSupportsMDX())
			{
				setExpressionString(0, query);
				mqcQuery = getExpressionString(1);
			}
			else if (driverSupportsMDX() && !driverSupportsALE())
			{
				setExpressionString(0, query);
				mqcQuery = getExpressionString(7);
			}
			else if (m_convertLegacyMQToMDX)
			{
				setExpressionString(0, query);
				mqcQuery = getExpressionString(7);
			}
			else
			{
				setExpressionString(0, query);
				mqcQuery = getExpressionString(1);
			}
		}
		else if (grammarType == 3)
		{
			if (driverSupportsALE() && !driverSupportsMDX())
			{
				setExpressionString(3, query);
				mqcQuery = getExpressionString(1);
			}
			else if (driverSupportsMDX() && !driverSupportsALE())
			{
				mqcQuery = query;
			}
			else
			{
				mqcQuery = query;
			}
		}
		else if (grammarType == 1)
		{
			if (driverSupportsALE() && !driverSupportsMDX())
			{
				setExpressionString(1, query);
				mqcQuery = getExpressionString(5);
			}
			else if (driverSupportsMDX() && !driverSupportsALE())
			{
				setExpressionString(1, query);
				mqcQuery = getExpressionString(7);
			}
			else
			{
				setExpressionString(1, query);
				if (m_convertLegacyMQToMDX)
				{
					mqcQuery = getExpressionString(7);
				}
				else
				{
					mqcQuery = getExpressionString(5);
				}
			}
		}
		else if (grammarType == 6)
		{
			mqcQuery = query;
		}
		else
		{
			// Any other grammar is rejected with error 3100 before a cursor is opened.
			throw HssEnvironment.createException(this, "3100", getLocale());
		}

		if (getSession().isLogEnabled(9, Level.INFO))
		{
			String debugMsg = "Performing query " + query;
			getSession().logMessage(9, Level.INFO, debugMsg);
		}
		
		// Releases any previous cursor and clears results before the new cursor is opened, so one
		// selection holds at most one cursor.
		closeQuery();
		// m_dimension is non-null here because getDimension() above filled it from the parent when
		// needed.
		m_rCursor = getSession().HssQryOpenMemberQueryCursor(cubeKey, ((IAPLeafObject)m_dimension).getKey(), mqcQuery);
		
		if (grammarType == 3)
		{
			// MDX results are treated as non-basic, so fetchMember loads every member's properties
			// as it reads the row.
			m_bIsBasic = false;
		}
		// Class type names are resolved for every query here; fetchMember uses them only for basic
		// results.
		retrieveHR_MemberClassType();
	}

	/**
	 * Reads all members from the open cursor and builds the hierarchy relations.
	 */
	private void fetchToPre71Buffer() throws APException
	{
		// Needs a cursor opened by execute or performOp; otherwise error 2123.
		if(m_rCursor == null)
			throw HssEnvironment.createException(this, "2123", getLocale());
	
		try
		{
			boolean more=true;
			while(more){
				// fetchMember returns false once the driver reports no more members, so the loop
				// drains the cursor.
				more = this.fetchMember(m_rCursor, m_bIsBasic, m_rstMemberClassType, m_rstHRClassType);
			}
		}
		catch(APException e)
		{
			// On any failure the cursor is closed and nulled before rethrowing, so a later read
			// fails with 2123 instead of reading the same cursor again.
			getSession().HssQryCloseMemberQueryCursor(m_rCursor);
			m_rCursor = null;
			
			throw e;
		}
		catch(RuntimeException e)
		{
			getSession().HssQryCloseMemberQueryCursor(m_rCursor);
			m_rCursor = null;
			
			throw e;
		}
		
		// Only the default full range (start 0, max -1) builds parent/child links; a windowed
		// fetch adds every relation as a top-level child with no nesting.
		if(m_iFetchStart ==0 && m_iFetchMax == -1)
		{
			fixUpHierarchyRelations();
		}
		else
		{
			for(int i=0;i<m_vectorAllHierarchyRelations.size();i++) 
				addChild0((IAPBase)m_vectorAllHierarchyRelations.elementAt(i), false);
		}
	}
	
	@Override
	public int getChildCount(String classID) {
		try
		{
			// Counting HR children triggers the lazy fetch first so the superclass counts fetched
			// relations; fetch errors are ignored and the count reflects what exists.
			if(classID.equalsIgnoreCase("HR"))
				getHierarchyRelations();
		}
		catch(APException e)
		{}// do nothing					
		
		return super.getChildCount(classID);
	}
	
	/**
	 * Contract: MemberSelection
	 */
	public void fetchMembers(int iStartIndex, int iMaxCount) throws APException
	{
		// Starts from empty results, which also clears m_bDriverPerformOpCalled; the flag is set
		// again only after the driver accepts the window.
		resetResults();
		
		m_iFetchStart = iStartIndex;
		// Stored so fetchToPre71Buffer can tell a windowed read from the full range (0, -1).
		m_iFetchMax    = iMaxCount;
		
		if(m_rCursor == null)
			throw HssEnvironment.createException(this, "2123", getLocale());
		
		try 
		{
			// Asks the driver to run the query over the window; on failure the cursor is closed
			// and nulled before rethrowing.
			getSession().HssQryMemberPerformOp(m_rCursor, iStartIndex, iMaxCount);
			m_bDriverPerformOpCalled = true;
		}
		catch(APException e)
		{
			getSession().HssQryCloseMemberQueryCursor(m_rCursor);
			m_rCursor = null;
			
			throw e;
		}
		catch(RuntimeException e)
		{
			getSession().HssQryCloseMemberQueryCursor(m_rCursor);
			m_rCursor = null;
			
			throw e;
		}
	}
	
	/**
	 * Contract: MemberSelection
	 */
	public MembersProperties getMembersProperties() throws APException
	{		
		// The reader is built once and cached until closeQuery() drops it.
		if(m_rMemberSelectionData == null)
		{
			int[] aiCount = new int[2];
			// The sentinel -2 survives only when the driver leaves the count untouched, which
			// selects the row-by-row reader that uses class type names; otherwise element 0 is the
			// property count and a positive element 1 is passed as a flag to the other reader.
			aiCount[0] = -2;
			
			getSession().HssQryGetMemberPropertyCount(m_rCursor,aiCount);
	
			if( aiCount[0] == -2)
			{
				retrieveHR_MemberClassType();
				m_rMemberSelectionData = new HssQryPre71MemberSelectionData(m_rCursor, getSession(),m_rstMemberClassType, m_rstHRClassType, false);
			}
			else
				m_rMemberSelectionData = new HssQryMemberSelectionData(m_rCursor, getSession(), aiCount[0], aiCount[1]>0);
		}
		
		return m_rMemberSelectionData;
	}

	/**
	 * Contract: MemberSelection
	 */
	public int getMemberCount() throws APException
	{
		if(this.m_rCursor == null)
			throw HssEnvironment.createException(this, "2123", getLocale());

		// Builds the properties reader on demand so the count comes from it.
		if(m_rMemberSelectionData == null)
				getMembersProperties();
		
		return m_rMemberSelectionData.getMemberCount();
		

	}
	
	/**
	 * Contract: MemberSelection	
	 */
	public int estimateResultCount() throws APException
	{
		if(m_rCursor == null)
			throw HssEnvironment.createException(this, "2123", getLocale());
		
		int[] aiCount = new int[1];
		// Returns -1 when the driver leaves the estimate unwritten.
		aiCount[0] = -1;
		
		getSession().HssQryEstimateMemberQueryResultCount(m_rCursor, aiCount);
		
		return aiCount[0];
	}
	/**
	 * Contract: MemberSelection
	 */
	public boolean executeQuery(int grammarType, String query) throws APException
	{
		return true;
	}

	/**
	 * Contract: MemberSeletion
	 */
	public boolean performOp(IAPQryOperation operation, boolean async)
	{
		// Always throws; only the performOp(boolean) form runs a query.
		throw
		new HssNotImplException(null,
				"HssQryMemberSelection::performOp(IAPQryOpertation, boolean)",
				getLocale());
	}

	/**
	 * Contract: MemberSelection
	 */
	@Override
	public boolean performOp(boolean async) throws APException
	{
		// The async flag is not consulted; results are cleared and the cursor is opened from the
		// current expression.
		resetResults();

		execMemberExpression();
		return true;
	}

	/**
	 * Contract: IAPQryBase
	 */
	public boolean removeProperty(IAPProperty property)
	{
		return m_queryBase.removeProperty(property);
	}

	/**
	 * Contract: IAPQryBase
	 */
	public boolean removeQuerySpec()
	{
		return m_queryBase.removeQuerySpec();
	}

	/**
	 * Accessor method for the cube views related to this query.
	 * 
	 * @return the cube views associated with this query.
	 */
	protected Vector getCubeViews()
	{
		return m_cubeViews;
	}

	/**
	 * Get the Document Builder for this object, creating it on first use.
	 * 
	 * @return ADMXMLDocumentBuilder for this document builder object.
	 */
	protected IADMXMLDocumentBuilder getDocBuilder()
	{
		if (m_docBuilder == null)
		{
			m_docBuilder = HssXMLFactory.createDocumentBuilder();
		}
		return m_docBuilder;
	}

	/**
	 * Convenience method that returns this query in a form that can be embedded
	 * directly into another XML document.
	 */
	protected IADMXMLNode getEmbeddableXmlNode(IADMXMLDocument newDoc)
		throws APException
	{
		// Rebuilds m_xmlTree from the current source; the loop below finds the root operation
		// element, and importNode deep-copies it into newDoc, leaving this query's tree untouched.
		normalize();
		IADMXMLNode xmlRootElement = HssXMLHelper
			.getFirstIgnorableWhitespaceChild(m_xmlTree);
		int iType = xmlRootElement.getNodeType();
		// Skip document type (10) and processing instruction (7) nodes
		while (iType == 10
			|| iType == 7)
		{
			xmlRootElement = HssXMLHelper
				.getNextIgnorableWhitespaceSibling(xmlRootElement);
			iType = xmlRootElement.getNodeType();
		}
		IADMXMLNode returnNode = newDoc.importNode(xmlRootElement, true);
		return returnNode;
	}

	/**
	 * Convenience method that returns this query in a form that can be embedded
	 * directly into another XML document.
	 */
	protected IADMXMLNode getEmbeddableXmlNodePromptsResolved(
		IADMXMLDocument newDoc) throws APException
	{
		normalize();

		// Prompt values are written into m_xmlTree in place; the next normalize() discards them by
		// rebuilding the tree.
		resolvePrompts();

		IADMXMLNode xmlRootElement = HssXMLHelper
			.getFirstIgnorableWhitespaceChild(m_xmlTree);
		int iType = xmlRootElement.getNodeType();
		while (iType == 10
			|| iType == 7)
		{
			xmlRootElement = HssXMLHelper
				.getNextIgnorableWhitespaceSibling(xmlRootElement);
			iType = xmlRootElement.getNodeType();
		}
		IADMXMLNode returnNode = newDoc.importNode(xmlRootElement, true);
		return returnNode;
	}

	/**
	 * Decides whether fetched relations are left flat (true) or nested by generation (false).
	 */
	protected boolean dontBuildHierarchy() throws APException
	{
		// ODBO drivers always get a flat result.
		if(getSession().isODBODriver()) return true;
		
		// Normalizes so m_xmlTree is current, then resolves prompts in it so prompted clauses are
		// searched in their substituted form.
		IADMXMLNode root = internalGetXmlTree();
		
		if (HssConnSessionWrapper.enablePrompting())
		{
			resolvePrompts();
		}
		
		root = m_xmlTree;
		
		// Any sort, sort prompt or AND, OR, NOT or LIST combination anywhere in the tree means
		// flat relations; findXMLNode compares upper-cased names, so these arguments have to be
		// upper case.
		IADMXMLNode foundNode = findXMLNode(root, "COMPOSITEOPERATION", "TYPE", "ORDERBY");
		if(foundNode == null)
			foundNode = findXMLNode(root, "OPERATION", "TYPE", "ADMMSSORTPROMPT");

		if(foundNode == null)
			foundNode = findXMLNode(root, "COMPOSITEOPERATION", "TYPE", "AND");
		if(foundNode == null)
			foundNode = findXMLNode(root, "COMPOSITEOPERATION", "TYPE", "OR");
		if(foundNode == null)
			foundNode = findXMLNode(root, "COMPOSITEOPERATION", "TYPE", "NOT");
		if(foundNode == null)
			foundNode = findXMLNode(root, "COMPOSITEOPERATION", "TYPE", "LIST");
		if(foundNode != null) return true;
		
		// Otherwise a hierarchy is built only if one of these navigation operations appears, for
		// instance a lone CHILDREN operation with no sort; a query with none of them stays flat.
		if(findXMLNode(root, "OPERATION", "TYPE", "ALLMEMBERS") != null) return false;
		if(findXMLNode(root, "OPERATION", "TYPE", "CHILDREN") != null) return false;
		if(findXMLNode(root, "OPERATION", "TYPE", "DESCENDANTS") != null) return false;
		if(findXMLNode(root, "OPERATION", "TYPE", "PARENT") != null) return false;
		if(findXMLNode(root, "OPERATION", "TYPE", "ANCESTORS") != null) return false;

		return true;
	}
	
	/**
	 * Depth-first, pre-order search for the first element named nodeName that has attributeName
	 * equal to attributeValue; only the tree side is upper-cased, so TYPE="Children" matches the
	 * argument CHILDREN but an argument Children matches nothing.
	 */
	protected IADMXMLNode findXMLNode(IADMXMLNode parent, String nodeName, String attributeName, String attributeValue)
	{
		if(parent == null) return null;
		
		IADMXMLNode retNode = null;
		
		String nodeName2 = parent.getNodeName();
		if(nodeName2 != null && (nodeName2.toUpperCase()).equals(nodeName))
		{
			IADMXMLNamedNodeMap map = parent.getAttributes();
			for(int i = 0; map != null && i < map.getLength(); i++)
			{
				String attr = map.item(i).getNodeName();
				String val = map.item(i).getNodeValue();
				if(attr != null && (attr.toUpperCase()).equals(attributeName)  && 
				   val != null && (val.toUpperCase()).equals(attributeValue))
				{
					retNode= parent;
					break;
				}
				
			}
		}
		
		// Children are visited only while nothing has been found, so the search stops at the first
		// match in document order.
		for(IADMXMLNode curChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(parent);
						curChild != null && retNode == null;
						curChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(curChild))
		{
			retNode = findXMLNode(curChild, nodeName, attributeName, attributeValue);
		}
		return retNode;
	}

	protected void internalSetExpressionString(int grammarType,	String expressionString)
		throws APException 
	{
		notifyCubeViews();

		// Clears strings, tree, all three parts and results first, so a null or empty string
		// simply empties the query, and a rejected grammar or failed parse also leaves the old
		// query gone.
		resetQueryExpressionState(true, true);

		if (expressionString != null && expressionString.length() != 0)
		{
			switch (grammarType)
			{
			case 0:
				m_aleString = expressionString;
				break;
			case 1:
				m_xmlString = expressionString;
				break;
			case 3:
				throw HssEnvironment.createException(null, "3100", "HssQryMemberSelection.setExpressionString(EAPQryGrammarType.MDX)", getLocale());
			default:
				throw new HssNotImplException(null,
						"HssQryExpressionNode::setExpressionString(Invalid Grammar)",
						getLocale() );

			}

			// Parses the stored string into m_xmlTree, then splits that tree into the three parts;
			// generateMemberSelectionFromXML ends by clearing the string and tree, so later reads
			// rebuild from the parts.
			normalize();
			try
			{
				generateMemberSelectionFromXML(m_xmlTree, grammarType);
			}
			catch (APException e)
			{
				e.printStackTrace();
				throw e;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Exceptions other than APException, such as the null clause check in the parser,
				// are wrapped as error 1048 with the original exception passed along.
				throw HssEnvironment.createException(e, "1048", getLocale());
			}
		}
	}

	/**
	 * Inform all cubeview children that their knowledge of this query is no
	 * longer valid.
	 */
	protected void notifyCubeViews()
	{
		// Each registered view is told the query changed; entries must be HssQryCubeView instances
		// or the cast fails.
		int numCVs = getCubeViews().size();
		for (int i = 0; i < numCVs; i++)
		{
			HssQryCubeView cv = (HssQryCubeView) getCubeViews().elementAt(i);
			cv.notifyOfQueryMod();
		}
	}

	/**
	 * Mutator method, sets the state of the composite object. Overrides the
	 * superclass setState() in order to reset the expression string.
	 * 
	 * @param state
	 *            Value of the state
	 */
	@Override
	void setState(int state)
	{
		// Entering state 4 re-applies Contents as the XML expression before the superclass records
		// the new state.
		if (state == 4)
		{
			resetExpression();
		}
		super.setState(state);
	}

	/**
	 * Internal method for setting the XML tree.
	 */
	boolean internalSetXmlTree(IADMXMLNode xmlTree) throws APException
	{
		notifyCubeViews();
		// Resets everything, including parts and results, before the new tree is adopted.
		resetQueryExpressionState(true, true);

		m_xmlTree = xmlTree;

		try
		{
			// Parsed as grammar 1; the parse removes the from clause from the select element of
			// this tree and then clears m_xmlTree, so later reads see a tree rebuilt from the
			// parts rather than the one passed in.
			generateMemberSelectionFromXML(m_xmlTree, 1);
		}
		catch (APException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw HssEnvironment.createException(e, "1048", getLocale());
		}

		return true;
	}

	/**
	 * Concatenates the trimmed lines with no separator, so the leading and trailing whitespace of
	 * each line vanishes: lines "  <A>" and " x </A>" give "<A>x </A>". On an I/O error the
	 * message is printed and whatever was read so far is returned.
	 */
	static String readXMLFromFile(String fileName)
	{
		String xmlString = "";

		try
		{
			BufferedReader r = new BufferedReader(new FileReader(fileName));

			while (true)
			{
				String line = r.readLine();
				if (line == null)
					break;
				xmlString += line.trim();
			}
			r.close();
		}
		catch (IOException e)
		{
			System.out.print("Error: " + e);
		}

		return xmlString;
	}

	
	/**
	 * Decides whether rows can be fetched without their properties.
	 */
	private boolean isBasicSelect() throws APException
	{
		// getExpressionString(5) resolves prompts and clears m_xmlTree, so the check works on a
		// freshly parsed copy of the driver XML.
		String xmlForOp = getExpressionString(5);
		
		IADMXMLNode xmlRootElement = HssXMLHelper.convertXmlStringToXmlTree(xmlForOp, getLocale());
		
		
            // Step 1. Ascend to the <COMPOSITEOPERATION> node. It should be the first, and only, non-processing instruction node.
            // 2. Get the root operation: the first, and only, non-text child node.			
		xmlRootElement = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlRootElement);
			int iType = xmlRootElement.getNodeType();
			while (iType == 10
					|| iType == 7)
			{
				xmlRootElement = HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlRootElement);
				iType = xmlRootElement.getNodeType();
			}
            String str = xmlRootElement.getNodeName();
            String opName = xmlRootElement.getAttributes().getNamedItem("TYPE").getNodeValue();

		// The first child of the root operation is taken as the select clause, and its first child
		// as the property list.
		IADMXMLNode xmlSelectOp = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlRootElement);
		
		IADMXMLNode xmlPropSpec = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSelectOp);
		
		IADMXMLNodeList xmlProps = xmlPropSpec.getChildNodes();
		// Any non-whitespace property other than Name, Description, Gen or Level
		// (case-insensitive) makes the select non-basic; for instance Name and Gen pass, but Name
		// and Alias do not.
		for(int idx = 0; idx < xmlProps.getLength(); idx++)
		{
			if(HssXMLHelper.isIgnorableWhiteSpace(xmlProps.item(idx))) continue;
			
			String value = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlProps.item(idx)).getNodeValue();
			if(!(   value.equalsIgnoreCase("Name") || 
					value.equalsIgnoreCase("Description") || 
					value.equalsIgnoreCase("Gen") || 
					value.equalsIgnoreCase("Level") 
				)
			   )
				return false;
		}

		// Even a select of only those properties counts as non-basic when the driver name,
		// upper-cased, starts with HSVADMDRIVER.
		if(getSession().getDriverName().toUpperCase().startsWith("HSVADMDRIVER"))
			return false;
		else
			return true;
	}
	
	private boolean isQuerySet() throws APException
	{
		if (m_filter.getXML() != null)
		{
			// We have a filter, our query is set.
			return true;
		}

		return false;
	}

	private void addFullPath()
	{
	        // 1. Ascend to the <COMPOSITEOPERATION> node. It should be the first, and only, non-processing instruction node.
	    // 2. Get the root operation: the first, and only, non-text child node.			
		IADMXMLNode xmlRootElement = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlTree);
			int iType = xmlRootElement.getNodeType();
			while (iType == 10
					|| iType == 7)
			{
				xmlRootElement = HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlRootElement);
				iType = xmlRootElement.getNodeType();
			}
	        String  s1 =xmlRootElement.getNodeName();
	        String s2 = xmlRootElement.getAttributes().getNamedItem("TYPE").getNodeValue();
			
			// For a root COMPOSITEOPERATION of type MemberQuery, appends a STRING element holding
			// FullPath to the select clause's property list, built in m_xmlTree's own document.
			if (s1.equalsIgnoreCase("COMPOSITEOPERATION") && s2.equalsIgnoreCase("MemberQuery"))
			{
				// Append a FullPath property to the select clause
				IADMXMLNode xmlSelectOp = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlRootElement);
				IADMXMLNode xmlPropSpec = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSelectOp);
				IADMXMLElement xmlSelectParam1Value = ((IADMXMLDocument) m_xmlTree).createElement("STRING");
				xmlPropSpec.appendChild(xmlSelectParam1Value);
				
				IADMXMLText xmlSelectParam1ValueText = ((IADMXMLDocument) m_xmlTree).createTextNode("FullPath");
				xmlSelectParam1Value.appendChild(xmlSelectParam1ValueText);
			}
	}

	/**
	 * Sets up the state of the object by registering child classes and
	 * performing other housekeeping. This method is used by constructors to
	 * implement common functionality.
	 * 
	 */
	private void commonInit(IAPBase parentDimension) throws APException
	{
		// The result members belong to the given dimension
		m_resultMembers = 
			new HssMdMemberCollection(this, getSession(), parentDimension);

		// Registers the relation and member collections as child classes; fetched relations reach
		// the first through addChild0, members reach the second through add.
		registerChildClass(new HssMdHierarchyRelationCollection(this, getSession()));
		registerChildClass(m_resultMembers);
		
		// All hierarchy relations, in fetch order
		m_vectorAllHierarchyRelations = new Vector();
		
		m_hierarchyDirection = HierarchyDirection.FLAT;

		// These vectors must exist before resetQueryExpressionState below, whose resetResults
		// empties them.
		m_vectorSelectInfo = new Vector();
		
		m_propertySelection = new HssQryMemberSelectionPropertySelection(
			getSession(), this);
		m_sort = new HssQryMemberSelectionSort(getSession(), this);

		// Replaces the parts created just above with fresh ones, clears any expression and empties
		// results.
		resetQueryExpressionState(true, true);

		m_isHierarchical = false;
		
		m_allowPersistentMember = false;
		m_queryBase = new HssQryBase();
		// setDimension runs last because it reads the result count through m_resultMembers and the
		// query parts set up above.
		if (parentDimension != null)
		{
			setDimension((IAPMdDimension) parentDimension);
		}
		
	}
	
	private boolean driverSupportsMDX()
	{
		// Asked once and cached: only a DriverCapabilities value of true, in any case, counts, and
		// a failed lookup is taken as no MDX support.
		if (m_supportsMDX == null)
		{
			try
			{
				IAPComposite adm = getSession().getADM();
				IAPPropertiedInstance dc = (IAPPropertiedInstance)adm.getChild(null, "DriverCapabilities", "DriverCapabilities");
				String supportsMDX = dc.getPropertyValue("Is Support MDX");
				if (supportsMDX.equalsIgnoreCase("true"))
				{
					m_supportsMDX = Boolean.TRUE;
				}
				else
				{
					m_supportsMDX = Boolean.FALSE;
				}
			}
			catch (APException e)
			{
				m_supportsMDX = Boolean.FALSE;
			}
		}
		return m_supportsMDX.booleanValue();
	}
	
	private boolean driverSupportsALE()
	{
		// Cached like driverSupportsMDX, except that a failed lookup is taken as ALE support, so
		// when neither lookup succeeds the driver is treated as ALE-only.
		if (m_supportsALE == null)
		{
			try
			{
				IAPComposite adm = getSession().getADM();
				IAPPropertiedInstance dc = (IAPPropertiedInstance)adm.getChild(null, "DriverCapabilities", "DriverCapabilities");
				String supportsALE = dc.getPropertyValue("Is Support ALE");
				if (supportsALE.equalsIgnoreCase("true"))
				{
					m_supportsALE = Boolean.TRUE;
				}
				else
				{
					m_supportsALE = Boolean.FALSE;
				}
			}
			catch (APException e)
			{
				m_supportsALE = Boolean.TRUE;
			}
		}
		return m_supportsALE.booleanValue();
	}

	/**
	 * Sends the query to the driver.
	 */
	private void execMemberExpression() throws APException
	{

		int[] ordinal = new int[1];	
		
		// Unlike execute, the query always comes from this object's parsed state; the driver
		// format follows the same capability rules, with grammar 5 driver XML in place of grammar
		// 1.
		if (getDimension() == null)
		{
			throw HssEnvironment.createException(this, "1014", getLocale());
		}
		String cubeKey = ((HssMdCube) ((HssMdDimension) getDimension()).getParent()).getKey();
		
		String query = null;
		if (driverSupportsALE() && !driverSupportsMDX())
		{
			query = getExpressionString(5);
		}
		else if (driverSupportsMDX() && !driverSupportsALE())
		{
			query = getExpressionString(7);
		}
		else
		{
			if (m_convertLegacyMQToMDX)
			{
				query = getExpressionString(7);
			}
			else
			{
				query = getExpressionString(5);
			}
		}
			
		if (getSession().isLogEnabled(9, Level.INFO))
		{
			String debugMsg = "Performing query " + query;
			getSession().logMessage(9, Level.INFO, debugMsg);
		}
		closeQuery();
		m_rCursor = getSession().HssQryOpenMemberQueryCursor(cubeKey, ((IAPLeafObject)m_dimension).getKey(), query);

		// Rebuilds m_xmlTree, which getExpressionString(5) left null.
		normalize();
		
		// Class type names are needed only for basic selects, whose members are fetched without
		// properties.
		m_bIsBasic = isBasicSelect(); 
		if(m_bIsBasic)
			retrieveHR_MemberClassType();
	}
	
	/**
	 * Reads one row from the cursor into a member and its relation; returns false when none is
	 * left.
	 */
	private boolean  fetchMember(Object cursor, boolean isBasic, String memberClassType, String hrClassType) throws APException
	{
		String[] pName = new String[1];
		String[] pKey = new String[1];
		String[] pDesc = new String[1];
		String[] pAlias= new String[1];
		short[] pLevel = new short[1];
		short[] pGen = new short[1];

		String sLoc = null;

		// Set before the driver call, so after the first call getMembers() and
		// getHierarchyRelations() no longer trigger a fetch, even when no row came back.
		m_bMemberFetched = true;
		
		// Name, key, description, level and generation come back through one-element arrays; a
		// return code of 1 means the cursor is exhausted.
		int iRetVal = getSession().HssQryGetMember(cursor, pName, pKey,
													pDesc, pLevel, pGen);
		
		if (getSession().isLogEnabled(9, Level.INFO))
		{
			if(iRetVal != 1)
			{
				String auditMsg = "Member Returned: " + pName[0];
				getSession().logMessage(9, Level.INFO, auditMsg);
			}
		}
		
		if(iRetVal == 1)  // no more members
			return false;

		IAPMdMember mem;
		IAPMdHierarchyRelation hierRel;
		
		// Each row yields a member and a hierarchy relation that wraps it with the row's level and
		// generation; any construction failure becomes an APException carrying only the message.
		try{
			mem = new HssMdMember(getSession(), (IAPBase)getDimension(), 
				pName[0], pKey[0], driverSupportsALE(), driverSupportsMDX());
			((IAPNamedObject)mem).setDescription(pDesc[0]);

			hierRel = new HssMdHierarchyRelation(getSession(),
						pKey[0], pName[0], mem, pLevel[0], pGen[0]);
			((IAPNamedObject)hierRel).setName(pName[0]);
			((IAPNamedObject)hierRel).setDescription(pDesc[0]);
		}catch(Exception e)
		{
			throw new APException(e.getMessage());
		}
		
		// Properties are read from the cursor right away for non-basic queries and for rows
		// flagged as shared members; otherwise both objects are marked unloaded and only receive
		// their class type names.
		if(!isBasic || iRetVal == SHAREDMEBER_INDICATOR)
		{
			loadProperty(cursor, mem, hierRel);
		}
		else
		{
			((HssMdMember)mem).m_propertyLoaded = false;
			((HssMdHierarchyRelation)hierRel).m_propertyLoaded = false;

		
			if(memberClassType != null)
				((IAPLeafObject)mem).setMetaClassType(memberClassType);

			if(hrClassType != null)
				((IAPLeafObject)hierRel).setMetaClassType(hrClassType);
		}	    	
				    	
		// Members and relations are appended in row order; fixUpHierarchyRelations depends on that
		// order to infer nesting.
		m_resultMembers.add((IAPBase) mem);
		m_vectorAllHierarchyRelations.addElement(hierRel);
		
		return true;
	}
	
	/**
	 * Links the fetched relations into parent/child trees from their generation numbers and adds
	 * the unparented ones as HR children.
	 */
	private void  fixUpHierarchyRelations() throws APException
	{
		if(dontBuildHierarchy())
		{
			// Flat case: every relation becomes a top-level child with no parent links.
			for(int i=0;i<m_vectorAllHierarchyRelations.size();i++) 
				addChild0((IAPBase)m_vectorAllHierarchyRelations.elementAt(i), false);
			
			return;
		}
		
		// Building up hierarchy
		Stack stPos = new Stack();
		
		// stPos holds the ancestor chain of the relation being placed; each step compares the
		// generation of prevRelation (the current row) with nextRelation (the following row).
		// Example with generations A1, B2, C2, D1: A is pushed and gets B; C gets stack top A; at
		// D the drop of 1 pops A, which is added as a root, leaving D unparented; D, the last row,
		// is then added as a root.
		HssMdHierarchyRelation prevRelation = null, nextRelation = null, parent = null;

		for(int i=0;i<m_vectorAllHierarchyRelations.size();i++)
		{
			// prevRelation is the previous iteration's nextRelation, except on the first row.
			if(nextRelation == null)
				prevRelation = (HssMdHierarchyRelation)m_vectorAllHierarchyRelations.elementAt(i);
			else
				prevRelation = nextRelation;
			
			if(i< m_vectorAllHierarchyRelations.size()-1)
			{
				nextRelation = (HssMdHierarchyRelation)m_vectorAllHierarchyRelations.elementAt(i+1);
			}
			else  // it's the last one
			{
				// At the last row the remaining stack is unwound, adding each unparented ancestor
				// as a top-level child, then the last row itself if it has no parent; a single row
				// goes straight here.
				while(!stPos.empty())
				{
					parent = (HssMdHierarchyRelation)stPos.pop();
					if(parent.getParentHierarchyRelation() == null)
						addChild0(parent,false);
				}
			
				if(prevRelation.getParentHierarchyRelation() == null)
					addChild0(prevRelation,false);
				
				break;
			}
				

			// A deeper next row makes prevRelation its parent and pushes it as an ancestor.
			if(prevRelation.getGeneration() < nextRelation.getGeneration()) 
			{
				stPos.push(prevRelation);
				parent = prevRelation;

				parent.addChildRelation(nextRelation);
				nextRelation.setParentHierarchyRelation(parent);
				
			}
			else if(prevRelation.getGeneration() > nextRelation.getGeneration())
			{
				// A drop of gap generations pops gap ancestors, adding each unparented one as
				// top-level, then attaches the next row to the new stack top if there is one; the
				// stack has to hold at least gap entries or Stack.pop throws EmptyStackException.
				int gap = prevRelation.getGeneration() - nextRelation.getGeneration();
				
				for(int g=0;g<gap;g++)
				{
					parent = (HssMdHierarchyRelation)stPos.pop();
					
					if(parent.getParentHierarchyRelation() == null)
						addChild0(parent, false);
					
					if(stPos.empty())
						parent = null;
					else
						parent = (HssMdHierarchyRelation)stPos.peek();
				}
				if(parent != null)
				{				
					parent.addChildRelation(nextRelation);
					nextRelation.setParentHierarchyRelation(parent);
				}
			}
			else // prevRelation.getGeneration() = nextRelation.getGeneration()
			{
				// Equal generations are siblings under the stack top; with an empty stack
				// prevRelation is a root and is added now, because it was never pushed and no
				// later pop will add it.
				if(stPos.empty())
				{
					if(prevRelation.getParentHierarchyRelation() == null)
						addChild0(prevRelation, false);
				}
				else
				{
					parent = (HssMdHierarchyRelation)stPos.peek();
					parent.addChildRelation(nextRelation);
					nextRelation.setParentHierarchyRelation(parent);
				}
			}
		} // for
	}

	/**
	 * Method to generate the descriptive filter expression used in displaying
	 * the filter expression.
	 */
	private String generateDescriptive() throws APException
	{
		StringBuffer returnBuffer = new StringBuffer();

		// Produces SELECT <properties> WHERE <filter> with localized keywords, appending SORTBY
		// <sort> only when the sort part returns text.
		String tmpString = m_propertySelection.getExpressionString(4);

		returnBuffer.append(HssEnvironment.getLocalizedString("SELECT", getLocale()));
		returnBuffer.append(" " + tmpString + " ");

		tmpString = m_filter.getExpressionString(4);
		returnBuffer.append(HssEnvironment.getLocalizedString("WHERE", getLocale()));
		returnBuffer.append(" " + tmpString);

		tmpString = m_sort.getExpressionString(4);
		if (tmpString != null)
		{
			returnBuffer.append(" ");
			returnBuffer.append(HssEnvironment.getLocalizedString("SORTBY", getLocale()));
			returnBuffer.append(" " + tmpString);
		}
		
		
		// Only for the Ralnetia driver, and only when the text contains "$", the cube strips its
		// prefix from the result.
		if(!getSession().isRalnetiaDriver())
			return returnBuffer.toString();
		
		if(returnBuffer.toString().indexOf("$") == -1)
			return returnBuffer.toString();
		
		HssMdCube cube = (HssMdCube)((IAPLeafObject)getDimension()).getParent();
		return cube.stripSVPrefix(returnBuffer.toString());
	}

	/**
	 * Takes in XML to represent the query and parses it to set up various data
	 * structures for query processing. Does some verification of the query.
	 */
	private void generateMemberSelectionFromXML(IADMXMLNode rootNode, int grammarType) throws APException, Exception
	{
		// The first non-whitespace node that is not a document type or processing instruction is
		// taken as the MemberQuery operation whose children are the clauses.
		IADMXMLNode memberSelectionClause = HssXMLHelper
			.getFirstIgnorableWhitespaceChild(rootNode);

		int iType = memberSelectionClause.getNodeType();
		while (iType == 10
			|| iType == 7)
		{
			memberSelectionClause = HssXMLHelper
				.getNextIgnorableWhitespaceSibling(memberSelectionClause);
			iType = memberSelectionClause.getNodeType();
		}

		if (memberSelectionClause == null)
		{
			throw new Exception("memberSelectionClause == null");
		}

		String[] nodeType = new String[1];
		String[] type = new String[1];
		String[] name = new String[1];

		// Find the select clause
		boolean bFound = false;
		int i = 0;
		IADMXMLNodeList nodeList = memberSelectionClause.getChildNodes();

		// Inside these do-while loops, continue jumps to the loop condition, so skipping
		// whitespace still stops at the end of the child list.
		do
		{
			IADMXMLNode selectClause = nodeList.item(i);
			if (HssXMLHelper.isIgnorableWhiteSpace(selectClause))
			{
				i++;
				continue;
			}

			HssXMLHelper.getNodeInfo(selectClause, nodeType, type, name);

			// A select clause, or a select prompt, ends in a from element whose text names the
			// dimension; a case-insensitive mismatch raises error 2109 except for grammar 3.
			if ((type[0] != null && type[0].equalsIgnoreCase("Select")) ||
				(type[0] != null && type[0].equalsIgnoreCase("ADMMSSelectPrompt")))
			{
				bFound = true;

				// Save select clause
				IADMXMLNode fromNode = HssXMLHelper
					.getLastIgnorableWhitespaceChild(selectClause);

				// Throw an exception if the dimension in the from clause does
				// not match
				// that of the dimension object.
				IADMXMLNode stringNode = HssXMLHelper
					.getFirstIgnorableWhitespaceChild(fromNode);
				String dim = stringNode.getNodeValue();

				IAPNamedObject namedObj = (IAPNamedObject) getDimension();
				if (!dim.equalsIgnoreCase((namedObj.getName())))
				{
					if (grammarType != 3)
					throw HssEnvironment.createException(this, "2109", getLocale());
				}

				// The from element is removed before the select goes to the property selection;
				// generateXMLFromMemberSelection appends a fresh one from the dimension name.
				selectClause.removeChild(fromNode);

				m_propertySelection.setXML((IADMXMLElement) selectClause);
			}
			i++;
		} while (!bFound && (i < nodeList.getLength()));

		if (!bFound)
		{
			// A missing select clause is error 1044; a missing filter or sort clause raises
			// nothing.
			throw HssEnvironment.createException(this, "1044", getLocale());
		}

		// The filter and sort scans restart from the first child, so clause order in the XML does
		// not matter.
		bFound = false;
		i = 0;

		do
		{
			IADMXMLNode filterClause = nodeList.item(i);
			if (HssXMLHelper.isIgnorableWhiteSpace(filterClause))
			{
				i++;
				continue;
			}

			HssXMLHelper.getNodeInfo(filterClause, nodeType, type, name);

			if ((type[0] != null && type[0].equalsIgnoreCase("Filter")) ||
				(type[0] != null && type[0].equalsIgnoreCase("ADMMSFilterPrompt")))
			{
				bFound = true;

				m_filter.setXML(filterClause);
			}

			i++;
		}
		while (!bFound && (i < nodeList.getLength()));

		bFound = false;
		i = 0;

		do
		{
			IADMXMLNode orderByClause = nodeList.item(i);
			if (HssXMLHelper.isIgnorableWhiteSpace(orderByClause))
			{
				i++;
				continue;
			}

			HssXMLHelper.getNodeInfo(orderByClause, nodeType, type, name);

			if ((type[0] != null && type[0].equalsIgnoreCase("OrderBy")) ||
				(type[0] != null && type[0].equalsIgnoreCase("ADMMSSortPrompt")))
			{
				bFound = true;
				m_sort.setXML(orderByClause);
			}

			i++;
		}
		while (!bFound && (i < nodeList.getLength()));

		// Clears the strings and m_xmlTree but keeps the three parts just filled, so when a filter
		// was found every later normalize() rebuilds the query from them.
		resetQueryExpressionState(false, true);
	}

	/**
	 * Produces XML representation of the query for use in driver processing.
	 * Prompts are resolved when prompting is enabled.
	 */
	private String generateXMLFOROP() throws APException
	{
		String retStr = null;
		normalize();

		if (HssConnSessionWrapper.enablePrompting())
		{
			resolvePrompts();
		}

		// The serialized text carries resolved prompt values; m_xmlTree is dropped afterwards so
		// no later call reuses the tree with those values written in.
		retStr = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);

		// Cleanup
		m_xmlTree = null;

		return retStr;
	}

	/**
	 * Generates an IADMXMLNode tree to represent the properties, query
	 * filter and sort that make up a member selection query.
	 */
	private IADMXMLNode generateXMLFromMemberSelection() throws APException
	{		
		// Builds COMPOSITEOPERATION TYPE=MemberQuery with children in the fixed order select,
		// filter, optional sort, which is the positional layout resolvePrompts reads at indices 0,
		// 1 and 2.
		IADMXMLDocument xmlTree = getDocBuilder().newDocument();
		IADMXMLElement xmlRootElement = xmlTree
			.createElement("COMPOSITEOPERATION");
		xmlRootElement.setAttribute("TYPE", "MemberQuery");
		xmlTree.appendChild(xmlRootElement);

		IADMXMLElement xmlSelectElement = (IADMXMLElement) xmlTree.importNode(
			m_propertySelection.getXML(), true);

		xmlRootElement.appendChild(xmlSelectElement);

		// Add the From clause to the tree
		if (getDimension() == null)
		{
			// Error 1017 when there is no dimension to name in the from clause.
			throw HssEnvironment.createException(this, "1017", getLocale());
		}
		// Restores the from clause, a STRING with the dimension name, as the last child of the
		// select, where parsing looks for it.
		IADMXMLElement xmlFromElement = xmlTree.createElement("STRING");
		xmlSelectElement.appendChild(xmlFromElement);
		IADMXMLText xmlFromText = xmlTree
			.createTextNode(((IAPNamedObject) getDimension()).getName());
		xmlFromElement.appendChild(xmlFromText);

		IADMXMLElement xmlFilterElement = (IADMXMLElement) xmlTree.importNode(
			m_filter.getXML(), true);
		xmlRootElement.appendChild(xmlFilterElement);

		if (m_sort.getXML() != null)
		{
			IADMXMLElement xmlOrderByElement = (IADMXMLElement) xmlTree
				.importNode(m_sort.getXML(), true);
			xmlRootElement.appendChild(xmlOrderByElement);
		}

		return xmlTree;
	}

	/**
	 * Takes a leaf node in the filter tree and iterates through its parameters
	 * resolving any prompts.
	 */
	private void handleLeafNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
		throws APException
	{
		IADMXMLDocument xmlTree = (IADMXMLDocument) m_xmlTree;

		IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();
		IADMXMLNode xmlCurParam = null;
		int i = 0;

		int[] ordinal = new int[1];

		int numParams = xmlParams.getLength();
		for (i = 0; i < numParams; i++)
		{
			// Whitespace nodes are skipped by advancing the shared index; running past the end
			// yields null and ends the scan.
			xmlCurParam = xmlParams.item(i);
			while (HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam))
			{
				// It's just an XML whitespace
				xmlCurParam = xmlParams.item(++i);
			}

			if (xmlCurParam == null)
			{
				// Abort
				break;
			}

			if (xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
			{
				// Does this represent a prompted value?
				String opName = xmlCurParam.getAttributes()
					.getNamedItem("TYPE").getNodeValue();
				// An ADMPrompt parameter takes the next prompt from the shared enumeration, so
				// prompts are consumed in document order; the STRING with its resolved value takes
				// the same position, leaving the child count and the index valid.
				if (opName.equalsIgnoreCase("ADMPrompt"))
				{
					// Yes
					// Get value from Prompt
					IAPQryPrompt prompt = (IAPQryPrompt) promptEnum
						.nextElement();
					String str = HssQryPromptUtil.resolvePrompt(prompt);
	
					IADMXMLElement xmlParamValue = xmlTree
							.createElement("STRING");
					IADMXMLText xmlParamValueText = xmlTree.createTextNode(str);
					xmlParamValue.appendChild(xmlParamValueText);
					xmlCurNode.insertBefore(xmlParamValue, xmlCurParam);
					xmlCurNode.removeChild(xmlCurParam);
					
				}
				else
				{
					// Nested non-prompt operations are searched recursively with the same
					// enumeration.
					handleLeafNode(xmlCurParam, promptEnum);	
				}
			}
		}

	}

	/**
	 * Navigates through the document tree and handles any nodes present.
	 */
	private void handleNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
		throws APException
	{
		// Handle the nodes
		if (xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
		{
			// This represents a leaf node.
			handleLeafNode(xmlCurNode, promptEnum);
		}
		else if (xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
		{
			// Parent
			handleParentNode(xmlCurNode, promptEnum);
		}
	}

	/**
	 * Takes a parent node and iterates through its children handling them.
	 */
	private void handleParentNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
		throws APException
	{
		String opType = xmlCurNode.getAttributes().getNamedItem("TYPE")
			.getNodeValue();
		String opTypeConverted = "";
		if (opType.equalsIgnoreCase("AND")) opTypeConverted = "&";
		else if (opType.equalsIgnoreCase("OR")) opTypeConverted = "|";
		else if (opType.equalsIgnoreCase("LIST")) opTypeConverted = "||";
		else if (opType.equalsIgnoreCase("NOT")) opTypeConverted = "!";

		// AND and OR visit their first two non-whitespace children, LIST every child except one of
		// TYPE Orientation, and NOT its first child; other types resolve nothing.
		if (opType.equalsIgnoreCase("AND") || opType.equalsIgnoreCase("OR"))
		{
			// Get the first non-whitespace child of xmlCurNode
			IADMXMLNode xml1stChild, xml2ndChild;

			xml1stChild = HssXMLHelper
				.getFirstIgnorableWhitespaceChild(xmlCurNode);

			// Binary operators have 2 operands.
			xml2ndChild = null;
			if (xml1stChild != null)
			{
				xml2ndChild = HssXMLHelper
					.getNextIgnorableWhitespaceSibling(xml1stChild);
			}

			// Handle 1 & 2 operands
			handleNode(xml1stChild, promptEnum);
			handleNode(xml2ndChild, promptEnum);
		}
		else if (opType.equalsIgnoreCase("LIST"))
		{
			// Handle every list entry except the orientation
			IADMXMLNodeList xmlChildNodes = xmlCurNode.getChildNodes();

			for (int idx = 0; idx < xmlChildNodes.getLength(); idx++)
			{
				IADMXMLNode node = xmlChildNodes.item(idx);
				if (HssXMLHelper.isIgnorableWhiteSpace(node))
				{
					continue;
				}

				// getAttribute returns an empty string when TYPE is absent, so such a child is
				// still handled.
				String tmpString = ((IADMXMLElement) node).getAttribute("TYPE");

				// Skip orientation
				if (!tmpString.equalsIgnoreCase("Orientation"))
				{
					handleNode(node, promptEnum);
				}
			}
		}
		else if (opType.equalsIgnoreCase("NOT"))
		{
			// xmlCurNode has a 1st operand
			IADMXMLNode xmlChild = HssXMLHelper
				.getFirstIgnorableWhitespaceChild(xmlCurNode);
			handleNode(xmlChild, promptEnum);
		}

	}
	
	/**
	 * Assemble the XML to represent this member selection object.
	 * 
	 * @return XML representation of the query
	 */
	private IADMXMLNode internalGetXmlTree() throws APException
	{
		normalize();
		return m_xmlTree;
	}
	
	private void loadProperty(Object cursor, IAPMdMember mem, IAPMdHierarchyRelation hr) throws APException
	{
		int[] typeIndi = new int[1];
		String[] propertyName = new String[1];
		String[] value = new String[1];
			
		while(true)
		{
			// Reads property rows until the driver returns a nonzero code; a type indicator of 1
			// routes the value to the member and any other to the hierarchy relation, after
			// conversion by getPropertyExternalValue.
			int iRetVal = getSession().HssAdmGetMemberProperty(cursor, typeIndi, propertyName, value);
		
			if( iRetVal != 0)
				break;
		
			HssLeafObject target = 
				typeIndi[0] == 1? (HssLeafObject)mem:(HssLeafObject)hr;

			target.setPropertyValue0(propertyName[0], target.getPropertyExternalValue(propertyName[0], value[0])); 		
		}
		
		((HssMdMember)mem).m_propertyLoaded = true;
		((HssMdHierarchyRelation)hr).m_propertyLoaded = true;
	}
	
	private void normalize() throws APException
	{
		// Sources are tried in the order XML string, ALE string, MDX string, then the parts' XML;
		// each call builds a new tree, and when none applies m_xmlTree is left as it is.
		if (m_xmlString != null)
		{
			m_xmlTree = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
		}
		else if (m_aleString != null)
		{
			m_xmlTree = HssQryExprALEInterpreter.normalize("MemberQuery", m_aleString, getSession());
		}
		else if (m_mdxString != null)
		{
			HssCompositeObject dim = (HssCompositeObject)getDimension();
			m_xmlTree = HssQryExprMDXInterpreter.normalize("MemberQuery", dim, m_mdxString, getSession());
		}
		else if (m_filter.getXML() != null)
		{
			m_xmlTree = generateXMLFromMemberSelection();
		}
	}

	/**
	 * Notifies the cube views and re-applies Contents as the XML expression
	 * when it is set.
	 */
	private void resetExpression()
	{
		notifyCubeViews();
		if ((Contents != null) && (Contents.length() > 0))
		{
			try
			{
				// Errors are printed and not rethrown, so setState completes even when Contents
				// does not parse.
				setExpressionString(1, Contents);
			}
			catch (APException e)
			{
				e.printMessageStack();
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	 * Internal method to reset ALE as well as the parse tree. If this is not
	 * done then getXML() will return the original XML string instead of the
	 * updated parameters from the query.
	 */
	private void resetQueryExpressionState(boolean includeNative, boolean resetResults)
		throws APException 
	{
		notifyCubeViews();

		m_xmlString = null;
		m_aleString = null;
		m_mdxString = null;
		m_xmlTree = null;

		// Reinitialize properties/filter/sort
		if (includeNative)
		{
			// New part objects also drop every prompt list the old ones held, so getPrompts()
			// returns only prompts of parts set up afterwards.
			m_propertySelection = new HssQryMemberSelectionPropertySelection(getSession(), this);
			m_filter = new HssQryMemberSelectionFilter(getSession(), this);
			m_sort = new HssQryMemberSelectionSort(getSession(), this);
		}
		
		if (resetResults)
		{
			resetResults();
		}
	}

	private void resetResults()
	{
		// Both flags go false so the next getMembers() fetches again; the cursor is left open.
		m_bDriverPerformOpCalled = false;
		m_bMemberFetched = false;
		
		this.deleteAllChildren("Mem");
		this.deleteAllChildren("HR");
		
		m_resultMembers.removeAll();
		
		m_vectorSelectInfo.removeAllElements();
		m_vectorAllHierarchyRelations.removeAllElements();
		
		if(m_rMemberSelectionData != null)
			m_rMemberSelectionData.resetBuffer();
	}
	
	/**
	 * Iterates through the prompts and resolves them.
	 */
	private void resolvePrompts() throws APException
	{
		// Prompts come back in the order select, filter, sort, which is the order the code below
		// consumes them; with none, the tree is left untouched.
		IAPQryPrompt[] promptArray = this.getPrompts();

		if (promptArray.length == 0)
		{
			// No prompts, just return
			return;
		}
		
		Vector promptVector = new Vector();
		for (int i = 0; i < promptArray.length; i++)
		{
			promptVector.addElement(promptArray[i]);
		}

		Enumeration promptEnum = promptVector.elements();

		IADMXMLDocument xmlTree = (IADMXMLDocument) m_xmlTree;
		IADMXMLElement xmlElement = null;

		String str = null;

		IADMXMLNodeList childNodes = null;

		// Locate the root operation element
		IADMXMLNode xmlRootElement = (IADMXMLElement) HssXMLHelper
			.getFirstIgnorableWhitespaceChild(m_xmlTree);

		int iType = xmlRootElement.getNodeType();
		while (iType == 10
			|| iType == 7)
		{
			xmlRootElement = HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlRootElement);
			iType = xmlRootElement.getNodeType();
		}

		// Handle select clause
		IADMXMLNodeList rootChildNodes = xmlRootElement.getChildNodes();
		// Children of the root are read by position without skipping whitespace, so this relies on
		// the compact layout generateXMLFromMemberSelection produces: select at 0, filter at 1,
		// optional sort at 2.
		xmlElement = (IADMXMLElement) rootChildNodes.item(0);
		str = xmlElement.getAttribute("TYPE");
		// In a Select clause each ADMPrompt property is swapped for a STRING holding the resolved
		// value; insertBefore followed by removeChild keeps the child count, so the loop index
		// stays valid.
		if (str.equalsIgnoreCase("Select"))
		{
			IADMXMLElement xmlMVElement = (IADMXMLElement) HssXMLHelper
				.getFirstIgnorableWhitespaceChild(xmlElement);
			childNodes = xmlMVElement.getChildNodes();
			int numChildren = childNodes.getLength();
			for (int i = 0; i < numChildren; i++)
			{
				IADMXMLElement selPropEle = (IADMXMLElement) childNodes.item(i);
				str = selPropEle.getAttribute("TYPE");
				if (str.equalsIgnoreCase("ADMPrompt"))
				{
					// Resolve prompt and insert a STRING element
					IAPQryPrompt prompt = (IAPQryPrompt) promptEnum
						.nextElement();
					str = HssQryPromptUtil.resolvePrompt(prompt);

					IADMXMLElement xmlSelectParamValue = xmlTree
							.createElement("STRING");
					IADMXMLText xmlSelectParamValueText = xmlTree
							.createTextNode(str);
					xmlSelectParamValue.appendChild(xmlSelectParamValueText);
					xmlMVElement.insertBefore(xmlSelectParamValue, selPropEle);
					xmlMVElement.removeChild(selPropEle);
				}
			}
		}
		else
		{
			// A select prompt is replaced as a whole: its resolved text is parsed as an ALE select
			// clause, imported, given the old from element, and put in the prompt's place.
			IADMXMLElement fromElement = (IADMXMLElement) HssXMLHelper
				.getLastIgnorableWhitespaceChild(xmlElement);
			IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
			str = HssQryPromptUtil.resolvePrompt(prompt);
			// Turn the resolved prompt value into a select clause
			IADMXMLElement selectElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize(
				"MemberQuerySelectClause", str, getSession());
			selectElement = (IADMXMLElement) xmlTree.importNode(selectElement,
					true);
			selectElement.appendChild(fromElement);

			xmlRootElement.insertBefore(selectElement, xmlElement);
			xmlRootElement.removeChild(xmlElement);
		}

		// Handle filter clause
		xmlElement = (IADMXMLElement) rootChildNodes.item(1);
		str = xmlElement.getAttribute("TYPE");
		// A Filter clause has prompts resolved inside its operation tree; a filter prompt is
		// replaced by a filter clause parsed from its resolved ALE text.
		if (str.equalsIgnoreCase("Filter"))
		{
			resolvePromptsInFilter(xmlElement, promptEnum);
		}
		else
		{
			// Turn directly into filter xml element
			IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
			str = HssQryPromptUtil.resolvePrompt(prompt);
			IADMXMLElement filterElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize(
				"MemberQueryFilterClause", str, getSession());
			filterElement = (IADMXMLElement) xmlTree.importNode(filterElement,
					true);
			xmlRootElement.insertBefore(filterElement, xmlElement);
			xmlRootElement.removeChild(xmlElement);
		}

		// Handle sort clause
		xmlElement = (IADMXMLElement) rootChildNodes.item(2);
		// The sort clause is optional; in an OrderBy each criterion's first child (property) and
		// second child (direction) may each be a prompt, taken in that order.
		if (xmlElement != null)
		{
			str = xmlElement.getAttribute("TYPE");
			if (str.equalsIgnoreCase("OrderBy"))
			{
				IADMXMLNodeList xmlSortList = xmlElement.getChildNodes();
				for (int i = 0; i < xmlSortList.getLength(); i++)
				{
					IADMXMLElement sortCriteriaElement = (IADMXMLElement) xmlSortList
						.item(i);

					IADMXMLNodeList xmlSortCriteriaList = sortCriteriaElement
						.getChildNodes();

					IADMXMLElement propertyElement = (IADMXMLElement) xmlSortCriteriaList
						.item(0);

					if (propertyElement.getAttribute("TYPE")
						.equalsIgnoreCase("ADMPrompt"))
					{
						IAPQryPrompt prompt = (IAPQryPrompt) promptEnum
							.nextElement();
						str = HssQryPromptUtil.resolvePrompt(prompt);

						IADMXMLElement xmlSortParamValue = xmlTree
							.createElement("STRING");
						IADMXMLText xmlSortParamValueText = xmlTree
							.createTextNode(str);
						xmlSortParamValue.appendChild(xmlSortParamValueText);
						sortCriteriaElement.insertBefore(xmlSortParamValue,
							propertyElement);
						sortCriteriaElement.removeChild(propertyElement);
					}

					IADMXMLElement directionElement = (IADMXMLElement) xmlSortCriteriaList
						.item(1);

					if (directionElement.getAttribute("TYPE")
						.equalsIgnoreCase("ADMPrompt"))
					{
						IAPQryPrompt prompt = (IAPQryPrompt) promptEnum
							.nextElement();
						str = HssQryPromptUtil.resolvePrompt(prompt);

						IADMXMLElement xmlSortParamValue = xmlTree
							.createElement("STRING");
						IADMXMLText xmlSortParamValueText = xmlTree
							.createTextNode(str);
						xmlSortParamValue.appendChild(xmlSortParamValueText);
						sortCriteriaElement.insertBefore(xmlSortParamValue,
							directionElement);
						sortCriteriaElement.removeChild(directionElement);
					}
				}
			}
			else
			{
				// A sort prompt becomes a whole sort clause parsed from its resolved ALE text.
				IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
				str = HssQryPromptUtil.resolvePrompt(prompt);
				// Turn the resolved prompt value into a sort clause
				IADMXMLElement sortElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize(
						"MemberQuerySortClause", str, getSession());
				sortElement = (IADMXMLElement) xmlTree.importNode(sortElement,
					true);
				xmlRootElement.insertBefore(sortElement, xmlElement);
				xmlRootElement.removeChild(xmlElement);
			}
		}

	}

	/**
	 * Processes the filter clause and resolves any prompts.
	 * 
	 * @param promptEnum
	 */
	private void resolvePromptsInFilter(IADMXMLNode xmlFilterElement,
		Enumeration promptEnum) throws APException
	{

		// The filter's first non-whitespace child is the root of its operation tree.
		IADMXMLNode xmlCurNode = HssXMLHelper
			.getFirstIgnorableWhitespaceChild(xmlFilterElement);

		handleNode(xmlCurNode, promptEnum);
	}


	/**
	 * XML expression re-applied when the state is reset.
	 */
	public String Contents = "";
	/** Internal reference to filter object */
	protected HssQryMemberSelectionFilter m_filter;
	/**
	 * Null until first asked; the cached answer lasts for the object's lifetime, as does
	 * m_supportsALE.
	 */
	private Boolean m_supportsMDX = null;
	private Boolean m_supportsALE = null;
	/** Result of the query execution */
	private HssMdMemberCollection m_resultMembers;
	/** Internal reference to the base object */
	private HssQryBase m_queryBase;
	/** Internal reference to the property selection object */
	private HssQryMemberSelectionPropertySelection m_propertySelection;
	/** Internal reference to the sort object */
	private HssQryMemberSelectionSort m_sort;
	/** Document builder used for construction */
	private IADMXMLDocumentBuilder m_docBuilder = null;
	/** The root of the parse tree */
	private IADMXMLNode m_xmlTree;
	/** The dimension being queried */
	private IAPMdDimension m_dimension;
	/** String representing the ALE query */
	private String m_aleString;
	/** String representing the MDX query */
	private String m_mdxString;
	/** String representing the XML query */
	private String m_xmlString;
	/** A vector containing all of the cube views for which we need to be notified */
	private Vector m_cubeViews = new Vector();

	/**
	 * Relations in driver row order; emptied by resetResults and turned into HR children after
	 * reading.
	 */
	private Vector m_vectorAllHierarchyRelations;
	
	private Vector m_vectorSelectInfo;
	
	private boolean m_allowPersistentMember;
	private boolean m_convertLegacyMQToMDX = false;

	private boolean m_isHierarchical;
	private int m_hierarchyDirection;

	/**
	 * True means members are fetched without properties and stamped with the class type names
	 * below.
	 */
	private boolean m_bIsBasic = true;
	/**
	 * Filled by retrieveHR_MemberClassType, falling back to Mem and HR.
	 */
	private String m_rstMemberClassType = null;
	private String m_rstHRClassType = null;
	private int m_iEstimatedResultSize = -1;
	/**
	 * Driver cursor opened by execute or execMemberExpression; closeQuery or a failed fetch closes
	 * it and sets it back to null.
	 */
	private Object m_rCursor = null;
	 
	/**
	 * Set by fetchMember; while true the lazy accessors do not fetch again until resetResults.
	 */
	private boolean m_bMemberFetched = false;
	/**
	 * Set by fetchMembers after the driver accepts a window; the lazy accessors then read that
	 * window instead of requesting the full range.
	 */
	private boolean m_bDriverPerformOpCalled = false;
	/**
	 * Properties reader built by getMembersProperties and dropped by closeQuery.
	 */
	private MembersPropertiesImpl m_rMemberSelectionData = null;
	
    /**
     * Last requested window; start 0 with max -1 means the full result and enables hierarchy
     * building.
     */
    private int  m_iFetchStart =0;
    private int m_iFetchMax=-1;
    
	/**
	 * hierarchy relation retrieval directions.
	 */
	private static abstract class HierarchyDirection
	{
		private static final int FLAT = 0;
		private static final int UP = 1;
		private static final int DOWN = 2;
	}

	/**
	 * Return code of HssQryGetMember marking a shared member.
	 */
	final static int SHAREDMEBER_INDICATOR = 34554002;
}
