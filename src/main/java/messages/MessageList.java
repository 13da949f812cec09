/*
 * Pairs a required list of Message objects with a nullable loadMoreToken string; equality and
 * hashing cover both.
 */
package messages;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessageList {
    private final String loadMoreToken;
    private final List<Message> messages;

    /**
     * The list is stored as passed and not copied, so later changes to it show through getMessages
     * and affect equals and hashCode.
     */
    public MessageList(List<Message> messages, String loadMoreToken) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.messages = messages;
        this.loadMoreToken = loadMoreToken;
    }

    public final String getLoadMoreToken() {
        return this.loadMoreToken;
    }

    public final List<Message> getMessages() {
        return this.messages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageList)) {
            return false;
        }
        MessageList messageList = (MessageList) other;
        if (!Intrinsics.areEqual(messages, messageList.messages)) {
            return false;
        }
        return Intrinsics.areEqual(loadMoreToken, messageList.loadMoreToken);
    }

    @Override
    public int hashCode() {
        int hashCode = messages.hashCode() * 31;
        String token = loadMoreToken;
        // A null token adds 0; for example an empty list with a null token hashes to 1 * 31 + 0 =
        // 31, since an empty List hashes to 1.
        return hashCode + (token == null ? 0 : token.hashCode());
    }

    @Override
    public String toString() {
        return "MessageList(messages=" + this.messages + ", loadMoreToken=" + this.loadMoreToken + ")";
    }
}
