package oracle.apps.fnd.flex;

import java.awt.Color;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.FormattedTextField;

/**
 * This extends FormattedTextField to have a reference to segment field to which
 * it belongs.
 */
class FlexTextField extends FormattedTextField {
public static final String RCS_ID="$Header: FlexTextField.java 120.0.12010000.1 2008/07/25 08:06:37 appldev ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");
    /**
     * Set once in the constructor and never reassigned in this class.
     */
    private SegmentField m_segmentField;

    FlexTextField(SegmentField sf,
		  String origtext, 
		  int cols, 
		  int maxchars, 
		  boolean uppercase,
		  boolean numeric, 
		  boolean autotab,
		  boolean leftRightLayout,
		  Color editableColor,
                  Vector menuItems)
    {
	// sf is dereferenced before the superclass constructor runs, so it must be non-null. A
	// SegmentField built without a dialog passes a null dialog here.
	super(sf.getDialog(),
	      origtext, 
	      cols, 
	      maxchars, 
	      uppercase, 
	      numeric, 
	      autotab,
	      leftRightLayout,
	      editableColor,
              menuItems);

	m_segmentField = sf;
    }

    // get a handle to the segment to which this text field belongs
    SegmentField getSegmentField() {
	return m_segmentField;
    }
}
