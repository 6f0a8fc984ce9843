package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;

/**
 * The host's callback for what the user does in the SDK's views that the host handles: signing in,
 * writing a comment, opening a profile, an article or a notification, a comment posted.
 */
public interface VFActionsInterface {
    void onNewAction(VFActionType actionType, VFActionData action);
}
