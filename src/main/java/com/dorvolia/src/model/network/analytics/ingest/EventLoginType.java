package com.dorvolia.src.model.network.analytics.ingest;

/** How a user logged in or signed up, as the analytics events name it. */
public enum EventLoginType {
    viafoura,
    cookie,
    oauth,
    loginradius,
    loginradius_social
}
