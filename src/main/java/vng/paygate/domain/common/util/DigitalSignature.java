/*
 * Provides static RSA helpers: block-wise encryption and decryption of strings, SHA1withRSA or
 * MD5withRSA signing and verification, and loading RSA keys from PKCS#8 Base64 text, raw X.509
 * DER, XML modulus/exponent, PEM and PKCS#12 files. Keys from the loaders feed the encrypt, sign
 * and verify methods, and no mutable state is shared between calls. Ciphertexts and signatures
 * travel as Base64 strings with any CR and LF stripped. loadPrivateKey, loadDotNetPublicKey and
 * loadPublicKey print the error and return null, so callers must check for null, while the PEM and
 * PKCS#12 loaders throw.
 */
package vng.paygate.domain.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vng.paygate.domain.factory.KeyFactory;

public class DigitalSignature {

    private static final Logger log = LoggerFactory.getLogger(DigitalSignature.class.getName());
    private static final char[] HEX_DIGIT = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
        '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Upper bound checked only by loadPublicKey; a file longer than 8192 bytes is rejected before
     * it is read.
     */
    private final static long MAX_KEY_SIZE_BYTES = 8192;
    public static final String SHA1_WITH_RSA = "SHA1withRSA";
    public static final String MD5_WITH_RSA = "MD5withRSA";
    private static final String SUN_RSA_SIGN = "SunRsaSign";
    private static final String SUN_JCE = "SunJCE";
    private static final String RSA = "RSA";
    private static final String RSA_PKCS1PADDING = "RSA/None/PKCS1Padding";
    /**
     * Plaintext chunk size for encrypt; it stays under the 117-byte PKCS#1 v1.5 limit of a
     * 1024-bit RSA key.
     */
    private static final int PLAIN_BLOCK_SIZE = 100;
    /**
     * Ciphertext block size for decrypt; an RSA block is as long as the modulus, so 128 bytes
     * means decrypt works only with 1024-bit keys.
     */
    private static final int CIPHER_BLOCK_SIZE = 128;

    /**
     * Loads a key pair (public key at index 0, private at 1), MD5-hashes a sample string with a
     * checksum key appended, and checks a fixed Base64 signature over that hash with SHA1withRSA.
     */
    public static void main(String[] args) throws Exception {

        List<Key> keyList = KeyFactory.createPairKeys("EIB", "d:\\123pay\\AD\\EIB\\Key\\sandbox");
        PublicKey pub = (PublicKey)keyList.get(0);
        PrivateKey privateKey = (PrivateKey)keyList.get(1);

        String rawData = "1210080000432X1QJ8r8sku6u2jfVnwqRXq0qVvrKWrGr2jycHPsNHBM7+Do2HKc4Ykmm1GQgUmN00FBoAUDpLPeTzaU5LIpuDxT2TgvBy3rAv6DIMLuLtKnC25aFUQroxC2uTyHYv+RjZBXE/8trSpeW4wqfDgDY11fdkmQ+Ua9b0Rk/esMiAi8=491250000.0MExhPgZcSPksiWV0NabvSDcbqjqasSUPLmh1FvuFsDqT5ykCsIiqkNtd6gBpe/lOU62tpIWADXspcYrsyd/TGceozdalBTFWU+5gmkoKPNXpCNGKjEwIuzSO1SHvUIt4ePqKLqHCThALeyRKQWxHy8mK6OqmqmJnEPbFRvPFVCI=ZXU";
        String md5 = ChecksumGeneration.generateMD5(rawData + "YOUR_CHECKSUM_KEY");
        
        String ds = "FBeuyxANa1pKB+DAKfmGDGX+OzKF2j3iKKGLk/prGnI/v09SVnecTOjXuI93LUTDKJsSpTqSah6YHJTsvzyLLURU6/FIB4DNkz7GZALWqSS/b+4h0kttJM2JJvmaPCzYagQqypav/rKap+UwxTwmUbs9oOkZ2pOSgv82jd67VV8=";
        System.out.println("signature : " + ds);
        System.out.println("verify: " + verifySig(SHA1_WITH_RSA, md5, pub, ds));
    }

    /**
     * Encrypts the UTF-8 bytes chunk by chunk, concatenates the raw RSA blocks and Base64-encodes
     * the result once; input of at most 100 bytes becomes a single block.
     */
    public static String encrypt(String data, PublicKey key) throws IOException {
        String encryptedData = "";

        byte[] bData = data.getBytes("UTF-8");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bData.length > PLAIN_BLOCK_SIZE) {
            // Example: 250 bytes give chunks [0,100), [100,200) and [200,250), so with a 1024-bit
            // key the output is 3 × 128 = 384 bytes before Base64.
            for (int index = 0; index < bData.length; index += PLAIN_BLOCK_SIZE) {
                int from = index;
                // The last chunk is clipped to the array end, so it can be shorter than 100 bytes.
                int to = (index + PLAIN_BLOCK_SIZE < bData.length) ? (index + PLAIN_BLOCK_SIZE) : bData.length;
                byte[] buf = copyBytes(bData, from, to);
                buf = encryptBlockUnit(buf, key);
                baos.write(buf);
            }
            encryptedData = Base64.encodeBase64String(baos.toByteArray());
        } else {
            encryptedData = Base64.encodeBase64String(encryptBlockUnit(bData, key));
        }

        String sCR = new String(new byte[]{13}); //CR
        String sNL = new String(new byte[]{10}); //LF

        // Removes any CR or LF from the Base64 text so the ciphertext is one line.
        return encryptedData.replace(sCR, "").replace(sNL, "");
    }

    /**
     * Reverses encrypt: Base64-decodes, splits into 128-byte RSA blocks, decrypts each one and
     * joins the plaintext bytes before a single UTF-8 decode.
     */
    public static String decrypt(String data, PrivateKey key) throws IOException {
        byte[] bData = Base64.decodeBase64(data);

        String decryptedData = "";
        if (bData.length > CIPHER_BLOCK_SIZE) {
            for (int index = 0; index < bData.length; index += CIPHER_BLOCK_SIZE) {
                int from = index;
                // Example: 384 decoded bytes give blocks [0,128), [128,256) and [256,384); a
                // length that is not a multiple of 128 leaves a short block that fails to decrypt.
                int to = (index + CIPHER_BLOCK_SIZE < bData.length) ? (index + CIPHER_BLOCK_SIZE) : bData.length;
                System.out.println("from: " + from + " to: " + to);
                byte[] buf = copyBytes(bData, from, to);
                // Chunks are not decoded as UTF-8 one at a time because encrypt cuts at fixed
                // 100-byte offsets, which can split a multi-byte character across two blocks.
                decryptedData += new String(decryptBlockUnit(buf, key), "ISO-8859-1");
            }
        } else {
            decryptedData = new String(decryptBlockUnit(bData, key), "ISO-8859-1");
        }
        // ISO-8859-1 keeps each byte; the joined bytes are the UTF-8 that encrypt read
        return new String(decryptedData.getBytes("ISO-8859-1"), "UTF-8");
    }

    /**
     * Copy array from index from (inclusive) to index to (exclusive)
     */
    public static byte[] copyBytes(byte[] arr, int from, int to) {
        // Requires 0 <= from <= to <= arr.length; otherwise array creation or indexing throws.
        byte[] newArr = new byte[to - from];
        int j = 0;
        for (int i = from; i < to; i++) {
            newArr[j++] = arr[i];
        }
        return newArr;
    }

    /**
     * Encrypt a data block
     */
    private static byte[] encryptBlockUnit(byte[] data, PublicKey key) {
        try {
            // A bare "RSA" transformation takes the provider's default mode and padding (PKCS#1
            // v1.5 in the standard JDK provider); encryptBlockUnit and decryptBlockUnit must keep
            // the same transformation to stay compatible.
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] cipherData = cipher.doFinal(data);

            return cipherData;
        } catch (Exception ex) {
            // Any failure, such as a block too long for the key, is rethrown unchecked, so encrypt
            // fails on the first bad chunk.
            throw new IllegalArgumentException("Cannot encrypt block", ex);
        }
    }

    public static byte[] decryptBlockUnit(byte[] data, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedText = cipher.doFinal(data);

            return decryptedText;
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot decrypt block", ex);
        }
    }

    /**
     * Reverses the given array in place and returns that same array; two indices move toward each
     * other and swap, so an odd-length array keeps its middle byte.
     */
    public static byte[] reverse(byte[] array) {
        if (array == null) {
            return null;
        }
        int i = 0;
        int j = array.length - 1;
        byte tmp;
        while (j > i) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }
        return array;
    }

    /**
     * Returns a new array with the same bytes in the same order; the buffer's byte order only
     * affects multi-byte reads and writes, not put(byte[]).
     */
    public static byte[] convertEndian(byte[] byteArray, ByteOrder endian) {
        ByteBuffer buffer = ByteBuffer.allocate(byteArray.length).order(endian);
        buffer.put(byteArray);
        return buffer.array();
    }

    /**
     * Returns a reversed copy and leaves the input untouched, unlike reverse; null or empty input
     * is returned as is.
     */
    public static byte[] convertEndianArray(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return byteArray;
        }
        byte[] retval = new byte[byteArray.length];
        for (int i = 0; i < byteArray.length; i++) {
            retval[i] = byteArray[byteArray.length - i - 1];
        }
        return retval;
    }

    /**
     * Signs the UTF-8 bytes of data with the SunRsaSign provider, which supplies both SHA1withRSA
     * and MD5withRSA, and returns the signature as single-line Base64.
     */
    public static String signData(String algorithm, String data, PrivateKey key) throws Exception {
        byte[] bData = data.getBytes("UTF-8");
        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initSign(key);
        signer.update(bData);
        byte[] signedData = signer.sign();

        String sCR = new String(new byte[]{13}); //CR
        String sNL = new String(new byte[]{10}); //LF
        return Base64.encodeBase64String(signedData).replace(sCR, "").replace(sNL, "");
    }

    /**
     * Same as the String overload but signs the given bytes without any charset conversion.
     */
    public static String signData(String algorithm, byte[] data, PrivateKey key) throws Exception {
        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initSign(key);
        signer.update(data);
        byte[] signedData = signer.sign();

        String sCR = new String(new byte[]{13}); //CR
        String sNL = new String(new byte[]{10}); //LF
        return Base64.encodeBase64String(signedData).replace(sCR, "").replace(sNL, "");
	}

    /**
     * Defaults to MD5withRSA; a verifier must use the same algorithm.
     */
    public static String signData(String data, PrivateKey key) throws Exception {
        return signData(MD5_WITH_RSA, data, key);
    }

    public static String signData(byte[] data, PrivateKey key) throws Exception {
        return signData(MD5_WITH_RSA, data, key);
    }

    /**
     * The data bytes must match what was signed, so text is taken as UTF-8 just as signData
     * encodes it; sig is Base64 as signData returns it.
     */
    public static boolean verifySig(String algorithm, String data, PublicKey key, String sig)
            throws Exception {

        byte[] bData = data.getBytes("UTF-8");
        byte[] bSig = Base64.decodeBase64(sig);

        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initVerify(key);
        signer.update(bData);
        return (signer.verify(bSig));
    }

    /**
     * Byte overload: verifies the bytes exactly as given, with no charset step.
     */
    public static boolean verifySig(String algorithm, byte[] data, PublicKey key, String sig)
            throws Exception {

        byte[] bSig = Base64.decodeBase64(sig);

        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initVerify(key);
        signer.update(data);
        return (signer.verify(bSig));
    }

    /**
     * Defaults to MD5withRSA, matching the two-argument signData methods.
     */
    public static boolean verifySig(String data, PublicKey key, String sig)
            throws Exception {
        return verifySig(MD5_WITH_RSA, data, key, sig);
    }

    /**
     * Reads the whole file into an array sized from File.length(), looping because one read call
     * may return fewer bytes than asked for.
     */
    private static byte[] readKeyBytesFromFile(String filename) throws IOException {

        File file = new File(filename);
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // A stream that ends before the file's reported length is treated as a corrupt key file.
        if (offset < bytes.length) {
            throw new IOException("Key File Error: Could not completely read file " + file.getName());
        }
        is.close();
        return bytes;
    }

    /**
     * Expects the file to hold Base64 text of a PKCS#8 DER RSA private key; any failure prints the
     * message and yields null.
     */
    public static PrivateKey loadPrivateKey(String path) {
        try {
            byte[] keyByte = readKeyBytesFromFile(path);

            String key = new String(keyByte);

            byte[] privateKeyBytes = Base64.decodeBase64(key);

            EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);

            java.security.KeyFactory keyFactory = java.security.KeyFactory.getInstance(RSA, SUN_RSA_SIGN);

            PrivateKey privateKey = keyFactory.generatePrivate(privateKeySpec);

            return privateKey;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;

        }
    }

    /**
     * Reads an XML key file and takes the Base64 text between the Modulus and Exponent tags; the
     * offsets 9 and 10 skip the lengths of "<Modulus>" and "<Exponent>".
     */
    public static PublicKey loadDotNetPublicKey(String path) {
        try {
            byte[] keyByte = readKeyBytesFromFile(path);
            String xmlKey = new String(keyByte);

            String xmlModulus = xmlKey.substring(xmlKey.indexOf("<Modulus>") + 9,
                    xmlKey.indexOf("</Modulus>"));
            String xmlExponent = xmlKey.substring(xmlKey.indexOf("<Exponent>") + 10,
                    xmlKey.indexOf("</Exponent>"));

            byte[] modulusBytes = Base64.decodeBase64(xmlModulus);
            byte[] exponentBytes = Base64.decodeBase64(xmlExponent);

            // Signum 1 reads the big-endian bytes as unsigned, so a modulus whose first byte is
            // 0x80 or higher stays positive; for example 0x80 0x01 gives 32769, not a negative
            // number.
            BigInteger modulus = new BigInteger(1, modulusBytes);
            BigInteger exponent = new BigInteger(1, exponentBytes);
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus, exponent);

            java.security.KeyFactory keyFactory = java.security.KeyFactory.getInstance(RSA, SUN_RSA_SIGN);
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);

            return publicKey;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;

        }
    }

    /**
     * Reads the file as raw X.509 SubjectPublicKeyInfo DER, not Base64; a missing file, a file
     * over 8192 bytes or a bad encoding prints the message and returns null.
     */
    public static PublicKey loadPublicKey(String publicKeyPath) {
        try {

            File pkcsKeyFile = new File(publicKeyPath);
            java.security.KeyFactory keyFactory = null;
            byte[] keyFileBytes = null;
            FileInputStream is = null;
            if (!pkcsKeyFile.exists()) {
                throw new FileNotFoundException("RSA key file not found!");
            }

            long length = pkcsKeyFile.length();
            if (length > MAX_KEY_SIZE_BYTES) {
                throw new IOException("Key file is too big!");
            }
            try {
                is = new FileInputStream(pkcsKeyFile);

                int read = 0;
                keyFileBytes = new byte[(int) length];
                // The loop body is empty; the update step advances offset by each read until the
                // array is full or the stream ends.
                for (int offset = 0; offset < keyFileBytes.length
                        && (read = is.read(keyFileBytes, offset, keyFileBytes.length - offset)) >= 0; offset += read) {
                }
            } catch (IOException ioe) {
                throw ioe;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }

                } catch (IOException ioe) {
                    throw new Exception("Error, couldn't close FileInputStream", ioe);
                }
            }
            X509EncodedKeySpec privKeySpec = new X509EncodedKeySpec(keyFileBytes);

            // Uses the default provider for RSA, whereas the other loaders ask for SunRsaSign.
            keyFactory = java.security.KeyFactory.getInstance(RSA);

            return keyFactory.generatePublic(privKeySpec);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return null;
        }
    }

    /**
     * Returns two lowercase hex digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0"; null input
     * gives null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder(bytes.length * 2);
        for (byte thisByte : bytes) {
            buffer.append(byteToHex(thisByte));
        }
        return buffer.toString();
    }

    private static String byteToHex(byte b) {
        // Shifting a negative byte sign-extends it, so the 0x0f mask is needed: (byte) 0xa0 is
        // -96, -96 >> 4 is -6, and -6 & 0x0f is 10, which maps to 'a'.
        char[] array = new char[]{HEX_DIGIT[(b >> 4) & 0x0f], HEX_DIGIT[b & 0x0f]};
        return new String(array);
    }

    public static PublicKey loadPEMPublicKey(String path) throws IOException {
        // Registers BouncyCastle so PEMReader can build keys; adding a provider that is already
        // installed changes nothing.
        Security.addProvider(new BouncyCastleProvider());
        PEMReader pemReader = new PEMReader(new FileReader(path));
        // Only the first PEM object is read; anything other than a public key makes the cast throw
        // ClassCastException.
        PublicKey publicKey = (PublicKey) pemReader.readObject();
        return publicKey;
    }

    public static PrivateKey loadPEMPrivateKey(String path) throws IOException {
        Security.addProvider(new BouncyCastleProvider());
        PEMReader pemReader = new PEMReader(new FileReader(path));
        // The PEM must hold a private key block that PEMReader returns as a KeyPair; the public
        // half is discarded.
        KeyPair keyPair = (KeyPair) pemReader.readObject();
        PrivateKey privateKey = keyPair.getPrivate();
        return privateKey;
    }

    /**
     * Opens a PKCS#12 store and uses the same password for the store and the key; the key under
     * the first alias is returned, and an empty store throws NoSuchElementException.
     */
    public static PrivateKey loadPfxPrivateKey(String filePath, String pfxPassword) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
        InputStream fileInputStream = new FileInputStream(filePath);
        char[] passwordChars = pfxPassword.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(fileInputStream, passwordChars);
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyStore.aliases().nextElement(), passwordChars);
        return privateKey;
    }

    /**
     * Loads the PKCS#12 key and signs the UTF-8 bytes of rawData with SHA1withRSA; on any error it
     * logs at debug level and returns an empty string instead of throwing.
     */
    public static String signData(String pfxFilePath, String pfxPassword, String rawData) {
        try {
            log.info("Raw data:" + rawData);
            PrivateKey privateKey = loadPfxPrivateKey(pfxFilePath, pfxPassword);
            return signData(DigitalSignature.SHA1_WITH_RSA, rawData, privateKey);
        } catch (Exception ex) {
            log.debug("Cannot create sign", ex);
        }

        return "";
    }

    /**
     * Takes the public key from an X.509 certificate file and checks a Base64 SHA1withRSA
     * signature; any error is logged at debug level and gives false.
     */
    public static boolean verify(String filePath, String rawData, String sign) {
        boolean kq = false;
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(fileInputStream);
            Signature signatureAlgorithm = Signature.getInstance(DigitalSignature.SHA1_WITH_RSA, DigitalSignature.SUN_RSA_SIGN);
            signatureAlgorithm.initVerify(cert.getPublicKey());
            // Encodes rawData with the platform default charset, whereas the signing methods use
            // UTF-8; the two agree only for ASCII text.
            signatureAlgorithm.update(rawData.getBytes());
            kq = signatureAlgorithm.verify(Base64.decodeBase64(sign));
        } catch (Exception e) {
            log.debug("Cannot verify sign", e);
        }

        return kq;
    }

    /**
     * Signs the given bytes exactly as signData(String, byte[], PrivateKey) does.
     */
    public static String signDataExt(String algorithm, byte[] data, PrivateKey key) throws Exception {
        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initSign(key);
        signer.update(data);
        byte[] signedData = signer.sign();


        String sCR = new String(new byte[]{13}); //CR
        String sNL = new String(new byte[]{10}); //LF
        return Base64.encodeBase64String(signedData).replace(sCR, "").replace(sNL, "");
    }

    /**
     * Unlike verifySig, data arrives as Base64 text, and the decoded bytes, not the text, are what
     * must match the signature.
     */
    public static boolean verifySigExt(String algorithm, String data, PublicKey key, String sig)
            throws Exception {

        byte[] bSig = Base64.decodeBase64(sig);
        byte[] bData = Base64.decodeBase64(data);

        Signature signer = Signature.getInstance(algorithm, SUN_RSA_SIGN);
        signer.initVerify(key);
        signer.update(bData);
        return (signer.verify(bSig));
    }
}
