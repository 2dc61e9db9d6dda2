/*
 * Serves CSS and image files over HTTP GET, choosing the response content type from the request
 * path's extension. doGet first picks an extension processor, which also sets the content type,
 * and rejects paths that have a ".." segment. It then resolves the path info to a file path and
 * streams that file into the response; any failure along the way ends in a 404. Resolved file
 * paths go into a static concurrent cache keyed by path info, which every request and servlet
 * instance shares. A path is added only after its file has been written in full, and entries are
 * never removed.
 */
package oracle.cabo.ui;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UIXCacheResourceServlet extends HttpServlet
{
  private static final String _CSS = "css";
  private static final String _TEXT_CSS = "text/css";

  /**
   * Maps a lower-case file extension to its image MIME type; it is filled only in the static
   * initializer and only read afterwards.
   */
  private static final Map<String, String> _IMAGE_TYPES;
  /**
   * Maps request path info to the resolved file path, shared by concurrent requests; a hit lets
   * later requests skip the extension processor.
   */
  private static final Map<String, String> _FILE_PATH_CACHE;
  private static final ExtensionProcessor _CSS_EXTENSION_PROCESSOR;
  private static final ExtensionProcessor _IMAGE_EXTENSION_PROCESSOR;

  private static final int _BUFFER_SIZE = 2048; // 2Kb read buffer

  static
  {
    _IMAGE_TYPES = new HashMap<String, String>(8);
    _IMAGE_TYPES.put("gif", "image/gif");
    _IMAGE_TYPES.put("jpeg", "image/jpeg");
    _IMAGE_TYPES.put("jpg", "image/jpeg");
    _IMAGE_TYPES.put("jpe", "image/jpeg");
    _IMAGE_TYPES.put("imx", "image/imx");
    _IMAGE_TYPES.put("png", "image/png");
    
    _FILE_PATH_CACHE = new ConcurrentHashMap<String, String>(16);
    _CSS_EXTENSION_PROCESSOR = new CssExtensionProcessor();
    _IMAGE_EXTENSION_PROCESSOR = new ImageExtensionProcessor();
  }
  
  @Override
  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
  }
  
  public void doGet(HttpServletRequest request,
                    HttpServletResponse response) throws ServletException, 
                    IOException
  {
    String pathInfo = request.getPathInfo();
    // The content type is set here as a side effect, before the path checks below, so a rejected
    // path may already carry a content type when its 404 is sent.
    ExtensionProcessor processor = 
      _getExtensionProcessorAndSetContentType(pathInfo, response);
    // make sure we have an extension processor capable of finding the file
    if (null == processor)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    // resource names never refer to a parent folder
    if (_hasParentSegment(pathInfo))
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    String filePathName = null;
    try
    { 
      filePathName = _getFilePathName(new ServletRenderingContext(request, 
                                                                  response, 
                                                                  getServletConfig()), 
                                      processor, 
                                      pathInfo);
    }
    catch (IOException ioe)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    if (null == filePathName)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    try
    {
      _writeToStream(response, filePathName);
    }
    catch (IOException ioe)
    {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }    
    // Caching only after the whole file has been streamed means a path that failed to resolve or
    // to read is never cached and is looked up again on the next request.
    _FILE_PATH_CACHE.put(pathInfo, filePathName);
  }
  
  private ExtensionProcessor 
    _getExtensionProcessorAndSetContentType(final String pathInfo, 
                                            final HttpServletResponse response)
  {
    String extension = _getExtension(pathInfo);
    if (null==extension)
    {
      return null;
    }
    // The extension is already lower-cased, so "/skin/Main.CSS" is served as text/css.
    if (extension.equals(_CSS))
    {
      response.setContentType(_TEXT_CSS);
      return _CSS_EXTENSION_PROCESSOR;
    }
    else
    {
      // Any other extension is served only if it is one of the image types; otherwise null leads
      // to a 404.
      String contentType = _getContentTypeForImage(extension);
      if (contentType!=null)
      {
        response.setContentType(contentType);
        return _IMAGE_EXTENSION_PROCESSOR;
      }
      else return null;
    }
  }
  
  private void _writeToStream(final HttpServletResponse response, 
                              final String filePathName) throws IOException
  {
    // The file is opened before the response stream is taken, so a missing file leaves the
    // response open for its 404; nested finally blocks close the response stream even when
    // closing the file throws.
    InputStream  inputStream  = new FileInputStream(filePathName);
    OutputStream outputStream = response.getOutputStream();
    byte [] buffer = new byte [_BUFFER_SIZE];
    try
    { 
      _pipeBytes(inputStream, outputStream, buffer);
    }
    finally
    {
      try
      {
        if (null!=inputStream)  inputStream.close();
      }
      finally
      {
        outputStream.close(); 
      }        
    }
  }
  
  private String _getFilePathName(final ServletRenderingContext 
                                        servletRenderingContext, 
                                  final ExtensionProcessor extensionProcessor, 
                                  final String pathInfo) throws IOException
  {
    // On a cache hit the given processor is not consulted, so the processor argument matters only
    // on a miss.
    String filePathName = _FILE_PATH_CACHE.get(pathInfo);
    if (filePathName==null)
      filePathName = 
        extensionProcessor.getFilePathName(servletRenderingContext, pathInfo);
    return filePathName;
  }
  
  private String _getExtension(final String filename)
  {
    if (null == filename)
      return null;
    // The last dot in the whole path is used, so "/img/logo.PNG" gives "png", while "/v1.2/logo"
    // gives "2/logo", which matches no type.
    int position = filename.lastIndexOf('.');
    if (position > -1)
      return filename.substring(position+1).toLowerCase();
    else
      return null;
  }
  
  private String _getContentTypeForImage(final String extension)
  {
    return _IMAGE_TYPES.get(extension);
  }

  private static boolean _hasParentSegment(final String path)
  {
    // Splits on both forward and back slashes and trims each segment, so "/a/../b" and "\a\ .. \b"
    // are both rejected, but "/a..b/c" is not.
    for (String segment : path.split("[/\\\\]"))
    {
      if ("..".equals(segment.trim()))
        return true;
    }
    return false;
  }
  
  // puts bytes from inputStream into outputStream
  private static void _pipeBytes(InputStream inputStream, 
                                 OutputStream outputStream,
                                 byte [] buffer) throws IOException
  {
    int nread;
    // read returns -1 only at end of stream; writing just nread bytes keeps the final partial
    // buffer from sending stale bytes.
    while ((nread = inputStream.read(buffer))>=0 )
    {
      outputStream.write(buffer, 0, nread);
    }
  }
}
