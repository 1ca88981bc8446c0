package unicstar.oknet.okhttp;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkDomain domain switch (not served). When the system property "okdomain.url"
 * names another base URL, requests under baseUrl are sent there instead; without it nothing
 * changes.
 */
public class OkDomain {
    public static final String PROPERTY = "okdomain.url";

    public static void useOkDomain(OkHttpClient.Builder builder, String baseUrl) {
        builder.addInterceptor(chain -> {
            String target = System.getProperty(PROPERTY);
            String url = chain.request().url().toString();
            if (target == null || target.isEmpty() || !url.startsWith(baseUrl)) {
                return chain.proceed(chain.request());
            }
            HttpUrl switched = HttpUrl.get(target + url.substring(baseUrl.length()));
            return chain.proceed(chain.request().newBuilder().url(switched).build());
        });
    }
}
