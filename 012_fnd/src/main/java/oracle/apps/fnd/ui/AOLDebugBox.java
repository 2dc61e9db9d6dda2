/*
 * Shows in a label which of four fixed categories AOLDebug.showFor reports as traced, joined by
 * commas, or "none"; its OK button sends CLOSE to the dialog's own actionPerformed, which closes
 * it.
 */
package oracle.apps.fnd.ui;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/** A dialog that shows which debug categories AOLDebug traces, with a button that closes it. */
public class AOLDebugBox extends CommonDialog
{
  private static final String[] CATEGORIES = { "GENERAL", "EVENTS", "WARNING", "TRACE" };

  public AOLDebugBox(LWWindow parent, Object msgr, boolean leftRightLayout)
  {
    super(parent, msgr);
    setTitle("Debug");
    setLeftRightLayout(leftRightLayout);
    StringBuffer shown = new StringBuffer();
    // With AOLDEBUG set to ALL, every category passes showFor and the label lists all four;
    // categories outside this array never appear here.
    for (int i = 0; i < CATEGORIES.length; i++)
      if (AOLDebug.showFor(CATEGORIES[i]))
        shown.append(shown.length() == 0 ? "" : ", ").append(CATEGORIES[i]);
    getContentCanvas().add(new LWLabel("Traced: " + (shown.length() == 0 ? "none" : shown.toString())), "Center");
    FormButton ok = new FormButton("OK", this);
    ok.setActionCommand("CLOSE");
    ok.addActionListener(this);
    addButton(ok, true, 0);
    pack();
  }
}
