// Stand-in for the shopping module's scoped module (com/zendevia/shopping/Di.kt, outside issue 5;
// of another version) at the video page's seam: the page's scope gets no shopping bindings (the
// overlay stand-in needs none).
package com.zendevia.shopping

import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule

fun shoppingFeatureScopedModule(isForceLightTheme: Boolean): DiModule = module {}
