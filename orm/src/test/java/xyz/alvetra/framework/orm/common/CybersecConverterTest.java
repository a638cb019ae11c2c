/*
 * Tests the converter that encrypts and decrypts fields marked @Cybersec in place, comparing
 * results against CybersecUtils.encrypt of the same text. It covers marked strings, nested
 * objects, lists, maps and arrays of objects, strings held in collections and arrays, and a byte
 * array left untouched. It also covers plain string input and the compose and union-select
 * helpers, which return both the plain and the encrypted form.
 */
package xyz.alvetra.framework.orm.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import xyz.alvetra.framework.common.utils.CybersecUtils;
import xyz.alvetra.framework.orm.annotations.Cybersec;
import xyz.alvetra.framework.orm.mybatis.cybersec.CybersecUnionSelect;

class CybersecConverterTest {

    static class Address {
        @Cybersec
        String street = "Main St";
        String city = "Paris";
    }

    static class Person {
        @Cybersec
        String phone = "13800138000";
        String name = "Ann";
        @Cybersec
        Address address = new Address();
        @Cybersec
        List<Address> history;
    }

    static class Contacts {
        @Cybersec
        List<String> streets = new ArrayList<>(List.of("Main St"));
        @Cybersec
        String[] lines = {"Main St"};
        @Cybersec
        Map<String, String> byName = new HashMap<>(Map.of("home", "Main St"));
        @Cybersec
        byte[] photo = {1};
    }

    /**
     * The expected ciphertext is computed through the same utility, so the test does not depend on
     * its exact form.
     */
    static final String STREET = CybersecUtils.encrypt("Main St");

    @Test
    void pojoFieldsNestedAndInCollectionsAreConverted() {
        Person person = new Person();
        Address shared = new Address();
        // The same Address appears twice, and the assertions expect it encrypted once, so a
        // repeated instance must not be converted again.
        person.history = List.of(shared, shared);
        CybersecConverter.encrypt(person);
        assertEquals(CybersecUtils.encrypt("13800138000"), person.phone);
        assertEquals("Ann", person.name);
        assertEquals(STREET, person.address.street);
        assertEquals("Paris", person.address.city);
        assertEquals(STREET, shared.street);
        CybersecConverter.decrypt(person);
        assertEquals("13800138000", person.phone);
        assertEquals("Main St", shared.street);

        Address inMap = new Address();
        Address inArray = new Address();
        CybersecConverter.encrypt(Map.of("a", inMap));
        CybersecConverter.encrypt(new Address[]{inArray});
        assertEquals(STREET, inMap.street);
        assertEquals(STREET, inArray.street);
        assertEquals(STREET, CybersecConverter.encrypt("Main St"));
        assertEquals("Main St", CybersecConverter.decrypt(STREET));
    }

    @Test
    void stringsInCollectionsAreWrittenBackAndPrimitiveArraysLeftAlone() {
        Contacts contacts = CybersecConverter.encrypt(new Contacts());
        assertEquals(List.of(STREET), contacts.streets);
        assertArrayEquals(new String[]{STREET}, contacts.lines);
        assertEquals(Map.of("home", STREET), contacts.byName);
        assertArrayEquals(new byte[]{1}, contacts.photo);
        CybersecConverter.decrypt(contacts);
        assertEquals(List.of("Main St"), contacts.streets);
        assertArrayEquals(new String[]{"Main St"}, contacts.lines);
        assertEquals(Map.of("home", "Main St"), contacts.byName);
    }

    @Test
    void composeMergesTheDisabledAndEnabledRuns() {
        // The supplier always calls encrypt, yet the first result is plain and the second
        // encrypted, so compose runs it once with encryption off and once with it on. Lists are
        // concatenated, other types need a merge function, and a String without one raises
        // IllegalArgumentException.
        assertEquals(List.of("Main St", STREET), CybersecConverter.compose(() -> List.of(CybersecUtils.encrypt("Main St"))));
        assertEquals("Main St|" + STREET, CybersecConverter.compose(() -> CybersecUtils.encrypt("Main St"), (a, b) -> a + "|" + b));
        assertThrows(IllegalArgumentException.class, () -> CybersecConverter.compose(() -> "x"));
    }

    @Test
    void execSelectUnitesOnlyWhenEveryParameterIsPresent() {
        CybersecUnionSelect.IUnionSelect<List<Object>> select = params -> List.of(params[0]);
        // With every parameter present, the plain query and the encrypted one are both expected. A
        // blank parameter leaves only the encrypted result.
        assertEquals(List.of("Main St", STREET), CybersecUnionSelect.execSelect(select, "Main St", 1));
        assertEquals(List.of(STREET), CybersecUnionSelect.execSelect(select, "Main St", " "));
    }
}
