/*
 * Sends each account call (sign-in, session checks, sign-up, password reset, device-flow
 * activation, account edits) to one of two data sources. The login type is read from
 * LoginConfiguration on every call: V3 types go to MmAuthV3DataSource, the rest to
 * MmAuthDataSource. V3 calls add device details fixed at construction, the client id and, for user
 * calls, a "Bearer " token. getAuthConfig, deleteAccount and updateAccount use the V3 source
 * whatever the login type. login (on V3) and updateAccount turn certain responses into errors, so
 * failures reach subscribers through onError.
 */
package com.welmeren.common.data.datasources;

import android.os.Build;
import android.text.TextUtils;

import com.welmeren.common.auth.EditAccountThrowable;
import com.welmeren.common.auth.LoginThrowable;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthConfig;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.models.api.MmAuthConfigSection;
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel;
import com.welmeren.common.data.models.api.MmAuthConfigUiModel;
import com.welmeren.common.data.models.api.MmAuthDeleteAccountResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MmAuthRepo {
    public final MmAuthDataSource mmAuthDataSource;
    public final MmAuthV3DataSource mmAuthV3DataSource;
    public final String clientId;
    public final String deviceModel;
    public final String deviceId;
    public final String deviceName;
    public final String osVersion;
    public final LoginConfiguration loginConfiguration;
    public final SharedPrefDataSource sharedPrefDataSource;

    public MmAuthRepo(LoginConfiguration loginConfiguration, MmAuthDataSource mmAuthDataSource,
                      MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource,
                      String clientId) {
        this.loginConfiguration = loginConfiguration;
        this.mmAuthDataSource = mmAuthDataSource;
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.clientId = clientId;
        // The device details are captured once, at construction. The device name is simply the
        // model, and the device id is the install id stored in preferences.
        this.deviceModel = Build.MODEL;
        this.deviceId = sharedPrefDataSource.getUniqueInstallId();
        this.deviceName = deviceModel;
        this.osVersion = Build.VERSION.RELEASE;
    }

    public Observable<DeviceFlowActivateCodeResponse> activateDeviceFlow(String userCode) {
        // The user id, and on V3 the stored token, are read from preferences at call time; the
        // older source receives no token here.
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            return mmAuthV3DataSource.activateDeviceFlowCode(
                    new MmAuthDeviceFlowActivateCode(userCode, sharedPrefDataSource.getUserId()),
                    "Bearer " + sharedPrefDataSource.getMmAuthToken());
        }
        return  mmAuthDataSource.activateDeviceFlowCode(
                new MmAuthDeviceFlowActivateCode(userCode, sharedPrefDataSource.getUserId()));
    }

    public Observable<Response<MMAuthCheckSessionResponse>> checkSession(String token) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // On V3 the second argument is null and the device body and client id are sent; the
            // older source takes the token alone.
            return mmAuthV3DataSource
                    .checkSession(token, null,
                            new MmAuthCheckSessionBody(deviceModel , deviceId, deviceName, osVersion),
                            clientId);
        }
        return mmAuthDataSource.checkSession(token);
    }

    public Observable<Response<MmAuthDeleteAccountResponse>> deleteAccount(String accessToken) {
        // Always V3. The access token is sent twice, once with the "Bearer " prefix and once bare,
        // followed by the literal "android".
        return mmAuthV3DataSource
                .deleteAccount("Bearer " + accessToken, accessToken, "android");
    }

    public Observable<MmUser> getMmUserStatus(String token) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // The V3 reply is a wrapper whose data is unwrapped to the user; the older source
            // returns the user directly.
            return mmAuthV3DataSource.getMmUserStatus("Bearer " + token, token, "android")
                    .map(LaravelAPIResponse::getData);
        }
        return mmAuthDataSource.getMmUserStatus("Bearer " + token);
    }

    public Observable<MmAuthConfigResponseUiModel> getAuthConfig() {
        return mmAuthV3DataSource.getMmAuthConfig()
                .map(mmAuthConfigResponse -> {
                    // The map is keyed by config id; with null data it stays empty. A null section
                    // list gives that config an empty list. Because put overwrites, two configs
                    // with the same id leave only the later one.
                    Map<String, MmAuthConfigUiModel> mmAuthConfigHashMap = new HashMap<>();
                    if (mmAuthConfigResponse.getData() != null) {
                        for (MmAuthConfig config : mmAuthConfigResponse.getData()) {
                            String title = config.getTitle();
                            List<MmAuthConfigSectionUiModel> mmAuthConfigSectionUiModels =
                                    new ArrayList<>();
                            if (config.getSections() != null){
                                // Sections keep the order the server sent them in, and every field
                                // is copied one-for-one into the UI model.
                                for(MmAuthConfigSection  section : config.getSections()) {
                                    MmAuthConfigSectionUiModel mmAuthConfigSectionUiModel = new
                                            MmAuthConfigSectionUiModel(section.getName(),
                                            section.getLabel(), section.getType(),
                                            section.getOptions(), section.getDescription(),
                                            section.isEnabled(), section.isMandatory(),
                                            section.getMandatoryMessage(), section.getKeyboard());
                                    mmAuthConfigSectionUiModels.add(mmAuthConfigSectionUiModel);
                                }
                            }
                            mmAuthConfigHashMap.put(config.getId(),
                                    new MmAuthConfigUiModel(title, mmAuthConfigSectionUiModels, config.getSubtitle()));
                        }
                    }
                    return new MmAuthConfigResponseUiModel(mmAuthConfigHashMap);
                });
    }

    public Observable<MMAuthResponse> forgotPassword(String userName) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            return mmAuthV3DataSource.mmAuthForgotPassword(
                    new MMAuthForgotPasswordRequestBody(userName));
        }
        return mmAuthDataSource.mmAuthForgotPassword(
                new MMAuthForgotPasswordRequestBody(userName));
    }

    public Observable<MMAuthLoginResponse> login(
            String userName, String password, String otp) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            return mmAuthV3DataSource.mmAuthLogin(
                    new MMAuthV3LoginRequestBody(userName, password, deviceModel,
                            deviceId, deviceName, osVersion, otp))
                    .flatMap(mmAuthLoginResponse -> {
                        // An error is raised only when the access token is empty AND there is a
                        // message or a non-empty error list. An empty token with no message and no
                        // errors still passes through as a normal response.
                        if (TextUtils.isEmpty(mmAuthLoginResponse.getAccessToken())) {
                            if (!TextUtils.isEmpty(mmAuthLoginResponse.getMessage()) ||
                                    (mmAuthLoginResponse.getErrors() != null &&
                                            !mmAuthLoginResponse.getErrors().isEmpty())) {
                                return Observable.error(new LoginThrowable(mmAuthLoginResponse));
                            }
                        }
                        return Observable.just(mmAuthLoginResponse);
                    });
        }
        // The older path sends only user name and password; the otp and device details are
        // dropped, and no response is turned into an error.
        return mmAuthDataSource.mmAuthLogin(
                new MMAuthLoginRequestBody(userName, password));
    }

    public Observable<MMAuthResponse> signUp(Map<String, Object> signUpFormData) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // The form map goes to the server unchanged; keys and values are whatever the caller
            // built.
            return mmAuthV3DataSource.mmAuthSignUp(signUpFormData);
        }
        return mmAuthDataSource.mmAuthSignUp(signUpFormData);
    }

    public Observable<MmUser> logout(String userToken) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // The token is passed as given, without the "Bearer " prefix used by the status and
            // account calls.
            return mmAuthV3DataSource.mmLogout(userToken);
        }
        return mmAuthDataSource.mmLogout(userToken);
    }

    public Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(String oldAccessToken) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // The old access token is passed in both token positions, together with the same
            // device body and client id as checkSession.
            return mmAuthV3DataSource
                    .refreshSession(oldAccessToken, oldAccessToken,
                            new MmAuthCheckSessionBody(deviceModel , deviceId, deviceName, osVersion),
                            clientId);
        }
        return mmAuthDataSource.refreshSession(oldAccessToken);
    }

    public Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(String refreshToken) {
        if (LoginType.isMmAuthV3(loginConfiguration.getLoginType())) {
            // On V3 the refresh token goes with the device body and client id; the older source
            // takes the refresh token alone.
            return mmAuthV3DataSource
                    .restoreSession(refreshToken,
                            new MmAuthCheckSessionBody(deviceModel , deviceId, deviceName, osVersion),
                            clientId);
        }
        return mmAuthDataSource.restoreSession(refreshToken);
    }

    public Observable<LaravelAPIResponse<MmUser>> updateAccount(String accessToken,
                                                                Map<String, Object> editFormData) {
        // Always V3, with the same "Bearer "/bare token and "android" arguments as deleteAccount.
        return mmAuthV3DataSource
                .updateAccount("Bearer " + accessToken, accessToken, "android", editFormData)
                .flatMap(laravelAPIResponse -> {
                    // A reply without data becomes an EditAccountThrowable carrying the whole
                    // response, so callers can read its messages in onError.
                    if (laravelAPIResponse.getData() == null) {
                        return Observable.error(new EditAccountThrowable(laravelAPIResponse));
                    }
                    return Observable.just(laravelAPIResponse);
                });
    }
}
