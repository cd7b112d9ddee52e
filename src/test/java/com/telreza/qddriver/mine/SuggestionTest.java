/*
 * Tests the feedback chat screen and the adapter that draws its rows. The first test presses send
 * with blank text and then with real text. Because the pull-to-refresh ListView adds header and
 * footer views, it counts messages as the adapter count minus both. It then feeds a downward drag
 * of touch events and runs the main looper, after which the list is not refreshing and holds no
 * messages. The second test builds an adapter directly with two messages and passes one row view
 * back in for the other position, checking that a reused row switches sides.
 */
package com.telreza.qddriver.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.MsgAdpter;
import com.telreza.qddriver.bean.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: "send" adds the typed text to the feedback chat and clears the field; blank text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Test
    public void sentTextJoinsTheChatAndBlankTextDoesNot() {
        SuggestionActivity screen = Robolectric.setupActivity(SuggestionActivity.class);
        EditText content = screen.findViewById(R.id.ed_content);
        // The inner ListView returned by getRefreshableView holds the adapter and the extra header
        // and footer rows.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pv_chat)).getRefreshableView();

        content.setText("  ");
        screen.findViewById(R.id.btn_send).performClick();
        // Two spaces count as blank, so nothing is added and the net count stays 0.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        content.setText("车内空调坏了");
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("", content.getText().toString());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position 0 is a header, so the first message sits at index getHeaderViewsCount().
        Msg sent = (Msg) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("车内空调坏了", sent.getContent());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("车内空调坏了", ((TextView) row.findViewById(R.id.tv_chatContent)).getText().toString());
        // A row the driver sent shows 送达 and hides the other side's icon while keeping its space
        // (INVISIBLE, not GONE).
        assertEquals("送达", ((TextView) row.findViewById(R.id.tv_chatMark)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_otherIcon).getVisibility());

        PullToRefreshListView chat = screen.findViewById(R.id.pv_chat);
        // Each pair is an action and a y coordinate at a fixed x of 100: down at 10, then moves to
        // 40, 60 and 600, a drag of 590 pixels, and up at 600.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {       // the user pulls the list down
            chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // Running the queued main-looper tasks lets the refresh finish before its state and the
        // list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isRefreshing());
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** A row the list recycles shows the side of the message it now holds: the reply's icon, then the driver's icon and bubble. */
    @Test
    public void recycledRowShowsTheSideOfItsMessage() {
        SuggestionActivity screen = Robolectric.setupActivity(SuggestionActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pv_chat)).getRefreshableView();
        // The two messages differ only in their last constructor argument; the checks below show
        // position 0 (0) drawn on the reply side and position 1 (1) on the driver's side.
        MsgAdpter adapter = new MsgAdpter(screen, new ArrayList<>(Arrays.asList(new Msg("您好", "10:00", 1, 0), new Msg("收到", "10:01", 1, 1))));
        // The row inflated for position 0 is handed back as convertView for position 1, just as
        // the list would reuse it.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_myIcon).getVisibility());
        View bubble = row.findViewById(R.id.ll_content);
        assertTrue(bubble.getBackground() instanceof ColorDrawable);
        // The driver's bubble is expected to carry a plain colour background of #EAF3FD.
        assertEquals(Color.parseColor("#EAF3FD"), ((ColorDrawable) bubble.getBackground()).getColor());
        // The same row is reused again for position 0, so the icons must switch back to the reply
        // side.
        row = adapter.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_otherIcon).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_myIcon).getVisibility());
    }
}
