/*
 * Builds the networking pieces: a cookie string, a user-agent, two OkHttp interceptors that
 * decorate requests, OkHttp clients, Gson instances, and Retrofit instances or builders tied to
 * base URLs from string resources. Generated factory classes call these methods and chain the
 * results. For example, the cookie and user-agent go into an interceptor, the interceptor into a
 * client, and the client plus Gson into Retrofit. The class keeps no fields. The only shared state
 * is the process-wide default CookieHandler set in the static block when the class is initialised,
 * which accepts cookies only from the server that sent them.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.grapesnberries.curllogger.CurlLoggerInterceptor;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.BooleanTypeAdapter;
import com.welmeren.common.utils.IntTypeAdapter;
import com.welmeren.common.utils.LongTypeAdapter;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class APIModule {

  static {
    //set default cookie policy
    CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
  }

  /**
   * Joins three cookie pairs with "; ". For ("phone", "1.4") it returns "customer_key=key;
   * client_type=google/phone; client_version=1.4". A null argument is appended as the text "null".
   */
  public String buildCookie(String clientType, String clientVersion) {
    StringBuilder builder = new StringBuilder();

    String customerKey = "key";
    builder.append("customer_key=");
    builder.append(customerKey);

    builder.append("; ");
    builder.append("client_type=");
    builder.append("google/");
    builder.append(clientType);

    builder.append("; ");
    builder.append("client_version=");
    builder.append(clientVersion);
    return builder.toString();
  }

  /**
   * Returns an interceptor for the main API that adds query parameters, plus the Cookie and
   * User-Agent headers, to every request passing through it. A request carrying a "No-Params"
   * header keeps its URL as it is but still gets both headers.
   */
  public Interceptor createParamsInterceptor(
      SharedPrefDataSource dataSource, String cookie, Context context, String userAgent) {
    return chain -> {

      final Request original = chain.request();
      final HttpUrl originalHttpUrl = original.url();

      HttpUrl.Builder url = originalHttpUrl.newBuilder();
      // Requests marked with "No-Params" skip the query parameters; "Debug-API" overrides the key
      if (original.header("No-Params") == null) {
        // The key and the country code are read on every request rather than captured when the
        // interceptor is built.
        String key = context.getString(R.string.mm_api_key);
        String cc = dataSource.getCountryCode();
        // When a "Debug-API" header is present, its value becomes the key and cc becomes "All".
        // Marker headers are not removed, so they go out with the request.
        if (original.header("Debug-API") != null) {
          key = original.header("Debug-API");
          cc = "All";
        }
        url.addQueryParameter("key", key);
        url.addQueryParameter("cc", cc);
        url.addQueryParameter("lang", Utils.getLanguage());
        // region is added only when a regional config exists and its code is non-empty.
        // getRegionalConfig is called again for each check and again for the value.
        if (dataSource.getRegionalConfig() != null && !TextUtils.isEmpty(
            dataSource.getRegionalConfig().getRegionCode())) {
          url.addQueryParameter("region", dataSource.getRegionalConfig().getRegionCode());
        }
      }
      // For a request to /shows?page=2 with country "GB" and language "en", the URL becomes
      // /shows?page=2&key=…&cc=GB&lang=en, with the key taken from resources.
      final HttpUrl modifiedUrl = url.build();

      Request.Builder builder = original.newBuilder();
      // addHeader appends rather than replaces, so a request that already carries Cookie or
      // User-Agent ends up with two values for that name.
      builder.addHeader("Cookie", cookie);
      builder.addHeader("User-Agent", userAgent);

      builder.url(modifiedUrl);
      return chain.proceed(builder.build());
    };
  }

  /**
   * Returns an interceptor that always appends cc and lang, with no "No-Params" or "Debug-API"
   * handling, and sends the API key as an x-api-key header instead of a query parameter. It also
   * adds accept-language from the default locale's language tag, such as "en-US" for English in
   * the United States, and a JSON Content-Type.
   */
  public Interceptor createHeadersInterceptor(
      SharedPrefDataSource dataSource, String cookie, Context context, String userAgent) {
    return chain -> {

      final Request original = chain.request();
      final HttpUrl originalHttpUrl = original.url();

      HttpUrl.Builder url = originalHttpUrl.newBuilder();
      Request.Builder builder = original.newBuilder();
      builder.addHeader("Cookie", cookie);
      url.addQueryParameter("cc", dataSource.getCountryCode());
      url.addQueryParameter("lang", Utils.getLanguage());

      builder.addHeader("x-api-key", context.getString(R.string.mm_api_key));
      builder.addHeader("User-Agent", userAgent);
      builder.addHeader("accept-language", Locale.getDefault().toLanguageTag());
      builder.addHeader("Content-Type", "application/json");

      final HttpUrl modifiedUrl = url.build();
      builder.url(modifiedUrl);
      return chain.proceed(builder.build());
    };
  }

  /**
   * Joins the http.agent system property, a fixed app label and the app version with single
   * spaces. The context must be the SSApplication instance, otherwise the cast throws
   * ClassCastException. If http.agent is unset, String.format writes "null" in its place.
   */
  public String buildUserAgent(Context context) {
    String x = System.getProperty("http.agent");
    String packageManager = ((SSApplication) context).getVersionName(context);
    return String.format(
        "%s %s %s", x, "sampleappGoogle", packageManager);
  }

  /**
   * OkHttp runs application interceptors in the order they are added, so the logging interceptor
   * sees each request after the given interceptor has rewritten it.
   */
  public OkHttpClient createOkHttpClient(
      HttpLoggingInterceptor httpLoggingInterceptor, CurlLoggerInterceptor curlLoggerInterceptor,
      Interceptor interceptor) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Each timeout is 60 seconds. callTimeout caps the whole call, including redirects and
    // retries.
    builder.readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS);
    builder.addInterceptor(interceptor);
    builder.addInterceptor(httpLoggingInterceptor);
    OkHttpClient okHttpClient = builder.build();
    return builder.build();
  }

  /**
   * The same client as createOkHttpClient but without the logging interceptor, so only the given
   * interceptor decorates requests.
   */
  public OkHttpClient createOkHttpClientWithoutLogging(
      HttpLoggingInterceptor httpLoggingInterceptor, CurlLoggerInterceptor curlLoggerInterceptor,
      Interceptor interceptor) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS);
    builder.addInterceptor(interceptor);
    return builder.build();

  }

  /**
   * Retrofit rejects a base URL that does not end in "/", so this resource must end with one. The
   * RxJava2 adapter lets service interfaces return types such as Observable or Single.
   */
  public Retrofit createAuthenticationRetrofit(OkHttpClient okHttpClient,
                                        Gson gson,
                                        ResourceProvider resourceProvider) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_auth_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return retrofit;
  }

  /**
   * Chooses both the URL and the client from the current login type. For MmAuthV3, the
   * mm_auth_service resource plus "/" is appended and mmAuthClient is used. For any other login
   * type, the plain base URL goes with okHttpClient. A base of "base/" and a service of "v3" give
   * "base/v3/".
   */
  public Retrofit createMmAuthRetrofit(OkHttpClient okHttpClient, OkHttpClient mmAuthClient,
                                Gson gson, ResourceProvider resourceProvider) {
    String suffix = LoginType.isMmAuthV3(LoginConfiguration.LOGIN.getLoginType())
        ? resourceProvider.getString(R.string.mm_auth_service) + "/" : "";
    if (LoginType.isMmAuthV3(LoginConfiguration.LOGIN.getLoginType())) {
      return new Retrofit.Builder()
          .baseUrl(resourceProvider.getString(R.string.mmauth_base_url) + suffix)
          .client(mmAuthClient)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    } else {
      return new Retrofit.Builder()
          .baseUrl(resourceProvider.getString(R.string.mmauth_base_url) + suffix)
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
  }

  /**
   * Same recipe as createAuthenticationRetrofit with a different base URL resource. The tertiary,
   * quaternary, quinary and entitlement variants differ only in their resource.
   */
  public Retrofit createSecondaryRetrofit(OkHttpClient okHttpClient,
                                   Gson gson, ResourceProvider resourceProvider) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_secondary_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return retrofit;
  }

  public Retrofit createTertiaryRetrofit(OkHttpClient okHttpClient,
                                  Gson gson, ResourceProvider resourceProvider) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_tertiary_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return retrofit;
  }

  public Retrofit createQuaternaryRetrofit(OkHttpClient okHttpClient,
                                    Gson gson, ResourceProvider resourceProvider) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_quaternary_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return retrofit;
  }

  public Retrofit createQuinaryRetrofit(OkHttpClient okHttpClient, Gson gson,
                                 ResourceProvider resourceProvider) {
    return new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_quinary_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /**
   * The builder has a client, a converter and a call adapter but no base URL. The caller must call
   * baseUrl before build(), which otherwise throws IllegalStateException.
   */
  public Retrofit.Builder createCompetitionsRetrofitBuilder(OkHttpClient okHttpClient,
                                                     Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder;
  }

  /**
   * Level NONE means nothing is logged until the level is raised. After that, each line goes to
   * Timber at debug level under the interceptor's class name.
   */
  public HttpLoggingInterceptor createHttpLoggingInterceptor() {
    HttpLoggingInterceptor msgLogger = new HttpLoggingInterceptor(
        message -> Timber.tag(HttpLoggingInterceptor.class.getSimpleName()).d(message));
    msgLogger.setLevel(HttpLoggingInterceptor.Level.NONE);
    return msgLogger;
  }

  public CurlLoggerInterceptor createCurlLoggerInterceptor() {
    return new CurlLoggerInterceptor();
  }

  /**
   * Returns null when the optional base URL resource is empty, so anything that receives this
   * Retrofit must allow for null.
   */
  public Retrofit createOptionalRetrofit(OkHttpClient okHttpClient, Gson gson,
                                  ResourceProvider resourceProvider) {
    if (resourceProvider.getString(R.string.base_optional_url).isEmpty()) {
      return null;
    } else {
      return new Retrofit.Builder()
          .baseUrl(resourceProvider.getString(R.string.base_optional_url))
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
  }

  /**
   * Like createCompetitionsRetrofitBuilder, this sets no base URL, so callers choose one per
   * service before building.
   */
  public Retrofit.Builder createRetrofitBuilder(OkHttpClient okHttpClient,
                                         Gson gson,
                                         ResourceProvider resourceProvider) {
    Retrofit.Builder builder = new Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder;
  }

  public Retrofit createEntitlementRetrofit(OkHttpClient okHttpClient,
                                     Gson gson,
                                     ResourceProvider resourceProvider) {
    return new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.base_entitlement_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /**
   * Uses its own client with only the logging interceptor. Its requests therefore carry no cookie,
   * API key, country or language, and they use OkHttp's default timeouts instead of 60 seconds.
   */
  public Retrofit createLoggedRetrofit(HttpLoggingInterceptor httpLoggingInterceptor,
                                CurlLoggerInterceptor curlLoggerInterceptor,
                                Gson gson,
                                ResourceProvider resourceProvider) {

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor).build();
    return new Retrofit.Builder()
        .baseUrl(resourceProvider.getString(R.string.url_production_2))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  /**
   * Same settings as createGson plus serializeNulls, so null fields are written as "name": null
   * instead of being left out.
   */
  public static Gson createGsonWithNulls() {
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    // The int and long adapters cover both primitive and boxed types. The boolean adapter is
    // registered for primitive boolean only, so Boolean fields get Gson's default handling.
    builder.registerTypeAdapter(int.class, new IntTypeAdapter());
    builder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
    builder.registerTypeAdapter(long.class, new LongTypeAdapter());
    builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
    builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
    // Dates are read and written as year-month-day, one space, then 24-hour hours:minutes:seconds.
    builder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
    builder.serializeNulls();
    return builder.create();
  }

  public static Gson createGson() {
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    builder.registerTypeAdapter(int.class, new IntTypeAdapter());
    builder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
    builder.registerTypeAdapter(long.class, new LongTypeAdapter());
    builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
    builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
    builder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
    return builder.create();
  }
}
