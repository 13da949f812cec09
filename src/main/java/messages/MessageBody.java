/*
 * Serializable content of a message: a MessageCategory, an optional image id, a required title, an
 * optional summary and an ordered list of MessageContent blocks. Type, title and list are
 * null-checked at construction; imageId and summary may be null. The list is stored as passed and
 * not copied, so equality and hashing reflect whatever the list holds when they are called.
 */
package messages;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessageBody implements Serializable {
    private final String imageId;
    private final List<MessageContent> messageElements;
    private final String summary;
    private final String title;
    private final MessageCategory type;

    public MessageBody(MessageCategory type, String imageId, String title, String summary, List<MessageContent> messageElements) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(messageElements, "messageElements");
        this.type = type;
        this.imageId = imageId;
        this.title = title;
        this.summary = summary;
        this.messageElements = messageElements;
    }

    public final String getImageId() {
        return this.imageId;
    }

    /**
     * Returns the same list object given to the constructor, so changes made through it are
     * visible in this body.
     */
    public final List<MessageContent> getMessageElements() {
        return this.messageElements;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    public final MessageCategory getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageBody)) {
            return false;
        }
        MessageBody messageBody = (MessageBody) obj;
        if (this.type != messageBody.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, messageBody.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, messageBody.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, messageBody.summary)) {
            return false;
        }
        // List equality compares elements pairwise in order, so the same blocks in a different
        // order make two bodies unequal.
        return Intrinsics.areEqual(this.messageElements, messageBody.messageElements);
    }

    @Override
    public int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        String imageId = this.imageId;
        // A null imageId contributes 0, keeping hashCode consistent with the null-tolerant equals.
        int hashCode2 = (((hashCode + (imageId == null ? 0 : imageId.hashCode())) * 31) + this.title.hashCode()) * 31;
        String summary = this.summary;
        return ((hashCode2 + (summary != null ? summary.hashCode() : 0)) * 31) + this.messageElements.hashCode();
    }

    @Override
    public String toString() {
        return "MessageBody(type=" + this.type + ", imageId=" + this.imageId + ", title=" + this.title + ", summary=" + this.summary + ", messageElements=" + this.messageElements + ")";
    }
}
