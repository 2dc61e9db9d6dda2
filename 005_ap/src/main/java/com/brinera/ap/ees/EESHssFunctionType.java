/*
 * Describes one function: its name, description, script syntax and example text, a numeric ID, a
 * single-member flag stored as an int, and the indexes of its parameters. Everything is fixed at
 * construction and exposed through protected getters.
 */
package com.brinera.ap.ees;

public class EESHssFunctionType {

    public static final int MAX_PARAMETER_COUNT = 5;

    private String  m_rstName;
    private String  m_rstDescription;
    private String  m_rstScriptSyntax;
    private String  m_rstExample;
    private int     m_iID;
    private int     m_iIsSingleMember;
    private int[]   m_aiParameterIndexes;
 
    protected EESHssFunctionType(String rstName, 
                                 String rstDescription,
                                 String rstScriptSyntax,
                                 String rstExample,
                                 int    iID,
                                 int    iIsSingleMember,
                                 int[]  aiIndexes) {
        
        m_rstName = rstName;
        m_rstDescription = rstDescription;
        m_rstScriptSyntax = rstScriptSyntax;
        m_rstExample = rstExample;
        m_iID = iID;
        m_iIsSingleMember = iIsSingleMember;
        // The array reference is stored and later returned as given, so the caller and every
        // reader share the same array.
        m_aiParameterIndexes = aiIndexes;
    }
    
    protected String getName() {
        return m_rstName;
    }

    protected String getDescription() {
        return m_rstDescription;
    }
    
    protected String getScriptSyntax() {
        return m_rstScriptSyntax;
    }

    protected String getExample() {
        return m_rstExample;
    }

    protected int getID() {
        return m_iID;
    }

    protected int getIsSingleMember() {
        return m_iIsSingleMember;
    }

    protected int[] getParameterIndexes() {
        return m_aiParameterIndexes;
    }
}
