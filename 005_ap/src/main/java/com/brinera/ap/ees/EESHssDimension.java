/*
 * Wraps one dimension of a Ralnetia cube outline as an adaptor object. It reads the dimension's
 * root member to publish properties and builds dynamic class types for the dimension, its
 * hierarchy, its hierarchy relationships and its members. It also hands out the associated
 * hierarchy, member and member-selection objects. Edits arrive through setObjectPropertyValue,
 * setObjectPosition and deleteObject, which only cache the change and register this object with
 * the transaction; the commit methods later get writable outline handles through makeWritable and
 * write the changes back. Reads go through the cached root member from getEssDimRootMember, writes
 * through a separate set of write-outline references, and every class-type name starts with the
 * cube-parent\cube\dimension\ prefix built in the constructor.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ralnetia.EAPEssAttributeDimensionDataType;

import java.util.Enumeration;
import java.util.Vector;

//Generic Dimensions
//Note:  DCT names are prefixed as follows: CubeParentName\CubeName\DimName\ followed by the super type
public class EESHssDimension extends EESHssObject implements IEESHssObject, IEESHssPersistObject
{
	/**
	 * Joins the cube's parent name, the cube name and the dimension name into m_rstDCTNamePrefix;
	 * the Java literal is a single backslash.
	 */
	private static final String rstDelim               = "\\";
	/**
	 * SuperType values for the dynamic class types: the member and relationship builders pick one
	 * of these, depending on whether the dimension category is attribute, attribute calc or
	 * accounts.
	 */
	private static final String rstATTR_MBR            = "Attribute Member";
	private static final String rstNON_ATTR_MBR        = "Non Attribute Member";
	private static final String rstATTR_HI_REL         = "Attribute Hierarchy Relationship";
	private static final String rstNON_ATTR_HI_REL     = "Non Attribute Hierarchy Relationship";
	private static final String rstACCT_HI_REL         = "Account Hierarchy Relationship";

	/**
	 * Names of the two property types that every dynamic class type built here receives first.
	 */
	private static final String rstISGENERIC           = "IsGeneric";
	private static final String rstSUPERTYPE           = "SuperType";

	/**
	 * Write-side handles, null until makeWritable looks them up and reset together by
	 * clearWritableRefs; every commit method calls makeWritable before dereferencing them.
	 */
	private IEssCubeOutline      m_rEssWriteOtl;

	private IEssDimension        m_rEssWriteDim;
	private IEssMember           m_rEssDimWriteRootMbr;

	// read only access to the ralnetia dimension root member
	private IEssMember           m_rEssDimRootMbr;

	private boolean                m_bNew; // true if not physically in the outline yet
	/**
	 * Passed on to the hierarchy and to the member collections, and used by
	 * isAssociatedAttributeDim when comparing attribute dimension names.
	 */
	private boolean                m_bCaseSensitive;
	/**
	 * Null while no edit is pending; the first setObjectPropertyValue creates it and
	 * commitNewPropertyValues drops it in its finally block.
	 */
	protected NewProperties        m_rNewProperties;
	/**
	 * Queue of pending moves filled by setObjectPosition; commitNewPosition applies the next one
	 * per call.
	 */
	protected EESHssMoves          m_rMoves;

 	/**
 	 * getAssociatedObject creates and caches this on the first "Hi" request;
 	 * commitNewPropertyValues renames it together with the dimension.
 	 */
 	private EESHssHierarchy        m_rHierarchy;    // Ralnetia only has one hierarchy for each dimension.
	// name of the Hierarchy is same as the name of the Dimension
	// could be null temporarly if not instantiated yet.
	private EESHssChildren         m_rAssocMems;
	EESHssFile                     m_rDirectory;

	/**
	 * Full class-type names set by the createDyn methods; the getters below treat null as "not
	 * built yet" and build all of them at once.
	 */
	private String                 m_rstDimClassType;
	private String                 m_rstHiClassType;
	private String                 m_rstHRClassType;
	private String                 m_rstMemberClassType;

	/**
	 * Fixed in the constructor from the names at construction time; initProperties removes every
	 * session class type starting with it before rebuilding.
	 */
	private String                 m_rstDCTNamePrefix;

	// names of the associated attributes for non-attribute dims
	private Vector                 m_rvAssocAttribDimNames;   // vector of Strings or null (if unloaded)


	public EESHssDimension(EESHssSession rSession,
			EESHssObject rParent,
			String        rstName,
			boolean       bCaseSensitive,
			boolean       bNew) throws APException
	{
		// The parent must be the cube, and the cube must itself have a parent, because both names
		// go into the prefix. For example, cube parent "App", cube "Plan" and dimension "Accounts"
		// give "App\Plan\Accounts\".
		super(rSession, rParent, rstName, "Dim");
		m_bNew        = bNew;
		m_bCaseSensitive = bCaseSensitive;
		EESHssObject rCube = rParent;
		m_rstDCTNamePrefix = rCube.getParent().getName()+rstDelim+
		rCube.getName()+rstDelim+
		rstName+rstDelim;
	}


	//----------------------------------------------------------------
	// Special member message handlers
	//----------------------------------------------------------------
	public IEESHssObject getAssociatedObject(String rstType, String rstName)
	throws APException
	{
		// Resolves one associated object by type. "Hi" gives the single cached hierarchy, "Mem" a
		// member by name, and "MemSel" a member selection backed by a sub file of the dimension
		// directory. Any other type throws error 1013. A "Mem" lookup returns null when the cached
		// member is marked deleted; a "MemSel" lookup returns null when no sub file has that
		// logical name.
		IEESHssObject rfoAssoc = null;
		EESHssHierarchy rHi;
		if (rstType.equals("Hi"))
		{
			// The hierarchy always takes the dimension's name, whatever rstName was asked for, and
			// it is built with the same case sensitivity and new-flag as the dimension.
			if( this.m_rHierarchy != null )
			rfoAssoc = this.m_rHierarchy;
			else
			{
				rHi = new EESHssHierarchy( m_rSession, this, getName(), m_bCaseSensitive, m_bNew);
				if( rHi == null )
				throw m_rSession.createEESHssException("1105", null, rstName);
				this.m_rHierarchy = rHi;
				rfoAssoc = rHi;
			}
		}
		else if (rstType.equals("Mem"))
		{
			// Previously resolved temporary members are looked up first, so repeated requests
			// return the same wrapper object.
			if (this.m_rAssocMems != null)
			{
				// look for the assoc Member among the cached ones
				rfoAssoc = this.m_rAssocMems.getFirst(rstName, rstType);
				// A deleted cached member returns null at once instead of falling through, so a
				// deleted member is never recreated through getNewChild.
				if (rfoAssoc != null && ((EESHssObject)rfoAssoc).isDeleted())
				return null; // Member not in current triad if marked deleted
			}
			if (rfoAssoc == null)
			{
				//  Associated members may be temporary members created in the cube in order to
				//  execute a selection.  So, check the temp member list.  If not found let
				//  getNewChild create the appropriate member.
				IEssMember rTmpEssMember;
				rTmpEssMember = null;
				try
				{
					// An EssException with code 1 is swallowed and leaves rTmpEssMember null, so
					// the lookup falls through to getNewChild; any other code is rethrown wrapped
					// as error 1035.
					rTmpEssMember = ((EESHssCube) this.getParent()).findTmpEssMember(rstName);
				}
				catch (EssException x)
				{
					if (x.getCode() != 1)
					throw m_rSession.createEESHssException("1035",x,x.getMessage());
				}
				if (rTmpEssMember != null)
				{
					// Wraps the temporary member and caches the wrapper in m_rAssocMems, which is
					// created on first use, so the next lookup of this name is served from the
					// cache.
					rfoAssoc = new EESHssMember(m_rSession, this, rstName);
					if( m_rAssocMems == null )
					m_rAssocMems =  new EESHssChildren(m_bCaseSensitive);
					m_rAssocMems.addChild(rfoAssoc);
				}
				else
				rfoAssoc = this.getNewChild(rstName, rstType);
			}
		}
		else if (rstType.equals("MemSel"))
		{
			EESHssFile rSubFile;

			rfoAssoc = null;

			// A member selection is stored as a sub file of the dimension directory, and the sub
			// file's logical name is the selection name.
			EESHssFile rFile = this.getDirectory();
			if (rFile != null)
			{
				rSubFile = rFile.findSubFileByLogicalName(rstName);
				if (rSubFile != null)
				{
					// A new wrapper is built on every call and is not cached, unlike the hierarchy
					// and temporary members.
					rfoAssoc = new
					EESHssMemberSelection(m_rSession, this,
							rstName, rSubFile);
				}
			}
		}
		else
		throw m_rSession.createEESHssException("1013", null, rstType);
		return rfoAssoc;
	}

	/**
	 * Returns every associated object of one type. For "Hi" this is a one-element vector holding
	 * the cached or newly created hierarchy. For "MemSel" it is one new member-selection wrapper
	 * per sub file of the dimension directory. "Mem" is not listed here and throws error 1013 like
	 * any unknown type.
	 */
	public Vector getAssociatedObjects(String rstType) throws APException 
	{

		Vector  rv;
		rv = null;

		if (rstType.equals("Hi"))
		{
			rv = new Vector(1, 1);
			// The cached m_rHierarchy is used, and it is created on first use.
			EESHssHierarchy eesHier = (EESHssHierarchy) getAssociatedObject("Hi", getName());
			rv.addElement(eesHier) ;
		}
		else if (rstType.equals("MemSel"))
		{
			EESHssFile rFile = this.getDirectory();
			if (rFile != null)
			{
				rv = new Vector();
				Vector rvNew = rFile.getSubFiles();

				// One wrapper per sub file, named by that sub file's logical name; for example,
				// two sub files give a vector of two selections.
				for (Enumeration rEnum = rvNew.elements();
				rEnum.hasMoreElements() == true;)
				{
					EESHssFile rSubFile = (EESHssFile)rEnum.nextElement();
					rv.addElement(new EESHssMemberSelection(m_rSession, this,
							rSubFile.getLogicalName(),
							rSubFile));
				}
			}
		}
		else
		throw m_rSession.createEESHssException("1013", null, rstType);

		return rv;
	}

	//----------------------------------------------------------------
	//  setPropertyValue - caches the new value which is
	// then written back to Ralnetia when the commit method is called.
	//----------------------------------------------------------------

	public int setObjectPropertyValue(EESHssTransaction rTransaction, String property, String value,
			boolean bRemoveExistingValues)

	throws APException
	{
		// Only records the value in NewProperties; nothing reaches Ralnetia until
		// commitNewPropertyValues runs. A property name not matched below is ignored, but it still
		// counts as a change and still registers the object with the transaction.
		if( m_rNewProperties == null )
		m_rNewProperties = new NewProperties();

		// Clearing turns the value into an empty string rather than null, so the commit still
		// writes the property, with an empty value.
		if(bRemoveExistingValues)
		value = "";

		if (property.equals("Name"))
		{
			m_rNewProperties.m_rstName = value;
		}
		else if (property.equals("Description"))
		{
			m_rNewProperties.m_rstDescription = value;
		}
		else if (property.equals("ClassType"))
		{
			m_rNewProperties.m_rstClassType =value;
		}
		else if (property.equals("Type"))  // dense or sparse
		{
			m_rNewProperties.m_rstType =value;
		}
		else if (property.equals("NameUnique"))
		{
			m_rNewProperties.m_rstIsNameUnique =value;
		}
		else if (property.equals("IsTwoPass"))
		{
			m_rNewProperties.m_rstIsTwoPass =value;
		}
		else if (property.equals("Associated Attribute Dimensions"))
		{
			// Associated attribute dimensions accumulate one name per call. A clearing call
			// empties the list and sets the removal flag, so updateAssocAttrDims also drops old
			// associations. For example, a clearing call followed by "Size" and "Color" leaves the
			// list [Size, Color] with removal on.
			if( m_rNewProperties.m_rsvAssocAttrDims == null )
			m_rNewProperties.m_rsvAssocAttrDims = new Vector(5, 5);

			if(bRemoveExistingValues)
			{
				m_rNewProperties.m_bRemoveExistingAssocAttrDims = true;
				m_rNewProperties.m_rsvAssocAttrDims.removeAllElements();
			}
			else
			m_rNewProperties.m_rsvAssocAttrDims.addElement(value);
		}
		else if (property.equals("DataType"))
		{
			m_rNewProperties.m_rstDataType =value;
		}
		else if (property.equals("IsExpense"))
		{
			m_rNewProperties.m_rstIsExpense =value;
		}
		else if (property.equals("Currency Conversion"))
		{
			m_rNewProperties.m_rstCurrency_Conversion =value;
		}
		else if (property.equals("CurrencyCategory"))
		{
			m_rNewProperties.m_rstCurrencyCategory =value;
		}
		else if (property.equals("Time Balance"))
		{
			m_rNewProperties.m_rstTime_Balance =value;
		}
		else if (property.equals("Skip"))
		{
			m_rNewProperties.m_rstSkip =value;
		}

		// Every call, whether or not the property was recognised, raises the counter that
		// commitNewPropertyValues counts back down.
		m_rNewProperties.m_iChanges++;
		rTransaction.addModifiedObject(this, 2);

		return 0;
	}

	public int setObjectPosition(EESHssTransaction rTransaction, int positionType, Object oSiblingOrParent) throws APException
	{
		// Moves are queued rather than applied, and this object is registered with the transaction
		// so that commitNewPosition runs later.
		if (m_rMoves == null)
		m_rMoves = new EESHssMoves();

		m_rMoves.addMove(positionType, oSiblingOrParent);
		rTransaction.addModifiedObject(this, 5);
		return(0);
	}

	public int deleteObject(EESHssTransaction rTransaction) throws APException
	{
		// The object is flagged deleted right away, which local lookups see; the outline itself
		// changes only in commitDeleteObject.
		rTransaction.addModifiedObject(this, 3);
		setDeleted();
		return(0);
	}

	public IEESHssObject createObject(EESHssTransaction rTransaction, String rstType, String rstName) throws APException
	{
		IEESHssObject rMem;
		rMem = null;

		// A dimension has exactly one hierarchy, reached through getAssociatedObject, so a request
		// to create one is refused with error 1140.
		if (rstType.equals("Hi"))
		{
			throw m_rSession.createEESHssException("1140", null, null);
		}
		else if (rstType.equals("Mem"))
		{
			// New members go into the inherited m_rNewChildren collection, created on first use
			// with the dimension's case sensitivity.
			if (this.m_rNewChildren == null)
			m_rNewChildren = new EESHssChildren(m_bCaseSensitive);

			rMem = new EESHssMember(m_rSession, this, rstName);

			m_rNewChildren.addChild(rMem);
		}
		else if (rstType.equals("MemSel"))
		{
			// If directory does not exist for this dimension then create it.
			EESHssFile rFile = this.getDirectory();
			// getDirectory creates the dimension directory if it is missing. The logical name is
			// set before the wrapper is built so that the wrapper receives rstName.
			EESHssFile rSubFile = rFile.createSubFile("MemSel");
			rSubFile.setLogicalName(rstName); // Set the logical name now
			rMem = new EESHssMemberSelection(m_rSession, this,
					rSubFile.getLogicalName(),
					rSubFile);
		}
		else
		{
			throw m_rSession.createEESHssException("1013", null, rstType);
		}
		return rMem;
	}

	//----------------------------------------------------------------
	//  commitNewPropertyValues
	//----------------------------------------------------------------

	public void commitNewPropertyValues() throws APException
	{
		String rstPropVal;

		// Nothing cached means nothing to write.
		if (m_rNewProperties == null)
		return;
		// Each setObjectPropertyValue call adds one to m_iChanges and each commit call takes one
		// away, so the cached values reach Ralnetia only on the commit that brings the count to
		// zero. The finally block then drops the whole cache, even when a write has failed.
		if (--m_rNewProperties.m_iChanges > 0)
		return;

		// These flags record which of the two Ralnetia objects, the dimension or its root member,
		// received a setter call, so each one is flushed at most once at the end.
		boolean bUpdateEssDim;
		bUpdateEssDim = false;
		boolean bUpdateEssDimRootMbr;
		bUpdateEssDimRootMbr = false;

		boolean bChangingToAttributeCategory = false;

		try
		{
			// Every write below goes through the write-outline handles, which are only valid after
			// this call.
			this.makeWritable();

			if (m_rNewProperties.m_rstName != null)
			{
				// A dimension not yet in the outline only needs the local name changed. An
				// existing dimension is renamed in Ralnetia only when the new name differs
				// ignoring case, so a change in letter case alone is neither applied locally nor
				// in the outline.
				if (this.m_bNew) // not physically exists in the outline yet
				{
					// Just set the name again
					this.setName(m_rNewProperties.m_rstName);
					if (m_rHierarchy != null)
					m_rHierarchy.setName(m_rNewProperties.m_rstName);
				}
				else if(!m_bNew && !m_rNewProperties.m_rstName.equalsIgnoreCase(this.getName()))// renaming
				{
					// Adaptor has changed this object's name, so rename the
					// Ralnetia root member as well.
					this.setName(m_rNewProperties.m_rstName);
					if (m_rHierarchy != null)
					m_rHierarchy.setName(m_rNewProperties.m_rstName);

					// Renames the root member in the write outline; the root-member flush at the
					// end makes the rename take effect.
					m_rEssDimWriteRootMbr.rename(m_rNewProperties.m_rstName);

					bUpdateEssDimRootMbr = true;
				}
			}
			// Maps the class-type string to a dimension category. "Attribute Dimension" is not set
			// here but is handled in the DataType block. A string that matches none of the names
			// leaves NONE, which is still written.
			if (m_rNewProperties.m_rstClassType != null)
			{
				IEssDimension.EEssDimensionCategory eVal;  // NONE
				eVal = IEssDimension.EEssDimensionCategory.NONE;

				rstPropVal = m_rNewProperties.m_rstClassType;

				if (rstPropVal.equals("Attribute Dimension"))
				{
					// This flag is only read inside the DataType block below, so the switch to an
					// attribute dimension happens only when a DataType value is cached in the same
					// batch.
					bChangingToAttributeCategory = true;
				}
				else
				{
					if (rstPropVal.equals("None Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.NONE;
					}
					else if (rstPropVal.equals("Account Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.ACCOUNTS;
					}
					else if (rstPropVal.equals("Time Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.TIME;
					}
					else if (rstPropVal.equals("Country Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.COUNTRY;
					}
					else if (rstPropVal.equals("Type Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.TYPE;
					}
					else if (rstPropVal.equals("Currency partition Dimension"))
					{
						eVal = IEssDimension.EEssDimensionCategory.CURRENCY_PARTITION;
					}
					m_rEssWriteDim.setCategory(eVal);
					bUpdateEssDim = true;
				}
			}
			// Maps the adaptor data type string to the Ralnetia attribute data type; a string that
			// matches none of them leaves NONE.
			if (m_rNewProperties.m_rstDataType != null)
			{
				IEssDimension.EEssAttributeDataType eVal;   // none
				eVal = IEssDimension.EEssAttributeDataType.NONE;

				if (m_rNewProperties.m_rstDataType.equals(EAPEssAttributeDimensionDataType.BOOLEAN))
				{
					eVal = IEssDimension.EEssAttributeDataType.BOOLEAN;
				}
				else if (m_rNewProperties.m_rstDataType.equals(EAPEssAttributeDimensionDataType.DATETIME))
				{
					eVal = IEssDimension.EEssAttributeDataType.DATE;
				}
				else if (m_rNewProperties.m_rstDataType.equals(EAPEssAttributeDimensionDataType.NUMBER))
				{
					eVal = IEssDimension.EEssAttributeDataType.NUMERIC;
				}
				else if (m_rNewProperties.m_rstDataType.equals(EAPEssAttributeDimensionDataType.TEXT))
				{
					eVal = IEssDimension.EEssAttributeDataType.TEXT;
				}

				if (bChangingToAttributeCategory)
				{
					try
					{
						// must destroy the dimension before recreating it as an attribute dimension
						m_rEssWriteDim.delete(null);
						// the new attribute dimension is created immediately after the last regular dimension.
						m_rEssWriteDim = m_rEssWriteOtl.createAttributeDimension(getName(), eVal, ((EESHssCube)this.getParent()).getEssLastDim());
					}
					catch( EssException x )
					{
						// The old dimension may already be deleted, so the write reference is
						// cleared; the next makeWritable then looks the dimension up again by
						// name.
						m_rEssWriteDim = null;
						throw(x);
					}
				}
				else
				{
					m_rEssWriteDim.setAttributeDimensionDataType(eVal);
				}

				int iEssDimCategory;
				iEssDimCategory = 6;
				eVal.intValue();
				bUpdateEssDim = true;
			}
			// An empty string from a clearing call is written as the description.
			if (m_rNewProperties.m_rstDescription != null)
			{
				m_rEssWriteDim.setDescription(m_rNewProperties.m_rstDescription);
				bUpdateEssDim = true;
			}
			if (m_rNewProperties.m_rstType != null)
			{
				// Any value starting with "D" gives DENSE and everything else gives SPARSE; for
				// example "Dense" gives DENSE, while an empty string from a clearing call gives
				// SPARSE.
				m_rEssWriteDim.setStorageType((m_rNewProperties.m_rstType.startsWith("D")) ?
						IEssDimension.EEssDimensionStorageType.DENSE : IEssDimension.EEssDimensionStorageType.SPARSE);
				bUpdateEssDim = true;
			}
			if (m_rNewProperties.m_rstIsNameUnique != null)
			{
				// Only the exact string "1" means true; any other value, including an empty
				// string, writes false.
				m_rEssWriteDim.setDimensionNameUniqueness( m_rNewProperties.m_rstIsNameUnique.equals("1"));
				bUpdateEssDim = true;
			}
			if (m_rNewProperties.m_rstIsTwoPass != null)
			{
				// Two-pass is a root-member property, so it marks the root member for flushing,
				// not the dimension.
				m_rEssDimWriteRootMbr.setTwoPassCalculationMember( m_rNewProperties.m_rstIsTwoPass.equals("1"));
				bUpdateEssDimRootMbr = true;
			}
			if (m_rNewProperties.m_rsvAssocAttrDims != null)  // assignments to associated attribute dims
			{
				m_rvAssocAttribDimNames = null;   // must reload dims from api
				this.updateAssocAttrDims();       // handle removals+additions
			}

			if (m_rNewProperties.m_rstIsExpense != null)
			{
				m_rEssDimWriteRootMbr.setExpenseMember( m_rNewProperties.m_rstIsExpense.equals("1"));
				bUpdateEssDimRootMbr = true;
			}
			if (m_rNewProperties.m_rstCurrency_Conversion != null)
			{
				IEssMember.EEssCurrencyConversionType eEssCCType;
				eEssCCType = IEssMember.EEssCurrencyConversionType.NONE;

				// "None" and any unrecognised value both write NONE; only "Category" and
				// "NoConversion" select another type.
				if (!m_rNewProperties.m_rstCurrency_Conversion.equals("None"))
				{
					if (m_rNewProperties.m_rstCurrency_Conversion.equals("Category"))
					{
						eEssCCType = IEssMember.EEssCurrencyConversionType.CATEGORY;
					}
					else if (m_rNewProperties.m_rstCurrency_Conversion.equals("NoConversion"))
					{
						eEssCCType = IEssMember.EEssCurrencyConversionType.NO_CONVERSION;
					}
				}
				m_rEssDimWriteRootMbr.setCurrencyConversionType( eEssCCType );
				bUpdateEssDimRootMbr = true;
			}
			if (m_rNewProperties.m_rstCurrencyCategory != null)
			{
				// The string is passed through unchanged, including an empty string from a
				// clearing call.
				m_rEssDimWriteRootMbr.setCurrencyCategoryOrName(
						m_rNewProperties.m_rstCurrencyCategory);
				bUpdateEssDimRootMbr = true;
			}
			if (m_rNewProperties.m_rstTime_Balance != null)
			{
				IEssMember.EEssTimeBalanceOption eEssTBOption;
				eEssTBOption = IEssMember.EEssTimeBalanceOption.NONE;
				// "First", "Last" and "Average" select those options; "None" or any other string
				// writes NONE.
				if (!m_rNewProperties.m_rstTime_Balance.equals("None"))
				{
					// FIRST, LAST, AVERAGE
					if (m_rNewProperties.m_rstTime_Balance.equals("First"))
					{
						eEssTBOption = IEssMember.EEssTimeBalanceOption.FIRST;
					}
					else if (m_rNewProperties.m_rstTime_Balance.equals("Last"))
					{
						eEssTBOption = IEssMember.EEssTimeBalanceOption.LAST;
					}
					else if (m_rNewProperties.m_rstTime_Balance.equals("Average"))
					{
						eEssTBOption = IEssMember.EEssTimeBalanceOption.AVERAGE;
					}
				}
				m_rEssDimWriteRootMbr.setTimeBalanceOption( eEssTBOption );
				bUpdateEssDimRootMbr = true;
			}
			if (m_rNewProperties.m_rstSkip != null)
			{
				IEssMember.EEssTimeBalanceSkipOption eTBSOption;
				eTBSOption = IEssMember.EEssTimeBalanceSkipOption.NONE;
				// "Both" maps to MISSING_AND_ZEROS; "None" and unrecognised strings write NONE.
				if (!m_rNewProperties.m_rstSkip.equals("None"))
				{
					// NONE, MISSING, ZEROS, MISSING_AND_ZEROS
					if (m_rNewProperties.m_rstSkip.equals("Zeros"))
					{
						eTBSOption = IEssMember.EEssTimeBalanceSkipOption.ZEROS;
					}
					else if (m_rNewProperties.m_rstSkip.equals("Missing"))
					{
						eTBSOption = IEssMember.EEssTimeBalanceSkipOption.MISSING;
					}
					else if (m_rNewProperties.m_rstSkip.equals("Both"))
					{
						eTBSOption = IEssMember.EEssTimeBalanceSkipOption.MISSING_AND_ZEROS;
					}
				}
				m_rEssDimWriteRootMbr.setTimeBalanceSkipOption( eTBSOption );
				bUpdateEssDimRootMbr = true;
			}

			// Both flushes run only after every setter has succeeded. If any setter throws,
			// neither object is flushed and the EssException is rethrown wrapped as error 5104.
			if (bUpdateEssDim)
			{
				m_rEssWriteDim.updatePropertyValues();
			}
			if( bUpdateEssDimRootMbr )
			{
				m_rEssDimWriteRootMbr.updatePropertyValues();
			}
		}
		catch (EssException x)
		{
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
		finally
		{
			this.m_rNewProperties = null;
		}
	}

	//----------------------------------------------------------------
	// commitNewPosition
	// moves the dimension root member in the outline.
	//----------------------------------------------------------------

	public void commitNewPosition() throws APException
	{
		int iPREVSIB = 1;

		// No queued moves means nothing to do.
		if (m_rMoves == null)
		return;

		// rLocation contains the position type and the sibling or parent
		EESHssNewLocation rLocation = m_rMoves.getNextMove();

		int iPositionType = rLocation.m_iPositionType;
		Object oSiblingOrParent = rLocation.m_rSiblingOrParent;

		try
		{
			this.makeWritable();

			// The root member is taken from the write dimension, because moveMember works on the
			// write outline.
			IEssMember rEssDimWriteRootMember = m_rEssWriteDim.getDimensionRootMember();
			IEssMember rEssSib = null;

			// A sibling is resolved only when the target is another EESHssDimension, by looking up
			// its name in the write outline. For any other target rEssSib stays null, so case 2
			// then passes null as the sibling.
			if( (oSiblingOrParent != null) && (oSiblingOrParent instanceof EESHssDimension) )
			{
				EESHssDimension hssDimSib = (EESHssDimension)oSiblingOrParent;

				String rstSibName = hssDimSib.getName();
				IEssDimension rEssSibDim = null;
				rEssSibDim = m_rEssWriteOtl.findDimension(rstSibName);
				// This identifies the sibling of the currently being positioned dimension
				// It could be a regular dimension or an Attribute dimension.
				rEssSib = rEssSibDim.getDimensionRootMember();
			}

			switch (iPositionType)
			{
			// Passes the root member of the dimension returned by the cube's getEssLastDim as the
			// sibling argument.
			case 1:
			{
				IEssDimension rEssLastWriteDim = ((EESHssCube)this.getParent()).getEssLastDim();
				IEssMember rEssLastDimWriteRootMbr = rEssLastWriteDim.getDimensionRootMember();

				m_rEssWriteOtl.moveMember(rEssDimWriteRootMember, null, rEssLastDimWriteRootMbr);
				break;
			}
			// Moves with neither a parent nor a sibling.
			case 0:
			{
				m_rEssWriteOtl.moveMember(rEssDimWriteRootMember, null, null);
				break;
			}
			// Passes the target dimension's root member directly as the sibling.
			case 2:
			{
				m_rEssWriteOtl.moveMember(rEssDimWriteRootMember, null, rEssSib);
				break;
			}
			// Element 1 of the related names holds the name of the target's predecessor, empty
			// when there is none. For example, if the target "Market" is preceded by "Product",
			// the move uses Product's member as the sibling; with no predecessor the move passes
			// null, as in case 0.
			case 3:
			{
				String [] saRelNames = rEssSib.getRelatedMemberNames();
				String rstPrevSibName = saRelNames[1];
				if (rstPrevSibName.length() > 0)
				{
					m_rEssWriteOtl.moveMember(rEssDimWriteRootMember, null,
						m_rEssWriteOtl.findMember(rstPrevSibName));
				}
				else // there is no predecessor
				{
					m_rEssWriteOtl.moveMember(rEssDimWriteRootMember, null, null);
				}
				break;
			}
			// Any other position type fails with error 5113, carrying the number as text; for
			// example, 7 gives "7". It is not caught by the EssException handler below.
			default:
			{
				String rstPosType = new Integer(iPositionType).toString();
				throw m_rSession.createEESHssException("5113", null, rstPosType);
			}
			}
		}
		catch (EssException x)
		{
			// Only Ralnetia API failures are wrapped here, as error 5112.
			throw m_rSession.createEESHssException("5112", x, x.getMessage());
		}
	}

	//----------------------------------------------------------------
	// commitDeleteObject
	//----------------------------------------------------------------

	public void commitDeleteObject() throws APException
	{
		try
		{
			// Dimension deletion removes the dimension from the write outline immediately.
			this.makeWritable();
			// deleteObject has already flagged the object locally; this call only removes the
			// dimension from the write outline, and failures are wrapped as error 5106.
			m_rEssWriteDim.delete(null);
		}
		catch (EssException x)
		{
			throw m_rSession.createEESHssException("5106", x, x.getMessage());
		}
	}

	/**
	 * Binds the write outline, write dimension and write root member by the dimension's current
	 * name, and does nothing while m_rEssWriteDim is already set. After clearWritableRefs, or
	 * after a failed attribute recreate, the next call looks all three up again. It also drops the
	 * cached read-only root member, so getEssDimRootMember fetches a fresh one from the cube
	 * afterwards.
	 */
	protected void makeWritable() throws EssException, APException
	{
		if( m_rEssWriteDim == null )
		{
			m_rEssDimRootMbr = null;

			m_rEssWriteOtl = ((EESHssCube)this.getParent()).getEssCubeWriteOutline();
			m_rEssWriteDim = m_rEssWriteOtl.findDimension(this.getName());
			m_rEssDimWriteRootMbr = m_rEssWriteDim.getDimensionRootMember();
		}
	}

	/**
	 * Only the write handles are reset; the cached read-only root member is kept.
	 */
	protected void clearWritableRefs()
	{
		m_rEssWriteOtl        = null;
		m_rEssWriteDim        = null;
		m_rEssDimWriteRootMbr = null;
	}

	/**
	 * Builds the published property set from the current Ralnetia state. The class types for this
	 * dimension are rebuilt first, then the common properties are added, then the properties for
	 * regular dimensions (plus accounts-only ones) or the read-only attribute dimension
	 * properties. Any EssException is wrapped as error 4006.
	 */
	protected void initProperties() throws APException
	{
		super.initProperties();

		try
		{
			getEssDimRootMember(); // ensure the root member is cached
			// The createDyn methods return early when a class type of that name already exists.
			// Removing every class type under this prefix first forces them to be rebuilt from the
			// current outline, with current UDAs, alias tables and attributes.
			m_rSession.removeDCTsStartWith(m_rstDCTNamePrefix);
			// fill in common property values
			int iEssDimCategory = getDimCategory();
			createDynClassTypes(iEssDimCategory);

			setClassType( m_rstDimClassType );
			this.addProperty( "ClassType", this.getClassType() );
			this.addProperty( "DimensionType", getDimensionType( iEssDimCategory ));

			boolean bAttrDim = false;
			boolean bAttrCalcDim = false;
			// Categories 6 and 7 are the attribute and attribute calc dimensions, as
			// getDimensionType names them.
			switch (iEssDimCategory)
			{
				case 6: // attribute dimension
					bAttrDim = true;
					break;

				case 7: // attribute calc dimension
					bAttrCalcDim = true;
			}

			this.addProperty("IsOptional", bAttrDim || bAttrCalcDim ? "1" : "0"); // false, except for attribute dimensions
			// Generation and level come from the root member and are stored as decimal strings.
			this.addProperty("Gen", new Integer(m_rEssDimRootMbr.getGenerationNumber()).toString());
			this.addProperty("Level", new Integer(m_rEssDimRootMbr.getLevelNumber()).toString());
			 // always false
			this.addProperty("FlatHierarchies", "0");
			this.addProperty("HAEnabled", m_rEssDimRootMbr.isRelationalPartitionEnabled() ? "1": "0");

			// NameUnique is always published as "1", regardless of the outline setting.
			boolean bNameUnique = true;
			this.addProperty("NameUnique", bNameUnique ? "1" : "0");

			if (! (bAttrDim || bAttrCalcDim)) // add additional non-attrdim-specific properties
			{
				String rstDesc = m_rEssDimRootMbr.getDescription();
				// A null description becomes an empty string, so the Description property is
				// always present for regular dimensions.
				if (rstDesc == null)
				rstDesc = "";
				this.addProperty("Description", rstDesc);

				IEssDimension.EEssDimensionStorageType rSType;
				
				// When the session reports a replaced outline, the storage type is read from the
				// root member; otherwise it is read from the cube's dimension of the same name.
				if( m_rSession.isOutlineReplaced() )
				{
					rSType = m_rEssDimRootMbr.getDimensionStorageType();
				}
				else
				{
					IEssDimension eDB;
					eDB = ((EESHssCube)this.getParent()).getRalnetiaCube().getDimension(getName());
					rSType = eDB.getStorageType();
				}
				this.addProperty("Type", rSType == IEssDimension.EEssDimensionStorageType.DENSE ? "Dense" : "Sparse");
				this.addProperty("IsTwoPass", m_rEssDimRootMbr.isTwoPassCalculationMember() ? "1" : "0");
				this.loadAssociatedAttributeDims(); // can throw EssException

				// Each associated attribute dimension name is added as a separate value of the
				// same property; nothing is added when there are no associations.
				if( m_rvAssocAttribDimNames != null )
				for(int i=0; i < m_rvAssocAttribDimNames.size(); i++)
				{
					addProperty("Associated Attribute Dimensions", (String)m_rvAssocAttribDimNames.get(i));
				}

				// Category 1 is the accounts dimension, so only accounts dimensions publish these
				// root-member properties.
				if(iEssDimCategory == 1 ) // accounts dimension
				{
					addProperty("IsExpense", m_rEssDimRootMbr.isExpenseMember() ? "1" : "0");
					String rstCC = null;
					// Maps 0, 1 and 2 to the same strings commitNewPropertyValues parses back; any
					// other value publishes null.
					switch( m_rEssDimRootMbr.getCurrencyConversionType().intValue() )
					{
					case 0:
						rstCC = "None";
						break;
					case 1:
						rstCC = "Category";
						break;
					case 2:
						rstCC = "NoConversion";
					}
					addProperty("Currency Conversion", rstCC);
					String rstCCat = m_rEssDimRootMbr.getCurrencyCategoryOrName();
					// avoid writing an empty string
					addProperty("CurrencyCategory", rstCCat.equals("") ? null : rstCCat );

					String rstTB = null;
					// Maps 0 to 3 onto the strings commitNewPropertyValues accepts for Time
					// Balance; other values publish null.
					switch( m_rEssDimRootMbr.getTimeBalanceOption().intValue() )
					{
					case 0:
						rstTB = "None";
						break;
					case 1:
						rstTB = "First";
						break;
					case 2:
						rstTB = "Last";
						break;
					case 3:
						rstTB = "Average";
						break;
					}
					addProperty("Time Balance", rstTB);
					String rstSkip = null;
					// Maps 0 to 3 onto "None", "Missing", "Zeros" and "Both", the strings
					// commitNewPropertyValues accepts for Skip; other values publish null.
					switch( m_rEssDimRootMbr.getTimeBalanceSkipOption().intValue() )
					{
					case 0:
						rstSkip = "None";
						break;
					case 1:
						rstSkip = "Missing";
						break;
					case 2:
						rstSkip = "Zeros";
						break;
					case 3:
						rstSkip = "Both";
						break;
					}
					addProperty("Skip", rstSkip);
				}
			}
			else // ... or attr dim specific properties (always read-only)
			if (bAttrDim)
			{
				// The base dimension property is added only when the cube returns a name for this
				// attribute dimension.
				String rstBaseDimName = ((EESHssCube)this.getParent()).getBaseDimName(this.getName());
				if( rstBaseDimName != null )
				this.addProperty("The name of the base dimension", rstBaseDimName);

				String rstDataType = null;
				// 1, 2 and 4 select number, boolean and date-time; every other value, 3 included,
				// publishes text.
				switch( this.getAttrDataType() )
				{
				case 1:
					rstDataType = EAPEssAttributeDimensionDataType.NUMBER;
					break;
				case 2:
					rstDataType = EAPEssAttributeDimensionDataType.BOOLEAN;
					break;
				case 4:
					rstDataType = EAPEssAttributeDimensionDataType.DATETIME;
					break;
				default:
					rstDataType = EAPEssAttributeDimensionDataType.TEXT;
					break;
				}
				this.addProperty("DataType", rstDataType);
			}
		}
		catch (EssException x)
		{
			throw m_rSession.createEESHssException("4006", x,
					x.getMessage());
		}
	}

	/**
	 * Calling any of the three class-type getters builds all of the class types at once, because
	 * createDynClassTypes sets every name field in one pass.
	 */
	protected String getHiClassType() throws EssException, APException
	{
		if( m_rstHiClassType == null )
		this.createDynClassTypes(this.getDimCategory());

		return m_rstHiClassType;
	}

	protected String getHRClassType() throws EssException, APException
	{
		if( m_rstHRClassType == null )
		this.createDynClassTypes(this.getDimCategory());

		return m_rstHRClassType;
	}

	protected String getMemberClassType() throws EssException, APException
	{
		if( m_rstMemberClassType == null )
		this.createDynClassTypes(this.getDimCategory());

		return m_rstMemberClassType;
	}

	/**
	 * The build order matters. The member class comes first, then the relationship class, whose
	 * Mem association uses the member class name. The hierarchy class follows, using the
	 * relationship name, and the dimension class comes last, using the hierarchy and member names.
	 * Reordering would put null names into the associations on a first build.
	 */
	private  void createDynClassTypes(int iEssDimCategory) throws EssException, APException
	{
		// note: value below impacts the HR and Member SuperType as well
		boolean bAttrOrAttrCalcDim;
		bAttrOrAttrCalcDim = false;

		boolean bTimeDim;
		boolean bAccountDim;
		bTimeDim = false;
		bAccountDim = false;
		// Category 2 is time, 1 is accounts, and 6 or 7 is attribute; every other category leaves
		// all three flags false.
		switch (iEssDimCategory)
		{
		case 2: // time
			bTimeDim = true;
			break;
		case 1: // accounts
			bAccountDim = true;
			break;
		case 7: // attribute calc
		case 6: // attribute
			bAttrOrAttrCalcDim = true;
			break;
		}
		this.createDynMemClassType(bAttrOrAttrCalcDim, bTimeDim);
		this.createDynHRClassType(bAttrOrAttrCalcDim, bAccountDim);
		this.createDynHiClassType();
		this.createDynDimClassType(bAttrOrAttrCalcDim, iEssDimCategory);
	}

	/**
	 * Sets the member class-type name to the prefix plus the attribute or non-attribute member
	 * supertype. When the session already holds a class type of that name, nothing else is built.
	 * Otherwise it adds IsGeneric and SuperType, and for non-attribute dimensions also the UDA
	 * property, the associated attribute properties and, for time dimensions, the dynamic time
	 * series functions.
	 */
	private void createDynMemClassType(boolean bAttrOrAttrCalcDim,
			boolean  bTimeDim) throws EssException, APException
	{
		String rstSuperType;
		rstSuperType = null;

		if (bAttrOrAttrCalcDim)
		rstSuperType = rstATTR_MBR;
		else
		rstSuperType = rstNON_ATTR_MBR;

		m_rstMemberClassType =  m_rstDCTNamePrefix + rstSuperType;
		if( m_rSession.getClassType(m_rstMemberClassType) != null )
		return; // Class already created

		EESHssClassType rMemDCT;

		rMemDCT = m_rSession.createClassType(m_rstMemberClassType);

		EESHssPropertyTypeEnumeration rEnumItem;
		Vector                  rvEnumList;
		EESHssPropertyType      rPropertyType;

		// Create IsGeneric Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, "false");
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstISGENERIC,
				1,
				1004,
				0,
				3,
				0,
				0,
				rvEnumList);
		rMemDCT.addPropertyType(rPropertyType);

		// Create SuperType Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, rstSuperType);
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstSUPERTYPE,
				3,
				1003,
				0,
				3,
				0,
				0,
				rvEnumList);
		rMemDCT.addPropertyType(rPropertyType);

		// Create UDA Property Type for Class (UDA property for Non Attribute Member)

		if (! bAttrOrAttrCalcDim)
		{
			// The UDAs of this dimension are read through the cube's shared member selection.
			IEssMemberSelection rSharedEssMbrSel = ((EESHssCube)this.getParent()).getSharedEssMemberSelection();
			String[] arstUDAs = rSharedEssMbrSel.getDimensionUDAs(this.getName());
			this.addUDAProp(rMemDCT, arstUDAs);

			// Add associated attribute member properties (so the user knows which attribute+dim
			// is associated with the member:
			this.addAssocAttribProps( rMemDCT );

			if (bTimeDim)  // add the dynamic time series functions
			{
				// The time series functions are added only when the cube returns a list.
				String[] arstDTSs = ((EESHssCube)this.getParent()).getEssDTSMembers();
				if( arstDTSs != null )
				this.addDTSFunctions(rMemDCT, arstDTSs);
			}
		}
	}

	/**
	 * Builds the UDA enumeration with one entry per UDA, indexed from 0; for example,
	 * ["Flag","Old"] gives (0,"Flag") and (1,"Old"). A null array leaves the vector empty.
	 */
	private void addUDAProp(EESHssClassType rMemDCT, String[] arstUDAs) throws EssException
	{

		int iCount;

		Vector rvEnumItems = new Vector(0);

		if (arstUDAs != null)
		{
			iCount = arstUDAs.length;
			rvEnumItems = new Vector(iCount);

			for (int i = 0; i < iCount; i++)
			{
				EESHssPropertyTypeEnumeration rEnumItem;
				rEnumItem = new EESHssPropertyTypeEnumeration(i, arstUDAs[i]);
				rvEnumItems.addElement(rEnumItem);
			}
		}

		// the UDA property is always shown, even when empty
		EESHssPropertyType rPropType;
		rPropType = new EESHssPropertyType(
				"UDA",
				3,
				65539,
				1,
				4,
				0,
				2,
				rvEnumItems);
		rMemDCT.addPropertyType(rPropType);
	}

    /**
     * For each pair returned for this dimension, builds an enumerated property named by the first
     * element, whose choices are the members of the attribute dimension named by the second
     * element. Index 0 holds the dimension name as the "nothing selected" entry. For example, a
     * dimension "Size" with members Small and Large gives (0,"Size"), (1,"Small"), (2,"Large").
     * Nothing is added when the root member reports no associated attributes.
     */
    private void addAssocAttribProps(EESHssClassType rMemDCT) throws EssException
	{
	  if( this.getEssDimRootMember().isAttributesAssociated() )
	  {
		EESHssPropertyType rPropType;
		Vector                  rvEnumItems;
		EESHssPropertyTypeEnumeration rEnumItem;
		String rstEssAttrMbrName;
		String rstEssAttrDimName;
		IEssDimension rEssAttrDim;

		IEssMemberSelection rSharedEssMbrSel;
		rSharedEssMbrSel = ((EESHssCube)this.getParent()).getSharedEssMemberSelection();

		String[][] aarstAttrs = ((EESHssCube)this.getParent()).getEssAssociatedAttributes(this.getName());

		for (int i = 0, iCount = aarstAttrs.length; i < iCount; i++)
		{
		  rstEssAttrMbrName = aarstAttrs[i][0];
		  rstEssAttrDimName = aarstAttrs[i][1];

		  // note: must map attr-dim data types to property types:
		  int iDataType;
		  // The attribute dimension is read from the cube, not the write outline, to get its data
		  // type for the property type.
		  rEssAttrDim = ((EESHssCube)this.getParent()).getRalnetiaCube().getDimension(rstEssAttrDimName);

	      iDataType = this.mapEssAttrDimDataType(rEssAttrDim.getAttributeDimensionDataType().intValue());

		  // query the members of the attribute dimension
		  rSharedEssMbrSel.executeQuery(rstEssAttrDimName,
								    2,
								    1, // optimizationFlags
								    "",
			                        "", // conditionText
									"");

		  // create a vector and populate the property enumeration with the member names
		  IEssIterator rIterMembers = rSharedEssMbrSel.getMembers();
		  // A null iterator counts as zero members, which leaves only the placeholder entry; the
		  // capacity includes one slot for the placeholder.
		  int iCount2 = (rIterMembers != null) ? rIterMembers.getCount() : 0;
		  rvEnumItems = new Vector(iCount2 + 1);

		  // add a placeholder enumeration for "NONE value selected":
		  rEnumItem = new EESHssPropertyTypeEnumeration(0, rstEssAttrDimName);
		  rvEnumItems.addElement(rEnumItem);
		  for (int j=0; j < iCount2; j++)
		  {
			IEssMember rTmpEssMbr;
			rTmpEssMbr = (IEssMember)rIterMembers.getAt(j);

		    rEnumItem = new EESHssPropertyTypeEnumeration(j + 1, rTmpEssMbr.getName());  // plus one for the placeholder
		    rvEnumItems.addElement(rEnumItem);
		  }

		  rPropType = new EESHssPropertyType(
					  rstEssAttrMbrName, // property name
					  3,
					  iDataType + 65536,
					  0,
					  3,
					  0,
					  3,
					  rvEnumItems);
		  rMemDCT.addPropertyType(rPropType);
		}
	  }
	}

	/**
	 * Maps 1 to 2 and 4 to 1; all other inputs give 3.
	 */
	private int mapEssAttrDimDataType( int iEssDataType )
	{
	  // Inputs 2, 3 and any unknown value all return 3, so the result cannot be mapped back to the
	  // Ralnetia type.
	  switch( iEssDataType )
	  {
	  case 1:
		return 2;

	  case 2:
		return 3;

	  case 3:
		return 3;

	  case 4:
		return 1;

	  default:
		return 3;
	  }
	}

	/**
	 * Adds one function type per time series member, with ids numbered from 100; for example,
	 * three members get 100, 101 and 102. Each uses parameter offsets [0, 1, -1, -1, -1] and a
	 * sample call of the member name with ("Jan"), so a member X gives X("Jan").
	 */
	private void addDTSFunctions(EESHssClassType rMemDCT, String[] arstDTSMembers)
	{
	  int    iCount = arstDTSMembers.length;

	  for (int i=0; i < iCount; i++)
	  {
		int[] aiParamOffsets = new int[5];
		aiParamOffsets[0] = 0;
		aiParamOffsets[1] = 1;

		for(int j=2; j < 5; j++ )
		aiParamOffsets[j] = -1;

		String rstDTS_Name = arstDTSMembers[i];

		EESHssFunctionType rFuncType;
		rFuncType =
		new EESHssFunctionType(
			rstDTS_Name,
			"F_DTSDesc",
			"F_DTSFormat",
		    rstDTS_Name+"(\"Jan\")",
			100 + i,
			0,
			aiParamOffsets);
	  rMemDCT.addFunctionType(rFuncType);
	  }
	}

	private void createDynHRClassType(boolean  bAttrOrAttrCalcDim,
			boolean  bAccountDim) throws EssException, APException
	{
		String     rstSuperType;
		EESHssClassType   rHRClassType;

		rstSuperType = null;
		// Accounts takes precedence over attribute: an accounts dimension always gets the account
		// relationship supertype.
		if (bAccountDim)
		rstSuperType = rstACCT_HI_REL;
		else if (bAttrOrAttrCalcDim)
		rstSuperType = rstATTR_HI_REL;
		else
		rstSuperType = rstNON_ATTR_HI_REL;

		m_rstHRClassType = m_rstDCTNamePrefix + rstSuperType;
		if( m_rSession.getClassType(m_rstHRClassType) != null )
		return; // Class already created

		rHRClassType = m_rSession.createClassType(m_rstHRClassType);

		EESHssPropertyTypeEnumeration rEnumItem;
		Vector                  rvEnumList;
		EESHssPropertyType      rPropertyType;

		// Create IsGeneric Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, "false");
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstISGENERIC,
				1,
				1004,
				0,
				3,
				0,
				0,
				rvEnumList);
		rHRClassType.addPropertyType(rPropertyType);

		// Create SuperType Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, rstSuperType);
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstSUPERTYPE,
				3,
				1003,
				0,
				3,
				0,
				0,
				rvEnumList);
		rHRClassType.addPropertyType(rPropertyType);

		// Create HR Association (To Self)
		EESHssAssociationType rAssociationType;
		// The relationship class associates with itself, so a relationship can point to another
		// relationship of the same class.
		rAssociationType = new EESHssAssociationType(
				m_rstHRClassType,
				0,
				"HR",//role
				1);
		rHRClassType.addAssociationType(rAssociationType);

		// Create Mem Association
		rAssociationType = new EESHssAssociationType(
				m_rstMemberClassType,
				2,
				"Mem",//role
				1);
		rHRClassType.addAssociationType(rAssociationType);

		// Create Aliasing Property Types for Class
		String[] arstAlias = ((EESHssCube)this.getParent()).getEssAliasTableNames();
		if( arstAlias != null )
		{
			for (int i = 0; i < arstAlias.length; i++)
			{
				rPropertyType = new EESHssPropertyType(
						arstAlias[i],
						3,
						196611,
						0,
						0,
						0,
						1,
						null);
				rHRClassType.addPropertyType(rPropertyType);
			}
		}
	}

	/**
	 * Builds the hierarchy class type, with supertype "Hi" and a single association to the
	 * relationship class. It relies on m_rstHRClassType having been set first.
	 */
	private void createDynHiClassType() throws EssException, APException
	{
		// Create SuperType Property Type for Class
		String rstSuperType = "Hi";
		m_rstHiClassType = m_rstDCTNamePrefix +rstSuperType;
		if( m_rSession.getClassType(m_rstHiClassType) != null )
		return; // Class already created

		EESHssClassType rHiClassType;

		rHiClassType = m_rSession.createClassType(m_rstHiClassType);

		EESHssPropertyTypeEnumeration rEnumItem;
		Vector                  rvEnumList;
		EESHssPropertyType      rPropertyType;

		// Create IsGeneric Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, "false");
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstISGENERIC,
				1,
				1004,
				0,
				3,
				0,
				0,
				rvEnumList);
		rHiClassType.addPropertyType(rPropertyType);

		// Create SuperType Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, rstSuperType);
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
				rstSUPERTYPE,
				3,
				1003,
				0,
				3,
				0,
				0,
				rvEnumList);
		rHiClassType.addPropertyType(rPropertyType);


		// Create HR Association
		EESHssAssociationType rAssociationType;

		rAssociationType = new EESHssAssociationType(
				m_rstHRClassType,
				0,
				"HR",
				1);
		rHiClassType.addAssociationType(rAssociationType);

	}

	/**
	 * The supertype is the category name from getDimensionType, so an accounts dimension in the
	 * example prefix becomes "App\Plan\Accounts\Account Dimension". The class type links to the
	 * hierarchy class and the member class.
	 */
	private void createDynDimClassType(boolean  bAttrOrAttrCalcDim, int iEssDimCategory) throws EssException, APException
	{
		String  rstSuperType = getDimensionType( iEssDimCategory );

		m_rstDimClassType = m_rstDCTNamePrefix + rstSuperType;
		if( m_rSession.getClassType(m_rstDimClassType) != null )
		return;  // Class already created

		EESHssClassType rClassType;

		rClassType = m_rSession.createClassType(m_rstDimClassType);

		EESHssPropertyTypeEnumeration rEnumItem;
		Vector                  rvEnumList;
		EESHssPropertyType      rPropertyType;

		// Create IsGeneric Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, "false");
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
							rstISGENERIC,
							1,
							1004,
							0,
							3,
							0,
							0,
							rvEnumList);
		rClassType.addPropertyType(rPropertyType);

		// Create SuperType Property Type for Class
		rEnumItem = new EESHssPropertyTypeEnumeration(0, rstSuperType);
		rvEnumList = new Vector(1, 1);
		rvEnumList.addElement(rEnumItem);

		rPropertyType = new EESHssPropertyType(
							rstSUPERTYPE,
							3,
							1003,
							0,
							3,
							0,
							0,
							rvEnumList);
		rClassType.addPropertyType(rPropertyType);

		// Create Hi Association
		EESHssAssociationType rAssociationType;
		rAssociationType = new EESHssAssociationType(
								m_rstHiClassType,
							    0,
							    "Hi", // Role
							    0);
		rClassType.addAssociationType(rAssociationType);

		// Create Mem Association
		rAssociationType = new EESHssAssociationType(
								m_rstMemberClassType,
							    1,
							    "Mem", // Role
							    1);
		rClassType.addAssociationType(rAssociationType);
	}

	/**
	 * Maps the Ralnetia category numbers 0 to 7 onto the class-type strings published as ClassType
	 * and DimensionType; any other number throws error 4006.
	 */
	private String getDimensionType( int iEssDimCategory ) throws EssException, APException
	{
		String rstClassType = null;

		switch (iEssDimCategory)
		{
		case 1:
			rstClassType = "Account Dimension";
			break;

		case 2:
			rstClassType = "Time Dimension";
			break;

		case 6:
			rstClassType = "Attribute Dimension";
			break;

		case 7:
			rstClassType = "Attribute Calc Dimension";
			break;

		case 3:
			rstClassType = "Country Dimension";
			break;

		case 0:
			rstClassType = "None Dimension";
			break;

		case 5:
			rstClassType = "Currency partition Dimension";
			break;

		case 4:
			rstClassType = "Type Dimension";
			break;

		default:
			throw m_rSession.createEESHssException("4006", null, "unknown Ralnetia dimension type");
		}
		return rstClassType;
	}

	//--------------------------------------------------------------------
	// Returns the property type for a given member property name,
	//  or -1 if it is unknown.
	//--------------------------------------------------------------------

	public int getPropertyType(String rstPropName) throws APException
	{
		// The checks run in a fixed order: Name, UDA and Default (ignoring case), then an alias
		// table name, then an associated attribute dimension name. An alias table therefore wins
		// over an attribute dimension of the same name. An unknown name returns -1, and
		// EssExceptions are wrapped as error 1046.
		int eType = -1;
		try
		{
			if (rstPropName.equalsIgnoreCase("Name"))
			{
				eType = 3;
			}
			else if (rstPropName.equalsIgnoreCase("UDA") )
			{
				eType = 0;
			}
			else if (rstPropName.equalsIgnoreCase("Default"))
			{
				eType = 1;
			}
			else
			{
				if(((EESHssCube)this.getParent()).getEssAliasTableName(rstPropName) != null )
				eType = 1; // alias table

				if( eType == -1 )
				if( isAssociatedAttributeDim(rstPropName) )
				eType = 2;  // relationship of attr dim and non attr dim mbr
			}
		}
		catch (EssException x)
		{
			throw m_rSession.createEESHssException("1046", x, x.getMessage());
		}
		return eType;
	}
	
	/**
	 * Loads the association names if needed and compares each one with the dimension's own
	 * case-sensitivity setting.
	 */
	private boolean isAssociatedAttributeDim( String rstAttrName ) throws EssException
	{
	  boolean bAssocAttributeDim;
	  bAssocAttributeDim = false;

	  this.loadAssociatedAttributeDims();

	  if( m_rvAssocAttribDimNames != null )
	  {
	    for(int i=0; i < m_rvAssocAttribDimNames.size(); i++)
	    {
		  if( equalNames((String)m_rvAssocAttribDimNames.get(i), rstAttrName, this.m_bCaseSensitive) )
		  {
		    bAssocAttributeDim = true;
		    break;
		  }
	    }
	  }
	  return bAssocAttributeDim;
	}

	/**
	 * Null means both "not loaded" and "no associations", so a dimension without associations
	 * re-checks the root member on every call. The first element of each returned pair is stored.
	 */
	private void loadAssociatedAttributeDims() throws EssException
	{
		int iCount;
		if( m_rvAssocAttribDimNames == null ) // only load once, stays null for none
		{
			if ( this.getEssDimRootMember().isAttributesAssociated() )  // initial load from API
			{
			String[][] aarstAttribs = ((EESHssCube)this.getParent()).getEssAssociatedAttributes(this.getName());
			iCount = aarstAttribs.length;
			if( iCount > 0 )
			{
				m_rvAssocAttribDimNames = new Vector(iCount);
				for (int i = 0; i < iCount; i++)
				m_rvAssocAttribDimNames.add(aarstAttribs[i][0]);
			}
			}
		}
	}

	/**
	 * Returns the cached vector itself, which may be null; callers see later reloads only through
	 * a new call.
	 */
	protected Vector getAssociatedAttributes() throws EssException
	{
		this.loadAssociatedAttributeDims();
		return m_rvAssocAttribDimNames;
	}

	/**
	 * Syncs the write dimension's attribute associations with the cached list, comparing names
	 * ignoring case. With the removal flag set, each old name missing from the new list is
	 * disassociated; then each new name not already associated is associated. For example, old
	 * [Size, Color] and new [Color, Pkg] with removal remove Size, keep Color and add Pkg. Without
	 * the flag, old associations are kept.
	 */
	private void updateAssocAttrDims() throws APException
	{
		int iNewCount;
		String rstNewName;
		try
		{
			String[] rsaOldNames = null;
			IEssIterator rAttrMbrs = m_rEssWriteDim.getDimensionRootMember().getAssociatedAttributes();
			int iOldCount = rAttrMbrs.getCount();

			// With no old associations rsaOldNames stays null, which is safe because both loops
			// that read it run zero times.
			if( iOldCount > 0 ) // old ones to remove?
			{
			rsaOldNames = new String[iOldCount];
			for (int i = 0; i < iOldCount; i++)
				rsaOldNames[i] = ((IEssMember)rAttrMbrs.getAt(i)).getName();
			}

			iNewCount = m_rNewProperties.m_rsvAssocAttrDims.size();

			if( m_rNewProperties.m_bRemoveExistingAssocAttrDims )
			{
				String rstOldName;
				for (int j = 0; j < iOldCount; j++)
				{   // for each old name, destroy it unless it matches a new one
					rstOldName = rsaOldNames[j];

					int i;
					for (i = 0; i < iNewCount; i++) // does rstOldName match any in the new list?
					if( rstOldName.equalsIgnoreCase((String)m_rNewProperties.m_rsvAssocAttrDims.elementAt(i) ) )
					break;

					if( i >= iNewCount ) // no match, remove association from ralnetia
					m_rEssWriteOtl.disassociateAttributeDimension(
								m_rEssWriteDim, 
					            m_rEssWriteOtl.findDimension(rstOldName) );
				}
			}

			// now add all names in the new vector, if they are not already formed associations
			for (int i = 0; i < iNewCount; i++)
			{
				rstNewName = (String)m_rNewProperties.m_rsvAssocAttrDims.elementAt(i);
				int j;
				for (j = 0; j < iOldCount; j++)
				{   // for each new name, create it unless it matches the old one
					if( rstNewName.equalsIgnoreCase(rsaOldNames[j]) )
					break;
				}
				if( j >= iOldCount ) // was this new dim assigned?
				m_rEssWriteOtl.associateAttributeDimension(
							m_rEssWriteDim, 
				            m_rEssWriteOtl.findDimension(rstNewName) );
			}
		}
		catch (EssException x)
		{
			throw m_rSession.createEESHssException("5104", x, x.getMessage());
		}
	}

	/**
	 * Returns m_rDirectory when it is set. Otherwise it looks in the cube directory for a sub file
	 * whose logical name is the dimension name, and creates one of type "DIR" with that name when
	 * none exists.
	 */
	protected EESHssFile getDirectory() throws APException
	{
		if (this.m_rDirectory != null)
		return this.m_rDirectory;

		EESHssFile rFile;
		rFile = ((EESHssCube)this.getParent()).getDirectory();

		EESHssFile rDimFile;
		rDimFile = rFile.findSubFileByLogicalName(this.getName());

		// create the dimension directory if it does not exist yet
		if (rDimFile == null)
		{
			rDimFile = rFile.createSubFile("DIR");
			rDimFile.setLogicalName(this.getName());
		}
		return rDimFile;
	}
	protected boolean isAttribDim() throws EssException
	{
		//  allow thrown EssException to propagate
		int iEssDimCategory;
		iEssDimCategory = 0;

		try
		{
			iEssDimCategory = this.getDimCategory();
		}
		catch( EssException x )
		{
			// An EssException with native code 1013003 is swallowed, leaving category 0, so the
			// result is false; any other code is rethrown.
			if( x.getNativeCode() != 1013003 )
			throw x;

		}
		return (iEssDimCategory == 6) ||
		(iEssDimCategory == 7);
	}

	/**
	 * Reads the category through the cached read-only root member, so it reflects the cube as
	 * read, not pending writes.
	 */
	protected int getDimCategory() throws EssException
	{
		// allow throwing of EssException
		return this.getEssDimRootMember().getDimensionCategory().intValue();
	}

	protected int getAttrDataType() throws EssException
	{
		// allow throwing EssException
		return this.getEssDimRootMember().getAttributeMemberDataType().intValue();
	}

	protected String getDCTNamePrefix()
	{
		return this.m_rstDCTNamePrefix;
	}

	//--------------------------------------------------------------------
	// returns the cached read only root member of this dimension
	//--------------------------------------------------------------------

	protected IEssMember getEssDimRootMember() throws EssException
	{
		// Cached until makeWritable clears it, after which the next call fetches it again from the
		// cube.
		if( m_rEssDimRootMbr == null )
		m_rEssDimRootMbr = ((EESHssCube)this.getParent()).getEssDimRootMember(this.getName());

		return m_rEssDimRootMbr;
	}

	/**
	 * Only the action "QueryMembers" (case-insensitive) does anything; any other name returns 0
	 * with an empty output. The caller must pass an array with at least one slot.
	 */
	public int executeAction(Object rTransaction,
			String  rstName,
			String  rstInValues,
			String[] arstOutValues)
	throws APException
	{
		// out param needs to be initialized here
		arstOutValues[0] = "";

		try
		{
			if (rstName.equalsIgnoreCase("QueryMembers"))
			{
				Vector rvParams = this.parseActionParameters(rstInValues);
				// QueryMembers takes exactly one parameter; any other count fails with error 5513
				// carrying the count as text.
				if (rvParams.size() != 1 )
				throw m_rSession.createEESHssException("5513", null, new Integer(rvParams.size()).toString());

				arstOutValues[0] = ((EESHssCube)this.getParent()).queryEssMembers( ((String) rvParams.elementAt(0)).trim() );

				// log at most the first 4096 characters of the result
				int nLength = (arstOutValues[0].length() < 4096 ? arstOutValues[0].length() : 4096);
				m_rSession.getMessageLog().logMessage(0, "GetString: "+arstOutValues[0].substring(0, nLength)+"...\n");
			}
		}
		catch (EssException x)
		{
			// Query failures are wrapped as error 1143.
			throw m_rSession.createEESHssException("1143", x, x.getMessage());
		}
		return 0;
	}

	/**
	 * Pending edits waiting for commitNewPropertyValues. A null field means "not set" and an empty
	 * string means "cleared". m_iChanges counts the setObjectPropertyValue calls still waiting for
	 * a matching commit.
	 */
	private class NewProperties
	{
		int  m_iChanges;

		String m_rstName;
		String m_rstDescription;
		String m_rstClassType;
		String m_rstType;
		String m_rstIsNameUnique;
		String m_rstIsTwoPass;
		Vector m_rsvAssocAttrDims;
		String m_rstDataType;
		String m_rstIsExpense;
		String m_rstCurrency_Conversion;
		String m_rstCurrencyCategory;
		String m_rstTime_Balance;
		String m_rstSkip;

		boolean m_bRemoveExistingAssocAttrDims;

	}

}
