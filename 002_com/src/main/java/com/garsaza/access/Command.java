package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;

//==============================================================================
// The Command class represents an SQL statement and associated parameters.
//==============================================================================

public class Command extends ParameterList implements Access, Serializable {

   //----------------------------------------------------------------------------
   // Save final-derived class data.
   //----------------------------------------------------------------------------
   private String m_statement;
   /**
    * The class name labels the debug output built in toString.
    */
   private static final String classname = Command.class.getName(); 
    
   //----------------------------------------------------------------------------
   // Constructs a Command object given an SQL string to use as 
   // the statement. 
   //----------------------------------------------------------------------------
   public Command(
      String statement) {
      // The statement is stored as given, with no checking, and getStatement returns it unchanged.
      this.m_statement = statement;
   }
   //----------------------------------------------------------------------------
   // Returns the SQL statement. 
   //----------------------------------------------------------------------------
   public String getStatement() {
      return this.m_statement;
   }
   //----------------------------------------------------------------------------
   // For debugging purpose.
   //----------------------------------------------------------------------------
   @Override
   public String toString() {
      // The output lists the statement first, then the parameters as formatted by
      // ParameterList.toString.
      Debug debug = new Debug(this, classname);
      debug.append("statement=" + m_statement);
      debug.append(", parameterlist=" + super.toString());
      return debug.toString();
   }
}
