package com.welmeren.common.presentation.login;

import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.bfbs.BfbsResetPasswordResponse;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for login screens; its fields are assigned by BaseLoginViewModel_MembersInjector rather
 * than a constructor.
 */
public abstract class BaseLoginViewModel extends BaseViewModel {

    protected AuthRepository authRepository;
    protected SharedPrefDataSource sharedPrefDataSource;
    protected PurchaseRepository purchaseRepository;
    WifiManager wifiManager;
    private MutableLiveData<AuthStatusSS> authStatus = new MutableLiveData<>();
    private MutableLiveData<Object> pendingResult = new MutableLiveData<>();
    private MutableLiveData<BfbsResetPasswordResponse> resetPasswordResponse = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The subscription goes into disposables so it can be dropped in onCleared.
     */
    public void login(final String userName, final String password) {
        disposables.add(authRepository.login(userName, password)
                .subscribe(status -> this.onLoginResult(status), this::onLoginError));
    }

    /**
     * A failed status is thrown, and RxJava sends an exception thrown in the success consumer to
     * onLoginError, which unwraps it.
     */
    private void onLoginResult(final AuthStatusSS authStatus) throws Exception {
        if (authStatus.isSuccess()) {
            // The success status is posted only after afterLogin completes.
            executeThen(sharedPrefDataSource.afterLogin(), this::postSuccessStatus);
        } else {
            throw new UnableToLoginException(authStatus);
        }
    }

    private void postSuccessStatus() {
        // postValue is used because results may arrive off the main thread.
        authStatus.postValue(new AuthStatusSS("1000"));
    }

    /**
     * Login rejections carry their AuthStatusSS and are posted to observers; every other error
     * goes to handleError.
     */
    private void onLoginError(final Throwable throwable) {
        if (throwable instanceof UnableToLoginException) {
            authStatus.postValue(((UnableToLoginException)throwable).getAuthStatus());
            return;
        }
        handleError(throwable);
    }

    public MutableLiveData<AuthStatusSS> getAuthStatus() {
        return authStatus;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
