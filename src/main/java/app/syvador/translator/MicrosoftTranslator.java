/*
 * Translates one piece of text through an HTTP JSON endpoint whose requests carry an HMAC-signed
 * header. getInstance returns the instance held by InstanceHolder, which exposes a fixed list of
 * target language codes and remaps a few codes in each direction. doTranslate builds a URL from
 * the source and target codes, signs the encoded URL with a UTC timestamp and a random nonce,
 * posts a one-element JSON array, and parses the reply as either a translation array or an error
 * object. The nested Gson classes mirror the request and response JSON, and the outcome is wrapped
 * in a Result.
 */
package app.syvador.translator;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class MicrosoftTranslator extends BaseTranslator {

    public static MicrosoftTranslator getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Built once per instance and returned as is. Arrays.asList gives a fixed-size list, so add or
     * remove throws UnsupportedOperationException, while set would change the list every caller of
     * getTargetLanguages sees.
     */
    private final List<String> targetLanguages;

    public MicrosoftTranslator() {
        String[] chunks = TranslatorStrings.encodedStrings;
        targetLanguages = Arrays.asList(
                DeobfuscatorHelper.getString(-13880091627790L, chunks),
                DeobfuscatorHelper.getString(-13897271496974L, chunks),
                DeobfuscatorHelper.getString(-13914451366158L, chunks),
                DeobfuscatorHelper.getString(-13931631235342L, chunks),
                DeobfuscatorHelper.getString(-13948811104526L, chunks),
                DeobfuscatorHelper.getString(-13965990973710L, chunks),
                DeobfuscatorHelper.getString(-13991760777486L, chunks),
                DeobfuscatorHelper.getString(-14008940646670L, chunks),
                DeobfuscatorHelper.getString(-14026120515854L, chunks),
                DeobfuscatorHelper.getString(-14060480254222L, chunks),
                DeobfuscatorHelper.getString(-14073365156110L, chunks),
                DeobfuscatorHelper.getString(-14090545025294L, chunks),
                DeobfuscatorHelper.getString(-14124904763662L, chunks),
                DeobfuscatorHelper.getString(-14159264502030L, chunks),
                DeobfuscatorHelper.getString(-14176444371214L, chunks),
                DeobfuscatorHelper.getString(-14193624240398L, chunks),
                DeobfuscatorHelper.getString(-14206509142286L, chunks),
                DeobfuscatorHelper.getString(-14223689011470L, chunks),
                DeobfuscatorHelper.getString(-14236573913358L, chunks),
                DeobfuscatorHelper.getString(-14253753782542L, chunks),
                DeobfuscatorHelper.getString(-14270933651726L, chunks),
                DeobfuscatorHelper.getString(-14296703455502L, chunks),
                DeobfuscatorHelper.getString(-14322473259278L, chunks),
                DeobfuscatorHelper.getString(-14335358161166L, chunks),
                DeobfuscatorHelper.getString(-14348243063054L, chunks),
                DeobfuscatorHelper.getString(-14361127964942L, chunks),
                DeobfuscatorHelper.getString(-14374012866830L, chunks),
                DeobfuscatorHelper.getString(-14386897768718L, chunks),
                DeobfuscatorHelper.getString(-14399782670606L, chunks),
                DeobfuscatorHelper.getString(-14412667572494L, chunks),
                DeobfuscatorHelper.getString(-14425552474382L, chunks),
                DeobfuscatorHelper.getString(-14438437376270L, chunks),
                DeobfuscatorHelper.getString(-14451322278158L, chunks),
                DeobfuscatorHelper.getString(-14464207180046L, chunks),
                DeobfuscatorHelper.getString(-14502861885710L, chunks),
                DeobfuscatorHelper.getString(-14515746787598L, chunks),
                DeobfuscatorHelper.getString(-14532926656782L, chunks),
                DeobfuscatorHelper.getString(-14545811558670L, chunks),
                DeobfuscatorHelper.getString(-14558696460558L, chunks),
                DeobfuscatorHelper.getString(-14571581362446L, chunks),
                DeobfuscatorHelper.getString(-14584466264334L, chunks),
                DeobfuscatorHelper.getString(-14597351166222L, chunks),
                DeobfuscatorHelper.getString(-14610236068110L, chunks),
                DeobfuscatorHelper.getString(-14623120969998L, chunks),
                DeobfuscatorHelper.getString(-14636005871886L, chunks),
                DeobfuscatorHelper.getString(-14648890773774L, chunks),
                DeobfuscatorHelper.getString(-14661775675662L, chunks),
                DeobfuscatorHelper.getString(-14674660577550L, chunks),
                DeobfuscatorHelper.getString(-14687545479438L, chunks),
                DeobfuscatorHelper.getString(-14700430381326L, chunks),
                DeobfuscatorHelper.getString(-14713315283214L, chunks),
                DeobfuscatorHelper.getString(-14726200185102L, chunks),
                DeobfuscatorHelper.getString(-14760559923470L, chunks),
                DeobfuscatorHelper.getString(-14794919661838L, chunks),
                DeobfuscatorHelper.getString(-14807804563726L, chunks),
                DeobfuscatorHelper.getString(-14820689465614L, chunks),
                DeobfuscatorHelper.getString(-14833574367502L, chunks),
                DeobfuscatorHelper.getString(-14850754236686L, chunks),
                DeobfuscatorHelper.getString(-14863639138574L, chunks),
                DeobfuscatorHelper.getString(-14876524040462L, chunks),
                DeobfuscatorHelper.getString(-14889408942350L, chunks),
                DeobfuscatorHelper.getString(-14902293844238L, chunks),
                DeobfuscatorHelper.getString(-14915178746126L, chunks),
                DeobfuscatorHelper.getString(-14928063648014L, chunks),
                DeobfuscatorHelper.getString(-14945243517198L, chunks),
                DeobfuscatorHelper.getString(-14958128419086L, chunks),
                DeobfuscatorHelper.getString(-14971013320974L, chunks),
                DeobfuscatorHelper.getString(-14983898222862L, chunks),
                DeobfuscatorHelper.getString(-14996783124750L, chunks),
                DeobfuscatorHelper.getString(-15009668026638L, chunks),
                DeobfuscatorHelper.getString(-15022552928526L, chunks),
                DeobfuscatorHelper.getString(-15035437830414L, chunks),
                DeobfuscatorHelper.getString(-15048322732302L, chunks),
                DeobfuscatorHelper.getString(-15061207634190L, chunks),
                DeobfuscatorHelper.getString(-15074092536078L, chunks),
                DeobfuscatorHelper.getString(-15086977437966L, chunks),
                DeobfuscatorHelper.getString(-15099862339854L, chunks),
                DeobfuscatorHelper.getString(-15112747241742L, chunks),
                DeobfuscatorHelper.getString(-15125632143630L, chunks),
                DeobfuscatorHelper.getString(-15138517045518L, chunks),
                DeobfuscatorHelper.getString(-15151401947406L, chunks),
                DeobfuscatorHelper.getString(-15164286849294L, chunks),
                DeobfuscatorHelper.getString(-15177171751182L, chunks),
                DeobfuscatorHelper.getString(-15190056653070L, chunks),
                DeobfuscatorHelper.getString(-15215826456846L, chunks),
                DeobfuscatorHelper.getString(-15228711358734L, chunks),
                DeobfuscatorHelper.getString(-15241596260622L, chunks),
                DeobfuscatorHelper.getString(-15254481162510L, chunks),
                DeobfuscatorHelper.getString(-15267366064398L, chunks),
                DeobfuscatorHelper.getString(-15280250966286L, chunks),
                DeobfuscatorHelper.getString(-15293135868174L, chunks),
                DeobfuscatorHelper.getString(-15306020770062L, chunks),
                DeobfuscatorHelper.getString(-15318905671950L, chunks),
                DeobfuscatorHelper.getString(-15331790573838L, chunks),
                DeobfuscatorHelper.getString(-15344675475726L, chunks),
                DeobfuscatorHelper.getString(-15357560377614L, chunks),
                DeobfuscatorHelper.getString(-15370445279502L, chunks),
                DeobfuscatorHelper.getString(-15383330181390L, chunks),
                DeobfuscatorHelper.getString(-15400510050574L, chunks),
                DeobfuscatorHelper.getString(-15413394952462L, chunks),
                DeobfuscatorHelper.getString(-15426279854350L, chunks),
                DeobfuscatorHelper.getString(-15439164756238L, chunks),
                DeobfuscatorHelper.getString(-15452049658126L, chunks),
                DeobfuscatorHelper.getString(-15464934560014L, chunks),
                DeobfuscatorHelper.getString(-15477819461902L, chunks),
                DeobfuscatorHelper.getString(-15490704363790L, chunks),
                DeobfuscatorHelper.getString(-15503589265678L, chunks),
                DeobfuscatorHelper.getString(-15520769134862L, chunks),
                DeobfuscatorHelper.getString(-15533654036750L, chunks),
                DeobfuscatorHelper.getString(-15546538938638L, chunks),
                DeobfuscatorHelper.getString(-15563718807822L, chunks),
                DeobfuscatorHelper.getString(-15576603709710L, chunks),
                DeobfuscatorHelper.getString(-15589488611598L, chunks),
                DeobfuscatorHelper.getString(-15615258415374L, chunks),
                DeobfuscatorHelper.getString(-15628143317262L, chunks),
                DeobfuscatorHelper.getString(-15641028219150L, chunks),
                DeobfuscatorHelper.getString(-15653913121038L, chunks),
                DeobfuscatorHelper.getString(-15666798022926L, chunks),
                DeobfuscatorHelper.getString(-15683977892110L, chunks),
                DeobfuscatorHelper.getString(-15701157761294L, chunks),
                DeobfuscatorHelper.getString(-15714042663182L, chunks),
                DeobfuscatorHelper.getString(-15726927565070L, chunks),
                DeobfuscatorHelper.getString(-15739812466958L, chunks),
                DeobfuscatorHelper.getString(-15752697368846L, chunks),
                DeobfuscatorHelper.getString(-15765582270734L, chunks),
                DeobfuscatorHelper.getString(-15778467172622L, chunks),
                DeobfuscatorHelper.getString(-15791352074510L, chunks),
                DeobfuscatorHelper.getString(-15804236976398L, chunks),
                DeobfuscatorHelper.getString(-15817121878286L, chunks),
                DeobfuscatorHelper.getString(-15830006780174L, chunks),
                DeobfuscatorHelper.getString(-15842891682062L, chunks),
                DeobfuscatorHelper.getString(-15855776583950L, chunks),
                DeobfuscatorHelper.getString(-15868661485838L, chunks),
                DeobfuscatorHelper.getString(-15881546387726L, chunks)
        );
    }

    @Override
    public List<String> getTargetLanguages() {
        // Returns the shared list itself, not a copy.
        return targetLanguages;
    }

    /**
     * Applies exactly two fixed mappings per direction, and reverse picks which pair. code must be
     * non-null because equals is called on it. Any code that matches neither entry is returned
     * unchanged.
     */
    @Override
    public String convertLanguageCode(String code, boolean reverse) {
        String[] chunks = TranslatorStrings.encodedStrings;
        if (reverse) {
            if (code.equals(DeobfuscatorHelper.getString(-15894431289614L, chunks)))
                return DeobfuscatorHelper.getString(-15928791027982L, chunks);

            if (code.equals(DeobfuscatorHelper.getString(-15954560831758L, chunks)))
                return DeobfuscatorHelper.getString(-15988920570126L, chunks);
        } else {
            if (code.equals(DeobfuscatorHelper.getString(-16014690373902L, chunks)))
                return DeobfuscatorHelper.getString(-16040460177678L, chunks);

            if (code.equals(DeobfuscatorHelper.getString(-16074819916046L, chunks)))
                return DeobfuscatorHelper.getString(-16100589719822L, chunks);
        }

        // Codes that need no remapping, which is most of them, pass through untouched.
        return code;
    }

    @Override
    @SneakyThrows
    protected final Result doTranslate(String query, String from, String to) {
        String[] chunks = TranslatorStrings.encodedStrings;
        // TextUtils.isEmpty is true for both null and an empty string, so the URL always gets a
        // non-empty source code.
        if (TextUtils.isEmpty(from))
            from = DeobfuscatorHelper.getString(-16134949458190L, chunks);

        // Both codes are appended without URL encoding, so they must already be safe to place in a
        // URL.
        String url = new StringBuilder().append(DeobfuscatorHelper.getString(-16139244425486L, chunks)).append(from)
                .append(DeobfuscatorHelper.getString(-16439892136206L, chunks)).append(to).toString();
        // The prefix is added only to the request URL. The signature below covers url without it,
        // so the signed part and the sent path must stay in step.
        ApiRequest request = new ApiRequest(DeobfuscatorHelper.getString(-16461366972686L, chunks) + url);

        String authHeaderName = DeobfuscatorHelper.getString(-16500021678350L, chunks);
        // replaceAll treats its first argument as a regular expression, not a literal, and applies
        // it to the random UUID string.
        String nonce = UUID.randomUUID().toString().replaceAll(DeobfuscatorHelper.getString(-16804964356366L, chunks),
                DeobfuscatorHelper.getString(-16813554290958L, chunks));
        // Locale.US keeps names and digits independent of the device locale, so the signed text
        // does not change with the user's language setting.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DeobfuscatorHelper.getString(-17586648404238L, chunks), Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(DeobfuscatorHelper.getString(-17698317553934L, chunks)));
        // getTimeInMillis is the same instant whatever zone the Calendar uses, so the zone that
        // shapes the text is the one set on dateFormat.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(DeobfuscatorHelper.getString(-17715497423118L, chunks)));
        // The same timestamp string goes into both the signed text and the header, so both must
        // use this exact value.
        String timestamp = dateFormat.format(new Date(calendar.getTimeInMillis())).toLowerCase()
                + DeobfuscatorHelper.getString(-17732677292302L, chunks);

        // Sign the encoded URL, timestamp and nonce with HMAC
        String keyId = DeobfuscatorHelper.getString(-16856503963918L, chunks);
        // URLEncoder writes percent escapes in upper-case hex, and the toLowerCase below turns
        // them lower-case, so an escape such as %2F is signed as %2f.
        String encodedUri = URLEncoder.encode(url, DeobfuscatorHelper.getString(-4345264230670L, chunks));
        // The format gets four values in a fixed order: key id, encoded URL, timestamp, nonce. The
        // whole string is lower-cased after formatting, so the nonce and key id are signed in
        // lower case too.
        String sig = String.format(DeobfuscatorHelper.getString(-16817849258254L, chunks), keyId, encodedUri, timestamp, nonce).toLowerCase();
        // On Android the default charset is UTF-8, so the signed bytes are the UTF-8 encoding of
        // sig.
        byte[] toSign = sig.getBytes(Charset.defaultCharset());

        // Base64.decode throws IllegalArgumentException if the string is not valid Base64, and
        // that exception leaves doTranslate.
        byte[] keyBytes = Base64.decode(DeobfuscatorHelper.getString(-16955288211726L, chunks), Base64.NO_PADDING | Base64.NO_WRAP);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, DeobfuscatorHelper.getString(-17328950366478L, chunks));

        // A new Mac is created and initialised on every call, so concurrent translations share no
        // signing state. NoSuchAlgorithmException or InvalidKeyException leaves doTranslate through
        // @SneakyThrows.
        Mac mac = Mac.getInstance(DeobfuscatorHelper.getString(-17376195006734L, chunks));
        mac.init(keySpec);

        String authKeyId = DeobfuscatorHelper.getString(-17487864156430L, chunks);
        byte[] sigBytes = mac.doFinal(toSign);
        // NO_WRAP keeps the Base64 signature on one line, since a line break inside an HTTP header
        // value would break the header.
        String authSig = Base64.encodeToString(sigBytes, Base64.NO_WRAP);

        // The header repeats the timestamp and nonce that were signed, in the order id, signature,
        // timestamp, nonce, so the receiving side can rebuild the signed text.
        String authHeader = String.format(DeobfuscatorHelper.getString(-17423439646990L, chunks), authKeyId, authSig, timestamp, nonce);
        request.requestBuilder.header(authHeaderName, authHeader);
        request.requestBuilder.header(DeobfuscatorHelper.getString(-16564446187790L, chunks), DeobfuscatorHelper.getString(-16611690828046L, chunks));

        // The body is a one-element JSON array. For the query hi, TranslationRequest serialises
        // under the key Text, giving [{"Text":"hi"}].
        request.requestBuilder.post(RequestBody.create(gson.toJson(new TranslationRequest[]{new TranslationRequest(query)}),
                MediaType.get(DeobfuscatorHelper.getString(-16667525402894L, chunks))));

        String body = request.execute(false);

        TranslationResponse[] responses;
        // A successful reply is a JSON array. If the body is a JSON object, for example an error,
        // parsing it as an array throws JsonSyntaxException, and control falls to the error-object
        // path.
        try {
            responses = gson.fromJson(body, TranslationResponse[].class);
        } catch (JsonSyntaxException e) {
            try {
                ErrorResponse errorResponse = gson.fromJson(body, ErrorResponse.class);
                if (errorResponse != null && errorResponse.message != null) {
                    // This IOException is not a JsonSyntaxException, so the inner catch does not
                    // swallow it, and the server's message reaches the caller.
                    throw new IOException(errorResponse.message);
                }
            } catch (JsonSyntaxException ignored) {
            }
            // Reached when the body is neither a translation array nor an error object with a
            // message. The raw body becomes the exception text.
            throw new IOException(body);
        }

        // Only one text was sent, so only the first response and its first translation are read.
        TranslationResponse response = responses[0];
        DetectedLanguage detectedLanguage = response.detectedLanguage;
        // If the reply has no detectedLanguage key, the field is null and Result gets a null
        // source language.
        return new Result(response.translations.get(0).text,
                detectedLanguage != null ? detectedLanguage.language : null);
    }

    /**
     * Request element serialised by gson. Its public constructor is the only way this code fills
     * text.
     */
    public static class TranslationRequest {
        public TranslationRequest(String query) {
            this.text = query;
        }

        @Expose
        @SerializedName("Text")
        public String text;
    }

    /**
     * The private no-argument constructors on the response types let Gson create them by
     * reflection, while other code cannot build them directly.
     */
    public static class DetectedLanguage {
        @Expose
        @SerializedName("language")
        public String language;

        private DetectedLanguage() {
        }
    }

    /**
     * One element per text sent. The translations list holds one Translation per target language
     * in the URL.
     */
    public static class TranslationResponse {
        @Expose
        @SerializedName("detectedLanguage")
        public DetectedLanguage detectedLanguage;
        @Expose
        @SerializedName("translations")
        public List<Translation> translations;

        private TranslationResponse() {
        }
    }

    /**
     * Only message is read. If the key is missing, message stays null and doTranslate falls back
     * to the raw body.
     */
    public static class ErrorResponse {
        @Expose
        @SerializedName("message")
        public String message;

        private ErrorResponse() {
        }
    }

    public static class Translation {
        @Expose
        @SerializedName("text")
        public String text;

        private Translation() {
        }
    }

    private static class InstanceHolder {
        static final MicrosoftTranslator instance = new MicrosoftTranslator();
    }
}
