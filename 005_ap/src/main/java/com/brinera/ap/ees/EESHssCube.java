/*
 * Wraps one cube of the multidimensional server in the EESHss object model. It answers lookups for
 * the cube's dimensions, substitution variables and calc scripts, records property edits and new
 * children against a transaction, and applies them later in the commit methods. It also runs named
 * actions such as data loads, exports, reports and alias-table work. Property reads go either
 * through a shared member selection or through a read-only outline, depending on the session's
 * isOutlineReplaced flag; outline edits go through a separate writable outline that must be opened
 * with openEssWriteOutline before commitNewPropertyValues or commitCreateObject touch it. Lookup
 * results are cached lazily and dropped by close and closeEssWriteOutline, and report text sent in
 * pieces between BeginReport and EndReport is buffered in memory, then spilled to a local
 * temporary file once it reaches SENDSTRINGMAX.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IEssSequentialIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapFileObject;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.utility.Level;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one IEssCube handle plus the outlines and member selections opened from it on demand.
 * commitDeleteObject nulls the handle, so methods that dereference m_rEssCube cannot be used on
 * this object afterwards.
 */
public class EESHssCube extends EESHssObject implements IEESHssObject,IEESHssPersistObject
{
	//Static Variables 
	static final int 		SENDSTRINGMAX         = 31999;	
	/**
	 * Suffixes appended to the cube name by getEssMemberSelection; for a cube named Sample the
	 * shared selection is opened as Sample_Shared and the query cursor as Sample_MbrQueryCursor.
	 */
	static final String 	SHARED 								= "_Shared";
	static final String 	DIMROOTMEMBERS 				= "_DimRootMembers";
	static final String 	MQC     							= "_MbrQueryCursor";

	//Instance Variables 
	protected IEssCube							m_rEssCube;
	/**
	 * Set from the outline or shared selection while initProperties runs; it stays false until
	 * then, and that false value is what createObject and getAssociatedObjects pass to new
	 * dimension objects.
	 */
	private boolean								m_bCaseSensitive;
	/**
	 * Pending property edits: created by the first setObjectPropertyValue and set back to null in
	 * the finally of commitNewPropertyValues, so a null value means no edit is waiting.
	 */
	protected NewProperties						m_rNewProperties;
	/**
	 * Read-only outline used by the property and member lookups when the outline is not replaced;
	 * the write outline below is opened separately and only for edits.
	 */
	private IEssCubeOutline						m_rEssReadOtl;
	private IEssCubeOutline						m_rEssWriteOtl;
	/**
	 * Keyed by the upper-cased dimension root name so getEssDimRootMember matches names regardless
	 * of case; filled once by loadEssDimRootMembers and dropped by close or
	 * closeEssWriteOutline(false).
	 */
	private Hashtable<String, IEssMember>		m_rhtEssDimRootMembers;
	private Hashtable<String, String>			m_rhtBaseDimNameMap;	// AttributeDimName=key, BaseDimName=value
	private EESHssFile							m_rDirectory;
	/**
	 * Last dimension handed out by getAssociatedObject, reused when the same name is asked for
	 * again; every outline close clears it, so the next lookup builds a fresh object.
	 */
	private EESHssDimension						m_rCurrentDim;
	private IEssMemberSelection					m_rMQCEssMemberSelection;
	private IEssMemberSelection					m_rSharedEssMemberSelection;
	/**
	 * Set by dimension creation and by some outline property edits, read through needWriteOutline,
	 * and reset when the write outline is opened outside an action.
	 */
	private boolean								m_bNeedWriteOutline;
	/**
	 * Report-action state shared between the BeginReport, SendString, EndReport and
	 * GetReportResult calls of executeAction; the spec buffer, file name and writers stay null
	 * until SendString needs them.
	 */
	private boolean								m_bACTION_IsReportAction;
	private IEssSequentialIterator				m_rACTION_ReportSeqIter;
	private boolean								m_bACTION_ReportOutput;
	private StringBuffer						m_rstbACTION_Spec;
	private String								m_rstACTION_FileName;
	private FileWriter							m_rACTION_FileWriter;
	private BufferedWriter						m_rACTION_BuffWriter;
	/**
	 * Cached lookups; each stays null until its getter fills it and is cleared again by close.
	 */
	private String[]							m_arstAliasTableNames;
	private String[]							m_arstDimRootNames;
	private String[]							m_arstDTSMembers;		

	///////////////////////
	//Begin Public Methods
	///////////////////////

	public EESHssCube(EESHssSession	    rSession,
					  EESHssObject      rParent,
					  String            rstName,
					  IEssCube          rEssCube)
		throws EssException
	{
		// Only wires up the base object with the fixed class type Cube; the cube's properties are
		// read later, in initProperties.
		super(rSession,rParent,rstName,"Cube");
		m_rEssCube = rEssCube;
	}

	/**
	 * Returns one named child of type Dim, SV, CS or CubeView; any other type raises error 1013.
	 * Dim and SV consult the server first and fall back to getNewChild from the base class for
	 * names not found there.
	 */
	public IEESHssObject getAssociatedObject(String rstType,
											 String rstName)
		throws APException
	{	
		IEESHssObject eesObject = null; 
		if(rstType.equals("Dim"))
		{
			IEssMember rDimRootMember = null;		
			// A repeated request for the same dimension returns the object built last time,
			// compared with the cube's case-sensitivity setting.
			if(	m_rCurrentDim 		!= null &&	
				m_rCurrentDim.equalsName(rstName,m_bCaseSensitive))
			{ 	
				//reuse current Dim object
				eesObject = m_rCurrentDim;
			} 
			else
			{
				//get associated object
				if(m_rEssCube != null)
				{
					try
					{
						// getEssDimRootMember upper-cases the key, so this server lookup ignores
						// case even when the cube is case-sensitive.
						rDimRootMember = getEssDimRootMember(rstName);	
					}
					catch(EssException x)
					{
						throw m_rSession.createEESHssException("1035",x,x.getMessage());
					}
				}
				// The new object takes the server's spelling of the name, so a request for market
				// yields a dimension named Market; when no root member exists the else branch asks
				// getNewChild instead.
				if(rDimRootMember != null)
					try
					{
						eesObject = new EESHssDimension(m_rSession,
														this,
													    rDimRootMember.getName(),
														isCaseSensitive(),
														false);
					}
					catch(EssException x)
					{
						throw m_rSession.createEESHssException("1035",x,x.getMessage());
					}
			
				else	
					//get new child object
					eesObject = getNewChild(rstName,"Dim");
			
				// Whatever was found, including a pending child from getNewChild, becomes the
				// object reused by the next request for the same name.
				if(eesObject != null)
					m_rCurrentDim = (EESHssDimension) eesObject;
			}
		}
		else if (rstType.equals("SV"))
		{
			int n;

			if(m_rEssCube != null)
			{
				try
				{
					// Each row holds name, value and two scope columns: a non-null column 3 means
					// cube scope, otherwise a non-null column 2 means application scope, otherwise
					// server scope.
					String[][] rsaEssSVs = m_rEssCube.getSubstitutionVariables();
					for(n=0;n<rsaEssSVs.length;n++)
					{
						if(rstName.equalsIgnoreCase(rsaEssSVs[n][0]))
						{
							String rstOwnerType = ((rsaEssSVs[n][3] != null) ? "Cube" :
											((rsaEssSVs[n][2] != null) ? "Application" : "Server"));
							// Cube scope wins over application, which wins over server. Rows
							// ordered Server then Application: the second row replaces the first
							// because the held owner starts with S. Rows ordered Application then
							// Server: the server row is ignored. The first cube row ends the scan.
							if(eesObject == null)
                            {
								eesObject = new EESHssSubVar(m_rSession,this,rsaEssSVs[n][0],rsaEssSVs[n][1],rstOwnerType);
                            }
                            else if(rstOwnerType.startsWith("C") || ((EESHssSubVar)eesObject).getOwnerType().startsWith("S"))
                            {
								eesObject = new EESHssSubVar(m_rSession,this,rsaEssSVs[n][0],rsaEssSVs[n][1],rstOwnerType);
							}
                            if (rstOwnerType.startsWith("C")) break;
						}
					}
				
					// A name absent on the server may still be a variable created in the current
					// transaction, which getNewChild can supply.
					if(eesObject == null)
						//get new child object
						eesObject = getNewChild(rstName,"SV");
				}
				catch(EssException x)
				{
					throw m_rSession.createEESHssException("1024",x,x.getMessage()); 
				}
			}
			else
				//get new child object
				eesObject = getNewChild(rstName,"SV");
		}
		else if(rstType.equals("CS"))
			eesObject = new EESHssCalcScript(m_rSession,this,rstName);
        else if (rstType.equals("CubeView"))
            return m_rSession.getAssociatedCubeView(rstName);
		else
			throw m_rSession.createEESHssException("1013",null,rstType);
		
		return eesObject;
	}

	/**
	 * Builds a fresh list of every child of one type, creating a new object per entry; unlike
	 * getAssociatedObject it neither reuses nor updates m_rCurrentDim.
	 */
	public Vector getAssociatedObjects(String rstType)
		throws APException
	{	
		Vector v = new Vector(10,5);
		if(rstType.equals("Dim"))
			try
			{
				// Null when the shared member selection could not be opened, in which case the
				// returned list is empty.
				String[] arstDimNames = loadEssDimRootMembers();
				if(arstDimNames != null)
					for(int i=0; i<arstDimNames.length;i++)
					{
						EESHssDimension eesDim = new EESHssDimension(m_rSession,
							  										 this,
																	 arstDimNames[i],
																	 isCaseSensitive(),
																	 false);
						v.addElement(eesDim);
					}
			}
			catch(EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException("1035",x,x.getMessage());
			}
		else if (rstType.equals("SV"))
		{
			int i;
		
			try
			{
				String[][] rsaEssSVs = m_rEssCube.getSubstitutionVariables();
				EESHssSubVar eesSV = null;
				for(int n=0;n<rsaEssSVs.length;n++)
				{
					// Same scope rule as in getAssociatedObject: column 3 set means cube, column 2
					// set means application, else server.
					String  rstOwnerType = ((rsaEssSVs[n][3] != null) ? "Cube" :
									((rsaEssSVs[n][2] != null) ? "Application" : "Server"));
																							
					if(rsaEssSVs[n][0].equalsIgnoreCase("jan"))
  		            System.out.println(rsaEssSVs[n][0]+"\n\t"+
												rsaEssSVs[n][1]+"\n\t"+rstOwnerType);
					eesSV = new EESHssSubVar(m_rSession,this,
											 rsaEssSVs[n][0],rsaEssSVs[n][1],rstOwnerType);
					// Duplicate names, compared ignoring case, keep one slot at the position of
					// the first occurrence. A cube row or a row replacing a server one takes that
					// slot, so a later cube row replaces an earlier cube row, whereas
					// getAssociatedObject stops at the first.
					boolean bFound = false;
					for(i=0;i<v.size();i++)
					{
					   EESHssSubVar rSV = (EESHssSubVar) v.elementAt(i);
					   if (rSV.getName().equalsIgnoreCase(eesSV.getName()))
					   {
						  if (rstOwnerType.startsWith("C") || rSV.getOwnerType().startsWith("S"))
							v.setElementAt(eesSV,i);
						  bFound = true;
						  break;
					   }	
					}
					if (!bFound) v.addElement(eesSV);
				}
			}
			catch(EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException("1024",x,x.getMessage());
			}
		}
		else if(rstType.equals("CS"))
		{
			try
			{
				// Every file object of type code 2 is listed and wrapped as a calc script by name.
				IEssIterator rIter = m_rEssCube.getOlapFileObjects(2);
				for (int i=0;i<rIter.getCount();i++)
				{
					IEssOlapFileObject rFileObj = (IEssOlapFileObject)rIter.getAt(i);
					EESHssCalcScript rObject = new EESHssCalcScript(m_rSession, this, rFileObj.getName());
				    v.addElement(rObject);
				}
				// A Default entry is always appended after the listed scripts, so a successful
				// call returns at least one element.
				EESHssCalcScript rObject = new EESHssCalcScript(m_rSession, this, "Default");
			    v.addElement(rObject);
			}
			catch(EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException("1024",x,x.getMessage());
			}
		}
		else
			throw m_rSession.createEESHssException("1013",null,rstType);
		
		return v;
	}

	/**
	 * Stores one edit in m_rNewProperties without contacting the server. Each call increments the
	 * change count and registers this object with the transaction under code 2, and
	 * commitNewPropertyValues applies everything once the matching commits have counted that
	 * number back down.
	 */
	public int setObjectPropertyValue(EESHssTransaction rTransaction,
			  						  String  property,
									  String  value,
									  boolean bRemoveExistingValues)
		throws APException
	{
	    //Create new-property storage if needed 
		if(m_rNewProperties == null)
			m_rNewProperties = new NewProperties();
		

		// The flag blanks the value for every property, so a DbNotes edit with the flag stores an
		// empty note rather than setting m_bClearDbNotes.
		if(bRemoveExistingValues)
			//Reset the value
			value = "";

		//Set the new value 
		if(property.equals("Name"))
			//Cube Name
			m_rNewProperties.m_rstName = value;
		else if(property.equals("Description"))
			//Cube Description
			m_rNewProperties.m_rstDescription = value;
		else if(property.equals("DbType"))
		{
			//Cube Type
			m_rNewProperties.m_rstDbType = value;
			// Only DbType, IsNonUniqueName, IsMemberTypeEnabled, AutoConfig, Case Sensitive,
			// TrueMemberName and FalseMemberName set this flag; the other properties that commit
			// through the write outline leave it as it was.
			m_bNeedWriteOutline = true;
		}
		else if(property.equals("IsNonUniqueName"))
		{
			m_rNewProperties.m_rstNonUniqueMemberNameEnabled = value;
			m_bNeedWriteOutline = true;
		}
		else if(property.equals("IsMemberTypeEnabled"))
		{
			// MemberTypeEnabled
			m_rNewProperties.m_rstMemberTypeEnabled = value;
			m_bNeedWriteOutline = true;
		}
		else if(property.equals("AutoConfig"))
		{
			//AutoConfig
			m_rNewProperties.m_rstAutoConfig = value;
			m_bNeedWriteOutline = true;
		}
		else if(property.equals("Case Sensitive"))
		{
			//Case Sensitive
			m_rNewProperties.m_rstCase_Sensitive = value;
			m_bNeedWriteOutline = true;
		}
		else if(property.equals("AliasTable"))
		{
			// Alias tables accumulate over several calls. A call with the removal flag empties the
			// list and marks existing tables for deletion, so remove, add A, add B ends with just
			// A and B beside the first table after commit.
			if(m_rNewProperties.m_rsvAliasTables == null)
				m_rNewProperties.m_rsvAliasTables = new Vector(5,5);
			if(bRemoveExistingValues)
			{
				m_rNewProperties.m_bRemoveExistingAliasTables = true;
				m_rNewProperties.m_rsvAliasTables.removeAllElements();
			}
			else
				m_rNewProperties.m_rsvAliasTables.addElement(value);
		}
		else if(property.equals("DbNotes"))
		{
			// Only a null value clears the notes; an empty string is kept and later written as an
			// empty note.
			if(value == null )  // value can be known but empty
				m_rNewProperties.m_bClearDbNotes = true;
			else
				m_rNewProperties.m_rstDbNotes = value;
		}
		else if (property.equals("GenerateNameBySuffix"))
		{
			m_rNewProperties.m_rstGenerateNameBySuffix = value;
		}
		else if (property.equals("UseNameOf"))
		{
			m_rNewProperties.m_rstUseNameOf = value;
		}
		else if (property.equals("Delimiter"))
		{
			m_rNewProperties.m_rstDelimiter = value;
		}
		else if (property.equals("DateFormat"))
		{
			m_rNewProperties.m_rstDateFormat = value;
		}
		else if (property.equals("BucketingType"))
		{
			m_rNewProperties.m_rstBucketingType = value;
		}
		else if (property.equals("CalcTwoPass"))
		{
			m_rNewProperties.m_rstCalcTwoPass = value;
		}
		else if (property.equals("AggregateMissingValues"))
		{
			m_rNewProperties.m_rstAggregateMissingValues = value;
		}
		else if (property.equals("CreateBlock"))
		{
			m_rNewProperties.m_rstCreateBlock = value;
		}
		else if (property.equals("TrueMemberName"))
		{
			m_rNewProperties.m_rstTrueMemberName = value;
			m_bNeedWriteOutline = true;
		}
		else if (property.equals("FalseMemberName"))
		{
			m_rNewProperties.m_rstFalseMemberName = value;
			m_bNeedWriteOutline = true;
		}
		//Increment # of changes pending 
		m_rNewProperties.m_iChanges++;

		//Mark this object as modified 
		rTransaction.addModifiedObject(this,2);
		
		// Always 0; an unrecognised property name matches no branch but still raised the change
		// count and registered this object.
		return 0;
	}

	public int setObjectPosition(EESHssTransaction ohTransaction,
			  					 int    positionType,
								 Object oSiblingOrParent)
		throws APException
    {
		// Cubes have no position among siblings, so every call fails with error 5108.
		throw m_rSession.createEESHssException("5108",null,
														"EESHssCube.setObjectPosition()");
	}
	
	/**
	 * Only records the deletion under code 3 and flags the transaction; the server cube is removed
	 * later by commitDeleteObject.
	 */
	public int deleteObject(EESHssTransaction rTransaction)
		throws APException
	{
		//Mark this object as modified 
		rTransaction.addModifiedObject(this,3);
	
		//Mark the tranaction with delete cube instruction
		rTransaction.setDeletingCube();
		
		//Mark this object as "deleted" 
		setDeleted();
	
		return 0;
	}

	/**
	 * Queues a new child for the transaction and returns its object; Dim and SV children are
	 * created on the server one per commitCreateObject call, while a calc script object is handed
	 * the transaction itself.
	 */
	public IEESHssObject createObject(EESHssTransaction rTransaction,
									  String            rstType,
									  String            rstName)
		throws APException
	{
		IEESHssObject eesObject = null;
	
		if(rstType.equals("Dim"))
		{
			//Create a new EESHssChildren
			if(m_rNewChildren == null)
				m_rNewChildren = 
					new EESHssChildren(m_bCaseSensitive);
			
			//Create an Obj for the new dim
			eesObject = new EESHssDimension(m_rSession,
					 				   		this,
					 						rstName,
					 						m_bCaseSensitive,
					 						true);
			
			//Add the new child 
			m_rNewChildren.addChild(eesObject);
		
			//Mark this object as modified 
			rTransaction.addModifiedObject(this,1);

			//Mark the tranaction with outline update instruction
			m_bNeedWriteOutline = true;
		}
		else if (rstType.equals("SV"))
		{
			try{
				// The value lookup only serves as an existence probe: a variable is queued only
				// when it fails with native code 1051083. If the variable exists, or the lookup
				// fails any other way, the method returns null and queues nothing.
				m_rEssCube.getSubstitutionVariableValue(rstName);
			}
			catch(EssException x)
			{
				if(x.getNativeCode()==1051083)
				{
					//Create a new EESHssChildren
					if(m_rNewChildren == null)
						m_rNewChildren = 
							new EESHssChildren(false);
		
					//Create an Obj for the new substVar
					eesObject = new EESHssSubVar(m_rSession,this,rstName,"","Cube");
			
					//Add the new child 
					m_rNewChildren.addChild(eesObject);

					//Mark this object as modified 
					rTransaction.addModifiedObject(this,1);	
				}
			}		
		}
		else if(rstType.equals("CS"))
			eesObject = new EESHssCalcScript(m_rSession,this,rstName,rTransaction);
		
		else
			throw m_rSession.createEESHssException("1013",null,rstType);

		return eesObject;
	}

	/**
	 * Called once per registered change; with three pending edits the first two calls only
	 * decrement the count and the third applies all of them. Cube settings go to m_rEssCube and
	 * outline settings to m_rEssWriteOtl, which must already be open if any outline setting is
	 * pending; each target is saved by a single updatePropertyValues at the end.
	 */
	public void commitNewPropertyValues()
		throws APException

	{
		//If this object has not been modifed, return now
		if(m_rNewProperties == null)
			return;
		
		//If there are more pending changes to this object,
		//then defer committing this object until all of the
		//pending changes have been received
		if(--m_rNewProperties.m_iChanges > 0)
			return;
		
		boolean bUpdateEssCube = false;
		boolean bUpdateEssOtl = false;
		
		try
		{
			//Set the new value of the Cube name
			if(m_rNewProperties.m_rstName != null && (!m_rNewProperties.m_rstName.equalsIgnoreCase(getName())))
			{
				setName(m_rNewProperties.m_rstName);
				m_rEssCube.rename(m_rNewProperties.m_rstName);
				bUpdateEssCube = true;
			}

			//Set the new value of the description
			if(m_rNewProperties.m_rstDescription != null)
			{
				m_rEssCube.setDescription(m_rNewProperties.m_rstDescription);
				bUpdateEssCube = true;
			}
		
			//Set the new value of the Cube Db Type
			if(m_rNewProperties.m_rstDbType != null)
			{
				// Any value starting with N selects NORMAL; every other value, including an empty
				// one, selects CURRENCY.
				m_rEssWriteOtl.setOutlineType(
								m_rNewProperties.m_rstDbType.startsWith("N") ? 
								IEssCube.EEssCubeType.NORMAL
								:
								IEssCube.EEssCubeType.CURRENCY
							);
				bUpdateEssOtl = true;
			}

			// Set the new value of the NonUniqueMemberName
			if(m_rNewProperties.m_rstNonUniqueMemberNameEnabled != null)
			{
				// For this and the other flag properties, only the string 0 means false; any other
				// value, even an empty string, means true.
				boolean bNonUniqueMemberNameEnabled = !m_rNewProperties.m_rstNonUniqueMemberNameEnabled.equals("0");
				m_rEssWriteOtl.setNonUniqueMemberNameEnabled(bNonUniqueMemberNameEnabled);
				bUpdateEssOtl = true;
			}

			// Set the new value of the member type enabled
			if(m_rNewProperties.m_rstMemberTypeEnabled != null)
			{
				boolean bMemberTypeEnabled = !m_rNewProperties.m_rstMemberTypeEnabled.equals("0");
				m_rEssWriteOtl.setMemberTypeEnabled(bMemberTypeEnabled);
				bUpdateEssOtl = true;
			}
		
			//Set the new value of the AutoConfigure
			if(m_rNewProperties.m_rstAutoConfig != null)
			{
				m_rEssWriteOtl.setAutoConfigure(! m_rNewProperties.m_rstAutoConfig.equals("0"));
				bUpdateEssOtl = true;
			}
		
			//Set the new value of the Case Sensitive
			if(m_rNewProperties.m_rstCase_Sensitive != null)
			{
				m_rEssWriteOtl.setCaseSensitive(! m_rNewProperties.m_rstCase_Sensitive.equals("0"));
				bUpdateEssOtl = true;
			}
		
			//Set the new value of the Alias Table
			if(m_rNewProperties.m_rsvAliasTables != null)
			{
				updateAliasTables();
				bUpdateEssOtl = true;
			}
		
			//Set the new value of the cube notes
			if(m_rNewProperties.m_rstDbNotes != null)
			{
				m_rEssCube.setNoteOfTheDay(m_rNewProperties.m_rstDbNotes);
				bUpdateEssCube = true;
			}
			else if(m_rNewProperties.m_bClearDbNotes)
			{
				m_rEssCube.setNoteOfTheDay("");
				bUpdateEssCube = true;
			}

			if (m_rNewProperties.m_rstGenerateNameBySuffix != null)
			{
				// Inverted on purpose to match initProperties, which reports 0 when prefix naming
				// is on: storing 0 sets prefix naming, storing 1 clears it.
				m_rEssWriteOtl.setGenerationNameByPrefix(
											m_rNewProperties.m_rstGenerateNameBySuffix.equals("0")
											);
				bUpdateEssOtl = true;
			}
		
			if (m_rNewProperties.m_rstUseNameOf != null)
			{
			    // Names are matched ignoring case; an unrecognised name sends -1 to the outline,
			    // as do unmatched values for the delimiter, date format and bucketing settings
			    // below.
			    int iGeneration = -1;
				if (m_rNewProperties.m_rstUseNameOf.equalsIgnoreCase("None")) iGeneration = 0;
				else if (m_rNewProperties.m_rstUseNameOf.equalsIgnoreCase("Parent")) iGeneration = 1;
				else if (m_rNewProperties.m_rstUseNameOf.equalsIgnoreCase("Grandparent")) iGeneration = 2;
				else if (m_rNewProperties.m_rstUseNameOf.equalsIgnoreCase("Ancestor")) iGeneration = 3;
				else if (m_rNewProperties.m_rstUseNameOf.equalsIgnoreCase("Dimension")) iGeneration = 4;
				
				m_rEssWriteOtl.setUseNameOf(iGeneration);
				bUpdateEssOtl = true;
			}
			
			if (m_rNewProperties.m_rstDelimiter != null)
			{
			    int iDelimiter = -1;
				if (m_rNewProperties.m_rstDelimiter.equalsIgnoreCase("_")) iDelimiter = 0;
				else if (m_rNewProperties.m_rstDelimiter.equalsIgnoreCase("|")) iDelimiter = 1;
				else if (m_rNewProperties.m_rstDelimiter.equalsIgnoreCase("^")) iDelimiter = 2;
				
				m_rEssWriteOtl.setDelimiter(iDelimiter);
				bUpdateEssOtl = true;
			}
			
			if (m_rNewProperties.m_rstDateFormat != null)
			{
			    int iDateFormat = -1;
				// Two independent checks rather than else-if; since the strings differ at most one
				// can match, so any other format leaves -1.
				if (m_rNewProperties.m_rstDateFormat.equalsIgnoreCase("mm-dd-yyyy"))
					iDateFormat = 0;
				if (m_rNewProperties.m_rstDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
					iDateFormat = 1;
				
				m_rEssWriteOtl.setDateFormat(iDateFormat);
				bUpdateEssOtl = true;
			}
			
			if (m_rNewProperties.m_rstBucketingType != null)
			{
			    int iBucketingType = -1;
				if (m_rNewProperties.m_rstBucketingType.equalsIgnoreCase("TopsOfRanges"))
					iBucketingType = 0;
				else if (m_rNewProperties.m_rstBucketingType.equalsIgnoreCase("BottomsOfRanges"))
					iBucketingType = 1;
				
				m_rEssWriteOtl.setBucketingType(iBucketingType);
				bUpdateEssOtl = true;
			}
		
			if(m_rNewProperties.m_rstCalcTwoPass != null)
			{
				m_rEssCube.setCalcTwoPass(! m_rNewProperties.m_rstCalcTwoPass.equals("0"));
				bUpdateEssCube = true;
			}
		
			if(m_rNewProperties.m_rstAggregateMissingValues != null)
			{
				// Inverted like in initProperties: AggregateMissingValues 0 switches the
				// no-aggregate-missing setting on, and 1 switches it off.
				m_rEssCube.setCalcNoAvgMissing(m_rNewProperties.m_rstAggregateMissingValues.equals("0"));
				bUpdateEssCube = true;
			}
		
			if(m_rNewProperties.m_rstCreateBlock != null)
			{
				m_rEssCube.setCalcCreateBlock(! m_rNewProperties.m_rstCreateBlock.equals("0"));
				bUpdateEssCube = true;
			}

			//Set the new value of the True Member Name
			if(m_rNewProperties.m_rstTrueMemberName != null)
			{
				m_rEssWriteOtl.setDefaultTrueString(m_rNewProperties.m_rstTrueMemberName);
				bUpdateEssOtl = true;
			}
		
			//Set the new value of the False Member Name
			if(m_rNewProperties.m_rstFalseMemberName != null)
			{
				m_rEssWriteOtl.setDefaultFalseString(m_rNewProperties.m_rstFalseMemberName);
				bUpdateEssOtl = true;
			}
		
			// Each target is saved once, and only if at least one of its settings changed.
			if (bUpdateEssCube) m_rEssCube.updatePropertyValues();
			if (bUpdateEssOtl) m_rEssWriteOtl.updatePropertyValues();
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("5104",x,x.getMessage());
		}
		finally
		{
			//Free up memory 
			m_rNewProperties = null;
		}
	}

	/**
	 * Asks the parent application to delete the cube first; if that fails, unlocks file object
	 * type 1 named after the cube and deletes the cube directly. If both fail, the first failure
	 * is reported as 5106. The cube handle is nulled whatever the outcome, and setDeleted runs
	 * only when no exception escaped.
	 */
	public void commitDeleteObject()
		throws APException
	{
		EESHssApplication rApp = (EESHssApplication) getParent();
		try{
			rApp.deleteCube();
		}
		catch(EssException x1)
		{
			try{
				m_rEssCube.unlockOlapFileObject(
					1,
					getName());
				m_rEssCube.delete();
			}catch(EssException x2)
			{
				throw m_rSession.createEESHssException("5106",x1,x1.getMessage());
			}
		}
		finally
		{
			m_rEssCube = null;
		}
		setDeleted();
	}	

	public void commitCreateObject()
		throws APException
	{
		// Handles exactly one queued child per call, the next one from m_rNewChildren; children of
		// other types are passed over without action.
		EESHssObject rObject = (EESHssObject) m_rNewChildren.getNextChild();
		if(rObject instanceof EESHssDimension)
		{
			try
			{
				// The new dimension is placed after the last dimension getEssLastDim finds in the
				// write outline, which must be open.
				m_rEssWriteOtl.createDimension(rObject.getName(),
											   getEssLastDim());
			}
			catch(EssException x)
			{
				throw m_rSession.createEESHssException("1140",x,x.getMessage());
			}
		} 
		else if (rObject instanceof EESHssSubVar)
		{
		    	try{
				m_rEssCube.createSubstitutionVariable(rObject.getName(),
												"TmpDefault");
			}
			catch(EssException x)
			{
				throw m_rSession.createEESHssException("1024",x,x.getMessage());
			}
		}
	}

	////////////////////////
	//Begin Private Methods
	////////////////////////
    
    protected void setEssCube(IEssCube rEssCube)
    {
        m_rEssCube = rEssCube;
    }
    
	protected void initProperties()
		throws APException
	{
		//Init the class variables 
		super.initProperties();

		//Get the cube properties from Ralnetia
		try
		{
			String rstDescription 	= null;

			EESHssApplication rApp = (EESHssApplication) getParent();
			
			// switch to the right cube to do operations on.
			if (m_rSession.isAPS9_3_0())
			{
				// Sessions reporting isAPS9_3_0 keep a single active cube; when another cube is
				// active the session reconnects and this object re-fetches its cube handle before
				// recording itself as the active one.
				String rstConnCubeName = m_rSession.getConnCubeName();
				if (rstConnCubeName != null && !rstConnCubeName.equalsIgnoreCase(getName()))
				{
					m_rSession.logDriverMessage(0,Level.DEBUG,"switching cube from "+rstConnCubeName+" to "+getName()+" in "+rApp.getName());
					m_rSession.reconnect(true);
					m_rEssCube = rApp.getEssCube(getName());
				}
				m_rSession.setConnCubeName(getName());
			}
									
			//Get the Cube description
			rstDescription = m_rEssCube.getDescription();

			//Add the default cube properties
			addProperty("Description"	,rstDescription);
			addProperty("ClassType"		,"Cube");
			// An empty note is stored as a null property value, so an unset note and an empty one
			// look the same to callers.
			addProperty("DbNotes",(m_rEssCube.getNoteOfTheDay().length()==0)?null:m_rEssCube.getNoteOfTheDay());
			addProperty("CalcTwoPass",			m_rEssCube.isCalcTwoPass()		? "1" : "0");
			// Reported inverted: when the no-aggregate-missing setting is on, the property is 0.
			addProperty("AggregateMissingValues",m_rEssCube.isCalcNoAggMissing()? "0" : "1");
			addProperty("CreateBlock",			m_rEssCube.isCalcCreateBlock()	? "1" : "0");
			
			//Add the new style Ralnetia Cube properties
			if(m_rSession.isOutlineReplaced())
			{
		        //Add the MQC properties. 
        		addPropertiesFromMemberSelection();
			}	
			else
			{
				//open the readonly outline
				addPropertiesFromOutline();
			}
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("4006",x,x.getMessage());
		}
	}	

	/**
	 * Reads the outline-level properties from the shared member selection; if that selection
	 * cannot be opened, no such properties are added and m_bCaseSensitive keeps its earlier value.
	 */
	private void addPropertiesFromMemberSelection()
		throws EssException
	{
		//Get the _Shared member selection
		getSharedEssMemberSelection();	

		//Add the properties 
		if(m_rSharedEssMemberSelection != null)
		{
			boolean bNonUniqueMemberNameEnabled = false;
			if (m_rSession.isNonUniqueMemberNamesSupported())
				bNonUniqueMemberNameEnabled = m_rSharedEssMemberSelection.isNonUniqueMemberNameEnabled();
		
			// add properties
			addProperty("IsNonUniqueName",		bNonUniqueMemberNameEnabled ? "1" : "0" );
			addProperty("DbType",				m_rSharedEssMemberSelection.getOutlineType().toString());
			addProperty("AutoConfig",			m_rSharedEssMemberSelection.isAutoConfigure() ? "1" : "0" );
			m_bCaseSensitive = m_rSharedEssMemberSelection.isCaseSensitive();
			addProperty("Case Sensitive",	m_bCaseSensitive ? "1" : "0");
			// The alias table names are fetched once and kept in m_arstAliasTableNames for later
			// calls.
			if (m_arstAliasTableNames == null)
				m_arstAliasTableNames = getEssAliasTableNames();
		
			for(int i=0;i<m_arstAliasTableNames.length;i++)
			{
				addProperty("AliasTable",		m_arstAliasTableNames[i]);
			}
			addProperty("GenerateNameBySuffix",	m_rSharedEssMemberSelection.isGenerationNameByPrefix() ? "0" : "1");
			String rstUseNameOf;
			// Codes 1 to 4 map to names; 0 and any unknown code report None. The delimiter switch
			// below likewise falls back to an underscore.
			switch (m_rSharedEssMemberSelection.getUseNameOf())
			{
				case (byte) 1:
					rstUseNameOf = "Parent";break;
				case (byte) 2:
					rstUseNameOf = "Grandparent";break;
				case (byte) 3:
					rstUseNameOf = "Ancestor";break;
				case (byte) 4:
					rstUseNameOf = "Dimension";break;
				case (byte) 0:
				default:
					rstUseNameOf = "None";
			}
			addProperty("UseNameOf",			rstUseNameOf);
			String rstDelimiter;
			switch (m_rSharedEssMemberSelection.getDelimiter())
			{
				case (byte) 1:
					rstDelimiter = "|";break; 
				case (byte) 2:
					rstDelimiter = "^";break;
				case (byte) 0:
				default:
					rstDelimiter = "_";
			}
			addProperty("Delimiter",			rstDelimiter);

			// Date format codes other than 0 and 1 leave the property value null.
			String rstDateFormat = null;
			int iDateFormat = m_rSharedEssMemberSelection.getDateFormat();
			if (iDateFormat == 0) rstDateFormat = "mm-dd-yyyy";
			else if (iDateFormat == 1) rstDateFormat = "dd-mm-yyyy";
			addProperty("DateFormat",			rstDateFormat);
		
			String rstBucketingType = null;
			int iBucketingType = m_rSharedEssMemberSelection.getBucketingType();
			// Codes 0 and 2 both report TopsOfRanges and 1 and 3 both report BottomsOfRanges; any
			// other code leaves the property null.
			if (iBucketingType == 0 || iBucketingType == 2)
				rstBucketingType = "TopsOfRanges";
			else if (iBucketingType == 1 || iBucketingType == 3)
				rstBucketingType = "BottomsOfRanges";
			addProperty("BucketingType", 		rstBucketingType);

			//add true/false member name
			addProperty("TrueMemberName",m_rSharedEssMemberSelection.getDefaultTrueString());
			addProperty("FalseMemberName",m_rSharedEssMemberSelection.getDefaultFalseString());

			// The member-type property is only reported for sessions with isAPS9_5_0;
			// addPropertiesFromOutline never reports it.
			if (m_rSession.isAPS9_5_0())
			{
				boolean bMemberTypeEnabled = m_rSharedEssMemberSelection.isMemberTypeEnabled();
				addProperty("IsMemberTypeEnabled", bMemberTypeEnabled ? "1" : "0");
			}
		}
	}
	
	/**
	 * Same properties as addPropertiesFromMemberSelection, read from the read-only outline. The
	 * outline is opened only if it was closed, and only an outline opened here is closed again in
	 * the finally, so a caller's open outline survives.
	 */
	private void addPropertiesFromOutline()
		throws EssException
	{
		boolean bWasOtlOpen = m_rEssReadOtl != null;
		if (!bWasOtlOpen)
			openEssReadOutline();
		// openEssReadOutline does nothing without a cube handle, leaving the outline null; in that
		// case no properties are added.
		if (m_rEssReadOtl == null)
			return;
		
		IEssCubeOutline rEssCubeOutline = m_rEssReadOtl;
		
		try
		{
			boolean bNonUniqueMemberNameEnabled = false;
			if (m_rSession.isNonUniqueMemberNamesSupported())
				bNonUniqueMemberNameEnabled = rEssCubeOutline.isNonUniqueMemberNameEnabled();
		
			// add properties
			addProperty("IsNonUniqueName",		bNonUniqueMemberNameEnabled ? "1" : "0" );
			addProperty("DbType",				rEssCubeOutline.getOutlineType().toString());
			addProperty("AutoConfig",			rEssCubeOutline.isAutoConfigure() ? "1" : "0" );
			m_bCaseSensitive = rEssCubeOutline.isCaseSensitive();
			addProperty("Case Sensitive",	m_bCaseSensitive ? "1" : "0");
			if (m_arstAliasTableNames == null)
				m_arstAliasTableNames = getEssAliasTableNames();
		
			for(int i=0;i<m_arstAliasTableNames.length;i++)
			{
				addProperty("AliasTable",		m_arstAliasTableNames[i]);
			}
			addProperty("GenerateNameBySuffix",	rEssCubeOutline.isGenerationNameByPrefix() ? "0" : "1");
			String rstUseNameOf;
			switch (rEssCubeOutline.getUseNameOf())
			{
				case (byte) 1:
					rstUseNameOf = "Parent";break;
				case (byte) 2:
					rstUseNameOf = "Grandparent";break;
				case (byte) 3:
					rstUseNameOf = "Ancestor";break;
				case (byte) 4:
					rstUseNameOf = "Dimension";break;
				case (byte) 0:
				default:
					rstUseNameOf = "None";
			}
			addProperty("UseNameOf",			rstUseNameOf);
			String rstDelimiter;
			switch (rEssCubeOutline.getDelimiter())
			{
				case (byte) 1:
					rstDelimiter = "|";break; 
				case (byte) 2:
					rstDelimiter = "^";break;
				case (byte) 0:
				default:
					rstDelimiter = "_";
			}
			addProperty("Delimiter",			rstDelimiter);

			String rstDateFormat = null;
			int iDateFormat = rEssCubeOutline.getDateFormat();
			if (iDateFormat == 0) rstDateFormat = "mm-dd-yyyy";
			else if (iDateFormat == 1) rstDateFormat = "dd-mm-yyyy";
			addProperty("DateFormat",			rstDateFormat);
		
			String rstBucketingType = null;
			int iBucketingType = rEssCubeOutline.getBucketingType();
			if (iBucketingType == 0 || iBucketingType == 2)
				rstBucketingType = "TopsOfRanges";
			else if (iBucketingType == 1 || iBucketingType == 3)
				rstBucketingType = "BottomsOfRanges";
			addProperty("BucketingType", 		rstBucketingType);

			//add true/false member name
			addProperty("TrueMemberName",rEssCubeOutline.getDefaultTrueString());
			addProperty("FalseMemberName",rEssCubeOutline.getDefaultFalseString());
		}
		finally
		{
			if (!bWasOtlOpen)
				closeEssReadOutline();
		}
	}
	
	//Overriding the default method 
	//This method should only be called after the cube data has been retrieved, 
	//most likely during the attachment phase of the cube.
	protected boolean isCaseSensitive()
		throws EssException
	{
			return m_bCaseSensitive;
	}	

	/**
	 * Returns false without server access when the session lacks member-type support or the shared
	 * selection cannot be opened; server errors are reported as 4007.
	 */
	public boolean isMemberTypeEnabled() throws APException
	{
		if (!m_rSession.isMemberTypeSupported())
			return false;
		try {
			getSharedEssMemberSelection();
			if (m_rSharedEssMemberSelection == null)
				return false;
			return m_rSharedEssMemberSelection.isMemberTypeEnabled();
		}
		catch (EssException x) {
			throw m_rSession.createEESHssException("4007",x,x.getMessage());
		}
	}

	/**
	 * Same pattern as isMemberTypeEnabled, but server errors propagate as EssException instead of
	 * being wrapped.
	 */
	public boolean isNonUniqueMemberNameEnabled() throws EssException
	{
		boolean bNonUniqueMemberNameEnabled = false;
		if (m_rSession.isNonUniqueMemberNamesSupported())
		{
			getSharedEssMemberSelection();
			if (m_rSharedEssMemberSelection != null)
				bNonUniqueMemberNameEnabled = m_rSharedEssMemberSelection.isNonUniqueMemberNameEnabled();
		}
		
		return bNonUniqueMemberNameEnabled;
	}
	
	protected void openEssReadOutline()
		throws EssException
	{
		// No-op when the outline is already open or there is no cube handle.
		if(m_rEssReadOtl == null 
		   &&
		   m_rEssCube != null)
			m_rEssReadOtl = m_rEssCube.openOutline();
	}

	protected void openEssWriteOutline(boolean bKeepTrans, boolean bActionExecution)
		 throws APException
	{
		if(m_rEssWriteOtl == null)
		{
			// only reset this flag if not called from executeAction
			if (!bActionExecution)
				m_bNeedWriteOutline = false;
			m_rSession.logDriverMessage(0,Level.DEBUG,"openEssWriteOutline "+getName());
			try {
                m_rEssWriteOtl = m_rEssCube.openOutline(false,true,bKeepTrans);
				
				// When the server-side transaction is not kept, auto-configure is turned off and
				// saved immediately after opening.
				if (!bKeepTrans)
				{
					m_rEssWriteOtl.setAutoConfigure(false);
					m_rEssWriteOtl.updatePropertyValues();
				}
			}
			catch (EssException x) {
				// A failed open closes any half-opened outline, ignoring errors from that close,
				// and nulls the field so a later call can try again.
				if (m_rEssWriteOtl != null)
				{
					try { m_rEssWriteOtl.close(true); } catch (EssException x2) { }
				}
				m_rEssWriteOtl = null;
				throw m_rSession.createEESHssException("4007",x,x.getMessage());
			}
		}
	}

	/**
	 * Releases everything in a fixed order: member selections, cached lookups, read outline, write
	 * outline, then the cube's active state. The nested finally blocks make each step run even
	 * after an earlier one throws; if several steps fail, the exception from the later step is the
	 * one that propagates.
	 */
	public void close()
		throws APException
	{
		m_rSession.logDriverMessage(0,Level.DEBUG,"closing cube connections for "+getName());
	
		try
		{
			closeEssMemberSelections();
		}
		catch(EssException x1)
		{
			throw m_rSession.createEESHssException("1007",x1,x1.getMessage());
		}
		finally 
		{
			//Release resources 
			m_rCurrentDim = null;
			m_rhtEssDimRootMembers = null;
			m_rhtBaseDimNameMap = null;
			m_arstAliasTableNames = null;
			m_arstDTSMembers = null;
		
			try
			{
				closeEssReadOutline();
			}
			catch(EssException x2)
			{
				throw m_rSession.createEESHssException("1007",x2,x2.getMessage());
			}
			finally 
			{
				try
				{
					closeEssWriteOutline(false);
				}
				catch(EssException x3)
				{
					throw m_rSession.createEESHssException("1007",x3,x3.getMessage());
				}
				finally 
				{
				    // Errors from clearActive are ignored so they cannot replace an earlier close
				    // failure.
				    try
					{
				    	//to avoid potential stale handles.
				    	m_rEssCube.clearActive();
				    }
				    catch (EssException e)
				    {
				    	//do nothing.
				    }
				}
			}
		}
	}
			
	/**
	 * Closes the query-cursor selection and then the shared one; both references are nulled even
	 * if a close throws. An EssException with code 5 is swallowed, and any other code is rethrown.
	 */
	private void closeEssMemberSelections()
		throws EssException
	{
		try
		{
			try
			{
				if(m_rMQCEssMemberSelection != null)
				{
					m_rSession.logDriverMessage(0,Level.DEBUG,"closeEssMemberSelection "+m_rMQCEssMemberSelection.getName());
					m_rMQCEssMemberSelection.close();
				}
			}
			finally 
			{
				try
				{
					if(m_rSharedEssMemberSelection != null)
					{
						m_rSession.logDriverMessage(0,Level.DEBUG,"closeEssMemberSelection "+m_rSharedEssMemberSelection.getName());
						m_rSharedEssMemberSelection.close();
					}
				}
				finally 
				{
					m_rMQCEssMemberSelection = null;	
					m_rSharedEssMemberSelection = null;
				}
			}
		}
		catch(EssException x)
		{
			int m_Code = x.getCode();		
			if(m_Code != 5)
				throw x;
		}
	}

	protected void closeEssReadOutline()
		throws EssException
	{
		//Close the Ralnetia read-only database outline
		if(m_rEssReadOtl != null)
		{
			// Dropping the current dimension makes the next Dim lookup build a new object.
			m_rCurrentDim = null;
			try
			{
				m_rEssReadOtl.close(true);
			}
			finally 
			{
				m_rEssReadOtl = null;
			}
		}
	}

	protected void closeEssWriteOutline(boolean bActionExecution)
		throws EssException
	{
		//Close the Ralnetia writable database outline
		if(m_rEssWriteOtl != null)
		{
			// Action callers pass true so the caches built before the action survive a temporary
			// write outline; other callers also drop those caches.
			if (!bActionExecution)
			{
				m_rCurrentDim = null;
				m_rhtEssDimRootMembers = null;
				m_rhtBaseDimNameMap = null;
				m_arstAliasTableNames = null;
				m_arstDTSMembers = null;
			}
			m_rSession.logDriverMessage(0,Level.DEBUG,"closeEssWriteOutline "+getName());
			try
			{
				m_rEssWriteOtl.close(true);
			}
			finally 
			{
				m_rEssWriteOtl = null;
			}
		}
	}

	/**
	 * Fetched once and cached. With zero enabled members the field stays null and the server is
	 * asked again on the next call. On the non-replaced path the read outline must already be
	 * open.
	 */
	protected String[] getEssDTSMembers()
		throws EssException
	{
		if(m_arstDTSMembers == null)
		{
			int iCount = 0;
			if(m_rSession.isOutlineReplaced())
			{
				getSharedEssMemberSelection();
				if (m_rSharedEssMemberSelection != null)
				{
					iCount = m_rSharedEssMemberSelection.getCountEnabledDTSMembers();
					if (iCount > 0)
					{
						m_arstDTSMembers = new String[iCount];
						for (int i=0;i<iCount;i++)
						{
							m_arstDTSMembers[i] = m_rSharedEssMemberSelection.getEnabledDTSMember(i);   
						}
					}
				}					
			}
			else
			{
				iCount = m_rEssReadOtl.getCountEnabledDTSMembers();
				if (iCount > 0)
				{
					m_arstDTSMembers = new String[iCount];
					for (int i=0;i<iCount;i++)
					{
						m_arstDTSMembers[i] = m_rEssReadOtl.getEnabledDTSMember(i);   
					}
				}
			}
		}
		return m_arstDTSMembers;
	}

	/**
	 * Finds the child rstHRName under rstParentHRName and copies its properties into rProps as
	 * strings. A child that is not found leaves rProps untouched.
	 */
	protected void getHRProperties(String rstParentHRName,
								   String rstHRName,
								   EESHssDimension rDimension,
												    EESHssHierarchyRelation.HRProperties rProps)
		throws APException, EssException
	{
		IEssMember      rTmpEssMbr = getTmpEssMember(rstParentHRName,rstHRName);
		
		if (rTmpEssMbr != null)
		{
			rProps.m_rstDescription		= rTmpEssMbr.getDescription();
			// Generation and level are stored as decimal strings, for example 3 becomes "3".
			rProps.m_rstGeneration		= new Integer(rTmpEssMbr.getGenerationNumber()).toString();
			rProps.m_rstLevel			= new Integer(rTmpEssMbr.getLevelNumber()).toString();
			
			// alias
			rProps.m_arstEssAliasTableNames	= getEssAliasTableNames();
			// One alias slot per alias table, in the table order of getEssAliasTableNames; an
			// empty alias is stored as null.
			if (rProps.m_arstEssAliasTableNames != null)
			{
				int nLength = rProps.m_arstEssAliasTableNames.length;
				rProps.m_arstAliases		= new String[ nLength ]; 
				for (int i=0;i<nLength;i++)
				{
					rProps.m_arstAliases[i] = rTmpEssMbr.getAlias(rProps.m_arstEssAliasTableNames[i]);
					if (rProps.m_arstAliases[i] != null &&
						rProps.m_arstAliases[i].equals(""))
						rProps.m_arstAliases[i] = null; 
				}
			}
			
			rProps.m_bRelationalDescendantPresent	= rTmpEssMbr.isRelationalDescendantPresent();
			// Attribute dimensions only get the flag; the share, consolidation, hierarchy and
			// two-pass values below are skipped for them.
			if (rDimension.isAttribDim())
			{
				rProps.m_bAttribDim			= true;
			}
			else
			{
				//Get the remaining property values and save them in rProps
	            if (m_rSession.isNonUniqueMemberNamesSupported())
				{
					rProps.m_rstOriMemberName	     = rTmpEssMbr.getOriginalMemberName();
					if(rProps.m_rstOriMemberName.equals(""))
						rProps.m_rstOriMemberName    = null; 
				}
				//Get the share option 
				switch (rTmpEssMbr.getShareOption().intValue())
				{
					case 0:
						rProps.m_rstShareOption = "Store Data";
						break;
					case 1:
						rProps.m_rstShareOption = "Never Shared";
						break;
					case 2:
						rProps.m_rstShareOption = "Label Only";
						break;
					case 3:
						rProps.m_rstShareOption = "Shared";
						break;
					case 4:
						rProps.m_rstShareOption = "Dynamic Calc and Store";
						break;
					case 5:
						rProps.m_rstShareOption = "Dynamic Calc";
						break;
					case 6:
						rProps.m_rstShareOption = "Extended Shared";
						break;
				}
				//Get the consolidation type
				switch(rTmpEssMbr.getConsolidationType().intValue())
				{
					case 0:
						rProps.m_rstConsolidation = "+";
						break;
					case 1:
						rProps.m_rstConsolidation = "-";
						break;
					case 2:
						rProps.m_rstConsolidation = "*";
						break;
					case 3:
				        rProps.m_rstConsolidation = "/";
						break;
					case 4:
						rProps.m_rstConsolidation = "%";
						break;
					case 5:
						rProps.m_rstConsolidation = "~";
						break;
					case 6:
						rProps.m_rstConsolidation = "^";
						break;
		
				}
				switch (rTmpEssMbr.getHierarchyType().intValue())
				{
					case 0:
						rProps.m_rstHierarchyType = "Multiple Hierarchy Not Enabled";
						break;
					case 1:
						rProps.m_rstHierarchyType = "Multiple Hierarchy Is Enabled";
						break;
					case 2:
						rProps.m_rstHierarchyType = "Not Hierarchy Member";
						break;
					case 3:
						rProps.m_rstHierarchyType = "Stored Hierarchy";
						break;
					case 4:
						rProps.m_rstHierarchyType = "Dynamic Hierarchy";
						break;
				}
				rProps.m_bTwoPassCalc = rTmpEssMbr.isTwoPassCalculationMember();
					
				//Get the remaining properties that are only available for accounts dimensions
			}
			// Category 1 is the case this code treats as accounts; its expense, currency and
			// time-balance values are filled even for a member that also took the attribute branch
			// above.
			if(rDimension.getDimCategory() == 1)
			{
				rProps.m_bAccountsDim = true;
				rProps.m_bExpenseMember = rTmpEssMbr.isExpenseMember();		
				switch(rTmpEssMbr.getCurrencyConversionType().intValue())
				{
					case 0:
						rProps.m_rstCurrencyConversionType = "None";
						break;
					case 1:
						rProps.m_rstCurrencyConversionType = "Category";
						break;
					case 2:
						rProps.m_rstCurrencyConversionType = "NoConversion";
						break;
				}
				
				switch(rTmpEssMbr.getTimeBalanceOption().intValue ())
				{
					case 0:
						rProps.m_rstTime_Balance = "None";
						break;
					case 1:
						rProps.m_rstTime_Balance = "First";
						break;
					case 2:
						rProps.m_rstTime_Balance = "Last";
						break;
					case 3:
						rProps.m_rstTime_Balance = "Average";
						break;
				}
				
				switch(rTmpEssMbr.getTimeBalanceSkipOption().intValue())
				{
					case 0:
						rProps.m_rstSkip = "None";
						break;
					case 1:
						rProps.m_rstSkip = "Missing";
						break;
					case 2:
						rProps.m_rstSkip = "Zeros";
						break;
					case 3:
						rProps.m_rstSkip = "Both";
						break;
				}
				
				// An empty currency category or name is stored as null.
				String rstCurrCat = rTmpEssMbr.getCurrencyCategoryOrName();
				rProps.m_rstCurrencyCategory = (rstCurrCat.equals(""))
												? null
												: rstCurrCat;
				
			}
		}
	}
	
	/**
	 * Returns the first child of rstParentName whose name equals rstChildName exactly, case
	 * included; when the session supports non-unique names the member's unique name is compared
	 * instead. Null if nothing matches.
	 */
	protected IEssMember getTmpEssMember(
			String rstParentName, 
			String rstChildName
			)
	throws APException, EssException
	{
		IEssMember  rEssTmpChildMember = null;  
		IEssIterator rTmpEssChildren = getTmpEssChildMembers(rstParentName);
		if (rTmpEssChildren != null)
		{
			int iCount = rTmpEssChildren.getCount();
			for (int i=0;i<iCount;i++)
			{
				IEssMember rTmpEssChild = (IEssMember)rTmpEssChildren.getAt(i);
				String rstUniqueName = rTmpEssChild.getName();
				if (m_rSession.isNonUniqueMemberNamesSupported())
					rstUniqueName = rTmpEssChild.getUniqueName();
				if (rstUniqueName.equals(rstChildName))
				{
					rEssTmpChildMember = rTmpEssChild;
					break;
				}
			}
		}
		return rEssTmpChildMember;
	}

	protected IEssIterator getTmpEssChildMembers(
			String rstParentName
			)
	throws APException, EssException
	{
		IEssIterator rTmpEssChildMembers = null;
		// The selection comes from the session's current application's current cube, not
		// necessarily from this object.
		IEssMemberSelection rSharedEssMemberSelection = ((EESHssApplication)m_rSession.getApplication())
			.getCurrentCube().getSharedEssMemberSelection();
		
		if ( rSharedEssMemberSelection != null )
		{
			//Get the children of this member
			rSharedEssMemberSelection.executeQuery( rstParentName, 1, 1, "", "", "");
			// Null is returned when the parent has no children, so callers see no empty iterator.
			if ( rSharedEssMemberSelection.getCountMembers() > 0 )
				rTmpEssChildMembers = rSharedEssMemberSelection.getMembers();
		}
		return rTmpEssChildMembers;		
	}
	
	/**
	 * Copies the member's UDAs, formula and attribute associations into rProps; a member that
	 * cannot be found leaves rProps untouched.
	 */
	protected void getMemberProperties(String rstMbrName, EESHssMember.MemberProperties rProps)
		throws EssException
	{
		
		IEssMember rTmpEssMbr = findTmpEssMember(rstMbrName);
		if (rTmpEssMbr != null)
		{
			String[] arstUDAs = rTmpEssMbr.getUDAs();
			if (arstUDAs != null)
			{
				int nLength = arstUDAs.length;
				if (nLength > 0)
				{
					// An empty UDA array leaves m_arstUDAs unset rather than storing a zero-length
					// array.
					rProps.m_arstUDAs = new String[nLength];
					for (int i=0;i<nLength;i++)
						rProps.m_arstUDAs[i] = arstUDAs[i];
				}
			}
		
			rProps.m_rstFormula = rTmpEssMbr.getFormula();

			//Get the attributes for this dim member
			if(rTmpEssMbr.isAttributesAssociated())
			{
				String[][] aarstAttribs = getEssAssociatedAttributes(rstMbrName);
				int nCount = aarstAttribs.length;
				if (nCount > 0)
				{
					rProps.m_arstAttribDims = new String[nCount];
					rProps.m_arstAttributes = new String[nCount];
					boolean bDimRootMbr = rTmpEssMbr.isDimensionRootMember();
					for (int i=0;i<nCount;i++)
					{
						// Column 0 of each association row goes into m_arstAttributes and column 1
						// into m_arstAttribDims; for a dimension root member the column 0 entries
						// are stored as null.
						rProps.m_arstAttributes[i] = bDimRootMbr ? null
										    : aarstAttribs[i][0];
						rProps.m_arstAttribDims[i] = aarstAttribs[i][1];
					}
				}
			}
		}
	}

	/**
	 * Uses the shared selection when the outline is replaced and the read outline otherwise, which
	 * must then be open. Only the first match is returned, and any EssException is swallowed so
	 * that a failed lookup also yields null.
	 */
	public IEssMember findTmpEssMember(String rstName) 
		throws EssException
	{
		IEssMember rEssMember = null;
		try
		{
			if (m_rSession.isOutlineReplaced())
			{
				IEssMemberSelection rTmpEssMbrSel = getSharedEssMemberSelection();
				if (rTmpEssMbrSel != null)
				{
					rTmpEssMbrSel.executeQuery(rstName);
					if (rTmpEssMbrSel.getCountMembers() > 0)
					{
						IEssIterator rIterMbrs = rTmpEssMbrSel.getMembers();
						rEssMember = (IEssMember)rIterMbrs.getAt(0);
					}
				}
			}
			else
				rEssMember = m_rEssReadOtl.findMember(rstName);
        } 
		catch(EssException x) { }
		
		return rEssMember;
	}
	
	/**
	 * Scans the children of rstParentName in the write outline, which must be open, comparing
	 * names with the cube's case-sensitivity setting.
	 */
	protected IEssMember getEssChildWriteMember(String rstParentName, String rstName)
		throws EssException
	{
		IEssMember rEssMember = null;
		IEssIterator rIterChildMbrs = getEssChildWriteMembers(rstParentName);
		if(rIterChildMbrs != null)
		{
			int iCount = rIterChildMbrs.getCount();
			for(int i=0;i<iCount;i++)
			{
				IEssMember rMbr = (IEssMember) rIterChildMbrs.getAt(i);
				if(equalNames(rMbr.getName(),rstName,isCaseSensitive()))
				{
					rEssMember = rMbr;
					break;
				}
			}
		}
		return rEssMember;
	}

	private IEssIterator getEssChildWriteMembers(String rstParentName)
		throws EssException
	{
		return m_rEssWriteOtl.findMember(rstParentName).getChildMembers();
	}

	protected String queryEssMembers(String rstMbrQuery)
		throws EssException
	{
		return m_rEssCube.queryMembers(rstMbrQuery);
	}

	/**
	 * Rewrites each [&name] whose variable value is fully enclosed in double quotes into [value]
	 * without the quotes. With a value of "Jan" in quotes, {[&CurMonth]} becomes {[Jan]}; an
	 * unquoted value leaves the reference as written. The original string is returned when nothing
	 * changed.
	 */
	public String replaceQuotedSubVarValues(String rstQuery)
		throws APException
	{
		boolean bChanged = false;
		StringBuffer stResult = new StringBuffer();
		char[] aQuery = rstQuery.toCharArray();
		int nLength = aQuery.length;
		//Replace quoted substitution variable references inside brackets
		String rstSubVar;
		for(int i=0;i<nLength;i++)
		{
			if(aQuery[i] != '[') {
				stResult.append(aQuery[i]);
			} else {
				stResult.append('[');
				// A [ at the very end of the query is copied and ends the scan.
				if (++i >= nLength) break;
				//Check for initial '&' character
				if(aQuery[i] == '&')
				{
					//Start copying substitution variable
					StringBuffer stSubVar = new StringBuffer();
					boolean bFoundRtBracket = false;
					//Copy the substitution variable name into a new string buffer
					for(++i;i<nLength;i++)
					{
						if (aQuery[i] == ']')
						//End of substitution variable
						{
							bFoundRtBracket = true;
							break;
						}
						else
							//inside of substitution variable
							stSubVar.append(aQuery[i]);
					}
					if(stSubVar.length() > 0)
					{
						rstSubVar = stSubVar.toString();
						String rstSubVarValue = null;
						try
						{
							String[][] rsaEssSVs = m_rEssCube.getSubstitutionVariables();
							// Cube scope wins and ends the search; an application value overrides
							// any value found before it; a server value is taken only while
							// nothing has been found.
							for(int n=0;n<rsaEssSVs.length;n++)
							{
								if(rstSubVar.equalsIgnoreCase(rsaEssSVs[n][0]))
								{
									String  rstOwnerType = ((rsaEssSVs[n][3] != null) ? "Cube" :
										((rsaEssSVs[n][2] != null) ? "Application" : "Server"));
									if (rstOwnerType.startsWith("C"))
									{
										rstSubVarValue = rsaEssSVs[n][1];
										break;
									}
									else if (rstOwnerType.startsWith("A"))
									{
										rstSubVarValue = rsaEssSVs[n][1];
									}
									else if (rstSubVarValue == null)
									{
										rstSubVarValue = rsaEssSVs[n][1];
									}
								}
							}
						}
						catch(EssException x)
						{
							throw m_rSession.createEESHssException("4006",x,x.getMessage());
						}
						// A value of exactly two quote characters is too short to count, so the
						// reference stays unchanged.
						if(rstSubVarValue  != null  && 
							rstSubVarValue.length()>2 && 
							rstSubVarValue.startsWith("\"") && 
							rstSubVarValue.endsWith("\"") ) { 
							bChanged = true;//value must be completely enclosed by quotes
							stResult.append(rstSubVarValue.substring(1,rstSubVarValue.length() -1));
						} 
						else
						{
							stResult.append('&');
							stResult.append(stSubVar);
						}
					} else {
						// An empty name, as in [&], is copied back as [& followed by ] when the
						// bracket was found.
						stResult.append('&');
						stResult.append(stSubVar);
					}
					if (bFoundRtBracket) stResult.append(']');
				} else {
					// The character after a [ is copied as-is, so in [[&X] the second [ is not
					// treated as an opener and &X stays unchanged.
					stResult.append(aQuery[i]);
				}
			}
		}
		return bChanged ? stResult.toString() : rstQuery;
	}

	public IEssCube getRalnetiaCube()
	{
		return m_rEssCube;
	}
	
	protected IEssCubeOutline getEssCubeWriteOutline()
	{
	    return m_rEssWriteOtl;	
	}
    
    protected IEssMemberSelection getSharedEssMemberSelection()
    throws EssException
	{
		// A failed open leaves the field null, so each later call tries to open the selection
		// again.
		if (m_rSharedEssMemberSelection == null)
			m_rSharedEssMemberSelection = getEssMemberSelection(SHARED);
		return m_rSharedEssMemberSelection;
	}

	public IEssMemberSelection getMQCEssMemberSelection() 
		throws EssException
	{
		if (m_rMQCEssMemberSelection == null)
			m_rMQCEssMemberSelection = getEssMemberSelection(MQC);
		
		return m_rMQCEssMemberSelection;
	}

	/**
	 * Opens the selection named after the cube plus the suffix. On failure, when no cube view is
	 * open and this object holds neither selection, the cube's active state is cleared. A
	 * tolerated native code returns null instead of throwing.
	 */
	private IEssMemberSelection getEssMemberSelection(String rstNameSuffix)
		throws EssException
	{
		IEssMemberSelection rEssMemberSelection = null;
		if (m_rEssCube != null)
		{
			try
			{
				m_rSession.logDriverMessage(0,Level.DEBUG,"openEssMemberSelection "+getName()+rstNameSuffix);
				
				rEssMemberSelection = m_rEssCube.openMemberSelection(getName()+rstNameSuffix);
			}
			catch(EssException x)
			{
				m_rSession.logDriverMessage(0,Level.DEBUG,"openEssMemberSelection "+getName()+rstNameSuffix+" failed. "+x.getMessage());
				if (!m_rSession.isEssCubeViewOpen() && m_rSharedEssMemberSelection == null && m_rMQCEssMemberSelection == null)
				{
					m_rEssCube.clearActive();
				}
				if(x.getNativeCode() != 1013003) //only native error 1013003 is tolerated
					throw x;
			}
		}
		return rEssMemberSelection;
	}

	/**
	 * Synchronises the write outline's alias tables with the pending list, comparing names
	 * case-insensitively. Both loops start at index 1, so the first existing table is neither
	 * deleted nor matched. With existing T0, A, B and a removal request for B and C: A is deleted,
	 * B is kept, C is created.
	 */
	private void updateAliasTables() throws APException
	{
		try
		{
			String[] rsaOldNames = null;
			int iNewCount = 0;
            int iOldCount = m_rEssWriteOtl.getCountAliasTables();
            // With one table or none, old names are not fetched; no deletion takes place and every
            // requested name is created.
            if (iOldCount > 1)
				rsaOldNames = m_rEssWriteOtl.getAliasTableNames();
			iNewCount = m_rNewProperties.m_rsvAliasTables.size();
			if(m_rNewProperties.m_bRemoveExistingAliasTables && iOldCount > 1)
			{ 
				for(int j=1;j<iOldCount;j++)
				{
					String rstOldName = rsaOldNames[j];	
					boolean bExist = false;
					for(int i=0;i<iNewCount;i++)
						if (rstOldName.equalsIgnoreCase((String)m_rNewProperties.m_rsvAliasTables.elementAt(i)))
						{
							bExist = true;
							break;
						}
					// Drop that AliasTable
					if(!bExist)
					{
						m_rEssWriteOtl.deleteAliasTable(rstOldName);
					}
				}
			}
			for(int i=0;i<iNewCount;i++)
			{
				String rstNewName = (String) m_rNewProperties.m_rsvAliasTables.elementAt(i);
				boolean bExist = false;
				for (int j=1;j<iOldCount;j++)
					if (rstNewName.equalsIgnoreCase(rsaOldNames[j]))
					{
						bExist = true;
						break;
					}
				if(!bExist)
				{
					m_rEssWriteOtl.createAliasTable(rstNewName);
				}
			}
			m_rEssWriteOtl.refreshPropertyValues();
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("5104",x,x.getMessage());
		}
	}
	
	/**
	 * Verifies before saving, so a failed verification stops before the outline is saved or the
	 * cube restructured; any failure is reported as 5103.
	 */
	protected void updateWriteOutline()
		throws APException
	{
		try
		{
			m_rEssWriteOtl.verify();
			m_rEssWriteOtl.save();
			
			//Restructure and keep all data.
			m_rEssWriteOtl.restructureCube(IEssCube.EEssRestructureOption.KEEP_ALL_DATA);
		}
		catch(EssException x)
		{
			throw m_rSession.createEESHssException("5103",x,x.getMessage());
		}
	}

	/**
	 * Maps an attribute dimension name to its base dimension, building the map on first use. The
	 * key is matched exactly, case included, and an unknown name gives null.
	 */
	protected String getBaseDimName(String rstAttribDimName)
		throws EssException
	{
		String rstBaseDimName = null;
		if(m_rhtBaseDimNameMap == null && m_rEssCube != null)
			initBaseDimNameMap();		
		if(m_rhtBaseDimNameMap != null)
			rstBaseDimName = m_rhtBaseDimNameMap.get(
											rstAttribDimName);
		return rstBaseDimName;
	}

	 public String[][] getEssAssociatedAttributes(String rstBaseMbrName)
	    throws EssException {
	     // The empty attribute dimension name makes the call return associations for all attribute
	     // dimensions.
	     return m_rEssCube.getAssociatedAttributes(rstBaseMbrName,"");
	 }

	 private String[] getEssAssociatedAttributes(String rstBaseMbrName, String rstAttrDimName)
		throws EssException
	{
		String[] arstAttribMbrs = null;
		String[][] aarstAttr = m_rEssCube.getAssociatedAttributes(rstBaseMbrName,rstAttrDimName);
		if(aarstAttr != null)
		{
			int iLength = aarstAttr.length;
			arstAttribMbrs = new String[iLength];
			for(int i=0;i<iLength;i++)
				arstAttribMbrs[i] = aarstAttr[i][0];
		}
    	return arstAttribMbrs;
	}

	/**
	 * Matches ignoring case and returns the server's own spelling of the table name, or null if no
	 * table matches.
	 */
	protected String getEssAliasTableName(String rstAliasTable)
		throws EssException
	{
		String rstEssTable = null;
		String[] arstATN = getEssAliasTableNames();
		if(arstATN != null)
			for(int i=0;i<arstATN.length;i++)
				if(rstAliasTable.equalsIgnoreCase(arstATN[i]))
				{
					rstEssTable = arstATN[i];
					break;
				}
		return rstEssTable;
	}

	/**
	 * Fetched once and cached. On the replaced path, an empty or missing list leaves the field
	 * null and is fetched again next time; otherwise the read outline must already be open.
	 */
	public String[] getEssAliasTableNames() throws EssException
	{
		if(m_arstAliasTableNames == null)
		{
			if(m_rSession.isOutlineReplaced())
			{
				getSharedEssMemberSelection();
				if (m_rSharedEssMemberSelection != null)
				{
					String[] arstATNs = m_rSharedEssMemberSelection.getAliasTableNames();
					if (arstATNs != null)
					{
						int nLength = arstATNs.length;
						if (nLength > 0)
						{
							m_arstAliasTableNames = new String[nLength];
							for (int i=0;i<nLength;i++)
							{
								m_arstAliasTableNames[i] = arstATNs[i];   
							}
						}
					}
				}
			}
			else
			{
				m_arstAliasTableNames = m_rEssReadOtl.getAliasTableNames();
			}
		}
		return m_arstAliasTableNames;
	}

	protected EESHssFile getDirectory()
	{
		// Created once per cube object and reused; resetDirectory drops it so the next call builds
		// a new one.
		if(m_rDirectory != null)
			return m_rDirectory;
		
		m_rDirectory = new EESHssFile(m_rSession,
								  m_rEssCube,
								  "ADMDir",
								  "DIR",
								  null);
		
		return m_rDirectory;
	}

	protected void resetDirectory()
	{
		m_rDirectory = null;
	}

	/**
	 * Walks the write outline's dimensions from last to first and returns the first whose name
	 * does not start with Attribute Calculations, or null if none remains.
	 */
	protected IEssDimension getEssLastDim()
		throws EssException
	{
		IEssDimension rEssLastDim = null;
		//Get the last ralnetia dimension in the outline 
		IEssIterator rIterDims = m_rEssWriteOtl.getDimensions();
		int iCount = rIterDims.getCount();
		for(int i=iCount-1;i>-1;i--)
		{
			IEssDimension rDim = (IEssDimension) rIterDims.getAt(i);
			//Skip the Attribute Calculations dimension
			if(rDim.getName().startsWith("Attribute Calculations"))
				continue;
			rEssLastDim = rDim; 
			break;
		}
		return rEssLastDim;
	}
	
		/**
		 * Pending values, each still in its unparsed string form; a null field means that property
		 * was not edited, and m_iChanges counts the edits that commitNewPropertyValues still has
		 * to receive.
		 */
		private class NewProperties
	{
		int    	m_iChanges;

		String	m_rstName;
		String	m_rstDescription;
		String	m_rstDbType;
		String	m_rstNonUniqueMemberNameEnabled;
		String	m_rstMemberTypeEnabled;
		String	m_rstAutoConfig;
		String	m_rstCase_Sensitive;
		Vector	m_rsvAliasTables;
		String	m_rstDbNotes;
		String	m_rstGenerateNameBySuffix;
		String	m_rstUseNameOf;
		String	m_rstDelimiter;
		String	m_rstDateFormat;
		String	m_rstBucketingType;
		boolean	m_bClearDbNotes;
		boolean m_bRemoveExistingAliasTables;
		String	m_rstCalcTwoPass;
		String	m_rstAggregateMissingValues;
		String	m_rstCreateBlock;
		String	m_rstTrueMemberName;
		String	m_rstFalseMemberName;
	}
	/**
	 * Runs one named action, matched ignoring case. arstOutValues needs at least one slot, reset
	 * to an empty string first; unknown action names return 0 without doing anything. IOException
	 * and EssException are both reported as 1143.
	 */
	public int executeAction(Object rTransaction,
							 String rstName,
							 String rstInValues,
							 String[] arstOutValues)
		throws APException
	{
		arstOutValues[0] = "";
		try
		{				
			if(rstName.equalsIgnoreCase("SetCurrentAliasTable"))
			{
				m_rEssCube.setAliasTableName(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("GetCurrentAliasTable"))
			{
				arstOutValues[0] = m_rEssCube.getAliasTableName();
				return 0;
			}
			else if(rstName.equalsIgnoreCase("CreateAliasTable"))
			{
		   		// File object type 16 is also the type actionImportAliasTable uses for its
		   		// temporary upload.
		   		m_rEssCube.createOlapFileObject(16,rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("DeleteAliasTable"))
			{
				m_rEssCube.deleteAliasTable(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("GetAliasTables"))
			{
				String[] arstNames = getEssAliasTableNames();
				arstOutValues[0] = "";
				if(arstNames != null)
				{
					for(int i=0;i<arstNames.length;i++)
					{
						// Names are joined with a backslash; tables A, B and C give A\B\C, and no
						// tables give an empty string. GetCurrentDTS below joins its members the
						// same way.
						arstOutValues[0] += arstNames[i];
						if (i < arstNames.length-1)
							arstOutValues[0] += '\\';
					}
				}
				return 0;
			}
			else if(rstName.equalsIgnoreCase("ImportAliasTable"))
			{
				actionImportAliasTable(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("ExportAliasTable"))
			{
				actionExportAliasTable(rstInValues);
				return 0;	
			}
			else if(rstName.equalsIgnoreCase("CopyAliasTable"))
			{
				actionCopyAliasTable(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("ClearData"))
			{
				m_rEssCube.clearAllData();
				return 0;
			}	
			else if(rstName.equalsIgnoreCase("GetCurrentDTS"))
			{
				String[] arstDTS = getEssDTSMembers();
				if(arstDTS != null)
				{
					for(int i=0;i<arstDTS.length;i++)
					{
						arstOutValues[0] += arstDTS[i];
						if (i < arstDTS.length-1)
							arstOutValues[0] += '\\';
					}
				}
				return 0;			
			}
			else if(rstName.equalsIgnoreCase("GetProcessState"))
			{
				arstOutValues[0]="Done";
				return 0;
			}
			else if(rstName.equalsIgnoreCase("LoadData"))
			{
				Vector rvParams = parseActionParameters(rstInValues);
				// Exactly one parameter, a server file name; it is loaded with true in the slot
				// where ImportDataWithRules passes its abort-on-error flag.
				if(rvParams.size() != 1)
					throw m_rSession.createEESHssException(
								"5510",null,
								new Integer(rvParams.size()).toString());
				m_rEssCube.loadData(8,
						           null,
	                               2048,
	                               ((String)rvParams.elementAt(0)).trim(),
	                               true);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("ImportDataWithRules"))
			{
				actionImportDataWithRules(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("UpdateDataFromLocalFile"))
			{
				actionUpdateDataFromLocalFile(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("Export"))
			{
				actionExport(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("Report") || rstName.equalsIgnoreCase("ReportEx"))
			{
				// One or two parameters; only a second parameter equal to false, ignoring case,
				// suppresses output. The iterator is read piece by piece through GetReportResult.
				m_rACTION_ReportSeqIter = null;
				Vector rvParams = parseActionParameters(rstInValues);
				if(rvParams.size() < 1 || rvParams.size() > 2)
					throw m_rSession.createEESHssException(
								"5506",null,
								new Integer(rvParams.size()).toString());
				String rstReportSpec = ((String)rvParams.elementAt(0)).trim();
				boolean bOutput = true; // send output to client by default
				if(rvParams.size() > 1)
					bOutput = !"false".equalsIgnoreCase(((String)rvParams.elementAt(1)).trim());
				m_rACTION_ReportSeqIter = m_rEssCube.report(rstReportSpec,false,false,bOutput,false);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("BeginReport"))
			{
				// initialize SendString buffering
				m_bACTION_IsReportAction = true;
				m_rACTION_ReportSeqIter = null;
				m_rstbACTION_Spec = null;
				m_rstACTION_FileName = null;
				m_rACTION_FileWriter = null;
				m_rACTION_BuffWriter = null;
				Vector rvParams = parseActionParameters(rstInValues);
				if(rvParams.size() > 1)
				{
					throw m_rSession.createEESHssException(
								"5507",null,
								new Integer(rvParams.size()).toString());
				}
				m_bACTION_ReportOutput = true; // send output to client by default
				if(rvParams.size() > 0)
				{
					m_bACTION_ReportOutput = !"false".equalsIgnoreCase(((String)rvParams.elementAt(0)).trim());
				}
			}
			else if(rstName.equalsIgnoreCase("EndReport"))
			{
				// Expects at least one SendString since BeginReport. When the spec was spilled to
				// a file, the last buffered part is written, the writers are closed, the report
				// runs from the file, and the file is deleted afterwards whether or not the report
				// succeeded.
				if (m_rstACTION_FileName != null)
				{
					try
					{
						// run the report from a file
						m_rACTION_BuffWriter.write(m_rstbACTION_Spec.toString(),0,m_rstbACTION_Spec.length());
						m_rACTION_BuffWriter.close();
						m_rACTION_FileWriter.close();
						m_rACTION_ReportSeqIter = m_rEssCube.report(m_rstACTION_FileName,true,true,m_bACTION_ReportOutput,false);
					}
					finally
					{
						File rFile = new File(m_rstACTION_FileName);
						rFile.delete(); // remove the temporary file
						m_rstACTION_FileName = null;
						m_rACTION_FileWriter = null;
						m_rACTION_BuffWriter = null;
					}
				}
				else
				{
					m_rACTION_ReportSeqIter = m_rEssCube.report(m_rstbACTION_Spec.toString(),false,false,m_bACTION_ReportOutput,false);
				}
				m_rstbACTION_Spec = null;
				m_bACTION_IsReportAction = false;
				return 0;
			}
			else if(rstName.equalsIgnoreCase("SendString"))
			{
				actionSendString(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("GetReportResult"))
			{
				// Returns one piece per call; when the iterator is exhausted it is dropped and the
				// output stays empty, which tells the caller the report is finished.
				if(m_rACTION_ReportSeqIter != null)
				{
					String rstResult = m_rACTION_ReportSeqIter.getNextString();
					if(rstResult == null)
					{
						m_rACTION_ReportSeqIter = null;
						return 0;
					}
				
					// Only the first 4096 characters are logged; the full piece still goes to the
					// caller.
					int nLength = rstResult.length()<4096
									? rstResult.length()
									: 4096;	
					m_rSession.getMessageLog().logMessage(0,
						"GetString: "+rstResult.substring(0,nLength)+"...\n");
					arstOutValues[0] = rstResult;
				}
				return 0;
			}
			else if(rstName.equalsIgnoreCase("BeginDataload"))
			{
				actionBeginDataLoad(rstInValues);
				return 0;
			}
			else if(rstName.equalsIgnoreCase("EndDataload"))
			{
				// Load errors are logged with member and record but not returned, and the action
				// still reports success.
				String[][]rstaErrors = m_rEssCube.endDataload(); 
                if (rstaErrors != null)
				   for(int i=0;i<rstaErrors.length;i++)
					   m_rSession.logDriverMessage(11,Level.ERROR,
						  "Error in loading data: "+rstaErrors[i][0]+
											" member: "+rstaErrors[i][1]+
											" record: "+rstaErrors[i][2]);
							
				return 0;
			}
			else if(rstName.equalsIgnoreCase("GetDimensionName"))
			{
				// The output stays empty when the member cannot be found.
				IEssMember rTmpEssMbr = findTmpEssMember(rstInValues); 
				if(rTmpEssMbr != null)
					arstOutValues[0] = rTmpEssMbr.getDimensionName();
				return 0;
			}
			else if(rstName.equalsIgnoreCase("Calc"))
			{
				Vector rvParams = parseActionParameters(rstInValues);
				if(rvParams.size() >= 1 && rvParams.size() <= 2)
				{
					String rstCalcScript = ((String)rvParams.elementAt(0)).trim();
					// Without a second parameter the script is only checked; only the word false,
					// ignoring case, makes it really run.
					boolean bCheckOnly = true; // check only by default
					if(rvParams.size() > 1)
					{
						bCheckOnly = !"false".equalsIgnoreCase(((String)rvParams.elementAt(1)).trim());
					}
					
					m_rEssCube.calculate(rstCalcScript, bCheckOnly);
					return 0;
				}
				throw m_rSession.createEESHssException("5512",null,
								 new Integer(rvParams.size()).toString());
			}
			else
				return 0; //unknown actions are ignored

			return 0;
		}catch(IOException iox1)
			{
			// Closes any SendString writers left open before the I/O failure is reported as 1143.
			try {
				try {
					if (m_rACTION_BuffWriter != null) {
						m_rACTION_BuffWriter.close();
						m_rACTION_BuffWriter = null;
					}
				} finally {
					if (m_rACTION_FileWriter != null) {
						m_rACTION_FileWriter.close();
						m_rACTION_FileWriter = null;
					}
				}
			} catch (IOException iox2) {
				throw m_rSession.createEESHssException("1143",iox1,iox1.getMessage());
			} finally {
				throw m_rSession.createEESHssException("1143",iox1,iox1.getMessage());
			}
		} catch(EssException x) {
			throw m_rSession.createEESHssException("1143",x,x.getMessage());
		}
	}
				
	/**
	 * Parameters are the local output file and the alias table. The file starts with $ALT_NAME and
	 * the quoted table name, has one line per entry, and ends with $END; an entry (M1, Alias1) is
	 * written as "M1", a tab, then "Alias1".
	 */
	private void actionExportAliasTable(String rstInValues)
		throws EESHssException, EssException 			
	{
		Vector rvParams;
		String rstExportFileName;
		String rstAliasTableName;
		String[][] aarstEntries;
		
		rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() < 2)
			throw m_rSession.createEESHssException(
				"7103", null, new Integer(rvParams.size()).toString());
		rstExportFileName = ((String)rvParams.elementAt(0)).trim();
		rstAliasTableName = ((String)rvParams.elementAt(1)).trim();
	
		aarstEntries = m_rEssCube.getAliasTableEntries(rstAliasTableName);
			
		FileWriter rStream = null;
		int i = 0;
		try {
			rStream = new FileWriter(rstExportFileName);
			BufferedWriter rBStream = new BufferedWriter(rStream);
			rBStream.write("$ALT_NAME\t\'"+rstAliasTableName+"'");
			rBStream.newLine();
			for (i = 0; i < aarstEntries.length; i++) {
				rBStream.write('\"');
				rBStream.write(aarstEntries[i][0]);
				rBStream.write("\"\t\"");
				rBStream.write(aarstEntries[i][1]+"\"");
				rBStream.newLine();
			}
			rBStream.write("$END");
			rBStream.close();
		}
		catch (IOException e)
		{
			throw m_rSession.createEESHssException("7104",e,"");
		}
		finally
		{
			// The FileWriter is closed again here so it is released when writing failed before the
			// buffered writer was closed.
			if (rStream != null)
			{
				try { rStream.close(); } catch (IOException e) { }
			}
		}
	}
	
	/**
	 * Parameters are alias table, file and an is-local flag. A local file is uploaded to a
	 * temporary server file object, loaded through its application/cube/name.alt path, then
	 * unlocked and deleted whether or not the load worked; a server file is loaded directly.
	 */
	private void actionImportAliasTable(String rstInValues)
		throws EESHssException, EssException, IOException			
	{
		Vector rvParams;
		String rstFileName;
		String rstAliasTableName;
		String rstTempFileName;
		boolean bIsLocalFile;
		String rstOlapDataFileName = null;
		
		rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() < 3)
			throw m_rSession.createEESHssException(
				"7102", null, new Integer(rvParams.size()).toString());
		
		rstAliasTableName = ((String)rvParams.elementAt(0)).trim();
		rstFileName = ((String)rvParams.elementAt(1)).trim();
		bIsLocalFile = "true".equalsIgnoreCase(((String)rvParams.elementAt(2)).trim());
		
		if (bIsLocalFile)
		{
			try
			{
				rstOlapDataFileName = EESHssFile.generateRandomRalnetiaFileName(m_rEssCube, 16);
				m_rEssCube.createOlapFileObject(16, rstOlapDataFileName);
				m_rEssCube.lockOlapFileObject(16, rstOlapDataFileName);
				// Sessions with isAPS9_3_0 read the local file here and send its bytes; otherwise
				// the local path is handed to the copy call. The other upload actions follow the
				// same rule.
				if(m_rSession.isAPS9_3_0())
				{
					String rstContent = EESHssFile.readFromFile(rstFileName);
					m_rEssCube.copyOlapFileObjectToServer(16, rstOlapDataFileName, rstContent.getBytes(), false);
				}
				else
				{
					m_rEssCube.copyOlapFileObjectToServer(16, rstOlapDataFileName, rstFileName, false);
				}
			
				rstTempFileName = m_rEssCube.getApplicationName() + "/" + getName() + "/" + rstOlapDataFileName + ".alt";
				m_rEssCube.loadAliasTable(rstAliasTableName,rstTempFileName);
			}
			finally
			{
				m_rEssCube.unlockOlapFileObject(16, rstOlapDataFileName);
				m_rEssCube.deleteOlapFileObject(16, rstOlapDataFileName);
			}
		}
		else
		{
			m_rEssCube.loadAliasTable(rstAliasTableName,rstFileName);
		}
	}

	/**
	 * Parameters are source table, destination table and a merge flag that is true only for the
	 * word true. Both arguments of openEssWriteOutline are true, so the server transaction is kept
	 * and m_bNeedWriteOutline keeps its value.
	 */
	private void actionCopyAliasTable(String rstInValues)
		throws APException, EESHssException, EssException			
	{

		Vector rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() < 3)
			throw m_rSession.createEESHssException(
					"7105", null, new Integer(rvParams.size()).toString());

		String rstSourceAliasTableName = ((String)rvParams.elementAt(0)).trim();
		String rstDestAliasTableName = ((String)rvParams.elementAt(1)).trim();
		
		boolean bMerge = "true".equalsIgnoreCase(((String)rvParams.elementAt(2)).trim());
		
		try
		{
		// copyAliasTable requires a writable outline
		openEssWriteOutline(true, true); 

		IEssCubeOutline rEssWriteOutline = getEssCubeWriteOutline();				
		rEssWriteOutline.copyAliasTable(rstSourceAliasTableName, rstDestAliasTableName, bMerge);				
		updateWriteOutline();
		}
		finally
		{
			// Closing in action mode keeps the cube's cached lookups.
			closeEssWriteOutline(true);
		}
	}

	/**
	 * Two to five parameters: data file, rules file, is-local flags for each, and abort-on-error,
	 * with all flags false unless given as true. For data.txt with an empty rules name, the load
	 * runs without rules, because an empty server-side name becomes null.
	 */
	private void actionImportDataWithRules(String rstInValues)
		throws EESHssException, EssException, IOException
	{
		Vector rvParams;
		String rstDataFileName;
		String rstRuleFileName;
		boolean bIsLocalDataFile;
		boolean bIsLocalRuleFile;
		boolean bAbortOnError;
		
		String rstOlapDataFileName = null;
		String rstOlapRuleFileName = null;
		
		rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() < 2)
			throw m_rSession.createEESHssException(
				"5500", null, new Integer(rvParams.size()).toString());

		rstDataFileName = ((String)rvParams.elementAt(0)).trim();
		rstRuleFileName = ((String)rvParams.elementAt(1)).trim();
		bIsLocalDataFile = (rvParams.size() > 2) ?
							"true".equalsIgnoreCase(((String)rvParams.elementAt(2)).trim()) :
							false;
		bIsLocalRuleFile = (rvParams.size() > 3) ?
							"true".equalsIgnoreCase(((String)rvParams.elementAt(3)).trim()) :
							false;
		bAbortOnError = (rvParams.size() > 4) ?
							"true".equalsIgnoreCase(((String)rvParams.elementAt(4)).trim()) :
							false;
		try
		{
			if (bIsLocalDataFile)
			{
				try
				{
				rstOlapDataFileName = EESHssFile.generateRandomRalnetiaFileName(m_rEssCube, 2048);
				m_rEssCube.createOlapFileObject(2048, rstOlapDataFileName);
				m_rEssCube.lockOlapFileObject(2048, rstOlapDataFileName);
				if(m_rSession.isAPS9_3_0())
				{
					String rstContent = EESHssFile.readFromFile(rstDataFileName);
					m_rEssCube.copyOlapFileObjectToServer(2048, rstOlapDataFileName, rstContent.getBytes(), false);
				}
				else
				{
					m_rEssCube.copyOlapFileObjectToServer(2048, rstOlapDataFileName, rstDataFileName, false);
				}
				}
				finally
				{
				// The temporary object is unlocked right after the upload, before the load; it is
				// deleted in the outer finally, and only when it was created here.
				m_rEssCube.unlockOlapFileObject(2048, rstOlapDataFileName);
				}
			}
			else
			{						
				rstOlapDataFileName = rstDataFileName.length() == 0 ? null : rstDataFileName;
			}
	
			if (bIsLocalRuleFile)
			{
				try
				{
				rstOlapRuleFileName = EESHssFile.generateRandomRalnetiaFileName(m_rEssCube, 8);
				m_rEssCube.createOlapFileObject(8, rstOlapRuleFileName);
				m_rEssCube.lockOlapFileObject(8, rstOlapRuleFileName);
				if(m_rSession.isAPS9_3_0())
				{
					String rstContent = EESHssFile.readFromFile(rstRuleFileName);
					m_rEssCube.copyOlapFileObjectToServer(8, rstOlapRuleFileName, rstContent.getBytes(), false);
				}
				else
				{
					m_rEssCube.copyOlapFileObjectToServer(8, rstOlapRuleFileName, rstRuleFileName, false);
				}
				}
				finally
				{
				m_rEssCube.unlockOlapFileObject(8, rstOlapRuleFileName);
				}
			}
			else
			{
				rstOlapRuleFileName = rstRuleFileName.length() == 0 ? null : rstRuleFileName;
			}
		
			m_rEssCube.loadData(8,
								rstOlapRuleFileName,
								2048,
								rstOlapDataFileName,
								bAbortOnError);
		}
		finally
		{
			if(rstOlapDataFileName != null && bIsLocalDataFile)
			{
				m_rEssCube.deleteOlapFileObject(2048, rstOlapDataFileName);
			}
			if(rstOlapRuleFileName != null && bIsLocalRuleFile)
				m_rEssCube.deleteOlapFileObject(8, rstOlapRuleFileName);
		}
	}

	/**
	 * Exactly one parameter, always a local file; it is uploaded to a temporary server file
	 * object, loaded, then unlocked and deleted whether or not the load worked.
	 */
	private void actionUpdateDataFromLocalFile(String rstInValues)
		throws EESHssException, EssException, IOException
	{
		Vector rvParams;
		String rstDataFileName;
		String rstOlapDataFileName;
		
		rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() != 1)
			throw m_rSession.createEESHssException(
				"5511", null, new Integer(rvParams.size()).toString());

		rstDataFileName = ((String)rvParams.elementAt(0)).trim();
		rstOlapDataFileName = EESHssFile.generateRandomRalnetiaFileName(m_rEssCube, 2048);
		try
		{
			m_rEssCube.createOlapFileObject(2048, rstOlapDataFileName);
			m_rEssCube.lockOlapFileObject(2048, rstOlapDataFileName);
			if(m_rSession.isAPS9_3_0())
			{
				String rstContent = EESHssFile.readFromFile(rstDataFileName);
				m_rEssCube.copyOlapFileObjectToServer(2048, rstOlapDataFileName, rstContent.getBytes(), false);
			}
			else
			{
				m_rEssCube.copyOlapFileObjectToServer(2048, rstOlapDataFileName, rstDataFileName, false);
			}
			
			m_rEssCube.loadData(8,
					           null,
		                       2048,
		                       rstOlapDataFileName,
		                       true);
		}
		finally
		{
			m_rEssCube.unlockOlapFileObject(2048, rstOlapDataFileName);
			m_rEssCube.deleteOlapFileObject(2048, rstOlapDataFileName);
		}
	}

	/**
	 * One to three parameters: local target file, data level and a column-format flag. Level 3
	 * selects INPUT, 2 selects LEVEL0 and anything else ALL. The cube exports to a temporary
	 * server file under application/cube, which is copied to the local file and then unlocked and
	 * deleted.
	 */
	private void actionExport(String rstInValues)
		throws EESHssException, EssException, IOException			
	{
		Vector rvParams;
		String rstExportFileName;
		String rstTempFileObjName;
		String rstOlapExportFileName;
		String rstDataLevel;
		String rstContent;
		
		rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() < 1 || rvParams.size() > 3)
			throw m_rSession.createEESHssException(
				"5505", null,new Integer(rvParams.size()).toString());

		IEssCube.EEssDataLevel enumDataLevel = IEssCube.EEssDataLevel.ALL;
		if(rvParams.size() > 1)
		{
			rstDataLevel = ((String)rvParams.elementAt(1)).trim();
			if (rstDataLevel.equals("3"))
			{
				enumDataLevel = IEssCube.EEssDataLevel.INPUT;
			}
			else if (rstDataLevel.equals("2"))
			{
				enumDataLevel = IEssCube.EEssDataLevel.LEVEL0;
			}
		}

		boolean bUseColumnFormat = false; // use block mode by default
		if(rvParams.size() > 2)
		{
			bUseColumnFormat = "true".equalsIgnoreCase(((String)rvParams.elementAt(2)).trim());
		}

		
		rstExportFileName = ((String)rvParams.elementAt(0)).trim();
		rstTempFileObjName = EESHssFile.generateRandomRalnetiaFileName(m_rEssCube, 2048);
		rstOlapExportFileName = m_rEssCube.getApplicationName()+
								"/"+
								getName()+
								"/"+
								rstTempFileObjName+".txt";
		try {
			m_rEssCube.createOlapFileObject(2048, rstTempFileObjName);
			
			// Sessions with isEDS7_1_2 take the format as a boolean; others take it as a short, 1
			// for column format and 0 for block format.
			if (m_rSession.isEDS7_1_2())
				m_rEssCube.exportData(rstOlapExportFileName, enumDataLevel, bUseColumnFormat);
			else
				m_rEssCube.exportData(rstOlapExportFileName,
				   					  enumDataLevel,
				   					  bUseColumnFormat ? (short)1 : (short)0);
			m_rEssCube.lockOlapFileObject(2048, rstTempFileObjName);
			if(m_rSession.isAPS9_3_0())
			{
				rstContent = new String(m_rEssCube.copyOlapFileObjectFromServer(2048, rstTempFileObjName, false));
				EESHssFile.saveToFile(rstExportFileName, rstContent);
			}
			else
			{
				m_rEssCube.copyOlapFileObjectFromServer(2048, rstTempFileObjName, rstExportFileName, false);
			}
		}
		finally
		{
			m_rEssCube.unlockOlapFileObject(2048, rstTempFileObjName);
			m_rEssCube.deleteOlapFileObject(2048, rstTempFileObjName);
		}
	}

	private void actionSendString(String rstInValues)
		throws EESHssException, EssException, IOException
	{
		// Outside a report, the raw input goes to the server unparsed and without buffering.
		if(!m_bACTION_IsReportAction)
		{
			// just send the string if not a Report operation
			m_rEssCube.sendString(rstInValues);
			return;
		}
		
		Vector rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() != 1)
		{
			throw m_rSession.createEESHssException(
				"5508", null,new Integer(rvParams.size()).toString());
		}
		
		String rstNewString = (String)rvParams.elementAt(0);
		int iNewStringLen = rstNewString.length();
				
		// The first piece is always stored, even when longer than SENDSTRINGMAX. Later pieces are
		// appended while the total stays below the limit; with 31990 characters buffered, a
		// 20-character piece gives 32010, so the buffer goes to the temporary file and the piece
		// starts a new buffer.
		if(m_rstbACTION_Spec == null)
		{
			m_rstbACTION_Spec = new StringBuffer(SENDSTRINGMAX);
			m_rstbACTION_Spec.append(rstNewString);
		}
		else if(m_rstbACTION_Spec.length() + iNewStringLen < SENDSTRINGMAX)
		{
			m_rstbACTION_Spec.append(rstNewString);
		}
		else
		{
			try
			{
				if(m_rACTION_FileWriter == null)
				{
					// get temp file name and start using a file
					m_rstACTION_FileName = EESHssFile.generateLocalFileName("SendString");
					m_rACTION_FileWriter = new FileWriter(m_rstACTION_FileName);
					m_rACTION_BuffWriter = new BufferedWriter(m_rACTION_FileWriter);
				}
				m_rACTION_BuffWriter.write(m_rstbACTION_Spec.toString(),0,m_rstbACTION_Spec.length());
			
				m_rstbACTION_Spec = new StringBuffer(SENDSTRINGMAX);
				m_rstbACTION_Spec.append(rstNewString);
			}
			catch(IOException iox)
			{
				// On an I/O error, the file writer is closed, the temporary file removed and the
				// spill state cleared before the error is rethrown.
				m_rACTION_BuffWriter = null;
				if (m_rACTION_FileWriter != null)
				{
					try
					{
						m_rACTION_FileWriter.close();
						// clean up the temp file, if any
						File rFile = new File(m_rstACTION_FileName);
						rFile.delete();
					}
					catch(Throwable e)
					{
						throw iox;
					}
					
					throw iox;
				}
			
				m_rstACTION_FileName = null;
				m_rACTION_FileWriter = null;
				throw iox;
			}
		}
	}	

	private void actionBeginDataLoad(String rstInValues)
		throws EESHssException, EssException
	{
		// Also ends any report buffering, so later SendString calls go straight to the server.
		m_bACTION_IsReportAction = false;
		
		Vector rvParams = parseActionParameters(rstInValues);
		if(rvParams.size() > 3)
		{
			throw m_rSession.createEESHssException(
				"5509",null,new Integer(rvParams.size()).toString());
		}

		// all 3 boolean parameters are optional, so take default values unless cited
	
		boolean bStore = true;
		// Defaults are store true, unlock false and abort true; only the word false turns store or
		// abort off, and only true turns unlock on.
		if(rvParams.size() > 0)
			bStore = !"false".equalsIgnoreCase(((String)rvParams.elementAt(0)).trim());
	
		boolean bUnlock = false;
		if(rvParams.size() > 1)
			bUnlock = "true".equalsIgnoreCase(((String)rvParams.elementAt(1)).trim());
	
		boolean bAbort = true;
		if(rvParams.size() > 2)
			bAbort = !"false".equalsIgnoreCase(((String)rvParams.elementAt(2)).trim());
			
		m_rEssCube.beginDataload(bStore, bUnlock, bAbort, null,8);
	}

	protected boolean needWriteOutline()
	{
		return m_bNeedWriteOutline;
	}

	protected IEssDimension getEssWriteDim(String rstDimName)
		throws EssException
	{
		IEssDimension rEssDim = null;
		try
		{
			rEssDim = m_rEssWriteOtl.findDimension(rstDimName);
		}
		catch(EssException x)
		{
			// Code 1 from the lookup means the dimension was not found and gives null; any other
			// code is rethrown. getEssReadDim below needs the read outline open and follows the
			// same rule.
			if(x.getCode() != 1)
				throw x;
		}
		return rEssDim;
	}

	protected IEssDimension getEssReadDim(String rstDimName)
		throws EssException
	{
		IEssDimension rEssDim = null;
		try
		{
			rEssDim = m_rEssReadOtl.findDimension(rstDimName);
		}
		catch(EssException x)
		{
			if(x.getCode() != 1)
				throw x;
		}
		return rEssDim;
	}

	public IEssMember getEssDimRootMember(String rstDimName)
		throws EssException
	{
		loadEssDimRootMembers();
		// Returns null for an unknown name; because keys are upper-cased, root names differing
		// only in case share one entry and the last one loaded wins.
		return m_rhtEssDimRootMembers.get(rstDimName.toUpperCase());
	}

	/**
	 * Queries the root members through the shared selection once and caches both the map and the
	 * name list. If the selection cannot be opened, an empty map and a null name list are cached,
	 * and no new query is made until the caches are cleared.
	 */
	private String[] loadEssDimRootMembers()
		throws EssException
	{
		String[] arstNames = null;
		if(m_rhtEssDimRootMembers == null)
		{
			getSharedEssMemberSelection();
			if (m_rSharedEssMemberSelection != null)
				m_rSharedEssMemberSelection.executeQuery(null, 1, 1, "", "", "");
		    IEssIterator rIterEssDimRootMembers = (m_rSharedEssMemberSelection != null) ? m_rSharedEssMemberSelection.getMembers() : null;
			if(rIterEssDimRootMembers != null)
			{
				int iDimCount = rIterEssDimRootMembers.getCount();
				arstNames = new String[iDimCount];
				m_rhtEssDimRootMembers = new Hashtable<String, IEssMember>(iDimCount);
				for(int i=0;i<iDimCount;i++)
				{
					IEssMember rDimRootMbr = (IEssMember)rIterEssDimRootMembers.getAt(i);
					String rstName = rDimRootMbr.getName();
					arstNames[i] = rstName;
					m_rhtEssDimRootMembers.put(rstName.toUpperCase(),
										rDimRootMbr); 
				}
			}
			else
				m_rhtEssDimRootMembers = new Hashtable<String, IEssMember>(0);
			m_arstDimRootNames = arstNames;
		}
		else
			arstNames = m_arstDimRootNames;
		return arstNames;
	}

	/**
	 * Builds the attribute-to-base map from the non-attribute dimension roots: for each such root
	 * with attributes, column 0 of every association row is stored as a key with the root's name
	 * as value. If no such root exists, the map stays null and getBaseDimName rebuilds it on each
	 * call.
	 */
	private void initBaseDimNameMap()
		throws EssException
	{
		loadEssDimRootMembers();
		int iDimCount = m_rhtEssDimRootMembers.size();
		if(iDimCount > 0)
		{
			// filter out the attribute and boolean dim roots
			Vector<IEssMember> rvStdEssDimRootMembers = new Vector<IEssMember>(iDimCount);
			Enumeration<IEssMember> rEnum = m_rhtEssDimRootMembers.elements();
			while(rEnum.hasMoreElements())
			{
				IEssMember rDimRootMbr = rEnum.nextElement();
				int iDimCat = rDimRootMbr.getDimensionCategory().intValue();
				if(iDimCat != 6 &&
				   iDimCat != 7)
				{
					rvStdEssDimRootMembers.add(rDimRootMbr);
				}
			}
			
			// initialize the map for the remaining dimension roots only
			int iSize = rvStdEssDimRootMembers.size();
			if(iSize > 0)
			{
				m_rhtBaseDimNameMap = new Hashtable<String, String>(iSize);
				for(int i=0;i<iSize;i++)
				{
					IEssMember rEssStdDimRootMbr = rvStdEssDimRootMembers.get(i);
					if(rEssStdDimRootMbr.isAttributesAssociated())
					{
						String rstDimRootMbrName = rEssStdDimRootMbr.getName(); 
						String[][] aarstAttribs = getEssAssociatedAttributes(rstDimRootMbrName);
					 	for (int j=0; j<aarstAttribs.length; j++) 
						{
							String rstAttrDimName = aarstAttribs[j][0];
							m_rhtBaseDimNameMap.put(rstAttrDimName, rstDimRootMbrName);
					  	}
				  }
				}
			}
		}
	}
}
