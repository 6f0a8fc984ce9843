/*
 * Declares no members; any class may implement it as is.
 */
package com.welmeren.common.di.component;

public interface SSActivityComponent {
}
