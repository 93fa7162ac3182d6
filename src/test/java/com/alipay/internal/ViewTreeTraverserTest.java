/*
 * Checks the order in which ViewTreeTraverser hands a view's children to its callback, its screen
 * rectangles under Robolectric, and the array results of two extractor factories. visit records
 * each child's tag in callback order, and group builds a FrameLayout whose children are tagged
 * with their index and given z values.
 */
package com.alipay.internal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeTraverserTest {

    private static List<Object> visit(View view, boolean sortByZ) {
        final List<Object> seen = new ArrayList<>();
        final JSONObject state = new JSONObject();
        new ViewTreeTraverser().traverse(view, state, (child, processor, s, recursive) -> {
            // Each call must get back the same state object and a true recursive flag.
            assertTrue(s == state && recursive);
            seen.add(child.getTag());
        }, sortByZ, true);
        return seen;
    }

    private static FrameLayout group(float... zs) {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < zs.length; i++) {
            View child = new View(group.getContext());
            child.setTag(i);
            child.setZ(zs[i]);
            group.addView(child);
        }
        return group;
    }

    @Test
    public void traverseVisitsChildrenInIndexOrder() {
        // Without z sorting, children come in index order whatever their z.
        assertEquals(List.of(0, 1, 2), visit(group(8f, 0f, 4f), false));
    }

    @Test
    public void traverseGroupsByZAndSkipsPlainViews() throws Exception {
        // Sorted by z ascending with ties kept in index order: z 0 gives 1 and 3, z 4 gives 2, z 8
        // gives 0 and 4.
        assertEquals(List.of(1, 3, 2, 0, 4), visit(group(8f, 0f, 4f, 0f, 8f), true));
        // A plain View has no children, so nothing is visited.
        assertEquals(Collections.emptyList(), visit(new View(RuntimeEnvironment.getApplication()), true));

        ViewTreeTraverser traverser = new ViewTreeTraverser();
        // A null view gives an all-zero rectangle.
        assertEquals("{\"x\":0,\"y\":0,\"width\":0,\"height\":0}", traverser.getScreenRect(null).toString());
        FrameLayout root = group(0f);
        // Attaching the layout to a real activity window gives its views screen positions.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        root.getChildAt(0).layout(10, 20, 40, 30);
        JSONObject rootRect = traverser.getScreenRect(root);
        JSONObject rect = traverser.getScreenRect(root.getChildAt(0));
        // Offsets are taken relative to the root, so the root's own screen position does not
        // matter; layout(10, 20, 40, 30) gives width 30 and height 10.
        assertEquals(10, rect.getInt("x") - rootRect.getInt("x"));
        assertEquals(20, rect.getInt("y") - rootRect.getInt("y"));
        assertEquals(30, rect.getInt("width"));
        assertEquals(10, rect.getInt("height"));
    }

    @Test
    public void extractorsFactoriesGiveTheirOwnSetForAnyUri() {
        Uri uri = Uri.parse("https://example.com/v.mp4");
        DefaultExtractorsFactory first = new DefaultExtractorsFactory();
        DefaultExtractorsFactory2 second = new DefaultExtractorsFactory2();
        assertArrayEquals(first.a(), first.a(uri, Collections.singletonMap("k", "v")));
        assertArrayEquals(second.a(), second.a(uri, Collections.emptyMap()));
        assertEquals(2, first.a().length);
        assertEquals(1, second.a().length);
    }
}
