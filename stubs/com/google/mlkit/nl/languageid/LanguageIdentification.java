// Replacement for ML Kit language identification (not served by any registry): hands out an
// identifier with the given options.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient(LanguageIdentificationOptions options) {
        return new LanguageIdentifier(options.getConfidenceThreshold());
    }
}
