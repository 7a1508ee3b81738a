/*
 * Computes and checks keyed checksums from a secret read from banknet.properties under
 * "<lowercased name>.secretkey". ChecksumGeneration hashes the data with the secret appended
 * (plain methods) or prepended (Ext methods), and the Ext result is then uppercased. loadKeys
 * stores the secret in the inherited secretKey field, so each method calls it first and then reads
 * the field. Verification recomputes the checksum and compares the bytes with
 * MessageDigest.isEqual.
 */
package vng.paygate.domain.factory.signature;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.common.Constants;
import vng.paygate.domain.common.util.ChecksumGeneration;
import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.PropertiesFactory;

public class SynSignature extends AbsSignature {

    public SynSignature(String propertiesFileName) {
        this.propertiesFileName = propertiesFileName;
    }

    public SynSignature() {
        super();
    }
    
    private Map<String,String> loadKeys() throws TechniqueException{
        Properties properties = PropertiesFactory.getProperties(1, this.getClass());
        if (properties==null) {
            throw new TechniqueException("Can't load properties file");
        }
        // A missing property leaves secretKey null, and string concatenation then adds the text
        // "null" to the data.
        this.secretKey= properties.getProperty(this.propertiesFileName.toLowerCase() + ".secretkey");
        Map<String,String> key= new HashMap<String, String>();
        key.put("secretKey", this.secretKey);
        return key;
    }
    
    @Override
    public String createSignature(String clientID, String data) throws TechniqueException {
        loadKeys();
        // Example: data "abc" with secret "k" is hashed as "abck".
        return ChecksumGeneration.generateChecksum(clientID, data + this.secretKey);
    }

    @Override
    public String createSignatureExt(String clientID, String data) throws TechniqueException {
        loadKeys();
        // The same example gives "kabc", and the result is uppercased.
        return ChecksumGeneration.generateChecksum(clientID, this.secretKey + data).toUpperCase();
    }

    @Override
    public BoBaseResponse verifySignature(String clientID, String data, String signature) throws TechniqueException {
        loadKeys();
        BoBaseResponse response= new BoBaseResponse();
        response.setDetailResponseCode(Constants.RESPONSE_CODE_1);
        String gcs= ChecksumGeneration.generateChecksum(clientID, data + this.secretKey);
        if (!checksumMatches(gcs, signature)) {
            response.setDetailResponseCode(Constants.ERROR_6004);
        }
        return response;
    }

    @Override
    public BoBaseResponse verifySignatureExt(String clientID, String data, String signature) throws TechniqueException {
        loadKeys();
        BoBaseResponse response= new BoBaseResponse();
        response.setDetailResponseCode(Constants.RESPONSE_CODE_1);
        String gcs= ChecksumGeneration.generateChecksum(clientID, this.secretKey + data).toUpperCase();
        // The expected value is uppercase and the bytes are compared exactly, so a lowercase
        // signature fails.
        if (!checksumMatches(gcs, signature)) {
            response.setDetailResponseCode(Constants.ERROR_6004);
        }
        return response;
    }

    /**
     * Null on either side counts as a mismatch, which the verify methods report as 6004.
     */
    private static boolean checksumMatches(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        Charset utf8 = Charset.forName("UTF-8");
        return MessageDigest.isEqual(expected.getBytes(utf8), actual.getBytes(utf8));
    }

}
