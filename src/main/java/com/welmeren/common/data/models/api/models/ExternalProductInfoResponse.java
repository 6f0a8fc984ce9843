package com.welmeren.common.data.models.api.models;

/**
 * The external product service's overlay info for a VOD (`info/uvid/{id}`): the overlay data the
 * player shows.
 */
public class ExternalProductInfoResponse extends ExternalProductOverlayData {
}
