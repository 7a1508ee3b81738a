/*
 * Checks how settings are read from classpath properties files picked by a numeric index or by a
 * path, and how a stream is read into a String.
 */
package vng.paygate.domain.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.PropertiesFactory;

class FileUtilsTest {

    @Test
    void settingsFromTheClassPath() throws Exception {
        // Index 1 and index 10 select different properties files.
        assertEquals("made-up-secret-key", PropertiesFactory.getProperties(1, getClass()).getProperty("zxu.secretkey"));
        assertEquals("http://merchant.example/notify", PropertiesFactory.getProperties(10, getClass()).getProperty("zxu.notify.url"));
        // loadPropertyValue reads one key from the file of the given index.
        assertEquals("made-up-secret-key", FileUtils.loadPropertyValue(1, "zxu.secretkey", getClass()));
        // loadMerchantValue reads from the file that index 10 selects; the check below shows it
        // does not see keys held only by index 1's file.
        assertEquals("http://merchant.example/notify", FileUtils.loadMerchantValue("zxu.notify.url", getClass()));
        // loadWsClientURL takes a classpath path rather than an index.
        assertEquals("5000", FileUtils.loadWsClientURL("config/environment.properties").getProperty("timeout"));

        // A missing key throws TechniqueException instead of returning null.
        assertThrows(TechniqueException.class, () -> FileUtils.loadPropertyValue(1, "none.secretkey", getClass()));
        assertThrows(TechniqueException.class, () -> FileUtils.loadMerchantValue("zxu.secretkey", getClass()));
    }

    @Test
    void streamReadToString() throws Exception {
        // The bytes are decoded as UTF-8, so the non-ASCII character survives.
        assertEquals("Thanh toán", FileUtils.converInputStreamToString(new ByteArrayInputStream("Thanh toán".getBytes("UTF-8"))));
        // A null stream gives an empty string, not an exception.
        assertEquals("", FileUtils.converInputStreamToString(null));
    }
}
