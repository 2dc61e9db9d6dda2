/*
 * Declares the colorized icons of the navigation bar and the train as IconKey constants, in their
 * enabled, disabled, visited and active forms. A renderer passes one of them to BlafRenderer or to
 * OracleHtmlUtils.getColorizedIcon, which asks the page's image provider for it. Where the
 * provider has no such icon, nothing is drawn.
 */
package oracle.cabo.ui.laf.oracle.html;

import oracle.cabo.ui.laf.base.IconKey;

/**
 * The colorized icons of the look-and-feel.
 */
public interface OracleIconKeyConstants
{
  /**
   * The previous and next arrows of a navigation bar, each with a disabled form.
   */
  public static final IconKey NAVIGATION_BAR_PREV_ICON_KEY = new IconKey("navigationBarPrevious");
  public static final IconKey NAVIGATION_BAR_PREV_DISABLED_ICON_KEY = new IconKey("navigationBarPreviousDisabled");
  public static final IconKey NAVIGATION_BAR_NEXT_ICON_KEY = new IconKey("navigationBarNext");
  public static final IconKey NAVIGATION_BAR_NEXT_DISABLED_ICON_KEY = new IconKey("navigationBarNextDisabled");
  /**
   * Join icons: renderRepeatingColorizedImage tiles whatever key it gets as its joinKey as the
   * background of the cell being written.
   */
  public static final IconKey TRAIN_JOIN_ICON_KEY = new IconKey("trainJoin");
  public static final IconKey TRAIN_JOIN_VISITED_ICON_KEY = new IconKey("trainJoinVisited");
  public static final IconKey TRAIN_JOIN_DISABLED_ICON_KEY = new IconKey("trainJoinDisabled");
  public static final IconKey TRAIN_SUB_LEFT_ICON_KEY = new IconKey("trainSubLeft");
  public static final IconKey TRAIN_SUB_RIGHT_ICON_KEY = new IconKey("trainSubRight");
  /**
   * Station icons come in start and end halves for each state: plain, active, visited and
   * disabled.
   */
  public static final IconKey TRAIN_STATION_START_ICON_KEY = new IconKey("trainStationStart");
  public static final IconKey TRAIN_STATION_END_ICON_KEY = new IconKey("trainStationEnd");
  public static final IconKey TRAIN_STATION_ACTIVE_START_ICON_KEY = new IconKey("trainStationActiveStart");
  public static final IconKey TRAIN_STATION_ACTIVE_END_ICON_KEY = new IconKey("trainStationActiveEnd");
  public static final IconKey TRAIN_STATION_VISITED_START_ICON_KEY = new IconKey("trainStationVisitedStart");
  public static final IconKey TRAIN_STATION_VISITED_END_ICON_KEY = new IconKey("trainStationVisitedEnd");
  public static final IconKey TRAIN_STATION_DISABLED_START_ICON_KEY = new IconKey("trainStationDisabledStart");
  public static final IconKey TRAIN_STATION_DISABLED_END_ICON_KEY = new IconKey("trainStationDisabledEnd");
  public static final IconKey TRAIN_STATION_MORE_ICON_KEY = new IconKey("trainStationMore");
  public static final IconKey TRAIN_STATION_MORE_DISABLED_ICON_KEY = new IconKey("trainStationMoreDisabled");
  public static final IconKey TRAIN_STATION_MORE_VISITED_ICON_KEY = new IconKey("trainStationMoreVisited");
  /**
   * The constant's name is shortened but its string is spelled out in full, so refer to the
   * constant rather than retyping the string.
   */
  public static final IconKey TRAIN_STATION_MORE_VIS_DISBLD_ICON_KEY = new IconKey("trainStationMoreVisitedDisabled");
  public static final IconKey TRAIN_STATION_PREVIOUS_ICON_KEY = new IconKey("trainStationPrevious");
  public static final IconKey TRAIN_STATION_PREVIOUS_DISBLD_ICON_KEY = new IconKey("trainStationPreviousDisabled");
}
