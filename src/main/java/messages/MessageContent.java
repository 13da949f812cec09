/*
 * Family of content blocks that make up a message body: header, image, text, note, separator, link
 * and info. The base class has a private no-arg constructor plus a public one taking a
 * DefaultConstructorMarker, and every nested subclass calls super(null) through the latter. All
 * blocks are Serializable through the base; each one except Separator compares, hashes and prints
 * by its own fields. Separator has no fields and is kept to one shared instance.
 */
package messages;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses are told apart by runtime type; the base holds no state and defines no equality of
 * its own.
 */
public abstract class MessageContent implements Serializable {

    public static final class Header extends MessageContent {
        private final String value;

        public Header(String value) {
            super(null);
            // Throws on null, so getValue never returns null and hashCode can dereference value
            // without a guard.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Because the check is on the final Header class, a Text or Note holding the same
            // string is never equal to a Header.
            if (!(obj instanceof Header)) {
                return false;
            }
            // Compares the strings by content.
            return Intrinsics.areEqual(this.value, ((Header) obj).value);
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Header(value=" + this.value + ")";
        }
    }

    /**
     * Reached by subclasses only through the marker constructor below.
     */
    private MessageContent() {
    }

    /**
     * The marker argument is ignored; subclasses pass null, and it only selects this overload.
     */
    public MessageContent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Image extends MessageContent {
        private final String imageId;

        public Image(String imageId) {
            super(null);
            // Only an id string is stored, and a null id throws here.
            Intrinsics.checkNotNullParameter(imageId, "imageId");
            this.imageId = imageId;
        }

        public final String getImageId() {
            return this.imageId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Image)) {
                return false;
            }
            return Intrinsics.areEqual(this.imageId, ((Image) obj).imageId);
        }

        @Override
        public int hashCode() {
            return this.imageId.hashCode();
        }

        @Override
        public String toString() {
            return "Image(imageId=" + this.imageId + ")";
        }
    }

    public static final class Text extends MessageContent {
        private final String value;

        public Text(String value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Text)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((Text) obj).value);
        }

        @Override
        public int hashCode() {
            // Just the string hash, so a Header, Text and Note with the same value share a hash
            // yet still differ under equals.
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Text(value=" + this.value + ")";
        }
    }

    public static final class Note extends MessageContent {
        private final String value;

        public Note(String value) {
            super(null);
            // Same shape as Header and Text but a distinct type, so a Note never equals a Text
            // holding the same value.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Note)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((Note) obj).value);
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Note(value=" + this.value + ")";
        }
    }

    public static final class Separator extends MessageContent {
        /**
         * The single shared Separator; the private constructor allows no other instance except
         * through deserialization, which readResolve redirects here.
         */
        public static final Separator INSTANCE = new Separator();

        private Separator() {
            super(null);
        }

        // keeps the singleton on deserialization
        private final Object readResolve() {
            // Because every deserialized Separator is swapped for INSTANCE, the identity-based
            // equals inherited from Object still treats all separators as equal.
            return INSTANCE;
        }
    }

    public static final class Link extends MessageContent {
        private final SocialNetwork linkType;
        private final String text;
        private final String url;

        public Link(SocialNetwork linkType, String text, String url) {
            super(null);
            // linkType, text and url are all required non-null.
            Intrinsics.checkNotNullParameter(linkType, "linkType");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(url, "url");
            this.linkType = linkType;
            this.text = text;
            this.url = url;
        }

        public final SocialNetwork getLinkType() {
            return this.linkType;
        }

        public final String getText() {
            return this.text;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Link)) {
                return false;
            }
            Link link = (Link) obj;
            if (this.linkType != link.linkType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, link.text)) {
                return false;
            }
            return Intrinsics.areEqual(this.url, link.url);
        }

        @Override
        public int hashCode() {
            // Combines linkType, text and url in that order with multiplier 31, matching the
            // fields that equals checks.
            return (((this.linkType.hashCode() * 31) + this.text.hashCode()) * 31) + this.url.hashCode();
        }

        @Override
        public String toString() {
            return "Link(linkType=" + this.linkType + ", text=" + this.text + ", url=" + this.url + ")";
        }
    }

    /**
     * Carries the same three fields and null checks as InfoElement but is a distinct type, so an
     * Info never equals an InfoElement with identical values.
     */
    public static final class Info extends MessageContent {
        private final String text;
        private final String title;
        private final InfoElementType type;

        public Info(String title, String text, InfoElementType type) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(type, "type");
            this.title = title;
            this.text = text;
            this.type = type;
        }

        public final String getText() {
            return this.text;
        }

        public final String getTitle() {
            return this.title;
        }

        public final InfoElementType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Info)) {
                return false;
            }
            Info info = (Info) obj;
            if (!Intrinsics.areEqual(this.title, info.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, info.text)) {
                return false;
            }
            // The type is compared by identity, as enum constants are unique.
            return this.type == info.type;
        }

        @Override
        public int hashCode() {
            return (((this.title.hashCode() * 31) + this.text.hashCode()) * 31) + this.type.hashCode();
        }

        @Override
        public String toString() {
            return "Info(title=" + this.title + ", text=" + this.text + ", type=" + this.type + ")";
        }
    }
}
