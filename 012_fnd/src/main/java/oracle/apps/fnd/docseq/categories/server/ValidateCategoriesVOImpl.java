/*
 * Holds only version-recording constants; CategoriesVOImpl finds this view object by name, binds
 * one short-name parameter and reads an application id from its first attribute.
 */
package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateCategoriesVOImpl extends BEViewObjectImpl 
{
    public static final String RCS_ID=
        "$Header: ValidateCategoriesVOImpl.java 120.0 2005/05/07 12:46:20 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.docseq.categories.server");



}
