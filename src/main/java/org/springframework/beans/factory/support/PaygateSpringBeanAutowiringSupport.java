/*
 * Base for autowired components that log through three named loggers. Both logging methods write
 * each message to a local logger and also to logScribe. During the logScribe call only, the
 * message is placed in the MDC under a category key. The class itself stores no state beyond the
 * shared static loggers.
 */
package org.springframework.beans.factory.support;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.Constants;

public abstract class PaygateSpringBeanAutowiringSupport<T extends BoBaseResponse> extends SpringBeanAutowiringSupport {

	protected static final Logger logError = LoggerFactory.getLogger("ErrorAppender");
	protected static final Logger logInfo = LoggerFactory.getLogger("InfoAppender");
	protected static final Logger logScribe = LoggerFactory.getLogger("ScribeAppender");

	protected abstract <T extends BoBaseResponse> T getResponse(BoBaseResponse response);
	
	protected void logException(String excepMsg, Throwable ex) {
		logError.error(excepMsg, ex);

		// The put happens just before the logScribe call and the remove just after, so the key
		// tags only that one event. MDC is per thread, so a missing remove would tag later log
		// calls on the same thread.
		MDC.put(Constants.LOG_CATEGORY_EXCEPTION, excepMsg);
		logScribe.error(excepMsg, ex);
		MDC.remove(Constants.LOG_CATEGORY_EXCEPTION);
	}

	/**
	 * A category other than success or error logs nothing. A level other than debug or info skips
	 * the local logger but still reaches logScribe. Both checks use case-sensitive equals, so
	 * "INFO" matches neither level.
	 */
	protected void log(String category, String level, String message) {
		if (Constants.LOG_CATEGORY_SUCCESS.equals(category)) {
			if (Constants.LOG_LEVEL_DEBUG.equals(level)) {
				logInfo.debug(message);
			} else if (Constants.LOG_LEVEL_INFO.equals(level)) {
				logInfo.info(message);
			}

			MDC.put(Constants.LOG_CATEGORY_SUCCESS, message);
			logScribe.info(message);
			MDC.remove(Constants.LOG_CATEGORY_SUCCESS);
		} else if (Constants.LOG_CATEGORY_ERROR.equals(category)){
			if (Constants.LOG_LEVEL_DEBUG.equals(level)) {
				logError.debug(message);
			} else if (Constants.LOG_LEVEL_INFO.equals(level)) {
				logError.info(message);
			}

			MDC.put(Constants.LOG_CATEGORY_ERROR, message);
			// The error category is also written to logScribe at info level; only the MDC key
			// differs from the success branch.
			logScribe.info(message);
			MDC.remove(Constants.LOG_CATEGORY_ERROR);
		}
	}
}
