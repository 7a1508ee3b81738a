/*
 * Base converter for values that fit in one string. Subclasses decide which types they accept and
 * how text is parsed. This class renders a value with the object's own toString, and loadValue
 * swaps a code for text from a resource bundle when the bundle has it.
 */
package com.thoughtworks.xstream.converters.basic;

import com.thoughtworks.xstream.converters.SingleValueConverter;

import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractSingleValueConverter implements SingleValueConverter {

    @Override
    public abstract boolean canConvert(Class type);

    @Override
    public String toString(Object obj) {
        // A null object gives null rather than the string "null".
        return obj == null ? null : obj.toString();
    }

    @Override
    public abstract Object fromString(String str);

    // The bundle name is the part of the code before the first '.'
    protected String loadValue(String code) {
        // For "errors.timeout" the bundle is "errors". A code with no dot is used whole as the
        // bundle name.
        String bundleKey = StringUtils.substringBefore(code, ".");

        // getBundle throws MissingResourceException when no bundle exists for that name.
        ResourceBundle rb = ResourceBundle.getBundle(bundleKey);

        // When the key is absent, the code itself is returned unchanged.
        if (rb.containsKey(code)) {
            code = (String) rb.getObject(code);
        }

        return code;
    }

}
