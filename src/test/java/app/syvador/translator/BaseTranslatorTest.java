/*
 * Checks how BaseTranslator.translate wraps a subclass's doTranslate. MarkingTranslator prefixes
 * each code with in: or out:, so a test can see which direction convertLanguageCode was called
 * for, and it records every doTranslate call. An anonymous subclass that overrides only
 * getTargetLanguages and doTranslate tests the inherited code conversion, supportLanguage and
 * hexDigest.
 */
package app.syvador.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseTranslatorTest {

    // Converts codes by marking the direction, and records what doTranslate was given.
    private static class MarkingTranslator extends BaseTranslator {
        final List<String> calls = new ArrayList<>();
        String detected;

        @Override
        public List<String> getTargetLanguages() {
            return Arrays.asList("de", "en");
        }

        @Override
        protected String convertLanguageCode(String language, boolean response) {
            return (response ? "out:" : "in:") + language;
        }

        @Override
        protected Result doTranslate(String query, String sourceLanguage, String targetLanguage) {
            // Stores the query and both codes exactly as translate passed them, joined by bars, so
            // a test can compare the whole call with one string.
            calls.add(query + "|" + sourceLanguage + "|" + targetLanguage);
            // detected starts as null, which the null-source test relies on.
            return new Result(query + "!", detected);
        }
    }

    @Test
    public void translateConvertsCodesBothWays() {
        MarkingTranslator translator = new MarkingTranslator();
        translator.detected = "api-en";
        // Request codes are expected to be converted with response false and the reported source
        // with response true, so api-en comes back as out:api-en, while the translation itself
        // passes through unchanged.
        assertEquals(new Result("Hi!", "out:api-en"), translator.translate("Hi", "en", "de"));
        assertEquals("Hi|in:en|in:de", translator.calls.get(0));
    }

    @Test
    public void nullSourceAndNullDetectedStayNull() {
        MarkingTranslator translator = new MarkingTranslator();
        assertEquals(new Result("Hi!", null), translator.translate("Hi", null, "de"));
        // A null source is expected to reach doTranslate as null rather than in:null, and a null
        // detected language to come back as null.
        assertEquals("Hi|null|in:de", translator.calls.get(0));
    }

    @Test
    public void defaultsNeedNoHiddenString() {
        BaseTranslator translator = new BaseTranslator() {
            @Override
            public List<String> getTargetLanguages() {
                return Arrays.asList("de", "en");
            }

            @Override
            protected Result doTranslate(String query, String sourceLanguage, String targetLanguage) {
                // Echoing the arguments lets the expected Result show that, without an override,
                // the codes arrive unconverted.
                return new Result(query + "|" + sourceLanguage + "|" + targetLanguage, sourceLanguage);
            }
        };
        assertTrue(translator.supportLanguage("en"));
        // fr is not in the target list, so the inherited supportLanguage is expected to answer
        // false.
        assertFalse(translator.supportLanguage("fr"));
        assertEquals(new Result("Hi|en|de", "en"), translator.translate("Hi", "en", "de"));
        assertNull(BaseTranslator.hexDigest(null));
    }
}
