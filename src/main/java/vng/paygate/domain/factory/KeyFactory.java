/*
 * Loads a bank's public and private keys from files under a directory and caches the resulting
 * list per bank code in a static map. createPairKeys picks the file names and the loader by bank
 * code. The first call for a code fills the cache, so later calls return that same list whatever
 * filePath they pass. The list order is the contract with callers: public keys first, private key
 * last.
 */
package vng.paygate.domain.factory;

import java.io.IOException;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vng.paygate.domain.common.util.DigitalSignature;

public class KeyFactory {

    /**
     * Keyed by bank code; each value holds two or three keys in the order the load methods add
     * them.
     */
    private static Map<String, List> keyMap = new HashMap<String, List>();

    /**
     * Returns null for any bank code other than the two handled here; matching is exact and
     * case-sensitive.
     */
    public static List<Key> createPairKeys(String bankCode, String filePath) throws IOException {
        if ("VCB".equals(bankCode)) {
            if (keyMap.containsKey("VCB")) {
                return (List<Key>) keyMap.get("VCB");
            }
            // Three files give [signing public key, encryption public key, private key].
            return KeyFactory.loadKeys(bankCode, filePath + "/SignPublicKey.pke",
                    filePath + "/EncryptPublicKey.pke", filePath + "/private.rsa");
        } else if ("EIB".equals(bankCode)) {
            if (keyMap.containsKey("EIB")) {
                return (List<Key>) keyMap.get("EIB");
            }
            // Two files give [public key, private key].
            return KeyFactory.loadKeys(bankCode, filePath + "/VNG_PublicTest.key",
                    filePath + "/VNG_PrivateKey.key");
        }
        return null;
    }

    private static List<Key> loadKeys(String commerceCode, String publicKey, String privateKey) {
        Key pKey = DigitalSignature.loadDotNetPublicKey(publicKey);
        Key priKey = DigitalSignature.loadPrivateKey(privateKey);
        List kList = new ArrayList();
        kList.add(pKey);
        kList.add(priKey);
        keyMap.put(commerceCode, kList);
        return kList;
    }

    /**
     * Same shape as the two-key loadKeys, but reads the public key with loadPublicKey instead of
     * the .NET-format loader.
     */
    private static List<Key> loadRSAKeys(String commerceCode, String publicKey, String privateKey) {
        Key pKey = DigitalSignature.loadPublicKey(publicKey);
        Key priKey = DigitalSignature.loadPrivateKey(privateKey);
        List kList = new ArrayList();
        kList.add(pKey);
        kList.add(priKey);
        keyMap.put(commerceCode, kList);
        return kList;
    }

    /**
     * PEM variant, and the only loader here that declares IOException.
     */
    private static List<Key> loadPEMKeys(String commerceCode, String publicKey, String privateKey) throws IOException {
        Key pKey = DigitalSignature.loadPEMPublicKey(publicKey);
        Key priKey = DigitalSignature.loadPEMPrivateKey(privateKey);
        List kList = new ArrayList();
        kList.add(pKey);
        kList.add(priKey);
        keyMap.put(commerceCode, kList);
        return kList;
    }

    private static List<Key> loadKeys(String commerceCode, String signPublicKey, String enPublicKey,
            String privateKey) {
        Key signPKey = DigitalSignature.loadDotNetPublicKey(signPublicKey);
        Key enPKey = DigitalSignature.loadDotNetPublicKey(enPublicKey);
        Key priKey = DigitalSignature.loadPrivateKey(privateKey);

        List kList = new ArrayList();
        kList.add(signPKey);
        kList.add(enPKey);
        kList.add(priKey);
        keyMap.put(commerceCode, kList);
        return kList;
    }

}
