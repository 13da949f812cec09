/*
 * Shows a full-screen dialog over the lock screen for one alert type, read from the intent in
 * onCreate. showAlertDialog drives the shared timer service, which differs per type (stop,
 * setPosition, setDuration, mute, scheduleStart or seekTo), builds the title, message and buttons,
 * and for order-related types looks up the order by id. The buttons can reopen MainActivity, start
 * the order or log an analytics event. Dismissing the dialog stops the timer and finishes the
 * activity, and onDestroy stops the timer again.
 */
package ua.com.soltetec.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.BaseActivity2;

import app.ui.binding.RelativeRootBinding;

import events.BalanceRefreshEvent;
import events.OrdersResetEvent;

import java.util.Calendar;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.StringUtils;

/**
 * Full-screen activity that shows a single dialog chosen by the "alert_type_key" extra, with an
 * order id for some alert types. Dismissing the dialog stops the timer service and finishes the
 * activity.
 */
public class AlertActivity extends BaseActivity2 {

    // region Fields

    ProfileService session;
    /**
     * Injected through AlertActivityInjector, which writes these package-private fields directly.
     */
    IDriverSettingsService settingsService;
    DriverOrderService orderService;
    PlaybackController timerService;
    IBroadcast broadcaster;
    /**
     * The dialog now on screen, kept so a second call to showAlertDialog can dismiss it first.
     */
    private AlertDialog alertDialog;
    private AlertType alertType;
    /**
     * Read from the intent only for PRE_ORDER, ARRIVING and DEPARTURE; every other type leaves it
     * at 0, and 0 is what those branches pass to the timer service.
     */
    private long orderId;

    // endregion

    // region Public methods

    public static void applyWindowFlag(Activity activity, int bits, boolean on) {
        // Sets or clears the given flag bits without touching the rest. With flags 0b1010 and bits
        // 0b0010, on gives 0b1010 and off gives 0b1000.
        final Window win = activity.getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }

    // endregion

    private void showAlertDialog() {
        // Dismissing an earlier dialog fires its dismiss listener, which stops the timer and
        // finishes this activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (alertType == AlertType.INACTIVITY_TIME) {
            // orderId is never read from the intent for this type, so the argument is 0.
            timerService.setDuration(orderId);
            // The driver status is enabled and the order queue flushed before the dialog appears,
            // and listeners are told to reset orders and refresh the balance.
            orderService.getDriverStatus().setEnabled(true);
            orderService.flushQueue();
            broadcaster.post(new OrdersResetEvent());
            broadcaster.post(new BalanceRefreshEvent());
            builder.setTitle(R.string.inactivity_time);
            builder.setMessage(R.string.nonconnection_time_dialog_message);
            // The lambdas capture the activity so they can start MainActivity and read the session
            // when the button is pressed.
            final AlertActivity activity = this;
            builder.setPositiveButton(R.string.nonconnection_time_stay_in_work_button, (dialog, which) -> {
                // CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front and removes
                // the activities above it, instead of stacking a new copy.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                DriverApplication.getInstance().logGaEvent("REMINDER", "STAY_IN_WORK", activity.session.getUserId());
            });
            // QUIT only logs; the dismiss that follows then stops the timer and finishes the
            // activity.
            builder.setNegativeButton(R.string.alert_false, (dialog, which) -> {
                DriverApplication.getInstance().logGaEvent("REMINDER", "QUIT", activity.session.getUserId());
            });
        } else if (alertType == AlertType.TIMER_CANCELED) {
            // For the cancel and error types the id passed here is 0, since orderId is not read
            // from the intent for them.
            timerService.setPosition(orderId);
            timerService.setDuration(orderId);
            builder.setTitle(R.string.taximer_canceled_headline);
            builder.setMessage(R.string.taximer_canceled_message);
            builder.setPositiveButton(android.R.string.ok, null);
        } else if (alertType == AlertType.PAYMENT_ERROR) {
            timerService.setPosition(orderId);
            timerService.setDuration(orderId);
            builder.setTitle(R.string.taximer_canceled_headline);
            builder.setMessage(R.string.payment_error_message);
            builder.setPositiveButton(android.R.string.ok, null);
        } else if (alertType == AlertType.ORDER_CANCELED) {
            timerService.setPosition(orderId);
            timerService.setDuration(orderId);
            builder.setTitle(R.string.order_canceled_title);
            builder.setPositiveButton(android.R.string.ok, null);
        } else if (alertType == AlertType.AUTO_CAPTURE_CANCELED) {
            timerService.setDuration(orderId);
            builder.setTitle(R.string.auto_capture_canceled_headline);
            builder.setMessage(R.string.auto_capture_canceled_message);
            builder.setPositiveButton(R.string.ok, null);
        } else if (alertType == AlertType.PRE_ORDER) {
            // The pre-order reminder mutes the timer service instead of stopping it; the full stop
            // comes on dismiss.
            timerService.mute();
            // The order can be null if the id was not found or the extra was missing (id -1), so
            // the message and the details button both check for null.
            final Order order = orderService.getOrderById(orderId);
            builder.setTitle(R.string.pre_order);
            final StringBuilder messageBuilder = new StringBuilder(getString(R.string.pre_order_review));
            if (order != null) {
                messageBuilder.append("\n\n").append(getString(R.string.route)).append(" ").append(order.getRoute().getPlace1().getAddressName());
                if (order.getOptions() != null && order.getOptions().getTime() != null) {
                    // The time is formatted with a month-day-hour-minute pattern for the
                    // configured language id.
                    messageBuilder.append("\n").append(getString(R.string.pre_order_time)).append(" ").append(DateUtils.monthDayHourMinuteFormat(settingsService.getLanguage().id).format(order.getOptions().getTime()));
                }
            }
            builder.setMessage(messageBuilder.toString());
            builder.setPositiveButton(android.R.string.ok, null);
            final AlertActivity activity = this;
            builder.setNeutralButton(R.string.details, (dialog, which) -> {
                if (order != null) {
                    activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("order", order));
                }
            });
        } else if (alertType == AlertType.ARRIVING) {
            timerService.scheduleStart(orderId);
            final Order order = orderService.getOrderById(orderId);
            builder.setTitle(R.string.alert_arriving);
            // The message starts with a newline before the route; when the order is not found it
            // stays empty.
            final StringBuilder messageBuilder = new StringBuilder();
            if (order != null) {
                messageBuilder.append("\n").append(getString(R.string.route)).append(" ").append(order.getRoute().getPlace1().getAddressName());
                if (order.getOptions() != null) {
                    if (!StringUtils.isEmpty(order.getOptions().getComment())) {
                        messageBuilder.append("\n").append(getString(R.string.comment)).append(" ").append(order.getOptions().getComment());
                    }
                    // The porch is shown whenever it is non-null, but the comment only when it is
                    // non-empty.
                    if (order.getOptions().getPorch() != null) {
                        messageBuilder.append("\n").append(getString(R.string.porch)).append(" ").append(order.getOptions().getPorch());
                    }
                    if (order.getOptions().getTime() != null) {
                        messageBuilder.append("\n").append(getString(R.string.pre_order_time)).append(" ").append(DateUtils.monthDayHourMinuteFormat(settingsService.getLanguage().id).format(order.getOptions().getTime()));
                    }
                }
            }
            builder.setMessage(messageBuilder.toString());
            builder.setPositiveButton(android.R.string.ok, null);
            final AlertActivity activity = this;
            builder.setNeutralButton(R.string.details, (dialog, which) -> {
                if (order != null) {
                    activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("order", order));
                }
            });
        } else if (alertType == AlertType.DEPARTURE) {
            // The departure prompt moves the timer with seekTo on this order's id.
            timerService.seekTo(orderId);
            final Order order = orderService.getOrderById(orderId);
            builder.setTitle(R.string.alert_departure);
            final AlertActivity activity = this;
            // Here the positive button carries the "no" label and only logs, while the neutral
            // button carries "yes" and starts the order.
            builder.setPositiveButton(android.R.string.no, (dialog, which) -> {
                DriverApplication.getInstance().logGaEvent("IN_PROGRESS", "NO", String.valueOf(activity.orderId));
            });
            builder.setNeutralButton(R.string.alert_yes, (dialog, which) -> {
                if (order != null) {
                    DriverApplication.getInstance().logGaEvent("IN_PROGRESS", "YES", String.valueOf(activity.orderId));
                    // The callback only logs analytics once the start result arrives; MainActivity
                    // is opened right away, without waiting for it.
                    activity.orderService.startOrder(order.getId(), result -> {
                        final Bundle bundle = new Bundle();
                        bundle.putLong("order_id", order.getId());
                        bundle.putBoolean("idle_action_enabled", order.getFlags().idleActionEnabled);
                        // Logs the order's free waiting timer start under the name
                        // free_idle_deadline, along with whether the ride began before paid idle
                        // as of now.
                        bundle.putLong("free_idle_deadline", order.getFreeWaitTimerStart());
                        bundle.putBoolean("before_paid_idle", order.isRideBeganBeforePaidIdleEnabled(Calendar.getInstance()));
                        DriverApplication.getInstance().logEventWithParams("order_status_in_progress", bundle);
                    });
                    activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("order", order));
                }
            });
        }
        // Dismissing the dialog, by a button, back press or an outside touch, stops the timer
        // and closes the activity.
        builder.setOnDismissListener(dialog -> {
            this.timerService.stop();
            finish();
        });
        builder.setIcon(R.drawable.nt_icon_key);

        // The dialog is kept in alertDialog so a later call can dismiss it before building a new
        // one.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectAlertActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so the window setup
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the alert turn on the screen, keep it on and appear above the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Clearing the translucent-status flag lets the transparent status bar colour set on the
        // next line take effect.
        applyWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        // If the extra is missing, alertType is null, no branch matches, and the dialog shows only
        // the icon and dismiss handling.
        alertType = (AlertType) getIntent().getSerializableExtra("alert_type_key");
        if (alertType == AlertType.PRE_ORDER || alertType == AlertType.ARRIVING || alertType == AlertType.DEPARTURE) {
            // A missing order_id gives -1, which the order lookup is then asked for.
            orderId = getIntent().getLongExtra("order_id", -1L);
        }
        showAlertDialog();
    }

    @Override
    protected void onDestroy() {
        // In the usual flow the dismiss listener has already called stop, so it runs a second time
        // here.
        timerService.stop();
        super.onDestroy();
    }

    @Override
    public RelativeRootBinding createBinding() {
        return RelativeRootBinding.inflate(getLayoutInflater());
    }

    /**
     * Values are passed through the intent as a Serializable extra under alert_type_key.
     */
    public enum AlertType {
        // Не было активности в течении заданного времени.
        INACTIVITY_TIME,
        // Отменен заказ.
        ORDER_CANCELED,
        // Отмена Таксимера.
        TIMER_CANCELED,
        // Таксометр остановлен из-за проблем с оплатой.
        PAYMENT_ERROR,
        /**
         * Auto capture was canceled; like the cancel and error types, it carries no order id, so
         * the timer receives 0.
         */
        AUTO_CAPTURE_CANCELED,
        // Тревожное напоминание о предварительном заказе - посадке.
        PRE_ORDER,
        // Тревожное напоминание о приближении к месту посадки.
        ARRIVING,
        // Предложить начать поездку.
        DEPARTURE,
    }
}
