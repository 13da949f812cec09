/*
 * Builds the driver app's HTTP request objects, one nested class per endpoint. Each constructor
 * picks a path, HTTP method and response type, then attaches parameters, fields, headers or a JSON
 * body through the inherited ApiRequest methods. The two abstract bases at the bottom turn each
 * path into an absolute URL. They prefix the host chosen from the API branch, which is read once
 * when the class loads, and add either "/api/" or "/api/v1/". JSON bodies come from one shared
 * Gson instance and from small @Keep body classes whose field names become the JSON keys.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import challenge.Challenge;
import app.di.BooleanConstants;
import ua.com.soltetec.driver.core.AccountDto;
import ua.com.soltetec.driver.core.AuthDto;
import ua.com.soltetec.driver.core.AuthStatusDto;
import ua.com.soltetec.driver.core.CarBrand;
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.core.CityRegisterData;
import ua.com.soltetec.driver.core.CountryDataDto;
import ua.com.soltetec.driver.core.OrderCancelReasons;
import ua.com.soltetec.driver.core.PromoCode;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.core.Withdrawals;
import ua.com.soltetec.driver.core.api.dto.AdvancedFiltersDto;
import ua.com.soltetec.driver.core.api.dto.ArchivesDto;
import ua.com.soltetec.driver.core.api.dto.BalanceDto;
import ua.com.soltetec.driver.core.api.dto.BasicFilterDto;
import ua.com.soltetec.driver.core.api.dto.BlackListDTO;
import ua.com.soltetec.driver.core.api.dto.CityGridDto;
import ua.com.soltetec.driver.core.api.dto.DriverCityBoundsDto;
import ua.com.soltetec.driver.core.api.dto.ExternalDto;
import ua.com.soltetec.driver.core.api.dto.FeedbackDto;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.core.api.dto.Iban;
import ua.com.soltetec.driver.core.api.dto.IbanDto;
import ua.com.soltetec.driver.core.api.dto.MessageDto;
import ua.com.soltetec.driver.core.api.dto.MessagesDto;
import ua.com.soltetec.driver.core.api.dto.MutualDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.PaymentLink;
import ua.com.soltetec.driver.core.api.dto.ProfileByGroupsDto;
import ua.com.soltetec.driver.core.api.dto.RefillDataDto;
import ua.com.soltetec.driver.core.api.dto.ReverseSearchDto;
import ua.com.soltetec.driver.core.api.dto.ReviewsDto;
import ua.com.soltetec.driver.core.api.dto.RouteDto;
import ua.com.soltetec.driver.core.api.dto.RulesDto;
import ua.com.soltetec.driver.core.api.dto.SearchDto;
import ua.com.soltetec.driver.core.api.dto.SectorDto;
import ua.com.soltetec.driver.core.api.dto.StatsDto;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.core.api.dto.TransactionsDto;
import ua.com.soltetec.driver.core.api.dto.VehicleWrapperDto;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengeDto;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengesDto;
import ua.com.soltetec.driver.core.api.dto.challenges.TotalReward;
import ua.com.soltetec.driver.core.api.dto.chat.ChatMessagesDto;
import ua.com.soltetec.driver.core.api.dto.chat.ReadChatMessagesDto;
import ua.com.soltetec.driver.core.api.dto.chat.SendChatMessageDto;
import ua.com.soltetec.driver.core.api.dto.chat.SendChatMessageResponseDto;
import ua.com.soltetec.driver.core.api.dto.profile.ProfileInviteCodeDto;
import ua.com.soltetec.driver.core.api.dto.profile.ProfilePrivacyPolicyDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

public abstract class DriverRequest {

  /**
   * Read once when the class initializes, so the branch in use stays fixed for the life of this
   * class in the process.
   */
  private static final String environment = ApiBranchPrefs.getApiBranch();

  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
  /**
   * Shared by every body in this file. It registers GsonUTCDateAdapter for Date values and keeps
   * Gson's default of leaving out null fields, which several bodies below rely on.
   */
  private static Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter()).create();

  static {
    // Pins the formatter to UTC so the literal Z in its pattern matches the zone the times are
    // written in.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Maps the branch to the API host: "production", "master" and an empty branch give the bare
   * host, and any other branch becomes a subdomain, so "staging" gives "staging.rides.example".
   * Every DriverApiRequest and DriverApiV1Request URL is built from this result.
   */
  private static String getApiHost() {
    if (environment.equals("production")) {
      // replaceAll takes a regular expression, so its dot matches any one character. No part of
      // the host written here matches, so the host comes back unchanged.
      return "rides.example".replaceAll("sandbox.", "");
    } else if (environment.equals("master")) {
      return "rides.example";
    } else if (environment.isEmpty()) {
      return "rides.example";
    } else {
      return environment + ".rides.example";
    }
  }

  /**
   * Host for image upload and image URLs. Production adds an "image." label, while master and an
   * empty branch share the bare API host.
   */
  private static String getImageHost() {
    if (environment.equals("production")) {
      return "image." + "rides.example".replaceAll("sandbox.", "");
    } else if (environment.equals("master")) {
      return "rides.example";
    } else if (environment.isEmpty()) {
      return "rides.example";
    } else {
      // For another branch such as "dev" this gives "dev.image.rides.example" when
      // BooleanConstants.ALIAS_TRUE is true and "dev.rides.example" otherwise.
      return environment + "." + (BooleanConstants.ALIAS_TRUE ? "image." : "") + "rides.example";
    }
  }

  public static final class ApplyInviteCode extends DriverApiRequest {

    public ApplyInviteCode(String promoId) {
      super(
        "driver/profile/inviteCode",
        ApiRequest.HttpMethod.POST,
        Object.class,
        true
      );
      // The promo id goes out as a field rather than a JSON body, and the reply is read as a plain
      // Object.
      addField("promoId", promoId);
    }
  }

  public static final class GetInviteCode extends DriverApiRequest {

    public GetInviteCode() {
      super(
        "driver/profile/inviteCode",
        ApiRequest.HttpMethod.GET,
        ProfileInviteCodeDto.class,
        true
      );
    }
  }

  public static final class SetPrivacyPolicy extends DriverApiRequest {

    public SetPrivacyPolicy(int status) {
      super(
        "driver/profile/privacypolicy",
        ApiRequest.HttpMethod.PUT,
        ProfilePrivacyPolicyDto.class,
        true
      );
      ProfilePrivacyPolicyDto dto = new ProfilePrivacyPolicyDto(status);
      // The status is wrapped in the same DTO type that the reply is parsed into.
      setBody(gson.toJson(dto), ContentType.JSON);
    }
  }

  public static final class SendChatMessage extends DriverApiRequest {

    /**
     * Both overloads post to the same chat path. This one fills only the text slot of
     * SendChatMessageDto and the other only the image list, passing null for the remaining
     * arguments.
     */
    public SendChatMessage(long orderId, String message) {
      super(
        "driver/order/chat/" + orderId,
        ApiRequest.HttpMethod.POST,
        SendChatMessageResponseDto.class,
        true
      );
      SendChatMessageDto dto = new SendChatMessageDto(message, null, null);
      setBody(gson.toJson(dto), ContentType.JSON);
    }

    public SendChatMessage(long orderId, List images) {
      super(
        "driver/order/chat/" + orderId,
        ApiRequest.HttpMethod.POST,
        SendChatMessageResponseDto.class,
        true
      );
      SendChatMessageDto dto = new SendChatMessageDto(null, images, null);
      setBody(gson.toJson(dto), ContentType.JSON);
    }
  }

  public static final class ReadChatMessages extends DriverApiRequest {

    public ReadChatMessages(long orderId, List ids) {
      super(
        "driver/order/chat/" + orderId + "/read",
        ApiRequest.HttpMethod.POST,
        Object.class,
        true
      );
      // The message ids travel inside a JSON body, and the path is the order's chat path with
      // "/read" appended.
      ReadChatMessagesDto dto = new ReadChatMessagesDto(ids);
      setBody(gson.toJson(dto), ContentType.JSON);
    }
  }

  public static final class LockChat extends DriverApiRequest {

    public LockChat(long orderId) {
      super("driver/order/chat/" + orderId + "/lock", ApiRequest.HttpMethod.POST, Object.class, true);
    }
  }

  public static final class GetChatMessages extends DriverApiRequest {

    public GetChatMessages(long orderId, String token) {
      super("driver/order/chat/" + orderId, ApiRequest.HttpMethod.GET, ChatMessagesDto.class, true);
      addParam("token", token);
    }
  }

  public static final class TakeChallengeReward extends DriverApiRequest {

    public TakeChallengeReward(Challenge challenge) {
      // The path is built from challenge.getChallengeConfigId(), so challenge must not be null.
      super("driver/challenge/" + challenge.getChallengeConfigId() + "/takereward", ApiRequest.HttpMethod.PUT, ChallengeDto.class, true);
    }
  }

  public static final class GetTotalReward extends DriverApiRequest {

    public GetTotalReward() {
      super("driver/challenge/totalreward", ApiRequest.HttpMethod.GET, TotalReward.class, true);
    }
  }

  public static final class GetChallenges extends DriverApiRequest {

    /**
     * active must be non-null because toString is called on it. page and limit default to 0 and
     * 25, so GetChallenges(true, null, null) sends active=true, page=0 and limit=25.
     */
    public GetChallenges(Boolean active, Integer page, Integer limit) {
      super("driver/challenge", ApiRequest.HttpMethod.GET, ChallengesDto.class, true);
      addParam("active", active.toString());
      if (page == null) page = 0;
      addParam("page", page.toString());
      if (limit == null) limit = 25;
      addParam("limit", limit.toString());
    }
  }

  public static final class EditVehicle extends DriverApiRequest {

    /**
     * Sends the group's items to the vehicle path using EditProfileByGroup.Body. That class is
     * private but reachable here because both are nested in DriverRequest, so read-only items are
     * filtered out the same way.
     */
    public EditVehicle(String carId, ProfileByGroups.Group group) {
      super(
        "driver/vehicle/" + carId,
        ApiRequest.HttpMethod.PUT,
        VehicleWrapperDto.class,
        true
      );
      setBody(gson.toJson(new EditProfileByGroup.Body(group.getItems())), ContentType.JSON);
    }
  }

  public static class EditProfileByGroup extends DriverApiRequest {

    /**
     * The group id selects the path, the body carries that group's editable items, and the reply
     * is parsed as ProfileByGroupsDto.
     */
    public EditProfileByGroup(ProfileByGroups.Group group) {
      super(
        "driver/profile/group/" + group.getId(),
        ApiRequest.HttpMethod.PUT,
        ProfileByGroupsDto.class,
        true
      );
      setBody(gson.toJson(new EditProfileByGroup.Body(group.getItems())), ContentType.JSON);
    }

    @Keep
    private static class Body {

      /**
       * Gson writes this private field by name, so the JSON takes the shape
       * {"items":[{"id":...,"val":...}]}.
       */
      private final List<BodyItem> items = new ArrayList<>();

      /**
       * Copies items in order and skips read-only ones. With A read-only, B with new value "" and
       * C with "Blue", the result is [{"id":"B"},{"id":"C","val":"Blue"}], because Gson drops the
       * null val. An empty list gives {"items":[]}.
       */
      public Body(List<ProfileByGroups.Group.Item> items) {
        for (int i = 0; i < items.size(); i++) {
          ProfileByGroups.Group.Item item = items.get(i);
          if (!item.isReadonly()) {
            // A null or empty new value becomes null, so that item is sent with its id only and no
            // val key.
            String val = item.getValueNew() != null && !item.getValueNew().isEmpty() ?
                item.getValueNew() :
                null;
            this.items.add(new BodyItem(item.getId(), val));
          }
        }
      }

      @Keep
      static class BodyItem {

        private final String id;
        private final String val;

        public BodyItem(String id, String val) {
          this.id = id;
          this.val = val;
        }

        public String getId() {
          return id;
        }

        public String getVal() {
          return val;
        }
      }

      public List<BodyItem> getItems() {
        return items;
      }
    }
  }

  public static final class GetVehicle extends DriverApiRequest {

    public GetVehicle(String id) {
      super("driver/vehicle/" + id, ApiRequest.HttpMethod.GET, VehicleWrapperDto.class, true);
    }
  }

  public static final class GetProfile extends DriverApiRequest {

    public GetProfile() {
      super("driver/profile", ApiRequest.HttpMethod.GET, ProfileByGroupsDto.class, true);
    }
  }

  public static final class GetCityBounds extends DriverApiRequest {

    public GetCityBounds() {
      super("driver/location/bounds", ApiRequest.HttpMethod.GET, DriverCityBoundsDto.class, true);
    }
  }

  /**
   * From here most requests extend DriverApiV1Request, so their URLs carry "/api/v1/" instead of
   * "/api/".
   */
  public static final class CreateFilter extends DriverApiV1Request {

    public CreateFilter(FilterDto filter) {
      super("driver/filters", ApiRequest.HttpMethod.POST, FilterDto.class, true);
      setBody(gson.toJson(filter), ContentType.JSON);
      // Sets both the JSON body and a v=2 field. UpdateFilter does the same for an existing id,
      // while CreateBasicFilter sends no version.
      addField("v", "2");
    }
  }

  public static final class CreateBasicFilter extends DriverApiV1Request {

    public CreateBasicFilter(BasicFilterDto filter) {
      super(
        "driver/filters/basic",
        ApiRequest.HttpMethod.POST,
        FilterDto.class,
        true
      );
      setBody(gson.toJson(filter), ContentType.JSON);
    }
  }

  public static final class GetAdvancedFilters extends DriverApiV1Request {

    public GetAdvancedFilters() {
      super(
        "driver/filters",
        ApiRequest.HttpMethod.GET,
        AdvancedFiltersDto.class,
        true
      );
      // The filter list is fetched as version 3, while creating and updating filters send version
      // 2.
      addParam("v", "3");
    }
  }

  public static final class DeleteFilter extends DriverApiV1Request {

    public DeleteFilter(String id) {
      super("driver/filters/" + id, ApiRequest.HttpMethod.DELETE, Object.class, true);
    }
  }

  public static final class UpdateFilter extends DriverApiV1Request {

    public UpdateFilter(String id, FilterDto body) {
      super("driver/filters/" + id, ApiRequest.HttpMethod.PUT, FilterDto.class, true);
      setBody(gson.toJson(body), ContentType.JSON);
      addField("v", "2");
    }
  }

  public static final class GetStats extends DriverApiV1Request {

    public GetStats(String token) {
      super("driver/stats", ApiRequest.HttpMethod.GET, StatsDto.class, true);
      // The token argument is sent under the parameter name period.
      addParam("period", token);
    }
  }

  public static final class GetCarBrands extends DriverApiV1Request {

    public GetCarBrands() {
      super("driver/carbrands", ApiRequest.HttpMethod.GET, CarBrand[].class, true);
    }
  }

  public static final class GetSectors extends DriverApiV1Request {

    public GetSectors(String id, boolean withPolylines) {
      super("driver/sectors", ApiRequest.HttpMethod.GET, SectorDto[].class, true);
      addParam("cityId", id);
      // The flag is sent as the text "true" or "false".
      addParam("polylines", String.valueOf(withPolylines));
    }
  }

  public static final class AddToBlacklist extends DriverApiV1Request {

    public AddToBlacklist(String id, String comment, boolean showInEther) {
      // The target id is in the path, while the comment and the showInEther flag travel as
      // parameters.
      super("driver/blacklist/" + id, ApiRequest.HttpMethod.POST, Object.class, true);
      addParam("comment", comment);
      addParam("showInEther", String.valueOf(showInEther));
    }
  }

  public static final class RemoveFromBlacklist extends DriverApiV1Request {

    public RemoveFromBlacklist(String id) {
      super("driver/blacklist/" + id, ApiRequest.HttpMethod.DELETE, Object.class, true);
    }
  }

  public static final class GetBlacklist extends DriverApiV1Request {

    public GetBlacklist(String token) {
      super("driver/blacklist", ApiRequest.HttpMethod.GET, BlackListDTO.class, true);
      addParam("token", token);
      addParam("v2", String.valueOf(true));
    }
  }

  public static final class AddOrderToBlacklist extends DriverApiV1Request {

    public AddOrderToBlacklist(long orderId, String comment) {
      super(
        "driver/orders/" + orderId + "/blacklist",
        ApiRequest.HttpMethod.POST,
        Object.class,
        true
      );
      addParam("comment", comment);
      // Unlike AddToBlacklist, this always sends showInEther=true.
      addParam("showInEther", String.valueOf(true));
    }
  }

  public static final class SendPushPong extends DriverApiV1Request {

    public SendPushPong(String payload) {
      super("driver/push/pong", ApiRequest.HttpMethod.POST, Object.class, true);
      addParam("payload", payload);
    }
  }

  public static final class GetPromos extends DriverApiV1Request {

    public GetPromos(int cityId) {
      // The two-argument constructor leaves the HTTP method and the logged flag to ApiRequest's
      // defaults.
      super("driver/promos", PromoCode[].class);
      addParam("cityId", String.valueOf(cityId));
    }
  }

  public static final class GetReviews extends DriverApiV1Request {

    public GetReviews(String token, boolean whithComment) {
      super("driver/reviews", ReviewsDto.class);
      addParam("token", token);
      addParam("v", "3");
      // whithComment is sent under the parameter name withComment.
      addParam("withComment", String.valueOf(whithComment));
    }
  }

  public static final class ReverseSearch extends DriverApiRequest {

    public ReverseSearch(LatLng latLng) {
      // This class extends DriverApiRequest, so its URL uses "/api/" rather than "/api/v1/".
      super("driver/places/reverse/new", ReverseSearchDto.class);
      // String.valueOf on a double gives Java's default text form. For example, 50.45 becomes
      // "50.45", and a magnitude below 0.001 switches to exponent form such as "1.0E-4".
      addParam("lat", String.valueOf(latLng.latitude));
      addParam("lon", String.valueOf(latLng.longitude));
    }
  }

  public static final class SearchPlaces extends DriverApiV1Request {

    public SearchPlaces(int cityId, String language, String query, String reverseSessionId) {
      super("driver/places", SearchDto.class);
      addParam("city", String.valueOf(cityId));
      addParam("lang", language);
      addParam("name", query);
      if (reverseSessionId != null) {
        addHeader("X-STREET-ID", reverseSessionId);
      }
      addParam("v", "2");
    }
  }

  public static final class GetMutualOrders extends DriverApiV1Request {

    public GetMutualOrders(long orderId) {
      super("driver/orders/" + orderId + "/mutual", MutualDto.class);
    }
  }

  public static final class GetCityGrid extends DriverApiV1Request {

    public GetCityGrid(int cityId) {
      super("driver/citygrid", CityGridDto.class);
      addParam("cityId", String.valueOf(cityId));
      addParam("v", "2");
    }
  }

  public static final class GetArchiveReport extends DriverApiV1Request {

    public GetArchiveReport(long orderId) {
      super("driver/archive/" + orderId + "/report", Object.class);
    }
  }

  public static final class GetArchivedOrder extends DriverApiV1Request {

    public GetArchivedOrder(long orderId) {
      super("driver/archive/" + orderId, OrderDto.class);
      addParam("v", "2");
    }
  }

  public static final class GetBalance extends DriverApiV1Request {

    public GetBalance() {
      super("driver/balance", BalanceDto.class);
    }
  }

  public static final class GetTransactions extends DriverApiV1Request {

    public GetTransactions(String token) {
      super("driver/balance/transactions", TransactionsDto.class);
      addParam("token", token);
      addParam("v2", String.valueOf(true));
    }
  }

  public static final class WriteOffBalance extends DriverApiV1Request {

    public WriteOffBalance(long amount, String cardId, String ibanId) {
      // The fifth argument turns appToken on for this call, as it also does for SetEmail,
      // AccountConfirm and AccountChangePhone.
      super("driver/balance/writeoff", HttpMethod.POST, Object.class, true, true);
      addParam("amount", String.valueOf(amount));
      // Card and IBAN ids are each sent only when non-null and non-empty, so both, one or neither
      // may be present. The amount is always sent as a whole number.
      if (null != cardId && !cardId.isEmpty()) {
        addParam("cardId", cardId);
      }
      if (null != ibanId && !ibanId.isEmpty()) {
        addParam("ibanId", ibanId);
      }
    }
  }

  public static final class AddCard extends DriverApiV1Request {

    /**
     * The card id is part of the path and the display name goes out as the name parameter.
     */
    public AddCard(String cardId, String cardName) {
      super("driver/cards/" + cardId, HttpMethod.POST, Object.class, true);
      addParam("name", cardName);
    }
  }

  public static final class GetRefillData extends DriverApiV1Request {

    public GetRefillData() {
      super("driver/balance/refill", HttpMethod.GET, RefillDataDto.class, true);
    }
  }

  public static final class RefillBalance extends DriverApiV1Request {

    public RefillBalance(
      String cardId,
      String googlePayData,
      String googlePayMerchant,
      String googlePayGateway,
      long amount
    ) {
      super("driver/balance/refill", HttpMethod.POST, Object.class, true);
      // Each optional value is skipped only when null, so an empty string is still sent.
      // WriteOffBalance differs in that it also skips empty ids.
      if (cardId != null) {
        addParam("cardId", cardId);
      }
      if (googlePayData != null) {
        addParam("googlePayData", googlePayData);
      }
      if (googlePayMerchant != null) {
        addParam("googlePayMerchant", googlePayMerchant);
      }
      if (googlePayGateway != null) {
        addParam("googlePayGateway", googlePayGateway);
      }
      addParam("amount", String.valueOf(amount));
    }
  }

  public static final class DeleteCard extends DriverApiV1Request {

    public DeleteCard(String cardId) {
      // This uses the same path and POST method as AddCard. Only the X-HTTP-Method-Override header
      // marks it as a delete.
      super("driver/cards/" + cardId, HttpMethod.POST, Object.class, true);
      addHeader("X-HTTP-Method-Override", "DELETE");
    }
  }

  public static final class GetWithdrawals extends DriverApiV1Request {

    public GetWithdrawals() {
      super("driver/balance/writeoff", Withdrawals.class);
    }

    public GetWithdrawals(String token) {
      // String.format inserts the token into the query text as is, so a null token becomes the
      // text "null".
      super(String.format("driver/balance/writeoff?token=%s", token), Withdrawals.class);
    }
  }

  public static final class MarkHelpdeskMessagesRead extends DriverApiV1Request {

    public MarkHelpdeskMessagesRead(Set ids) {
      super(
        "driver/helpdesk/messages/read",
        ApiRequest.HttpMethod.PUT,
        Object.class,
        true
      );
      // The whole set goes out as one parameter holding a JSON array. For example, a set of "a"
      // and "b" becomes ["a","b"] in the set's iteration order.
      addParam("ids", gson.toJson(ids));
    }
  }

  public static final class GetHelpdeskMessage extends DriverApiV1Request {

    public static String messageType = "message";
    public static String broadcastType = "broadcast";

    public GetHelpdeskMessage(String id, String type) {
      super("driver/helpdesk/messages/" + id, MessageDto.class);
      addParam("type", type);
    }
  }

  public static final class GetHelpdeskMessages extends DriverApiV1Request {

    public GetHelpdeskMessages(String token, int limit) {
      super("driver/helpdesk/messages", MessagesDto.class);
      addParam("token", token);
      addParam("limit", String.valueOf(limit));
    }
  }

  public static final class DeletePaymentLink extends DriverApiV1Request {

    public DeletePaymentLink(String id) {
      super("driver/paymentlinks/" + id, HttpMethod.DELETE, Object.class, true);
    }
  }

  public static final class PutPaymentLink extends DriverApiV1Request {

    public PutPaymentLink(String id, String link, String card, String name) {
      super("driver/paymentlinks/" + id, HttpMethod.PUT, PaymentLink.class, true);
      // The body's type value is derived from whether a link was given.
      setBody(gson.toJson(new Body(link, card, name)), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final String url;
      private final String card;
      private final String name;
      private final Integer type;

      Body(String url, String card, String name) {
        this.url = url;
        this.card = card;
        this.name = name;
        // type is 1 when a URL is given and 2 otherwise. With a null url, Gson also omits the url
        // key, so (null, "card1", "Main") becomes {"card":"card1","name":"Main","type":2}.
        if (url != null) {
          type = 1;
        } else {
          type = 2;
        }
      }
    }
  }

  public static final class SetPaymentLink extends DriverApiV1Request {

    public SetPaymentLink(String link, String card, String name) {
      super("driver/paymentlinks", HttpMethod.POST, PaymentLink.class, true);
      setBody(gson.toJson(new Body(link, card, name)), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final String url;
      private final String card;
      private final String name;
      private final Integer type;

      Body(String url, String card, String name) {
        this.url = url;
        this.card = card;
        this.name = name;
        // This follows the same rule as PutPaymentLink.Body: a link gives type 1 and no link gives
        // type 2.
        if (url != null) {
          type = 1;
        } else {
          type = 2;
        }
      }
    }
  }

  public static final class GetPaymentLinks extends DriverApiV1Request {

    public GetPaymentLinks() {
      super("driver/paymentlinks", PaymentLink[].class);
    }
  }

  public static final class UpdateIban extends DriverApiV1Request {

    public UpdateIban(
      String id,
      String bankAccount,
      String cardNumber,
      String bankAccountName,
      boolean byDefault
    ) {
      super("driver/iban/" + id, HttpMethod.PUT, Iban.class, true);
      addParam("isDefault", String.valueOf(byDefault));
      addParam("cardNumber", cardNumber);
      addParam("bankAccount", bankAccount);
      addParam("bankAccount", bankAccount);
      // The account name is optional. A null or empty name leaves the parameter out, as in
      // CreateIban.
      if (null != bankAccountName && !bankAccountName.isEmpty()) {
        addParam("bankAccountName", bankAccountName);
      }
    }
  }

  public static final class DeleteIban extends DriverApiV1Request {

    public DeleteIban(String ibanId) {
      super("driver/iban/" + ibanId, HttpMethod.DELETE, Object.class, true);
    }
  }

  public static final class CreateIban extends DriverApiV1Request {

    public CreateIban(
      String bankAccount,
      String cardNumber,
      String bankAccountName,
      boolean byDefault
    ) {
      super("driver/iban", HttpMethod.POST, Iban.class, true);
      addParam("bankAccount", bankAccount);
      addParam("cardNumber", cardNumber);
      addParam("isDefault", String.valueOf(byDefault));
      if (null != bankAccountName && !bankAccountName.isEmpty()) {
        addParam("bankAccountName", bankAccountName);
      }
    }
  }

  public static final class GetIbans extends DriverApiV1Request {

    public GetIbans() {
      super("driver/iban", IbanDto.class);
      addParam("v", "2");
    }
  }

  public static final class GetCards extends DriverApiV1Request {

    public GetCards() {
      super("driver/cards", Card[].class);
    }
  }

  public static final class GetTariffs extends DriverApiV1Request {

    public GetTariffs(int cityId) {
      super("driver/tariffs", Tariff[].class);
      addParam("city", String.valueOf(cityId));
      addParam("v2", String.valueOf(true));
    }
  }

  public static final class GetCountries extends DriverApiV1Request {

    public GetCountries() {
      super("driver/countries", CountryDataDto.class);
    }
  }

  public static final class GetCities extends DriverApiV1Request {

    public GetCities() {
      super("driver/cities", CityRegisterData[].class);
    }
  }

  public static final class GetArchives extends DriverApiV1Request {

    public GetArchives(String token, Boolean completed) {
      super("driver/archive", ArchivesDto.class);
      addParam("token", token);
      // Taking a Boolean lets callers pass null so that no completed parameter is sent at all.
      if (completed != null) {
        addParam("completed", String.valueOf(completed));
      }
      addParam("v", "2");
    }
  }

  public static final class GetClientReviews extends DriverApiV1Request {

    public GetClientReviews(long orderId, boolean all, boolean withComment, String token) {
      // Passes appToken as false explicitly through the five-argument constructor.
      super("driver/orders/" + orderId + "/client/reviews", HttpMethod.GET, ReviewsDto.class, true, false);
      addParam("all", String.valueOf(!all));
      addParam("withComment", String.valueOf(withComment));
      addParam("v", "3");
      addParam("token", token);
    }
  }

  public static final class GetOrderRoute extends DriverApiV1Request {

    public GetOrderRoute(long orderId) {
      super("driver/orders/" + orderId + "/route", RouteDto.class);
    }
  }

  public static final class PushToken extends DriverApiV1Request {

    public PushToken(String token) {
      // The fourth argument is false here, as for AccountAuth and GetStringArray, while most other
      // calls in this file pass true.
      super("driver/push/token", HttpMethod.POST, Object.class, false);
      setBody(gson.toJson(new Body(token)), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final String token;

      Body(String token) {
        this.token = token;
      }

      public String getToken() {
        return token;
      }
    }
  }

  public static final class UploadPhotoControl extends DriverApiV1Request {

    public UploadPhotoControl(
      String front,
      String back,
      String leftSide,
      String rightSide
    ) {
      super("driver/photocontrol", HttpMethod.POST, Object.class, true);
      addParam("imageFront", front);
      addParam("imageBack", back);
      addParam("imageSideLeft", leftSide);
      addParam("imageSideRight", rightSide);
    }
  }

  public static final class SendFeedback extends DriverApiV1Request {

    public SendFeedback(FeedbackDto body, long orderId) {
      // Every order action from here to AcceptOrder posts to the same driver/orders/{id} path and
      // differs only by its X-ACTION header. All except DeclineClientChanges and
      // AcceptClientChanges also send v=2.
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "FEEDBACK");
      addParam("comment", body.getComment());
      addParam("rating", String.valueOf(body.getRating()));
      addParam("options", String.valueOf(body.getOptions()));
      addParam("v", "2");
    }
  }

  public static final class MarkIdlePaid extends DriverApiV1Request {

    public MarkIdlePaid(long orderId, boolean result) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "IDLE_PAID");
      addParam("paid", String.valueOf(result));
      addParam("v", "2");
    }
  }

  public static final class CancelOrder extends DriverApiV1Request {

    public CancelOrder(long orderId, long reason, String comment) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "CANCEL");
      // A reason of 0 or below means no reason, so no cancelReasonId is sent. A null or empty
      // comment is likewise left out.
      if (reason > 0) {
        addParam("cancelReasonId", String.valueOf(reason));
      }
      if (null != comment && !comment.isEmpty()) {
        addParam("comment", comment);
      }
      addParam("v", "2");
    }
  }

  public static final class DeclineClientChanges extends DriverApiV1Request {

    public DeclineClientChanges(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "DECLINE_CLIENT_CHANGES");
    }
  }

  public static final class AcceptClientChanges extends DriverApiV1Request {

    public AcceptClientChanges(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "ACCEPT_CLIENT_CHANGES");
    }
  }

  public static final class ConfirmOrderAcceptance extends DriverApiV1Request {

    public ConfirmOrderAcceptance(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "ACCEPT_CONFIRM");
      addParam("v", "2");
    }
  }

  public static final class CompleteOrder extends DriverApiV1Request {

    public CompleteOrder(long orderId, Double cost) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "COMPLETE");
      // Without a cost, no cost parameter is sent. Otherwise String.valueOf prints the Double, so
      // 125.5 becomes "125.5" and 100 becomes "100.0".
      if (cost != null) {
        addParam("cost", String.valueOf(cost));
      }
      addParam("v", "2");
    }
  }

  public static final class StartOrder extends DriverApiV1Request {

    public StartOrder(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "IN_PROGRESS");
      addParam("v", "2");
    }
  }

  public static final class ArriveAtOrder extends DriverApiV1Request {

    public ArriveAtOrder(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "ARRIVE");
      addParam("v", "2");
    }
  }

  public static final class AcceptOrder extends DriverApiV1Request {

    public AcceptOrder(long orderId) {
      super("driver/orders/" + orderId, HttpMethod.POST, OrderDto.class, true);
      addHeader("X-ACTION", "ACCEPT");
      addParam("v", "2");
    }
  }

  public static final class GetSupportInfo extends DriverApiV1Request {

    public GetSupportInfo() {
      super(
        "driver/support",
        ApiRequest.HttpMethod.GET,
        SupportInfoDto.class,
        true
      );
      addParam("v2", String.valueOf(true));
    }
  }

  public static final class GetRules extends DriverApiV1Request {

    public GetRules() {
      super("driver/rules", ApiRequest.HttpMethod.GET, RulesDto.class, true);
    }
  }

  public static final class GetExternal extends DriverApiV1Request {

    public GetExternal() {
      super("driver/external", ApiRequest.HttpMethod.GET, ExternalDto.class, true);
    }
  }

  /**
   * These account calls extend DriverApiRequest and so use the "/api/" prefix, while DeleteAccount
   * and GetCancelReasons use "/api/v1/".
   */
  public static final class SetEmail extends DriverApiRequest {

    public SetEmail(String email) {
      super("driver/profile/email", HttpMethod.PUT, Object.class, true, true);
      setBody(gson.toJson(new Body(email)), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final String email;

      Body(String email) {
        this.email = email;
      }

      public String getEmail() {
        return email;
      }
    }
  }

  public static final class AccountConfirm extends DriverApiRequest {

    public AccountConfirm(String code) {
      super("driver/profile/phone/confirm", HttpMethod.PUT, Object.class, true, true);
      // The code is parsed to an int before sending, so "0123" is sent as 123. A null or
      // non-numeric code throws NumberFormatException from this constructor.
      setBody(gson.toJson(new Body(Integer.parseInt(code))), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final int code;

      Body(int code) {
        this.code = code;
      }

      public int getCode() {
        return code;
      }
    }
  }

  public static final class AccountChangePhone extends DriverApiRequest {

    /**
     * The int argument feeds the same autoVerify rule as the register body, where values from
     * 10200000 upward give true.
     */
    public AccountChangePhone(String phone, String country, int versionName) {
      super("driver/profile/phone", HttpMethod.PUT, Object.class, true, true);
      setBody(gson.toJson(new Body(phone, country, versionName)), ContentType.JSON);
    }

    @Keep
    private static class Body {

      private final String phone;
      private final String country;
      private final boolean autoVerify;

      Body(String phone, String country, int versionName) {
        this.phone = phone;
        this.country = country;
        // 10200000 gives true and 10199999 gives false.
        this.autoVerify = versionName >= 10200000;
      }

      public boolean getAutoVerify() {
        return autoVerify;
      }

      public String getCountry() {
        return country;
      }

      public String getPhone() {
        return phone;
      }
    }
  }

  public static final class DeleteAccount extends DriverApiV1Request {

    public DeleteAccount() {
      super("driver/account", HttpMethod.DELETE, Object.class, true);
    }
  }

  public static final class Logout extends DriverApiRequest {

    public Logout() {
      super("driver/account/logout", HttpMethod.POST, Object.class, true);
    }
  }

  public static final class GetCancelReasons extends DriverApiV1Request {

    public GetCancelReasons() {
      super(
        "driver/cancelreasons",
        HttpMethod.GET,
        OrderCancelReasons[].class,
        true
      );
    }
  }

  public static final class GetAccount extends DriverApiRequest {

    public GetAccount() {
      super("driver/account", HttpMethod.GET, AccountDto.class, true);
    }
  }

  public static final class GetAuthStatus extends DriverApiRequest {

    public GetAuthStatus(
      String phone,
      String country,
      String token,
      Boolean autoVerify,
      String pushToken
    ) {
      // The token argument is stored in the body's code field. A null autoVerify or any null
      // string is left out of the JSON by Gson.
      super("driver/account/auth/proceed", HttpMethod.POST, AuthStatusDto.class, true);
      setBody(
        gson.toJson(new Body(phone, country, token, autoVerify, pushToken)),
        ContentType.JSON
      );
    }

    @Keep
    private static class Body {

      private final String phone;
      private final String country;
      /**
       * Only country and phone have getters, but Gson reads all five fields, so every non-null one
       * is sent.
       */
      private final String code;
      private final Boolean autoVerify;
      private final String pushToken;

      Body(String phone, String country, String code, Boolean autoVerify, String pushToken) {
        this.phone = phone;
        this.country = country;
        this.code = code;
        this.autoVerify = autoVerify;
        this.pushToken = pushToken;
      }

      public String getCountry() {
        return country;
      }

      public String getPhone() {
        return phone;
      }
    }
  }

  public static final class AccountAuth extends DriverApiRequest {

    public AccountAuth(
      String phone,
      String code,
      String country,
      String pushToken,
      String type,
      Boolean autoVerify
    ) {
      // The constructor takes code before country, while Body takes country before code. The
      // argument order below keeps each value in its own field.
      super("driver/account/auth", HttpMethod.POST, AuthDto.class, false);
      // A null or empty code becomes a null Integer and is left out of the JSON. Otherwise it is
      // parsed, so "4821" is sent as the number 4821 and a non-numeric code throws
      // NumberFormatException.
      setBody(
        gson.toJson(
          new Body(
            phone,
            country,
            code == null || code.isEmpty() ? null : Integer.parseInt(code),
            pushToken,
            type,
            autoVerify
          )
        ),
        ContentType.JSON
      );
    }

    @Keep
    private static class Body {

      private final String phone;
      private final String country;
      private final Integer code;
      private final String type;
      private final String pushToken;
      private final Boolean autoVerify;

      Body(
        String phone,
        String country,
        Integer code,
        String pushToken,
        String type,
        Boolean autoVerify
      ) {
        this.phone = phone;
        this.country = country;
        this.code = code;
        this.type = type;
        this.pushToken = pushToken;
        this.autoVerify = autoVerify;
      }

      public Boolean getAutoVerify() {
        return autoVerify;
      }

      public Integer getCode() {
        return code;
      }

      public String getCountry() {
        return country;
      }

      public String getPhone() {
        return phone;
      }

      public String getPushToken() {
        return pushToken;
      }

      public String getType() {
        return type;
      }
    }
  }

  public static final class GetStringArray extends ApiRequest {

    /**
     * Uses an absolute URL instead of the host helpers, so this request does not follow the API
     * branch.
     */
    public GetStringArray() {
      super(
        "https://rides.example/f4a664b0/",
        HttpMethod.GET,
        String[].class,
        false
      );
    }
  }

  public static final class OpenWebSocket extends DriverApiV1Request {

    public OpenWebSocket() {
      // Only the URL is fixed here: the branch host followed by "/api/v1/driver/ws".
      super(
        "driver/ws",
        Object.class
      );
    }
  }

  public static final class GetPaymentCard extends DriverApiV1Request {

    public GetPaymentCard(String secret) {
      // The secret is joined into the query text as is.
      super("driver/payment/card?s=" + secret, Object.class);
    }
  }

  public static final class UploadImage extends ApiRequest {

    public UploadImage(String imageName, String imageDir) {
      super(
          "https://" + DriverRequest.getImageHost() + "/api/v1/image",
          HttpMethod.POST,
          Map.class,
          true,
          false
      );
      addParam("fileName", imageName);
      addParam("filePath", imageDir);
      // The body is left null here while the PNG content type is fixed.
      setBody(null, ContentType.MEDIA_TYPE_PNG);
    }
  }

  /**
   * Builds image URLs on the same host as UploadImage. The one-argument constructor uses an empty
   * directory.
   */
  public static final class ImageRef {

    private final String imageName;
    private final String imageDir;

    public ImageRef(String imageName) {
      this.imageName = imageName;
      this.imageDir = "";
    }

    public ImageRef(String imageName, String imageDir) {
      this.imageName = imageName;
      this.imageDir = imageDir;
    }

    public String buildUrl() {
      // A null, empty or whitespace-only name yields null instead of a URL. isBlank alone would
      // also cover the empty case.
      if (imageName == null || imageName.isEmpty() || imageName.isBlank()) {
        return null;
      }
      return "https://" + DriverRequest.getImageHost() + "/api/v1/image/" + imageName + "/" + imageDir;
    }
  }

  abstract static class DriverApiRequest extends ApiRequest {

    public DriverApiRequest(String endpoint, Class clazz) {
      super("https://" + DriverRequest.getApiHost() + "/api/" + endpoint, clazz);
    }

    public DriverApiRequest(
      String endpoint,
      HttpMethod method,
      Class clazz,
      boolean logged
    ) {
      super(
        "https://" + DriverRequest.getApiHost() + "/api/" + endpoint,
        method,
        clazz,
        logged
      );
    }

    public DriverApiRequest(
      String endpoint,
      HttpMethod method,
      Class clazz,
      boolean logged,
      boolean appToken
    ) {
      super(
        "https://" + DriverRequest.getApiHost() + "/api/" + endpoint,
        method,
        clazz,
        logged,
        appToken
      );
    }
  }

  abstract static class DriverApiV1Request extends ApiRequest {

    public DriverApiV1Request(String endpoint, Class clazz) {
      super(
        "https://" + DriverRequest.getApiHost() + "/api/v1/" + endpoint,
        clazz
      );
    }

    public DriverApiV1Request(
      String endpoint,
      HttpMethod method,
      Class clazz,
      boolean logged
    ) {
      super(
        "https://" + DriverRequest.getApiHost() + "/api/v1/" + endpoint,
        method,
        clazz,
        logged
      );
    }

    public DriverApiV1Request(
      String endpoint,
      HttpMethod method,
      Class clazz,
      boolean logged,
      boolean appToken
    ) {
      super(
        "https://" + DriverRequest.getApiHost() + "/api/v1/" + endpoint,
        method,
        clazz,
        logged,
        appToken
      );
    }
  }
}
