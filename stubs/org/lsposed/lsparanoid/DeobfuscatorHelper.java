/*
 * Stand-in for the string deobfuscator that no registry here serves. The library's literals are
 * hidden on purpose and their encoded pool is not part of this project, so this decodes nothing
 * and returns no text: every call throws, naming the id that was asked for.
 */
package org.lsposed.lsparanoid;

public final class DeobfuscatorHelper {

    private DeobfuscatorHelper() {
    }

    public static String getString(long id, String[] pool) {
        throw new UnsupportedOperationException("String " + id + " is hidden and is not decoded by this stand-in");
    }
}
