package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLogoutViewModel extends BaseViewModel {

    public AuthRepository authRepository;

    public void logout(LogoutListener listener) {
        // Runs on a background scheduler and reports on the main thread. A failed logout is
        // printed, and the listener is still told so the caller does not wait.
        addDisposable(authRepository.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> listener.onLogout(), e -> {
            e.printStackTrace();
            listener.onLogout();
        }));
    }

    public String getUserName() {
        return getSharedPrefDataSource().getUserName();
    }

    public interface LogoutListener {

        void onLogout();

    }

}
