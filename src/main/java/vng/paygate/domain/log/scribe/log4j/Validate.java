/*
 * Static argument checks that throw IllegalArgumentException when a string is null or empty or an
 * int is zero or negative; both checks share one helper that throws without a message when the
 * message is null.
 */
package vng.paygate.domain.log.scribe.log4j;

public final class Validate {
  /**
   * Throwing here stops instances being created, even through reflection.
   */
  private Validate() {
    super();
    throw new UnsupportedOperationException();
  }

  public static void notEmptyString(final String validate, final String message) {
    if (validate == null || validate.isEmpty()) {
      throwIllegalArgumentExceptionWithMessage(message);
    }
  }

  public static void positiveInteger(final int validate, final String message) {
    // Zero and negative values are rejected.
    if (validate <= 0) {
      throwIllegalArgumentExceptionWithMessage(message);
    }
  }

  private static void throwIllegalArgumentExceptionWithMessage(final String message) {
    if (message == null) {
      throw new IllegalArgumentException();
    } else {
      throw new IllegalArgumentException(message);
    }
  }
}
