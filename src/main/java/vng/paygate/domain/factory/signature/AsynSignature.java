/*
 * Signs and verifies data with SHA1withRSA. The key pair's file names are looked up in
 * banknet.properties under a lowercased prefix, and the files lie in a directory given at
 * construction. Every sign or verify call reloads the properties and the key file, so nothing is
 * cached between calls. Any failure, from a missing property to a bad key file, surfaces as
 * TechniqueException, and verified maps each verify result to a response code.
 */
package vng.paygate.domain.factory.signature;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.codec.binary.Base64;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.Constants;
import vng.paygate.domain.common.util.DigitalSignature;
import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.PropertiesFactory;

public class AsynSignature extends AbsSignature {

    public AsynSignature() {
        super();
    }

    /**
     * propertiesFileName is the prefix for the key-name properties, not a file name itself: "ABC"
     * reads abc.publickey and abc.privatekey.
     */
    public AsynSignature(String propertiesFileName, String filePath) {
        this.propertiesFileName = propertiesFileName;
        this.asynFilePath = filePath;
    }

    /**
     * The key file names come from banknet.properties; the files lie in asynFilePath.
     */
    private Map<String, String> loadKeys() throws Exception {
        Properties properties = PropertiesFactory.getProperties(1, this.getClass());
        if (properties == null) {
            throw new TechniqueException("Can't load properties file");
        }
        // Needs propertiesFileName to be set; the no-arg constructor does not set it here.
        String name = this.propertiesFileName.toLowerCase();
        Map<String, String> key = new HashMap<String, String>();
        // If the property is missing, getProperty returns null and the File constructor throws
        // NullPointerException, which the callers wrap in TechniqueException.
        key.put("publicKey", new File(this.asynFilePath, properties.getProperty(name + ".publickey")).getPath());
        key.put("privateKey", new File(this.asynFilePath, properties.getProperty(name + ".privatekey")).getPath());
        return key;
    }

    private PrivateKey privateKey() throws Exception {
        return DigitalSignature.loadPrivateKey(loadKeys().get("privateKey"));
    }

    private PublicKey publicKey() throws Exception {
        return DigitalSignature.loadPublicKey(loadKeys().get("publicKey"));
    }

    /**
     * "1" when the signature holds, "6004" when not.
     */
    private static BoBaseResponse verified(boolean valid) {
        BoBaseResponse response = new BoBaseResponse();
        response.setDetailResponseCode(valid ? Constants.RESPONSE_CODE_1 : Constants.ERROR_6004);
        return response;
    }

    @Override
    public String createSignature(String clientID, String data) throws TechniqueException {
        try {
            // clientID plays no part in this RSA implementation.
            return DigitalSignature.signData(DigitalSignature.SHA1_WITH_RSA, data, privateKey());
        } catch (Exception ex) {
            throw new TechniqueException("Can't create signature", ex);
        }
    }

    @Override
    public BoBaseResponse verifySignature(String clientID, String data, String signature) throws TechniqueException {
        try {
            return verified(DigitalSignature.verifySig(DigitalSignature.SHA1_WITH_RSA, data, publicKey(), signature));
        } catch (Exception ex) {
            throw new TechniqueException("Can't verify signature", ex);
        }
    }

    /**
     * data is the Base64 of the bytes signed.
     */
    @Override
    public String createSignatureExt(String clientID, String data) throws TechniqueException {
        try {
            // Signs the decoded bytes rather than the characters of the string.
            return DigitalSignature.signDataExt(DigitalSignature.SHA1_WITH_RSA, Base64.decodeBase64(data), privateKey());
        } catch (Exception ex) {
            throw new TechniqueException("Can't create signature", ex);
        }
    }

    @Override
    public BoBaseResponse verifySignatureExt(String clientID, String data, String signature) throws TechniqueException {
        try {
            // The data string goes to verifySigExt as given, without the Base64 decoding done in
            // createSignatureExt.
            return verified(DigitalSignature.verifySigExt(DigitalSignature.SHA1_WITH_RSA, data, publicKey(), signature));
        } catch (Exception ex) {
            throw new TechniqueException("Can't verify signature", ex);
        }
    }
}
