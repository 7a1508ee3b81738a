/*
 * Declares lookup of a signature by module code, typed to the caller's AbsSignature subtype.
 */
package vng.paygate.domain.signature;

import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.signature.AbsSignature;

public interface ISignatureService {
    public <T extends AbsSignature> T getSignature(String moduleCode) throws TechniqueException; 
}
