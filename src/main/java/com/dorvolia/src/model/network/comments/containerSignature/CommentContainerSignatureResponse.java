package com.dorvolia.src.model.network.comments.containerSignature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signature that syndicated requests of a container carry.
 */
public class CommentContainerSignatureResponse {
    @Expose
    @SerializedName("signature")
    public String signature;
}
