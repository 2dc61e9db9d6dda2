/*
 * Produces random small integers, large integers, bounded integers and strings from one of two
 * sources: a static SecureRandom shared by all instances once a background thread started by the
 * constructor has seeded it, or, until then, queries against the FND_CRYPTO database package over
 * the session's JDBC connection. Each value method checks the shared randInited flag to choose the
 * source. On the database path a SQLException is recorded on the context's error stack, and the
 * method returns its default (0, zero or an empty string) instead of throwing. The string
 * overloads all funnel into the four-argument randomString, whose local path draws each character
 * through randomSmallNumber.
 */
package oracle.apps.fnd.security;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  AppsRand provides methods to return a random value of various kinds.
 *  Values come from a local SecureRandom once it is seeded, otherwise
 *  from the FND_CRYPTO database package.
 */
public class AppsRand {
  public static final String RCS_ID = "$Header: AppsRand.java 120.2 2008/01/14 13:03:03 devone noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");
  
  /**
   * Session context that supplies the JDBC connection for database draws and the error stack for
   * failures.
   */
  AppsContext                mCtx;

  /**
   * Character sets meant for the pAlloweds and pAllowedPrefixs arguments of randomString; the
   * shorter overloads default to AlphaNumericUpperMsk for the body and AlphabeticUpperMsk for the
   * prefix.
   */
  static final public String AsciiMsk           = "!#\"$%&()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ\\[^_`abcdefghijklmnopqrstuvwxyz{|}~";
  static final public String AlphaNumericMsk    = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
  static final public String AlphaNumericUpperMsk = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  static final public String AlphabeticUpperMsk = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  static final public String AlphabeticMsk      = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  static final public String DbMsk              = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_$#";
  static final public String DbSpecialMsk       = "!$%()*+,-./0123456789:;<=>?'@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]\\^_`abcdefghijklmnopqrstuvwxyz{|}~";
  
  /**
   * Shared by every instance and set only by the seeding thread, before randInited, so a caller
   * that reads randInited as true also sees a non-null prng through the volatile writes.
   */
  static volatile SecureRandom prng;
  static volatile boolean randInited ;
  
  /**
   * 2^127, added to a signed 16-byte value to shift it into 0 - 2^128-1; smallNumber is 2^31-1,
   * the largest int.
   */
  private static final BigInteger largeNumber = new BigInteger("170141183460469231731687303715884105728");
  private static final int smallNumber = 2147483647;

  /**
   * Creates a generator for the given session context and seeds
   * the local PRNG in a background thread.
   */
  public AppsRand(AppsContext appsCtx)
  {
    mCtx = appsCtx;
    // randInited is static, so building another instance sends every instance back to the database
    // path until this instance's thread completes.
    randInited = false;
    try {
        final SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG");
         Thread t = new Thread() {
          public void run() {
            // The first draw makes SHA1PRNG seed itself, which can take time, so it happens on the
            // new thread rather than on the caller's.
            seeded.nextInt();
            prng = seeded;
            randInited = true;
          } 
         };
        t.start();
      } catch (NoSuchAlgorithmException e) {
        // Without SHA1PRNG no thread starts, and all draws stay on the database path.
        randInited = false;
      }
  }

  /**
   *  randomSmallNumber: returns random signed small integer (PL/SQL) (i.e. 0 - 2^31-1);
   */
  public int randomSmallNumber()
  {
    int rand = 0;
    
    // Local draws use prng.nextInt(Integer.MAX_VALUE), which gives 0 to 2^31-2.
    if (!randInited) {
      Connection jdbcCon = mCtx.getJDBCConnection();
      
      OraclePreparedStatement stmt = null;
      ResultSet result = null;
      
      try
      {
       String sqlStatement = "SELECT FND_CRYPTO.SMALLRANDOMNUMBER FROM DUAL";
      
        stmt = (OraclePreparedStatement)jdbcCon.prepareStatement(sqlStatement);
        // defineColumnType is an Oracle JDBC extension that fixes the fetch type of column 1 as
        // NUMERIC.
        stmt.defineColumnType(1,java.sql.Types.NUMERIC);
  
        result = stmt.executeQuery();
      
        if (result.next()) {
          // If the query returns no row, rand stays 0.
          rand = result.getInt(1);
        }
      }
      catch(SQLException exception)
      {
        // Failures are reported through the error stack, not thrown; the caller gets 0 and must
        // check the stack to tell it apart from a real draw.
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", exception.getErrorCode());
        getES().addToken("REASON", exception.getMessage());
        getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMNUMBER");
        getES().addStackTrace(exception);
      }
      finally {
        try {
          if (result != null) result.close();
          if (stmt != null) stmt.close();
        }
        catch (SQLException exception) {
          getES().addMessage("FND", "SQL_PLSQL_ERROR");
          getES().addToken("ERRNO", exception.getErrorCode());
          getES().addToken("REASON", exception.getMessage());
          getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMNUMBER");
          getES().addStackTrace(exception);
        }
      }
    }
    else
    	rand = prng.nextInt(Integer.MAX_VALUE);

    return rand;
  }


  /**
   *  randomNumber:  returns a random large integer; locally generated
   *  values lie in 0 - 2^128-1.
   */
  public BigInteger randomNumber()
  {
    BigInteger result = new BigInteger("0");
    
    if(!randInited) {
      Connection jdbcCon = mCtx.getJDBCConnection();
      
      OraclePreparedStatement stmt = null;
      ResultSet result2 = null;
      
      try
      {
       String sqlStatement = "SELECT FND_CRYPTO.RANDOMNUMBER FROM DUAL";
      
        stmt = (OraclePreparedStatement)jdbcCon.prepareStatement(sqlStatement);
        stmt.defineColumnType(1,java.sql.Types.NUMERIC);
  
        result2 = stmt.executeQuery();
      
        if (result2.next()) {
          // toBigInteger drops any fractional part of the fetched NUMERIC.
          result = result2.getBigDecimal(1).toBigInteger();
       }
    }
      catch(SQLException exception)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", exception.getErrorCode());
        getES().addToken("REASON", exception.getMessage());
        getES().addToken("ROUTINE", "FND_CRYPTO.RANDOMNUMBER");
        getES().addStackTrace(exception);
      }
      finally {
        try {
          if (result2 != null) result2.close();
          if (stmt != null) stmt.close();
        }
        catch (SQLException exception) {
          getES().addMessage("FND", "SQL_PLSQL_ERROR");
          getES().addToken("ERRNO", exception.getErrorCode());
          getES().addToken("REASON", exception.getMessage());
          getES().addToken("ROUTINE", "FND_CRYPTO.RANDOMNUMBER");
          getES().addStackTrace(exception);
        }
      }
    }
    else {
    	// 16 random bytes read as a two's-complement BigInteger lie in -2^127 to 2^127-1, and
    	// adding largeNumber maps them onto 0 - 2^128-1; for example, a first byte of 0x80 with
    	// the rest zero gives -2^127, which becomes 0.
    	byte [] num = new byte[16];
    	prng.nextBytes(num);
    	BigInteger tmp = new BigInteger(num);
    	result = tmp.add(largeNumber);
    }
    
    return result;    
  }

  /**
   *  randomInt: returns random integer in the range 0 - range-1;
   */
  public int randomInt(int range)
  {
    int rand = 0;
    
    // The local path calls prng.nextInt(range), which throws IllegalArgumentException when range
    // is not positive.
    if (!randInited) {
      Connection jdbcCon = mCtx.getJDBCConnection();
      
      OraclePreparedStatement stmt = null;
      ResultSet result = null;
      
      try
      {
       String sqlStatement = "SELECT FND_CRYPTO.SMALLRANDOMNUMBER FROM DUAL";
      
        stmt = (OraclePreparedStatement)jdbcCon.prepareStatement(sqlStatement);
        stmt.defineColumnType(1,java.sql.Types.NUMERIC);
  
        result = stmt.executeQuery();
      
        if (result.next()) {
          rand = result.getInt(1);  
          // Scales the database draw, taken as a fraction of 2^31, onto 0 - range-1: for rand =
          // 1073741824 and range 10, 1073741824 / 2147483648 * 10 = 5.0, which floors to 5.
          rand = (int)Math.floor(((double)rand / ((double)smallNumber + 1.0)) * (double)range);
        }
      }
      catch(SQLException exception)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", exception.getErrorCode());
        getES().addToken("REASON", exception.getMessage());
        getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMNUMBER");
        getES().addStackTrace(exception);
      }
      finally {
        try {
          if (result != null) result.close();
          if (stmt != null) stmt.close();
        }
        catch (SQLException exception) {
          getES().addMessage("FND", "SQL_PLSQL_ERROR");
          getES().addToken("ERRNO", exception.getErrorCode());
          getES().addToken("REASON", exception.getMessage());
          getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMNUMBER");
          getES().addStackTrace(exception);
        }
      }
    }
    else
    	rand = prng.nextInt(range);

    return rand;
  }

  /**
   * Generates a random string of pLen characters; the first pPrefixLen
   * characters are taken from pAllowedPrefixs, the rest from pAlloweds.
   */
  public String randomString(int pLen,
                            String pAlloweds,
                            int pPrefixLen,
                            String pAllowedPrefixs)
  {  
    // The database path passes all four arguments to FND_CRYPTO.RANDOMSTRING without the argument
    // checks that the local path makes below.
    if(!randInited) {
      String result = "";
      Connection jdbcCon = mCtx.getJDBCConnection();
      OraclePreparedStatement stmt = null;
      ResultSet rs2 = null;
      
      try
      {
        String sqlStatement = "SELECT FND_CRYPTO.RANDOMSTRING(:1,:2,:3,:4) FROM DUAL";
        stmt = (OraclePreparedStatement)jdbcCon.prepareStatement(sqlStatement);
              
        stmt.setInt(1, pLen);
        stmt.setString(2, pAlloweds);
        stmt.setInt(3, pPrefixLen);
        stmt.setString(4, pAllowedPrefixs);
        rs2 = stmt.executeQuery();
        if (rs2.next()) {
          result = rs2.getString(1);
        }        
      }
      catch(SQLException exception)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", exception.getErrorCode());
        getES().addToken("REASON", exception.getMessage());
        getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMSTRING");
        getES().addStackTrace(exception);
      }
      finally {
        try {
          if (rs2 != null) rs2.close();
          if (stmt != null) stmt.close();
        }
        catch (SQLException exception) {
          getES().addMessage("FND", "SQL_PLSQL_ERROR");
          getES().addToken("ERRNO", exception.getErrorCode());
          getES().addToken("REASON", exception.getMessage());
          getES().addToken("ROUTINE", "FND_CRYPTO.SMALLRANDOMSTRING");
          getES().addStackTrace(exception);
        }
      }
      return result;
    }
    else {
      final int maxSizeStringOkay = 1000;
      int pAllowedPrefixSize;
      int pPrefixLend;

      pAllowedPrefixSize = 0;
      pPrefixLend = 0;

      // The local path throws IllegalArgumentException, with no message, for a prefix longer than
      // the whole string, a length over 1000, an empty pAlloweds, or an empty prefix set when a
      // prefix is requested.
      if (pPrefixLen > pLen)
      {
        throw new IllegalArgumentException();
      }
      else if (pLen > maxSizeStringOkay)
      {
        throw new IllegalArgumentException();
      }
      else
      {
        // For pLen 8 and pPrefixLen 2, two characters come from pAllowedPrefixs and six from
        // pAlloweds.
        int pSuffixLen = pLen - pPrefixLen;
        
        if (pAlloweds.equals("") || (pAllowedPrefixs.equals("") &&
                                     pPrefixLen > 0))
        {
          throw new IllegalArgumentException();
        }
          
        if (pPrefixLen > 0)
        {
          pAllowedPrefixSize = pAllowedPrefixs.length();
        }

        // pPrefixLend holds the length of pAlloweds and serves as the divisor for body characters.
        pPrefixLend = pAlloweds.length();

        StringBuffer rand = new StringBuffer("");

        int idx;
        int idx2;
        
        for(int i=0; i<pPrefixLen; i++) {
          idx = randomSmallNumber();
          // Each index is a draw modulo the set size: with the 26-letter AlphabeticUpperMsk, a
          // draw of 30 gives 30 % 26 = 4, the letter E. randomSmallNumber is called once per
          // character, so each draw uses whichever source randInited selects at that moment.
          rand = rand.append(pAllowedPrefixs.charAt(idx % pAllowedPrefixSize));
        }
        for(int i=0; i<pSuffixLen; i++) {
          idx2 = randomSmallNumber();
          rand = rand.append(pAlloweds.charAt(idx2 % pPrefixLend));
        }
        
        return rand.toString();
      }
    }
  }

  public String randomString(int pLen,
                              String pAlloweds,
                              int pPrefixLen)
  {
    // Fills the prefix from uppercase letters.
    return randomString(pLen, pAlloweds, pPrefixLen, AppsRand.AlphabeticUpperMsk);
  }

  public String randomString(int pLen, String pAlloweds)
  {
    // No prefix, so the empty prefix set passes the check because pPrefixLen is 0.
    return randomString(pLen, pAlloweds, 0, "");
  }
  
public String randomString(int pLen)
  {
    // Uppercase letters and digits, with no prefix.
    return randomString(pLen, AppsRand.AlphaNumericUpperMsk, 0, "");
  }

  public String randomString(int pLen, int pPrefixLen)
  {
    // Uppercase alphanumeric string whose first pPrefixLen characters are letters only.
    return randomString(pLen, AppsRand.AlphaNumericUpperMsk, pPrefixLen, AppsRand.AlphabeticUpperMsk);
  }
  
  /**
   * Fetches the session context's error stack on every call.
   */
  private ErrorStack getES() {return mCtx.getErrorStack();}
  private Log this_log() {return mCtx.getLog();}
}
