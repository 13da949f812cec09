/*
 * Immutable value of a title, a text and an InfoElementType, compared, hashed and printed field by
 * field.
 */
package messages;

import kotlin.jvm.internal.Intrinsics;

public final class InfoElement {
    private final String title;
    private final String text;
    private final InfoElementType type;

    public InfoElement(String title, String text, InfoElementType type) {
        // Each check throws at construction on a null argument, so no field is ever null and
        // hashCode can dereference them directly.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.text = text;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoElement)) {
            return false;
        }
        InfoElement infoElement = (InfoElement) obj;
        if (!Intrinsics.areEqual(this.title, infoElement.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, infoElement.text)) {
            return false;
        }
        // Enum constants are unique, so identity comparison is enough for the type.
        return this.type == infoElement.type;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with multiplier 31 in field order, so objects equal
        // under equals always hash alike.
        return (((this.title.hashCode() * 31) + this.text.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "InfoElement(title=" + this.title + ", text=" + this.text + ", type=" + this.type + ")";
    }
}
