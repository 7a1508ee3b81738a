/*
 * Loads a properties file from the classpath, chosen by a numeric type: 1 for banknet.properties,
 * 10 for merchant.properties.
 */
package vng.paygate.domain.factory;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vng.paygate.domain.common.util.FileUtils;

public class PropertiesFactory {

    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    public static Properties getProperties(int type, Class clazz) {
        try {
            Properties properties = new Properties();
            String fileName = "";
            // Any other type leaves fileName empty.
            if (type == 1) {
                //load banknet.properties
                fileName = "/banknet.properties";
            } else if (type == 10) {
                //load merchant.properties
                fileName = "/merchant.properties";
            }
            InputStream is = clazz.getResourceAsStream(fileName);
            // A missing resource yields an empty Properties rather than null; null comes back only
            // when reading throws.
            if (is != null) {
                properties.load(is);
                is.close();
            }
            return properties;
        } catch (Exception ex) {
            log.error("Load properties failed", ex);
            return null;
        }
    }
}
