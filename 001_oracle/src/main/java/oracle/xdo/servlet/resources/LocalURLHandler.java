package oracle.xdo.servlet.resources;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 *  Class LocalURLHandler
 *  The URLHandler implementation of File URL
 *
 */
public class LocalURLHandler implements URLHandler
{

    protected String    m_rootPath;

    public LocalURLHandler(String rootPath)
    {
        m_rootPath = rootPath;
    }

    /**
     * creates folder specified by folder URL
     * @param <code>String</code> folderAbsPath
     */
    public void createFolder(String folderAbsPath) throws SecurityException, IOException
    {
        if( ! check() )
            throw new SecurityException(folderAbsPath);

        if( folderAbsPath == null)
            return;
        folderAbsPath = folderAbsPath.trim();

        File    f = toFile(folderAbsPath);
        if( !f.exists() )
        {
            if( ! f.mkdirs() )
            {
                throw new OperationFailedException(folderAbsPath);
            }
        }
        else
            throw new DuplicateResourceException(folderAbsPath);
    }

    /**
     * creates a resource with given input stream. (if the specified absolute
     * path does not exists, this method also creates a folder structure based
     * on the path)
     * @param <code>String</code> resource url
     * @param <code>InputStream</code> content Input Stream
     * @return <code>boolean</code> - true if the resource is created
     * successfully false otherwise
     */
    public boolean createResource(String absPath, InputStream content)
            throws IOException, SecurityException
    {
        if( absPath == null)
            return false;
        absPath = absPath.trim();
        if( ! check() )
            throw new SecurityException(absPath);
        File    f = toFile(absPath);
        File    parentDir = new File(f.getParent());
        if( (!parentDir.exists()) && (!parentDir.mkdirs()) )
            throw new OperationFailedException(absPath);
        OutputStream    out = null;
        try
        {
            out = new FileOutputStream(f);
            readWrite(content,out);
        }
        catch( IOException ioe )
        {
            Logger.log(ioe,Logger.EXCEPTION);
            throw ioe;
        }
        finally
        {
            IOUtil.closeOutputStream( out );
        }
        return true;
    }

    /**
     * copies a resource identified by absolute path URL
     * @param <code>String</code>  source URL
     * @param <code>String</code>  destination folder URL
     */
    public void copy(String srcAbsPath, String destFolderAbsPath)
                     throws IOException, SecurityException
    {
        copy( srcAbsPath, destFolderAbsPath, null );
    }


    /**
     * copies a resource identified by absolute path URL
     * @param <code>String</code>  source URL
     * @param <code>String</code>  destination folder URL
     */
    public void copy(String srcAbsPath,
                     String destFolderAbsPath,
                     String newName)
                     throws IOException, SecurityException
    {
        if( ! check() )
            throw new SecurityException(srcAbsPath);
        if( srcAbsPath != null && destFolderAbsPath != null )
        {
            File    srcFile = toFile(srcAbsPath);
            if( !srcFile.exists() )
                throw new ResourceNotExistException(srcAbsPath);
            String name = (newName == null) ? srcFile.getName() : newName;
            File    destFolder = toFile(destFolderAbsPath);
            File    destFile = within(new File(m_rootPath+destFolderAbsPath+
                                        File.separator+name),
                                      destFolderAbsPath + "/" + name);
            if( destFolder.exists() )
            {
                if( ! destFile.exists() )
                {
                    if( srcFile.isDirectory() )
                    {
                        destFile.mkdir();
                        copyDir(srcFile,destFile);
                    }
                    else
                    {
                        workaroundCopyFile( srcFile, destFile );
                    }
                }
                else
                    throw new DuplicateResourceException(destFolderAbsPath
                                                         + "/" + name);
            }
            else
                throw new ResourceNotExistException(destFolderAbsPath);
        }
    }

    /**
     * deletes a resource specified by url
     * @param <code>String</code> source URL
     */
    public void delete(String absPath) throws IOException, SecurityException
    {
        if( ! check() )
            throw new SecurityException(absPath);
        if( absPath == null)
            return;
        absPath = absPath.trim();
        File    f = toFile(absPath);
        if( f.exists() )
        {
            if( ! deleteDir(f) )
            {
                throw new OperationFailedException(absPath);
            }
        }
    }

    /**
     * judges whether a resource specified by URL exists.
     * @param <code>String</code> resource url
     * @return <code>boolean</code> - true if the resource is exists.
     */
    public boolean exists(String absPath)
    {
        if( ! check() )
            throw new SecurityException(absPath);
        if( absPath == null )
            return false;
        absPath = absPath.trim();
        File    f = toFile(absPath);
        return f.exists();
    }

    /**
     * gets a resource object for a specified URL.  If the resource does not
     * exists, it returns null.
     * @param absPath a resource url
     * @return a resource object or null
     */
    public Resource getResource(String absPath) throws SecurityException
    {
        if( ! check() )
            throw new SecurityException(absPath);
        if( absPath == null )
            return null;
        absPath = absPath.trim();
        File    f = toFile(absPath);
        if( f.exists() && f.canRead() )
            return new FileResource(f);
        else
            return null;
    }

    /**
     * list resources in a specified folder
     * @param <code>String</code> folder url
     * @return <code>Resource[]</code> - resources in the folder
     */
    public Resource[] list(String folderURL)
    {
        if( ! check() )
            throw new SecurityException(folderURL);
        File    f = toFile(folderURL);
        if( f.exists() && f.isDirectory() && f.canRead() )
        {
            File[]      files = f.listFiles();
            if( files != null && files.length != 0 )
            {
                Resource[]  resources = new Resource[files.length];
                for( int i = 0; i < resources.length; i++ )
                {
                    resources[i] = new FileResource(files[i]);
                }
                return resources;
            }
            else
                return new Resource[0];
        }
        else
            return new Resource[0];
    }

    /**
     * moves a resource identified by url to another location
     * @param <code>String</code>source url
     * @param <code>String</code> destination folder url
     */
    public void move(String srcAbsPath, String destFolderAbsPath) throws IOException,
                                                                         SecurityException
    {
        copy(srcAbsPath, destFolderAbsPath);
        delete(srcAbsPath);
    }

    /**
     * renames a resource specified by its path to a new name.
     * @param <code>String</code> old url
     * @param <code>String</code> new name
     */
    public String rename(String absPath, String newName)
             throws IOException, SecurityException
    {
        if( ! check() )
            throw new SecurityException(absPath);
        if( absPath == null || newName == null )
            return null;
        absPath = absPath.trim();
        newName = newName.trim();

        if( (absPath.length() == 0) || absPath.equals("/") )
            throw new SecurityException(absPath);

        String  resourcePath = m_rootPath + absPath;
        File    f = within(new File(resourcePath), absPath);
        if( f.exists() && f.canWrite() )
        {
            int lastSlash = resourcePath.lastIndexOf("/");
            if (lastSlash < 0)
                return absPath;

            String  newPath = resourcePath.substring(0,lastSlash)+"/"+newName;
            File    newFile = within(new File(newPath), newName);
            if( !newFile.exists() )
            {
                if( f.renameTo( newFile ) )
                    return newPath.substring( m_rootPath.length() );
            }
            else if( !resourcePath.equals(newPath))
            {
                throw new DuplicateResourceException(newName);
            }
        }
        return absPath;
    }

    /**
     * creates a resource with given input stream. If the resource already
     * exists this method updates the resource. (if the specified absolute path
     * does not exist, this method also creates a folder structure based on the
     * path)
     * @param <code>String</code> resource absolute path URL
     * @param <code>InputStream</code> content Input Stream
     * @return <code>boolean</code> - true if the resource is created
     * successfully false otherwise
     */
    public boolean writeResource(String absPath, InputStream content)
            throws IOException, SecurityException
    {
        if( absPath == null)
            return false;
        absPath = absPath.trim();
        if( ! check() )
            throw new SecurityException(absPath);
        File    f = toFile(absPath);
        File    parentDir = new File(f.getParent());
        if( ! parentDir.exists() )
        {
            if( ! parentDir.mkdirs() )
                throw new OperationFailedException(parentDir.getAbsolutePath());
        }
        else
        {
            if( ! parentDir.isDirectory() )
                throw new OperationFailedException(parentDir.getAbsolutePath());
        }
        OutputStream    out = null;
        try
        {
            out = new FileOutputStream(f);
            readWrite(content,out);
        }
        catch( IOException ioe )
        {
            Logger.log(ioe,Logger.EXCEPTION);
            throw ioe;
        }
        finally
        {
            IOUtil.closeOutputStream( out );
        }
        return true;
    }

    // ================ protected methods ==================
    protected boolean check()
    {
        XDOPrincipal  user = (XDOPrincipal)GlobalUser.get();
        return user.hasRole("XMLP_ADMIN");
    }

    // ================ private methods ==================
    private File toFile(String absPath)
    {
        return within(new File(m_rootPath + absPath), absPath);
    }

    private File within(File f, String absPath)
    {
        if( m_rootPath == null || m_rootPath.length() == 0 )
            return f;
        Path base = Paths.get(m_rootPath).toAbsolutePath().normalize();
        Path target = f.toPath().toAbsolutePath().normalize();
        if( ! target.startsWith(base) )
            throw new SecurityException(absPath);
        return f;
    }

    private void copyDir(File f, File dest) throws  IOException
    {
        File[]      files = f.listFiles();
        File        destFile = null;
        for( int i = 0; i < files.length; i++ )
        {
            destFile = new File(dest.getAbsolutePath()+File.separator+
                                files[i].getName());
            if( ! destFile.exists()  )
            {
                if( files[i].isDirectory() )
                {
                    destFile.mkdir();
                    copyDir( files[i], destFile );
                }
                else
                {
                    workaroundCopyFile( files[i], destFile );
                }
            }
        }
    }

    protected void workaroundCopyFile( File src, File dest ) throws IOException
    {
        FileInputStream from = null;
        FileOutputStream to = null;
        try 
        {
            from = new FileInputStream( src );
            to = new FileOutputStream( dest );
  
            byte[] buffer = new byte[10000];
            int bytesRead;
  
            while ((bytesRead = from.read(buffer)) != -1)
            {
                to.write(buffer, 0, bytesRead); // write
            }
        }
        finally 
        {
            IOUtil.closeInputStream( from );
            IOUtil.closeOutputStream( to );
        }
    }

    protected boolean deleteDir(File dir) throws IOException
    {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null)
            {
                for (int i = 0; i < children.length; i++)
                {
                    File    f = new File(dir,children[i]);
                    boolean success = deleteDir(new File(dir,children[i]));
                    if (!success) {
                        throw new OperationFailedException(f.getAbsolutePath());
                    }
                }
            }
        }
        return dir.delete();
    }

    protected int readWrite(InputStream in, OutputStream out)
                                         throws IOException
    {
        int count = 0;
        if( in==null || out==null )
            return count;
        BufferedOutputStream bo = null;
        BufferedInputStream bi = null;

        bo = new BufferedOutputStream( out );
        bi = new BufferedInputStream( in );

        int     read = -1;
        byte[]  buf = new byte[10000];

        while((read = bi.read(buf, 0, buf.length)) != -1)
        {
            count += read;
            bo.write(buf, 0, read);
        }
        bo.flush();
        IOUtil.closeOutputStream( bo );

        return count;
    }

}
