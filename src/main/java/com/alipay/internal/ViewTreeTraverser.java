/*
 * Reports a view's on-screen rectangle as JSON and walks a ViewGroup's direct children. Each child
 * is handed to a ChildVisitor together with this traverser, the shared state object and the
 * recursive flag. Children are visited in index order, or in ascending Z groups when sortByZ is
 * set. The traverser never descends on its own; any deeper walk happens through the visitor, which
 * receives this instance.
 */
package com.alipay.internal;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewTreeTraverser implements ViewStateProcessor {
    /**
     * Overwritten by each getScreenRect call with the x and y from getLocationOnScreen, so no new
     * array is made per call.
     */
    private final int[] location = new int[2];

    @Override
    public JSONObject getScreenRect(View view) {
        if (view == null) {
            // A null view gives an all-zero rectangle instead of an exception.
            return ViewStateJson.rect(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(this.location);
        return ViewStateJson.rect(location[0], location[1], width, height);
    }

    @Override
    public void traverse(View view, JSONObject state, ViewStateProcessor.ChildVisitor visitor, boolean sortByZ, boolean recursive) {
        // A view that is not a group has no children, so nothing is visited.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (sortByZ) {
            traverseSortedChildren(viewGroup, state, visitor, recursive);
        } else {
            traverseChildren(viewGroup, state, visitor, recursive);
        }
    }

    private void traverseChildren(ViewGroup viewGroup, JSONObject state, ViewStateProcessor.ChildVisitor visitor, boolean recursive) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            visitor.visit(viewGroup.getChildAt(i), this, state, recursive);
        }
    }

    // Visits children grouped by their Z value, lowest first.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void traverseSortedChildren(ViewGroup viewGroup, JSONObject state, ViewStateProcessor.ChildVisitor visitor, boolean recursive) {
        // Children with equal Z share one bucket and keep their index order within it: Z values 2,
        // 0, 2 are visited as the second child, then the first, then the third.
        HashMap<Float, ArrayList<View>> childrenByZ = new HashMap<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            float childZ = child.getZ();
            ArrayList<View> sameZChildren = childrenByZ.get(childZ);
            if (sameZChildren == null) {
                sameZChildren = new ArrayList<>();
                childrenByZ.put(childZ, sameZChildren);
            }
            sameZChildren.add(child);
        }
        ArrayList<Float> sortedZ = new ArrayList<>(childrenByZ.keySet());
        // Float's natural order is ascending, so the lowest Z is visited first.
        Collections.sort(sortedZ);
        Iterator<Float> zIterator = sortedZ.iterator();
        while (zIterator.hasNext()) {
            Iterator<View> childIterator = childrenByZ.get(zIterator.next()).iterator();
            while (childIterator.hasNext()) {
                visitor.visit(childIterator.next(), this, state, recursive);
            }
        }
    }
}
