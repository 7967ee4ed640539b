/*
 * Translates text through a remote JSON service. doTranslate splits the query into segments and
 * wraps them, with the source and target languages, in a TranslateRequest, then posts it through
 * an ApiRequest with fixed headers. The reply is parsed into a TranslateResponse, and its target
 * segments are joined back into one string alongside the source language the service reports.
 * LangConfig is used in both directions: it carries the chosen languages out and the reported
 * language back. DictConfig only fills the request with empty dictionary lists, and every literal
 * comes from lookups in the shared TranslatorStrings table.
 */
package app.syvador.translator;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class LingoTranslator extends BaseTranslator {

    static {
        DeobfuscatorHelper.getString(-13789897314574L, TranslatorStrings.encodedStrings);
    }

    /**
     * Eighteen language codes from the TranslatorStrings table, built once per instance and
     * returned as-is by getTargetLanguages. Arrays.asList makes the list fixed-size, so callers
     * cannot add or remove entries.
     */
    private final List<String> languages = Arrays.asList(
        DeobfuscatorHelper.getString(-12467047387406L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12479932289294L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12492817191182L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12505702093070L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12518586994958L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12531471896846L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12544356798734L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12557241700622L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12570126602510L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12583011504398L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12595896406286L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12608781308174L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12621666210062L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12634551111950L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12647436013838L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12660320915726L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12673205817614L, TranslatorStrings.encodedStrings),
        DeobfuscatorHelper.getString(-12686090719502L, TranslatorStrings.encodedStrings)
    );

    /**
     * Returns the single instance held in LingoHolder, so all callers share one translator and its
     * language list.
     */
    public static LingoTranslator getInstance() {
        return LingoHolder.instance;
    }

    @Override
    public List<String> getTargetLanguages() {
        return languages;
    }

    @Override
    @SneakyThrows
    protected final Result doTranslate(String query, String sourceLanguage, String targetLanguage) {
        TranslateRequest translateRequest = new TranslateRequest(
            Arrays.asList(query.split(DeobfuscatorHelper.getString(-12720450457870L, TranslatorStrings.encodedStrings))),
            new LangConfig(
                TextUtils.isEmpty(sourceLanguage) ? DeobfuscatorHelper.getString(-12698975621390L, TranslatorStrings.encodedStrings) : sourceLanguage, 
                targetLanguage
            )
        );

        // The request goes to a fixed endpoint and gets five fixed headers before the JSON body is
        // attached as a POST.
        ApiRequest request = new ApiRequest(DeobfuscatorHelper.getString(-12729040392462L, TranslatorStrings.encodedStrings));
        request.requestBuilder.header(DeobfuscatorHelper.getString(-12930903855374L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-12999623332110L, TranslatorStrings.encodedStrings));
        request.requestBuilder.header(DeobfuscatorHelper.getString(-13115587449102L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-13175716991246L, TranslatorStrings.encodedStrings));
        request.requestBuilder.header(DeobfuscatorHelper.getString(-13291681108238L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-13326040846606L, TranslatorStrings.encodedStrings));
        request.requestBuilder.header(DeobfuscatorHelper.getString(-13360400584974L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-13399055290638L, TranslatorStrings.encodedStrings));
        request.requestBuilder.header(DeobfuscatorHelper.getString(-13429120061710L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-13476364701966L, TranslatorStrings.encodedStrings));
        request.requestBuilder.post(RequestBody.create(gson.toJson(translateRequest), MediaType.get(DeobfuscatorHelper.getString(-13643868426510L, TranslatorStrings.encodedStrings))));
        String response = request.execute(false);

        TranslateResponse translateResponse = gson.fromJson(response, TranslateResponse.class);

        // A missing target list counts as failure. The service's error text is preferred, and
        // otherwise the whole raw response becomes the IOException message, so the caller still
        // sees what came back.
        if (translateResponse.target == null) {
            if (translateResponse.error != null) {
                throw new IOException(translateResponse.error);
            }
            throw new IOException(response);
        }

        // Example: target segments A and B with joiner s build A s B s, and trim then removes only
        // leading and trailing whitespace from that string.
        StringBuilder sb = new StringBuilder();
        for (String str : translateResponse.target) {
            sb.append(str).append(DeobfuscatorHelper.getString(-13781307379982L, TranslatorStrings.encodedStrings));
        }
        // The reply may omit lang, and then the Result carries a null source language.
        return new Result(sb.toString().trim(), translateResponse.lang != null ? translateResponse.lang.sourceLang : null);
    }

    /**
     * Request body in which each field is written under its SerializedName key. Every field except
     * source and lang keeps the default set here.
     */
    public static class TranslateRequest {
        @SerializedName("source")
        @Expose
        public List<String> source;
        @SerializedName("lang")
        @Expose
        public LangConfig lang;
        @SerializedName("replaced")
        @Expose
        public String replaced = DeobfuscatorHelper.getString(-12359673205006L, TranslatorStrings.encodedStrings);
        @SerializedName("cached")
        @Expose
        public String cached = DeobfuscatorHelper.getString(-12381148041486L, TranslatorStrings.encodedStrings);
        @SerializedName("os_type")
        @Expose
        public String osType = DeobfuscatorHelper.getString(-12402622877966L, TranslatorStrings.encodedStrings);
        @SerializedName("device_id")
        @Expose
        public String deviceId = DeobfuscatorHelper.getString(-12436982616334L, TranslatorStrings.encodedStrings);
        /**
         * Taken from the current time in milliseconds when the request is constructed, so each new
         * request carries a fresh id.
         */
        @SerializedName("request_id")
        @Expose
        public String requestId = String.valueOf(System.currentTimeMillis());
        @SerializedName("media")
        @Expose
        public String media = DeobfuscatorHelper.getString(-12441277583630L, TranslatorStrings.encodedStrings);
        @SerializedName("dict")
        @Expose
        public boolean dict = true;
        @SerializedName("user_id")
        @Expose
        public String userId = DeobfuscatorHelper.getString(-12462752420110L, TranslatorStrings.encodedStrings);
        @SerializedName("dict_name")
        @Expose
        public DictConfig dictName = new DictConfig();

        public TranslateRequest(List<String> source, LangConfig lang) {
            this.source = source;
            this.lang = lang;
        }
    }

    /**
     * Serves the request and, through TranslateResponse.lang, also receives the source language
     * named in the reply.
     */
    public static class LangConfig {
        @SerializedName("mode")
        @Expose
        public String mode = DeobfuscatorHelper.getString(-12342493335822L, TranslatorStrings.encodedStrings);
        @SerializedName("source_lang")
        @Expose
        public String sourceLang;
        @SerializedName("target_lang")
        @Expose
        public String targetLang;

        public LangConfig(String sourceLang, String targetLang) {
            this.sourceLang = sourceLang;
            this.targetLang = targetLang;
        }
    }

    public static class DictConfig {
        @SerializedName("common_dict")
        @Expose
        public List<String> commonDict;
        @SerializedName("custom_dict")
        @Expose
        public List<String> customDict;

        /**
         * Both lists start empty so the serialized request holds empty arrays; a null field would
         * be left out by Gson's default settings.
         */
        public DictConfig() {
            commonDict = new ArrayList<>();
            customDict = new ArrayList<>();
        }
    }

    /**
     * Parsed reply. A null target means failure, and then error, if present, explains why.
     */
    public static class TranslateResponse {
        @SerializedName("target")
        @Expose
        public List<String> target;
        @SerializedName("error")
        @Expose
        public String error;
        @SerializedName("lang")
        @Expose
        public LangConfig lang;

        /**
         * Private and never called in this code; instances come only from gson.fromJson in
         * doTranslate.
         */
        private TranslateResponse() {}
    }

    private static class LingoHolder {
        static final LingoTranslator instance = new LingoTranslator();
    }
}
