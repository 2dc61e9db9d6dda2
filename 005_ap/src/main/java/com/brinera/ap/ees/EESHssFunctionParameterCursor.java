/*
 * Walks the function parameter types held by EESHssClassTypeFactory, one per call. It copies each
 * type's fields into one-element arrays supplied by the caller and localizes the description
 * through the session's environment.
 */
package com.brinera.ap.ees;

public class EESHssFunctionParameterCursor {

    private int m_iCurrentIndex = 0;
    EESHssSession m_rSession;

    protected EESHssFunctionParameterCursor(EESHssSession rSession) {
        m_rSession = rSession;
    }
    
    /**
     * Returns 0 after filling slot 0 of each array and advancing, or 1 once every type has been
     * handed out. The index never resets, so walking again needs a new cursor.
     */
    protected int getParameter(String[] arstName, String[] arstDescription, int[] aiType, int[] aiClassType) {
        if (m_iCurrentIndex >= EESHssClassTypeFactory.getFunctionParameterTypeCount()) {
            return 1;
        }

        EESHssFunctionParameterType rType = 
            EESHssClassTypeFactory.getFunctionParameterType(m_iCurrentIndex);
        arstName[0] = rType.getName();
        arstDescription[0] = getTextFromResource(rType.getDescription());
        aiType[0] = rType.getType();
        aiClassType[0] = rType.getClassType();
        m_iCurrentIndex++;

        return 0;
    }
    
  	/**
  	 * Failures are printed and yield null instead of propagating.
  	 */
  	protected String getTextFromResource(String rstResourceName)
	{
		String rstResource = null;
		try {
		rstResource = m_rSession.getEnvironment().getLocalizedString(rstResourceName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rstResource;
	}

}
