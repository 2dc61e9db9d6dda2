package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.FormElementRenderers;
import oracle.cabo.ui.laf.base.xhtml.LinkUtils;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

/**
 * Base of the renderers of a train: a table of the steps of a process,
 * each a station with a link.  The selected index is the current step,
 * the steps up to the maximum visited index were visited; of a long
 * train a window of stations around the current one is shown, with a
 * previous and a more station at its ends.
 */
public abstract class TrainRenderer extends XhtmlLafRenderer
{
  protected static final Integer ZERO = IntegerUtils.getInteger(0);

  /**
   * The state of a train being rendered.
   */
  protected static class TrainState
  {
    public int selectedIndex;
    public int maxVisitedIndex;
    public int startIndex;
    public boolean subTrain;
    public final StationState station = new StationState();
  }

  /**
   * The state of the station being rendered.
   */
  protected static class StationState
  {
    public DataObject link;
    public boolean isSelected;
    public boolean isVisited;
    public boolean isDisabled;
    public boolean isPrevDisabled;
    public boolean isNextDisabled;
    public boolean isPreviousLink;
    public boolean isMoreLink;
    public boolean isFirst;
  }

  @Override
  protected String getElementName(RenderingContext context, UINode node)
  {
    return "table";
  }

  @Override
  protected void renderAttributes(RenderingContext context, UINode node)
    throws IOException
  {
    super.renderAttributes(context, node);
    renderLayoutTableAttributes(context, ZERO, null);
    context.getOutputMethod().writeAttribute("align", "center");
  }

  /**
   * Returns how many stations the train shows at once.
   */
  protected int getMaxLinks(RenderingContext context, UINode component)
  {
    return _MAX_LINKS;
  }

  protected TrainState getTrainState(RenderingContext context, UINode component,
                                     DataObjectList links)
  {
    TrainState state = new TrainState();
    state.selectedIndex = getInt(context, component, SELECTED_INDEX_ATTR, 0);
    state.maxVisitedIndex = getInt(context, component, MAX_VISITED_ATTR,
                                   state.selectedIndex);
    state.subTrain = getBoolean(context, component, SUB_TRAIN_ATTR);
    int selected = 0;
    for (int i = 0; i < links.getLength(); i++)
      if (getChildIndex(context, links, i) == state.selectedIndex)
        selected = i;
    int maxLinks = getMaxLinks(context, component);
    state.startIndex = Math.max(0, Math.min(selected - maxLinks / 2,
                                            links.getLength() - maxLinks));
    return state;
  }

  /**
   * Returns the index among the train's children of a link, or -1 for
   * none.
   */
  protected int getChildIndex(RenderingContext context, DataObjectList links,
                              int index)
  {
    if (index < 0)
      return -1;
    return ((Integer)links.getItem(index).selectValue(context,
                                                      CURRENT_INDEX_ATTR)).intValue();
  }

  protected void initializeStationState(RenderingContext context,
                                        TrainState trainState,
                                        StationState sState,
                                        UINode component,
                                        DataObject link,
                                        DataObjectList links,
                                        int index, int rawIndex,
                                        int prevIndex, int prevRawIndex,
                                        int nextIndex, int nextRawIndex)
  {
    sState.link = link;
    sState.isSelected = rawIndex == trainState.selectedIndex;
    sState.isVisited = !sState.isSelected &&
                       (rawIndex <= trainState.maxVisitedIndex);
    sState.isDisabled = _isDisabled(context, link);
    sState.isPrevDisabled = (prevIndex >= 0) &&
                            _isDisabled(context, links.getItem(prevIndex));
    sState.isNextDisabled = (nextIndex >= 0) &&
                            _isDisabled(context, links.getItem(nextIndex));
    sState.isFirst = index == Math.max(0, trainState.startIndex - 1);
    sState.isPreviousLink = index == trainState.startIndex - 1;
    sState.isMoreLink = index == trainState.startIndex +
                                 getMaxLinks(context, component);
  }

  /**
   * The text of a station: its link's, or "Previous" and "More" at the
   * ends of the window.
   */
  protected String getTextForStation(RenderingContext context,
                                     StationState sState, Object text)
  {
    if (sState.isPreviousLink)
      return context.getTranslatedString("TRAIN_PREVIOUS_TEXT");
    if (sState.isMoreLink)
      return context.getTranslatedString("TRAIN_MORE_TEXT");
    return (text == null) ? null : text.toString();
  }

  protected String getIDForStation(RenderingContext context,
                                   StationState sState, Object id)
  {
    return (id == null) ? null : id.toString();
  }

  /**
   * The description of a station's icon: its text and whether it is the
   * current, a visited or the next step.
   */
  protected String getAltText(RenderingContext context, StationState sState,
                              String text)
  {
    String key = sState.isSelected ? "TRAIN_ACTIVE_TEXT"
               : sState.isVisited ? "TRAIN_VISITED_TEXT"
               : "TRAIN_NEXT_TEXT";
    String format = context.getTranslatedString(key);
    if ((format == null) || sState.isPreviousLink || sState.isMoreLink)
      return text;
    return MessageFormat.format(format, new Object[]{text});
  }

  /**
   * Writes the cell of a station's link: a link to its destination unless
   * it is the current step or disabled, then plain text.
   */
  protected void renderLink(RenderingContext context, UINode component,
                            OutputMethod out, TrainState trainState,
                            String text, String id, StationState sState)
    throws IOException
  {
    out.startElement("td");
    // from the second station on, the link spans the join drawn before
    // the station and the station's first half
    out.writeAttribute("colspan", sState.isFirst ? null : "2");
    out.writeAttribute("align", "center");
    out.writeAttribute("class", sState.isSelected ? "OraTrainSelected" : "OraTrain");
    Object destination = sState.link.selectValue(context, DESTINATION_ATTR);
    boolean link = !sState.isSelected && !sState.isDisabled &&
                   ((destination != null) ||
                    (sState.link.selectValue(context, ON_CLICK_ATTR) != null));
    if (link)
    {
      out.startElement("a");
      out.writeAttribute("id", id);
      if (!LinkUtils.isDefaultStyleClassDisabled(context))
        out.writeAttribute("class", "OraLink");
      out.writeURIAttribute("href", (destination == null)
        ? "#" : context.getURLEncoder().encodeURL(destination.toString()));
      out.writeAttribute("onclick", sState.link.selectValue(context, ON_CLICK_ATTR));
      out.writeText(text);
      out.endElement("a");
    }
    else
    {
      out.startElement("span");
      out.writeAttribute("id", id);
      out.writeText(text);
      out.endElement("span");
    }
    out.endElement("td");
  }

  /**
   * A train that submits its form posts the current step under its name.
   */
  protected void renderHiddenFields(RenderingContext context, UINode component,
                                    TrainState trainState)
    throws IOException
  {
    Object name = component.getAttributeValue(context, NAME_ATTR);
    if ((name == null) || !getBoolean(context, component, FORM_SUBMITTED_ATTR) ||
        (getParentFormName(context) == null))
      return;
    OutputMethod out = context.getOutputMethod();
    out.startElement("input");
    out.writeAttribute("type", "hidden");
    out.writeAttribute("name", FormElementRenderers.getFieldName(context, name.toString()));
    out.writeAttribute("value", IntegerUtils.getString(trainState.selectedIndex));
    out.endElement("input");
  }

  /**
   * Writes the content of an otherwise empty cell.
   */
  protected void renderPlaceHolder(RenderingContext context) throws IOException
  {
    context.getOutputMethod().writeText("\u00a0");
  }

  /**
   * Starts a table used for layout; the caller ends it.
   */
  protected void renderLayoutTableHeader(RenderingContext context,
                                         Object cellPadding, Object width)
    throws IOException
  {
    context.getOutputMethod().startElement("table");
    renderLayoutTableAttributes(context, cellPadding, width);
  }

  private static boolean _isDisabled(RenderingContext context, DataObject link)
  {
    Object disabled = link.selectValue(context, DISABLED_ATTR);
    return Boolean.TRUE.equals(disabled) || "true".equals(disabled);
  }

  private static final int _MAX_LINKS = 5;
}
