/*
 * Structure definition for a descriptive flexfield that passes its base value, TL value and
 * segment array to StructureDefinition and adds only the position of the context segment.
 * indexOfContextSegment returns that integer unchanged, so the caller must give an index that is
 * valid for segmentDefinitions.
 */
package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;

public class DescriptiveFlexfieldStructureDefinition extends StructureDefinition
{
  public static final String RCS_ID="$Header: DescriptiveFlexfieldStructureDefinition.java 120.2.12010000.1 2008/07/25 08:09:59 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,
                                                                             "oracle.apps.fnd.flexj.metadata");
  /**
   * Stored as given and never compared with the segment array length here.
   */
  private int contextSegmentIndex;

  public DescriptiveFlexfieldStructureDefinition(BaseValue baseValue,
                                                 TLValue tlValue,
                                                 SegmentDefinition[] segmentDefinitions,
                                                 int contextSegmentIndex)
  {
    super(baseValue,
          tlValue,
          segmentDefinitions);
    this.contextSegmentIndex=contextSegmentIndex;
  }

  public int indexOfContextSegment()
  {
    return contextSegmentIndex;
  }
}
