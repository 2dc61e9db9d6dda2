/*
 * Runs an interactive console session that pages through one text file, fetched either from the
 * local file system or through a FileFetch bound to a database connection. main opens the
 * connection and registers an SSL provider, then calls acceptParameters. That call must come
 * before appLoop because delegateCommand reads the node name it sets. appLoop turns each command
 * line into a target page in m_pageNo and a line-count flag in m_requestLineCount. The
 * delegateCommand paths read both fields, fetch and drain the page, and write the page's reported
 * offset back into m_pageNo.
 */
package oracle.apps.fnd.cp.fileops;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.Provider;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

/**
 * Test the file fetch messages.
 */
public class FileFetchTest
{
    public final static String RCS_ID = "$Header: FileFetchTest.java 120.2 2008/01/14 09:19:47 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

    //-------------------------------------------------------------------------   
    //                          Instance Variables
    //------------------------------------------------------------------------- 

    /**
      * This is the connection to be used for this test.
      */

    private Connection      m_conn;

    /**
      * This holds a user specified node.
    */

    private String      m_nodeName;
    /**
      * This holds a user specified file name.
    */

    private String      m_fileName;

    /**
     * Target page for the next fetch: 1 means first, -1 means last, and any other value is passed
     * on as a page number. Each fetch replaces it with the offset the returned PageInfo reports,
     * so n and p step from the page actually fetched.
     */
    private int         m_pageNo;

    /**
     * Cleared at the start of every command and set only by the uppercase commands S, F, N, P, L,
     * R and by a numeric page entry, then handed to the file info through requestLineCount.
     */
    private boolean     m_requestLineCount;

    /**
     * One buffered reader over System.in is shared by acceptParameters and appLoop; separate
     * readers could each buffer ahead and lose lines meant for the other.
     */
    private static final BufferedReader s_stdin =
        new BufferedReader(new InputStreamReader(System.in));

    
    //-------------------------------------------------------------------------   
    //                              Constructors
    //-------------------------------------------------------------------------
    /**
     * Constructor
    */

    public FileFetchTest( Connection conn )
    {
        this.m_conn = conn;
        this.m_nodeName= null;
        this.m_fileName=null;
        // The session starts on page 1. appLoop treats 1 as the first page and -1 as the last page.
        this.m_pageNo=1;
        this.m_requestLineCount=false;
    }
        
    //-------------------------------------------------------------------------   
    //                              Methods
    //-------------------------------------------------------------------------

    public void acceptParameters() throws java.io.IOException
    {
        // Expects the node name on the first input line and the file name on the second; if input
        // ends earlier, readLine returns null and trim throws NullPointerException, which main
        // reports with exit status 1.
        BufferedReader _reader = s_stdin;
        this.m_nodeName = _reader.readLine().trim();
        this.m_fileName = _reader.readLine().trim();;
    }

    public void appLoop() throws Exception
    {
        boolean _inSession = true;
        BufferedReader _reader = s_stdin;
        while( _inSession )
        {
            String _tmp =_reader.readLine();
            if (_tmp == null)
            {
                break;
            }
            boolean _skipFetch = false;
            this.m_requestLineCount=false;
            // An empty line is ignored; end of input ends the session.
            if (_tmp.trim().length() == 0)
            {
                continue;
            }
            // Only the first character of the trimmed line selects a letter command, so "next"
            // acts like n and "quit" like q; any other first character reaches default. Example:
            // "7" sets page 7 with a line count, "-1" parses to the last-page value, and "7x"
            // fails to parse and is skipped.
            switch (_tmp.trim().charAt(0))
            {
            case  'S':
                /*
                 * Fall Through!!!
                 */
            case  'F':
               this.m_pageNo=1;
               this.m_requestLineCount=true;
               break;
            case  's':
                /*
                 * Fall Through!!!
                 */
            case 'f':
               this.m_pageNo=1;
               break;
            case 'N':
               this.m_pageNo= this.m_pageNo + 1;
              this. m_requestLineCount=true;
               break;
            case 'n':
               this.m_pageNo= this.m_pageNo + 1;
               break;

            case  'l':
               this.m_pageNo=-1;
               break;
            case  'L':
               this.m_pageNo=-1;
               this.m_requestLineCount=true;
               break;
            // At page 1, p leaves the page unchanged; break only leaves the switch, so page 1 is
            // fetched again.
            case  'p':
               if (this.m_pageNo==1)
               {
                  break;
               }
               this.m_pageNo=this.m_pageNo - 1;
               break;
            case  'P':
               if (this.m_pageNo==1)
               {
                  break;
               }
               this.m_pageNo=this.m_pageNo - 1;
               this.m_requestLineCount=true;
               break;
            // r and R refetch the current page without moving; R also asks for a line count.
            case  'r':
               break;
            case  'R':
               this.m_requestLineCount=true;
                break;
            // h skips the fetch for this command.
            case  'h':
               _skipFetch = true;
               break;
            case  'q':
                /*
                 * Fall Through!!!
                 */
            case  'Q':
               // Clearing _inSession ends the loop only at its next test, so this command still
               // passes through delegateCommand once before the connection is closed.
               _inSession = false;
               break;
            default:
               try
               {
                  // A NumberFormatException from the Integer constructor turns the line into a
                  // no-op with no fetch.
                  this.m_pageNo = (new Integer (_tmp.trim())).intValue();
                  this.m_requestLineCount=true;
                }
               catch ( NumberFormatException nfE )
               {
                  _skipFetch = true;
                }
            }
            // Only h and non-numeric text suppress the fetch; every other command goes on to
            // delegateCommand.
            if (!_skipFetch)
            {
                delegateCommand();
            }
        }
        // This is reached only after q, Q or end of input.
        this.m_conn.close ();
    }
    /**
     * Order matters here: the JDBC driver and connection come first, then the URL handler property
     * and SSL provider, then the parameters, then the command loop. Any exception from these steps
     * prints a stack trace and exits with status 1, while normal completion exits with 0.
     */
    public static final void main (String[] args)
    {
        try
        {
            DriverManager.registerDriver( new oracle.jdbc.OracleDriver() );
            String _connURL = "jdbc:oracle:thin:@dbhost.example:1521:wj59prd4";
            Connection _conn= DriverManager.getConnection( _connURL,
                                                           "apps",
                                                           "<password>" );
            FileFetchTest _ffTest = new FileFetchTest( _conn );
            // Sets the package prefix the URL machinery searches for protocol handlers, before any
            // fetch can create a URL.
            System.setProperty("java.protocol.handler.pkgs",
                   "com.sun.net.ssl.internal.www.protocol");
            try
            {
              Class clsFactory = Class.forName("com.sun.net.ssl.internal.ssl.Provider");
              if (null != clsFactory)
              {
                // Adds the provider only when none named SunJSSE is already registered, which
                // avoids a second registration.
                if (null == java.security.Security.getProvider("SunJSSE"))
                {
                   java.security.Security.
                        addProvider((java.security.Provider)clsFactory.newInstance());
                }
               }
            }
            catch (ClassNotFoundException cfe)
              {
                // A missing provider class becomes a plain Exception, which the outer handler
                // catches like any other failure.
                throw  new Exception ("Unable to load the JSSE SSL stream handler.  Check classpath."+ cfe.toString() );
              }

            _ffTest.acceptParameters();
            _ffTest.appLoop();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.exit( 1 );
        }
        System.exit( 0 );
    } // main

    /**
     * Routing uses an exact, case-sensitive match: only the node name LOCAL reads from this
     * machine, and every other name goes through the connection-bound fetch.
     */
    private void delegateCommand() throws Exception
    {
        if (this.m_nodeName.equals("LOCAL") )
        {
           delegateCommandLocal();
        }
        else
        {
           delegateCommandRemote();
        }
    }
    /**
     * Builds a LocalFileInfo for 500-line pages and picks getFirstPage for 1, getLastPage for -1
     * and getPage otherwise. It then drains the returned stream line by line, using the page's
     * encoding or the platform default, and finally closes the stream and releases the fetch.
     */
    private void delegateCommandLocal() throws Exception
    {
          int _lines=0;
          LocalFileInfo _fInfo = new LocalFileInfo();
          _fInfo.setSourceFileInfo( this.m_fileName,
                                    this.m_pageNo );
          _fInfo.setLength(new BigInteger("500"));
          _fInfo.requestLineCount( m_requestLineCount );
          FileFetch _fFetch = new FileFetch();
          PageInfo _pInfo = null;
          long st,et;
          st=System.currentTimeMillis();
          if ( this.m_pageNo == 1 )
          {
              _pInfo = _fFetch.getFirstPage( _fInfo );
          }
          else if ( this.m_pageNo == -1 )
          {
              _pInfo = _fFetch.getLastPage( _fInfo );
          }
          else
          {
              _pInfo = _fFetch.getPage( _fInfo );
          }
          et=System.currentTimeMillis();
          java.io.InputStream _pageStream = _pInfo.openPageStream();
          String _enc = _pInfo.getPageEncoding();
          java.io.BufferedReader _reader = null;
          if (_enc != null)
          {
             _reader =
             new java.io.BufferedReader(
                                        new InputStreamReader(
                                                              _pageStream,
                                                              _pInfo.getPageEncoding()));
          }
          else
          {
             _reader =
             new java.io.BufferedReader(
                                        new InputStreamReader(
                                                              _pageStream));
          }
          // _lines ends one above the number of lines read, because it starts at 1 and is
          // incremented again when readLine returns null.
          String _tmpBuf = _reader.readLine();
          _lines = 1;
          while (_tmpBuf != null)
            {
              _tmpBuf=_reader.readLine();
              _lines= _lines + 1;
           }
         _pInfo.closePageStream();
         // Writing back the reported offset resolves the -1 sentinel after a last-page fetch, so
         // later n and p commands count from a real page number.
         this.m_pageNo = _pInfo.getOffset().intValue();
         _fFetch.releaseAllResources();

     }

    /**
     * Same steps as delegateCommandLocal, but with an FNDFSFileInfo that names the node and a
     * FileFetch built over the shared connection, which appLoop closes when the session ends.
     */
    private void delegateCommandRemote() throws Exception
    {
          int _lines = 0;
          FNDFSFileInfo _fInfo = new FNDFSFileInfo();
          _fInfo.setConnectionInfo(null,null,new java.math.BigDecimal(5));
          _fInfo.setSourceFileInfo( this.m_nodeName, this.m_fileName,12,this.m_pageNo,null );
          _fInfo.setLength(new BigInteger("500"));
          _fInfo.requestLineCount( m_requestLineCount );
          FileFetch _fFetch = new FileFetch(m_conn);
          PageInfo _pInfo = null;
          long st,et;
          st=System.currentTimeMillis();
          if ( this.m_pageNo == 1 )
          {
              _pInfo = _fFetch.getFirstPage( _fInfo );
          }
          else if ( this.m_pageNo == -1 )
          {
              _pInfo = _fFetch.getLastPage( _fInfo );
          }
          else
          {
             _pInfo = _fFetch.getPage( _fInfo );
          }
          et=System.currentTimeMillis();
          java.io.InputStream _pageStream = _pInfo.openPageStream();
          String _enc = _pInfo.getPageEncoding();
          java.io.BufferedReader _reader = null;
          if (_enc != null)
          {
             _reader =
             new java.io.BufferedReader(
             new InputStreamReader(_pageStream,
                                   _pInfo.getPageEncoding()));
          }
          else
          {
             _reader =
             new java.io.BufferedReader(
             new InputStreamReader(_pageStream) );
          }

          String _tmpBuf = _reader.readLine();
          _lines = 1;
          while (_tmpBuf != null)
          {
              _tmpBuf=_reader.readLine();
              _lines= _lines + 1;
          }
         _pInfo.closePageStream();
         this.m_pageNo = _pInfo.getOffset().intValue();
         _fFetch.releaseAllResources();

     }

}
