package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  Flex listener interface for use with Flexfields.
  *  Flex listeners can be registered with a flexfield to provide
  *  the data for its segments.
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Known Implementors:</B><DD>
  *  None
  *
  *  <DT><B>Serialization:</B><DD>
  *  n/a
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>Implement this interface.
  *  <PRE>
  *      FlexListener listener = new FlexListener {
  *        public String getFlexValue (String segmentName) {
  *          return "data";
  *        }
  *      }
  *  </PRE>
  *
  *  @see Flexfield
  */

public interface FlexListener
{
  /** Returns the value for the given segment.
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception, 
    * without any notice.</strong>
    */
  public String getFlexValue (String segmentName);


  // Version properties
  public static final String RCS_ID =
    "$Header: FlexListener.java 120.0.12010000.1 2008/07/25 08:08:09 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
