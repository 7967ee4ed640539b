/*
 * Base for translators: translate converts the caller's language codes to the subclass's form,
 * calls doTranslate, and maps the detected source language back, while subclasses supply the
 * language list and perform the actual request.
 */
package app.syvador.translator;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public abstract class BaseTranslator {

    protected static final Gson gson = new Gson();

    // Hashes the string's UTF-8 bytes, the form a request body is sent in, and returns the digest
    // as lowercase hex
    protected static String hexDigest(final String s) {
        if (s == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(DeobfuscatorHelper.getString(-4371034034446L, TranslatorStrings.encodedStrings));
            byte[] d = digest.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // OR-ing with 0x100 forces a three-digit hex string, and substring(1, 3) keeps the
                // last two digits, so each byte yields exactly two characters. For example, 0x0A
                // becomes 0x10A, then "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public abstract List<String> getTargetLanguages();

    protected abstract Result doTranslate(String query, String sourceLanguage, String targetLanguage);

    protected String convertLanguageCode(String language, boolean response) {
        return language;
    }

    public final boolean supportLanguage(String language) {
        return getTargetLanguages().contains(language);
    }

    public final Result translate(String query, String sourceLanguage, String targetLanguage) {
        // A null source stays null so the subclass can choose its own default; the target is
        // always converted.
        String source = sourceLanguage == null ? null : convertLanguageCode(sourceLanguage, false);
        String target = convertLanguageCode(targetLanguage, false);
        Result result = doTranslate(query, source, target);

        String detectedLanguage;
        if (result.sourceLanguage != null) {
            detectedLanguage = convertLanguageCode(result.sourceLanguage, true);
        } else {
            detectedLanguage = null;
        }

        return new Result(result.translation, detectedLanguage);
    }
}
