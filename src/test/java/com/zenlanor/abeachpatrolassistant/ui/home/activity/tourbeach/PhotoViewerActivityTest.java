package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.HaveDonActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import beachserver.BeachServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.click;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.matter;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.open;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.photo;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48: a tapped picture opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    @After
    public void tearDown() {
        cleanUp();
    }

    @Test
    public void aTappedHandlingPhotoOpensFullScreen() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        File picture = photo("deal.png");
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("dealPics\";filename=\"deal.png", RequestBody.create(MediaType.parse("multipart/form-data"), picture));
        NETServiceManager.getAppZjmsService().getProdeal(MapApi.getProdeal("u1", "p1", "已清理"), parts).blockingFirst();
        String url = matter(server, "p1").getAsJsonArray("dealPics").get(0).getAsString();

        FragmentActivity host = hostItemsTab().get();
        RecyclerView done = host.findViewById(R.id.have_done_rv);
        waitForTitles(done, "破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船");
        HaveDonActivity details = open(host, done, 0, HaveDonActivity.class, R.id.processed_remark_2);
        click(details.findViewById(R.id.processed_image_image));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), intent.getComponent().getClassName());

        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.photo_viewer_vp);
        assertEquals(Arrays.asList(url), EventBus.getDefault().getStickyEvent(ImageUrlExchange.class).getUrls());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof ImageView);
    }
}
