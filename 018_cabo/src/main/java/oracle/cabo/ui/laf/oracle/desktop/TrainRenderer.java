/*
 * Draws a train of stations as two table rows: first a row of colorized station and join icons,
 * then a row of station links, both built from the same link list and train state.
 * renderContent(context, component) computes that state once and calls the four-argument
 * renderContent twice, so both passes walk the same window of stations. In the icon row each
 * station is split into two half cells, and the join image after one station is held in currIcon
 * and written as its own cell before the next station. The private helpers pick icon keys from the
 * StationState that is passed to initializeStationState for every station before they read it.
 */
package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.image.ImageProviderResponse;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.IconKey;
import oracle.cabo.ui.laf.base.LafIconProvider;
import oracle.cabo.ui.laf.base.xhtml.LinkDataObject;
import oracle.cabo.ui.laf.base.xhtml.LinkUtils;
import oracle.cabo.ui.laf.oracle.html.OracleHtmlUtils;
import oracle.cabo.ui.laf.oracle.html.OracleIconKeyConstants;

/**
 * Renders a train of stations using colorized Oracle icons.
 */
public class TrainRenderer
  extends oracle.cabo.ui.laf.base.desktop.TrainRenderer
  implements OracleIconKeyConstants
{

  @Override
  protected void renderContent(
    RenderingContext context,
    UINode           component
    ) throws IOException
  {
    // Default disabled-link styling starts here and ends after the second pass, so both rows
    // render inside it.
    LinkUtils.startDefaultStyleClassDisabled(context);

    //----------------------------------------------------------------------
    // Query for the links.
    //----------------------------------------------------------------------
    DataObjectList links = LinkDataObject.getLinkDataList(context, component);
    // The train state and link list computed here are shared by both passes, so the icon row and
    // the link row cover the same stations.
    TrainState trainState = getTrainState(context, component, links);
    renderHiddenFields(context, component, trainState);

    // the first pass renders the icon row.
    renderContent(context, component, true, trainState, links);

    // the second pass renders the row of links.
    renderContent(context, component, false, trainState, links);

    LinkUtils.endDefaultStyleClassDisabled(context);
  }


  protected void renderContent(
    RenderingContext context,
    UINode           component,
    boolean          iconsRow,
    TrainState   trainState,
    DataObjectList     links
    ) throws IOException
  {
    int linkCount = links.getLength();
    // With no links nothing is written, not even the tr element.
    if (linkCount == 0)
      return;

    OutputMethod out = context.getOutputMethod();
    context.getLocaleContext();
    boolean isRtl = isRightToLeft(context);

    out.startElement("tr");

    // the first cell of the row.
    if (iconsRow)
    {
      // Each row opens with one extra cell: a spacer in the icon row, and the optional row
      // identifier plus an empty cell in the link row.
      _renderEndSpacer(context);
    }
    else
    {
        // render an empty table cell
        //to keep the rows aligned.
        renderRowIdentifier(context, component);
        _renderEmptyCell(out);
    }

    //----------------------------------------------------------------------
    // Examine each link.  If it's within the range, render the appropriate
    // stuff surrounding it.
    //----------------------------------------------------------------------

    // join icon carried over from the previous station.
    IconKey currIcon = null;
    // isSubTrain stays true only until the first station of the icon row is drawn, so only that
    // station gets the sub-train left cap.
    boolean isSubTrain = false;
    int i = 0;

    if (trainState.subTrain)
    {
      isSubTrain = true;
    }

    // include one extra station when more links follow the visible range.
    int linksEnd = trainState.startIndex + this.getMaxLinks(context,
                                                            component);
    // The window runs from startIndex for getMaxLinks stations, widened by one at the end when
    // more links follow, and by one at the start in the loop below. Example: startIndex 3, max 5
    // and 12 links give linksEnd 8, then 9, so j runs 2 to 8; with 6 links linksEnd is clipped to
    // 6.
    if (linkCount <= linksEnd)
    {
      linksEnd = linkCount;
    }
    else
    {
      linksEnd++;
    }


    // Starting one before startIndex also draws the station just before the window; Math.max keeps
    // j at 0 when the window starts at the first link.
    for (int j = Math.max(0, trainState.startIndex-1); j < linksEnd; j++)
    {
      // -1 marks a missing neighbour at either end of the whole list, not of the visible window,
      // and is passed on to getChildIndex.
      int prevIndex = ((j == 0) ? -1 : j-1);
      int nextIndex = ((j == (linkCount - 1)) ? -1 : j+1);
      // For each link/text/name pairing within the arrays:
      DataObject link = links.getItem(j);
      Object text = link.selectValue(context, TEXT_ATTR);
      Object id = link.selectValue(context, ID_ATTR);
      int rawIndex = (Integer)link.selectValue(context, CURRENT_INDEX_ATTR);
      int prevRawIndex = getChildIndex(context, links, prevIndex);
      int nextRawIndex = getChildIndex(context, links, nextIndex);
      // One StationState object from trainState is reused for every station, so its fields
      // describe only the current j after initializeStationState runs.
      StationState  sState = trainState.station;
      initializeStationState(context,trainState, sState, component,
                             link, links, j, rawIndex,
                             prevIndex, prevRawIndex,
                             nextIndex, nextRawIndex);

      String finalText = null;
      Object targetFrame = null;

      // Get the text, the ID and the tooltip.
      finalText = getTextForStation(context, sState, text);
      String id_attr = getIDForStation(context, sState, id);
      String tooltip = getAltText(context, sState, finalText);

      if (iconsRow)
      {
        // the join icon left over from the previous station is drawn
        // in its own cell before this station.
        if (currIcon != null)
        {
          // The join cell holds a one-row table whose background is the colorized join image,
          // spanning the cell width at the icon's height; the 20-by-1 spacer gives it a minimum
          // width. If no colorized icon comes back, the cell stays empty.
          out.startElement("td");
          if (trainState.subTrain)
            out.writeAttribute("valign", "bottom");


          ImageProviderResponse responseIcon =
                                  OracleHtmlUtils.getColorizedIcon(context, currIcon);
          if (responseIcon != null)
          {
            String cacheBaseURI = LafIconProvider.getCacheImageURI(context);
            String imageURIString = cacheBaseURI + responseIcon.getImageURI();

            int iconHeight = responseIcon.getHeight();
            renderLayoutTableHeader(context, ZERO /* cellPadding*/,
                                    "100%" /* width*/);
            out.writeAttribute("background", imageURIString);
            out.writeAttribute("height", IntegerUtils.getInteger(iconHeight));
            out.startElement("tr");
            out.startElement("td");
            renderSpacer(context, _MIN_SPACER_WIDTH_INTEGER, _ONE);
            out.endElement("td");
            out.endElement("tr");
            out.endElement("table");
          }

          out.endElement("td");
        }

        // icons for the two halves of this station.
        IconKey prevIcon;
        IconKey startLeftIcon;
        IconKey nextIcon;
        boolean lastActive = (sState.isPrevDisabled);

        startLeftIcon = _getLeftIcon(sState);

        // prevRawIndex is passed as both index and raw index, so the join before a station is null
        // at the list start and visited when the previous station lies below maxVisitedIndex.
        prevIcon = _getJoinImage(context,
                                 trainState,
                                 sState,
                                 prevRawIndex,
                                 prevRawIndex,
                                 lastActive);


        // The join after this station is visited when rawIndex is below maxVisitedIndex and null
        // when there is no next link; it is also kept in currIcon for the next iteration.
        nextIcon = _getJoinImage(context,
                                 trainState,
                                 sState,
                                 rawIndex,
                                 nextRawIndex,
                                 sState.isNextDisabled);

        // the next station draws this join before itself.
        currIcon = nextIcon;

        IconKey endIcon = _getRightIcon(sState);

        // The sub-train right cap goes on the last station of the window or on a more-link
        // station.
        boolean isSubTrainEnd = trainState.subTrain &&
                                 ((j + 1 == linksEnd) ||
                                   sState.isMoreLink);

        // The two halves get opposite anchor sides, isRtl for the first and !isRtl for the second,
        // so in left-to-right output the first half's icon sits at its right edge and the second's
        // at its left, meeting at the station centre. A previous-link station suppresses its first
        // half and a more-link station its second.
        _renderHalfStation(context, out, prevIcon, startLeftIcon,
                           isRtl, tooltip,
                           sState.isPreviousLink,
                           sState.isMoreLink,
                           trainState.subTrain,
                           isSubTrain,
                           false);

        _renderHalfStation(context, out, nextIcon, endIcon,
                           !isRtl, "", sState.isMoreLink,
                           sState.isPreviousLink,
                           trainState.subTrain,
                           false,
                           isSubTrainEnd);

        if (isSubTrain)
          isSubTrain = false;

      }
      else
      {
        // The link row gives each station its link cell followed by an empty cell.
        renderLink(context, component, out,
                   trainState,
                   finalText,
                   id_attr, sState);
        // render an empty table cell
        //to keep the rows aligned.
        _renderEmptyCell(out);
      }
    } 

    // Only the icon row gets the closing spacer.
    if (iconsRow)
    {
        _renderEndSpacer(context);
    }
    out.endElement("tr");
  }

  /**
   * Hook called at the start of the link row before its leading empty cell; it writes nothing
   * here, so an override adds output to the link row only.
   */
  protected void renderRowIdentifier(
    RenderingContext context,
    UINode component)
    throws IOException
  {
    //do nothing.
  }

  private void _renderHalfStation(
    RenderingContext context,
    OutputMethod out,
    IconKey iconJoinKey,
    IconKey iconKey,
    boolean startOnLeft,
    String  tooltipText,
    boolean suppressIcon,
    boolean sButton,
    boolean subTrain,
    boolean subTrainLeft,
    boolean subTrainRight
    ) throws IOException
  {
    out.startElement("td");

    if (subTrain)
    {
      out.writeAttribute("valign", "bottom");
    }
    // Three layouts: a repeating join image with the station icon anchored to one side; an empty
    // 20-wide cell when this half is suppressed; or the plain station icon aligned to one side
    // with optional sub-train caps. When sButton is set the alignment is flipped compared with the
    // plain case.
    if (iconJoinKey != null && !suppressIcon && !sButton)
    {
      BlafRenderer.renderRepeatingColorizedImage(context, iconJoinKey, iconKey,
                         (startOnLeft) ? "left" : "right", tooltipText);
    }
    else if (suppressIcon)
    {
      out.writeAttribute("width", "20");
    }
    else
    {

      if (sButton)
        out.writeAttribute("align", (startOnLeft) ? "right" : "left");
      else
        out.writeAttribute("align", (startOnLeft) ? "left" : "right");

      if (subTrainLeft)
        BlafRenderer.renderColorizedIcon(context, TRAIN_SUB_LEFT_ICON_KEY, null,
                                     null, null, null);

      BlafRenderer.renderColorizedIcon(context, iconKey, null,
                                     null, tooltipText, null);

      if (subTrainRight)
        BlafRenderer.renderColorizedIcon(context, TRAIN_SUB_RIGHT_ICON_KEY,
                                     null, null, null, null);


    }

    out.endElement("td");

  }

  /** Determines the join image next to a station, or null when there is
  no station on that side.  */
  private static IconKey _getJoinImage(
    RenderingContext context,
    TrainState   trainState,
    StationState   sState,
    int               index,
    int            rawIndex,
    boolean      prevDisabled
    )
  {
    // A join is disabled when the given side or the station itself is disabled, and disabled wins
    // over visited.
    boolean finalDisabled =
                  prevDisabled || sState.isDisabled;

    if (rawIndex != -1)
    {
      if (!finalDisabled)
      {
        // Example: with maxVisitedIndex 4, index 3 gives the visited join and index 4 the plain
        // one.
        if (index < trainState.maxVisitedIndex)
        {
          return TRAIN_JOIN_VISITED_ICON_KEY;
        }
        else
        {
          return TRAIN_JOIN_ICON_KEY;
        }
      }
      else
      {
        return TRAIN_JOIN_DISABLED_ICON_KEY;
      }
    }
    return null;
  }

  /**
   * Renders an spacer to allow proper rendering at the ends of the
   * train.
   */
  private void _renderEndSpacer(
    RenderingContext context
    ) throws IOException
  {
    // Uses the same 20-pixel width as the suppressed halves and the join spacers.
    OutputMethod out = context.getOutputMethod();
    out.startElement("td");
    out.writeAttribute("width", _MIN_SPACER_WIDTH_INTEGER);
    this.renderPlaceHolder(context);
    out.endElement("td");
  }

  /**
   * Renders an empty table data element.
   */
  private static void _renderEmptyCell(
    OutputMethod out
    ) throws IOException
  {
    out.startElement("td");
    out.endElement("td");
  }

  /**
    * Given the state information passed in, determine which icon to put
    * as the "front" side of the station.
    */
  private IconKey _getLeftIcon(StationState sState)
  {
    // Checks run top down, so a selected station always gets the active icon. Other stations that
    // are not more links take disabled, then visited, then plain; more-link stations choose by
    // visited and by whether the previous side or the station is disabled, e.g. a visited more
    // link with isPrevDisabled gets TRAIN_STATION_MORE_VIS_DISBLD_ICON_KEY.
    return (sState.isSelected) ?
      TRAIN_STATION_ACTIVE_START_ICON_KEY  :
    (!sState.isMoreLink && sState.isDisabled) ?
      TRAIN_STATION_DISABLED_START_ICON_KEY :
    (!sState.isMoreLink && sState.isVisited)  ?
      TRAIN_STATION_VISITED_START_ICON_KEY  :
    (!sState.isMoreLink && !sState.isVisited)  ?
      TRAIN_STATION_START_ICON_KEY          :
    (sState.isMoreLink && sState.isVisited &&
                           sState.isPrevDisabled)  ?
      TRAIN_STATION_MORE_VIS_DISBLD_ICON_KEY :
    (sState.isMoreLink && sState.isVisited &&
                           !sState.isPrevDisabled)  ?
      TRAIN_STATION_MORE_VISITED_ICON_KEY  :
    (sState.isMoreLink && !sState.isVisited &&
         (sState.isPrevDisabled || sState.isDisabled)) ?
      TRAIN_STATION_MORE_DISABLED_ICON_KEY :
      TRAIN_STATION_MORE_ICON_KEY;
  }

  /**
    * Given the state information passed in, determine which icon to put
    * as the "back" side of the station.
    */
  private IconKey _getRightIcon(StationState sState)
  {
    // Selected wins first; a previous-link station gets the previous icon, in its disabled form
    // when the station or its next side is disabled; all others fall through disabled, visited,
    // then plain.
    return (sState.isSelected) ?
      TRAIN_STATION_ACTIVE_END_ICON_KEY    :
    (sState.isPreviousLink && (sState.isDisabled || sState.isNextDisabled)) ?
      TRAIN_STATION_PREVIOUS_DISBLD_ICON_KEY :
    (sState.isPreviousLink)   ?
      TRAIN_STATION_PREVIOUS_ICON_KEY     :
    (sState.isDisabled)       ?
      TRAIN_STATION_DISABLED_END_ICON_KEY :
    (sState.isVisited)        ?
      TRAIN_STATION_VISITED_END_ICON_KEY  :
      TRAIN_STATION_END_ICON_KEY;

  }


  /**
   * Boxed constants for the 20-pixel spacer width and the 1-pixel spacer height used by the join
   * and end cells.
   */
  private static final Integer _MIN_SPACER_WIDTH_INTEGER = new Integer(20);
  private static final Integer _ONE = new Integer(1);
}
