/*
 * Represents one hierarchy of a dimension in the session's object tree: its parent is an
 * EESHssDimension and its grandparent an EESHssCube. For type "HR" it returns a single top
 * hierarchy relation, created on first request and then reused. For type "NG" it builds named
 * groups from the dimension's levels and generations, which are read through the cube. Renaming or
 * clearing a level or generation name first makes the parent dimension writable, then writes
 * through the cube's write dimension. Ralnetia EssExceptions are rethrown as session exceptions
 * with numeric codes, and repositioning or deleting the hierarchy is refused with 5108.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.IEssGeneration;
import com.ralnetia.api.metadata.IEssLevel;
import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssHierarchy extends EESHssObject
        implements IEESHssObject, IEESHssPersistObject {
	
    /**
     * True when the hierarchy is not persisted yet; getAssociatedObjects then returns null, and
     * the flag is passed on to the top HR when it is created.
     */
    private boolean m_bNew;
    /**
     * Created lazily by getAssociatedObject("HR", ...) and returned on every later call, so this
     * hierarchy holds at most one top HR instance.
     */
    private EESHssHierarchyRelation m_rTopHR;
    /**
     * Passed unchanged to the top HR; the named-group lookups in this class ignore case either
     * way.
     */
    private boolean m_bCaseSensitive;
	
	// Constructor
	public EESHssHierarchy( EESHssSession rSession, EESHssObject rParent, String rstName, boolean bCaseSensitive, boolean bNew ) {
        super( rSession, rParent, rstName, "Hi" );
        m_bNew = bNew;
        m_bCaseSensitive = bCaseSensitive;
	}
	
    // --- Start of IEESHssObject ---
	public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException {
        IEESHssObject eesObject = null;
        try {
            if (rstType.equals("HR")) {
                if (m_rTopHR != null) {
                    eesObject = (IEESHssObject)m_rTopHR;
                } else {
                    eesObject = new EESHssHierarchyRelation(m_rSession, this, getName(), false, m_bNew, m_bCaseSensitive);
                    m_rTopHR = (EESHssHierarchyRelation)eesObject;
                }
            } else if (rstType.equals("NG")) {
                // Stays true unless the session supports non-unique member names; in that case it
                // is taken from the matched level or generation.
                boolean bUnique = true;
                IEssIterator rTmpLevels = getTmpEssLevels();
                for (int i = 0; i < rTmpLevels.getCount(); i++) {
                    IEssLevel rTmpEssLevel = (IEssLevel)rTmpLevels.getAt(i);
                    if (rTmpEssLevel.getName().equalsIgnoreCase(rstName) || rTmpEssLevel.getDefaultName().equalsIgnoreCase(rstName)) {
                        if (m_rSession.isNonUniqueMemberNamesSupported()) {
                            bUnique = rTmpEssLevel.isUnique();
                        }
                        // The NG takes the level's current name, not rstName, so a lookup by
                        // default name returns the group under its current name.
                        eesObject = new EESHssNamedGroup(m_rSession, this, rTmpEssLevel.getName(), "Level", rTmpEssLevel.getNumber(), bUnique);
                        break;
                    }
                }
                // Generations are searched only when no level matched.
                if (eesObject == null) {
                    IEssIterator rTmpGens = getTmpEssGenerations();
                    for ( int i = 0; i < rTmpGens.getCount(); i ++ ) {
                        IEssGeneration rTmpEssGen = (IEssGeneration)rTmpGens.getAt(i);
                        if (rTmpEssGen.getName().equalsIgnoreCase(rstName) || rTmpEssGen.getDefaultName().equalsIgnoreCase(rstName)) {
                            if (m_rSession.isNonUniqueMemberNamesSupported()) {
                                bUnique = rTmpEssGen.isUnique();
                            }
                            eesObject = new EESHssNamedGroup(m_rSession, this, rTmpEssGen.getName(), "Generation", rTmpEssGen.getNumber(), bUnique);
                            break;
                        }
                    }
                }
            } else {
                // Only "HR" and "NG" are accepted; Ralnetia errors become exception 1036.
                throw m_rSession.createEESHssException("1013", null, rstType);
            }
        } catch (EssException x) {
            // Ralnetia errors raised while reading levels or generations become exception 1036.
            throw m_rSession.createEESHssException("1036", x, x.getMessage());
        }
        return eesObject;
	}
	
	/**
	 * Returns null for a new hierarchy. For "HR" it returns a one-element vector holding the top
	 * HR, for "NG" one NG per level and generation, and any other type throws 1013.
	 */
	public Vector getAssociatedObjects(String rstType) throws APException {
        Vector v = null;
        
        if (m_bNew) {
            // This Hi doesn't exist yet, so no associated objects exist at this point.
            return v;
        }
        
        try {
            if (rstType.equals("HR")) {
                // Return the top HR
                v = new Vector(1, 1);
                // Delegates to getAssociatedObject, so the same cached top HR instance is
                // returned.
                v.addElement(getAssociatedObject(rstType, getName()));
            } else if (rstType.equals("NG")) {
                // The NGs are built from the dimension's levels and generations.
                v = new Vector(10, 5);
                // All levels come first, then all generations, one NG each, with level and
                // generation numbers as reported by Ralnetia.
                boolean bUnique = true;
                IEssIterator rTmpLevels = getTmpEssLevels();
                for ( int i = 0; i < rTmpLevels.getCount(); i ++ ) {
                    IEssLevel rTmpEssLevel = (IEssLevel)rTmpLevels.getAt(i);
                    if (m_rSession.isNonUniqueMemberNamesSupported()) {
                        bUnique = rTmpEssLevel.isUnique();
                    }
                    EESHssNamedGroup NG = new EESHssNamedGroup(m_rSession, this, rTmpEssLevel.getName(), "Level", rTmpEssLevel.getNumber(), bUnique);
                    v.addElement(NG);
                }
                IEssIterator rTmpGens = getTmpEssGenerations();
                for ( int i = 0; i < rTmpGens.getCount(); i ++ ) {
                    IEssGeneration rTmpEssGen = (IEssGeneration)rTmpGens.getAt(i);
                    if (m_rSession.isNonUniqueMemberNamesSupported()) {
                        bUnique = rTmpEssGen.isUnique();
                    }
                    EESHssNamedGroup NG = new EESHssNamedGroup(m_rSession, this, rTmpEssGen.getName(), "Generation", rTmpEssGen.getNumber(), bUnique);
                    v.addElement(NG);
                }
            } else {
                throw m_rSession.createEESHssException("1013", null, rstType);
            }
        } catch (EssException x) {
            v = null;
            throw m_rSession.createEESHssException("1036", x, x.getMessage());
        }
        return v;
	}
	
	/**
	 * getParent() is the dimension and its parent the cube. The hierarchy's own name is used as
	 * the dimension name in both branches.
	 */
	protected IEssIterator getTmpEssLevels() throws EssException {
        IEssIterator rEssLevels = null;
        // The following is a bit of a "hack" - effectively replace-outline
        // returns a "foreign" hierarchy - the levels and generations need to
        // be accessed via the IEssMemberSelection
        if (m_rSession.isOutlineReplaced()) {
            rEssLevels = (((EESHssCube)getParent().getParent()).getSharedEssMemberSelection()).getDimensionLevels( getName() );
        } else {
            rEssLevels = (((EESHssCube)getParent().getParent()).getEssReadDim(getName())).getLevels();
        }
        return rEssLevels;
	}
	
	/**
	 * Chooses between the shared member selection and the read dimension the same way
	 * getTmpEssLevels does, but returns generations.
	 */
	protected IEssIterator getTmpEssGenerations() throws EssException {
        IEssIterator rEssGenerations = null;
        // The following is a bit of a "hack" - effectively replace-outline
        // returns a "foreign" hierarchy - the levels and generations need to
        // be accessed via the IEssMemberSelection
        if (m_rSession.isOutlineReplaced()) {
            rEssGenerations = (((EESHssCube)getParent().getParent()).getSharedEssMemberSelection()).getDimensionGenerations( getName() );
        } else {
            rEssGenerations = (((EESHssCube)getParent().getParent()).getEssReadDim(getName())).getGenerations();
        }
        return rEssGenerations;
    }

	/**
	 * Accepts any property and returns 0 without storing anything.
	 */
	public int setObjectPropertyValue( EESHssTransaction ohTransaction, String property, String value, boolean bRemoveExistingValues ) throws APException {
		return 0;
	}

	/**
	 * Moving a hierarchy is not supported; every call throws 5108 naming this method.
	 */
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent) throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssHierarchy.setObjectPosition()");
	}
	
	public int deleteObject(EESHssTransaction ohTransaction) throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssHierarchy.deleteObject");
	}

    /**
     * A new NG is created with a null kind, number -1 and unique set. Requesting the top HR throws
     * 1140, and any other type throws 1013.
     */
    public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName) throws APException {
        IEESHssObject eesObject = null;

        if ( rstType.equals("HR") ) {
            throw m_rSession.createEESHssException("1140", null, null);
        } else if ( rstType.equals("NG") ) {
            eesObject = new EESHssNamedGroup(m_rSession, this, rstName, null, -1, true);
        } else {
            throw m_rSession.createEESHssException( "1013", null, rstType );
        }
        return eesObject;
    }
    
	/**
	 * ClassType comes from the parent dimension's hierarchy class type; Ralnetia errors become
	 * 4006.
	 */
	protected void initProperties() throws APException {
        try {
            // The property list is replaced on each call, so repeated initialisation does not
            // accumulate entries.
            m_rvProperties = new Vector( 10, 5 );
            // The class type is set before it is read back for the ClassType property.
            setClassType( ((EESHssDimension)getParent()).getHiClassType() );
            addProperty( "ClassType", getClassType() );
		    addProperty( "Name", getName() );
		} catch (EssException x) {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
		}
	}

    // --- End of IEESHssObject ---
	
	// Routines to change the name of a level or generation from its default
	protected void setNamedGroupName(String rstName, String rstType, int iNumber) throws APException {
        // The type is matched ignoring case, so "Level" and "LEVEL" both work. Failures report
        // 5110 for levels and 5111 for generations, and any other type throws 5109 with the new
        // name.
        if (rstType.equalsIgnoreCase("LEVEL")) {
            // The dimension is made writable before the cube's write dimension is requested.
            try {
                // Ensure Dimension object is writeable
                ((EESHssDimension)getParent()).makeWritable();
                ((EESHssCube)getParent().getParent()).getEssWriteDim(getName()).setLevelName(iNumber, rstName);
                    
            } catch (EssException x) {
                throw m_rSession.createEESHssException("5110", x, x.getMessage());
            }
            
        } else if (rstType.equalsIgnoreCase("GENERATION")) {
            try {
                // Ensure Dimension object is writeable
                ((EESHssDimension)getParent()).makeWritable();
                ((EESHssCube)getParent().getParent()).getEssWriteDim(getName()).setGenerationName(iNumber, rstName);
                    
            } catch (EssException x) {
                throw m_rSession.createEESHssException("5111", x, x.getMessage());
            }
            
        } else {
            throw m_rSession.createEESHssException("5109", null, rstName);
        }
	}
	
	/**
	 * Unlike setNamedGroupName, this compares the type case-sensitively with "LEVEL" and
	 * "GENERATION". Any other type only makes the dimension writable and still returns 0; Ralnetia
	 * failures become 5106.
	 */
	protected int commitDeleteNamedGroup(String rstType, int iNumber) throws APException {
	   
	    try {
            // Ensure Dimension object is writeable
            ((EESHssDimension)getParent()).makeWritable();
            
	        if (rstType.equals("LEVEL")) {
                ((EESHssCube)getParent().getParent()).getEssWriteDim(getName()).clearLevelName(iNumber);
            } else if (rstType.equals("GENERATION")) {
                ((EESHssCube)getParent().getParent()).getEssWriteDim(getName()).clearGenerationName(iNumber);
            }
	        
	    } catch (EssException x) {
            throw m_rSession.createEESHssException("5106", x, x.getMessage());
        }
        
        return 0;
	}
	
	/**
	 * Delegates entirely to the parent dimension.
	 */
	protected void clearWritableRefs() throws APException {
        // The following is to ensure the APS Member Selection associated with the
        // Hierarchy is released.
	    ((EESHssDimension)getParent()).clearWritableRefs();
	}
}
