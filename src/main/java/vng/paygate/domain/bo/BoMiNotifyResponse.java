/*
 * Response that adds a checksum string to the base response codes. The constructor hands both
 * codes to the parent constructor.
 */
package vng.paygate.domain.bo;

public class BoMiNotifyResponse extends BoBaseResponse {

    private String checkSum;

    public BoMiNotifyResponse(String returnCode, String errorCode) {
        super(returnCode, errorCode);
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}
