/*
 * Presents a header frame, a repeating frame and a footer frame as one ReportComponent, so that
 * sorting and grid code can read its geometry, and converts it through RepeatingFrameHandler.
 */
package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Frame;
import oracle.xdo.rdfparser.io.RepeatingFrame;
import oracle.xdo.rdfparser.io.ReportComponent;

public class RepeatingFrameWithFrame implements ReportComponent{

	Frame frame = null;
	Frame footer = null;
	RepeatingFrame rFrame = null;
	
	public Frame getFooter() {
		return footer;
	}

	public void setFooter(Frame footer) {
		this.footer = footer;
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public RepeatingFrame getrFrame() {
		return rFrame;
	}

	public void setrFrame(RepeatingFrame rFrame) {
		this.rFrame = rFrame;
	}

	public RepeatingFrameWithFrame(){		
	}

	public RepeatingFrameWithFrame(Frame header,RepeatingFrame repeatingFrame, Frame footer){
		this.frame = header;
		this.rFrame = repeatingFrame;
		this.footer = footer;
	}

	/**
	 * The X position and width come from the repeating frame and the Y position from the header
	 * frame, so both must be set, through setFrame and setrFrame after the no-argument
	 * constructor.
	 */
	public float getX() {
		return rFrame.getX();
	}

	public float getY() {
		return frame.getY();
	}

	public float getWidth() {
		return rFrame.getWidth();
	}

	/**
	 * The footer's height is not counted: a 0.5 header above a 2.0 repeating frame gives 2.5.
	 */
	public float getHeight() {
		return rFrame.getHeight() + frame.getHeight(); 
	}

	public GenericHandler getHandler() {
		return new RepeatingFrameHandler();
	}
	
}
