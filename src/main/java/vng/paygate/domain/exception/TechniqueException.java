package vng.paygate.domain.exception;

/**
 * Checked exception for technical failures: settings, keys, copying, database.
 */
public class TechniqueException extends Exception {

    private static final long serialVersionUID = 4607536112954476532L;

    public TechniqueException(String msg) {
        super(msg);
    }

    public TechniqueException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
