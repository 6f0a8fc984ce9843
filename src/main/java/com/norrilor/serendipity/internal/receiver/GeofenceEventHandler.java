/*
 * Handles one geofencing broadcast. It collects the triggering geofence request ids, looks them up
 * as stored POIs, and for enter or exit transitions builds one GeofenceEvent and one JourneyEvent
 * per triggering geofence. Request ids that start with ACTION: and are not POIs are matched
 * against the current journey actions, and the first action whose direction and profile fit is
 * executed. The events are then saved as a batch, and the geofence count is recorded for the day.
 * GeofenceReceiver runs it on a worker thread, and shared stores are read under DatabaseLocks.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.storage.model.GeofenceEvent;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import location.GeofenceTracer;

import notification.ActionExecutor;

import util.CollectionChecks;
import util.StringChecks;
import util.TimeFormatter;

import storage.CovaticPreferences;

import storage.ProfileLookup;

import storage.DatabaseLocks;
import storage.PoiStore;

/**
 * The fields hold the broadcast context, the shared preferences and the geofencing intent passed
 * in by GeofenceReceiver.
 */
public final class GeofenceEventHandler implements Runnable {
    public final Context context;
    public final CovaticPreferences preferences;
    public final Intent intent;

    public GeofenceEventHandler(Context context, CovaticPreferences preferences, Intent intent) {
        this.context = context;
        this.preferences = preferences;
        this.intent = intent;
    }

    @Override
    public final void run() {
        new GeofenceTracer();
        Context appContext = context.getApplicationContext();
        CovaticPreferences preferences = this.preferences;

        // A geofencing error ends the run with nothing recorded.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (!geofencingEvent.hasError()) {
            System.nanoTime();

            List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();

            Map<String, ContainerPOI> poiGeofenceMap = null;
            // A null or empty triggering list skips everything, including saving. poiGeofenceMap
            // stays null only on that path, which is why the code inside can dereference it.
            if (CollectionChecks.isNotEmpty(geofences)) {
                // The set removes duplicate request ids before the lookup; for example, triggering
                // ids [a, a, b] query just a and b.
                final Set<String> requestIds = new HashSet<>();

                for (Geofence geofence : geofences) {
                    geofence.getRequestId();
                    requestIds.add(geofence.getRequestId());
                }

                requestIds.size();

                if (!requestIds.isEmpty()) {
                    String[] ids = new String[requestIds.size()];
                    ids = requestIds.toArray(ids);
                    // The lookup runs under POI_LOCK. Request ids with no stored POI are missing
                    // from the returned map and are later treated as possible action geofences.
                    synchronized (DatabaseLocks.POI_LOCK) {
                        PoiStore poiStore = new PoiStore(appContext);
                        poiGeofenceMap = poiStore.getPoisById(ids);
                    }
                } else {
                    poiGeofenceMap = new HashMap<>();
                }

                // Occurrence time is the triggering location's fix time and processing time is
                // now. Every event in this batch gets both.
                long occurrence_time = geofencingEvent.getTriggeringLocation().getTime();
                long processing_time = TimeFormatter.now();

                List<GeofenceEvent> geofenceEvents = new ArrayList<>();
                List<JourneyEvent> journeyEvents = new ArrayList<>();

                int geofenceTransition = geofencingEvent.getGeofenceTransition();
                // Only enter and exit are handled. Any other transition leaves both lists empty,
                // so the save checks below skip them.
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                        || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    String transition = "entry";
                    switch (geofenceTransition) {
                        case Geofence.GEOFENCE_TRANSITION_ENTER:
                            transition = "entry";
                            break;
                        case Geofence.GEOFENCE_TRANSITION_EXIT:
                            transition = "exit";
                            break;
                        default:
                            transition = "the Geofence service is not available now";
                            break;
                    }

                    // Journey actions are loaded once per broadcast for the current time and
                    // reused for every triggering geofence.
                    ArrayList<ContainerAction> journeyActions = preferences.getActions(appContext, CvcqlAction.Type.JOURNEY, System.currentTimeMillis());
                    journeyActions.size();
                    ActionExecutor actionExecutor = new ActionExecutor(appContext, preferences);

                    ProfileLookup profileLookup = new ProfileLookup(appContext, preferences);
                    String direction = "";
                    Gson gson = new Gson();

                    // This loop walks the raw triggering list, not the deduplicated set, so a
                    // repeated request id produces repeated events.
                    for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                        String requestId = geofence.getRequestId();
                        String poiGeohash;
                        if (poiGeofenceMap.containsKey(requestId)) {
                            ContainerPOI poi = poiGeofenceMap.get(requestId);
                            poiGeohash = poi.getGeohash();
                        } else {
                            // A geofence that is not a stored POI is recorded with an empty
                            // geohash.
                            poiGeohash = "";
                            if (requestId.startsWith("ACTION:")) {
                                boolean isEntry = (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER);
                                // replace removes every occurrence of the prefix; for example,
                                // "ACTION:42" becomes "42", which is compared with each action id.
                                String id = requestId.replace("ACTION:", "");
                                for (ContainerAction action : journeyActions) {
                                    if (id.equals(action.getActionId())) {
                                        String actionEnvelope = action.getSerialised();
                                        // The action's serialised JSON is parsed with Gson only to
                                        // read the journey direction.
                                        CvcqlProfileAction profileAction = gson.fromJson(actionEnvelope, CvcqlProfileAction.class);
                                        direction = profileAction.getCvcqlNotification().getJourneyAction().getDirection();

                                        // Outbound actions fire on exit, all others on entry
                                        boolean actionEntry = false;
                                        switch (direction) {
                                            case "outbound":
                                                actionEntry = false;
                                                break;
                                            default:
                                                actionEntry = true;
                                                break;
                                        }
                                        // True when both flags are equal. An entry transition
                                        // matches non-outbound actions and an exit matches
                                        // outbound ones; for example, an exit (isEntry false) with
                                        // an outbound action (actionEntry false) matches, while an
                                        // exit with any other direction does not.
                                        boolean isMatchingGeofence = !(isEntry ^ actionEntry);
                                        if (isMatchingGeofence) {
                                            String profileName = action.getProfileName();
                                            ProfileTrilean profileMatching = ProfileTrilean.TRUE;
                                            // An action with no profile name always passes.
                                            // Otherwise the profile lookup decides, and any value
                                            // other than FALSE or INDETERMINATE allows execution.
                                            if (!StringChecks.isNotEmpty(profileName)) {
                                                profileMatching = ProfileTrilean.TRUE;
                                            } else {
                                                profileMatching = CovaticPreferences.getProfileTrilean(profileLookup.context, profileName);
                                            }
                                            action.getProfileName();
                                            Objects.toString(profileMatching);
                                            // Both FALSE and INDETERMINATE block the action, and
                                            // the loop goes on to later actions with the same id.
                                            if (profileMatching.equals(ProfileTrilean.FALSE)
                                                    || profileMatching.equals(ProfileTrilean.INDETERMINATE)) {
                                                action.getProfileName();
                                            } else {
                                                actionExecutor.execute(action);

                                                // Only the first matching action fires for this geofence
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // One GeofenceEvent and one JourneyEvent are built for every enter or exit
                        // geofence, whether or not an action ran.
                        GeofenceEvent geofenceEvent = new GeofenceEvent(
                                "geospatial",
                                "public",
                                transition,
                                requestId,
                                poiGeohash,
                                0.0,
                                0.0,
                                0.0,
                                occurrence_time,
                                processing_time);
                        geofenceEvents.add(geofenceEvent);
                        JourneyEvent journeyEvent = new JourneyEvent(
                                "geospatial",
                                "public",
                                transition,
                                requestId,
                                poiGeohash,
                                occurrence_time,
                                processing_time
                        );
                        journeyEvents.add(journeyEvent);
                    }
                }

                // Journey events go to preferences, while geofence events go to the database and
                // also add their count to today's count_geofence tally.
                if (CollectionChecks.isNotEmpty(journeyEvents)) {
                    preferences.saveJourneyEvents(appContext, journeyEvents);
                }
                if (CollectionChecks.isNotEmpty(geofenceEvents)) {
                    DatabaseLocks.saveGeofenceEvents(appContext, geofenceEvents);
                    preferences.recordCount(appContext, TimeFormatter.formatDate(System.currentTimeMillis()), geofenceEvents.size(), "count_geofence");
                }
                journeyEvents.clear();
                geofenceEvents.clear();

                System.nanoTime();
            }
        }
    }
}
