/*
 * Translates multi-part text by posting a JSON request and joining the returned parts. doTranslate
 * splits the query on a separator into SourceText.textList and wraps it with a TargetLanguage and
 * a fresh RequestHeader in a TranSmartRequest. It sends that as a JSON body through ApiRequest and
 * reads autoTranslation and srcLang from TranSmartResponse. RequestHeader builds its client key
 * from two static values fixed when the class initializes. As a result, every request in one run
 * carries the same key. getInstance returns the shared TranSmartHolder.INSTANCE.
 */
package app.syvador.translator;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class TranSmartTranslator extends BaseTranslator {

    /**
     * Fixed-size list from Arrays.asList, built once per instance and returned directly by
     * getTargetLanguages.
     */
    private final List<String> targetLanguages;
    /**
     * Generated once at class initialization and never reassigned. Every RequestHeader in the same
     * run therefore embeds the same identifier.
     */
    private static final String instanceId = UUID.randomUUID().toString();
    /**
     * Also captured once at class initialization, not per request, so it stays constant alongside
     * instanceId in the client key.
     */
    private static final long startTime = System.currentTimeMillis();

    public TranSmartTranslator() {
        targetLanguages = Arrays.asList(
                DeobfuscatorHelper.getString(-19416304472334L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19429189374222L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19442074276110L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19459254145294L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19472139047182L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19485023949070L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19497908850958L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19510793752846L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19523678654734L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19536563556622L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19549448458510L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19562333360398L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19575218262286L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19588103164174L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19600988066062L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19613872967950L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19626757869838L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19639642771726L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-19652527673614L, TranslatorStrings.encodedStrings)
        );
    }

    public static TranSmartTranslator getInstance() {
        return TranSmartHolder.INSTANCE;
    }

    @Override
    protected final Result doTranslate(String query, String sourceLang, String targetLang) {
        try {
            // A null or empty source language falls back to a fixed default before the request is
            // built.
            if (TextUtils.isEmpty(sourceLang)) {
                sourceLang = DeobfuscatorHelper.getString(-19674002510094L, TranslatorStrings.encodedStrings);
            }
            // String.split takes a regular expression and drops trailing empty strings. So "a",
            // separator, "b", separator yields ["a", "b"], while an empty query yields [""], still
            // one element. List.of makes the result unmodifiable, and split never returns null
            // elements, so List.of cannot reject them.
            var source = new SourceText(sourceLang, List.of(query.split(DeobfuscatorHelper.getString(-19695477346574L, TranslatorStrings.encodedStrings))));
            var target = new TargetLanguage(targetLang);
            var translateRequest = new TranSmartRequest(source, target);
            var json = gson.toJson(translateRequest);

            // Unlike SogouTranslator, this body is plain JSON with no timestamp or
            // signature. The two fixed headers are the only extra request metadata.
            var request = new ApiRequest(DeobfuscatorHelper.getString(-19704067281166L, TranslatorStrings.encodedStrings));
            request.requestBuilder
                    .header(DeobfuscatorHelper.getString(-19845801201934L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-19880160940302L, TranslatorStrings.encodedStrings))
                    .header(DeobfuscatorHelper.getString(-19987535122702L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-20034779762958L, TranslatorStrings.encodedStrings))
                    .post(RequestBody.create(json, MediaType.get(DeobfuscatorHelper.getString(-20515816100110L, TranslatorStrings.encodedStrings))));

            var response = request.execute(false);
            var result = gson.fromJson(response, TranSmartResponse.class);

            // A missing "auto_translation" array means failure. The service message is preferred,
            // and the whole raw response is the fallback.
            if (result.autoTranslation == null) {
                if (result.message != null) {
                    throw new IOException(result.message);
                } else {
                    throw new IOException(response);
                }
            }

            // Each returned part is followed by the same separator, so parts [x, y] become x,
            // separator, y, separator. Afterwards trim() removes any leading or trailing
            // characters at or below U+0020 from the joined text.
            StringBuilder stringBuilder = new StringBuilder();
            for (var item : result.autoTranslation) {
                stringBuilder.append(item).append(DeobfuscatorHelper.getString(-19665412575502L, TranslatorStrings.encodedStrings));
            }
            // srcLang is whatever the service reported and stays null if the reply omitted it.
            return new Result(stringBuilder.toString().trim(), result.srcLang);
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
     * All six fields are final and set in the constructor. Apart from source and target, each
     * request carries the same values: header, type, model_category and text_domain are fixed.
     */
    public static class TranSmartRequest {
        @SerializedName("header")
        @Expose
        private final RequestHeader header;
        @SerializedName("type")
        @Expose
        private final String type;
        @SerializedName("model_category")
        @Expose
        private final String modelCategory;
        @SerializedName("text_domain")
        @Expose
        private final String textDomain;
        @SerializedName("source")
        @Expose
        private final SourceText source;
        @SerializedName("target")
        @Expose
        private final TargetLanguage target;

        /**
         * A new RequestHeader is created per request, but its contents only depend on static state
         * and fixed strings.
         */
        public TranSmartRequest(SourceText source, TargetLanguage target) {
            this.header = new RequestHeader();
            this.type = DeobfuscatorHelper.getString(-19326110159118L, TranslatorStrings.encodedStrings);
            this.modelCategory = DeobfuscatorHelper.getString(-19351879962894L, TranslatorStrings.encodedStrings);
            this.textDomain = DeobfuscatorHelper.getString(-19381944733966L, TranslatorStrings.encodedStrings);
            this.source = source;
            this.target = target;
        }

    }

    /**
     * Serializes to {"lang": ..., "text_list": [...]}, one list entry per split segment of the
     * query.
     */
    public static class SourceText {
        @SerializedName("lang")
        @Expose
        private final String lang;
        @SerializedName("text_list")
        @Expose
        private final List<String> textList;

        public SourceText(String lang, List<String> textList) {
            this.lang = lang;
            this.textList = textList;
        }
    }

    /**
     * Wraps the target code so it serializes as {"lang": ...} under the request's "target" key.
     */
    public static class TargetLanguage {
        @SerializedName("lang")
        @Expose
        private final String lang;

        public TargetLanguage(String lang) {
            this.lang = lang;
        }
    }

    public static class RequestHeader {
        @SerializedName("fn")
        @Expose
        private final String fn;
        @SerializedName("session")
        @Expose
        private final String session;
        @SerializedName("client_key")
        @Expose
        private final String clientKey;
        @SerializedName("user")
        @Expose
        private final String user;

        /**
         * client_key concatenates a fixed prefix, instanceId, a fixed middle part and startTime,
         * e.g. prefix + uuid + middle + start millis. Both variable parts are static, so the key
         * only changes when the class is loaded again.
         */
        public RequestHeader() {
            this.fn = DeobfuscatorHelper.getString(-19085591990542L, TranslatorStrings.encodedStrings);
            this.session = DeobfuscatorHelper.getString(-19158606434574L, TranslatorStrings.encodedStrings);
            this.clientKey = DeobfuscatorHelper.getString(-19162901401870L, TranslatorStrings.encodedStrings) + instanceId + DeobfuscatorHelper.getString(-19313225257230L, TranslatorStrings.encodedStrings) + startTime;
            this.user = DeobfuscatorHelper.getString(-19321815191822L, TranslatorStrings.encodedStrings);
        }
    }

    /**
     * gson fills these fields straight from the reply. Any key absent from the JSON leaves its
     * field null, which doTranslate checks only for autoTranslation.
     */
    public class TranSmartResponse {
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("auto_translation")
        @Expose
        public List<String> autoTranslation;
        @SerializedName("src_lang")
        @Expose
        public String srcLang;
    }

    private static class TranSmartHolder {
        static final TranSmartTranslator INSTANCE = new TranSmartTranslator();
    }
}
