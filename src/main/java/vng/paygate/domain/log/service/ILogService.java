/*
 * Declares logging operations keyed by action, transaction id and partner id for plain results,
 * errors and exceptions, plus methods that set a function name and build message context.
 */
package vng.paygate.domain.log.service;

public abstract interface ILogService {
	public void setFunctionName(String functionName);
	
	public void generateDataMessage(String... exValues);
	
	public void initLogMessage(String functionName, String action, String paymentCode, String requestCode, 
								String tranId, String transName,
								String status);
	
	public void log(String action, String transId, String partnerId, String result);
	
	public void logError(String action, String transId, String partnerId, String error);
	
	public void logException(String action, String transId, String partnerId, String error, Throwable t);
}
