/*
 * Converts report definitions to layouts in bulk. process checks the source folder, opens the
 * optional log file and builds one JAXB unmarshaller for Report. migrateFolder then walks the
 * folder and hands each .xml file to migrateReport, which unmarshals it, generates a layout and
 * writes it as .xpt. Failures are counted, not thrown, so one bad report does not stop the run,
 * and process turns a nonzero count into a single XDOException at the end. The setters must be
 * called before process; m_log exists only while process runs.
 */
package oracle.xdo.dataengine.util.migration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import oracle.xdo.XDOException;
import oracle.xdo.rdfparser.LayoutGenerator;
import oracle.xdo.rdfparser.io.Report;
import oracle.xdo.saw2bip.metadata.layout.LayoutXML;
import oracle.xdo.common.log.Logger;

/**
 * Migrates every report definition (.xml) of a source folder to a layout (.xpt) in the target
 * folder. Each step is written to the server log and to BatchMigration.log in the log folder.
 */
public class BatchMigration
{
  private String  m_sourceDirectory = null;
  private String  m_targetDirectory = null;
  private String  m_logDirectory = null;
  private boolean m_recursive = false;
  private boolean m_debug = false;
  private boolean m_separateFolders = false;
  private PrintWriter m_log = null;

  public void setSourceDirectory(String dir)
  {
    m_sourceDirectory = dir;
  }

  public void setTargetDirectory(String dir)
  {
    m_targetDirectory = dir;
  }

  public void setLogDirectory(String dir)
  {
    m_logDirectory = dir;
  }

  public void setRecursive(boolean recursive)
  {
    m_recursive = recursive;
  }

  public void setDebug(boolean debug)
  {
    m_debug = debug;
  }

  /**
   * When set, each layout is written into a folder of its own, named after the report.
   */
  public void createSeperateFolders(boolean separate)
  {
    m_separateFolders = separate;
  }

  /**
   * Migrates the source folder; a report that fails is logged and the others go on.
   * @throws XDOException when a folder is missing or any report failed
   */
  public void process() throws XDOException
  {
    File source = new File(m_sourceDirectory);
    if (!source.isDirectory())
      throw new XDOException("BatchMigration: source directory [" + m_sourceDirectory + "] not found");
    try
    {
      if (m_logDirectory != null)
      {
        new File(m_logDirectory).mkdirs();
        // Opened in append mode, so repeated runs add to the same BatchMigration.log instead of
        // replacing it.
        m_log = new PrintWriter(new FileWriter(new File(m_logDirectory, "BatchMigration.log"), true));
      }
      // One unmarshaller is built per run and passed down to every report, rather than one per
      // file.
      Unmarshaller unmarshaller = JAXBContext.newInstance(Report.class).createUnmarshaller();
      int failed = migrateFolder(source, new File(m_targetDirectory), unmarshaller);
      // The count covers reports anywhere below the source folder when recursive: 2 bad files in a
      // subfolder and 1 at the top give "3 report(s)".
      if (failed > 0)
        throw new XDOException("BatchMigration: " + failed + " report(s) of [" + m_sourceDirectory + "] failed, see the log");
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
    catch (javax.xml.bind.JAXBException e)
    {
      throw new XDOException(e);
    }
    finally
    {
      if (m_log != null)
        m_log.close();
      // Reset so that log calls made outside a run write only to the server log.
      m_log = null;
    }
  }

  private int migrateFolder(File source, File target, Unmarshaller unmarshaller)
  {
    int failed = 0;
    File[] files = source.listFiles();
    // listFiles gives null when the folder cannot be listed, and the folder then counts as zero
    // failures.
    if (files == null)
      return 0;
    for (File f : files)
    {
      if (f.isDirectory())
      {
        // Subfolders are skipped unless recursive. When one is followed, the target gets a
        // subfolder of the same name, which is created only when a report in it is written.
        if (m_recursive)
          failed += migrateFolder(f, new File(target, f.getName()), unmarshaller);
      }
      else if (f.getName().toLowerCase().endsWith(".xml"))
      {
        if (!migrateReport(f, target, unmarshaller))
          failed++;
      }
    }
    return failed;
  }

  private boolean migrateReport(File file, File target, Unmarshaller unmarshaller)
  {
    // Only names ending in .xml, in any case, reach here, so dropping the last four characters
    // removes the extension: "Sales.XML" gives "Sales" and the output "Sales.xpt".
    String name = file.getName().substring(0, file.getName().length() - 4);
    File folder = m_separateFolders ? new File(target, name) : target;
    File out = new File(folder, name + ".xpt");
    if (m_debug)
      log("Migrating [" + file.getAbsolutePath() + "] to [" + out.getAbsolutePath() + "]", Logger.STATEMENT);
    OutputStream os = null;
    try
    {
      Report report = (Report)unmarshaller.unmarshal(file);
      // Folders are created only after the report parses, so a file that fails to unmarshal leaves
      // no empty folder behind.
      folder.mkdirs();
      os = new FileOutputStream(out);
      LayoutXML.write(LayoutGenerator.gnenrateLayout(report), os);
      log("Migrated [" + file.getName() + "]", 3);
      return true;
    }
    catch (Exception e)
    {
      log("Failed to migrate [" + file.getAbsolutePath() + "]: " + e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
      // A failed close is logged but does not change the result already returned, so the report
      // still counts as migrated.
      if (os != null)
      {
        try
        {
          os.close();
        }
        catch (IOException e)
        {
          log("Failed to close [" + out.getAbsolutePath() + "]: " + e, Logger.EXCEPTION);
        }
      }
    }
  }

  /**
   * Writes to the server log and, while process runs, also to the run's log file; the file gets
   * every message whatever its level.
   */
  private void log(String message, int level)
  {
    MigrationUtil.writeToLog(message, level);
    if (m_log != null)
      m_log.println(message);
  }
}
