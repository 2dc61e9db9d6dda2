package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

/**
 * Wrapper functions to call the MO_UTILS stored procedures.
 */
public final class MoUtils
{
  public static final String RCS_ID = "$Header: MoUtils.java 120.4 2008/02/14 09:07:15 jdoe ship $";

  /** This gets the ledger name for the operating unit
   *  @parameter p_operating_unit - operating unit org id
   *  @returns Ledger Name
   *  @throws SQLException
   */
  public static String getLedgerName(DBTransaction dbTransaction, oracle.jbo.domain.Number p_operating_unit) throws SQLException
  {
    // JDBC binds by position, so the function result :0 is index 1 and the argument :1 is index 2.
    String result = null;
    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin :0 := mo_utils.get_ledger_name(:1); end;", 1);

      // The returned name may be at most 1000 long.
      ocs.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      // The transaction passed in is used, so the call runs in that session. The statement is
      // closed in every case, and a SQLException reaches the caller unchanged.
      ocs.setNUMBER(2, p_operating_unit);

      ocs.execute();

      result = ocs.getString(1);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return result;
  }

  /**
   * This gets the ledger name and ledger id for the operating unit
   * @parameter p_operating_unit - operating unit org id
   * @parameter p_ledger_id - returned operating unit's ledger id
   * @parameter p_ledger_name - returned operating unit's ledger name
   * @throws SQLException
   */
  public static void getLedgerInfo(DBTransaction dbTransaction, oracle.jbo.domain.Number p_operating_unit, oracle.jbo.domain.Number[] p_ledger_id, String[] p_ledger_name) throws SQLException
  {
    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin mo_utils.get_ledger_info(:1, :2, :3); end;", 1);

      // Here :1 to :3 map to indexes 1 to 3. Index 1 is the input, and indexes 2 and 3 are
      // outputs.
      ocs.registerOutParameter(2, Types.NUMERIC);
      ocs.registerOutParameter(3, Types.VARCHAR, 0, 1000);

      ocs.setNUMBER(1, p_operating_unit);

      ocs.execute();

      // Each output array is a holder whose element 0 is filled. A null array skips that output,
      // and a non-null array needs at least one element.
      if (p_ledger_id != null)
      {
        NUMBER value = ocs.getNUMBER(2);
        // A database NULL gives null, not a Number wrapping an empty value.
        p_ledger_id[0] = (null == value) ? null : new oracle.jbo.domain.Number(value);
      }
      if (p_ledger_name != null) p_ledger_name[0] = ocs.getString(3);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
  }

  /** This gets the default operating unit's org id and name
   *  @parameter p_default_org_id - the user's default org id
   *  @parameter p_default_ou_name - the user's default OU's name
   *  @parameter p_ou_count - number of OU's user is authorized
   *  @throws SQLException
   */
  public static void getDefaultOu(DBTransaction dbTransaction,oracle.jbo.domain.Number[] p_default_org_id, String[] p_default_ou_name, oracle.jbo.domain.Number[] p_ou_count) throws SQLException
  {
    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin mo_utils.get_default_ou(:1, :2, :3); end;", 1);

      // All three placeholders are outputs, and nothing is bound in.
      ocs.registerOutParameter(1, Types.NUMERIC);
      ocs.registerOutParameter(2, Types.VARCHAR, 0, 1000);
      ocs.registerOutParameter(3, Types.NUMERIC);

      ocs.execute();

      if (p_default_org_id != null)
      {
        NUMBER value = ocs.getNUMBER(1);
        p_default_org_id[0] = (null == value) ? null : new oracle.jbo.domain.Number(value);
      }

      if (p_default_ou_name != null) p_default_ou_name[0] = ocs.getString(2);

      if (p_ou_count != null)
      {
        NUMBER value = ocs.getNUMBER(3);
        p_ou_count[0] = (null == value) ? null : new oracle.jbo.domain.Number(value);
      }
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
  }

  /** This gets the User's org id
   *  @returns default org id
   *  @throws SQLException
   */
  public static oracle.jbo.domain.Number getDefaultOrgId(DBTransaction dbTransaction) throws SQLException
  {
    oracle.jbo.domain.Number result = null;
    NUMBER resultNumber = null;

    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin :0 := mo_utils.get_default_org_id(); end;", 1);

      // The function takes no arguments. A null result is returned as null.
      ocs.registerOutParameter(1, Types.NUMERIC);

      ocs.execute();
      resultNumber = ocs.getNUMBER(1);

      result = (null == resultNumber) ? null : new oracle.jbo.domain.Number(resultNumber);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return result;
  }

  /**
   * This checks if a given org id is in the user's security profile
   * @parameter p_org_id - the input organization id
   * @parameter p_org_class - the organization class
   * @returns the result of mo_utils.check_org_in_sp
   * @throws SQLException
   */
  public static String checkOrgInSp(DBTransaction dbTransaction, oracle.jbo.domain.Number p_org_id, String p_org_class) throws SQLException
  {
    String result = null;

    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin :0 := mo_utils.check_org_in_sp(:1, :2); end;", 1);

      // The result :0 is index 1, org id :1 is index 2 and class :2 is index 3.
      ocs.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      ocs.setNUMBER(2, p_org_id);
      ocs.setString(3, p_org_class);

      ocs.execute();

      result = ocs.getString(1);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return result;
  }

  /**
   * This checks if a given ledger id is in the user's security profile
   * @parameter p_ledger_id - the input ledger id
   * @returns the result of mo_utils.check_ledger_in_sp
   * @throws SQLException
   */
  public static String checkLedgerInSp(DBTransaction dbTransaction, oracle.jbo.domain.Number p_ledger_id) throws SQLException
  {
    String result = null;

    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin :0 := mo_utils.check_ledger_in_sp(:1); end;", 1);

      // The result is index 1 and the ledger id is index 2.
      ocs.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      ocs.setNUMBER(2, p_ledger_id);

      ocs.execute();

      result = ocs.getString(1);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return result;
  }

  /** This gets the name of an organization id
   *  @parameter p_org_id - the input organization id
   *  @returns the org's name
   *  @throws SQLException
   */
  public static String getOrgName(DBTransaction dbTransaction, oracle.jbo.domain.Number p_org_id) throws SQLException
  {
    String result = null;

    OracleCallableStatement ocs = null;

    try
    {
      ocs = (OracleCallableStatement) dbTransaction.createCallableStatement(
        "begin :0 := mo_utils.get_org_name(:1); end;", 1);

      ocs.registerOutParameter(1, Types.VARCHAR, 0, 1000);

      ocs.setNUMBER(2, p_org_id);

      ocs.execute();

      result = ocs.getString(1);
    }
    catch (SQLException se)
    {
      throw se;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return result;
  }

}
