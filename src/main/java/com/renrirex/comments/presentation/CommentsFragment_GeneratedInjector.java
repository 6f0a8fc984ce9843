/*
 * Declares one inject method that takes a CommentsFragment.
 */
package com.renrirex.comments.presentation;

public interface CommentsFragment_GeneratedInjector {
  void injectCommentsFragment(CommentsFragment commentsFragment);
}
