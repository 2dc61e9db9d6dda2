package oracle.apps.fnd.flex;

import java.awt.Component;
import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

/**
 * This object encapsulates each segment of the Key Flexfield.<br>
 * It allows easy access to all the information needed per-segment.
 * 
 */
class Segment {
public static final String RCS_ID="$Header: Segment.java 120.0.12010000.1 2008/07/25 08:06:49 appldev ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");
    /**
     * The capacity is fixed by nfields. addField fills the slots in order, and unfilled slots stay
     * null.
     */
    private SegmentField[] fields;
    public LWLabel promptLabel;
    public LWLabel segmentHiddenLabel;   // created invisible
    // counts the # of columns in this segment so far
    private int m_fieldCount = 0;

    /**
     * nfields must not be negative, or the array allocation throws NegativeArraySizeException.
     */
    Segment(String prompt, Font promptFont, int nfields, boolean leftRightLayout) {
	fields = new SegmentField[nfields];
	promptLabel = new LWLabel(prompt, 2);
	segmentHiddenLabel = new LWLabel(prompt, 2);
	segmentHiddenLabel.setVisible(false);
	// set the font on the 'prompt' label
	if (promptFont != (Font)null)
	    promptLabel.setFont(promptFont);
	// set the alignment of the prompt label
	promptLabel.setAlignment((leftRightLayout)
				    ? 2 : 1);
    }

    /**
     * getPromptLabel() - returns the prompt label component.
     */
    Component getPromptLabel() {
	// return the associated UI component
	return promptLabel;
    }

    /**
     * getPromptText()
     * returns the prompt for the label
     */
    String getPromptText() {
	// promptLabel is public and may be set to null from outside, in which case a placeholder text
	// is returned.
	if (promptLabel != (LWLabel)null)
	    return promptLabel.getText();
	else
	    return "-- label not found --";
    }

    /**
     * addField - adds a field to the segment object and increments m_fieldCount
     */
    int addField(SegmentField fld) throws ArrayIndexOutOfBoundsException {
	// Throws ArrayIndexOutOfBoundsException once nfields fields have been added. Returns the new
	// count, so the first add returns 1.
	fields[m_fieldCount++] = fld;

	return m_fieldCount;
    }

/**
 * getColumnCount() - get the number of columns in this segment
 */
    int getColumnCount() {
	return m_fieldCount;
    }

    /**
     * getSegmentField() - get the specified member
     */
    SegmentField getSegmentField(int n) {
	// n is zero-based. An index at or past the count returns null while it is below nfields, and
	// throws from nfields on.
	return fields[n];
    }
}
