package vng.paygate.domain.common.util;

import org.apache.commons.codec.digest.DigestUtils;

public class ChecksumGeneration {

    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes.
     */
    public static String generateMD5(String text) {
        return DigestUtils.md5Hex(text);
    }

    /**
     * clientID does not enter the digest.
     */
    public static String generateChecksum(String clientID, String data) {
        return generateMD5(data);
    }
}
