/*
 * A Dagger module whose only content is the inclusion of CommentsModule.
 */
package com.renrirex.comments.di;

import dagger.Module;

@Module(
    includes = {
        CommentsModule.class
    }
)
public final class HiltWrapper_CommentsModule {}
