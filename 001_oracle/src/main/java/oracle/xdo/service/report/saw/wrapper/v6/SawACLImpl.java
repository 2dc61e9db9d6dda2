/*
 * Wraps a JAXB ACL together with a parallel list of SawAccessControlToken wrappers, one for each
 * raw token. Callers edit the wrapper list and the token wrappers. getRawObject copies that state
 * back into the raw ACL, so it must be called after edits and before the ACL is sent to the
 * service.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v6.ACL;
import oracle.xdo.service.report.saw.soap.v6.AccessControlToken;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccessControlToken;

public class
    SawACLImpl
    implements
        SawACL {

    private ACL acl = null;
    
    /**
     * Wrapper list returned to callers; it stays null only when the constructor receives a null
     * ACL.
     */
    private List<SawAccessControlToken> sawTokens = null;
        
    public SawACLImpl(ACL acl) {
        this.acl = acl;
        if (this.acl != null) {
            List<AccessControlToken> tokens = this.acl.getAccessControlTokens();
            // Even without tokens, a new mutable empty list is created so callers can add tokens
            // to it.
            if (tokens != null && tokens.size() > 0) {
                this.sawTokens = new ArrayList<SawAccessControlToken>(tokens.size());
                for (AccessControlToken dt : tokens) {
                    this.sawTokens.add(new SawAccessControlTokenImpl(dt));
                }
            } else {
                this.sawTokens = new ArrayList<SawAccessControlToken>();
            }
        }
    }
    
    public SawACLImpl() {
        this.acl =
                JaxbObjectFactory.getFactory().createACL();
        this.sawTokens = new ArrayList<SawAccessControlToken>();
    }
    
    @Override
    public Object getRawObject() {
        // The raw token list is cleared and refilled from the wrappers on every call, so wrappers
        // added to or removed from getAccessControlTokens take effect here. For example, two
        // wrappers leave exactly two raw tokens.
        List<AccessControlToken> tokensValue =
            this.acl.getAccessControlTokens();
        tokensValue.clear();
        if (this.sawTokens != null && this.sawTokens.size() > 0) {
            for (SawAccessControlToken sawToken : this.sawTokens) {
                tokensValue.add((AccessControlToken)sawToken.getRawObject());
            }
        }
        return this.acl;
    }

    @Override
    public List<SawAccessControlToken> getAccessControlTokens() {
        return this.sawTokens;
    }

    @Override
    public String getDummy() {
        return this.acl.getDummy();
    }

    @Override
    public void setDummy(String value) {
        this.acl.setDummy(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SawAcl: [");
        sb.append("Dummy: ").append(this.acl.getDummy()).append(", ");
        for (SawAccessControlToken sawToken : this.sawTokens) {
            if (sawToken != null)
                sb.append(sawToken.toString()).append(",");
        }
        sb.append("]");
        return sb.toString();
    }
}
