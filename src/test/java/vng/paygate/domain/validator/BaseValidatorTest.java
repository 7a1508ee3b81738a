/*
 * Checks BaseValidator in two ways: annotation validation through OVal, where the first
 * violation's error code and message become the response, and a blank check on required parameters
 * that returns a code string.
 */
package vng.paygate.domain.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.sf.oval.Validator;
import net.sf.oval.constraint.NotNull;
import vng.paygate.domain.bo.BoBase;
import vng.paygate.domain.bo.BoBaseResponse;

class BaseValidatorTest {

    static class PaymentRequest extends BoBase {
        @NotNull(errorCode = "6101", message = "orderNo is required")
        String orderNo;
    }

    @Test
    void firstViolationGivesItsCodeAndMessage() {
        BaseValidator<PaymentRequest> validator = new BaseValidator<PaymentRequest>();
        // validate needs an OVal Validator set on it first; verifyRequireParams below runs without
        // one.
        validator.setValidator(new Validator());
        PaymentRequest request = new PaymentRequest();

        // orderNo is still null, so the violation gives code 6101 along with its message.
        BoBaseResponse missing = validator.validate(request);
        assertEquals("6101", missing.getDetailResponseCode());
        assertEquals("orderNo is required", missing.getDetailDescription());

        request.orderNo = "1001";
        // Once orderNo is filled in, the response carries the success code "1".
        assertEquals("1", validator.validate(request).getDetailResponseCode());
    }

    @Test
    void requiredParams() {
        BaseValidator<PaymentRequest> validator = new BaseValidator<PaymentRequest>();
        assertEquals("1", validator.verifyRequireParams("1001", "50000"));
        // A value made only of whitespace counts as missing, just as null does, and gives 6100.
        assertEquals("6100", validator.verifyRequireParams("1001", " "));
        assertEquals("6100", validator.verifyRequireParams("1001", null));
    }
}
