/*
 * Loads configuration: merges Spring classpath property files, reads a whole stream as UTF-8 text,
 * and fetches single keys from property sets supplied by PropertiesFactory. The lookups throw
 * TechniqueException when the set or the value is missing or blank.
 */
package vng.paygate.domain.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.support.PropertiesLoaderUtils;

import vng.paygate.domain.exception.TechniqueException;
import vng.paygate.domain.factory.PropertiesFactory;

public class FileUtils {
	/**
	 * Set the Logger to print out log
	 */
	private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

	/**
	 * Merges every classpath resource with this name into one Properties; an IOException is logged
	 * and the result is null.
	 */
	public static Properties loadWsClientURL(String resourceName) {
		Properties properties = null;
		try {
			properties = PropertiesLoaderUtils.loadAllProperties(resourceName);
		} catch (IOException ex) {
			log.error(null, ex);
		}

		return properties;
	}

	/**
	 * A null stream gives an empty string; otherwise the text is copied in 1024-char reads, and
	 * the stream is closed on every path, so callers must not reuse it.
	 */
	public static String converInputStreamToString(InputStream is) {
		if (is == null) {
			return "";
		}
		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (IOException ex) {
			// Read failures become an unchecked exception, while a failure to close is only
			// logged.
			throw new IllegalStateException("Cannot read stream", ex);
		} finally {
			try {
				is.close();
			} catch (IOException ex) {
				log.error(null, ex);
			}
		}

		String data = writer.toString();
		return data;
	}

	/**
	 * Any missing, empty or whitespace-only value throws; the value is returned with surrounding
	 * whitespace trimmed.
	 */
	public static String loadPropertyValue(int system, String key, Class clazz) throws TechniqueException {
		
		Properties properties = PropertiesFactory.getProperties(system, clazz);
		if (properties == null || StringUtils.isBlank(properties.getProperty(key))) {
			throw new TechniqueException("Can't load properties file");
		}
		String value = properties.getProperty(key);
		if (value == null || StringUtils.isBlank(value)) {
			throw new TechniqueException("Can't load value");
		}
		return value.trim();
	}
	
	/**
	 * Uses the same checks as loadPropertyValue, but the value is returned untrimmed.
	 */
	public static String loadMerchantValue(String key, Class clazz) throws TechniqueException{
		// 10 selects the merchant properties
		Properties properties = PropertiesFactory.getProperties(10, clazz);
		if(properties == null || StringUtils.isBlank(properties.getProperty(key))){
			throw new TechniqueException("Can't load merchant.properties");
		}
		String value = properties.getProperty(key);
		if(value == null || StringUtils.isBlank(value)){
			throw new TechniqueException("Can't load blank value");
		}
		return value;
	}
}
