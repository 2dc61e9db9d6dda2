/*
 * Maps each message key to its English text through ListResourceBundle, which reads the contents
 * table. Most values are escaped text for HTML output, while the calendar and train entries are
 * plain strings that hold a {0} argument. NonEmptyValidater reads NONEMPTY_VALIDATION_FORMAT by
 * key, and ClientValidater.getErrorMessage puts the field's label in place of %label%.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

import oracle.cabo.ui.io.EscapedTextFactory;

/**
 * The look-and-feel's strings in the base language (English), which the
 * translated bundles fall back to.  An '&' marks the access key of a
 * label.
 */
public class BLAFBundle extends ListResourceBundle
{
  /**
   * Keys are the names that callers look strings up by, so renaming one here breaks every lookup
   * that uses the old name.
   */
  static final Object[][] contents =
  { {"GO_BUTTON_TEXT",          EscapedTextFactory.createEscapedText("text/html", "&Go")},
    {"CANCEL_BUTTON_LABEL",     EscapedTextFactory.createEscapedText("text/html", "&Cancel")},
    {"CALENDAR_DIALOG_TITLE",   EscapedTextFactory.createEscapedText("text/html", "Pick a Date")},
    {"CALENDAR_DIALOG_EARLIER", "Before {0}"},
    {"CALENDAR_DIALOG_LATER",   "After {0}"},
    {"COLOR_DIALOG_TITLE",      EscapedTextFactory.createEscapedText("text/html", "Pick a Color")},
    {"NO_FRAMES_MESSAGE_TEXT",  EscapedTextFactory.createEscapedText("text/html", "Your browser does not support frames. Frame support is required for this function")},
    {"HD_HIJRAH_CALENDAR",      EscapedTextFactory.createEscapedText("text/html", "Hijrah Calendar")},
    {"HD_GREGORIAN_CALENDAR",   EscapedTextFactory.createEscapedText("text/html", "Gregorian Calendar")},
    {"LOV_BUTTON_TEXT",         EscapedTextFactory.createEscapedText("text/html", "Search")},
    {"NONEMPTY_VALIDATION_FORMAT", EscapedTextFactory.createEscapedText("text/html", "A value must be entered for \"%label%\".")},
    {"TABLE_SELECT_COLUMN",     EscapedTextFactory.createEscapedText("text/html", "Select")},
    {"TRAIN_VISITED_TEXT",      "{0}: Previously visited step"},
    {"TRAIN_ACTIVE_TEXT",       "{0}: Current step"},
    {"TRAIN_NEXT_TEXT",         "{0}: Next step"},
    {"TRAIN_MORE_TEXT",         EscapedTextFactory.createEscapedText("text/html", "More")},
    {"TRAIN_PREVIOUS_TEXT",     EscapedTextFactory.createEscapedText("text/html", "Previous")}
  };

  public Object[][] getContents()
  {
    // Returns the shared table itself, and ListResourceBundle builds its lookup map from it.
    return contents;
  }
}
