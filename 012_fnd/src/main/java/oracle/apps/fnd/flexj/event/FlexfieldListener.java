/*
 * Listener contract with two callbacks, segmentAdded and segmentRemoved, each given a
 * FlexfieldEvent that carries the flexfield as its source and the segment concerned.
 */
package oracle.apps.fnd.flexj.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

public interface FlexfieldListener extends EventListener
{
  public static final String RCS_ID="$Header: FlexfieldListener.java 120.0.12010000.1 2008/07/25 08:09:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.event");
  
  
  public void segmentAdded(FlexfieldEvent event);


  public void segmentRemoved(FlexfieldEvent event);
}
