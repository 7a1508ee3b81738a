/*
 * Helpers that build tab-separated log lines and copy the three shared response fields from a
 * generic response into a typed one.
 */
package vng.paygate.domain.bo;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.stereotype.Component;

import vng.paygate.domain.common.Constants;
import vng.paygate.domain.exception.TechniqueException;

@Component
public abstract class BoCommonRestful<T extends BoBaseResponse> {
	
	/**
	 * Every message is prefixed with a tab, so "a" and "b" append "\ta\tb". A null array makes the
	 * loop throw NullPointerException.
	 */
	public void appendMessage(StringBuilder logMessage, String... messages){
		for(String mess : messages){
			logMessage.append(Constants.LOG_SEPARATOR + mess);
		}
	}
	
	/**
	 * For "a", "b" and "c" this appends "\ta;b;c": a tab before the first value and semicolons
	 * between the rest. A null or empty array leaves the builder untouched.
	 */
	public void appendParams(StringBuilder logMessage, String... messages){
		if(messages == null || messages.length == 0){return;}
		
		logMessage.append(Constants.LOG_SEPARATOR + messages[0]);
		
		for (int i = 1; i < messages.length; i++){
			String mess = messages[i];
			logMessage.append(Constants.PARAMS_SEPARATOR + mess);
		}
	}

    /**
     * BeanUtils copies by property name, so the destination needs writable properties with exactly
     * these three names. Any failure is wrapped in TechniqueException, and the same destination
     * object is returned.
     */
    protected T getResponse(BoBaseResponse sourceBean, T destinationBean) throws TechniqueException {
        try {
            BeanUtils.copyProperty(destinationBean, "detailResponseCode", sourceBean.getDetailResponseCode());
            BeanUtils.copyProperty(destinationBean, "groupResponseCode", sourceBean.getGroupResponseCode());
            BeanUtils.copyProperty(destinationBean, "detailDescription", sourceBean.getDetailDescription());
            
            return destinationBean;
        } catch (Exception ex) {
            throw new TechniqueException("Can't copy properties", ex);
        }
    }
    
}
