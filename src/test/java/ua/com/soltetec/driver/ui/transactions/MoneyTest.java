/*
 * Drives the money screens through the app's own navigation and checks each action against a live
 * HTTP server. Screens are opened from the drawer or from buttons. next() takes the activity the
 * app asked to start and builds it with Robolectric, and view bindings reach into its layout.
 * server() reads the server's state with the app's stored session, so each test can confirm that a
 * form really changed the cards, accounts, links or balance. Waits go through until(), which pumps
 * the main looper for up to ten seconds and fails with a label.
 */
package ua.com.soltetec.driver.ui.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.payment.PaymentMethodsFragment;
import app.ui.binding.ButtonFormBinding;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.IbanSettingsBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.OrderListBinding;
import app.ui.binding.PaymentDetailsBinding;
import app.ui.binding.PaymentSettingsBinding;
import app.ui.binding.TabsScreenBinding;
import app.ui.binding.ToolbarScreenBinding;
import app.ui.binding.WebScreenBinding;
import binding.ProfileEditBinding;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.account.AccountActivity;
import ua.com.soltetec.driver.ui.payments.AddCardActivity;
import ua.com.soltetec.driver.ui.payments.EditCardDialogActivity;
import ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity;
import ua.com.soltetec.driver.ui.payments.links.AddPaymentLinkDialogActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalDialogActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogActivity;

/**
 * The money screens as the app opens them (the drawer's balance and profile items), against the
 * stand-in server: payment methods, balance and transactions, refill, withdrawals.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Base URL for direct reads; the card form's expected address is also built from it.
     */
    private static final String SERVER = "https://rides.example/api/v1/driver/";

    /**
     * Reads the session id the app stored under "SESSION_ID", so direct requests act as the
     * logged-in driver.
     */
    private static String session() {
        return new SharedPreferencesStore(RuntimeEnvironment.getApplication()).getString("SESSION_ID");
    }

    /** What the stand-in holds now, read with the app's session. */
    private static String server(String path) throws Exception {
        // Authenticates the same way as the app, with a Bearer header built from that session.
        Request request = new Request.Builder().url(SERVER + path).header("Authorization", "Bearer " + session()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the "data" member of the JSON reply, re-serialised as text, so callers
            // can run contains() on it or parse it again. The try block closes the response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").toString();
        }
    }

    private static double balance() throws Exception {
        // For example, a reply whose data is {"amount":300.0} gives 300.0.
        return JsonParser.parseString(server("balance")).getAsJsonObject().get("amount").getAsDouble();
    }

    private static void texts(View view, List<String> into) {
        // isShown() skips hidden views, so text in a gone container cannot make shows() true.
        if (view instanceof TextView && view.isShown())
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), into);
    }

    private static boolean shows(View root, String text) {
        List<String> all = new ArrayList<>();
        texts(root, all);
        // Matches on substrings, so "50" also matches a longer text such as "150.00".
        return all.stream().anyMatch(t -> t.contains(text));
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static View root(Activity activity) {
        // The first child of the content frame is the screen's inflated layout, which the binding
        // classes bind to.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void until(String what, java.util.function.BooleanSupplier condition) throws Exception {
        assertTrue(what, LoggedInApp.pumpUntil(condition, 10000));
    }

    /** Starts the activity the app asked for last, as Android would. */
    private static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the request, so successive calls walk through the starts
        // in order; a wrong class or no start fails at once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void clickDialog(int button) throws Exception {
        // Clicks a button of the latest AlertDialog; DialogInterface.BUTTON_POSITIVE is the
        // confirm button.
        LoggedInApp.pumpUntil(() -> false, 300); // the dialog's show listener sets the buttons' clicks
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    private static TransactionsActivity openBalance() throws Exception {
        MainActivity main = LoggedInApp.start();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_balance, 0);
        TransactionsActivity screen = next(TransactionsActivity.class);
        // The header is shown only once the balance screen has its data, so later clicks on it
        // have a target.
        until("the withdraw block", () -> ToolbarScreenBinding.bind(root(screen)).headerLayout.isShown());
        return screen;
    }

    @Test
    public void paymentMethodsAddRenameAndDeleteCardsAccountsAndLinks() throws Exception {
        // Adds, renames and deletes a card, then adds an account, a payment link and a client card
        // number, and checks each against the server.
        MainActivity main = LoggedInApp.start();
        // The profile item opens the account once the account data is in.
        until("the account screen", () -> ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.menu_profile, 0)
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // until above repeats the drawer action until a start is pending; peek leaves that request
        // for next() to consume.
        AccountActivity account = next(AccountActivity.class);
        TabsScreenBinding.bind(root(account)).tabLayout.getTabAt(AccountActivity.Tab.REQUISITES.ordinal()).select();
        // A condition that is never true just runs the looper for 300 ms, long enough for the
        // tab's fragment to be added.
        LoggedInApp.pumpUntil(() -> false, 300);
        Fragment fragment = account.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentMethodsFragment).findFirst().get();
        OrderListBinding list = OrderListBinding.bind(fragment.getView());
        // The seeded data: one card in containerOne, one account row in containerFour and one link
        // in containerFive.
        until("the seeded card, account and link", () -> shows(list.containerOne, "Salary card")
                && list.containerFour.getChildCount() == 1 && shows(list.containerFive, "Pay link"));

        // A card through the web form: the page the app loads is the stand-in's form for this session;
        // the form's answer redirects with the new card, which the screen's web client reads.
        list.tabOneText.performClick();
        AddCardActivity addCard = next(AddCardActivity.class);
        WebScreenBinding web = WebScreenBinding.bind(root(addCard));
        String form = shadowOf(web.webView).getLastLoadedUrl();
        // The form URL carries the session as its "s" parameter, so the server ties the new card
        // to this driver.
        assertEquals(SERVER + "payment/card?s=" + session(), form);
        String redirect;
        // Redirects are not followed, so the Location header stays readable on this response.
        try (Response posted = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(form)
                .post(new FormBody.Builder().add("number", "5555 5555 5555 4444").add("name", "Work card").build()).build()).execute()) {
            // The Location value is resolved against the request URL, which also works when the
            // header holds a relative path.
            redirect = posted.request().url().resolve(posted.header("Location")).toString();
        }
        // Passing the redirect to the WebView client, as a real page load would, makes the screen
        // read the card and finish.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, redirect);
        assertTrue(addCard.isFinishing());
        assertTrue(server("cards").contains("Work card"));
        until("the new card in the list", () -> shows(list.containerOne, "Work card"));

        // Rename, then delete it.
        View row = IconRowBinding.bind(list.containerOne.getChildAt(list.containerOne.getChildCount() - 1)).container;
        // The last row of containerOne holds the card just added, since the new card appears at
        // the end of the list.
        row.performClick();
        EditCardDialogActivity edit = next(EditCardDialogActivity.class);
        ButtonFormBinding.bind(root(edit)).input.setText("Spare card");
        ButtonFormBinding.bind(root(edit)).driverButton.performClick();
        until("the renamed card", () -> edit.isFinishing());
        assertTrue(server("cards").contains("Spare card"));
        row.performClick();
        EditCardDialogActivity delete = next(EditCardDialogActivity.class);
        // The icon is the delete action; a confirm dialog follows and must be accepted before the
        // card is removed.
        ButtonFormBinding.bind(root(delete)).icon.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        until("the deleted card", delete::isFinishing);
        assertFalse(server("cards").contains("Spare card"));

        // An account: a UA driver's is card-based, the form asks for the card number only.
        list.tabThreeText.performClick();
        AddIbanDialogActivity iban = next(AddIbanDialogActivity.class);
        FormScreenBinding ibanForm = FormScreenBinding.bind(root(iban));
        // thirdInput is hidden for this driver, so only the card number (secondInput) and the name
        // (firstInput) are filled.
        assertFalse(ibanForm.thirdInput.isShown());
        ibanForm.secondInput.setText("5168755512345678");
        ibanForm.firstInput.setText("Spare account");
        ibanForm.submitButton.performClick();
        until("the added account", iban::isFinishing);
        assertTrue(server("iban").contains("5168755512345678"));
        // Two rows: the seeded account and the new one.
        assertEquals(2, list.containerFour.getChildCount());

        // A payment link and a card number for clients; the card's brand shows from its number.
        list.tabTwoText.performClick();
        AddPaymentLinkDialogActivity link = next(AddPaymentLinkDialogActivity.class);
        ProfileEditBinding linkForm = ProfileEditBinding.bind(root(link));
        // This form takes the link in phoneInput and its title in emailInput.
        linkForm.phoneInput.setText("https://pay.example/spare");
        linkForm.emailInput.setText("Spare link");
        linkForm.saveButton.performClick();
        until("the added link", link::isFinishing);
        list.tabFourText.performClick();
        AddPaymentLinkDialogActivity card = next(AddPaymentLinkDialogActivity.class);
        ProfileEditBinding cardForm = ProfileEditBinding.bind(root(card));
        // The client card form takes the number in nameInput.
        cardForm.nameInput.setText("5555555555554444");
        cardForm.emailInput.setText("Tips");
        cardForm.saveButton.performClick();
        until("the added card number", card::isFinishing);
        String links = server("paymentlinks");
        assertTrue(links, links.contains("https://pay.example/spare") && links.contains("5555555555554444"));
        until("both in the list", () -> shows(list.containerFive, "Spare link") && shows(list.containerFive, "Tips"));
        View cardRow = list.containerFive.getChildAt(list.containerFive.getChildCount() - 1);
        // The new card number's row is last; its icon must come from the Mastercard drawable,
        // chosen from the number's digits.
        assertEquals(R.drawable.ic_payment_mastercard_logo,
                shadowOf(IconRowBinding.bind(cardRow).icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void balanceScreenListsTheServersTransactions() throws Exception {
        TransactionsActivity screen = openBalance();
        until("the transactions", () -> shows(screen, "Order commission") && shows(screen, "Refill by card"));
        assertTrue(shows(screen, "-23.00") && shows(screen, "300.00"));   // the rows' amounts, sent in minor units
        // The transfer button's label is on screen along with the rows.
        assertTrue(shows(screen, screen.getString(R.string.transfer_balance)));
    }

    @Test
    public void transactionsShowAgainWhenTheListViewIsMadeAgain() throws Exception {
        TransactionsActivity screen = openBalance();
        until("the transactions", () -> shows(screen, "Order commission"));
        // The list fragment's view is destroyed and made again, the fragment and its presenter kept.
        Fragment list = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof transactions.TransactionsFragment).findFirst().get();
        // commitNow runs each transaction at once: detach destroys the fragment's view but keeps
        // the instance, and attach inflates a new view that must fill again.
        screen.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        until("the transactions again", () -> shows(screen, "Order commission") && shows(screen, "Refill by card"));
    }

    @Test
    public void refillByCardAndByGooglePayRaisesTheBalance() throws Exception {
        TransactionsActivity balanceScreen = openBalance();
        // The starting balance is read from the server, so the checks below compare differences
        // rather than fixed amounts.
        double before = balance();

        // By the saved card; the wallet answers "not ready", so Google Pay is not offered.
        ToolbarScreenBinding.bind(root(balanceScreen)).actionText.performClick();
        RefillDialogActivity refill = next(RefillDialogActivity.class);
        PaymentDetailsBinding form = PaymentDetailsBinding.bind(root(refill));
        // A hidden cashContainer means the Google Pay choice is not offered.
        until("the saved card", () -> shows(form.cardSpinner, "Salary card") && !form.cashContainer.isShown());
        form.inputService.setText("120");
        form.confirmPayment.performClick();
        until("the refill", refill::isFinishing);
        // For example, a start of 300.0 must become 420.0.
        assertEquals(before + 120, balance(), 0.001);

        // By Google Pay, once the wallet has a payment to return.
        PaymentsClient.paidResult = "{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"stub-token\"}}}";
        try {
            ToolbarScreenBinding.bind(root(balanceScreen)).actionText.performClick();
            RefillDialogActivity wallet = next(RefillDialogActivity.class);
            PaymentDetailsBinding walletForm = PaymentDetailsBinding.bind(root(wallet));
            until("Google Pay offered", () -> walletForm.cashContainer.isShown());
            walletForm.cashContainer.performClick();
            walletForm.inputService.setText("80");
            walletForm.confirmPayment.performClick();
            until("the wallet refill", wallet::isFinishing);
        } finally {
            // paidResult is static and shared by later tests in the same process, so it is cleared
            // even if an assertion above fails.
            PaymentsClient.paidResult = null;
        }
        // Both refills together add 120 + 80 = 200.
        assertEquals(before + 200, balance(), 0.001);
    }

    @Test
    public void withdrawalToAnIbanAndToACardLowersTheBalance() throws Exception {
        TransactionsActivity balanceScreen = openBalance();
        ToolbarScreenBinding header = ToolbarScreenBinding.bind(root(balanceScreen));
        double before = balance();

        header.actionButton.performClick();
        // The start request is peeked before next() consumes it, so the same intent can be passed
        // to receiveResult later.
        Intent ibanIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        WithdrawalIbanDialogActivity toIban = next(WithdrawalIbanDialogActivity.class);
        IbanSettingsBinding ibanForm = IbanSettingsBinding.bind(root(toIban));
        // More than the balance: the server's refusal is shown and the screen stays.
        ibanForm.paymentsInputField.setText(String.valueOf((long) before + 1000));
        ibanForm.paymentsAddBtn.performClick();
        until("the refusal", () -> "Amount exceeds the balance".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toIban.isFinishing());
        // After the refusal the server balance is unchanged.
        assertEquals(before, balance(), 0.001);
        ibanForm.paymentsInputField.setText("50");
        ibanForm.paymentsAddBtn.performClick();
        until("the IBAN withdrawal", toIban::isFinishing);
        assertEquals(before - 50, balance(), 0.001);

        // Back on the balance screen the request awaits transfer; it opens the list of requests,
        // and from there a withdrawal to a card.
        shadowOf(balanceScreen).receiveResult(ibanIntent, Activity.RESULT_OK, shadowOf(toIban).getResultIntent());
        // (The block's countdown is left to the clock; its content is what the server says.)
        until("the awaiting transfer", () -> header.bottomHint.getText().toString().contains("50"));
        header.bottomLayout.performClick();
        WithdrawalActivity requests = next(WithdrawalActivity.class);
        // WithdrawalActivity puts its list fragment in the content frame, so the binding uses that
        // fragment's view.
        ListScreenBinding list = ListScreenBinding.bind(requests.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        // At least two rows: the new request and at least one existing one.
        until("the requests", () -> list.recyclerView.getChildCount() >= 2);
        // Row 0 is the newest request and must show the pending status.
        assertTrue(shows(list.recyclerView.getChildAt(0), requests.getString(R.string.status_pending)));   // the new one
        list.addButton.performClick();
        WithdrawalDialogActivity toCard = next(WithdrawalDialogActivity.class);
        PaymentSettingsBinding cardForm = PaymentSettingsBinding.bind(root(toCard));
        until("the saved card", () -> shows(cardForm.paymentTypeSpinner, "Salary card"));
        cardForm.paymentsInputField.setText("30");
        cardForm.paymentsAddBtn.performClick();
        until("the card withdrawal", toCard::isFinishing);
        // Both withdrawals together take 50 + 30 = 80 from the starting balance.
        assertEquals(before - 80, balance(), 0.001);
    }
}
