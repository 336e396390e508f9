// Replacement for ML Kit language identification (not served by any registry): the options, the
// confidence a language needs before it is named.
package com.google.mlkit.nl.languageid;

public class LanguageIdentificationOptions {

    private final float mConfidenceThreshold;

    private LanguageIdentificationOptions(float confidenceThreshold) {
        mConfidenceThreshold = confidenceThreshold;
    }

    public float getConfidenceThreshold() {
        return mConfidenceThreshold;
    }

    public static class Builder {

        private float mConfidenceThreshold = 0.5f;

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            mConfidenceThreshold = confidenceThreshold;
            return this;
        }

        public LanguageIdentificationOptions build() {
            return new LanguageIdentificationOptions(mConfidenceThreshold);
        }
    }
}
