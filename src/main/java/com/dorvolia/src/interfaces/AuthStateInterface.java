package com.dorvolia.src.interfaces;

/** Told when the reader signs in or out. */
public interface AuthStateInterface {
    void authStateChanged();
}
