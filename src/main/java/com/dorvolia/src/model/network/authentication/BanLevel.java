package com.dorvolia.src.model.network.authentication;

/** How far a user is banned: from posting, from logging in, or hidden. */
public enum BanLevel {
    posting,
    login,
    hide
}
