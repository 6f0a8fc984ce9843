/*
 * Extends BaseLoginViewModel with the login screen's injection hook and the lookup of the
 * forgot-password link from client configuration.
 */
package com.welmeren.presentation.login;

import android.net.Uri;
import android.text.TextUtils;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.login.BaseLoginViewModel;

public class LoginViewModel extends BaseLoginViewModel {
    /**
     * Package-private so that LoginViewModel_MembersInjector can set it.
     */
    StartUpRepository startUpRepository;

    ClientConfigDataSource clientConfigDataSource;


    /**
     * Fails with ClassCastException unless the component passed in is a LoginActivityComponent.
     */
    @Override
    public void inject(SSActivityComponent activityComponent) {
        ((LoginActivityComponent) activityComponent).injectLoginViewModel(this);
    }


    Uri postSuccessStatus() {
        // When no support links or no forgot-password URL is configured, it falls back to a URI
        // parsed from an empty string. The fragment opens no URI whose path is empty.
        if(clientConfigDataSource.getSupportLinks() !=null&&
        !TextUtils.isEmpty(clientConfigDataSource.getSupportLinks().getForgotPasswordUrl()))
        {
            return Uri.parse(clientConfigDataSource.getSupportLinks().getForgotPasswordUrl());
        }
        return  Uri.parse("");
    }

}
