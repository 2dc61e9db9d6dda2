package com.brinera.ap.adm.prompts;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.prompts.IAPQryADMCVFilterPrompt;

/**
 * HssQryADMCVFilterPrompt represents an ADMCVFilterPrompt query prompt.
 * 
 */
public class HssQryADMCVFilterPrompt extends HssQryPrompt implements IAPQryADMCVFilterPrompt
{
	/**
	 * Constructor for HssQryADMCVFilterPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 *  
	 */
	public HssQryADMCVFilterPrompt(HssConnSessionWrapper session, String title, String message, String dataType)
	{
		super(session, title, message, dataType);
	}

	/**
	 * Constructor for HssQryADMCVFilterPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 * @param   defaultValue 
	 *  
	 */
	public HssQryADMCVFilterPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue)
	{
		super(session, title, message, dataType, defaultValue);
	}

	/**
	 * Constructor for HssQryADMCVFilterPrompt.
	 *
	 * @param   session 
	 * @param   title 
	 * @param   message 
	 * @param   dataType 
	 * @param   defaultValue 
	 * @param   allowableValuesType 
	 * @throws  APException 
	 */
	public HssQryADMCVFilterPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType) throws APException
	{
		// Only the overloads taking allowableValuesType can throw APException, which is passed on
		// from the superclass constructor.
		super(session, title, message, dataType, defaultValue, allowableValuesType);
	}

	/**
	 * Constructor for HssQryADMCVFilterPrompt.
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
	public HssQryADMCVFilterPrompt(HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType, 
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
                // The one-argument getALE is inherited; it is not the private no-argument method
                // below.
                returnString = getALE("ADMCVFilterPrompt");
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
	 * Starts with ADMCVFilterPrompt( followed by the quoted title, message and data type, then
	 * adds the optional arguments.
	 */
	private String getALE() throws APException
    {
        StringBuffer retBuf = new StringBuffer();
        
        retBuf.append( "ADMCVFilterPrompt(" );
        retBuf.append( "\"" + getTitle() + "\", " );
        retBuf.append( "\"" + getMessage() + "\", " );
        retBuf.append( "\"" + getDataType() );

        // optional default value
        String defaultValue = getDefaultValue();
        // Optional arguments are positional, and each is written only when non-null. A null
        // default therefore puts the allowable values type in its place.
        if( defaultValue != null )
        {
            retBuf.append( ", \"" + defaultValue + "\"" );
        }

        // optional allowable values type
        String avt = getAllowableValuesType();
        if( avt != null )
        {
            retBuf.append( ", \"" + avt + "\"" );
        }

        // optional allowable values
        String[] avs = getAllowableValues();
        // A null or empty array adds nothing. Otherwise the values are joined with "|" into one
        // quoted argument, so {"A","B","C"} gives "A|B|C".
        if( (avs != null) && (avs.length > 0) )
        {
            retBuf.append( ", \"" );
            for( int i=0; i<avs.length; i++ )
            {
                retBuf.append( avs[i] );
                if( i < avs.length-1 )
                {
                    retBuf.append( "|" );
                }
            }
            retBuf.append( "\"" );
        }

        retBuf.append( ")" );
        
        return retBuf.toString();
    }
    
    private String getDescriptive() throws APException
    {
        // Returns the same text for every instance.
        return "PromptDescriptive";
    }

}
