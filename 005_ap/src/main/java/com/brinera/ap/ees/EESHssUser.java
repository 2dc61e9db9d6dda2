/*
 * Wraps an IEssUser taken from the session's domain as a "User" node in the object tree. It builds
 * the user's groups, email and user type as properties through initProperties.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.domain.IEssUser;
import com.brinera.ap.APException;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Read-only view of an Ralnetia user. Lookups always throw "1013", and every change method throws
 * "5108" naming the method.
 */
public class EESHssUser extends EESHssObject implements IEESHssObject, IEESHssPersistObject
{
   private IEssUser m_rEssUser;
   private IEssDomain m_rEssDomain;

   public EESHssUser( EESHssSession rSession, EESHssObject rParent, String rstName, IEssUser rEssUser )
   {
      super( rSession, rParent, rstName, "User" );
      m_rEssUser = rEssUser;
      // The domain is captured from the session when the object is constructed.
      m_rEssDomain = rSession.getDomain();
   }

   public IEESHssObject getAssociatedObject( String rstType, String rstName ) throws APException
   {
      throw m_rSession.createEESHssException( "1013", null, rstType );
   }

   public Vector getAssociatedObjects( String rstType ) throws APException
   {
      throw m_rSession.createEESHssException( "1013", null, rstType );
   }

   public int setObjectPropertyValue( EESHssTransaction rTransaction, String property, String value, boolean bRemoveExistingValues) throws APException
   {
      throw m_rSession.createEESHssException( "5108", null, "EESHssUser.setObjectPropertyValue()");
   }

   public int setObjectPosition( EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent) throws APException
   {
      throw m_rSession.createEESHssException( "5108", null, "EESHssUser.setObjectPosition()");
   }

   public int deleteObject( EESHssTransaction ohTransaction ) throws APException
   {
      throw m_rSession.createEESHssException( "5108", null, "EESHssUser.deleteObject()");
   }

   public IEESHssObject createObject( EESHssTransaction ohTransaction, String rstType, String rstName ) throws APException
   {
      throw m_rSession.createEESHssException( "5108", null, "EESHssUser.createObject()");
   }

   /**
    * Group names are sorted and deduplicated through the TreeSet and added as one "GroupNames"
    * property each. None are added when the user has no groups. Role administrators get UserType
    * "Supervisor". Ralnetia errors become "4006".
    */
   protected void initProperties() throws APException
   {
      try
      {
         super.initProperties();
         addProperty("ClassType", "User");

         String[] arstGroupNames = m_rEssUser.getGroupNames();
         // A user with no groups adds no GroupNames entries at all, rather than an empty one.
         int iGroups = arstGroupNames.length;

         if (iGroups > 0)
         {
            // For example, groups {"b","a","b"} add GroupNames "a" and then "b".
            TreeSet rtsGroupNames = new TreeSet();
            for (int i = 0; i < iGroups; i++)
            {
               rtsGroupNames.add(arstGroupNames[i]);
            }
            Iterator rIterGroupNames = rtsGroupNames.iterator();

            while (rIterGroupNames.hasNext())
               addProperty("GroupNames", (String) rIterGroupNames.next() );

         }

         // Email and UserType are always added after any group entries, whatever the group count.
         addProperty("Email", m_rEssUser.getEmailAddress());
         addProperty("UserType", m_rEssUser.isRoleAdministrator() ? "Supervisor" : "User");

      }
      catch (EssException x)
      {
         // Only EssException errors from the user calls are converted; an APException from the
         // superclass passes through unchanged.
         throw m_rSession.createEESHssException( "4006", x, x.getMessage());
      }
   }
}
