/*
 * Exposes InlineVideoAutoplayEntryPoint through a wrapper interface that adds no members.
 */
package com.renrirex.core.presentation.layoutContractContent;

public interface HiltWrapper_InlineVideoAutoplayEntryPoint extends InlineVideoAutoplayEntryPoint {
}
