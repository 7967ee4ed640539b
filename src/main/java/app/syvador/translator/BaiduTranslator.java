/*
 * Translates text through an HTTP endpoint by sending a POST whose body carries a signature
 * computed over every request parameter. The constructor fixes per-instance identifiers that every
 * later call reuses: device id, trace id, cookie, request sign and timestamp. Each call to
 * doTranslate adds its own start time in seconds, builds two ordered maps (one for the URL query
 * and one for the body), and hashes their sorted key/value pairs with hexDigest from
 * BaseTranslator. It then parses the JSON reply into BaiduResponse. convertLanguageCode maps codes
 * between two parallel lists by shared index, so both lists must keep the same length and order.
 */
package app.syvador.translator;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import lombok.SneakyThrows;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class BaiduTranslator extends BaseTranslator {

    /**
     * These values are generated once in the constructor and sent unchanged with every request, so
     * all calls made through one instance share the same identity values.
     */
    private final String traceId;
    private final String deviceId;
    private final String requestSign;
    private final String timestamp;
    private final String cookie;
    /**
     * The two lists are parallel: the entry at index i of supportedLanguages pairs with the entry
     * at index i of apiLanguageCodes. Both hold 26 entries, and convertLanguageCode depends on
     * this pairing, so an insertion in one list must be mirrored at the same position in the
     * other.
     */
    private final List<String> supportedLanguages;
    private final List<String> apiLanguageCodes;

    // Joins the entries into one string; when a signature is given it is inserted before the matching key
    private static String joinParams(LinkedHashMap<String, String> params, String signature) {
        StringBuilder joined = new StringBuilder();
        for (String key : params.keySet()) {
            // The marker block is written only when signature is non-null and only in front of the
            // one matching key. doTranslate passes null for the URL query and the computed
            // signature for the body, so only the body ever contains the signature.
            if (signature != null && DeobfuscatorHelper.getString(-3911472533774L, TranslatorStrings.encodedStrings).equals(key)) {
                joined.append(DeobfuscatorHelper.getString(-3984486977806L, TranslatorStrings.encodedStrings))
                        .append(DeobfuscatorHelper.getString(-4005961814286L, TranslatorStrings.encodedStrings))
                        .append(signature)
                        .append(DeobfuscatorHelper.getString(-4014551748878L, TranslatorStrings.encodedStrings));
            }
            // Each pair is written as key, separator, value, terminator. Values are appended
            // exactly as given, and nothing in this method encodes them.
            joined.append(key)
                    .append(DeobfuscatorHelper.getString(-4023141683470L, TranslatorStrings.encodedStrings))
                    .append(params.get(key))
                    .append(DeobfuscatorHelper.getString(-4031731618062L, TranslatorStrings.encodedStrings));
        }
        // This removes the character appended after the last pair. On an empty map, length() is 0
        // and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        joined.deleteCharAt(joined.length() - 1);
        return joined.toString();
    }

    /**
     * Builds a string of the given length by drawing characters uniformly, with repetition, from a
     * fixed alphabet. A length of 0 yields an empty string, and a negative length throws
     * NegativeArraySizeException when the array is allocated.
     */
    private static String randomString(int length) {
        char[] chars = DeobfuscatorHelper.getString(-4040321552654L, TranslatorStrings.encodedStrings).toCharArray();
        char[] result = new char[length];
        Random random = new Random();
        for (int i = 0; i < result.length; i++) {
            result[i] = chars[random.nextInt(chars.length)];
        }
        return new String(result);
    }

    /**
     * Returns BaiduHolder.instance, so callers that go through here share one set of
     * constructor-generated identifiers.
     */
    public static BaiduTranslator getInstance() {
        return BaiduHolder.instance;
    }

    /**
     * Fills the two language tables and generates the identifiers. Because they are fixed here, an
     * instance keeps the same deviceId, traceId, cookie, requestSign and timestamp for its whole
     * life.
     */
    public BaiduTranslator() {
        supportedLanguages = Arrays.asList(
                DeobfuscatorHelper.getString(-3052294414L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-15937196302L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-28822098190L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-41707000078L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-54591901966L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-67476803854L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-80361705742L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-93246607630L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-106131509518L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-119016411406L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-131901313294L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-144786215182L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-157671117070L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-170556018958L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-183440920846L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-196325822734L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-209210724622L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-222095626510L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-234980528398L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-247865430286L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-260750332174L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-273635234062L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-286520135950L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-299405037838L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-312289939726L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-338059743502L, TranslatorStrings.encodedStrings));
        apiLanguageCodes = Arrays.asList(
                DeobfuscatorHelper.getString(-350944645390L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-363829547278L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-376714449166L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-389599351054L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-406779220238L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-423959089422L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-441138958606L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-454023860494L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-471203729678L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-484088631566L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-496973533454L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-509858435342L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-522743337230L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-535628239118L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-548513141006L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-561398042894L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-578577912078L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-595757781262L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-612937650446L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-630117519630L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-643002421518L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-660182290702L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-677362159886L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-694542029070L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-707426930958L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-724606800142L, TranslatorStrings.encodedStrings));
        // An upper-cased random UUID in which String.replace substitutes every occurrence of one
        // fixed substring, followed by a fixed suffix and nine random characters.
        deviceId = UUID.randomUUID().toString().toUpperCase().replace(
                DeobfuscatorHelper.getString(-741786669326L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-750376603918L, TranslatorStrings.encodedStrings)) +
                DeobfuscatorHelper.getString(-754671571214L, TranslatorStrings.encodedStrings) + randomString(9);
        // A lower-cased random UUID with the same kind of substring replacement and no suffix.
        traceId = UUID.randomUUID().toString().toLowerCase().replace(
                DeobfuscatorHelper.getString(-763261505806L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-771851440398L, TranslatorStrings.encodedStrings));
        // The cookie is a fixed prefix, 32 random characters, a fixed middle part, and 8 more
        // random characters.
        cookie = DeobfuscatorHelper.getString(-776146407694L, TranslatorStrings.encodedStrings) + randomString(32) +
                DeobfuscatorHelper.getString(-797621244174L, TranslatorStrings.encodedStrings) + randomString(8);
        // Decoded but not used
        DeobfuscatorHelper.getString(-806211178766L, TranslatorStrings.encodedStrings);
        DeobfuscatorHelper.getString(-836275949838L, TranslatorStrings.encodedStrings);
        // Another upper-cased random UUID with a substring replaced, independent of deviceId.
        requestSign = UUID.randomUUID().toString().toUpperCase().replace(
                DeobfuscatorHelper.getString(-849160851726L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-857750786318L, TranslatorStrings.encodedStrings));
        // Captured once in milliseconds when the instance is built. In contrast, startTime in
        // doTranslate is taken on every call and is in seconds.
        timestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Gson target for the reply. Any field missing from the JSON stays null, and doTranslate
     * relies on that to detect a failed request.
     */
    public static class BaiduResponse {
        @SerializedName("fanyi_list")
        @Expose
        public List<String> translations;
        @SerializedName("detect_lang")
        @Expose
        public String detectLang;
        @SerializedName("msg")
        @Expose
        public String message;

        /**
         * Private no-arg constructor; Gson can still create instances reflectively while other
         * code cannot.
         */
        private BaiduResponse() {
        }
    }

    /**
     * Maps a code by position. With response false it finds the caller-side code in
     * supportedLanguages and returns the API code at the same index; with response true it goes
     * the other way. A code found in neither list is returned unchanged. indexOf returns the first
     * match, so a duplicated entry always maps through its first position.
     */
    @Override
    protected final String convertLanguageCode(String language, boolean response) {
        int i;
        if (response) {
            i = apiLanguageCodes.indexOf(language);
        } else {
            i = supportedLanguages.indexOf(language);
        }
        if (i < 0) {
            return language;
        }
        if (response) {
            return supportedLanguages.get(i);
        } else {
            return apiLanguageCodes.get(i);
        }
    }

    /**
     * Returns the internal list itself. Because Arrays.asList gives a fixed-size list, a caller's
     * add or remove throws UnsupportedOperationException, but set would change the table that
     * convertLanguageCode uses.
     */
    @Override
    public List<String> getTargetLanguages() {
        return supportedLanguages;
    }

    @SneakyThrows
    @Override
    protected final Result doTranslate(String query, String sourceLang, String targetLang) {
        // A null or empty source language is replaced with a fixed default code before it goes
        // into the body and into the signature input.
        if (TextUtils.isEmpty(sourceLang)) {
            sourceLang = DeobfuscatorHelper.getString(-870635688206L, TranslatorStrings.encodedStrings);
        }
        // Seconds since the epoch, taken per call. The same value goes into the body and into the
        // hashed suffix of the signature input, so both places must use this one variable.
        String startTime = String.valueOf(System.currentTimeMillis() / 1000);

        // Parameters for the URL query. LinkedHashMap keeps insertion order, and joinParams writes
        // the pairs in that order.
        LinkedHashMap<String, String> queries = new LinkedHashMap<>();
        queries.put(DeobfuscatorHelper.getString(-892110524686L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-926470263054L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-965124968718L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1012369608974L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1042434380046L, TranslatorStrings.encodedStrings), deviceId);
        queries.put(DeobfuscatorHelper.getString(-1063909216526L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1081089085710L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1102563922190L, TranslatorStrings.encodedStrings), cookie);
        queries.put(DeobfuscatorHelper.getString(-1132628693262L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1166988431630L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1197053202702L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1218528039182L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1240002875662L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1274362614030L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1291542483214L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1351672025358L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1364556927246L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1398916665614L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1403211632910L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1433276403982L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1446161305870L, TranslatorStrings.encodedStrings), traceId);
        queries.put(DeobfuscatorHelper.getString(-1476226076942L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1523470717198L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1532060651790L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1583600259342L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1660909670670L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1695269409038L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1716744245518L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1746809016590L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1772578820366L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1811233526030L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1862773133582L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1897132871950L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1910017773838L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1927197643022L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1948672479502L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1970147315982L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-1974442283278L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-1995917119758L, TranslatorStrings.encodedStrings));
        queries.put(DeobfuscatorHelper.getString(-2030276858126L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2047456727310L, TranslatorStrings.encodedStrings));

        // Parameters for the POST body, also kept in insertion order. Only the source language,
        // startTime, the query text and the target language change per call; the rest are fixed or
        // per-instance values.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(DeobfuscatorHelper.getString(-2081816465678L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2150535942414L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2159125877006L, TranslatorStrings.encodedStrings), timestamp);
        params.put(DeobfuscatorHelper.getString(-2232140321038L, TranslatorStrings.encodedStrings), requestSign);
        params.put(DeobfuscatorHelper.getString(-2270795026702L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2296564830478L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2305154765070L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2348104438030L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2356694372622L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2425413849358L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2524198097166L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2554262868238L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2562852802830L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2644457181454L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2653047116046L, TranslatorStrings.encodedStrings), sourceLang);
        params.put(DeobfuscatorHelper.getString(-2674521952526L, TranslatorStrings.encodedStrings), startTime);
        params.put(DeobfuscatorHelper.getString(-2717471625486L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2769011233038L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2777601167630L, TranslatorStrings.encodedStrings), query);
        params.put(DeobfuscatorHelper.getString(-2803370971406L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2842025677070L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2850615611662L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2902155219214L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2910745153806L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-2945104892174L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-2953694826766L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-3000939467022L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-3009529401614L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-3091133780238L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-3099723714830L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-3129788485902L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-3134083453198L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-3185623060750L, TranslatorStrings.encodedStrings));
        params.put(DeobfuscatorHelper.getString(-3219982799118L, TranslatorStrings.encodedStrings), targetLang);
        params.put(DeobfuscatorHelper.getString(-3232867701006L, TranslatorStrings.encodedStrings), DeobfuscatorHelper.getString(-3254342537486L, TranslatorStrings.encodedStrings));

        // Signature input: all keys sorted, each followed by its value
        List<String> keys = new ArrayList<>();
        // A key present in both maps appears twice in the sorted list and takes the queries value
        // both times, because queries is checked first in the loop below.
        keys.addAll(queries.keySet());
        keys.addAll(params.keySet());
        // Sorts by natural String order, comparing UTF-16 code units, so uppercase letters sort
        // before lowercase. Any change to the keys or their order changes the signature.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key);
            if (queries.containsKey(key)) {
                sb.append(queries.get(key));
            } else {
                sb.append(params.get(key));
            }
        }
        // Appends a hash of fixed text, deviceId and startTime to the sorted pairs. The whole
        // string is then hashed once more when the body is joined, and that second hash is the
        // signature joinParams inserts.
        sb.append(hexDigest(DeobfuscatorHelper.getString(-3297292210446L, TranslatorStrings.encodedStrings) + deviceId +
                DeobfuscatorHelper.getString(-3305882145038L, TranslatorStrings.encodedStrings) +
                DeobfuscatorHelper.getString(-3335946916110L, TranslatorStrings.encodedStrings) + startTime));

        // The URL is a fixed base followed by the query pairs, joined without a signature.
        String url = DeobfuscatorHelper.getString(-3477680836878L, TranslatorStrings.encodedStrings) + joinParams(queries, null);
        ApiRequest request = new ApiRequest(url);
        // Sets a fixed header value on the request before the body is attached.
        request.requestBuilder.header(DeobfuscatorHelper.getString(-3683839267086L, TranslatorStrings.encodedStrings),
                DeobfuscatorHelper.getString(-3731083907342L, TranslatorStrings.encodedStrings));
        // The body is the params joined with the signature placed before the matching key. Because
        // the signature covers both maps, adding, removing or changing a parameter in either map
        // changes what must be signed.
        request.requestBuilder.post(RequestBody.create(joinParams(params, hexDigest(sb.toString())),
                MediaType.get(DeobfuscatorHelper.getString(-4199235342606L, TranslatorStrings.encodedStrings))));
        // The raw reply text is kept so it can be reported when it yields no translations.
        String responseString = request.execute(true);
        BaiduResponse response = gson.fromJson(responseString, BaiduResponse.class);

        // A reply without fanyi_list counts as a failure. The service's msg text is thrown if
        // present; otherwise the whole raw reply becomes the exception message.
        if (response.translations == null) {
            if (response.message != null)
                throw new IOException(response.message);
            throw new IOException(responseString);
        }

        // Each translated segment is followed by a fixed separator. trim() then strips whitespace
        // at both ends of the joined text.
        StringBuilder translation = new StringBuilder();
        for (String segment : response.translations) {
            translation.append(segment).append(DeobfuscatorHelper.getString(-862045753614L, TranslatorStrings.encodedStrings));
        }
        // detectLang is returned in API form. BaseTranslator.translate converts it back through
        // convertLanguageCode with response true.
        return new Result(translation.toString().trim(), response.detectLang);
    }

    private static class BaiduHolder {
        static final BaiduTranslator instance = new BaiduTranslator();
    }
}
