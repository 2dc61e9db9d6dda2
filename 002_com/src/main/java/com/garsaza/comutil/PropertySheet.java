package com.garsaza.comutil;

import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/** PropertySheet defines the operations of a property sheet
*/
public interface PropertySheet extends Util, Serializable {

    /** Extension for Properties in the Application*/
    static final String PROPERTIES                =     "_Properties";
    /** Extension for Property Descriptions in the Application*/
    static final String PROPERTYDESCRIPTIONS      =     "_PropertyDescriptions";
    /** Extension for Capabilities in the Application*/
    static final String CAPABILITIES              =     "_Capabilities";
    /** Extension for Capability Descriptions in the Application*/
    static final String CAPABILITYDESCRIPTIONS    =     "_CapabilityDescriptions";
    /** Extension for Properties files in the Application*/
    static final String FILEEXTENSION             =     ".properties";
    /** Subdirectory for Properties files in the Application*/
    static final String PROPDIR                   =     "properties";

    /** Return the class name
     * @return classname the name of the class
     */
    public String getClassName();

    /** Copy all the values of the PropertySheet
        @param pSheet PropertySheet to be copied
    */
    public void copy(PropertySheet pSheet);

    /** Set the Locale for the PropertySheet
     * @param pLocales Locale as string
     */
    public void setLocale(String[] pLocales);

    /** Set the Locale for the PropertySheet
     * @param pLocale Locale
     */
    public void setLocale(Locale pLocale);

    /** Retrieve the Locale from the PropertySheet
     * @return PropertySheet Locale
     */
    public Locale getLocale();

    /** Retrieve the Locale from the PropertySheet
     * @return PropertySheet Locale
     */
    public String[] getLocaleAsString();

    /** Retrieve the Properties from the PropertySheet
     * @return Properties
     */
    public Properties getProperties();

    /** Retrieve the Capabilities from the PropertySheet
     * @return Capabilities
     */
    public Hashtable  getCapabilities();

    /** Retrieve the Property Descriptions from the PropertySheet
     * @return Property Descriptions
     */
    public Hashtable getPropertyDescriptions();

    /** Retrieve the Capability Descriptions from the PropertySheet
     * @return CapabilityDescriptions
     */
    public Hashtable getCapabilityDescriptions();

    /** Gets a property from PropertySheet
     * @param pName name of the property
     * @return value value of the property
     */
    public String getProperty(String pName);

    /** Gets a property's table values from PropertySheet
        NOTE: this will return Object[] or String[] as appropriate
     * @param pName name of the property
     * @return value value of the property
     */
    public Object[] getTableProperty(String pName);

    /** This sets the value of a Property.
     * @param pDesc Property Description being set
     * @param pValue value of the property
     * @exception PropertyException
     */
    public void setProperty(PropertyDescription pDesc, String pValue) throws PropertyException;

    /** This sets the value of a Property. If the PropertyDescription  already
     *  exists in the Description it will be updated.
     * @param pName name of the property
     * @param pValue value of the property
     * @exception PropertyException
     */
    public void setProperty(String pName, String pValue) throws PropertyException;

    /** This sets the value of a table Property. If the PropertyDescription already
     *  exists in the Description it will be updated.
     * @param pName name of the property
     * @param pValue table value of the property
     * @exception PropertyException
     */
    public void setTableProperty(String pName, Object[] pValue) throws PropertyException;

    /** Gets an Enumeration of all Property names in the table
     * @return Enumeration of names
     */
    public Enumeration getPropertyNames();

    /** Gets a PropertyDescription from PropertyDescription Table
     * @param pName name of the property
     * @return PropertyDescription definition of the property
     */
    public PropertyDescription getPropertyDescription(String pName);

    /** Sets a PropertyDescription to PropertyDescription Table
     * @param pDesc New PropertyDescription definition of the property
     */
    public void setPropertyDescription(PropertyDescription pDesc);

    /** Retrieve all the names of property descriptions from the PropertySheet
     * @return Property Description names
     */
    public Enumeration getPropertyDescriptionNames();

    /** Gets a capability from PropertySheet
     * @param pName name of the property
     * @return value value of the property
     */
    public Object getCapability(String pName);

    /** This sets the value of a Capability. If the Property already exists in
     * the Description it will be updated.
     * @param pDesc Descriptor for the Capability
     * @param pValue value of the Capability
     * @exception PropertyException
     */
    public void setCapability(PropertyDescription pDesc, String pValue) throws PropertyException;

    /** This sets the value of a Capability. If the Property already exists in
     * the Description it will be updated.
     * @param pDesc Descriptor for the Capability
     * @param pValue value of the Capability
     * @exception PropertyException
     */
    public void setCapability(PropertyDescription pDesc, Object pValue) throws PropertyException;

    /** Gets an Enumeration of all Capability names in the table
     * @return Enumeration of names
     */
    public Enumeration getCapabilityNames();

    /** Gets a Capability description from PropertySheet
     * @param pName name of the property
     * @return PropertyDescription definition of the property
     */
    public PropertyDescription getCapabilityDescription(String pName);

    /** Sets a PropertyDescription to PropertySheet
     * @param pDesc New PropertyDescription definition of the property
     */
    public void setCapabilityDescription(PropertyDescription pDesc);

    /** Retrieve all the names of capability descriptions from the PropertySheet
     * @return Capability Description names
     */
    public Enumeration getCapabilityDescriptionNames();

    /** Set the variants for the properties and capabilities
        @param pVariants to set for the properties and capabilities
    */
    public void setVariants(String[] pVariants);

    /** Get the variants of the properties and capabilities
        @return Variants to use
    */    
    public String[] getVariants();

    /** Save the PropertySheet to a file
        @param pFileName file to save the file under
        @throws PropertyException
    */
    public void save(String pFileName) 
        throws PropertyException;

    /** Save the PropertySheet to a file
        @param pFile file to save the file under
        @throws PropertyException
    */
    public void save(File pFile) 
        throws PropertyException;

    /** This method returns the PropertySheet as a string.
     * @return PropertySheet as a string
     */
    public String toString();
}
