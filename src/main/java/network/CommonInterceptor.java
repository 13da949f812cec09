/*
 * OkHttp interceptor that logs each call's method and URL before it proceeds, then its status
 * code, URL and elapsed milliseconds, or the exception if the call fails.
 */
package network;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug-build logging of the HTTP traffic: one line per request and one per response (or
 * failure) with the time it took.
 */
public class CommonInterceptor implements Interceptor {
  private static final String TAG = "OkHttp";

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Log.d(TAG, "--> " + request.method() + " " + request.url());
    // System.nanoTime is monotonic, so the elapsed time is not skewed by wall-clock changes.
    long startNs = System.nanoTime();
    Response response;
    try {
      response = chain.proceed(request);
    } catch (IOException e) {
      Log.d(TAG, "<-- HTTP FAILED: " + e);
      // The exception is rethrown so the failure still reaches the caller; the interceptor only
      // observes it.
      throw e;
    }
    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
    Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
    return response;
  }
}
