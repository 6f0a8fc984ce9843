package com.dorvolia.src.model.local;

/** How a REST client authorizes its requests: with the session's bearer token. */
public enum VFAuthType {
    bearer
}
