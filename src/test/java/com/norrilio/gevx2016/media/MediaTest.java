/*
 * Drives the app's ticket, floor plan and photo screens against the stub backend and checks what
 * each screen shows, requests or writes. Each test first signs in or enters the event code, gets
 * the main screen from restart, navigates by visible labels, and calls settle before reading
 * views. Some tests edit the backend's sample data with server.put and then call restart again so
 * the app sees the change. Private helpers decode the drawn ticket code with ZXing, answer runtime
 * permission requests, read the image matrix scale, and build a two-finger pinch from raw
 * MotionEvents.
 */
package com.norrilio.gevx2016.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.photos.activity.PhotoDetailActivity;
import com.norrilio.gevx2016.stub.server.BackendStub;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The e-ticket, floor plans and photos, opened from the main screen's drawer and menus. */
public class MediaTest extends AppTest {

    @Test
    public void ticketShowsSignedInAttendeeAndCodeOfEventType() throws Exception {
        // A full sign-in is needed because the ticket carries the attendee's own details; the test
        // without sign-in below expects a refusal.
        signInToLeads();
        Activity main = restart(null);
        drawer(main, "My Ticket");
        settle(1000);
        // The attendee's name, company and ticket number must be shown as text before the drawn
        // code is checked.
        assertTrue(texts(main).containsAll(Arrays.asList("Riley Carter", "Northwind Labs", "TKT-1000")));
        // With the sample event unchanged, the drawn code must be a QR code whose content is
        // exactly the ticket number.
        assertCode(main, BarcodeFormat.QR_CODE, "TKT-1000");

        // Setting the event's eTicketType to "bar" and calling restart must redraw the same ticket
        // number as a CODE_128 barcode.
        JsonObject event = server.sample().getAsJsonObject("event");
        event.addProperty("eTicketType", "bar");
        server.put("event", event);
        main = restart(null);
        drawer(main, "My Ticket");
        settle(1000);
        assertCode(main, BarcodeFormat.CODE_128, "TKT-1000");
    }

    @Test
    public void ticketNeedsSignIn() {
        // Only the event code is entered, so opening the ticket must give a toast and show no
        // ticket number.
        loginEvent();
        Activity main = restart(null);
        drawer(main, "My Ticket");
        settle(500);
        assertEquals("Please Login to view ticket.", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(main).contains("TKT-1000"));
    }

    @Test
    public void floorPlansListZoomAndComeFromCacheUntilExpired() {
        loginEvent();
        Activity main = restart(null);
        // The count is taken after launch, so any difference later comes only from opening Floor
        // Plans.
        int fetched = server.requests("GET", "events/demo-event-2024/maps");
        click(main, "More");
        click(main, "Floor Plans");
        settle(1500);
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.floor_plan_list)).getCount());
        // An unchanged count means both plans were listed without a new GET to the maps endpoint.
        assertEquals("served again from the cache", fetched, server.requests("GET", "events/demo-event-2024/maps"));

        click(main, "Floor plan 1");
        settle(2000);
        ImageView plan = (ImageView) main.findViewById(R.id.floor_plan_image);
        assertNotNull(plan.getDrawable());
        // The pinch spreads the fingers from 40 px to 440 px apart, so the scale must grow by more
        // than 1.5 times.
        float before = scaleOf(plan);
        pinch(plan);
        assertTrue("pinch zooms in", scaleOf(plan) > before * 1.5f);

        // The maps menu item's lastUpdated is set to one minute ahead of now, as UTC with
        // milliseconds, which the test expects to mark the cached plans as expired.
        JsonArray menus = server.sample().getAsJsonArray("menus");
        for (JsonElement item : menus.get(0).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject link = item.getAsJsonObject().getAsJsonObject("link");
            if ("maps".equals(link.get("resourceName").getAsString())) {
                link.addProperty("lastUpdated", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plusSeconds(60)));
            }
        }
        server.put("menus", menus);
        // A third map is added; three rows after the relaunch show the list was fetched again and
        // not reused.
        JsonArray maps = server.sample().getAsJsonArray("maps");
        maps.add(new JsonParser().parse("{\"id\": \"map-3\", \"mapUrl\": \"" + server.baseUrl() + "images/floor-hall-c.png\"}"));
        server.put("maps", maps);
        main = restart(null);
        click(main, "More");
        click(main, "Floor Plans");
        settle(1500);
        assertEquals("refreshed once expired", 3, ((AdapterView<?>) main.findViewById(R.id.floor_plan_list)).getCount());
    }

    @Test
    public void photoViewerSwipesSharesAndDownloads() throws Exception {
        loginEvent();
        Activity main = restart(null);
        click(main, "More");
        click(main, "Photos");
        settle(1500);
        // Adapter positions 0 and 3 are the day headers, so positions 1 and 2 are the first day's
        // two photos.
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.photo_list);
        assertEquals("Day 1", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Day 2", ((TextView) groups.findViewHolderForAdapterPosition(3).itemView).getText().toString());
        // Tapping position 1 opens the first photo, so the counter reads "1 of 2"; moving the
        // pager to index 1 gives "2 of 2".
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity viewer = follow();
        settle(1000);
        assertEquals(PhotoDetailActivity.class, viewer.getClass());
        assertTrue(texts(viewer).contains("1 of 2"));
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        settle(500);
        assertTrue(texts(viewer).contains("2 of 2"));

        // The screen must ask for write storage first and then read storage, since allow checks
        // only the most recent request each time.
        viewer.findViewById(R.id.btnDownload).performClick();
        allow(viewer, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allow(viewer, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The expected destination is a folder named after the app on external storage, holding
        // the second photo's file.
        File file = new File(android.os.Environment.getExternalStorageDirectory(),
                viewer.getString(R.string.app_name) + "/ph-2.png");
        assertEquals("Downloading..", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Activity.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(server.baseUrl() + "images/photo-2.png", download.getUri().toString());
        assertEquals(Uri.fromFile(file), download.getDestination());
        // Sending ACTION_DOWNLOAD_COMPLETE acts as the download manager finishing, which must give
        // the completion toast.
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle(200);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.btnShare).performClick();
        settle(500);
        // Share must start a chooser that wraps an ACTION_SEND of a PNG whose stream URI ends with
        // the downloaded file's name.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString(), shared.toString().endsWith("/ph-2.png"));
        // The file at the destination must match, byte for byte, what the stub serves for that
        // photo.
        try (InputStream served = new URL(server.baseUrl() + "images/photo-2.png").openStream()) {
            assertArrayEquals(BackendStub.readAll(served), Files.readAllBytes(file.toPath()));
        }

        // A group title with no photos must not show "1 of 0", and share must start nothing;
        // earlier started intents are cleared first so a null really means none.
        Activity none = launch(PhotoDetailActivity.class, new Intent().putExtra("photo-group-title", "Day 9"));
        settle(1000);
        assertFalse(texts(none).toString(), texts(none).contains("1 of 0"));
        shadowOf(none).clearNextStartedActivities();
        none.findViewById(R.id.btnShare).performClick();
        settle(500);
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    /**
     * The pixels are read as ARGB ints with the bitmap width as row stride; PURE_BARCODE is passed
     * because the image holds only the code, and a code that cannot be read makes decode throw,
     * failing the test.
     */
    private static void assertCode(Activity main, BarcodeFormat format, String text) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image_view_encoding)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(format, result.getBarcodeFormat());
        assertEquals(text, result.getText());
    }

    /** The user allows the permission the screen asks for. */
    private static void allow(Activity screen, String permission) {
        // The permission is granted on the application shadow before onRequestPermissionsResult
        // runs, so checks made inside that callback already see it granted.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Returns the matrix's horizontal scale factor as the measure of zoom.
     */
    private static float scaleOf(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers spread apart over the view. */
    private static void pinch(View view) {
        // The fingers start 20 px either side of the centre; each of the 10 moves widens the gap
        // by 40 px, so at step 10 they sit at x-220 and x+220, eleven times the starting distance.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x - 20, y, x + 20, y, 1);
        // The second finger goes down as pointer index 1, encoded into the action by
        // ACTION_POINTER_INDEX_SHIFT.
        touch(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y, 2);
        for (int step = 1; step <= 10; step++) {
            touch(view, down + step * 10, MotionEvent.ACTION_MOVE, x - 20 - step * 20, y, x + 20 + step * 20, y, 2);
        }
        // The fingers lift in reverse order, pointer 1 first and then pointer 0, at the final
        // spread, 10 ms apart.
        touch(view, down + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 220, y, x + 220, y, 2);
        touch(view, down + 130, MotionEvent.ACTION_UP, x - 220, y, x + 220, y, 1);
        settle(300);
    }

    /**
     * Pointer ids run from 0 to fingers-1; pointer 0 takes (x0, y0) and any later pointer takes
     * (x1, y1), so with one finger only the first pair is used.
     */
    private static void touch(View view, long time, int action, float x0, float y0, float x1, float y1, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both set to time; meta state, button state, device, edge
        // flags, source and flags are 0, and the x and y precision are 1.
        MotionEvent event = MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event was obtained from the MotionEvent pool, so it is recycled once it has been
        // dispatched.
        event.recycle();
    }
}
