package com.brinera.ap.adm.prompts;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.prompts.EAPPromptAllowableValuesTypes;
import com.brinera.ap.prompts.IAPQryPrompt;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * AP QryPrompt
 */
public abstract class HssQryPrompt extends HssCompositeObject implements IAPQryPrompt, IAPQrySupportExpressions
{

    public HssQryPrompt( HssConnSessionWrapper session, String title, String message, String dataType )
    {
        super( session );
        m_title = title;
        m_message = message;
        m_dataType = dataType;
    }

    public HssQryPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue )
    {
        this( session, title, message, dataType );
        m_defaultValue = defaultValue;
    }

    public HssQryPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue, String allowableValuesType ) throws APException
    {
        this( session, title, message, dataType, defaultValue );
        // An invalid type throws "3105", so the prompt is never built.
        if ( EAPPromptAllowableValuesTypes.isValidValue( allowableValuesType ) )
            m_allowableValuesType = allowableValuesType;
        else
        {
            Object[] args = { allowableValuesType };
            throw HssEnvironment.createException( this, "3105", args, getLocale() );
        }
    }

    public HssQryPrompt( HssConnSessionWrapper session, String title, String message, String dataType, String defaultValue,
                         String allowableValuesType, String allowableValues ) throws APException
    {
        this( session, title, message, dataType, defaultValue, allowableValuesType );
        m_allowableValues = new Vector();
        // Break up the allowableValues string that is sent into an array of
        // strings
        StringTokenizer st = new StringTokenizer( allowableValues, "|", false );
        // allowableValues must not be null. Empty tokens are dropped, so "a||b" gives [a, b], and
        // an empty string gives an empty list rather than no list.
        while ( st.hasMoreTokens() )
        {
            String currentValue = st.nextToken();
            m_allowableValues.addElement( currentValue );
        }

        // If the AllowableValuesType is "ConstrainedList" then make sure that
        // the defaultValue passed in is one of the values in the allowableValues
        // List array.
        if ( !"ConstrainedList".equals( m_allowableValuesType ) )
            return;

        // Here a null or empty default skips the membership check, while setDefaultValue checks an
        // empty default too.
        if ( defaultValue != null && !defaultValue.equals( "" ) && !m_allowableValues.contains( defaultValue ) )
        {
            Object[] args = { defaultValue };
            throw HssEnvironment.createException( this, "3106", args, getLocale() );
        }
    }

    /**
     * Sets the set of allowable values that can be used to qualify a results
     * object.
     * 
     * @param allowableValues - An array of allowable values as strings.
     * @throws APException
     */
    public void setAllowableValues( String allowableValues[] ) throws APException
    {
        // The new list replaces the old one before any check, so it stays in place even when
        // "3106" is thrown below. allowableValues must not be null.
        m_allowableValues = new Vector();
        for ( int i = 0; i < allowableValues.length; i++ )
            m_allowableValues.addElement( allowableValues[i] );

        // If the AllowableValuesType is "ConstrainedList" then make sure that
        // the default value and the value are among the allowable values.
        if ( m_allowableValues != null && !"ConstrainedList".equals( m_allowableValuesType ) )
            return;

        // For "ConstrainedList", both the stored default and the current value must be in the new
        // list. Null or empty ones pass.
        if ( m_defaultValue != null && !m_defaultValue.equals( "" ) && !m_allowableValues.contains( m_defaultValue ) )
        {
            Object[] args = { m_defaultValue };
            throw HssEnvironment.createException( this, "3106", args, getLocale() );
        }
        if ( m_value != null && !m_value.equals( "" ) && !m_allowableValues.contains( m_value ) )
        {
            Object[] args = { m_value };
            throw HssEnvironment.createException( this, "3106", args, getLocale() );
        }

    }

    /**
     * Returns the set of allowable values that can be used to qualify a results
     * object.
     * 
     * @return An array of allowable values as a string. Or null if there are
     * no allowable values.
     */
    public String[] getAllowableValues()
    {
        if ( m_allowableValues != null )
        {
            // Returns a fresh copy on each call, so changing the array does not change the
            // prompt's list. Null means no list was ever set; an empty array means one was set
            // with no values.
            String retArray[] = new String[m_allowableValues.size()];
            m_allowableValues.copyInto( retArray );
            return retArray;
        }
        else
            return null;
    }

    /**
     * Sets the type of object that can be used as the value of this prompts result
     * object.
     */
    public void setAllowableValuesType( String allowableValuesType ) throws APException
    {
        if ( EAPPromptAllowableValuesTypes.isValidValue( allowableValuesType ) )
            m_allowableValuesType = allowableValuesType;
        else
        {
            Object[] args = { allowableValuesType };
            throw HssEnvironment.createException( this, "3105", args, getLocale() );
        }
    }

    /**
     * Returns the type of object that can be used as the value of this prompts
     * result object.
     */
    public String getAllowableValuesType()
    {
        return m_allowableValuesType;
    }

    /**
     * Sets the text string that represents the expected data type that will be
     * associated with this prompt.
     * 
     * @param dataType - A text string that represents the expected data type.
     */
    public void setDataType( String dataType )
    {
        m_dataType = dataType;
    }

    /**
     * Returns the text string that represents the expected data type that will be
     * associated with this prompt.
     */
    public String getDataType()
    {
        return m_dataType;
    }

    /**
     * Sets the default value of this prompt.
     * 
     * @param defaultValue - The default value for the prompt.
     * @throws APException
     */
    public void setDefaultValue( String defaultValue ) throws APException
    {
        // Stored before the check, so a rejected default stays set when "3106" is thrown.
        m_defaultValue = defaultValue;
        // If nothing was passed in then don't do any further checking.
        if ( defaultValue == null )
            return;

        // If the AllowableValuesType is "ConstrainedList" then make sure that
        // the defaultValue passed in is one of the values in the allowableValues
        // List array.
        if ( m_allowableValues != null && "ConstrainedList".equals( m_allowableValuesType ) )
        {
            // Checked only when a list exists and the type is "ConstrainedList". An empty string
            // is checked too and fails unless "" is in the list.
            if ( !m_allowableValues.contains( defaultValue ) )
            {
                Object[] args = { defaultValue };
                throw HssEnvironment.createException( this, "3106", args, getLocale() );
            }
        }

    }

    /**
     * Returns the default value of this prompt.
     * 
     * @return The default value of the prompt.
     */
    public String getDefaultValue()
    {
        return m_defaultValue;
    }

    /**
     * Currently not supported for QryPrompt. Exceptions will be thrown if
     * this method is called.
     * 
     * @param grammarType - Not used.
     * @param expressionString - Not used.
     * @throws APException
     */
    public boolean setExpressionString( int grammarType, String expressionString ) throws APException
    {
        throw HssEnvironment.createException( this, "1022", getLocale() );
    }

    public void setMessage( String message )
    {
        m_message = message;
    }

    public String getMessage()
    {
        return m_message;
    }

    public void setTitle( String title )
    {
        m_title = title;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setValue( String value ) throws APException
    {
        // Stored before the check, so a rejected value stays set when "3106" is thrown. Null
        // always passes.
        m_value = value;
        // If nothing was passed in then don't do any further checking.
        if ( value == null )
            return;

        // If allowableValues is not null and the AllowableValuesType is
        // "ConstrainedList" then make sure that the value passed in is one of
        // the values in the allowableValues List array.
        if ( m_allowableValues != null && "ConstrainedList".equals( m_allowableValuesType ) )
        {
            if ( !m_allowableValues.contains( value ) )
            {
                Object[] args = { value };
                throw HssEnvironment.createException( this, "3106", args, getLocale() );
            }
        }

    }

    /**
     * Returns the value of this prompt.
     * 
     */
    public String getValue()
    {
        return m_value;
    }

    /**
     * Currently not supported for QryPrompt. Exceptions will be thrown if
     * this method is called.
     * 
     * @param xmlTree Not used.
     * @throws APException
     */
    public boolean setXmlTree( Node xmlTree ) throws APException
    {
        throw HssEnvironment.createException( this, "1022", getLocale() );
    }

    /**
     * Currently not supported for QryPrompt. Exceptions will be thrown if
     * this method is called.
     * 
     * @throws APException
     */
    public Node getXmlTree() throws APException
    {
        throw HssEnvironment.createException( this, "1022", getLocale() );
    }

    /**
     * Method only used by sub-classes of this abstract class to generate their
     * ALE statements.
     */
    protected String getALE( String promptName ) throws APException
    {
        StringBuffer retBuf = new StringBuffer();
        retBuf.append( promptName + "(" );
        retBuf.append( "\"" + escapeQuotes( getTitle() ) + "\", " );
        retBuf.append( "\"" + escapeQuotes( getMessage() ) + "\", " );
        retBuf.append( "\"" + getDataType() + "\"" );

        // Title, message, the default and the allowable values get their quotes escaped. The
        // data type is written as it is.
        String defaultValue = getDefaultValue();
        defaultValue = escapeQuotes( defaultValue );
        // The default starts as "" and is left out only when set to null. A prompt built from
        // title, message and data type alone gives ADMPrompt("T", "M", "String", "", "Any").
        if ( defaultValue != null )
            retBuf.append( ", \"" + defaultValue + "\"" );
        String avt = getAllowableValuesType();
        if ( avt != null )
            retBuf.append( ", \"" + avt + "\"" );
        String[] avs = getAllowableValues();
        // An empty list is left out entirely, the same as no list.
        if ( avs != null && avs.length > 0 )
        {
            retBuf.append( ", \"" );
            for (int i = 0; i < avs.length; i++ )
            {
                String str = escapeQuotes( avs[i] );
                retBuf.append( str );
                if ( i < avs.length - 1 )
                    retBuf.append( "|" );
            }
            retBuf.append( "\"" );
        }
        retBuf.append( ")" );

        return retBuf.toString();
    }

    /**
     * Used by getALE() to put a backslash before every double quote of a string.
     */
    private String escapeQuotes( String str )
    {
        if ( str == null )
            return null;

        int index = 0, fromIndex = 0;
        StringBuffer sb = null;
        while ( (index = str.indexOf( '"', fromIndex )) != -1 )
        {
            sb = new StringBuffer( str );
            sb.insert( index, '\\' );
            str = sb.toString();
            // Steps past both the inserted backslash and the quote, so the same quote is not found
            // again. For say "hi": the first quote is at 4 and the search resumes at 6. The second
            // quote, now at 8, gets its backslash too, giving say \"hi\".
            fromIndex = index + 2;
        }

        return str;
    }

    // The allowed type of values that can be returned in the result
    // Default of Any.
    private String                 m_allowableValuesType = "Any";
    // The expected data type associated with this prompt.
    private String                 m_dataType;
    // The default value associated with this prompt.
    private String                 m_defaultValue        = "";
    // Message to be displayed
    private String                 m_message;
    // Title to be displayed.
    private String                 m_title;
    // The value of this prompt.
    private String                 m_value;
    // The list of the allowable values.
    private Vector                 m_allowableValues;
}
