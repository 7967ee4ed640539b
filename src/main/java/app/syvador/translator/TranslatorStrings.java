/*
 * The encoded pool that DeobfuscatorHelper reads the translators' hidden strings from. The pool
 * is not part of this project, so it holds no text.
 */
package app.syvador.translator;

final class TranslatorStrings {
    static final String[] encodedStrings = {};
}
