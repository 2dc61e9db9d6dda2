/*
 * Event whose only payload is a Segment held as its source; listeners read it through the
 * inherited getSource and cast it back, since no typed getter is declared.
 */
package oracle.apps.fnd.flexj.event;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Segment;

public class SegmentEvent extends EventObject
{
  public static final String RCS_ID="$Header: SegmentEvent.java 120.0.12010000.1 2008/07/25 08:09:47 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.event");


  public SegmentEvent(Segment segment)
  {
    super(segment);
  }
}
