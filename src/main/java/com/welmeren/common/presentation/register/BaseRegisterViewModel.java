/*
 * Registers a new account and reports the outcome to observers as an AuthStatusSS on a
 * SingleLiveData. On success, register runs afterLogin and then posts "1000". On failure it posts
 * a status from the error: "500" by default, or a message read from the JSON body of an HTTP 422.
 * Unless the feature flag says to show the error message, a failure also validates the session and
 * posts a second status from handleRegisterFallback. The terms and privacy getters look up URIs in
 * the stored settings.
 */
package com.welmeren.common.presentation.register;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.welmeren.common.R;
import com.welmeren.common.auth.MmUserAccountDetails;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.RegistrationException;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseRegisterViewModel extends BaseViewModel {

    private SingleLiveData<AuthStatusSS> authStatusLiveData = new SingleLiveData<>();

    /**
     * These three are set by BaseRegisterViewModel_MembersInjector and stay null until that has
     * run.
     */
    protected AuthRepository authRepository;

    SharedPrefDataSource sharedPrefDataSource;

    StartUpRepository startUpRepository;

    public void register(String email, String phoneNumber, String password, boolean subscribe) {
        addDisposable(authRepository.register(email, phoneNumber, password, null, subscribe)
                .subscribe(this::onAuthSuccess, this::onRegisterError));
    }

    /**
     * The status is posted from the callback given to executeThen, after afterLogin (register
     * signs the new account in).
     */
    private void onAuthSuccess(MmUserAccountDetails account) throws Exception {
        executeThen(sharedPrefDataSource.afterLogin(account), () -> {
            postAuthStatus(new AuthStatusSS("1000"));
        });
    }

    private void postAuthStatus(AuthStatusSS authStatus) {
        authStatusLiveData.postValue(authStatus);
    }

    private void onRegisterError(Throwable e) {
        handleError(e);

        // Stays "500" unless the error is an HTTP 422 with a response whose body yields a message.
        AuthStatusSS authStatus = new AuthStatusSS("500");

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response response = httpException.response();
            if (httpException.code() == 422 && response != null) {
                ResponseBody body = response.errorBody();
                String msg = null;
                try {

                    JsonObject errorObject = new JsonParser().parse(body.string()).getAsJsonObject();
                    String code;

                    // Three body shapes are read in order. "translations" gives code "7" with only
                    // its password text, "errors" gives "8", and anything else gives "8" with its
                    // top-level "message".
                    if (errorObject.has("translations")) {
                        JsonObject translationObj = errorObject.get("translations").getAsJsonObject();
                        code = "7";

                        if (translationObj.has("password")) {
                            msg = translationObj.get("password").getAsString();
                        }
                    } else if (errorObject.has("errors")) {
                        code = "8";

                        JsonObject errors = errorObject.get("errors").getAsJsonObject();
                        StringBuilder errorMessage = new StringBuilder();
                        String newLine = "";

                        // Joins the "text" of each object-valued entry with newlines, so
                        // {"email":{"text":"A"},"phone":{"text":"B"}} gives A and B on two lines.
                        // Entries that are not objects or lack "text" are skipped. If none match,
                        // msg is empty rather than null, so the status becomes "8" with an empty
                        // message.
                        for (String key : errors.keySet()) {
                            if (errors.get(key) instanceof JsonObject) {
                                JsonObject errorDetail = errors.get(key).getAsJsonObject();

                                if (errorDetail.has("text")) {
                                    errorMessage.append(newLine);
                                    errorMessage.append(errorDetail.get("text").getAsString());
                                    newLine = "\n";
                                }
                            }
                        }
                        msg = errorMessage.toString();

                    } else {
                        code = "8";
                        JsonElement registrationError = errorObject.get("message");
                        msg = registrationError != null ? registrationError.getAsString() : null;
                    }

                    // A null msg, for example from "translations" without "password", keeps the
                    // "500" default.
                    if (msg != null) {
                        authStatus = new AuthStatusSS(code, msg);
                    }
                } catch (JsonParseException | IllegalStateException ex) {
                    // A body that is not a JSON object keeps the default "500".
                } catch (IOException ex) {
                    // If the body cannot be read, the code is still "7", with the generic
                    // unknown_error string as its message.
                    authStatus = new AuthStatusSS("7",
                            getResourceProvider().getString(R.string.unknown_error));
                }
            }
        }

        authStatusLiveData.postValue(authStatus);
        getLoading().postValue(false);

        // skip this step if the error has been handled
        if (!getFeatureFlagDataSource().getShouldShowErrorMessage()) {
            // The session code is mapped to code < 400, so 200 gives true and 401 gives false.
            // handleRegisterFallback then posts a second status after the one above, so observers
            // can get two values for one failure.
            addDisposable(authRepository.validateSession().map(code -> code < 400)
                    .subscribe(isSuccess -> handleRegisterFallback(e, isSuccess),
                            throwable -> handleError(throwable)));
        }
    }

    private void handleRegisterFallback(Throwable e, Boolean isSuccess) throws Exception {

        AuthStatusSS authStatus = new AuthStatusSS("500");

        // Recomputes the status from the same error. A RegistrationException gives "7" with its
        // own message. A 422 gives "7" with the first translation message. Anything else,
        // including a 422 without one, gives "500".
        if (e instanceof RegistrationException) {
            String message = e.getMessage();
            authStatus = new AuthStatusSS("7", message);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 422) {
                String message = extractTranslationError(httpException);

                if (message != null) {
                    authStatus = new AuthStatusSS("7", message);
                }
            }
        }

        authStatusLiveData.postValue(authStatus);
        getLoading().postValue(false);
    }

    /**
     * Returns null when the response, the body or "translations" is absent, or the body is not a
     * JSON object.
     */
    private String extractTranslationError(HttpException httpException) throws IOException {
        Response response = httpException.response();
        if (response == null) {
            return null;
        }

        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }

        // A body that is not valid JSON throws JsonParseException out of this method, since
        // nothing here catches it.
        JsonElement parsed = new JsonParser().parse(body.string());
        if (!parsed.isJsonObject()) {
            return null;
        }

        JsonElement translations = parsed.getAsJsonObject().get("translations");
        if (translations == null) {
            return null;
        }

        JsonObject translationObj = translations.getAsJsonObject();
        if (translationObj.keySet() == null) {
            return null;
        }

        // Returns on the first key. Gson keeps insertion order, so {"email":"E","password":"P"}
        // yields E.
        for (String fieldName : translationObj.keySet()) {
            if (translationObj.get(fieldName) == null) {
                return null;
            }
            // Get the first error message
            return translationObj.get(fieldName).getAsString();
        }
        return null;
    }

    public SingleLiveData<AuthStatusSS> getAuthStatus() {
        return authStatusLiveData;
    }

    public String getTermsUrl() {
        return getSettingUri(SettingType.TERMS);
    }

    public String getPrivacyUrl() {
        return getSettingUri(SettingType.PRIVACY);
    }

    private String getSettingUri(SettingType type) {
        // Returns the URI of the first menu setting whose type string equals the enum's toString,
        // or null when none matches.
        for (Setting setting : sharedPrefDataSource.getSettingsResponse().getMenuSettings()) {
            if (setting.getType().equals(type.toString())) {
                return setting.getUri();
            }
        }

        return null;
    }
}
