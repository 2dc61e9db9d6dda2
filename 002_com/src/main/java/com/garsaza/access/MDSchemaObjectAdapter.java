/*
 * Answers the per-member lookups of MDSchemaObject by reading the MDSchemaObjectColumnExt attached
 * to each SchemaObjectColumn as its extension, and leaves the list lookups and the measure and
 * time dimension names to subclasses. Each of the five lookups follows one pattern. It casts the
 * extension, treats a missing extension or a sentinel value (-1 for numbers, null for names) as
 * unsupported, and reports any failure through DataAccessException.rethrow, tagged with this class
 * name and the method name. The class keeps no state of its own; all per-member data lives in the
 * columns' extensions.
 */
package com.garsaza.access;

/**
 *  Defines MDSchemaObject methods that are not supported by default.
 */
public abstract class MDSchemaObjectAdapter extends SchemaObject implements MDSchemaObject
{

  /**
   * Passed as the first message argument in every error here; being bound to this class, it names
   * the adapter even when the call goes through a subclass instance.
   */
  static private final String classname      = MDSchemaObjectAdapter.class.getName();

  /**
   * Both constructors only forward to SchemaObject; the second also passes pExt along as its last
   * argument.
   */
  public MDSchemaObjectAdapter(
    Schema     parent,
    String     name,
    String     desc,
    String     type,
    Connection connection
  )
  {
    super(parent, name, desc, type, connection);
  }

  public MDSchemaObjectAdapter(
    Schema     parent,
    String     name,
    String     desc,
    String     type,
    Connection connection,
    Object     pExt
  )
  {
    super(parent, name, desc, type, connection, pExt);
  }

  /**
   *  Returns the level for a SchemaObjectColumn, taken from its MDSchemaObjectColumnExt extension.
   */
  public int getLevel(
    SchemaObjectColumn member
  )
    throws DataAccessException
  {

    // -1 doubles as the "no level" value: the extension's no-argument constructor stores -1, and
    // the check below turns it into MethodNotSupported.
    int level = -1;

    try
    {
      MDSchemaObjectColumnExt objectExt;

      // The cast raises ClassCastException when the column carries an extension of another type,
      // and a null member raises NullPointerException here; the catch below takes both.
      if ((objectExt = (MDSchemaObjectColumnExt)member.getExtension()) != null)
      {
        // Example: an extension built with level 3 gives 3, while a default-constructed one still
        // holds -1 and is reported as unsupported. Any other value, negative ones included, passes
        // through unchanged.
        if ((level = objectExt.getLevel()) == -1)
        {
          DataAccessException.rethrow("MethodNotSupported",
                                      new Object[] {classname,
                                                    "getLevel"
                                                   });
        }
      }
      else
      {
        // A column with no extension at all counts as unsupported rather than yielding the -1
        // sentinel.
        DataAccessException.rethrow("MethodNotSupported",
                                    new Object[] {classname,
                                                  "getLevel"
                                                 });
      }
    }
    catch (Throwable e)
    {
      // The catch takes any Throwable from the block, including whatever the MethodNotSupported
      // calls above raise. So those reach the caller wrapped again as ExceptionCaught, with the
      // inner message and the original as cause.
      DataAccessException.rethrow("ExceptionCaught",
                                  new Object[] {classname,
                                                "getLevel",
                                                e.getMessage()
                                               },
                                  e);
    }
    return(level);
  }

  /**
   *  Returns the generation for a SchemaObjectColumn, taken from its MDSchemaObjectColumnExt extension.
   */
  public int getGeneration(
    SchemaObjectColumn member
  )
    throws DataAccessException
  {

    // Same sentinel scheme as getLevel: -1 means no generation, matching the extension's default.
    int generation = -1;

    try
    {
      MDSchemaObjectColumnExt objectExt;

      if ((objectExt = (MDSchemaObjectColumnExt)member.getExtension()) != null)
      {
        // The extension keeps generation in its own field apart from level, so a column can report
        // both; a stored generation of 2 returns 2.
        if ((generation = objectExt.getGeneration()) == -1)
        {
          DataAccessException.rethrow("MethodNotSupported",
                                      new Object[] {classname,
                                                    "getGeneration"
                                                   });
        }
      }
      else
      {
        DataAccessException.rethrow("MethodNotSupported",
                                    new Object[] {classname,
                                                  "getGeneration"
                                                 });
      }
    }
    catch (Throwable e)
    {
      // As in getLevel, failures raised inside the try, the unsupported case included, are wrapped
      // here as ExceptionCaught.
      DataAccessException.rethrow("ExceptionCaught",
                                  new Object[] {classname,
                                                "getGeneration",
                                                e.getMessage()
                                               },
                                  e);
    }

    return(generation);
  }

  /**
   *  Returns the level name of a SchemaObjectColumn, taken from its MDSchemaObjectColumnExt extension.
   */
  public String getLevelName(
    SchemaObjectColumn member
  )
    throws DataAccessException
  {

    // For names the sentinel is null; an empty string is not treated as missing and is returned as
    // is.
    String levelName = null;

    try
    {
      MDSchemaObjectColumnExt objectExt;


      if ((objectExt = (MDSchemaObjectColumnExt)member.getExtension()) != null)
      {
        // Only the extension's level name is consulted; nothing falls back to the numeric level
        // when the name is null.
        if ((levelName = objectExt.getLevelName()) == null)
        {
          DataAccessException.rethrow("MethodNotSupported",
                                      new Object[] {classname,
                                                    "getLevelName"
                                                   });
        }
      }
      else
      {
        DataAccessException.rethrow("MethodNotSupported",
                                    new Object[] {classname,
                                                  "getLevelName"
                                                 });
      }
    }
    catch (Throwable e)
    {
      DataAccessException.rethrow("ExceptionCaught",
                                  new Object[] {classname,
                                                "getLevelName",
                                                e.getMessage()
                                               },
                                  e);
    }
    return(levelName);
  }

  /**
   *  Returns the generation name of a SchemaObjectColumn, taken from its MDSchemaObjectColumnExt extension.
   */
  public String getGenerationName(
    SchemaObjectColumn member
  )
    throws DataAccessException
  {

    // Same null-sentinel rule as getLevelName, applied to the generation name.
    String generationName = null;

    try
    {
      MDSchemaObjectColumnExt objectExt;

      if ((objectExt = (MDSchemaObjectColumnExt)member.getExtension()) != null)
      {
        // The generation name is read independently of the level name, so a column may have one
        // without the other.
        if ((generationName = objectExt.getGenerationName()) == null)
        {
          DataAccessException.rethrow("MethodNotSupported",
                                      new Object[] {classname,
                                                    "getGenerationName"
                                                   });
        }
      }
      else
      {
        DataAccessException.rethrow("MethodNotSupported",
                                    new Object[] {classname,
                                                  "getGenerationName"
                                                 });
      }
    }
    catch (Throwable e)
    {
      DataAccessException.rethrow("ExceptionCaught",
                                  new Object[] {classname,
                                                "getGenerationName",
                                                e.getMessage()
                                               },
                                  e);
    }
    return(generationName);
  }

  /**
   *  Returns the display name of a SchemaObjectColumn, taken from its MDSchemaObjectColumnExt extension.
   */
  public String getDisplayName(
    SchemaObjectColumn member
  )
    throws DataAccessException
  {

    // Same null-sentinel rule as the other name lookups.
    String displayName = null;

    try
    {
      MDSchemaObjectColumnExt objectExt;

      if ((objectExt = (MDSchemaObjectColumnExt)member.getExtension()) != null)
      {
        // The display name is not derived from the column's own name; when the extension holds
        // none, the call fails instead of falling back.
        if ((displayName = objectExt.getDisplayName()) == null)
        {
          DataAccessException.rethrow("MethodNotSupported",
                                      new Object[] {classname,
                                                    "getDisplayName"
                                                   });
        }
      }
      else
      {
        DataAccessException.rethrow("MethodNotSupported",
                                    new Object[] {classname,
                                                  "getDisplayName"
                                                 });
      }
    }
    catch (Throwable e)
    {
      DataAccessException.rethrow("ExceptionCaught",
                                  new Object[] {classname,
                                                "getDisplayName",
                                                e.getMessage()
                                               },
                                  e);
    }
    return(displayName);
  }

  /**
   *  Returns all the levels names of a SchemaObjectColumn.
   */
  public abstract String[] getAllLevelNames(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  /**
   *  Returns all the generation names of a SchemaObjectColumn.
   */
  public abstract String[] getAllGenerationNames(
    SchemaObjectColumn member
  )
    throws DataAccessException;

  /**
   *  Returns the measure dimension name of this SchemaObject.
   */
  public abstract String getMeasureDimensionName()
    throws DataAccessException;

  /**
   *  Returns the time dimension name of this SchemaObject.
   */
  public abstract String getTimeDimensionName()
    throws DataAccessException;

}
