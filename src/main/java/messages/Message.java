/*
 * Serializable immutable message record: an id, a creation time as a long, optional text, a
 * required MessageBody and a read flag. Id and body are null-checked at construction while text
 * may be null, which equals and hashCode both tolerate. Equality covers all five fields, so two
 * copies that differ only in read state are unequal.
 */
package messages;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Message implements Serializable {
    private final MessageBody body;
    private final long created;
    private final String id;
    private final boolean isRead;
    private final String text;

    public Message(String id, long created, String text, MessageBody body, boolean isRead) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(body, "body");
        this.id = id;
        this.created = created;
        this.text = text;
        this.body = body;
        this.isRead = isRead;
    }

    public final MessageBody getBody() {
        return this.body;
    }

    public final long getCreated() {
        return this.created;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message message = (Message) obj;
        if (!Intrinsics.areEqual(this.id, message.id)) {
            return false;
        }
        if (this.created != message.created) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, message.text)) {
            return false;
        }
        // Delegates to MessageBody.equals, which in turn compares the body's element list.
        if (!Intrinsics.areEqual(this.body, message.body)) {
            return false;
        }
        return this.isRead == message.isRead;
    }

    @Override
    public int hashCode() {
        // Folds id and created first; Long.hashCode mixes the high and low 32 bits of the
        // timestamp.
        int hashCode = ((this.id.hashCode() * 31) + Long.hashCode(this.created)) * 31;
        String text = this.text;
        // A null text contributes 0, and isRead adds 1 or 0 as the final term.
        return ((((hashCode + (text == null ? 0 : text.hashCode())) * 31) + this.body.hashCode()) * 31) + (this.isRead ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Message(id=" + this.id + ", created=" + this.created + ", text=" + this.text + ", body=" + this.body + ", isRead=" + this.isRead + ")";
    }
}
