package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.StructureDefinition;
import oracle.apps.fnd.common.Log;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  <p>Represents an Applications descriptive flexfield, and
  *  the (application specific) data associated with that flexfield.
  *  This provides the mechanism for an application to pass in
  *  the data, and receive back both validated data and error
  *  information.
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>This class can be instantiated directly by passing in
  *  the application short name, the flexfield name,
  *  and an <CODE>AppsContext</CODE>.
  *  <P>For example:
  *  <PRE>
  *     DescriptiveFlexfield dff = new DescriptiveFlexfield
  *       ("PO", "Requisition Lines", appsContext);
  *  </PRE>
  *
  *  <p>You can also supply a data listener, so that the data
  *  is loaded from it when the flexfield is created.
  *  <PRE>
  *      DescriptiveFlexfield dff = new DescriptiveFlexfield
  *        ("PO", "Requisition Lines", dataListener, appsContext);
  *  </PRE>
  *  A <CODE>DescriptiveFlexfieldDefinition</CODE> is used to provide
  *  the meta data.
  *
  *  <P>A <CODE>FlexException</CODE> is thrown if the flexfield
  *  definition cannot be loaded.
  *
  *  @see DescriptiveFlexfieldDefinition
  *  @see DescriptiveFlexfieldDefinitionFactory
  *  @see Segment
  */
public class DescriptiveFlexfield extends Flexfield
{

  //-------------------------------------------------------------------------------------------------------------------
  //  CONSTRUCTOR
  //-------------------------------------------------------------------------------------------------------------------


  /** Creates a descriptive flexfield and segments
   *  (using all the default values for the data),
   *  from the flexfield metadata definition.
   *
   *  <p>
   *  <strong>This method is not part of the published
   *  API, and may change; throwing a new exception,
   *  without any notice.</strong>
   *
   *  @param  appShortName application short name
   *  @param  name descriptive flexfield name
   *  @param  appsContext AppsContext object
   */
  public DescriptiveFlexfield (String appShortName, String name, AppsContext appsContext)
    throws FlexException
  {
    // The base constructor must run first, because init reads the short name, the name and the
    // AppsContext through the inherited getters.
    super (appShortName, name, appsContext);

    String METHOD_NAME = "DescriptiveFlexfield";

    if (log.isEnabled(Log.PROCEDURE))
    {
      String params = "(String appShortName, String name, AppsContext appsContext)";
      log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
      log.write (this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write (this, "name = " + name, Log.PROCEDURE);
    }

    // Load in the metadata, and create the segments
    init();

    // Set segments to default values
    defaultValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

  }


  /** Creates a descriptive flexfield and segments
   *  (using the default values for the data and the given context),
   *  from the flexfield metadata definition.
   *  <P>
   *  <strong>This method is not part of the published
   *  API, and may change; throwing a new exception;
   *  without any notice.</strong>
   *
   *  @param appShortName Application short name
   *  @param name Descriptive flexfield name
   *  @param context Storage value for the context segment
   *  @param appsContext AppsContext object
   */
  public DescriptiveFlexfield (String appShortName, String name, String context, AppsContext appsContext)
    throws FlexException
  {
    // The order matters: init, then defaults, then the given context storage. Applying the
    // supplied context last means the default values do not replace it.
    super (appShortName, name, appsContext);

    String METHOD_NAME = "DescriptiveFlexfield";

    if (log.isEnabled(Log.PROCEDURE))
    {
      String params = "(String appShortName, String name, String context, AppsContext appsContext)";
      log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
      log.write (this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write (this, "name = " + name, Log.PROCEDURE);
      log.write (this, "context = " + context, Log.PROCEDURE);
    }

    // Load in the metadata, and create the segments
    init();

    // Set segments to default values
    defaultValues();

    // Set the context segment to the context provided
    getContextSegment().setStorage (context);

    if (log.isEnabled(Log.PROCEDURE))
      log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

  }


  /** Creates a descriptive flexfield and segments from
   *  the flexfield metadata definition, and register the
   *  provided flexfield data listener.
   *
   *  <p> The segments will be loaded using the data
   *  provided through the data listener.
   *
   *  <p>
   *  <strong>This method is not part of the published
   *  API, and may change; throwing a new exception;
   *  without any notice.</strong>
   *
   *  @param appShortName Application short name
   *  @param name Descriptive flexfield name
   *  @param l Descriptive flexfield data listener
   *  @param appsContext AppsContext object
   */
  public DescriptiveFlexfield (String appShortName, String name, FlexListener l, AppsContext appsContext)
    throws FlexException
  {
    // The listener must be registered before loadValues, which reads the segment data from it.
    // This path applies no default values.
    super (appShortName, name, appsContext);

    String METHOD_NAME = "DescriptiveFlexfield";

    if (log.isEnabled(Log.PROCEDURE))
    {
      String params = "(String appShortName, String name, FlexListener l, AppsContext appsContext)";
      log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
      log.write (this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write (this, "name = " + name, Log.PROCEDURE);
    }

    // Load in the metadata, and create the segments
    init();

    // Register the data listener
    setFlexListener (l);

    // Load the data for the segments from the data listener
    loadValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

  }


  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  // OVERRIDDEN METHODS FROM FLEXFIELD

    private void init() throws FlexException
    {
        // Keep these steps in this order. The definition is loaded first because
        // createContextSegment reads it. Next come the global segments, then the context segment.
        // While iContext is still -1, setContext removes every existing segment and appends the
        // global ones. The context segment therefore sits right after them, and later context
        // changes replace only the segments that follow it.
        String METHOD_NAME = "init";

        if (log.isEnabled(Log.PROCEDURE))
        {
            String params = "()";
            log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
        }

        // If the definition cannot be loaded, construction stops with a FlexException. Every
        // constructed instance therefore holds a non-null definition.
        try
        {
            definition = DescriptiveFlexfieldDefinitionFactory.getDefinition (getAppShortName(),
                getName(), getAppsContext());
        }
        catch (DefinitionException ex)
        {
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage (ex.getErrorMessage());
            errorStack.addStackTrace (ex);
            throw new FlexException (errorStack);
        }


        // Set default context so all the context sensitive segments will be created
        setContext ("Global Data Elements");

        // Create the context segment so it will be at the correct position
        createContextSegment();

        if (log.isEnabled(Log.PROCEDURE))
            log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

    }


  /** Returns the application table name used to store
    * the values for segments that are stored in the
    * application table.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    @Override
    public String getAppTableName()
    {
      // definition is set by init during construction, so these getters delegate without a null
      // check.
      return definition.getApplicationTableName();
    }


  /** Returns the title of the descriptive flexfield.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
  @Override
  public String getTitle()
  {
    return definition.getTitle();
  }



  /** Returns the description of the descriptive flexfield.
    * @return  the description of the descriptive flexfield
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public String getDescription()
    {
      return definition.getDescription();
    }


  /** Returns the concatenated segment delimiter of the
    * descriptive flexfield.
    *
    * @return concatenated segment delimiter
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    @Override
    public String getDelimiter()
    {
      return definition.getConcatenatedSegmentDelimiter();
    }


  /** Returns the reference field name for this Descriptive Flexfield
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public String getReferenceFieldName()
    {
      return definition.getReferenceFieldName();
    }


  /** Returns whether or not to sync context with reference field on copy rec
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public boolean getContextSyncFlag()
    {
        return definition.getContextSyncFlag();
    }


  /** Returns whether or not to allow disabled values
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public boolean getAllowDisabledValues()
    {
        return definition.getAllowDisabledValues();
    }


  /** Loads the value for each segment, based on the values
    * provided by the descriptive flexfield listener registered with
    * this descriptive flexfield.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
 // Overridden from Flexfield
    @Override
    public void loadValues() throws FlexException
    {
      String METHOD_NAME = "loadValues";

      if (log.isEnabled(Log.PROCEDURE))
      {
        String params = "()";
        log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
      }

      try
      {
        // Only FlexListenerException is rewrapped with segment and flexfield tokens. Any other
        // FlexException from the base class propagates unchanged.
        super.loadValues();
      }
      catch (FlexListenerException ex)
      {
        // The segment must be non-null and must have a table column. Otherwise building the tokens
        // throws NullPointerException instead of a FlexException.
        Segment segment = ex.getSegment();

        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage ("FND", "FLEX-DFF GET LISTENER FAILURE");
        errorStack.addToken ("SEGMENT_NAME", segment.getLeftPrompt());
        errorStack.addToken ("COLUMN_NAME", segment.getTableColumn().getName());
        errorStack.addToken ("APPLICATION_SHORT_NAME", getAppShortName());
        errorStack.addToken ("DESCRIPTIVE_FLEXFIELD_NAME", getName());
        errorStack.addToken ("ERROR_MESSAGE", ex.getException().toString());
        errorStack.addStackTrace (ex);
        throw new FlexException (errorStack);
      }

      if (log.isEnabled(Log.PROCEDURE))
        log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

    }


    // overidden methods

    /*
    * Overriden method
    */
    @Override
    public boolean setConcatenatedDisplay (String val) throws FlexException
    {
        String METHOD_NAME = "setConcatenatedDisplay";

        if (log.isEnabled(Log.PROCEDURE))
        {
            String params = "(String val)";
            log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
            log.write (this, "val = " + val, Log.PROCEDURE);
        }

        // Concatenated values are not supported for descriptive flexfields
        boolean valid = false;
        // This method always throws IllegalStateException, so no value is ever returned to a
        // caller.
        if ( !valid) {
            throw new IllegalStateException("This method is not currently supported.");
        }

        if (log.isEnabled(Log.PROCEDURE))
            log.write (this, METHOD_NAME, "END", "return value = " + valid, Log.PROCEDURE);

        return (valid);

    }


    @Override
    public boolean setConcatenatedStorage (String val) throws FlexException
    {
        String METHOD_NAME = "setConcatenatedStorageValue";

        if (log.isEnabled(Log.PROCEDURE))
        {
            String params = "(String val)";
            log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
            log.write (this, "val = " + val, Log.PROCEDURE);
        }

        // Concatenated values are not supported for descriptive flexfields
        boolean valid = false;
        // This method always throws IllegalStateException, so no value is ever returned to a
        // caller.
        if ( !valid) {
            throw new IllegalStateException("This method is not currently supported.");
        }

        if (log.isEnabled(Log.PROCEDURE))
            log.write (this, METHOD_NAME, "END", "return value = " + valid, Log.PROCEDURE);

        return (valid);

    }


  /** RESTRICTED METHOD - FOR INTERNAL USE ONLY.
    * Does nothing for descriptive flexfields.
    *
    * @param enabled True if statement saving is enabled
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    @Override
    public void setStatementSavingEnabled (boolean enabled)
    {
      // No-op for Descriptive Flexfields
    }


    /*
    * Internal methods
    */

    // Removes the existing segments, and creates the segments appropriate
    // for the given context
    void setContext (String context) throws FlexException
    {
      String METHOD_NAME = "setContext";

      if (log.isEnabled(Log.PROCEDURE))
      {
        String params = "(String context)";
        log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
        log.write (this, "context = " + context, Log.PROCEDURE);
      }

      // Remove all the segments after the context segment
      for (int i=getSegmentCount()-1; i>iContext; i--)
      {
        // Removing from the end keeps the lower indices stable. The segments at iContext and below
        // are kept, which are the global segments and the context segment.
        removeSegment (i);
      }


      // Create all new segments, based on the given context
      if ( !(context == null || context.trim().equals("")) )
      {

        // This block is reached only for a non-blank context. A null or blank context just leaves
        // the segments up to the context segment, and the structure's segments are appended in
        // definition order.
        try
        {
          StructureDefinition structureDefinition = DescriptiveFlexfieldDefinitionFactory
            .getStructureDefinitionInternal (getAppShortName(), getName(), context, getAppsContext());

          for (int i=0; i<structureDefinition.getSegmentCount(); i++)
          {
            // Append a segment for each segment definition of the structure
            SegmentDefinition segmentDefinition = structureDefinition.getSegmentDefinition(i);
            Segment segment = new Segment (segmentDefinition, this, getAppsContext());

            addSegment (segment);
          }

        }
        catch (DefinitionException ex)
        {
          // Segments already removed by the loop above are not restored when the structure cannot
          // be loaded.
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage (ex.getErrorMessage());
          errorStack.addStackTrace (ex);
          throw new FlexException (errorStack);
        }

      }

      if (log.isEnabled(Log.PROCEDURE))
        log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

    }


    //-----------------------------------------------------------------------
    //  MISC METHODS
    //-----------------------------------------------------------------------


    private void createContextSegment() throws FlexException
    {
      String METHOD_NAME = "createContextSegment";

      if (log.isEnabled(Log.PROCEDURE))
      {
        String params = "()";
        log.write (this, METHOD_NAME, "BEGIN", params, Log.PROCEDURE);
      }

      // Set the context index, and then create the context segment
      iContext = getSegmentCount();
      // iContext is the segment count before the add, which is the index the context segment
      // takes. For example, with 4 global segments iContext becomes 4.
      Segment segment = new ContextSegment (definition.getContextSegmentDefinition(), this, getAppsContext());
      addSegment (segment);

      if (log.isEnabled(Log.PROCEDURE))
        log.write (this, METHOD_NAME, "END", "normal exit", Log.PROCEDURE);

    }



  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  /** Returns the Segment object that represents the context
    * segment.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public Segment getContextSegment()
    {
      // This is valid once construction finishes. iContext is -1 only inside init, before
      // createContextSegment runs.
      return getSegment (iContext);
    }


  /** Returns the index of the context segment.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
    public int indexOfContextSegment()
    {
      return iContext;
    }




  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


    /** Refresh Context segment with copy reference field
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */

  public boolean refreshContextSegment() throws FlexException
  {
    String     contextFromReferenceField = null;
    String     contextSegmentValue = null;
    boolean    contextSyncFlag = getContextSyncFlag();

    if (!contextSyncFlag) return false;

    Segment contextSegment = getContextSegment();

    // The cast holds because createContextSegment places a ContextSegment at iContext.
    contextFromReferenceField = ((ContextSegment) contextSegment)
                                   .getContextFromReferenceField();
    contextSegmentValue = contextSegment.getValue().getStorage();

    // The method returns false and leaves the context unchanged in three cases: the reference
    // field gives null, it gives an empty string, or it already matches the stored context. Only a
    // different non-empty value reaches defaultContextSegment.
    if (contextFromReferenceField != null &&
        !"".equals(contextFromReferenceField))
    {
      if (contextFromReferenceField.equals(contextSegmentValue))
        return false;
    }
    else
      return false;

    return ((ContextSegment) contextSegment).defaultContextSegment();

  }



  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  private int iContext = -1;
  private DescriptiveFlexfieldDefinition definition;


  // Version properties
  public static final String RCS_ID =
    "$Header: DescriptiveFlexfield.java 120.4.12010000.6 2009/05/05 15:52:49 devuser ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
