/*
 * Builds the look-and-feel's renderer manager by registering renderer instances under local names.
 * Every name in the HTML namespace goes to one shared element renderer, through a factory that
 * ignores the name it is asked for. Each UI-namespace bean name is registered through _register.
 * Several names share one instance, so that renderer serves the nodes of all its names. Each call
 * builds a new manager and new renderer instances.
 */
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererFactory;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.laf.base.desktop.LovInputRenderer;
import oracle.cabo.ui.laf.oracle.desktop.TrainRenderer;

/**
 * Registers the renderers of the look-and-feel: one per bean of the UI
 * namespace, and the plain element renderer for the HTML namespace.
 */
public final class XhtmlLafRenderers
{
  public static RendererManager createRendererManager()
  {
    RendererManager manager = new RendererManager();
    // It is final so the anonymous factory can capture it, and getRenderer returns this same
    // instance for every local name.
    final Renderer html = new TextRenderers.HTMLElementRenderer();
    manager.registerFactory(HTMLWebBean.HTML_NAMESPACE, new RendererFactory()
    {
      public Renderer getRenderer(String localName)
      {
        return html;
      }
    });

    // Each local name below is registered exactly once.
    _register(manager, "document", new TextRenderers.DocumentRenderer());
    _register(manager, "head", new TextRenderers.HeadRenderer());
    _register(manager, "body", new BodyRenderer());
    _register(manager, "styleSheet", new TextRenderers.StyleSheetRenderer());
    _register(manager, "script", new TextRenderers.ScriptRenderer());
    _register(manager, "styledText", new TextRenderers.StyledTextRenderer());
    _register(manager, "formattedText", new TextRenderers.FormattedTextRenderer());
    _register(manager, "rawText", new TextRenderers.RawTextRenderer());
    _register(manager, "image", new TextRenderers.ImageRenderer());
    _register(manager, "messageBox", new TextRenderers.MessageBoxRenderer());
    _register(manager, "switcher", new TextRenderers.SwitcherRenderer());

    _register(manager, "tableLayout", new LayoutRenderers.TableLayoutRenderer());
    _register(manager, "rowLayout", new LayoutRenderers.RowLayoutRenderer());
    _register(manager, "cellFormat", new LayoutRenderers.CellFormatRenderer());
    _register(manager, "stackLayout", new LayoutRenderers.StackLayoutRenderer());
    // The container renderer is reused for several names, which differ only in their three
    // arguments. partialRoot and column pass null for all three, and tableFooter passes only
    // "div".
    _register(manager, "flowLayout",
              new LayoutRenderers.ContainerRenderer("span", null, null));
    _register(manager, "pageLayout",
              new LayoutRenderers.ContainerRenderer("div",
                new String[]{"pageHeader", "corporateBranding", "productBranding",
                             "globalButtons", "tabs"}, null));
    _register(manager, "pageHeaderLayout",
              new LayoutRenderers.ContainerRenderer("div",
                new String[]{"corporateBranding", "globalButtons", "pageHeader",
                             "tabs"}, null));
    _register(manager, "subTabLayout",
              new LayoutRenderers.ContainerRenderer("div",
                new String[]{"subTabs"}, null));
    _register(manager, "globalButtonBar",
              new LayoutRenderers.ContainerRenderer("span", null, "OraGlobalButton"));
    _register(manager, "partialRoot",
              new LayoutRenderers.ContainerRenderer(null, null, null));
    _register(manager, "column",
              new LayoutRenderers.ContainerRenderer(null, null, null));
    _register(manager, "tableFooter",
              new LayoutRenderers.ContainerRenderer("div", null, null));
    _register(manager, "spacer", new LayoutRenderers.SpacerRenderer());
    _register(manager, "separator", new LayoutRenderers.SeparatorRenderer());
    _register(manager, "header", new LayoutRenderers.HeaderRenderer());
    _register(manager, "labeledFieldLayout",
              new LayoutRenderers.LabeledFieldLayoutRenderer());
    _register(manager, "hideShow", new LayoutRenderers.HideShowRenderer());
    _register(manager, "frameBorderLayout",
              new LayoutRenderers.FrameBorderLayoutRenderer());
    _register(manager, "frame", new LayoutRenderers.FrameRenderer());

    _register(manager, "form", new FormRenderer());
    _register(manager, "formValue", new FormValueRenderer());
    // One instance serves textInput, messageTextInput and lovField, while lovInput gets a renderer
    // of its own.
    Renderer text = new FormElementRenderers.TextInputRenderer();
    _register(manager, "textInput", text);
    _register(manager, "messageTextInput", text);
    _register(manager, "lovField", text);
    _register(manager, "lovInput", new LovInputRenderer());
    _register(manager, "richTextEditor",
              new oracle.cabo.ui.laf.base.desktop.RichTextEditorRenderer());
    _register(manager, "dateField", new FormElementRenderers.DateFieldRenderer());
    // checkBox and messageCheckBox share this instance, built with "checkbox" and the checked
    // attribute. radioButton gets a separate one built with "radio" and the selected attribute.
    Renderer checkBox = new FormElementRenderers.ToggleRenderer("checkbox",
                                                                UIConstants.CHECKED_ATTR);
    _register(manager, "checkBox", checkBox);
    _register(manager, "messageCheckBox", checkBox);
    _register(manager, "radioButton",
              new FormElementRenderers.ToggleRenderer("radio", UIConstants.SELECTED_ATTR));
    // choice and messageChoice share the instance built with false, while list gets one built with
    // true.
    Renderer choice = new FormElementRenderers.ChoiceRenderer(false);
    _register(manager, "choice", choice);
    _register(manager, "messageChoice", choice);
    _register(manager, "list", new FormElementRenderers.ChoiceRenderer(true));
    // button and submitButton differ only in the boolean they pass.
    _register(manager, "button", new FormElementRenderers.ButtonRenderer(false));
    _register(manager, "submitButton", new FormElementRenderers.ButtonRenderer(true));

    _register(manager, "link", new NavRenderers.LinkRenderer());
    // tabBar, subTabBar and globalHeader get separate instances built with the same arguments.
    // breadCrumbs passes null as its second and third arguments and " > " as its fourth.
    _register(manager, "tabBar",
              new NavRenderers.LinkBarRenderer("OraTabBar", "OraTab", "OraTabSelected", null));
    _register(manager, "subTabBar",
              new NavRenderers.LinkBarRenderer("OraTabBar", "OraTab", "OraTabSelected", null));
    _register(manager, "globalHeader",
              new NavRenderers.LinkBarRenderer("OraTabBar", "OraTab", "OraTabSelected", null));
    _register(manager, "train", new TrainRenderer());
    _register(manager, "breadCrumbs",
              new NavRenderers.LinkBarRenderer("OraBreadCrumbs", null, null, " > "));

    // table and hGrid use the same class and differ only in the boolean passed.
    _register(manager, "table", new TableBeanRenderer(false));
    _register(manager, "hGrid", new TableBeanRenderer(true));
    _register(manager, "sortableHeader", new TableBeanRenderer.SortableHeaderRenderer());
    _register(manager, "calendar", new CalendarRenderer());
    _register(manager, "hijrahCalendar",
              new oracle.cabo.ui.laf.oracle.desktop.HijrahCalendarRenderer());
    return manager;
  }

  private static void _register(RendererManager manager, String localName,
                                Renderer renderer)
  {
    // Every bean name goes into the UI namespace. The HTML namespace is served only by the factory
    // registered above.
    manager.registerRenderer(UIConstants.MARLIN_NAMESPACE, localName, renderer);
  }

  /**
   * Only the static method is meant to be used, so the class cannot be instantiated.
   */
  private XhtmlLafRenderers()
  {
  }
}
