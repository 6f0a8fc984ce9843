package com.dorvolia.src.model.local;

public class ChatContent {
}
