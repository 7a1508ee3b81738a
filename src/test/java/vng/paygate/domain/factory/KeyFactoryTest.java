/*
 * Writes one RSA key pair into a temporary folder in several encodings (an XML modulus/exponent
 * form, Base64 PKCS#8, raw X.509 DER and PEM), then reads each encoding back with its own
 * DigitalSignature loader. It also checks that KeyFactory builds a list of keys for each bank code
 * from the files in a folder and caches that list by code. A file that is missing or in the wrong
 * format gives null.
 */
package vng.paygate.domain.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.openssl.PEMWriter;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vng.paygate.domain.common.util.DigitalSignature;

class KeyFactoryTest {

    private static KeyPair pair;

    @TempDir
    static Path folder;

    @BeforeAll
    static void writeKeyFiles() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        // BigInteger.toByteArray is in two's complement, so a modulus whose top bit is set gets a
        // leading zero byte: 129 bytes for a 1024-bit key.
        String dotNet = "<RSAKeyValue><Modulus>" + Base64.encodeBase64String(pub.getModulus().toByteArray())
                + "</Modulus><Exponent>" + Base64.encodeBase64String(pub.getPublicExponent().toByteArray())
                + "</Exponent></RSAKeyValue>";
        // The private key is stored as Base64 text of its PKCS#8 encoding, not as raw bytes.
        byte[] pkcs8 = Base64.encodeBase64(pair.getPrivate().getEncoded());
        // The same XML public key is written under three names, so whichever of them a loader
        // opens it yields the same key.
        for (String name : Arrays.asList("VNG_PublicTest.key", "SignPublicKey.pke", "EncryptPublicKey.pke")) {
            Files.write(folder.resolve(name), dotNet.getBytes(StandardCharsets.UTF_8));
        }
        Files.write(folder.resolve("VNG_PrivateKey.key"), pkcs8);
        Files.write(folder.resolve("private.rsa"), pkcs8);
        // public.der holds the raw X.509 bytes, with no Base64.
        Files.write(folder.resolve("public.der"), pub.getEncoded());
        for (Object[] pem : new Object[][] {{"public.pem", pub}, {"private.pem", pair}}) {
            PEMWriter writer = new PEMWriter(new FileWriter(folder.resolve((String) pem[0]).toFile()));
            // private.pem receives the whole pair, so it carries both the private and the public
            // parts.
            writer.writeObject(pem[1]);
            writer.close();
        }
    }

    static String file(String name) {
        return folder.resolve(name).toString();
    }

    @Test
    void loadKeysOfEachFormat() throws Exception {
        assertEquals(pair.getPrivate(), DigitalSignature.loadPrivateKey(file("VNG_PrivateKey.key")));
        assertEquals(pair.getPublic(), DigitalSignature.loadPublicKey(file("public.der")));
        assertEquals(pair.getPublic(), DigitalSignature.loadDotNetPublicKey(file("VNG_PublicTest.key")));
        assertEquals(pair.getPublic(), DigitalSignature.loadPEMPublicKey(file("public.pem")));
        // Only the private exponent is compared, so the check holds whatever key class the PEM
        // loader returns.
        assertEquals(((RSAPrivateKey) pair.getPrivate()).getPrivateExponent(),
                ((RSAPrivateKey) DigitalSignature.loadPEMPrivateKey(file("private.pem"))).getPrivateExponent());

        String pfx = java.nio.file.Paths.get(getClass().getResource("/partner.pfx").toURI()).toString();
        assertEquals("RSA", DigitalSignature.loadPfxPrivateKey(pfx, "changeit").getAlgorithm());

        // a missing or unreadable file gives null
        assertNull(DigitalSignature.loadPrivateKey(file("none.key")));
        // Handing the XML file to the DER loader yields null instead of throwing.
        assertNull(DigitalSignature.loadPublicKey(file("VNG_PublicTest.key")));
    }

    @Test
    void bankKeyListsAreCachedPerBank() throws Exception {
        List<Key> eib = KeyFactory.createPairKeys("EIB", folder.toString());
        // The first bank code gives the public key followed by the private key.
        assertEquals(Arrays.asList(pair.getPublic(), pair.getPrivate()), eib);
        // the cached list is returned whatever the folder
        assertSame(eib, KeyFactory.createPairKeys("EIB", file("elsewhere")));

        List<Key> vcb = KeyFactory.createPairKeys("VCB", folder.toString());
        // The second bank code gives two public keys followed by the private key, so the length
        // and order of the list depend on the bank.
        assertEquals(Arrays.asList(pair.getPublic(), pair.getPublic(), pair.getPrivate()), vcb);
        assertSame(vcb, KeyFactory.createPairKeys("VCB", file("elsewhere")));

        // A code with no key set gives null, not an empty list.
        assertNull(KeyFactory.createPairKeys("BIDV", folder.toString()));
    }
}
