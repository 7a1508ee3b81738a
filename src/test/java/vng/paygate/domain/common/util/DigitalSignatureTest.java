/*
 * Checks the DigitalSignature helpers against one RSA key pair generated for the whole class. Data
 * is encrypted in blocks and signed in several algorithm variants, including with a key read from
 * a PKCS#12 file, and the class's byte helpers are checked as well. Every signature is also
 * verified against altered data, or with the wrong algorithm, so that a check which always passed
 * would fail the test.
 */
package vng.paygate.domain.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DigitalSignatureTest {

    private static KeyPair pair;

    @BeforeAll
    static void generateKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every encrypted block 128 bytes long, the figure asserted below.
        generator.initialize(1024);
        pair = generator.generateKeyPair();
    }

    static String resource(String name) throws Exception {
        // The DigitalSignature methods take file paths, so the classpath URL is turned into a
        // file-system path.
        return Paths.get(DigitalSignatureTest.class.getResource(name).toURI()).toString();
    }

    @Test
    void encryptAndDecryptInBlocks() throws Exception {
        // Mixes ASCII with multi-byte UTF-8 characters, so a decrypt that decoded the bytes with
        // another charset would fail the comparison.
        String shortData = "orderNo=1001|Thanh toán";
        // The "0" plus 125 two-byte characters comes to 1 + 250 = 251 bytes.
        String longData = "0" + StringUtils.repeat("á", 125);
        assertEquals(shortData, DigitalSignature.decrypt(DigitalSignature.encrypt(shortData, pair.getPublic()), pair.getPrivate()));
        // 251 UTF-8 bytes, the 50th "á" split between the first two blocks: three blocks of at most
        // 100 bytes, each 128 bytes once encrypted
        String encrypted = DigitalSignature.encrypt(longData, pair.getPublic());
        assertEquals(3 * 128, Base64.decodeBase64(encrypted).length);
        assertEquals(longData, DigitalSignature.decrypt(encrypted, pair.getPrivate()));
        // Decrypting 128 zero bytes is expected to throw IllegalArgumentException rather than
        // return text.
        assertThrows(IllegalArgumentException.class,
                () -> DigitalSignature.decrypt(Base64.encodeBase64String(new byte[128]), pair.getPrivate()));
    }

    @Test
    void signAndVerify() throws Exception {
        String data = "orderNo=1001|amount=50000";
        byte[] bytes = data.getBytes("UTF-8");

        String sha1 = DigitalSignature.signData(DigitalSignature.SHA1_WITH_RSA, data, pair.getPrivate());
        assertTrue(DigitalSignature.verifySig(DigitalSignature.SHA1_WITH_RSA, data, pair.getPublic(), sha1));
        // The byte[] overload must accept the same signature as the String overload, since both
        // sign the UTF-8 bytes.
        assertTrue(DigitalSignature.verifySig(DigitalSignature.SHA1_WITH_RSA, bytes, pair.getPublic(), sha1));
        // Appending one character to the data must make verification fail.
        assertFalse(DigitalSignature.verifySig(DigitalSignature.SHA1_WITH_RSA, data + "0", pair.getPublic(), sha1));

        // the forms without an algorithm use MD5withRSA
        String md5 = DigitalSignature.signData(bytes, pair.getPrivate());
        // RSA PKCS#1 v1.5 signatures are deterministic, so the byte and String forms give exactly
        // the same string.
        assertEquals(md5, DigitalSignature.signData(data, pair.getPrivate()));
        assertTrue(DigitalSignature.verifySig(data, pair.getPublic(), md5));
        // A SHA1withRSA signature must not verify under MD5withRSA.
        assertFalse(DigitalSignature.verifySig(DigitalSignature.MD5_WITH_RSA, data, pair.getPublic(), sha1));

        String ext = DigitalSignature.signDataExt(DigitalSignature.SHA1_WITH_RSA, bytes, pair.getPrivate());
        // signDataExt over the raw bytes yields the same signature that signData gives over the
        // String.
        assertEquals(sha1, ext);
        // verifySigExt takes its data as Base64 and verifies the decoded bytes.
        assertTrue(DigitalSignature.verifySigExt(DigitalSignature.SHA1_WITH_RSA, Base64.encodeBase64String(bytes), pair.getPublic(), ext));
    }

    @Test
    void signWithPfxAndVerifyWithCertificate() throws Exception {
        String data = "orderNo=1001|amount=50000";
        // Signs with the private key of a PKCS#12 file opened with its password, and verifies with
        // the matching certificate file.
        String sign = DigitalSignature.signData(resource("/partner.pfx"), "changeit", data);
        assertTrue(DigitalSignature.verify(resource("/partner.cer"), data, sign));
        assertFalse(DigitalSignature.verify(resource("/partner.cer"), data + "0", sign));
        // a wrong password gives an empty signature
        assertEquals("", DigitalSignature.signData(resource("/partner.pfx"), "wrong", data));
    }

    @Test
    void hexAndByteOrder() {
        // Every byte becomes two lowercase hex digits, with a leading zero where needed, so 0
        // gives "00".
        assertEquals("00ff1a", DigitalSignature.toHex(new byte[] {0, (byte) 0xff, 0x1a}));
        assertArrayEquals(new byte[] {3, 2, 1}, DigitalSignature.convertEndianArray(new byte[] {1, 2, 3}));
        // convertEndianArray and reverse both reverse the order of the bytes.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, DigitalSignature.reverse(new byte[] {1, 2, 3, 4}));
        // The start index is inclusive and the end index exclusive, so 1..3 of {1,2,3,4} gives
        // {2,3}.
        assertArrayEquals(new byte[] {2, 3}, DigitalSignature.copyBytes(new byte[] {1, 2, 3, 4}, 1, 3));
    }
}
