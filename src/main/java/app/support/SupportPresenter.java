/*
 * Feeds the support screen: it lists the active orders from the order service as tariff items,
 * shows the unread-message count and fetches support phones and email. attachView must come first:
 * it stores the view, registers on the event bus, reloads orders and starts the support-info
 * request, whose reply is cached in preferences. showSupportPhones and showSupportEmail read only
 * that cache, so before the first successful reply they do nothing. While attached, bus events
 * refresh orders and the counter; detachView unregisters and empties the order list.
 */
package app.support;

import org.greenrobot.eventbus.Subscribe;
import events.AccountUpdatedEvent;
import events.DataUpdateEvent;
import events.MessagesUpdatedEvent;
import orders.TariffListPresenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderOptions;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.PaymentType;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.DistanceFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.WordReplacer;

public final class SupportPresenter implements TariffListPresenter
{
	private final DriverOrderService ordersService;
	private final IBroadcast broadcast;
	private final ProfileService accountService;
	private final IDriverSettingsService settingsService;
	private final ApiSender requestSender;
	private final IPreferences preferences;
	private SupportView view = null;
	/**
	 * bindView and onItemClick index this list, so it must match the count last given to the view
	 * through setOrderCount.
	 */
	private List orders;
	private final PairEncoder addressFormatter;
	private boolean pendingReload;

	public SupportPresenter(DriverOrderService ordersService, IBroadcast broadcast, ProfileService accountSvc, IDriverSettingsService settingsService, WordReplacer wordReplacer, ApiSender requestSender, IPreferences preferences)
	{
		this.ordersService = ordersService;
		this.broadcast = broadcast;
		accountService = accountSvc;
		this.settingsService = settingsService;
		this.requestSender = requestSender;
		this.preferences = preferences;
		orders = new ArrayList();
		addressFormatter = new PairEncoder(wordReplacer);
	}

	private void loadSupportInfo()
	{
		// The sender calls back into onSupportInfoLoaded with this presenter once the response
		// arrives.
		requestSender.send(new DriverRequest.GetSupportInfo(), (apiRequest, apiResponse) -> onSupportInfoLoaded(SupportPresenter.this, apiRequest, apiResponse));
	}

	private static final void onSupportInfoLoaded(SupportPresenter this$0, ApiRequest request, ApiResponse response)
	{
		// A null, failed or dataless response leaves the cached phones and email untouched and
		// shows nothing.
		if (response != null && response.isSuccess())
		{
			if (response.getData() != null)
			{
				SupportInfoDto data = (SupportInfoDto)response.getData();
				List<SupportInfoDto.Phone> phones = data.getPhones();
				// Cached under the key that showSupportPhones reads back as a typed list, so both
				// places must use the same key.
				this$0.preferences.putObject("support_info_phone_v2", phones);
				SupportInfoDto data2 = (SupportInfoDto)response.getData();
				String email = data2.getEmail();
				this$0.preferences.putString("support_info_email", email);
				// The email is cached even when no view is attached, so a later tap on the email
				// target can still use it.
				SupportView supportView = this$0.view;
				if (supportView != null)
				{
					supportView.showEmail(email);
					return;
				}
				return;
			}
			return;
		}
	}

	private void refreshOrders()
	{
		// The list is replaced, not merged, and the view gets the new count and empty state in the
		// same step.
		List active = ordersService.getActiveOrders();
		orders = active;
		SupportView supportView = view;
		if (supportView != null)
		{
			supportView.setOrderCount(orders.size());
			supportView.setEmptyVisible(orders.isEmpty());
		}
	}

	@Override
	public void onItemClick(long id)
	{
		// Linear search for the order id: with ids [7, 9], id 9 gives i = 1, while id 4 gives -1
		// and nothing is shown.
		int size = orders.size();
		int i = 0;
		while (true)
		{
			if (i >= size)
			{
				i = -1;
				break;
			}
			if (((Order)orders.get(i)).getId() == id)
				break;
			i++;
		}
		if (i >= 0)
		{
			SupportView supportView = view;
			if (supportView != null)
				supportView.showOrder((Order)orders.get(i));
		}
	}

	@Override
	public void bindView(TariffListPresenter.TariffItemView itemView, int position)
	{
		Order order = (Order)orders.get(position);
		OrderRoute route = order.getRoute();
		OrderOptions options = order.getOptions();
		boolean showRoute = !order.getFlags().hideRoute;
		PairEncoder.Pair2 encodePair = addressFormatter.encodePair(route.getPlace1().getAddressName(), route.getPlace1().getAddress());
		LatLngDto latLng = route.getPlace1().getLatLng();
		// The client distance is formatted only for PROCESSING or ACCEPTED orders that have one;
		// otherwise null is passed.
		String formatDistance = (order.getStatus() == OrderStatus.PROCESSING || order.getStatus() == OrderStatus.ACCEPTED) ? order.getClientDistance() != null ? DistanceFormatter.formatDistance(order.getClientDistance()) : null : null;
		Long clientDistance = order.getClientDistance();
		int distanceUnit = R.string.m;
		// Distances of 1000 or more take the km label: 850 gets m, 1200 gets km.
		itemView.setToAddress(showRoute, encodePair, "", latLng, formatDistance, (clientDistance != null && clientDistance >= 1000L) ? R.string.km : R.string.m);
		if (route.getLastPlace() != null)
		{
			boolean showLastRoute = !order.getFlags().hideRoute;
			PairEncoder pairEncoder = addressFormatter;
			String addressName = route.getLastPlace().getAddressName();
			String address = route.getLastPlace().getAddress();
			LatLngDto latLng2 = route.getLastPlace().getLatLng();
			// The route distance is shown for the last place only with a second place and an
			// unhidden route, but distanceUnit still follows the route distance either way.
			if (route.getPlace2() != null && !order.getFlags().hideRoute)
			{
				formatDistance = DistanceFormatter.formatDistance(route.getDistance());
			}
			else
			{
				formatDistance = null;
			}
			if (route.getDistance() >= 1000L)
				distanceUnit = R.string.km;
			itemView.setFromAddress(showLastRoute, pairEncoder.encodePair(addressName, address), "", latLng2, formatDistance, distanceUnit);
		}
		else
		{
			itemView.showEmptyAddress();
		}
		Currency currency = Currency.Companion.findByCode(order.getCurrencyCode());
		// A zero cost hides the price and the per-distance figure; tips are still passed.
		if (order.getCost() == 0.0)
		{
			itemView.showNoPrice();
			itemView.setSelectedVisible(false);
			itemView.setBonus(options.getTips(), !order.getFlags().hideRoute, currency);
		}
		else
		{
			itemView.setFare(order.getCost(), currency, !order.getFlags().hideRoute);
			itemView.setBonus(options.getTips(), !order.getFlags().hideRoute, currency);
			if (order.getRoute().getDistance() >= 1000L)
			{
				itemView.setSelectedVisible(true);
				// Cost over route distance times 1000: cost 150 over 5000 gives 0.03 × 1000 = 30.
				// The enclosing check keeps the distance at 1000 or more, so the divisor is never
				// zero.
				double cost = order.getCost() / route.getDistance();
				itemView.setPrice(DistanceFormatter.fromDisplayUnits(cost * 1000));
			}
			else
			{
				itemView.setSelectedVisible(false);
			}
		}
		String tariffName = order.getDisplay().tariff.name;
		Number tariffColor = order.getDisplay().tariff.color;
		itemView.setTariffBadge(tariffName, tariffColor.intValue());
		itemView.setDividersVisible(ordersService.isOrderLocked(order.getId()));
		itemView.setIconsVisible(ordersService.isTrackingEnabled(order.getId()));
		itemView.setId(order.getId());
		itemView.setDimmed(order.getFlags().filtered);
		String hourMinuteFormatForLanguage = null;
		// Today's times show hour and minute; other days add day and month, formatted for the
		// language in the settings.
		if (options.getTime() != null)
		{
			if (DateUtils.isToday(options.getTime()))
			{
				hourMinuteFormatForLanguage = DateUtils.hourMinuteFormatForLanguage(settingsService.getLanguage().id).format(options.getTime());
			}
			else
			{
				hourMinuteFormatForLanguage = DateUtils.dayMonthHourMinuteFormat(settingsService.getLanguage().id).format(options.getTime());
			}
		}
		// Cashless comes from the business payment type for special orders and from the payment
		// method otherwise; the next flag is true only for special orders paid Cash or
		// CashWithCashback; the fee text is built only for a fee above zero.
		itemView.setTags(hourMinuteFormatForLanguage, order.getFlags().special ? order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.Cashless : order.getOptions().getPaymentMethodType().isCashless(), (!order.getFlags().special || ((order.getOptions().getBusinessPaymentTypeEnum() != OrderOptions.BusinessPaymentType.Cash) && (order.getOptions().getBusinessPaymentTypeEnum() != OrderOptions.BusinessPaymentType.CashWithCashback))) ? false : true, order.getOptions().getPaymentMethodType() == PaymentType.CARD_TO_DRIVER, false, false, false, false, null, false, false, false, false, (order.getServiceFee() == null || order.getServiceFee() <= 0.0) ? null : DecimalFormatter.formatTwoDecimalsWithUnit(order.getServiceFee(), currency.getSymbol()), currency);
	}

	public final SupportPresenter attachView(SupportView view)
	{
		// Set before refreshOrders and loadSupportInfo so their results reach this view; a zero
		// unread count hides the counter.
		this.view = view;
		SupportView supportView = view;
		if (supportView != null)
			supportView.setCounter(accountService.getUnreadMessageCount() != 0, String.valueOf(accountService.getUnreadMessageCount()));
		broadcast.register(this);
		refreshOrders();
		loadSupportInfo();
		return this;
	}

	public final SupportPresenter detachView(SupportView view)
	{
		// Only the attached view can detach, so a late call from an old view leaves a newer one in
		// place.
		if (this.view == view)
		{
			this.view = null;
			broadcast.unregister(this);
			orders = new ArrayList();
		}
		return this;
	}

	public final void showSupportPhones()
	{
		// Null until a support-info reply has been cached, in which case the tap does nothing.
		List phones = preferences.getObject("support_info_phone_v2", TypeToken.getParameterized(List.class, SupportInfoDto.Phone.class).getType(), null);
		if (phones != null)
		{
			SupportView supportView = view;
			if (supportView != null)
				supportView.showPhones(phones);
		}
	}

	public final void showSupportEmail()
	{
		String email = preferences.getString("support_info_email", null);
		if (email != null)
		{
			SupportView supportView = view;
			if (supportView != null)
				supportView.sendEmail(email);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(DataUpdateEvent event)
	{
		refreshOrders();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(MessagesUpdatedEvent event)
	{
		SupportView supportView = view;
		if (supportView != null)
			supportView.setCounter(event.count != 0, String.valueOf(event.count));
	}

	public final void onEventMainThread(AccountUpdatedEvent event)
	{
		if (accountService.hasSession() && pendingReload)
			loadSupportInfo();
	}

	public interface SupportView
	{
		void showPhones(List phones);

		void showOrder(Order order);

		void sendEmail(String email);

		void setOrderCount(int count);

		void setCounter(boolean hasCounter, String title);

		void showEmail(String email);

		void setEmptyVisible(boolean visible);
	}
}
