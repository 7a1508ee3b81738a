/*
 * Checked exception carrying an optional message and cause; callers must catch or declare it.
 */
package vng.paygate.domain.exception;

public class BussinessException extends Exception {

    private static final long serialVersionUID = -3572106242857831313L;

    public BussinessException() {

    }

    public BussinessException(String msg) {
        super(msg);
    }

    public BussinessException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
