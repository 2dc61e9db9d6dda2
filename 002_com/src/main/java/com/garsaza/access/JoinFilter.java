/*
 * Holds the conditions of a join and decides whether rows satisfy them. includeFilter files each
 * condition into one of two vectors: column-to-column conditions across two different rowset
 * aliases go into m_intraFilters, and all others go into m_innerFilters. isValid(Row, Row) tests a
 * pair of rows against the cross-alias conditions, and isValid(Row) tests one row against its
 * constant conditions. The lookup methods scan m_intraFilters to find join partners and equality
 * links between groups of aliases. Every comparison goes through a typed validator chosen by the
 * Field subclass, and the result is mapped through an integer operator code.
 */
package com.garsaza.access;

import com.garsaza.comutil.BigDecimalValidator;
import com.garsaza.comutil.BooleanValidator;
import com.garsaza.comutil.DateValidator;
import com.garsaza.comutil.DoubleValidator;
import com.garsaza.comutil.IntegerValidator;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.StringValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class JoinFilter implements Condition, Access, Serializable
{
    /**
     * Passed as the first message argument of every DataAccessException raised here, so errors
     * name this class.
     */
    private static final String classname = JoinFilter.class.getName();
    private Hashtable m_sources = null;
    private Vector m_selectItems = null;
    /**
     * Conditions whose two sides are columns of different rowset aliases. These are read by
     * isValid(Row, Row), isIncluded, findEquiJoinPartyColumn, findJoinPartes and existEquiJoin.
     */
    private Vector m_intraFilters = new Vector();
    /**
     * Conditions against a constant, plus column pairs that share one alias. Only isValid(Row)
     * reads this vector, and it keeps only entries whose belongTo(String) is true, which excludes
     * column pairs.
     */
    private Vector m_innerFilters = new Vector();

    public JoinFilter()
    {
    }

    /**
     * Routing compares the two rowset aliases ignoring case, so "a" and "A" count as the same
     * rowset. The first column's alias must be non-null because equalsIgnoreCase is called on it.
     */
    public void includeFilter(QueryColumn item1, QueryColumn item2, int operator)
    {
        String alias = item1.getRowsetAlias();
        if (alias.equalsIgnoreCase(item2.getRowsetAlias())) {
            m_innerFilters.addElement(new OneFilter(item1, item2, operator));
        } else { // inter filters for joined rowsets
            m_intraFilters.addElement(new OneFilter(item1, item2, operator));
        }
    }

    /**
     * A constant condition always goes to the inner vector, whatever the column's alias.
     */
    public void includeFilter(QueryColumn item1, Object item2, int operator)
    {
        m_innerFilters.addElement(new OneFilter(item1, item2, operator));
    }

    /**    isValid takes two rows and check whether the field in selected rows satisfy the join filter conditions.
      *
      * @param first   the left row, which is from last JOIN operation
      * @param second  the right row */

    public boolean isValid(Row first, Row second)
    {
        // Stays true unless some applicable filter compares false or a field lookup fails. A
        // filter whose columns are missing from either row leaves it unchanged, so that filter
        // does not reject the pair.
        boolean result = true;
        boolean stop = false;
        Enumeration myenum = m_intraFilters.elements();
        String alias1 = null;
        String alias2 = null;

        // The alias of each row comes from the name of its field 0. A DataAccessException here
        // rejects the pair before any filter is tried.
        try {
            alias1 = JoinSelector.getAliasFromColumnName(first.getField(0).getName());
            alias2 = JoinSelector.getAliasFromColumnName(second.getField(0).getName());
        } catch (DataAccessException g_exc) {
            result = false;
            stop = true;
        }
        while (!stop && myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            // A filter applies only when its two aliases are exactly these two rows' aliases, in
            // either order.
            if (filter.belongTo(alias1, alias2)) {
                String fieldName1 = filter.item1.toString();
                String fieldName2 = filter.item2.toString();
                int count1 = first.getFieldCount();
                int count2 = second.getFieldCount();
                // The loop looks in the first row for a field named after either side of the
                // filter, then finds the other side in the second row.
                for (int i=0; i<count1; i++) {
                    try {
                        Field field1 = first.getField(i);
                        if (fieldName1.equalsIgnoreCase(field1.getName())) {
                            for (int j=0; j<count2; j++) {
                                Field field2 = second.getField(j);
                                if (fieldName2.equalsIgnoreCase(field2.getName())) {
                                    // Once the partner column is found there is no need to scan
                                    // the rest of the second row, hence the break below.
                                    result = compareTo(field1, field2, filter.operator);
                                    if (!result) {
                                        stop = true;
                                    }
                                    break;
                                }
                            }
                        } else if (fieldName2.equalsIgnoreCase(field1.getName())) {
                            for (int j=0; j<count2; j++) {
                                Field field2 = second.getField(j);
                                if (fieldName1.equalsIgnoreCase(field2.getName())) {
                                    result = compareTo(field2, field1, filter.operator);
                                    if (!result) {
                                        stop = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (DataAccessException exception) {
                        // A failed field access or comparison is treated as a non-match and ends
                        // all checking.
                        result = false;
                        stop = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /** isValid takes a joined row and check whether the
      * fields in this row satisfy all the join filter conditions.
      * <p>
      * @param row   the joined row.
      *
      * @see  JoinSelector#getAliasFromColumnName(String).
      */
    public boolean isValid(Row row)
    {
        boolean result = true;
        boolean stop = false;
        // Only single-rowset conditions are relevant, because a lone row cannot supply both sides
        // of a cross-alias condition.
        Enumeration myenum = m_innerFilters.elements();
        String alias = null;
        try {
            // As in the two-row version, the row's alias is read from its first field's name.
            // Failure rejects the row.
            alias = JoinSelector.getAliasFromColumnName(row.getField(0).getName());
        } catch (DataAccessException g_exc) {
            result = false;
            stop = true;
        }
        while (!stop && myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            // Constant filters on other aliases are skipped, so one JoinFilter can hold conditions
            // for many rowsets.
            if (filter.belongTo(alias)) {
                String fieldName = filter.item1.toString();
                int count = row.getFieldCount();
                for (int i=0; i<count; i++) {
                    try {
                        Field field = row.getField(i);
                        if (fieldName.equalsIgnoreCase(field.getName())) {
                            // item2 is the constant here, so the Field-and-Object overload runs
                            // and converts the constant to the field's type.
                            result = compareTo(field, filter.item2, filter.operator);
                            if (!result) {
                                stop = true;
                            }
                            break;
                        }
                    } catch (DataAccessException exception) {
                        result = false;
                        stop = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /** is columnName included in this join condition */
    public boolean isIncluded(String columnName)
    {
        // The search stops at the first cross-alias filter that names the column on either side,
        // ignoring case.
        boolean result = false;
        Enumeration myenum = m_intraFilters.elements();
        while (!result && myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            result = filter.isIncluded(columnName);
        }
        return result;
    }

    public String findEquiJoinPartyColumn(String fieldName, Set joinedParties)
    {
        // The first filter that yields a partner column wins, and later filters are not consulted.
        String party = null;
        Enumeration myenum = m_intraFilters.elements();
        while (party == null && myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            party = filter.findEquiJoinPartyColumn(fieldName, joinedParties);
        }
        return party;
    }

    /**
     *  Find join parties from this join filter for an alias
     */
    public Set findJoinPartes(Set aliases)
    {
        // The loop collects, across all cross-alias filters, each alias joined to a member of
        // aliases that is not yet in aliases. For example, aliases {A} with filters A-B, B-C and
        // A-C gives {B, C}.
        Enumeration myenum = m_intraFilters.elements();
        HashSet set = new HashSet();
        while (myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            String partyAlias = filter.findJoinParty(aliases);
            if (partyAlias != null) {
                set.add(partyAlias);
            }
        }
        return set;
    }

    public boolean existEquiJoin(Set joinedParties1, Set joinedParties2)
    {
        // Returns true as soon as one equality filter links a member of one set to a member of the
        // other.
        boolean result = false;
        Enumeration myenum = m_intraFilters.elements();
        while (!result && myenum.hasMoreElements()) {
            OneFilter filter = (OneFilter)myenum.nextElement();
            result = filter.isEquiJoin(joinedParties1, joinedParties2);
        }
        return result;
    }

    /**
     * compareTo does the actual comparison of two fields.
     * <p>
     *
     * @param field1  one of the fields
     * @param field2  the other field
     *
     * @return 0 if equal, -1 if being less, 1 if being greater
     *
     * @exception DataAccessException if the fields to be compared
     *               have different data types.
     */
    int compareTo(Field field1, Field field2) throws DataAccessException
    {
        // The starting -1 is replaced on every path that returns normally.
        int ret = -1;
        Object value1 = field1.getValue();
        Object value2 = field2.getValue();
        // The validator is picked by field1's type alone, and value2 is passed unconverted. A type
        // mismatch is left to the validator, and any exception it raises is reported as
        // UncomparableField.
        if (!field1.isNull() && !field2.isNull()) {
            try {
                if (field1 instanceof BooleanField) {
                    ret = m_booleanValidator.compare(value1, value2);
                } else if (field1 instanceof DateField) {
                    ret = m_dateValidator.compare(value1, value2);
                } else if (field1 instanceof DecimalField) {
                    ret = m_bigDecimalValidator.compare(value1, value2);
                } else if (field1 instanceof DoubleField) {
                    ret = m_doubleValidator.compare(value1, value2);
                } else if (field1 instanceof IntegerField) {
                    ret = m_integerValidator.compare(value1, value2);
                } else if (field1 instanceof TextField) {
                    ret = m_stringValidator.compare(value1, value2);
                } else {
                    DataAccessException.rethrow("UncomparableField", new Object[] {
                                                classname, "compareTo", field1.getName()
                                            });
                }
            } catch (PropertyException pexc) {
                DataAccessException.rethrow("UncomparableField", new Object[] {
                                            classname, "compareTo", field1.getName()
                                        });
            } catch (Exception exc) {
                DataAccessException.rethrow("UncomparableField", new Object[] {
                                            classname, "compareTo", field1.getName()
                                        });
            }
        } else if (field1.isNull() && field2.isNull()) {
            ret = 0;
        } else if (field1.isNull()) {
            ret = -1;
        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * compareTo does the actual comparison of two fields.
     * <p>
     *
     * @param field1  one of the fields
     * @param field2  the other field
     * @param oper    the comparison operator.
     *
     * @return true if field1 and field2 satisfies the compariosn
     *         operator; false, otherwise.
     *
     * @exception DataAccessException if the fields to be compared
     *               have different data types.
     */
    boolean compareTo(Field field1, Field field2, int oper) throws DataAccessException
    {
        boolean result = true;
        // The three-way result is mapped through the operator code. 1 means equal, 2 not equal, 3
        // less, 4 less-or-equal, 5 greater and 6 greater-or-equal. For example, ret -1 with oper 4
        // gives true.
        int ret = compareTo(field1, field2);
        switch (oper) {
        case 1:
            result = (ret == 0);
            break;
        case 2:
            result = (ret != 0);
            break;
        case 3:
            result = (ret < 0);
            break;
        case 4:
            result = (ret <= 0);
            break;
        case 5:
            result = (ret > 0);
            break;
        case 6:
            result = (ret >= 0);
            break;
        default:
            // Any other code is reported as UndefinedOperator, naming the field and the code.
            DataAccessException.rethrow("UndefinedOperator", new Object[] {
                                        classname, "compareTo", field1.getName(), new Integer(oper).toString()
                                    });
            break;
        }
        return result;
    }

    /**
     * compareTo does the actual comparison of a fields and a constant.
     * <p>
     *
     * @param field     the field
     * @param constant  the constant, which could be the following objects:
     *                  BigDecimal, Double, Integer, Boolean, String
     * @param oper      the comparison operator.
     *
     * @return true if field and constant satisfies the compariosn
     *         operator; false, otherwise.
     *
     * @exception DataAccessException the field and the constant
     *               are not comparable.
     */
    private boolean compareTo(Field field, Object constant, int oper) throws DataAccessException
    {
        boolean result = true;
        Object value = field.getValue();

        // For codes other than 7, a null field fails the condition. The conversion and validator
        // call below still run and may still raise an error, but the operator switch is skipped
        // because result is already false.
        if (field.isNull() && oper != 7) {
            result = false;
        }

        // Codes 7 and 8 bypass comparison entirely. See the else branch at the end.
        if (oper != 7 && oper != 8) {
            try {
                int ret = 0;
                if (field instanceof BooleanField) {
                    Boolean cons = null;
                    // String constants are converted to the field's type. A Boolean is true only
                    // for "true" in any letter case.
                    if (constant instanceof String) {
                        cons = new Boolean((String)constant);
                    } else {
                        cons = (Boolean)constant;
                    }
                    ret = m_booleanValidator.compare(value, cons);
                } else if (field instanceof DateField) {
                    Date cons = null;
                    if (constant instanceof String) {
                        // Date strings are parsed with the default locale's date-time format. A
                        // ParseException lands in the generic catch and becomes
                        // WrongConstantDataType.
                        cons = DateFormat.getDateTimeInstance().parse((String)constant);
                    } else {
                        cons = (Date)constant;
                    }
                    ret = m_dateValidator.compare(value, cons);
                } else if (field instanceof DecimalField) {
                    BigDecimal cons = null;
                    if (constant instanceof String) {
                        cons = new BigDecimal((String)constant);
                    } else if (constant instanceof Float) {
                        // A Float passes through its double value, so the BigDecimal is its exact
                        // binary expansion, for example 0.1f becomes
                        // 0.100000001490116119384765625.
                        cons = new BigDecimal(((Float)constant).floatValue());
                    } else {
                        cons = (BigDecimal)constant;
                    }
                    ret = m_bigDecimalValidator.compare(value, cons);
                } else if (field instanceof DoubleField) {
                    Double cons = null;
                    if (constant instanceof String) {
                        cons = new Double((String)constant);
                    } else {
                        cons = (Double)constant;
                    }
                    ret = m_doubleValidator.compare(value, cons);
                } else if (field instanceof IntegerField) {
                    Integer cons = null;
                    if (constant instanceof String) {
                        cons = new Integer((String)constant);
                    } else if (constant instanceof Float) {
                        // A Float constant is truncated toward zero, so 2.9f compares as 2 and
                        // -2.9f as -2.
                        cons = new Integer(((Float)constant).intValue());
                    } else {
                        cons = (Integer)constant;
                    }
                    ret = m_integerValidator.compare(value, cons);
                } else if (field instanceof TextField) {
                    // Text fields get the constant as is. Any conversion is up to the string
                    // validator.
                    ret = m_stringValidator.compare(value, constant);
                } else {
                    DataAccessException.rethrow("UncomparableField", new Object[] {
                                                classname, "compareTo", field.getName()
                                            });
                }
                // This is skipped when a null field has already failed the condition.
                if (result) {
                    switch (oper) {
                    case 1:
                        result = (ret == 0);
                        break;
                    case 2:
                        result = (ret != 0);
                        break;
                    case 3:
                        result = (ret < 0);
                        break;
                    case 4:
                        result = (ret <= 0);
                        break;
                    case 5:
                        result = (ret > 0);
                        break;
                    case 6:
                        result = (ret >= 0);
                        break;
                    default:
                        DataAccessException.rethrow("UndefinedOperator", new Object[] {
                                                    classname, "compareTo", field.getName(), new Integer(oper).toString()
                                                });
                        break;
                    }
                }
            } catch (DataAccessException dexc) {
                throw dexc;
            } catch (PropertyException pexc) {
                DataAccessException.rethrow("WrongConstantDataType", new Object[] {
                                            classname, "compareTo", field.getName(), constant.toString()
                                        });
            } catch (Exception exc) {
                // Catches NumberFormatException from parsing and ClassCastException when the
                // constant's class does not fit the field type.
                DataAccessException.rethrow("WrongConstantDataType", new Object[] {
                                            classname, "compareTo", field.getName(), constant.toString()
                                        });
            }
        } else {
            // Code 7 always yields false and code 8 always yields true, whatever the field holds,
            // null included.
            result = (oper == 8);
        }
        return result;
    }

    /**
     * One validator per type, created with the filter and shared by all of its comparisons. Field
     * initializers run at construction even though they are declared after the methods.
     */
    private BigDecimalValidator m_bigDecimalValidator = new BigDecimalValidator();
    private BooleanValidator m_booleanValidator = new BooleanValidator();
    private DateValidator m_dateValidator = new DateValidator();
    private DoubleValidator m_doubleValidator = new DoubleValidator();
    private IntegerValidator m_integerValidator = new IntegerValidator();
    private StringValidator m_stringValidator = new StringValidator();


    /**
     * Store one join condition item.
     */
    class OneFilter implements Serializable
    {
        /**
         * OneFilter is a non-static inner class, so serializing it also carries its enclosing
         * JoinFilter, which is Serializable too. item1 is always a column.
         */
        QueryColumn item1;
        /**
         * item2 is either a QueryColumn for a column-to-column condition or a constant such as
         * String, Boolean, Date, BigDecimal, Double, Integer or Float.
         */
        Object item2;
        /**
         * This uses the same integer codes the compareTo methods interpret.
         */
        int operator;

        public OneFilter(QueryColumn item1, Object item2, int operator)
        {
            super();
            this.item1 = item1;
            this.item2 = item2;
            this.operator = operator;
        }

        /**
         * Matches the two aliases in either order, ignoring case. Constant filters never match.
         */
        public boolean belongTo(String firstAlias, String secondAlias)
        {
            boolean result = false;
            if (item2 instanceof QueryColumn) {
                QueryColumn sitem2 = (QueryColumn)item2;
                result = (firstAlias.equalsIgnoreCase(item1.getRowsetAlias())
                        && secondAlias.equalsIgnoreCase(sitem2.getRowsetAlias()))
                        || (firstAlias.equalsIgnoreCase(sitem2.getRowsetAlias())
                            && secondAlias.equalsIgnoreCase(item1.getRowsetAlias()));
            }
            return result;
        }

        /**
         * Matches only constant filters whose column belongs to this alias, ignoring case.
         */
        public boolean belongTo(String alias)
        {
            boolean result = false;
            if (!(item2 instanceof QueryColumn)) {
                result = alias.equalsIgnoreCase(item1.getRowsetAlias());
            }
            return result;
        }

        /** Is the column <code>columnName</code> included in this filter?
          *
          * @param columnName   the column is searched.
          * @return true, if this expression in the filter
          *               includes this column; false, otherwise.
          */
        public boolean isIncluded(String columnName)
        {
            boolean result = false;

            // A constant side is never treated as a column name, hence the instanceof check.
            result = columnName.equalsIgnoreCase(item1.toString());
            if (!result && item2 instanceof QueryColumn) {
                result = columnName.equalsIgnoreCase(item2.toString());
            }
            return result;
        }

        /** find the column of party in a join condition (column1=column2) when
         *  the column of other party is <code>fieldName</code> and
         *  filter operator is "=".
         *
         *  Check <code>QueryColumn#getRowsetAlias()</code> and <code>QueryColumn#toString()</code>
         *  to find the right level of returned column.
         *
         *  @param fieldName    column name included in a join condition.
         */
        public String findEquiJoinPartyColumn(String fieldName, Set joinedParties)
        {
            String party = null;
            // Only equality conditions between two columns are considered.
            if (operator == 1 && item2 instanceof QueryColumn && joinedParties != null) {
                QueryColumn sitem2 = (QueryColumn)item2;
                String alias = null;
                if (fieldName.equalsIgnoreCase(item1.toString())) {
                    alias = sitem2.getRowsetAlias();
                    party = sitem2.toString();
                } else if (fieldName.equalsIgnoreCase(sitem2.toString())) {
                    alias = item1.getRowsetAlias();
                    party = item1.toString();
                }
                // alias stays null when fieldName matches neither side. The partner's alias is
                // uppercased before lookup, so joinedParties must hold uppercase aliases.
                if (alias == null || !joinedParties.contains(alias.toUpperCase())) {
                    party = null;
                }
            }
            return party;
        }

        /** find the first party's alias of a join condition when the other
         *  party is in the <code>parties</code>.
         *
         *  @param parties    folder alias
         */
        public String findJoinParty(Set parties)
        {
            String party = null;
            if (item2 instanceof QueryColumn) {
                QueryColumn sitem2 = (QueryColumn)item2;
                // Unlike the equality lookups, these contains checks use the aliases as stored,
                // without uppercasing.
                if (parties.contains(item1.getRowsetAlias())) {
                    party = sitem2.getRowsetAlias();
                } else if (parties.contains(sitem2.getRowsetAlias())) {
                    party = item1.getRowsetAlias();
                }
            }
            // A partner that is already in parties is not a new party. For example, parties {A, B}
            // with filter A-B first finds B, which is then dropped.
            if (party != null && parties.contains(party)) {
                party = null;
            }
            return (party);
        }

        public boolean isEquiJoin(Set joinedParties1, Set joinedParties2)
        {
            boolean result = false;
            if (operator == 1 && item2 instanceof QueryColumn && joinedParties1 != null && joinedParties2 != null) {
                QueryColumn sitem2 = (QueryColumn)item2;
                // Both aliases are uppercased, matching the uppercase convention of
                // findEquiJoinPartyColumn.
                String alias1 = item1.getRowsetAlias().toUpperCase();
                String alias2 = sitem2.getRowsetAlias().toUpperCase();
                result = (joinedParties1.contains(alias1) && joinedParties2.contains(alias2))
                        || (joinedParties1.contains(alias2) && joinedParties2.contains(alias1));
            }
            return result;
        }
    }
}
