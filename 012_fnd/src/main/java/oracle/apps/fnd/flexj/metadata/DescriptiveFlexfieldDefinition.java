/*
 * Serializable metadata for a descriptive flexfield, assembled from two value objects passed
 * together: a BaseValue and a TLValue. Most getters read BaseValue: short name, name, frozen flag,
 * table, delimiter, reference field, sync flag and disabled-values flag. Compiled flag, title and
 * description come from TLValue. The context segment alone is built here, once in the constructor,
 * by pairing the context segment part held in BaseValue with the one held in TLValue.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class DescriptiveFlexfieldDefinition implements Serializable
{
  public static final String RCS_ID="$Header: DescriptiveFlexfieldDefinition.java 120.0.12010000.3 2008/11/06 15:19:24 devuser ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,
                                                                             "oracle.apps.fnd.flexj.metadata");
  /**
   * Source for all getters except compiled flag, title and description, which read tlValue.
   */
  private BaseValue baseValue;
  private TLValue tlValue;
  /**
   * Built from both halves in the constructor, so getContextSegmentDefinition returns the same
   * instance on every call.
   */
  private SegmentDefinition contextSegmentDefinition;

  /**
   * Both arguments are dereferenced at once, so a null baseValue or tlValue fails here with
   * NullPointerException rather than later in a getter.
   */
  public DescriptiveFlexfieldDefinition(BaseValue baseValue,
                                        TLValue tlValue)
  {
    this.baseValue=baseValue;
    this.tlValue=tlValue;
    // The two context segment parts must belong to the same segment, because they are joined only
    // by being passed together here.
    contextSegmentDefinition=new SegmentDefinition(baseValue.getContextSegmentBaseValue(),
                                                   tlValue.getContextSegmentTLValue());
  }

  public String getAppShortName()
  {
    return baseValue.getAppShortName();
  }

  public String getName()
  {
    return baseValue.getName();
  }

  /**
   * Frozen state comes from BaseValue while compiled state comes from TLValue, so the two flags
   * are set independently and may disagree.
   */
  public boolean isFlexDefinitionFrozen()
  {
    return baseValue.isFlexDefinitionFrozen();
  }

  public boolean isFlexDefinitionCompiled()
  {
    return tlValue.isFlexDefinitionCompiled();
  }

  public String getApplicationTableName()
  {
    return baseValue.getApplicationTableName();
  }

  public String getConcatenatedSegmentDelimiter()
  {
    return baseValue.getConcatenatedSegmentDelimiter();
  }

  /**
   * Returns the definition built in the constructor, not a fresh one, so any state it holds is
   * shared by all callers.
   */
  public SegmentDefinition getContextSegmentDefinition()
  {
    return contextSegmentDefinition;
  }

  public String getReferenceFieldName()
  {
    return baseValue.getReferenceFieldName();
  }

  public boolean getContextSyncFlag()
  {
    return baseValue.getContextSyncFlag();
  }

  public boolean getAllowDisabledValues()
  {
    return baseValue.getAllowDisabledValues();
  }

  public String getTitle()
  {
    return tlValue.getTitle();
  }

  public String getDescription()
  {
    return tlValue.getDescription();
  }


  /**
   * Holds the settings most outer getters read, plus the context segment's base part, which the
   * outer constructor pairs with the TLValue part; every field is fixed by the single constructor.
   */
  public static class BaseValue implements Serializable
  {
    private String appShortName;
    private String name;
    private boolean flexDefinitionFrozen;
    private String applicationTableName;
    private String concatenatedSegmentDelimiter;
    private String referenceFieldName;
    /**
     * Read only by the outer constructor; no outer getter exposes it directly.
     */
    private SegmentDefinition.BaseValue contextSegmentBaseValue;
    private boolean contextSyncFlag;
    private boolean allowDisabledValues;

    public BaseValue(String appShortName,
                     String name,
                     boolean flexDefinitionFrozen,
                     String applicationTableName,
                     String concatenatedSegmentDelimiter,
                     String referenceFieldName,
                     SegmentDefinition.BaseValue contextSegmentBaseValue,
                     boolean contextSyncFlag,
                     boolean allowDisabledValues)
    {
      this.appShortName=appShortName;
      this.name=name;
      this.flexDefinitionFrozen=flexDefinitionFrozen;
      this.applicationTableName=applicationTableName;
      this.concatenatedSegmentDelimiter=concatenatedSegmentDelimiter;
      this.referenceFieldName=referenceFieldName;
      this.contextSegmentBaseValue=contextSegmentBaseValue;
      this.contextSyncFlag = contextSyncFlag;
      this.allowDisabledValues = allowDisabledValues;
    }

    public String getAppShortName()
    {
      return appShortName;
    }

    public String getName()
    {
      return name;
    }

    public boolean isFlexDefinitionFrozen()
    {
      return flexDefinitionFrozen;
    }

    public String getApplicationTableName()
    {
      return applicationTableName;
    }

    public String getConcatenatedSegmentDelimiter()
    {
      return concatenatedSegmentDelimiter;
    }

    public String getReferenceFieldName()
    {
      return referenceFieldName;
    }

    public boolean getContextSyncFlag()
    {
      return contextSyncFlag;
    }

    public boolean getAllowDisabledValues()
    {
      return allowDisabledValues;
    }

    public SegmentDefinition.BaseValue getContextSegmentBaseValue()
    {
      return contextSegmentBaseValue;
    }
  }


  /**
   * Holds the compiled flag, title, description and the context segment part that the outer
   * constructor pairs with BaseValue's part.
   */
  public static class TLValue implements Serializable
  {
    private boolean flexDefinitionCompiled;
    private String title;
    private String description;
    private SegmentDefinition.TLValue contextSegmentTLValue;

    public TLValue(boolean flexDefinitionCompiled,
                   String title,
                   String description,
                   SegmentDefinition.TLValue contextSegmentTLValue)
    {
      this.flexDefinitionCompiled=flexDefinitionCompiled;
      this.title=title;
      this.description=description;
      this.contextSegmentTLValue=contextSegmentTLValue;
    }

    public boolean isFlexDefinitionCompiled()
    {
      return flexDefinitionCompiled;
    }

    public String getTitle()
    {
      return title;
    }

    public String getDescription()
    {
      return description;
    }

    /**
     * Must not be null if the outer class is built from this object, since it is passed straight
     * into the context SegmentDefinition.
     */
    public SegmentDefinition.TLValue getContextSegmentTLValue()
    {
      return contextSegmentTLValue;
    }
  }
}
