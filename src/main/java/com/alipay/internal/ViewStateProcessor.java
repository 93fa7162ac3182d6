/*
 * Reads a view's on-screen rectangle as JSON and walks the view's children, calling a visitor on
 * each child with a shared JSON state.
 */
package com.alipay.internal;

import android.view.View;

import org.json.JSONObject;

public interface ViewStateProcessor {

    /**
     * Called for each child a traversal reaches.
     */
    interface ChildVisitor {
        void visit(View child, ViewStateProcessor processor, JSONObject state, boolean recursive);
    }

    JSONObject getScreenRect(View view);

    /**
     * The recursive flag is passed back to the visitor with each child.
     */
    void traverse(View view, JSONObject state, ChildVisitor visitor, boolean sortByZ, boolean recursive);
}
