package oracle.apps.fnd.hierarchy.client;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;

/** 
 * TreeDialog is a simple dialog window allowing user interaction.
 * Creation of such a dialog window creates a new window which
 * contains a message with a OK button.
 */
public class TreeDialog extends LWWindow implements ActionListener
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
	"$Header: TreeDialog.java 120.0 2005/05/07 09:43:37 builder ship $";

    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
				       "oracle.apps.fnd.hierarchy.client");

    /**
     * The fontname, used for the message.
     */
    protected String fontName = "San Serif";
    /**
     * The fontstyle (bold) for the message.
     */
    protected int fontStyle = Font.BOLD;
    /**
     * The fontsize for the message.
     */
    protected int fontSize = 10;

    /**
     * c_panel contains the dialog message.
     */
    LWContainer  c_panel;

    /**
     * b_panel contains the button panel.
     */
    LWContainer  b_panel;

    /**
     * d_okButton is the dialog buttons.
     */
    PushButton d_okButton;

    /**
     * This constructor is called with the window title, the message string
     * and the string used for the OK button.
     */
    public TreeDialog(String title, String mesg, String ok_string)
    {
	super(WindowType.DIALOG, null,true);
	setTitle(title);

	// Create Base panel
	c_panel = new LWContainer();

	// Make it start 10 pixels from the edges and allow room between
	// components
	c_panel.setLayout(new FlowLayout (java.awt.FlowLayout.CENTER,10,10));

	// Break and display text
	String aboutStr = breakString(mesg, desiredWidth(mesg));
	MultiLineLabel mll = new MultiLineLabel(aboutStr);
	Font d_font = new Font(fontName, fontStyle, fontSize);
	mll.setFont(d_font);
	c_panel.add(mll);
	add(c_panel,"Center");

	// Define the OK button
	d_okButton        = new PushButton(ok_string);
	d_okButton.addActionListener(this);
	d_okButton.setLeftmost(true);
	d_okButton.setRightmost(true);

	// Place the OK button
	b_panel = new LWContainer();
	b_panel.setLayout(new FlowLayout(java.awt.FlowLayout.RIGHT,10,10));
	b_panel.add(d_okButton);
	add(b_panel, "South");
    }

    /**
	 * Button Listener
	 */
    public void actionPerformed(ActionEvent e)
    {
	// Only the OK button closes the dialog.
	if (e.getSource() == d_okButton)	    { 
	    dispose();
	}
    }

    //  This method inserts line breaks so that no line is longer than
    //  the given length.  Line breaks already in the string are kept.
    //
    /**
     * Insert line breaks into the <code>TreeDialog</code> message string to
	 * make it nice to display.  The desired message width is specified.
     */
    private String breakString(String s, int len) {
	
	// A width below 1 would make the forced break below advance by zero characters and loop
	// forever.
	if (len < 1)
	    throw new IllegalArgumentException("len must be >= 1");
	StringBuffer buf = new StringBuffer();
	char [] str = s.toCharArray();
	int slen = str.length;
	int startline = 0;
	int lastSpace = -1;
	// Loop over characters and go back to last space if too long,
	//  add newlines to eliminate long lines
	for (int i = 0; i <= slen; i++) {
	    // The loop runs one step past the end so that the last partial line is appended exactly
	    // once.
	    if (i >= slen) {
		// finish up
		buf.append(str, startline, i-startline);
		break;
	    }
	    char c = str[i];
	    if (c == '\n') {
		// found an existing line break, keep it
		buf.append(str, startline, i - startline + 1);
		startline = i + 1;
		lastSpace = -1;
	    }
	    else if (Character.isWhitespace(c)) {
		lastSpace = i;
	    }

	    // The line now runs past len characters, so break it. With len 35 and startline 0, this
	    // triggers at i = 35.
	    if (i - startline >= len) {
		// insert a newline
		if (lastSpace > 0) {
		    // Break at the last whitespace and drop that character. Setting i = lastSpace makes
		    // the loop resume just after it.
		    buf.append (str, startline, lastSpace - startline);
		    buf.append('\n');
		    i = lastSpace;
		    startline = lastSpace + 1;
		    lastSpace = -1;
		}
		else {
		    // With no whitespace to break at, cut after exactly len characters. i is set one
		    // before startline so that scanning resumes at startline.
		    buf.append(str, startline, len);
		    buf.append('\n');
		    startline += len;
		    i = startline - 1;
		    lastSpace = -1;
		}
	    }
	}
	
	return  buf.toString();
    }

    /**
     * Decide how wide the message lines should be, depending upon the
	 * message string length.
     */
    private int desiredWidth(String mesg) {

	int msgLen = mesg.length();
	int w;
	
	// Longer messages get wider lines. A 120-character message is broken at 45 columns.
	if      (msgLen < 100) w = 35;
	else if (msgLen < 250) w = 45;
	else if (msgLen < 500) w = 55;
	else if (msgLen < 1000) w = 65;
	else w = 75;
	return w;
    }
}
