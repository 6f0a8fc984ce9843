package com.dorvolia.src.services.bootstrap;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.services.users.VFUsersService;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of the BootstrapService interface
 * Provides app configuration settings to the SDK
 */
public class BootstrapServiceImplementation implements BootstrapService {
    
    // Singleton instance
    private static BootstrapServiceImplementation instance;
    
    // Bootstrap data
    private BootstrapResponse.BootstrapResult bootstrapResponse;
    
    // Network service
    private MainApiService apiService;
    
    // Retry functionality
    private static final int MAX_RETRY_ATTEMPTS = 2; // Additional retry attempts after initial call (total 3 calls)
    private static final long RETRY_DELAY_MS = 2000; // 2 seconds delay between retries
    /**
     * Counts retries already scheduled, not calls made; 0 means only the first request is in
     * flight.
     */
    private int bootstrapRetryCount = 0;
    /**
     * Uses the main looper, so every delayed retry runs fetchBootstrap on the main thread.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Get the singleton instance
     */
    public static BootstrapServiceImplementation getInstance() {
        if (instance == null) {
            instance = new BootstrapServiceImplementation();
        }
        return instance;
    }
    
    @Override
    public boolean isReady() {
        return bootstrapResponse != null && bootstrapResponse.settings != null;
    }
    
    /**
     * Initialize the configuration
     */
    @Override
    public void initializeConfig() {
        // Create the API service
        apiService = MainRestClient.getInstance().createService(MainApiService.class);

        // Reset retry counter
        bootstrapRetryCount = 0;
        
        // Load bootstrap from network with retry functionality
        fetchBootstrap();

        // Fetch current user info on start
        SessionManager sessionManager = SessionManager.getInstance();
        // A stored user id marks an earlier session, and its user record is refreshed from the
        // server on start.
        String userId = sessionManager.getUserUUID();
        if (userId != null && !userId.isEmpty()) {
            // UUID.fromString throws IllegalArgumentException when the stored id is not in
            // standard UUID form.
            UUID currentUserUUID = UUID.fromString(userId);
            DorvoLia.usersService.getUserInfo(currentUserUUID, new VFUsersService.UserInfoCallback() {
                @Override
                public void onSuccess(UserResponse response) {
                    if (response != null) {
                        sessionManager.setCurrentUser(response);
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    // Check if the error is a 404 Not Found
                    if (error.statusCode != null && error.statusCode == 404) {
                        // The user session is invalid, log the user out
                        sessionManager.logout();
                    }
                    // For other errors, do nothing (user remains as is)
                }
            });
        }

        // The visitor id is generated once and then kept; an existing id is never replaced here.
        if (sessionManager.getVisitorId() == null) {
            sessionManager.setVisitorId(UUID.randomUUID().toString().toLowerCase());
        }
    }

    /**
     * Fetches bootstrap data from the network
     */
    private void fetchBootstrap() {
        // Called again for each retry with the same arguments; initializeConfig is the only place
        // the retry count resets.
        apiService.bootstrap(DorvoLia.siteDomain, false, true).enqueue(new Callback<BootstrapResponse>() {
            @Override
            public void onResponse(Call<BootstrapResponse> call, Response<BootstrapResponse> response) {
                // Success requires the body, result and settings all to be present; an HTTP
                // success missing settings is retried like a failure.
                if (response.body() != null && response.body().result != null && response.body().result.settings != null) {
                    bootstrapResponse = response.body().result;
                    // Perform version check
                    performVersionCheck(bootstrapResponse.settings);

                    // Sent only after the result is stored, so receivers calling
                    // getBootstrapResponse see the new settings.
                    Intent i = new Intent("USER_AUTH_CHANGE");
                    LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(i);
                } else {
                    int statusCode = response.code();
                    // Attempt numbers are one-based: with MAX_RETRY_ATTEMPTS 2 the logs read 1/3,
                    // 2/3, then 3/3.
                    String message = "Bootstrap failed (attempt " + (bootstrapRetryCount + 1) + "/" + (MAX_RETRY_ATTEMPTS + 1) + "). Invalid response. Status: " + statusCode + ".";
                    DorvoLia.loggingService.log(message);
                    scheduleBootstrapRetry();
                }
            }
            @Override
            public void onFailure(Call<BootstrapResponse> call, Throwable t) {
                String message = "Bootstrap failed (attempt " + (bootstrapRetryCount + 1) + "/" + (MAX_RETRY_ATTEMPTS + 1) + "). Network error: " + t.getMessage() + ".";
                DorvoLia.loggingService.log(message);
                scheduleBootstrapRetry();
            }
        });
    }

    /**
     * Schedules a retry for bootstrap request with 2-second delay
     */
    private void scheduleBootstrapRetry() {
        // The first two failures schedule retries; the third stops here, so at most three requests
        // are made.
        if (bootstrapRetryCount >= MAX_RETRY_ATTEMPTS) {
            DorvoLia.loggingService.log("Bootstrap failed after 3 attempts. No more retries.");
            return;
        }
        
        bootstrapRetryCount++;
        
        // Add 2-second delay between retries
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchBootstrap();
            }
        }, RETRY_DELAY_MS);
    }

    /**
     * Logs a warning when the SDK is disabled or its version is no longer supported
     */
    private void performVersionCheck(BootstrapResponse.BootstrapResult.BootstrapSettings settings){
        // Both checks only log: the result stays stored and isReady stays true even when the SDK
        // is disabled or unsupported.
        if(settings.sdkEnabled == 0){
            DorvoLia.loggingService.log("SDK is not enabled. Reach out to your Viafoura Customer Support representative to enable it.");
        }
        if(!settings.isSDKVersionSupported()){
            DorvoLia.loggingService.log("This SDK version has been deprecated. Please update the SDK to version: " + settings.minimumiOSSdkVersion);
        }
    }
    
    /**
     * Get the current bootstrap response
     * @return The bootstrap configuration or null if not initialized
     */
    @Override
    public BootstrapResponse.BootstrapResult getBootstrapResponse() {
        // Null until a fetch succeeds; failures never clear a result stored earlier.
        return bootstrapResponse;
    }
}
