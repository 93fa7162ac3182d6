/*
 * Interface with one method, declared to return a non-null Set.
 */
package com.alipay.internal;

import androidx.annotation.NonNull;

import com.bumptech.glide.h;

import java.util.Set;

public interface RequestManagerTreeNode {
  @NonNull
  Set<h> getDescendants();
}
