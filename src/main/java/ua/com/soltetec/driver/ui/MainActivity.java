/*
 * Shows the driver's top-level state in a single content frame and keeps the drawer header, the
 * menus and the online switch in step with the presenter. onCreate looks up the header views,
 * wires the menu and switch listeners, attaches the presenter and only then handles the launch
 * intent. After that the presenter drives the screen through the MainView callbacks: they swap the
 * root fragment, open activities or update header text. The flags ordersShown, paused and
 * soundEnabled are shared by those callbacks so the status line can be rebuilt from all three.
 * Location permission results go back to the presenter, which decides whether the blocked dialog
 * appears.
 */
package ua.com.soltetec.driver.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.binding.DrawerNavigationBinding;
import auth.PhoneAuthFragment;
import events.ForegroundRequestEvent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.BrandingLevel;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;
import ua.com.soltetec.driver.utils.ImageLoader;
import ua.com.soltetec.driver.utils.NetworkUtils;
import ua.com.soltetec.driver.utils.PermissionUtils;
import ua.com.soltetec.driver.utils.ScreenRoute;
import ua.com.soltetec.driver.utils.ThemeAttrs;

/**
 * Launcher and main screen. DriverMainPresenter picks the top-level state (login, account, locked,
 * orders) and this activity shows it in the content frame; the drawer opens the other screens. The
 * orders home, the active order and the other screens are looked up by class name, so this screen
 * runs in builds that do not hold them yet.
 */
public class MainActivity extends BaseActivity implements DriverMainPresenter.MainView {

    /**
     * Names resolved at run time: the first two are fragments built by createFragment, the rest
     * are activities started by openScreen, and a name that does not resolve makes those return
     * null or do nothing.
     */
    private static final String ORDERS_SCREEN = "orders.OrdersFragment2";
    private static final String ORDER_SCREEN = "app.driver.activeorder.OrderProcessFragment";
    private static final String ACCOUNT_SCREEN = "ua.com.soltetec.driver.ui.account.AccountActivity";
    private static final String SUSPENDED_SCREEN = "ua.com.soltetec.driver.ui.account.suspended.SuspendedStateActivity";
    private static final String LOYALTY_SCREEN = "ua.com.soltetec.driver.ui.loyalty.LoyaltyProgramActivity";
    private static final String TARIFFS_SCREEN = "ua.com.soltetec.driver.ui.tariffs.TariffsActivity";
    private static final String MESSAGES_SCREEN = "ua.com.soltetec.driver.ui.messages.MessagesActivity";
    private static final String ARCHIVE_SCREEN = "ua.com.soltetec.driver.ui.archive.ArchiveActivity";
    private static final String TRANSACTIONS_SCREEN = "ua.com.soltetec.driver.ui.transactions.TransactionsActivity";
    private static final String HELP_SCREEN = "ua.com.soltetec.driver.ui.help.HelpActivity";
    private static final String PHOTO_REPORT_SCREEN = "ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity";
    private static final String SETTINGS_SCREEN = "ua.com.soltetec.driver.ui.settings.SettingsActivity";

    /** LoyaltyProgramActivity's start page key and LoyaltyPresenter.LoyaltyPage ordinals. */
    private static final String LOYALTY_PAGE = "LoyaltyProgram.START_PAGE_INDEX";
    /**
     * These ints must stay equal to the ordinals named above, since the target screen reads them
     * as page and tab indexes.
     */
    private static final int LOYALTY_PAGE_PROMOTION = 0;
    private static final int LOYALTY_PAGE_TASK = 1;
    /** AccountActivity's tab key and the ordinal of AccountActivity.Tab.PROFILE. */
    private static final String ACCOUNT_TAB = "fragment_state";
    private static final int ACCOUNT_TAB_PROFILE = 1;

    /**
     * Matched in onRequestPermissionsResult; results for any other code only reach super.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 301;

    /**
     * Set by injectMainActivity in initViews, attached to this view in onCreate and detached in
     * onDestroy.
     */
    DriverMainPresenter presenter;

    private DrawerNavigationBinding binding;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Kept so showPolicy does not stack a second dialog, onPolicyChecked can close it, and
     * onDestroy can dismiss it before the window goes away.
     */
    private AlertDialog policyDialog;
    /**
     * Resolved once from the theme attribute in onCreate, applied to the status bar and handed to
     * fragments through getStatusBarColor.
     */
    private int statusBarColor;
    /**
     * True while the orders state is the root content: showOrdersScreen sets it and the login,
     * account and locked states clear it; updateStatusText reads it to leave the header alone in
     * the other states.
     */
    private boolean ordersShown;

    private TextView nameText;
    private TextView callSignText;
    private TextView ratingText;
    private TextView balanceText;
    private TextView acceptPercentText;
    private TextView brandingText;
    private TextView statusText;
    private ImageView avatarImage;
    private View offlineText;
    private View ordersWarning;
    private TextView ordersWarningText;
    private View ordersWarningLogout;

    /**
     * Remembered separately because updateStatusText rebuilds the whole status line from both
     * whenever either one changes.
     */
    private boolean paused;
    private boolean soundEnabled = true;

    /**
     * The presenter comes from the component; the bus BaseActivity registers on is the app's
     * (the default EventBus, as DriverFactory.provideBroadcast builds it).
     */
    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectMainActivity(this);
        setBroadcast(new EventBusBroadcast(EventBus.getDefault()));
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with a null parent and kept in the field, so onCreate and every callback reach
        // the drawer, the switch and the header through it.
        binding = DrawerNavigationBinding.bind(getLayoutInflater().inflate(R.layout.activity_main, null));
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The resolved colour is stored for getStatusBarColor as well as applied here.
        statusBarColor = ThemeAttrs.resolveAttrData(this, R.attr.status_bar_color);
        setStatusBarTint(statusBarColor);

        // Header views are found inside headerLayout, while the offline text and the orders
        // warning are found from the root; each is looked up once and reused by the MainView
        // setters.
        nameText = binding.headerLayout.findViewById(R.id.main_header_name);
        callSignText = binding.headerLayout.findViewById(R.id.main_header_call_sign);
        ratingText = binding.headerLayout.findViewById(R.id.main_header_rating);
        balanceText = binding.headerLayout.findViewById(R.id.main_header_balance);
        acceptPercentText = binding.headerLayout.findViewById(R.id.main_header_accept_percent);
        brandingText = binding.headerLayout.findViewById(R.id.main_header_branding);
        statusText = binding.headerLayout.findViewById(R.id.main_header_status);
        avatarImage = binding.headerLayout.findViewById(R.id.main_header_avatar);
        offlineText = binding.getRoot().findViewById(R.id.main_offline_text);
        ordersWarning = binding.getRoot().findViewById(R.id.main_orders_warning);
        ordersWarningText = binding.getRoot().findViewById(R.id.main_orders_warning_text);
        ordersWarningLogout = binding.getRoot().findViewById(R.id.main_orders_warning_logout);

        // Both menus share one handler, which closes the drawer and dispatches by item id.
        binding.navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected);
        binding.secondaryNavigation.setNavigationItemSelectedListener(this::onMenuItemSelected);
        // isPressed filters out changes made in code: setWorking, setPaused and onLoggedOut all
        // call setChecked, and without this check each of them would post an online event back to
        // the presenter for a state the presenter itself just set.
        binding.toggle.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed())
                presenter.postOnlineEvent(checked);
        });
        ordersWarningLogout.setOnClickListener(v -> logout());
        // Closing only hides the banner for the life of this view; the Kotlin function type of the
        // listener needs Unit returned.
        binding.appBanner.setOnCloseListener(() -> {
            binding.appBanner.setVisibility(View.GONE);
            return Unit.INSTANCE;
        });

        // The presenter is attached before the intent is handled, because handleIntent can call
        // presenter.handleMenuItem for a link route.
        presenter.attachView(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; it is then handled like a
        // launch intent and also passed to the current fragment when that is a BaseFragment.
        setIntent(intent);
        handleIntent(intent);

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment)
            ((BaseFragment<?>) fragment).onIntentReceived(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network state goes in twice, once as connected and once negated; with no network the
        // presenter gets (false, true).
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        presenter.onResume(connected, !connected);
    }

    @Override
    protected void onDestroy() {
        // Detached first, so the presenter stops calling into this view before the dialog and the
        // views go away.
        presenter.detachView(this);
        if (policyDialog != null)
            policyDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is taken in order: an open drawer closes first, then the current fragment may
        // consume it through handlesBack, and only otherwise does the default handling run.
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START);
            return;
        }

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment && ((BaseFragment<?>) fragment).handlesBack())
            return;

        super.onBackPressed();
    }

    /**
     * Extras: "order" opens that order, "change_server_url" asks for the API branch, and a
     * soltetec.driver:// link opens its screen through the presenter.
     */
    private void handleIntent(Intent intent) {
        if (intent == null)
            return;

        if (intent.getBooleanExtra("change_server_url", false)) {
            // Each extra is removed after use, so a later pass of handleIntent over the same
            // Intent object does not open the dialog or the order a second time.
            intent.removeExtra("change_server_url");
            showApiBranchDialog();
        }

        if (intent.hasExtra("order")) {
            // A missing or null order is dropped without a message; a present one opens on the
            // back stack, so Back returns to the previous content.
            Order order = (Order) intent.getSerializableExtra("order");
            intent.removeExtra("order");
            if (order != null)
                showOrderDetails(order, true);
        }

        ScreenRoute route = ScreenRoute.parser.fromIntent(intent);
        if (route != null) {
            // The data is cleared once the link is routed, for the same reason the extras are
            // removed.
            intent.setData(null);
            presenter.handleMenuItem(route);
        }
    }

    /**
     * The branch is read once per process (DriverRequest), so the new one is used from the next
     * start of the app.
     */
    private void showApiBranchDialog() {
        // Prefilled with the default branch, not the one currently stored; the entry is trimmed
        // before it is saved.
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(ApiBranchPrefs.getDefaultApiBranch());
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_api_branch_title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    ApiBranchPrefs.setApiBranch(input.getText().toString().trim());
                    Toast.makeText(this, R.string.main_api_branch_restart, Toast.LENGTH_LONG).show();
                })
                .show();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        // The drawer closes for every item, including an unknown one that then returns false.
        binding.drawer.closeDrawer(GravityCompat.START);

        int id = item.getItemId();
        // Deals, tasks, rates, profile and notifications go through presenter.handleMenuItem, the
        // same entry that link routes use in handleIntent; the items after them open their
        // activity directly.
        if (id == R.id.menu_deals) {
            presenter.handleMenuItem(ScreenRoute.DealsScreen.instance);
        } else if (id == R.id.menu_tasks) {
            presenter.handleMenuItem(ScreenRoute.TasksScreen.instance);
        } else if (id == R.id.menu_rates) {
            presenter.handleMenuItem(ScreenRoute.RatesScreen.instance);
        } else if (id == R.id.menu_profile) {
            presenter.handleMenuItem(ScreenRoute.ProfileScreen.instance);
        } else if (id == R.id.menu_notifications) {
            presenter.handleMenuItem(ScreenRoute.NotificationsScreen.instance);
        } else if (id == R.id.menu_photo_control) {
            openScreen(PHOTO_REPORT_SCREEN, null);
        } else if (id == R.id.menu_archive) {
            openScreen(ARCHIVE_SCREEN, null);
        } else if (id == R.id.menu_balance) {
            openScreen(TRANSACTIONS_SCREEN, null);
        } else if (id == R.id.menu_help) {
            openScreen(HELP_SCREEN, null);
        } else if (id == R.id.menu_settings) {
            openScreen(SETTINGS_SCREEN, null);
        } else if (id == R.id.menu_theme) {
            presenter.applyTheme();
        } else if (id == R.id.menu_about) {
            presenter.loadDriverInfo();
        } else if (id == R.id.menu_logout) {
            logout();
        } else {
            // Returning false tells the navigation view that the item was not handled, so it is
            // not shown as selected.
            return false;
        }
        return true;
    }

    private void logout() {
        // Both the drawer item and the logout button in the orders warning come here.
        presenter.onLogout();
        presenter.clearSelectedCard();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Builds a fragment by class name; null when that screen is not part of this build.
     */
    private Fragment createFragment(String className, Bundle args) {
        try {
            // The fragment factory throws Fragment.InstantiationException when the class cannot be
            // loaded or built; that becomes null, and every caller then skips the screen.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(args);
            return fragment;
        } catch (Fragment.InstantiationException e) {
            return null;
        }
    }

    /**
     * Replaces the whole content: the back stack of the previous state is dropped.
     */
    private void showRootFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Popping the back stack is not allowed after state is saved, so in that case the stack is
        // left as it is and only the frame changes; the commits allow state loss for the same
        // reason.
        if (!manager.isStateSaved())
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Fragment current = getCurrentFragment();
        // A null fragment empties the frame; showAccountScreen uses this on purpose, and
        // showOrdersScreen ends up here when the orders home cannot be built.
        if (fragment == null) {
            if (current != null)
                manager.beginTransaction().remove(current).commitNowAllowingStateLoss();
        } else {
            manager.beginTransaction().replace(R.id.content_frame, fragment).commitNowAllowingStateLoss();
        }
    }

    private void openScreen(String className, Bundle extras) {
        // An explicit component in this package picked by class name; extras are merged into the
        // intent for the target to read.
        Intent intent = new Intent().setClassName(this, className);
        if (extras != null)
            intent.putExtras(extras);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // That screen is not part of this build.
        }
    }

    /**
     * True once the orders state is shown; the orders home itself is in the content frame when it
     * is part of the build.
     */
    public boolean isOrdersScreenShown() {
        return ordersShown;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * A toolbar with homeUp shows the back arrow (handled by the fragment through onHomePressed);
     * without it the toolbar gets the drawer button. Null removes the action bar.
     */
    public void setupToolbar(Toolbar toolbar, boolean homeUp) {
        // The old toggle is always removed first, so moving between fragments never leaves several
        // toggles listening to the drawer.
        if (drawerToggle != null) {
            binding.drawer.removeDrawerListener(drawerToggle);
            drawerToggle = null;
        }

        setSupportActionBar(toolbar);
        // A null toolbar ends setup here with no toggle; resetNavigation relies on this to drop
        // both the action bar and the drawer button.
        if (toolbar == null || getSupportActionBar() == null)
            return;

        if (homeUp) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            drawerToggle = new ActionBarDrawerToggle(this, binding.drawer, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
            binding.drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    public void onHomePressed() {
        // The top back-stack entry is popped first, for example an order opened with
        // addToBackStack; with an empty stack Home opens the drawer.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            binding.drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Opens the active order screen over the current content; with addToBackStack, Back returns to
     * the previous screen.
     */
    public void showOrderDetails(Order order, Boolean addToBackStack) {
        // The order goes under the key "ORDER"; if the active order screen cannot be built,
        // nothing happens.
        Bundle args = new Bundle();
        args.putSerializable("ORDER", order);
        Fragment fragment = createFragment(ORDER_SCREEN, args);
        if (fragment == null)
            return;

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment);
        // Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(addToBackStack))
            transaction.addToBackStack(null);
        // The commit is asynchronous and allows state loss, so it does not throw when an intent
        // arrives after the state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST)
            return;

        // Only the first result, fine location, decides the outcome, and an empty array counts as
        // declined. On a grant the declined count is reset and a ForegroundRequestEvent is posted
        // on the app bus. On a decline the count goes up and the presenter learns whether a
        // rationale may still be shown, which is false once the user has chosen not to be asked
        // again. updateDeclinedState runs in both cases.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.resetLocationDeclined();
            getBroadcast().post(new ForegroundRequestEvent());
        } else {
            presenter.incrementLocationDeclined();
            presenter.setRequestPermissionRationale(
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION));
        }
        presenter.updateDeclinedState();
    }

    private void requestLocationPermission() {
        // With fine location already granted, no request is made and no result comes back.
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        // Fine and coarse location are asked for in one request, but the result handler only
        // checks index 0.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST);
    }

    // MainView

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void setTheme(Theme theme) {
        if (theme == null)
            return;

        // Theme id 2 selects night mode and any other id selects day mode; the mode is only set
        // when it differs from the current default, so a repeated theme changes nothing.
        int mode = theme.id == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != mode)
            AppCompatDelegate.setDefaultNightMode(mode);
    }

    @Override
    public void applyTheme(Theme theme) {
        setTheme(theme);
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        binding.toggle.setEnabled(enabled);
    }

    @Override
    public void setWorking(boolean isWorking) {
        binding.toggle.setChecked(isWorking);
    }

    @Override
    public void setUnreadCount(boolean visible, String count) {
        // With visible false the plain title is shown and count is ignored; otherwise count is
        // formatted into the title.
        MenuItem item = binding.navigationView.getMenu().findItem(R.id.menu_notifications);
        item.setTitle(visible
                ? getString(R.string.main_menu_notifications_count, count)
                : getString(R.string.main_menu_notifications));
    }

    @Override
    public void setRating(boolean visible, String rating, int protectionLevel) {
        // The text is set even while hidden; a protectionLevel above zero picks the protected
        // wording.
        ratingText.setVisibility(visible ? View.VISIBLE : View.GONE);
        ratingText.setText(protectionLevel > 0
                ? getString(R.string.main_rating_protected, rating)
                : getString(R.string.main_rating, rating));
    }

    @Override
    public void setBalanceNegative(boolean isRed) {
        balanceText.setTextColor(isRed
                ? ThemeAttrs.resolveAttrData(this, R.attr.dangerTextColor)
                : ThemeAttrs.resolveAttrData(this, R.attr.main_text_color));
    }

    @Override
    public void setCallSign(String callSign) {
        // Visibility follows emptiness but the text follows null: an empty call sign still gets
        // the formatted text, yet stays hidden.
        callSignText.setVisibility(TextUtils.isEmpty(callSign) ? View.GONE : View.VISIBLE);
        callSignText.setText(callSign == null ? "" : getString(R.string.main_call_sign, callSign));
    }

    @Override
    public void setBranding(boolean isVisible, BrandingLevel backgroundLevel, int priority) {
        brandingText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // backgroundLevel must not be null, because its drawable and enum name are read even when
        // the view is hidden.
        brandingText.setBackgroundResource(backgroundLevel.getColorDrawable());
        // For example, priority 3 uses the priority wording with the level name and 3, while
        // priority 0 or below uses the plain wording with the name only.
        brandingText.setText(priority > 0
                ? getString(R.string.main_branding_priority, backgroundLevel.name(), priority)
                : getString(R.string.main_branding, backgroundLevel.name()));
    }

    @Override
    public void setAcceptPercent(int acceptPercent) {
        // Always made visible here; in this class only onLoggedOut hides it again.
        acceptPercentText.setVisibility(View.VISIBLE);
        acceptPercentText.setText(getString(R.string.main_accept_percent, acceptPercent));
    }

    @Override
    public void setBalance(String balance) {
        // onLoggedOut passes an empty string, which hides the view, although the formatted text is
        // still set.
        balanceText.setVisibility(TextUtils.isEmpty(balance) ? View.GONE : View.VISIBLE);
        balanceText.setText(getString(R.string.main_balance, balance));
    }

    @Override
    public void setAvatarUrl(String url) {
        // A null url clears the image so the previous driver's avatar does not stay; otherwise the
        // image is loaded as a circle.
        if (url == null)
            avatarImage.setImageDrawable(null);
        else
            ImageLoader.INSTANCE.loadCircle(url, avatarImage);
    }

    @Override
    public void showOrdersWarning(boolean visible, boolean withLogout) {
        ordersWarning.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The two flags are independent, so the logout button can be hidden while the warning
        // stays visible.
        ordersWarningLogout.setVisibility(withLogout ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOrdersWarningText(int stringRes) {
        ordersWarningText.setText(stringRes);
    }

    /**
     * An incomplete profile: the content is cleared and the profile tab of the account opens.
     */
    @Override
    public void showAccountScreen() {
        // The flag is cleared before the frame is emptied so updateStatusText stops writing the
        // status line.
        ordersShown = false;
        showRootFragment(null);

        Bundle extras = new Bundle();
        extras.putInt(ACCOUNT_TAB, ACCOUNT_TAB_PROFILE);
        openScreen(ACCOUNT_SCREEN, extras);
    }

    @Override
    public void resetNavigation() {
        // Closes the drawer without animation and removes the toolbar and toggle; setupToolbar is
        // public so a fragment can install its own afterwards.
        binding.drawer.closeDrawer(GravityCompat.START, false);
        setupToolbar(null, false);
    }

    @Override
    public void onPolicyChecked(boolean isBadLastPolicyVersion) {
        // The dialog is dismissed and dropped only when the flag is true; with false it stays up.
        if (isBadLastPolicyVersion && policyDialog != null) {
            policyDialog.dismiss();
            policyDialog = null;
        }
    }

    @Override
    public void showLoginScreen() {
        ordersShown = false;
        // The auth fragment replaces the whole frame and clears the back stack through
        // showRootFragment.
        showRootFragment(PhoneAuthFragment.newInstance());
    }

    @Override
    public void setConnected(boolean isVisible) {
        // isVisible true means connected and hides the offline text.
        offlineText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * The orders state: the connection service starts and location access is asked for; the orders
     * home fills the content when it is part of the build.
     */
    @Override
    public void showOrdersScreen() {
        // The flag is set before the content changes, so status updates that follow see the orders
        // state. The service is started each time this state is shown; startService on a running
        // service delivers one more start command instead of making a second instance. The
        // permission request is skipped when fine location is already granted.
        ordersShown = true;
        showRootFragment(createFragment(ORDERS_SCREEN, null));

        startService(new Intent(this, ServerConnectionService.class));
        requestLocationPermission();
    }

    @Override
    public void setMenuEnabled(boolean isVisible) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops it from being swiped open.
        binding.drawer.setDrawerLockMode(isVisible
                ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void openNotifications() {
        openScreen(MESSAGES_SCREEN, null);
    }

    @Override
    public void setPaused(boolean enabled) {
        paused = enabled;
        // The switch is on only when it is enabled and not paused, so enabled and paused gives
        // off; the change is not a press, so no online event is posted.
        binding.toggle.setChecked(binding.toggle.isEnabled() && !enabled);
        updateStatusText();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        updateStatusText();
    }

    private void updateStatusText() {
        // Outside the orders state the header keeps its text (the locked account's, for one).
        if (!ordersShown)
            return;
        // For example, paused with sound off gives the paused text, ", " and then the sound-off
        // text, while neither gives an empty string and hides the view.
        String status = "";
        if (paused)
            status = getString(R.string.main_status_paused);
        if (!soundEnabled)
            status = status.isEmpty() ? getString(R.string.main_status_sound_off)
                    : status + ", " + getString(R.string.main_status_sound_off);
        statusText.setText(status);
        statusText.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openDeals() {
        Bundle extras = new Bundle();
        // Deals and tasks open the same loyalty screen and differ only in the start page value, 0
        // or 1.
        extras.putInt(LOYALTY_PAGE, LOYALTY_PAGE_PROMOTION);
        openScreen(LOYALTY_SCREEN, extras);
    }

    @Override
    public void openRates() {
        openScreen(TARIFFS_SCREEN, null);
    }

    @Override
    public void openTasks() {
        Bundle extras = new Bundle();
        extras.putInt(LOYALTY_PAGE, LOYALTY_PAGE_TASK);
        openScreen(LOYALTY_SCREEN, extras);
    }

    @Override
    public void openProfile() {
        // Same extras as showAccountScreen, but the content frame is left as it is.
        Bundle extras = new Bundle();
        extras.putInt(ACCOUNT_TAB, ACCOUNT_TAB_PROFILE);
        openScreen(ACCOUNT_SCREEN, extras);
    }

    /**
     * Shown until the new policy is accepted; the presenter may ask again on every refresh, so an
     * open dialog is kept rather than stacked.
     */
    @Override
    public void showPolicy(String url) {
        // Only a dialog that is still showing blocks a new one; a dismissed dialog is replaced.
        if (policyDialog != null && policyDialog.isShowing())
            return;

        policyDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.main_policy_title)
                .setMessage(getString(R.string.main_policy_message, url))
                .setCancelable(false)
                .setNeutralButton(R.string.main_policy_open, null)
                .setPositiveButton(R.string.main_policy_accept, null)
                .create();
        // The button listeners are set in onShow, once the buttons exist; setting them directly
        // replaces the builder's dismiss on click, so Open and Accept both leave the dialog up.
        // Accept only asks the presenter to check the version, and the dialog is closed later
        // through onPolicyChecked.
        policyDialog.setOnShowListener(dialog -> {
            policyDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            policyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                    presenter.checkPolicyVersion());
        });
        policyDialog.show();
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHint() {
        Toast.makeText(this, R.string.main_menu_hint, Toast.LENGTH_LONG).show();
    }

    @Override
    public void refreshMenu() {
        binding.navigationView.invalidate();
        binding.secondaryNavigation.invalidate();
    }

    @Override
    public void onLoggedOut() {
        // Clears name, call sign, balance, accept percent, branding and avatar, but leaves the
        // rating and status text as they are; the switch is turned off and disabled without a
        // press, so no online event is posted.
        nameText.setText("");
        setCallSign(null);
        setBalance("");
        acceptPercentText.setVisibility(View.GONE);
        brandingText.setVisibility(View.GONE);
        avatarImage.setImageDrawable(null);
        binding.toggle.setChecked(false);
        binding.toggle.setEnabled(false);
    }

    @Override
    public void setSupportVisible(boolean anyContacts) {
        binding.secondaryNavigation.getMenu().findItem(R.id.menu_help).setVisible(anyContacts);
    }

    @Override
    public void showDriverName(String firstName, String lastName) {
        // Null parts become empty and the result is trimmed, so a null first name with last name
        // "B" shows "B" with no leading space.
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        nameText.setText(name);
    }

    @Override
    public void setPhotoControlVisible(boolean isVisible) {
        binding.navigationView.getMenu().findItem(R.id.menu_photo_control).setVisible(isVisible);
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        binding.secondaryNavigation.getMenu().findItem(R.id.menu_logout).setVisible(visible);
    }

    @Override
    public void showDriverInfo(String[] mobileVersionData) {
        // Each string of mobileVersionData becomes one row with no click action of its own.
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_menu_about)
                .setItems(mobileVersionData, null)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The locked (suspended) account: the driver's data goes into the drawer header and the
     * suspended-account screen opens.
     */
    @Override
    public void showLockedScreen(String firstName, String city, String callSign, String carInfo, boolean isOffline) {
        // The support fragment gets the phone from the presenter plus the same driver data. The
        // status text is set directly here because updateStatusText skips while ordersShown is
        // false. The suspended-account activity then opens on top.
        ordersShown = false;
        showRootFragment(app.support.SupportFragment.newInstance(presenter.getPhone(), city, firstName, carInfo, isOffline));

        nameText.setText(firstName);
        setCallSign(callSign);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.main_locked_info, city, carInfo));
        setConnected(!isOffline);

        openScreen(SUSPENDED_SCREEN, null);
    }

    @Override
    public void setLocationPermissionBlocked(boolean blocked) {
        // False does nothing, so this never dismisses a dialog. The positive button opens this
        // app's system details page, addressed by package name.
        if (!blocked)
            return;

        new AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_title)
                .setMessage(getString(R.string.location_permission_message, getString(R.string.app_name)))
                .setNegativeButton(R.string.not_now, null)
                .setPositiveButton(R.string.open_settings, (dialog, which) ->
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null))))
                .show();
    }
}
