/*
 * Declares what every partner signature scheme provides: create a signature string for a client ID
 * and its data, and verify one, answering with a BoBaseResponse code instead of a boolean, in both
 * a main and an "Ext" variant. Any subclass can use the three protected string fields for its
 * settings.
 */
package vng.paygate.domain.factory.signature;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.exception.TechniqueException;

/**
 * A partner's signature: create and verify, and the "Ext" pair.
 */
public abstract class AbsSignature {

    protected String propertiesFileName;
    protected String asynFilePath;
    protected String secretKey;

    public abstract String createSignature(String clientID, String data) throws TechniqueException;

    public abstract BoBaseResponse verifySignature(String clientID, String data, String signature) throws TechniqueException;

    public abstract String createSignatureExt(String clientID, String data) throws TechniqueException;

    public abstract BoBaseResponse verifySignatureExt(String clientID, String data, String signature) throws TechniqueException;
}
