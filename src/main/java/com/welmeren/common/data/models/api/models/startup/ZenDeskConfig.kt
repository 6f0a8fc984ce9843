package com.welmeren.common.data.models.api.models.startup

/**
 * The region's Zendesk support desk. Its presence turns the settings' support entry into Zendesk
 * (with the zendesk_enabled switch); the support SDK that would read it is not part of the build.
 */
class ZenDeskConfig
