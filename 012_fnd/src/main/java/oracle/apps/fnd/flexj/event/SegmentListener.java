/*
 * Listener contract with four callbacks for a segment, covering value, enabled state, errors and
 * parent value; each receives a SegmentEvent whose source is that segment.
 */
package oracle.apps.fnd.flexj.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

public interface SegmentListener extends EventListener
{
  public static final String RCS_ID="$Header: SegmentListener.java 120.0.12010000.1 2008/07/25 08:09:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.event");


  public void valueChanged(SegmentEvent event);


  public void enabledChanged(SegmentEvent event);


  public void errorOccurred(SegmentEvent event);


  public void parentValueChanged(SegmentEvent event);
}
