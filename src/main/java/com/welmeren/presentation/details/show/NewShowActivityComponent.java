package com.welmeren.presentation.details.show;

import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * Adds NewShowActivity injection to the members inherited from SSMobileActivityComponent.
 */
public interface NewShowActivityComponent extends SSMobileActivityComponent {

    void injectNewShowActivity(NewShowActivity newShowActivity);

}
