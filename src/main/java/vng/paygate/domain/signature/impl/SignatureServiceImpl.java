/*
 * Delegates signature lookup by module code to an injected ISignatureFactory and returns the
 * factory's result unchanged.
 */
package vng.paygate.domain.signature.impl;

import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.signature.AbsSignature;
import vng.paygate.domain.factory.signature.ISignatureFactory;
import vng.paygate.domain.signature.ISignatureService;

public class SignatureServiceImpl implements ISignatureService {

    private ISignatureFactory signatureFactory;
    
    /**
     * Replaces the factory given to the constructor; later lookups use whichever factory was set
     * last.
     */
    public void setSignatureFactory(ISignatureFactory signatureFactory) {
        this.signatureFactory = signatureFactory;
    }


    public SignatureServiceImpl(ISignatureFactory factory) {
        this.signatureFactory = factory;
    }

    @Override
    public AbsSignature getSignature(String moduleCode) throws TechniqueException {
        AbsSignature signature = this.signatureFactory.getSignature(moduleCode);
        return signature;
    }
}
