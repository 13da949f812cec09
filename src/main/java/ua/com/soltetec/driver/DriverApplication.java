/*
 * Application object for the driver app. onCreate builds the two shared OkHttp clients, the
 * analytics handles and the dependency graph, and registers the connectivity, SMS-retriever and
 * location-provider receivers. It then binds itself as the view of the injected DriverPresenter,
 * which calls back through the DriverView methods. Those methods either post a notification
 * through postNotification or start AlertActivity with an alert type extra. The static fields
 * expose the clients, the component, the instance and the foreground flag, and each keeps its
 * default value until onCreate has run.
 */
package ua.com.soltetec.driver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import base.BaseApplication;
import base.LocaleManager;
import bootstrap.LateSetup;
import app.overlay2.OverlayBubble;
import app.di.AppComponent;
import app.di.BooleanConstants;
import interceptors.PassThroughInterceptor;
import network.CommonInterceptor;
import app.overlay.OrderOverlayView;
import receivers.ConnectivityReceiver;
import receivers.LocationProvidersReceiver;
import receivers.SmsRetrievedReceiver;
import setup.EarlySetup;
import support.BaseContextInstaller;
import ua.com.soltetec.countrydata.CountryData;
import ua.com.soltetec.driver.core.api.AbstractApiClient;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ServiceProvider;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.ui.AlertActivity;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsActivity;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity;
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity;
import ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity;
import ua.com.soltetec.driver.ui.transactions.TransactionsActivity;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;
import ua.com.soltetec.driver.utils.PendingIntentUtils;
import ua.com.soltetec.driver.utils.log.AppLogger;

public class DriverApplication extends BaseApplication implements
    DriverPresenter.DriverView {

  /**
   * Main API client with 5-second connect and read timeouts; assigned once in onCreate and null
   * before that.
   */
  public static OkHttpClient httpClient;
  /**
   * Second client with a 10-second read timeout and a 15-second ping interval, built without
   * RetryInterceptor.
   */
  public static OkHttpClient pingClient;

  /**
   * Static copy of the foreground state written by setAppInForeground, so it can be read without a
   * reference to the application.
   */
  public static boolean appInForeground = false;
  /**
   * presenter, startupTask and locationAware are never assigned in this class; onCreate uses them
   * only after calling injectDriverApplication.
   */
  DriverPresenter presenter;
  ServiceProvider startupTask;
  ILocationAware locationAware;
  /**
   * Kept in a field so the referrer listener in onCreate can read from the same client once its
   * connection is set up.
   */
  InstallReferrerClient referrerClient;
  private GoogleAnalytics trackerFactory;
  /**
   * Created on first use by getEventTracker, from trackerFactory.
   */
  private Tracker eventTracker;
  private FirebaseAnalytics analytics;
  /**
   * Holds at most one pending inactivity timer; cancelInactivityAlert cancels it and sets the
   * field back to null.
   */
  private Timer timer;
  private IPreferences preferences;
  private static AppComponent appComponent;

  private static DriverApplication instance;

  /**
   * Assigned in onCreate from the presenter's order timer and given every configuration change.
   */
  private OverlayBubble configurationHandler;

  /**
   * Always uses the sounding channel with the default sound. Every caller passes Log.DEBUG as the
   * id, so archived-order, photo-report, chat, message and transaction notifications replace one
   * another.
   */
  private void showNotification(String title, String message, int retryCount,
      PendingIntent intent) {
    postNotification(title, message, retryCount, true, R.drawable.ic_notification_large,
        R.drawable.ic_notification_small, null, intent);
  }

  /**
   * A null message posts nothing. Channel "4" carries sound and channel "2" is silent, so a given
   * id always maps to one sound setting.
   */
  private void postNotification(String title, String message, int retryCount, boolean defaultSound,
      int largeImage, int smallImage, String route,
      PendingIntent intent) {
    if (message == null) {
      return;
    }
    int version = Build.VERSION.SDK_INT;
    String channel = defaultSound ? "4" : "2";
    // Big text style shows the whole message when the notification is expanded, and auto-cancel
    // removes the notification once it is tapped.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
        .setContentTitle(title)
        .setContentText(message)
        .setAutoCancel(true)
        .setSmallIcon(smallImage)
        .setContentIntent(intent)
        .setStyle(new NotificationCompat.BigTextStyle()
            .bigText(message));

      // A null route keeps the system default sound, vibration and lights, while a non-null route
      // is parsed as the sound URI. The silent channel gets neither setting.
      if (defaultSound) {
        if (route == null) {
          builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
          builder.setSound(Uri.parse(route));
        }
      }
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(
        NOTIFICATION_SERVICE);
    // Channels exist only from API 26; below that the builder's channel id is ignored. From API 26
    // the channel's importance, 3 for channel "4" and 1 for channel "2", decides how the
    // notification alerts.
    if (version >= Build.VERSION_CODES.O) {
      if (defaultSound) {
        mNotificationManager.createNotificationChannel(
            new NotificationChannel(channel, getString(R.string.notification_channel_name), 3));
      } else {
        mNotificationManager.createNotificationChannel(
            new NotificationChannel(channel, getString(R.string.notification_channel_name), 1));
      }
    }

    // notify replaces any notification still shown with the same id, so retryCount decides which
    // notifications overwrite each other.
    mNotificationManager.notify(retryCount, builder.build());
  }

  public static AppComponent getAppComponent() {
    return appComponent;
  }

  /**
   * Synchronized so that concurrent first calls create only one tracker; trackerFactory must
   * already have been set in onCreate.
   */
  private synchronized Tracker getEventTracker() {
    if (eventTracker == null) {
      eventTracker = trackerFactory.newTracker(R.xml.analytics_tracker);
    }
    return eventTracker;
  }

  public static DriverApplication getInstance() {
    return instance;
  }

  /**
   * Interceptors run in the order they are added: RetryInterceptor first, then CommonInterceptor
   * and PassThroughInterceptor outside release builds.
   */
  private OkHttpClient createHttpClient(CommonInterceptor commonInterceptor,
      PassThroughInterceptor downInterceptor) {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(5000, TimeUnit.MILLISECONDS);
    clientBuilder.addInterceptor(new AbstractApiClient.RetryInterceptor());
    if (!BooleanConstants.ALIAS_RELEASE) {
      clientBuilder.addInterceptor(commonInterceptor);
    }
    if (!BooleanConstants.ALIAS_RELEASE) {
      clientBuilder.addInterceptor(downInterceptor);
    }
    return clientBuilder.build();
  }

  /**
   * Uses the same interceptor instances as the main client but has no RetryInterceptor. The ping
   * interval makes idle HTTP/2 and web socket connections send pings every 15 seconds.
   */
  private OkHttpClient createPingClient(CommonInterceptor commonInterceptor,
      PassThroughInterceptor downInterceptor) {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
    clientBuilder.pingInterval(15000, TimeUnit.MILLISECONDS);
    if (!BooleanConstants.ALIAS_RELEASE) {
      clientBuilder.addInterceptor(commonInterceptor);
    }
    if (!BooleanConstants.ALIAS_RELEASE) {
      clientBuilder.addInterceptor(downInterceptor);
    }
    return clientBuilder.build();
  }

  /**
   * Events are sent only when ALIAS_RELEASE is true; otherwise these methods do nothing. analytics
   * is set in onCreate.
   */
  public void logEvent(String event) {
    if (BooleanConstants.ALIAS_RELEASE) {
      analytics.logEvent(event, null);
    }
  }

  public void logEventWithParams(String event, Bundle bundle) {
    if (BooleanConstants.ALIAS_RELEASE) {
      analytics.logEvent(event, bundle);
    }
  }

  public void logGaEvent(String category, String event, String label) {
    logTrackedEvent("ga_event", category, event, label);
  }

  /**
   * Reports one event both to Firebase and to the Google Analytics tracker. The action argument
   * becomes the Firebase event name, and event is stored under "action". For example,
   * logGaEvent("order", "accept", "x") logs "ga_event" with category order, action accept and
   * label x.
   */
  public void logTrackedEvent(String action, String category, String event, String label) {
    if (BooleanConstants.ALIAS_RELEASE) {
      Bundle bundle = new Bundle();
      bundle.putString("category", category);
      bundle.putString("action", event);
      bundle.putString("label", label);
      logEventWithParams(action, bundle);
      getEventTracker().send(
          new HitBuilders.EventBuilder().setCategory(category).setAction(event).setLabel(label).build());
    }
  }

  @Override
  public void showArchivedOrderNotification(String message, Long orderId) {
    Intent intent = new Intent(this, ArchiveOrderDetailsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("order_id", orderId);
    // The request code is the current time cut to an int, so notifications posted at different
    // moments get separate pending intents, each with its own order_id.
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        (int) System.currentTimeMillis(), intent,
        PendingIntentUtils
            .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));
    showNotification(getString(R.string.app_name), message,
        Log.DEBUG, pendingIntent);
  }

  @Override
  protected void attachBaseContext(Context config) {
    super.attachBaseContext(config);
    // Called after super, so the base context is already attached when
    // BaseContextInstaller.install runs.
    BaseContextInstaller.install(this);
  }

  @Override
  public void showPhotoReportNotification(String message) {
    Intent intent = new Intent(this, PhotoReportActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("from_notification", true);
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        (int) System.currentTimeMillis(), intent,
        PendingIntentUtils
            .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));
    showNotification(getString(R.string.app_name), message,
        Log.DEBUG, pendingIntent);
  }

  @Override
  public void showCancellationNotification(int count, double price, String currency) {
    String alert;
    // Worked cases: count 2 gives the count alert with "2"; count 0 with price 0 gives the count
    // alert with "0"; count 0 with price 15.5 and currency UAH gives the fee alert with "15.5
    // UAH".
    if (count > 0 || price == 0) {
      alert = String.format(getString(R.string.cancellation_count_alert), String.valueOf(count));
    } else {
      alert = String.format(getString(R.string.cancellation_fee_alert),
          String.valueOf(price + " "+ currency));
    }
    // Posted through showOrderDetails with notification id 2, so a newer cancellation notice
    // replaces the older one, and tapping it opens MainActivity.
    showOrderDetails(alert, 2, null);
  }

  @Override
  public void showOrderCanceledAlert(boolean inForeground) {
    // Starting an activity from the application context requires NEW_TASK. In the background,
    // CLEAR_TASK also discards the existing task so the alert stands alone. The other alert
    // methods follow the same pattern with a different AlertType.
    Intent intent = new Intent(this, AlertActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!inForeground) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("alert_type_key", AlertActivity.AlertType.ORDER_CANCELED);
    startActivity(intent);
  }

  @Override
  public void showOrderChatNotification(long orderId, String title, String text) {
    Intent intent = OrderChatActivity.Companion.createIntent(this, orderId);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Request code derived from the order id keeps each order's chat pending intent separate.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) orderId, intent,
        PendingIntentUtils
            .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));
    // A null title falls back to the app name; a null text posts nothing because postNotification
    // returns early.
    showNotification(title == null ? getString(R.string.app_name) : title,
        text, Log.DEBUG, pendingIntent);
  }

  @Override
  public void setThemeRes(int themeRes) {
    setTheme(themeRes);
  }

  @Override
  public void showOrderDetails(String message, int requestCode, Map extras) {
    Intent intent = new Intent(this, MainActivity.class);
    // Entries are read as String keys and String values; any other key or value type makes the
    // loop throw ClassCastException.
    if (extras != null) {
      Set<Map.Entry<String, String>> items = extras.entrySet();
      for (Map.Entry<String, String> item : items) {
        intent.putExtra(item.getKey(), item.getValue());
      }
    }
    // Masking to 28 bits keeps the request code non-negative, within 0 to 268435455, so calls made
    // at different times get different pending intents.
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        (int) (System.currentTimeMillis() & 0xfffffff), intent,
        PendingIntentUtils
            .buildPendingIntentFlags(null, false));
    // Unlike showNotification, this method lets the caller choose the notification id through
    // requestCode.
    postNotification(getString(R.string.app_name), message,
        requestCode, true,
        R.drawable.ic_notification_large, R.drawable.ic_notification_small, null, pendingIntent);
  }

  @Override
  public void showPaymentErrorAlert(boolean inForeground) {
    Intent intent = new Intent(this, AlertActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!inForeground) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("alert_type_key", AlertActivity.AlertType.PAYMENT_ERROR);
    startActivity(intent);
  }

  @Override
  public void scheduleInactivityAlert(long delay) {
    // Cancelling first leaves at most one pending alert. The task runs on the Timer's own thread
    // after delay milliseconds, and a negative delay makes schedule throw
    // IllegalArgumentException.
    cancelInactivityAlert();
    timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        presenter.showInactivityAlert();
      }
    }, delay);
  }

  @Override
  public void applyLocale(String locale) {
    // The string becomes the language of a new Locale; for example, "uk" gives language uk with no
    // country.
    LocaleManager.INSTANCE.applyLocale(getBaseContext(), new Locale(locale));
  }

  @Override
  public void showAutoCaptureCanceledAlert(boolean inForeground) {
    Intent intent = new Intent(this, AlertActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!inForeground) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("alert_type_key", AlertActivity.AlertType.AUTO_CAPTURE_CANCELED);
    startActivity(intent);
  }

  @Override
  public void showInactivityAlert(boolean inForeground) {
    Intent intent = new Intent(this, AlertActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!inForeground) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("alert_type_key", AlertActivity.AlertType.INACTIVITY_TIME);
    startActivity(intent);
  }

  @Override
  public void cancelInactivityAlert() {
    // Does nothing when no alert is pending. Clearing the field lets the next schedule start from
    // a clean state.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void showMessageDetailsNotification(String title, String messageId, String broadcastId) {
    Intent messageIntent = new Intent(this, MessageDetailsActivity.class);
    messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    messageIntent.putExtra("message_id", messageId);
    messageIntent.putExtra("broadcast_id", broadcastId);

    Intent startIntent = new Intent(this, MainActivity.class);
    startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // getActivities builds a back stack with the message screen on top of MainActivity, so Back
    // returns to the main screen.
    Intent[] intents = {startIntent, messageIntent};
    // The request code is always 0, so each call resolves to one shared pending intent instead of
    // a new one per message.
    PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, intents,
        PendingIntentUtils
            .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));
    // The title argument becomes the notification text, shown under the app name.
    showNotification(getString(R.string.app_name), title,
        Log.DEBUG, pendingIntent);
  }

  @Override
  public void showTransactionsNotification(String message) {
    Intent intent = new Intent(this, TransactionsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("from_notification", true);
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        (int) System.currentTimeMillis(), intent,
        PendingIntentUtils
            .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));
    showNotification(getString(R.string.app_name), message,
        Log.DEBUG, pendingIntent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The overlay is told about the change first, and then the presenter reports the driver status
    // again.
    configurationHandler.onConfigurationChanged(newConfig);
    presenter.reportDriverStatus();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Runs first because the notification for non-release builds further down reads
    // ApiBranchPrefs.getDefaultApiBranch.
    ApiBranchPrefs.init(getApplicationContext());
    EarlySetup.init(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // One pair of interceptor instances serves both HTTP clients.
    CommonInterceptor commonInterceptor = new CommonInterceptor();
    PassThroughInterceptor downInterceptor = new PassThroughInterceptor.Builder(this)
        .build();
    httpClient = createHttpClient(commonInterceptor, downInterceptor);
    pingClient = createPingClient(commonInterceptor, downInterceptor);
    CountryData.INSTANCE.init(getApplicationContext());
    analytics = FirebaseAnalytics.getInstance(this);
    trackerFactory = GoogleAnalytics.getInstance(this);
    LateSetup.init(this);
    // instance is set before the component is built, so code reached from createAppComponent or
    // from injection can already call getInstance.
    instance = this;
    appComponent = createAppComponent();
    // Injection has to come before presenter, startupTask and locationAware are used at the end of
    // this method.
    appComponent.injectDriverApplication(this);
    preferences = new SharedPreferencesStore(getApplicationContext());
    int currentapiVersion = Build.VERSION.SDK_INT;
    // From API 33 runtime receivers must declare export status; the SMS retriever broadcast comes
    // from another app, the others only from the process or the system.
    if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(new ConnectivityReceiver(), new IntentFilter(
              ConnectivityManager.CONNECTIVITY_ACTION),
          Context.RECEIVER_NOT_EXPORTED);
      registerReceiver(new SmsRetrievedReceiver(), new IntentFilter(
              "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
          Context.RECEIVER_EXPORTED);
      registerReceiver(new LocationProvidersReceiver(),
          new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
          Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(new LocationProvidersReceiver(),
          new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
      registerReceiver(new ConnectivityReceiver(), new IntentFilter(
          ConnectivityManager.CONNECTIVITY_ACTION));
      registerReceiver(new SmsRetrievedReceiver(), new IntentFilter(
          "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }
    // Non-release builds show an ongoing notification naming the default API branch; tapping it
    // opens MainActivity with change_server_url set. The fixed request code 1023 and notification
    // id 10 keep it a single entry.
    if (!BooleanConstants.ALIAS_RELEASE) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "3")
          .setOngoing(true)
          .setContentTitle(getString(R.string.app_name))
          .setContentText(ApiBranchPrefs.getDefaultApiBranch())
          .setSmallIcon(R.drawable.ic_notification_small)
          .setContentIntent(PendingIntent.getActivity(this, 1023,
              new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  .putExtra("change_server_url", true),
              PendingIntentUtils
                  .buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false)));
      builder.build();
      NotificationManager mNotificationManager = (NotificationManager) getSystemService(
          NOTIFICATION_SERVICE);
      if (currentapiVersion >= Build.VERSION_CODES.O) {
        mNotificationManager.createNotificationChannel(new NotificationChannel(
            "3", "Change server url", 1));
      }
      mNotificationManager.notify(10, builder.build());
    }
    // The referrer is reported once: the flag defaults to true and is cleared only after a
    // successful report. A non-OK response or an exception leaves it set, so the next start tries
    // again.
    if (preferences.getBoolean("install_referrer", true)) {
      referrerClient = InstallReferrerClient.newBuilder(this).build();
      referrerClient.startConnection(new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {

          switch (responseCode) {
            case InstallReferrerResponse.OK:
              // Connection established.
              try {
                ReferrerDetails response = referrerClient.getInstallReferrer();
                String referrerUrl = response.getInstallReferrer();
                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                long appInstallTime = response.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                Bundle referralParams = new Bundle();
                referralParams.putString("referrer_url", referrerUrl);
                referralParams.putLong("referrer_click_time", referrerClickTime);
                referralParams.putLong("app_install_time", appInstallTime);
                referralParams.putBoolean("instant_experience_launched", instantExperienceLaunched);
                referralParams.putString("android_id",
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                analytics.logEvent("install_referrer", referralParams);
                preferences.putBoolean("install_referrer", false);
              } catch (Exception e) {

              }
              break;
          }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {

        }
      });

    }
    // The presenter is bound before its order controller and order timer are passed to the
    // overlays, and it is attached only after both exist.
    presenter.bindView(this);
    OrderOverlayView orderOverlay = new OrderOverlayView(this, presenter.getOrderController());
    configurationHandler = new OverlayBubble(this, presenter.getOrderTimer());

    presenter.attachView(this);
    // Logging and the startup task begin last, once the presenter is attached.
    AppLogger.INSTANCE.init(this, locationAware);
    startupTask.init();
  }

  @Override
  public void showTimerCanceledAlert(boolean inForeground) {
    Intent intent = new Intent(this, AlertActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!inForeground) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("alert_type_key", AlertActivity.AlertType.TIMER_CANCELED);
    startActivity(intent);
  }

  /**
   * Protected so that a subclass can build a different component; this version passes the
   * application to a new DriverFactory.
   */
  protected AppComponent createAppComponent() {
    return DaggerAppComponent
        .builder()
        .driverFactory(new DriverFactory(this))
        .build();
  }

  public boolean canDrawOverlays() {
    if (Settings.canDrawOverlays(this)) {
      return true;
    }
    return false;
  }

  /**
   * Whether the server connection service is running in this process.
   */
  public boolean isServiceRunning() {
    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    // Integer.MAX_VALUE asks for every running service the platform reports, and services are
    // matched by class name only.
    for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(
        Integer.MAX_VALUE)) {
      if (ServerConnectionService.class.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  public void setAppInForeground(boolean inForeground) {
    // The static flag and the presenter are updated together so that both hold the same foreground
    // state.
    appInForeground = inForeground;
    presenter.setAppInForeground(inForeground);
  }
}
