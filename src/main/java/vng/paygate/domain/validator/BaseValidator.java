/*
 * Validates business objects with an injected OVal validator and turns the outcome into a
 * response: success code when nothing is violated, otherwise the first violation's error code and
 * message. A separate helper checks required string parameters for blank values.
 */
package vng.paygate.domain.validator;

import java.util.List;

import net.sf.oval.ConstraintViolation;

import org.apache.commons.lang.StringUtils;

import vng.paygate.domain.bo.BoBase;
import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.Constants;

public class BaseValidator<T extends BoBase> {
    protected net.sf.oval.IValidator validator;
    
    public BoBaseResponse validate(T boBase) {
        // setValidator must be called first, since a null validator makes this line throw
        // NullPointerException.
        List<ConstraintViolation> lstViolations = this.validator.validate(boBase);
        BoBaseResponse result = new BoBaseResponse();
        if(lstViolations.isEmpty()) {
            result.setDetailResponseCode(Constants.RESPONSE_CODE_1);
            return result;
        }
        
        // only the first violation is reported
        ConstraintViolation violation = lstViolations.get(0);
        result.setDetailResponseCode(violation.getErrorCode());
        result.setDetailDescription(violation.getMessage());
        
        return result;
    }

    public void setValidator(net.sf.oval.IValidator validator) {
        this.validator = validator;
    }
   
    public String verifyRequireParams(String... params) {
        for (String param : params) {
            // isBlank also treats whitespace-only values such as "  " as missing; the loop stops
            // at the first one.
            if (param == null || StringUtils.isBlank(param)) {
                return Constants.ERROR_6100;
            }
        }
        return Constants.RESPONSE_CODE_1;
    }
}
