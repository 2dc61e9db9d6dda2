/*
 * Runs a Perl script as a child process and reports how the run ended. executeScript builds an
 * argument array from ADPERLPRG, AU_TOP, the options, the script name and name=value parameters.
 * It starts the process, feeds the apps password on standard input, and copies both output streams
 * into one file on two StreamConsumer threads. It then polls for exit; stop(), called from another
 * thread, sets a volatile flag that makes the poll destroy the process.
 */
package oracle.apps.fnd.cp.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 Class to handle the launching of Apps Perl scripts
 */

public class PerlScriptRunner extends ScriptRunner {

  /**
   * Return codes: FAILED when the process cannot start, STOPPED after stop(), ERROR for any other
   * throwable, and SUCCESS once the process exits, whatever its own exit status.
   */
  public static final int EXECUTION_FAILED = -127;
  public static final int  EXECUTION_STOPPED = -126;
  public static final int  EXECUTION_ERROR = -125;
  public static final int  EXECUTION_SUCCESS = 0;

  public static final String RCS_ID =
    "$Header: PerlScriptRunner.java 120.0 2005/05/07 06:58:24 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.cp.util.PerlScriptRunner");


  /**
   * Volatile so that a stop() call from another thread is seen by the polling loop; sleeptime is
   * the poll interval in milliseconds.
   */
  private volatile boolean quit = false;
  private int sleeptime = 100;

  public PerlScriptRunner(AppsContext ctx, String scriptname) {
    super (ctx, scriptname);
  }

  public int execute() {
    return executeScript(_params, _options, _outfile);
  }

  public int execute(ParameterList params) {
    _params = params;
    return executeScript(_params, _options, _outfile);
  }

  /**
    Stops the execution of the perl script.
  */
  public void stop() {
    quit = true;
  }

  /**
   * Executes the specified Apps Perl script with the specified parameters and
   * writes any output to the specified output file.
   * @param params command line parameters to pass to the perl script
   * @param options perl options to be passed to the perl command at run time
   * @param outfile file where all script stdout and stderr will be written to
   * @return integer value corresponding to the execution result
   * @see PerlScriptRunner#EXECUTION_FAILED
   * @see PerlScriptRunner#EXECUTION_STOPPED
   * @see PerlScriptRunner#EXECUTION_ERROR
   * @see PerlScriptRunner#EXECUTION_SUCCESS
   */
  private int executeScript (ParameterList params, String options, String outfile) {
    try {
        // Clears a stop request left from an earlier run so it cannot abort this one.
        quit = false;
        StringBuffer cmd = new StringBuffer();
        List args = new ArrayList();

        String perlexe = _ctx.getEnvStore().getEnv("ADPERLPRG");
        if (perlexe != null) {
            cmd.append(perlexe).append(" ");
            args.add(perlexe);
        }
        else {
            cmd.append("perl ");
            args.add("perl");
        }

        String AU_TOP = _ctx.getEnvStore().getEnv("AU_TOP");
        if (AU_TOP != null) {
            cmd.append("-I").append(AU_TOP)
               .append(System.getProperty("file.separator"))
               .append("perl ");
            // cmd only builds the readable line stored in _cmdline; the process starts from args,
            // so no shell parses it.
            args.add("-I" + AU_TOP + System.getProperty("file.separator") + "perl");
        }

        if (options != null) {
            cmd.append(options).append(" ");
            // Options are split on whitespace, so "-w -T" becomes two arguments.
            StringTokenizer st = new StringTokenizer(options);
            while (st.hasMoreTokens()) {
                args.add(st.nextToken());
            }
        }
        cmd.append(_scriptname).append(" ");
        args.add(_scriptname);

        if (params != null) {
           while(params.hasMoreElements()) {
               NameValueType nvt = (NameValueType)params.nextElement();
               String pName = nvt.getName();
               String pVal = nvt.getValue();
               cmd.append(pName);
               String arg = pName;
               // A parameter p1 with value x becomes p1=x; with a null value, only p1 is passed.
               if (pVal != null) {
                    cmd.append("=").append(pVal);
                    arg = pName + "=" + pVal;
               }
               cmd.append(" ");
               args.add(arg);
           }
        }

        _cmdline = cmd.toString();
        String appspwd = get_appspwd();

        if (outfile == null) {
            // Without an output file, one is created as psrNNNNNNNN.tmp under APPLTMP or
            // java.io.tmpdir.
            outfile = new CpUtil().createTempFile("psr", null, null);
        }
        set_outfile(outfile);

        Runtime rt = Runtime.getRuntime();
        Process proc;
        try {
            proc = rt.exec((String[])args.toArray(new String[args.size()]));
        }
        catch (IOException ioex) {
            _es.addMessage("FND", "PERL_EXECUTION_FAILED");
            _es.addToken("REASON", ioex.toString());
            _es.addToken("ROUTINE", "PerlScriptRunner.execute");
            _es.addStackTrace(ioex);
            return EXECUTION_FAILED;
        }

        // The apps password is passed to the script on its standard input.
        proc.getOutputStream().write(appspwd.getBytes());
        proc.getOutputStream().close();

        FileOutputStream fos = new FileOutputStream(outfile);
        StreamConsumer outputHandler = new StreamConsumer(proc.getInputStream(), fos);
        outputHandler.start();
        // feos is the same stream as fos, so standard output and standard error interleave in one
        // file.
        FileOutputStream feos = fos;
        StreamConsumer errHandler = new StreamConsumer(proc.getErrorStream(), feos);
        errHandler.start();

        while(true) {
             try {
                  // exitValue throws IllegalThreadStateException while the process is still
                  // running, which keeps the loop polling.
                  _scriptResult = proc.exitValue();
                  break;
             }
             catch(IllegalThreadStateException itse) {
                  if (quit) {
                      quit = false;
                      proc.destroy();
                      outputHandler.quit();
                      errHandler.quit();
                      fos.flush();
                      feos.flush();
                      return EXECUTION_STOPPED;
                  }
                  Thread.sleep(sleeptime);
             }
        }
        // Waits until both copy threads finish draining the process streams before flushing.
        while (outputHandler.isAlive() || errHandler.isAlive()) {}

        fos.flush();
        feos.flush();
        return EXECUTION_SUCCESS;
    }
    catch(Throwable t) {
        // Any other failure, such as writing the password or an interrupted sleep, is recorded on
        // _es as PERL_EXECUTION_ERROR.
        _es.addMessage("FND", "PERL_EXECUTION_ERROR");
        _es.addToken("REASON", t.toString());
        _es.addToken("ROUTINE", "PerlScriptRunner.execute");
        _es.addStackTrace(t);
        return EXECUTION_ERROR;
    }
  }

}
