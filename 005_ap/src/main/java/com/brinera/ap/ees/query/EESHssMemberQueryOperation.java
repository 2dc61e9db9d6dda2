package com.brinera.ap.ees.query;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.metadata.IEssMember;
import com.brinera.ap.APException;
import com.brinera.ap.ees.EESHssCube;
import com.brinera.ap.ees.EESHssDimension;
import com.brinera.ap.ees.EESHssHierarchy;
import com.brinera.ap.ees.EESHssNamedGroup;
import com.brinera.ap.ees.EESHssSession;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * Provides the runtime support of member query. The member query should includes following information: 
 * a) Cube name, this is an optional field.
 * b) A member selection command, indicates the hierarchy to be queried
 * c) Selection fields, that are the fields that need to be selected
 * d) An alternate table from which any alias values are to be returned
 * e) Sort field, that indicates what fields to sort and how to sort them 
 */ 
public final class EESHssMemberQueryOperation extends EESHssRootOperation
{
	/**
	 * Match mode is appended at the end of generateSelectReportScript: MATCH_ALIAS adds <OUTALT,
	 * MATCH_NAME adds <OUTMBRNAME, and MATCH_UNKNOWN, the default, adds nothing.
	 */
	static int MATCH_UNKNOWN = -1;
	static int MATCH_NAME = 0;
	static int MATCH_ALIAS = 1;
	
	private EESHssSession m_rSession;
	private boolean m_bSuppressSharedMembers = false;	
	
	private String m_rstCubeName;
	private boolean m_bNeedCalcScript;
    
    private boolean m_bDuplicate;
    private boolean m_bSortHierarchy;  // define sort order of member list
    
	private String m_rstAliasTableName;
	private boolean m_bSelectName;
	private int m_iUseMatch;
	
	/**
	 * Constructs a new member query operation. A session must be provided for communications
	 * with the server.
	 *
	 * @param rSession - owning session
	 */
	protected EESHssMemberQueryOperation(EESHssSession rSession)
	{
		m_rSession = rSession;
		m_rstCubeName = null;
		m_bNeedCalcScript = false;
		// Defaults to true, but preprocessReportScript overwrites it with the enclosing data
		// query's setting.
		m_bDuplicate = true;
		
		m_rstAliasTableName = null;
		m_bSelectName = false;
		m_iUseMatch = MATCH_UNKNOWN;
		m_bSortHierarchy = false;
  }
  
    public String getAliasTableName(){
        return m_rstAliasTableName;
    }
    
    public boolean isSelectName(){
        return m_bSelectName;
    }
    
	public void setDuplicate(boolean b)
	{
    	m_bDuplicate = b;
	}
	
	public boolean isDuplicate()
	{
		return m_bDuplicate;
	}
	
	void setUseMatch(int iUseMatch){
		m_iUseMatch = iUseMatch;
	}
	int getUseMatch(){
		return m_iUseMatch;
	}
    /**
	 * Sets the cube name to be queried.
	 *
	 * @param rstCubeName- cube name
	 */
	public void setCubeName(String rstCubeName)
	{
		m_rstCubeName = rstCubeName;
	}

	/**
	 * Returns the operation type of this operation.
	 *
	 * @return operation type
	 */
	@Override
	protected int getOperationType()
	{
		// Type 4 marks a member query; getDataQueryOperation looks for the ancestor of type 1.
		return 4;
	}

	EESHssSession getSession()
	{
		return m_rSession;
	}
	
	/**
	 * Returns the name of dimension in the member query 
	 *
	 * @return name of dimension
	 */
	public String getDimensionName()
	{
		return getSelectInfo().getObjectName();
	}
	
	/**
	 * Internal method called to determine whether the name is selected and which
	 * alias table, if any, the selected fields refer to.
	 *
	 * @throws		APException
	 * 
	 */
	protected void checkSelection() throws APException
	{
		// No select info at all counts as selecting the name only, with no alias table.
		if(m_rSelectInfo == null)
		{
			m_bSelectName = true;
			return;
		}
		for(int i = 0; i < m_rSelectInfo.getPropertyNameCount(); ++i)
		{
			String rstPropertyName = m_rSelectInfo.getPropertyName(i);
			// Flags are only ever set here, never cleared, so a second call keeps what an earlier
			// call found.
			if((rstPropertyName.equalsIgnoreCase("Name")) || (rstPropertyName.equalsIgnoreCase("*")))
			{
				m_bSelectName = true;
			}
			else if((!rstPropertyName.equalsIgnoreCase("Description")) && (!rstPropertyName.equalsIgnoreCase("Level"))
				&& (!rstPropertyName.equalsIgnoreCase("Generation")) && (m_rstAliasTableName == null))
			{
				// Only the first property naming an existing alias table is kept; later matches
				// are skipped by the null check above.
				if (isAliasExist(rstPropertyName))
					m_rstAliasTableName = rstPropertyName;
			}			
		}
	}
	
	
	protected void setSuppressSharedMembers(boolean b)
	{
    	m_bSuppressSharedMembers = b;
	}
	
	protected boolean isSuppressSharedMembers()
	{
		return m_bSuppressSharedMembers;
	}
    
    protected boolean isSortHierarchy()
    {
        return m_bSortHierarchy;
    }
    
    protected void setSortHierarchy(boolean bSortHierarchy){
        m_bSortHierarchy = bSortHierarchy;
    }
    
	/**
	 * Internal method called to generate the report script for member query. The logic
	 * needs to handle member alias and name in the same time.
	 *
	 * @param rBuffer - a buffer that contains the generated report script.
	 * @throws			APException
	 */
	@Override
	public void generateReportScript(StringBuffer rBuffer) throws APException
	{
		// Order of the emitted commands is select, sort, shared-member suppression, hierarchy
		// sort, then the parent's script.
		generateSelectReportScript(rBuffer);
		generateSortReportScript(rBuffer);
        
		if(m_bSuppressSharedMembers)
			rBuffer.append("<SUPSHARE\n");
            
        if(m_bSortHierarchy)
            rBuffer.append("<SortHierarchy\n");
            
		super.generateReportScript(rBuffer);
	}
	
	/**
	 * Indicates if this member query operation is doing a select on basic values, like name, level,
	 * description or not.
	 *
	 * @return			<code>true</code> if only basic fields are selected; <code>false</code> otherwise.
	 */
	public boolean isSelectBasic()
	{
		// Null select info counts as basic, and any property other than these four makes the query
		// non-basic. getCalcScriptFields uses this to pick the short field list.
		if(m_rSelectInfo == null)
			return true;
		for(int i = 0; i < m_rSelectInfo.getPropertyNameCount(); ++i)
		{
			String rstPropertyName = m_rSelectInfo.getPropertyName(i);
			if((!rstPropertyName.equalsIgnoreCase("Name")) && (!rstPropertyName.equalsIgnoreCase("Description"))
				&& (!rstPropertyName.equalsIgnoreCase("Gen")) && (!rstPropertyName.equalsIgnoreCase("Generation"))
				&& (!rstPropertyName.equalsIgnoreCase("Level")))
				return false;
		}
		return true;
	}

	/**
	 * Returns the selection information for this member query.
	 *
	 * @return selection information
	 */
	@Override
	public EESHssSelectInfo getSelectInfo()
	{
		return m_rSelectInfo;
	}
	
	/**
	 * Determine if current cube suppport non-unique member name.
	 */
    boolean isNonUniqueNameSupported() throws APException
    {
		// Any exception from the cube check is swallowed and reported as false, but getCube itself
		// can still throw.
		EESHssCube rCube = getCube();
		boolean bIsNonUniqueNamesSupported=false;
        if (m_rSession.isNonUniqueMemberNamesSupported())
        {
			try
            {
    			bIsNonUniqueNamesSupported = rCube.isNonUniqueMemberNameEnabled();
    		}
    		catch(Exception ex) { /* ignore */ }
    	}
		return bIsNonUniqueNamesSupported;
    }
    
	/**
	 * Internal method called to generate the selection portion of the report script generated
	 * from a member query operation.
	 *
	 * @param rBuffer - the buffer in which to generate the script
	 * @throws 		APException
	 */
	void generateSelectReportScript(StringBuffer rBuffer) throws APException 
	{
		EESHssDataQueryOperation rRootOP = getDataQueryOperation();
		
		// When the data query does not generate the select, or selects names only, the only output
		// is NewMbrId for outlines with non-unique names.
		if(!rRootOP.isGenerateSelect())
        {
            boolean bIsNonUniqueNamesSupported=isNonUniqueNameSupported();
			if(bIsNonUniqueNamesSupported)
				rBuffer.append(" <NewMbrId \"" + getDimensionName() + "\"\n");
			return;
        			
		}
	
		if(rRootOP.isSelectNameOnlyInMemberQuery())
        {
            boolean bIsNonUniqueNamesSupported=isNonUniqueNameSupported();
			if(bIsNonUniqueNamesSupported)
				rBuffer.append(" <NewMbrId \"" + getDimensionName() + "\"\n");
			return;
        			
		}  
		
		rRootOP.getCurrentMemberQueryOperation();    	        		

    	
		// Three command families: NewMbrId/NewAlt for non-unique outlines, NEWMBR/NEWALT/NEWMBRALT
		// when the session supports them, otherwise the brace-style commands. In each family, no
		// alias table means names only, alias without name means aliases only, and alias with name
		// means both.
		if(isNonUniqueNameSupported()){
			if(m_rstAliasTableName == null){
				rBuffer.append(" <NewMbrId \"" + getDimensionName() + "\"\n");
			}else if((!m_bSelectName) && (m_rstAliasTableName != null)){
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				rBuffer.append(" <NewAlt \"" + getDimensionName() + "\"\n");			
			}else if((m_bSelectName) && (m_rstAliasTableName != null)){
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				// Only the non-unique family adds member ids when both alias and name are output.
				rBuffer.append("<OutputMemberId\n");
				rBuffer.append(" <NewAlt \"" + getDimensionName() + "\"\n");			
			}
		}else if(m_rSession.isNewCmdSupported())
        {
			if(m_rstAliasTableName == null)
				rBuffer.append(" <NEWMBR \"" + getDimensionName() + "\"\n");
			else if((!m_bSelectName) && (m_rstAliasTableName != null))
			{
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				rBuffer.append("<NEWALT \"" + getDimensionName() + "\"\n");			
			}
			else if((m_bSelectName) && (m_rstAliasTableName != null))
			{
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				rBuffer.append("<NEWMBRALT \"" + getDimensionName() + "\"\n");			
			}        			
		}
        else{	
			if(m_rstAliasTableName == null)
				rBuffer.append("{OUTMBRNAMES}\n");
			else if((!m_bSelectName) && (m_rstAliasTableName != null))
			{
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				rBuffer.append("{OUTALTNAMES}<OUTALT\n");
			}
			else if((m_bSelectName) && (m_rstAliasTableName != null))
			{
				rBuffer.append("<OUTALTSELECT \"");
				rBuffer.append(m_rstAliasTableName);
				rBuffer.append("\"\n");
				rBuffer.append("{OUTALTNAMES}<OUTMBRALT\n");
				rBuffer.append("<OUTMBRNAME\n");
			}			
		}	
		// Appended after the select commands in every branch that reaches here.
		if(m_iUseMatch == MATCH_ALIAS)
			rBuffer.append("<OUTALT\n");
		if(m_iUseMatch == MATCH_NAME)
			rBuffer.append("<OUTMBRNAME\n");
	}
	
	private boolean isAliasExist(String rstPropertyName) throws APException
	{
		String[] arstNames = null;
		try
		{
			// A server error becomes APException 4006. A null list means no alias table matches,
			// and names are compared ignoring case.
			arstNames = getCube().getEssAliasTableNames();
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("4006", null, x.getMessage());
		}
		if(arstNames == null)
			return false;
		for(int i = 0; i < arstNames.length; ++i)
			if(rstPropertyName.equalsIgnoreCase(arstNames[i]))
				return true;
		return false;
	}
	
   /**
	* Internal method called to generate the sort portion of the report script generated
	* from a member query operation.
	*
	* @param rBuffer - the buffer in which to generate the script
	*/
	private void generateSortReportScript(StringBuffer rBuffer) 
	{
		EESHssDataQueryOperation rRootOP = getDataQueryOperation();
		// The sorted flag lives on the shared data query. A member query without sort info resets
		// sorting that an earlier member query turned on, then clears the flag.
		if(m_rvSortInfo == null)
		{
			if(rRootOP.isMemberSorted())
			{
				rBuffer.append("<SORTNONE\n");
				rRootOP.setMemberSorted(false);
			}
			return;
		}
		int iSortSize = m_rvSortInfo.size();
		for(int i = 0; i < iSortSize; ++i)
		{
			EESHssSortInfo rInfo = (EESHssSortInfo) m_rvSortInfo.elementAt(i);
			// Each entry emits its direction before its key. Any property other than Level,
			// Generation or Name is sorted as alias names.
			if(rInfo.isAscending())
        		rBuffer.append("<SORTASC\n");
    		else
    			rBuffer.append("<SORTDESC\n");

			if(rInfo.getPropertyName().equalsIgnoreCase("Level"))
    			rBuffer.append("<SORTLEVEL\n");
    		else if(rInfo.getPropertyName().equalsIgnoreCase("Generation"))
    			rBuffer.append("<SORTGEN\n");
    		else if(rInfo.getPropertyName().equalsIgnoreCase("Name"))
        		rBuffer.append("<SORTMBRNAMES\n");
    		else
    			rBuffer.append("<SORTALTNAMES\n");
    		rRootOP.setMemberSorted(true);
		}
	}
	
	public void setNeedCalcScript(boolean bNeedCalcScript)
	{
		m_bNeedCalcScript = bNeedCalcScript;
	}
	public boolean getNeedCalcScript() throws APException
	{
		// Preprocessing runs again on every call, and the flag is read only after it.
		preprocessMemberQuery();
		return m_bNeedCalcScript;
	}
	/**
	 * Returns all sub-member selection parameters in this member query.
	 *
	 * @return a container that contains all member selection parameters.
	 * @throws 		APException
	 */
	public EESHssCollection getMemberSelectionParameters() throws APException
	{
		EESHssCollection rv = new EESHssCollection();
		int iSubOperationsSize = m_rvSubOperations.size();
		for(int i = 0; i < iSubOperationsSize; ++i)
		{
			EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations.elementAt(i);
			// Type 5 is treated as a member function; every other sub-operation is cast to a
			// member operator, which is told whether the outline has non-unique names before it
			// adds its parameters.
			if(rOperation.getOperationType() == 5)
				((EESHssMemberFunctionOperation) rOperation).getMemberSelectionParameters(rv);
			else
            {
				((EESHssMemberOperatorOperation) rOperation).setIsNonUniqueNameOutline(isNonUniqueNameSupported());
				((EESHssMemberOperatorOperation) rOperation).getMemberSelectionParameters(rv);
			}
		}
		return rv;
	}
	
	/**
	 * Return calc script report fields for member query.
	 *
	 * @return calc script report fields
	 * @throws 		APException
	 * @throws 		EssException
	 */
	public String getCalcScriptFields() throws APException, EssException
	{
		EESHssCube rCube = getCube();
		// Both the session and the cube must support non-unique names before the UniqueName column
		// is requested. Unlike isNonUniqueNameSupported, an EssException here propagates to the
		// caller.
		if(m_rSession.isNonUniqueMemberNamesSupported() && rCube.isNonUniqueMemberNameEnabled())
        {
			if(isSelectBasic())
				return "<OutputType Binary  <SelectMbrInfo (UniqueName, MemberName, MemberLevel, MemberGeneration, Comment, Share)";
      		return "<OutputType Binary  <SelectMbrInfo (UniqueName, MemberName,MemberLevel,MemberGeneration,Consolidation,TwoPass,Expense,CurrencyConvType,CurrencyMember,TimeBalance,SkipOption,ShareOption,StorageType,DimensionCategory,Comment,MemberAliasName,CurrencyConversionDatabase, UDAList,MemberFormula,IsAttributed,Share)";
		}

		if(isSelectBasic())
			return "<OutputType Binary  <SelectMbrInfo (MemberName, MemberLevel, MemberGeneration, Comment, Share)";
     	return "<OutputType Binary  <SelectMbrInfo (MemberName,MemberLevel,MemberGeneration,Consolidation,TwoPass,Expense,CurrencyConvType,CurrencyMember,TimeBalance,SkipOption,ShareOption,StorageType,DimensionCategory,Comment,MemberAliasName,CurrencyConversionDatabase, UDAList,MemberFormula,IsAttributed, Share)";
	}

	/**
	 * Internal method called to convert the internal operation stream to a calculation script
	 * by appending the calc script of each sub-operation.
	 *
	 * @param rBuffer - the buffer in which to generate the script
	 * 
	 */
	@Override
	public void getCalcScript(StringBuffer rBuffer) throws APException
	{
		int iSubOperationsSize= m_rvSubOperations.size();
		for(int i = 0; i < iSubOperationsSize; ++i)
		{
			EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations.elementAt(i);
			rOperation.getCalcScript(rBuffer);
		}
	}
	
	/**
	 * Internal method for optimizing the sort information contained in the query.
	 * Nothing is being optimized at this time.
	 *
	 */
	private void preprocessSortInfo()
	{
	}  
	
	/**
	 * Returns the cube object associated with this member query operation.
	 * The cube name comes from setCubeName(); if none is set, the cube of
	 * the containing data query is used.
	 *
	 * @see			#setCubeName(String)
	 * @return		cube
	 */
	protected EESHssCube getCube() throws APException
	{
		// An explicit cube name wins. Without one, the data query's cube is used, and only when
		// there is no parent is the lookup done with a null name.
		if((m_rstCubeName == null) && (getParent() != null))
			return (getDataQueryOperation()).getCube();
			
		return ((EESHssCube) (m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeName)));
	}

	/**
	 * Returns the dimension object associated with this member query operation.
	 * The dimension name comes from getDimensionName()
	 *
	 * @return		dimension
	 */
	protected EESHssDimension getDimension() throws APException
	{
		EESHssDimension rDim = ((EESHssDimension) (getCube().getAssociatedObject("Dim", getDimensionName())));
		return rDim;
	}

	/**
	 * Returns true if the specified named group is generation-based, false
	 * if its level-based.
	 *
	 * @param rstName -  name
	 * @return		true/false
	 */
	protected boolean isGen(String rstName) throws APException
	{
            EESHssCube rCube = getCube();
            EESHssDimension rDim = ((EESHssDimension) (rCube.getAssociatedObject("Dim", getDimensionName())));
            // The hierarchy is looked up under the dimension's own name.
            EESHssHierarchy rHI = ((EESHssHierarchy) (rDim.getAssociatedObject("Hi", getDimensionName())));
            EESHssNamedGroup rNG = ((EESHssNamedGroup) (rHI.getAssociatedObject("NG", rstName)));
            // An unknown named group raises APException 5011 with the group name.
            if(rNG == null)
            {
		throw m_rSession.createEESHssException("5011", null, rstName);
            } else
            {
		return rNG.isGenerationType();
            }
	}

	/**
	 * Returns the property type reported by the dimension associated with this
	 * member query operation for the given property name.
	 *
	 * @param rstPropName -  property name
	 * @return		property type
	 */
	protected int getPropertyType(String rstPropName) throws APException
	{
		EESHssCube rCube = getCube();
		EESHssDimension rDim = ((EESHssDimension) (rCube.getAssociatedObject("Dim", getDimensionName())));
		return rDim.getPropertyType(rstPropName);
	}

	/**
	 * Returns the true if the member in question is in the outline.
	 *
	 * @param rstMemberName -  member name
	 * @return		whether the member is in the outline or not
	 */
	protected boolean isMemberExist(String rstMemberName) throws APException
	{
		try {
			EESHssCube rCube = getCube();
			// Any EssException during the lookup is reported as "not in the outline" rather than
			// thrown.
			IEssMember rMember = rCube.findTmpEssMember(rstMemberName);
			if(rMember != null)
				return true;
			else
				return false;
				}
		catch(EssException x) {
			return false;
			}
	}

	/**
	 * Returns the level of the specified member contained in the current dimension.
	 *
	 * @param rstMemberName -  member name
	 * @return		level of the member
	 */
	protected int getLevelOfMember(String rstMemberName) throws APException
	{
		try
		{
			EESHssCube rCube = getCube();
			IEssMember rMember = rCube.findTmpEssMember(rstMemberName);
			// A missing member raises 5005 with the member name; a server error raises 5005
			// wrapping the original exception.
			if(rMember == null)
				throw m_rSession.createEESHssException("5005", null, rstMemberName);
			else
				return rMember.getLevelNumber();
		}
		catch (EssException x) 
		{
			throw m_rSession.createEESHssException("5005", x, x.getMessage());
		}
	}
	/**
	 * Returns the Gen of the specified member contained in the current dimension.
	 *
	 * @param rstMemberName -  member name
	 * @return		generation of the member
	 */
	protected int getGenOfMember(String rstMemberName) throws APException
	{
		try
		{
			EESHssCube rCube = getCube();
			IEssMember rMember = rCube.findTmpEssMember(rstMemberName);
			// Same error handling as getLevelOfMember.
			if(rMember == null)
				throw m_rSession.createEESHssException("5005", null, rstMemberName);
			else
				return rMember.getGenerationNumber();
		}
		catch (EssException x) 
		{
			throw m_rSession.createEESHssException("5005", x, x.getMessage());
		}
	}

	/**
	 * Returns the data query operation that contains this member query
	 * operation.
	 *
	 * @return		root op
	 */
	protected EESHssDataQueryOperation getDataQueryOperation()
	{
		EESHssQueryOperation rOperation = getParent();
		
		// walk up to the enclosing data query (operation type 1)
		while((rOperation != null) && (rOperation.getOperationType() != 1))
			rOperation = rOperation.getParent();

		// Null when no ancestor has type 1; most callers here dereference the result directly.
		return ((EESHssDataQueryOperation) rOperation);
	}
	
	/**
	 * Internal method called to prepare the operation tree before the report
	 * script is generated.
	 *
	 * @return			always <code>false</code>
	 */
	@Override
	public boolean preprocessReportScript() throws APException
	{
		// Order matters: the duplicate flag is copied first, then member lists, the parent's
		// preprocessing and ranges run, and only then is the selection checked.
		setDuplicate(getDataQueryOperation().isDuplicate());
    	preprocessUserMemberList();
    	
  		super.preprocessReportScript();
		preprocessRange();
	    
		checkSelection();
		if(m_rstAliasTableName != null)
		{        
			// The alias table is pushed to the data query. For non-unique outlines, unless the
			// data query selects values only, the name is forced into the output as well.
			getDataQueryOperation().setAliasTable(m_rstAliasTableName);
			if(!getDataQueryOperation().isSelectValueOnly())
			{
				if(isNonUniqueNameSupported())
					m_bSelectName = true;
			}
			if(m_bSelectName)
				getDataQueryOperation().setAliasAndName();
		}
		// Registered as the current member query last, after its selection state is final.
		getDataQueryOperation().setCurrentMemberQueryOperation(this);
		
		// Always false, whatever the sub-operations returned.
		return false;
	}
	
	/**  Returns true only if every sub-operation allows using <Mbang>. */
	@Override
	protected boolean preprocessUseMBang()
	{
		// A null or empty sub-operation list allows <Mbang>.
		if(m_rvSubOperations != null)
		{
		int iSubOperationsSize = m_rvSubOperations.size();
		for(int i = 0; i < iSubOperationsSize; ++i)
		{
			EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations.elementAt(i);
			if(rOperation.preprocessUseMBang() == false)
				return false;
		}
		}
		return true;
	}
	
	@Override
	public boolean preprocessMemberQuery() throws APException
	{
	    preprocessUserMemberList();
	    preprocessRange();    

		return super.preprocessMemberQuery();
    }
	
	/**
	 * Children of member query operation can be select, sort or member operation.
	 *
	 * @param rObject - select, sort or member operation
	 *
	 */
	@Override
	public void addXMLChild(IEESHssXMLObject rObject)
	{  
		// Type 1 is sort info and type 2 is select info. Anything else is cast to a query
		// operation and throws ClassCastException if it is not one.
		if(rObject.getXMLType() == 1)
    		addSortInfo((EESHssSortInfo) rObject);
    	else if(rObject.getXMLType() == 2)
        	setSelectInfo((EESHssSelectInfo) rObject);
		else
			addSubOperation((EESHssQueryOperation) rObject);
	}  
	
	/**
	 * Returns the tag type of the member query xml tag.
	 *
	 * @return member query tag type
	 */
	@Override
	public int getXMLType()
	{
		return 6;
	}

}
