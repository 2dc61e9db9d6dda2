package oracle.xdo.service.report.endeca.v1.conversation;

/** The fault the conversation service answers with, its text as the message. */
public class Fault extends Exception {

    public Fault() {
    }

    public Fault(String message) {
        super(message);
    }
}
