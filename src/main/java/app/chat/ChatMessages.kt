package app.chat

/**
 * One page of an order chat; token asks for the next page and is null on the last one.
 */
data class ChatMessages(
    val messages: List<ChatMessage>,
    val token: String?
)
