/*
 * Page kinds with lowerCamelCase string values, such as REGISTRATION_WALL as registrationWall.
 */
package com.selrivik.analytics

enum class PageType(val value: String) {
    MY_GBN("myacme"),
    LISTEN("listen"),
    MENU("menu"),
    REGISTRATION_WALL("registrationWall"),
    SETTINGS("settings"),
    TOP_STORIES("topStories"),
    ARTICLE("article"),
    WATCH("watch"),
    SCHEDULE("schedule"),
    AUTHOR("author"),
    PRESENTER("presenter"),
    CLIP("clip"),
    SECTION("section"),
    SHOW("show")
}
