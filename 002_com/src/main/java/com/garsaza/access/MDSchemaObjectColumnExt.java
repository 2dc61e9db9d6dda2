/*
 * Holds the multidimensional metadata of one schema column: level and generation numbers, their
 * names, a display name, a qualified name and a dimension type code, each readable and writable
 * through plain accessors. It sits as a column's extension object. There MDSchemaObjectAdapter
 * reads it and treats -1 and null as "not set".
 */
package com.garsaza.access;

import java.io.Serializable;

/**
 *  Simple SchemaObjectColumn extension class.
 */
public class MDSchemaObjectColumnExt implements Access, Serializable
{
  static private final String  classname = MDSchemaObjectColumnExt.class.getName();


  private int           m_level;
  private int           m_generation;
  private String        m_levelName;
  private String        m_generationName;
  private String        m_displayName;
  private String        m_qualifiedName;
  private int           m_type;


/**
 * Type codes for m_type; only MEASURE and TIME have their own tests below.
 */
public static final int DIMENSION_TYPE_OTHER = 0;
public static final int DIMENSION_TYPE_MEASURE = 1;
public static final int DIMENSION_TYPE_TIME = 2;
public static final int DIMENSION_TYPE_ATTRIBUTE = 3;
public static final int DIMENSION_TYPE_ATTRCALC = 4;

/**
 * Starts each value in its "not set" form: -1 for numbers, null for names, and type OTHER.
 */
public MDSchemaObjectColumnExt() {
	m_level = -1;
	m_generation = -1;
	m_levelName = null;
	m_generationName = null;
	m_displayName = null;
	m_qualifiedName = null;
	m_type = DIMENSION_TYPE_OTHER;
}

/**
 * Stores the arguments as given; type is not checked against the DIMENSION_TYPE codes, so an
 * unknown code makes both isMeasureDimension and isTimeDimension return false.
 */
public MDSchemaObjectColumnExt(int level, int generation, String levelName,
String generationName, String displayName,
String qualifiedName, int type) {
	m_level = level;
	m_generation = generation;
	m_levelName = levelName;
	m_generationName = generationName;
	m_displayName = displayName;
	m_qualifiedName = qualifiedName;
	m_type = type;
}

public int getLevel() {
	return m_level;
}

public int getGeneration() {
	return m_generation;
}

public String getLevelName() {
	return m_levelName;
}

public String getGenerationName() {
	return m_generationName;
}

public String getDisplayName() {
	return m_displayName;
}

public int getDimensionType() {
	return m_type;
}

public String getQualifiedName() {
	return m_qualifiedName;
}

public boolean isMeasureDimension() {
	if (m_type == DIMENSION_TYPE_MEASURE)
		return true;
	return false;
}
public boolean isTimeDimension() {
	if (m_type == DIMENSION_TYPE_TIME)
		return true;
	return false;
}

public void setLevel(int level) {
	m_level= level;
}

public void setGeneration(int generation) {
	m_generation = generation;
}

public void setLevelName(String levelName) {
	m_levelName = levelName;
}

public void setGenerationName(String generationName) {
	m_generationName = generationName;
}

public void setDisplayName(String displayName) {
	 m_displayName = displayName;
}

public void setQualifiedName(String qualifiedName) {
	 m_qualifiedName = qualifiedName;
}

public void setDimensionType(int type) {
	m_type = type;
}
};
