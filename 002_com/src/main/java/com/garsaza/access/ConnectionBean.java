/*
 * Bean that opens a Connection from a named registry and data source. openConnection runs
 * initialize, which loads the registry through DataSourcesAdmin and looks up the data source. When
 * user and password are both set and the sheet describes a logon property, it writes them into the
 * data source's property sheet before opening. Failures at any step are swallowed and make
 * openConnection return null; closeConnection closes and forgets the held connection.
 */
package com.garsaza.access;

import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertySheet;

import java.io.Serializable;

public class ConnectionBean implements Access, Serializable
{
   private static final String classname = ConnectionBean.class.getName();
   private String registryName = "";
   private String dataSourceName = "";
   private String userName = null;
   private String password = null;
   private String command = null;
   private DataSource dataSource = null;
   private Connection connection = null;

   public ConnectionBean()
   {
   }

   public Connection openConnection()
   {
      // Clears both fields first, so a failed open returns null rather than the previous
      // connection.
      connection = null;
      dataSource = null;
      try
      {
         // An empty registry name makes initialize succeed without a data source, so no connection
         // is opened.
         if(initialize() && (dataSource != null))
            connection = dataSource.open();
      }
      catch (DataAccessException ex)
      {
      }
      return connection;
   }

   public void closeConnection()
   {
      try
      {
         if(connection != null)
         {
            connection.close();
            // Cleared only after close returns; if close throws, the field keeps the connection.
            connection = null;
         }
      }
      catch (DataAccessException ex)
      {
      }
   }

   public void setRegistryName(String registryName)
   {
      this.registryName = registryName;
   }

   public String getRegistryName()
   {
      return registryName;
   }

   public void setDataSourceName(String dataSourceName)
   {
      this.dataSourceName = dataSourceName;
   }

   public String getDataSourceName()
   {
      return dataSourceName;
   }

   public void setUserName(String userName)
   {
      this.userName = userName;
   }

   public String getUserName()
   {
      return userName;
   }

   public void setPassword(String password)
   {
      this.password = password;
   }

   public String getPassword()
   {
      return password;
   }

   public void setCommand(String command)
   {
      this.command = command;
   }

   public String getCommand()
   {
      return command;
   }

   private boolean initialize()
   {
      boolean success = true;

      if((registryName != null) && (registryName.length() != 0))
      {
         try
         {
            // Catches Throwable, so even an error from loading the registry only makes the result
            // false.
            DataSourcesAdmin.load(registryName);
         }
         catch (Throwable ex)
         {
            success = false;
         }
         // A null data source name still counts as success but leaves dataSource null.
         if(success && (dataSourceName != null))
         {
            dataSource = DataSourceManager.getDataSource(dataSourceName);
            if(dataSource == null)
               success = false;
            else
            {
               if((userName != null) && (password != null))
                  try
                  {
                     PropertySheet sheet = dataSource.getPropertySheet();
                     PropertyDescription desc = sheet.getPropertyDescription("logon");
                     // Credentials are written only when the sheet describes a logon property.
                     if(desc != null)
                     {
                        sheet.setProperty("user", userName);
                        sheet.setProperty("password", password);
                     }
                  }
                  catch (Exception ex)
                  {
                     success = false;
                  }
            }
         }
      }
      return success;
   }
}
