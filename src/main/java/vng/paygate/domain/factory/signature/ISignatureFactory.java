/*
 * Returns the signature implementation for a partner code, typed as the caller requests.
 */
package vng.paygate.domain.factory.signature;

public interface ISignatureFactory {

    public <T extends AbsSignature> T getSignature(String partnerCode);
}
