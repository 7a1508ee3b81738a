/*
 * Response that carries a redirect URL on top of the base response codes.
 */
package vng.paygate.domain.bo;

public class BoVerifyPaymentResponse extends BoBaseResponse {
	private String redirectUrl;
	
	public BoVerifyPaymentResponse(){}
	
	/**
	 * This sets the inherited fields directly: returnCode goes into detailResponseCode and
	 * errorCode into groupResponseCode.
	 */
	public BoVerifyPaymentResponse(String returnCode, String errorCode){
		this.detailResponseCode = returnCode;
		this.groupResponseCode = errorCode;
	}
	
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	
	
}
