/*
 * Lets JAXB create the conversation request, results and LQL types; ConversationPort names this
 * factory, which makes them known when binding.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import javax.xml.bind.annotation.XmlRegistry;

/** Makes the types of the conversation service. */
@XmlRegistry
public class ObjectFactory {

    public Request createRequest() {
        return new Request();
    }

    public Results createResults() {
        return new Results();
    }

    public LQLConfig createLQLConfig() {
        return new LQLConfig();
    }

    public LQL createLQL() {
        return new LQL();
    }
}
