/*
 * Declares one inject method that takes a CommentsProfileFragment.
 */
package com.renrirex.comments.presentation;

public interface CommentsProfileFragment_GeneratedInjector {
  void injectCommentsProfileFragment(CommentsProfileFragment commentsProfileFragment);
}
