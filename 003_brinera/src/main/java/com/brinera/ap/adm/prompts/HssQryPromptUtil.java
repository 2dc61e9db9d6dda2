package com.brinera.ap.adm.prompts;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.prompts.IAPQryADMCVFilterPrompt;
import com.brinera.ap.prompts.IAPQryADMCVSelectPrompt;
import com.brinera.ap.prompts.IAPQryADMCVSortPrompt;
import com.brinera.ap.prompts.IAPQryADMMSFilterPrompt;
import com.brinera.ap.prompts.IAPQryADMMSPrompt;
import com.brinera.ap.prompts.IAPQryADMMSSelectPrompt;
import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;
import com.brinera.ap.prompts.IAPQryADMPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

/**
 * Maps prompt type strings to prompt classes and converts prompts to and from "OPERATION" XML
 * elements.
 */
public class HssQryPromptUtil
{

    /**
     * This function will create an instance of the requested IAPQryPrompt type.
     * 
     * @param promptType - The type of IAPQryPrompt to be created.
     * @param session - The session the prompt belongs to.
     * @param title - The title of the prompt.
     * @param message - The message to be displayed on the prompt.
     * @param dataType - The type of data that will be accepted by the prompt.
     * @return the created prompt
     */
    public static IAPQryPrompt createPrompt( String promptType, HssConnSessionWrapper session, String title, String message, String dataType ) throws APException
    {
        // promptType must not be null, and matching is exact and case-sensitive. An unknown type
        // throws "3101". The same eight strings appear in all four overloads and in
        // createXMLFromPrompt, so a new type has to be added in all five places.
        if ( promptType.equals( "ADMPrompt" ) )
            return new HssQryADMPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMMSSelectPrompt" ) )
            return new HssQryADMMSSelectPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMMSFilterPrompt" ) )
            return new HssQryADMMSFilterPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMMSSortPrompt" ) )
            return new HssQryADMMSSortPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMCVSelectPrompt" ) )
            return new HssQryADMCVSelectPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMCVFilterPrompt" ) )
            return new HssQryADMCVFilterPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMCVSortPrompt" ) )
            return new HssQryADMCVSortPrompt( session, title, message, dataType );
        else if ( promptType.equals( "ADMMSPrompt" ) )
            return new HssQryADMMSPrompt( session, title, message, dataType );
        else
        {
            Object[] args = { promptType };
            throw HssEnvironment.createException( session, "3101", args, session.getLocale() );
        }
    }

    /**
     * This function will create an instance of the requested IAPQryPrompt type.
     * 
     * @param promptType - The type of IAPQryPrompt to be created.
     * @param session - The session the prompt belongs to.
     * @param title - The title of the prompt.
     * @param message - The message to be displayed on the prompt.
     * @param dataType - The type of data that will be accepted by the prompt.
     * @param defaultValue - The default value associated with this prompt.
     * @return the created prompt
     */
    public static IAPQryPrompt createPrompt( String promptType, HssConnSessionWrapper session, String title, String message, String dataType,
                                             String defaultValue ) throws APException
    {
        if ( promptType.equals( "ADMPrompt" ) )
            return new HssQryADMPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMMSSelectPrompt" ) )
            return new HssQryADMMSSelectPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMMSFilterPrompt" ) )
            return new HssQryADMMSFilterPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMMSSortPrompt" ) )
            return new HssQryADMMSSortPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMCVSelectPrompt" ) )
            return new HssQryADMCVSelectPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMCVFilterPrompt" ) )
            return new HssQryADMCVFilterPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMCVSortPrompt" ) )
            return new HssQryADMCVSortPrompt( session, title, message, dataType, defaultValue );
        else if ( promptType.equals( "ADMMSPrompt" ) )
            return new HssQryADMMSPrompt( session, title, message, dataType, defaultValue );
        else
        {
            Object[] args = { promptType };
            throw HssEnvironment.createException( session, "3101", args, session.getLocale() );
        }
    }

    /**
     * This function will create an instance of the requested IAPQryPrompt type.
     * 
     * @param promptType - The type of IAPQryPrompt to be created.
     * @param session - The session the prompt belongs to.
     * @param title - The title of the prompt.
     * @param message - The message to be displayed on the prompt.
     * @param dataType - The type of data that will be accepted by the prompt.
     * @param defaultValue - The default value associated with this prompt.
     * @param allowableValuesType - The type of object that can be used as the
     * value of this prompts result.
     * @return the created prompt
     */
    public static IAPQryPrompt createPrompt( String promptType, HssConnSessionWrapper session, String title, String message, String dataType,
                                             String defaultValue, String allowableValuesType ) throws APException
    {
        if ( promptType.equals( "ADMPrompt" ) )
            return new HssQryADMPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMMSSelectPrompt" ) )
            return new HssQryADMMSSelectPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMMSFilterPrompt" ) )
            return new HssQryADMMSFilterPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMMSSortPrompt" ) )
            return new HssQryADMMSSortPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMCVSelectPrompt" ) )
            return new HssQryADMCVSelectPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMCVFilterPrompt" ) )
            return new HssQryADMCVFilterPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMCVSortPrompt" ) )
            return new HssQryADMCVSortPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( promptType.equals( "ADMMSPrompt" ) )
            return new HssQryADMMSPrompt( session, title, message, dataType, defaultValue, allowableValuesType );
        else
        {
            Object[] args = { promptType };
            throw HssEnvironment.createException( session, "3101", args, session.getLocale() );
        }
    }

    /**
     * This function will create an instance of the requested IAPQryPrompt type.
     * 
     * @param promptType - The type of IAPQryPrompt to be created.
     * @param session - The session the prompt belongs to.
     * @param title - The title of the prompt.
     * @param message - The message to be displayed on the prompt.
     * @param dataType - The type of data that will be accepted by the prompt.
     * @param defaultValue - The default value associated with this prompt.
     * @param allowableValuesType - The type of object that can be used as the
     * value of this prompts result.
     * @param allowableValues - The allowable values as one | delimited string.
     * @return the created prompt
     */
    public static IAPQryPrompt createPrompt( String promptType, HssConnSessionWrapper session, String title, String message, String dataType,
                                             String defaultValue, String allowableValuesType, String allowableValues ) throws APException
    {
        // allowableValues arrives as one | delimited string and is split by the HssQryPrompt
        // constructor.
        if ( promptType.equals( "ADMPrompt" ) )
            return new HssQryADMPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMMSSelectPrompt" ) )
            return new HssQryADMMSSelectPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMMSFilterPrompt" ) )
            return new HssQryADMMSFilterPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMMSSortPrompt" ) )
            return new HssQryADMMSSortPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMCVSelectPrompt" ) )
            return new HssQryADMCVSelectPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMCVFilterPrompt" ) )
            return new HssQryADMCVFilterPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMCVSortPrompt" ) )
            return new HssQryADMCVSortPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else if ( promptType.equals( "ADMMSPrompt" ) )
            return new HssQryADMMSPrompt( session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );
        else
        {
            Object[] args = { promptType };
            throw HssEnvironment.createException( session, "3101", args, session.getLocale() );
        }
    }

    /**
     * This function will create an instance of the requested IAPQryPrompt type
     * from the passed in XML information.
     * 
     * @param xmlPrompt - Instance of the xml information that represents the
     * prompt object to be created.
     * @param qryObject - The object whose session the created prompt will use.
     * @return the created prompt, or null if the number of parameters is not
     * supported.
     */
    public static IAPQryPrompt createPromptFromXML( IADMXMLElement xmlPrompt, HssCompositeObject qryObject ) throws APException
    {
        // Every parameter starts null and is filled only if a child exists at its position.
        String title = null, message = null, dataType = null, defaultValue = null, allowableValuesType = null, allowableValues = null;

        // Loop through all the xml param elements to create the prompt
        IADMXMLNodeList promptParams = xmlPrompt.getChildNodes();
        int numParams = promptParams.getLength();

        // Children are read by position, not by element name: 0 title, 1 message, 2 data type, 3
        // default, 4 allowable values type, 5 allowable values. Each must be an element whose
        // first child is a text node. Children past the sixth are read for nothing.
        for ( int i = 0; i < numParams; i++ )
        {
            IADMXMLElement param = (IADMXMLElement)promptParams.item( i );

            if ( i == 0 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                title = xmlParamTextElement.getNodeValue();
            }
            if ( i == 1 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                message = xmlParamTextElement.getNodeValue();
            }
            if ( i == 2 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                dataType = xmlParamTextElement.getNodeValue();
            }
            if ( i == 3 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                defaultValue = xmlParamTextElement.getNodeValue();
            }
            if ( i == 4 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                allowableValuesType = xmlParamTextElement.getNodeValue();
            }
            if ( i == 5 )
            {
                // the first child will be text containing the param's data
                IADMXMLText xmlParamTextElement = (IADMXMLText)param.getFirstChild();
                allowableValues = xmlParamTextElement.getNodeValue();
            }

        }

        String promptType = xmlPrompt.getAttribute( "TYPE" );
        IAPQryPrompt retPrompt = null;

        HssConnSessionWrapper session = qryObject.getSession();

        // The child count picks the overload. Any count other than 3 to 6 returns null rather than
        // throwing.
        if ( numParams == 3 )
            retPrompt = createPrompt( promptType, session, title, message, dataType );
        else if ( numParams == 4 )
            retPrompt = createPrompt( promptType, session, title, message, dataType, defaultValue );
        else if ( numParams == 5 )
            retPrompt = createPrompt( promptType, session, title, message, dataType, defaultValue, allowableValuesType );
        else if ( numParams == 6 )
            retPrompt = createPrompt( promptType, session, title, message, dataType, defaultValue, allowableValuesType, allowableValues );

        return retPrompt;
    }

    /**
     * This function will create XML information from the passed in IAPQryPrompt
     * type.
     * 
     * @param prompt - The prompt to create XML info from.
     * @param document - The XML document to create the new XML prompt element in.
     * If null, a new document will be created.
     * @return An instance of an xmlPrompt object.
     */
    public static IADMXMLElement createXMLFromPrompt( IAPQryPrompt prompt, IADMXMLDocument document )
    {
        // Create a new document if one was not passed in
        if ( document == null )
        {
            // Without a passed-in document, a new one is built just to own the element.
            IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
            document = docBuilder.newDocument();
        }

        // Create the XML Element for the prompt
        IADMXMLElement xmlPromptEle = document.createElement( "OPERATION" );

        // Set the Prompt type string
        String promptType = null;
        // The first match wins, so a prompt implementing more than one of these interfaces gets
        // the earliest type. These strings must match the ones createPrompt accepts, or the
        // element cannot be read back.
        if ( prompt instanceof IAPQryADMPrompt )
            promptType = "ADMPrompt";
        else if ( prompt instanceof IAPQryADMMSSelectPrompt )
            promptType = "ADMMSSelectPrompt";
        else if ( prompt instanceof IAPQryADMMSFilterPrompt )
            promptType = "ADMMSFilterPrompt";
        else if ( prompt instanceof IAPQryADMMSSortPrompt )
            promptType = "ADMMSSortPrompt";
        else if ( prompt instanceof IAPQryADMCVSelectPrompt )
            promptType = "ADMCVSelectPrompt";
        else if ( prompt instanceof IAPQryADMCVFilterPrompt )
            promptType = "ADMCVFilterPrompt";
        else if ( prompt instanceof IAPQryADMCVSortPrompt )
            promptType = "ADMCVSortPrompt";
        else if ( prompt instanceof IAPQryADMMSPrompt )
            promptType = "ADMMSPrompt";

        xmlPromptEle.setAttribute( "TYPE", promptType );

        // Get the components of the prompt (title, message, etc....)
        String title = prompt.getTitle();
        String message = prompt.getMessage();
        String dataType = prompt.getDataType();
        String defaultValue = prompt.getDefaultValue();
        String allowableValuesType = prompt.getAllowableValuesType();
        String allowableValues[] = prompt.getAllowableValues();

        // Create all the xml param elements
        IADMXMLElement xmlParamElement = document.createElement( "TITLE" );
        IADMXMLText xmlParamTextElement = document.createTextNode( title );
        xmlParamElement.appendChild( xmlParamTextElement );
        xmlPromptEle.appendChild( xmlParamElement );

        xmlParamElement = document.createElement( "MESSAGE" );
        xmlParamTextElement = document.createTextNode( message );
        xmlParamElement.appendChild( xmlParamTextElement );
        xmlPromptEle.appendChild( xmlParamElement );

        xmlParamElement = document.createElement( "DATATYPE" );
        xmlParamTextElement = document.createTextNode( dataType );
        xmlParamElement.appendChild( xmlParamTextElement );
        xmlPromptEle.appendChild( xmlParamElement );

        // The optional children are written only when present, always in this order after the
        // three required ones, and createPromptFromXML reads them back by position.
        if ( defaultValue != null )
        {
            xmlParamElement = document.createElement( "DEFAULT" );
            xmlParamTextElement = document.createTextNode( defaultValue );
            xmlParamElement.appendChild( xmlParamTextElement );
            xmlPromptEle.appendChild( xmlParamElement );
        }
        if ( allowableValuesType != null )
        {
            xmlParamElement = document.createElement( "ALLOWABLEVALUESTYPE" );
            xmlParamTextElement = document.createTextNode( allowableValuesType );
            xmlParamElement.appendChild( xmlParamTextElement );
            xmlPromptEle.appendChild( xmlParamElement );
        }
        if ( allowableValues != null )
        {
            int numValues = allowableValues.length;
            // An empty array writes no ALLOWABLEVALUES element.
            if ( numValues > 0 )
            {
                // Append all the allowable values into one | delimited string.
                String allowableValuesWithBars = "";

                int i = 0;
                // The loop stops before the last value, so there is no trailing bar: {"a","b","c"}
                // gives "a|b|c". A value that contains "|" or is empty does not come back the
                // same, because reading splits on "|" and drops empty tokens.
                for ( i = 0; i < (numValues - 1); i++ )
                {
                    allowableValuesWithBars += allowableValues[i];
                    allowableValuesWithBars += "|";
                }
                allowableValuesWithBars += allowableValues[i];

                xmlParamElement = document.createElement( "ALLOWABLEVALUES" );
                xmlParamTextElement = document.createTextNode( allowableValuesWithBars );
                xmlParamElement.appendChild( xmlParamTextElement );
                xmlPromptEle.appendChild( xmlParamElement );
            }
        }

        return xmlPromptEle;
    }

    /**
     * Returns the value, or the default when the value is null or empty. Throws "3102" when
     * neither gives usable text.
     */
    public static String resolvePrompt(IAPQryPrompt prompt) throws APException {
    	String str = prompt.getValue();
    	if ((str == null) || (str.length() == 0)) {
    		str = prompt.getDefaultValue();
    	}
    	// A lone double quote counts as no value, the same as null or empty. The error path casts
    	// the prompt to HssCompositeObject to reach the session locale.
    	if ((str == null) || (str.length() == 0) || str.equals("\"")) {
    		throw HssEnvironment.createException(prompt, 
    					"3102", 
    					((HssCompositeObject)prompt).getSession().getLocale());                
    								
    	}
    	return str;
    }
}
