/*
 * Abstract base fixing getSignature's return type to AbsSignature for subclasses.
 */
package vng.paygate.domain.factory.signature;

public abstract class SignatureFactoryImpl implements ISignatureFactory {

    @Override
    public abstract AbsSignature getSignature(String bankName);

}
