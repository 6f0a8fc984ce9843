package com.dorvolia.src.model.local;

/** One live blog story row's content; the story rows read none of it yet. */
public class StoryContent {
}
