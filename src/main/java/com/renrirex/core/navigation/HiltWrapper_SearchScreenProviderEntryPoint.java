/*
 * Exposes SearchScreenProviderEntryPoint through a wrapper interface that adds no members.
 */
package com.renrirex.core.navigation;

public interface HiltWrapper_SearchScreenProviderEntryPoint extends SearchScreenProviderEntryPoint {
}
