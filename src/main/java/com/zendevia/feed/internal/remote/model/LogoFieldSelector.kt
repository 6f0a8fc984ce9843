package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.viewoptions.LogoConfig

/** The logo selection of a livestream node; asked for only when the logo is shown. */
internal fun logoFieldSelector(logoConfig: LogoConfig): GqlField = gqlFragment {
    includeIf(logoConfig.showLogo) {
        field("logo")
    }
}
