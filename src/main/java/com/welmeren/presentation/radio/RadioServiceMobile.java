/*
 * Extends the base radio service with Google Cast awareness. Once an item is ready, it wraps the
 * secondary player and the current stream URL in a CastingHelper and listens for cast-state
 * changes. If a cast session already exists it reports CASTING; otherwise it attaches the local
 * player listener. Connecting to a cast device stops local playback, and the listener is removed
 * in onDestroy. Notification controls are PendingIntents that target this same service.
 */
package com.welmeren.presentation.radio;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.service.RadioServiceBase;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.presentation.cast.CastingHelper;

public class RadioServiceMobile extends RadioServiceBase implements CastStateListener {

   /**
    * A new helper is built on every onItemReady, replacing the previous one.
    */
   private CastingHelper castingHelper;

   @Override
   protected RadioServiceBase getServiceInstance() {
      return preparePlayer();
   }

   @Override
   protected void onItemReady(PlaybackItem item) {
      castingHelper = new CastingHelper(item, playerManager.getSecondaryPlayer(), null,
         CastContext.getSharedInstance(), null, resourceProvider, new SystemServiceProvider(this),
         youboraRepository);
      // The URL is set after construction, so the helper gets the base class's current stream.
      castingHelper.streamUrl = streamUrl;

      // Cast
      if (CastContext.getSharedInstance() != null) {
         // This registration is matched by the removal in onDestroy; the null check covers the
         // case where no shared Cast context exists.
         CastContext.getSharedInstance().addCastStateListener(this);
      }

      // When a session already exists, the status becomes CASTING and no local player listener is
      // attached.
      if (castingHelper.castSession != null) {
         playingStatus.setValue(PlayingStatus.CASTING);
      } else {
         attachPlayerListener();
      }
   }

   @Override
   public void onCastStateChanged(int state) {
      if (state == CastState.CONNECTED) {
         // Only CONNECTED acts; every other cast state leaves playback alone.
         stopPlayback();
      }
   }

   @Override
   public void onTaskRemoved(Intent rootIntent) {
      super.onTaskRemoved(rootIntent);
      // Swiping the app's task away stops this service as well.
      stopRadioService(this, RadioServiceMobile.class);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (CastContext.getSharedInstance() != null) {
         CastContext.getSharedInstance().removeCastStateListener(this);
      }
   }

   @Override
   protected PendingIntent createAction(int controlId, boolean isPlaying) {
      String pathSection = "action";

      ComponentName me = new ComponentName(this, RadioServiceMobile.class);
      Intent pi;
      // controlId 1 gives ".stop" (request code 1) while playing or ".play" (code 2) otherwise;
      // controlId 2 gives ".close" (code 3). Any other id returns null, and each action keeps its
      // own request code.
      switch (controlId) {
         case 1:
            if (isPlaying) {
               pi = new Intent(pathSection + ".stop");
               pi.setComponent(me);
               return PendingIntent.getService(this, 1, pi, PendingIntent.FLAG_IMMUTABLE);
            } else {
               pi = new Intent(pathSection + ".play");
               pi.setComponent(me);
               return PendingIntent.getService(this, 2, pi, PendingIntent.FLAG_IMMUTABLE);
            }
         case 2:
            pi = new Intent(pathSection + ".close");
            pi.setComponent(me);
            return PendingIntent.getService(this, 3, pi, PendingIntent.FLAG_IMMUTABLE);
      }
      return null;
   }

   @Override
   protected String getContentType() {
      return "Android";
   }

   /**
    * Returns this service unchanged, and getServiceInstance relies on it.
    */
   protected RadioServiceMobile preparePlayer() {
      return this;
   }
}
