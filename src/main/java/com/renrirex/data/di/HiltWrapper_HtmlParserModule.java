/*
 * Registers HtmlParserModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = HtmlParserModule.class
)
public final class HiltWrapper_HtmlParserModule {
}
