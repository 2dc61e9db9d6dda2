/*
 * Holds a fixed set of SQL query strings, each paired with a query count and a column count, and
 * collects them into one class-wide list. Constructing the class calls addToList once per query
 * (43 calls), wrapping each string and its two counts in a QDetails and appending it to the static
 * Vector. getQueryList then hands out that same shared Vector. The list is static, so every
 * construction appends all 43 entries again, and callers see every entry added so far.
 */
package oracle.xdo.dataengine.queryparser;

import java.util.Vector;

public class Queries 
{
 // A test query together with the number of queries and columns expected from it.
 public static class QDetails 
 {
   /**
    * The SQL text itself, stored exactly as the constant was written, including newlines, comments
    * and quotes.
    */
   public String Q = null;
   /**
    * How many top-level statements the text holds: 1 for a single SELECT, more when set operators
    * such as UNION ALL or MINUS join selects outside parentheses.
    */
   public int  numOfQueryies     = 0;
   /**
    * How many items the outermost select list holds; for a multi-statement entry this matches the
    * first select's list.
    */
   public int  numOfColumns      = 0;
 }
 
 /**
  * The one list shared by all instances; its raw Vector type means each element must be cast back
  * to QDetails when read, and it starts empty until a Queries object is built.
  */
 public static Vector s_QueryList = new Vector();

 /**
  * Wraps the three values in a new QDetails and appends it, so entries keep the order of the calls
  * and a repeated query gets a second, separate entry.
  */
 public static void addToList(String q, int numQs, int numCs)
 {     
   QDetails qd = new QDetails();
   qd.Q                  = q;
   qd.numOfQueryies      = numQs;
   qd.numOfColumns       = numCs;
   
   // Vector.add is synchronized, but the list is only filled from the constructor and never
   // cleared here.
   s_QueryList.add(qd);
 }
 
 /**
  * Returns the live static list rather than a copy, so any change a caller makes to it is seen by
  * every other caller.
  */
 public static Vector getQueryList()
 {
   return s_QueryList;
 }
 
 /**
  * Five select items despite inner commas: the column, the CASE aliased m12, the scalar subquery
  * parent_dept_id, the CURSOR aliased with a quoted name, and the nested decode chain whose commas
  * all sit inside parentheses.
  */
 public static final String query1=
   "select a.department_id\n"+
   ",case when a.hire_date < add_months(trunc(sysdate,'MONTH'),-12) Then 1 Else 0 End m12\n"+
   ",(select d.department_id from departments where rownum =1) AS parent_dept_id \n"+
   ",cursor (select e.* from employees e where e.department_id = d.department_id) \"Employee Record\"\n"+
   ",decode(calc.fund_value,'2',SUM(calc.funds_received_amount),\n"+
   "  decode(ffv.flex_value,'5000018',SUM(calc.funds_received_amount),\n"+
   "    decode(substr(ffv.flex_value,1,2),'52',SUM(calc.funds_received_amount),\n"+
   "    nvl(cashcalc1.cash_on_hand,0)+SUM(calc.expenditures_amount)+SUM(calc.funds_transfers_amount)))) funds_received_amount\n"+
   "from employees a";

  /**
   * The UNIONs sit inside the FROM subquery, so the outer statement still counts as one query,
   * with two columns, HIER_LEVEL and the LPAD expression aliased EL_NAME.
   */
  public static final String query2 =
        "SELECT LEVEL HIER_LEVEL, \n" +
        "  LPAD(\'-\', (LEVEL - 1) * 2, \'-\') || EL_NAME AS EL_NAME \n" +
        "   FROM ( \n" +
        "  SELECT 1 ID, NULL ID_PARENT, \'Parent\' EL_NAME FROM DUAL \n" +
        "  UNION \n" +
        "  SELECT 2 ID, 1 ID_PARENT, \'Child 1\' EL_NAME FROM DUAL \n" +
        "  UNION \n" +
        "  SELECT 3 ID, 2 ID_PARENT, \'Child 1.1\' EL_NAME FROM DUAL \n" +
        "  UNION \n" +
        "  SELECT 4 ID, 2 ID_PARENT, \'Child 1.2\' EL_NAME FROM DUAL \n" +
        "  ) \n" +
        "  CONNECT BY PRIOR ID = ID_PARENT \n" +
        "  START WITH ID_PARENT IS NULL \n";
                  
  /**
   * A hierarchical CONNECT BY query with a LEVEL pseudo-column; its three items give the
   * registered column count of 3.
   */
  public static  final String query3 = 
        "select level hire_level,manager_id,employee_id\n" +
        "from employees\n" +
        "where department_id  = 20\n" +
        "connect by prior employee_id = manager_id\n" + 
        "start with manager_id is null \n" +
        "and hire_level = 0";

  /**
   * The WITH block is part of the same statement, so the outer SELECT Q1.* alone fixes the count
   * at one column.
   */
  public static final String query4  = 
        "WITH Q1 as (\n" +
        "select level hire_level,manager_id,employee_id\n" +
        "from employees\n" +
        "where department_id  = 20\n" +
        "connect by prior employee_id = manager_id\n" + 
        "start with manager_id is null \n" + 
        ")\n" +
        "SELECT Q1.*\n" + 
        "from Q1\n" +
        "where hire_level = 2";

  /**
   * The UNIQUE keyword before the column is a modifier, not an item, so the list holds one column.
   */
  public static final String query5 = 
        "select unique manager_id from employees";
        
    /**
     * The outer list has nine aliased items drawn from two inline views; the many columns and
     * GROUP BY lists inside the views do not add to the count. Several identifiers contain
     * non-ASCII characters, and one filter uses the bind :P_MSG.
     */
    public static final String query6=
        "SELECT AL1.type_msg,\n" +
        "       AL1.article,\n" +
        "       AL1.dÃ©signation,\n" +
        "       AL1.fournisseur,\n" +
        "       AL2.qtÃ©_message,\n" +
        "       AL2.date_dÃ©but,\n" +
        "       AL2.date_demandÃ©e,\n" +
        "       AL1.horizon,\n" +
        "       AL1.sociÃ©tÃ©\n" +
        "  FROM (  SELECT D0AL1.MMDCTO AS type_msg,\n" +
        "                 D0AL3.IMLITM AS article,\n" +
        "                 D0AL3.IMDSC1 AS dÃ©signation,\n" +
        "                 CONCAT (D0AL1.MMVEND, CONCAT (' ', D0AL2.ABALPH))\n" +
        "                    AS fournisseur,\n" +
        "                 MIN (D0AL1.MMDRQJ) AS mmdrqj,\n" +
        "                 SUM (D0AL1.MMTRQT / 1000) AS horizon,\n" +
        "                 D0AL4.MCCO as sociÃ©tÃ©\n" +
        "            FROM PRODDTA.F3411 D0AL1,\n" +
        "                 PRODDTA.F0101 D0AL2,\n" +
        "                 PRODDTA.F4101 D0AL3,\n" +
        "                 PRODDTA.F0006 D0AL4\n" +
        "           WHERE (    D0AL1.MMITM = D0AL3.IMITM\n" +
        "                  AND D0AL1.MMVEND = D0AL2.ABAN8\n" +
        "                  AND D0AL4.MCMCU = D0AL1.MMMCU)\n" +
        "                 AND ( (    D0AL1.MMDCTO = 'ON'\n" +
        "                        AND D0AL1.MMDOCO = 0\n" +
        "                        AND D0AL1.MMMSGT = :P_MSG\n" +
        "                        AND D0AL3.IMPRP9 IN ('P01', 'P02', 'P03', 'P04', 'P05')\n" +
        "                        AND D0AL3.IMMPST = '3'\n" +
        "                        ))\n" +
        "        GROUP BY D0AL1.MMDCTO,\n" +
        "                 D0AL3.IMLITM,\n" +
        "                 D0AL3.IMDSC1,\n" +
        "                 D0AL4.MCCO,                 \n" +
        "                 CONCAT (D0AL1.MMVEND, CONCAT (' ', D0AL2.ABALPH))) AL1,\n" +
        "       (SELECT D1AL1.MMDCTO AS type_msg,\n" +
        "               D1AL1.MMSTRT AS mmstrt,\n" +
        "               TO_DATE (D1AL1.MMSTRT + 1900000, 'YYYYDDD') AS date_dÃ©but,\n" +
        "               D1AL3.IMLITM AS article,\n" +
        "               D1AL3.IMDSC1 AS dÃ©signation,\n" +
        "               D1AL1.MMTRQT / 1000 AS qtÃ©_message,\n" +
        "               CONCAT (D1AL1.MMVEND, CONCAT (' ', D1AL2.ABALPH))\n" +
        "                  AS fournisseur,\n" +
        "               D1AL1.MMDRQJ AS mmdrqj,\n" +
        "               TO_DATE (D1AL1.MMDRQJ + 1900000, 'YYYYDDD') AS date_demandÃ©e,\n" +
        "               D1AL4.MCCO as sociÃ©tÃ©\n" +
        "          FROM PRODDTA.F3411 D1AL1,\n" +
        "               PRODDTA.F0101 D1AL2,\n" +
        "               PRODDTA.F4101 D1AL3,\n" +
        "               PRODDTA.F0006 D1AL4\n" +
        "         WHERE (    D1AL1.MMITM = D1AL3.IMITM\n" +
        "                AND D1AL1.MMVEND = D1AL2.ABAN8\n" +
        "                AND D1AL4.MCMCU = D1AL1.MMMCU)\n" +
        "               AND ( (    D1AL1.MMDCTO = 'ON'\n" +
        "                      AND D1AL1.MMDOCO = 0\n" +
        "                      AND D1AL1.MMMSGT IN ('B', 'O')\n" +
        "                      AND D1AL3.IMPRP9 IN ('P01', 'P02', 'P03', 'P04', 'P05')\n" +
        "                      AND D1AL3.IMMPST = '3'\n" +
        "                      ))) AL2\n" +
        " WHERE (AL1.article = AL2.article AND AL1.mmdrqj = AL2.mmdrqj)";

  /**
   * One CASE column that refers to the same bind variable twice.
   */
  public static final String query7 = 
        "Select case when :plan_nbr IS NULL then 'All' else :plan_nbr end as plan_nm";

  /**
   * Two columns: the concatenation aliased name and employee_id; the bind sits inside an IN list.
   */
  public static final String query8 = 
        "select first_name || ' ' || last_name name,\n" +
        "          employee_id \n" +
        "from   employees e\n" +
        "where  department_id in (:dept)";

  /**
   * Seventeen items in order: GL_ID, AR_ACCT, REV_ACCT, ITEM_NO, actg_rule_name, poid_type,
   * CreatedDate, EffectivedDate, status, item_total, earned_end_t, earned_start_t, the four
   * debit/credit amounts on one line, and effective_t. DISTINCT is a modifier, and the CASE, the
   * joins and the NOT EXISTS / EXISTS subqueries add none.
   */
  public static final String query9 = 
  "select\n "+
  "DISTINCT J.GL_ID,\n "+
  "C1.GL_AR_ACCT AR_ACCT,\n "+
  "NVL(C2.GL_OFFSET_ACCT,C3.GL_OFFSET_ACCT) REV_ACCT,\n "+
  "I.ITEM_NO,\n "+
  "pp.actg_rule_name,\n "+
  "i.poid_type,\n "+
  "i.created_t CreatedDate,\n "+
  "i.effective_t EffectivedDate,\n "+
  "case\n "+
  "when i.status = 2 then \'Billed\'\n "+
  "when i.status = 4 then \'Closed\'\n "+
  "when i.status = 1 then \'Pending\'\n "+
  "else to_char(i.status) end status,\n "+
  "i.item_total,\n "+
  "j.earned_end_t,\n "+
  "j.earned_start_t,\n "+
  "j.cr_ar_net_amt, j.cr_ar_tax_amt , j.db_ar_net_amt , j.db_ar_tax_amt , i.effective_t  FROM ITEM_T I INNER JOIN (SELECT ITEM_OBJ_ID0, MAX(PRODUCT_OBJ_ID0) PRODUCT_OBJ_ID0 FROM EVENT_BAL_IMPACTS_T GROUP BY ITEM_OBJ_ID0) EBI\n "+
  "ON I.POID_ID0 = EBI.ITEM_OBJ_ID0\n "+
  "INNER JOIN CONFIG_INTU_GL_PROD_PROP_T PP\n "+
  "ON ebi.PRODUCT_OBJ_ID0 = pp.PRODUCT_OBJ_ID0 left outer join journal_t j\n "+
  "on i.poid_id0 = j.item_obj_id0\n "+
  "left outer join journal_root_t jr\n "+
  "on jr.poid_id0 = j.journal_root_id0\n "+
  "LEFT OUTER JOIN CONFIG_GLID_ACCTS_T C1\n "+
  "on j.gl_id = c1.rec_id2\n "+
  "AND c1.attribute = 1\n "+
  "AND c1.type = 2\n "+
  "left outer join config_glid_accts_t c2\n "+
  "on j.gl_id = c2.rec_id2\n "+
  "AND c2.attribute = 1\n "+
  "AND c2.type = 8\n "+
  "left outer join config_glid_accts_t c3\n "+
  "on j.gl_id = c3.rec_id2\n "+
  "AND c3.attribute = 4\n "+
  "AND c3.type = 2\n"+
  "\n where i.effective_t >\n "+
  "0\n "+
  "AND i.effective_t >= bipext.infstrtotimet(NVL(:PARAM_START_DATE,\'01-FEB-70 08.00.00 AM\'),2)\n "+
  "AND i.effective_t <= bipext.infstrtotimet(NVL(:PARAM_END_DATE,\'01-FEB-37 08.00.00 AM\'),2)-1 and item_total >\n "+
  "0 and nvl(jr.revenue_reported,1) >\n "+
  "0 and i.effective_t < (select posted_t from data_ledger_report_t where gl_segment=\'.\' and rownum < 2) and not exists ( SELECT 1\n "+
  "FROM ledger_report_accts_t a,\n "+
  "ledger_report_t l\n "+
  "Where L.Poid_Id0 = A.Obj_Id0 (+)\n "+
  "AND l.gl_report_type = 1\n "+
  "and type = 2\n "+
  "and a.item_no = i.item_no\n "+
  "AND (\n "+
  "(db_ar_net_amt<>0 ) OR\n "+
  "(cr_ar_net_amt<>0 ) OR\n "+
  "(db_off_net_amt<>0 ) OR\n "+
  "(cr_off_net_amt<>0 ) OR\n "+
  "(db_ar_tax_amt<>0 ) OR\n "+
  "(cr_ar_tax_amt<>0 )\n "+
  ")\n "+
  "AND (\n "+
  "(ar_net_gl_acct not in ( \'-- N/A --\',\'0\',\'1\' )) OR\n "+
  "(off_net_gl_acct not in ( \'-- N/A --\',\'0\',\'1\' )) OR\n "+
  "(ar_tax_gl_acct not in ( \'-- N/A --\',\'0\',\'1\' )) OR\n "+
  "(off_tax_gl_acct not in ( \'-- N/A --\',\'0\',\'1\' ))\n "+
  ")\n "+
  "AND EXISTS\n "+
  "(SELECT 1\n "+
  "FROM proc_aud_export_gl_report_t p\n "+
  "WHERE ledger_report_poid_list LIKE \'%/ledger_report \'\n "+
  "||TO_CHAR(l.poid_id0)\n "+
  "||\'%\'\n "+
  ")\n "+
  ") order by i.effective_t desc";

  /**
   * Mixes line comments, a block comment and literals that hold comment markers. Only the five
   * aliases DNAME, AB, AC, AD and AE are items. The literal for AC spans a newline and holds
   * --A/C--, so a comment marker inside quotes must not end the item.
   */
  public static final String query10 = 
      "select \'--A/A--\' AS DNAME ,\n" + 
      "-- This is a single line comment test\n" + 
      "-- \' line comment enclosed in signle quote\'\n" +  
      "/* This is for nested comment test\n" + 
      "* This is for nested comment test\n" + 
      "* \' enclosed in single quote \'\n" +
      "*/\n" +
      "\' --A/B--  \' AS AB,\n" +
      "\'\n" + 
      "--A/C-- \n" +
      "\' AS AC,\n" +
      "\'   --  A/D \' AS AD,\n" +
      "\' /*ABCD*/ \' AE\n" +
      "FROM DUAL";

  /**
   * ALL is a modifier before the first item, leaving six qualified columns.
   */
  public static final String query11 = 
     "SELECT ALL DEPARTMENTS.DEPARTMENT_ID, EMPLOYEES.FIRST_NAME, EMPLOYEES.LAST_NAME, EMPLOYEES.JOB_ID, EMPLOYEES.SALARY, JOBS.JOB_TITLE\n" + 
     " FROM DEPARTMENTS, EMPLOYEES, JOBS\n" +  
     " WHERE \n" + 
     " ((DEPARTMENTS.DEPARTMENT_ID = EMPLOYEES.DEPARTMENT_ID)\n" + 
     " AND (EMPLOYEES.JOB_ID = JOBS.JOB_ID))\n" + 
     " ORDER BY DEPARTMENTS.DEPARTMENT_ID";

  /**
   * Three aliased columns; the nested IN subqueries with CONNECT BY sit in WHERE and do not affect
   * the counts.
   */
  public static final String query12 = 
     "SELECT Act.act_key AS ActKey,\n" +
     " Act.act_name AS OrgName,\n" +
     " Act_sub.act_name AS ParentOrgName\n" +
     " FROM act LEFT OUTER JOIN act act_sub ON act_sub.act_key = act.parent_key\n" +
     " WHERE act.act_key IN (SELECT act_key\n" +
     " FROM act\n" +
     " CONNECT BY parent_key = PRIOR act_key\n" +
     " START WITH act_key IN (SELECT act_key FROM act\n" +
     " WHERE (NVL(:p_varchar_OrgName, \' \') = \' \' OR UPPER(act.act_name) LIKE UPPER(:p_varchar_OrgName))\n" +
     " CONNECT BY parent_key = prior act_key\n" +
     " START WITH parent_key is null\n" +
     " )\n" +
     " )\n" +
     " ORDER BY act.act_name";

  /**
   * Two aliased columns and one named bind in WHERE.
   */
  public static final String query13 = 
     "SELECT ugp.ugp_key AS UgpKey,\n" +
     " ugp.ugp_name AS AdminUserGroup\n" +
     " FROM ugp, aad\n" +
     " WHERE ugp.ugp_key = aad.ugp_key\n" +
     " AND aad.act_key = :ActKey\n" +
     " ORDER BY ugp.ugp_name";

   /**
    * Worked case for query counting: UNION ALL, MINUS and INTERSECT at the top level join four
    * selects, and the registered 4 fits that. The UNION ALL, MINUS and INTERSECT inside
    * parentheses belong to subqueries. The first select has a, b, c and the subqueries aliased
    * temp and temp1, which gives 5.
    */
   public static final String query14 = "select a, b, c ,(select d from dual where 1=2 union all select e from dual where 1 = 1) temp, (select g from dual) temp1 from k,l,m where exists (select a from dual MINUS select b from dual) UNION ALL   select X,Y,Z,N,W from k,l,m, (select ram from dual INTERSECT select Ahmed frm dual) temp2 group by (select d from dual) MINUS  select P,Q,R,S, temp3 from k,l,m order by a, b   INTERSECT  select P,Q,R,S, temp3 from k,l,m order by a, b   ";

   /**
    * Three columns, the last renamed with AS.
    */
   public static final String query15 = "SELECT DEPTNO,DNAME,LOC as Location from dept where deptno= :p_DeptNo ";

   /**
    * The WITH clause is nested inside the FROM subquery, so the outer select * counts as one
    * column.
    */
   public static final String query16 = 
          "select * from ( \n" +
          "with \n" +
          "Q1 as (select * from departments ),\n" +
          "Q2 as (select * from employees )\n" +
          " select Q1.* , Q2.* \n" +
          "from Q1 left join Q2\n" +
          "        on Q1.department_id=Q2.department_id )";

    /**
     * MINUS joins two grouped selects, giving 2 queries. Each has four items: department_id and
     * three aggregates. The trailing ORDER BY belongs to the whole compound statement.
     */
    public static final String query17=
          "select department_id, \n" +
          "count(employee_id) employee_count, \n" +
          "sum(salary) employee_salaray_sum, \n" +
          "avg(salary) group_avg_salary \n" +
          "from employees \n" +
          "where department_id is not null \n" +
          "group by department_id \n" +
          "having count(*) > 5 \n" +
          "minus \n" +
          "select department_id, \n" +
          "count(employee_id) employee_count, \n" +
          "sum(salary) employee_salaray_sum, \n" +
          "avg(salary) group_avg_salary \n" +
          "from employees \n" +
          "where department_id is not null \n" +
          "group by department_id \n" +
          "having count(*) > 10 \n" +
          "order by 1 ";
  /**
   * A shortened form of query1's first two items, giving 2 columns.
   */
  public static final String query18 =
        "select a.department_id\n"+
        ",case when a.hire_date < add_months(trunc(sysdate,'MONTH'),-12) Then 1 Else 0 End m12\n"+
        "from employees a";

  /**
   * No FROM clause at all; the single item gives one column.
   */
  public static final String query19 =
          "SELECT SYSDATE";

    /**
     * Items carry numeric prefixes 1 through 32 in the text, which line up with the registered 32
     * columns. The list mixes scalar subqueries, quoted multi-part names, BY-style aggregates,
     * CASE expressions and CURSOR items, each with or without an alias.
     */
    public static final String query20 =
          "SELECT 1.*,DISTINCT  2\'Fund Group \'||calc.fund_value fund_group,\n"+
          "3.ffv.flex_value account,\n"+
          "4.ffv.description description,\n"+
          "5.SUM(calc.budget_amount) budget_amount,\n"+
          "6.decode(calc.fund_value,\'2\',SUM(calc.funds_received_amount),\n"+
          " decode(ffv.flex_value,\'5000018\',SUM(calc.funds_received_amount),\n"+
          " decode(substr(ffv.flex_value,1,2),\'52\',SUM(calc.funds_received_amount),\n"+
          " nvl(cashcalc1.cash_on_hand,0)+SUM(calc.expenditures_amount)+SUM(calc.funds_transfers_amount)))) funds_received_amount ,\n"+
          "7.decode(calc.fund_value,\'5\',decode(ffv.flex_value,\'5000018\',\n"+
          "  -nvl(cashcalc1.cash_on_hand,0)-SUM(calc.expenditures_amount)+SUM(calc.funds_received_amount),\n"+
          " decode(substr(ffv.flex_value,1,2),\'52\',\n"+
          " -nvl(cashcalc1.cash_on_hand,0)-SUM(calc.expenditures_amount)+SUM(calc.funds_received_amount),\n"+
          "  SUM(calc.funds_transfers_amount))),\n"+
          "  -nvl(cashcalc1.cash_on_hand,0)-SUM(calc.expenditures_amount)+SUM(calc.funds_received_amount)) funds_transfers_amount,\n"+
          "8.SUM(calc.expenditures_amount) expenditures_amount,\n"+
          "9.nvl(cashcalc1.cash_on_hand,0) cash_av_amount,\n"+
          "10.(SUM(calc.budget_amount)-SUM(calc.expenditures_amount)) budget_av_amount,\n"+

          "11. (select 1 as A from dual) as A,\n"+
          "12. (select 2 as B from dual) B ,\n"+
          "13.(select 3 as C from dual) ,\n"+
          "14.SPECSUMMARY.SPECID,\n"+
          "15.COMMONEXTENDEDATTRIBUTETYPEML.NAME,\n"+
          "16.COMMONEXTENDEDATTRIBUTETYPEML.NAME AS \"MLNAME\",\n"+
          "17.COMMONEXTENDEDATTRIBUTETYPE.OPTIONSTYLE,\n"+
          "18.COMMONEXTENDEDATTRIBUTETYPE.RANGEVALUES,\n"+
          "19.\"Paint\".\"Products\".\"Brand\" AS Brand,\n"+
          "20.\"Paint\".\"Sales Facts\".\"Dollars\" AS Dollars,\n"+
          "21.\"Paint\".\"Share Measures\".\"Share of Type Dollars\" AS MarketShare,\n"+
          "22.SUM(\"Paint\".\"Sales Facts\".\"Dollars\" BY ) AS \"Sum Of Sales\",\n"+
          "23.AGGREGATE(\"Paint\".\"Share Measures\".\"Share of Type Dollars\" BY ) AS AggregateSales ,\n"+
          "24. ( select 1 as A from dual as A UNION select 2 as B from dual B ) as dualTmp,25.(select AT & T Smith\'s from dual) ,"+
          "26.\'\" as a master\"\' MASTER,SELECTED_FLAG(27.), " +
         "CASE WHEN (28.)A.HIRE_DATE < ADD_MONTHS(TRUNC(SYSDATE,\'MONTH\'),-12) THEN 1 ELSE 0 END AS NUM_DAYS,case(29."+
            "when a.hire_date = add_months(trunc(sysdate,\'MONTH\'),-12) Then 1 \n" +
            "      when a.hire_date < add_months(trunc(sysdate,\'MONTH\'),-12) Then 2 \n" +
            "      Else 0 \n" +
            "      End) m12\n"+
"," +
" cursor (30.selecte.employee_id,e.dpartment_id from employees e where e.department_id = d.department_id)\n"+
", cursor (31.select e.employee_id,e.dpartment_id from employees e where e.department_id = d.department_id) employe_rec\n," +
" cursor (32.select e.employee_id,e.dpartment_id from employees e where e.department_id = d.department_id) as EMP_REC\n";

  /**
   * Only the nested decode chain, so one column however many commas appear inside it.
   */
  public static final String query21 =
   "SELECT decode(calc.fund_value,\'2\',SUM(calc.funds_received_amount),\n"+
   "  decode(ffv.flex_value,\'5000018\',SUM(calc.funds_received_amount),\n"+
   "    decode(substr(ffv.flex_value,1,2),\'52\',SUM(calc.funds_received_amount),\n"+
   "    nvl(cashcalc1.cash_on_hand,0)+SUM(calc.expenditures_amount)+SUM(calc.funds_transfers_amount)))) funds_received_amount\n";

/**
 * Six items, including the same alias NUM_DAYS twice and m12 twice, so duplicate aliases still
 * count as separate columns. The last CASE is wrapped in parentheses.
 */
public static final String query22 =
    "SELECT decode(calc.fund_value,\'2\',SUM(calc.funds_received_amount),\n"+
    "  decode(ffv.flex_value,\'5000018\',SUM(calc.funds_received_amount),\n"+
    "    decode(substr(ffv.flex_value,1,2),\'52\',SUM(calc.funds_received_amount),\n"+
    "    nvl(cashcalc1.cash_on_hand,0)+SUM(calc.expenditures_amount)+SUM(calc.funds_transfers_amount)))) funds_received_amount,\n"+
    "CASE WHEN A.HIRE_DATE < ADD_MONTHS(TRUNC(SYSDATE,\'MONTH\'),-12) THEN 1 ELSE 0 END AS NUM_DAYS,A.DEPARTMENT_ID\n,"+
    "  CASE WHEN A.HIRE_DATE < ADD_MONTHS(TRUNC(SYSDATE,\'MONTH\'),-12) THEN 1 ELSE 0 END AS NUM_DAYS,case " +
    " when a.hire_date = add_months(trunc(sysdate,\'MONTH\'),-12) Then 1 \n" +
    "      when a.hire_date < add_months(trunc(sysdate,\'MONTH\'),-12) Then 2 \n" +
    "      Else 0 \n" +
    "      End m12 , \n"+
    "(case " +
    " when a.hire_date = add_months(trunc(sysdate,\'MONTH\'),-12) Then 1 \n" +
    "      when a.hire_date < add_months(trunc(sysdate,\'MONTH\'),-12) Then 2 \n" +
    "      Else 0 \n" +
    "      End) m12\n";

  /**
   * The plain column plus three CURSOR items: one unaliased, one with a bare alias and one with
   * AS, giving 4.
   */
  public static final String query23 =
    "select d.department_id, cursor (select e.* from employees e where e.department_id = d.department_id)\n"+
    ", cursor (select e.* from employees e where e.department_id = d.department_id) employe_rec\n," +
    " cursor (select e.* from employees e where e.department_id = d.department_id) as EMP_REC\n";

 
 /**
  * Five aliased items with no FROM clause; commas inside COALESCE and CAST ... DECIMAL(8,4) are
  * not item separators, and one item is a sum of several CASTs.
  */
 public static  final String query24 = 
  "select T368814.\"PLN_NBR\" as Plan_NBR,\n" +
 "(coalesce(T368874.\"POOL_ID\" , \'\')) || (coalesce(T368874.\"GIC_SQNC_NBR\" , \'\')) as \"Pool GIC\",\n" +
 "CAST(T368874.\"APPLIED_DSCON_FEE_PCT\"*100 as DECIMAL(8,4) ) as \"Declared Discontinuance Fee\",\n" +
 " CAST(T368874.\"APPLIED_ADMN_FEE_PCT\" *100 as DECIMAL(8,4) ) + CAST(T368874.\"APPLIED_MULTI_VND_FEE_PCT\"*100 as DECIMAL(8,4) ) +\n" +
 " CAST(T368874.\"APPLIED_GRSS_UP_FEE_PCT\"*100 as DECIMAL(8,4) ) - CAST(T368874.\"APPLIED_GRSS_DOWN_CRED_PCT\"*100 as DECIMAL(8,4) ) +\n" +
 " CAST(T368874.\"APPLIED_DSCON_FEE_PCT\"* 100 as DECIMAL(8,4) ) as \"Total Contract Fee Decl\",\n" +
 " MIN(CAST(T368874.\"PRC_DT\" AS TIMESTAMP )) as \"Price Date\"";

/**
 * Fifteen aliased items and no FROM clause; some aliases are quoted and contain non-ASCII
 * characters.
 */
public static final String query25=
 "Select t.TEMPS_LONGDESCRIPTION As \"Mois\",\n" +
"r.rubsrh_LONGDESCRIPTION as \"Indicateur\",\n" +
"D.Zemploye_Longdescription As \"EmployÃ©\",\n" +
    " Zrub_Empl As \"Matricule\",\n" +
"Budsalpointage As \"Valeur\",\n" +
"Zrub_Matcontrat As \"Contrat\",\n" +
"Zrub_Matcateg As \"CatÃ©gorie\",\n" +
"Zrub_Matorg As \"Organisation\",\n" +
"Zrub_Matcouts As \"Centre Analytique\",\n" +
"Zrub_salbase As \"SalaireContractuel\",\n" +
"Zrub_hrctr As \"TauxActivitÃ©\",\n" +
"Zrub_datemb As \"DateEntrÃ©e\",\n" +
"Zrub_datesortie As \"DateSortie\",\n" +
"Zrub_Anciennete As \"Anciennete\",\n" +
"ZRUB_MATMET as \"Metier\"\n";
 
/**
 * A select list with no FROM clause, ending in a newline; two items.
 */
public static final String query26=
  "select first_name || ' ' || last_name name,\n" +
  "          employee_id \n";
 
/**
 * A CASE nested inside another CASE's ELSE branch still forms one column, M12.
 */
public static final String query27=
 
 "select case when a.hiredate >= add_months(trunc(sysdate,\'MONTH\'),-12) Then 1  Else \n" +
 "        case when a.hiredate < add_months(trunc(sysdate,\'MONTH\'),-12) Then 2  Else 3 End \n" +
 "        End AS M12\nfrom scott.emp a";


/**
 * UNION and MINUS appear only inside string literals and quoted aliases, so the text is one query.
 * The aliases include a quoted name that holds a single quote, and five items remain.
 */
public static final String query28 = "select ' UNION ' as unionaKeyWord,' MINUS ' as minusKeyword,' MINUS ' as \" MINUS \", ' \" minus ' as \" MINUS \", ' \" minus ' as \"' MINUS \" From dual";

/**
 * The first alias holds a single quote inside double quotes, which must not open a literal. The
 * MINUS on its own line is the real set operator, giving 2 queries of one column.
 */
public static final String query29=
  "select ' \" A ' as \"' MINUS \" from dual\n" +
  "MINUS\n" + 
  "select ' \" B ' as \" MINUS \" from dual"; 

/**
 * The word select and the characters --> inside literals must not start a new query or a comment,
 * so UNION ALL alone gives 2 queries.
 */
public static final String query30=
  "select 'select' as A from dual \n" +  
  "union all\n" +
  "select 'foo --> bar' as A from dual";


/**
 * An opening parenthesis in the first literal and a closing one plus MINUS in the second must not
 * affect nesting, leaving 2 queries joined by UNION ALL.
 */
public static final String query31=
  "select '( paranthesis inside quotes minus testing' as A from dual \n" +
   "union all\n" +
   "select ' select A from dual MINUS select B from dual)' as A from dual";

public static final String query32=
   "select /*+Index(table1,t1indexname)*/ col1 from table";

/**
 * Table hints in WITH (INDEX(...)) form follow each table in FROM; the select list is just
 * ContactID.
 */
public static final String query33 = "SELECT c.ContactID\n" + 
 "FROM Person.Contact c\n" + 
 "WITH (INDEX(AK_Contact_rowguid))\n" + 
 "INNER JOIN Person.Contact pc\n" + 
 "WITH (INDEX(PK_Contact_ContactID))\n" + 
"ON c.ContactID = pc.ContactID";


/**
 * Hints given in a trailing OPTION clause instead; still one column.
 */
public static final String query34 = 
  "SELECT c.ContactID\n" + 
  "FROM Person.Contact c\n" + 
  "INNER JOIN Person.Contact pc\n" + 
  "ON c.ContactID = pc.ContactID\n" + 
  "OPTION (TABLE HINT(c, INDEX (AK_Contact_rowguid)),\n" + 
  "TABLE HINT(pc, INDEX (PK_Contact_ContactID)))";

/**
 * A SET VARIABLE prefix ends with a semicolon before the SELECT. The five items after it are the
 * VALUEOF expression aliased var_bip and four qualified columns.
 */
public static final String query35 = 
  "SET VARIABLE Variable_BIP='tres';SELECT VALUEOF(NQ_SESSION.Variable_BIP) \n" +
  "var_bip, \n" +
  "Customers.State, \n" +
  "Periods.\"Year\", \n" + 
  "Products.Type , \n" +
  "SalesFacts.Dollars \n" +
  "FROM SupplierSales \n";

/**
 * A define statement and an ampersand substitution precede and sit inside the select; one column.
 */
public static final String query36 =
  "define p=10;\n" +
  "select &p as P from dual";

/**
 * The SET VARIABLE prefix has commas and a quoted path before its semicolon; those commas are not
 * items, so three columns c_1 to c_3 remain.
 */
public static final String query37 = 
"SET VARIABLE QUERY_SRC_CD='Report',SAW_SRC_PATH='/shared/Procurement/Analytic Library/Embedded Content/Purchasing/Requisition Line Volume',PREFERRED_CURRENCY='Global Currency 1';\n" +
"SELECT\n" +
 "   \"Sample Sales Lite\".\"Products\".\"Brand\" c_1,\n" +
 "   \"Sample Sales Lite\".\"Products\".\"Product Type\" c_2,\n" +
 "   \"Sample Sales Lite\".\"Products\".\"Product\" c_3\n";

/**
 * TOP 2 precedes the items and is not one of them, leaving three columns.
 */
public static final String query38 = "select TOP 2 CategoryID, CategoryName, Description from dbo.Categories";


/**
 * This and the next four queries list the same three columns and differ only in how rows are
 * limited: LIMIT, FETCH FIRST, a leading SET rowcount, or ROWNUM in WHERE.
 */
public static final String query39 = 
"select CategoryID, CategoryName, Description from dbo.Categories LIMIT 2";

public static final String query40 =
"SELECT CategoryID, CategoryName, Description FROM dbo.Categories \n" +
"FETCH FIRST 10 ROWS ONLY";

public static final String query41 = 
  "SET rowcount 10 \n" +
   "SELECT CategoryID, CategoryName, Description FROM dbo.Categories";

public static final String query42 = 
  "SELECT CategoryID, CategoryName, Description FROM dbo.Categories\n" +
  "WHERE ROWNUM < 10";

/**
 * The rank() OVER(...) window expression aliased rowrank is one item, next to user_id and time,
 * giving 3.
 */
public static final String query43 = 
"select \n" +
"    user_id, \n" +
"    time, \n" +
"    rank() over(partition by user_id \n" +
"                order by time asc) rowrank\n" +
"  from\n" +
"    logins";
  
  
 
 /**
  * Each call appends to the static list, so two Queries objects leave 86 entries, each query
  * registered twice.
  */
 public Queries()
 {
   // Each call passes a query constant with its statement count and then its column count; keep
   // both numbers in step with the string whenever a query changes.
   addToList(query1, 1, 5);
   addToList(query2, 1, 2);
   addToList(query3, 1, 3);
   addToList(query4, 1, 1);
   addToList(query5, 1, 1);
   addToList(query6, 1, 9);
   addToList(query7, 1, 1);
   addToList(query8, 1, 2);
   addToList(query9, 1, 17);
   addToList(query10,1, 5);
   addToList(query11,1, 6);
   addToList(query12,1, 3);
   addToList(query13,1, 2);
   // The only entry with a query count above 2; see query14 for how the four selects divide.
   addToList(query14,4, 5);
   addToList(query15,1, 3);
   addToList(query16,1, 1);
   addToList(query17,2, 4);
   addToList(query18,1, 2);
   addToList(query19,1, 1);
   // The largest column count; it relies on the numbered items in query20.
   addToList(query20,1, 32);
   addToList(query21,1, 1);
   addToList(query22,1, 6);
   addToList(query23,1, 4);
   addToList(query24,1, 5);
   addToList(query25,1, 15);
   addToList(query26,1, 2);
   addToList(query27,1, 1);
   addToList(query28,1, 5);
   // query29 to query31 each register 2 statements of one column, though set-operator words also
   // appear inside quotes.
   addToList(query29,2, 1);
   addToList(query30,2, 1);
   addToList(query31,2, 1);
   addToList(query32,1, 1);
   addToList(query33,1, 1);
   addToList(query34,1, 1);
   addToList(query35,1, 5);
   addToList(query36,1, 1);
   addToList(query37,1, 3);
   addToList(query38,1, 3);
   addToList(query39,1, 3);
   addToList(query40,1, 3);
   addToList(query41,1, 3);
   addToList(query42,1, 3);
   // The last entry, for query43; the list then holds 43 entries per construction.
   addToList(query43,1, 3);

 }
}
