/*
 * Base view model for login. A successful repository login first passes the account to the
 * preference source's afterLogin and only then posts a success status; failures are sorted by type
 * in onLoginError. Subscriptions live in one CompositeDisposable that onCleared disposes. The
 * repositories, the preference source and the WifiManager are assigned from outside after
 * construction and must be set before login or getSavedEmail is called.
 */
package com.welmeren.common.presentation.login;

import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.auth.MmUserAccountDetails;
import com.welmeren.common.data.models.api.models.bfbs.BfbsResetPasswordResponse;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

public abstract class BaseLoginViewModel extends BaseViewModel {

    protected AuthRepository authRepository;
    protected SharedPrefDataSource sharedPrefDataSource;
    protected PurchaseRepository purchaseRepository;
    WifiManager wifiManager;
    /**
     * postValue lets results from background threads reach observers on the main thread; only two
     * codes are posted here, "1000" on success and "8" with the error message.
     */
    private MutableLiveData<AuthStatusSS> authStatus = new MutableLiveData<>();
    private MutableLiveData<Object> pendingResult = new MutableLiveData<>();
    private MutableLiveData<BfbsResetPasswordResponse> resetPasswordResponse = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adding each subscription to disposables lets onCleared cancel a login still in flight.
     */
    public void login(final String userName, final String password) {
        disposables.add(authRepository.login(userName, password)
                .subscribe(status -> this.onLoginResult(status), this::onLoginError));
    }

    /**
     * A refused login arrives as an error (onLoginError).
     */
    private void onLoginResult(final MmUserAccountDetails account) {
        // postSuccessStatus is handed to executeThen as the follow-up to afterLogin's result.
        executeThen(sharedPrefDataSource.afterLogin(account), this::postSuccessStatus);
    }

    private void postSuccessStatus() {
        authStatus.postValue(new AuthStatusSS("1000"));
    }

    /**
     * Login rejections carry the service's text and are posted to observers; network errors go to
     * handleError.
     */
    private void onLoginError(final Throwable throwable) {
        // For example a SocketTimeoutException is an IOException, so it skips the status post and
        // goes to handleError.
        if (!(throwable instanceof IOException)) {
            authStatus.postValue(new AuthStatusSS("8", throwable.getMessage()));
            return;
        }
        handleError(throwable);
    }

    public String getSavedEmail() {
        return sharedPrefDataSource.getUserEmail();
    }

    public MutableLiveData<AuthStatusSS> getAuthStatus() {
        return authStatus;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After dispose the composite disposes any later addition at once, so login must not be
        // called after clearing.
        disposables.dispose();
    }
}
