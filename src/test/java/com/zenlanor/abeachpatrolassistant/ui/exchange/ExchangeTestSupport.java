package com.zenlanor.abeachpatrolassistant.ui.exchange;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import beachserver.BeachServer;

/** A test-only host for the exchange tab's fragments, and lookups in their lists and popups. */
public final class ExchangeTestSupport {

    /** Hosts one fragment, as MainActivity hosts its tabs. */
    public static class Host extends FragmentActivity {
    }

    private ExchangeTestSupport() {
    }

    /** A started host showing the fragment, laid out (so that pager pages exist). */
    public static ActivityController<Host> host(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return controller;
    }

    /** Waits until the list shows count rows, then lays it out so that every row has a view. */
    public static RecyclerView rows(final RecyclerView list, final int count) throws Exception {
        JobTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Waits for count rows, then scrolls to the last one: drawing it asks for the next page. */
    public static void bottom(RecyclerView list, int count) throws Exception {
        rows(list, count).scrollToPosition(count - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** Adds 30 copies of the stand-in's row templateId, newer than the seed's rows: two pages ahead of them. */
    public static void addTwoPages(BeachServer server, String array, String idKey, String templateId) {
        JsonArray rows = server.data.getAsJsonArray(array);
        for (int i = 10; i < 40; i++) {
            JsonObject row = server.find(array, idKey, templateId).deepCopy();
            row.addProperty(idKey, "x" + i);
            row.addProperty("pubdate", "2020-01-01 00:00:" + i);
            rows.add(row);
        }
    }

    /**
     * With two pages ahead of the seed's rows: the second page loads, a refresh shows the first
     * again, and the second fails on a stopped server (the toast names the error). Drawing the last
     * row again on a server with the same rows asks for the second page once more.
     */
    public static void pageFailsAfterARefreshAndIsAskedAgain(BeachServer server, SwipeRefreshLayout.OnRefreshListener tab,
            RecyclerView list, String array, String idKey, String templateId) throws Exception {
        addTwoPages(server, array, idKey, templateId);
        tab.onRefresh();
        bottom(list, 15);
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 30);
        tab.onRefresh();
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        server.stop();
        bottom(list, 15);
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).contains("ConnectException"));
        addTwoPages(JobTestSupport.startServer(), array, idKey, templateId);
        list.getAdapter().notifyItemChanged(14);
        bottom(list, 15);
        rows(list, 30);
    }

    /** The view with this id in row position of the list. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T row(RecyclerView list, int position, int id) {
        return (T) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** The view with this id in a window (a popup) shown over the activity, or null. */
    public static View popupView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            View view = root.findViewById(id);
            if (view != null && root != activity.getWindow().getDecorView()) {
                return view;
            }
        }
        return null;
    }

    /** The stored post of the server stand-in. */
    public static JsonObject share(BeachServer server, String shareId) {
        return server.find("shares", "shareId", shareId);
    }
}
