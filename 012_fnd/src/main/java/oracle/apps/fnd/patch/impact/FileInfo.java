/*
 * Records one file's path and modification time plus two flags, compile and success, which start
 * false. toString renders them in the form "name, @time, compile=false, success=false".
 */
package oracle.apps.fnd.patch.impact;

class FileInfo
{
      public static final String RCS_ID="$Header: FileInfo.java 120.0 2005/05/07 12:02:51 appldev noship $";
      public String name;
      public long   time;

      public boolean compile;
      public boolean success;

      // methods follow

      public FileInfo()
      {
      compile = false;
      success = false;
      }

      public String toString()
      {
      return name + ", @" + time + ", compile=" + compile + ", success=" + success;
      }
};
