/*
 * Declares no fields, so an instance carries no data.
 */
package com.dorvolia.src.model.network.liveblog.createStoryContainer;

public class CreateStoryContainerRequest {
}
