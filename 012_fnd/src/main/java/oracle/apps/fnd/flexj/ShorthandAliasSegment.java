package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;

/**
 * Internal class which represents a shorthand alias segment of a key flexfield.
 * This is treated just like normal segments.  But once it is validated,
 * it is used to set the concatenated storage of the key flexfield.
 */
class ShorthandAliasSegment extends Segment
{
  public static final String RCS_ID="$Header: ShorthandAliasSegment.java 120.0.12010000.1 2008/07/25 08:09:02 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                  RCS_ID, "oracle.apps.fnd.flexj");


  ShorthandAliasSegment(SegmentDefinition definition, Flexfield flexfield, AppsContext appsContext) throws FlexException
  {
    super(definition, flexfield, appsContext);
  }


  /* Set the concatenated storage of the key flexfield to the id of this alias segment. */
  @Override
  void postValidate() throws FlexException
  {
    // The cast assumes the owning flexfield is a KeyFlexfield. Any other kind throws
    // ClassCastException.
    KeyFlexfield kff = (KeyFlexfield)getFlexfield();
    String id = getValue().getId();
    // The alias id replaces the whole concatenated storage, and it does so only after the alias
    // segment is validated.
    kff.setConcatenatedStorage(id);
  }
}
