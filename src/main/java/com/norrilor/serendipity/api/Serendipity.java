package com.norrilor.serendipity.api;

import tasks.ActivationTask;
import tasks.ClientRegistrationTask;
import tasks.ConsumptionNotifier;
import tasks.ConsumptionUploader;
import tasks.PushMessageHandler;
import tasks.SerendipityCore;
import tasks.TokenUploadTask;

import android.app.Application;
import android.content.Context;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.api.userdata.UserDataListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import consent.AdConsentChecker;

import org.json.JSONObject;

import util.StringChecks;

import push.PushMessageFilter;

import storage.CovaticPreferences;
import storage.MetadataMapType;

import admeta.AdMetadataUploader;
import admeta.DeviceContextInfo;

/**
 * Serendipity API object. This has static and instance functions
 * Static 'with' initialises the library
 */
public class Serendipity
{
    /**
     * Always the application context (see constructor), so an instance never holds on to an
     * Activity.
     */
    public final Context appContext;
    public final SerendipityCore core;

    /**
     * Required initialisation call
     * Clients must call this static function before using the Serendipity API
     *
     * @param context         Application Context
     * @param clientConfiguration    Configuration object, client id, secret and api are mandatory
     */
    public static void with(final Context context, final ClientConfiguration clientConfiguration)
    {
        // A null context is rejected with an exception instead of failing later inside the
        // background tasks.
        if (context == null)
        {
            throw new RuntimeException("Serendipity with() context null");
        }
        // Only an Application context is accepted; passing an Activity or Service context throws.
        if (!(context instanceof Application))
        {
            throw new RuntimeException("Serendipity.with() must be called from class extending MultiDexApplication");
        }
        // If the configuration is null, or any of client id, secret or api is empty, with()
        // returns silently without loading libraries or starting any task.
        if (clientConfiguration != null)
        {
            if (StringChecks.isNotEmpty(clientConfiguration.getClientId()) &&
                    StringChecks.isNotEmpty(clientConfiguration.getClientSecret()) &&
                    StringChecks.isNotEmpty(clientConfiguration.getClientApi())
            )
            {
                //Our dependency on SqlCipher requires this load
                SQLiteDatabase.loadLibs(context);

                // The stored registration flag decides between first-time registration and
                // activation.
                final CovaticPreferences prefs = new CovaticPreferences(context);
                //Register the client on first use, otherwise refresh its api and activate
                if (!prefs.isRegistered())
                {
                    // Registration runs on its own thread, so with() returns before the client is
                    // registered.
                    new Thread(new ClientRegistrationTask(prefs, context, clientConfiguration)).start();
                }
                else
                {
                    // The api from the current configuration overwrites the stored one on every
                    // start, so a changed api takes effect before activation runs.
                    prefs.setClientApi(clientConfiguration.getClientApi());
                    new Thread(new ActivationTask(context, prefs)).start();
                }
            }
        }
    }

    public Serendipity(Context context)
    {
        if (context == null)
        {
            throw new RuntimeException("Serendipity context null");
        }
        this.appContext = context.getApplicationContext();
        this.core = new SerendipityCore();
    }

    /**
     * Client creates the media consumption and pass to Serendipity
     * Upload is dealt with on a background thread
     *
     * @param consumption The media consumption to record
     * @param listener    Consumption listener for get the success and failure from Serendipity.
     */
    public void notifyConsumption(Consumption consumption, SerendipityListener listener)
    {
        final CovaticPreferences prefs = new CovaticPreferences(appContext);
        // The notifier thread is started regardless of consent or registration; only the upload
        // depends on both. The two threads run with no ordering between them.
        new Thread(new ConsumptionNotifier(prefs, listener, appContext, consumption)).start();
        if (prefs.areConsentsGranted() && prefs.isRegistered())
        {
            new Thread(new ConsumptionUploader(appContext, prefs)).start();
        }
    }

    @Deprecated
    public void exportUserData(UserDataListener listener)
    {
        if (listener != null)
        {
            // Only reports success with an empty string; no user data is exported.
            listener.onSuccess("");
        }
    }

    @Deprecated
    public void deleteUserData(UserDataListener listener)
    {
        if (listener != null)
        {
            // Only reports success with an empty string; no user data is deleted.
            listener.onSuccess("");
        }
    }

    public void consentsGranted(final boolean allGranted)
    {
        new CovaticPreferences(appContext).setConsentsGranted(allGranted);
    }

    /**
     * Provide advertising metadata.
     *
     * @return A map of advertising metadata
     */
    public Map<String, String> getAdMeta()
    {
        final CovaticPreferences prefs = new CovaticPreferences(appContext);
        final DeviceContextInfo deviceContextInfo = new DeviceContextInfo(appContext, prefs);
        Map<String, String> adMeta;
        // Without general consent, or when the ad consent check refuses, the caller gets an empty,
        // modifiable map.
        if (!prefs.areConsentsGranted())
        {
            adMeta = new HashMap<>();
        }
        else if (!new AdConsentChecker(appContext, prefs).isAllowed())
        {
            adMeta = new HashMap<>();
        }
        else
        {
            final String storedMetadata = prefs.preferences.getString("AD_METADATA", null);
            if (StringChecks.isNotEmpty(storedMetadata))
            {
                // Stored metadata is parsed from the JSON string saved under "AD_METADATA"; when
                // nothing is stored the map starts empty.
                adMeta = new Gson().fromJson(storedMetadata, new MetadataMapType().getType());
            }
            else
            {
                adMeta = new HashMap<>();
            }
            final boolean storedDriving = prefs.preferences.getBoolean("USER_DRIVING", false);
            final boolean detectedDriving = DeviceContextInfo.isDriving(appContext);
            // An upload thread is started on every allowed call, carrying both driving flags as
            // read here.
            new Thread(new AdMetadataUploader(deviceContextInfo, storedDriving, detectedDriving)).start();
            // The driving key is added when either the stored flag or the live detection says
            // driving.
            if (storedDriving || detectedDriving)
            {
                adMeta.put("2050", String.valueOf(true));
            }
            // On the allowed path this key is always present, so the returned map is never empty
            // there.
            adMeta.put("9999", String.valueOf(true));
        }
        return adMeta;
    }

    /**
     * Receive a new FCM token and send it to the cloud if it was not sent yet
     *
     * @param token New refreshed token from FCM
     */
    public void onNewToken(final String token)
    {
        final CovaticPreferences prefs = new CovaticPreferences(appContext);
        // Null or empty tokens are ignored and nothing is saved.
        if (StringChecks.isNotEmpty(token))
        {
            prefs.saveCloudToken(token);
            // The sent flag is set before the upload thread starts, so later calls do not start
            // another upload even if this one fails.
            if (prefs.isRegistered() && !prefs.preferences.getBoolean("CLOUD_TOKEN_SENT", false))
            {
                prefs.markCloudTokenSent();
                new Thread(new TokenUploadTask(appContext, prefs)).start();
            }
        }
    }

    /**
     * CALL THIS METHOD FROM YOUR MessagingService
     * This function accepts messages from FirebaseService and handles the delivery mechanism
     *
     * @param data The FCM data element of the message
     * @param freshToken The current FCM token, stored when not empty
     * @return true if the message is handled by Serendipity
     */
    public boolean onMessageReceived(final Map<String, String> data, final String freshToken)
    {
        final CovaticPreferences prefs = new CovaticPreferences(appContext);
        // A non-empty token is stored even when the message turns out not to be for Serendipity.
        if (StringChecks.isNotEmpty(freshToken))
        {
            prefs.saveCloudToken(freshToken);
        }
        boolean handled;
        // true only means the message was accepted; handling happens afterwards on a background
        // thread.
        if (PushMessageFilter.isSerendipityMessage(data))
        {
            new Thread(new PushMessageHandler(prefs, appContext, data)).start();
            handled = true;
        }
        else
        {
            handled = false;
        }
        return handled;
    }

    public void setAdPersonalisation(final boolean isAllowed)
    {
        new CovaticPreferences(appContext).setAdPersonalisation(isAllowed);
    }

    public void updateMetadata(final JSONObject metaUpdate)
    {
        final CovaticPreferences prefs = new CovaticPreferences(appContext);
        if (prefs.isRegistered() && prefs.areConsentsGranted())
        {
            // Nothing is saved unless registered and consented; a null or empty update is stored
            // as an empty JSON object.
            prefs.saveMetadata(metaUpdate == null || metaUpdate.length() == 0 ? new JSONObject() : metaUpdate);
        }
    }
}
