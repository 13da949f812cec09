/*
 * Parses literal server JSON with a plain Gson into DTO classes and calls each toModel. It checks
 * that every model field takes its value from the matching JSON field, and that nulls, unknown
 * values and missing blocks are handled. No Android runtime is needed, so the class runs as a
 * plain JUnit test.
 */
package ua.com.soltetec.driver.core.api.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import app.chat.ChatMessage;
import app.chat.ChatMessages;
import app.chat.ChatUpdates;
import challenge.Challenge;
import messages.Message;
import messages.MessageCategory;
import messages.MessageList;
import profile.ProfileInviteCode;
import ua.com.soltetec.driver.core.RefillData;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengeDto;
import ua.com.soltetec.driver.core.api.dto.chat.ChatMessagesDto;
import ua.com.soltetec.driver.core.api.dto.chat.SocketOrderChatDto;
import ua.com.soltetec.driver.core.api.dto.profile.ProfileInviteCodeDto;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;

/** Server JSON read into the DTOs reaches each model field by meaning. */
public class DtoToModelTest {
    /**
     * A default Gson with no adapters, so these DTOs must read without any custom type adapter.
     */
    private final Gson gson = new Gson();

    @Test
    public void helpdeskMessagesMapToMessageList() {
        // category arrives as the string 4 and unread as the string Unread, and toModel must turn
        // both into typed values.
        String json = "{\"messages\":[{\"id\":\"m1\",\"created\":1700000000000,\"text\":\"Hi\","
                + "\"content\":{\"category\":\"4\",\"cover\":\"img-1\",\"title\":\"Title\",\"summary\":\"Sum\"},"
                + "\"unread\":\"Unread\"}],\"token\":\"next\"}";
        MessageList list = gson.fromJson(json, MessagesDto.class).toModel();

        assertEquals("next", list.getLoadMoreToken());
        Message message = list.getMessages().get(0);
        assertEquals("m1", message.getId());
        assertEquals(1700000000000L, message.getCreated());
        // An unread value of Unread gives isRead false.
        assertFalse(message.isRead());
        // Category 4 maps to Important.
        assertEquals(MessageCategory.Important, message.getBody().getType());
        assertEquals("img-1", message.getBody().getImageId());
        assertEquals("Title", message.getBody().getTitle());
        assertEquals("Sum", message.getBody().getSummary());
        // With no elements in the JSON, the model holds an empty list rather than null.
        assertTrue(message.getBody().getMessageElements().isEmpty());
    }

    @Test
    public void challengeMapsConfigFieldsStagesFilterAndRewardDetails() {
        // The reward type arrives in lower case as commission, and the stages, filter and IDs each
        // sit in their own JSON field.
        String json = "{\"challengeConfigTitle\":\"Ten rides\",\"challengeConfigDescription\":\"Do ten\","
                + "\"challengeConfigRewardType\":\"commission\","
                + "\"challengeConfigRewardDetails\":{\"days\":2,\"hours\":3},"
                + "\"challengeConfigStages\":[{\"numOfOrders\":10,\"amount\":50,\"commission\":5.0}],"
                + "\"challengeConfigFilter\":{\"cityIds\":[7]},\"challengeConfigId\":42,\"completedOrders\":4,"
                + "\"isRewarded\":true}";
        Challenge challenge = gson.fromJson(json, ChallengeDto.class).toModel();

        assertEquals("Ten rides", challenge.getTitle());
        assertEquals("Do ten", challenge.getDescription());
        assertEquals(ChallengeConfigRewardType.Commission, challenge.getConfigRewardType());
        // Days and hours are boxed Integers, hence the Integer.valueOf comparisons.
        assertEquals(Integer.valueOf(2), challenge.getChallengeConfigRewardDetails().getDays());
        assertEquals(Integer.valueOf(3), challenge.getChallengeConfigRewardDetails().getHours());
        // The count is taken from numOfOrders of the first stage, 10 here.
        assertEquals(10, challenge.getFirstStageOrders());
        assertEquals(Collections.singletonList(7), challenge.getFilter().getCityIds());
        // A filter without depotIds yields an empty list, not null.
        assertTrue(challenge.getFilter().getDepotIds().isEmpty());
        assertEquals(Integer.valueOf(42), challenge.getChallengeConfigId());
        assertEquals(Integer.valueOf(4), challenge.getCompletedOrders());
        assertTrue(challenge.isRewarded());
    }

    @Test
    public void inviteCodeMapsRewardsByMeaning() {
        // Only rewardDriver is present, so the client reward must come out null. refereeReward and
        // rewardsAvailable are given but not checked.
        String json = "{\"code\":\"ABC\",\"referralCodeAdded\":true,\"rewardDriver\":{\"rewardsAvailable\":true,"
                + "\"refererReward\":150.0,\"refereeReward\":50.0,\"refererOrders\":3,\"refererCountDays\":14,"
                + "\"rewardsCurrency\":\"UAH\"}}";
        ProfileInviteCode invite = gson.fromJson(json, ProfileInviteCodeDto.class).toModel();

        assertEquals("ABC", invite.getCode());
        assertEquals(null, invite.getRewardClient());
        ProfileInviteCode.Reward reward = invite.getRewardDriver();
        assertEquals(150.0, reward.getRefererReward(), 0.0);
        assertEquals(3, reward.getRefererOrders());
        assertEquals(14, reward.getRefererCountDays());
        // The currency string becomes a currency object whose code reads back as UAH.
        assertEquals("UAH", reward.getRewardsCurrency().getCode());
    }

    @Test
    public void refillDataKeepsKnownGooglePayMethods() {
        String json = "{\"card\":true,\"googlePay\":{\"gateway\":\"gw\",\"merchant\":\"mc\","
                + "\"authMethods\":[\"PAN_ONLY\",\"OTHER\"]}}";
        RefillData data = gson.fromJson(json, RefillDataDto.class).toModel();

        assertTrue(data.getCard());
        assertEquals("gw", data.getGooglePay().getGateway());
        assertEquals("mc", data.getGooglePay().getMerchant());
        // The unknown value OTHER is dropped, leaving only PAN_ONLY in the list.
        assertEquals(Collections.singletonList(RefillData.AuthMethod.PAN_ONLY), data.getGooglePay().getAuthMethods());
    }

    @Test
    public void orderChatMapsMessagesAndSocketUpdates() {
        // Three entries: a text message, a null, and a system entry carrying an order event.
        String json = "{\"messages\":[{\"id\":5,\"created\":1000,\"text\":\"On my way\",\"type\":1,"
                + "\"sender\":2,\"status\":2},null,{\"id\":6,\"type\":4,\"sender\":3,\"status\":3,"
                + "\"orderEvent\":\"ClientCloseOrderChat\"}],\"token\":\"t\"}";
        ChatMessages chat = gson.fromJson(json, ChatMessagesDto.class).toModel();

        assertEquals("t", chat.getToken());
        // The null entry is dropped, so three entries give two messages.
        assertEquals(2, chat.getMessages().size());
        ChatMessage text = chat.getMessages().get(0);
        assertEquals(5L, text.getMessageId());
        // created is epoch milliseconds, 1000 here, turned into a Date.
        assertEquals(1000L, text.getCreated().getTime());
        // Type 1, sender 2 and status 2 map to Text, Driver and Unread.
        assertEquals(ChatMessage.MessageType.Text, text.getType());
        assertEquals(ChatMessage.Sender.Driver, text.getSender());
        assertEquals(ChatMessage.MessageStatus.Unread, text.getStatus());
        assertEquals("On my way", text.getText());
        // After the drop, index 1 is the entry with id 6, whose event name maps to the enum
        // constant.
        assertEquals(ChatMessage.OrderEvent.ClientCloseOrderChat, chat.getMessages().get(1).getOrderEvent());

        ChatUpdates updates = gson.fromJson("{\"orderId\":9,\"readMessageIds\":[5,null]}",
                SocketOrderChatDto.class).toModel();
        assertEquals(9L, updates.getOrderId());
        // An absent unread stays null, while the null entry in readMessageIds is removed, leaving
        // [5].
        assertEquals(null, updates.getUnread());
        assertEquals(Collections.singletonList(5L), updates.getReadMessageIds());
    }
}
