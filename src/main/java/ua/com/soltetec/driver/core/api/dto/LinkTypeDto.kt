/*
 * Lists social link types that Gson reads from the string codes "1" to "9", and converts each to
 * its SocialNetwork counterpart through toModel.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import messages.SocialNetwork

@Keep
enum class LinkTypeDto {
    @SerializedName("1")
    Facebook,

    @SerializedName("2")
    YouTube,

    @SerializedName("3")
    Twitter,

    @SerializedName("4")
    Instagram,

    @SerializedName("5")
    TikTok,

    @SerializedName("6")
    Telegram,

    @SerializedName("7")
    Linkedin,

    @SerializedName("8")
    WhatsApp,

    @SerializedName("9")
    Viber;

    /**
     * The when covers every constant with no else, so a new constant without a branch will not
     * compile; some names differ in case, such as YouTube to Youtube.
     */
    fun toModel() = when (this) {
        Facebook -> SocialNetwork.Facebook
        YouTube -> SocialNetwork.Youtube
        Twitter -> SocialNetwork.Twitter
        Instagram -> SocialNetwork.Instagram
        TikTok -> SocialNetwork.Tiktok
        Telegram -> SocialNetwork.Telegram
        Linkedin -> SocialNetwork.Linkedin
        WhatsApp -> SocialNetwork.Whatsapp
        Viber -> SocialNetwork.Viber
    }
}
