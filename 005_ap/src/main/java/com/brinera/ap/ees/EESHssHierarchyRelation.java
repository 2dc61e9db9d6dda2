/*
 * Wraps one node of a dimension hierarchy and stages edits to it until a transaction commits them
 * to the cube's write outline. Edits are recorded in memory first: property values go into a
 * NewProperties record, moves go into a move queue, new child nodes go into a pending-children
 * list, and each edit registers the object with the transaction. The transaction later calls the
 * matching commit method, which opens the write outline and member through makeWritable and
 * applies the staged change. Child nodes are loaded lazily from the cube's shared member
 * selection, and the read-side property list is built from the cube's HRProperties lookup. The
 * write outline, write member and last-created child are cached until clearWritableRefs drops
 * them.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.EssMember;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssDimension.EEssAttributeDataType;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMember.EEssConsolidationType;
import com.ralnetia.api.metadata.IEssMember.EEssCurrencyConversionType;
import com.ralnetia.api.metadata.IEssMember.EEssShareOption;
import com.ralnetia.api.metadata.IEssMember.EEssTimeBalanceOption;
import com.ralnetia.api.metadata.IEssMember.EEssTimeBalanceSkipOption;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ralnetia.NameHelper;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//----------------------------------------------------------------------------
/**
 * The AP EESHssHierarchyRelation class represents a hierarchy relation in the
 * EES HSS API.
 * 
 * @see IEESHssObject
 * @see EESHssObject
 * 
 */
public class EESHssHierarchyRelation extends EESHssObject implements IEESHssObject, IEESHssPersistObject  {
    
    /**
     * Write outline of the current cube, fetched on first use by makeWritable and reset by
     * clearWritableRefs; null means no commit has touched this object since the last reset.
     */
    private IEssCubeOutline m_rEssWriteOtl;
    /**
     * Outline member that commits change; resolved by getEssWriteMember, or found by the new name
     * during a rename commit, and nulled after a delete.
     */
    private IEssMember m_rEssWriteMember;
    private boolean m_bCaseSensitive;
    /**
     * Pending property edits for the current transaction; null when nothing is staged, and set
     * back to null once commitNewPropertyValues runs its last call.
     */
    private NewProperties m_rNewProperties;
    /**
     * Queue of staged moves; commitNewPosition takes one entry from it per call.
     */
    private EESHssObject.EESHssMoves m_rMoves;
    /**
     * Cached enclosing dimension, filled on the first getDimension call.
     */
    private EESHssDimension m_rDimension;
    /**
     * Member object for this node, created on the first "Mem" request and then reused by
     * getAssociatedObject.
     */
    private EESHssMember m_rMember;
    /**
     * Child nodes loaded from the outline, built lazily by getAssocHRs; makeWritable clears it so
     * the next read reloads it.
     */
    private EESHssObject.EESHssChildren m_rAssocHRs; 
    /**
     * True when the outline entry is a shared member; getEssWriteMember then looks the member up
     * by its parent and name pair instead of by name alone.
     */
    private boolean m_bShared;
    /**
     * True for a node created in this session and not yet in the outline; it stops
     * getTmpEssChildMembers from querying for children.
     */
    private boolean m_bNew;
    /**
     * Last child member created under this node during commits. It is used as the preceding
     * sibling for the next child, so children added in a series keep their order.
     */
    private IEssMember m_rEssLastChildMbr;
    
    // Constructors
    //----------------------------------------------------------------------------
    /** Creates new instance of the EESHssHierarchyRelation
      * @param <I>rSession The owning session</I> 
      * @param <I>rParent</I> The parent object 
      * @param <I>rstName</I> The name of the hierarchy relation 
      * @param <I>bShared</I> Whether or not the hierarchy relation is shared 
      * @param <I>bNew</I> Whether or not the hierarchy relation is new 
      * @param <I>bCaseSensitive</I> Whether or not the hierarchy relation's 
      *                              name is case sensitive 
      */
    public EESHssHierarchyRelation(EESHssSession rSession,
                                     EESHssObject rParent,
                                     String rstName,
                                     boolean bShared,
                                     boolean bNew,
                                     boolean bCaseSensitive) throws APException {
        // Tags the object with type "HR", the same tag the associated-object methods compare
        // against.
        super(rSession, rParent, rstName,  "HR");
        m_bShared = bShared;
        m_bNew = bNew;
        m_bCaseSensitive = bCaseSensitive;
    } // End EESHssHierarchyRelation(session)
     
    // Public Methods
    
    //------------------------------------------------------------------------
    // getAssociatedObject (String rstType, String rstName)
    //------------------------------------------------------------------------	
    /** Represents the IEESHssObject.getAssociatedObject interface method. 
      * @see IEESHssObject
      */
    public IEESHssObject getAssociatedObject(String rstType, String rstName)
        throws APException
    {
        IEESHssObject eesObject = null;
        try {
            // Child lookup: children loaded from the outline are searched first, then pending new
            // children are tried; a child that is marked deleted yields null.
            if (rstType.equals("HR")) {
                getAssocHRs();
                String rstSimpleName = rstName;
                // When duplicate member names are allowed, a qualified name is cut down to its
                // simple form before searching the loaded children. The fallback to pending
                // children still uses the full name.
                if (m_rSession.isNonUniqueMemberNamesSupported()) {
                    rstSimpleName = NameHelper.getSimpleName(rstSimpleName);
                }
                if (m_rAssocHRs != null) {
                    eesObject = m_rAssocHRs.getFirst(rstSimpleName, rstType);                    
                }
                if (eesObject == null) {
                    // Not found among loaded children, so a child staged by createObject in this
                    // transaction may be returned; otherwise the result stays null.
                    eesObject = getNewChild(rstName, "HR");
                } else if (((EESHssObject)eesObject).isDeleted()) {
                    eesObject = null;
                }
            } else if (rstType.equals("Mem")) {
                // The member object is created once and cached, so repeated calls return the same
                // instance.
                if (m_rMember != null) {
                    eesObject = m_rMember;
                } else {
                    eesObject = new EESHssMember(m_rSession, this, this.getName());
                    m_rMember = (EESHssMember)eesObject;
                }
            } else {
                // Any type other than "HR" or "Mem" is rejected with error "1013", and the type is
                // passed as the message argument.
                throw m_rSession.createEESHssException("1013", null, rstType);            
            }
            return eesObject;
        } catch (EssException x) {
            // Outline API failures during the child load are wrapped as error "1036" carrying the
            // original message.
            throw m_rSession.createEESHssException("1036", x, x.getMessage());
        }
    } // End of getAssociatedObject () method 
    
    //------------------------------------------------------------------------
    // getAssociatedObjects (String rstType)
    //------------------------------------------------------------------------	
    /** Represents the IEESHssObject.getAssociatedObjects interface method 
      * @see IEESHssObject 
      */
    public Vector getAssociatedObjects(String rstType)
        throws APException
    {
        Vector v = null;
        try {
            // Returns the children vector held by the list itself, not a copy; it is null when no
            // children could be loaded, for example for a new node.
            if (rstType.equals("HR")) {
                getAssocHRs();
                if (m_rAssocHRs != null) {
                    v = m_rAssocHRs.m_rvChildren;
                }
            } else if (rstType.equals("Mem")) {
                // Unlike getAssociatedObject, each call builds a new member object and replaces
                // the cached one in m_rMember.
                v = new Vector(1, 1);
                EESHssMember eesMember = new EESHssMember(m_rSession, this, this.getName());
                v.addElement(eesMember);
                m_rMember = eesMember;
            } else {
                throw m_rSession.createEESHssException("1013", null, rstType);            
            }
            return v;
        } catch (EssException x) {
           v = null;
           throw m_rSession.createEESHssException("1036", x, x.getMessage());
        }
    } // End of getAssociatedObjects  () method
    
    //------------------------------------------------------------------------
    // setObjectPropertyValue (EESHssTransaction rTransaction
    //                         String property
    //                         String value
    //                         boolean bRemoveExistingValues)
    //------------------------------------------------------------------------	
    /** Represents the IEESHssObject.setObjectPropertyValue interface method. 
      * @see IEESHssObject
      */
    public int setObjectPropertyValue(EESHssTransaction rTransaction,
                                      String property,
                                      String value,
                                      boolean bRemoveExistingValues)
        throws APException {       
        if (m_rNewProperties == null ) {  
            m_rNewProperties = new NewProperties();
        }
        // Clearing a property stores an empty string rather than null, so commit still writes it.
        // Null in NewProperties means "not touched".
        if (bRemoveExistingValues) {
            value = "";
        }
        // Names are matched exactly and case-sensitively. Any unmatched name is treated as an
        // alias table name.
        if (property.equals("Name")) {
    	    m_rNewProperties.m_rstName = value;
    	} else if (property.equals("Description")) {
    	    m_rNewProperties.m_rstDescription = value;
        } else if (property.equals("Default")) {
            m_rNewProperties.m_rstDefault = value;
        } else if (property.equals("OriMember")) {
            m_rNewProperties.m_rstOriMember = value;
        } else if (property.equals("Data Storage")) {
            m_rNewProperties.m_rstData_Storage = value;
        } else if (property.equals("Consolidation")) {
            m_rNewProperties.m_rstConsolidation = value;
        } else if (property.equals("IsTwoPass")) {
            m_rNewProperties.m_rstIsTwoPass = value;
        } else if (property.equals("IsExpense")) {
            m_rNewProperties.m_rstIsExpense = value;
        } else if (property.equals("Currency Conversion")) {
            m_rNewProperties.m_rstCurrency_Conversion = value;
        } else if (property.equals("Time Balance")) {
            m_rNewProperties.m_rstTime_Balance = value;
        } else if (property.equals("Skip")) {
            m_rNewProperties.m_rstSkip = value;
        } else if (property.equals("CurrencyCategory")) {
            m_rNewProperties.m_rstCurrencyCategory = value;
        } else {        
            String rstAliasTable = null;
            try {
                // Resolves the property name to an outline alias table through the owning cube,
                // which is the dimension's parent. A name that resolves to null is silently
                // ignored but still counts as a change.
                rstAliasTable = ((EESHssCube)(getDimension().getParent())).getEssAliasTableName(property);
            } catch (EssException x) {
               throw m_rSession.createEESHssException("5104", x, property + " \\ " +  value + " - " + x.getMessage());
            }
            if (rstAliasTable != null) {
                if (m_rNewProperties.m_rhtAliases == null) {
                    m_rNewProperties.m_rhtAliases = new Hashtable(5);
                }
                // Later values for the same alias table overwrite earlier ones in the same
                // transaction.
                m_rNewProperties.m_rhtAliases.put(rstAliasTable, value);
            }
        }
        // Each staged value adds one to the counter and registers the object again (kind 2).
        // commitNewPropertyValues subtracts one per call and applies only on the call that brings
        // it to zero. Example: setting Name, Description and Consolidation gives 3, so the first
        // two commit calls return early and the third applies all three.
        m_rNewProperties.m_iChanges++;
    	rTransaction.addModifiedObject(this, 2);                   
        return 0;
    } // End of setObjectPropertyValue () method
    
    //------------------------------------------------------------------------
    // setObjectPosition(EESHssTransaction rTransaction
    //                   int positionType
    //                   Object oSiblingOrParent)
    //------------------------------------------------------------------------	
    /** Implements the IEESHssObject.setObjectPosition interface method. 
      * @see IEESHssObject
      */	
    public int setObjectPosition( EESHssTransaction rTransaction,                               
                                  int positionType, 
                                  Object oSiblingOrParent)
        throws APException {
        if (m_rMoves == null) {
            // Moves are queued in call order, and each one registers the object with the
            // transaction (kind 5).
            m_rMoves = new EESHssObject.EESHssMoves();
        }
        m_rMoves.addMove(positionType, oSiblingOrParent);        
        rTransaction.addModifiedObject(this, 5);      
        return 0;
    } // End of setObjectPosition (EESHssTransaction rTransaction, int, Object) method
 
    //------------------------------------------------------------------------
    // deleteObject (EESHssTransaction rTransaction)
    //------------------------------------------------------------------------	
    /** Implements the IEESHssObject.deleteObject interface method. 
      * @see IEESHssObject
      */	
    public int deleteObject(EESHssTransaction rTransaction) throws APException {
        // A second delete of an already deleted node does nothing, so it is registered only once.
        if (!isDeleted()) {
            rTransaction.addModifiedObject(this, 3);
            // If the node was only a pending child, deleteNewChild removes it from the parent's
            // pending list, and any pending member of the same name in the dimension is also
            // dropped. Otherwise the node exists in the outline and is only marked deleted, to be
            // removed in commitDeleteObject.
            if (((EESHssObject)getParent()).deleteNewChild(this)) {
                EESHssDimension rDim = getDimension();
                EESHssObject rNewMember = (EESHssObject)rDim.getNewChild(this.getName(), "Mem");
                if (rNewMember != null) {
                	rDim.deleteNewChild(rNewMember);
                }
            } else {
                setDeleted();
            }
        }
        return 0;
    } // deleteObject (EESHssTransaction rTransaction)
    
    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.createObject (EESHssTransaction rTransaction
    //                                       String rstType
    //                                       String rstName)
    //------------------------------------------------------------------------	
    public IEESHssObject createObject(EESHssTransaction rTransaction,
                                      String rstType,
                                      String rstName)
      throws APException {
      IEESHssObject eesObject = null;
      if (rstType.equals("Mem")) {
          // Members cannot be created directly under a node; they come from nodes created with
          // type "HR".
          throw m_rSession.createEESHssException("1140", null, null);
      } else if (rstType.equals("HR")) {
            if (m_rNewChildren == null) {
                m_rNewChildren = new EESHssChildren(m_bCaseSensitive);
            }
            // A new child starts unshared and new, and inherits this node's case sensitivity. The
            // transaction registration (kind 1) is on this parent, which later calls
            // commitCreateObject once per pending child.
            eesObject = new EESHssHierarchyRelation(m_rSession, this, rstName, false, true, m_bCaseSensitive);
            m_rNewChildren.addChild(eesObject);
            rTransaction.addModifiedObject(this, 1);            	
      } else {
          throw m_rSession.createEESHssException("1013", null, rstType);            
      }
      return eesObject;
    } // End of createObject (EESHssTransaction rTransaction, String, String) method
	
    //------------------------------------------------------------------------
    // commitNewPropertyValues()
    //------------------------------------------------------------------------	
    /** Implements the IEESHssPersistObject.commitNewPropertyValues interface method. 
      * @see IEESHssObject
      * @see IEESHssPersistObject  
      */	
    public void commitNewPropertyValues() throws APException { 
        // Guard ensures that there is work to do and that this is the last commit in a series
        if (m_rNewProperties == null) {
            return;
        }
        // Pre-decrement: the early return fires until the last call in the series. The record is
        // then discarded in the finally block even if an API call throws.
        if (--m_rNewProperties.m_iChanges > 0) {
            return;
        }
        boolean bUpdate = false;
        try {
            makeWritable();            
            // When no write member was resolved (for example a new node not yet findable under its
            // old name), it is looked up by the staged new name.
            if (m_rEssWriteMember == null) {
            	if (m_rNewProperties.m_rstName != null) {
                    m_rEssWriteMember = m_rEssWriteOtl.findMember(m_rNewProperties.m_rstName);
                    this.setName(m_rNewProperties.m_rstName);
            	}            	
            } else  {
            	if (m_rNewProperties.m_rstName != null) {
                    this.setName(m_rNewProperties.m_rstName);
                    // The outline member is renamed only when the names differ under this node's
                    // case rule, so a same-name edit causes no rename.
                    if (!equalNames(m_rEssWriteMember.getName(), m_rNewProperties.m_rstName, m_bCaseSensitive)) {
                        m_rEssWriteMember.rename(m_rNewProperties.m_rstName);
                        bUpdate = true;            		
                    }
            	}
            }
            if (m_rNewProperties.m_rstDescription != null) {
                m_rEssWriteMember.setDescription(m_rNewProperties.m_rstDescription);
                bUpdate = true;
            }
            // The "Default" value is written as an alias in the table of that name and does not
            // set bUpdate by itself.
            if (m_rNewProperties.m_rstDefault != null) {
                m_rEssWriteMember.setAlias("Default", m_rNewProperties.m_rstDefault);
            }
            // The original member name is applied only when Data Storage in the same batch is
            // "Extended Shared"; otherwise it is dropped.
            if (m_rNewProperties.m_rstOriMember != null) {
                if ("Extended Shared".equals(m_rNewProperties.m_rstData_Storage)) {
                    m_rEssWriteMember.setOriginalMemberName(m_rNewProperties.m_rstOriMember);
                    bUpdate = true;            		
                }
            }
            if (m_rNewProperties.m_rstData_Storage != null) {
                // Any unrecognised storage text falls back to STORE_DATA. "Shared" and "Extended
                // Shared" skip setShareOption entirely but still set bUpdate.
                EEssShareOption eEssSOption = EEssShareOption.STORE_DATA;
                // Shared storage is not changed on an existing member
                if (!m_rNewProperties.m_rstData_Storage.equals("Shared") &&
                    !m_rNewProperties.m_rstData_Storage.equals("Extended Shared")) {
                    if (m_rNewProperties.m_rstData_Storage.equals("Store Data")) {
                    	eEssSOption = EEssShareOption.STORE_DATA;
                    } else if (m_rNewProperties.m_rstData_Storage.equals("Dynamic Calc")) {
                    	eEssSOption = EEssShareOption.DYNAMIC_CALC;
                    } else if (m_rNewProperties.m_rstData_Storage.equals("Dynamic Calc and Store")) {
                    	eEssSOption = EEssShareOption.DYNAMIC_CALC_AND_STORE;
                    } else if (m_rNewProperties.m_rstData_Storage.equals("Label Only")) {
                    	eEssSOption = EEssShareOption.LABEL_ONLY;
                    } else if (m_rNewProperties.m_rstData_Storage.equals("Never Shared")) {
                    	eEssSOption = EEssShareOption.NEVER_SHARE;
                    }
                    m_rEssWriteMember.setShareOption(eEssSOption);            
                }
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstConsolidation != null) {
                // "+" and any unrecognised symbol map to ADDITION. Example: "-" gives SUBTRACTION
                // and "^" gives NEVER.
                EEssConsolidationType eEssUCType = EEssConsolidationType.ADDITION;
                if (m_rNewProperties.m_rstConsolidation.equals("+")) {
                } else if (m_rNewProperties.m_rstConsolidation.equals("-")) {
                	eEssUCType = EEssConsolidationType.SUBTRACTION;
                } else if (m_rNewProperties.m_rstConsolidation.equals("*")) {
                	eEssUCType = EEssConsolidationType.MULTIPLICATION;
                } else if (m_rNewProperties.m_rstConsolidation.equals("/")) {
                	eEssUCType = EEssConsolidationType.DIVISION;
                } else if (m_rNewProperties.m_rstConsolidation.equals("%")) {
                	eEssUCType = EEssConsolidationType.PERCENT;
                } else if (m_rNewProperties.m_rstConsolidation.equals("~")) {
                	eEssUCType = EEssConsolidationType.IGNORE;
                } else if (m_rNewProperties.m_rstConsolidation.equals("^")) {
                	eEssUCType = EEssConsolidationType.NEVER;
                }
                m_rEssWriteMember.setConsolidationType(eEssUCType);
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstIsTwoPass != null) {
                // Only "1" turns the flag on. Any other text, including the empty string written
                // by a clear, turns it off; initProperties reports these flags as "1" or "0".
                m_rEssWriteMember.setTwoPassCalculationMember(m_rNewProperties.m_rstIsTwoPass.equals("1"));
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstIsExpense != null) {
                m_rEssWriteMember.setExpenseMember(m_rNewProperties.m_rstIsExpense.equals("1"));
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstCurrency_Conversion != null) {
                // Unrecognised texts and "None" both leave NONE.
                EEssCurrencyConversionType eEssCCType = EEssCurrencyConversionType.NONE;
                if (m_rNewProperties.m_rstCurrency_Conversion.equals("None")) {
                } else if (m_rNewProperties.m_rstCurrency_Conversion.equals("Category")) {
                    eEssCCType = EEssCurrencyConversionType.CATEGORY;
                } else if (m_rNewProperties.m_rstCurrency_Conversion.equals("NoConversion")) {
                    eEssCCType = EEssCurrencyConversionType.NO_CONVERSION;
                }                
                m_rEssWriteMember.setCurrencyConversionType(eEssCCType);
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstTime_Balance != null) {
                // "None" and unrecognised texts leave NONE; "First", "Last" and "Average" map to
                // their options.
                EEssTimeBalanceOption eEssTBOption = EEssTimeBalanceOption.NONE;
                if (m_rNewProperties.m_rstTime_Balance.equals("None")) {
                } else if (m_rNewProperties.m_rstTime_Balance.equals("First")) {
                    eEssTBOption = EEssTimeBalanceOption.FIRST;
                } else if (m_rNewProperties.m_rstTime_Balance.equals("Last")) {
                    eEssTBOption = EEssTimeBalanceOption.LAST;
                } else if (m_rNewProperties.m_rstTime_Balance.equals("Average")) {
                    eEssTBOption = EEssTimeBalanceOption.AVERAGE;
                }                 
                m_rEssWriteMember.setTimeBalanceOption(eEssTBOption);
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstSkip != null) {
                // "Both" maps to MISSING_AND_ZEROS. Unrecognised texts leave NONE.
                EEssTimeBalanceSkipOption eTBSOption = EEssTimeBalanceSkipOption.NONE;
                if (m_rNewProperties.m_rstSkip.equals("None")) {
                } else if (m_rNewProperties.m_rstSkip.equals("Zeros")) {
                    eTBSOption = EEssTimeBalanceSkipOption.ZEROS;
                } else if (m_rNewProperties.m_rstSkip.equals("Missing")) {
                    eTBSOption = EEssTimeBalanceSkipOption.MISSING;
                } else if (m_rNewProperties.m_rstSkip.equals("Both")) {
                    eTBSOption = EEssTimeBalanceSkipOption.MISSING_AND_ZEROS;
                }    

                m_rEssWriteMember.setTimeBalanceSkipOption(eTBSOption);
                bUpdate = true;            		
            }
            if (m_rNewProperties.m_rstCurrencyCategory != null) {
                m_rEssWriteMember.setCurrencyCategoryOrName(m_rNewProperties.m_rstCurrencyCategory);
                bUpdate = true;
            }
            if (m_rNewProperties.m_rhtAliases != null) {
                // Each staged alias table name is checked again against the cube before writing,
                // so a table that no longer resolves is skipped. Alias writes do not set bUpdate.
                EESHssCube rCube = (EESHssCube)(getDimension().getParent());
                Enumeration renumAliasTbls = m_rNewProperties.m_rhtAliases.keys();
                while (renumAliasTbls.hasMoreElements()) {
                    String rstAliasTable = (String)renumAliasTbls.nextElement();
                    if (rCube.getEssAliasTableName(rstAliasTable) != null) {
                        String rstAlias = (String)m_rNewProperties.m_rhtAliases.get(rstAliasTable);
                        m_rEssWriteMember.setAlias(rstAliasTable, rstAlias);
                    }
                }
            }
            // All staged setters are sent to the outline in a single updatePropertyValues call at
            // the end.
            if (bUpdate) {
                m_rEssWriteMember.updatePropertyValues();
            }
        } catch (EssException x) {
           throw m_rSession.createEESHssException("5104", x, x.getMessage());
        } finally {
            m_rNewProperties = null;
        }        
    } // End of commitNewPropertyValues() method
    
    //------------------------------------------------------------------------
    // commitNewPosition()
    //------------------------------------------------------------------------	
    /** Implements the IEESHssPersistObject.commitNewPosition interface method. 
      * @see IEESHssObject
      * @see IEESHssPersistObject  
      */	
    public void commitNewPosition() throws APException {
        // Indexes into the array returned by getRelatedMemberNames, used by position type 3.
        final int iPARENT = 0;
        final int iPREVSIB = 1;

        if (m_rMoves == null) {
            return;
        }
        // Each call consumes one queued move, so the transaction must call this once per
        // setObjectPosition call.
        EESHssNewLocation rLocation = m_rMoves.getNextMove();
        int positionType = rLocation.m_iPositionType;
        Object oSiblingOrParent = rLocation.m_rSiblingOrParent;        
        IEssMember rEssSibOrParent = null;
        IEssMember rEssNewParent = null;
        try {
            makeWritable();
            String rstSiblingOrParentName = null;
            if (oSiblingOrParent != null) {
                rstSiblingOrParentName = ((EESHssObject)oSiblingOrParent).getName();
                // The reference node is found in the write outline by its name; if it is not
                // found, the reference is null and types 0 and 1 fall back to this node's own
                // parent.
                rEssSibOrParent = m_rEssWriteOtl.findMember(((EESHssObject)oSiblingOrParent).getName());
            }
            switch (positionType) {
	            case 2:
	                // Type 2 passes the reference member as the sibling argument with no parent.
	                m_rEssWriteOtl.moveMember(m_rEssWriteMember, null, rEssSibOrParent);
	                break;
	            case 0:
	                if(rEssSibOrParent != null) {         
	                    rEssNewParent = m_rEssWriteOtl.findMember(rstSiblingOrParentName);
	                } else {
	                    rEssNewParent = m_rEssWriteOtl.findMember(this.getParent().getName());
	                }
	                // Type 0 places the member under the chosen parent with no sibling.
	                m_rEssWriteOtl.moveMember(m_rEssWriteMember, rEssNewParent, null);
	                break;
	            case 1:
	                if(rEssSibOrParent != null) {        
	                    rEssNewParent = m_rEssWriteOtl.findMember(rstSiblingOrParentName);
	                } else {
	                    rEssNewParent = m_rEssWriteOtl.findMember(this.getParent().getName());
	                }
	                // Type 1 places the member after the parent's current last child, or under the
	                // parent with no sibling when it has none. Example: a parent with children A,
	                // B and C gets moveMember(member, null, C).
	                IEssIterator rIter = rEssNewParent.getChildMembers();
                    EssMember member = null;
	                if (rIter.getCount() > 0) { 
	                    member = (EssMember)rIter.getAt(rIter.getCount() - 1);
	                }
	                if(member == null) {
	                    m_rEssWriteOtl.moveMember(m_rEssWriteMember, rEssNewParent, null);
	                } else {
	                    m_rEssWriteOtl.moveMember(m_rEssWriteMember, null, (IEssMember)member);
	                }
	                break;
	            case 3:
	                // Type 3 reads the reference member's parent name (index 0) and preceding
	                // sibling name (index 1). An empty sibling name means the reference is first
	                // under its parent, so the member goes under that parent with no sibling;
	                // otherwise it goes after that sibling.
	                String[] saRelNames = rEssSibOrParent.getRelatedMemberNames();
	                String rstPrevSibName = saRelNames[iPREVSIB];
	                String rstNewParentName = saRelNames[iPARENT];
	                rEssNewParent = m_rEssWriteOtl.findMember(rstNewParentName);
	                if (rstPrevSibName.length() > 0) {
	                    m_rEssWriteOtl.moveMember(m_rEssWriteMember, null, m_rEssWriteOtl.findMember(rstPrevSibName));
	                } else {
		                m_rEssWriteOtl.moveMember(m_rEssWriteMember, rEssNewParent, null);
	                }
	                break;
	            default:
	            	String rstPosType = new Integer(positionType).toString();
	                // Unknown position types raise "5113" with the number as text.
	                throw m_rSession.createEESHssException("5113", null, rstPosType);
            }
        } catch (EssException x) {
            throw m_rSession.createEESHssException("5112", x, x.getMessage());
        } finally {
            rEssSibOrParent = null;
            rEssNewParent = null;
        }
    } // End of commitNewPosition() method
    
    //------------------------------------------------------------------------
    // commitDeleteObject()
    //------------------------------------------------------------------------	
    /** Implements the IEESHssPersistObject.commitDeleteObject interface method. 
      * @see IEESHssObject
      * @see IEESHssPersistObject  
      */	
    public void commitDeleteObject() throws APException {
        try {
            makeWritable();
            // Nothing is removed when the member could not be resolved, and the reference is
            // cleared in every case so no later commit uses a deleted member.
            if (m_rEssWriteMember != null) {
                m_rEssWriteMember.delete();
            }
        } catch (EssException x) {
           throw m_rSession.createEESHssException("5106", x, x.getMessage());
        } finally {
            m_rEssWriteMember = null;
        }        
    } // End of commitDeleteObject() method
    

    //------------------------------------------------------------------------
    // commitCreateObject()
    //------------------------------------------------------------------------	
    /** Implements the IEESHssPersistObject.commitCreateObject interface method. 
      * @see IEESHssObject
      * @see IEESHssPersistObject  
      */	
    public void commitCreateObject() throws APException { 
        // Takes the next pending child in creation order, and drops the list once its last child
        // has been handed out, so createObject starts a new list next time.
        EESHssHierarchyRelation rNewChildHR = ((EESHssHierarchyRelation)m_rNewChildren.getNextChild());
        if (m_rNewChildren.gotLastChild()) {
            m_rNewChildren = null;
        }
        String rstNewChildName = rNewChildHR.getName();
        try {
            makeWritable();            
            // On the first create after a reset, the parent's existing last child becomes the
            // preceding sibling, so new children are appended after existing ones. Example:
            // existing A and B, new X then Y gives A, B, X, Y.
            if (m_rEssLastChildMbr == null) {
                IEssIterator rIterChildren = m_rEssWriteMember.getChildMembers();
                int iCount = rIterChildren.getCount();
                if (iCount > 0) {
                    m_rEssLastChildMbr = (IEssMember)rIterChildren.getAt(iCount - 1);
                }
            }
            // The dimension's attribute data type code decides the branch. Codes 0, 1 and 4 are
            // handled in the later branches; any other code creates a boolean child for 2 and a
            // text child otherwise.
            int iAttrDataType = m_rEssWriteOtl.findDimension(
            	m_rEssWriteMember.getDimensionName()).getAttributeDimensionDataType().intValue();
            if (iAttrDataType != 0 && iAttrDataType != 1 && iAttrDataType != 4) {
            	IEssDimension.EEssAttributeDataType eDataType = null;
            	if (iAttrDataType == 2) {
            		eDataType = EEssAttributeDataType.BOOLEAN;
            	} else {
            		eDataType = EEssAttributeDataType.TEXT;
            	}                
                m_rEssLastChildMbr = m_rEssWriteMember.createChildAttributeMember(
                    rstNewChildName, 
                    eDataType,
                    m_rEssLastChildMbr);
            } else if (iAttrDataType == 1 || 
            		   iAttrDataType == 4) { 
            	IEssDimension.EEssAttributeDataType eDataType = null;
                if (iAttrDataType == 1) {
                    try {
                        // For code 1, a name that parses as a Double (such as "12.5") is created
                        // as NUMERIC; otherwise it is created with NONE.
                        new Double(rstNewChildName);
                        eDataType = EEssAttributeDataType.NUMERIC;
                    } catch (NumberFormatException nx) {
                        eDataType = EEssAttributeDataType.NONE;                    	
                    }
                } else if (iAttrDataType == 4) {
                    // For code 4, the name must be 10 characters long with dashes at index 2 and
                    // 5, and the substrings [0,2), [3,5) and [7,10) must parse as integers.
                    // Example: "12-31-2020" passes with "12", "31" and "020". A name failing the
                    // length or dash test leaves eDataType null.
                    if (rstNewChildName.length() == 10 && rstNewChildName.charAt(2) == '-' && rstNewChildName.charAt(5) == '-') {
                        // Test for numbers
                        try {
                            int intTest = Integer.parseInt(rstNewChildName.substring(0, 2));
                            intTest = Integer.parseInt(rstNewChildName.substring(3, 5));
                            intTest = Integer.parseInt(rstNewChildName.substring(7, 10));
                        	eDataType = EEssAttributeDataType.DATE;
                        } catch (NumberFormatException nx) {
                            eDataType = EEssAttributeDataType.NONE;
                        }
                    }
                }
                // The created member becomes the sibling for the next child in the series.
                m_rEssLastChildMbr = m_rEssWriteMember.createChildAttributeMember(
                        rstNewChildName, 
                        eDataType,
                        m_rEssLastChildMbr);                
            } else {            
                // Not an attribute dimension
                IEssMember.EEssShareOption rEssNewShareOption = rNewChildHR.getNewChildEssShareOption(); 
                if (rEssNewShareOption != EEssShareOption.STORE_DATA) {
                    // The share option comes from the child's own staged Data Storage. The create
                    // must therefore commit before the child's property commit clears its
                    // NewProperties, or the child is created as STORE_DATA.
                    m_rEssLastChildMbr = m_rEssWriteMember.createChildMember(rstNewChildName, m_rEssLastChildMbr, rEssNewShareOption);
                } else {
                    m_rEssLastChildMbr = m_rEssWriteMember.createChildMember(rstNewChildName, m_rEssLastChildMbr);            
                }
            } 
        } catch (EssException x) {
            // Any outline failure while creating is reported as "1140".
            throw m_rSession.createEESHssException("1140", x, x.getMessage());
        }
    } // End of commitCreateObject() method  
    
    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.makeWritable()
    //------------------------------------------------------------------------		
    private void makeWritable() 
        throws EssException,
               APException  {
        // The cached children are dropped because they were read through a query and not from the
        // write outline, so the next access reloads them. The outline must be assigned before
        // getEssWriteMember, whose by-name branch searches m_rEssWriteOtl.
        if (m_rEssWriteOtl == null) {
            m_rAssocHRs = null;
            m_rEssWriteOtl = ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().getEssCubeWriteOutline();
            this.getEssWriteMember();
        }    	
    } // End of makeWritable() method
    
    //------------------------------------------------------------------------
    // EESHssObject.clearWritableRefs()
    //------------------------------------------------------------------------	
    /** Overrides EESHssObject.clearWritableRefs
      * @see EESHssObject  
    */		
    protected void clearWritableRefs() {
        // After this, the next commit call fetches the write outline, member and last-child
        // reference again through makeWritable.
        m_rEssWriteOtl = null;
        m_rEssWriteMember = null;
        m_rEssLastChildMbr = null;
    } // End of clearWritableRefs() method
    
    //---------------------------------------------------------------------------
    // getDimension()
    //---------------------------------------------------------------------------  
    protected EESHssDimension getDimension() {
        if (m_rDimension == null) {
        	// Walks up from the grandparent, so the direct parent is never tested. The loop needs
        	// a dimension ancestor and caches the first one it finds.
        	IEESHssObject rParent = this.getParent().getParent();
            while (!(rParent instanceof EESHssDimension)) {
                rParent = rParent.getParent();
            }
            m_rDimension = (EESHssDimension)rParent;
        }
        return m_rDimension;
    } // End of getDimension() method
    
    //------------------------------------------------------------------------
    // EESHssHierarchyrelation.initProperties()
    //------------------------------------------------------------------------		
    protected void initProperties()
        throws APException {
        try {
            // Rebuilds the read-side property list each time it is called; the class type comes
            // from the dimension.
            m_rvProperties = new Vector(10, 5);
            this.setClassType(getDimension().getHRClassType());
            addProperty("ClassType", getClassType());   
            addProperty("Name", getName());
            // Null is passed when the parent is not a hierarchy node, such as a top-level node
            // directly under its dimension.
            String rstParentHRName = null;
            EESHssObject rParent = (EESHssObject)this.getParent();
            if (rParent instanceof EESHssHierarchyRelation) {
                rstParentHRName = rParent.getName();
            }
            HRProperties rProps = new HRProperties();
            ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().
               getHRProperties(rstParentHRName, this.getName(), getDimension(), rProps);
            addProperty("Description", rProps.m_rstDescription);
            addProperty("Gen", rProps.m_rstGeneration);
            addProperty("Level", rProps.m_rstLevel);
            if (rProps.m_arstEssAliasTableNames != null) {
            	for (int i = 0; i < rProps.m_arstEssAliasTableNames.length; i++) {
                    // The alias table name and alias arrays are parallel, so index i of one pairs
                    // with index i of the other.
                    addProperty(rProps.m_arstEssAliasTableNames[i], rProps.m_arstAliases[i]);
            	}
            }
            addProperty("HasHADesc", ((rProps.m_bRelationalDescendantPresent) ? "1" : "0"));
            addProperty("HierarchyType", rProps.m_rstHierarchyType);
            // Storage, consolidation and two-pass properties exist only for non-attribute
            // dimensions, and the account properties only for accounts dimensions.
            if (!rProps.m_bAttribDim) {
                addProperty("OriMember", rProps.m_rstOriMemberName);
                if (rProps.m_rstShareOption.equals("Shared")) {
                    // Only sets the flag to true; a node constructed as shared stays shared even
                    // if the lookup reports another option.
                    m_bShared = true;
                }
                addProperty("Data Storage", rProps.m_rstShareOption);
                addProperty("Consolidation", rProps.m_rstConsolidation);
                addProperty("IsTwoPass", ((rProps.m_bTwoPassCalc) ? "1" : "0"));
            }
            if (rProps.m_bAccountsDim) {
                addProperty("IsExpense", ((rProps.m_bExpenseMember) ? "1" : "0"));
                addProperty("Currency Conversion", rProps.m_rstCurrencyConversionType);
                addProperty("Time Balance", rProps.m_rstTime_Balance);
                addProperty("Skip", rProps.m_rstSkip);
                addProperty("CurrencyCategory", rProps.m_rstCurrencyCategory);
            }
            
        } catch (EssException x) {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
    } // End of init Properties() method

    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.getAssocHRs()
    //------------------------------------------------------------------------	
    private void getAssocHRs()
        throws APException,
               EssException {
        // Loads children once. A new node or an empty query result leaves the list null, so the
        // next call queries again.
        if (m_rAssocHRs == null) {
            IEssIterator rTmpEssChildren = getTmpEssChildMembers();
            if (rTmpEssChildren != null) {
                m_rAssocHRs = new EESHssChildren(m_bCaseSensitive);   
                // Process every member so that the m_bShared is correct, and let getFirst()
                // do its thing if called.
                int iCount = rTmpEssChildren.getCount();
                for (int i = 0; i < iCount; i++) {
                    IEssMember rTmpEssChild = (IEssMember)rTmpEssChildren.getAt(i);
                    // Each child's shared flag is taken from its outline share option, so shared
                    // children later resolve their write member through their parent.
                    boolean bShared = (rTmpEssChild.getShareOption() == EEssShareOption.SHARED_MEMBER);
                    String rstUniqueName = rTmpEssChild.getName();
                    if (m_rSession.isNonUniqueMemberNamesSupported()) {
                        // With duplicate names allowed, children are keyed by the outline's unique
                        // name instead of the plain name.
                        rstUniqueName = rTmpEssChild.getUniqueName();
                    }
                    EESHssHierarchyRelation eesHierRel = new EESHssHierarchyRelation(
                        m_rSession, 
                        this, 
                        rstUniqueName,
                        bShared,
                        false, m_bCaseSensitive);
                    m_rAssocHRs.addChild(eesHierRel);
                }
            }
        }
    } // End of getAssocHRs () method

    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.getTmpEssChildMembers()
    //------------------------------------------------------------------------	
    /**
     * Runs the cube's shared member selection query for the name of this
     * hierarchy relation. Returns null for a new hierarchy relation or when
     * the query finds no members.
     */
    private IEssIterator getTmpEssChildMembers()
        throws APException,
               EssException {
        IEssIterator rTmpEssChildMembers = null;
        if (!m_bNew) {
            IEssMemberSelection rSharedEssMemberSelection = ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().getSharedEssMemberSelection();
            if (rSharedEssMemberSelection != null) {
                // The query looks up children by this node's current name, so a rename that is not
                // yet committed is not reflected.
                rSharedEssMemberSelection.executeQuery(this.getName(), 1, 1, "", "", "");                                
                if (rSharedEssMemberSelection.getCountMembers() > 0) {
                    rTmpEssChildMembers = rSharedEssMemberSelection.getMembers();
                }
            }
        }
        return rTmpEssChildMembers;
    } // End of getTmpEssChildMembers () method
      
    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.getEssWriteMember()
    //------------------------------------------------------------------------	
    protected IEssMember getEssWriteMember() {
        if (m_rEssWriteMember == null) {
    		try {
                if (m_bShared || 
                    (m_bNew && this.getNewChildEssShareOption() != EEssShareOption.STORE_DATA)) {
                    m_rEssWriteMember = ((EESHssApplication)m_rSession.getApplication()).getCurrentCube().
                        getEssChildWriteMember(this.getParent().getName(), this.getName());
                } else {
                    m_rEssWriteMember = m_rEssWriteOtl.findMember(this.getName());
                } 
            } catch (EssException ex) {
                // Lookup failures leave the member null rather than propagating, so commits must
                // handle a null write member.
                m_rEssWriteMember = null;
            } catch (APException x) {
                m_rEssWriteMember = null;
            }
        }
        return m_rEssWriteMember;
    } // End of getEssWriteMember () method
    
    //------------------------------------------------------------------------
    // EESHssHierarchyRelation.getNewChildEssShareOption()
    //------------------------------------------------------------------------  
    private IEssMember.EEssShareOption getNewChildEssShareOption() {
        // Maps the staged Data Storage to a share option: "Shared" and "Extended Shared" map to
        // their options, and no staged value or any other text gives STORE_DATA.
        IEssMember.EEssShareOption rEssNewShareOption = IEssMember.EEssShareOption.STORE_DATA;
        if ((m_rNewProperties != null) && (m_rNewProperties.m_rstData_Storage != null)) {
            if (m_rNewProperties.m_rstData_Storage.equals("Shared")) {
                rEssNewShareOption = IEssMember.EEssShareOption.SHARED_MEMBER;
            } else if (m_rNewProperties.m_rstData_Storage.equals("Extended Shared")) {
                rEssNewShareOption = IEssMember.EEssShareOption.EXTENDED_SHARED_MEMBER;
            }
        }
        return rEssNewShareOption;
    }
    
    // Inner Classes
    
    //----------------------------------------------------------------------------
    /** An inner class of EESHssHierarchyRelation that encapsulates the hierarchy 
      * properties.  */ 
    protected class HRProperties {
        /**
         * Filled by the cube's getHRProperties; the share option, consolidation and related texts
         * are the labels that initProperties publishes.
         */
        String m_rstDescription;
        String m_rstGeneration;
        String m_rstLevel;
        String[] m_arstEssAliasTableNames;
        String[] m_arstAliases;
        boolean m_bRelationalDescendantPresent;
        String m_rstHierarchyType;
        boolean m_bAttribDim;
        String m_rstOriMemberName;
        String m_rstShareOption;
        String m_rstConsolidation;
        boolean m_bTwoPassCalc;
        boolean m_bAccountsDim;
        boolean m_bExpenseMember;
        String m_rstCurrencyConversionType;
        String m_rstTime_Balance;
        String m_rstSkip;
        String m_rstCurrencyCategory;
                      
    } // End of HRProperties class

    //----------------------------------------------------------------------------
    /** An inner class of EESHssHierarchyRelation that encapsulates modified properties
      * of the hss hierarchy relation object at the transaction level.
      */   
    private class NewProperties {
        /**
         * Count of staged edits not yet matched by a commit call; see setObjectPropertyValue.
         */
        int m_iChanges;
        String m_rstName;
        String m_rstDescription;
        String m_rstDefault;
        String m_rstOriMember;
        String m_rstData_Storage;
        String m_rstConsolidation;
        String m_rstIsTwoPass;
        String m_rstIsExpense;
        String m_rstCurrency_Conversion;
        String m_rstTime_Balance;
        String m_rstSkip;
        String m_rstCurrencyCategory;
        /**
         * Maps alias table name to the staged alias text.
         */
        Hashtable m_rhtAliases;
    } // End of NewProperties class
}
