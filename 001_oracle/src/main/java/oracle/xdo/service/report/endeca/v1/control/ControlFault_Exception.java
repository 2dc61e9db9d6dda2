package oracle.xdo.service.report.endeca.v1.control;

/** The fault the control service answers with, its text as the message. */
public class ControlFault_Exception extends Exception {

    public ControlFault_Exception() {
    }

    public ControlFault_Exception(String message) {
        super(message);
    }
}
