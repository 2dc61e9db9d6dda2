package oracle.xdo.service.report.endeca.v1.control;

/** A fault of the control service, as the port's fault actions name it. */
public class ControlFault extends Exception {

    public ControlFault() {
    }

    public ControlFault(String message) {
        super(message);
    }
}
