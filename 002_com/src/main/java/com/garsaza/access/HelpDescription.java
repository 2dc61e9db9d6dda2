package com.garsaza.access;

import java.io.Serializable;

/**
 * The HelpDescription interface defines basic factoids about varous contexts
 */
public interface HelpDescription extends Access, Serializable
{
	/**
	 * whether or not this help description exists on the first schema and within the second schema
	 * @param pSchema1 the master schema to check that this help description pertains to
	 * @param pSchema2 the slave schema to check that this help description pertains to
	 * @return true if the help description is value, and false if not
	 */
	public boolean hasHelp(Schema pSchema1, Schema pSchema2)
		throws DataAccessException;

	/**
	 * whether or not this help description exists on the first schema and within any of the schemas in the array
	 * @param pSchema1 the master schema to check that this help description pertains to
	 * @param pSchemas the slave schema to check that this help description pertains to
	 * @return true if the help description is value, and false if not
	 */
	public boolean hasHelp(Schema pSchema1, Schema[] pSchemas)
		throws DataAccessException;

	/**
	 * get the column within the master schema reflects in measure or dimension
	 * @return	the column the data reflects within in the master schema, if any
	 */
	public SchemaObjectColumn getColumn();

	/**
	 * set the column within the master schema reflects in measure or dimension
	 * @param	the column the data reflects within in the master schema, if any
	 */
	public void setColumn(SchemaObjectColumn pColumn);

	/**
	 * get the key of this help description
	 * @return	keyobject the hashtable should use for a key
	 */
	public String getKey();

	/**
	 * get the metadata defining the contents of the HelpDescription element
	 * @return	the unique values of measures or reflerenced measures in schema1 and schema2
	 */
	public HelpDescriptionMetaData[] getMetaData();

	/**
	 * set the metadata defining the contents of the HelpDescription element
	 * @param pMetaData	the metadata of the HelpDescription element
	 */
	public void setMetaData(HelpDescriptionMetaData[] pMetaData);

	/**
	 * get all the values of the help description array
	 * @return the values in this help description
	 */
	public Object[][] getValues();

	/**
	 * update all the values of the help description array
	 * @param pValues the values to store in this help description
	 */
	public void setValues(Object pValues[][]);

	/**
	 * get an object reflecting an actual help description, which can be either measures, dimensions,
	 * attributes, or something else.
	 * @param index the index within the set of values to begin reading objects
	 * @return	the array of objects, representing the helpdescription values
	 */
	public Object[] getValues(int pIndex);

	/**
	 * get an object reflecting an actual help description, which can be either measures, dimensions,
	 * attributes, or something else.
	 * @param index the index within the set of values to begin reading objects
	 * @return	the value as a string
	 */
	public String getValueAsString(int row, int pIndex);

	/**
	 * get an object reflecting an actual help description, which can be either measures, dimensions,
	 * attributes, or something else.
	 * @param index pIndex the index within the set of values to begin reading objects
	 * @return	the value
	 */
	public Object getValue(int row, int pIndex);

	/**
	 * copy another help description with shallow copy.
	 * @param pHelp the help description to copy with shallow copy.
	 */
	public void copy(HelpDescription pHelp);

	/**
	 * update references within the help description.
	 */
	public void updateRefs();
}
