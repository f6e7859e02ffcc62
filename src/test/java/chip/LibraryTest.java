/*
 * Runs four Robolectric tests, each building its input by hand and checking exact results. The
 * first drives a Chip's accessibility helper through focus and click actions on its virtual views.
 * The others read short slots from a ByteBuffer through a Table's vtable, round-trip SavedState
 * through a Parcel, and locate dots with StringsKt. The chip test depends on the order of its
 * steps, since focus, listeners and the shadow accessibility manager's settings carry over from
 * one assertion to the next.
 */
package chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.speech.MainActivity;
import app.support.SharedInstance;
import app.table.Table;
import state.SavedState;
import text.StringsKt;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void chipHelperMovesFocusAndClicks() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        Chip chip = new Chip(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(chip);
        // The helper wraps the chip's own touch helper, so the events checked below are read from
        // that helper's accessibility manager.
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip.touchHelper);
        int focus = AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS;
        // While the shadow accessibility manager is still disabled, focusing virtual view 0 is
        // expected to fail.
        assertFalse(helper.performAction(0, focus, null));
        shadowOf(chip.touchHelper.accessibilityManager).setEnabled(true);
        shadowOf(chip.touchHelper.accessibilityManager).setTouchExplorationEnabled(true);

        assertTrue(helper.performAction(0, focus, null));
        // A second focus on the view that already holds accessibility focus returns false; moving
        // it to view 1 then succeeds.
        assertFalse(helper.performAction(0, focus, null));
        assertTrue(helper.performAction(1, focus, null));
        AccessibilityNodeInfo focused = helper.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY).nodeInfo;
        assertTrue(focused.isAccessibilityFocused());
        // Each createAccessibilityNodeInfo call is expected to give a fresh node, not the one
        // findFocus returned.
        assertNotSame(focused, helper.createAccessibilityNodeInfo(1).nodeInfo);
        // 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED and 65536 is
        // TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED: focus on view 0, its clearing when focus moves,
        // then focus on view 1.
        assertEquals("[32768, 65536, 32768]", shadowOf(chip.touchHelper.accessibilityManager).getSentAccessibilityEvents()
                .stream().map(AccessibilityEvent::getEventType).collect(Collectors.toList()).toString());
        // Clearing focus succeeds only on the view holding it, here view 1, after which no view
        // has accessibility focus.
        assertFalse(helper.performAction(0, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertTrue(helper.performAction(1, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertNull(helper.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));

        // Input focus is tracked apart from accessibility focus, so it starts empty even though
        // view 1 held accessibility focus before.
        assertNull(helper.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertTrue(helper.performAction(1, AccessibilityNodeInfo.ACTION_FOCUS, null));
        assertTrue(helper.findFocus(AccessibilityNodeInfo.FOCUS_INPUT).nodeInfo.isFocused());
        assertFalse(helper.performAction(0, AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null));
        assertTrue(helper.performAction(1, AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null));

        int[] closeClicks = {0};
        int click = AccessibilityNodeInfo.ACTION_CLICK;
        // Clicking view 1 fails until a close icon listener is set and
        // accessibilityScreenReaderEnabled is true.
        assertFalse(helper.performAction(1, click, null));
        chip.onCloseIconClickListener = view -> closeClicks[0]++;
        chip.accessibilityScreenReaderEnabled = true;
        assertTrue(helper.performAction(1, click, null));
        assertEquals(1, closeClicks[0]);
        List<AccessibilityEvent> events = shadowOf(chip.touchHelper.accessibilityManager).getSentAccessibilityEvents();
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, events.get(events.size() - 1).getEventType());
        chip.setOnClickListener(view -> { });
        // With a click listener set, clicking view 0 checks the chip, and clicking id -1 with a
        // Bundle unchecks it again.
        assertTrue(helper.performAction(0, click, null));
        assertTrue(chip.isChecked());
        assertTrue(helper.performAction(-1, click, new Bundle()));
        assertFalse(chip.isChecked());
        // Id 2 is expected to be rejected.
        assertFalse(helper.performAction(2, click, null));
    }

    @Test
    public void tableReadsSlotsThroughItsVtable() {
        ByteBuffer buffer = ByteBuffer.allocate(32);
        // The vtable at offset 4 holds 6 and 8, offset 8 holds 42, and offset 12 holds the int 8,
        // so init(12) is expected to find the vtable at 12 - 8 = 4.
        buffer.putShort(4, (short) 6).putShort(6, (short) 8).putShort(8, (short) 42).putInt(12, 8);
        Table table = new Table() { };
        table.init(12, buffer);
        assertEquals(4, table.vtablePos);
        // Slot n is read at vtablePos + n: slot 2 at offset 6 gives 8, and slot 4 at offset 8
        // gives 42. Slot 6 lies past the vtable length of 6 stored at offset 4, so it reads 0.
        assertEquals(8, table.getSlotShort(2));
        assertEquals(42, table.getSlotShort(4));
        assertEquals(0, table.getSlotShort(6));
        // init is also expected to leave SharedInstance.current set.
        assertNotNull(SharedInstance.current);
        // With a null buffer, a slot read is expected to give 0.
        table.init(5, null);
        assertEquals(0, table.getSlotShort(0));
    }

    @Test
    public void savedStateKeepsItsSuperState() {
        Parcel parcel = Parcel.obtain();
        // EMPTY_STATE is expected to read back as the very same instance, not a copy.
        SavedState.EMPTY_STATE.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertSame(SavedState.EMPTY_STATE, SavedState.CREATOR.createFromParcel(parcel));

        SavedState inner = new SavedState(new Bundle()) { };
        parcel = Parcel.obtain();
        inner.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A parcel written from a state holding a Bundle reads back with a Bundle as its super
        // state.
        assertTrue(new SavedState(parcel, getClass().getClassLoader()) { }.superState instanceof Bundle);
        parcel = Parcel.obtain();
        SavedState.EMPTY_STATE.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A null class loader still reads EMPTY_STATE back as the super state.
        assertSame(SavedState.EMPTY_STATE, new SavedState(parcel, null) { }.superState);
        // Wrapping EMPTY_STATE stores null as the super state, while wrapping null throws.
        assertNull(new SavedState(SavedState.EMPTY_STATE) { }.superState);
        assertThrows(IllegalArgumentException.class, () -> new SavedState(null) { });
    }

    @Test
    public void stringsFindTheDot() {
        StringBuilder builder = new StringBuilder("a.b.c");
        // The search starts at index 2 and finds the dot at 3, with either flag value.
        assertEquals(3, StringsKt.indexOf("a.b.c", 2, false));
        assertEquals(3, StringsKt.indexOf("a.b.c", 2, true));
        // A start of -5 behaves as 0, so the first dot at 1 is found; from 4 there is no later
        // dot, giving -1.
        assertEquals(1, StringsKt.indexOf(builder, -5, false));
        assertEquals(3, StringsKt.indexOf(builder, 2, true));
        assertEquals(-1, StringsKt.indexOf(builder, 4, false));
        assertEquals(-1, StringsKt.indexOf("abc", 0, true));
        // substringAfterLast keeps what follows the last dot: "" after a trailing dot, and the
        // whole string when there is no dot.
        assertEquals("c", StringsKt.substringAfterLast("a.b.c"));
        assertEquals("", StringsKt.substringAfterLast("a."));
        assertEquals("abc", StringsKt.substringAfterLast("abc"));
    }
}
