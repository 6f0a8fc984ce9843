/*
 * Describes one playable item and carries it between Android components as a Parcel. Static
 * factories build it from a promo, a play-next response, a section, a show or a tile, all through
 * the Builder. Each factory fills missing input with defaults instead of nulls. getPlaybackUrl
 * picks which of the three stored URLs to play from the tile type. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and the Parcel constructor requires
 * most strings to be present.
 */
package com.welmeren.common.presentation.player.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.PeriodFormatterBuilder;

import static com.welmeren.common.utils.ApiPlatformKt.orEmpty;

public class PlaybackItem implements Parcelable {
    /**
     * Public and mutable, unlike most fields. It is set from the builder and also carried through
     * the parcel.
     */
    public DateTime lastWatched;
    private final String vodUrl;
    private final String replayUrl;
    private final String liveUrl;
    private final String description;
    private final String subtitle;
    private final String title;
    private final int season;
    private final int episode;
    private final long durationSeconds;
    private final float progress;
    private final String thumbnail;
    private final String seriesTitle;
    /**
     * Neither flag can be set through the Builder, so every built item starts with both true. Only
     * direct assignment or unparcelling changes them. Both survive a parcel round trip as 1 or 0.
     */
    public boolean enabled = true;
    public boolean autoPlay = true;
    private String playbackLabel;
    private final String imageUrl;
    private final TileType tileType;
    private final AssetType assetType;
    /**
     * Nullable boxed offsets. They are written with writeValue, so null survives parcelling,
     * unlike the required strings.
     */
    private final Integer startOffset;
    private final Integer playNextOffset;
    /**
     * Holds the builder's label, not its playNextTitle, and getLabel returns it. fromShow fills it
     * from its playNextTitle argument.
     */
    private final String playNextTitle;
    /**
     * Raw List written with writeStringList, so only string elements round-trip through a parcel.
     */
    private final List tags;
    /**
     * Never null after construction: both the builder constructor and the Parcel path guarantee a
     * list.
     */
    private final ArrayList items;
    private String sectionId;
    private final String caption;
    /**
     * Holds the builder's playNextTitle, and getPlayNextTitle returns it. The two similarly named
     * fields are crossed over, so check which setter feeds which getter before renaming either.
     */
    private String playNextTitle2;
    private final PlaybackAnalytics analytics;

    private DateTime expiry;

    /**
     * Copies the builder field by field without checks. Only items gets a default. Any other field
     * left unset stays null or zero.
     */
    private PlaybackItem(final Builder builder) {
        vodUrl = builder.vodUrl;
        replayUrl = builder.replayUrl;
        liveUrl = builder.liveUrl;
        description = builder.description;
        subtitle = builder.subtitle;
        title = builder.title;
        season = builder.season;
        episode = builder.episode;
        durationSeconds = builder.durationSeconds;
        progress = builder.progress;
        thumbnail = builder.thumbnail;
        imageUrl = builder.imageUrl;
        tileType = builder.tileType;
        assetType = builder.assetType;
        seriesTitle = builder.seriesTitle;
        analytics = builder.analytics;
        tags = builder.tags;
        // A null items list becomes a fresh empty list, so getItems never returns null for a built
        // item.
        items = builder.items != null ? builder.items : new ArrayList<>();
        startOffset = builder.startOffset;
        playNextOffset = builder.playNextOffset;
        lastWatched = builder.lastWatched;
        expiry = builder.expiry;
        sectionId = builder.sectionId;
        // The builder's label goes into playNextTitle.
        playNextTitle = builder.label;
        caption = builder.caption;
        playbackLabel = builder.playbackLabel;
        // The builder's playNextTitle goes into playNextTitle2.
        playNextTitle2 = builder.playNextTitle;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
     * moved must change both methods together. Most strings go through requireNonNull, so
     * unparcelling throws NullPointerException if that field was null when written. Only
     * description, playNextTitle, caption, playNextTitle2 and playbackLabel may be null here.
     */
    private PlaybackItem(final Parcel in) {
        this.vodUrl = Objects.requireNonNull(in.readString());
        this.replayUrl = Objects.requireNonNull(in.readString());
        this.liveUrl = Objects.requireNonNull(in.readString());
        this.description = in.readString();
        this.subtitle = Objects.requireNonNull(in.readString());
        this.title = Objects.requireNonNull(in.readString());
        this.season = in.readInt();
        this.episode = in.readInt();
        this.durationSeconds = in.readLong();
        this.progress = in.readFloat();
        this.imageUrl = Objects.requireNonNull(in.readString());
        final int tileTypeOrdinal = in.readInt();
        // An ordinal of -1 stands for a null type, matching writeToParcel. An ordinal maps back
        // correctly only while writer and reader share the same enum constant order.
        this.tileType = tileTypeOrdinal < 0 ? null : TileType.values()[tileTypeOrdinal];
        final int assetTypeOrdinal = in.readInt();
        this.assetType = assetTypeOrdinal < 0 ? null : AssetType.values()[assetTypeOrdinal];
        this.seriesTitle = Objects.requireNonNull(in.readString());
        this.thumbnail = Objects.requireNonNull(in.readString());
        // Analytics, tags and items are all required on read. Writing an item with any of them
        // null makes unparcelling throw.
        this.analytics = Objects.requireNonNull(in.readParcelable(PlaybackAnalytics.class.getClassLoader()));
        this.tags = Objects.requireNonNull(in.createStringArrayList());
        this.items = Objects.requireNonNull(in.readArrayList(TileItemUiModel.class.getClassLoader()));
        // readValue returns null for a null that writeValue wrote, so the nullable offsets and
        // dates come back as they went in.
        this.startOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        this.playNextOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        // The DateTime values were written with writeValue, which stores them as Serializable
        // objects. They are restored the same way.
        this.lastWatched = (DateTime) in.readValue(DateTime.class.getClassLoader());
        this.expiry = (DateTime) in.readValue(DateTime.class.getClassLoader());
        this.sectionId = Objects.requireNonNull(in.readString());
        this.playNextTitle = in.readString();
        this.caption = in.readString();
        this.playNextTitle2 = in.readString();
        this.playbackLabel = in.readString();
        // The two flags come last and are read as non-zero means true, mirroring the 1 or 0 that
        // writeToParcel writes.
        this.enabled = in.readInt() != 0;
        this.autoPlay = in.readInt() != 0;
    }

    /**
     * With a null promo, the title, subtitle and VOD URL become the literal "null" and the tile
     * type stays LIVE_EVENT. Otherwise every value comes from the promo through orEmpty. The live
     * URL is always empty. Because getPlaybackUrl sends LIVE_EVENT to the VOD URL, a promo plays
     * its vodUrl.
     */
    public static PlaybackItem fromPromo(final LiveEventItemUiModel promo) {
        String vodUrl = "null";
        String replayUrl = "null";
        String subtitle = "null";
        String title = "null";
        String seriesTitle = "";
        String thumbnail = "";
        AssetType assetType = AssetType.VIDEO;
        List tags = Collections.emptyList();
        TileType tileType = TileType.LIVE_EVENT;

        if (promo != null) {
            if (promo.getTags() != null) {
                tags = promo.getTags();
            }
            vodUrl = orEmpty(promo.getVodUrl());
            replayUrl = orEmpty(promo.getReplayUrl());
            subtitle = orEmpty(promo.getSubtitle());
            tileType = promo.getTileType();
            title = orEmpty(promo.getTitle());
            seriesTitle = orEmpty(promo.getSeriesTitle());
            // The promo's series title feeds both seriesTitle and, through this local, the image
            // URL. The item's own thumbnail is set to an empty string below.
            thumbnail = seriesTitle;
        }

        // Duration 1 with progress 0 gives getDurationMillis a result of 0. The analytics are
        // built from an empty AnalyticsV2, so promo items carry no analytics values of their own.
        return builder()
                .setAnalytics(PlaybackAnalytics.fromAnalytics(AnalyticsV2.newBuilder().build()))
                .setAssetType(assetType)
                .setLiveUrl("")
                .setReplayUrl(replayUrl)
                .setThumbnail("")
                .setDurationSeconds(1)
                .setTags(null == tags ? Collections.emptyList() : tags)
                .setProgress(0)
                .setVodUrl(vodUrl)
                .setSubtitle(subtitle)
                .setTileType(tileType)
                .setTitle(title)
                .setSeriesTitle(seriesTitle)
                .setImageUrl(thumbnail)
                .setSectionId("")
                .setCaption("")
                .build();
    }

    /**
     * With a null response, every field keeps its default, so the URL, title and subtitle become
     * the literal string "null". No asset type is set, so it stays null; the live and replay URLs
     * are empty and the tags an empty list.
     */
    public static PlaybackItem fromPlayNextResponse(final PlayNextResponse response) {
        String sectionId = "";
        String uvid = "null";
        String title = "null";
        String thumbnail = "";
        String seriesTitle = "";
        String seriesImage = "";
        int season = 0;
        int episode = 0;
        // Stays UNKNOWN unless the content type is "show" or "replay", compared ignoring case. Any
        // other value, including null, leaves it UNKNOWN, and getPlaybackUrl then falls back to
        // the VOD URL, which holds the uvid.
        TileType tileType = TileType.UNKNOWN;
        int playNextOffset = 0;

        if (response != null) {
            sectionId = orEmpty(response.getSectionId());
            uvid = orEmpty(response.getUvid());
            title = orEmpty(response.getTitle());
            thumbnail = orEmpty(response.getThumbnail());
            seriesTitle = orEmpty(response.getSeriesTitle());
            seriesImage = orEmpty(response.getSeriesImage());
            season = response.getSeason() != null
                    ? response.getSeason()
                    : 0;
            episode = response.getEpisode() != null
                    ? response.getEpisode()
                    : 0;
            if ("show".equalsIgnoreCase(response.getContentType())) {
                tileType = TileType.VOD;
            } else if ("replay".equalsIgnoreCase(response.getContentType())) {
                tileType = TileType.REPLAY;
            }
            // The regex admits hours 0 to 23 and minutes and seconds 0 to 59, each with an
            // optional leading digit, so "1:5:07" passes and "24:00:00" does not. A null or
            // non-matching offset leaves playNextOffset at 0.
            if (null != response.getPlayNextTimeCodeOffset() && Pattern.compile("^([01]?\\d"
                    + "|2[0-3]):([0-5]?\\d):([0-5]?\\d)$").matcher(response.getPlayNextTimeCodeOffset()).matches()) {
                // The period is parsed as hours, minutes and seconds and converted to total
                // seconds. For example, "01:30:15" gives 1×3600 + 30×60 + 15 = 5415.
                try {
                    playNextOffset = new PeriodFormatterBuilder()
                            .appendHours()
                            .appendLiteral(":")
                            .appendMinutes()
                            .appendLiteral(":")
                            .appendSeconds()
                            .toFormatter()
                            .parsePeriod(response.getPlayNextTimeCodeOffset())
                            .toStandardSeconds()
                            .getSeconds();
                } catch (NullPointerException | IllegalArgumentException e) {
                    // A parse failure is only logged, and the offset keeps its default of 0.
                    e.printStackTrace();
                }
            }
        }

        // The series image is passed as the series title, which the play-next overlay shows as
        // its poster. The series title is passed as the play-next title, above the subtitle.
        return builder()
                .setAnalytics(PlaybackAnalytics.fromAnalytics(AnalyticsV2.newBuilder().build()))
                .setSectionId(sectionId)
                .setVodUrl(uvid)
                .setLiveUrl("")
                .setReplayUrl("")
                .setTileType(tileType)
                .setPlayNextOffset(playNextOffset)
                .setTitle(title)
                .setSubtitle(title)
                .setThumbnail(thumbnail)
                .setImageUrl(thumbnail)
                .setTags(Collections.emptyList())
                .setPlayNextTitle(seriesTitle)
                .setSeriesTitle(seriesImage)
                .setSeason(season)
                .setEpisode(episode)
                .build();
    }

    /**
     * The section must not be null, since its tiles are read straight away. Only the first tile,
     * if any, is used. Its accessibility label becomes the subtitle, its expiry date becomes
     * lastWatched and its end time becomes expiry. The LIVE tile type makes getPlaybackUrl return
     * the section URL, which is stored as both the live and the VOD URL.
     */
    public static PlaybackItem fromSection(final SectionUiModel section) {
        // An empty tile list leaves item null. The subtitle then falls back to the section title,
        // and both dates stay null.
        final TileItemUiModel item = section.getTiles().size() > 0 ? section.getTiles().get(0) : null;
        return builder()
                .setVodUrl(section.getUrl())
                .setLiveUrl(section.getUrl())
                .setSubtitle(item != null ? item.getAccessibilityLabel() : section.getTitle())
                .setLastWatched(item != null ? item.getExpiryDate() : null)
                .setExpiry(item != null ? item.getEndTime() : null)
                .setTitle("")
                .setReplayUrl("")
                .setImageUrl(section.getImage())
                .setTileType(TileType.LIVE)
                .setAssetType(AssetType.VIDEO)
                .setSeriesTitle(section.getImage())
                .setThumbnail(section.getTitle())
                .setAnalytics(PlaybackAnalytics.builder()
                        .setShowId("")
                        .setSeasonId("")
                        .setEpisodeId("")
                        .setChannelId("")
                        .setCategory("")
                        .setGenre("")
                        .setSubcategory("")
                        .build())
                .setTags(Collections.emptyList())
                .setSectionId(section.getUrlMask())
                .setCaption(orEmpty(section.getTitle()))
                .build();
    }

    /**
     * Builds the fullest item: the show supplies URLs, metadata, analytics, the play-next offset
     * and the playback label. The caller adds the side items, the label and the caption. A null
     * show keeps every default: "null" strings, tile type VOD, asset type UNKNOWN, a null
     * play-next offset and an empty playback label.
     */
    public static PlaybackItem fromShow(final ShowUiModel show,
                                        final long timeOffset,
                                        final ArrayList items,
                                        final String playNextTitle,
                                        final String caption,
                                        final String seriesTitleOverride) {
        AnalyticsV2 analytics = AnalyticsV2.newBuilder().build();
        AssetType assetType = AssetType.UNKNOWN;
        List tags = Collections.emptyList();
        int season = 0;
        String liveUrl = "null";
        String replayUrl = "null";
        String thumbnail = "null";
        String vodUrl = "null";
        String subtitle = "null";
        TileType tileType = TileType.VOD;
        String title = "null";
        String seriesTitle = "";
        String playNextTitle2 = "";
        String imageUrl = "";
        String sectionId = "";
        int episode = 0;
        int duration = 0;

        if (show != null) {
            if (show.getAnalytics() != null) {
                analytics = show.getAnalytics();
            }
            if (show.getAssetType() != null) {
                assetType = show.getAssetType();
            }
            if (show.getTags() != null) {
                tags = show.getTags();
            }
            liveUrl = orEmpty(show.getLiveUrl());
            replayUrl = orEmpty(show.getReplayUrl());
            thumbnail = orEmpty(show.getThumbnail());
            duration = show.getDurationSeconds();
            episode = show.getEpisode();
            season = show.getSeason();
            vodUrl = orEmpty(show.getVodUrl());
            subtitle = orEmpty(show.getSubtitle());
            tileType = show.getTileType();
            title = orEmpty(show.getTitle());
            // An explicitly passed series title takes precedence over the show's own
            seriesTitle = TextUtils.isEmpty(seriesTitleOverride)
                    ? orEmpty(show.getSeriesTitle())
                    : seriesTitleOverride;
            playNextTitle2 = orEmpty(show.getPlayNextTitle());
            imageUrl = orEmpty(show.getImageUrl());
            sectionId = orEmpty(show.getSectionId());
        }

        return builder()
                .setAnalytics(PlaybackAnalytics.fromAnalytics(analytics != null ? analytics : AnalyticsV2.newBuilder().build()))
                .setAssetType(assetType)
                .setLiveUrl(liveUrl)
                .setThumbnail(thumbnail)
                .setDurationSeconds(duration)
                .setTags(null == tags ? Collections.emptyList() : tags)
                .setEpisode(episode)
                .setProgress(duration != 0 ? (float) timeOffset / (float) duration : 0)
                .setSeason(season)
                .setVodUrl(vodUrl)
                .setReplayUrl(replayUrl)
                .setSubtitle(subtitle)
                .setTileType(tileType)
                .setTitle(title)
                .setSeriesTitle(seriesTitle)
                .setPlayNextTitle(playNextTitle2)
                .setImageUrl(imageUrl)
                .setItems(items == null ? new ArrayList<>() : items)
                .setPlayNextOffset(show != null ? show.getPlayNextOffset() : null)
                .setSectionId(sectionId)
                .setLabel(playNextTitle)
                .setCaption(caption)
                .setPlaybackLabel(show != null ? show.getPlaybackLabel() : "")
                .build();
    }

    /**
     * With a null tile, the URLs and titles become the literal "null", the tile type stays VOD,
     * both dates are null and the playback label is empty. Duration 1 and progress 0 always give a
     * watched position of 0 ms.
     */
    public static PlaybackItem fromTile(final TileItemUiModel tile) {
        AssetType assetType = AssetType.UNKNOWN;
        List tags = Collections.emptyList();
        String liveUrl = "null";
        String description = "";
        String subtitle = "null";
        String thumbnail = "null";
        String replayUrl = "null";
        String imageUrl = "";
        String vodUrl = "null";
        String title = "null";
        String sectionId = "";
        String caption = "";
        String playNextTitle2 = "";
        TileType tileType = TileType.VOD;

        if (tile != null) {
            if (tile.getAssetType() != null) {
                assetType = tile.getAssetType();
            }
            if (tile.getTags() != null) {
                tags = tile.getTags();
            }
            // Each tile getter feeds the local named on its left: the live URL comes from the
            // tile's series title, the thumbnail from its channel name, the title from its
            // duration text and the section ID from its image URL. Change these together with the
            // builder calls below.
            liveUrl = orEmpty(tile.getSeriesTitle());
            description = orEmpty(tile.getBadgeText());
            thumbnail = orEmpty(tile.getChannelName());
            // The tile's version fills both locals. They are passed to the builder crossed over,
            // so the VOD and replay URLs both end up as that version string.
            replayUrl = orEmpty(tile.getVersion());
            vodUrl = orEmpty(tile.getVersion());
            subtitle = orEmpty(tile.getAccessibilityLabel());
            tileType = tile.getTileType();
            title = orEmpty(tile.getDurationText());
            imageUrl = orEmpty(tile.getMetadata());
            sectionId = orEmpty(tile.getImageUrl());
            caption = orEmpty(tile.channelLabel);
            playNextTitle2 = orEmpty(tile.getContentId());
        }

        return builder()
                .setAnalytics(PlaybackAnalytics.fromAnalytics(AnalyticsV2.newBuilder().build()))
                .setAssetType(assetType)
                .setLiveUrl(liveUrl)
                .setDescription(description)
                .setReplayUrl(vodUrl)
                .setThumbnail(thumbnail)
                .setDurationSeconds(1)
                .setTags(tags == null ? Collections.emptyList() : tags)
                .setEpisode(0)
                .setProgress(0)
                .setSeason(0)
                .setVodUrl(replayUrl)
                .setSubtitle(subtitle)
                .setTileType(tileType)
                .setTitle(title)
                .setSeriesTitle(imageUrl)
                .setPlayNextTitle(playNextTitle2)
                .setImageUrl(imageUrl)
                .setLastWatched(tile != null ? tile.getExpiryDate() : null)
                .setExpiry(tile != null ? tile.getEndTime() : null)
                .setSectionId(sectionId)
                .setCaption(caption)
                .setPlaybackLabel(tile != null ? tile.getTitle() : "")
                .build();
    }

    /**
     * The only way to get a Builder, whose constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passes no side items, an empty label and an empty series-title override, so the show's own
     * series title is used.
     */
    public static PlaybackItem fromShowSimple(final ShowUiModel show,
                                              final long timeOffset,
                                              final String caption) {
        return fromShow(show, timeOffset, new ArrayList<>(), "", caption, "");
    }

    /**
     * Same as fromShowSimple, but keeps the caller's label.
     */
    public static PlaybackItem fromShowExtended(final ShowUiModel show,
                                                final long timeOffset,
                                                final String playNextTitle,
                                                final String caption) {
        return fromShow(show, timeOffset, new ArrayList<>(), playNextTitle, caption, "");
    }

    /**
     * LIVE and PROGRAMME play the live URL, and REPLAY plays the replay URL. Every other type,
     * including a null type, plays the VOD URL.
     */
    public String getPlaybackUrl() {
        return tileType == TileType.LIVE || tileType == TileType.PROGRAMME
                ? liveUrl : tileType == TileType.REPLAY
                ? replayUrl : vodUrl;
    }

    public String getPlaybackLabel() {
        return playbackLabel;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Returns the watched position, not the full length: progress times duration in seconds,
     * truncated to whole seconds, then converted to milliseconds. Progress 0.25 of 3600 s gives
     * 900 s, or 900000 ms.
     */
    public long getDurationMillis() {
        return TimeUnit.SECONDS.toMillis((long) (getProgress() * getDurationSeconds()));
    }

    public int getSeason() {
        return season;
    }

    /**
     * Returns the value set through Builder.setLabel.
     */
    public String getLabel() {
        return playNextTitle;
    }

    public String getCaption() {
        return caption;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    /**
     * Returns the value set through Builder.setPlayNextTitle.
     */
    public String getPlayNextTitle() {
        return playNextTitle2;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public DateTime getLastWatched() {
        return lastWatched;
    }

    public TileType getTileType() {
        return tileType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public PlaybackAnalytics getAnalytics() {
        return analytics;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public DateTime getExpiry() {
        return expiry;
    }

    public List getTags() {
        return tags;
    }

    public int getEpisode() {
        return episode;
    }

    public String getSectionId() {
        return sectionId;
    }

    public ArrayList getItems() {
        return items;
    }

    public Integer getStartOffset() {
        return startOffset;
    }

    public Integer getPlayNextOffset() {
        return playNextOffset;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Strings written as null
     * here make the reader's requireNonNull throw for every string except description, the two
     * play-next titles, caption and playbackLabel.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(vodUrl);
        out.writeString(replayUrl);
        out.writeString(liveUrl);
        out.writeString(description);
        out.writeString(subtitle);
        out.writeString(title);
        out.writeInt(season);
        out.writeInt(episode);
        out.writeLong(durationSeconds);
        out.writeFloat(progress);
        out.writeString(imageUrl);
        // Writes -1 for a null enum so the reader can restore null.
        out.writeInt(tileType == null ? -1 : tileType.ordinal());
        out.writeInt(assetType == null ? -1 : assetType.ordinal());
        out.writeString(seriesTitle);
        out.writeString(thumbnail);
        // The analytics object writes itself through its own Parcelable implementation.
        out.writeParcelable(analytics, flags);
        out.writeStringList(tags);
        out.writeList(items);
        out.writeValue(startOffset);
        out.writeValue(playNextOffset);
        // writeValue accepts null, so unset dates round-trip as null.
        out.writeValue(lastWatched);
        out.writeValue(expiry);
        out.writeString(sectionId);
        out.writeString(playNextTitle);
        out.writeString(caption);
        out.writeString(playNextTitle2);
        out.writeString(playbackLabel);
        // The flags go last as 1 or 0, since the Builder never sets them.
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(autoPlay ? 1 : 0);
    }

    /**
     * A mutable, reusable builder with one setter per field. It does no validation, so an item
     * meant to be parcelled needs its URLs, subtitle, title, image URL, series title, thumbnail,
     * analytics, tags and section ID set to non-null values.
     */
    public static final class Builder {
        private String vodUrl;
        private String replayUrl;
        private String liveUrl;
        private String description;
        private String subtitle;
        private String title;
        private int season;
        private int episode;
        private long durationSeconds;
        private float progress;
        private String thumbnail;
        private String imageUrl;
        private TileType tileType;
        private AssetType assetType;
        private String seriesTitle;
        private List tags;
        private PlaybackAnalytics analytics;
        private Integer startOffset;
        private Integer playNextOffset;
        private String playNextTitle;
        private String label;
        private String caption;
        private ArrayList items;
        private DateTime lastWatched;
        private DateTime expiry;
        private String sectionId;
        private String playbackLabel;

        private Builder() {
        }

        public Builder setAnalytics(final PlaybackAnalytics val) {
            analytics = val;
            return this;
        }

        public Builder setAssetType(final AssetType val) {
            assetType = val;
            return this;
        }

        public Builder setLiveUrl(final String val) {
            liveUrl = val;
            return this;
        }

        public Builder setThumbnail(final String val) {
            thumbnail = val;
            return this;
        }

        public Builder setDurationSeconds(final long val) {
            durationSeconds = val;
            return this;
        }

        public Builder setExpiry(final DateTime val) {
            expiry = val;
            return this;
        }

        public Builder setTags(final List val) {
            tags = val;
            return this;
        }

        public Builder setEpisode(final int val) {
            episode = val;
            return this;
        }

        public Builder setSectionId(final String val) {
            sectionId = val;
            return this;
        }

        public Builder setItems(final ArrayList val) {
            items = val;
            return this;
        }

        public Builder setPlayNextOffset(final Integer val) {
            playNextOffset = val;
            return this;
        }

        public Builder setPlaybackLabel(final String val) {
            playbackLabel = val;
            return this;
        }

        public Builder setDescription(final String val) {
            description = val;
            return this;
        }

        public Builder setProgress(final float val) {
            progress = val;
            return this;
        }

        public Builder setSeason(final int val) {
            season = val;
            return this;
        }

        public Builder setLabel(final String val) {
            label = val;
            return this;
        }

        public Builder setCaption(final String val) {
            caption = val;
            return this;
        }

        public Builder setSeriesTitle(final String val) {
            seriesTitle = val;
            return this;
        }

        public Builder setPlayNextTitle(final String val) {
            playNextTitle = val;
            return this;
        }

        public Builder setVodUrl(final String val) {
            vodUrl = val;
            return this;
        }

        public Builder setImageUrl(final String val) {
            imageUrl = val;
            return this;
        }

        public Builder setLastWatched(final DateTime val) {
            lastWatched = val;
            return this;
        }

        public Builder setTitle(final String val) {
            title = val;
            return this;
        }

        public Builder setTileType(final TileType val) {
            tileType = val;
            return this;
        }

        public Builder setSubtitle(final String val) {
            subtitle = val;
            return this;
        }

        public Builder setReplayUrl(final String val) {
            replayUrl = val;
            return this;
        }

        /**
         * Each call makes a new item from the current builder values, so one builder can produce
         * several items. Items built this way share the builder's list references rather than
         * copies.
         */
        public PlaybackItem build() {
            return new PlaybackItem(this);
        }
    }

    /**
     * Android finds this field by reflection when unparcelling, which is why it must stay public,
     * static and named CREATOR despite the unused warning.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PlaybackItem> CREATOR =
            new Parcelable.Creator<PlaybackItem>() {
                public PlaybackItem createFromParcel(final Parcel in) {
                    return new PlaybackItem(in);
                }

                public PlaybackItem[] newArray(final int size) {
                    return new PlaybackItem[size];
                }
            };
}
