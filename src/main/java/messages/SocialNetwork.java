/*
 * Kinds of link target a MessageContent.Link can name, ending with Other.
 */
package messages;

public enum SocialNetwork {
    Facebook,
    Instagram,
    Youtube,
    Twitter,
    Tiktok,
    Telegram,
    Linkedin,
    Whatsapp,
    Viber,
    Other
}
