/*
 * Checks the response types built on BoBaseResponse, and the helpers of the generic
 * BoCommonRestful base that build tab-separated log lines and copy response codes from one object
 * into another.
 */
package vng.paygate.domain.bo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BoResponseTest {

    private final BoCommonRestful<BoVerifyPaymentResponse> restful = new BoCommonRestful<BoVerifyPaymentResponse>() {
    };

    @Test
    void responsesCarryCodes() {
        // The constructor takes the detail code first and the group code second.
        BoVerifyPaymentResponse verify = new BoVerifyPaymentResponse("6004", "6");
        BoMiNotifyResponse notify = new BoMiNotifyResponse("1", "0");
        assertEquals("6004 6", verify.getDetailResponseCode() + " " + verify.getGroupResponseCode());
        assertEquals("1 0", notify.getDetailResponseCode() + " " + notify.getGroupResponseCode());
    }

    @Test
    void logLineBuilding() {
        StringBuilder line = new StringBuilder("pay");
        // appendMessage adds a tab before each value, turning "pay" into "pay\t1001\t50000".
        restful.appendMessage(line, "1001", "50000");
        // appendParams adds a single tab and then joins its values with ";", giving "\ta;b;c";
        // called with no values it adds nothing at all.
        restful.appendParams(line, "a", "b", "c");
        restful.appendParams(line);
        assertEquals("pay\t1001\t50000\ta;b;c", line.toString());
    }

    @Test
    void responseCodesAreCopied() throws Exception {
        BoBaseResponse source = new BoBaseResponse("6004", "6");
        source.setDetailDescription("Invalid checksum");
        // getResponse copies the detail code, group code and description into the target it is
        // given and returns that target.
        BoVerifyPaymentResponse copy = restful.getResponse(source, new BoVerifyPaymentResponse());
        assertEquals("6004 6 Invalid checksum", copy.getDetailResponseCode() + " " + copy.getGroupResponseCode() + " "
                + copy.getDetailDescription());
    }
}
