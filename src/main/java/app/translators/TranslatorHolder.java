/*
 * Keeps the non-null translator list given at construction and returns that same list reference
 * from getTranslators.
 */
package app.translators;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorHolder {
    private final List translators;

    public TranslatorHolder(List translators) {
        Intrinsics.checkNotNullParameter(translators, "translators");
        this.translators = translators;
    }

    public final List getTranslators() {
        return translators;
    }
}
