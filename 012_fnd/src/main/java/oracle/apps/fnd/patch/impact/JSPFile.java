/*
 * Takes a JSP name and its time, works out the names of the generated Java source and class files
 * under dir plus _pages/_oa__html, and reads their modification times from disk. The setters can
 * later replace any of the three entries.
 */
package oracle.apps.fnd.patch.impact;

import java.io.File;

class JSPFile
{
      public static final String RCS_ID="$Header: JSPFile.java 120.0 2005/05/07 12:02:52 appldev noship $";
      static public String cache = File.separator + "_pages" + File.separator + "_oa__html";

      public FileInfo jspfile, javafile, classfile;

      public JSPFile(String dir, String jspname, long jspdate)
      {
      jspfile = new FileInfo();
      javafile = new FileInfo();
      classfile = new FileInfo();
      jspfile.name = jspname;
      jspfile.time = jspdate;

      // Drops the last four characters, which are taken to be the extension. A name shorter than
      // four characters makes substring throw.
      int pathndx = jspname.length() - 4;
      String name = jspname.substring(0, pathndx);

      // encode the name
      name = encodeFilename(name, "_", "__");
      // The underscore step must run first, because these later steps insert underscores that it
      // would otherwise double. For "a_b-c.jsp", the base "a_b-c" becomes "a__b-c" and then
      // "a__b_2d_c".
      name = encodeFilename(name, "-", "_2d_");
      name = encodeFilename(name, ".", "_2e_");

      javafile.name = dir + cache + File.separator + "_" + name + ".java";
      File f = new File(javafile.name);
      // File.lastModified returns 0L when the file does not exist, so a missing generated file
      // shows up as time 0.
      javafile.time = f.lastModified();

      classfile.name = dir + cache + File.separator + "_" + name + ".class";
      f = new File(classfile.name);
      classfile.time = f.lastModified();
      }

      private static String encodeFilename(String name, String replace, String with)
      {
      int begin = 0;
      // continue searching after each inserted replacement
      while ((begin = name.indexOf(replace, begin)) >= 0)
            {
            String first = name.substring(0, begin);
            String last = name.substring(begin + replace.length());
            name = first + with + last;
            // Skipping past the inserted text matters: "_" becomes "__", which contains "_", so
            // rescanning from the match would loop forever.
            begin += with.length();
            }
      return name;
      }

      public void setJSP(String jname, long jtime)
      {
      jspfile.name = jname;
      jspfile.time = jtime;
      }

      public void setJava(String jname, long jtime)
      {
      javafile.name = jname;
      javafile.time = jtime;
      }

      public void setClass(String cname, long ctime)
      {
      classfile.name = cname;
      classfile.time = ctime;
      }

      public String toString()
      {
      return jspfile + " " + javafile + " " + classfile;
      }
};
