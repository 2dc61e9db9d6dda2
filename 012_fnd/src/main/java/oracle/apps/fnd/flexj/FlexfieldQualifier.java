/*
 * Wraps a flexfield qualifier definition and builds, in the constructor, one SegmentQualifier per
 * segment-qualifier definition, each given a back-reference to this object. Name and the global,
 * required and unique flags are read from the definition on each call. The segment qualifiers are
 * fixed once built and can be fetched by position or by name.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.FlexfieldQualifierDefinition;

/*
|| This class represents a flexfield qualifier object.
*/
public class FlexfieldQualifier
{
  public static final String RCS_ID = "$Header: FlexfieldQualifier.java 120.1.12010000.1 2008/07/25 08:08:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  FlexfieldQualifier(FlexfieldQualifierDefinition definition)
  {
    this.definition = definition;
    int segmentQualifierCount = definition.getSegmentQualifierCount();
    this.segmentQualifiers = new SegmentQualifier[segmentQualifierCount];
    // Array order follows the definition's indexes, so getSegmentQualifier(i) matches
    // getSegmentQualifierDefinition(i).
    for(int i = 0; i < segmentQualifierCount; i++)
    {
      segmentQualifiers[i] = new SegmentQualifier(this,definition.getSegmentQualifierDefinition(i));
    }
  }

  public String getName()
  {
    return definition.getName();
  }

  public boolean isGlobal()
  {
    return definition.isGlobal();
  }

  public boolean isRequired()
  {
    return definition.isRequired();
  }

  public boolean isUnique()
  {
    return definition.isUnique();
  }

  public SegmentQualifier[] getSegmentQualifiers()
  {
    // The internal array itself is returned, so the caller shares it with this object.
    return segmentQualifiers;
  }

  public int getSegmentQualifierCount()
  {
    return segmentQualifiers.length;
  }

  public SegmentQualifier getSegmentQualifier(int index)
  {
    return segmentQualifiers[index];
  }

  // package method similar to that of Flexfield class
  SegmentQualifier getSegmentQualifier(String segmentQualifierName)
  {
    // A linear scan with case-sensitive equals; the first match wins, and the result is null when
    // no name matches.
    SegmentQualifier segmentQualifier = null;

    int i = 0;

    for (i = 0; i < segmentQualifiers.length; i++)
    {
      if (segmentQualifiers[i].getName().equals(segmentQualifierName))
      {
        segmentQualifier = segmentQualifiers[i];
        break;
      } // end if
    } // end for

    return segmentQualifier;
  } // end getSegmentQualifier()

  private FlexfieldQualifierDefinition definition;
  private SegmentQualifier[] segmentQualifiers;
}
