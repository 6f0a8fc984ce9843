/*
 * Declares one inject method that takes a NewCommentFragment.
 */
package com.renrirex.comments.presentation;

public interface NewCommentFragment_GeneratedInjector {
  void injectNewCommentFragment(NewCommentFragment newCommentFragment);
}
