/*
 * OkHttp interceptor, created through a Builder that takes a Context, which forwards the chain's
 * request as it is and returns the downstream response.
 */
package interceptors;

import android.content.Context;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that passes every request on unchanged.
 * Instances are created through {@link Builder}.
 */
public final class PassThroughInterceptor implements Interceptor {

    private PassThroughInterceptor(Builder builder) {

    }

    @Override public Response intercept(Chain chain) throws IOException {
        // A null chain fails at once with Kotlin's null-parameter exception.
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();

        // Any IOException from proceed reaches the caller unchanged.
        return chain.proceed(request);
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            super();
            // A null context is rejected here, before build is ever reached.
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public PassThroughInterceptor build() {
            return new PassThroughInterceptor(this);
        }
    }
}
