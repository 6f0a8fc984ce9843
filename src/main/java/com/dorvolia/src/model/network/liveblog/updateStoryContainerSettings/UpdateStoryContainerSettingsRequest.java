/*
 * Declares a request type that currently carries no fields or methods.
 */
package com.dorvolia.src.model.network.liveblog.updateStoryContainerSettings;

public class UpdateStoryContainerSettingsRequest {
}
