/*
 * An empty class with no fields or methods; its instances hold no state.
 */
package com.dorvolia.src.adapters.liveBlog;

public class StoryViewHolderInterface {
}
