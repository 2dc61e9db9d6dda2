package com.brinera.ap.adm.prompts;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;

/**
 * HssQryADMMSSortPrompt represents an ADMMSSortPrompt query prompt.
 * 
 */
public class HssQryADMMSSortPrompt extends HssQryPrompt implements IAPQryADMMSSortPrompt
{
	/**
	 * Constructor for HssQryADMMSSortPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 *  
	 */
	public HssQryADMMSSortPrompt(HssConnSessionWrapper session, String title, String message, String dataType)
	{
		super(session, title, message, dataType);
	}

	/**
	 * Constructor for HssQryADMMSSortPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 * @param   defaultValue 
	 *  
	 */
	public HssQryADMMSSortPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue)
	{
		super(session, title, message, dataType, defaultValue);
	}

	/**
	 * Constructor for HssQryADMMSSortPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 * @param   defaultValue 
	 * @param   allowableValuesType 
	 * @throws  APException 
	 */
	public HssQryADMMSSortPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType) throws APException
	{
		// Only the overloads taking allowableValuesType can throw APException, which is passed on
		// from the superclass constructor.
		super(session, title, message, dataType, defaultValue, allowableValuesType);
	}

	/**
	 * Constructor for HssQryADMMSSortPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 * @param   defaultValue 
	 * @param   allowableValuesType 
	 * @param   allowableValues 
	 * @throws  APException 
	 */
	public HssQryADMMSSortPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType, 
      String allowableValues) throws APException
	{
		super(session, title, message, dataType, defaultValue, allowableValuesType, allowableValues);
	}

	/**
	 * Grammar 0 gives the ALE expression and 4 gives a fixed descriptive placeholder. Any other
	 * code throws the localized "3100" exception.
	 */
	public String getExpressionString(int grammarType) throws APException 
    {
        String returnString = null;

        switch( grammarType )
        {
            case 0: // ALE grammar
                // The one-argument getALE is inherited from the prompt superclass, with the prompt
                // name as its argument.
                returnString = getALE("ADMMSSortPrompt");
                break;

            case 4: // descriptive grammar
                returnString = this.getDescriptive();
                break;

            default:
                throw HssEnvironment.createException( this, "3100", getLocale() );
        }
        
        return returnString;
    }

    /**
     * Returns the same text for every instance.
     */
    private String getDescriptive() throws APException
    {
        return "PromptDescriptive";
    }

}
