/*
 * Carries the session settings of a request: a trace flag plus language, territory, character set
 * and numeric-character strings. Constructors and setters store values as given, and getters
 * return them unchanged.
 */
package oracle.apps.fnd.cp.request;

public class ReqSessInfo 
{
   public static final String RCS_ID = "$Header: ReqSessInfo.java 120.2 2007/04/19 20:05:06 devuser2 ship $";

   //POJO
   String mEnableTrace; 
   /**
    * These fields have no access modifier, so other classes in this package can read or write them
    * directly without the setters.
    */
   String mNlsLanguage; 
   String mNlsTerritory; 
   String mNlsCodeSet;
   String mNlsNumChar;

   public ReqSessInfo() 
   {
     // Only the trace flag gets a non-null default, "N"; the four NLS strings start as null.
     mEnableTrace="N";
     mNlsLanguage=null; 
     mNlsTerritory=null; 
     mNlsCodeSet=null;  
     mNlsNumChar=null;
   }

   public ReqSessInfo(String pEnableTrace, 
                      String pNlsLanguage, 
                      String pNlsTerritory, 
                      String pNlsCodeSet)
   {
     // Delegates to the five-argument constructor with a null numeric-character value, so a caller
     // of this form must use setNlsNumChar to supply one.
     this(pEnableTrace, pNlsLanguage, pNlsTerritory, pNlsCodeSet, null);
   }
  
   public ReqSessInfo(String pEnableTrace, 
                      String pNlsLanguage, 
                      String pNlsTerritory, 
                      String pNlsCodeSet,
                      String pNlsNumChar)
   {
     mEnableTrace=pEnableTrace;
     mNlsLanguage=pNlsLanguage; 
     mNlsTerritory=pNlsTerritory; 
     mNlsCodeSet=pNlsCodeSet;
     mNlsNumChar=pNlsNumChar;
   }

   public void setEnableTrace(String pEnableTrace)
   {
      mEnableTrace=pEnableTrace; 
   }

   public void setNlsLanguage(String pNlsLanguage)
   {
       mNlsLanguage=pNlsLanguage; 
   }

   public void setNlsTerritory(String pNlsTerritory)
   {
      mNlsTerritory=pNlsTerritory; 
   }

   public void setNlsCodeSet(String pNlsCodeSet)
   {
       mNlsCodeSet=pNlsCodeSet;
   }

   public void setNlsNumChar(String pNlsNumChar)
   {
       mNlsNumChar=pNlsNumChar;
   }

   public String getEnableTrace()
   {
      return mEnableTrace; 
   }   

   public String getNlsLanguage()
   {
      return mNlsLanguage;
   }   

   public String getNlsTerritory()
   {
      return mNlsTerritory;
   }

   public String getNlsCodeSet()
   {
       return mNlsCodeSet;
   }

   public String getNlsNumChar()
   {
       return mNlsNumChar;
   }
}
