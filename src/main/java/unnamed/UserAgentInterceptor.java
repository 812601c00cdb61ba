/*
 * OkHttp interceptor that sets a URL-encoded User-Agent from AppConfig when one is available. It
 * adds an X-MI-XFLAG header of 4 when the resolved flag is off.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder newRequest = chain.request().newBuilder();

        boolean enable = ConfigManager.getInstance().isEnabled();
        AppConfig config = ListenerRegistry.get(AppConfig.class);
        if (config != null) {
            String userAgent = config.getResolvedValue();
            if (!TextUtils.isEmpty(userAgent)) {
                // URL-encoding turns spaces into '+', so "Mozilla/5.0 (Linux)" becomes
                // "Mozilla%2F5.0+%28Linux%29".
                newRequest.header("User-Agent", URLEncoder.encode(userAgent, "UTF-8"));
            }
            // When a config exists, its setting replaces the ConfigManager value.
            enable = config.isEncryptionEnabled();
        }

        if (!enable) {
            newRequest.header("X-MI-XFLAG", String.valueOf(4)).build();
        }
        return chain.proceed(newRequest.build());
    }
}
