/*
 * Checks the argument guards: a valid value passes without throwing, and anything else throws
 * IllegalArgumentException whose message is the name that was passed.
 */
package vng.paygate.domain.log.scribe.log4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ValidateTest {

    @Test
    void argumentChecks() {
        Validate.notEmptyString("1001", "orderNo");
        Validate.positiveInteger(1, "amount");

        // An empty string fails just as null does.
        assertEquals("orderNo", assertThrows(IllegalArgumentException.class, () -> Validate.notEmptyString("", "orderNo")).getMessage());
        // A null name gives a null message.
        assertNull(assertThrows(IllegalArgumentException.class, () -> Validate.notEmptyString(null, null)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> Validate.positiveInteger(0, "amount"));
        // Zero and negative values both fail, so the smallest accepted value is 1.
        assertThrows(IllegalArgumentException.class, () -> Validate.positiveInteger(-1, "amount"));
    }
}
