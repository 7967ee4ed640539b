/*
 * Pins Result's value semantics: equality compares both fields and allows nulls, and hashCode
 * combines the two fields' hashes by XOR, counting a null field as zero.
 */
package app.syvador.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ResultTest {

    @Test
    public void equalityFollowsBothFields() {
        Result result = new Result("Hallo", "en");
        assertEquals(result, new Result("Hallo", "en"));
        assertEquals(result.hashCode(), new Result("Hallo", "en").hashCode());
        assertNotEquals(result, new Result("Hello", "en"));
        assertNotEquals(result, new Result("Hallo", "de"));
        // Two all-null results must be equal, so equals has to compare each field in a null-safe
        // way.
        assertEquals(new Result(null, null), new Result(null, null));
        assertNotEquals(new Result(null, "en"), new Result("Hallo", "en"));
        assertNotEquals(new Result("Hallo", null), new Result("Hallo", "en"));
        assertNotEquals(result, "Hallo");
        assertNotEquals(result, null);
    }

    @Test
    public void hashCountsNullFieldsAsZero() {
        assertEquals(0, new Result(null, null).hashCode());
        assertEquals("Hallo".hashCode(), new Result("Hallo", null).hashCode());
        assertEquals("en".hashCode(), new Result(null, "en").hashCode());
        // With both fields set the hash is "Hallo".hashCode() ^ "en".hashCode(); with one field
        // null only the other field's hash remains.
        assertEquals("Hallo".hashCode() ^ "en".hashCode(), new Result("Hallo", "en").hashCode());
    }
}
