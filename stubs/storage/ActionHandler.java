// Stand-in for the Serendipity SDK's action store (absent, not served): the actions the audience
// service scheduled on this device (none arrive here, as that service is not rebuilt), kept in the
// SDK's preferences; a handled action (its notification's button) is recorded.
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import java.util.ArrayList;

public class ActionHandler {
    private final CovaticPreferences preferences;

    public ActionHandler(Context context) {
        preferences = new CovaticPreferences(context);
    }

    public ArrayList<ContainerAction> loadActions() {
        ArrayList<ContainerAction> actions = new ArrayList<>();
        for (JsonElement action : preferences.list("ACTIONS")) {
            actions.add(new Gson().fromJson(action, ContainerAction.class));
        }
        return actions;
    }

    public ContainerAction findAction(String actionId) {
        for (ContainerAction action : loadActions()) {
            if (action.getActionId().equals(actionId)) return action;
        }
        return null;
    }

    public void handleAction(String actionId) {
        JsonArray handled = new JsonArray();
        handled.add(new JsonPrimitive(actionId));
        preferences.append("HANDLED_ACTIONS", handled);
    }
}
