/*
 * Holds a translated text and an optional source language, with equality and hashing based on both
 * fields and a readable string form.
 */
package app.syvador.translator;

import java.util.Objects;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public final class Result {
    public final String translation;
    public final String sourceLanguage;

    Result(String translation, String sourceLanguage) {
        this.translation = translation;
        this.sourceLanguage = sourceLanguage;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a null check.
        if (obj instanceof Result) {
            Result other = (Result) obj;
            return Objects.equals(other.translation, translation)
                    && Objects.equals(other.sourceLanguage, sourceLanguage);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0, in line with Objects.equals treating two nulls as equal. When
        // both fields hold the same string their hashes cancel under XOR, so the hash is 0.
        int hash = translation == null ? 0 : translation.hashCode();
        hash ^= sourceLanguage == null ? 0 : sourceLanguage.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // Null fields are concatenated as the text null, not rejected.
        String[] chunks = TranslatorStrings.encodedStrings;
        return DeobfuscatorHelper.getString(-17749857161486L, chunks) + translation
                + DeobfuscatorHelper.getString(-17784216899854L, chunks) + sourceLanguage
                + DeobfuscatorHelper.getString(-17792806834446L, chunks);
    }
}
