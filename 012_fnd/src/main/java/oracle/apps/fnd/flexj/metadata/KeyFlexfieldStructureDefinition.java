/*
 * Structure definition for a key flexfield, extending StructureDefinition with settings held in
 * its own BaseValue and TLValue subclasses. The constructor passes both values and the segment
 * array to the superclass, also keeps typed references to them, and builds the shorthand alias
 * SegmentDefinition once from the alias parts each value carries. The outer getters delegate to
 * those kept references: number, frozen flag, delimiter and the cross-validation,
 * dynamic-insertion and shorthand-alias flags go to BaseValue, and the compiled flag goes to
 * TLValue.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class KeyFlexfieldStructureDefinition extends StructureDefinition
{
  public static final String RCS_ID="$Header: KeyFlexfieldStructureDefinition.java 120.1.12010000.1 2008/07/25 08:10:34 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,
                                                                             "oracle.apps.fnd.flexj.metadata");
  /**
   * Kept with their subclass types so the key-specific getters below can be called without
   * casting.
   */
  BaseValue baseValue;
  TLValue tlValue;
  /**
   * Built in the constructor whether or not isShorthandAliasEnabled is true.
   */
  SegmentDefinition shorthandAliasSegmentDefinition;

  /**
   * Both values are dereferenced for the alias parts, so a null baseValue or tlValue throws
   * NullPointerException.
   */
  public KeyFlexfieldStructureDefinition(BaseValue baseValue,
                                         TLValue tlValue,
                                         SegmentDefinition[] segmentDefinitions)
  {
    super(baseValue,
          tlValue,
          segmentDefinitions);
    this.baseValue=baseValue;
    this.tlValue=tlValue;
    // The alias base part and TL part are paired only by being passed together, so both must
    // describe the same alias segment.
    shorthandAliasSegmentDefinition=new SegmentDefinition(baseValue.getShorthandAliasSegmentBaseValue(),
                                                          tlValue.getShorthandAliasSegmentTLValue());
  }

  public int getNumber()
  {
    return baseValue.getNumber();
  }

  public boolean isFlexDefinitionFrozen()
  {
    return baseValue.isFlexDefinitionFrozen();
  }

  public boolean isFlexDefinitionCompiled()
  {
    return tlValue.isFlexDefinitionCompiled();
  }

  public String getConcatenatedSegmentDelimiter()
  {
    return baseValue.getConcatenatedSegmentDelimiter();
  }


  public boolean isCrossValidationEnabled()
  {
    return baseValue.isCrossValidationEnabled();
  }


  public boolean isDynamicInsertionAllowed()
  {
    return baseValue.isDynamicInsertionAllowed();
  }


  /**
   * Callers should check this flag before using getShorthandAliasSegmentDefinition, because that
   * definition exists either way.
   */
  public boolean isShorthandAliasEnabled()
  {
    return baseValue.isShorthandAliasEnabled();
  }
  
  /**
   * Returns the single instance built in the constructor, shared by all callers.
   */
  public SegmentDefinition getShorthandAliasSegmentDefinition()
  {
    return shorthandAliasSegmentDefinition;
  } 
  
  
  /**
   * The code argument goes to StructureDefinition.BaseValue; all other fields are key-specific and
   * fixed by this constructor.
   */
  public static class BaseValue extends StructureDefinition.BaseValue implements Serializable
  {
    private int number;
    private boolean flexDefinitionFrozen;
    /**
     * Stored under this name but exposed as getConcatenatedSegmentDelimiter.
     */
    private String delimiter;
    private boolean crossValidationEnabled;
    private boolean dynamicInsertionAllowed;
    private boolean shorthandAliasEnabled;
    private SegmentDefinition.BaseValue shorthandAliasSegmentBaseValue;  


    public BaseValue(int number,
                     String code,
                     boolean flexDefinitionFrozen,
                     String delimiter,
                     boolean crossValidationEnabled,
                     boolean dynamicInsertionAllowed,
                     boolean shorthandAliasEnabled,
                     SegmentDefinition.BaseValue shorthandAliasSegmentBaseValue)
    {
      super(code);
      this.number=number;
      this.flexDefinitionFrozen=flexDefinitionFrozen;
      this.delimiter=delimiter;
      this.crossValidationEnabled=crossValidationEnabled;
      this.dynamicInsertionAllowed=dynamicInsertionAllowed;
      this.shorthandAliasEnabled=shorthandAliasEnabled;
      this.shorthandAliasSegmentBaseValue=shorthandAliasSegmentBaseValue;
    }


    public int getNumber()
    {
      return number;
    }

    public boolean isFlexDefinitionFrozen()
    {
      return flexDefinitionFrozen;
    }

    public String getConcatenatedSegmentDelimiter()
    {
      return delimiter;
    }


    public boolean isCrossValidationEnabled()
    {
      return crossValidationEnabled;
    }


    public boolean isDynamicInsertionAllowed()
    {
      return dynamicInsertionAllowed;
    }


    public boolean isShorthandAliasEnabled()
    {
      return shorthandAliasEnabled;
    }
  
  
    public SegmentDefinition.BaseValue getShorthandAliasSegmentBaseValue()
    {
      return shorthandAliasSegmentBaseValue;
    } 
  }


  /**
   * Name and description go to StructureDefinition.TLValue; only the compiled flag and the alias
   * TL part are kept here.
   */
  public static class TLValue extends StructureDefinition.TLValue implements Serializable
  {
    private boolean flexDefinitionCompiled;
    private SegmentDefinition.TLValue shorthandAliasSegmentTLValue;


    public TLValue(boolean flexDefinitionCompiled,
                   String name,
                   String description,
                   SegmentDefinition.TLValue shorthandAliasSegmentTLValue)
    {
      super(name,
            description);
      this.flexDefinitionCompiled=flexDefinitionCompiled;
      this.shorthandAliasSegmentTLValue=shorthandAliasSegmentTLValue;
    }


    public boolean isFlexDefinitionCompiled()
    {
      return flexDefinitionCompiled;
    }

    
    /**
     * Read by the outer constructor, where a null value is passed on into the alias
     * SegmentDefinition.
     */
    public SegmentDefinition.TLValue getShorthandAliasSegmentTLValue()
    {
      return shorthandAliasSegmentTLValue;
    }    
  }
}
