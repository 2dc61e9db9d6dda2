/*
 * Renders a list-of-values input whose text field and composite carry unique composite ids, and
 * wires client scripts that validate the field on change or open the LOV window from the icon.
 * VTScriptBV builds both scripts at render time from a LovOpenWindow assembled out of the root
 * node's attributes. prerender registers the form values the scripts post, then either writes the
 * open-window call as a deferred script in a partial pass or stores it as a context property on a
 * prepare submit. postrender then swaps the raw id in the partial targets for the unique id that
 * was actually rendered. One VTScriptBV for the open-window call is held statically and shared by
 * every renderer.
 */
package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.composite.RootAttributeBoundValue;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.laf.base.xhtml.ChainJavaScriptBoundValue;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;
import oracle.cabo.ui.laf.base.xhtml.UniqueCompositeId;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.cabo.ui.partial.PartialPageUtils;

public class LovInputRenderer extends LovFieldRenderer
{

  public LovInputRenderer()
  {
    super();
    // Must run after super() because it wraps super.getTextField(), the field the superclass
    // builds, rather than this class's override.
    _compositeTextField = _createCompositeTextField();
  }

  @Override
  protected MutableUINode createIconUINode()
  {
    MutableUINode iconUINode = super.createIconUINode();
    // The "#" destination makes the icon a link, whose click is handled by the script set on the
    // next line.
    iconUINode.setAttributeValue(DESTINATION_ATTR, "#");
    // false selects the icon variant, which also reads the destination, onLovInit and onLovSelect
    // attributes.
    iconUINode.setAttributeValue(ON_CLICK_ATTR,    new VTScriptBV(false));
    return iconUINode;
  }

  @Override
  protected void prerender(RenderingContext context,
                                 UINode node) throws IOException
  {
    Object          showWindowObj = null;
    Object          submitPrepObj = null;
    String          forName     = BaseLafRenderer.getParentFormName(context);
    // Registers the hidden form values that the generated scripts fill in when they submit, so
    // that the form renders them.
    FormValueRenderer.addNeededValue(context, forName, "event", "source", "partialTargets", "partial");
    FormValueRenderer.addNeededValue(context, forName, "searchText", null, null, null);

    // only render scripts if the agent supports them
    if ( HtmlLafRenderer.supportsScripting(context))
    {
      // set up rendering for the lov event names
      LovOpenWindow.renderLovEventNamesScript(
       context,HtmlLafUtils.getParentFormName(context));

      // The window opens automatically only when the showWindow attribute evaluates to exactly
      // Boolean.TRUE. A null or missing bound value, or any other value, leaves autoShow false.
      Object showWindowValue = null;
      BoundValue showWindowBV = RootAttributeBoundValue.getBoundValue(
                                                   SHOW_WINDOW_ATTR);
      if (showWindowBV != null )
      {
        showWindowValue =  showWindowBV.getValue(context);
      }
      boolean partialRendering = PartialPageRendererUtils.
                                        supportsPartialRendering(context);
      boolean autoShow = Boolean.TRUE.equals(showWindowValue);
      if ( autoShow )
      {
        // Created lazily and kept in a static, so one instance serves all renderers; its bound
        // values are evaluated against whatever context is passed in.
        if ( _VTFScript == null )
          _VTFScript = new VTScriptBV(false);
        if (PartialPageRendererUtils.isPartialRenderingPass(context) )
        {
          // in a partial rendering pass, write out the lov open window
          // script as a deferred script element
          PartialPageContext ppc = PartialPageUtils.getPartialPageContext(context);
          // The targets come from the parent context, so the script refreshes the nodes around
          // this input rather than the input's own composite.
          String partialTargets =_getPartialTargets(context);

          String showWindowVal =
            (String)_VTFScript.getOLWCall(context, partialTargets, false, true);

          if (showWindowVal != null)
          {
            OutputMethod out = context.getOutputMethod();
            out.startElement("script");
              XhtmlLafRenderer.renderScriptDeferAttribute(context);
              XhtmlLafRenderer.renderScriptTypeAttribute(context);
              out.writeText(showWindowVal);
            out.endElement("script");
          }
        }
        else // not a partial rendering pass
        {
          // without partial rendering, a prepare submit stores the open
          // window call as the deferred lov script
          if ( !partialRendering && _getBooleanBoundValue(context,
                         RootAttributeBoundValue.getBoundValue(SUBMIT_PREPARE_ATTR),
                         false ))
          {
            String showWindowVal =
              (String)_VTFScript.getOLWCall(context, null, false, false);
            context.setProperty("http://xmlns.oracle.com/uix/ui",
                                XhtmlLafConstants.DEFERED_LOV_SCRIPT_PROPERTY, showWindowVal);
          }
        }
      }
      // When partial rendering is supported and the window opens automatically, neither the
      // LovInput library nor the close script is added.
      if (!partialRendering || !autoShow)
      {
        HtmlLafUtils.addLib(context, "LovInput");
        LovOpenWindow.renderLovCloseScript(context);
      }
    }

    // call super
    super.prerender(context, node);
  }


  @Override
  protected void postrender(RenderingContext context,
                                 UINode node) throws IOException
  {
    // During an unfinished partial pass, replace our id in the partial
    // targets with the first unique composite id
    if (PartialPageRendererUtils.isPartialRenderingPass(context) )
    {
      PartialPageContext ppc = PartialPageUtils.getPartialPageContext(context);
      // Runs only while the partial pass is still in progress; once it is complete the targets are
      // left alone.
      if (!ppc.isPartialPassComplete() )
      {
        BoundValue idValue =
          RootAttributeBoundValue.getBoundValue(ID_ATTR);
        if ( idValue != null )
        {
          Object id = idValue.getValue(context);
          // The text field and composite render with a UniqueIdBoundValue id, so the raw id would
          // match no element; it is swapped for the id actually written.
          if ( id instanceof String && ppc.isPartialTarget((String)id))
          {
            String realID = (String)id;
            ppc.removePartialTarget(realID);
            UniqueCompositeId uniqueId=new UniqueCompositeId(context,realID);
            // unless this id is a duplicate, add its first unique version
            if ( !uniqueId.isDuplicate() )
            {
              String firstId = uniqueId.firstId();
              ppc.addPartialTarget(firstId);
              // Push and pop together mark the unique id as rendered in this pass without
              // rendering anything under it.
              ppc.pushRenderedPartialTarget(context,firstId);
              ppc.popRenderedPartialTarget(context);
            }
          }
        }
      }
    }
  }


  // overridden from superclass - text field is the composite field
  @Override
  protected UINode getTextField()
  {
    // Returns the FlowLayoutBean wrapper built in the constructor, so layout code sees the
    // uniquely identified composite rather than the bare field.
    return _compositeTextField;
  }

  @Override
  protected MutableUINode createTextField()
  {
    MutableUINode textField = super.createTextField();
    // Chains the change variant of VTScriptBV onto the field's own onChange, so editing the text
    // can trigger LOV validation.
    textField.setAttributeValue(ON_CHANGE_ATTR,
                                new ChainJavaScriptBoundValue(ON_CHANGE_ATTR,
                                                          new VTScriptBV(true)));

    return textField;
  }

  
  @Override
  protected MutableUINode createCompositeUINode(UINode fieldValue)
  {
    MutableUINode compositeUINode = super.createCompositeUINode(fieldValue);
    RootAttributeBoundValue id = 
        RootAttributeBoundValue.getBoundValue(ID_ATTR);
    // Must uniquify id since we are using in our rendering
    compositeUINode.setAttributeValue(ID_ATTR, new UniqueIdBoundValue(id));

    // pass the sub id through to the composite
    RootAttributeBoundValue subid = RootAttributeBoundValue.getBoundValue(
                                                BaseLafUtils.SUB_ID_ATTR);
    // The sub id is passed through unchanged.
    compositeUINode.setAttributeValue(BaseLafUtils.SUB_ID_ATTR, subid);
    
    return compositeUINode;
  }  
  
  
  // wraps the text field in a flow layout carrying the unique id
  private MutableUINode _createCompositeTextField()
  {
     // Built once per renderer instance; its id is the same uniquifying bound value used on the
     // composite node.
     MutableUINode compositeTextField = new FlowLayoutBean();
     RootAttributeBoundValue id = 
      RootAttributeBoundValue.getBoundValue(ID_ATTR);
     // Must uniquify id since we are using in our rendering
     compositeTextField.setAttributeValue(ID_ATTR, 
       new UniqueIdBoundValue(id));
     compositeTextField.addIndexedChild(super.getTextField());
     return compositeTextField;
  }
    
    
// ------------------------------ HELPER METHODS --------------------------
  private static String _getString(Object value)
  {
    return (value != null) ?
      value.toString() : null;
  }

  private static boolean _getBooleanBoundValue(RenderingContext context,
                                               BoundValue      bv,
                                               boolean         defaultValue)
  {
    // Returns the default when the bound value or its value is null. Otherwise only Boolean.TRUE
    // gives true, so the String "true" yields false.
    boolean result = defaultValue;
    if (bv != null)
    {
      Object val = bv.getValue(context);
      if (val != null)
        result = Boolean.TRUE.equals(val);
    }
    return result;
  }

  // look up string bound value
  private static String _getStringBoundValue(RenderingContext context,
                                             BoundValue      bv)
  {
    // bv must not be null, because it is dereferenced with no check; callers pass null-valued
    // fields only on paths that skip this call.
    return _getString(bv.getValue(context));
  }

  /**
   *  Encodes the partial targets found from the parent context
   *  and its first ancestor node.
   */
  private static String _getPartialTargets(RenderingContext context)
  {
    // Assumes a parent context with an ancestor at index 0, which supplies the targets that are
    // encoded into one string.
    RenderingContext  parentContext = context.getParentContext();
    return PartialPageRendererUtils.encodePartialTargets(
                HtmlLafUtils.getPartialTargets(parentContext, 
                                               parentContext.getAncestorNode(0)));
  }

    
// --------------------------- INNER HELPER CLASSES -----------------------


  // bound value that turns a string id into a unique composite id
  private class UniqueIdBoundValue implements BoundValue
  {
    private BoundValue _idAttr = null;

    public UniqueIdBoundValue(BoundValue idAttr)
    {
      _idAttr = idAttr;
    }
    
    public Object getValue(RenderingContext context)
    {
      // Non-String values, null included, are returned unchanged, so only String ids are
      // uniquified.
      Object value = _idAttr.getValue(context);

      // For strings, generate an unique id
      if (value instanceof String)
      {
        value = new UniqueCompositeId(context, (String)value).getId();
      }

      return value;
    }
  }

  // bound value producing the lov validate or open window script
  private static class VTScriptBV implements BoundValue
  {
    // the various attribute bound values we're mulling around
    private BoundValue _fieldNameBV       = null;
    private BoundValue _fieldIdBV         = null;
    private BoundValue _valdBV            = null;
    private BoundValue _unvalidated       = null;
    private BoundValue _doBlankBV         = null;
    private BoundValue _submitted         = null;
    private BoundValue _prepare           = null;
    private BoundValue _validateOnLovPrepare = null;

    // true for the text field's onchange, false for the icon's onclick
    private boolean    _isChange          = true;
    /**
     * The three bound values below stay null for change instances, so only icon instances may
     * build a window with open-window data.
     */
    private BoundValue _destBV            = null;
    private BoundValue _initBV            = null;
    private BoundValue _slctBV            = null;

    
    private static final String _RETURN       = "return";
    private static final String _RETURN_FALSE = "return false;";
  
    public VTScriptBV(boolean           isChange)
    {
      _fieldNameBV   = RootAttributeBoundValue.getBoundValue(
                         UIConstants.NAME_ATTR);
      _fieldIdBV     = RootAttributeBoundValue.getBoundValue(
                         UIConstants.ID_ATTR);
      _valdBV        = RootAttributeBoundValue.getBoundValue(
                         UIConstants.ON_LOV_VALIDATE_ATTR);
      _unvalidated    = RootAttributeBoundValue.getBoundValue(
                        UIConstants.UNVALIDATED_ATTR);
      _doBlankBV     = RootAttributeBoundValue.getBoundValue(
                         UIConstants.VALIDATE_BLANKS_ATTR);
      _submitted     = RootAttributeBoundValue.getBoundValue(
                         UIConstants.FORM_SUBMITTED_ATTR);
      _prepare       = RootAttributeBoundValue.getBoundValue(
                         UIConstants.SUBMIT_PREPARE_ATTR);
      _validateOnLovPrepare = RootAttributeBoundValue.getBoundValue(
                         UIConstants.VALIDATE_ON_LOV_PREPARE_ATTR);

      _isChange = isChange;
      if (!_isChange)
      {
        _destBV   = RootAttributeBoundValue.getBoundValue(
                        UIConstants.DESTINATION_ATTR);
        _initBV   = RootAttributeBoundValue.getBoundValue(
                        UIConstants.ON_LOV_INIT_ATTR);
        _slctBV   = RootAttributeBoundValue.getBoundValue(
                        UIConstants.ON_LOV_SELECT_ATTR);
      }
    }
    // for retrieving the normal OLW call
    public Object getOLWCall(
                  RenderingContext context,
                  String           partialTargets,
                  boolean          autoShow,
                  boolean          partialRendering)
    {
      // Requests open-window data but no validate function, so this must run only on an icon
      // instance; _VTFScript is created as one.
      LovOpenWindow olw = _createLovOpenWindow(context, false, true);
      return olw.getOLWScript(context, partialTargets, autoShow, partialRendering);
    }

    // returns the validate script, or for the icon the open window script
    public Object getValue(RenderingContext context)
    {
      Object scriptRef = null;
      String partialTargets =_getPartialTargets(context);
      // Validation is used when partial targets exist and the field is not marked unvalidated. The
      // validate script then carries open-window data only for the icon.
      if (partialTargets != null &&
          !_getBooleanBoundValue(context, _unvalidated, false))
      {
        LovOpenWindow olw = _createLovOpenWindow(context, true, !_isChange);
        if (olw != null)
        {
          scriptRef = olw.getVTFScript(context, partialTargets, _isChange,
                                       _getBooleanBoundValue(context, _doBlankBV, false));
        }
      }
      else if (!_isChange)
      {
        // An icon without partial targets, or marked unvalidated, opens the window directly; a
        // change instance in that case returns null and adds no handler.
        scriptRef = getOLWCall(context, partialTargets, true, true);
        // Appending "return false;" cancels the link's default action, so the browser does not
        // follow the "#" destination after the window opens.
        if( null != scriptRef && !scriptRef.toString().startsWith(_RETURN))
          scriptRef = scriptRef.toString() + _RETURN_FALSE;
      }

      return scriptRef;
    }



    // create data bean useful for script generation
    private LovOpenWindow _createLovOpenWindow(RenderingContext context,
                                               boolean addVtf, boolean addOlw)
    {
      Object id = null;
      // the return value
      LovOpenWindow olw = null;

      // the defaults
      int             width      = 0;
      int             height     = 0;
      String          name        = null;
      String          nameOverride = null;
      String          validateFunction = null;
      String          dest       = null;
      String          onLovInit  = null;
      String          onLovSelect = null;

      // The id is read as a String and cast back to String when passed on, so a null id passes
      // through as null.
      id = _getStringBoundValue(context, _fieldIdBV);
      String          forName     = BaseLafRenderer.getParentFormName(context);

      name     = _getStringBoundValue(context, _fieldNameBV);

      boolean submittedVal =
        _getBooleanBoundValue(context, _submitted, false );

      boolean prepareVal    =
        _getBooleanBoundValue(context, _prepare, false );

      String validateOnLovPrepare=
        _getStringBoundValue(context, _validateOnLovPrepare);

      if (name != null)
      {
        // An override is passed only when the transformed name differs from the declared one. If
        // transformName returns the name unchanged, nameOverride stays null.
        String transformed = context.transformName(name);

        // only pass a name override when the transformed name differs
        if (!name.equals(transformed))
          nameOverride = transformed;

      }
      else
      {
        // A missing name is logged and replaced with "default", so script generation still goes
        // ahead.
        context.getErrorLog().log("The name attribute is required on an lovInput element.",
                                  null,
                                  1);
        name = "default";
      }

      // for vtf - add validate function
      if ( addVtf )
      {
        // validate function does not need to be transformed
        validateFunction = _getStringBoundValue(context, _valdBV);
      }

      // for dest - add destination, onLovInit and lovSelect
      if ( addOlw )
      {
        // These three reads are valid only when the instance was built with isChange false;
        // otherwise their bound values are null.
        dest = _getStringBoundValue(context, _destBV);

        onLovInit = _getStringBoundValue(context, _initBV);
        onLovSelect = _getStringBoundValue(context, _slctBV);
      }

      olw = new LovOpenWindow(forName, submittedVal, prepareVal, (String)id,
                              name, nameOverride,
                              dest, onLovInit, onLovSelect, validateFunction,
                              validateOnLovPrepare);

      // encode the field id as the form's source parameter
      if (forName != null )
      {
        // Without a parent form name no encoded field id is set on the window object.
        Object v = context.getFormEncoder().
          encodeClientParameter(forName, "source", (String) id);
        olw.setEncodedFieldId(_getString(v));
      }

      return olw;
    }
  }

  // --------------------------- CLASS VARIABLES -------------------------
  private static VTScriptBV _VTFScript = null;
  /**
   * Set once in the constructor and returned by getTextField.
   */
  private UINode           _compositeTextField = null;
  
}
