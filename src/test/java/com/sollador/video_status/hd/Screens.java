/*
 * Static helpers shared by the Robolectric tests. waitForAds and row advance the main looper by
 * hand, so delayed posts such as the ad loads run only inside these calls.
 */
package com.sollador.video_status.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

/** What the tests do as a user and a host would: start screens, find rows, let time pass. */
final class Screens {
    private Screens() {
    }

    /** Lets the ad loads (half a second each) and what follows them run. */
    static void waitForAds() {
        // Four 500 ms steps make two seconds, room for a load, the callback it causes and one
        // follow-up load of the same length.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    static View row(Activity activity, int recyclerViewId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerViewId);
        return row(recyclerView, position);
    }

    static View row(RecyclerView recyclerView, int position) {
        // Scrolling and idling first makes sure the row is bound. Otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen row and .itemView
        // throws.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity that activity started last, with its intent. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
