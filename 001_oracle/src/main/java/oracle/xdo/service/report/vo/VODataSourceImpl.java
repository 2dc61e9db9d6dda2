/*
 * Factory that loads a versioned VODataSource implementation by reflection and configures it in
 * one step. createService reads the version entry from the environment to pick the implementation
 * package, instantiates it, and passes the same environment to the instance's createService. Every
 * failure, whether a lookup, instantiation or configuration error, is wrapped in an XDOException.
 * main shows the expected call order: create, query names and metadata, then close in a finally
 * block.
 */
package oracle.xdo.service.report.vo;

import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;

public class VODataSourceImpl
{


   public static VODataSource createService(Properties env) throws XDOException
   {
     // With version v1 this gives oracle.xdo.service.report.vo.v1.impl.VODataSourceImpl. A missing
     // version becomes the text null inside the name, so Class.forName then fails with
     // ClassNotFoundException.
     String m_driver=VODataSource.m_className+"."+
                               env.get(VODataSource.s_version)+"."+
                               VODataSource.m_providerClassName;
     VODataSource vod=null;
        try
           {
                // The loaded class needs an accessible no-argument constructor and must implement
                // VODataSource. A wrong type raises ClassCastException, which the final catch
                // turns into an XDOException.
                vod = (VODataSource)Class.forName(m_driver).newInstance();
                vod.createService(env);
                return vod;
           }
           catch (ClassNotFoundException e){
              throw new XDOException(e);
           }
           catch (InstantiationException e){
              throw new XDOException(e);
           }
           catch (IllegalAccessException e){
              throw new XDOException(e);
           }
           catch (Exception e){
              throw new XDOException(e);
           }


   }

   /**
    * Sample driver: it builds an environment with version, URL, module, user and security flags,
    * lists the view-object names and prints metadata for one of them.
    */
   public static void main(String[] args){
           String url="http://203.0.113.10:7101/ViewObject-ViewController-context-root";
           String appmodule="model.AppModule";
           String voName="PjfProjectsAllB1";
           String xdoUserName="weblogic";
           VODataSource vod=null;
           try
              {
                     Properties env=new Properties();
                     env.put(VODataSource.s_version,"v1");
                     env.put(VODataSource.s_url,url);
                     env.put(VODataSource.s_appModule,appmodule);
                     env.put(VODataSource.s_xdo_user_name,xdoUserName);
                     env.put(VODataSource.s_fusion_security_enabled,"false");
                     env.put(VODataSource.s_ess_applsession_id,"");
                     vod=createService(env);

                     String[] s=vod.getVoNames();
                     for(int i=0;i<s.length;i++){
                             System.out.println(s[i]);
                           }
                     MetaData metaData=vod.getMetaData(voName);
                     System.out.println(metaData);

              }catch(XDOException e){
                   e.printStackTrace();
              }finally {
                 // close runs only when createService returned an instance; a failed creation
                 // leaves vod null.
                 if (vod != null) {
                    vod.close();
                 }
              }
  
   }
}
