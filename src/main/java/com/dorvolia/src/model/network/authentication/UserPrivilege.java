package com.dorvolia.src.model.network.authentication;

/** A user's role on the site. */
public enum UserPrivilege {
    base,
    moderator,
    global_moderator,
    administrator,
    global_administrator
}
