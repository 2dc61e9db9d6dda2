package oracle.as.management.rds;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;

import oracle.as.management.rds.server.RDSManagerFactory;

/**
 * A throw-away RDS instance for tests: an instance home with a free port range, one
 * component (config/test/comp1) with a TCP endpoint "http" and an SSL endpoint "https",
 * and the system properties the agent and its clients read.
 */
public class RdsTestInstance
{
  public final File home;
  public final File componentDir;
  public final int low;
  public final int high;

  public RdsTestInstance() throws IOException
  {
    home = File.createTempFile("rds", "");
    home.delete();
    componentDir = new File(home, "config/test/comp1");
    componentDir.mkdirs();
    new File(home, "config/AdminAgent/AdminAgent").mkdirs();
    ServerSocket s = new ServerSocket(0);
    low = s.getLocalPort();
    s.close();
    high = low + 5;
    write(new File(home, "config/AdminAgent/AdminAgent/instance-rds.xml"),
        "<rds><ias-instance><port-range protocol=\"*\"><range low=\"" + low + "\" high=\""
            + high + "\"/></port-range></ias-instance></rds>");
    write(new File(componentDir, "rds.xml"), "<rds><ias-instance><ias-component>"
        + endpoint("http", "") + endpoint("https", "<SSL isSSLOn=\"true\"><AuthType value=\"server\"/></SSL>")
        + "</ias-component></ias-instance></rds>");
    System.setProperty("oracle.instance", home.getPath());
    System.setProperty("oracle.eons.instance", "inst1");
    System.setProperty("oracle.process.uid", "p1");
    // no marker of an unclean earlier run: the agent starts synced
    new File(System.getProperty("java.io.tmpdir"), ".inst1.rds").delete();
  }

  private static String endpoint(String name, String extra)
  {
    return "<endpoint name=\"" + name + "\"><protocol value=\"" + name + "\"/>"
        + "<transport-protocol value=\"TCP\"/>"
        + "<ip-resolution><ip-address value=\"127.0.0.1\"/></ip-resolution>" + extra
        + "</endpoint>";
  }

  public static void write(File f, String text) throws IOException
  {
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
  }

  /** Starts the agent of this instance. */
  public void startAgent() throws Exception
  {
    RDSManagerFactory.getInstance().start();
  }

  /** Stops the agent and clears the properties. */
  public void stop()
  {
    if (RDSManagerFactory.getInstance().getIsStarted().get())
      RDSManagerFactory.getInstance().shutdown();
    System.clearProperty("oracle.process.uid");
    System.clearProperty("oracle.instance");
    delete(home);
  }

  private static void delete(File f)
  {
    File[] children = f.listFiles();
    if (children != null)
      for (File child : children)
        delete(child);
    f.delete();
  }
}
