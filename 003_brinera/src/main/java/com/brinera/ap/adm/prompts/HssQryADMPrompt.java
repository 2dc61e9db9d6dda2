/*
 * A concrete prompt that passes each constructor's arguments unchanged to HssQryPrompt, which
 * stores and checks them, and that renders itself as an expression string for grammar codes 0 and
 * 4.
 */
package com.brinera.ap.adm.prompts;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.prompts.IAPQryADMPrompt;

public class HssQryADMPrompt extends HssQryPrompt implements IAPQryADMPrompt
{

    public HssQryADMPrompt( HssConnSessionWrapper session, String title, String message, String dataType )
    {
        super( session, title, message, dataType );
    }

    public HssQryADMPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue )
    {
        super( session, title, message, dataType, defaultValue );
    }

    public HssQryADMPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType ) throws APException
    {
        super( session, title, message, dataType, defaultValue, allowableValuesType );
    }

    /**
     * The base class splits allowableValues on "|", and under "ConstrainedList" it throws if a
     * non-empty default is not among the pieces.
     */
    public HssQryADMPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType, String allowableValues )
            throws APException
    {
        super( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
    }

    public String getExpressionString(int grammarType) throws APException
    {
        String returnString = null;

        switch( grammarType )
        {
            case 0 :
                // For title T, message M and dataType String, built with the four-argument
                // constructor, this gives ADMPrompt("T", "M", "String", "", "Any"), because the
                // default starts as "" and the allowable type as "Any".
                returnString = getALE( "ADMPrompt" );
                break;
            case 4 :
                // The returned text is fixed and does not depend on the prompt's fields.
                returnString = getDescriptive();
                break;
            default :
                // Any other code throws, so this method never returns null.
                throw HssEnvironment.createException( this, "3100", getLocale() );
        }

        return returnString;
    }

    private String getDescriptive() throws APException
    {
        return "PromptDescriptive";

    }

}
