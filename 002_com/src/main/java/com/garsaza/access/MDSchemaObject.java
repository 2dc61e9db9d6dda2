/*
 * Declares per-member multidimensional lookups on a schema object: the numeric level and
 * generation of a SchemaObjectColumn, their names, its display name, and all level or generation
 * names. Each lookup takes the member column and reports failure as DataAccessException.
 */
package com.garsaza.access;

/**
 *  Defines MultiDimensional access to a SchemaObject.
 */
public interface MDSchemaObject extends Access
{

  public int getLevel(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public int getGeneration(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public String getLevelName(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public String getGenerationName(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public String getDisplayName(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public String[] getAllLevelNames(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  public String[] getAllGenerationNames(
    SchemaObjectColumn member
  )
    throws DataAccessException;

}
