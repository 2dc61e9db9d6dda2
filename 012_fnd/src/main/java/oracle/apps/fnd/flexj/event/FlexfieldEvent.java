/*
 * Event whose source is a Flexfield and which also carries one Segment; EventObject keeps the
 * flexfield as the source, and getSegment returns the segment stored here.
 */
package oracle.apps.fnd.flexj.event;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.Segment;

public class FlexfieldEvent extends EventObject
{
  public static final String RCS_ID="$Header: FlexfieldEvent.java 120.0.12010000.1 2008/07/25 08:09:41 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.event");
  private Segment segment;


  public FlexfieldEvent(Flexfield flexfield,Segment segment)
  {
    // EventObject rejects a null source with IllegalArgumentException, so a flexfield must always
    // be supplied, while the segment may be null.
    super(flexfield);
    this.segment=segment;
  }


  public Segment getSegment()
  {
    return segment;
  }
}
