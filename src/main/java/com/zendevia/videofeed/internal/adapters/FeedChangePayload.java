/*
 * Holds three immutable booleans that say whether autoplay, picture-in-picture or livestream
 * status changed. Equality, hashing and the text form all cover exactly these three flags.
 */
package com.zendevia.videofeed.internal.adapters;

/**
 * Flags for a partial change of an item.
 */
public final class FeedChangePayload {
  public final boolean autoplayChanged;
  public final boolean pipChanged;
  public final boolean livestreamStatusChanged;

  public FeedChangePayload(
      boolean autoplayChanged,
      boolean pipChanged,
      boolean livestreamStatusChanged
  ) {
    this.autoplayChanged = autoplayChanged;
    this.pipChanged = pipChanged;
    this.livestreamStatusChanged = livestreamStatusChanged;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // The instanceof test also rejects null, so no separate null check is needed.
    if (!(other instanceof FeedChangePayload)) return false;
    FeedChangePayload payload = (FeedChangePayload) other;
    if (this.autoplayChanged != payload.autoplayChanged) return false;
    if (this.pipChanged != payload.pipChanged) return false;
    if (this.livestreamStatusChanged != payload.livestreamStatusChanged) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each flag contributes 961, 31 or 1. For example, all three true gives (1*31+1)*31+1 = 993
    // and all false gives 0, so the eight combinations hash to distinct values.
    int result = autoplayChanged ? 1 : 0;
    result = 31 * result + (pipChanged ? 1 : 0);
    result = 31 * result + (livestreamStatusChanged ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "Payload(autoplayChanged=" + autoplayChanged + ", pipChanged=" + pipChanged + ", livestreamStatusChanged=" + livestreamStatusChanged + ")";
  }
}
