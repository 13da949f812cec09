/*
 * Declares the injection entry points for the app's activities, fragments, services, a view, a
 * presenter and the application object. Every method takes exactly one target and returns nothing.
 * The interface keeps no state and sets no call order; a caller uses the method whose parameter
 * type matches its target. Method names do not track parameter types (injectSessionData takes an
 * OrdersFragment2, injectOrderTracker a NotificationSettingsFragment), so the type, not the name,
 * tells which target a method serves. No two methods take the same declared type, and three types
 * are written fully qualified in the signatures instead of being imported.
 */
package app.di;

import orders.OrdersFragment2;

import settings.NotificationSettingsFragment;
import settings.OrderDisplaySettingsFragment;
import settings.MainSettingsFragment;
import settings.PermissionsSettingsFragment;
import settings.SettingsFragment;
import settings.SoundSettingsFragment;

import app.auth.ProfileEditInviteCodeFragment;
import app.driver.activeorder.OrderProcessFragment;
import app.payment.PaymentMethodsFragment;
import app.support.SupportFragment;
import auth.PhoneAuthFragment;
import challenges.TaskListFragment;
import app.payment.PaymentPresenter;
import profile.phone.ProfileEditEmailFragment;
import promos.PromosFragment;
import stats.ui.StatsFragment;
import gallery.PhotoGalleryFragment;
import app.ui.BaseActivity3;
import ui.orders.OrdersTabsFragment;
import transactions.TransactionsFragment;
import orders.OrdersFragment;
import app.ui.reviews.ReviewsFragment;
import app.withdrawals.WithdrawalsFragment;
import filters.FiltersFragment;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.services.connection.ServerSocket;
import ua.com.soltetec.driver.services.fcm.FcmListenerService;
import ua.com.soltetec.driver.ui.AlertActivity;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.account.AccountActivity;
import ua.com.soltetec.driver.ui.account.profile.edit.EditProfileActivity;
import ua.com.soltetec.driver.ui.account.suspended.SuspendedStateActivity;
import ua.com.soltetec.driver.ui.archive.ArchiveActivity;
import ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsActivity;
import ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsFragment;
import ua.com.soltetec.driver.ui.archive.ArchiveReviewActivity;
import ua.com.soltetec.driver.ui.archive.FeedbackFragment;
import ua.com.soltetec.driver.ui.autoCapture.AutoCaptureActivity;
import ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesActivity;
import ua.com.soltetec.driver.ui.filters.FiltersActivity;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorFragment;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorActivity;
import ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalActivity;
import ua.com.soltetec.driver.ui.fixLocation.FixLocationActivity;
import ua.com.soltetec.driver.ui.fixLocation.FixLocationFragment;
import ua.com.soltetec.driver.ui.gallery.GalleryActivity;
import ua.com.soltetec.driver.ui.help.HelpActivity;
import ua.com.soltetec.driver.ui.loyalty.LoyaltyProgramActivity;
import ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyFragment;
import ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyProgramActivity;
import ua.com.soltetec.driver.ui.loyalty.tasks.details.TaskDetailsActivity;
import ua.com.soltetec.driver.ui.messages.MessagesActivity;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity;
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity;
import ua.com.soltetec.driver.ui.payments.AddCardActivity;
import ua.com.soltetec.driver.ui.payments.EditCardDialogActivity;
import ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity;
import ua.com.soltetec.driver.ui.payments.links.AddPaymentLinkDialogActivity;
import ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity;
import ua.com.soltetec.driver.ui.reviews.ClientReviewsActivity;
import ua.com.soltetec.driver.ui.settings.SettingsActivity;
import ua.com.soltetec.driver.ui.statistic.OrderStatisticsActivity;
import ua.com.soltetec.driver.ui.statistic.OrderStatisticsFragment;
import ua.com.soltetec.driver.ui.tariffs.TariffsActivity;
import ua.com.soltetec.driver.ui.transactions.RefillDialogActivity;
import ua.com.soltetec.driver.ui.transactions.TransactionsActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalDialogActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogActivity;
import ua.com.soltetec.driver.ui.view.BaseMapView;

/**
 * It has only abstract methods, so an implementing class must define all 75 of them. Adding a
 * target type here means adding its implementation too.
 */
public interface AppComponent {
    /**
     * OrdersFragment2 and orders.OrdersFragment, which injectOrdersFragment takes, are separate
     * types with separate entry points.
     */
    void injectSessionData(OrdersFragment2 ordersFragment2);
    /**
     * Each of the six fragments from the settings package gets its own method: this one, plus
     * injectProfileRepository, injectDriverRepository, injectSettingsRepository, injectLocaleStore
     * and injectBillingRepository.
     */
    void injectOrderTracker(NotificationSettingsFragment notificationSettingsFragment);
    void injectRefillDialog(RefillDialogActivity refillDialogActivity);
    void injectLocationSource(OrderProcessFragment orderProcessFragment);
    void injectFixLocationFragment(FixLocationFragment fixLocationFragment);
    void injectArchiveActivity(ArchiveActivity archiveActivity);
    void injectConfirmOrderChanges(ConfirmOrderChangesActivity confirmOrderChangesActivity);
    void injectRouteTracker(TaskListFragment taskListFragment);
    void injectNotificationStore(ProfileEditInviteCodeFragment profileEditInviteCodeFragment);
    /**
     * Background objects are targets too: this service, ServerSocket and FcmListenerService are
     * passed in the same way as screens.
     */
    void injectServerConnectionService(ServerConnectionService serverConnectionService);
    void injectMainActivity(MainActivity mainActivity);
    void injectAddIbanDialog(AddIbanDialogActivity addIbanDialogActivity);
    void injectPaymentRepository(PromosFragment promosFragment);
    void injectProfileRepository(OrderDisplaySettingsFragment orderDisplaySettingsFragment);
    void injectTariffRepository(PhotoGalleryFragment photoGalleryFragment);
    /**
     * The parameter is typed BaseActivity3, so an instance of any subclass of it can also be
     * passed here.
     */
    void injectLocationService(BaseActivity3 baseActivity);
    void injectArchiveOrderDetails(ArchiveOrderDetailsActivity archiveOrderDetailsActivity);
    void injectLoyaltyProgram(LoyaltyProgramActivity loyaltyProgramActivity);
    void injectWithdrawalActivity(WithdrawalActivity withdrawalActivity);
    void injectTaskDetails(TaskDetailsActivity taskDetailsActivity);
    void injectAddCardActivity(AddCardActivity addCardActivity);
    void injectAutoCapture(AutoCaptureActivity autoCaptureActivity);
    void injectTransactionsActivity(TransactionsActivity transactionsActivity);
    void injectLoyaltyAboutPresenter(AboutLoyaltyFragment aboutLoyaltyFragment);
    void injectArchivePresenter(ArchiveOrderDetailsFragment archiveOrderDetailsFragment);
    void injectUserSession(PaymentMethodsFragment paymentMethodsFragment);
    /**
     * ProfileEditEmailFragment comes from the profile.phone package. The ProfileEditPhoneFragment
     * taken by injectProfileEditPhoneFragment comes from app.profile.phone, a different package.
     */
    void injectChatRepository(ProfileEditEmailFragment profileEditEmailFragment);
    /**
     * The target here is a PaymentPresenter, a presenter rather than a screen; the parameter is
     * named paymentMethodsPresenter.
     */
    void injectPreferences(PaymentPresenter paymentMethodsPresenter);
    void injectAddPaymentLinkDialog(AddPaymentLinkDialogActivity addPaymentLinkDialogActivity);
    void injectArchiveReviewActivity(ArchiveReviewActivity archiveReviewActivity);
    void injectGalleryActivity(GalleryActivity galleryActivity);
    void injectEditCardDialog(EditCardDialogActivity editCardDialogActivity);
    void injectMessagesActivity(MessagesActivity messagesActivity);
    void injectDriverRepository(SettingsFragment settingsFragment);
    void injectTariffsActivity(TariffsActivity tariffsActivity);
    void injectAccountActivity(AccountActivity accountActivity);
    void injectFilterEditorPresenter(FilterEditorFragment filterEditorFragment);
    /**
     * A view class, BaseMapView, is accepted here alongside activities and fragments.
     */
    void injectOrderView(BaseMapView baseMapView);
    /**
     * This takes PhoneAuthFragment. As with most methods here, the name and the parameter type
     * point at different things, so look up a target's entry point by its type.
     */
    void injectWalletRepository(PhoneAuthFragment phoneAuthFragment);
    void injectEditProfileActivity(EditProfileActivity editProfileActivity);
    void injectHelpActivity(HelpActivity helpActivity);
    void injectSupportRepository(OrdersTabsFragment ordersTabsFragment);
    void injectArchiveFilter(FeedbackFragment feedbackFragment);
    void injectSettingsRepository(MainSettingsFragment mainSettingsFragment);
    void injectSuspendedStateActivity(SuspendedStateActivity suspendedStateActivity);
    /**
     * The parameter type is written in full as profile.FilterHost, so it needs no import line
     * above.
     */
    void injectProfileFragment(profile.FilterHost filterHost);
    void injectFiltersActivity(FiltersActivity filtersActivity);
    void injectLocaleStore(SoundSettingsFragment soundSettingsFragment);
    void injectFcmListenerService(FcmListenerService fcmListenerService);
    void injectPhotoReportActivity(PhotoReportActivity photoReportActivity);
    void injectDriverStatusStore(StatsFragment statsFragment);
    void injectFixLocationActivity(FixLocationActivity fixLocationActivity);
    void injectWithdrawalIbanDialog(WithdrawalIbanDialogActivity withdrawalIbanDialogActivity);
    void injectClientReviewsActivity(ClientReviewsActivity clientReviewsActivity);
    void injectMessageDetailsActivity(MessageDetailsActivity messageDetailsActivity);
    void injectSettingsActivity(SettingsActivity settingsActivity);
    void injectAnalyticsTracker(SupportFragment supportFragment);
    void injectOrderChatActivity(OrderChatActivity orderChatActivity);
    void injectAboutLoyaltyProgram(AboutLoyaltyProgramActivity aboutLoyaltyProgramActivity);
    void injectDeviceInfoStore(TransactionsFragment transactionsFragment);
    void injectWithdrawalDialog(WithdrawalDialogActivity withdrawalDialogActivity);
    /**
     * ServerSocket here is the imported ua.com.soltetec.driver.services.connection.ServerSocket,
     * not java.net.ServerSocket.
     */
    void injectServerSocket(ServerSocket serverSocket);
    /**
     * The application object itself is passed here as a target.
     */
    void injectDriverApplication(DriverApplication driverApplication);
    void injectAlertActivity(AlertActivity alertActivity);
    void injectOrderStatisticsActivity(OrderStatisticsActivity orderStatisticsActivity);
    void injectFiltersArrivalActivity(FiltersArrivalActivity filtersArrivalActivity);
    void injectOrderStatisticsFragment(OrderStatisticsFragment orderStatisticsFragment);
    void injectFilterEditorActivity(FilterEditorActivity filterEditorActivity);
    void injectBillingRepository(PermissionsSettingsFragment permissionsSettingsFragment);
    void injectOrdersFragment(OrdersFragment ordersFragment);
    void injectReviewsFragment(ReviewsFragment reviewsFragment);
    /**
     * Both of these parameters name their types in full from app.profile subpackages, as
     * injectProfileFragment does with profile.FilterHost.
     */
    void injectProfileGroupEditFragment(app.profile.groupedit.ProfileEditGroupFragment profileEditGroupFragment);
    void injectProfileEditPhoneFragment(app.profile.phone.ProfileEditPhoneFragment profileEditPhoneFragment);
    void injectWithdrawalsFragment(WithdrawalsFragment withdrawalsFragment);
    /**
     * To add a target, declare a new method that takes that target's type. The name is free,
     * because nothing ties it to the type.
     */
    void injectFiltersFragment(FiltersFragment filtersFragment);
}
