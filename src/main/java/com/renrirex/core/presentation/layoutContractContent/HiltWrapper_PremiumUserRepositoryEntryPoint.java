/*
 * Exposes PremiumUserRepositoryEntryPoint through a wrapper interface that adds no members.
 */
package com.renrirex.core.presentation.layoutContractContent;

public interface HiltWrapper_PremiumUserRepositoryEntryPoint extends PremiumUserRepositoryEntryPoint {
}
