/*
 * Holds the outcome of a check or call as three strings: a detail response code, the group code it
 * belongs to and a description. The two-argument constructor leaves the description null until
 * setDetailDescription is called, and the protected fields can be read directly by subclasses.
 */
package vng.paygate.domain.bo;

/**
 * Carries a detail response code, its group code and a description.
 */
public class BoBaseResponse {
	protected String detailResponseCode;
	protected String groupResponseCode;
	protected String detailDescription;
	
	/**
	 * Leaves all three fields null, for callers that fill them through the setters.
	 */
	public BoBaseResponse(){}
	
	/**
	 * returnCode goes to detailResponseCode and errorCode to groupResponseCode.
	 */
	public BoBaseResponse(String returnCode, String errorCode){
		this.detailResponseCode = returnCode;
		this.groupResponseCode = errorCode;
	}
	
	public String getDetailResponseCode() {
		return detailResponseCode;
	}
	public void setDetailResponseCode(String detailResponseCode) {
		this.detailResponseCode = detailResponseCode;
	}
	public String getGroupResponseCode() {
		return groupResponseCode;
	}
	public void setGroupResponseCode(String groupResponseCode) {
		this.groupResponseCode = groupResponseCode;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
}
