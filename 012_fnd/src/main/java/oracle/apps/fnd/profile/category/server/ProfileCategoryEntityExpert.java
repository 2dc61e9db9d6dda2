package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAEntityExpert;
import oracle.jbo.domain.Number;

/*****************************************************************************
 * This class stores all of the code that needs to be
 * shared across all of the pages and flows of the
 * application (e.g. validations)
 *******************************************************************************************************/
public class ProfileCategoryEntityExpert extends OAEntityExpert
{

  public static final String RCS_ID="$Header: ProfileCategoryEntityExpert.java 120.2 2005/08/16 16:45:59 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


      /**
       *
       * @param profileOptionId
       * @param applicationId
       * @return true if a matching profile option exists
       *
       * This method checks if the there exists profile options that are enabled for the given
       * profile option id and profile option application id
       */
      public boolean isProfileValid(Number profileOptionId, Number applicationId)
      {
        // Becomes true when the query yields at least one row. Row contents are not inspected.
        boolean isProfileValid = false;

        // The cast requires the ProfileVVO1 usage in the validation module to be a ProfileVVOImpl.
        ProfileVVOImpl profileOptionsVO =
                  (ProfileVVOImpl)getValidationVO("ProfileVVO1");

        profileOptionsVO.initQuery(profileOptionId, applicationId);


        if(profileOptionsVO.hasNext())
            isProfileValid = true;

        return isProfileValid;

      }

     /**
      * Returns the transaction's module named profileCategoryVAM. It is created on first use, and
      * later calls in the same transaction reuse that instance.
      */
     public OAApplicationModule getProfileCategoryVAM()
     {
          OAApplicationModule vam =
            (OAApplicationModule)getOADBTransaction().findApplicationModule("profileCategoryVAM");

          if(vam == null)
              vam=
                (OAApplicationModule)getOADBTransaction().createApplicationModule(
                                                                                   "profileCategoryVAM",
                                                                                   "oracle.apps.fnd.profile.category.server.ProfileCategoryVAM"
                                                                                 );

          return vam;

     }

     /**
      * Looks up a view object usage by name in the validation module.
      */
     public OAViewObject getValidationVO(String voUsageName)
     {
         OAApplicationModule vam = getProfileCategoryVAM();
         return (OAViewObject) vam.findViewObject(voUsageName);
     }

}
