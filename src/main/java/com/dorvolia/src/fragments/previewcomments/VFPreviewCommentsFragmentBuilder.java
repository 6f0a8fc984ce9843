/*
 * Collects the settings for a preview comments fragment through chained setters and passes them to
 * VFPreviewCommentsFragment.newInstance in one call. The three constructor values are fixed, and
 * every other field keeps its default until a setter replaces it.
 */
package com.dorvolia.src.fragments.previewcomments;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;

import java.util.UUID;

public class VFPreviewCommentsFragmentBuilder {

    private final String containerId;
    private final VFArticleMetadata articleMetadata;
    private final VFSettings settings;

    /**
     * Fields that are never set keep Java defaults: paginationSize is 0, and sortType,
     * syndicationKey and sectionUUID are null when build runs.
     */
    private int paginationSize;
    private VFSortType sortType;
    /**
     * Explicit defaults apply when the matching setter is never called: replySize 2,
     * featuredTabThreshold 3, containerType conversations.
     */
    private int replySize = 2;
    private String syndicationKey;
    private int featuredTabThreshold = 3;
    private UUID sectionUUID;
    private VFCommentsContainerType containerType = VFCommentsContainerType.conversations;

    public VFPreviewCommentsFragmentBuilder(String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        this.containerId = containerId;
        this.articleMetadata = articleMetadata;
        this.settings = settings;
    }

    //---------------------------------Data----------------------------------------------//

    public VFPreviewCommentsFragmentBuilder paginationSize(int paginationSize){
        // Setters store the value unchecked and return this so calls chain, as in
        // builder.replySize(5).sortType(type).build(). Calling a setter twice keeps the later
        // value.
        this.paginationSize = paginationSize;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder sortType(VFSortType sortType){
        this.sortType = sortType;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder replySize(int replySize){
        this.replySize = replySize;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder syndicationKey(String syndicationKey){
        this.syndicationKey = syndicationKey;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder featuredTabThreshold(int featuredTabThreshold){
        this.featuredTabThreshold = featuredTabThreshold;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder sectionUUID(UUID sectionUUID){
        this.sectionUUID = sectionUUID;
        return this;
    }

    public VFPreviewCommentsFragmentBuilder containerType(VFCommentsContainerType containerType){
        this.containerType = containerType;
        return this;
    }

    //---------------------------Build------------------------------------//

    public VFPreviewCommentsFragment build(){
        // Arguments are positional, so this order must match newInstance's parameters;
        // syndicationKey goes last although its field is declared earlier. Each call makes a new
        // fragment from the current fields.
        return VFPreviewCommentsFragment.newInstance(
                containerId,
                articleMetadata,
                settings,
                paginationSize,
                sortType,
                replySize,
                featuredTabThreshold,
                sectionUUID,
                containerType,
                syndicationKey
        );
    }

}
