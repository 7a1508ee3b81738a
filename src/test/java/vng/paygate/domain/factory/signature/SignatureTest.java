/*
 * Checks both kinds of AbsSignature used with partners: a checksum made from an MD5 of the data
 * and a secret key, and an RSA signature made from key files in a folder. Each verify call answers
 * with a detail code, "1" when the signature matches and "6004" when it does not. A malformed
 * signature or a missing key file instead throws TechniqueException.
 */
package vng.paygate.domain.factory.signature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.signature.impl.SignatureServiceImpl;
import vng.paygate.example.ChecksumExample;

class SignatureTest {

    private static final String DATA = "orderNo=1001|amount=50000";

    @Test
    void checksumWithTheSecretKeyOfBanknetProperties() throws Exception {
        // The service picks the signature class for the partner code it is given, which here is
        // the checksum kind.
        AbsSignature signature = new SignatureServiceImpl(new ChecksumExample.PartnerSignatureFactory()).getSignature("ZXU");

        // MD5 of data + "made-up-secret-key", the key of zxu.secretkey
        String checksum = signature.createSignature("zxu", DATA);
        // The exact digest is asserted, so any change to the order in which key and data are
        // concatenated fails here.
        assertEquals("50cbbdccb11d17398dcb3f7c5ea4eeea", checksum);
        assertEquals("1", signature.verifySignature("zxu", DATA, checksum).getDetailResponseCode());
        // Changing the data by one character gives 6004 rather than an exception.
        assertEquals("6004", signature.verifySignature("zxu", DATA + "0", checksum).getDetailResponseCode());

        // MD5 of "made-up-secret-key" + data, upper-cased
        String ext = signature.createSignatureExt("zxu", DATA);
        assertEquals("4A862E5F037AC60A82D98BC68B9F87E6", ext);
        assertEquals("1", signature.verifySignatureExt("zxu", DATA, ext).getDetailResponseCode());
        // The Ext comparison is case-sensitive, so the lowercase form of a valid uppercase
        // checksum is refused.
        assertEquals("6004", signature.verifySignatureExt("zxu", DATA, ext.toLowerCase()).getDetailResponseCode());
        // A null signature is refused with 6004 rather than a NullPointerException.
        assertEquals("6004", signature.verifySignatureExt("zxu", DATA, null).getDetailResponseCode());
    }

    @Test
    void rsaSignatureWithTheKeyFilesOfBanknetProperties(@TempDir Path keyFolder) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The public key is written as raw X.509 DER and the private key as Base64 PKCS#8 text,
        // each under the name the signature reads from the folder.
        Files.write(keyFolder.resolve("partner_public.key"), pair.getPublic().getEncoded());
        Files.write(keyFolder.resolve("partner_private.key"), Base64.encodeBase64(pair.getPrivate().getEncoded()));
        // Built with the partner code and the folder that holds its key files.
        AbsSignature signature = new AsynSignature("RSAPARTNER", keyFolder.toString());

        String sign = signature.createSignature("rsapartner", DATA);
        assertEquals("1", signature.verifySignature("rsapartner", DATA, sign).getDetailResponseCode());
        assertEquals("6004", signature.verifySignature("rsapartner", DATA + "0", sign).getDetailResponseCode());

        // The Ext data is the Base64 of raw bytes, including 0xff, which is not valid UTF-8 on its
        // own.
        String bytes = Base64.encodeBase64String(new byte[] {0, 1, 2, (byte) 0xff});
        String ext = signature.createSignatureExt("rsapartner", bytes);
        assertEquals("1", signature.verifySignatureExt("rsapartner", bytes, ext).getDetailResponseCode());
        // Other data must not verify against the same signature.
        assertEquals("6004", signature.verifySignatureExt("rsapartner", Base64.encodeBase64String(new byte[] {0}), ext)
                .getDetailResponseCode());

        // a malformed signature, and key files that are not there
        assertThrows(TechniqueException.class, () -> signature.verifySignature("rsapartner", DATA, "AAAA"));
        AbsSignature noKeys = new AsynSignature("RSAPARTNER", new File(keyFolder.toFile(), "missing").getPath());
        // Building the signature over a missing folder does not fail; the error appears only when
        // a key is needed.
        assertThrows(TechniqueException.class, () -> noKeys.createSignature("rsapartner", DATA));
    }
}
