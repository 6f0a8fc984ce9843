// Stand-in for Media3's IMA extension (androidx.media3:media3-exoplayer-ima, not served; the IMA
// SDK behind it is not either): the ads loader that renrirex's inline player detaches from its
// player and releases. It loads no ads, so the content plays alone.
package androidx.media3.exoplayer.ima;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public final class ImaAdsLoader {
  @Nullable private Player player;

  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  public void release() {
    player = null;
  }
}
