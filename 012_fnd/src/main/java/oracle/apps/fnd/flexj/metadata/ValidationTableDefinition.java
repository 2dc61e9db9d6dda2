/*
 * Holds the metadata of the validation table behind a table-validated value set. The constructor
 * fixes three TableColumn objects and eight name or clause strings. A where clause and an order-by
 * clause start null and are filled later through their setters. Callers read everything through
 * getters, and those two clauses are the only state that can change. Code that needs them must
 * call the setters after construction and before reading them, or it gets null.
 */
package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.TableColumn;

/**
 * Metadata for the validation table of a table-validated value set.
 */
public class ValidationTableDefinition implements java.io.Serializable{
  public static final String RCS_ID = "$Header: ValidationTableDefinition.java 120.0.12010000.1 2008/07/25 08:11:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  private TableColumn valueColumn;
  private TableColumn idColumn;
  private TableColumn descriptionColumn;
  private String applicationTableName;
  private String additionalWhereClause;
  private String additionalLovColumnData;
  private String enabledColumnName;
  private String startDateColumnName;
  private String endDateColumnName;
  private String compiledValueAttributesColumnName;
  private String summaryColumnName;
  /**
   * Unlike the fields above, this and orderByClause are not constructor arguments; they stay null
   * until setWhereClause or setOrderByClause is called.
   */
  private String whereClause;
  private String orderByClause;

  /**
   * Takes eleven values but not the where and order-by clauses; nothing is validated, so a null
   * column or name is stored and later returned as is.
   */
  public ValidationTableDefinition(
    TableColumn valueColumn,
    TableColumn idColumn,
    TableColumn descriptionColumn,
    String applicationTableName,
    String additionalWhereClause,
    String additionalLovColumnData,
    String enabledColumnName,
    String startDateColumnName,
    String endDateColumnName,
    String compiledValueAttributesColumnName,
    String summaryColumnName) {
    this.valueColumn = valueColumn;
    this.idColumn = idColumn;
    this.descriptionColumn = descriptionColumn;
    this.applicationTableName = applicationTableName;
    this.additionalWhereClause = additionalWhereClause;
    this.additionalLovColumnData = additionalLovColumnData;
    this.enabledColumnName = enabledColumnName;
    this.startDateColumnName = startDateColumnName;
    this.endDateColumnName = endDateColumnName;
    this.compiledValueAttributesColumnName = compiledValueAttributesColumnName;
    this.summaryColumnName = summaryColumnName;
  }

  public TableColumn getValueColumn() {
    return valueColumn;
  }

  public TableColumn getIdColumn() {
    return idColumn;
  }

  public TableColumn getDescriptionColumn() {
    return descriptionColumn;
  }

  public String getApplicationTableName() {
    return applicationTableName;
  }

  public String getAdditionalWhereClause() {
    return additionalWhereClause;
  }

  public String getAdditionalLovColumnData() {
    return additionalLovColumnData;
  }

  public String getEnabledColumnName() {
    return enabledColumnName;
  }

  public String getStartDateColumnName() {
    return startDateColumnName;
  }

  public String getEndDateColumnName() {
    return endDateColumnName;
  }

  public String getCompiledValueAttributesColumnName() {
    return compiledValueAttributesColumnName;
  }

  public String getSummaryColumnName() {
    return summaryColumnName;
  }

  /**
   * Replaces any earlier clause; passing null puts the field back in its unset state.
   */
  public void setWhereClause(String whereClause) {
    this.whereClause = whereClause;
  }

  public String getWhereClause() {
    return whereClause;
  }

  /**
   * Works like setWhereClause: the last call wins and null clears the clause.
   */
  public void setOrderByClause(String orderByClause) {
    this.orderByClause = orderByClause;
  }

  public String getOrderByClause() {
    return orderByClause;
  }
}
