/*
 * Wraps a servlet response so that Content-Disposition headers carry a file name derived from a
 * path and a document format. The constructor and setFileNameForDisposition compute the name with
 * xdo_filename and take the format either as given or from xdo_extension. setMode and setHeader
 * record "inline" or "attachment" in modeDisposition, and getFileNameForDisposition reuses that
 * value when no type is passed. setHeader rewrites a matching disposition into a UTF-8
 * percent-encoded filename* parameter, while addHeader writes a quoted filename passed through
 * convertTo.
 */
package oracle.xdo.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.xdo.common.log.Logger;

class CXDOHttpServletResponseWrapper extends HttpServletResponseWrapper {
    private String    resurceFileName  = "";
    private String    resurceFileFrmt  = "";
    private String    modeDisposition  = "";

    public CXDOHttpServletResponseWrapper(HttpServletResponse response, 
                                          String file_name, String file_format) {
        super(response);
        
        // The name is built from the raw path and format before the format field is resolved, so
        // with an empty format the name gets the path's own extension appended.
        resurceFileName = xdo_filename(file_name, file_format);
        if (file_format == null || file_format.isEmpty())
        {
            resurceFileFrmt = xdo_extension(file_name);        
        }
        else
        {
            resurceFileFrmt = file_format;    
        }
        log("Constructor.resurceFileName="+resurceFileName);
        log("Constructor.resurceFileFrmt="+resurceFileFrmt);
    }
    
    public String getMimeType()
    {
        DocumentFormat docFormat = DocumentFormat.get(resurceFileFrmt);
        return docFormat.getHTTPContentType();
    }
    
    static public String xdo_extension(String p_full_path)
    {
        // Takes the text after the last dot. With no dot, or a dot only at position 0, the index
        // moves to the last character so the result is empty: "report" gives index 5 and
        // substring(6) is "".
        int l_index = p_full_path.lastIndexOf('.');
        if (l_index <= 0)
            l_index = p_full_path.length() - 1;
        return p_full_path.substring(l_index + 1);
    }

    static public String xdo_filename(String full_path, String file_format) 
    {
        int l_index = full_path.lastIndexOf('.');
        int l_index_1 = -1;
        int l_index_2 = full_path.lastIndexOf('\\');
        int l_index_3 = full_path.lastIndexOf('/');
        // The last backslash is used whenever one exists; a slash is used only when the path has
        // no backslash.
        if (l_index_2 >= 0)
        {
            l_index_1 = l_index_2;
        }
        else if(l_index_3 >= 0)
        {
            l_index_1 = l_index_3;
        }
        else
        {
            l_index_1 = -1;
        }
        
        // no extension after the last path separator
        if (l_index <= l_index_1){
            l_index = full_path.length();
        }
    
        String l_result = full_path.substring(l_index_1 + 1, l_index);
        // Bases of 140 characters or more are cut to 139 before the suffix is added.
        if (l_result.length() >= 140)
        {
            l_result = l_result.substring(0,139);
        }
        
        // With no format the path's extension follows a dot, so a path without one yields a
        // trailing dot, e.g. "report" becomes "report.".
        if (file_format == null || file_format.isEmpty())
        {
            l_result += "." + xdo_extension(full_path);    
        }
        else
        {
            // The suffix from DocumentFormat is appended as-is; no dot is added here.
            l_result += DocumentFormat.get(file_format).getFileSuffix();    
        }
        return l_result;
    }  
    
    static public String defaultCharset()
    {
        String l_InputEncoding = Charset.defaultCharset().toString();
        return l_InputEncoding;
    }
  
    static public String convertTo(String value, String p_dest_encoding)
    {
      String l_InputEncoding = null;
      String result = null;
  
      l_InputEncoding = Charset.defaultCharset().toString();
      
      // The value is returned unchanged when no target encoding is given or it matches the JVM
      // default charset, compared case-insensitively.
      if ((p_dest_encoding == null) || 
          (p_dest_encoding.equalsIgnoreCase(l_InputEncoding)))
      {
        result = value;
      }else
      {
        try
        {
          // Re-decodes the value's default-charset bytes as the target encoding; an unknown
          // encoding prints the stack trace and leaves the value unchanged.
          result = new String(value.getBytes(), p_dest_encoding);
        } 
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
          result = value;
        }          
      }
      return result;
    }  
      
    static public String getHeaderAttribute ( String headerStr , String attributeName )
    {
        // Splits at the first semicolon followed by whitespace into the main value and its
        // parameters; a header with no parameters gives null.
        String[] headerParts = headerStr.split(";\\s", 2);
        String attributeStr;

        if (headerParts.length != 2)
          return null;

        attributeStr = headerParts[1];
        
        String attrs[] = attributeStr.split(";\\s");

        for (int i = 0; i < attrs.length; i++)
        {
            String attr = attrs[i];
            // Parameters without '=' are skipped; names compare case-sensitively and the first
            // match wins, e.g. "attachment; filename="a b.pdf"" with "filename" gives "a b.pdf".
            String attrParts[] = attr.split("=", 2);

            if (attrParts.length != 2)
            {
                continue;
            }

            String attrName = attrParts[0];
            String attrValue = attrParts[1];

            // remove quotes
            if (attrValue.length() >= 2 && attrValue.charAt(0) == '"' && attrValue.charAt(attrValue.length()-1) == '"')
            {
                attrValue = attrValue.substring(1, attrValue.length()-1);
            }

            if (attrName.equals(attributeName))
                return attrValue;
        }
        return null;

    }

    private void log(String p_text)
    { 
        // Messages are built and written only when statement-level logging is on.
        if (Logger.isEnabled(Logger.STATEMENT))
        {
            Logger.log(this, "CXDOHttpServletResponseWrapper." + p_text, 3);
        }      
    }

    public void setFileNameForDisposition(String file_name, String file_format) {
        
        resurceFileName = xdo_filename(file_name, file_format);
        if (file_format == null || file_format.isEmpty())
        {
            resurceFileFrmt = xdo_extension(file_name);        
        }
        else
        {
            resurceFileFrmt = file_format;    
        }
    }

    public void setFileNameForDisposition(String file_name) {
        
        // An empty format makes both name and format come from the path's extension.
        resurceFileName = xdo_filename(file_name, "");
        resurceFileFrmt = xdo_extension(file_name);
    }

    public String getFileNameForDisposition(String type)
    {
        // An explicit type wins; otherwise the recorded mode is used, falling back to
        // "attachment". After setMode("0") this gives "inline; filename=report.pdf", with the name
        // neither quoted nor encoded.
        if (type == null || type == "")
        {
            if (modeDisposition == "" || modeDisposition == null)
            {
               return "attachment; filename="+ resurceFileName;
            }
            else 
            {
               return modeDisposition +"; filename="+ resurceFileName;    
            }
        }
        else
        {
           return type+"; filename="+ resurceFileName;
        }    
    }  

    public String getFileNameForDisposition()
    {
      return getFileNameForDisposition("");
    } 

    public String getFileFormat()
    {
      return resurceFileFrmt;
    } 
  
    public String getFileName()
    {
      return resurceFileName;
    }
      
    public void setMode(String mode) {
        log("setMode.mode="+mode);
        // Only "0" (inline) and "1" (attachment) change the mode; null or any other value keeps
        // the previous one.
        if (mode == null)
        {
           log("setMode.mode.1");
        }
        else if (mode.equalsIgnoreCase("0"))
        {
           log("setMode.mode.2");
           modeDisposition = "inline";
        }
        else if (mode.equalsIgnoreCase("1"))
        {
           log("setMode.mode.3");
           modeDisposition = "attachment";
        }
        log("setMode.modeDisposition="+modeDisposition);
    }
      
    @Override
    public void setHeader(String name, String value) {
      
        log("setHeader["+name+"]="+value);
        String ctx_disposition = "";
        if (name.equalsIgnoreCase("content-disposition"))
        {
          // Disposition headers pass through untouched until a file name is set.
          if ((resurceFileName == null) || (resurceFileName == ""))
          {
            super.setHeader(name, value);
          }
          else
          {
              log("setHeader.modeDisposition="+modeDisposition);
              // The value must start with the keyword, case-insensitively; the rewritten header
              // keeps only the keyword and file name, so other parameters in the caller's value
              // are dropped.
              if (value.toLowerCase().indexOf("attachment") == 0)
              {
                  modeDisposition = "attachment";
                  try {
                    // URLEncoder turns spaces into '+', which are replaced by %20, so "my
                    // report.pdf" becomes "my%20report.pdf". UTF-8 is a charset every Java
                    // platform must support, so the catch branch is only a fallback.
                    ctx_disposition = "attachment;filename*=UTF-8''" + URLEncoder.encode(resurceFileName, "UTF-8").replaceAll("\\+", "%20");
                  } catch (UnsupportedEncodingException e) {
                    ctx_disposition = "attachment;filename=\""+convertTo(resurceFileName, getCharacterEncoding())+"\"";
                  }

                  log("setHeader.attachment="+ctx_disposition);
              }
              else if (value.toLowerCase().indexOf("inline") == 0)
              {
                  modeDisposition = "inline";
                  try {
                    ctx_disposition = "inline;filename*=UTF-8''" + URLEncoder.encode(resurceFileName, "UTF-8").replaceAll("\\+", "%20");
                  } catch (UnsupportedEncodingException e) {
                    ctx_disposition = "inline; filename=\""+convertTo(resurceFileName, getCharacterEncoding())+"\"";
                  }
                  log("setHeader.inline="+ctx_disposition);
              }
              else
              {
                  ctx_disposition = value;
              }
              super.setHeader(name, ctx_disposition);
          }
        }
        else
            super.setHeader(name, value);
     }
    
    @Override
    public void addHeader(String name, String value) {
        
        log("addHeader["+name+"]="+value);
        String ctx_disposition = "";
        if (name.equalsIgnoreCase("content-disposition"))
        {
          if ((resurceFileName == null) || (resurceFileName == ""))
          {
            super.addHeader(name, value);
          }
          else
          {
              // Unlike setHeader, this leaves modeDisposition unchanged and writes a plain quoted
              // filename converted to the response encoding instead of filename*.
              if (value.toLowerCase().indexOf("attachment") == 0)
              {
                  ctx_disposition = convertTo("attachment; filename=\""+resurceFileName+"\"",super.getCharacterEncoding());
                  log("setHeader.attachment="+ctx_disposition);
              }
              else if (value.toLowerCase().indexOf("inline") == 0)
              {
                  ctx_disposition = convertTo("inline; filename=\""+resurceFileName+"\"",super.getCharacterEncoding());    
                  log("setHeader.inline="+ctx_disposition);
              }
              else
              {
                  ctx_disposition = value;
              }
              super.addHeader(name, ctx_disposition);
          }
        }
        else
        super.addHeader(name, value);
    }
}
