// Replacement for ML Kit language identification (not served by any registry): hands the work on
// to the served language-detector and its built-in profiles. The best language's code comes back
// when its probability reaches the threshold, else "und". The detector is shared, so a client holds
// nothing of its own to release on close.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LanguageIdentifier implements Closeable {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static LanguageDetector sDetector;

    private final float mConfidenceThreshold;

    LanguageIdentifier(float confidenceThreshold) {
        mConfidenceThreshold = confidenceThreshold;
    }

    public Task<String> identifyLanguage(final String text) {
        return Tasks.call(EXECUTOR, () -> {
            List<DetectedLanguage> languages = detector().getProbabilities(
                    CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
            if (languages.isEmpty() || languages.get(0).getProbability() < mConfidenceThreshold) {
                return UNDETERMINED_LANGUAGE_TAG;
            }
            // Gives only the base language code; ML Kit can also give tags that name a script,
            // such as those for romanized languages.
            return languages.get(0).getLocale().getLanguage();
        });
    }

    @Override
    public void close() {
    }

    private static synchronized LanguageDetector detector() throws IOException {
        if (sDetector == null) {
            sDetector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        }
        return sDetector;
    }
}
