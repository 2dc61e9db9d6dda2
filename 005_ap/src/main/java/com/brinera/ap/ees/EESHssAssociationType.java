/*
 * Describes one association by its contained class name, an integer association kind, a role id
 * and a single-or-many flag, with public constants naming the integer codes for the kind and the
 * flag.
 */
package com.brinera.ap.ees;

/**
 * Class to hold APS association type constants
 */

public class EESHssAssociationType  {

    private String m_rstContainedClass;
    private int    m_iAssocType;
    private String m_rstRoleID;
    private int    m_iIsToMany;

    /**
     * Codes meant for m_iAssocType: 0 and 2 are the child and friend kinds, 1 and 3 their
     * unloadable variants.
     */
    public static final int ASSOCIATION_TYPE_CHILD = 0;
    public static final int ASSOCIATION_TYPE_CHILD_UNLOADABLE = 1;
    public static final int ASSOCIATION_TYPE_FRIEND = 2;
    public static final int ASSOCIATION_TYPE_FRIEND_UNLOADABLE = 3;

    /**
     * Codes meant for m_iIsToMany; the constructor stores any int without checking it against
     * these.
     */
    public static final int TO_SINGLE = 0;
    public static final int TO_MANY   = 1;

    protected EESHssAssociationType(
            String rstContainedClass,
            int    iAssocType,
            String rstRoleID,
            int iIsToMany)  {

        this.m_rstContainedClass = rstContainedClass;
        this.m_iAssocType        = iAssocType;
        this.m_rstRoleID         = rstRoleID;
        this.m_iIsToMany         = iIsToMany;
    }

    protected String getContainedClass()        { return m_rstContainedClass; }
    protected int    getAssocType()             { return m_iAssocType; }
    protected String getRoleID()                { return m_rstRoleID; }
    protected int    getIsToMany()              { return m_iIsToMany; }
}
