package oracle.xdo.service.report.qas;

/**
 * A prompt of a query: the field it fills, its heading and format, and where its values come from.
 */
public interface QueryPromptObject
{
  public enum EditType { NoTableEdit, PromptTable, TranslateTable, YesNoTable }

  public String getFieldName();

  public String getUniquePromptName();

  public String getPromptTable();

  public String getHeadingText();

  public String getFieldLength();

  public String getFieldDecimal();

  public String getFieldType();

  public String getFormatText();

  public EditType getEnumEditType();
}
