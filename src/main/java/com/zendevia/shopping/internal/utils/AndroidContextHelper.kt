package com.zendevia.shopping.internal.utils

import android.content.Context

/** The application context the shopping views open links and read texts with. */
internal class AndroidContextHelper(val context: Context)
