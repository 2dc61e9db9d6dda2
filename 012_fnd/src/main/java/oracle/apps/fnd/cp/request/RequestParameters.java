/*
 * Loads the parameters of one request from the database when constructed and exposes them as an
 * ordered name list, an ordered value list, and a Properties map from name to value. The
 * constructor calls loadParameters, which reads the request's program and argument count. It then
 * fills the names either with generated PARAMETERn names or, for execution method codes K and P,
 * with tokens from loadTokens. Next it calls loadValues and pairs the two lists by index. The
 * shared count _numargs ties the steps together: loadTokens overwrites it, and loadValues reads
 * exactly that many argument columns.
 */
package oracle.apps.fnd.cp.request;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

public class RequestParameters 
{
   public final static String RCS_ID="$Header: RequestParameters.java 120.1 2005/08/20 22:39:10 devuser1 noship $";

   /**
    * Evaluated once when the class is initialised, so the version is recorded as a side effect of
    * first use.
    */
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.request");

   /**
    * Kept parallel to _values: position i of each list belongs to the same parameter.
    */
   private ArrayList _names = new ArrayList();
   private ArrayList _values = new ArrayList();
   private Properties _props = new Properties();
   /**
    * Starts as the request's stored argument count. For K and P programs it is replaced by the
    * token count, and it then bounds both the value loop and the Properties loop.
    */
   private int _numargs;

   public RequestParameters(Connection conn, long reqid) throws SQLException
   {
      loadParameters(conn, reqid);
   }

   /**
    * Returns the live list rather than a copy, so a caller's changes affect what later calls see.
    */
   public List getParamNames()
   {
      return _names;
   }

   public List getParamValues()
   {
      return _values;
   }

   public Properties getParameters()
   {
       return _props;
   }

   private void loadParameters(Connection conn, long reqid) throws SQLException
   {
      // A null connection leaves all three collections empty without raising an error.
      if (conn == null) return; // we cannot load anything WITHOUT a connection
      String query =
         "select r.program_application_id, r.number_of_arguments, p.concurrent_program_name, p.execution_method_code"
         + " from fnd_concurrent_requests r, fnd_concurrent_programs p"
         + " where r.program_application_id = p.application_id"
         + " and r.concurrent_program_id = p.concurrent_program_id"
         + " and r.request_id = :1 ";

      OraclePreparedStatement stmt 
         = (OraclePreparedStatement) conn.prepareStatement(query);

      ResultSet  rs = null;
      int progappid = 0;
      String progname = null;
      String methodCode = null;

      try
      {
          stmt.setLong(1, reqid);

         rs = stmt.executeQuery();
         // A request id with no matching row fails here, before any names or values are read.
         if (!rs.next())
            throw new SQLException("Request id "+reqid+" not found.");

         progappid = rs.getInt(1);
         _numargs = rs.getInt(2);
         progname = rs.getString(3);
         methodCode = rs.getString(4);
      }
      finally
      {
         // If prepare or execute threw, rs is still null; the resulting NullPointerException from
         // close falls into the empty catch, so the original exception is the one that propagates.
         try
         {
           rs.close();
         }
         catch (Exception ignore1) {}

         try
         {
           stmt.close();
         }
         catch (Exception ignore2) {}
      }

      // For codes other than K and P the names are synthetic; with 3 arguments they are
      // PARAMETER1, PARAMETER2 and PARAMETER3.
      if (!(methodCode.equals("K") || methodCode.equals("P")))
      {
         for(int i = 1; i <= _numargs; i++)
             _names.add("PARAMETER"+i);
         
      }
      else loadTokens(conn, progappid, progname);
      
      // Must run after the names are settled, because loadTokens can change _numargs and this
      // reads that many values.
      loadValues(conn, reqid);

      // Pairs by index. For example, names [PARAMETER1, PARAMETER2] and values ["10", ""] give
      // PARAMETER1=10 and PARAMETER2 as an empty string.
      for(int i = 0; i < _numargs;i++)
      {
          _props.setProperty((String) _names.get(i),
                         (String) _values.get(i));
      }
	  
   }

   
   /**
    * Reads parameter names from the descriptive flexfield named "$SRS$." followed by the program
    * name, for the program's application. Only enabled columns in the fixed context are used,
    * ordered by column sequence number. That order is what lines token i up with Argument i in
    * loadValues.
    */
   private void loadTokens(Connection conn, int progappid, String progname) throws SQLException
   {
      OraclePreparedStatement stmt  = null;
      ResultSet  rs = null;
      
      try
      {
     
      String query =
          "select srw_param from fnd_descr_flex_column_usages "
          +"where application_id = :1 "
          +"and descriptive_flexfield_name = :2 "
          +"and descriptive_flex_context_code = 'Global Data Elements' "
          +"and enabled_flag = 'Y' "
          +"order by column_seq_num";

      stmt 
          = (OraclePreparedStatement) conn.prepareStatement(query);
      stmt.setInt(1, progappid);
      stmt.setString(2, "$SRS$."+ progname);

      // Resets the count so it equals the number of enabled tokens; with no rows it ends at 0 and
      // no names, values or properties are produced.
      _numargs = 0;
      rs = stmt.executeQuery();
   
      while (rs.next())
      {
          _numargs++;
          _names.add(rs.getString(1));
      }
	  } finally {
	try
	{
		 if (rs!= null) rs.close();
		 if (stmt!= null) stmt.close();
    }
	 catch (Exception ignoreit) {}
  	}

   }

   /**
    * Selects Argument1 to Argument25 from the request row and Argument26 to Argument100 from the
    * arguments table. The outer join still returns one row when the arguments table has none, with
    * nulls for 26 to 100.
    */
   private void loadValues(Connection conn, long reqid) throws SQLException
   {
      OraclePreparedStatement stmt  = null;
      ResultSet  rs = null;
      
      try
      {
         String query =  
            "select "
            + " R.Argument1, "
            + " R.Argument2, "
            + " R.Argument3, "
            + " R.Argument4, "
            + " R.Argument5, "
            + " R.Argument6, "
            + " R.Argument7, "
            + " R.Argument8, "
            + " R.Argument9, "
            + " R.Argument10,"
            +" R.Argument11,"
	        +" R.Argument12,"
	        +" R.Argument13,"
	        +" R.Argument14,"
	        +" R.Argument15,"
	        +" R.Argument16,"
	        +" R.Argument17,"
	        +" R.Argument18,"
	        +" R.Argument19,"
	        +" R.Argument20,"
	        +" R.Argument21,"
	        +" R.Argument22,"
            +" R.Argument23,"
	        +" R.Argument24,"
	        +" R.Argument25,"
            +" X.Argument26,"
	        +" X.Argument27,"
	        +" X.Argument28,"
	        +" X.Argument29,"
	        +" X.Argument30,"
	        +" X.Argument31,"
	        +" X.Argument32,"
	        +" X.Argument33,"
	        +" X.Argument34,"
	        +" X.Argument35,"
	        +" X.Argument36,"
            +" X.Argument37,"
	        +" X.Argument38,"
	        +" X.Argument39,"
            +" X.Argument40,"
	        +" X.Argument41,"
	        +" X.Argument42,"
	        +" X.Argument43,"
	        +" X.Argument44,"
	        +" X.Argument45,"
	        +" X.Argument46,"
	        +" X.Argument47,"
	        +" X.Argument48,"
	        +" X.Argument49,"
	        +" X.Argument50,"
            +" X.Argument51,"
	        +" X.Argument52,"
	        +" X.Argument53,"
            +" X.Argument54,"
	        +" X.Argument55,"
	        +" X.Argument56,"
	        +" X.Argument57,"
	        +" X.Argument58,"
	        +" X.Argument59,"
	        +" X.Argument60,"
	        +" X.Argument61,"
	        +" X.Argument62,"
	        +" X.Argument63,"
	        +" X.Argument64,"
                +" X.Argument65,"
                +" X.Argument66,"
                +" X.Argument67,"
                +" X.Argument68,"
                +" X.Argument69,"
                +" X.Argument70,"
                +" X.Argument71,"
                +" X.Argument72,"
                +" X.Argument73,"
                +" X.Argument74,"
                +" X.Argument75,"
                +" X.Argument76,"
                +" X.Argument77,"
                +" X.Argument78,"
                +" X.Argument79,"
                +" X.Argument80,"
                +" X.Argument81,"
                +" X.Argument82,"
                +" X.Argument83,"
                +" X.Argument84,"
                +" X.Argument85,"
                +" X.Argument86,"
                +" X.Argument87,"
                +" X.Argument88,"
                +" X.Argument89,"
                +" X.Argument90,"
                +" X.Argument91,"
                +" X.Argument92,"
                +" X.Argument93,"
                +" X.Argument94,"
                +" X.Argument95,"
                +" X.Argument96,"
                +" X.Argument97,"
                +" X.Argument98,"
                +" X.Argument99,"
                +" X.Argument100 " 
                +" from fnd_concurrent_requests r, fnd_conc_request_arguments x "
                +" where r.request_id = x.request_id(+) "
            + " and r.request_id = :1 " ;
    

        stmt = (OraclePreparedStatement) conn.prepareStatement(query);
        stmt.setLong(1, reqid);
        rs = stmt.executeQuery();
        rs.next();   // not possible to find no records at this point
        // Column i of the result is Argument i, so the first _numargs arguments are read in order.
        // A count above 100 would ask for a column the query does not return.
        for (int i = 1; i <= _numargs; i++)
        {
          String val = rs.getString(i);
          // Properties rejects null values, so a missing argument becomes an empty string before
          // it reaches setProperty.
          if(val == null) val = "";
          _values.add(val);
        }
      } finally {
        try
        {
            if (rs!= null) rs.close();
            if (stmt!= null) stmt.close();
        }
        catch (Exception ignoreit) {}
      } // end finally

   }
}
