/*
 * Translates text by sending one signed form-style POST and reading a nested JSON reply.
 * doTranslate serializes a TranslateRequest with the inherited gson, then signs that same JSON
 * together with a millisecond timestamp through md5. It posts the URL-encoded JSON through
 * ApiRequest and walks ApiResponse, then TranslationResponse, then TranslationResult into a
 * Result. The language list is built once in the constructor and returned as is by
 * getTargetLanguages, and convertLanguageCode rewrites at most one code in each direction.
 */
package app.syvador.translator;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class SogouTranslator extends BaseTranslator {

    static {
        // The decoded value is not used.
        DeobfuscatorHelper.getString(-18943858069774L, TranslatorStrings.encodedStrings);
    }

    /**
     * Built with Arrays.asList, so the list has a fixed size and add or remove calls on it throw.
     * getTargetLanguages hands out this same object, so every caller sees one shared list.
     */
    private final List<String> targetLanguages;

    public SogouTranslator() {
        targetLanguages = Arrays.asList(
                DeobfuscatorHelper.getString(-17801396769038L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17814281670926L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17827166572814L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17840051474702L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17852936376590L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17865821278478L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17878706180366L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17891591082254L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17904475984142L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17917360886030L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17930245787918L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17943130689806L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17956015591694L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17968900493582L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17981785395470L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-17994670297358L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18007555199246L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18020440101134L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18033325003022L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18046209904910L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18059094806798L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-18071979708686L, TranslatorStrings.encodedStrings)
        );
    }

    /**
     * Every caller gets the single object held in SogouHolder.INSTANCE, so the language list and
     * settings are shared rather than rebuilt per call.
     */
    public static SogouTranslator getInstance() {
        return SogouHolder.INSTANCE;
    }

    @Override
    public String convertLanguageCode(String code, boolean reverse) {
        // The reverse flag picks which of two one-to-one substitutions is tried; any code that
        // matches neither comes back unchanged. A null code throws, because equals is called on
        // it.
        if (reverse) {
            if (code.equals(DeobfuscatorHelper.getString(-18084864610574L, TranslatorStrings.encodedStrings))) {
                return DeobfuscatorHelper.getString(-18114929381646L, TranslatorStrings.encodedStrings);
            }
        } else {
            if (code.equals(DeobfuscatorHelper.getString(-18127814283534L, TranslatorStrings.encodedStrings))) {
                return DeobfuscatorHelper.getString(-18140699185422L, TranslatorStrings.encodedStrings);
            }
        }
        return code;
    }

    @Override
    protected final Result doTranslate(String query, String sourceLang, String targetLang) {
        try {
            // A null or empty source language is replaced by a fixed default, so the "from" field
            // is never blank.
            if (TextUtils.isEmpty(sourceLang)) {
                sourceLang = DeobfuscatorHelper.getString(-18170763956494L, TranslatorStrings.encodedStrings);
            }
            // The timestamp is read once because the same value must go into the time header and
            // into the md5 input. If each used its own clock read, they could differ by a
            // millisecond and no longer agree.
            var time = System.currentTimeMillis();
            var translateRequest = new TranslateRequest(query, sourceLang, targetLang);
            var json = gson.toJson(translateRequest);

            var request = new ApiRequest(DeobfuscatorHelper.getString(-18192238792974L, TranslatorStrings.encodedStrings));
            // The md5 input is a fixed prefix, then time, then json, and the body carries that
            // exact json string after URL-encoding. Any change to the JSON between signing and
            // posting makes the signature cover a different payload.
            request.requestBuilder
                    .header(DeobfuscatorHelper.getString(-18437051928846L, TranslatorStrings.encodedStrings), String.valueOf(103453253))
                    .header(DeobfuscatorHelper.getString(-18471411667214L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-18510066372878L, TranslatorStrings.encodedStrings))
                    .header(DeobfuscatorHelper.getString(-18651800293646L, TranslatorStrings.encodedStrings), String.valueOf(time))
                    .header(DeobfuscatorHelper.getString(-18694749966606L, TranslatorStrings.encodedStrings), hexDigest(DeobfuscatorHelper.getString(-18763469443342L, TranslatorStrings.encodedStrings) + time + json))
                    .post(RequestBody.create(DeobfuscatorHelper.getString(-18724814737678L, TranslatorStrings.encodedStrings) + URLEncoder.encode(json, DeobfuscatorHelper.getString(-4345264230670L, TranslatorStrings.encodedStrings)), MediaType.get(DeobfuscatorHelper.getString(-4199235342606L, TranslatorStrings.encodedStrings))));

            // The reply comes back as a String: it is parsed by gson and, on failure, used whole
            // as an exception message.
            var response = request.execute(false);
            var result = gson.fromJson(response, ApiResponse.class);

            // A reply without "data" counts as a failure. The service's "message" becomes the
            // IOException text when present; otherwise the raw response body does.
            if (result.data == null) {
                if (result.message != null) {
                    throw new IOException(result.message);
                } else {
                    throw new IOException(response);
                }
            }

            var translationResult = result.data.translationData;

            // The service reports the source language it worked from, which may differ from what
            // was sent when the default was used.
            return new Result(translationResult.translatedText, translationResult.sourceLang);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<String> getTargetLanguages() {
        return targetLanguages;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Serializes to {"query": text, "from": sourceLang, "to": targetLang}; the Java field names
     * never reach the JSON.
     */
    public static class TranslateRequest {
        @SerializedName("query")
        public String text;
        @SerializedName("from")
        public String sourceLang;
        @SerializedName("to")
        public String targetLang;

        public TranslateRequest(String text, String sourceLang, String targetLang) {
            this.text = text;
            this.sourceLang = sourceLang;
            this.targetLang = targetLang;
        }
    }

    /**
     * Top of the reply. gson fills it through the private constructor, and a key missing from the
     * JSON leaves its field null.
     */
    public static class ApiResponse {
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("data")
        @Expose
        public TranslationResponse data;

        private ApiResponse() {
        }
    }

    public static class TranslationResponse {
        @SerializedName("translation")
        @Expose
        public TranslationResult translationData;

        private TranslationResponse() {
        }
    }

    /**
     * Innermost level of the reply, reached as data.translation. It supplies the translated text
     * ("trans_text") and the detected source language ("from").
     */
    public static class TranslationResult {
        @SerializedName("trans_text")
        @Expose
        public String translatedText;
        @SerializedName("from")
        @Expose
        public String sourceLang;

        private TranslationResult() {
        }
    }

    private static class SogouHolder {
        static final SogouTranslator INSTANCE = new SogouTranslator();
    }
}
