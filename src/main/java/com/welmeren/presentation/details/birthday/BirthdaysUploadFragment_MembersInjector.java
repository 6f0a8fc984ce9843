/*
 * Assigns the passed ResourceProvider to the resourceProvider field of a BirthdaysUploadFragment
 * instance, unchecked.
 */
package com.welmeren.presentation.details.birthday;

import com.welmeren.common.utils.ResourceProvider;

public final class BirthdaysUploadFragment_MembersInjector {
  public static void injectResourceProvider(BirthdaysUploadFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
