/*
 * Checks how log and logException route a message by category and level, by attaching a recording
 * appender to each of three named Logback loggers. A known category goes to its own logger at the
 * given level and also to the third logger, where the message is copied under that category's MDC
 * key. The MDC keys must be cleared once logging is done, so they never leak into the other two
 * loggers or into later calls.
 */
package org.springframework.beans.factory.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;
import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.Constants;

class PaygateSpringBeanAutowiringSupportTest {

    /**
     * getResponse is abstract and is not exercised here, so returning null is enough to
     * instantiate the class.
     */
    private final PaygateSpringBeanAutowiringSupport<BoBaseResponse> component = new PaygateSpringBeanAutowiringSupport<BoBaseResponse>() {
        @Override
        protected <T extends BoBaseResponse> T getResponse(BoBaseResponse response) {
            return null;
        }
    };

    /**
     * Lines logged to the named logger, each as "level message mdc".
     */
    static List<String> lines(String loggerName) {
        // Each call attaches a new appender, so calling it twice for the same logger would record
        // every event into two lists.
        List<String> lines = new ArrayList<String>();
        ((Logger) LoggerFactory.getLogger(loggerName)).addAppender(new AppenderBase<ILoggingEvent>() {
            {
                // A Logback appender drops events until it is started, so it is started in the
                // instance initializer before being attached.
                start();
            }

            @Override
            protected void append(ILoggingEvent event) {
                lines.add(event.getLevel() + " " + event.getMessage() + " " + event.getMDCPropertyMap());
            }
        });
        return lines;
    }

    @Test
    void logToCategoryWithMdcKeys() {
        List<String> info = lines("InfoAppender");
        List<String> error = lines("ErrorAppender");
        List<String> scribe = lines("ScribeAppender");

        component.log(Constants.LOG_CATEGORY_SUCCESS, Constants.LOG_LEVEL_INFO, "paid");
        component.log(Constants.LOG_CATEGORY_ERROR, Constants.LOG_LEVEL_DEBUG, "refused");
        // An unknown level such as "trace" skips the category's own logger and reaches only the
        // third one.
        component.log(Constants.LOG_CATEGORY_ERROR, "trace", "scribe only");
        // An unknown category reaches none of the three loggers.
        component.log("other", Constants.LOG_LEVEL_INFO, "nowhere");
        component.logException("failed", new IllegalStateException());

        assertEquals("[INFO paid {}]", info.toString());
        // The error logger keeps the given DEBUG level and takes the exception message at ERROR,
        // with an empty MDC each time.
        assertEquals("[DEBUG refused {}, ERROR failed {}]", error.toString());
        // The third logger records every plain log call at INFO whatever level was passed, and the
        // exception at ERROR, each time with exactly one MDC key.
        assertEquals("[INFO paid {123pay_succ=paid}, INFO refused {123pay_err=refused}, "
                + "INFO scribe only {123pay_err=scribe only}, ERROR failed {123pay_excep=failed}]", scribe.toString());
        // The exception key has to be removed after logging, or later events anywhere on this
        // thread would carry it.
        assertNull(MDC.get(Constants.LOG_CATEGORY_EXCEPTION));
    }
}
