/*
 * Declares generic validation of any BoBase, reporting the outcome as a BoBaseResponse.
 */
package vng.paygate.domain.validator;

import vng.paygate.domain.bo.BoBase;
import vng.paygate.domain.bo.BoBaseResponse;

public abstract interface IValidator {
    public abstract <T extends BoBase> BoBaseResponse validate(T object);
}
