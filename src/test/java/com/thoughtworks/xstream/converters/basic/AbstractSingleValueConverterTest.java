/*
 * Checks the converter base class's loadValue and toString helpers through an anonymous subclass
 * that accepts only String. A dotted code is looked up in the resource bundle named by its prefix.
 */
package com.thoughtworks.xstream.converters.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class AbstractSingleValueConverterTest {

    private final AbstractSingleValueConverter converter = new AbstractSingleValueConverter() {
        @Override
        public boolean canConvert(Class type) {
            return String.class.equals(type);
        }

        @Override
        public Object fromString(String str) {
            return loadValue(str);
        }
    };

    @Test
    void codeToTextFromTheBundleOfItsPrefix() {
        assertEquals("Vietcombank", converter.loadValue("bank.vcb"));
        // A key the bundle lacks comes back unchanged, while a prefix with no bundle at all
        // throws.
        assertEquals("bank.none", converter.loadValue("bank.none"));
        assertThrows(MissingResourceException.class, () -> converter.loadValue("nobundle.vcb"));
        assertEquals("5", converter.toString(5));
        // toString gives a value's text and passes null through as null.
        assertNull(converter.toString(null));
    }
}
